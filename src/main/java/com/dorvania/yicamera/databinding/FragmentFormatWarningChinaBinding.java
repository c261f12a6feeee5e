/*
 * Binds a LinearLayout root holding an ImageView and two TextView children. Both inflate methods
 * end up in bind. bind resolves ivClose, tvCloud and tvFormat in that order and throws on the
 * first missing id, so any binding it returns holds all three views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentFormatWarningChinaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvFormat;

  private FragmentFormatWarningChinaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvCloud, @NonNull TextView tvFormat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCloud = tvCloud;
    this.tvFormat = tvFormat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormatWarningChinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormatWarningChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching happens through addView, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.Oj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormatWarningChinaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tvCloud and tvFormat use the same ids, R.id.hO0 and R.id.HR0, as
    // FragmentFormatWarningBinding. Each lookup searches only below this rootView, so the same ids
    // in another inflated tree do not interfere.
    missingId: {
      // Checked first. If ivClose is absent, the error reports R.id.SE even when the text views
      // are missing too.
      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.hO0;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.HR0;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      return new FragmentFormatWarningChinaBinding((LinearLayout) rootView, ivClose, tvCloud,
          tvFormat);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
