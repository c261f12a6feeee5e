/*
 * Binds the device switch layout, whose RelativeLayout root also serves as rlContainer and holds
 * one RecyclerView. Both inflate overloads finish in bind. bind needs only that single child and
 * throws a NullPointerException naming it when it is absent.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * 设备切换布局绑定类
 */
public final class LayoutDeviceSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. bind takes it from the cast root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvDeviceList;

  private LayoutDeviceSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvDeviceList) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.rvDeviceList = rvDeviceList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually only on request. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_device_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSwitchBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a wrong root type fails with ClassCastException before the
    // missing-child check can run.
    RelativeLayout rlContainer = (RelativeLayout) rootView;
    // Set up front because rvDeviceList is the only ID that can be reported missing.
    int id = R.id.rvDeviceList;
    RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
    if (rvDeviceList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is cast again here and is the same instance as rlContainer.
    return new LayoutDeviceSwitchBinding((RelativeLayout) rootView, rlContainer, rvDeviceList);
  }
}
