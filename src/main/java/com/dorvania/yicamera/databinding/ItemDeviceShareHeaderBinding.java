/*
 * Binds R.layout.Rm, a LinearLayout header holding an ImageView, an inner LinearLayout and two
 * TextViews for the camera name and the share members text. bind looks each one up by id in field
 * order and throws with the first missing id's resource name. The inflate overloads inflate the
 * layout and delegate to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemDeviceShareHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareHeader;

  @NonNull
  public final LinearLayout llShareDevice;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvMembersShareDevice;

  private ItemDeviceShareHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShareHeader, @NonNull LinearLayout llShareDevice,
      @NonNull TextView tvCameraName, @NonNull TextView tvMembersShareDevice) {
    this.rootView = rootView;
    this.ivShareHeader = ivShareHeader;
    this.llShareDevice = llShareDevice;
    this.tvCameraName = tvCameraName;
    this.tvMembersShareDevice = tvMembersShareDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceShareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceShareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header root is returned. It is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.Rm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceShareHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.JM;
      ImageView ivShareHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivShareHeader == null) {
        break missingId;
      }

      // llShareDevice is a child found by LY, not the root, so unlike the root-reusing fields in
      // the message and friends rows it is a different object from getRoot().
      id = R.id.LY;
      LinearLayout llShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (llShareDevice == null) {
        break missingId;
      }

      // bN0 is also the camera-name id in the device header binding. Each lookup is scoped to this
      // rootView, so the two do not clash.
      id = R.id.bN0;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.A51;
      TextView tvMembersShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersShareDevice == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ItemDeviceShareHeaderBinding((LinearLayout) rootView, ivShareHeader, llShareDevice,
          tvCameraName, tvMembersShareDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
