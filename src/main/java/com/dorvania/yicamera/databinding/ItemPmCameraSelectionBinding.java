/*
 * Binds a camera-selection list item: a FrameLayout root with a checkbox, icon and status images,
 * and title and subtitle text. inflate builds R.layout.item_pm_camera_selection and, when asked,
 * adds it to the parent. bind looks up the five children by ID and either returns a fully
 * populated binding or throws, naming the first one missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemPmCameraSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so the view under cb_select must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemPmCameraSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull ImageView ivIcon, @NonNull ImageView ivStatus,
      @NonNull TextView subTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPmCameraSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPmCameraSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and bound. The parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.item_pm_camera_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPmCameraSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if iv_status and tv_title are both missing, the
      // break happens at iv_status and that is the name reported.
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A different root element type in the layout fails here.
      return new ItemPmCameraSelectionBinding((FrameLayout) rootView, cbSelect, ivIcon, ivStatus,
          subTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
