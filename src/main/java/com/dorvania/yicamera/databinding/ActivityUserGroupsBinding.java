/*
 * Binds R.layout.R6, a RelativeLayout root holding a DisTouchLinearLayout, an AlertPullToRefresh
 * and a RecyclerView, to public final fields. inflate leads to bind, which finds the three
 * children in that order. bind then either builds the binding or throws with the first missing
 * id's name. The root is held twice, as rootView and activityUserGroups.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.dorvania.yicamera.view.DisTouchLinearLayout;

public final class ActivityUserGroupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, not a child; bind casts the view it receives and stores it both here and in
   * rootView.
   */
  @NonNull
  public final RelativeLayout activityUserGroups;

  @NonNull
  public final DisTouchLinearLayout groupsEmptyLayout;

  @NonNull
  public final AlertPullToRefresh recyclerRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityUserGroupsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityUserGroups,
      @NonNull DisTouchLinearLayout groupsEmptyLayout,
      @NonNull AlertPullToRefresh recyclerRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityUserGroups = activityUserGroups;
    this.groupsEmptyLayout = groupsEmptyLayout;
    this.recyclerRefresh = recyclerRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the root, not the parent, is returned for bind. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.R6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      RelativeLayout activityUserGroups = (RelativeLayout) rootView;

      id = R.id.lu;
      // The view with R.id.lu must be a DisTouchLinearLayout or a subclass, or this assignment
      // throws ClassCastException.
      DisTouchLinearLayout groupsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupsEmptyLayout == null) {
        break missingId;
      }

      // R.id.Ug0 and R.id.Vg0 are the same ids the binding of R.layout.T6 uses for its refresh
      // layout and list.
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

      return new ActivityUserGroupsBinding((RelativeLayout) rootView, activityUserGroups,
          groupsEmptyLayout, recyclerRefresh, recyclerView);
    }
    // Only reached through a break, so id names the missing view; for example it is R.id.Ug0 when
    // the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
