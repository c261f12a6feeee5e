/*
 * Holds the views of layout R.layout.aD: a RelativeLayout root, an ImageView child R.id.AD and a
 * TextView child R.id.T10. The inflate overloads produce the tree and delegate to bind. bind finds
 * both children in that order and builds the binding. If either is missing, it throws a
 * NullPointerException whose message carries the resource name of the first absent id.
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

public final class WidgetCameraProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimationPics;

  @NonNull
  public final TextView loadingProgress;

  private WidgetCameraProgressBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding to it is done below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.aD, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCameraProgressBinding bind(@NonNull View rootView) {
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

      return new WidgetCameraProgressBinding((RelativeLayout) rootView, ivAnimationPics,
          loadingProgress);
    }
    // getResourceName turns the numeric id into its package:type/name string, which is appended to
    // the fixed prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
