package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.api.ApiRequests;
import config.FeatureConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.widget.ImageView;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.CloudAIFeaturesInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.bumptech.glide.Glide;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import org.jetbrains.annotations.NotNull;
import app.api.ResultObserver;
import app.config.CountryManager;
import app.log.LogKt;
import app.rx.CommonObserver;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import android.content.Intent;
import android.util.Log;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingWakeUpActivity;
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo;
import com.dorvania.yicamera.falldetection.FallDetectionRepository;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import org.json.JSONObject;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import com.dorvania.yicamera.falldetection.contact.FDPhoneVerificationActivity;
import com.dorvania.yicamera.util.GlideUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import log.AppLog;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AppDateUtil;
import io.reactivex.functions.Consumer;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config2.AppConfig;
import app.event.FrequencyInfo;
import app.event.SensitivityHolder;
import alert.AlertSpec;
import eventbus.RxBus;
import org.json.JSONArray;
import com.dorvania.yicamera.bean.SmartAISupportInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;
import com.dorvania.yicamera.bean.AIFeaturesInfo;
import com.dorvania.yicamera.dialog.BvaSettingsUpsellDialog;
import com.dorvania.yicamera.kamicloud.features.SmartAIPurchaseDialog;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import app.config.AppConfig2;
import java.util.HashMap;
import android.text.TextUtils;
import com.dorvania.yicamera.activity.cloud.CloudWelcomeNewActivity;
import com.dorvania.yicamera.constants.PlatformConst;
import org.json.JSONException;
import android.app.Activity;
import android.text.Html;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bingdevicesuccess.CameraAlarmNotifyGuideDialog;
import com.dorvania.yicamera.falldetection.FDSetupCameraActivity;
import com.dorvania.yicamera.falldetection.TutorialPickALocationActivity;
import com.dorvania.yicamera.falldetection.contact.FDEmergencyContactsActivity;
import com.dorvania.yicamera.falldetection.contact.FDSeniorContactInfoActivity;
import androidx.annotation.NonNull;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.fragment.BuyAlarmServiceTipDialogFragment;
import com.dorvania.yicamera.fragment.TxDetectCloseTipDialogFragment;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import logging.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Collections;
/**
 * Reachable by its ARouter path. The switches bound in initView register this activity as their
 * listener, so their changes arrive in onSwitchChanged, and the rows forward their clicks to
 * onClick.
 */
@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener, zjSwitch.OnSwitchChangeListener {
    private static final int GET_ALARM_ID = 1;
    private static final String TAG = "CameraAlarmNotifyActivity";
    /**
     * Device uid taken from the launching intent in onCreate. It is the key for the device lookup,
     * for per-device preferences such as "REGION_" + uid, and for the cloud calls made from this
     * screen.
     */
    public String uid;
    private RelativeLayout rlDeviceTag;
    private BindCameraUsesView bcuvTag;
    private LinearLayout llBcuvTag;
    private LinearLayout llSmartAISettings;
    private LinearLayout llSmartAIDetections;
    private TextView alarmSensitivityText, alarmFrequencyText, alarmFrequencyText2;
    private LabelLayout llAlarmRegion, llAlarmFrequency, llAlarmRegionSetting,
            llAlarmSensitivity, llPirDetection, llDoorbellFrequency, llAlarmVoice, llVoiceWarning, llAlarmTime,
            llAlarmPerson, llFaceDetect, llAlarmPerson2, llAlarmRegionRoiSetting,
            llTxHuman, llTxAnimal, llTxCar, llTxMove, llMovingDetect, llFaceRecognization, llRegionBorder, llTemperDetection,
            llBabyCry, llAbnormalSound, llSoundSensitivity, llFallDetection, llQuickInstall, llModifyCameraSetup,
            llFallContactEmergency, llFallContactSenior, llSmartAIFace, llSmartAIOthers, llSmartAIPerson, llSmartAIVehicle,
            llSmartAIFaceRecognition, llSmartAIPet;
    private LinearLayout llFallView, llFallContact, llVisibleBottomBtn, llGaojiAlarm, llDoorbellPir;
    private LinearLayout mNotifyTipLayout;
    private TextView tvSmartAIBadge, tvDoorbellPir, tvFallContactEmergencyBadge, tvFallContactSeniorBadge, tvFallContactEmergencyDesc, tvFallContactSeniorDesc,
            tvFallContact, tvSmartAIOff, tvSmartAIMotion, tvSmartAIDetections;
    private TextView mCameraSettingName;
    private TextView mCameraSettingDesc;
    private TextView mIVEditCameraName;
    private TextView mTipTv;
    private LabelLayout detectTimeplan, pirDetectArea, doorbellPir;
    private LabelLayout
            alertTime;
    private TextView tv_confirm, tv_learn_more;
    /**
     * Looked up from uid in onCreate, which finishes the activity before initView when the lookup
     * returns null. Later methods therefore read it mostly without checks. doGetCameraInfoLogic
     * replaces it with a refreshed copy only while it is null.
     */
    public DeviceInfo mDevice;
    /**
     * Cloud push settings for this device: video and audio push flags ("1" or "0"), the time mode
     * mFlag, start and end hours, the timePeriods JSON and pushinterval. getAlarmInfo replaces the
     * whole object and setAlertInfo sends the whole object, so a change to one field carries all
     * other fields as they were last read or set.
     */
    public AlertSwitchInfo alertSwitch = new AlertSwitchInfo();
    /**
     * Camera-use tag chosen in the tag picker, which exists only for China-country users. It is
     * null until a tag list has loaded and a tag is selected. doChange copies its flags to the
     * camera, and several callbacks write the device's answers back into it.
     */
    private CameraUsesTag mCurrentSelectTag;
    private zjSwitch swPerson2, swVoiceWarning, swPerson, swBabyCry, swAbnormalSound,
            swFaceDetect, swFaceDetect2,swTamperDetection, swRegion, swRegionBorder, swRegionRoi, swTxHumanDetect, swTxAnimalDetect, swTxCarDetect, swTxMoveDetect, swMovingDetect;
    private zjSwitch swSmartAIFace, swSmartAIOthers, swSmartAIPerson, swSmartAIVehicle, swSmartAIFaceRecognition, swSmartAIPet, swFallDetection, swDoorbellPir;
    private TextView tvAlarmTime, tvGaojiAlarm, tvVoiceAlarm;
    /**
     * Set in handleDeviceInfo when the device reports a positive motion ROI value. It controls
     * whether the ROI row is shown and whether onActivityResult reads the ROI extras returned by
     * the region editor.
     */
    private boolean isRoiSupport = false;
    /**
     * isGotoCloudPage is set before the user leaves for a purchase or cloud page, so onResume
     * knows to refresh plan info; dealWithPlanUpdated and the error paths clear it.
     * isGotoFallCloudPage also makes getCloudDeviceInfo turn fall mode on when the device has been
     * bound to fall cloud in the meantime.
     */
    private boolean isGotoCloudPage = false, isGotoFallCloudPage = false;
    /**
     * Read from the "checkRuleSwitch" field of getAiPush. While it is true, closing the cloud
     * human or animal switch asks for confirmation and then closes the kanhu detection.
     * onBackPressed returns it to the caller as "1" or "0".
     */
    private boolean checkRuleSwitch;
    /**
     * Bus subscriptions created in registerRx and disposed in unregisterRx from onDestroy.
     */
    private Disposable subscription1, subscription2;
    private int mP2PNoResponseTimeout = 10 * 1000;
    private Handler mP2PTimeoutHandler = new Handler();

    /**
     * Values expected in the "notify_setting_from" intent extra. getAlarmInfo and the tip-close
     * click compare the extra against literals equal to these constants to pick the guide
     * animation and the preference to set.
     */
    public static final String NOTIFY_SETTING_FROM_HUMAN_DETECT = "cloud_human_detect";
    public static final String NOTIFY_SETTING_FROM_MOTION_AREA = "cloud_motion_area";

    /**
     * Local copies of the cloud AI detection states. handlerCloudAISetting and updateCloudAIStatus
     * fill them from the server, and the setAlarm/setMode helpers set them before their request
     * finishes. smartAIDetectionsEnabled ORs them together.
     */
    private boolean isMotion = false, isVehicle = false, isPet = false, isFall = false, isFace = false, isOthers = false;
    /**
     * Values of smartAIType. -1 is what the cloud mode can return when no mode is set;
     * getCloudAISetting then derives the mode from the video push flag. A mode the user picks is
     * stored under "SmartAIModeChecked".
     */
    private final int SMART_AI_NO_DATA = -1, SMART_AI_OFF = 0, SMART_AI_MOTION = 1;
    public static final int SMART_AI_DETECTIONS = 2;
    private int smartAIType = SMART_AI_OFF;

    /**
     * Kept as an int (0 or 1), unlike the boolean flags, and compared with == 1. It is filled from
     * v1_extend_human_detect in handleDeviceInfo and from the cloud person feature.
     */
    private int isPerson;
    /**
     * Alarm sensitivity level 0, 1 or 2 as reported by the camera, and passed as
     * "AlarmSensitivityID" to the sensitivity screen. The -1 returned when that screen sends no
     * value is not sent to the camera.
     */
    private int alarmSensitivity;
    private int pirSensitivity;
    private String remark;

    /**
     * Recomputed by showOrHideBadge on each call. It becomes true only for cloud-AI devices
     * without an active plan whose device record says a plan is required; cloud AI writes are then
     * skipped or the AI switches forced off. allowLegacyAI lets person and face detection still
     * run on the camera over P2P in that case.
     */
    private boolean planRequired = false;
    private boolean allowLegacyAI = false;
    /**
     * Set when the user taps smart detections without an active plan and the upsell dialog opens.
     * onResume and the 2036 result switch the mode to detections once the plan check passes.
     * onDestroy clears it.
     */
    private boolean clickedOnSmartDetection = false;
    /**
     * Tells changeState which switch to keep or revert when setAlertInfo finishes, and tells
     * switchAlertSetting which push flag to write. changeState resets it to NONE after each use.
     */
    public final int SETTING_OPTION_NONE = -1, SETTING_OPTION_ABNORMAL_SOUND = 1, SETTING_OPTION_MOVING_DETECT = 2, SETTING_OPTION_BABY_CRY = 3;
    public int settingOption = SETTING_OPTION_NONE;
    private boolean needshow = false;
    /**
     * True while the camera reports an open alarm region. onActivityResult uses it to decide
     * whether a returned region must also turn the switch on, or whether a cancelled edit must put
     * the switch back to off.
     */
    private boolean isAlarmRegionOpen;
    private boolean doorbellPirOn;
    /**
     * Four PIR zone flags taken from getDoorBellPirMode. PIR counts as on when any of the four is
     * true.
     */
    private boolean[] area = {false, false, false, false};

    /**
     * Tag list from getIotTags, sorted with Collections.sort. Each fetch replaces it, and the
     * picker receives the same list.
     */
    private List<CameraUsesTag> mTags = new ArrayList<>();

    private String mCurrentVersion;
    public AntsCamera mAntsCamera;
    private DeviceCloudInfo mDeviceCloudInfo;
    private boolean hasUpdatedAIFeatures = false;
    /**
     * Alarm region rectangle as last reported by the camera or returned by the region editor. It
     * is zeroed when the region closes or when the switch is newly turned on, and is sent to
     * CameraAlarmRegionActivity with request 2012.
     */
    private int nTopLeftX, nTopLeftY, nBottomRightX, nBottomRightY;

    /**
     * Taken from the "SUPPORT_ALARM_SOUND" extra, defaulting to true. When false, initView shows
     * neither the alarm voice row nor the voice warning row.
     */
    private boolean isSupportAlarmSound = true;
    /**
     * When true, setViewVisible and setSoundDetectionTitleVisibility hide the sound title, divider
     * and sound rows even on devices that support them.
     */
    public boolean isObteVelAlarmSetting = false;

    public CameraAlarmNotifyActivity() {
    }

    /**
     * End point of setAlertInfo. On success it applies the sub-items of the switch named by
     * settingOption. On failure it flips that switch back, since the user already moved it; for
     * example, turning motion detect on with a failed request leaves swMovingDetect off again.
     * settingOption then returns to NONE so a later result cannot act on the wrong switch, and
     * handleCommonSetting recomputes the dependent rows.
     */
    private void changeState(boolean isSuccess) {
        if (settingOption == SETTING_OPTION_ABNORMAL_SOUND) {
            if (isSuccess) {
                setSoundDetectSubItemsVisibility(swAbnormalSound.isChecked());
            } else {
                swAbnormalSound.setChecked(!swAbnormalSound.isChecked());
            }
        } else if (settingOption == SETTING_OPTION_MOVING_DETECT) {
            if (isSuccess) {
                setMovingDetectSubItemsVisibility(swMovingDetect.isChecked());
                // For isDeviceH21() devices, turning motion on while person detection is off also
                // turns person on through onSwitchChanged, which sends setAlarmMode(1) to the
                // camera.
                if (mDevice.isDeviceH21() && swMovingDetect.isChecked() && !swPerson.isChecked()) {
                    onSwitchChanged(swPerson, true);
                }
            } else {
                swMovingDetect.setChecked(!swMovingDetect.isChecked());
            }
        } else if (settingOption == SETTING_OPTION_BABY_CRY) {
            if (isSuccess) {
                // Baby cry success reloads the whole alert record instead of patching it locally,
                // so the shown audio push state matches the server.
                getAlarmInfo();
            } else {
                swBabyCry.setChecked(!swBabyCry.isChecked());
            }
        }
        settingOption = SETTING_OPTION_NONE;
        handleCommonSetting();
    }

    /**
     * Acts only on isDeviceD201() devices. When person, vehicle, pet and motion are all off, the
     * mode falls back to off, is stored, and the radio icons and switch enablement are redrawn.
     * closePir, passed as true after person detection is disabled, also turns the doorbell PIR off
     * when it was on. The plan and area rows are shown only while the mode is not off.
     */
    private void checkD201SettingsAllOff(boolean closePir) {
        if (mDevice != null && mDevice.isDeviceD201()) {
            // every smart detection is off: fall back to the "off" mode
            if (isPerson == 0 && !isVehicle && !isPet && !isMotion) {
                smartAIType = SMART_AI_OFF;
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                if (closePir) {
                    if (isMotion) {
                        setMotionDetection(false);
                    }
                    if (doorbellPirOn) {
                        setDoorBellPirMode(false);
                    }
                }
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
            }
            detectTimeplan.setVisibility(smartAIType == SMART_AI_OFF ? View.GONE : View.VISIBLE);
            pirDetectArea.setVisibility(smartAIType == SMART_AI_OFF ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Gate for turning a smart AI switch on; turning a switch off passes unchanged. Turning on is
     * allowed when the device has cloud AI and no plan is required, or when a plan is required but
     * legacy AI is allowed for person or face on a device that supports that kind. Otherwise,
     * unless the device has an active plan, the upsell dialog opens and the switch is unchecked.
     * Example: pet on with planRequired true fails the test, because the legacy path covers only
     * person and face.
     */
    private boolean checkDeviceCanSwitch(zjSwitch switchBtn, boolean status, String type) {
        boolean canSwitch = true;
        if (status) {
            boolean supported = mDevice.cloudAISupport() && (!planRequired || allowLegacyAI
                    && (type == "fromPersonSettings" && mDevice.personDetectSupport()
                    || type == "fromFaceDetectionSettings" && mDevice.faceDetactAISupport()));
            if (!supported && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                // The flag tells the dialog whether a plan service exists, which selects its
                // button text, its statistics events and where confirm leads.
                showBvaSettingsUpsellDialog(CloudManager.getDefaultInstance().getBvaServiceInfo() != null);
                canSwitch = false;
            }
        }
        if (!canSwitch) {
            switchBtn.setChecked(false);
        }
        return canSwitch;
    }

    /**
     * Whether the device has active cloud service. For cloud-AI devices, plan info must be loaded
     * and hasActiveBva must hold for the uid. Other devices need loaded cloud info whose entry for
     * the device is in service and bound. Callers that run before loading finishes get false.
     */
    private boolean checkDeviceCloudStatus() {
        if (supportBVA()) {
            return CloudManager.getDefaultInstance().isBvaInfoReady()
                    && CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID);
        }
        if (CloudManager.getDefaultInstance().isCloudInfoReady()) {
            DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            return info != null && info.isInService() && info.hasBind();
        }
        return false;
    }

    /**
     * Returns at once when kanhu is not enabled in FeatureConfig. Otherwise it sends
     * updateKanhuDetect(uid, true) on the io scheduler, takes the result on the main thread, and
     * dismisses loading on success or error. AutoDispose drops the call when the activity scope
     * ends.
     */
    private void closeKanhuDetect() {
        if (!FeatureConfig.isKanhuSupported()) {
            return;
        }
        ApiRequests.updateKanhuDetect(uid, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(jsonObject -> {
                    dismissLoading();
                    AntsLog.d(TAG, "------------------- closeKanhuDetect = " + jsonObject.toString());
                }, throwable -> dismissLoading());
    }

    /**
     * Runs after the plan list has been refreshed. It recomputes planRequired through
     * showOrHideBadge. If no plan is needed and the user came back from a cloud page, it moves the
     * device to cloud AI: P2P person detection off and setAiType with value 1. If a plan is
     * required, pet and vehicle are turned off in the cloud, and person and face too unless legacy
     * AI is allowed. Clearing isGotoCloudPage keeps the next resume from repeating this.
     */
    private void dealWithPlanUpdated() {
        dismissAllLoading();
        showOrHideBadge();
        if (!planRequired) {
            if (mDevice.cloudAISupport()) {
                if (isGotoCloudPage) {
                    setPersonDetectModeP2P(false);
                    setCloudAISettingAll(1);
                }
            }
        } else {
            if (!allowLegacyAI) {
                if (mDevice != null) {
                    setPersonDetectMode(false);
                }
                setFaceDetectMode(false, false);
            }
            setPetAlarm(false);
            setVehicleAlarm(false);
        }
        isGotoCloudPage = false;
    }



    /**
     * Applies the selected camera-use tag. It copies the tag's push interval into alertSwitch,
     * then, for each row that is visible, sends the tag's value over P2P: motion alarm, human
     * mode, alarm sensitivity, sound sensitivity and abnormal sound. The callbacks set the
     * switches and labels from the tag or the reply. Rows that are hidden are skipped, so their
     * tag values are not sent. It ends by saving the push settings and binding the tag in the
     * cloud.
     */
    private void doChange(boolean needshow) {
        if (mCurrentSelectTag != null) {
            alertSwitch.pushinterval = mCurrentSelectTag.pushInterval;
        }

        //移动侦测
        if (llMovingDetect.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            // settingOption must be set before switchAlertSetting so that changeState acts on the
            // motion switch. switchAlertSetting itself calls setAlertInfo, so the alert record is
            // sent here and again at the end of this method.
            settingOption = SETTING_OPTION_MOVING_DETECT;

            // moveFlag 1 becomes pushFlagVideo "1"; any other value becomes "0".
            switchAlertSetting(
                    mCurrentSelectTag.moveFlag == 1?true:false
            );


            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(mCurrentSelectTag.moveFlag == 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                    CameraAlarmNotifyActivity.getSwitchVideo(CameraAlarmNotifyActivity.this).setChecked(CameraAlarmNotifyActivity.getCurrentSelectTag(CameraAlarmNotifyActivity.this).moveFlag == 1?true:false);
                    // The high-alarm tip and the region row are shown only when showHighAlarm
                    // holds and the tag has motion on; otherwise both are hidden.
                    if (CameraAlarmNotifyActivity.canShowCloudTip(CameraAlarmNotifyActivity.this)
                            && CameraAlarmNotifyActivity.getCurrentSelectTag(CameraAlarmNotifyActivity.this) != null
                            && CameraAlarmNotifyActivity.getCurrentSelectTag(CameraAlarmNotifyActivity.this).moveFlag == 1) {
                        CameraAlarmNotifyActivity.getTvAlarmTip(CameraAlarmNotifyActivity.this).setVisibility(View.VISIBLE);
                        CameraAlarmNotifyActivity.getLlAlarmRegion(CameraAlarmNotifyActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        CameraAlarmNotifyActivity.getTvAlarmTip(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);
                        CameraAlarmNotifyActivity.getLlAlarmRegion(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);
                    }
                }
                @Override
                public void onError(int error) {
                }
            });
        }

        //人形侦测
        if (llAlarmPerson.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            // The tag's humanFlag is sent unchanged as the camera alarm mode, and the reply sets
            // the human switch from the tag, not from the reply.
            mAntsCamera.getCommandHelper().setAlarmMode(mCurrentSelectTag.humanFlag, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {

                    AntsLog.d("CameraAlarmNotifyActivity", "setAlarmMode onResult, alarmMode:" + (deviceInfo != null ? deviceInfo.v2_alarm_mode : "null"));

                    CameraAlarmNotifyActivity.getSwitchHuman(CameraAlarmNotifyActivity.this).setChecked(CameraAlarmNotifyActivity.getCurrentSelectTag(CameraAlarmNotifyActivity.this).humanFlag == 1?true:false);
                }
                @Override
                public void onError(int error) {
                }
            });
        }


        //报警灵敏度
        if (llAlarmSensitivity.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            // The field is updated before the request, so the sensitivity screen opened later
            // receives the tag's level even if the camera rejects it.
            alarmSensitivity = mCurrentSelectTag.pushSensitivity;

            mAntsCamera.getCommandHelper().setAlarmSensitivity(
                    alarmSensitivity,
                    new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                            AntsLog.e("===", "==7777=");
                            CameraAlarmNotifyActivity.applyAlarmSensitivity(CameraAlarmNotifyActivity.this, sMsgAVIoctrlDeviceInfoResp);
                        }

                        @Override
                        public void onError(int errorCode) {
                            AntsLog.e("===", "==888=");
                        }
                    }
            );

        }



        //声音灵敏度
        if (llSoundSensitivity.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            // The reply's v1_extend_abnormal_sound_sensitivity, not the requested value, picks the
            // label through updateSoundSensitivity.
            mAntsCamera.getCommandHelper().adjustSoundSensitivity(
                    mCurrentSelectTag.audioDecibel,
                    new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                            AntsLog.e("===", "==333=");
                            CameraAlarmNotifyActivity.applySoundSensitivity(CameraAlarmNotifyActivity.this, sMsgAVIoctrlDeviceInfoResp.v1_extend_abnormal_sound_sensitivity);
                        }

                        @Override
                        public void onError(int errorCode) {
                            AntsLog.e("===", "==444=" + errorCode);
                        }
                    }
            );
        }



        //声音异响
        if (llAbnormalSound.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            // audioFlag 1 is sent as 2 and anything else as 1, the same mapping the abnormal sound
            // switch uses (checked gives 2).
            mAntsCamera.getCommandHelper().setAbnormalSound(
                    mCurrentSelectTag.audioFlag == 1 ? 2 : 1,
                    new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {

                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                            dismissLoading();
                            AntsLog.e("===", " obj sound switch:  " + deviceInfo.v1_extend_abnormal_sound +
                                    " sentivity: " + deviceInfo.v1_extend_abnormal_sound_sensitivity);

                            // switchAlertSetting writes push flags according to settingOption as
                            // it stands when this callback runs, which the motion branch or an
                            // earlier changeState may have set. With NONE, only mFlag, mStart and
                            // mEnd are refreshed before the record is sent.
                            switchAlertSetting(
                                    CameraAlarmNotifyActivity.getCurrentSelectTag(CameraAlarmNotifyActivity.this).audioFlag == 1?true:false
                            );
                        }

                        @Override
                        public void onError(int errorCode) {
                            dismissLoading();
                        }
                    }
            );


        }

        // Sends alertSwitch, which now carries the tag's pushinterval, and then binds the tag to
        // the device in the cloud.
        setAlertInfo();
        bindDeviceTag();
    }

    /**
     * Called from onResume. With a known device it redraws the rows from its capabilities and asks
     * the camera for device info. When mDevice is null it first fetches device info through
     * DevicesManager, stores it, and then runs the same two steps.
     */
    private void doGetCameraInfoLogic() {
        if (mDevice != null) {
            setViewVisible(mDevice);
            getAntsCameraInfo();
        } else {
            showLoading();
            DevicesManager.getInstance().refreshDeviceInfo(mAntsCamera, new DevicesManager.DeviceInfoCallback() {
                @Override
                public void onSuccess2(DeviceInfo deviceInfo) {
                    dismissLoading();
                    mDevice = deviceInfo;
                    CameraAlarmNotifyActivity.applyViewVisible(CameraAlarmNotifyActivity.this, deviceInfo);
                    getAntsCameraInfo();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    dismissLoading();
                    AntsLog.i("CameraAlarmNotifyActivity", errMsg);
                }
            });
        }
    }

    public static void setArea(CameraAlarmNotifyActivity activity, boolean[] area) {
        activity.area = area;
    }

    public static void setCheckRuleSwitch(CameraAlarmNotifyActivity activity, boolean checkRuleSwitch) {
        activity.checkRuleSwitch = checkRuleSwitch;
    }

    public static void setDoorbellPirOn(CameraAlarmNotifyActivity activity, boolean doorbellPirOn) {
        activity.doorbellPirOn = doorbellPirOn;
    }

    /**
     * Loads the cloud alert record with the client chosen by isH18OrM20Mi and replaces alertSwitch
     * with it. The motion switch follows pushFlagVideo, and the first-time guide animation appears
     * while video push is off. The method then refreshes the cloud face flag, the dependent rows,
     * the frequency label, the cloud AI setting and the alarm time text. Loading uses id 1, paired
     * with dismissLoading(1).
     */
    private void getAlarmInfo() {
        showLoading(1);

        StatisticHelper.reportEvent(this,"getAlertSwitchcana2", null);
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).getAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), new ApiCallback<AlertSwitchInfo>() {
            @Override
            public void onSuccess(int statusCode, AlertSwitchInfo info) {
                dismissLoading(1);
                CameraAlarmNotifyActivity.this.alertSwitch = info;

                AntsLog.d("CameraAlarmNotifyActivity", " getAlarmInfo ->AlertSwitchInfo: " + info);
                AntsLog.d("CameraAlarmNotifyActivity", " getAlarmInfo ->alertSwitch.timePeriods: " + alertSwitch.timePeriods);

                // Only the exact string "1" counts as on; null or any other value gives false.
                boolean videoFlag = "1".equals(info.pushFlagVideo);

                AntsLog.d("CameraAlarmNotifyActivity", "videoFlag:" + videoFlag);

                mDevice.videoAlertFlag = videoFlag;

                CameraAlarmNotifyActivity.getSwitchVideo(CameraAlarmNotifyActivity.this).setChecked(videoFlag);
                if (CameraAlarmNotifyActivity.canShowCloudTip(CameraAlarmNotifyActivity.this) && videoFlag) {
                    CameraAlarmNotifyActivity.getTvAlarmTip(CameraAlarmNotifyActivity.this).setVisibility(View.VISIBLE);
                    CameraAlarmNotifyActivity.getLlAlarmRegion(CameraAlarmNotifyActivity.this).setVisibility(View.VISIBLE);
                } else {
                    CameraAlarmNotifyActivity.getTvAlarmTip(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);
                    CameraAlarmNotifyActivity.getLlAlarmRegion(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);
                }

                // On devices that are not doorbells, the PIR switch mirrors the video push flag.
                if(!mDevice.isSupportDoorBell()) {
                    CameraAlarmNotifyActivity.setDoorbellSwitch(CameraAlarmNotifyActivity.this, videoFlag);
                }


                if (!videoFlag) {
                    // 首次从引导入口进入时显示动图提示
                    if (!SecurePreferences.getDefault().getBooleanWithDefault("notify_show_from_motion_area", false)
                            && "cloud_motion_area".equals(getIntent().getStringExtra("notify_setting_from"))) {
                        Glide.with((CameraAlarmNotifyActivity.this)).asGif().load(R.drawable.ui0).override(1080, 541).into((ImageView) CameraAlarmNotifyActivity.getLlTipLayout(CameraAlarmNotifyActivity.this).findViewById(R.id.FF0));
                        CameraAlarmNotifyActivity.getTvTip(CameraAlarmNotifyActivity.this).setText(R.string.Nm1);
                        CameraAlarmNotifyActivity.getLlTipLayout(CameraAlarmNotifyActivity.this).setVisibility(View.VISIBLE);
                    } else if (!SecurePreferences.getDefault().getBooleanWithDefault("notify_show_from_human_detect", false)
                            && "cloud_human_detect".equals(getIntent().getStringExtra("notify_setting_from"))) {
                        Glide.with(CameraAlarmNotifyActivity.this).asGif().load(R.drawable.ti0).override(1080, 541).into((ImageView) CameraAlarmNotifyActivity.getLlTipLayout(CameraAlarmNotifyActivity.this).findViewById(R.id.FF0));
                        CameraAlarmNotifyActivity.getTvTip(CameraAlarmNotifyActivity.this).setText(R.string.Om1);
                        CameraAlarmNotifyActivity.getLlTipLayout(CameraAlarmNotifyActivity.this).setVisibility(View.VISIBLE);
                    }
                }
                // The audio switch (swBabyCry through getSwitchAudio) is cleared when the time
                // mode is "0", audio push is "0", and the cached device info does not report
                // abnormal sound support; isSoundSwitchOn returns that support, not a switch
                // state.
                if ("0".equals(info.mFlag) && "0".equals(info.pushFlagAudio) && !CameraAlarmNotifyActivity.isSoundSwitchOn(CameraAlarmNotifyActivity.this)) {
                    CameraAlarmNotifyActivity.getSwitchAudio(CameraAlarmNotifyActivity.this).setChecked(false);
                }
                boolean soundSwitch = "1".equals(info.pushFlagAudio);
                // These run after alertSwitch has been replaced, which getCloudAISetting relies on
                // because it reads alertSwitch.pushFlagVideo to derive the AI mode.
                CameraAlarmNotifyActivity.refreshCloudSwitches(CameraAlarmNotifyActivity.this);
                CameraAlarmNotifyActivity.refreshSwitchStates(CameraAlarmNotifyActivity.this);
                CameraAlarmNotifyActivity.refreshAlarmFrequency(CameraAlarmNotifyActivity.this);
                CameraAlarmNotifyActivity.loadCloudAISetting(CameraAlarmNotifyActivity.this);
                CameraAlarmNotifyActivity.refreshDisplayState(CameraAlarmNotifyActivity.this);
            }

            @Override
            public void onFailure(int failureCode, Bundle errInfo) {
                dismissLoading(1);
            }
        });
    }

    /**
     * Reads the motion-detect config over P2P. An error passes null, which handleAlarmRegion
     * treats as a closed region.
     */
    private void getAlarmRegion() {
        showLoading();
        mAntsCamera.getCommandHelper().getMotionDetect(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg motionDetect) {
                dismissLoading();
                CameraAlarmNotifyActivity.applyAlarmRegion(CameraAlarmNotifyActivity.this, motionDetect);
            }

            @Override
            public void onError(int errorCode) {
                dismissLoading();
                CameraAlarmNotifyActivity.applyAlarmRegion(CameraAlarmNotifyActivity.this, null);
            }
        });
    }

    /**
     * Skipped on the China server and for devices without cloud AI. It fetches the cloud AI
     * features and takes the server mode into smartAIType. A mode of -1 or 0 is replaced by one
     * derived from the video push flag: "1" gives motion (1), anything else off (0). Missing
     * features show an error message. Example: server mode -1 with pushFlagVideo "1" gives mode 1,
     * and handlerCloudAISetting may then raise it to detections.
     */
    private void getCloudAISetting() {

        if (CountryManager.isChinaServer()) {
            return;
        }

        if (!mDevice.cloudAISupport()) {
            return;
        }
        showLoading();
        DeviceManager.getInstance().fetchCloudAIFeatures(mDevice.UID).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultObserver<CloudAIFeaturesInfo>() {
                    @Override
                    public void onFailure(OkHttpException e) {
                        getHelper().showMessage(getString(R.string.qS));
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(CloudAIFeaturesInfo cloudAIFeaturesInfo) {
                        if (cloudAIFeaturesInfo != null && cloudAIFeaturesInfo.getAiFeatures() != null) {
                            CameraAlarmNotifyActivity.setSmartAIType(CameraAlarmNotifyActivity.this, cloudAIFeaturesInfo.getMode());
                            // AI 模式未指定或无效时，按告警开关中的视频推送状态决定
                            if (CameraAlarmNotifyActivity.getSmartAIType(CameraAlarmNotifyActivity.this)==-1 || CameraAlarmNotifyActivity.getSmartAIType(CameraAlarmNotifyActivity.this)==0) {
                                // When the alert record has not loaded yet, it is fetched again
                                // only to derive the mode; the fetched record is not stored in
                                // alertSwitch.
                                if (
                                        alertSwitch == null ||
                                                alertSwitch.pushFlagVideo == null
                                ) {
                                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this,
                                            "getAlertSwitchcana1", null);

                                    HttpClientFactory.getClient(mDevice.isH18OrM20Mi())
                                            .getAlertSwitch(mDevice.DID,
                                                    AccountManager.getInstance().getUser().getUserAccount(),
                                                    new ApiCallback<AlertSwitchInfo>() {
                                                        @Override
                                                        public void onSuccess(int statusCode, AlertSwitchInfo info) {
                                                            dismissLoading();
                                                            if (info != null) {
                                                                if (null!=info.pushFlagVideo) {
                                                                    if (info.pushFlagVideo.equals("1")) {
                                                                        CameraAlarmNotifyActivity.setSmartAIType(CameraAlarmNotifyActivity.this, 1);
                                                                    } else {
                                                                        CameraAlarmNotifyActivity.setSmartAIType(CameraAlarmNotifyActivity.this, 0);
                                                                    }
                                                                } else {
                                                                    CameraAlarmNotifyActivity.setSmartAIType(CameraAlarmNotifyActivity.this, 0);
                                                                }

                                                            } else {
                                                                CameraAlarmNotifyActivity.setSmartAIType(CameraAlarmNotifyActivity.this, 0);
                                                            }
                                                            CameraAlarmNotifyActivity.applyCloudAIFeatures(CameraAlarmNotifyActivity.this, cloudAIFeaturesInfo);
                                                        }

                                                        @Override
                                                        public void onFailure(int failureCode, Bundle errInfo) {
                                                            dismissLoading();
                                                        }
                                                    });
                                } else {
                                    dismissLoading();

                                    if(alertSwitch.pushFlagVideo.equals("1")){
                                        CameraAlarmNotifyActivity.setSmartAIType(CameraAlarmNotifyActivity.this, 1);
                                    } else{
                                        CameraAlarmNotifyActivity.setSmartAIType(CameraAlarmNotifyActivity.this, 0);
                                    }
                                    CameraAlarmNotifyActivity.applyCloudAIFeatures(CameraAlarmNotifyActivity.this, cloudAIFeaturesInfo);
                                }
                            } else {
                                dismissLoading();
                                CameraAlarmNotifyActivity.applyCloudAIFeatures(CameraAlarmNotifyActivity.this, cloudAIFeaturesInfo);
                            }
                        } else {
                            dismissLoading();
                            getHelper().showMessage(getString(R.string.qS));
                        }
                    }
                });
    }


    /**
     * On the China server it only clears loading and the cloud-page flag. Otherwise it refreshes
     * the cloud device list and runs dealWithPlanUpdated. When the user came back from the fall
     * purchase page and the device is now bound to fall cloud, it turns fall mode on without a
     * loading overlay.
     */
    private void getCloudDeviceInfo() {

        if (CountryManager.isChinaServer()) {
            dismissAllLoading();
            isGotoCloudPage = false;
            return;
        }

        showLoading();
        CloudManager.getDefaultInstance().refreshCloudDeviceList().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(List<CloudDeviceInfo> cloudDeviceInfos) {
                        CameraAlarmNotifyActivity.invokeDealWithPlanUpdated(CameraAlarmNotifyActivity.this);
                        if (CameraAlarmNotifyActivity.isGotoFallCloudPage(CameraAlarmNotifyActivity.this)) {
                            CameraAlarmNotifyActivity.setGotoFallCloudPage(CameraAlarmNotifyActivity.this, false);
                            if (mDevice.isBindToFallCloud()) {
                                setFallMode(true, false);
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissAllLoading();
                        CameraAlarmNotifyActivity.setGotoCloudPage(CameraAlarmNotifyActivity.this, false);
                        LogKt.errorNoTag("getCloudDeviceInfo error: " + e.toString());
                    }
                });
    }


    /**
     * Used for cloud-AI devices. It reads the cloud device list and then calls getCloudDeviceInfo,
     * which refreshes the list again and runs the plan handling. On error it clears loading and
     * the cloud-page flag.
     */
    private void getAlarmDeviceInfo() {
        CloudManager.getDefaultInstance().getCloudDeviceList().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(List<CloudDeviceInfo> cloudDeviceInfos) {
                        CameraAlarmNotifyActivity.loadCloudDeviceInfo(CameraAlarmNotifyActivity.this);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissAllLoading();
                        CameraAlarmNotifyActivity.setGotoCloudPage(CameraAlarmNotifyActivity.this, false);
                        LogKt.errorNoTag("getAlarmDeviceInfo error: " + e.toString());
                    }
                });
    }

    /**
     * Requests the device JSON on the io scheduler and, when the answer is an object, sets the
     * smart AI face switch from "faceFlag" == 1. Errors are only logged.
     */
    private void getCloudFlag() {
        CloudManager.getDefaultInstance().requestDeviceJson(uid, AccountManager.getInstance().getUser().geAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(jsonElement -> {
                    Log.d("getCloudFlag", "jsonElement.toString() = " + jsonElement.toString());
                    if (jsonElement.isJsonObject()) {
                        int flag = jsonElement.getAsJsonObject().get("faceFlag").getAsInt();
                        getSwSmartAIFace(this).setChecked(flag == 1);
                    }
                }, throwable -> Log.d("getCloudFlag", "throwable = " + throwable.getMessage()));
    }

    /**
     * Cloud-AI devices go through getAlarmDeviceInfo and the rest through getCloudDeviceInfo; both
     * paths end in dealWithPlanUpdated on success.
     */
    private void getDevicePlanInfo() {
        if (supportBVA()) {
            getAlarmDeviceInfo();
        } else {
            getCloudDeviceInfo();
        }
    }

    /**
     * Fetches the fall-detection contacts. On arrival the rows are redrawn from the repository's
     * stored copy, since updateFDContactView reads getContactInfo rather than the emitted value.
     */
    private void getFDContactInfo() {
        FallDetectionRepository.instance.fetchContactInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<FallDetectionContactInfo>() {
                    @Override
                    public void onNext(FallDetectionContactInfo data) {
                        setFDSwitchAndContactString(CameraAlarmNotifyActivity.this);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * For fall-capable devices, reads the fall mode over P2P, where 1 means on, and sets isFall
     * and the switch. On fall-only devices an enabled fall mode sets the mode to motion (1) and
     * reconciles push and P2P detection through handleCloudAIDetectionsStatus. Loading is shown
     * only on request but dismissed in either callback. Devices without fall support get the fall
     * row hidden.
     */
    private void getFallMode(final boolean showloading) {
        if (mDevice != null && mDevice.fallDetectionSupport()) {
            if (showloading) {
                showLoading();
            }
            mAntsCamera.getCommandHelper().getFallMode(new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    dismissLoading();
                    setFall(CameraAlarmNotifyActivity.this, result == 1);
                    getSwFallDetection(CameraAlarmNotifyActivity.this).setChecked(result == 1);
                    if (mDevice != null && mDevice.isOnlySupportFall()) {
                        if (isFallDetectionOn(CameraAlarmNotifyActivity.this)) {
                            setSmartAIType(CameraAlarmNotifyActivity.this, 1);
                            refreshCloudAIDetectionsStatus(CameraAlarmNotifyActivity.this);
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    dismissLoading();
                    AntsLog.e("CameraAlarmNotifyActivity", "getFallMode errorCode:" + errorCode);
                }
            });
        } else {
            llFallDetection.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the plan service list, then refreshes plan info on success and on error alike, so a
     * failed list fetch still updates the badge and the plan state.
     */
    private void getServiceList() {
        showLoading();
        CloudManager.getDefaultInstance().fetchServiceList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<ServiceInfo>>() {
                    @Override
                    public void onNext(List<ServiceInfo> result) {
                        refreshDevicePlanInfo(CameraAlarmNotifyActivity.this);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        refreshDevicePlanInfo(CameraAlarmNotifyActivity.this);
                        String errStr = e.toString();
                        LogKt.errorNoTag("getServiceList error: " + errStr);
                    }
                });
    }

    /**
     * 获取PIR录像时长并打开唤醒设置页
     */
    private void getWakeUp() {
        // The camera's PIR clip length 6 is passed to the wake-up screen as 0, and setWakeUp turns
        // 0 back into 6 when request 9002 returns. Example: camera reports 6, the screen shows 0,
        // the user keeps it, and 6 is sent back.
        showLoading();
        mAntsCamera.getCommandHelper().getPirVideoLength(new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                dismissLoading();
                AntsLog.e("===", "=getWakeUp==" + result);
                Intent intent = new Intent(CameraAlarmNotifyActivity.this, CameraSettingWakeUpActivity.class);
                intent.putExtra("result", result == 6 ? 0 : result);
                startActivityForResult(intent, 9002);
            }

            @Override
            public void onError(int errorCode) {
                dismissLoading();
                AntsLog.e("===", "=getWakeUp=onError=" + errorCode);
            }
        });
    }

    /**
     * 获取云端检测目标设置
     */
    private void getTxDetect() {
        // Runs only when showHighAlarm holds. On code 20000 each cloud switch (people, pet, car,
        // move) is checked only when its flag is 1 and planRequired is true, and checkRuleSwitch
        // is taken from the "1"/"0" field. Errors are ignored.
        if (showHighAlarm()) {
            ApiRequests.getAiPush(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(jsonObject -> {
                        AntsLog.d("CameraAlarmNotifyActivity", "------------------- getTxDetect = " + jsonObject.toString());
                            if (jsonObject.optInt("code") == 20000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    getSwSmartAIPerson(this).setChecked(data.optInt("aiPeople", 0) == 1 && isPlanRequired(this));
                                    getSwSmartAIPet(this).setChecked(data.optInt("aiPet", 0) == 1 && isPlanRequired(this));
                                    getSwSmartAIVehicle(this).setChecked(data.optInt("aiCar", 0) == 1 && isPlanRequired(this));
                                    getSwSmartAIOthers(this).setChecked(data.optInt("aiMove", 0) == 1 && isPlanRequired(this));
                                    setCheckRuleSwitch(this, "1".equals(data.optString("checkRuleSwitch", "0")));
                                }
                            }
                    }, throwable -> {

                    });
        }
    }

    public static void setFall(CameraAlarmNotifyActivity activity, boolean isFall) {
        activity.isFall = isFall;
    }

    /**
     * Maps pushinterval 0, 1, 2 and 3 to the low, middle, high and max labels on both the camera
     * and doorbell frequency rows. Other values leave the text as it was. The interval is also
     * copied into the selected tag.
     */
    private void handleAlarmFrequency() {
        final int alarmFrequency = alertSwitch.pushinterval;
        AntsLog.d("CameraAlarmNotifyActivity", "alarmFrequency:" + alarmFrequency);
        if (mCurrentSelectTag != null) {
            mCurrentSelectTag.pushInterval = alarmFrequency;
        }
        if (alarmFrequency == 0) {
            alarmFrequencyText.setText(R.string.level_low);
            alarmFrequencyText2.setText(R.string.level_low);
        } else if (alarmFrequency == 1) {
            alarmFrequencyText.setText(R.string.level_middle);
            alarmFrequencyText2.setText(R.string.level_middle);
        } else if (alarmFrequency == 2) {
            alarmFrequencyText.setText(R.string.level_high);
            alarmFrequencyText2.setText(R.string.level_high);
        } else if (alarmFrequency == 3) {
            alarmFrequencyText.setText(R.string.alarm_frequency_max);
            alarmFrequencyText2.setText(R.string.alarm_frequency_max);
        }
    }

    /**
     * The region counts as open only when the device supports motion area or has active cloud
     * service, the config is not null, open is 1 and resolution is 5, the resolution
     * setAlarmRegion also sends. In that case the rectangle is stored and the setting rows are
     * shown: ROI only when supported, the border row only off the China server. Anything else,
     * including the null sent on a P2P error, closes the region and hides those rows.
     */
    private void handleAlarmRegion(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg motionDetect) {
        boolean isDeviceCloudStatus = checkDeviceCloudStatus();
        if ((mDevice.isSupportMotion_area() || isDeviceCloudStatus)
                && motionDetect != null && motionDetect.open == 1 && motionDetect.resolution == 5) {
            AntsLog.d("CameraAlarmNotifyActivity", "motionDetect:" + motionDetect.open
                    + ",getMotionDetect onResult:top_left_x=" + motionDetect.top_left_x
                    + ",bottom_right_x=" + motionDetect.bottom_right_x + ",top_left_y=" + motionDetect.top_left_y
                    + ",bottom_right_y=" + motionDetect.bottom_right_y);
            nTopLeftX = motionDetect.top_left_x;
            nTopLeftY = motionDetect.top_left_y;
            nBottomRightX = motionDetect.bottom_right_x;
            nBottomRightY = motionDetect.bottom_right_y;
            isAlarmRegionOpen = true;
            swRegion.setChecked(true);
            llAlarmRegionSetting.setVisibility(View.VISIBLE);
            if (isRoiSupport) {
                llAlarmRegionRoiSetting.setVisibility(View.VISIBLE);
            }
            if (!CountryManager.isChinaServer()) {
                llRegionBorder.setVisibility(View.VISIBLE);
            }
        } else {
            isAlarmRegionOpen = false;
            swRegion.setChecked(false);
            AntsLog.d("CameraAlarmNotifyActivity", "关闭报警区域");
            llAlarmRegionSetting.setVisibility(View.GONE);
            llAlarmRegionRoiSetting.setVisibility(View.GONE);
            llRegionBorder.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the reported sensitivity in the field and in the tag; 2, 1 and 0 pick the high,
     * middle and low labels, and other values leave the label unchanged.
     */
    private void handleAlarmSensitivity(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        alarmSensitivity = deviceInfo.alarm_sensitivity;
        if (mCurrentSelectTag != null) {
            mCurrentSelectTag.pushSensitivity = deviceInfo.alarm_sensitivity;
        }
        if (this.alarmSensitivity == 2) {
            alarmSensitivityText.setText(R.string.level_high);
        } else if (this.alarmSensitivity == 1) {
            alarmSensitivityText.setText(R.string.level_middle);
        } else if (this.alarmSensitivity == 0) {
            alarmSensitivityText.setText(R.string.level_low);
        }
    }

    /**
     * For cloud-AI devices, aligns the video push flag with the mode: off turns video push off if
     * it was on, and motion or detections turn it on when video push or the time mode is "0". It
     * then sets camera-side detection: off and motion turn P2P person and face off; detections
     * turn P2P person on only when a plan is required and isPerson is 1, and set face from isFace.
     * Example: mode 2 with pushFlagVideo "0" sends "1" and checks the motion switch.
     */
    private void handleCloudAIDetectionsStatus() {
        if (mDevice.cloudAISupport()) {
            if (alertSwitch != null && alertSwitch.pushFlagVideo != null && alertSwitch.mFlag != null) {
                if (smartAIType == SMART_AI_OFF) {
                    if (alertSwitch.pushFlagVideo.equals("1")) {
                        settingOption = SETTING_OPTION_MOVING_DETECT;
                        switchAlertSetting(false);
                        if (null != swMovingDetect) {
                            swMovingDetect.setChecked(false);
                        }
                    }
                } else if (alertSwitch.pushFlagVideo.equals("0") || alertSwitch.mFlag.equals("0")) {
                    settingOption = SETTING_OPTION_MOVING_DETECT;
                    switchAlertSetting(true);
                    if (null != swMovingDetect) {
                        swMovingDetect.setChecked(true);
                    }
                }
                handleCommonSetting();
            }
            if ((smartAIType == SMART_AI_OFF) || (smartAIType == SMART_AI_MOTION)) {
                if (mDevice.personDetectSupport()) {
                    setPersonDetectModeP2P(false);
                }
                if (mDevice.faceDetactAISupport()) {
                    setFaceDetectModeP2P(false);
                }
            } else if (smartAIType == SMART_AI_DETECTIONS) {
                if (mDevice.personDetectSupport()) {
                    if (!planRequired) {
                        setPersonDetectModeP2P(false);
                    } else {
                        setPersonDetectModeP2P(isPerson == 1);
                    }
                }
                if (mDevice.faceDetactAISupport()) {
                    setFaceDetectModeP2P(isFace);
                }
            }
            setSmartAIDetectionCheckedUI();
            setSmartAIDetectionEnableUI();
        }
    }

    private void handleSmartAIDetectionsStatus() {
    }

    /**
     * Takes one of three paths. With no plan required, a server mode of -1, a local mode of
     * motion, and person or face on, it moves to detections through setSmartAIToCloudAI. With a
     * plan required, pet, vehicle, fall and others are cleared, person and face survive only when
     * the server has them on and legacy AI is allowed, and the mode moves between motion and
     * detections to match before setAiType(0). Otherwise each supported feature is copied from the
     * server, and motion becomes detections when any of them is on.
     */
    private void handlerCloudAISetting(CloudAIFeaturesInfo info) {
        if (!planRequired && info.getMode() == -1 && smartAIType == SMART_AI_MOTION
                && ((isPerson == 1 && mDevice.personDetectSupport())
                || (isFace && mDevice.faceDetactAISupport()))) {
            setSmartAIToCloudAI(0);
        } else if (planRequired) {
            // Plan-required path: the cloud-only detections are forced off locally, whatever the
            // server returned.
            isPet = false;
            isVehicle = false;
            isFall = false;
            isOthers = false;
            if (mDevice.personDetectSupport()) {
                if (info.getAiFeatures().getPerson() == 1)
                    isPerson = 1;
            }
            if (mDevice.faceDetactAISupport()) {
                if (info.getAiFeatures().getFace() == 1)
                    isFace = true;
            }
            if (!allowLegacyAI) {
                isPerson = 0;
                isFace = false;
            }
            if (smartAIType == SMART_AI_DETECTIONS) {
                if (isPerson == 0 && !isFace) {
                    smartAIType = SMART_AI_MOTION;
                }
            } else if (smartAIType == SMART_AI_MOTION) {
                if ((mDevice.faceDetactAISupport() && isFace) || (mDevice.personDetectSupport() && isPerson == 1)) {
                    smartAIType = SMART_AI_DETECTIONS;
                }
            }
            setCloudAISettingAll(0);
        } else if (info != null) {
            // No plan required: each flag is copied from the server only when the device supports
            // that feature, so unsupported kinds keep their earlier values.
            if (mDevice.personDetectSupport()) {
                isPerson = info.getAiFeatures().getPerson();
            }
            if (mDevice.petDetectSupport()) {
                isPet = info.getAiFeatures().getAnimal() == 1;
            }
            if (mDevice.vehicleDetectSupport()) {
                isVehicle = info.getAiFeatures().getVehicle() == 1;
            }
            if (mDevice.faceDetactAISupport()) {
                isFace = info.getAiFeatures().getFace() == 1;
            }
            if (mDevice.othersDetactAISupport()) {
                isOthers = info.getAiFeatures().getOthers() == 1;
            }
            if (smartAIType == SMART_AI_MOTION && smartAIDetectionsEnabled()) {
                smartAIType = SMART_AI_DETECTIONS;
            }
        }

        swSmartAIPerson.setChecked(isPerson == 1);
        swSmartAIPet.setChecked(isPet);
        swSmartAIVehicle.setChecked(isVehicle);
        swSmartAIFace.setChecked(isFace);
        swSmartAIOthers.setChecked(isOthers);
        handleCloudAIDetectionsStatus();
    }

    private void handleCloudAISettingFail(OkHttpException exception, int person, int face) {
        // 错误码71003时只重试一次更新AI特性
        if (!hasUpdatedAIFeatures && exception != null && exception.getEcode() == 71003) {
            // The flag is never cleared, so each activity instance retries at most once after
            // error 71003.
            hasUpdatedAIFeatures = true;
            // The two arguments are the ones the failed call was made with. A failed
            // setCloudAISetting(6, 1) arrives as (6, 1), and a failed setCloudAISettingAll(1)
            // arrives as (1, 0). updateAIFeatures replays the right call from them.
            updateAIFeatures(person, face);
        } else {
            dismissLoading();
            getHelper().showMessage(getString(R.string.cloud_ai_setting_failed));
        }
    }

    /**
     * The motion switch shows or hides the sensitivity, clip and person rows; the person row is
     * shown only on human-detect devices without cloud AI. The frequency and time rows are enabled
     * when a detection switch is on or the device supports alarm frequency. Which switch counts
     * depends on abnormal sound support: the abnormal sound switch when supported, the baby cry
     * switch when not. Fall-only devices hide the frequency row and keep the time row enabled.
     */
    private void handleCommonSetting() {
        if (swMovingDetect.isChecked()) {
            judgeIsVisible(llAlarmSensitivity, mDevice.isSupportMotion_sensitivity());
            judgeIsVisible(alertTime, mDevice.isSupportVideoClip());
            judgeIsVisible(llAlarmPerson, (mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only()) && !mDevice.cloudAISupport());
        } else {
            judgeIsVisible(llAlarmSensitivity, false);
            judgeIsVisible(alertTime, false);
            judgeIsVisible(llAlarmPerson, false);
        }
        if (isAbnormalSoundSupport()) {
            if (swMovingDetect.isChecked() || swAbnormalSound.isChecked() || mDevice.isSupportAlarmFreq()) {
                llAlarmFrequency.setLayoutEnable(true);
                llAlarmTime.setLayoutEnable(true);
                llAlarmSensitivity.setVisibility(View.VISIBLE);
            } else {
                llAlarmFrequency.setLayoutEnable(false);
                llAlarmTime.setLayoutEnable(false);
                llAlarmSensitivity.setVisibility(View.GONE);
            }
        } else {
            if (swMovingDetect.isChecked() || swBabyCry.isChecked() || mDevice.isSupportAlarmFreq()) {
                llAlarmFrequency.setLayoutEnable(true);
                llAlarmTime.setLayoutEnable(true);
            } else {
                llAlarmFrequency.setLayoutEnable(false);
                llAlarmTime.setLayoutEnable(false);
            }
        }
        if (mDevice != null && mDevice.isOnlySupportFall()) {
            llAlarmFrequency.setVisibility(View.GONE);
            llAlarmTime.setLayoutEnable(true);
        }
    }

    public static void setGotoCloudPage(CameraAlarmNotifyActivity activity, boolean gotoCloudPage) {
        activity.isGotoCloudPage = gotoCloudPage;
    }

/**
 * Binds every row and switch, sets first visibility from device capabilities, and starts the reads
 * this screen needs: alert record, tags, PIR zones, tamper and face switches, fall contacts. It
 * expects mDevice and mAntsCamera to have been set by onCreate. The tag picker and its rows exist
 * only for China-country users.
 */
private void initView() {
        if (CountryManager.isChinaCountry()) {
            findViewById(R.id.TS).setVisibility(View.VISIBLE);
            rlDeviceTag = (RelativeLayout) findViewById(R.id.zj0);
            rlDeviceTag.setOnClickListener(this);
            llBcuvTag = findViewById(R.id.yQ);
            llVisibleBottomBtn = findViewById(R.id.o00);
            tv_learn_more = findView(R.id.w51);
            tv_learn_more.setOnClickListener(this::onClick);
            tv_confirm = findView(R.id.t41);
            tv_confirm.setOnClickListener(this);

            bcuvTag = findViewById(R.id.E5);
            bcuvTag.hideCameraName();
            // Picking a tag only previews it. Switches, labels and alertSwitch.pushinterval take
            // the tag's values, but nothing reaches the camera until the confirm row (t41) runs
            // doChange.
            BindCameraUsesView.OnCameraTagListener onCameraTagListener = new BindCameraUsesView.OnCameraTagListener() {
                @Override
                public void onTagSelected(@NotNull CameraUsesTag cameraUsesTag) {
                    mCurrentSelectTag = cameraUsesTag;
                    mCameraSettingName.setText(cameraUsesTag.tagName);
                    if (mCurrentSelectTag.userFlag == 0) {
                        mCameraSettingDesc.setText(R.string.nu0);
                    } else
                        mCameraSettingDesc.setText(R.string.ou0);
                    if (mCurrentSelectTag != null) {
                                    swMovingDetect.setChecked(mCurrentSelectTag.moveFlag==1);
                        setMovingDetectSubItemsVisibility(mCurrentSelectTag.moveFlag==1);
                                    swPerson.setChecked(mCurrentSelectTag.humanFlag==1);
                        swAbnormalSound.setChecked(mCurrentSelectTag.audioFlag==1);
                        alarmSensitivity = mCurrentSelectTag.pushSensitivity;
                        if (getAlarmSensitivity(CameraAlarmNotifyActivity.this) == 2)
                            alarmSensitivityText.setText(R.string.Hz2);
                        else if (getAlarmSensitivity(CameraAlarmNotifyActivity.this) == 1)
                            alarmSensitivityText.setText(R.string.uA);
                        else if (getAlarmSensitivity(CameraAlarmNotifyActivity.this) == 0)
                            alarmSensitivityText.setText(R.string.vz2);

                        TextView  tvCarDevcible = (TextView) llSoundSensitivity.getDescriptionView();
                        // Decibel thresholds: 90 or more, 70 to 89, and below 70 pick three
                        // labels; for example 80 takes the middle branch.
                        if (mCurrentSelectTag.audioDecibel >= 90) {
                            tvCarDevcible.setText(R.string.vz2);
                        } else if (mCurrentSelectTag.audioDecibel >= 70) {
                            tvCarDevcible.setText( R.string.uA);
                        } else {
                            tvCarDevcible.setText(R.string.Hz2);
                        }
                        // The tag's interval goes into alertSwitch at once, so any later
                        // setAlertInfo sends it even before the user confirms the tag.
                        alertSwitch.pushinterval =mCurrentSelectTag.pushInterval;
                        if (alertSwitch.pushinterval == 0) {
                            alarmFrequencyText.setText(R.string.vz2);
                        } else if (alertSwitch.pushinterval == 1) {
                            alarmFrequencyText.setText( R.string.uA);
                        } else if (alertSwitch.pushinterval == 2) {
                            alarmFrequencyText.setText(R.string.Hz2);
                        } else if (alertSwitch.pushinterval == 3) {
                            alarmFrequencyText.setText( R.string.Uv0);
                        }
                        handleCommonSetting();
                    }
                }

                @Override
                public void onRequestStarted() {
                    showLoading();
                }

                @Override
                public void onRequestFinished() {
                    dismissLoading();
                }

                @Override
                public void onCustomTagSaved() {
                    // After a custom tag is saved in the picker, the tag list reloads without the
                    // bound-tag lookup.
                    requestCameraUsesData(false);
                }
            };

            bcuvTag.setOnCameraTagListener(onCameraTagListener);
            mCameraSettingDesc = (TextView) findViewById(R.id.h20);
            mCameraSettingName = (TextView) findViewById(R.id.i20);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the 48 by
            // 48 pixel bounds are required for the icon to show.
            Drawable drawable = getResources().getDrawable(R.drawable.k40);
            drawable.setBounds(0, 0, 48, 48);
            mCameraSettingName.setCompoundDrawables(drawable, null, null, null);
            mCameraSettingName.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.y6));
            mIVEditCameraName = (TextView) findViewById(R.id.n20);
            mIVEditCameraName.setOnClickListener(this);
        }
        alertTime = findView(R.id.V2);
        alertTime.setOnClickListener(this);
        if (mDevice.isSupportVideoClip()) {
            alertTime.setVisibility(View.VISIBLE);
        }
        llSmartAISettings = findView(R.id.XY);
        tvSmartAIOff = findView(R.id.vZ0);
        tvSmartAIOff.setOnClickListener(this);
        tvSmartAIMotion = findView(R.id.sZ0);
        tvSmartAIMotion.setOnClickListener(this);
        tvSmartAIDetections = findView(R.id.rZ0);
        tvSmartAIDetections.setOnClickListener(this);
        tvSmartAIBadge = findView(R.id.qZ0);
        tvSmartAIBadge.setOnClickListener(this);
        llSmartAIDetections = findView(R.id.RY);
        llSmartAIPerson = findView(R.id.VY);
        llSmartAIPerson.setOnClickListener(this);
        // Each LabelLayout hosts its switch as its indicator view; the cast expects that view to
        // be a zjSwitch in the layout.
        swSmartAIPerson = (zjSwitch) llSmartAIPerson.getIndicatorView();
        swSmartAIPerson.setOnSwitchChangedListener(this);
        llSmartAIVehicle = findView(R.id.YY);
        llSmartAIVehicle.setOnClickListener(this);
        swSmartAIVehicle = (zjSwitch) llSmartAIVehicle.getIndicatorView();
        swSmartAIVehicle.setOnSwitchChangedListener(this);
        llSmartAIPet = findView(R.id.WY);
        llSmartAIPet.setOnClickListener(this);
        swSmartAIPet = (zjSwitch) llSmartAIPet.getIndicatorView();
        swSmartAIPet.setOnSwitchChangedListener(this);
        llSmartAIFaceRecognition = findView(R.id.TY);
        llSmartAIFaceRecognition.setOnClickListener(this);
        swSmartAIFaceRecognition = (zjSwitch) llSmartAIFaceRecognition.getIndicatorView();
        swSmartAIFaceRecognition.setOnSwitchChangedListener(this);
        llSmartAIFace = findView(R.id.SY);
        llSmartAIFace.setOnClickListener(this);
        swSmartAIFace = (zjSwitch) llSmartAIFace.getIndicatorView();
        swSmartAIFace.setOnSwitchChangedListener(this);
        llSmartAIOthers = findView(R.id.UY);
        llSmartAIOthers.setOnClickListener(this);
        swSmartAIOthers = (zjSwitch) llSmartAIOthers.getIndicatorView();
        swSmartAIOthers.setOnSwitchChangedListener(this);

        llAlarmSensitivity = (LabelLayout) findView(R.id.OP);
        alarmSensitivityText = (TextView) llAlarmSensitivity.getDescriptionView();
        llAlarmSensitivity.setOnClickListener(this);

        llAlarmFrequency = (LabelLayout) findView(R.id.DP);
        alarmFrequencyText = (TextView) llAlarmFrequency.getDescriptionView();
        llAlarmFrequency.setOnClickListener(this);

        llDoorbellFrequency = (LabelLayout) findView(R.id.qT);
        alarmFrequencyText2 = (TextView) llDoorbellFrequency.getDescriptionView();
        llDoorbellFrequency.setOnClickListener(this);



        llVoiceWarning = (LabelLayout) findView(R.id.s00);
        llVoiceWarning.setOnClickListener(this);
        if (CountryManager.isChinaServer()) {
            llVoiceWarning.getTitleView().setText(R.string.bW2);
        }
        swVoiceWarning = (zjSwitch) llVoiceWarning.getIndicatorView();
        swVoiceWarning.setOnSwitchChangedListener(this);
        mNotifyTipLayout = (LinearLayout) findView(R.id.La0);
        mTipTv = (TextView) mNotifyTipLayout.findViewById(R.id.IF0);
        mNotifyTipLayout.findViewById(R.id.Ce).setOnClickListener(this);
        // Both frequency rows are hidden for isH18OrM20Mi devices and for devices that report
        // isSupportCloseAlarmFreq.
        if(mDevice.isH18OrM20Mi()||mDevice.isSupportCloseAlarmFreq()){
            llAlarmFrequency.setVisibility(View.GONE);
            llDoorbellFrequency.setVisibility(View.GONE);
        }else {
            llAlarmFrequency.setVisibility(View.VISIBLE);
            llDoorbellFrequency.setVisibility(View.VISIBLE);
        }
        llAlarmPerson = (LabelLayout) findView(R.id.HP);
        llAlarmPerson.setOnClickListener(this);
        swPerson = (zjSwitch) llAlarmPerson.getIndicatorView();
        swPerson.setOnSwitchChangedListener(this);

        llAlarmPerson2 = (LabelLayout) findView(R.id.IP);
        llAlarmPerson2.setOnClickListener(this);
        swPerson2 = (zjSwitch) llAlarmPerson2.getIndicatorView();
        swPerson2.setOnSwitchChangedListener(this);

        llAlarmRegion = (LabelLayout) findView(R.id.JP);
        llAlarmRegion.setOnClickListener(this);
        swRegion = (zjSwitch) llAlarmRegion.getIndicatorView();
        swRegion.setOnSwitchChangedListener(this);

        llRegionBorder = (LabelLayout) findView(R.id.DX);
        llRegionBorder.setOnClickListener(this);
        swRegionBorder = (zjSwitch) llRegionBorder.getIndicatorView();
        swRegionBorder.setOnSwitchChangedListener(this);
        // The region border preference is kept per uid and defaults to true; onSwitchChanged
        // writes it back on each toggle.
        boolean regionBorderOn = SecurePreferences.getDefault().getBooleanWithDefault("REGION_" + uid, true);
        swRegionBorder.setChecked(regionBorderOn);
        llAlarmRegionSetting = (LabelLayout) findView(R.id.LP);
        llAlarmRegionSetting.setOnClickListener(this);
        llAlarmRegionRoiSetting = (LabelLayout) findView(R.id.KP);
        llAlarmRegionRoiSetting.setOnClickListener(this);
        swRegionRoi = (zjSwitch) llAlarmRegionRoiSetting.getIndicatorView();
        swRegionRoi.setOnSwitchChangedListener(this);

        llBabyCry = (LabelLayout) findView(R.id.qQ);
        llBabyCry.setOnClickListener(this);
        swBabyCry = (zjSwitch) llBabyCry.getIndicatorView();
        swBabyCry.setOnSwitchChangedListener(this);

        llAbnormalSound = (LabelLayout) findView(R.id.dP);
        llAbnormalSound.setOnClickListener(this);
        swAbnormalSound = (zjSwitch) llAbnormalSound.getIndicatorView();
        swAbnormalSound.setOnSwitchChangedListener(this);
        llFaceDetect = (LabelLayout) findView(R.id.LT);
        llFaceDetect.setOnClickListener(this);
        TextView tvFaceDetect = llFaceDetect.getTitleView();
        tvFaceDetect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.SJ, 0);
        tvFaceDetect.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.m7));
        swFaceDetect = (zjSwitch) llFaceDetect.getIndicatorView();
        swFaceDetect.setOnSwitchChangedListener(this);
        llFaceRecognization = (LabelLayout) findView(R.id.mp);
        llFaceRecognization.setOnClickListener(this);
        swFaceDetect2 = (zjSwitch) llFaceRecognization.getIndicatorView();
        swFaceDetect2.setOnSwitchChangedListener(this);

        llSoundSensitivity = (LabelLayout) findView(R.id.fZ);
        llSoundSensitivity.setOnClickListener(this);

        llMovingDetect = (LabelLayout) findView(R.id.EV);
        llMovingDetect.setOnClickListener(this);
        swMovingDetect = (zjSwitch) llMovingDetect.getIndicatorView();
        swMovingDetect.setOnSwitchChangedListener(this);

        tvVoiceAlarm = findView(R.id.X21);
        tvGaojiAlarm = findView(R.id.SR0);
        // Glide loads the animated drawable. Returning true from onResourceReady stops Glide from
        // handing it to a target itself, so the listener places it on tvGaojiAlarm on the UI
        // thread and starts the GIF, because a compound drawable is not started automatically.
        GlideUtils.submitGifResource(this, R.drawable.J40, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvGaojiAlarm.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        if(resource != null && resource instanceof GifDrawable){
                            ((GifDrawable) resource).start();
                        }
                    }
                });
                return true;
            }
        });
        llGaojiAlarm = findView(R.id.jU);

        llTxHuman = findView(R.id.UZ);
        llTxHuman.setOnClickListener(this);
        swTxHumanDetect = (zjSwitch) llTxHuman.getIndicatorView();
        swTxHumanDetect.setOnSwitchChangedListener(this);
        llTxAnimal = findView(R.id.SZ);
        llTxAnimal.setOnClickListener(this);
        swTxAnimalDetect = (zjSwitch) llTxAnimal.getIndicatorView();
        swTxAnimalDetect.setOnSwitchChangedListener(this);
        llTxCar = findView(R.id.TZ);
        llTxCar.setOnClickListener(this);
        swTxCarDetect = (zjSwitch) llTxCar.getIndicatorView();
        swTxCarDetect.setOnSwitchChangedListener(this);
        llTxMove = findView(R.id.VZ);
        llTxMove.setOnClickListener(this);
        swTxMoveDetect = (zjSwitch) llTxMove.getIndicatorView();
        swTxMoveDetect.setOnSwitchChangedListener(this);

        llDoorbellPir = findView(R.id.rT);
        tvDoorbellPir = findView(R.id.uQ0);
        doorbellPir = findView(R.id.Xk);
        doorbellPir.setOnClickListener(this);
        swDoorbellPir = (zjSwitch) doorbellPir.getIndicatorView();
        swDoorbellPir.setOnSwitchChangedListener(this);
        pirDetectArea = findView(R.id.Bd0);
        pirDetectArea.setOnClickListener(this);
       detectTimeplan = findView(R.id.Yj);
       detectTimeplan.setOnClickListener(this);
        llAlarmVoice = findView(R.id.VP);
        llAlarmVoice.setOnClickListener(this);
        llTemperDetection = findView(R.id.wZ);
        llTemperDetection.setOnClickListener(this);
        swTamperDetection = (zjSwitch) llTemperDetection.getIndicatorView();
        swTamperDetection.setOnSwitchChangedListener(this);
        // The alarm voice row takes precedence over the voice warning row when a device supports
        // both; either row also needs isSupportAlarmSound.
        if (mDevice.isSupportAlarmVoice()&&isSupportAlarmSound) {
            llAlarmVoice.setVisibility(View.VISIBLE);
        } else if (mDevice.isSupportVoiceWarning()&&isSupportAlarmSound) {
            llVoiceWarning.setVisibility(View.VISIBLE);
        }

        llAlarmTime = findView(R.id.RP);
        llAlarmTime.setOnClickListener(this);
        // mFlag starts from the stored per-device value (default "1") so setAlarmTime has text to
        // show before getAlarmInfo replaces alertSwitch.
        alertSwitch.mFlag = SecurePreferences.getDefault().getStringWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"),"1");
        tvAlarmTime = (TextView) llAlarmTime.getDescriptionView();
        llAlarmTime.setOnClickListener(this);
        // With mFlag "1", setAlarmTime also resets mStart and mEnd to 8 and 18 before the cloud
        // record arrives.
        setAlarmTime();
        getAlarmInfo();
        // Battery devices hide the time row unless they support a battery alarm time; devices not
        // on battery always show it.
        if (mDevice.poweredByBattery()) {
            if (mDevice.poweredByBattery()) {
                llAlarmTime.setVisibility(View.GONE);
                if (mDevice.isSupportBatteryAlarmTime())
                    llAlarmTime.setVisibility(View.VISIBLE);
            }

        } else {
            llAlarmTime.setVisibility(View.VISIBLE);
        }
        // When both the frequency and time rows are hidden, their section header and container are
        // hidden as well.
        if (llAlarmFrequency.getVisibility() == View.GONE && llAlarmTime.getVisibility() == View.GONE) {
            findViewById(R.id.DK0).setVisibility(View.GONE);
            findViewById(R.id.gt).setVisibility(View.GONE);
        }
        // The first tag load also looks up the tag bound to this device and selects it.
        if (CountryManager.isChinaCountry()) {
            requestCameraUsesData(true);
        }


        // PIR devices: read the zones, count PIR as on when any zone is on, store that under
        // "DEVICE_PIR_STATUS", and show or hide the plan, area, divider and tamper rows to match.
        // Read errors are ignored.
        if (mDevice.isSupportPir()) {

            mAntsCamera.getCommandHelper().getDoorBellPirMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp response) {
                            setArea(CameraAlarmNotifyActivity.this, response.area);
                            setPirSensitivity(CameraAlarmNotifyActivity.this, response.pirSensity);
                            setDoorbellPirOn(CameraAlarmNotifyActivity.this, getArea(CameraAlarmNotifyActivity.this)[0] || getArea(CameraAlarmNotifyActivity.this)[1] || getArea(CameraAlarmNotifyActivity.this)[2] || getArea(CameraAlarmNotifyActivity.this)[3]);
                            Log.d("getDoorBellPirMode", "-----------------------doorbellPirOn----------------" + isDoorbellPirOn(CameraAlarmNotifyActivity.this));
                            SecurePreferences.getDefault().putBoolean("DEVICE_PIR_STATUS", isDoorbellPirOn(CameraAlarmNotifyActivity.this));
                            swDoorbellPir.setChecked(isDoorbellPirOn(CameraAlarmNotifyActivity.this));
                            int pirVisibility = isDoorbellPirOn(CameraAlarmNotifyActivity.this) ? View.VISIBLE : View.GONE;
                            if(mDevice != null && mDevice.isSupportDoorBellDetectionPeriod()){
                                detectTimeplan.setVisibility(pirVisibility);
                            }
                            if(mDevice != null && (mDevice.isSupportHuman_detect_only() || mDevice.isSupportHuman_detect()) ){
                                pirDetectArea.setVisibility(pirVisibility);
                                findView(R.id.pT).setVisibility(pirVisibility);
                            }

                            llTemperDetection.setVisibility(pirVisibility);


                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    }
            );
            // The tamper and doorbell face switches are read only for PIR devices that also report
            // the matching capability.
            if (mDevice.isSupportTamperDetection()) {
                mAntsCamera.getCommandHelper().getDoorBellRemoveAlarmSwitch(new CameraCommandHelper.OnCommandResponse<Boolean>() {
                            @Override
                            public void onResult(Boolean response) {
                                swTamperDetection.setChecked(response);
                            }

                            @Override
                            public void onError(int errorCode) {
                                AppLog.errorNoTag("getDoorBellRemoveAlarmSwitch p2p error: " + errorCode);
                            }
                        }
                );
            }
           if (mDevice.isSupportFaceDetect()){
               mAntsCamera.getCommandHelper().getDoorBellFaceRecognitionSwitch(new CameraCommandHelper.OnCommandResponse<Boolean>() {
                           @Override
                           public void onResult(Boolean response) {
                               swFaceDetect2.setChecked(response);
                           }

                           @Override
                           public void onError(int errorCode) {
                               AppLog.errorNoTag("getDoorBellFaceRecognitionSwitch p2p error: " + errorCode);
                           }
                       }
               );
           }
        }

       // 跌倒侦测开关
        llFallView = findView(R.id.RT);
        // The fall rows are bound for every device; showFallDetection and the fall-only block
        // below decide which of them appear.
        llFallDetection = findView(R.id.QT);
        swFallDetection = (zjSwitch) llFallDetection.getIndicatorView();
        swFallDetection.setOnSwitchChangedListener(this);
        llModifyCameraSetup = findView(R.id.yV);
        llModifyCameraSetup.setOnClickListener(this);
        llQuickInstall = findView(R.id.wX);
        llQuickInstall.setOnClickListener(this);

        tvFallContact = findView(R.id.hR0);
        llFallContact = findView(R.id.NT);
        llFallContactSenior = findView(R.id.PT);
        llFallContactSenior.setOnClickListener(this);
        tvFallContactSeniorDesc=(TextView) llFallContactSenior.getDescriptionView();
        tvFallContactSeniorBadge = llFallContactSenior.getBadgeView();
        tvFallContactSeniorBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(CameraAlarmNotifyActivity.this,FDPhoneVerificationActivity.class);
                startActivity(i);
            }
        });
        llFallContactEmergency = findView(R.id.OT);
        llFallContactEmergency.setOnClickListener(this);
        tvFallContactEmergencyDesc =  (TextView) llFallContactEmergency.getDescriptionView();
        tvFallContactEmergencyBadge = llFallContactEmergency.getBadgeView();
        tvFallContactEmergencyBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(CameraAlarmNotifyActivity.this,FDPhoneVerificationActivity.class);
                startActivity(i);
            }
        });

        // Fall-only devices hide the motion section and show camera setup and fall detection.
        // Contacts are loaded when the user may view them. Owners (shareType MINE) get the
        // quick-install row; other users lose the time row.
        if (mDevice.isOnlySupportFall()){
            findView(R.id.YP).setVisibility(View.GONE);
            ((TextView)findView(R.id.LK0)).setText(getString(R.string.Oz0));
            llMovingDetect.setVisibility(View.GONE);
            llModifyCameraSetup.setVisibility(View.VISIBLE);
            showFallDetection(true);
            if(mDevice.canViewFDContact()){
                tvFallContact.setVisibility(View.VISIBLE);
                llFallContact.setVisibility(View.VISIBLE);
                getFDContactInfo();
            }
            if(mDevice.shareType == DeviceInfo.MINE){
                llQuickInstall.setVisibility(View.VISIBLE);
            }else {
                llAlarmTime.setVisibility(View.GONE);
            }
        }

        // Runs last because, on cloud-AI devices with motion area, it moves the region rows that
        // were bound above into the smart detection section.
        showOrHideSmartSettings();
    }

    /**
     * Sends the whole alertSwitch with the client and flag chosen by isH18OrM20Mi. On success it
     * copies the video flag to the device record and stores mFlag, the video flag and the start
     * and end hours under per-device keys; switchAlertSetting reads those keys back later. It then
     * calls changeState(true) and asks for a device sync. On failure it shows a message and calls
     * changeState(false). Loading is shown only if it is not already on.
     */
    private void setAlertInfo() {
        if (!isLoading()) {
            showLoading();
        }
        AntsLog.d("CameraAlarmNotifyActivity", " setAlertInfo ->AlertSwitchInfo: " + alertSwitch);
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).updateAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), alertSwitch, !mDevice.isH18OrM20Mi(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(int resultCode, Void result) {
                dismissLoading();
                mDevice.videoAlertFlag = "1".equals(alertSwitch.pushFlagVideo);
                SecurePreferences.getDefault().putString(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"), alertSwitch.mFlag);
                SecurePreferences.getDefault().putString(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_VIDEO_FLAG"), alertSwitch.pushFlagVideo);
                SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_START_TIME"), alertSwitch.mStart);
                SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_END_TIME"), alertSwitch.mEnd);
                changeState(true);
                DevicesManager.getInstance().triggerSyncForUid(mDevice.UID);
            }

            @Override
            public void onFailure(int requestCode, Bundle failureInfo) {
                dismissLoading();
                getHelper().showMessage(R.string.Xo2);
                changeState(false);
            }
        });
    }

    /**
     * mFlag "1" shows the all-day label and resets mStart and mEnd to 8 and 18. "2" shows the
     * custom range, so start 9 and end 17 become formatHourOfDay(9) + "-" + formatHourOfDay(17).
     * "3" shows a third label. Any other value, such as "0", leaves the text unchanged.
     */
    private void setAlarmTime() {
        if ("1".equals(alertSwitch.mFlag)) {
            tvAlarmTime.setText(R.string.B20);
            alertSwitch.mStart = 8;
            alertSwitch.mEnd = 18;
        } else if ("2".equals(alertSwitch.mFlag)) {
            String s = AppDateUtil.formatHourOfDay(alertSwitch.mStart) + "-" + AppDateUtil.formatHourOfDay(alertSwitch.mEnd);
            tvAlarmTime.setText(s);
        } else if ("3".equals(alertSwitch.mFlag)) {
            tvAlarmTime.setText(R.string.Lh1);
        }
    }

    /**
     * Reads the cached P2P device info; it stays false until getAntsCameraInfo has stored a reply
     * reporting v1_extend_abnormal_sound above 0.
     */
    private boolean isAbnormalSoundSupport() {
        return mAntsCamera != null && mAntsCamera.getCameraInfo() != null && mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound > 0;
    }

    /**
     * Uses the cloud info fetched in onResume; with none cached it returns false.
     */
    private boolean isHighAlarmInService() {
        if (mDeviceCloudInfo == null) {
            return false;
        }
        return mDeviceCloudInfo.isInService() && mDeviceCloudInfo.isSeniorAlert();
    }

    public static void setGotoFallCloudPage(CameraAlarmNotifyActivity _this, boolean gotoFallCloudPage) {
        _this.isGotoFallCloudPage = gotoFallCloudPage;
    }
    /**
     * Builds a camera record plan from the periods JSON; a parse failure is logged and leaves the
     * plan with no periods. isAllDayRecord is 1 only for flag "1". The camera is updated first,
     * and only its success stores the flag and periods in alertSwitch, refreshes the text and
     * sends the alert record, whose callback clears loading. An error leaves alertSwitch as it
     * was.
     */
    private void setBatteryPowerAlarmTime(String flag, String timePeriods) {
        showLoading();
        AVIOCTRLDEFs.RecordPlan recordPlan = new AVIOCTRLDEFs.RecordPlan();
        JSONArray array = null;
        try {
            array = new JSONArray(timePeriods);
        } catch (Exception e) {
            AntsLog.e("TAG", "parse repeat days error " + e.toString());
            e.printStackTrace();
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                AVIOCTRLDEFs.RecordPlan.RecordTime recordTime = new AVIOCTRLDEFs.RecordPlan.RecordTime();
                // Missing start or end keys read as 0 through optInt, and each hour is narrowed to
                // a byte for the camera structure.
                recordTime.starttime = (byte) jsonObject.optInt("starttime");
                recordTime.endtime = (byte) jsonObject.optInt("endtime");
                recordTime.enable = jsonObject.optBoolean("enable");
                recordTime.repeatday = jsonObject.optString("repeatday");
                recordPlan.recordTimeList.add(recordTime);
            }
        }

        AVIOCTRLDEFs.RecordPlan recordPlan1 = new AVIOCTRLDEFs.RecordPlan();
        recordPlan1.isAllDayRecord = "1".equals(flag) ? 1 : 0;
        recordPlan1.recordTimeList.addAll(recordPlan.recordTimeList);

        mAntsCamera.getCommandHelper().setBatteryPowerAlarmTime(recordPlan1, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(final Integer result) {
                AntsLog.i("TAG", "CameraSettingTimerVideoActivity-SET-obj===" + result);
                alertSwitch.mFlag = flag;
                alertSwitch.timePeriods = timePeriods;
                refreshAlarmPeriod(CameraAlarmNotifyActivity.this);
                refreshAlarmView(CameraAlarmNotifyActivity.this);
            }

            @Override
            public void onError(int error) {
                dismissLoading();
            }
        });
    }
    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a new
     * one, and this screen finishes.
     */
    private void jumpTomain() {
        AntsLog.e("===", "==222=");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Static accessors like this one only read or assign a private member, so that anonymous
     * callbacks can reach it.
     */
    public static CameraUsesTag getCurrentSelectTag(CameraAlarmNotifyActivity _this) {
        return _this.mCurrentSelectTag;
    }

    public static List getTagList(CameraAlarmNotifyActivity _this) {
        return _this.mTags;
    }

    public static TextView getTagNameTextView(CameraAlarmNotifyActivity _this) {
        return _this.mCameraSettingName;
    }

    public static TextView getTagTypeTextView(CameraAlarmNotifyActivity _this) {
        return _this.mCameraSettingDesc;
    }

    public static TextView getBindTagTextView(CameraAlarmNotifyActivity _this) {
        return _this.mIVEditCameraName;
    }

    public static BindCameraUsesView getBindCameraUsesView(CameraAlarmNotifyActivity _this) {
        return _this.bcuvTag;
    }

    /**
     * getSwitchVideo and getSwMotionDetect both return the motion-detect switch.
     */
    public static zjSwitch getSwitchVideo(CameraAlarmNotifyActivity _this) {
        return _this.swMovingDetect;
    }

    public static zjSwitch getSwMotionDetect(CameraAlarmNotifyActivity _this) {
        return _this.swMovingDetect;
    }

    public static LabelLayout getLlMotionDetect(CameraAlarmNotifyActivity _this) {
        return _this.llMovingDetect;
    }

    public static zjSwitch getSwitchHuman(CameraAlarmNotifyActivity _this) {
        return _this.swPerson;
    }

    public static zjSwitch getSwAlarmPerson(CameraAlarmNotifyActivity _this) {
        return _this.swPerson;
    }

    /**
     * The "audio" switch returned here is the baby cry switch.
     */
    public static zjSwitch getSwitchAudio(CameraAlarmNotifyActivity _this) {
        return _this.swBabyCry;
    }

    public static LinearLayout getLlTipLayout(CameraAlarmNotifyActivity _this) {
        return _this.mNotifyTipLayout;
    }

    public static TextView getTvTip(CameraAlarmNotifyActivity _this) {
        return _this.mTipTv;
    }

    public static LabelLayout getLlAlarmRegion(CameraAlarmNotifyActivity _this) {
        return _this.llAlarmRegion;
    }

    /**
     * The cloud tip is tied to showHighAlarm, so it appears only for the users and devices that
     * check accepts.
     */
    public static boolean canShowCloudTip(CameraAlarmNotifyActivity _this) {
        return _this.showHighAlarm();
    }

    /**
     * getTvAlarmTip and getTvMovingDetectTip both return the high-alarm label.
     */
    public static TextView getTvAlarmTip(CameraAlarmNotifyActivity _this) {
        return _this.tvGaojiAlarm;
    }

    public static TextView getTvMovingDetectTip(CameraAlarmNotifyActivity _this) {
        return _this.tvGaojiAlarm;
    }

    public static LinearLayout getLlMovingDetectExtra(CameraAlarmNotifyActivity _this) {
        return _this.llGaojiAlarm;
    }

    public static void updateMotionDetectOptions(CameraAlarmNotifyActivity _this, boolean showSensitivity, boolean showClip) {
        _this.judgeIsVisible(_this.llAlarmSensitivity, showSensitivity);
        _this.judgeIsVisible(_this.alertTime, showClip);
    }

    public static LabelLayout getLlAlarmFrequency(CameraAlarmNotifyActivity _this) {
        return _this.llAlarmFrequency;
    }

    public static LabelLayout getLlAlarmPerson(CameraAlarmNotifyActivity _this) {
        return _this.llAlarmPerson;
    }

    public static int getSmartAIType(CameraAlarmNotifyActivity _this) {
        return _this.smartAIType;
    }

    public static boolean isGotoFallCloudPage(CameraAlarmNotifyActivity _this) {
        return _this.isGotoFallCloudPage;
    }

    public static boolean isFallDetectionOn(CameraAlarmNotifyActivity _this) {
        return _this.isFall;
    }

    public static boolean isPlanRequired(CameraAlarmNotifyActivity _this) {
        return _this.planRequired;
    }

    public static zjSwitch getSwSmartAIFace(CameraAlarmNotifyActivity _this) {
        return _this.swSmartAIFace;
    }

    public static zjSwitch getSwSmartAIPerson(CameraAlarmNotifyActivity _this) {
        return _this.swSmartAIPerson;
    }

    public static zjSwitch getSwSmartAIPet(CameraAlarmNotifyActivity _this) {
        return _this.swSmartAIPet;
    }

    public static zjSwitch getSwSmartAIVehicle(CameraAlarmNotifyActivity _this) {
        return _this.swSmartAIVehicle;
    }

    public static zjSwitch getSwSmartAIOthers(CameraAlarmNotifyActivity _this) {
        return _this.swSmartAIOthers;
    }

    public static zjSwitch getSwFallDetection(CameraAlarmNotifyActivity _this) {
        return _this.swFallDetection;
    }

    public static void setDoorbellSwitch(CameraAlarmNotifyActivity _this, boolean checked) {
        _this.swDoorbellPir.setChecked(checked);
    }

    /**
     * isSoundSwitchOn and isAudioDetectOn report whether the camera supports abnormal sound, not
     * the state of a switch.
     */
    public static boolean isSoundSwitchOn(CameraAlarmNotifyActivity _this) {
        return _this.isAbnormalSoundSupport();
    }

    public static boolean isAudioDetectOn(CameraAlarmNotifyActivity _this) {
        return _this.isAbnormalSoundSupport();
    }

    public static void applyAlarmRegion(CameraAlarmNotifyActivity _this, AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg cfg) {
        _this.handleAlarmRegion(cfg);
    }

    public static void applySoundSensitivity(CameraAlarmNotifyActivity _this, int level) {
        _this.updateSoundSensitivity(level);
    }

    public static void updateSoundSensitivityUI(CameraAlarmNotifyActivity _this, int level) {
        _this.updateSoundSensitivity(level);
    }

    public static void applyViewVisible(CameraAlarmNotifyActivity _this, DeviceInfo deviceInfo) {
        _this.setViewVisible(deviceInfo);
    }

    public static void applyCloudAIFeatures(CameraAlarmNotifyActivity _this, CloudAIFeaturesInfo info) {
        _this.handlerCloudAISetting(info);
    }

    public static void applyCloudAIResult(CameraAlarmNotifyActivity _this, JSONObject jsonObject) {
        _this.updateCloudAIStatus(jsonObject);
    }

    public static void applyCloudAISettings(CameraAlarmNotifyActivity _this, ArrayList<Integer> subTypes, ArrayList<Integer> values) {
        _this.setCloudAISetting(subTypes, values);
    }

    public static void handleCloudAISettingError(CameraAlarmNotifyActivity _this, OkHttpException exception, int person, int face) {
        _this.handleCloudAISettingFail(exception, person, face);
    }

    public static void refreshCloudAIDetectionsStatus(CameraAlarmNotifyActivity _this) {
        _this.handleCloudAIDetectionsStatus();
    }

    public static void refreshDevicePlanInfo(CameraAlarmNotifyActivity _this) {
        _this.getDevicePlanInfo();
    }

    public static void setFDSwitchAndContactString(CameraAlarmNotifyActivity _this) {
        _this.updateFDContactView();
    }

    public static void refreshAlarmFrequency(CameraAlarmNotifyActivity _this) {
        _this.handleAlarmFrequency();
    }

    public static void refreshAlarmPeriod(CameraAlarmNotifyActivity _this) {
        _this.setAlarmTime();
    }

    /**
     * Despite its name this sends the alert record to the cloud through setAlertInfo, not just a
     * view refresh.
     */
    public static void refreshAlarmView(CameraAlarmNotifyActivity _this) {
        _this.setAlertInfo();
    }

    public static void refreshSwitchStates(CameraAlarmNotifyActivity _this) {
        _this.handleCommonSetting();
    }

    /**
     * Re-reads the cloud face flag through getCloudFlag.
     */
    public static void refreshCloudSwitches(CameraAlarmNotifyActivity _this) {
        _this.getCloudFlag();
    }

    /**
     * refreshDisplayState and refreshAlarmPeriod both only redraw the alarm time text.
     */
    public static void refreshDisplayState(CameraAlarmNotifyActivity _this) {
        _this.setAlarmTime();
    }

    public static void setCurrentSelectTag(CameraAlarmNotifyActivity _this, CameraUsesTag currentSelectTag) {
        _this.mCurrentSelectTag = currentSelectTag;
    }

    public static void setTags3(CameraAlarmNotifyActivity _this, List tags) {
        _this.mTags = tags;
    }

    public static void setPirSensitivity(CameraAlarmNotifyActivity _this, int pirSensitivity) {
        _this.pirSensitivity = pirSensitivity;
    }

    public static void setSmartAIType(CameraAlarmNotifyActivity _this, int smartAIType) {
        _this.smartAIType = smartAIType;
    }

    public static void invokeChangeState(CameraAlarmNotifyActivity _this, boolean success) {
        _this.changeState(success);
    }

    public static TextView getAlarmFrequencyText(CameraAlarmNotifyActivity _this) {
        return _this.alarmFrequencyText;
    }

    public static void invokeCheckD201SettingsAllOff(CameraAlarmNotifyActivity _this, boolean isActionSetting) {
        _this.checkD201SettingsAllOff(isActionSetting);
    }

    public static int getAlarmSensitivity(CameraAlarmNotifyActivity _this) {
        return _this.alarmSensitivity;
    }

    public static void invokeCloseKanhuDetect(CameraAlarmNotifyActivity _this) {
        _this.closeKanhuDetect();
    }

    public static TextView getAlarmSensitivityText(CameraAlarmNotifyActivity _this) {
        return _this.alarmSensitivityText;
    }

    public static void invokeDealWithPlanUpdated(CameraAlarmNotifyActivity _this) {
        _this.dealWithPlanUpdated();
    }

    /**
     * Listens for events posted on RxBus by other screens. A frequency event sets pushinterval,
     * relabels the rows and sends the alert record. A sensitivity event is sent to the camera only
     * when it differs from the cached device value, so it needs deviceInfo to have been stored by
     * getAntsCameraInfo.
     */
    private void registerRx() {
        subscription1 = RxBus.getInstance().toObservable(FrequencyInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new Consumer<FrequencyInfo>() {
                    @Override
                    public void accept(FrequencyInfo alarmFrequencyEvent) throws Exception {
                        alertSwitch.pushinterval = alarmFrequencyEvent.getFrequency();
                        refreshAlarmFrequency(CameraAlarmNotifyActivity.this);
                        refreshAlarmView(CameraAlarmNotifyActivity.this);
                    }
                });
        subscription2 = RxBus.getInstance().toObservable(SensitivityHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new Consumer<SensitivityHolder>() {
                    @Override
                    public void accept(SensitivityHolder soundSensitivityEvent) throws Exception {
                        int oldSensitivity = mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound_sensitivity;
                        int newSensitivity = (int) soundSensitivityEvent.getSensitivity();
                        if (newSensitivity != oldSensitivity) {
                            setSoundSensitivity(newSensitivity);
                        }
                    }
                });
    }

    public static boolean[] getArea(CameraAlarmNotifyActivity _this) {
        return _this.area;
    }

    public static void invokeDoChange(CameraAlarmNotifyActivity _this, boolean open) {
        _this.doChange(open);
    }

    /**
     * Saves a custom tag name in the cloud. On code 20000 the tags reload and the new tag is
     * selected by name, which then runs doChange. Any other answer, and a non-JSON response, only
     * dismiss loading.
     */
    private void saveCustomTag(final String tag) {
        CloudApi3 cloudApi3 = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        cloudApi3.saveIotTag(tag, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.e("===", "==saveCustomTag=onYiFailure " + statusCode);
                AntsLog.e("===", "==saveCustomTag=onYiFailure " + response);
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e("===", "==saveCustomTag=$response");
                AntsLog.e("===", "==saveCustomTag=$statusCode");
                if (response != null && (response.optInt("code") == 20000)) {
                    requestCameraUsesData(tag);
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Sends face detect 1 or 0 over P2P; the reply is only logged. The statistic reads the face
     * switch as it stands when this method runs.
     */
    private void setFace(final boolean tag) {
        mAntsCamera.getCommandHelper().setFaceDetectMode(tag ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                dismissLoading();
                AntsLog.d("CameraAlarmNotifyActivity", "setFaceDetectMode onResult, alarmMode:" + (deviceInfo != null ? deviceInfo.face_detect : "null"));
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                AntsLog.d("CameraAlarmNotifyActivity", "setFaceDetectMode onError" + error);
            }
        });
        StatisticHelper.reportOnOff(this, "FaceAlertSettingResult", swFaceDetect.isChecked());
    }

    /**
     * Does nothing for devices without face detect; the reply is not applied to the UI.
     */
    private void setDoorBellFaceRecognitionSwitch(final boolean status) {
        if (mDevice == null || !mDevice.isSupportFaceDetect()) {
            return;
        }
        showLoading();
        mAntsCamera.getCommandHelper().setDoorBellFaceRecognitionSwitch(status, new CameraCommandHelper.OnCommandResponse<Boolean>() {
            @Override
            public void onResult(Boolean sMsgAVIoctrlDoorBellPirModeResp) {
                dismissLoading();
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                LogKt.errorNoTag("setDoorBellFaceRecognitionSwitch onError:" + error);
            }
        });
    }

    /**
     * Only for isDeviceD201() devices. Enabling restores the stored per-zone flags for zones 1 to
     * 4, each defaulting to true, and turns all four on when all are stored off; disabling sends
     * all four off. doorbellPirOn changes before the camera answers, and the reply shows or hides
     * the plan, frequency and region rows.
     */
    private void setDoorBellPirMode(final boolean enable) {
        if (mDevice == null || !mDevice.isDeviceD201()) {
            return;
        }

        showLoading();
        doorbellPirOn = enable;
        boolean[] area = new boolean[4];
        if (enable) {
            area[0] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_" + 1, true);
            area[1] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_" + 2, true);
            area[2] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_" + 3, true);
            area[3] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_" + 4, true);
            // If every zone is stored as off, turn them all on
            if (!(area[0] || area[1] || area[2] || area[3])) {
                area[0] = true;
                area[1] = true;
                area[2] = true;
                area[3] = true;
            }
        } else {
            area[0] = false;
            area[1] = false;
            area[2] = false;
            area[3] = false;
        }

        int areaSensity = SecurePreferences.getDefault().getIntWithDefault("DEVICE_AREA_SENSITY_" + mDevice.UID + "_" + 4, 5);
        // Zone sensitivity comes from the zone-4 key, default 5, and only its low four bits are
        // sent: 5 stays 5, 18 becomes 2.
        mAntsCamera.getCommandHelper().setDoorBellPirMode(area,(byte) (areaSensity&0x0f), new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp pirMode) {
                dismissLoading();
                getDetectTimeplan(CameraAlarmNotifyActivity.this).setVisibility(enable ? View.VISIBLE : View.GONE);
                getLlAlarmFrequency(CameraAlarmNotifyActivity.this).setVisibility(enable ? View.VISIBLE : View.GONE);
                getLlAlarmRegion(CameraAlarmNotifyActivity.this).setVisibility(enable ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                LogKt.errorNoTag("setDoorBellPirMode onError: " + error);
            }
        });
    }

    private void setAlarmPersonVisibility(int visibility) {
    }

    /**
     * Posts an AlertSpec event first. Opening launches the region editor with the current
     * rectangle and ROI support under request 2012. Closing zeroes the rectangle, sends open 0
     * with resolution 5 and an empty area, and applies the config the camera returns; an error
     * applies null, which reads as closed. isFirst only decides whether loading is shown.
     */
    private void setAlarmRegion(final boolean isChecked, boolean isFirst) {
        RxBus.getInstance().post(new AlertSpec());
        if (isChecked) {
            AntsLog.d("CameraAlarmNotifyActivity", "setAlarmRegion, open, res:5(" + nTopLeftX + "," + nTopLeftY + ","
                    + nBottomRightX + "," + nBottomRightY + ")");
            Intent intent = new Intent(CameraAlarmNotifyActivity.this, CameraAlarmRegionActivity.class);
            intent.putExtra("uid", mDevice.UID);
            intent.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
            intent.putExtra("alarm_region_crop_top_left_y", nTopLeftY);
            intent.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
            intent.putExtra("alarm_region_crop_bottom_right_y", nBottomRightY);
            intent.putExtra("isRoiSupport", isRoiSupport);
            startActivityForResult(intent, 2012);
        } else {
            if (isFirst) {
                showLoading();
            }
            nTopLeftX = 0;
            nTopLeftY = 0;
            nBottomRightX = 0;
            nBottomRightY = 0;
            AntsLog.d("CameraAlarmNotifyActivity", "setAlarmRegion, close, res:5(0,0,0,0)");
            mAntsCamera.getCommandHelper().setMotionDetect(0, 5, 0, 0, 0, 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg motionDetect) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setMotionDetect onResult");
                    dismissLoading();
                    applyAlarmRegion(CameraAlarmNotifyActivity.this, motionDetect);
                }

                @Override
                public void onError(int error) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setMotionDetect onError");
                    dismissLoading();
                    applyAlarmRegion(CameraAlarmNotifyActivity.this, null);
                }
            });
        }
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread.
     */
    private void setCloudFaceFlag(boolean isOpen) {

        // Success is only logged. A failure returns the face switch to its previous state.
        CloudManager.getDefaultInstance().requestFaceRecognition(isOpen, uid, "0", AccountManager.getInstance().getUser().geAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String jsonElement) throws Exception {
                        Log.d("getCloudFlag", "jsonElement.toString() = " + jsonElement.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("getCloudFlag", "throwable.toString() = " + throwable.getMessage());
                        swFaceDetect.setChecked(!isOpen);
                    }
                });

    }

    /**
     * Sets the cloud AI type from the current smartAIType with the given value. A failure goes to
     * handleCloudAISettingFail as (value, 0), so error 71003 replays this same call once.
     */
    private void setCloudAISettingAll(final int value) {
        showLoading();
        DevicesManager.getInstance().setAiType(smartAIType, mDevice.UID, mDevice.getStringModel(), value)
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onFailure(OkHttpException e) {
                        handleCloudAISettingError(CameraAlarmNotifyActivity.this,e, value, 0);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        applyCloudAIResult(CameraAlarmNotifyActivity.this,jsonObject);
                    }
                });
    }

    /**
     * Writes one cloud AI sub-type. The callers here use 2 for pet, 3 for face, 4 for fall, 5 for
     * person, 6 for vehicle and 8 for others. Callers show loading; success reloads the switches
     * from the reply.
     */
    private void setCloudAISetting(final int type, final int value) {
        DevicesManager.getInstance().setAiSetting(smartAIType, mDevice.UID, mDevice.getStringModel(), type, value)
                .as(AutoDispose.autoDisposable(this.getScopeProvider()))
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onFailure(OkHttpException e) {
                        handleCloudAISettingError(CameraAlarmNotifyActivity.this,e, type, value);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        applyCloudAIResult(CameraAlarmNotifyActivity.this,jsonObject);
                    }
                });
    }

    /**
     * Runs on the UI thread. Showing: sub-items appear except on fall-only devices; cloud-AI
     * devices off the China server hide the motion and person headers and rows, which the smart AI
     * section replaces; other devices show them by capability. Hiding: the motion switch is
     * unchecked, the tip, extra, sensitivity and clip rows hide, and the person header goes too
     * when the smart section is hidden.
     */
    private void setMovingDetectSubItemsVisibility(final boolean isVisible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    if (mDevice != null && mDevice.isOnlySupportFall()) {
                        findView(R.id.llMovingDetectSubItems).setVisibility(View.GONE);
                    } else {
                        findView(R.id.llMovingDetectSubItems).setVisibility(View.VISIBLE);
                    }
                    if (!CountryManager.isChinaServer() && mDevice.cloudAISupport()) {
                        if (mDevice.cloudAISupport()) {
                            findView(R.id.motionDetectHeader).setVisibility(View.GONE);
                            judgeIsVisible(getLlMotionDetect(CameraAlarmNotifyActivity.this), false);
                            findView(R.id.personDetectHeader).setVisibility(View.GONE);
                            judgeIsVisible(getLlAlarmPerson(CameraAlarmNotifyActivity.this), false);
                        }
                    } else {
                        findView(R.id.motionDetectHeader).setVisibility(View.VISIBLE);
                        judgeIsVisible(getLlMotionDetect(CameraAlarmNotifyActivity.this),
                                mDevice.isSupportMotion_detect() && !mDevice.isOnlySupportFall());
                        findView(R.id.personDetectHeader).setVisibility(View.VISIBLE);
                        judgeIsVisible(getLlAlarmPerson(CameraAlarmNotifyActivity.this),
                                mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only());
                    }
                } else {
                    if (!mDevice.isSupportHuman_detect_only()) {
                        findView(R.id.motionDetectHeader).setVisibility(View.GONE);
                    }
                    getSwMotionDetect(CameraAlarmNotifyActivity.this).setChecked(false);
                    getTvMovingDetectTip(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);
                    getLlMovingDetectExtra(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);

                    updateMotionDetectOptions(CameraAlarmNotifyActivity.this, false, false);
                    if (findView(R.id.smartDetectSection).getVisibility() == View.GONE && !mDevice.isSupportHuman_detect_only()) {
                        findView(R.id.personDetectHeader).setVisibility(View.GONE);
                        if (!mDevice.cloudAISupport()) {
                            findView(R.id.llMovingDetectSubItems).setVisibility(View.GONE);
                        }
                    }
                    judgeIsVisible(getLlAlarmPerson(CameraAlarmNotifyActivity.this), mDevice.isSupportHuman_detect_only());
                }
            }
        });
    }

    /**
     * Sets the local flag before the request, and the cloud reply then overwrites the flags
     * through updateCloudAIStatus. Devices without vehicle support are left untouched.
     */
    private void setVehicleAlarm(boolean isChecked) {
        if (mDevice.vehicleDetectSupport()) {
            showLoading();
            isVehicle = isChecked;
            setCloudAISetting(6, isChecked ? 1 : 0);
        }
    }

    /**
     * Same pattern as the vehicle setter, with sub-type 8 and a null check on mDevice.
     */
    private void setOthersAlarm(boolean isChecked) {
        if (mDevice != null && mDevice.othersDetactAISupport()) {
            showLoading();
            isOthers = isChecked;
            setCloudAISetting(8, isChecked ? 1 : 0);
        }
    }


    /**
     * Same pattern as the vehicle setter, with sub-type 2.
     */
    private void setPetAlarm(boolean isChecked) {
        if (mDevice.petDetectSupport()) {
            showLoading();
            isPet = isChecked;
            setCloudAISetting(2, isChecked ? 1 : 0);
        }
    }

    /**
     * Models on the cloud fall list use sub-type 4 in the cloud; other models use the P2P fall
     * mode. On P2P success a fall-only device also turns the motion alarm on, stops motion
     * tracking and cruise, and makes video push follow the new fall state.
     */
    private void setFallMode(boolean enable, boolean isShowLayerFall) {
        if (isShowLayerFall) {
            showLoading();
        }
        isFall = enable;
        if (SmartAISupportInfo.cloudFallDetectionSupport(mDevice.getStringModel())) {
            setCloudAISetting(4, enable ? 1 : 0);
        } else {
            mAntsCamera.getCommandHelper().setFallMode(enable ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                    dismissLoading();
                    if (mDevice != null && mDevice.isOnlySupportFall()) {
                        mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(true, null);
                        if (mAntsCamera != null && mAntsCamera.getCommandHelper() != null) {
                            mAntsCamera.getCommandHelper().setMotionTrackState(false, null);
                            mAntsCamera.getCommandHelper().setPtzCruiseState(false, null);
                        }
                        settingOption = SETTING_OPTION_MOVING_DETECT;
                        switchAlertSetting(enable);
                    }
                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    AntsLog.e("CameraAlarmNotifyActivity", "setFallMode errorCode:" + error);
                }
            });
        }
    }

    /**
     * isFace changes first. The cloud write runs only with cloud face support and no plan
     * required, and the P2P write runs when the camera supports face detect, so both can run for
     * one change.
     */
    private void setFaceDetectMode(boolean enable, boolean isShowLFace) {
        if (isShowLFace) {
            showLoading();
        }
        isFace = enable;
        if (mDevice.faceDetactAISupport() && !planRequired) {
            setCloudAISetting(3, enable ? 1 : 0);
        }
        if (mDevice != null && mDevice.isSupportFaceDetect()) {
            mAntsCamera.getCommandHelper().setFaceDetectMode(enable ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                    dismissLoading();
                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    LogKt.errorNoTag("setFaceDetectMode onError:" + error);
                }
            });
        }
        StatisticHelper.reportOnOff(CameraAlarmNotifyActivity.this, "FaceAlertSettingResult", swFaceDetect.isChecked());
    }

    /**
     * Fire-and-forget P2P write with a null callback; devices without face detect are skipped.
     */
    private void setFaceDetectModeP2P(boolean enable) {
        if (mDevice != null && mDevice.isSupportFaceDetect()) {
            mAntsCamera.getCommandHelper().setFaceDetectMode(enable ? 1 : 0, null);
        }
    }

    /**
     * Uses the cloud sub-type 5 when the device has cloud person support and no plan is required;
     * otherwise it sends the P2P alarm mode. On P2P success, devices without cloud person support
     * get swPerson synced to isPerson, and disabling runs the all-off check with PIR close.
     */
    private void setPersonDetectMode(boolean enable) {
        if ((mDevice != null && (mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only())) || mDevice.personDetectSupport()) {
            showLoading();
            isPerson = enable ? 1 : 0;
            if (mDevice.personDetectSupport() && !planRequired) {
                setCloudAISetting(5, enable ? 1 : 0);
            } else {
                mAntsCamera.getCommandHelper().setAlarmMode(enable ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp avioctrlDeviceInfoResp) {
                        dismissLoading();
                        if (mDevice != null && !mDevice.personDetectSupport()) {
                            getSwAlarmPerson(CameraAlarmNotifyActivity.this).setChecked(getIsPerson(CameraAlarmNotifyActivity.this) == 1);
                            if (!enable) {
                                invokeCheckD201SettingsAllOff(CameraAlarmNotifyActivity.this, true);
                            }
                        }
                    }

                    @Override
                    public void onError(int error) {
                        dismissLoading();
                        LogKt.errorNoTag("setPersonDetectMode onError:" + error);
                    }
                });
            }
            StatisticHelper.reportOnOff(CameraAlarmNotifyActivity.this, "HumanSettingResult", swPerson.isChecked());
        }
    }

    /**
     * Fire-and-forget P2P alarm mode, only for human-detect devices.
     */
    private void setPersonDetectModeP2P(boolean enable) {
        if (mDevice != null && (mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only())) {
            mAntsCamera.getCommandHelper().setAlarmMode(enable ? 1 : 0, null);
        }
    }

    private void setMotionDetection(boolean enable) {
    }


    // Applies the selected smart AI type (0 off, 1 motion, 2 AI detections) to the device.
    private void setSmartAIWithCheckedType() {
        // Cloud-AI devices that are not isDeviceD201() first align video push with the mode, as
        // handleCloudAIDetectionsStatus does. Off and motion then set the cloud AI type with 0 and
        // turn P2P person and face off. Detections with a plan required set type 0 and, when
        // legacy AI is allowed, turn person and face on over P2P; without a plan requirement they
        // set type 1, turn P2P person off and P2P face on.
        if (mDevice.cloudAISupport()) {
            if (!mDevice.isDeviceD201()) {
                if (alertSwitch != null && null != alertSwitch.pushFlagVideo && null != alertSwitch.mFlag) {
                    if (smartAIType == SMART_AI_OFF) {
                        if (alertSwitch.pushFlagVideo.equals("1")) {
                            settingOption = SETTING_OPTION_MOVING_DETECT;
                            switchAlertSetting(false);
                            if (swMovingDetect != null) {
                                swMovingDetect.setChecked(false);
                                llAlarmSensitivity.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (alertSwitch.pushFlagVideo.equals("0") || alertSwitch.mFlag.equals("0")) {
                            settingOption = SETTING_OPTION_MOVING_DETECT;
                            switchAlertSetting(true);
                            if (swMovingDetect != null) {
                                swMovingDetect.setChecked(true);
                                llAlarmSensitivity.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    handleCommonSetting();
                }
            }

            if (smartAIType == SMART_AI_OFF || smartAIType == SMART_AI_MOTION) {
                if (mDevice.cloudAISupport()) {
                    setCloudAISettingAll(0);
                    setPersonDetectModeP2P(false);
                    if (mDevice.faceDetactAISupport()) {
                        setFaceDetectModeP2P(false);
                    }
                } else {
                    if (isPerson == 1) {
                        setPersonDetectMode(false);
                    }
                    if (isVehicle) {
                        setVehicleAlarm(false);
                    }
                    if (isPet) {
                        setPetAlarm(false);
                    }
                    if (smartAIType == SMART_AI_OFF) {
                        if (isMotion) {
                            setMotionDetection(false);
                        }
                        if (mDevice.isDeviceD201() && doorbellPirOn) {
                            setDoorBellPirMode(false);
                        }
                    } else if (smartAIType == SMART_AI_MOTION) {
                        if (!isMotion) {
                            setMotionDetection(true);
                        }
                        if (mDevice.isDeviceD201() && !doorbellPirOn) {
                            setDoorBellPirMode(true);
                        }
                    }
                }
            } else if (smartAIType == SMART_AI_DETECTIONS) {
                if (mDevice.cloudAISupport()) {
                    if (planRequired) {
                        setCloudAISettingAll(0);
                        if (allowLegacyAI) {
                            if (mDevice.personDetectSupport()) {
                                setPersonDetectModeP2P(true);
                                isPerson = 1;
                                swSmartAIPerson.setChecked(true);
                            }
                            if (mDevice.faceDetactAISupport()) {
                                setFaceDetectModeP2P(true);
                                isFace = true;
                                swSmartAIFace.setChecked(true);
                            }
                        }
                    } else {
                        setCloudAISettingAll(1);
                        setPersonDetectModeP2P(false);
                        if (mDevice.faceDetactAISupport()) {
                            setFaceDetectModeP2P(true);
                        }
                    }
                } else {
                    if (isMotion) {
                        setMotionDetection(false);
                    }
                    if (mDevice.isDeviceD201() && !doorbellPirOn) {
                        setDoorBellPirMode(true);
                    }
                    if (isPerson != 1) {
                        if (!planRequired || allowLegacyAI) {
                            setPersonDetectMode(true);
                        }
                    }
                    if (!isVehicle) {
                        if (!planRequired) {
                            setVehicleAlarm(true);
                        }
                    }
                    if (!isPet) {
                        if (!planRequired) {
                            setPetAlarm(true);
                        }
                    }
                    if (!isFace) {
                        if (!planRequired || allowLegacyAI) {
                            setFaceDetectMode(true, false);
                        }
                    }
                }
            }
            // On isDeviceD201() devices the plan and area rows are shown only while the mode is
            // not off.
            if (mDevice.isDeviceD201()) {
                detectTimeplan.setVisibility(smartAIType == SMART_AI_OFF ? View.GONE : View.VISIBLE);
                pirDetectArea.setVisibility(smartAIType == SMART_AI_OFF ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Radio-style icons: only the option matching smartAIType gets the selected drawable.
     */
    private void setSmartAIDetectionCheckedUI() {
        tvSmartAIOff.setCompoundDrawablesWithIntrinsicBounds(smartAIType == SMART_AI_OFF ? R.drawable.ic_option_selected : R.drawable.ic_option_unselected, 0, 0, 0);
        tvSmartAIMotion.setCompoundDrawablesWithIntrinsicBounds(smartAIType == SMART_AI_MOTION ? R.drawable.ic_option_selected : R.drawable.ic_option_unselected, 0, 0, 0);
        tvSmartAIDetections.setCompoundDrawablesWithIntrinsicBounds(smartAIType == SMART_AI_DETECTIONS ? R.drawable.ic_option_selected : R.drawable.ic_option_unselected, 0, 0, 0);
    }

    /**
     * The five smart AI rows are enabled only in detections mode, and any other mode unchecks
     * their switches. This changes only the UI; the isPerson and other flags keep their values.
     */
    private void setSmartAIDetectionEnableUI() {
        boolean enable = smartAIType == SMART_AI_DETECTIONS;
        llSmartAIPerson.setLayoutEnable(enable);
        llSmartAIVehicle.setLayoutEnable(enable);
        llSmartAIPet.setLayoutEnable(enable);
        llSmartAIFace.setLayoutEnable(enable);
        llSmartAIOthers.setLayoutEnable(enable);
        if (smartAIType != SMART_AI_DETECTIONS) {
            swSmartAIPerson.setChecked(false);
            swSmartAIVehicle.setChecked(false);
            swSmartAIPet.setChecked(false);
            swSmartAIFace.setChecked(false);
            swSmartAIOthers.setChecked(false);
        }
        setSmartAISensitivityVisible();
    }

    /**
     * The sensitivity row is hidden in off mode and on devices without motion sensitivity support.
     */
    private void setSmartAISensitivityVisible() {
        llAlarmSensitivity.setVisibility((smartAIType == SMART_AI_OFF || !mDevice.isSupportMotion_sensitivity()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Switches the mode to detections and sends face (3) and person (5) together in one batch.
     * Example: both supported, isFace true and isPerson 0 give types [3, 5] and values [1, 0].
     * Nothing is sent when neither feature is supported.
     */
    private void setSmartAIToCloudAI(long delayTime) {
        smartAIType = SMART_AI_DETECTIONS;
        final ArrayList<Integer> aiTypes = new ArrayList<Integer>();
        final ArrayList<Integer> aiValues = new ArrayList<Integer>();
        if (mDevice.faceDetactAISupport()) {
            aiTypes.add(3);
            aiValues.add(isFace ? 1 : 0);
        }
        if (mDevice.personDetectSupport()) {
            aiTypes.add(5);
            aiValues.add(isPerson);
        }
        if (aiTypes.isEmpty() || aiTypes.isEmpty()) {
            return;
        }
        // A new Handler uses the calling thread's Looper, so the batch is sent later on that
        // thread, even with a delay of 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyCloudAISettings(CameraAlarmNotifyActivity.this, aiTypes, aiValues);
            }
        }, delayTime);
    }


    /**
     * Shows or hides the sound-detection sub-items that belong to the abnormal sound switch.
     */
    private void setSoundDetectSubItemsVisibility(boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.soundDetectSubItems).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.soundDetectSubItems).setVisibility(View.GONE);
        }
    }

    /**
     * The sound title and divider hide when abnormal sound, sound sensitivity and baby cry rows
     * are all gone; otherwise they follow isObteVelAlarmSetting.
     */
    private void setSoundDetectionTitleVisibility() {
        if (llAbnormalSound.getVisibility() == View.GONE && llSoundSensitivity.getVisibility() == View.GONE && llBabyCry.getVisibility() == View.GONE) {
            judgeIsVisible(findView(R.id.soundDetectTitle), false);
            judgeIsVisible(findView(R.id.soundDetectDivider), false);
        } else {
            judgeIsVisible(findView(R.id.soundDetectTitle), !isObteVelAlarmSetting);
            judgeIsVisible(findView(R.id.soundDetectDivider), !isObteVelAlarmSetting);
        }
    }

    /**
     * Stores the value in the selected tag, sends it, and labels the row from the level the camera
     * returns.
     */
    private void setSoundSensitivity(int sensitivity) {
        showLoading();
        if (mCurrentSelectTag != null) {
            mCurrentSelectTag.audioDecibel = sensitivity;
        }
        mAntsCamera.getCommandHelper().adjustSoundSensitivity(sensitivity, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                AntsLog.d("CameraAlarmNotifyActivity", "soundSensitivity: " + data.v1_extend_abnormal_sound_sensitivity);
                dismissLoading();
                updateSoundSensitivityUI(CameraAlarmNotifyActivity.this, data.v1_extend_abnormal_sound_sensitivity);
            }

            @Override
            public void onError(int error) {
                AntsLog.d("CameraAlarmNotifyActivity", " onError: " + error);
                dismissLoading();
            }
        });
    }

    /**
     * Sets row visibility from the device capabilities. Doorbells hide the camera sections and
     * show the doorbell ones, with person and face rows per capability. The sound header is shown
     * or hidden by abnormal voice or baby cry support, and the sound title is recomputed last
     * because it reads the row visibilities set above.
     */
    private void setViewVisible(DeviceInfo deviceInfo) {
        judgeIsVisible(llMovingDetect, deviceInfo.isSupportMotion_detect() && !mDevice.cloudAISupport() && !mDevice.isOnlySupportFall());

        if (!deviceInfo.isSupportMotion_detect() && findView(R.id.FV).getVisibility() == View.GONE && !deviceInfo.isSupportHuman_detect_only()) {
            findView(R.id.LK0).setVisibility(View.GONE);
            findView(R.id.YP).setVisibility(View.GONE);
        }

        judgeIsVisible(llAlarmRegion, deviceInfo.isSupportMotion_area());
        judgeIsVisible(llRegionBorder, deviceInfo.isSupportMotion_area());
        judgeIsVisible(llDoorbellPir, deviceInfo.isSupportPir());
        judgeIsVisible(tvDoorbellPir, deviceInfo.isSupportPir());

        judgeIsVisible(llAlarmPerson, (deviceInfo.isSupportHuman_detect() || deviceInfo.isSupportHuman_detect_only()) && !mDevice.cloudAISupport());
        judgeIsVisible(llBabyCry, deviceInfo.isSupportBaby_cry());
        judgeIsVisible(llSoundSensitivity, deviceInfo.isSupportAbnormal_voice());
        judgeIsVisible(llAbnormalSound, deviceInfo.isSupportAbnormal_voice());
        judgeIsVisible(llFaceDetect, deviceInfo.isSupportFaceDetect() && !mDevice.faceDetactAISupport());
        if (deviceInfo.isSupportDoorBell()) {
            findView(R.id.LK0).setVisibility(View.GONE);
            findView(R.id.YP).setVisibility(View.GONE);
            judgeIsVisible(findView(R.id.X21), deviceInfo.isSupportAbnormal_voice() && !isObteVelAlarmSetting);
            findView(R.id.DK0).setVisibility(View.GONE);
            findView(R.id.gt).setVisibility(View.GONE);
            findView(R.id.sT).setVisibility(View.VISIBLE);

            if (deviceInfo.isSupportHuman_detect() || deviceInfo.isSupportFaceDetect() || deviceInfo.isSupportHuman_detect_only()) {
                findView(R.id.pT).setVisibility(View.VISIBLE);
                judgeIsVisible(llAlarmPerson2, deviceInfo.isSupportHuman_detect() || deviceInfo.isSupportHuman_detect_only());
                judgeIsVisible(llFaceRecognization, deviceInfo.isSupportFaceDetect());
            }
        }

        judgeIsVisible(llTemperDetection, deviceInfo.isSupportTamperDetection());
        boolean showSound = deviceInfo.isSupportAbnormal_voice() || deviceInfo.isSupportBaby_cry();
        if (showSound) {
            judgeIsVisible(findView(R.id.Nb1), showSound && !isObteVelAlarmSetting);
        } else {
            judgeIsVisible(findView(R.id.X21), showSound && !isObteVelAlarmSetting);
        }
        setSoundDetectionTitleVisibility();
    }

    /**
     * 0 from the wake-up screen becomes 6 before it is sent, undoing the mapping in getWakeUp; the
     * reply is ignored.
     */
    private void setWakeUp(int second) {
        if (second == 0) second = 6;

        mAntsCamera.getCommandHelper()
                .setPirVideoLength(second,
                        new CameraCommandHelper.OnCommandResponse<Integer>() {
                            @Override
                            public void onResult(Integer key) {

                            }

                            @Override
                            public void onError(int error) {

                            }
                        });
    }

    /**
     * isBva picks the button text and the statistics events. Confirm sets isGotoCloudPage so
     * onResume refreshes the plan. With a plan service it opens the upgrade page or cloud
     * management flagged for the AI alert; without one it starts the purchase flow. The event map
     * is shared by all three callbacks, so buttonName keeps its last value.
     */
    private void showBvaSettingsUpsellDialog(boolean isBva) {
        HashMap<String, String> map = new HashMap<>();
        BvaSettingsUpsellDialog dialog = new BvaSettingsUpsellDialog();
        dialog.setClickListener(new BvaSettingsUpsellDialog.BvaUpsellListener() {
            @Override
            public void onClose() {
                if (isBva) {
                    map.put("buttonName", "关闭按钮");
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q70_smart_detection_pop2_click", map);
                } else {
                    map.put("buttonName", "关闭按钮");
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q68_smart_detection_pop_click", map);
                }
            }

            @Override
            public void onCreate() {
                dialog.setTvBvaUpsellNote2Html(getString(R.string.wu0));
                if (isBva) {
                    dialog.setTvBvaUpsellBtn(getString(R.string.aA0));
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q69_smart_detection_pop2_view", map);
                } else {
                    dialog.setTvBvaUpsellBtn(getString(R.string.xu0));
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q67_smart_detection_pop_view", map);
                }
            }

            @Override
            public void onConfirm() {
                setGotoCloudPage(CameraAlarmNotifyActivity.this, true);
                if (isBva) {
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openVipManage();
                    } else {
                        Intent intent = new Intent(CameraAlarmNotifyActivity.this, CloudManagementActivity.class);
                        intent.putExtra("INTENT_KEY_CHECK_AI_ALERT", true);
                        startActivity(intent);
                    }
                    map.put("buttonName", "Bind Device");
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q70_smart_detection_pop2_click", map);
                } else {
                    CloudManager.getDefaultInstance().goToBuyNewCloud("a154", uid);
                    map.put("buttonName", "Get it");
                    StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, "Q68_smart_detection_pop_click", map);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "showBvaSettingsUpsellDialog");

    }

    /**
     * The fall view and fall row appear only when the device supports fall detection and the
     * caller passes true.
     */
    private void showFallDetection(boolean hasDevice) {
        if (mDevice.fallDetectionSupport() && hasDevice) {
            llFallView.setVisibility(View.VISIBLE);
            llFallDetection.setVisibility(View.VISIBLE);
        } else {
            llFallView.setVisibility(View.GONE);
            llFallDetection.setVisibility(View.GONE);
        }
    }

    public static BindCameraUsesView getBcuvTag(CameraAlarmNotifyActivity activity) {
        return activity.bcuvTag;
    }

    public static void loadCloudAISetting(CameraAlarmNotifyActivity activity) {
        activity.getCloudAISetting();
    }

    public static LabelLayout getDetectTimeplan(CameraAlarmNotifyActivity activity) {
        return activity.detectTimeplan;
    }

    public static void loadCloudDeviceInfo(CameraAlarmNotifyActivity activity) {
        activity.getCloudDeviceInfo();
    }

    /**
     * Disposes each subscription only when it exists and is not already disposed.
     */
    private void unregisterRx() {
        if (subscription1 != null && !subscription1.isDisposed()) {
            subscription1.dispose();
        }

        if (subscription2 != null && !subscription2.isDisposed()) {
            subscription2.dispose();
        }
    }

    /**
     * True only on the China server, for a VIP user, on the user's own device, and when the device
     * is not 4G.
     */
    private boolean showHighAlarm() {
        if (CountryManager.isChinaServer() && AppConfig2.isVipUser() && mDevice != null && mDevice.isMyDevice() && !mDevice.isSupport4G()) {
            return true;
        }
        return false;
    }

    /**
     * Same as cloudAISupport, but false when mDevice is null.
     */
    private boolean supportBVA() {
        return mDevice != null && mDevice.cloudAISupport();
    }

    /**
     * Cloud-AI devices get the smart AI section with one row per supported feature, and the motion
     * and person rows are hidden; other devices get the section hidden.
     */
    private void showOrHideSmartSettings() {
        if (mDevice.cloudAISupport()) {
            llSmartAISettings.setVisibility(View.VISIBLE);
            findView(R.id.UJ0).setVisibility(View.VISIBLE);
            llMovingDetect.setVisibility(View.GONE);
            setMovingDetectSubItemsVisibility(false);
            llAlarmPerson.setVisibility(View.GONE);
            llSmartAIPerson.setVisibility(mDevice.personDetectSupport() ? View.VISIBLE : View.GONE);
            llSmartAIVehicle.setVisibility(mDevice.vehicleDetectSupport() ? View.VISIBLE : View.GONE);
            llSmartAIPet.setVisibility(mDevice.petDetectSupport() ? View.VISIBLE : View.GONE);
            llSmartAIFace.setVisibility(mDevice.faceDetactAISupport() ? View.VISIBLE : View.GONE);
            llSmartAIOthers.setVisibility(mDevice.othersDetactAISupport() ? View.VISIBLE : View.GONE);
            showOrHideBadge();
            if (mDevice.isSupportMotion_area()) {
                // Move the region items from the motion section into the smart detection section
                View parentLayout = findView(R.id.FV);
                ((LinearLayout) parentLayout).removeView(llAlarmRegion);
                ((LinearLayout) parentLayout).removeView(llRegionBorder);
                ((LinearLayout) parentLayout).removeView(llAlarmRegionSetting);

                // The region rows are removed from their old parent first, because Android refuses
                // to add a view that still has a parent.
                LinearLayout smartMotionParentLayout = (LinearLayout) findView(R.id.gt);
                smartMotionParentLayout.addView(llAlarmRegion);
                smartMotionParentLayout.addView(llRegionBorder);
                smartMotionParentLayout.addView(llAlarmRegionSetting);
            }
        } else {
            llSmartAISettings.setVisibility(View.GONE);
            findView(R.id.UJ0).setVisibility(View.GONE);
        }
    }

    /**
     * allowLegacyAI and planRequired are recomputed on each call, starting from false. With an
     * active plan the badge hides. Without one, planRequired takes the device's value: when true,
     * the badge shows the plan text; when false, the badge stays only if the device's plan config
     * exists and matches.
     */
    private void showOrHideBadge() {
        allowLegacyAI = mDevice.allowLegacyAI();
        planRequired = false;
        if (supportBVA()) {
            boolean isBva = checkDeviceCloudStatus();
            if (isBva) {
                tvSmartAIBadge.setVisibility(View.GONE);
            } else {
                planRequired = mDevice.planRequired();
                tvSmartAIBadge.setVisibility(View.VISIBLE);
                if (planRequired) {
                    tvSmartAIBadge.setText(R.string.Gu1);
                } else {
                    planRequired = false;
                    SmartAISupportInfo.PlanRequiredConfig config = mDevice.smartAISupportInfo.getConfig();
                    if (config == null || !config.getMatchFlag()) {
                        tvSmartAIBadge.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Confirm sets isGotoCloudPage and starts the purchase; cancel does nothing.
     */
    private void showSmartAICheckDialog(String name) {
        SmartAIPurchaseDialog dialog = new SmartAIPurchaseDialog(name, CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID));
        dialog.setConfirmListener(new SmartAIPurchaseDialog.ConfirmListener() {
            @Override
            public void confirm() {
                setGotoCloudPage(CameraAlarmNotifyActivity.this, true);
                CloudManager.getDefaultInstance().launchPurchase("", uid);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "showSmartAICheckDialog");
    }

    /**
     * Parses the reply's "data". With a plan required it returns without changes; otherwise each
     * supported feature and its switch are updated. Parse errors are printed and leave the state
     * as it was.
     */
    private void updateCloudAIStatus(JSONObject jsonObject) {
        try {
            CloudAIFeaturesInfo aiFeatures = CloudAIFeaturesInfo.parseAIFeatures(jsonObject.optJSONObject("data"));
            if (planRequired) {
                return;
            }
            if (aiFeatures != null && aiFeatures.getAiFeatures() != null) {
                if (mDevice.personDetectSupport()) isPerson = aiFeatures.getAiFeatures().getPerson();
                if (mDevice.petDetectSupport()) isPet = aiFeatures.getAiFeatures().getAnimal() == 1;
                if (mDevice.vehicleDetectSupport())
                    isVehicle = aiFeatures.getAiFeatures().getVehicle() == 1;
                if (mDevice.faceDetactAISupport()) isFace = aiFeatures.getAiFeatures().getFace() == 1;
                if (mDevice.othersDetactAISupport()) isOthers = aiFeatures.getAiFeatures().getOthers() == 1;
                swSmartAIPerson.setChecked(isPerson == 1);
                swSmartAIPet.setChecked(isPet);
                swSmartAIVehicle.setChecked(isVehicle);
                swSmartAIFace.setChecked(isFace);
                swSmartAIOthers.setChecked(isOthers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves one AI-feature entry whose enable flag is the active-plan state, or true with "Person"
     * in its list when setupFenraTiaCamera holds. On success the original request is replayed: a
     * first argument of 0 or 1 means setCloudAISettingAll, any other value setCloudAISetting(type,
     * value).
     */
    private void updateAIFeatures(int bvaType, int allowType) {
        if (mDevice == null) {
            dismissLoading();
            getHelper().showMessage(getString(R.string.qS));
            return;
        }
        List<AIFeaturesInfo> list = new ArrayList<>();
        AIFeaturesInfo features = new AIFeaturesInfo();
        features.setDid(mDevice.showDid);
        boolean isBva = CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID);
        ArrayList<String> algList = new ArrayList<>();
        if (!isBva && mDevice.setupFenraTiaCamera()) {
            algList.add("Person");
            isBva = true;
        }
        features.setEnable(isBva);
        features.setAlgList(algList);
        list.add(features);
        DeviceManager.getInstance().saveAIFeatures(list)
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (bvaType == 0 || bvaType == 1) {
                            dismissLoading();
                            setCloudAISettingAll(bvaType);
                        } else {
                            setCloudAISetting(bvaType, allowType);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException exception) {
                        dismissLoading();
                        getHelper().showMessage(getString(R.string.qS));
                    }
                });
    }

    /**
     * True when any single detection is on; used to raise the mode from motion to detections.
     */
    private boolean smartAIDetectionsEnabled() {
        return isPerson == 1 || isVehicle || isPet || isFall || isFace || isOthers;
    }

    /**
     * Custom toast shown when a custom tag has no name, placed near the top with a 540 pixel
     * vertical offset.
     */
    private void showNoSelectUsesTip() {
        TextView tvTip = new TextView(this);
        tvTip.setText(R.string.TV1);
        tvTip.setTextColor(getResources().getColor(R.color.Ny));
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTip.setPadding(getResources().getDimensionPixelSize(R.dimen.L6),
                getResources().getDimensionPixelSize(R.dimen.y6),
                getResources().getDimensionPixelSize(R.dimen.L6),
                getResources().getDimensionPixelSize(R.dimen.y6)
        );
        tvTip.setBackgroundResource(R.drawable.Bc);
        Toast toast = new Toast(this);
        toast.setView(tvTip);
        toast.setGravity(Gravity.TOP, 0, 540);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Only when the user may view contacts and info is cached: the senior row shows the full name
     * and a badge while unverified, and the emergency row shows the contact count and a badge
     * unless all are verified.
     */
    private void updateFDContactView() {
        if (mDevice != null && mDevice.canViewFDContact()) {
            FallDetectionContactInfo info = FallDetectionRepository.instance.getContactInfo();
            if (info != null) {
                FallDetectionContactInfo.ContactInfo seniorInfo = info.getSeniorInfo();
                if (seniorInfo != null) {
                    tvFallContactSeniorDesc.setText(seniorInfo.getFullName());
                    if (seniorInfo.isVerified()) {
                        tvFallContactSeniorBadge.setVisibility(View.GONE);
                    } else {
                        tvFallContactSeniorBadge.setVisibility(View.VISIBLE);
                        tvFallContactSeniorBadge.setBackgroundResource(R.drawable.S7);
                        tvFallContactSeniorBadge.setText(getString(R.string.ct1));
                        tvFallContactSeniorBadge.setTextColor(Color.WHITE);
                    }
                }
                List<FallDetectionContactInfo.ContactInfo> emergencySeniorInfo = info.getEmergencyInfo();
                if (emergencySeniorInfo != null) {
                    tvFallContactEmergencyDesc.setText(emergencySeniorInfo.size() + "");
                    if (info.isAllVerified(emergencySeniorInfo)) {
                        tvFallContactEmergencyBadge.setVisibility(View.GONE);
                    } else {
                        tvFallContactEmergencyBadge.setVisibility(View.VISIBLE);
                        tvFallContactEmergencyBadge.setBackgroundResource(R.drawable.S7);
                        tvFallContactEmergencyBadge.setText(getString(R.string.ct1));
                        tvFallContactEmergencyBadge.setTextColor(Color.WHITE);
                    }
                }
            }
        }
    }

    /**
     * Same decibel thresholds as the tag preview: 90 or more, 70 to 89, and below 70.
     */
    private void updateSoundSensitivity(int level) {
        TextView tvSoundSensitivity = (TextView) llSoundSensitivity.getDescriptionView();
        if (level >= 90) {
            tvSoundSensitivity.setText(R.string.vz2);
        } else if (level >= 70) {
            tvSoundSensitivity.setText(R.string.Nv0);
        } else {
            tvSoundSensitivity.setText(R.string.Hz2);
        }
    }

    /**
     * True when the major firmware version is 1 to 10. "10.2.3" gives true, while "11.0" or "0.9"
     * give false. A major part that is not a number is caught and gives false.
     */
    public boolean isSupportYIHomeFaceDetect() {
        String strVersion = mDevice.getFirmwareVersion();
        String[] version = strVersion.split("\\.");
        if (version.length < 1) {
            return false;
        }
        try {
            int version1 = Integer.parseInt(version[0]);
            if (version1 > 0 && version1 < 11) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Sends the four cloud detection switches as they now stand. With isRules true the rule switch
     * is cleared and kanhu detection closed, and closeKanhuDetect dismisses loading on its own
     * answer.
     */
    private void updateTxDetect(boolean isRules) {
        showLoading();
        ApiRequests.updateAiPushPropFlags(uid,
                swTxHumanDetect.isChecked(), swTxAnimalDetect.isChecked(), swTxCarDetect.isChecked(), swTxMoveDetect.isChecked())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(
                        json -> {
                            AntsLog.d("CameraAlarmNotifyActivity", "------------------- updateTxDetect = " + json.toString());
                            dismissLoading();
                            if(isRules){
                                setCheckRuleSwitch(this, false);
                                invokeCloseKanhuDetect(this);
                            }else {
                                dismissLoading();
                            }

                        }, throwable -> {
                            dismissLoading();
                        });
    }

    public static boolean isDoorbellPirOn(CameraAlarmNotifyActivity activity) {
        return activity.doorbellPirOn;
    }

    public static void callGetDevicePlanInfo(CameraAlarmNotifyActivity activity) {
        activity.getDevicePlanInfo();
    }

    public static boolean getIsFall(CameraAlarmNotifyActivity activity) {
        return activity.isFall;
    }

    public static void callHandleAlarmFrequency(CameraAlarmNotifyActivity activity) {
        activity.handleAlarmFrequency();
    }

    public static boolean getIsGotoFallCloudPage(CameraAlarmNotifyActivity activity) {
        return activity.isGotoFallCloudPage;
    }

    public static void callHandleAlarmRegion(CameraAlarmNotifyActivity activity, AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg cfg) {
        activity.handleAlarmRegion(cfg);
    }

    public static int getIsPerson(CameraAlarmNotifyActivity activity) {
        return activity.isPerson;
    }

    public static void applyAlarmSensitivity(CameraAlarmNotifyActivity activity, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        activity.handleAlarmSensitivity(resp);
    }

    public static LabelLayout getAlarmPersonLayout(CameraAlarmNotifyActivity activity) {
        return activity.llAlarmPerson;
    }

    public static void callHandleCloudAIDetectionsStatus(CameraAlarmNotifyActivity activity) {
        activity.handleCloudAIDetectionsStatus();
    }

    /**
     * Binds the selected tag to this device in the cloud. A JSON answer clicks the edit-name row
     * on the UI thread, which toggles the picker and its bottom buttons.
     */
    public void bindDeviceTag() {
        if (mCurrentSelectTag != null) {
            CloudApi3 cloudApi = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                    AccountManager.getInstance().getUser().getTokenSecret());
            CameraUsesTag currentTag = mCurrentSelectTag;
            cloudApi.bindIotTag(currentTag.tagName, uid, currentTag.id, "", new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String response) {
                    AntsLog.e("CameraAlarmNotifyActivity", "=error==" + response);
                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    AntsLog.e("CameraAlarmNotifyActivity", "===" + response.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBindTagTextView(CameraAlarmNotifyActivity.this).callOnClick();
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores the P2P device info in the camera's cache before handling it, so
     * isAbnormalSoundSupport and the sensitivity comparisons can read it later.
     */
    public void getAntsCameraInfo() {
        showLoading();
        mAntsCamera.getCommandHelper().getDeviceInfo(
                new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                        dismissLoading();
                        AntsLog.d("CameraAlarmNotifyActivity", "get device info return success.");
                        mAntsCamera.getCameraInfo().deviceInfo = deviceInfo;
                        handleDeviceInfo(deviceInfo);
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Only on status 200. It selects the tag whose id matches the bound id, otherwise the first
     * tag when none is selected yet, then shows its name and type and moves the picker to its
     * index.
     */
    public void getDeviceBindTag() {
        new CloudApi3(AccountManager.getInstance().getUser().getUserToken(),
                AccountManager.getInstance().getUser().getTokenSecret()).getDeviceTags(uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.e("CameraAlarmNotifyActivity", "=error==" + response);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e("CameraAlarmNotifyActivity", "getDeviceBindTag===" + response.toString());
                AntsLog.e("CameraAlarmNotifyActivity", "getDeviceBindTag=== statusCode " + statusCode);
                if (statusCode == 200) {
                    CameraAlarmNotifyActivity activity = CameraAlarmNotifyActivity.this;
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        String tagId = data.optString("id");
                        AntsLog.e("CameraAlarmNotifyActivity", "getDeviceBindTag===" + tagId);
                        if (!TextUtils.isEmpty(tagId)
                                && getTagList(activity) != null
                                && !getTagList(activity).isEmpty()) {
                            for (CameraUsesTag tag : (List<CameraUsesTag>) getTagList(activity)) {
                                if (tagId.equals(tag.id)) {
                                    setCurrentSelectTag(activity, tag);
                                }
                            }
                        }
                    }
                    if (getCurrentSelectTag(activity) == null
                            && getTagList(activity) != null
                            && getTagList(activity).size() > 0) {
                        setCurrentSelectTag(activity, (CameraUsesTag) getTagList(activity).get(0));
                    }
                    if (getCurrentSelectTag(activity) != null) {
                        getTagNameTextView(activity).setText(getCurrentSelectTag(activity).tagName);
                        if (getCurrentSelectTag(activity).userFlag == 0) {
                            getTagTypeTextView(activity).setText(R.string.camera_tag_type_default);
                        } else {
                            getTagTypeTextView(activity).setText(R.string.camera_tag_type_custom);
                        }
                        getBindCameraUsesView(activity).setCurrentTag(
                                getTagList(activity).indexOf(getCurrentSelectTag(activity)));
                    }
                }
            }
        });
    }

    /**
     * Applies a P2P device-info reply. The voice warning follows alarm_ring == 2, or
     * double_bip_playback == 1 on IoT and isDeviceR40GA() devices. Sensitivity, person, abnormal
     * sound and face are then set, model-specific region reads start, and ROI and baby cry follow.
     * A null reply changes nothing.
     */
    public void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        if (deviceInfo != null) {
            if (!mDevice.isIot() && !mDevice.isDeviceR40GA()) {
                swVoiceWarning.setChecked(deviceInfo.alarm_ring == 2);
            } else {
                swVoiceWarning.setChecked(deviceInfo.double_bip_playback == 1);
            }
        }
        if (deviceInfo == null) {
            return;
        }
        handleAlarmSensitivity(deviceInfo);
        updateSoundSensitivity(deviceInfo.v1_extend_abnormal_sound_sensitivity);
        boolean isCloudActive = checkDeviceCloudStatus();
        swPerson.setChecked((mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only())
                && deviceInfo.v1_extend_human_detect == 1);
        AntsLog.d("CameraAlarmNotifyActivity",
                " deviceinfo:  v1_extend_human_detect = " + deviceInfo.v1_extend_human_detect);
        swPerson2.setChecked(swPerson.isChecked());
        isPerson = deviceInfo.v1_extend_human_detect == 1 ? 1 : 0;
        handleSmartAIDetectionsStatus();
        if (mDevice.isSupportAbnormal_voice()) {
            // Abnormal sound shows on only for value 2, and when the ability is marked extended it
            // also needs active cloud service.
            swAbnormalSound.setChecked((!mDevice.isAbilityEx(PlatformConst.Abilities.ABNORMAL_VOICE) || isCloudActive)
                    && deviceInfo.v1_extend_abnormal_sound == 2);
            setSoundDetectSubItemsVisibility(swAbnormalSound.isChecked());
        }
        if (mDevice.isYihomeDevice() && mDevice.isSupportFaceDetect()) {
            swFaceDetect.setChecked(deviceInfo.face_detect == 1);
        }
        AntsLog.d("CameraAlarmNotifyActivity",
                " deviceinfo: " + deviceInfo.baby_crying_mode
                        + ",deviceInfo.v1_extend_abnormal_sound_sensitivity:"
                        + deviceInfo.v1_extend_abnormal_sound_sensitivity);
        if (mDevice != null) {
            if (mDevice.isDeviceH21()) {
                setAlarmPersonVisibility(View.VISIBLE);
                if (deviceInfo.v2_extend_abnormal_sound_sensitivity > 0) {
                    llSoundSensitivity.setVisibility(View.VISIBLE);
                    llBabyCry.setVisibility(mDevice.isSupportBaby_cry() ? View.VISIBLE : View.GONE);
                } else {
                    llSoundSensitivity.setVisibility(View.GONE);
                    llBabyCry.setVisibility(View.GONE);
                }
                setSoundDetectionTitleVisibility();
                getAlarmRegion();
            } else if (!mDevice.isDeviceH18() && !mDevice.isDeviceM20()) {
                setAlarmPersonVisibility(View.GONE);
                AntsLog.d("CameraAlarmNotifyActivity",
                        "hardware_version=" + deviceInfo.hardware_version + " interface_version="
                                + deviceInfo.interface_version);
                if (mDevice.isSupportMotion_area()) {
                    getAlarmRegion();
                }
            } else {
                // isDeviceH18 and isDeviceM20 devices read the region only when interface_version
                // is 6 or more.
                if (deviceInfo.interface_version >= 6) {
                    getAlarmRegion();
                }
                setAlarmPersonVisibility(View.GONE);
            }
            mDevice.poweredByBattery();
            // 0: ROI unsupported, 2: ROI on, other positive values: ROI off
            byte motionRoi = deviceInfo.v2_extend_motion_roi;
            if (motionRoi > 0) {
                isRoiSupport = true;
                if (motionRoi == 2) {
                    swRegionRoi.setChecked(true);
                } else {
                    swRegionRoi.setChecked(false);
                }
            } else {
                isRoiSupport = false;
            }
            if (deviceInfo.baby_crying_mode > 0) {
                // Baby cry shows on only for mode 2, and not when the ability is extended and
                // cloud service is inactive. Example: mode 2, extended ability, no service gives
                // off.
                if (mDevice.isAbilityEx(PlatformConst.Abilities.BABY_CRY) && !isCloudActive
                        || deviceInfo.baby_crying_mode != 2) {
                    swBabyCry.setChecked(false);
                } else {
                    swBabyCry.setChecked(true);
                }
            }
        } else {
            setAlarmPersonVisibility(View.GONE);
        }
        handleCommonSetting();
    }

    /**
     * runOnUiThread applies the change at once when already on the UI thread and posts it
     * otherwise.
     */
    public void judgeIsVisible(View view, boolean b) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (b) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the cloud welcome page and closes this screen.
     */
    public void jumpToCloudWelcome() {
        AntsLog.e("===", "==111=");
        Intent intent = new Intent(CameraAlarmNotifyActivity.this, CloudWelcomeNewActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Dispatches on the request code: 2012 region editor, 2013 alarm sensitivity, 2014 frequency,
     * 2015 and 2016 alarm time, 2036 plan return, 2020 sound sensitivity, and 9002 wake-up length.
     * Other codes are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2012) {//区域检测
            if (resultCode == RESULT_OK) {
                // Missing extras default to 0.
                nTopLeftX = data.getIntExtra("alarm_region_crop_top_left_x", 0);
                nTopLeftY = data.getIntExtra("alarm_region_crop_top_left_y", 0);
                nBottomRightX = data.getIntExtra("alarm_region_crop_bottom_right_x", 0);
                nBottomRightY = data.getIntExtra("alarm_region_crop_bottom_right_y", 0);
                if (!isAlarmRegionOpen) {
                    isAlarmRegionOpen = true;
                    swRegion.setChecked(true);
                    if (!CountryManager.isChinaServer()) {
                        llRegionBorder.setVisibility(View.VISIBLE);
                    }

                    llAlarmRegionSetting.setVisibility(View.VISIBLE);
                    if (isRoiSupport) {
                        llAlarmRegionRoiSetting.setVisibility(View.VISIBLE);
                    } else {
                        llAlarmRegionRoiSetting.setVisibility(View.GONE);
                    }
                }
                if (isRoiSupport) {
                    // The ROI switch turns on only when "roi_success" is "success" and
                    // "close_open_roi" is "open_roi".
                    if (data.getStringExtra("roi_success").equals("success")
                            && data.getStringExtra("close_open_roi").equals("open_roi")) {
                        swRegionRoi.setChecked(true);
                    } else {
                        swRegionRoi.setChecked(false);
                    }
                }
            } else {
                // On cancel, a region that was not open keeps its switch off, and the border row
                // is hidden.
                if (!isAlarmRegionOpen) {
                    swRegion.setChecked(false);
                }
                llRegionBorder.setVisibility(View.GONE);
                if (null != data) {
                    if (isRoiSupport) {
                        if (data.getStringExtra("roi_success").equals("success")
                                && data.getStringExtra("close_open_roi").equals("open_roi")) {
                            swRegionRoi.setChecked(true);
                        } else {
                            swRegionRoi.setChecked(false);
                        }
                    }
                }
            }
        } else if (requestCode == 2013) {
            if (resultCode == RESULT_OK) {
                // -1 means no level came back, and nothing is sent in that case.
                alarmSensitivity = data.getIntExtra("AlarmSensitivityID", -1);
                if (alarmSensitivity != -1) {
                    showLoading();
                    mAntsCamera.getCommandHelper().setAlarmSensitivity(alarmSensitivity,
                            new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                                @Override
                                public void onResult(final AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                                    dismissLoading();
                                    applyAlarmSensitivity(CameraAlarmNotifyActivity.this, deviceInfo);
                                }

                                @Override
                                public void onError(int nError) {
                                    dismissLoading();
                                }
                            });
                }
            }
        } else if (requestCode == 2014 || requestCode == 2015 ||
                requestCode == 2016) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 2016) {
                    String alertFlag = data.getStringExtra("alertFlag");
                    String timePeriods = data.getStringExtra("Timeperiods");
                    // An empty list, "[]", or periods none of which is enabled fall back to mode
                    // "1" (all day). Example: [{"starttime":8,"endtime":18,"enable":false}] has no
                    // enabled period and becomes "1".
                    if (TextUtils.isEmpty(timePeriods) || timePeriods.equals("[]")) {
                        alertFlag = "1";
                    } else {
                        try {
                            JSONArray list = new JSONArray(timePeriods);
                            boolean hasEnabledPeriod = false;
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject listObject = list.optJSONObject(i);
                                if (listObject.has("starttime") && listObject.has("endtime") && listObject.optBoolean("enable")) {
                                    hasEnabledPeriod = true;
                                    break;
                                }
                            }
                            if (!hasEnabledPeriod) {
                                alertFlag = "1";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Battery devices with battery alarm time update the camera first, and the
                    // cloud record follows only when the camera accepts.
                    if (mDevice != null && mDevice.poweredByBattery() && mDevice.isSupportBatteryAlarmTime()) {
                        setBatteryPowerAlarmTime(alertFlag, timePeriods);
                    } else {
                        alertSwitch.mFlag = alertFlag;
                        alertSwitch.timePeriods = timePeriods;
                        setAlarmTime();
                        setAlertInfo();
                    }
                } else if (requestCode == 2015) {
                    alertSwitch.mFlag = data.getStringExtra("alertFlag");
                    alertSwitch.mStart = data.getIntExtra("alertStartTime", 8);
                    alertSwitch.mEnd = data.getIntExtra("alertEndTime", 18);
                    setAlarmTime();
                    setAlertInfo();
                } else {
                    // 2 is used when the frequency screen returns no value.
                    alertSwitch.pushinterval = data.getIntExtra("AlarmFrequencyID", 2);
                    handleAlarmFrequency();
                    setAlertInfo();
                }

            }
        } else if (requestCode == 2036) {
            if (resultCode == RESULT_OK) {
                // Clicking a row calls onSwitchChanged with the opposite of the switch's current
                // state, so the face and person rows that are on are re-sent through that path.
                if (swSmartAIFace.isChecked()) {
                    llSmartAIFace.callOnClick();
                }
                if (swSmartAIPerson.isChecked()) {
                    llSmartAIPerson.callOnClick();
                }
                getDevicePlanInfo();
                if (!checkDeviceCloudStatus())
                    Toast.makeText(this, "Plan required,No change in BVA", Toast.LENGTH_SHORT).show();
                else {
                    if (clickedOnSmartDetection) {
                        smartAIType = SMART_AI_DETECTIONS;
                        SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                        setSmartAIDetectionCheckedUI();
                        setSmartAIDetectionEnableUI();
                        setSmartAIWithCheckedType();
                    }
                }
            }
        } else if (requestCode == 2020) {
            if (resultCode == RESULT_OK) {
                // 70 is the default level. The level is sent only when it differs from the cached
                // device value, or when no device info is cached.
                int soundLevel = data.getIntExtra("intent_alarm_sound_sensitivity", 70);
                if (mAntsCamera.getCameraInfo() != null && mAntsCamera.getCameraInfo().deviceInfo != null) {
                    if (soundLevel != mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound_sensitivity) {
                        setSoundSensitivity(soundLevel);
                    }
                } else {
                    setSoundSensitivity(soundLevel);
                }
            }
        } else if (requestCode == 9002) {
            if (resultCode == RESULT_OK && null != data) {
                int mType = data.getIntExtra("result", 0);
                setWakeUp(mType);
            }
        }
    }

    @Override
    public void onNavigationIconClick(View v) {
        onBackPressed();
    }

    /**
     * Returns the rule-switch state to the caller as "1" or "0" with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("checkRuleSwitch", checkRuleSwitch ? "1" : "0");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Dispatches row clicks. Mode radios store and apply a new mode, switch rows toggle through
     * onSwitchChanged, and setting rows open child screens with the request codes onActivityResult
     * handles.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        super.onClick(v);
        if (v.getId() == R.id.V2) {
            getWakeUp();
        } else if (v.getId() == R.id.vZ0) {
            // Selecting the mode already in use does nothing; otherwise the mode is stored,
            // redrawn and applied.
            if (smartAIType != SMART_AI_OFF) {
                smartAIType = SMART_AI_OFF;
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
                setSmartAIWithCheckedType();
            }
        } else if (v.getId() == R.id.sZ0) {
            if (smartAIType != SMART_AI_MOTION) {
                smartAIType = SMART_AI_MOTION;
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
                setSmartAIWithCheckedType();
            }
        } else if (v.getId() == R.id.qZ0) {
            // smart detection needs a cloud plan; without one an upsell dialog is shown
            if (!checkDeviceCloudStatus()) {
                clickedOnSmartDetection = true;
                showBvaSettingsUpsellDialog(null != CloudManager.getDefaultInstance().findBvaAlertService() ? true : false);
                return;
            } else {
                smartAIType = SMART_AI_DETECTIONS;
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
                setSmartAIWithCheckedType();
            }
        } else if (v.getId() == R.id.rZ0) {
            // Same as the badge click: without active service the upsell dialog opens and the
            // choice is remembered in clickedOnSmartDetection.
            if (!checkDeviceCloudStatus()) {
                clickedOnSmartDetection = true;
                showBvaSettingsUpsellDialog(null != CloudManager.getDefaultInstance().findBvaAlertService() ? true : false);
                return;
            } else {
                smartAIType = SMART_AI_DETECTIONS;
                SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
                setSmartAIDetectionCheckedUI();
                setSmartAIDetectionEnableUI();
                setSmartAIWithCheckedType();
            }
        } else if (v.getId() == R.id.VY) {
            // Row clicks toggle their switch through onSwitchChanged with the negated current
            // state.
            onSwitchChanged(swSmartAIPerson, !swSmartAIPerson.isChecked());
        } else if (v.getId() == R.id.YY) {
            onSwitchChanged(swSmartAIVehicle, !swSmartAIVehicle.isChecked());
        } else if (v.getId() == R.id.WY) {
            onSwitchChanged(swSmartAIPet, !swSmartAIPet.isChecked());
        } else if (v.getId() == R.id.TY) {
            onSwitchChanged(swSmartAIFaceRecognition, !swSmartAIFaceRecognition.isChecked());
        } else if (v.getId() == R.id.SY) {
            onSwitchChanged(swSmartAIFace, !swSmartAIFace.isChecked());
        } else if (v.getId() == R.id.UY) {
            onSwitchChanged(swSmartAIOthers, !swSmartAIOthers.isChecked());
        } else if (v.getId() == R.id.yV) {
            SecurePreferences.getDefault().putString("CurFallDetectionCamera", mDevice.UID);
            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FROM", 1);
            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", 0);
            intent.setClass(CameraAlarmNotifyActivity.this, FDSetupCameraActivity.class);
            intent.putExtra("fromFallDetectionSettings", true);
            startActivity(intent);
        } else if (v.getId() == R.id.OP) {//alarm sensitivity
            intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmSensitivityActivity.class);
            intent.putExtra("AlarmSensitivityID", alarmSensitivity);
            startActivityForResult(intent, 2013);
        } else if (v.getId() == R.id.qT) {//alarm frequency
            intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmFrequencyActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("AlarmFrequencyID", alertSwitch.pushinterval);
            startActivityForResult(intent, 2014);
        } else if (v.getId() == R.id.DP) {//alarm frequency
            intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmFrequencyActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("AlarmFrequencyID", alertSwitch.pushinterval);
            startActivityForResult(intent, 2014);
        } else if (v.getId() == R.id.UZ) {//human detect
            onSwitchChanged(swTxHumanDetect, !swTxHumanDetect.isChecked());
        } else if (v.getId() == R.id.SZ) {//animal detect
            onSwitchChanged(swTxAnimalDetect, !swTxAnimalDetect.isChecked());
        } else if (v.getId() == R.id.TZ) {//car detect
            onSwitchChanged(swTxCarDetect, !swTxCarDetect.isChecked());
        } else if (v.getId() == R.id.VZ) {//other motion detect
            onSwitchChanged(swTxMoveDetect, !swTxMoveDetect.isChecked());
        } else if (v.getId() == R.id.IP) {
            onSwitchChanged(swPerson2, !swPerson2.isChecked());
        } else if (v.getId() == R.id.HP) {
            onSwitchChanged(swPerson, !swPerson.isChecked());
        } else if (v.getId() == R.id.JP) {
            onSwitchChanged(swRegion, !swRegion.isChecked());
        } else if (v.getId() == R.id.DX) {
            onSwitchChanged(swRegionBorder, !swRegionBorder.isChecked());
        } else if (v.getId() == R.id.LP) {
            setAlarmRegion(true, true);
        } else if (v.getId() == R.id.KP) {
            onSwitchChanged(swRegionRoi, !swRegionRoi.isChecked());
        } else if (v.getId() == R.id.qQ) {
            onSwitchChanged(swBabyCry, !swBabyCry.isChecked());
        } else if (v.getId() == R.id.dP) {
            onSwitchChanged(swAbnormalSound, !swAbnormalSound.isChecked());
        } else if (v.getId() == R.id.Xk) {
            onSwitchChanged(swDoorbellPir, !swDoorbellPir.isChecked());
        } else if (v.getId() == R.id.EV) {
            onSwitchChanged(swMovingDetect, !swMovingDetect.isChecked());
            // This reads the switch after onSwitchChanged. On the close-confirmation path the
            // switch is put back on, so the sensitivity row stays visible until the user confirms.
            if(swMovingDetect.isChecked()){
                llAlarmSensitivity.setVisibility(View.VISIBLE);
            }else{
                llAlarmSensitivity.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.wZ) {
            onSwitchChanged(swTamperDetection, !swTamperDetection.isChecked());
        } else if (v.getId() == R.id.mp) {
            onSwitchChanged(swFaceDetect2, !swFaceDetect2.isChecked());
        } else if (v.getId() == R.id.LT) {
            onSwitchChanged(swFaceDetect, !swFaceDetect.isChecked());
        } else if (v.getId() == R.id.wX) {
            SecurePreferences.getDefault().putString("CurFallDetectionCamera", uid);
            intent.setClass(CameraAlarmNotifyActivity.this, TutorialPickALocationActivity.class);
            intent.putExtra("fromFallDetectionSettings", true);
            startActivity(intent);
        } else if (v.getId() == R.id.PT) {
            intent.setClass(CameraAlarmNotifyActivity.this, FDSeniorContactInfoActivity.class);
            intent.putExtra("INTENT_FROM_SETTINGS", true);
            startActivity(intent);
        } else if (v.getId() == R.id.OT) {
            intent.setClass(CameraAlarmNotifyActivity.this, FDEmergencyContactsActivity.class);
            intent.putExtra("INTENT_FROM_SETTINGS", true);
            startActivity(intent);
        } else if (v.getId() == R.id.RP) {
            if (mDevice.isH18OrM20Mi()) {
                intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmTimeSettingActivity.class);
                intent.putExtra("alertFlag", alertSwitch.mFlag);
                intent.putExtra("alertStartTime", alertSwitch.mStart);
                intent.putExtra("alertEndTime", alertSwitch.mEnd);
                startActivityForResult(intent, 2015);
            } else {
                intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmInternationalTimeSettingActiivty.class);
                intent.putExtra("alertFlag", alertSwitch.mFlag);
                intent.putExtra("alertStartTime", alertSwitch.mStart);
                intent.putExtra("alertEndTime", alertSwitch.mEnd);
                intent.putExtra("Timeperiods", alertSwitch.timePeriods);

                AntsLog.d("TAG", "CameraAlarmNotifyActivity：" + alertSwitch);
                AntsLog.d("TAG", "CameraAlarmNotifyActivity---alertSwitch.timePeriods：" + alertSwitch.timePeriods);
                startActivityForResult(intent, 2016);
            }
        } else if (v.getId() == R.id.fZ) {
            // Reuses this activity's own intent, so its extras such as uid go along with the
            // current sensitivity. Missing device info is caught and the extra is left out.
            Intent intent1 = getIntent();
            try {
                intent1.putExtra("intent_alarm_sound_sensitivity",
                        mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound_sensitivity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent1.setClass(this, CameraSoundSensitivityActivity.class);
            startActivityForResult(intent1, 2020);
        } else if (v.getId() == R.id.Ce) {
            // Closing the tip stores the shown flag for the entry that launched the screen, so
            // that guide does not appear again.
            if ("cloud_motion_area".equals(getIntent().getStringExtra("notify_setting_from"))) {
                SecurePreferences.getDefault().putBoolean("notify_show_from_motion_area", true);
            } else if ("cloud_human_detect".equals(getIntent().getStringExtra("notify_setting_from"))) {
                SecurePreferences.getDefault().putBoolean("notify_show_from_human_detect", true);
            }
            mNotifyTipLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.zj0 || v.getId() == R.id.n20) {
            // toggles the custom tag views and the arrow of the camera name row
            if (llBcuvTag.getVisibility() != View.GONE && llVisibleBottomBtn.getVisibility() != View.GONE) {
                llBcuvTag.setVisibility(View.GONE);
                llVisibleBottomBtn.setVisibility(View.GONE);
                mIVEditCameraName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.n2, 0);
            } else {
                llBcuvTag.setVisibility(View.VISIBLE);
                llVisibleBottomBtn.setVisibility(View.VISIBLE);
                mIVEditCameraName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.r2, 0);
            }
        } else if (v.getId() == R.id.w51) {
            new CameraAlarmNotifyGuideDialog().show(getSupportFragmentManager(), "TAG");
        } else if (v.getId() == R.id.t41) { //bcuv tag

            // A custom tag is saved and then selected by name; an empty custom name shows the
            // toast; a preset tag is applied straight away through doChange.
            if (bcuvTag.isCustom()) {
                String customName = bcuvTag.getCustomName();
                if (!TextUtils.isEmpty(customName)) {
                    showLoading();
                    saveCustomTag(customName);
                } else {
                    showNoSelectUsesTip();
                }
            } else {
                showLoading();
                doChange(needshow);
            }
        } else if (v.getId() == R.id.Bd0) {
            intent.setClass(CameraAlarmNotifyActivity.this, CameraDetectAreaActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivityForResult(intent, 10002);
        } else if (v.getId() == R.id.Yj) {
            intent.setClass(CameraAlarmNotifyActivity.this, CameraSceneSettingActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivity(intent);
        } else if (v.getId() == R.id.VP) {
            intent.setClass(CameraAlarmNotifyActivity.this, CameraAlarmVoiceActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivity(intent);
        }
    }

    /**
     * Order matters: the device must resolve before anything else, the camera connects before
     * initView sends P2P commands, and bus listeners are registered before plan info loads. A
     * missing device finishes the screen at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.O0);
        setTitle(R.string.GD);

        uid = getIntent().getStringExtra("uid");
        needshow = getIntent().getBooleanExtra("needshow", false);
        isSupportAlarmSound = getIntent().getBooleanExtra("SUPPORT_ALARM_SOUND", true);
        mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null) {
            finish();
            return;
        }
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();
        // Marks the smart AI dialog as shown and clears the new-bind flag for this device.
        SecurePreferences.getDefault().putBoolean("SmartAIDialogHasShow" + mDevice.UID, true);
        SecurePreferences.getDefault().putBoolean("IsNewBind" + mDevice.UID, false);
        initView();
        registerRx();
        getDevicePlanInfo();
        StatisticHelper.reportYiEvent(this, YiEvent.Yiiot_Camerasetting_Alertsetting_Click);
        getTxDetect();
    }

    /**
     * Clears the pending detections choice along with the bus subscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRx();
        clickedOnSmartDetection = false;
    }

    /**
     * Refreshes on each return: cloud info, camera info, plan info after a cloud page, the badge,
     * and a pending switch to detections once service is active. It also sets the face row's text
     * by service state and reloads fall mode and contacts on fall-only devices.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDeviceCloudInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(uid);
        doGetCameraInfoLogic();
        if (isGotoCloudPage) {
            if (supportBVA()) {
                getServiceList();
            } else {
                getCloudDeviceInfo();
            }
        }
        showOrHideBadge();
        if (checkDeviceCloudStatus() && clickedOnSmartDetection) {
            smartAIType = SMART_AI_DETECTIONS;
            SecurePreferences.getDefault().putInt("SmartAIModeChecked", smartAIType);
            setSmartAIDetectionCheckedUI();
            setSmartAIDetectionEnableUI();
            setSmartAIWithCheckedType();
        }
        if (mDevice != null && mDevice.isSupportFaceDetect()) {
            llFaceDetect.setVisibility(View.VISIBLE);
            // For isYihomeDevice() devices the face row is shown only when the firmware check
            // passes.
            if (mDevice.isYihomeDevice() && !isSupportYIHomeFaceDetect()) {
                llFaceDetect.setVisibility(View.GONE);
            }
            if (mDevice.isYihomeDevice()) {
                llFaceDetect.getSubtitleView().setText(R.string.Qu0);
            } else {
                if (null != CloudManager.getDefaultInstance().getServiceInfo(uid)) {
                    String tipContent = getString(R.string.Qu0);
                    llFaceDetect.getSubtitleView().setText(tipContent);
                } else if (null != CloudManager.getDefaultInstance().getSecondaryServiceInfo()) {
                    String normalText = getString(R.string.Nu0);
                    String colorText = getString(R.string.Ou0);
                    // Html.fromHtml colors the second part of the face row subtitle.
                    llFaceDetect.getSubtitleView().setText(Html.fromHtml(normalText + "  <font color='#FE6F0F'>" + colorText + "</font>"));
                } else {
                    String normalText = getString(R.string.Ju0);
                    String colorText = getString(R.string.Ku0);
                    llFaceDetect.getSubtitleView().setText(Html.fromHtml(normalText + "  <font color='#FE6F0F'>" + colorText + "</font>"));
                }
                getCloudFlag();
            }
        }
        if (mDevice != null && mDevice.isOnlySupportFall()) {
            mAntsCamera.connect();
            getFallMode(false);
            updateFDContactView();
        }
    }


    /**
     * Central switch handler. It reconnects the camera if needed and routes each switch to its
     * camera, cloud or push path. Most branches end at the final setChecked(checked); branches
     * that return early leave the switch as they set it, and several failure callbacks flip the
     * switch back.
     */
    @Override
    public void onSwitchChanged(final zjSwitch switchView, final boolean checked) {
        if (!mAntsCamera.isConnected()) {
            mAntsCamera.connect();
        }
        if (switchView == swSmartAIPerson) {
            if (!checkDeviceCanSwitch(swSmartAIPerson, checked, "fromPersonSettings")) {
                return;
            }
            setPersonDetectMode(checked);
        } else if (switchView == swSmartAIVehicle) {
            if (!checkDeviceCanSwitch(swSmartAIVehicle, checked, "fromVehicleSettings")) {
                return;
            }
            setVehicleAlarm(checked);
        } else if (switchView == swSmartAIPet) {
            if (!checkDeviceCanSwitch(swSmartAIPet, checked, "fromAnimalSettings")) {
                return;
            }
            setPetAlarm(checked);

        } else if (switchView == swSmartAIFace) {
            if (!checkDeviceCanSwitch(swSmartAIFace, checked, "fromFaceDetectionSettings")) {
                return;
            }
            setFaceDetectMode(checked, true);
        } else if (switchView == swSmartAIOthers) {
            if (!checkDeviceCanSwitch(swSmartAIOthers, checked, "")) {
                return;
            }
            setOthersAlarm(checked);
        } else if (switchView == swVoiceWarning) {
            // IoT and isDeviceR40GA() devices set double-bip playback without waiting; others send
            // alarm ring 2 (on) or 1 (off) and set the switch when the camera answers.
            if (mDevice.isIot() || mDevice.isDeviceR40GA()) {
                mAntsCamera.getCommandHelper().setDoubleBipPlayback(checked ? 1 : 0, null);
            } else {
                showLoading();
                mAntsCamera.getCommandHelper().setAlarmRing(checked ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {

                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                        switchView.setChecked(checked);
                        dismissLoading();
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissLoading();
                    }
                });
                //预警铃声设置结果
                StatisticHelper.reportOnOff(this, "AlarmRingSettingResult", swVoiceWarning.isChecked());
            }
        } else if (switchView == swPerson || switchView == swPerson2) {
            /*
             * set camera human detect
             */
            showLoading();
            // The selected tag's humanFlag changes before the command is sent, and an error flips
            // the switch back.
            if (mCurrentSelectTag != null) {
                mCurrentSelectTag.humanFlag = (checked ? 1 : 0);
            }
            mAntsCamera.getCommandHelper().setAlarmMode(checked ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
                    dismissLoading();
                    AntsLog.d("CameraAlarmNotifyActivity", "setAlarmMode onResult" +
                            ", alarmMode:" + (resp != null ? resp.v2_alarm_mode : "null"));
                }

                @Override
                public void onError(int errorCode) {
                    switchView.setChecked(!switchView.isChecked());
                    dismissLoading();
                    AntsLog.d("CameraAlarmNotifyActivity", "setAlarmMode " + "onError" + errorCode);
                }
            });
            //人形侦测设置
            StatisticHelper.reportOnOff(this, "HumanSettingResult", swPerson.isChecked());
        } else if (switchView == swRegion) {
            // When the motion-area ability check fails, the switch is reverted and nothing is
            // sent.
            if (!getIotHelper().checkAbility(PlatformConst.Abilities.MOTION_AREA, DevicesManager.getInstance().findByUid(uid))) {
                switchView.setChecked(!checked);
                return;
            }

            /*
             * set motion area to ALL 0 if user open more area,else keep the original setting
             */
            if (checked) {
                // A newly opened region starts from an all-zero rectangle, which the region editor
                // receives.
                nTopLeftX = nTopLeftY = nBottomRightX = nBottomRightY = 0;
            }
            setAlarmRegion(checked, true);
            //活动空间设置
            StatisticHelper.reportOnOff(this, "ActivityRegionSettingResult", swRegion.isChecked());
        } else if (switchView == swRegionBorder) {
            /**
             * 显示区域边框
             */
            SecurePreferences.getDefault().putBoolean("REGION_" + uid, checked);
        } else if (switchView == swFallDetection) {
            //摔倒侦测
            if (mDevice != null && mDevice.isOnlySupportFall()) {
                // A fall-only device not bound to fall cloud cannot turn fall on here: the switch
                // stays off and the user goes to the cloud page. The two flags make
                // getCloudDeviceInfo turn fall on after the user returns.
                if (mDevice.isBindToFallCloud()) {
                    setFallMode(checked, true);
                } else {
                    //开关设置置为false
                    isGotoCloudPage = true;
                    // Set with isGotoCloudPage so onResume refreshes plan info, and
                    // getCloudDeviceInfo then turns fall on when the device is bound.
                    isGotoFallCloudPage = true;
                    swFallDetection.setChecked(false);
                    if (CloudManager.getDefaultInstance().getNonSecondary()) {
                        Intent intent = new Intent(this, CloudManagementActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("INTENT_KEY_FROM_FALL_DEVICE", true);
                        startActivity(intent);
                    } else {
                        CloudManager.getDefaultInstance().openUserSpace(uid);
                    }
                }
            } else {
                setFallMode(checked, true);
            }
        } else if (switchView == swBabyCry) {
            if (!getIotHelper().checkAbility(PlatformConst.Abilities.BABY_CRY, DevicesManager.getInstance().findByUid(uid))) {
                switchView.setChecked(!checked);
                return;
            }

            showLoading();
            mAntsCamera.getCommandHelper().setBabyCryingMode(checked ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {


                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setBabyCryingMode onResult");
                    dismissLoading();

                    // Audio push changes for baby cry only when audio push is "0" and the device
                    // lacks abnormal sound support.
                    if ("0".equals(alertSwitch.pushFlagAudio) && !CameraAlarmNotifyActivity.isAudioDetectOn(CameraAlarmNotifyActivity.this)) {
                        settingOption = SETTING_OPTION_BABY_CRY;
                        switchAlertSetting(checked);
                    }
                    handleCommonSetting();
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setBabyCryingMode onError=" + errorCode);
                    dismissLoading();
                }
            });
            //哭声侦测设置
            StatisticHelper.reportOnOff(this, "BabySettingResult", swBabyCry.isChecked());
        } else if (switchView == swRegionRoi) {
            showLoading();
            mAntsCamera.getCommandHelper().setMotionRectRoiMode(checked ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setMotionRectRoiMode onResult " + deviceInfo.v2_extend_motion_roi);
                    dismissLoading();
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d("CameraAlarmNotifyActivity", "setMotionRectRoiMode onError=" + errorCode);
                    dismissLoading();
                }
            });

        } else if (switchView == swAbnormalSound) {
            if (mDevice.isSupportAbnormal_voice()) {

                if (!getIotHelper().checkAbility(PlatformConst.Abilities.ABNORMAL_VOICE, mDevice)) {
                    switchView.setChecked(!checked);
                    return;
                }

                // 2 means on and 1 means off for the abnormal sound command.
                int settingSwitch = 1;
                if (checked) {
                    settingSwitch = 2;
                }
                showLoading();
                mAntsCamera.getCommandHelper().setAbnormalSound(settingSwitch, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                        dismissLoading();
                        AntsLog.d("CameraAlarmNotifyActivity", " obj sound switch:  " + deviceInfo.v1_extend_abnormal_sound + " sentivity: " + deviceInfo.v1_extend_abnormal_sound_sensitivity);
                        settingOption = SETTING_OPTION_ABNORMAL_SOUND;
                        switchAlertSetting(checked);
                    }

                    @Override
                    public void onError(int errorCode) {
                        switchView.setChecked(!switchView.isChecked());
                        dismissLoading();
                    }
                });

                // Turning abnormal sound on also turns the microphone on: type 3 devices through
                // the cloud cam_mic setting, other devices through P2P setMicVolume(100).
                if (checked) {
                    if (mDevice.type == 3) {
                        DevicesManager.getInstance().setIntSetting(uid, SettingInfo.cam_mic, checked ? 1 : 0)
                                .as(AutoDispose.autoDisposable(getScopeProvider()))
                                .subscribe(new CommonObserver<JSONObject>() {
                                    @Override
                                    public void onNext(@NonNull JSONObject jsonObject) {
                                    }
                                });
                    } else {
                        mAntsCamera.getCommandHelper().setMicVolume(checked ? 100 : 101, null);
                    }
                }
            } else {
                // Devices without abnormal voice only change the audio push flag.
                settingOption = SETTING_OPTION_ABNORMAL_SOUND;
                switchAlertSetting(checked);
            }

        } else if (switchView == swMovingDetect) {
            //开关关闭时，显示弹法框
            if (!checked && (showHighAlarm() || (mDevice != null && mDevice.poweredByBattery()))) {
                // Closing motion detect on high-alarm or battery devices asks for confirmation
                // first. The switch is put back on until the user confirms, and confirming turns
                // off push, the camera alarm, the tip, the rule switch and kanhu detection.
                TxDetectCloseTipDialogFragment fragment = new TxDetectCloseTipDialogFragment();
                fragment.setTitle(getString(R.string.motion_detect_close_title));
                fragment.setDesc(getString(R.string.motion_detect_close_desc));

                if (mDevice != null && mDevice.poweredByBattery()) {
                    fragment.setTitle(getString(R.string.battery_motion_detect_close_title));
                    fragment.setDesc(getString(R.string.battery_motion_detect_close_desc));
                    fragment.setRightText(getString(R.string.battery_motion_detect_close_confirm));
                }

                fragment.setOnTxDetectCloseListener(() -> {
                    swMovingDetect.setChecked(false);
                    settingOption = SETTING_OPTION_MOVING_DETECT;
                    switchAlertSetting(false);
                    handleCommonSetting();
                    mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(false, null);
                    //移动侦测设置
                    StatisticHelper.reportOnOff(this, "MotionAlertSettingResult", swMovingDetect.isChecked());
                    //移动侦测开关设置
                    StatisticHelper.reportMotionDetectSetting(this, mDevice.model, swMovingDetect.isChecked());

                    tvGaojiAlarm.setVisibility(View.GONE);
                    llGaojiAlarm.setVisibility(View.GONE);
                    CameraAlarmNotifyActivity.setCheckRuleSwitch(this, false);
                    CameraAlarmNotifyActivity.invokeCloseKanhuDetect(this);
                });
                fragment.show(this);
                swMovingDetect.setChecked(true);//弹窗出现--移动侦测开关复位
                return;
            } else {
                settingOption = SETTING_OPTION_MOVING_DETECT;
                switchAlertSetting(checked);
            }


            // Reached only on the non-dialog path: rows are recomputed, the camera alarm follows
            // the switch, and the statistics record the new state.
            handleCommonSetting();
            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(checked, null);
            //移动侦测设置
            StatisticHelper.reportOnOff(this, "MotionAlertSettingResult", swMovingDetect.isChecked());
            //移动侦测开关设置
            StatisticHelper.reportMotionDetectSetting(this, mDevice.model, swMovingDetect.isChecked());

            // The high-alarm tip shows only for showHighAlarm users with motion on.
            if (showHighAlarm() && checked) {
                tvGaojiAlarm.setVisibility(View.VISIBLE);
                llGaojiAlarm.setVisibility(View.VISIBLE);
            } else {
                tvGaojiAlarm.setVisibility(View.GONE);
                llGaojiAlarm.setVisibility(View.GONE);
            }
        } else if (switchView == swFaceDetect) {
            // 人脸识别：
            // Yihome 设备直接设置；
            // 其他设备已有服务信息时可以打开，否则按是否有其他服务弹出不同的提示
            if (mDevice.isYihomeDevice()) {
                setFace(checked);
            } else {
                // On devices other than isYihomeDevice(), face detect needs a service. Without
                // one, turning on shows an upgrade or purchase dialog depending on the secondary
                // service, forces the switch off and returns. With one, the cloud face flag is
                // written.
                if (CloudManager.getDefaultInstance().getServiceInfo(uid) == null) {
                    if (CloudManager.getDefaultInstance().getSecondaryServiceInfo() != null) {
                        if (checked) {
                            SimpleDialogFragment.newInstance()
                                    .setTitle(getString(R.string.face_detect_tip_title))
                                    .setMessage(getString(R.string.face_detect_upgrade_message))
                                    .setLeftButtonText(getString(R.string.face_detect_tip_left_button))
                                    .setRightButtonTextColor(R.color.dialog_button_default)
                                    .setRightButtonText(getString(R.string.face_detect_upgrade_button))
                                    .setRightButtonTextColor(R.color.face_upgrade_button)
                                    .cancelable(false)
                                    .setDialogClickListener(new DialogClickListener() {
                                        @Override
                                        public void onLeftClick(SimpleDialogFragment dialogFragment) {
                                            if (!CountryManager.isChinaCountry()) { // 国际版
                                                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                                    CloudManager.getDefaultInstance().openVipManage();
                                                } else {
                                                    startActivity(new Intent(CameraAlarmNotifyActivity.this, CloudManagementActivity.class));
                                                }
                                            } else {
                                                CloudManager.getDefaultInstance().openRepurchase(uid);
                                            }
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Hinttobind_Click.getValue(), "success");
                                            StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), params);
                                        }

                                        @Override
                                        public void onRightClick(SimpleDialogFragment dialogFragment) {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Cancle2_Click.getValue(), "success");
                                            StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), params);
                                        }
                                    })
                                    .show(getSupportFragmentManager());
                            swFaceDetect.setChecked(false);
                        }
                    } else {
                        if (checked) {
                            SimpleDialogFragment.newInstance()
                                    .setTitle(getString(R.string.face_detect_tip_title))
                                    .setMessage(getString(R.string.face_detect_purchase_message))
                                    .setLeftButtonText(getString(R.string.face_detect_tip_left_button))
                                    .setRightButtonTextColor(R.color.dialog_button_default)
                                    .setRightButtonText(getString(R.string.face_detect_purchase_button))
                                    .setRightButtonTextColor(R.color.face_purchase_button)
                                    .cancelable(false)
                                    .setDialogClickListener(new DialogClickListener() {
                                        @Override
                                        public void onLeftClick(SimpleDialogFragment dialogFragment) {
                                            CloudManager.getDefaultInstance().openFacePurchase(uid, true);
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Hinttoknow_Click.getValue(), "success");
                                            StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), params);
                                        }

                                        @Override
                                        public void onRightClick(SimpleDialogFragment dialogFragment) {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Cancle1_Click.getValue(), "success");
                                            StatisticHelper.reportEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), params);
                                        }
                                    })
                                    .show(getSupportFragmentManager());
                            swFaceDetect.setChecked(false);
                        }
                    }
                    return;
                } else {
                    setCloudFaceFlag(checked);
                    StatisticHelper.reportYiEvent(CameraAlarmNotifyActivity.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click2);
                }
            }
        } else if (switchView == swFaceDetect2) {
            setDoorBellFaceRecognitionSwitch(checked);
        } else if (switchView == swTamperDetection) {
            showLoading();
            mAntsCamera.getCommandHelper().setDoorBellRemoveAlarmSwitch(checked, new CameraCommandHelper.OnCommandResponse<Boolean>() {
                @Override
                public void onResult(Boolean isOpen) {
                    dismissLoading();

                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    LogUtil.errorNoTag("setDoorBellRemoveAlarmSwitch onError :" + error);

                }
            });
        } else if (switchView == swDoorbellPir) {
            // Same zone logic as setDoorBellPirMode, without the device-type check: stored zones
            // are restored, all-off becomes all-on, and "DEVICE_PIR_STATUS" is saved before the
            // command.
            showLoading();
            SecurePreferences.getDefault().putBoolean("DEVICE_PIR_STATUS", checked);
            boolean[] areaSwitch = new boolean[4];
            if (checked) {
                areaSwitch[0] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_1", true);
                areaSwitch[1] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_2", true);
                areaSwitch[2] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_3", true);
                areaSwitch[3] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_4", true);

                if (!areaSwitch[0] && !areaSwitch[1] && !areaSwitch[2] && !areaSwitch[3]) {
                    areaSwitch[0] = areaSwitch[1] = areaSwitch[2] = areaSwitch[3] = true;
                }
            } else {
                areaSwitch[0] = false;
                areaSwitch[1] = false;
                areaSwitch[2] = false;
                areaSwitch[3] = false;
            }

            // Enabling always sets this to true, because all-off zones are forced on above.
            doorbellPirOn = areaSwitch[0] || areaSwitch[1] || areaSwitch[2] || areaSwitch[3];

            int sense = SecurePreferences.getDefault().getIntWithDefault("DEVICE_AREA_SENSITY_" + mDevice.UID + "_4", 5);
            mAntsCamera.getCommandHelper().setDoorBellPirMode(areaSwitch, (byte) (sense & 0x0f),
                    new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp sMsgAVIoctrlDoorBellPirModeResp) {
                            dismissLoading();
                            if (checked) {
                                if (mDevice != null && mDevice.isSupportDoorBellDetectionPeriod()) {
                                    detectTimeplan.setVisibility(View.VISIBLE);
                                }
                                if (mDevice != null && (mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only())) {
                                    pirDetectArea.setVisibility(View.VISIBLE);
                                    findView(R.id.human_detect_divider).setVisibility(View.VISIBLE);
                                }

                                llTemperDetection.setVisibility(View.VISIBLE);
                            } else {
                                findView(R.id.human_detect_divider).setVisibility(View.GONE);
                                pirDetectArea.setVisibility(View.GONE);
                                detectTimeplan.setVisibility(View.GONE);
                                llTemperDetection.setVisibility(View.GONE);
                            }
                            AntsLog.d("CameraAlarmNotifyActivity", "setDoorBellPirMode onResult");
                        }

                        @Override
                        public void onError(int errorCode) {
                            dismissLoading();
                            AntsLog.d("CameraAlarmNotifyActivity", "setDoorBellPirMode onError " + errorCode);
                        }
                    });
        } else if (switchView == swTxHumanDetect) {
            // Closing while checkRuleSwitch is set asks for confirmation and keeps the switch on
            // until confirmed; turning on needs an in-service senior-alert plan, and without one a
            // buy dialog opens and the switch stays off.
            if (!checked) {
                if (checkRuleSwitch) {
                    TxDetectCloseTipDialogFragment fragment = new TxDetectCloseTipDialogFragment();
                    fragment.setTitle(getString(R.string.human_detect_close_title));
                    fragment.setDesc(getString(R.string.human_detect_close_desc));
                    fragment.setOnTxDetectCloseListener(() -> {
                        swTxHumanDetect.setChecked(false);
                        updateTxDetect(true);
                    });
                    fragment.show(this);
                    swTxHumanDetect.setChecked(true);
                    return;
                } else {
                    updateTxDetect(false);
                }
            } else {
                // 开启 判断是否有购买服务
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.isSeniorAlert()) {
                    // No plan: the switch is reset and the buy dialog receives the uid, and the
                    // early return skips the final setChecked.
                    swTxHumanDetect.setChecked(false);
                    BuyAlarmServiceTipDialogFragment fragment = new BuyAlarmServiceTipDialogFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", uid);
                    fragment.setArguments(mBundle);
                    fragment.show(this);
                    return;
                } else {
                    updateTxDetect(false);
                }
            }
        } else if (switchView == swTxAnimalDetect) {
            if (!checked) {
                if (checkRuleSwitch) {
                    TxDetectCloseTipDialogFragment fragment = new TxDetectCloseTipDialogFragment();
                    fragment.setTitle(getString(R.string.animal_detect_close_title));
                    fragment.setDesc(getString(R.string.animal_detect_close_desc));
                    fragment.setOnTxDetectCloseListener(() -> {
                        swTxAnimalDetect.setChecked(false);
                        updateTxDetect(true);
                    });
                    fragment.show(this);
                    swTxAnimalDetect.setChecked(true);
                    return;
                } else {
                    updateTxDetect(false);
                }
            } else {
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.isSeniorAlert()) {
                    swTxAnimalDetect.setChecked(false);
                    BuyAlarmServiceTipDialogFragment fragment = new BuyAlarmServiceTipDialogFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", uid);
                    fragment.setArguments(mBundle);
                    fragment.show(this);
                    return;
                } else {
                    updateTxDetect(false);
                }
            }
        } else if (switchView == swTxCarDetect) {
            // The car and move switches close without confirmation, but opening them needs the
            // same plan check.
            if (!checked) {
                updateTxDetect(false);
            } else {
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.isSeniorAlert()) {
                    swTxCarDetect.setChecked(false);
                    BuyAlarmServiceTipDialogFragment fragment = new BuyAlarmServiceTipDialogFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", uid);
                    fragment.setArguments(mBundle);
                    fragment.show(this);
                    return;
                } else {
                    updateTxDetect(false);
                }
            }
        } else if (switchView == swTxMoveDetect) {
            if (!checked) {
                updateTxDetect(false);
            } else {
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.isSeniorAlert()) {
                    swTxMoveDetect.setChecked(false);
                    BuyAlarmServiceTipDialogFragment fragment = new BuyAlarmServiceTipDialogFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("uid", uid);
                    fragment.setArguments(mBundle);
                    fragment.show(this);
                    return;
                } else {
                    updateTxDetect(false);
                }
            }
        }

        // Reached by the branches that did not return early, so the switch shows the state the
        // user asked for.
        switchView.setChecked(checked);
    }

    /**
     * Loads the tag list; on code 20000 it is parsed with Gson, sorted and given to the picker.
     * With isBindTag the bound tag is looked up afterwards, even when parsing failed.
     */
    public void requestCameraUsesData(final boolean isBindTag) {
        CloudApi3 api = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        api.getIotTags(new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                AntsLog.e("CameraAlarmNotifyActivity", "=error==" + response);
            }

            @Override
            public void handleJsonResponse(int code, JSONObject json) {
                AntsLog.e("CameraAlarmNotifyActivity", "===" + json.toString());
                try {
                    if (json.optInt("code") == 20000) {
                        Gson gson = new Gson();
                        mTags = gson.fromJson(json.optString("data"), new TypeToken<ArrayList<CameraUsesTag>>() {
                        }.getType());
                        Collections.sort(mTags);
                        bcuvTag.setTags(mTags);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AntsLog.e("CameraAlarmNotifyActivity", "requestCameraUsesData error ");
                }
                if (isBindTag) {
                    AntsLog.d("CameraAlarmNotifyActivity", "============getDeviceBindTag=========");
                    getDeviceBindTag();
                }
            }
        });
    }

    /**
     * Only the flag for the current settingOption changes. SETTING_OPTION_ABNORMAL_SOUND stores
     * "1" whatever check is, and SETTING_OPTION_BABY_CRY applies only when abnormal sound is not
     * supported.
     */
    public void switchAlertSetting(boolean check) {
        // For isH18OrM20Mi devices mFlag follows check ("1" or "0"); other devices reload it from
        // storage with default "1". mStart and mEnd are reloaded from storage with defaults 8 and
        // 18, so they always match the last successful send.
        if (settingOption == SETTING_OPTION_MOVING_DETECT) {
            alertSwitch.pushFlagVideo = check ? "1" : "0";
        }
        if (settingOption == SETTING_OPTION_ABNORMAL_SOUND) {
            alertSwitch.pushFlagAudio = "1";
        }
        if (!isAbnormalSoundSupport() && settingOption == SETTING_OPTION_BABY_CRY) {
            alertSwitch.pushFlagAudio = check ? "1" : "0";
        }
        if (mDevice.isH18OrM20Mi()) {
            alertSwitch.mFlag = check ? "1" : "0";
        } else {
            alertSwitch.mFlag = SecurePreferences.getDefault().getStringWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"), "1");
        }
        alertSwitch.mStart = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_START_TIME"), 8);
        alertSwitch.mEnd = SecurePreferences.getDefault().getIntWithDefault(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_END_TIME"), 18);

        setAlertInfo();
    }

    /**
     * Selects the tag whose name matches, or the first tag only when nothing was selected before,
     * then updates the picker and applies the tag with doChange. An empty list ends in the catch
     * block, which dismisses loading.
     */
    public void requestCameraUsesData(final String name) {
        CloudApi3 api = new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        api.getIotTags(new JsonResponseHandler() {
            @Override
            public void handleResponse(int code, String response) {
                AntsLog.e("CameraAlarmNotifyActivity", "=error==" + response);
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int code, JSONObject json) {
                AntsLog.e("CameraAlarmNotifyActivity", "===" + json.toString() + code);
                try {
                    if (json.optInt("code") == 20000) {
                        Gson gson = new Gson();
                        mTags = gson.fromJson(json.optString("data"), new TypeToken<ArrayList<CameraUsesTag>>() {
                        }.getType());
                        Collections.sort(mTags);
                        bcuvTag.setTags(mTags);
                        // Select the tag matching the given name, or fall back to the first one
                        for (CameraUsesTag temTag : mTags) {
                            if (name.equals(temTag.tagName)) {
                                mCurrentSelectTag = temTag;
                            }
                        }
                        if (mCurrentSelectTag == null) {
                            mCurrentSelectTag = mTags.get(0);
                        }
                        mCameraSettingName.setText(mCurrentSelectTag.tagName);
                        bcuvTag.setCurrentTag(mTags.indexOf(mCurrentSelectTag));
                        doChange(needshow);
                    } else {
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AntsLog.e("CameraAlarmNotifyActivity", "requestCameraUsesData error ");
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Batch version used by setSmartAIToCloudAI. A failure only dismisses loading and is not
     * retried, unlike the single-type path.
     */
    private void setCloudAISetting(final ArrayList<Integer> sub_types, ArrayList<Integer> val) {
        showLoading();
        DevicesManager.getInstance().sendAiSettings(smartAIType, mDevice.UID, mDevice.getStringModel(), sub_types, val)
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onFailure(OkHttpException oe) {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                        updateCloudAIStatus(json);
                    }
                });
    }
}
