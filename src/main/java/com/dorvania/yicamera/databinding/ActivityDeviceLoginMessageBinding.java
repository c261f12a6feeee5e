/*
 * Binds a layout whose LinearLayout root is exposed twice, as rootView and as
 * activityDeviceShareMessage, plus a pull-to-refresh container and a RecyclerView found by ID.
 * Both inflate overloads funnel into bind, which finds the two children in order. If either is
 * missing, bind throws NullPointerException with the resource name of the first one not found.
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

public final class ActivityDeviceLoginMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView; bind assigns both from the one rootView
   * argument.
   */
  @NonNull
  public final LinearLayout activityDeviceShareMessage;

  @NonNull
  public final AlertPullToRefresh recyclerRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDeviceLoginMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDeviceShareMessage,
      @NonNull AlertPullToRefresh recyclerRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityDeviceShareMessage = activityDeviceShareMessage;
    this.recyclerRefresh = recyclerRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLoginMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLoginMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the returned view is the layout root that bind
    // expects; addView below attaches it when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.Z2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLoginMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is not looked up by ID, so when the root is not a LinearLayout this cast
      // fails first, with ClassCastException rather than a missing-view error.
      LinearLayout activityDeviceShareMessage = (LinearLayout) rootView;

      // This AlertPullToRefresh is the com.dorvania.yicamera.view class.
      // ActivityDeviceMessageBinding uses the com.syvolin.base.view class of the same simple name
      // under the same ID.
      id = R.id.Ug0;
      AlertPullToRefresh recyclerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRefresh == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityDeviceLoginMessageBinding((LinearLayout) rootView,
          activityDeviceShareMessage, recyclerRefresh, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
