/*
 * Gives typed access to a RelativeLayout root and its views: an ImageView, two TextViews, and
 * llBackground, which is the root itself. The inflate overloads inflate the layout and pass it to
 * bind. bind resolves the three real children by id, reuses the root for llBackground and then
 * constructs the immutable binding.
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

public final class ActivityDevicesBindResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBind;

  /**
   * Refers to the same object as rootView, because bind fills it from the root and not from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tvBindHint;

  @NonNull
  public final TextView tvListenDeviceTypeError;

  private ActivityDevicesBindResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBind, @NonNull RelativeLayout llBackground,
      @NonNull TextView tvBindHint, @NonNull TextView tvListenDeviceTypeError) {
    this.rootView = rootView;
    this.ivBind = ivBind;
    this.llBackground = llBackground;
    this.tvBindHint = tvBindHint;
    this.tvListenDeviceTypeError = tvListenDeviceTypeError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBindResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBindResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind; a true
    // attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.m3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBindResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.eE;
      ImageView ivBind = ViewBindings.findChildViewById(rootView, id);
      if (ivBind == null) {
        break missingId;
      }

      // The root itself is used here with no id lookup, so this view cannot cause a missing-view
      // error; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.UL0;
      TextView tvBindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBindHint == null) {
        break missingId;
      }

      id = R.id.nT0;
      TextView tvListenDeviceTypeError = ViewBindings.findChildViewById(rootView, id);
      if (tvListenDeviceTypeError == null) {
        break missingId;
      }

      // rootView and llBackground are the same object, passed twice.
      return new ActivityDevicesBindResultBinding((RelativeLayout) rootView, ivBind, llBackground,
          tvBindHint, tvListenDeviceTypeError);
    }
    // Because no id is set for llBackground, id only ever holds one of the three looked-up ids.
    // For example, if ivBind and tvBindHint are found but tvListenDeviceTypeError is not, the
    // message names R.id.nT0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
