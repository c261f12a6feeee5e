package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

/**
 * Binding for cl_activity_select_device: the cameras that can be linked to an E911 address and the save button.
 */
public final class ClActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelectDevice;

  @NonNull
  public final TextView tvSaveDevice;

  private ClActivitySelectDeviceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSelectDevice, @NonNull TextView tvSaveDevice) {
    this.rootView = rootView;
    this.rvSelectDevice = rvSelectDevice;
    this.tvSaveDevice = tvSaveDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_activity_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivitySelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_select_device;
      RecyclerView rvSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectDevice == null) {
        break missingId;
      }

      id = R.id.tv_save_device;
      TextView tvSaveDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDevice == null) {
        break missingId;
      }

      return new ClActivitySelectDeviceBinding((LinearLayout) rootView, rvSelectDevice, tvSaveDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
