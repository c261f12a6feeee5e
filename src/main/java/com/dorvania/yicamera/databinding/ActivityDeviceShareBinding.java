/*
 * Binds a layout rooted at a LinearLayout, exposing a RecyclerViewPullToRefresh and a RecyclerView
 * found beneath it. The inflate overloads inflate detached, optionally add the root to the parent,
 * and call bind. bind looks up fk then Vg0 and throws NullPointerException naming the first one
 * missing.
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
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;

public final class ActivityDeviceShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerViewPullToRefresh deviceShareRecyclerRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDeviceShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewPullToRefresh deviceShareRecyclerRefresh,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deviceShareRecyclerRefresh = deviceShareRecyclerRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing fk ends the block before Vg0 is searched, so the message names fk even when both
      // views are absent.
      id = R.id.fk;
      RecyclerViewPullToRefresh deviceShareRecyclerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareRecyclerRefresh == null) {
        break missingId;
      }

      // Vg0 is the same ID the device message bindings use for their RecyclerView; here it is
      // searched anywhere under the root, not only inside the refresh container.
      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even after both lookups
      // succeed.
      return new ActivityDeviceShareBinding((LinearLayout) rootView,
          deviceShareRecyclerRefresh, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
