/*
 * Binds a layout whose only exposed view is its RelativeLayout root. bind performs no child
 * lookups: it checks the argument for null, casts it, and stores it both as the root and as the
 * named field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ActivityDeviceShareQrcodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlScanCodeView;

  private ActivityDeviceShareQrcodeScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlScanCodeView) {
    this.rootView = rootView;
    this.rlScanCodeView = rlScanCodeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareQrcodeScanBinding bind(@NonNull View rootView) {
    // Explicit check so that a null argument fails with the message "rootView"; this method has no
    // other path that throws NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The named view is the root itself, so no id search is done and this binding cannot fail for
    // a missing child.
    RelativeLayout rlScanCodeView = (RelativeLayout) rootView;

    // A root that is not a RelativeLayout throws ClassCastException at the cast above, before this
    // call is reached.
    return new ActivityDeviceShareQrcodeScanBinding((RelativeLayout) rootView, rlScanCodeView);
  }
}
