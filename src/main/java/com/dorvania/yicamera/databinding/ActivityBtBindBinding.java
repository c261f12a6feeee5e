package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binding for R.layout.activity_bt_bind, the power-on page of BtBindActivity: a RelativeLayout root with flLoading (holding tvLoading), tvHeard, tvNoVoice, tvTip.
 */
public final class ActivityBtBindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final TextView tvHeard;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNoVoice;

  @NonNull
  public final TextView tvTip;

  private ActivityBtBindBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flLoading, @NonNull TextView tvHeard, @NonNull TextView tvLoading, @NonNull TextView tvNoVoice, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.tvHeard = tvHeard;
    this.tvLoading = tvLoading;
    this.tvNoVoice = tvNoVoice;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bt_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtBindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.hS0;
      TextView tvHeard = ViewBindings.findChildViewById(rootView, id);
      if (tvHeard == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.KU0;
      TextView tvNoVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVoice == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityBtBindBinding((RelativeLayout) rootView, flLoading, tvHeard, tvLoading, tvNoVoice, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
