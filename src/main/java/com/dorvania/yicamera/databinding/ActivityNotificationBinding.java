/*
 * Binds a LinearLayout root to a RecyclerView and an AlertPullToRefresh, and exposes the root a
 * second time as activityDeviceShareMessage. inflate builds layout G4 and passes its root to bind.
 * bind looks up Vg0 then ch0 and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView; bind takes it from the root itself rather than by lookup.
   */
  @NonNull
  public final LinearLayout activityDeviceShareMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlertPullToRefresh refreshNotificationLayout;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDeviceShareMessage, @NonNull RecyclerView recyclerView,
      @NonNull AlertPullToRefresh refreshNotificationLayout) {
    this.rootView = rootView;
    this.activityDeviceShareMessage = activityDeviceShareMessage;
    this.recyclerView = recyclerView;
    this.refreshNotificationLayout = refreshNotificationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.G4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // No lookup for this field, so it can never cause the missing-view error; a root that is not
      // a LinearLayout fails here with ClassCastException before any id is checked.
      LinearLayout activityDeviceShareMessage = (LinearLayout) rootView;

      // Vg0 also names the RecyclerView in ActivityNsdBinding; an id is tied to a view rather than
      // a layout, and this lookup searches only this root's tree.
      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // With Vg0 found and ch0 missing, id holds ch0 at the break, and the message below reports
      // ch0.
      id = R.id.ch0;
      AlertPullToRefresh refreshNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshNotificationLayout == null) {
        break missingId;
      }

      return new ActivityNotificationBinding((LinearLayout) rootView, activityDeviceShareMessage,
          recyclerView, refreshNotificationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
