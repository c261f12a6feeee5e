/*
 * Holds typed references to a LinearLayout row from R.layout.Fn that contains an indicator
 * LinearLayout and a RecyclerView for a camera list. Both inflate overloads end in bind, and
 * callers can also call bind on a view they inflated themselves. bind looks up each child by id
 * and stops at the first one it cannot find, so a constructed binding never has a null field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemNewMainDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceIndicatorLayout;

  @NonNull
  public final RecyclerView rvCameraList;

  private ItemNewMainDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceIndicatorLayout, @NonNull RecyclerView rvCameraList) {
    this.rootView = rootView;
    this.deviceIndicatorLayout = deviceIndicatorLayout;
    this.rvCameraList = rvCameraList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters. Attaching
    // happens in the next step, which means attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.Fn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMainDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the exception names the first child not found.
    // For example, if jk resolves but jn0 does not, the message carries the resource name of
    // R.id.jn0.
    missingId: {
      id = R.id.jk;
      LinearLayout deviceIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.jn0;
      RecyclerView rvCameraList = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind does not have a LinearLayout
      // at its root.
      return new ItemNewMainDeviceBinding((LinearLayout) rootView, deviceIndicatorLayout,
          rvCameraList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
