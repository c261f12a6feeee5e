/*
 * Binds a password-change layout (R.layout.y4) with a RelativeLayout root and one required
 * ImageView. inflate ends in bind, and bind throws if that view is missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMiddle;

  private ActivityModifyPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMiddle) {
    this.rootView = rootView;
    this.ivMiddle = ivMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.y4, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // With only one required view, a single check replaces the labeled block. id is kept in a
    // variable only to build the error message.
    int id = R.id.xM;
    ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
    if (ivMiddle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout throws ClassCastException here, after the lookup has
    // succeeded.
    return new ActivityModifyPasswordBinding((RelativeLayout) rootView, ivMiddle);
  }
}
