package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

/**
 * Binding for cl_activity_vip_benefit: the VIP benefit screen: back button, cover and status badge, status text, description, upgrade button, covered camera count and the benefit list.
 */
public final class ClActivityVipBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVipStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCameraCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvVipStatus;

  private ClActivityVipBenefitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull ImageView ivVipStatus, @NonNull RecyclerView recyclerView, @NonNull TextView tvCameraCount, @NonNull TextView tvDesc, @NonNull TextView tvUpgrade, @NonNull TextView tvVipStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivVipStatus = ivVipStatus;
    this.recyclerView = recyclerView;
    this.tvCameraCount = tvCameraCount;
    this.tvDesc = tvDesc;
    this.tvUpgrade = tvUpgrade;
    this.tvVipStatus = tvVipStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityVipBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityVipBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_activity_vip_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityVipBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Na;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_vip_status;
      ImageView ivVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVipStatus == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_camera_count;
      TextView tvCameraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCount == null) {
        break missingId;
      }

      id = R.id.hp;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.Qq;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      return new ClActivityVipBenefitBinding((LinearLayout) rootView, ivBack, ivCover, ivVipStatus, recyclerView, tvCameraCount, tvDesc, tvUpgrade, tvVipStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
