/*
 * Holds typed references to the views of one inflated layout: a RelativeLayout root, an
 * empty-state container, a RecyclerView, a pull-to-refresh view and two text views. Either inflate
 * method builds the view tree and passes it to bind. bind looks up each required child by id and
 * hands them all to the private constructor, so every public field is set once and is never null.
 * If any of the five ids is missing from the layout, bind throws rather than returning a partial
 * binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlertPullToRefresh;

public final class ActivityUserGroupsDevicesManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMasterEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlertPullToRefresh refreshLayout;

  @NonNull
  public final TextView tvAssociate;

  @NonNull
  public final TextView tvMemberEmpty;

  private ActivityUserGroupsDevicesManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMasterEmpty, @NonNull RecyclerView recyclerView,
      @NonNull AlertPullToRefresh refreshLayout, @NonNull TextView tvAssociate,
      @NonNull TextView tvMemberEmpty) {
    this.rootView = rootView;
    this.llMasterEmpty = llMasterEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAssociate = tvAssociate;
    this.tvMemberEmpty = tvMemberEmpty;
  }

  /**
   * Narrows the View declared by ViewBinding to RelativeLayout, so callers get the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupsDevicesManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupsDevicesManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // params can be built for it, and attaching is done by hand below. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.X6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupsDevicesManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sV;
      // findChildViewById searches only below rootView, so the root's own id never matches here.
      // The result is cast to the local's type on assignment, so a view of another type under this
      // id raises ClassCastException.
      LinearLayout llMasterEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llMasterEmpty == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bh0;
      AlertPullToRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vL0;
      TextView tvAssociate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociate == null) {
        break missingId;
      }

      id = R.id.RT0;
      TextView tvMemberEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberEmpty == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a RelativeLayout or this
      // cast throws.
      return new ActivityUserGroupsDevicesManagerBinding((RelativeLayout) rootView, llMasterEmpty,
          recyclerView, refreshLayout, tvAssociate, tvMemberEmpty);
    }
    // id holds whichever lookup failed first. For example, if the container was found but the list
    // is absent, id is the list's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
