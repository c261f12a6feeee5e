/*
 * Typed binding for a RelativeLayout-rooted layout holding an ImageView and a TextView. inflate
 * builds the tree and delegates to bind, which looks up both children by ID in order and either
 * returns a binding holding them or throws naming the first one absent.
 */
package com.syvolin.robot.databinding;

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

import com.syvolin.robot.R;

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
    // Passes false so parent only provides layout params; the optional addView then attaches,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.N1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClWidgetCameraProgressBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break fires it still holds the ID that
      // failed: if the ImageView is found but the TextView is not, the message names R.id.zk.
      id = R.id.Kc;
      // findChildViewById infers its return type, so a view of another class here throws
      // ClassCastException instead of returning null.
      ImageView ivAnimationPics = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimationPics == null) {
        break missingId;
      }

      id = R.id.zk;
      TextView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      return new ClWidgetCameraProgressBinding((RelativeLayout) rootView, ivAnimationPics,
          loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
