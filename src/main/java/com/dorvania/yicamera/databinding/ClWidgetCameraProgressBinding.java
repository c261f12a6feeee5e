/*
 * Inflates or wraps a camera-progress layout whose root is a RelativeLayout, and exposes its image
 * and text views as final fields. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and builds the binding only when all are found; otherwise it throws
 * a NullPointerException naming the missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ClWidgetCameraProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimationPics;

  @NonNull
  public final TextView loadingProgress;

  private ClWidgetCameraProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnimationPics, @NonNull TextView loadingProgress) {
    this.rootView = rootView;
    this.ivAnimationPics = ivAnimationPics;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClWidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClWidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and it returns
    // the inflated root rather than parent, which is what bind must receive. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.yd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClWidgetCameraProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.AD;
      ImageView ivAnimationPics = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimationPics == null) {
        break missingId;
      }

      id = R.id.T10;
      TextView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ClWidgetCameraProgressBinding((RelativeLayout) rootView, ivAnimationPics,
          loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
