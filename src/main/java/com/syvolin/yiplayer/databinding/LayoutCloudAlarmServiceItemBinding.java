/*
 * Binds one cloud alarm service item: a RelativeLayout root with an icon, a content container and
 * three text views. Each inflate overload inflates the item layout and passes it to bind. bind
 * checks the five children in a fixed order and fails on the first missing one with a
 * NullPointerException naming it. Unlike the rl fields in sibling bindings, llContent is a
 * looked-up child, not the root.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * 云告警服务单项布局绑定类
 */
public final class LayoutCloudAlarmServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Found by ID inside the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance holds views that bind has confirmed exist.
   */
  private LayoutCloudAlarmServiceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llContent, @NonNull TextView tvDesc,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudAlarmServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudAlarmServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent here only when asked, never by the inflater. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_alarm_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudAlarmServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order ivIcon, llContent, tvDesc, tvStatus, tvTitle decides which ID is reported. With
    // tvDesc and tvTitle both missing, the message names tvDesc.
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
    if (ivIcon != null) {
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
      if (llContent != null) {
        TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
        if (tvDesc != null) {
          TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
          if (tvStatus != null) {
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle != null) {
              // Reached only when all five children exist. A root that is not a RelativeLayout
              // throws ClassCastException here.
              return new LayoutCloudAlarmServiceItemBinding((RelativeLayout) rootView, ivIcon,
                  llContent, tvDesc, tvStatus, tvTitle);
            }
            id = R.id.tvTitle;
          } else {
            id = R.id.tvStatus;
          }
        } else {
          id = R.id.tvDesc;
        }
      } else {
        id = R.id.llContent;
      }
    } else {
      id = R.id.ivIcon;
    }
    // Resolves the missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
