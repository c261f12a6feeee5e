/*
 * Binds the dialog_permission_dialog layout to typed references for its LinearLayout root and
 * eleven child views, including a Button, a RecyclerView and five LabelLayout instances. inflate
 * creates the tree and hands its root to bind, which resolves the eleven IDs in a fixed order. The
 * binding is built only when all of them are found. Because the fields are final and public,
 * callers read views straight from the binding for as long as that view tree lives.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class DialogPermissionDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; like llPermissionItem it is a LinearLayout, but it comes from the
   * argument of bind rather than from an ID lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeviceShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUser;

  /**
   * LabelLayout comes from com.dorvania.yicamera.view; bind casts the view found under each of the
   * five IDs typed this way to it, so the layout must use that class there.
   */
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

  /**
   * Only the RecyclerView reference is stored; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPermissionSelect;

  @NonNull
  public final TextView tvPermissionNote;

  private DialogPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeviceShare, @NonNull ImageView ivClose, @NonNull ImageView ivUser,
      @NonNull LabelLayout llPermissionControl, @NonNull LinearLayout llPermissionItem,
      @NonNull LabelLayout llPermissionReceiveMessage, @NonNull LabelLayout llPermissionVideo,
      @NonNull LabelLayout llVoice, @NonNull LabelLayout llYunTai,
      @NonNull RecyclerView rvPermissionSelect, @NonNull TextView tvPermissionNote) {
    this.rootView = rootView;
    this.btnDeviceShare = btnDeviceShare;
    this.ivClose = ivClose;
    this.ivUser = ivUser;
    this.llPermissionControl = llPermissionControl;
    this.llPermissionItem = llPermissionItem;
    this.llPermissionReceiveMessage = llPermissionReceiveMessage;
    this.llPermissionVideo = llPermissionVideo;
    this.llVoice = llVoice;
    this.llYunTai = llYunTai;
    this.rvPermissionSelect = rvPermissionSelect;
    this.tvPermissionNote = tvPermissionNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is created with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated LinearLayout rather than parent,
    // which the cast in bind relies on.
    View root = inflater.inflate(R.layout.dialog_permission_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Eleven lookups follow in this order; with ll_voice and tv_permission_note both absent,
      // ll_voice is the ID reported.
      id = R.id.btn_device_share;
      Button btnDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_permission_control;
      LabelLayout llPermissionControl = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionControl == null) {
        break missingId;
      }

      id = R.id.ll_permission_item;
      LinearLayout llPermissionItem = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionItem == null) {
        break missingId;
      }

      id = R.id.ll_permission_receive_message;
      LabelLayout llPermissionReceiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionReceiveMessage == null) {
        break missingId;
      }

      id = R.id.ll_permission_video;
      LabelLayout llPermissionVideo = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionVideo == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LabelLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.ll_yun_tai;
      LabelLayout llYunTai = ViewBindings.findChildViewById(rootView, id);
      if (llYunTai == null) {
        break missingId;
      }

      id = R.id.rv_permission_select;
      RecyclerView rvPermissionSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissionSelect == null) {
        break missingId;
      }

      id = R.id.tv_permission_note;
      TextView tvPermissionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNote == null) {
        break missingId;
      }

      // Runs only after all eleven views were found, and casts the root, which must be a
      // LinearLayout in the layout file.
      return new DialogPermissionDialogBinding((LinearLayout) rootView, btnDeviceShare, ivClose,
          ivUser, llPermissionControl, llPermissionItem, llPermissionReceiveMessage,
          llPermissionVideo, llVoice, llYunTai, rvPermissionSelect, tvPermissionNote);
    }
    // getResourceName maps the stored ID to a name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
