/*
 * Binds the views of one layout so callers can reach them as typed fields instead of repeated id
 * lookups. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * finds each required child by id beneath that root and passes them all to the private
 * constructor. A ScrollView root and all sixteen child views must be present, so a caller gets
 * either a fully populated binding or an exception. Fields are final and are set once.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;
import com.dorvania.yicamera.view.LabelLayout;

/**
 * Instances exist only through bind, so every public field has passed a null check and refers to a
 * view inside the tree held by rootView.
 */
public final class ActivityDeviceShareDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout activityDeviceShareDetail;

  @NonNull
  public final Button btnDeviceShareCancel;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageButton ibDeviceShareRemark;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final LabelLayout llPermissionControl;

  @NonNull
  public final LinearLayout llPermissionItem;

  @NonNull
  public final LabelLayout llPermissionReceiveMessage;

  @NonNull
  public final LabelLayout llPermissionVideo;

  @NonNull
  public final LabelLayout llVoice;

  @NonNull
  public final LabelLayout llYunTai;

  @NonNull
  public final RecyclerView rvPermissionSelect;

  @NonNull
  public final TextView tvAccessCount;

  @NonNull
  public final TextView tvLastAccessTime;

  @NonNull
  public final TextView tvPermissionNote;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private so that bind is the only way in; it stores references without checking them, relying
   * on bind having found each one.
   */
  private ActivityDeviceShareDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activityDeviceShareDetail, @NonNull Button btnDeviceShareCancel,
      @NonNull EditText etNickname, @NonNull ImageButton ibDeviceShareRemark,
      @NonNull CircularImageView ivAvatar, @NonNull LabelLayout llPermissionControl,
      @NonNull LinearLayout llPermissionItem, @NonNull LabelLayout llPermissionReceiveMessage,
      @NonNull LabelLayout llPermissionVideo, @NonNull LabelLayout llVoice,
      @NonNull LabelLayout llYunTai, @NonNull RecyclerView rvPermissionSelect,
      @NonNull TextView tvAccessCount, @NonNull TextView tvLastAccessTime,
      @NonNull TextView tvPermissionNote, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.activityDeviceShareDetail = activityDeviceShareDetail;
    this.btnDeviceShareCancel = btnDeviceShareCancel;
    this.etNickname = etNickname;
    this.ibDeviceShareRemark = ibDeviceShareRemark;
    this.ivAvatar = ivAvatar;
    this.llPermissionControl = llPermissionControl;
    this.llPermissionItem = llPermissionItem;
    this.llPermissionReceiveMessage = llPermissionReceiveMessage;
    this.llPermissionVideo = llPermissionVideo;
    this.llVoice = llVoice;
    this.llYunTai = llYunTai;
    this.rvPermissionSelect = rvPermissionSelect;
    this.tvAccessCount = tvAccessCount;
    this.tvLastAccessTime = tvLastAccessTime;
    this.tvPermissionNote = tvPermissionNote;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to create layout params, so the XML
    // layout attributes of the root are not applied; use the three-argument form when the
    // destination ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent supply layout params, yet returns the
    // layout's own root rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.c3, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must be non-null in that case or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareDetailBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so at a break it holds the id that just came back
    // null.
    int id;
    // Lookups run top to bottom and leave the block at the first null, so only the earliest
    // missing view in this order is reported even if later ones are also absent.
    missingId: {
      id = R.id.Y0;
      // findChildViewById searches beneath rootView, so a view carrying this id must be a
      // descendant, not the root itself.
      LinearLayout activityDeviceShareDetail = ViewBindings.findChildViewById(rootView, id);
      if (activityDeviceShareDetail == null) {
        break missingId;
      }

      id = R.id.E8;
      Button btnDeviceShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceShareCancel == null) {
        break missingId;
      }

      id = R.id.Km;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.mw;
      ImageButton ibDeviceShareRemark = ViewBindings.findChildViewById(rootView, id);
      if (ibDeviceShareRemark == null) {
        break missingId;
      }

      id = R.id.OD;
      CircularImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.PW;
      LabelLayout llPermissionControl = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionControl == null) {
        break missingId;
      }

      id = R.id.QW;
      LinearLayout llPermissionItem = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionItem == null) {
        break missingId;
      }

      id = R.id.TW;
      LabelLayout llPermissionReceiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionReceiveMessage == null) {
        break missingId;
      }

      id = R.id.UW;
      LabelLayout llPermissionVideo = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionVideo == null) {
        break missingId;
      }

      id = R.id.p00;
      LabelLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.K00;
      LabelLayout llYunTai = ViewBindings.findChildViewById(rootView, id);
      if (llYunTai == null) {
        break missingId;
      }

      id = R.id.Cn0;
      RecyclerView rvPermissionSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissionSelect == null) {
        break missingId;
      }

      id = R.id.dK0;
      TextView tvAccessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessCount == null) {
        break missingId;
      }

      id = R.id.YS0;
      TextView tvLastAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAccessTime == null) {
        break missingId;
      }

      id = R.id.OV0;
      TextView tvPermissionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNote == null) {
        break missingId;
      }

      id = R.id.h21;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast runs only after all sixteen children are found; a layout whose root is not a
      // ScrollView fails here with ClassCastException rather than with the missing-view message.
      return new ActivityDeviceShareDetailBinding((ScrollView) rootView, activityDeviceShareDetail,
          btnDeviceShareCancel, etNickname, ibDeviceShareRemark, ivAvatar, llPermissionControl,
          llPermissionItem, llPermissionReceiveMessage, llPermissionVideo, llVoice, llYunTai,
          rvPermissionSelect, tvAccessCount, tvLastAccessTime, tvPermissionNote, tvUserId);
    }
    // Example: if the EditText lookup returned null, id is R.id.Km at this point, and the message
    // ends with that id's full resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
