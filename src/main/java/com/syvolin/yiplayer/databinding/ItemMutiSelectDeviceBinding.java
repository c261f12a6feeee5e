/*
 * Inflates R.layout.H4 and binds a RelativeLayout root with two children, the ImageView ivCancel
 * under R.id.hd and the TextView tvDeviceName under R.id.Wz. Bind looks them up in that order and
 * stops at the first one missing. It then throws a NullPointerException that names that id, so the
 * private constructor only ever receives found views.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class ItemMutiSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvDeviceName;

  private ItemMutiSelectDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMutiSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMutiSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root and not the parent. A true flag then attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.H4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMutiSelectDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The labelled block gives every failed lookup a single shared exit, and id records which
    // lookup it was.
    missingId: {
      id = R.id.hd;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // If this lookup fails, id is R.id.Wz, so the error names Wz's resource even though ivCancel
      // was found.
      id = R.id.Wz;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Both children were found. A root that is not a RelativeLayout throws ClassCastException.
      return new ItemMutiSelectDeviceBinding((RelativeLayout) rootView, ivCancel, tvDeviceName);
    }
    // For example, a layout lacking R.id.hd breaks at the first check, and the message names
    // R.id.hd without ever trying R.id.Wz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
