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

/**
 * Binding for R.layout.activity_sharing_invite: the invite texts, the invited-camera list inside rlInviteCameraList, and the accept and decline buttons under the ids SharingInviteActivity's onClick compares.
 */
public final class ActivitySharingInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptInviteBtn;

  @NonNull
  public final TextView declineInviteBtn;

  @NonNull
  public final RecyclerView inviteCameraList;

  @NonNull
  public final RelativeLayout rlInviteCameraList;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteCamera;

  private ActivitySharingInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView acceptInviteBtn, @NonNull TextView declineInviteBtn, @NonNull RecyclerView inviteCameraList, @NonNull RelativeLayout rlInviteCameraList, @NonNull TextView tvInvite, @NonNull TextView tvInviteCamera) {
    this.rootView = rootView;
    this.acceptInviteBtn = acceptInviteBtn;
    this.declineInviteBtn = declineInviteBtn;
    this.inviteCameraList = inviteCameraList;
    this.rlInviteCameraList = rlInviteCameraList;
    this.tvInvite = tvInvite;
    this.tvInviteCamera = tvInviteCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sharing_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptInviteBtn;
      TextView acceptInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptInviteBtn == null) {
        break missingId;
      }

      id = R.id.declineInviteBtn;
      TextView declineInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineInviteBtn == null) {
        break missingId;
      }

      id = R.id.inviteCameraList;
      RecyclerView inviteCameraList = ViewBindings.findChildViewById(rootView, id);
      if (inviteCameraList == null) {
        break missingId;
      }

      id = R.id.rlInviteCameraList;
      RelativeLayout rlInviteCameraList = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteCameraList == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvInviteCamera;
      TextView tvInviteCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCamera == null) {
        break missingId;
      }

      return new ActivitySharingInviteBinding((LinearLayout) rootView, acceptInviteBtn, declineInviteBtn, inviteCameraList, rlInviteCameraList, tvInvite, tvInviteCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
