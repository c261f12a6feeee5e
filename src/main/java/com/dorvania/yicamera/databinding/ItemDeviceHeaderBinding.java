/*
 * Binds the header layout R.layout.Lm, exposing three ImageViews and two TextViews under a
 * RelativeLayout root. inflate creates the view tree and hands it to bind. bind resolves the five
 * children in a fixed order and either builds the binding or throws, naming the first id it did
 * not find.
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

public final class ItemDeviceHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddCamera;

  @NonNull
  public final ImageView ivMultiplayer;

  @NonNull
  public final ImageView ivViewChoose;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCount;

  private ItemDeviceHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddCamera,
      @NonNull ImageView ivMultiplayer, @NonNull ImageView ivViewChoose,
      @NonNull TextView tvCameraName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivAddCamera = ivAddCamera;
    this.ivMultiplayer = ivMultiplayer;
    this.ivViewChoose = ivViewChoose;
    this.tvCameraName = tvCameraName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent's layout params apply and the row root is returned.
    // parent is added to only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.Lm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest one. For example, a layout lacking both zH and nP0 reports zH.
      id = R.id.RC;
      ImageView ivAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCamera == null) {
        break missingId;
      }

      id = R.id.zH;
      ImageView ivMultiplayer = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiplayer == null) {
        break missingId;
      }

      id = R.id.TK;
      ImageView ivViewChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivViewChoose == null) {
        break missingId;
      }

      id = R.id.bN0;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.nP0;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new ItemDeviceHeaderBinding((RelativeLayout) rootView, ivAddCamera, ivMultiplayer,
          ivViewChoose, tvCameraName, tvCount);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
