/*
 * Binds a LinearLayout-rooted layout, exposing the root both as rootView and as
 * activityDeviceMessage, together with two descendants: an AlertPullToRefresh and a RecyclerView.
 * Both inflate overloads end in bind, which casts the root and resolves Ug0 then Vg0. If a lookup
 * fails, bind throws NullPointerException naming the first ID it cannot find.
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
import com.syvolin.base.view.AlertPullToRefresh;

public final class ActivityDeviceMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout activityDeviceMessage;

  @NonNull
  public final AlertPullToRefresh recyclerRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDeviceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDeviceMessage,
      @NonNull AlertPullToRefresh recyclerRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityDeviceMessage = activityDeviceMessage;
    this.recyclerRefresh = recyclerRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater, so the result is always the layout's own
    // root; with attachToParent true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.a3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout activityDeviceMessage = (LinearLayout) rootView;

      // recyclerRefresh here has type com.syvolin.base.view.AlertPullToRefresh. A layout placing a
      // different class under Ug0 would fail the generic assignment with ClassCastException.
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

      return new ActivityDeviceMessageBinding((LinearLayout) rootView,
          activityDeviceMessage, recyclerRefresh, recyclerView);
    }
    // Only reached through a break, when id holds Ug0 or Vg0, whichever was looked up last and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
