/*
 * Wraps the RelativeLayout root of R.layout.ac without any child fields, so bind only validates
 * and casts the view it is given; both inflate overloads funnel into it.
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

public final class CameraPlayerSettingTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CameraPlayerSettingTipBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPlayerSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPlayerSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPlayerSettingTipBinding bind(@NonNull View rootView) {
    // Rejects null before the cast, because casting null succeeds and would yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CameraPlayerSettingTipBinding((RelativeLayout) rootView);
  }
}
