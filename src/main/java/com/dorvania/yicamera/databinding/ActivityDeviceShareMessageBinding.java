/*
 * Binds a layout whose LinearLayout root is itself one of the exposed views, together with a
 * RecyclerView and an AlertPullToRefresh found beneath it. bind casts the root, looks up the two
 * children in order, and either builds the binding or throws with the name of the first absent id.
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
import com.dorvania.yicamera.view.AlertPullToRefresh;

public final class ActivityDeviceShareMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityDeviceShareMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlertPullToRefresh refreshShareMessageLayout;

  private ActivityDeviceShareMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDeviceShareMessage, @NonNull RecyclerView recyclerView,
      @NonNull AlertPullToRefresh refreshShareMessageLayout) {
    this.rootView = rootView;
    this.activityDeviceShareMessage = activityDeviceShareMessage;
    this.recyclerView = recyclerView;
    this.refreshShareMessageLayout = refreshShareMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned without being attached; parent only supplies layout params
    // unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.d3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as this field, so it is taken by cast rather than by a child lookup and
      // can never be the reported missing view. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout activityDeviceShareMessage = (LinearLayout) rootView;

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if recyclerView was found but this lookup fails, id is R.id.dh0 at the break, and
      // that resource name goes into the exception.
      id = R.id.dh0;
      AlertPullToRefresh refreshShareMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshShareMessageLayout == null) {
        break missingId;
      }

      // The same object is passed twice, once as rootView and once as activityDeviceShareMessage.
      return new ActivityDeviceShareMessageBinding((LinearLayout) rootView,
          activityDeviceShareMessage, recyclerView, refreshShareMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
