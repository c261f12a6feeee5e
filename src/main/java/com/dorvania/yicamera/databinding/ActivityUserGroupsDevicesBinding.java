/*
 * Binds R.layout.W6, a RelativeLayout root holding a LinearLayout, a RecyclerView, an
 * AlertPullToRefresh and two TextViews, to public final fields. Both inflate overloads end in
 * bind, which looks up the five children in order and returns the binding only if all exist. The
 * first absent one ends the call with a NullPointerException that names its id. getRoot returns
 * the root for the caller to attach or show.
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

public final class ActivityUserGroupsDevicesBinding implements ViewBinding {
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

  /**
   * Private: only bind builds a binding, after all five lookups succeed, so none of the fields is
   * null.
   */
  private ActivityUserGroupsDevicesBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupsDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupsDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the result the new root. Attaching is done below by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.W6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupsDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.sV;
      LinearLayout llMasterEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llMasterEmpty == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.bh0 together with R.id.Vg0 is the same id pair the binding of R.layout.Q6 uses for
      // its refresh layout and list.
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

      // tvMemberEmpty is checked last, so it is reported only when the other four were found.
      id = R.id.RT0;
      TextView tvMemberEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberEmpty == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityUserGroupsDevicesBinding((RelativeLayout) rootView, llMasterEmpty,
          recyclerView, refreshLayout, tvAssociate, tvMemberEmpty);
    }
    // Converts the id of the failed lookup into its resource name for the message; for example it
    // gives the name of R.id.vL0 when tvAssociate is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
