package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

/**
 * Binding for R.layout.cl_activity_pending_service: a pending order's content, service time, start date and tips.
 */
public final class ClActivityPendingServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlDeviceTip;

  @NonNull
  public final TextView tvPendingTip;

  @NonNull
  public final TextView tvServiceContent;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvValidTime;

  private ClActivityPendingServiceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlDeviceTip, @NonNull TextView tvPendingTip, @NonNull TextView tvServiceContent, @NonNull TextView tvServiceTime, @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.rlDeviceTip = rlDeviceTip;
    this.tvPendingTip = tvPendingTip;
    this.tvServiceContent = tvServiceContent;
    this.tvServiceTime = tvServiceTime;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityPendingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityPendingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_activity_pending_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityPendingServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlDeviceTip;
      RelativeLayout rlDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceTip == null) {
        break missingId;
      }

      id = R.id.tvPendingTip;
      TextView tvPendingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTip == null) {
        break missingId;
      }

      id = R.id.tvServiceContent;
      TextView tvServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceContent == null) {
        break missingId;
      }

      id = R.id.tvServiceTime;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tvValidTime;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      return new ClActivityPendingServiceBinding((LinearLayout) rootView, rlDeviceTip, tvPendingTip, tvServiceContent, tvServiceTime, tvValidTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
