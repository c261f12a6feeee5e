/*
 * Binds the activity_camera_call layout: twenty-six required children, plus the ConstraintLayout
 * root, become final public fields. inflate creates the tree detached from any parent, optionally
 * adds it, and always finishes in bind. bind looks up each child by id in a fixed order, stops at
 * the first one it cannot find, and throws with that id's resource name. Only when every lookup
 * succeeds does it call the private constructor, so a constructed instance never holds a missing
 * view.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.devicefunction.directionctrl.DirectionCtrlView;
import com.syvolin.zendevo.R;
import com.syvolin.yiplayer.view.SimplePlayerView;

public final class ActivityCameraCallBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it already typed as ConstraintLayout,
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * callLayout and screenLayout are nested ConstraintLayouts found by id below the root, separate
   * fields from rootView.
   */
  @NonNull
  public final ConstraintLayout callLayout;

  @NonNull
  public final CardView cardview;

  /**
   * The lookup in bind assigns straight to this type, so the element with id dirction_ctrl_view
   * must be a DirectionCtrlView or a subclass.
   */
  @NonNull
  public final DirectionCtrlView dirctionCtrlView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivHandover;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSnap;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTerminate;

  @NonNull
  public final ImageView ivVolumn;

  @NonNull
  public final SimplePlayerView playerView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ConstraintLayout screenLayout;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCameraClose;

  @NonNull
  public final TextView tvCameraResolution;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSpeak;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Unlike the other tv fields this is a FrameLayout, so the tv_tip element must be a FrameLayout
   * or subclass or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout tvTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Most parameters share a type, so argument order must match the call in bind exactly; a swapped
   * pair of TextViews would still compile and bind the wrong views.
   */
  private ActivityCameraCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callLayout, @NonNull CardView cardview,
      @NonNull DirectionCtrlView dirctionCtrlView, @NonNull ImageView ivAnswer,
      @NonNull ImageView ivCancel, @NonNull ImageView ivHandover, @NonNull ImageView ivRecord,
      @NonNull ImageView ivSnap, @NonNull ImageView ivSwitch, @NonNull ImageView ivTerminate,
      @NonNull ImageView ivVolumn, @NonNull SimplePlayerView playerView,
      @NonNull PreviewView previewView, @NonNull ConstraintLayout screenLayout,
      @NonNull TextView tvCamera, @NonNull TextView tvCameraClose,
      @NonNull TextView tvCameraResolution, @NonNull TextView tvDeviceName, @NonNull TextView tvMic,
      @NonNull TextView tvPermission, @NonNull TextView tvRecordTime, @NonNull TextView tvSpeak,
      @NonNull TextView tvSpeed, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull FrameLayout tvTip) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.cardview = cardview;
    this.dirctionCtrlView = dirctionCtrlView;
    this.ivAnswer = ivAnswer;
    this.ivCancel = ivCancel;
    this.ivHandover = ivHandover;
    this.ivRecord = ivRecord;
    this.ivSnap = ivSnap;
    this.ivSwitch = ivSwitch;
    this.ivTerminate = ivTerminate;
    this.ivVolumn = ivVolumn;
    this.playerView = playerView;
    this.previewView = previewView;
    this.screenLayout = screenLayout;
    this.tvCamera = tvCamera;
    this.tvCameraClose = tvCameraClose;
    this.tvCameraResolution = tvCameraResolution;
    this.tvDeviceName = tvDeviceName;
    this.tvMic = tvMic;
    this.tvPermission = tvPermission;
    this.tvRecordTime = tvRecordTime;
    this.tvSpeak = tvSpeak;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets only the layout params its own XML allows and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityCameraCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's own root, which bind expects; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_camera_call, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // Lookups run in field order and stop at the first null: break leaves this block, skips the
    // constructor, and falls through to the throw with id naming that view. For example, if
    // iv_snap and tv_mic were both absent, the message names only iv_snap, and tv_mic would
    // surface only after iv_snap is restored.
    missingId: {
      id = R.id.call_layout;
      // Each typed assignment casts the found View, so an id present under the wrong class throws
      // ClassCastException instead of taking the missing-view path.
      ConstraintLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.dirction_ctrl_view;
      DirectionCtrlView dirctionCtrlView = ViewBindings.findChildViewById(rootView, id);
      if (dirctionCtrlView == null) {
        break missingId;
      }

      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_handover;
      ImageView ivHandover = ViewBindings.findChildViewById(rootView, id);
      if (ivHandover == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_snap;
      ImageView ivSnap = ViewBindings.findChildViewById(rootView, id);
      if (ivSnap == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_terminate;
      ImageView ivTerminate = ViewBindings.findChildViewById(rootView, id);
      if (ivTerminate == null) {
        break missingId;
      }

      id = R.id.iv_volumn;
      ImageView ivVolumn = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumn == null) {
        break missingId;
      }

      id = R.id.player_view;
      SimplePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // PreviewView is the CameraX preview widget; here it is only located, with no camera or use
      // case attached.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.screen_layout;
      ConstraintLayout screenLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenLayout == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_camera_close;
      TextView tvCameraClose = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraClose == null) {
        break missingId;
      }

      id = R.id.tv_camera_resolution;
      TextView tvCameraResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraResolution == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      FrameLayout tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; since all children were found before this
      // cast, a wrong root type fails only at this last step.
      return new ActivityCameraCallBinding((ConstraintLayout) rootView, callLayout, cardview,
          dirctionCtrlView, ivAnswer, ivCancel, ivHandover, ivRecord, ivSnap, ivSwitch, ivTerminate,
          ivVolumn, playerView, previewView, screenLayout, tvCamera, tvCameraClose,
          tvCameraResolution, tvDeviceName, tvMic, tvPermission, tvRecordTime, tvSpeak, tvSpeed,
          tvStatus, tvTime, tvTip);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
