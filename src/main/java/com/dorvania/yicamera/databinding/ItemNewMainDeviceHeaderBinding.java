/*
 * Binds R.layout.Gn, a ConstraintLayout that holds two ImageViews, ivAddCamera and ivSplit. Both
 * inflate overloads route into bind. bind looks the children up in that order and throws a
 * NullPointerException naming the first one that is absent, so every field of a returned instance
 * is non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemNewMainDeviceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddCamera;

  @NonNull
  public final ImageView ivSplit;

  private ItemNewMainDeviceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddCamera, @NonNull ImageView ivSplit) {
    this.rootView = rootView;
    this.ivAddCamera = ivAddCamera;
    this.ivSplit = ivSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMainDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMainDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so parent serves only as a source of layout
    // parameters. It is added to the parent afterwards, which is why a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.Gn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMainDeviceHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If RC is missing, the block exits before WJ is tried, and the message reports RC alone.
      id = R.id.RC;
      ImageView ivAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCamera == null) {
        break missingId;
      }

      id = R.id.WJ;
      ImageView ivSplit = ViewBindings.findChildViewById(rootView, id);
      if (ivSplit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the missing-view message.
      return new ItemNewMainDeviceHeaderBinding((ConstraintLayout) rootView, ivAddCamera, ivSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
