/*
 * Binds the views of layout R.layout.M1 to typed fields so callers reach them without repeated id
 * lookups. Both inflate overloads end in bind, which looks up each required child by id, in the
 * same order as the field declarations. Only when every lookup has found a view does bind run the
 * private constructor, which stores all references once in final fields. If any required child is
 * absent, bind throws instead of returning a partly filled binding, so a returned binding always
 * has every field set.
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
 * The only constructor is private, so callers obtain instances only through bind, either directly
 * or through inflate, and only after every lookup has succeeded. The binding holds strong
 * references to the root and to its descendants, so the whole view tree stays reachable for as
 * long as the binding does.
 */
public final class ActivityCameraSettingBinding implements ViewBinding {
    /**
     * Root of the bound tree. It stays private and is exposed through getRoot, which returns it as
     * the concrete ScrollView type.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * This field and every public field below are direct references captured once by bind. Reading
     * one performs no lookup, and each stays tied to the tree that was passed to bind, even if
     * that tree is later detached or replaced.
     */
    @NonNull
    public final LabelLayout alertTime;

    /**
     * The LabelLayout fields are typed by the view class the layout declares for each id. A view
     * with one of these ids that is not a LabelLayout makes the typed assignment in bind fail with
     * a ClassCastException.
     */
    @NonNull
    public final LabelLayout babyCareEnable;

    @NonNull
    public final LabelLayout babyCareSettings;

    /**
     * The only Button in the binding. bind receives it through the generic findChildViewById, so
     * the view carrying R.id.s8 must be a Button or a subclass of it.
     */
    @NonNull
    public final Button btnCameraRemove;

    /**
     * Bound from R.id.fr. bind searches all descendants of the root, so this view does not have to
     * be a direct child of the ScrollView.
     */
    @NonNull
    public final FrameLayout flPower;

    /**
     * ivCamera and ivCharge are separate lookups under R.id.rE and R.id.LE. A layout that drops
     * either id makes bind throw, even when the other id is present.
     */
    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final ImageView ivCharge;

    @NonNull
    public final LabelLayout llAiRiskSetting;

    /**
     * LinearLayout fields such as this one are bound like the leaf views. Each is a separate
     * reference, so changing it does not update the references held for the views inside it.
     */
    @NonNull
    public final LinearLayout llAlarmLayout;

    @NonNull
    public final LabelLayout llAlarmMessageSetting;

    @NonNull
    public final LabelLayout llAlarmSetting;

    @NonNull
    public final LabelLayout llApMode;

    @NonNull
    public final LabelLayout llApnSetting;

    @NonNull
    public final LinearLayout llBabyCare;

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

    @NonNull
    public final LabelLayout llCameraTimingPowerOnOff;

    /**
     * Bound from R.id.lR, which is a different id from the R.id.kR used for
     * llCameraTimingPowerOnOff. The two fields are therefore distinct views, and both must be
     * present for bind to succeed.
     */
    @NonNull
    public final LabelLayout llCameraTimingPowerOnOff2;

    @NonNull
    public final LinearLayout llCloudLayout;

    @NonNull
    public final LinearLayout llDeviceInfo;

    @NonNull
    public final LabelLayout llDeviceLight;

    @NonNull
    public final LabelLayout llDeviceNotification;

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

    @NonNull
    public final LabelLayout llNetwork4G;

    /**
     * Bound from R.id.LV, while llNetwork4G uses R.id.KV. As with the other pairs, neither lookup
     * can stand in for the other.
     */
    @NonNull
    public final LabelLayout llNetwork4GNew;

    @NonNull
    public final LabelLayout llNetworkMonitor;

    @NonNull
    public final LabelLayout llNetworkSwitchWifi;

    @NonNull
    public final LabelLayout llNightLight;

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
     * The m-prefixed fields are public final like the rest. bind passes them to the constructor in
     * declaration order, the same order the other fields follow.
     */
    @NonNull
    public final TextView mCameraSettingName;

    @NonNull
    public final ImageView mIVEditCameraName;

    @NonNull
    public final TextView mTvConnectErrorMsg;

    /**
     * Declared after the m fields and before powerProgress, and passed to the constructor at that
     * same position.
     */
    @NonNull
    public final LabelLayout myCloud;

    /**
     * The only ProgressBar in the binding, bound from R.id.De0.
     */
    @NonNull
    public final ProgressBar powerProgress;

    /**
     * Bound from R.id.Al0. The layout must declare this id on a RelativeLayout or one of its
     * subclasses.
     */
    @NonNull
    public final RelativeLayout rlUnlock;

    @NonNull
    public final TextView tvAlarmSetting;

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

    /**
     * Bound from R.id.F11 and typed as TextView, so any TextView subclass declared under that id
     * also satisfies the lookup.
     */
    @NonNull
    public final TextView tvUID;

    /**
     * The last field. Its lookup, R.id.r21, is also the last check that bind runs before it builds
     * the binding.
     */
    @NonNull
    public final TextView tvValueAddedService;

    /**
     * The constructor takes its arguments by position, and many of them share a type, such as
     * LabelLayout or TextView. Swapping two same-typed arguments at the call in bind would still
     * compile, but it would bind views to the wrong fields.
     */
    private ActivityCameraSettingBinding(@NonNull ScrollView rootView, @NonNull LabelLayout alertTime,
            @NonNull LabelLayout babyCareEnable, @NonNull LabelLayout babyCareSettings,
            @NonNull Button btnCameraRemove, @NonNull FrameLayout flPower, @NonNull ImageView ivCamera,
            @NonNull ImageView ivCharge, @NonNull LabelLayout llAiRiskSetting, @NonNull LinearLayout llAlarmLayout,
            @NonNull LabelLayout llAlarmMessageSetting, @NonNull LabelLayout llAlarmSetting,
            @NonNull LabelLayout llApMode, @NonNull LabelLayout llApnSetting, @NonNull LinearLayout llBabyCare,
            @NonNull LinearLayout llBabyDeviceSetting, @NonNull LabelLayout llBird,
            @NonNull LabelLayout llCameraCallSetting, @NonNull LabelLayout llCameraScreenSetting,
            @NonNull LabelLayout llCameraSetting, @NonNull LinearLayout llCameraSettingName,
            @NonNull LabelLayout llCameraTimingPowerOnOff, @NonNull LabelLayout llCameraTimingPowerOnOff2,
            @NonNull LinearLayout llCloudLayout, @NonNull LinearLayout llDeviceInfo,
            @NonNull LabelLayout llDeviceLight, @NonNull LabelLayout llDeviceNotification,
            @NonNull LabelLayout llDeviceVolume, @NonNull LabelLayout llEchoShow, @NonNull LabelLayout llFeedPlan,
            @NonNull LabelLayout llFeedRecord, @NonNull LabelLayout llInteraction,
            @NonNull LabelLayout llKanhuAlarmSetting, @NonNull LabelLayout llLive,
            @NonNull LabelLayout llMotionDetect, @NonNull LabelLayout llNetwork4G,
            @NonNull LabelLayout llNetwork4GNew, @NonNull LabelLayout llNetworkMonitor,
            @NonNull LabelLayout llNetworkSwitchWifi, @NonNull LabelLayout llNightLight,
            @NonNull LinearLayout llOtherSetting, @NonNull LabelLayout llPincode,
            @NonNull LabelLayout llPincodeFingerprint, @NonNull LinearLayout llPincodeLayout,
            @NonNull LabelLayout llPincodeSetting, @NonNull LabelLayout llRespiratorySetting,
            @NonNull LinearLayout llSDCardLayout, @NonNull LabelLayout llSdcardRecord,
            @NonNull LabelLayout llShareDevice, @NonNull LabelLayout llSmartVoice,
            @NonNull LabelLayout llVideoBackup, @NonNull LabelLayout llVideoLength,
            @NonNull LabelLayout llVirtualRailSetting, @NonNull TextView mCameraSettingName,
            @NonNull ImageView mIVEditCameraName, @NonNull TextView mTvConnectErrorMsg,
            @NonNull LabelLayout myCloud, @NonNull ProgressBar powerProgress, @NonNull RelativeLayout rlUnlock,
            @NonNull TextView tvAlarmSetting, @NonNull TextView tvBase, @NonNull TextView tvCameraDIDCopy,
            @NonNull TextView tvGetCameraInfoFail, @NonNull TextView tvOneClickClaim,
            @NonNull TextView tvOtherSetting, @NonNull TextView tvPower, @NonNull TextView tvUID,
            @NonNull TextView tvValueAddedService) {
        // The fields are plain assignments with no null checks. @NonNull is only an annotation
        // here, so the non-null guarantee comes from bind having checked each value before this
        // call.
        this.rootView = rootView;
        this.alertTime = alertTime;
        this.babyCareEnable = babyCareEnable;
        this.babyCareSettings = babyCareSettings;
        this.btnCameraRemove = btnCameraRemove;
        this.flPower = flPower;
        this.ivCamera = ivCamera;
        this.ivCharge = ivCharge;
        this.llAiRiskSetting = llAiRiskSetting;
        this.llAlarmLayout = llAlarmLayout;
        this.llAlarmMessageSetting = llAlarmMessageSetting;
        this.llAlarmSetting = llAlarmSetting;
        this.llApMode = llApMode;
        this.llApnSetting = llApnSetting;
        this.llBabyCare = llBabyCare;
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
        this.llDeviceNotification = llDeviceNotification;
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
        this.llNightLight = llNightLight;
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
        this.tvAlarmSetting = tvAlarmSetting;
        this.tvBase = tvBase;
        this.tvCameraDIDCopy = tvCameraDIDCopy;
        this.tvGetCameraInfoFail = tvGetCameraInfoFail;
        this.tvOneClickClaim = tvOneClickClaim;
        this.tvOtherSetting = tvOtherSetting;
        this.tvPower = tvPower;
        this.tvUID = tvUID;
        this.tvValueAddedService = tvValueAddedService;
    }

    /**
     * Returns the same ScrollView instance on every call. The covariant return type narrows the
     * View that ViewBinding declares, so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. With no parent, LayoutInflater cannot turn the root's
     * layout_ attributes into LayoutParams, so the caller must supply sizing when it attaches the
     * root.
     */
    @NonNull
    public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly. When attachToParent is false, parent may be null and serves only as a source of
     * LayoutParams.
     */
    @NonNull
    public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater. With attachToRoot true, LayoutInflater returns the
        // parent rather than the layout root, and bind needs the layout root. Passing parent still
        // gives the root LayoutParams that match that parent's type.
        View root = inflater.inflate(R.layout.M1, parent, false);
        if (attachToParent) {
            // addView(View) keeps the LayoutParams the inflater has already set on root, so
            // attaching the view here matches what inflating with attachToRoot true would do.
            parent.addView(root);
        }
        // Both overloads end here, so an inflated tree is checked by the same lookups and fails
        // with the same error as a tree passed to bind directly.
        return bind(root);
    }

    /**
     * Preconditions: rootView must be a ScrollView, and its descendants must carry every id looked
     * up below with a compatible view type. A missing id throws NullPointerException, and a wrong
     * view type throws ClassCastException.
     */
    @NonNull
    public static ActivityCameraSettingBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that it keeps its value after a break. At
        // the throw below it holds the id of the lookup that failed.
        int id;
        // Each failed lookup runs break missingId, which jumps past the return to the code after
        // the block. Only a run in which every lookup finds its view reaches the constructor call.
        missingId: {
            // Example trace: if R.id.V2 is found but R.id.L4 is not, id is R.id.L4 when the break
            // runs, and the exception names that id. Lookups after the first failure never run, so
            // only one missing id is reported even when several are absent.
            id = R.id.V2;
            // findChildViewById returns null when no descendant has the id, and that null drives
            // the break. It looks only below rootView, so an id placed on the root view itself is
            // not found.
            LabelLayout alertTime = ViewBindings.findChildViewById(rootView, id);
            if (alertTime == null) {
                break missingId;
            }

            id = R.id.L4;
            LabelLayout babyCareEnable = ViewBindings.findChildViewById(rootView, id);
            if (babyCareEnable == null) {
                break missingId;
            }

            id = R.id.M4;
            LabelLayout babyCareSettings = ViewBindings.findChildViewById(rootView, id);
            if (babyCareSettings == null) {
                break missingId;
            }

            // The generic return is cast to Button at this assignment. A view under R.id.s8 that
            // is found but is not a Button throws here, not at the null check.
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

            id = R.id.vP;
            LabelLayout llAiRiskSetting = ViewBindings.findChildViewById(rootView, id);
            if (llAiRiskSetting == null) {
                break missingId;
            }

            // From this lookup on, LinearLayout containers are checked in the same single pass as
            // the leaf views, in field order rather than id order.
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

            id = R.id.hQ;
            LabelLayout llApnSetting = ViewBindings.findChildViewById(rootView, id);
            if (llApnSetting == null) {
                break missingId;
            }

            id = R.id.pQ;
            LinearLayout llBabyCare = ViewBindings.findChildViewById(rootView, id);
            if (llBabyCare == null) {
                break missingId;
            }

            id = R.id.sQ;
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

            // Bound from R.id.fR. A layout variant that keeps the edit views but drops this
            // container still fails at this point.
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

            id = R.id.RS;
            LabelLayout llDeviceNotification = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceNotification == null) {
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

            id = R.id.UV;
            LabelLayout llNightLight = ViewBindings.findChildViewById(rootView, id);
            if (llNightLight == null) {
                break missingId;
            }

            id = R.id.EW;
            LinearLayout llOtherSetting = ViewBindings.findChildViewById(rootView, id);
            if (llOtherSetting == null) {
                break missingId;
            }

            // Field names decide the order of lookups, not the ids. A missing R.id.ZW is therefore
            // reported before a missing R.id.aX.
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

            // The TextView lookups work like the others. A view under R.id.i20 must be a TextView
            // or a subclass of it, or this assignment throws ClassCastException.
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

            // Bound from R.id.De0. A view that is found here but is not a ProgressBar fails the
            // typed assignment.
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

            id = R.id.EK0;
            TextView tvAlarmSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmSetting == null) {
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

            // The final lookup. Reaching the return below means every earlier lookup found its
            // view.
            id = R.id.r21;
            TextView tvValueAddedService = ViewBindings.findChildViewById(rootView, id);
            if (tvValueAddedService == null) {
                break missingId;
            }

            // The cast to ScrollView is checked only here, after every lookup has passed. A tree
            // with a different root type that still carries all the ids throws ClassCastException
            // at this point. The arguments must stay in the constructor's declared order.
            return new ActivityCameraSettingBinding((ScrollView) rootView, alertTime, babyCareEnable,
                    babyCareSettings, btnCameraRemove, flPower, ivCamera, ivCharge, llAiRiskSetting,
                    llAlarmLayout, llAlarmMessageSetting, llAlarmSetting, llApMode, llApnSetting,
                    llBabyCare, llBabyDeviceSetting, llBird, llCameraCallSetting,
                    llCameraScreenSetting, llCameraSetting, llCameraSettingName,
                    llCameraTimingPowerOnOff, llCameraTimingPowerOnOff2, llCloudLayout, llDeviceInfo,
                    llDeviceLight, llDeviceNotification, llDeviceVolume, llEchoShow, llFeedPlan,
                    llFeedRecord, llInteraction, llKanhuAlarmSetting, llLive, llMotionDetect,
                    llNetwork4G, llNetwork4GNew, llNetworkMonitor, llNetworkSwitchWifi, llNightLight,
                    llOtherSetting, llPincode, llPincodeFingerprint, llPincodeLayout,
                    llPincodeSetting, llRespiratorySetting, llSDCardLayout, llSdcardRecord,
                    llShareDevice, llSmartVoice, llVideoBackup, llVideoLength, llVirtualRailSetting,
                    mCameraSettingName, mIVEditCameraName, mTvConnectErrorMsg, myCloud,
                    powerProgress, rlUnlock, tvAlarmSetting, tvBase, tvCameraDIDCopy,
                    tvGetCameraInfoFail, tvOneClickClaim, tvOtherSetting, tvPower, tvUID,
                    tvValueAddedService);
        }
        // Runs only after a break. getResourceName turns the failing id into its
        // package:type/entry name, so the message shows a readable name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException, which is unchecked, so no caller has to declare it. The
        // message is the fixed prefix followed by the name of the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
