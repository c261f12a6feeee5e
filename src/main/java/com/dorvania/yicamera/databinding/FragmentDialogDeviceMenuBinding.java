/*
 * Binds the fragment_dialog_device_menu layout, whose LinearLayout root holds the TextView redDot,
 * three RelativeLayout containers and nine more TextViews. Either inflate overload creates the
 * tree with attach disabled, optionally adds it to the parent itself, then calls bind. bind
 * resolves thirteen children by ID in a fixed order and casts the root for the one remaining
 * field. It builds the binding only when every lookup succeeds; the first failure stops the search
 * and raises an exception naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentDialogDeviceMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in rlMenuContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView redDot;

  @NonNull
  public final RelativeLayout rlCameraShare;

  @NonNull
  public final RelativeLayout rlCloudContainer;

  @NonNull
  public final RelativeLayout rlFaceContainer;

  /**
   * Holds the root view itself, not a child, so it and getRoot() are the same LinearLayout and any
   * change to one shows on the other.
   */
  @NonNull
  public final LinearLayout rlMenuContent;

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
  public final TextView tvCameraSetting;

  @NonNull
  public final TextView tvCameraShare;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCharge;

  private FragmentDialogDeviceMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView redDot, @NonNull RelativeLayout rlCameraShare,
      @NonNull RelativeLayout rlCloudContainer, @NonNull RelativeLayout rlFaceContainer,
      @NonNull LinearLayout rlMenuContent, @NonNull TextView tvCameraCloud,
      @NonNull TextView tvCameraCloudMsg2, @NonNull TextView tvCameraFace,
      @NonNull TextView tvCameraFaceMsg, @NonNull TextView tvCameraMsg,
      @NonNull TextView tvCameraSetting, @NonNull TextView tvCameraShare,
      @NonNull TextView tvCancel, @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.rlCameraShare = rlCameraShare;
    this.rlCloudContainer = rlCloudContainer;
    this.rlFaceContainer = rlFaceContainer;
    this.rlMenuContent = rlMenuContent;
    this.tvCameraCloud = tvCameraCloud;
    this.tvCameraCloudMsg2 = tvCameraCloudMsg2;
    this.tvCameraFace = tvCameraFace;
    this.tvCameraFaceMsg = tvCameraFaceMsg;
    this.tvCameraMsg = tvCameraMsg;
    this.tvCameraSetting = tvCameraSetting;
    this.tvCameraShare = tvCameraShare;
    this.tvCancel = tvCancel;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDeviceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes from the XML get no layout
    // params to land in.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDeviceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_device_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDeviceMenuBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    // id always tracks the lookup in progress, so the code after the block can name whichever view
    // broke the chain.
    missingId: {
      id = R.id.red_dot;
      TextView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rl_camera_share;
      // findChildViewById returns a generic type, so a view of another class under rl_camera_share
      // fails here with ClassCastException, not with the missing-view exception.
      RelativeLayout rlCameraShare = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraShare == null) {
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

      // Taken from the root by cast rather than lookup, between the lookups; a root of another
      // type throws ClassCastException here, after the four checks above have passed.
      LinearLayout rlMenuContent = (LinearLayout) rootView;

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

      id = R.id.tv_camera_setting;
      TextView tvCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSetting == null) {
        break missingId;
      }

      id = R.id.tv_camera_share;
      TextView tvCameraShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraShare == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      // Last of the thirteen lookups; with tv_cancel and tv_charge both absent, the search stops
      // at tv_cancel and tv_charge is never looked up.
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several neighbours share
      // the type TextView and a swap would still compile.
      return new FragmentDialogDeviceMenuBinding((LinearLayout) rootView, redDot, rlCameraShare,
          rlCloudContainer, rlFaceContainer, rlMenuContent, tvCameraCloud, tvCameraCloudMsg2,
          tvCameraFace, tvCameraFaceMsg, tvCameraMsg, tvCameraSetting, tvCameraShare, tvCancel,
          tvCharge);
    }
    // A missing tv_camera_msg, for example, gives a message whose resource name ends in
    // id/tv_camera_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
