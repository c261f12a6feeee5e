/*
 * Holds typed references to the views of one activity layout, so callers can reach its rows,
 * labels, buttons and containers without repeated lookups. The two inflate methods build the
 * layout from R.layout.O0 and pass its root to bind. bind can also be called alone on a view
 * inflated elsewhere. bind looks up every id in a fixed order and hands the found views to the
 * private constructor, which only stores them. If any id is absent, bind throws an exception
 * naming that id instead of building an instance, so no field of a built binding is ever null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView;
import com.dorvania.yicamera.view.LabelLayout;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Every public field
 * is final and set exactly once in the constructor, so a binding never changes which view a field
 * points to.
 */
public final class ActivityCameraAlarmNotifyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same view passed to bind, cast to
   * RelativeLayout, so the layout's outermost element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.V2, the first id bind checks. If that id is absent, bind stops there and none
   * of the other lookups run.
   */
  @NonNull
  public final LabelLayout alertTime;

  /**
   * Typed as BindCameraUsesView, so the view carrying R.id.E5 must be of that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException rather than taking the missing-id
   * path.
   */
  @NonNull
  public final BindCameraUsesView bcuvTag;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final LabelLayout detectTimeplan;

  /**
   * Distinct from llDoorbellPir and tvDoorbellPir. The three come from separate ids (Xk, rT, uQ0)
   * and have different types, so choosing the wrong one of these fields gives a different view.
   */
  @NonNull
  public final LabelLayout doorbellPir;

  /**
   * Holds the stub itself, not what it inflates. Inflating a ViewStub replaces it in the
   * hierarchy, so the inflated content must be taken from the stub's inflate() return value, not
   * from this field.
   */
  @NonNull
  public final ViewStub extendSettings;

  @NonNull
  public final LabelLayout faceRecognition;

  @NonNull
  public final LinearLayout freqAlarmLayout;

  @NonNull
  public final LabelLayout llAbnormalSound;

  @NonNull
  public final LabelLayout llAlarmFrequency;

  @NonNull
  public final LabelLayout llAlarmPerson;

  @NonNull
  public final LabelLayout llAlarmPerson2;

  @NonNull
  public final LabelLayout llAlarmRegion;

  @NonNull
  public final LabelLayout llAlarmRegionRoiSetting;

  @NonNull
  public final LabelLayout llAlarmRegionSetting;

  @NonNull
  public final LabelLayout llAlarmSensitivity;

  @NonNull
  public final LabelLayout llAlarmTime;

  @NonNull
  public final LabelLayout llAlarmVoice;

  @NonNull
  public final LinearLayout llAlertAMotion;

  @NonNull
  public final LabelLayout llBabyCry;

  @NonNull
  public final LinearLayout llBcuvTag;

  @NonNull
  public final LinearLayout llDeviceTag;

  @NonNull
  public final LinearLayout llDoorbellAlert;

  @NonNull
  public final LabelLayout llDoorbellFrequency;

  @NonNull
  public final LinearLayout llDoorbellPir;

  @NonNull
  public final LinearLayout llDoorbellSetting;

  @NonNull
  public final LabelLayout llFaceDetect;

  @NonNull
  public final LinearLayout llFallContact;

  @NonNull
  public final LabelLayout llFallContactEmergency;

  @NonNull
  public final LabelLayout llFallContactSenior;

  @NonNull
  public final LabelLayout llFallDetection;

  @NonNull
  public final LinearLayout llFallView;

  @NonNull
  public final LinearLayout llGaojiAlarm;

  @NonNull
  public final LabelLayout llModifyCameraSetup;

  @NonNull
  public final LabelLayout llMovingDetect;

  @NonNull
  public final LinearLayout llMovingDetectSubItems;

  @NonNull
  public final LabelLayout llQuickInstall;

  @NonNull
  public final LabelLayout llRegionBorder;

  @NonNull
  public final LinearLayout llSmartAIDetections;

  @NonNull
  public final LabelLayout llSmartAIFace;

  @NonNull
  public final LabelLayout llSmartAIFaceRecognition;

  @NonNull
  public final LabelLayout llSmartAIOthers;

  @NonNull
  public final LabelLayout llSmartAIPerson;

  @NonNull
  public final LabelLayout llSmartAIPet;

  @NonNull
  public final LinearLayout llSmartAISettings;

  @NonNull
  public final LabelLayout llSmartAIVehicle;

  @NonNull
  public final LinearLayout llSoundDetectSubItems;

  @NonNull
  public final LabelLayout llSoundSensitivity;

  @NonNull
  public final LabelLayout llTamperDetection;

  @NonNull
  public final LabelLayout llTxAnimal;

  @NonNull
  public final LabelLayout llTxCar;

  @NonNull
  public final LabelLayout llTxHuman;

  @NonNull
  public final LabelLayout llTxMove;

  @NonNull
  public final LinearLayout llVisibleBottomBtn;

  @NonNull
  public final LabelLayout llVoiceWarning;

  @NonNull
  public final TextView mCameraSettingDesc;

  @NonNull
  public final TextView mCameraSettingName;

  /**
   * Declared as a TextView, so only TextView methods are reachable through it, and the view under
   * R.id.n20 must be a TextView or subclass.
   */
  @NonNull
  public final TextView mIVEditCameraName;

  @NonNull
  public final LinearLayout notifyTip;

  @NonNull
  public final LabelLayout pirDetectArea;

  @NonNull
  public final RelativeLayout rlDeviceTag;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tvAIDetection;

  @NonNull
  public final TextView tvAlarmFunction;

  @NonNull
  public final TextView tvAlertATypeMotion;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDoorbellPir;

  @NonNull
  public final TextView tvFallContact;

  @NonNull
  public final TextView tvGaojiAlarm;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvSmartAIBadge;

  @NonNull
  public final TextView tvSmartAIDetections;

  @NonNull
  public final TextView tvSmartAIMotion;

  @NonNull
  public final TextView tvSmartAIOff;

  @NonNull
  public final TextView tvVoiceAlarm;

  /**
   * Last field. The constructor parameters, the assignments and the final call in bind all list it
   * last, and all three must keep the same order.
   */
  @NonNull
  public final LinearLayout voiceAlarmLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * Many neighbouring parameters share a type, for example runs of LabelLayout. Swapping two of
   * them would still compile but would wire a field to the wrong view, so the order here must
   * match bind's final call exactly.
   */
  private ActivityCameraAlarmNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelLayout alertTime, @NonNull BindCameraUsesView bcuvTag,
      @NonNull Button closeBtn, @NonNull LabelLayout detectTimeplan,
      @NonNull LabelLayout doorbellPir, @NonNull ViewStub extendSettings,
      @NonNull LabelLayout faceRecognition, @NonNull LinearLayout freqAlarmLayout,
      @NonNull LabelLayout llAbnormalSound, @NonNull LabelLayout llAlarmFrequency,
      @NonNull LabelLayout llAlarmPerson, @NonNull LabelLayout llAlarmPerson2,
      @NonNull LabelLayout llAlarmRegion, @NonNull LabelLayout llAlarmRegionRoiSetting,
      @NonNull LabelLayout llAlarmRegionSetting, @NonNull LabelLayout llAlarmSensitivity,
      @NonNull LabelLayout llAlarmTime, @NonNull LabelLayout llAlarmVoice,
      @NonNull LinearLayout llAlertAMotion, @NonNull LabelLayout llBabyCry,
      @NonNull LinearLayout llBcuvTag, @NonNull LinearLayout llDeviceTag,
      @NonNull LinearLayout llDoorbellAlert, @NonNull LabelLayout llDoorbellFrequency,
      @NonNull LinearLayout llDoorbellPir, @NonNull LinearLayout llDoorbellSetting,
      @NonNull LabelLayout llFaceDetect, @NonNull LinearLayout llFallContact,
      @NonNull LabelLayout llFallContactEmergency, @NonNull LabelLayout llFallContactSenior,
      @NonNull LabelLayout llFallDetection, @NonNull LinearLayout llFallView,
      @NonNull LinearLayout llGaojiAlarm, @NonNull LabelLayout llModifyCameraSetup,
      @NonNull LabelLayout llMovingDetect, @NonNull LinearLayout llMovingDetectSubItems,
      @NonNull LabelLayout llQuickInstall, @NonNull LabelLayout llRegionBorder,
      @NonNull LinearLayout llSmartAIDetections, @NonNull LabelLayout llSmartAIFace,
      @NonNull LabelLayout llSmartAIFaceRecognition, @NonNull LabelLayout llSmartAIOthers,
      @NonNull LabelLayout llSmartAIPerson, @NonNull LabelLayout llSmartAIPet,
      @NonNull LinearLayout llSmartAISettings, @NonNull LabelLayout llSmartAIVehicle,
      @NonNull LinearLayout llSoundDetectSubItems, @NonNull LabelLayout llSoundSensitivity,
      @NonNull LabelLayout llTamperDetection, @NonNull LabelLayout llTxAnimal,
      @NonNull LabelLayout llTxCar, @NonNull LabelLayout llTxHuman, @NonNull LabelLayout llTxMove,
      @NonNull LinearLayout llVisibleBottomBtn, @NonNull LabelLayout llVoiceWarning,
      @NonNull TextView mCameraSettingDesc, @NonNull TextView mCameraSettingName,
      @NonNull TextView mIVEditCameraName, @NonNull LinearLayout notifyTip,
      @NonNull LabelLayout pirDetectArea, @NonNull RelativeLayout rlDeviceTag,
      @NonNull ScrollView scrollView, @NonNull ImageView tipIv, @NonNull TextView tipTv,
      @NonNull TextView tvAIDetection, @NonNull TextView tvAlarmFunction,
      @NonNull TextView tvAlertATypeMotion, @NonNull TextView tvConfirm,
      @NonNull TextView tvDoorbellPir, @NonNull TextView tvFallContact,
      @NonNull TextView tvGaojiAlarm, @NonNull TextView tvLearnMore,
      @NonNull TextView tvSmartAIBadge, @NonNull TextView tvSmartAIDetections,
      @NonNull TextView tvSmartAIMotion, @NonNull TextView tvSmartAIOff,
      @NonNull TextView tvVoiceAlarm, @NonNull LinearLayout voiceAlarmLayout) {
    // Plain assignments only. No view is modified, so creating a binding has no visible effect on
    // the layout.
    this.rootView = rootView;
    this.alertTime = alertTime;
    this.bcuvTag = bcuvTag;
    this.closeBtn = closeBtn;
    this.detectTimeplan = detectTimeplan;
    this.doorbellPir = doorbellPir;
    this.extendSettings = extendSettings;
    this.faceRecognition = faceRecognition;
    this.freqAlarmLayout = freqAlarmLayout;
    this.llAbnormalSound = llAbnormalSound;
    this.llAlarmFrequency = llAlarmFrequency;
    this.llAlarmPerson = llAlarmPerson;
    this.llAlarmPerson2 = llAlarmPerson2;
    this.llAlarmRegion = llAlarmRegion;
    this.llAlarmRegionRoiSetting = llAlarmRegionRoiSetting;
    this.llAlarmRegionSetting = llAlarmRegionSetting;
    this.llAlarmSensitivity = llAlarmSensitivity;
    this.llAlarmTime = llAlarmTime;
    this.llAlarmVoice = llAlarmVoice;
    this.llAlertAMotion = llAlertAMotion;
    this.llBabyCry = llBabyCry;
    this.llBcuvTag = llBcuvTag;
    this.llDeviceTag = llDeviceTag;
    this.llDoorbellAlert = llDoorbellAlert;
    this.llDoorbellFrequency = llDoorbellFrequency;
    this.llDoorbellPir = llDoorbellPir;
    this.llDoorbellSetting = llDoorbellSetting;
    this.llFaceDetect = llFaceDetect;
    this.llFallContact = llFallContact;
    this.llFallContactEmergency = llFallContactEmergency;
    this.llFallContactSenior = llFallContactSenior;
    this.llFallDetection = llFallDetection;
    this.llFallView = llFallView;
    this.llGaojiAlarm = llGaojiAlarm;
    this.llModifyCameraSetup = llModifyCameraSetup;
    this.llMovingDetect = llMovingDetect;
    this.llMovingDetectSubItems = llMovingDetectSubItems;
    this.llQuickInstall = llQuickInstall;
    this.llRegionBorder = llRegionBorder;
    this.llSmartAIDetections = llSmartAIDetections;
    this.llSmartAIFace = llSmartAIFace;
    this.llSmartAIFaceRecognition = llSmartAIFaceRecognition;
    this.llSmartAIOthers = llSmartAIOthers;
    this.llSmartAIPerson = llSmartAIPerson;
    this.llSmartAIPet = llSmartAIPet;
    this.llSmartAISettings = llSmartAISettings;
    this.llSmartAIVehicle = llSmartAIVehicle;
    this.llSoundDetectSubItems = llSoundDetectSubItems;
    this.llSoundSensitivity = llSoundSensitivity;
    this.llTamperDetection = llTamperDetection;
    this.llTxAnimal = llTxAnimal;
    this.llTxCar = llTxCar;
    this.llTxHuman = llTxHuman;
    this.llTxMove = llTxMove;
    this.llVisibleBottomBtn = llVisibleBottomBtn;
    this.llVoiceWarning = llVoiceWarning;
    this.mCameraSettingDesc = mCameraSettingDesc;
    this.mCameraSettingName = mCameraSettingName;
    this.mIVEditCameraName = mIVEditCameraName;
    this.notifyTip = notifyTip;
    this.pirDetectArea = pirDetectArea;
    this.rlDeviceTag = rlDeviceTag;
    this.scrollView = scrollView;
    this.tipIv = tipIv;
    this.tipTv = tipTv;
    this.tvAIDetection = tvAIDetection;
    this.tvAlarmFunction = tvAlarmFunction;
    this.tvAlertATypeMotion = tvAlertATypeMotion;
    this.tvConfirm = tvConfirm;
    this.tvDoorbellPir = tvDoorbellPir;
    this.tvFallContact = tvFallContact;
    this.tvGaojiAlarm = tvGaojiAlarm;
    this.tvLearnMore = tvLearnMore;
    this.tvSmartAIBadge = tvSmartAIBadge;
    this.tvSmartAIDetections = tvSmartAIDetections;
    this.tvSmartAIMotion = tvSmartAIMotion;
    this.tvSmartAIOff = tvSmartAIOff;
    this.tvVoiceAlarm = tvVoiceAlarm;
    this.voiceAlarmLayout = voiceAlarmLayout;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout through a covariant return, so
   * callers can use RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The returned root is therefore detached
   * and gets no layout params from a container until something adds it, for example
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCameraAlarmNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. With a null parent, the addView call
   * below throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityCameraAlarmNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked for attaching. With
    // true, the inflater returns the parent instead of the layout's own root, and bind needs the
    // layout root. Passing parent still lets the inflater create matching layout params for the
    // root.
    View root = inflater.inflate(R.layout.O0, parent, false);
    // Attaching is done by hand here, so the root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a lookup in bind fails, the exception propagates but the
    // root stays added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the listed ids, not only on a view made by inflate.
   * Lookups run in field order and stop at the first id that is absent.
   */
  @NonNull
  public static ActivityCameraAlarmNotifyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after the block can still read the id of the
    // lookup that failed.
    int id;
    // Every break missingId jumps past the return to the throw at the end. Only reaching the end
    // of the block with all views found builds a binding.
    missingId: {
      // The id is stored before each lookup, not after. When a lookup returns null, the variable
      // then already holds the id of the absent view for the exception message.
      id = R.id.V2;
      // findChildViewById returns null when nothing under rootView carries the id. When a view is
      // found, it is cast to the declared type of the local variable.
      LabelLayout alertTime = ViewBindings.findChildViewById(rootView, id);
      if (alertTime == null) {
        break missingId;
      }

      id = R.id.E5;
      BindCameraUsesView bcuvTag = ViewBindings.findChildViewById(rootView, id);
      if (bcuvTag == null) {
        break missingId;
      }

      // Example: alertTime (V2) and bcuvTag (E5) are found, but nothing carries R.id.Ce. id then
      // holds R.id.Ce when this check breaks, the message ends with Ce's resource name, and the
      // lookups from Yj onward never run.
      id = R.id.Ce;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.Yj;
      LabelLayout detectTimeplan = ViewBindings.findChildViewById(rootView, id);
      if (detectTimeplan == null) {
        break missingId;
      }

      id = R.id.Xk;
      LabelLayout doorbellPir = ViewBindings.findChildViewById(rootView, id);
      if (doorbellPir == null) {
        break missingId;
      }

      // The stub is only found while it is still in the tree. After it has been inflated, a later
      // bind on the same root cannot find a ViewStub under this id.
      id = R.id.fp;
      ViewStub extendSettings = ViewBindings.findChildViewById(rootView, id);
      if (extendSettings == null) {
        break missingId;
      }

      id = R.id.mp;
      LabelLayout faceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (faceRecognition == null) {
        break missingId;
      }

      // Containers are looked up and null-checked exactly like the rows they may hold. An absent
      // container fails bind even if its children would have been found.
      id = R.id.gt;
      LinearLayout freqAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (freqAlarmLayout == null) {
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

      id = R.id.IP;
      LabelLayout llAlarmPerson2 = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmPerson2 == null) {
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

      id = R.id.OP;
      LabelLayout llAlarmSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSensitivity == null) {
        break missingId;
      }

      id = R.id.RP;
      LabelLayout llAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTime == null) {
        break missingId;
      }

      id = R.id.VP;
      LabelLayout llAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmVoice == null) {
        break missingId;
      }

      id = R.id.YP;
      LinearLayout llAlertAMotion = ViewBindings.findChildViewById(rootView, id);
      if (llAlertAMotion == null) {
        break missingId;
      }

      id = R.id.qQ;
      LabelLayout llBabyCry = ViewBindings.findChildViewById(rootView, id);
      if (llBabyCry == null) {
        break missingId;
      }

      id = R.id.yQ;
      LinearLayout llBcuvTag = ViewBindings.findChildViewById(rootView, id);
      if (llBcuvTag == null) {
        break missingId;
      }

      id = R.id.TS;
      LinearLayout llDeviceTag = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceTag == null) {
        break missingId;
      }

      id = R.id.pT;
      LinearLayout llDoorbellAlert = ViewBindings.findChildViewById(rootView, id);
      if (llDoorbellAlert == null) {
        break missingId;
      }

      id = R.id.qT;
      LabelLayout llDoorbellFrequency = ViewBindings.findChildViewById(rootView, id);
      if (llDoorbellFrequency == null) {
        break missingId;
      }

      // Uses R.id.rT, not the Xk used for doorbellPir. A view of the wrong type under this id
      // throws ClassCastException at this assignment instead of breaking out.
      id = R.id.rT;
      LinearLayout llDoorbellPir = ViewBindings.findChildViewById(rootView, id);
      if (llDoorbellPir == null) {
        break missingId;
      }

      id = R.id.sT;
      LinearLayout llDoorbellSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDoorbellSetting == null) {
        break missingId;
      }

      id = R.id.LT;
      LabelLayout llFaceDetect = ViewBindings.findChildViewById(rootView, id);
      if (llFaceDetect == null) {
        break missingId;
      }

      id = R.id.NT;
      LinearLayout llFallContact = ViewBindings.findChildViewById(rootView, id);
      if (llFallContact == null) {
        break missingId;
      }

      id = R.id.OT;
      LabelLayout llFallContactEmergency = ViewBindings.findChildViewById(rootView, id);
      if (llFallContactEmergency == null) {
        break missingId;
      }

      id = R.id.PT;
      LabelLayout llFallContactSenior = ViewBindings.findChildViewById(rootView, id);
      if (llFallContactSenior == null) {
        break missingId;
      }

      id = R.id.QT;
      LabelLayout llFallDetection = ViewBindings.findChildViewById(rootView, id);
      if (llFallDetection == null) {
        break missingId;
      }

      id = R.id.RT;
      LinearLayout llFallView = ViewBindings.findChildViewById(rootView, id);
      if (llFallView == null) {
        break missingId;
      }

      id = R.id.jU;
      LinearLayout llGaojiAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llGaojiAlarm == null) {
        break missingId;
      }

      id = R.id.yV;
      LabelLayout llModifyCameraSetup = ViewBindings.findChildViewById(rootView, id);
      if (llModifyCameraSetup == null) {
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

      id = R.id.wX;
      LabelLayout llQuickInstall = ViewBindings.findChildViewById(rootView, id);
      if (llQuickInstall == null) {
        break missingId;
      }

      id = R.id.DX;
      LabelLayout llRegionBorder = ViewBindings.findChildViewById(rootView, id);
      if (llRegionBorder == null) {
        break missingId;
      }

      id = R.id.RY;
      LinearLayout llSmartAIDetections = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAIDetections == null) {
        break missingId;
      }

      id = R.id.SY;
      LabelLayout llSmartAIFace = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAIFace == null) {
        break missingId;
      }

      id = R.id.TY;
      LabelLayout llSmartAIFaceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAIFaceRecognition == null) {
        break missingId;
      }

      id = R.id.UY;
      LabelLayout llSmartAIOthers = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAIOthers == null) {
        break missingId;
      }

      id = R.id.VY;
      LabelLayout llSmartAIPerson = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAIPerson == null) {
        break missingId;
      }

      id = R.id.WY;
      LabelLayout llSmartAIPet = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAIPet == null) {
        break missingId;
      }

      id = R.id.XY;
      LinearLayout llSmartAISettings = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAISettings == null) {
        break missingId;
      }

      id = R.id.YY;
      LabelLayout llSmartAIVehicle = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAIVehicle == null) {
        break missingId;
      }

      id = R.id.eZ;
      LinearLayout llSoundDetectSubItems = ViewBindings.findChildViewById(rootView, id);
      if (llSoundDetectSubItems == null) {
        break missingId;
      }

      id = R.id.fZ;
      LabelLayout llSoundSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llSoundSensitivity == null) {
        break missingId;
      }

      id = R.id.wZ;
      LabelLayout llTamperDetection = ViewBindings.findChildViewById(rootView, id);
      if (llTamperDetection == null) {
        break missingId;
      }

      id = R.id.SZ;
      LabelLayout llTxAnimal = ViewBindings.findChildViewById(rootView, id);
      if (llTxAnimal == null) {
        break missingId;
      }

      id = R.id.TZ;
      LabelLayout llTxCar = ViewBindings.findChildViewById(rootView, id);
      if (llTxCar == null) {
        break missingId;
      }

      id = R.id.UZ;
      LabelLayout llTxHuman = ViewBindings.findChildViewById(rootView, id);
      if (llTxHuman == null) {
        break missingId;
      }

      id = R.id.VZ;
      LabelLayout llTxMove = ViewBindings.findChildViewById(rootView, id);
      if (llTxMove == null) {
        break missingId;
      }

      id = R.id.o00;
      LinearLayout llVisibleBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llVisibleBottomBtn == null) {
        break missingId;
      }

      id = R.id.s00;
      LabelLayout llVoiceWarning = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceWarning == null) {
        break missingId;
      }

      // The text views from here on follow the same pattern. A missing one is reported by id,
      // while one of a non-TextView class throws ClassCastException.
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

      id = R.id.n20;
      TextView mIVEditCameraName = ViewBindings.findChildViewById(rootView, id);
      if (mIVEditCameraName == null) {
        break missingId;
      }

      id = R.id.La0;
      LinearLayout notifyTip = ViewBindings.findChildViewById(rootView, id);
      if (notifyTip == null) {
        break missingId;
      }

      id = R.id.Bd0;
      LabelLayout pirDetectArea = ViewBindings.findChildViewById(rootView, id);
      if (pirDetectArea == null) {
        break missingId;
      }

      id = R.id.zj0;
      RelativeLayout rlDeviceTag = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceTag == null) {
        break missingId;
      }

      // Looked up by id like any other child. It is a descendant of the root, not the root itself,
      // which is why getRoot returns the RelativeLayout.
      id = R.id.np0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      id = R.id.UJ0;
      TextView tvAIDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvAIDetection == null) {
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

      // Lookups follow the field order, not the order of the id values. tvConfirm (t41) is checked
      // before tvDoorbellPir (uQ0), so with both absent the message names t41.
      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.uQ0;
      TextView tvDoorbellPir = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorbellPir == null) {
        break missingId;
      }

      id = R.id.hR0;
      TextView tvFallContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFallContact == null) {
        break missingId;
      }

      id = R.id.SR0;
      TextView tvGaojiAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvGaojiAlarm == null) {
        break missingId;
      }

      id = R.id.w51;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.qZ0;
      TextView tvSmartAIBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartAIBadge == null) {
        break missingId;
      }

      id = R.id.rZ0;
      TextView tvSmartAIDetections = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartAIDetections == null) {
        break missingId;
      }

      id = R.id.sZ0;
      TextView tvSmartAIMotion = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartAIMotion == null) {
        break missingId;
      }

      id = R.id.vZ0;
      TextView tvSmartAIOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartAIOff == null) {
        break missingId;
      }

      id = R.id.X21;
      TextView tvVoiceAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceAlarm == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every id was present, so each argument of the
      // constructor call below is non-null.
      id = R.id.Nb1;
      LinearLayout voiceAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceAlarmLayout == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even when every child lookup succeeded. The arguments must stay
      // in the constructor's parameter order.
      return new ActivityCameraAlarmNotifyBinding((RelativeLayout) rootView, alertTime, bcuvTag,
          closeBtn, detectTimeplan, doorbellPir, extendSettings, faceRecognition, freqAlarmLayout,
          llAbnormalSound, llAlarmFrequency, llAlarmPerson, llAlarmPerson2, llAlarmRegion,
          llAlarmRegionRoiSetting, llAlarmRegionSetting, llAlarmSensitivity, llAlarmTime,
          llAlarmVoice, llAlertAMotion, llBabyCry, llBcuvTag, llDeviceTag, llDoorbellAlert,
          llDoorbellFrequency, llDoorbellPir, llDoorbellSetting, llFaceDetect, llFallContact,
          llFallContactEmergency, llFallContactSenior, llFallDetection, llFallView, llGaojiAlarm,
          llModifyCameraSetup, llMovingDetect, llMovingDetectSubItems, llQuickInstall,
          llRegionBorder, llSmartAIDetections, llSmartAIFace, llSmartAIFaceRecognition,
          llSmartAIOthers, llSmartAIPerson, llSmartAIPet, llSmartAISettings, llSmartAIVehicle,
          llSoundDetectSubItems, llSoundSensitivity, llTamperDetection, llTxAnimal, llTxCar,
          llTxHuman, llTxMove, llVisibleBottomBtn, llVoiceWarning, mCameraSettingDesc,
          mCameraSettingName, mIVEditCameraName, notifyTip, pirDetectArea, rlDeviceTag, scrollView,
          tipIv, tipTv, tvAIDetection, tvAlarmFunction, tvAlertATypeMotion, tvConfirm,
          tvDoorbellPir, tvFallContact, tvGaojiAlarm, tvLearnMore, tvSmartAIBadge,
          tvSmartAIDetections, tvSmartAIMotion, tvSmartAIOff, tvVoiceAlarm, voiceAlarmLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies which view the layout lacks. Throwing
    // keeps the @NonNull promise of bind instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
