package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

/**
 * Binding for activity_baby_device_manage: the baby device screen: toolbar, the bound, available and other camera lists in their panels, and the to-bind/to-disconnect hints.
 */
public final class ActivityBabyDeviceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout availableDevicePanel;

  @NonNull
  public final RecyclerView availableDevices;

  @NonNull
  public final RecyclerView bindedDevices;

  @NonNull
  public final LinearLayout cameraInusePanel;

  @NonNull
  public final LinearLayout otherDevicePanel;

  @NonNull
  public final RecyclerView otherDevices;

  @NonNull
  public final TextView tobind;

  @NonNull
  public final TextView todisconnect;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBabyDeviceManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout availableDevicePanel, @NonNull RecyclerView availableDevices, @NonNull RecyclerView bindedDevices, @NonNull LinearLayout cameraInusePanel, @NonNull LinearLayout otherDevicePanel, @NonNull RecyclerView otherDevices, @NonNull TextView tobind, @NonNull TextView todisconnect, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.availableDevicePanel = availableDevicePanel;
    this.availableDevices = availableDevices;
    this.bindedDevices = bindedDevices;
    this.cameraInusePanel = cameraInusePanel;
    this.otherDevicePanel = otherDevicePanel;
    this.otherDevices = otherDevices;
    this.tobind = tobind;
    this.todisconnect = todisconnect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyDeviceManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.available_device_panel;
      LinearLayout availableDevicePanel = ViewBindings.findChildViewById(rootView, id);
      if (availableDevicePanel == null) {
        break missingId;
      }

      id = R.id.available_devices;
      RecyclerView availableDevices = ViewBindings.findChildViewById(rootView, id);
      if (availableDevices == null) {
        break missingId;
      }

      id = R.id.binded_devices;
      RecyclerView bindedDevices = ViewBindings.findChildViewById(rootView, id);
      if (bindedDevices == null) {
        break missingId;
      }

      id = R.id.camera_inuse_panel;
      LinearLayout cameraInusePanel = ViewBindings.findChildViewById(rootView, id);
      if (cameraInusePanel == null) {
        break missingId;
      }

      id = R.id.other_device_panel;
      LinearLayout otherDevicePanel = ViewBindings.findChildViewById(rootView, id);
      if (otherDevicePanel == null) {
        break missingId;
      }

      id = R.id.other_devices;
      RecyclerView otherDevices = ViewBindings.findChildViewById(rootView, id);
      if (otherDevices == null) {
        break missingId;
      }

      id = R.id.tobind;
      TextView tobind = ViewBindings.findChildViewById(rootView, id);
      if (tobind == null) {
        break missingId;
      }

      id = R.id.todisconnect;
      TextView todisconnect = ViewBindings.findChildViewById(rootView, id);
      if (todisconnect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBabyDeviceManageBinding((LinearLayout) rootView, availableDevicePanel, availableDevices, bindedDevices, cameraInusePanel, otherDevicePanel, otherDevices, tobind, todisconnect, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
