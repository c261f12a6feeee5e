/*
 * Connects one camera list item's layout to typed fields, so callers reach each child view without
 * repeated lookups. inflate builds the view tree from R.layout.item_camera_list and hands its root
 * to bind. bind finds each expected child by ID, wraps the two nested layouts in their own binding
 * objects, and passes everything to the private constructor. Each inflate or bind call yields a
 * new, independent object that only holds references. A layout lacking any expected ID makes bind
 * throw instead of returning a partly filled binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Fields are final and set once in the constructor, so a binding always points at the same view
 * tree it was built from. Changing the layout means changing fields, constructor and bind
 * together.
 */
public final class ItemCameraListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout alarmTriggered;

  /**
   * Holds a nested binding object, not a view; the header's own views are reached through that
   * object's fields.
   */
  @NonNull
  public final LayoutBabyHeaderBinding babyHeader;

  @NonNull
  public final RelativeLayout cameraArmDisarm;

  @NonNull
  public final RelativeLayout cameraArmDisarmLabel;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View cameraMask;

  @NonNull
  public final RelativeLayout cameraView;

  @NonNull
  public final FrameLayout flDataLeft;

  @NonNull
  public final ImageView imgIncomplete;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCameraArmDisarmStatus;

  @NonNull
  public final ImageView ivCameraPic;

  @NonNull
  public final ImageView ivCameraState;

  @NonNull
  public final ImageView ivPlayLive;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ImageView proSecurityBadge;

  /**
   * Note the type: this field is a TextView, not an image, so it can carry text such as a count.
   */
  @NonNull
  public final TextView redDot;

  @NonNull
  public final RelativeLayout rlCloudContainer;

  @NonNull
  public final RelativeLayout rlFaceContainer;

  /**
   * Despite the rl prefix this is a nested binding object, not a RelativeLayout; its views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutMultipleSharingBinding rlMultipleSharing;

  @NonNull
  public final RelativeLayout rlOtherLayout;

  @NonNull
  public final FrameLayout spPlayer;

  /**
   * Note the type: this field is an ImageView, so it shows a drawable rather than text.
   */
  @NonNull
  public final ImageView text4g;

  @NonNull
  public final TextView tvCameraArmDisarmStatus;

  @NonNull
  public final TextView tvCameraCloud;

  @NonNull
  public final TextView tvCameraCloudMsg2;

  @NonNull
  public final TextView tvCameraFace;

  @NonNull
  public final TextView tvCameraFaceMsg;

  @NonNull
  public final TextView tvCameraMsg;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraSetting;

  @NonNull
  public final TextView tvCameraSharedName;

  @NonNull
  public final TextView tvCameraStatusOffline;

  @NonNull
  public final TextView tvCameraTimeLapse;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvFallBadge;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final RelativeLayout viewOffline;

  /**
   * Private, so bind is the only way in; bind calls it only after every lookup has returned a
   * view, which is what lets every field be marked NonNull.
   */
  private ItemCameraListBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout alarmTriggered, @NonNull LayoutBabyHeaderBinding babyHeader,
      @NonNull RelativeLayout cameraArmDisarm, @NonNull RelativeLayout cameraArmDisarmLabel,
      @NonNull View cameraMask, @NonNull RelativeLayout cameraView, @NonNull FrameLayout flDataLeft,
      @NonNull ImageView imgIncomplete, @NonNull ImageView ivCall,
      @NonNull ImageView ivCameraArmDisarmStatus, @NonNull ImageView ivCameraPic,
      @NonNull ImageView ivCameraState, @NonNull ImageView ivPlayLive, @NonNull ImageView ivShare,
      @NonNull LinearLayout llShare, @NonNull ImageView proSecurityBadge, @NonNull TextView redDot,
      @NonNull RelativeLayout rlCloudContainer, @NonNull RelativeLayout rlFaceContainer,
      @NonNull LayoutMultipleSharingBinding rlMultipleSharing,
      @NonNull RelativeLayout rlOtherLayout, @NonNull FrameLayout spPlayer,
      @NonNull ImageView text4g, @NonNull TextView tvCameraArmDisarmStatus,
      @NonNull TextView tvCameraCloud, @NonNull TextView tvCameraCloudMsg2,
      @NonNull TextView tvCameraFace, @NonNull TextView tvCameraFaceMsg,
      @NonNull TextView tvCameraMsg, @NonNull TextView tvCameraName,
      @NonNull TextView tvCameraSetting, @NonNull TextView tvCameraSharedName,
      @NonNull TextView tvCameraStatusOffline, @NonNull TextView tvCameraTimeLapse,
      @NonNull TextView tvCharge, @NonNull TextView tvCustomer, @NonNull TextView tvFallBadge,
      @NonNull TextView tvShare, @NonNull RelativeLayout viewOffline) {
    // A plain one-to-one copy; the parameter order must match the argument order in bind, since
    // many parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.alarmTriggered = alarmTriggered;
    this.babyHeader = babyHeader;
    this.cameraArmDisarm = cameraArmDisarm;
    this.cameraArmDisarmLabel = cameraArmDisarmLabel;
    this.cameraMask = cameraMask;
    this.cameraView = cameraView;
    this.flDataLeft = flDataLeft;
    this.imgIncomplete = imgIncomplete;
    this.ivCall = ivCall;
    this.ivCameraArmDisarmStatus = ivCameraArmDisarmStatus;
    this.ivCameraPic = ivCameraPic;
    this.ivCameraState = ivCameraState;
    this.ivPlayLive = ivPlayLive;
    this.ivShare = ivShare;
    this.llShare = llShare;
    this.proSecurityBadge = proSecurityBadge;
    this.redDot = redDot;
    this.rlCloudContainer = rlCloudContainer;
    this.rlFaceContainer = rlFaceContainer;
    this.rlMultipleSharing = rlMultipleSharing;
    this.rlOtherLayout = rlOtherLayout;
    this.spPlayer = spPlayer;
    this.text4g = text4g;
    this.tvCameraArmDisarmStatus = tvCameraArmDisarmStatus;
    this.tvCameraCloud = tvCameraCloud;
    this.tvCameraCloudMsg2 = tvCameraCloudMsg2;
    this.tvCameraFace = tvCameraFace;
    this.tvCameraFaceMsg = tvCameraFaceMsg;
    this.tvCameraMsg = tvCameraMsg;
    this.tvCameraName = tvCameraName;
    this.tvCameraSetting = tvCameraSetting;
    this.tvCameraSharedName = tvCameraSharedName;
    this.tvCameraStatusOffline = tvCameraStatusOffline;
    this.tvCameraTimeLapse = tvCameraTimeLapse;
    this.tvCharge = tvCharge;
    this.tvCustomer = tvCustomer;
    this.tvFallBadge = tvFallBadge;
    this.tvShare = tvShare;
    this.viewOffline = viewOffline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the view that was passed to bind, cast to CardView there.
    return rootView;
  }

  @NonNull
  public static ItemCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout parameters from any container. Its
    // own width and height attributes from the layout then have nothing to apply to, so callers
    // adding it to a container should prefer the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false while still passing parent, so layout parameters
    // come from the parent. If it attached here, LayoutInflater would return the parent instead of
    // the item root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_camera_list, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a CardView holding every ID looked up below; otherwise the cast in the final
   * return throws ClassCastException. The lookups run in a fixed order and stop at the first
   * absent ID.
   */
  @NonNull
  public static ItemCameraListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labeled block lets each failed check jump straight past the return to the error code,
    // with id still holding the ID that was not found. Example: if alarm_triggered is found but
    // baby_header is not, the break happens with id equal to R.id.baby_header, and the message
    // names that ID.
    missingId: {
      id = R.id.alarm_triggered;
      // findChildViewById is generic, so the assignment casts to the declared type. A view with
      // this ID but a different class in the layout throws ClassCastException here, not the
      // missing-view error.
      RelativeLayout alarmTriggered = ViewBindings.findChildViewById(rootView, id);
      if (alarmTriggered == null) {
        break missingId;
      }

      id = R.id.baby_header;
      // Fetched as a plain View, because it is only handed to the nested binding's bind and never
      // stored directly.
      View babyHeader = ViewBindings.findChildViewById(rootView, id);
      if (babyHeader == null) {
        break missingId;
      }
      // Wrapped at once, so the field receives the header's binding object rather than the raw
      // view.
      LayoutBabyHeaderBinding babyHeaderBinding = LayoutBabyHeaderBinding.bind(babyHeader);

      id = R.id.camera_arm_disarm;
      RelativeLayout cameraArmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (cameraArmDisarm == null) {
        break missingId;
      }

      id = R.id.camera_arm_disarm_label;
      RelativeLayout cameraArmDisarmLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraArmDisarmLabel == null) {
        break missingId;
      }

      id = R.id.camera_mask;
      // Stays a plain View, matching the field type, so any view class with this ID is accepted.
      View cameraMask = ViewBindings.findChildViewById(rootView, id);
      if (cameraMask == null) {
        break missingId;
      }

      id = R.id.camera_view;
      RelativeLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.fl_data_left;
      FrameLayout flDataLeft = ViewBindings.findChildViewById(rootView, id);
      if (flDataLeft == null) {
        break missingId;
      }

      id = R.id.img_incomplete;
      ImageView imgIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (imgIncomplete == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_camera_arm_disarm_status;
      ImageView ivCameraArmDisarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraArmDisarmStatus == null) {
        break missingId;
      }

      id = R.id.iv_camera_pic;
      ImageView ivCameraPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPic == null) {
        break missingId;
      }

      id = R.id.iv_camera_state;
      ImageView ivCameraState = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraState == null) {
        break missingId;
      }

      id = R.id.iv_play_live;
      ImageView ivPlayLive = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLive == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.pro_security_badge;
      ImageView proSecurityBadge = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityBadge == null) {
        break missingId;
      }

      id = R.id.red_dot;
      TextView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rl_cloud_container;
      RelativeLayout rlCloudContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudContainer == null) {
        break missingId;
      }

      id = R.id.rl_face_container;
      RelativeLayout rlFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceContainer == null) {
        break missingId;
      }

      id = R.id.rl_multiple_sharing;
      // Fetched as a plain View like the header above, because it too is handed to a nested
      // binding.
      View rlMultipleSharing = ViewBindings.findChildViewById(rootView, id);
      if (rlMultipleSharing == null) {
        break missingId;
      }
      // Wrapped at once, so the field holds the sharing layout's binding object rather than the
      // view found here.
      LayoutMultipleSharingBinding rlMultipleSharingBinding = LayoutMultipleSharingBinding.bind(rlMultipleSharing);

      id = R.id.rl_other_layout;
      RelativeLayout rlOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherLayout == null) {
        break missingId;
      }

      id = R.id.sp_player;
      FrameLayout spPlayer = ViewBindings.findChildViewById(rootView, id);
      if (spPlayer == null) {
        break missingId;
      }

      id = R.id.text_4g;
      ImageView text4g = ViewBindings.findChildViewById(rootView, id);
      if (text4g == null) {
        break missingId;
      }

      id = R.id.tv_camera_arm_disarm_status;
      TextView tvCameraArmDisarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraArmDisarmStatus == null) {
        break missingId;
      }

      id = R.id.tv_camera_cloud;
      TextView tvCameraCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCloud == null) {
        break missingId;
      }

      id = R.id.tv_camera_cloud_msg2;
      TextView tvCameraCloudMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCloudMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_camera_face;
      TextView tvCameraFace = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraFace == null) {
        break missingId;
      }

      id = R.id.tv_camera_face_msg;
      TextView tvCameraFaceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraFaceMsg == null) {
        break missingId;
      }

      id = R.id.tv_camera_msg;
      TextView tvCameraMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraMsg == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_camera_setting;
      TextView tvCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSetting == null) {
        break missingId;
      }

      id = R.id.tv_camera_shared_name;
      TextView tvCameraSharedName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSharedName == null) {
        break missingId;
      }

      id = R.id.tv_camera_status_offline;
      TextView tvCameraStatusOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatusOffline == null) {
        break missingId;
      }

      id = R.id.tv_camera_time_lapse;
      TextView tvCameraTimeLapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTimeLapse == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_fall_badge;
      TextView tvFallBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvFallBadge == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_offline;
      RelativeLayout viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }

      // Reached only when no check broke out of the block, so every argument is non-null. The root
      // cast to CardView happens last, after all child lookups.
      return new ItemCameraListBinding((CardView) rootView, alarmTriggered, babyHeaderBinding,
          cameraArmDisarm, cameraArmDisarmLabel, cameraMask, cameraView, flDataLeft, imgIncomplete,
          ivCall, ivCameraArmDisarmStatus, ivCameraPic, ivCameraState, ivPlayLive, ivShare,
          llShare, proSecurityBadge, redDot, rlCloudContainer, rlFaceContainer, rlMultipleSharingBinding, rlOtherLayout,
          spPlayer, text4g, tvCameraArmDisarmStatus, tvCameraCloud, tvCameraCloudMsg2, tvCameraFace,
          tvCameraFaceMsg, tvCameraMsg, tvCameraName, tvCameraSetting, tvCameraSharedName,
          tvCameraStatusOffline, tvCameraTimeLapse, tvCharge, tvCustomer, tvFallBadge, tvShare,
          viewOffline);
    }
    // Turns the numeric ID into its resource name so the message is readable. If view_offline were
    // the one absent, the text would end with that entry's full resource name instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is always signalled by this exception, so callers never receive a null or partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
