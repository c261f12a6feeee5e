/*
 * Wraps a list-item layout whose root is a single TextView and gives typed access to it. inflate
 * builds the view from a layout resource and hands it to bind. bind casts the root and stores that
 * one object twice, as the root and as tvDevice.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ItemBtDeviceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDevice;

  private ItemBtDeviceBinding(@NonNull TextView rootView, @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent, when given, only supplies layout params. It is
    // added afterwards only when attachToParent is true, and then parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.am, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtDeviceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the device text view.
    TextView tvDevice = (TextView) rootView;

    return new ItemBtDeviceBinding((TextView) rootView, tvDevice);
  }
}
