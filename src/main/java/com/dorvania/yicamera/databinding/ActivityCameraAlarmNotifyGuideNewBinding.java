/*
 * Holds typed references to the views of R.layout.P0, so callers reach each child through a field
 * instead of looking it up by id. The two inflate overloads build the view tree and hand it to
 * bind. bind looks up every required child in field order, stops at the first one that is absent
 * and reports it by resource name, and otherwise passes all of them to the private constructor.
 * The root is a ScrollView, and the scrollView field refers to that same root object. Every field
 * is final and set once, so a binding stays tied to the tree it was built from.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.LabelLayout2;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind as well.
 */
public final class ActivityCameraAlarmNotifyGuideNewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it holds the same object as the public scrollView field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final ImageView indicator4gView;

  @NonNull
  public final ImageView ivAlarmFunctionInfo;

  @NonNull
  public final ImageView ivAlarmInfo;

  @NonNull
  public final ImageView ivVoiceAlarmInfo;

  @NonNull
  public final RelativeLayout ll4GService;

  @NonNull
  public final LabelLayout llAbnormalSound;

  @NonNull
  public final LabelLayout llAlarmFrequency;

  @NonNull
  public final LabelLayout llAlarmPerson;

  @NonNull
  public final LabelLayout llAlarmRegion;

  @NonNull
  public final LabelLayout llAlarmRegionRoiSetting;

  @NonNull
  public final LabelLayout llAlarmRegionSetting;

  @NonNull
  public final LabelLayout llAlarmRing;

  @NonNull
  public final LabelLayout llAlarmSensitivity;

  @NonNull
  public final LinearLayout llAlarmSetting;

  @NonNull
  public final LabelLayout llAlarmTime;

  @NonNull
  public final LabelLayout llBabyCry;

  /**
   * The only LabelLayout2 among the bound views; the other twelve label fields use LabelLayout.
   */
  @NonNull
  public final LabelLayout2 llCloudService;

  @NonNull
  public final LabelLayout llMovingDetect;

  @NonNull
  public final LinearLayout llMovingDetectSubItems;

  @NonNull
  public final LinearLayout llPayInfo;

  @NonNull
  public final LabelLayout llSoundSensitivity;

  @NonNull
  public final TextView mCameraSettingDesc;

  @NonNull
  public final TextView mCameraSettingName;

  @NonNull
  public final LinearLayout notifyTip;

  @NonNull
  public final RelativeLayout rlDeviceTag;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot() return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView title4gView;

  @NonNull
  public final TextView tvAlarmFunction;

  @NonNull
  public final TextView tvAlertATypeMotion;

  @NonNull
  public final TextView tvAutoPay;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvVoiceAlarm;

  @NonNull
  public final LinearLayout voiceAlarmLayout;

  /**
   * Only stores references and does no lookups or checks, relying on bind to have found every view
   * non-null. Most parameters share a type with their neighbours, so a swapped argument in bind's
   * return statement would still compile; parameter order and argument order must be kept in step.
   */
  private ActivityCameraAlarmNotifyGuideNewBinding(@NonNull ScrollView rootView,
      @NonNull Button closeBtn, @NonNull ImageView indicator4gView,
      @NonNull ImageView ivAlarmFunctionInfo, @NonNull ImageView ivAlarmInfo,
      @NonNull ImageView ivVoiceAlarmInfo, @NonNull RelativeLayout ll4GService,
      @NonNull LabelLayout llAbnormalSound, @NonNull LabelLayout llAlarmFrequency,
      @NonNull LabelLayout llAlarmPerson, @NonNull LabelLayout llAlarmRegion,
      @NonNull LabelLayout llAlarmRegionRoiSetting, @NonNull LabelLayout llAlarmRegionSetting,
      @NonNull LabelLayout llAlarmRing, @NonNull LabelLayout llAlarmSensitivity,
      @NonNull LinearLayout llAlarmSetting, @NonNull LabelLayout llAlarmTime,
      @NonNull LabelLayout llBabyCry, @NonNull LabelLayout2 llCloudService,
      @NonNull LabelLayout llMovingDetect, @NonNull LinearLayout llMovingDetectSubItems,
      @NonNull LinearLayout llPayInfo, @NonNull LabelLayout llSoundSensitivity,
      @NonNull TextView mCameraSettingDesc, @NonNull TextView mCameraSettingName,
      @NonNull LinearLayout notifyTip, @NonNull RelativeLayout rlDeviceTag,
      @NonNull ScrollView scrollView, @NonNull ImageView tipIv, @NonNull TextView tipTv,
      @NonNull TextView title4gView, @NonNull TextView tvAlarmFunction,
      @NonNull TextView tvAlertATypeMotion, @NonNull TextView tvAutoPay, @NonNull TextView tvConfirm,
      @NonNull TextView tvLearnMore, @NonNull TextView tvUserInfo, @NonNull TextView tvVoiceAlarm,
      @NonNull LinearLayout voiceAlarmLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.indicator4gView = indicator4gView;
    this.ivAlarmFunctionInfo = ivAlarmFunctionInfo;
    this.ivAlarmInfo = ivAlarmInfo;
    this.ivVoiceAlarmInfo = ivVoiceAlarmInfo;
    this.ll4GService = ll4GService;
    this.llAbnormalSound = llAbnormalSound;
    this.llAlarmFrequency = llAlarmFrequency;
    this.llAlarmPerson = llAlarmPerson;
    this.llAlarmRegion = llAlarmRegion;
    this.llAlarmRegionRoiSetting = llAlarmRegionRoiSetting;
    this.llAlarmRegionSetting = llAlarmRegionSetting;
    this.llAlarmRing = llAlarmRing;
    this.llAlarmSensitivity = llAlarmSensitivity;
    this.llAlarmSetting = llAlarmSetting;
    this.llAlarmTime = llAlarmTime;
    this.llBabyCry = llBabyCry;
    this.llCloudService = llCloudService;
    this.llMovingDetect = llMovingDetect;
    this.llMovingDetectSubItems = llMovingDetectSubItems;
    this.llPayInfo = llPayInfo;
    this.llSoundSensitivity = llSoundSensitivity;
    this.mCameraSettingDesc = mCameraSettingDesc;
    this.mCameraSettingName = mCameraSettingName;
    this.notifyTip = notifyTip;
    this.rlDeviceTag = rlDeviceTag;
    this.scrollView = scrollView;
    this.tipIv = tipIv;
    this.tipTv = tipTv;
    this.title4gView = title4gView;
    this.tvAlarmFunction = tvAlarmFunction;
    this.tvAlertATypeMotion = tvAlertATypeMotion;
    this.tvAutoPay = tvAutoPay;
    this.tvConfirm = tvConfirm;
    this.tvLearnMore = tvLearnMore;
    this.tvUserInfo = tvUserInfo;
    this.tvVoiceAlarm = tvVoiceAlarm;
    this.voiceAlarmLayout = voiceAlarmLayout;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast to use the root as
   * a scroll container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent the root gets no layout params from a container and is
   * added nowhere, leaving attachment to the caller.
   */
  @NonNull
  public static ActivityCameraAlarmNotifyGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmNotifyGuideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params for the root
    // from that parent while still returning the root itself rather than the parent.
    View root = inflater.inflate(R.layout.P0, parent, false);
    // When attachToParent is true, parent must be non-null, because it receives the new root
    // through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, not only one made by inflate. Because the
   * first absent child ends the search, only one id is reported even when several are missing.
   */
  @NonNull
  public static ActivityCameraAlarmNotifyGuideNewBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which the exception below names.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id it tried;
    // only a full pass reaches the return inside it.
    missingId: {
      id = R.id.Ce;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. Its generic result takes the local's type, so a view of another class under this id
      // fails with ClassCastException rather than with the missing-view exception.
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.Qx;
      ImageView indicator4gView = ViewBindings.findChildViewById(rootView, id);
      if (indicator4gView == null) {
        break missingId;
      }

      id = R.id.pL;
      ImageView ivAlarmFunctionInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmFunctionInfo == null) {
        break missingId;
      }

      id = R.id.tL;
      ImageView ivAlarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmInfo == null) {
        break missingId;
      }

      id = R.id.qL;
      ImageView ivVoiceAlarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceAlarmInfo == null) {
        break missingId;
      }

      id = R.id.WO;
      RelativeLayout ll4GService = ViewBindings.findChildViewById(rootView, id);
      if (ll4GService == null) {
        break missingId;
      }

      id = R.id.dP;
      LabelLayout llAbnormalSound = ViewBindings.findChildViewById(rootView, id);
      if (llAbnormalSound == null) {
        break missingId;
      }

      id = R.id.DP;
      LabelLayout llAlarmFrequency = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmFrequency == null) {
        break missingId;
      }

      id = R.id.HP;
      LabelLayout llAlarmPerson = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmPerson == null) {
        break missingId;
      }

      id = R.id.JP;
      LabelLayout llAlarmRegion = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmRegion == null) {
        break missingId;
      }

      id = R.id.KP;
      LabelLayout llAlarmRegionRoiSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmRegionRoiSetting == null) {
        break missingId;
      }

      id = R.id.LP;
      LabelLayout llAlarmRegionSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmRegionSetting == null) {
        break missingId;
      }

      id = R.id.NP;
      LabelLayout llAlarmRing = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmRing == null) {
        break missingId;
      }

      id = R.id.OP;
      LabelLayout llAlarmSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSensitivity == null) {
        break missingId;
      }

      id = R.id.PP;
      LinearLayout llAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSetting == null) {
        break missingId;
      }

      id = R.id.RP;
      LabelLayout llAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTime == null) {
        break missingId;
      }

      id = R.id.qQ;
      LabelLayout llBabyCry = ViewBindings.findChildViewById(rootView, id);
      if (llBabyCry == null) {
        break missingId;
      }

      id = R.id.ZR;
      LabelLayout2 llCloudService = ViewBindings.findChildViewById(rootView, id);
      if (llCloudService == null) {
        break missingId;
      }

      id = R.id.EV;
      LabelLayout llMovingDetect = ViewBindings.findChildViewById(rootView, id);
      if (llMovingDetect == null) {
        break missingId;
      }

      id = R.id.FV;
      LinearLayout llMovingDetectSubItems = ViewBindings.findChildViewById(rootView, id);
      if (llMovingDetectSubItems == null) {
        break missingId;
      }

      id = R.id.n10;
      LinearLayout llPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPayInfo == null) {
        break missingId;
      }

      id = R.id.fZ;
      LabelLayout llSoundSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llSoundSensitivity == null) {
        break missingId;
      }

      id = R.id.h20;
      TextView mCameraSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (mCameraSettingDesc == null) {
        break missingId;
      }

      id = R.id.i20;
      TextView mCameraSettingName = ViewBindings.findChildViewById(rootView, id);
      if (mCameraSettingName == null) {
        break missingId;
      }

      id = R.id.La0;
      LinearLayout notifyTip = ViewBindings.findChildViewById(rootView, id);
      if (notifyTip == null) {
        break missingId;
      }

      id = R.id.zj0;
      RelativeLayout rlDeviceTag = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceTag == null) {
        break missingId;
      }

      // Cast instead of looked up, because the root is the ScrollView. A root of another type
      // throws ClassCastException here, but only after the earlier lookups have all succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.FF0;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.IF0;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.LF0;
      TextView title4gView = ViewBindings.findChildViewById(rootView, id);
      if (title4gView == null) {
        break missingId;
      }

      id = R.id.DK0;
      TextView tvAlarmFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmFunction == null) {
        break missingId;
      }

      id = R.id.LK0;
      TextView tvAlertATypeMotion = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertATypeMotion == null) {
        break missingId;
      }

      id = R.id.P31;
      TextView tvAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPay == null) {
        break missingId;
      }

      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.w51;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.W61;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.X21;
      TextView tvVoiceAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceAlarm == null) {
        break missingId;
      }

      id = R.id.Nb1;
      LinearLayout voiceAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceAlarmLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again to fill the private
      // rootView field.
      return new ActivityCameraAlarmNotifyGuideNewBinding((ScrollView) rootView, closeBtn,
          indicator4gView, ivAlarmFunctionInfo, ivAlarmInfo, ivVoiceAlarmInfo, ll4GService,
          llAbnormalSound, llAlarmFrequency, llAlarmPerson, llAlarmRegion, llAlarmRegionRoiSetting,
          llAlarmRegionSetting, llAlarmRing, llAlarmSensitivity, llAlarmSetting, llAlarmTime,
          llBabyCry, llCloudService, llMovingDetect, llMovingDetectSubItems, llPayInfo,
          llSoundSensitivity, mCameraSettingDesc, mCameraSettingName, notifyTip, rlDeviceTag,
          scrollView, tipIv, tipTv, title4gView, tvAlarmFunction, tvAlertATypeMotion, tvAutoPay,
          tvConfirm, tvLearnMore, tvUserInfo, tvVoiceAlarm, voiceAlarmLayout);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // its package:type/entry form, and the message becomes Missing required view with ID: followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
