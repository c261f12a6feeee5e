package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binding for R.layout.activity_sharing_pending_invite: the pending-invite list inside rlInvitePending.
 */
public final class ActivitySharingPendingInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView invitePendingList;

  @NonNull
  public final RelativeLayout rlInvitePending;

  private ActivitySharingPendingInviteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView invitePendingList, @NonNull RelativeLayout rlInvitePending) {
    this.rootView = rootView;
    this.invitePendingList = invitePendingList;
    this.rlInvitePending = rlInvitePending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingPendingInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingPendingInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sharing_pending_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingPendingInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invite_pending_list;
      RecyclerView invitePendingList = ViewBindings.findChildViewById(rootView, id);
      if (invitePendingList == null) {
        break missingId;
      }

      id = R.id.rl_invite_pending;
      RelativeLayout rlInvitePending = ViewBindings.findChildViewById(rootView, id);
      if (rlInvitePending == null) {
        break missingId;
      }

      return new ActivitySharingPendingInviteBinding((LinearLayout) rootView, invitePendingList, rlInvitePending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
