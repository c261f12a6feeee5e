/*
 * Binds a LinearLayout root holding two TextView children, tvCloud and tvFormat. inflate creates
 * the tree from R.layout.Nj and passes it to bind, which finds both children by id and throws a
 * NullPointerException naming the first id that is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentFormatWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvFormat;

  private FragmentFormatWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCloud,
      @NonNull TextView tvFormat) {
    this.rootView = rootView;
    this.tvCloud = tvCloud;
    this.tvFormat = tvFormat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormatWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormatWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added with addView afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.Nj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormatWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tvCloud is looked up before tvFormat, so when both are missing the message names R.id.hO0.
    missingId: {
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

      // Any root that is not a LinearLayout fails at this cast with a ClassCastException rather
      // than with the missing-view message.
      return new FragmentFormatWarningBinding((LinearLayout) rootView, tvCloud, tvFormat);
    }
    // getResourceName turns the numeric id into its full resource name so the error can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
