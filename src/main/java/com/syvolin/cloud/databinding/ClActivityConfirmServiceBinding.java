package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

/**
 * Binding for R.layout.cl_activity_confirm_service: the charge card's service, the new-service and auto-renew choices, and the list of services it can extend.
 */
public final class ClActivityConfirmServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout autoLayout;

  @NonNull
  public final ImageView ivAutoSelect;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlCreate;

  @NonNull
  public final TextView tvAutoPrice;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExtend;

  @NonNull
  public final TextView tvExtendTime;

  @NonNull
  public final TextView tvSelectConfirm;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvServiceDevice;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceTime;

  private ClActivityConfirmServiceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout autoLayout, @NonNull ImageView ivAutoSelect, @NonNull ImageView ivSelect, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlConfirm, @NonNull RelativeLayout rlCreate, @NonNull TextView tvAutoPrice, @NonNull TextView tvConfirm, @NonNull TextView tvExtend, @NonNull TextView tvExtendTime, @NonNull TextView tvSelectConfirm, @NonNull TextView tvService, @NonNull TextView tvServiceDevice, @NonNull TextView tvServiceName, @NonNull TextView tvServiceTime) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.ivAutoSelect = ivAutoSelect;
    this.ivSelect = ivSelect;
    this.recyclerView = recyclerView;
    this.rlConfirm = rlConfirm;
    this.rlCreate = rlCreate;
    this.tvAutoPrice = tvAutoPrice;
    this.tvConfirm = tvConfirm;
    this.tvExtend = tvExtend;
    this.tvExtendTime = tvExtendTime;
    this.tvSelectConfirm = tvSelectConfirm;
    this.tvService = tvService;
    this.tvServiceDevice = tvServiceDevice;
    this.tvServiceName = tvServiceName;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityConfirmServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityConfirmServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_activity_confirm_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityConfirmServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoLayout;
      RelativeLayout autoLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.ivAutoSelect;
      ImageView ivAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSelect == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlConfirm;
      RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.rlCreate;
      RelativeLayout rlCreate = ViewBindings.findChildViewById(rootView, id);
      if (rlCreate == null) {
        break missingId;
      }

      id = R.id.tvAutoPrice;
      TextView tvAutoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPrice == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvExtend;
      TextView tvExtend = ViewBindings.findChildViewById(rootView, id);
      if (tvExtend == null) {
        break missingId;
      }

      id = R.id.tvExtendTime;
      TextView tvExtendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExtendTime == null) {
        break missingId;
      }

      id = R.id.tvSelectConfirm;
      TextView tvSelectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectConfirm == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvServiceDevice;
      TextView tvServiceDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDevice == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvServiceTime;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      return new ClActivityConfirmServiceBinding((LinearLayout) rootView, autoLayout, ivAutoSelect, ivSelect, recyclerView, rlConfirm, rlCreate, tvAutoPrice, tvConfirm, tvExtend, tvExtendTime, tvSelectConfirm, tvService, tvServiceDevice, tvServiceName, tvServiceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
