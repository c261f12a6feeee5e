/*
 * Holds typed references to a button and an image view inside layout R.layout.Q5, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind, which looks up both ids and throws a
 * NullPointerException naming the first one missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityResetCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetSuccess;

  @NonNull
  public final ImageView ivResetCamera;

  /**
   * Private, so bind is the only caller, and it calls this only after both views were found.
   */
  private ActivityResetCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetSuccess, @NonNull ImageView ivResetCamera) {
    this.rootView = rootView;
    this.btnResetSuccess = btnResetSuccess;
    this.ivResetCamera = ivResetCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root; attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.Q5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The button is looked up first, so if both views are absent the message names R.id.y9.
      id = R.id.y9;
      Button btnResetSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSuccess == null) {
        break missingId;
      }

      id = R.id.MI;
      ImageView ivResetCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivResetCamera == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityResetCameraBinding((RelativeLayout) rootView, btnResetSuccess,
          ivResetCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
