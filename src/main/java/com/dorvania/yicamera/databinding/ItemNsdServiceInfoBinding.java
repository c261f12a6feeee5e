/*
 * Binds R.layout.Mn, a LinearLayout row with an ImageView ivSelect and the TextViews tvHint and
 * tvServiceName. Both inflate overloads inflate the layout and call bind, which can also be used
 * directly on an existing view. bind resolves the children in that order and throws a
 * NullPointerException naming the first id it cannot find, so a constructed binding has all three
 * fields set.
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

public final class ItemNsdServiceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvServiceName;

  private ItemNsdServiceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvHint, @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvHint = tvHint;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNsdServiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNsdServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The view is added to parent afterwards only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.Mn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNsdServiceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // oJ is also the ivSelect id in ItemNightLightSelectBinding, so the lookup depends only on
      // this layout containing a view with that id.
      id = R.id.oJ;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // If oJ resolved but nS0 did not, the loop exits here, and KY0 is never tried.
      id = R.id.nS0;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.KY0;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the given view is not a LinearLayout.
      return new ItemNsdServiceInfoBinding((LinearLayout) rootView, ivSelect, tvHint,
          tvServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
