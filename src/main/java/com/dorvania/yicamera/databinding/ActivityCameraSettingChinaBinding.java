/*
 * Turns the layout R.layout.N1 into a set of typed, final references to its views. Both inflate
 * overloads build the view tree and may attach it to a parent, then hand the root to bind. bind
 * looks up every required descendant by id and passes them all to the private constructor. If any
 * id has no matching view, bind throws before any instance exists, so a binding that was built
 * never holds a null field. The root itself must be a ScrollView, and getRoot returns it.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

/**
 * Holds direct references to the views of one inflated layout, so callers can reach them without
 * repeated findViewById searches. The constructor is private, so instances come only from inflate
 * or bind, and therefore always pass through the full set of id checks.
 */
public final class ActivityCameraSettingChinaBinding implements ViewBinding {
  /**
   * The top of the inflated tree, cast to ScrollView in bind. It is private so outside code
   * reaches it only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is a final reference to a descendant of rootView, found by bind under
   * one fixed R.id constant. Because bind breaks out before construction on the first missing
   * view, every field is non-null once an instance exists. The field names play no part in the
   * lookup; only the id constants do.
   */
  @NonNull
  public final LabelLayout alertTime;

  @NonNull
  public final Button btnCameraRemove;

  @NonNull
  public final FrameLayout flPower;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final LinearLayout llAlarmLayout;

  @NonNull
  public final LabelLayout llAlarmMessageSetting;

  @NonNull
  public final LabelLayout llAlarmSetting;

  @NonNull
  public final LabelLayout llApMode;

  @NonNull
  public final LinearLayout llBabyDeviceSetting;

  @NonNull
  public final LabelLayout llBird;

  @NonNull
  public final LabelLayout llCameraCallSetting;

  @NonNull
  public final LabelLayout llCameraScreenSetting;

  @NonNull
  public final LabelLayout llCameraSetting;

  @NonNull
  public final LinearLayout llCameraSettingName;

  /**
   * This and llCameraTimingPowerOnOff2 are two separate views. This one is bound from R.id.kR and
   * the other from R.id.lR. bind requires both, so the layout must keep both ids or binding fails.
   */
  @NonNull
  public final LabelLayout llCameraTimingPowerOnOff;

  @NonNull
  public final LabelLayout llCameraTimingPowerOnOff2;

  @NonNull
  public final LinearLayout llCloudLayout;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LabelLayout llDeviceLight;

  @NonNull
  public final LabelLayout llDeviceVolume;

  @NonNull
  public final LabelLayout llEchoShow;

  @NonNull
  public final LabelLayout llFeedPlan;

  @NonNull
  public final LabelLayout llFeedRecord;

  @NonNull
  public final LabelLayout llInteraction;

  @NonNull
  public final LabelLayout llKanhuAlarmSetting;

  @NonNull
  public final LabelLayout llLive;

  @NonNull
  public final LabelLayout llMotionDetect;

  /**
   * Bound from R.id.KV, while llNetwork4GNew comes from R.id.LV. The two are independent required
   * views, not one view under two names.
   */
  @NonNull
  public final LabelLayout llNetwork4G;

  @NonNull
  public final LabelLayout llNetwork4GNew;

  @NonNull
  public final LabelLayout llNetworkMonitor;

  @NonNull
  public final LabelLayout llNetworkSwitchWifi;

  @NonNull
  public final LinearLayout llOtherSetting;

  @NonNull
  public final LabelLayout llPincode;

  @NonNull
  public final LabelLayout llPincodeFingerprint;

  @NonNull
  public final LinearLayout llPincodeLayout;

  @NonNull
  public final LabelLayout llPincodeSetting;

  @NonNull
  public final LabelLayout llRespiratorySetting;

  @NonNull
  public final LinearLayout llSDCardLayout;

  @NonNull
  public final LabelLayout llSdcardRecord;

  @NonNull
  public final LabelLayout llShareDevice;

  @NonNull
  public final LabelLayout llSmartVoice;

  @NonNull
  public final LabelLayout llVideoBackup;

  @NonNull
  public final LabelLayout llVideoLength;

  @NonNull
  public final LabelLayout llVirtualRailSetting;

  /**
   * Unlike llCameraSettingName, which is a LinearLayout bound from R.id.fR, this is a TextView
   * bound from R.id.i20. The two are distinct views in the tree.
   */
  @NonNull
  public final TextView mCameraSettingName;

  @NonNull
  public final ImageView mIVEditCameraName;

  @NonNull
  public final TextView mTvConnectErrorMsg;

  @NonNull
  public final LabelLayout myCloud;

  @NonNull
  public final ProgressBar powerProgress;

  @NonNull
  public final RelativeLayout rlUnlock;

  @NonNull
  public final TextView tvBase;

  @NonNull
  public final TextView tvCameraDIDCopy;

  @NonNull
  public final TextView tvGetCameraInfoFail;

  @NonNull
  public final TextView tvOneClickClaim;

  @NonNull
  public final TextView tvOtherSetting;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvUID;

  @NonNull
  public final TextView tvValueAddedService;

  /**
   * Called only from bind, after every lookup has succeeded. The parameter order must match the
   * argument order in bind's return statement. Neighbouring parameters often share a type, so a
   * swap would still compile and would silently attach a view to the wrong field.
   */
  private ActivityCameraSettingChinaBinding(@NonNull ScrollView rootView,
      @NonNull LabelLayout alertTime, @NonNull Button btnCameraRemove,
      @NonNull FrameLayout flPower, @NonNull ImageView ivCamera, @NonNull ImageView ivCharge,
      @NonNull LinearLayout llAlarmLayout, @NonNull LabelLayout llAlarmMessageSetting,
      @NonNull LabelLayout llAlarmSetting, @NonNull LabelLayout llApMode,
      @NonNull LinearLayout llBabyDeviceSetting, @NonNull LabelLayout llBird,
      @NonNull LabelLayout llCameraCallSetting, @NonNull LabelLayout llCameraScreenSetting,
      @NonNull LabelLayout llCameraSetting, @NonNull LinearLayout llCameraSettingName,
      @NonNull LabelLayout llCameraTimingPowerOnOff,
      @NonNull LabelLayout llCameraTimingPowerOnOff2, @NonNull LinearLayout llCloudLayout,
      @NonNull LinearLayout llDeviceInfo, @NonNull LabelLayout llDeviceLight,
      @NonNull LabelLayout llDeviceVolume, @NonNull LabelLayout llEchoShow,
      @NonNull LabelLayout llFeedPlan, @NonNull LabelLayout llFeedRecord,
      @NonNull LabelLayout llInteraction, @NonNull LabelLayout llKanhuAlarmSetting,
      @NonNull LabelLayout llLive, @NonNull LabelLayout llMotionDetect,
      @NonNull LabelLayout llNetwork4G, @NonNull LabelLayout llNetwork4GNew,
      @NonNull LabelLayout llNetworkMonitor, @NonNull LabelLayout llNetworkSwitchWifi,
      @NonNull LinearLayout llOtherSetting, @NonNull LabelLayout llPincode,
      @NonNull LabelLayout llPincodeFingerprint, @NonNull LinearLayout llPincodeLayout,
      @NonNull LabelLayout llPincodeSetting, @NonNull LabelLayout llRespiratorySetting,
      @NonNull LinearLayout llSDCardLayout, @NonNull LabelLayout llSdcardRecord,
      @NonNull LabelLayout llShareDevice, @NonNull LabelLayout llSmartVoice,
      @NonNull LabelLayout llVideoBackup, @NonNull LabelLayout llVideoLength,
      @NonNull LabelLayout llVirtualRailSetting, @NonNull TextView mCameraSettingName,
      @NonNull ImageView mIVEditCameraName, @NonNull TextView mTvConnectErrorMsg,
      @NonNull LabelLayout myCloud, @NonNull ProgressBar powerProgress,
      @NonNull RelativeLayout rlUnlock, @NonNull TextView tvBase, @NonNull TextView tvCameraDIDCopy,
      @NonNull TextView tvGetCameraInfoFail, @NonNull TextView tvOneClickClaim,
      @NonNull TextView tvOtherSetting, @NonNull TextView tvPower, @NonNull TextView tvUID,
      @NonNull TextView tvValueAddedService) {
    // Plain stores with no null checks. The non-null guarantee comes entirely from bind, which
    // never reaches this constructor with a view it failed to find.
    this.rootView = rootView;
    this.alertTime = alertTime;
    this.btnCameraRemove = btnCameraRemove;
    this.flPower = flPower;
    this.ivCamera = ivCamera;
    this.ivCharge = ivCharge;
    this.llAlarmLayout = llAlarmLayout;
    this.llAlarmMessageSetting = llAlarmMessageSetting;
    this.llAlarmSetting = llAlarmSetting;
    this.llApMode = llApMode;
    this.llBabyDeviceSetting = llBabyDeviceSetting;
    this.llBird = llBird;
    this.llCameraCallSetting = llCameraCallSetting;
    this.llCameraScreenSetting = llCameraScreenSetting;
    this.llCameraSetting = llCameraSetting;
    this.llCameraSettingName = llCameraSettingName;
    this.llCameraTimingPowerOnOff = llCameraTimingPowerOnOff;
    this.llCameraTimingPowerOnOff2 = llCameraTimingPowerOnOff2;
    this.llCloudLayout = llCloudLayout;
    this.llDeviceInfo = llDeviceInfo;
    this.llDeviceLight = llDeviceLight;
    this.llDeviceVolume = llDeviceVolume;
    this.llEchoShow = llEchoShow;
    this.llFeedPlan = llFeedPlan;
    this.llFeedRecord = llFeedRecord;
    this.llInteraction = llInteraction;
    this.llKanhuAlarmSetting = llKanhuAlarmSetting;
    this.llLive = llLive;
    this.llMotionDetect = llMotionDetect;
    this.llNetwork4G = llNetwork4G;
    this.llNetwork4GNew = llNetwork4GNew;
    this.llNetworkMonitor = llNetworkMonitor;
    this.llNetworkSwitchWifi = llNetworkSwitchWifi;
    this.llOtherSetting = llOtherSetting;
    this.llPincode = llPincode;
    this.llPincodeFingerprint = llPincodeFingerprint;
    this.llPincodeLayout = llPincodeLayout;
    this.llPincodeSetting = llPincodeSetting;
    this.llRespiratorySetting = llRespiratorySetting;
    this.llSDCardLayout = llSDCardLayout;
    this.llSdcardRecord = llSdcardRecord;
    this.llShareDevice = llShareDevice;
    this.llSmartVoice = llSmartVoice;
    this.llVideoBackup = llVideoBackup;
    this.llVideoLength = llVideoLength;
    this.llVirtualRailSetting = llVirtualRailSetting;
    this.mCameraSettingName = mCameraSettingName;
    this.mIVEditCameraName = mIVEditCameraName;
    this.mTvConnectErrorMsg = mTvConnectErrorMsg;
    this.myCloud = myCloud;
    this.powerProgress = powerProgress;
    this.rlUnlock = rlUnlock;
    this.tvBase = tvBase;
    this.tvCameraDIDCopy = tvCameraDIDCopy;
    this.tvGetCameraInfoFail = tvGetCameraInfoFail;
    this.tvOneClickClaim = tvOneClickClaim;
    this.tvOtherSetting = tvOtherSetting;
    this.tvPower = tvPower;
    this.tvUID = tvUID;
    this.tvValueAddedService = tvValueAddedService;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance on every call, so listeners or state set on it persist
    // for the life of the binding.
    return rootView;
  }

  @NonNull
  public static ActivityCameraSettingChinaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a container
    // and is not added anywhere. The caller is expected to place it, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent then only supplies layout params for the root, and the actual attachment happens in
    // the separate addView step. When attachToParent is true, parent is dereferenced, so such a
    // caller must pass a parent.
    View root = inflater.inflate(R.layout.N1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView call. If a required view is missing, the exception is thrown
    // with root already added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that was already inflated, for example one produced by
   * inflate or by a fragment. Each required view is searched for below rootView, and the first
   * failure ends the search. Success returns a fully populated binding; failure throws
   * NullPointerException, and every view found before the failure is discarded.
   */
  @NonNull
  public static ActivityCameraSettingChinaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // with its id kept for the error message.
    int id;
    // A labeled block is used instead of a loop because each lookup yields a different view type.
    // break missingId skips the return statement and lands on the error path after the block.
    missingId: {
      id = R.id.V2;
      // findChildViewById is generic, so the field's declared type fixes the cast. A view that has
      // this id but a different class raises ClassCastException at this assignment instead of
      // taking the missing-id path.
      LabelLayout alertTime = ViewBindings.findChildViewById(rootView, id);
      if (alertTime == null) {
        break missingId;
      }

      // id is reassigned before every lookup, so a break always reports the view that was being
      // sought and not the one checked before it.
      id = R.id.s8;
      Button btnCameraRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraRemove == null) {
        break missingId;
      }

      id = R.id.fr;
      FrameLayout flPower = ViewBindings.findChildViewById(rootView, id);
      if (flPower == null) {
        break missingId;
      }

      id = R.id.rE;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.LE;
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.EP;
      LinearLayout llAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmLayout == null) {
        break missingId;
      }

      id = R.id.FP;
      LabelLayout llAlarmMessageSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmMessageSetting == null) {
        break missingId;
      }

      id = R.id.PP;
      LabelLayout llAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSetting == null) {
        break missingId;
      }

      id = R.id.gQ;
      LabelLayout llApMode = ViewBindings.findChildViewById(rootView, id);
      if (llApMode == null) {
        break missingId;
      }

      id = R.id.sQ;
      // Container views are checked the same way as leaf views. Finding a container does not show
      // that its children exist, since each child is checked separately under its own id.
      LinearLayout llBabyDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (llBabyDeviceSetting == null) {
        break missingId;
      }

      id = R.id.CQ;
      LabelLayout llBird = ViewBindings.findChildViewById(rootView, id);
      if (llBird == null) {
        break missingId;
      }

      id = R.id.RQ;
      LabelLayout llCameraCallSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCameraCallSetting == null) {
        break missingId;
      }

      id = R.id.dR;
      LabelLayout llCameraScreenSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCameraScreenSetting == null) {
        break missingId;
      }

      id = R.id.eR;
      LabelLayout llCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSetting == null) {
        break missingId;
      }

      id = R.id.fR;
      LinearLayout llCameraSettingName = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSettingName == null) {
        break missingId;
      }

      id = R.id.kR;
      LabelLayout llCameraTimingPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (llCameraTimingPowerOnOff == null) {
        break missingId;
      }

      id = R.id.lR;
      LabelLayout llCameraTimingPowerOnOff2 = ViewBindings.findChildViewById(rootView, id);
      if (llCameraTimingPowerOnOff2 == null) {
        break missingId;
      }

      id = R.id.RR;
      LinearLayout llCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCloudLayout == null) {
        break missingId;
      }

      id = R.id.OS;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.PS;
      LabelLayout llDeviceLight = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceLight == null) {
        break missingId;
      }

      id = R.id.US;
      LabelLayout llDeviceVolume = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceVolume == null) {
        break missingId;
      }

      id = R.id.xT;
      LabelLayout llEchoShow = ViewBindings.findChildViewById(rootView, id);
      if (llEchoShow == null) {
        break missingId;
      }

      id = R.id.XT;
      LabelLayout llFeedPlan = ViewBindings.findChildViewById(rootView, id);
      if (llFeedPlan == null) {
        break missingId;
      }

      id = R.id.YT;
      LabelLayout llFeedRecord = ViewBindings.findChildViewById(rootView, id);
      if (llFeedRecord == null) {
        break missingId;
      }

      id = R.id.CU;
      LabelLayout llInteraction = ViewBindings.findChildViewById(rootView, id);
      if (llInteraction == null) {
        break missingId;
      }

      id = R.id.LU;
      LabelLayout llKanhuAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (llKanhuAlarmSetting == null) {
        break missingId;
      }

      id = R.id.cV;
      LabelLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.DV;
      LabelLayout llMotionDetect = ViewBindings.findChildViewById(rootView, id);
      if (llMotionDetect == null) {
        break missingId;
      }

      id = R.id.KV;
      LabelLayout llNetwork4G = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork4G == null) {
        break missingId;
      }

      id = R.id.LV;
      LabelLayout llNetwork4GNew = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork4GNew == null) {
        break missingId;
      }

      id = R.id.NV;
      LabelLayout llNetworkMonitor = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkMonitor == null) {
        break missingId;
      }

      id = R.id.OV;
      LabelLayout llNetworkSwitchWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkSwitchWifi == null) {
        break missingId;
      }

      id = R.id.EW;
      LinearLayout llOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOtherSetting == null) {
        break missingId;
      }

      id = R.id.ZW;
      LabelLayout llPincode = ViewBindings.findChildViewById(rootView, id);
      if (llPincode == null) {
        break missingId;
      }

      id = R.id.aX;
      LabelLayout llPincodeFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (llPincodeFingerprint == null) {
        break missingId;
      }

      id = R.id.bX;
      LinearLayout llPincodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPincodeLayout == null) {
        break missingId;
      }

      id = R.id.cX;
      LabelLayout llPincodeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPincodeSetting == null) {
        break missingId;
      }

      id = R.id.RX;
      LabelLayout llRespiratorySetting = ViewBindings.findChildViewById(rootView, id);
      if (llRespiratorySetting == null) {
        break missingId;
      }

      id = R.id.dY;
      LinearLayout llSDCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSDCardLayout == null) {
        break missingId;
      }

      id = R.id.xY;
      LabelLayout llSdcardRecord = ViewBindings.findChildViewById(rootView, id);
      if (llSdcardRecord == null) {
        break missingId;
      }

      id = R.id.LY;
      LabelLayout llShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (llShareDevice == null) {
        break missingId;
      }

      id = R.id.cZ;
      LabelLayout llSmartVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSmartVoice == null) {
        break missingId;
      }

      id = R.id.f00;
      LabelLayout llVideoBackup = ViewBindings.findChildViewById(rootView, id);
      if (llVideoBackup == null) {
        break missingId;
      }

      id = R.id.i00;
      LabelLayout llVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (llVideoLength == null) {
        break missingId;
      }

      id = R.id.l00;
      LabelLayout llVirtualRailSetting = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualRailSetting == null) {
        break missingId;
      }

      // Fields named with m or tv prefixes are bound exactly like the ll ones. A view of the wrong
      // type with a matching id fails through the cast, not through the null check.
      id = R.id.i20;
      TextView mCameraSettingName = ViewBindings.findChildViewById(rootView, id);
      if (mCameraSettingName == null) {
        break missingId;
      }

      id = R.id.n20;
      ImageView mIVEditCameraName = ViewBindings.findChildViewById(rootView, id);
      if (mIVEditCameraName == null) {
        break missingId;
      }

      id = R.id.u20;
      TextView mTvConnectErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (mTvConnectErrorMsg == null) {
        break missingId;
      }

      id = R.id.p80;
      LabelLayout myCloud = ViewBindings.findChildViewById(rootView, id);
      if (myCloud == null) {
        break missingId;
      }

      id = R.id.De0;
      ProgressBar powerProgress = ViewBindings.findChildViewById(rootView, id);
      if (powerProgress == null) {
        break missingId;
      }

      id = R.id.Al0;
      RelativeLayout rlUnlock = ViewBindings.findChildViewById(rootView, id);
      if (rlUnlock == null) {
        break missingId;
      }

      id = R.id.ML0;
      TextView tvBase = ViewBindings.findChildViewById(rootView, id);
      if (tvBase == null) {
        break missingId;
      }

      id = R.id.QM0;
      TextView tvCameraDIDCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraDIDCopy == null) {
        break missingId;
      }

      id = R.id.TR0;
      TextView tvGetCameraInfoFail = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCameraInfoFail == null) {
        break missingId;
      }

      id = R.id.T51;
      TextView tvOneClickClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickClaim == null) {
        break missingId;
      }

      id = R.id.vV0;
      TextView tvOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSetting == null) {
        break missingId;
      }

      id = R.id.gW0;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.F11;
      TextView tvUID = ViewBindings.findChildViewById(rootView, id);
      if (tvUID == null) {
        break missingId;
      }

      // The last required lookup. Passing it means every local is non-null and the constructor
      // call below can proceed.
      id = R.id.r21;
      TextView tvValueAddedService = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAddedService == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only here, after every child has been found. A root of
      // another type therefore throws ClassCastException only once all lookups have succeeded.
      return new ActivityCameraSettingChinaBinding((ScrollView) rootView, alertTime,
          btnCameraRemove, flPower, ivCamera, ivCharge, llAlarmLayout, llAlarmMessageSetting,
          llAlarmSetting, llApMode, llBabyDeviceSetting, llBird, llCameraCallSetting,
          llCameraScreenSetting, llCameraSetting, llCameraSettingName, llCameraTimingPowerOnOff,
          llCameraTimingPowerOnOff2, llCloudLayout, llDeviceInfo, llDeviceLight, llDeviceVolume,
          llEchoShow, llFeedPlan, llFeedRecord, llInteraction, llKanhuAlarmSetting, llLive,
          llMotionDetect, llNetwork4G, llNetwork4GNew, llNetworkMonitor, llNetworkSwitchWifi,
          llOtherSetting, llPincode, llPincodeFingerprint, llPincodeLayout, llPincodeSetting,
          llRespiratorySetting, llSDCardLayout, llSdcardRecord, llShareDevice, llSmartVoice,
          llVideoBackup, llVideoLength, llVirtualRailSetting, mCameraSettingName, mIVEditCameraName,
          mTvConnectErrorMsg, myCloud, powerProgress, rlUnlock, tvBase, tvCameraDIDCopy,
          tvGetCameraInfoFail, tvOneClickClaim, tvOtherSetting, tvPower, tvUID,
          tvValueAddedService);
    }
    // Reached only through a break, with id still holding the first id that failed. For example,
    // if the views for V2, s8 and fr are present but no view carries R.id.rE, the break under
    // ivCamera leaves id equal to R.id.rE. getResourceName then turns it into the package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the only failure signal this method throws itself, and no binding is
    // constructed. The message names the id, not the field, so mapping an error back to a field
    // means finding which lookup uses that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
