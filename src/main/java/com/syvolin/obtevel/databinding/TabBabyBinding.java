/*
 * Binds the tab_baby layout, a LinearLayout root holding a RoundImageView2 and a name TextView.
 * inflate makes the tree, optionally attaches it, and passes it to bind. bind requires both
 * children and returns a holder whose final fields give direct access to them.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;
import com.syvolin.base.view.RoundImageView2;

public final class TabBabyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView2 roundImage;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind builds this, after both child lookups succeed.
   */
  private TabBabyBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView2 roundImage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.roundImage = roundImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; adding the view by hand needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBabyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // roundImage is checked first, so if both children are missing the error names roundImage.
    missingId: {
      id = R.id.roundImage;
      RoundImageView2 roundImage = ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new TabBabyBinding((LinearLayout) rootView, roundImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
