/*
 * Binds a layout rooted at a RelativeLayout, exposing one ImageView and four TextViews found by ID
 * beneath it. Both inflate overloads go through the three-argument one, which inflates detached,
 * optionally adds the root to the parent, then calls bind. bind either returns a fully populated
 * instance or throws NullPointerException naming the first absent view.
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

public final class ActivityDeviceBindedTipBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout rather than View, so getRoot returns that type and callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBind;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ActivityDeviceBindedTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBind, @NonNull TextView tvBindTip, @NonNull TextView tvId,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.ivBind = ivBind;
    this.tvBindTip = tvBindTip;
    this.tvId = tvId;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindedTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindedTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent here yields a root without parent layout params; a non-null parent only
    // supplies them, since attachment happens below.
    View root = inflater.inflate(R.layout.Y2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindedTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run eE, WL0, vS0, V01, W01 in that order, and the first absent one ends the block
      // with id still set to it.
      id = R.id.eE;
      ImageView ivBind = ViewBindings.findChildViewById(rootView, id);
      if (ivBind == null) {
        break missingId;
      }

      id = R.id.WL0;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.vS0;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.V01;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.W01;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, even after
      // all five lookups succeeded.
      return new ActivityDeviceBindedTipBinding((RelativeLayout) rootView, ivBind, tvBindTip, tvId,
          tvTip1, tvTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
