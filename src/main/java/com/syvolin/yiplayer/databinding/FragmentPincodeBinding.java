package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * Binding for fragment_pincode: the PIN entry screen: device name, tip, the entered-digit dots and the number keyboard.
 */
public final class FragmentPincodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvKeyboard;

  @NonNull
  public final RecyclerView rvPass;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTip;

  private FragmentPincodeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvKeyboard, @NonNull RecyclerView rvPass, @NonNull TextView tvDeviceName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvKeyboard = rvKeyboard;
    this.rvPass = rvPass;
    this.tvDeviceName = tvDeviceName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPincodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_keyboard;
      RecyclerView rvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboard == null) {
        break missingId;
      }

      id = R.id.rv_pass;
      RecyclerView rvPass = ViewBindings.findChildViewById(rootView, id);
      if (rvPass == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentPincodeBinding((RelativeLayout) rootView, rvKeyboard, rvPass, tvDeviceName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
