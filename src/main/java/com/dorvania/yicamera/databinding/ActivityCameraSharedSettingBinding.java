/*
 * Inflates or wraps a ScrollView-rooted layout and holds eighteen of its views as final fields:
 * buttons, images, text views, a progress bar, plain layouts and three of the app's own
 * LabelLayout views. bind looks the eighteen views up one by one in the same order as the fields
 * and the constructor parameters, then builds the binding in one call. The instance therefore
 * exists only if all eighteen views were found. inflate only creates the view tree and hands it to
 * bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraSharedSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCameraRemove;

  @NonNull
  public final FrameLayout flPower;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCharge;

  /**
   * These LabelLayout fields use the app's own view class; findChildViewById casts to the assigned
   * type, so a view with this id but another class fails with ClassCastException in bind.
   */
  @NonNull
  public final LabelLayout llAlarmSetting;

  @NonNull
  public final LabelLayout llCameraSetting;

  @NonNull
  public final LinearLayout llCameraSettingName;

  @NonNull
  public final LinearLayout llValueLayout;

  @NonNull
  public final TextView mCameraSettingName;

  @NonNull
  public final ImageView mIVEditCameraName;

  @NonNull
  public final LabelLayout myCloud;

  @NonNull
  public final ProgressBar powerProgress;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvCameraDIDCopy;

  @NonNull
  public final TextView tvCopySucTips;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvUID;

  @NonNull
  public final TextView tvValueAddedService;

  /**
   * Private so that only bind can create instances; the parameter order must match the argument
   * order used at the end of bind.
   */
  private ActivityCameraSharedSettingBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCameraRemove, @NonNull FrameLayout flPower, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCharge, @NonNull LabelLayout llAlarmSetting,
      @NonNull LabelLayout llCameraSetting, @NonNull LinearLayout llCameraSettingName,
      @NonNull LinearLayout llValueLayout, @NonNull TextView mCameraSettingName,
      @NonNull ImageView mIVEditCameraName, @NonNull LabelLayout myCloud,
      @NonNull ProgressBar powerProgress, @NonNull TextView tvBasic,
      @NonNull TextView tvCameraDIDCopy, @NonNull TextView tvCopySucTips, @NonNull TextView tvPower,
      @NonNull TextView tvUID, @NonNull TextView tvValueAddedService) {
    this.rootView = rootView;
    this.btnCameraRemove = btnCameraRemove;
    this.flPower = flPower;
    this.ivCamera = ivCamera;
    this.ivCharge = ivCharge;
    this.llAlarmSetting = llAlarmSetting;
    this.llCameraSetting = llCameraSetting;
    this.llCameraSettingName = llCameraSettingName;
    this.llValueLayout = llValueLayout;
    this.mCameraSettingName = mCameraSettingName;
    this.mIVEditCameraName = mIVEditCameraName;
    this.myCloud = myCloud;
    this.powerProgress = powerProgress;
    this.tvBasic = tvBasic;
    this.tvCameraDIDCopy = tvCameraDIDCopy;
    this.tvCopySucTips = tvCopySucTips;
    this.tvPower = tvPower;
    this.tvUID = tvUID;
    this.tvValueAddedService = tvValueAddedService;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSharedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSharedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only supplies layout params; attaching, if requested,
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_camera_shared_setting, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSharedSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The eighteen lookups stop at the first miss, so only one id is ever reported; for example,
      // if both tvPower and tvUID are missing, the message names tvPower because it is checked
      // earlier.
      id = R.id.btnCameraRemove;
      Button btnCameraRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraRemove == null) {
        break missingId;
      }

      id = R.id.flPower;
      FrameLayout flPower = ViewBindings.findChildViewById(rootView, id);
      if (flPower == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivCharge;
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.llAlarmSetting;
      LabelLayout llAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSetting == null) {
        break missingId;
      }

      id = R.id.llCameraSetting;
      LabelLayout llCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSetting == null) {
        break missingId;
      }

      id = R.id.llCameraSettingName;
      LinearLayout llCameraSettingName = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSettingName == null) {
        break missingId;
      }

      id = R.id.llValueLayout;
      LinearLayout llValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (llValueLayout == null) {
        break missingId;
      }

      id = R.id.mCameraSettingName;
      TextView mCameraSettingName = ViewBindings.findChildViewById(rootView, id);
      if (mCameraSettingName == null) {
        break missingId;
      }

      id = R.id.mIVEditCameraName;
      ImageView mIVEditCameraName = ViewBindings.findChildViewById(rootView, id);
      if (mIVEditCameraName == null) {
        break missingId;
      }

      id = R.id.myCloud;
      LabelLayout myCloud = ViewBindings.findChildViewById(rootView, id);
      if (myCloud == null) {
        break missingId;
      }

      id = R.id.powerProgress;
      ProgressBar powerProgress = ViewBindings.findChildViewById(rootView, id);
      if (powerProgress == null) {
        break missingId;
      }

      id = R.id.tvBasic;
      TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tvCameraDIDCopy;
      TextView tvCameraDIDCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraDIDCopy == null) {
        break missingId;
      }

      id = R.id.tvCopySucTips;
      TextView tvCopySucTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCopySucTips == null) {
        break missingId;
      }

      id = R.id.tvPower;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tvUID;
      TextView tvUID = ViewBindings.findChildViewById(rootView, id);
      if (tvUID == null) {
        break missingId;
      }

      id = R.id.tvValueAddedService;
      TextView tvValueAddedService = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAddedService == null) {
        break missingId;
      }

      // The layout root must be a ScrollView or this cast throws ClassCastException; the argument
      // order mirrors the constructor's parameter list.
      return new ActivityCameraSharedSettingBinding((ScrollView) rootView, btnCameraRemove, flPower,
          ivCamera, ivCharge, llAlarmSetting, llCameraSetting, llCameraSettingName, llValueLayout,
          mCameraSettingName, mIVEditCameraName, myCloud, powerProgress, tvBasic, tvCameraDIDCopy,
          tvCopySucTips, tvPower, tvUID, tvValueAddedService);
    }
    // id still holds the last id that was tried, which is the missing one, because the loop breaks
    // out before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
