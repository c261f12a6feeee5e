/*
 * Binds a layout whose only referenced view is its FrameLayout root, used as listAdContainer.
 * There are no child lookups, so bind can fail only on a null root or one that is not a
 * FrameLayout.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class LayoutListAdvertisingOverseasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the root view in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout listAdContainer;

  private LayoutListAdvertisingOverseasBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout listAdContainer) {
    this.rootView = rootView;
    this.listAdContainer = listAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListAdvertisingOverseasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListAdvertisingOverseasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Cq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListAdvertisingOverseasBinding bind(@NonNull View rootView) {
    // This explicit check is the only missing-view error here, as no child ids are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FrameLayout listAdContainer = (FrameLayout) rootView;

    return new LayoutListAdvertisingOverseasBinding((FrameLayout) rootView, listAdContainer);
  }
}
