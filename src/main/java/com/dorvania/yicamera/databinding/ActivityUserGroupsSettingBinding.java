/*
 * Binds a settings layout with a RelativeLayout root: a remove button and its container, eight
 * LabelLayout rows for group and nickname entries, and a refresh view. Both inflate methods lead
 * into bind, which fetches all eleven children by id in field order and hands them to the private
 * constructor, so every public field is filled and final. The lookup stops at the first absent id,
 * and bind throws a NullPointerException carrying that id's resource name. The remove button and
 * its container use the same ids as in the selected-devices binding in this package.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.RefreshLayout;

public final class ActivityUserGroupsSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRemove;

  /**
   * Each of the eight LabelLayout fields is found by its own id. If the view under any of those
   * ids is not a LabelLayout, its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LabelLayout llGroupAuth;

  @NonNull
  public final LabelLayout llGroupBusinessName;

  @NonNull
  public final LabelLayout llGroupDeviceManage;

  @NonNull
  public final LabelLayout llGroupJoinRequest;

  @NonNull
  public final LabelLayout llGroupMember;

  @NonNull
  public final LabelLayout llGroupName;

  @NonNull
  public final LabelLayout llGroupTransfer;

  @NonNull
  public final LabelLayout llNickname;

  @NonNull
  public final LinearLayout llRemove;

  /**
   * Typed as RefreshLayout, while the same id is bound as AlertPullToRefresh in the
   * devices-manager binding. Each binding casts to its own type, so in this layout the view under
   * this id must be a RefreshLayout.
   */
  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Receives its views only from bind, in the order they were looked up.
   */
  private ActivityUserGroupsSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRemove, @NonNull LabelLayout llGroupAuth,
      @NonNull LabelLayout llGroupBusinessName, @NonNull LabelLayout llGroupDeviceManage,
      @NonNull LabelLayout llGroupJoinRequest, @NonNull LabelLayout llGroupMember,
      @NonNull LabelLayout llGroupName, @NonNull LabelLayout llGroupTransfer,
      @NonNull LabelLayout llNickname, @NonNull LinearLayout llRemove,
      @NonNull RefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.llGroupAuth = llGroupAuth;
    this.llGroupBusinessName = llGroupBusinessName;
    this.llGroupDeviceManage = llGroupDeviceManage;
    this.llGroupJoinRequest = llGroupJoinRequest;
    this.llGroupMember = llGroupMember;
    this.llGroupName = llGroupName;
    this.llGroupTransfer = llGroupTransfer;
    this.llNickname = llNickname;
    this.llRemove = llRemove;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand instead, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.Z6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupsSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below, with id still
    // set to the failing lookup.
    missingId: {
      // Lookups run in field order. For a layout missing both the button and the nickname row,
      // only the button's id is reported, because the first break ends the search.
      id = R.id.w9;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.lU;
      LabelLayout llGroupAuth = ViewBindings.findChildViewById(rootView, id);
      if (llGroupAuth == null) {
        break missingId;
      }

      id = R.id.mU;
      LabelLayout llGroupBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupBusinessName == null) {
        break missingId;
      }

      id = R.id.nU;
      LabelLayout llGroupDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (llGroupDeviceManage == null) {
        break missingId;
      }

      id = R.id.oU;
      LabelLayout llGroupJoinRequest = ViewBindings.findChildViewById(rootView, id);
      if (llGroupJoinRequest == null) {
        break missingId;
      }

      id = R.id.pU;
      LabelLayout llGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMember == null) {
        break missingId;
      }

      id = R.id.qU;
      LabelLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.rU;
      LabelLayout llGroupTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTransfer == null) {
        break missingId;
      }

      id = R.id.TV;
      LabelLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.EX;
      LinearLayout llRemove = ViewBindings.findChildViewById(rootView, id);
      if (llRemove == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, only the root cast can still fail.
      id = R.id.bh0;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityUserGroupsSettingBinding((RelativeLayout) rootView, btnRemove,
          llGroupAuth, llGroupBusinessName, llGroupDeviceManage, llGroupJoinRequest, llGroupMember,
          llGroupName, llGroupTransfer, llNickname, llRemove, refreshLayout);
    }
    // The message names the resource id that failed, not the Java field it was meant to fill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
