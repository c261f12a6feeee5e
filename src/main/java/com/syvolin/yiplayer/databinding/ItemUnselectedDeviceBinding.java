/*
 * Binds a layout with a RelativeLayout root to an included sub-layout and the TextView
 * tvDeviceName. The child found under R.id.qq is passed to LayoutSelectDeviceBinding.bind and kept
 * in rlDevice as a nested binding rather than a plain view, so callers reach its views through
 * that object. inflate loads R.layout.P4 and funnels into bind, which throws a
 * NullPointerException naming the missing ID if either child is absent.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class ItemUnselectedDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutSelectDeviceBinding rlDevice;

  @NonNull
  public final TextView tvDeviceName;

  private ItemUnselectedDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutSelectDeviceBinding rlDevice, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.rlDevice = rlDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnselectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnselectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.P4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnselectedDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qq;
      View rlDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDevice == null) {
        break missingId;
      }
      // The nested bind runs before tvDeviceName is looked up, so any exception it throws surfaces
      // ahead of a missing tvDeviceName.
      LayoutSelectDeviceBinding binding_rlDevice = LayoutSelectDeviceBinding.bind(rlDevice);

      id = R.id.Wz;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemUnselectedDeviceBinding((RelativeLayout) rootView, binding_rlDevice,
          tvDeviceName);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, which keeps
    // the message readable in crash logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
