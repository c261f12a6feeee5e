/*
 * Binds the bing_device_success_view_selectuser_item layout: a ConstraintLayout root, also exposed
 * as llBg, with two ImageViews and a TextView inside it. bind looks up iv_image and
 * iv_select_type, takes the root as llBg, then looks up tv_name, throwing on the first child not
 * found. inflate builds the tree and funnels into bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class BingDeviceSuccessViewSelectuserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelectType;

  /**
   * Holds the root itself rather than a separate child, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final TextView tvName;

  private BingDeviceSuccessViewSelectuserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivSelectType,
      @NonNull ConstraintLayout llBg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelectType = ivSelectType;
    this.llBg = llBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingDeviceSuccessViewSelectuserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingDeviceSuccessViewSelectuserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bing_device_success_view_selectuser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingDeviceSuccessViewSelectuserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select_type;
      ImageView ivSelectType = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectType == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of the wrong type is therefore reported by
      // ClassCastException only after both image views were found, and before tv_name is searched.
      ConstraintLayout llBg = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BingDeviceSuccessViewSelectuserItemBinding((ConstraintLayout) rootView, ivImage,
          ivSelectType, llBg, tvName);
    }
    // id here is iv_image, iv_select_type or tv_name, whichever lookup first returned null. For
    // example, with iv_select_type absent, tv_name is never checked and the message names
    // iv_select_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
