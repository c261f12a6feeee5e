/*
 * Shows and edits a camera's alert-notification settings. It finds the device by the "uid" extra,
 * connects its camera and maps cached device settings onto switches and rows, then writes each
 * change back through DevicesManager or a camera command. Toggle writes report through
 * setAlertInfo into changeState, which reads the shared settingOption field to decide what to
 * update or roll back. When CountryManager.isChinaCountry() holds, a usage-tag panel loads tags
 * from the cloud, copies a chosen tag's values into the widgets, and on confirm sends them with
 * doChange and binds the tag. Sub-screens return values through onActivityResult, keyed by request
 * code.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.cloud.CloudWelcomeNewActivity;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView;
import com.dorvania.yicamera.bingdevicesuccess.CameraAlarmNotifyGuideDialog;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;
import app.event.FrequencyInfo;
import app.event.SensitivityHolder;
import app.rx.CommonObserver;
import eventbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own switch listener, so every zjSwitch wired in initView reports to
 * onSwitchChanged. Row taps reach the overridden onClick, which still calls the base onClick
 * first.
 */
public class CameraAlarmNotifyActivity2 extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final String TAG = "CameraAlarmNotifyActivity2";
    private static final int GET_ALARM_ID = 1;
    /**
     * Gates the ROI row and the ROI extras read in onActivityResult. It starts false and is passed
     * to the region editor so that screen knows whether to offer ROI.
     */
    private boolean isRoiSupport = false;
    /**
     * This value and the next are compared with the "notify_setting_from" intent extra to pick
     * which one-time tip getAlarmInfo shows and which preference the tip's close button sets.
     */
    public static final String NOTIFY_SETTING_FROM_MOTION_AREA = "cloud_motion_area";
    public static final String NOTIFY_SETTING_FROM_HUMAN_DETECT = "cloud_human_detect";
    private LabelLayout llAlarmSensitivity;
    private LabelLayout llAlarmRegion;
    private LinearLayout llDoorbellPir;//门铃PIR
    private LabelLayout doorbellPir;//门铃PIR
    private LabelLayout pirDetectArea;//PIR检测区域
    private LabelLayout detectTimeplan;//PIR检测计划表
    private LabelLayout llAlarmRegionSetting;
    private LabelLayout llAlarmPerson;
    private LabelLayout llMovingDetect;
    private LabelLayout llBabyCry;
    private LabelLayout llAbnormalSound, llAlarmVoice;
    private LabelLayout llVoiceWarning;
    private LabelLayout llFaceDetect;
    private LabelLayout llAlarmRegionRoiSetting;
    private LabelLayout llAlarmRing;
    private zjSwitch swPerson;
    private zjSwitch swBabyCry;
    private zjSwitch swDoorbellPir;//门铃PIR
    private zjSwitch swAbnormalSound;
    private zjSwitch swVoiceWarning;
    private zjSwitch swRegion;
    private zjSwitch swAlarmRing;
    private zjSwitch swFaceDetect;
    private LabelLayout llSoundSensitivity;
    private zjSwitch swRegionRoi;
    private TextView alarmSensitivityText;
    private TextView alarmFrequencyText, tvAlarmTime, tvVoiceAlarm, tvDoorbellPir;
    private boolean isAlarmRegionOpen;
    /**
     * Alarm sensitivity level, where 2 shows high, 1 middle and 0 low. A result of -1 from the
     * sensitivity screen means no choice and is ignored.
     */
    private int alarmSensitivity;
    /**
     * Corners of the motion region, filled from the stored setting or the editor's result. They
     * are zeroed when the region switch is turned on, so the editor starts blank, and when the
     * region is closed.
     */
    private int nTopLeftX, nTopLeftY, nBottomRightX, nBottomRightY;
    private zjSwitch swMovingDetect;
    private LabelLayout llAlarmFrequency;
    private LabelLayout llAlarmTime;
    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;
    /**
     * Codes for settingOption. NONE means no pending toggle, so changeState only refreshes row
     * enabling.
     */
    private final int SETTING_OPTION_NONE = -1;
    private final int SETTING_OPTION_ABNORMAL_SOUND = 1;//异常声音检测
    private final int SETTING_OPTION_MOVING_DETECT = 2;
    private final int SETTING_OPTION_BABY_CRY = 3;

    /**
     * Records which asynchronous toggle is in flight so that changeState knows which switch to
     * update or flip back. changeState resets it to NONE after each call.
     */
    private int settingOption = SETTING_OPTION_NONE;
    private String uid;
    private Disposable subscription1;
    private Disposable subscription2;


    private LinearLayout mNotifyTipLayout;
    private TextView mTipTv;
    /**
     * Read from the "SUPPORT_ALARM_SOUND" extra, default true. Together with device flags it
     * decides whether the alarm-voice row or the voice-warning row is shown.
     */
    private boolean isSupportAlarmSound = true;
    /**
     * Read from the "needshow" extra and passed to doChange as its closeLayout argument.
     */
    private boolean needshow = false;

    private TextView mCameraSettingName;
    private TextView mCameraSettingDesc;
    private TextView mIVEditCameraName;
    private LinearLayout llBcuvTag;
    private BindCameraUsesView bcuvTag;
    private CameraUsesTag mCurrentSelectTag;
    private RelativeLayout rlDeviceTag;
    private LinearLayout llVisibleBottomBtn;
    private TextView tv_learn_more;
    private TextView tv_confirm;
    /**
     * Tags in display order; their positions are the indexes passed to bcuvTag.setCurrentTag, so
     * this list must hold the same order that bcuvTag.setTags received. Both loaders move the tag
     * with id "8" to the end.
     */
    private List<CameraUsesTag> mTags = new ArrayList<>();
    private String remark;

    /**
     * Steps run in a fixed order. Extras are read first. The device lookup must succeed before any
     * view work, because initView dereferences mDevice; a missing device finishes the screen
     * before connecting, so registerRx never runs. connect() is called before initView, which may
     * send a PIR-mode query through this camera's command helper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_alarm_notify_setting_1_0);
        setTitle(R.string.set_alert_push);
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
        initView();
        registerRx();
        StatisticHelper.reportYiEvent(this, YiEvent.Yiiot_Camerasetting_Alertsetting_Click);
    }

    /**
     * Finds every row, pulls its switch or description view out of the LabelLayout, and registers
     * this activity as click and switch listener. It then fills labels from cached settings and
     * starts the tag and PIR requests.
     */
    private void initView() {
        // The tag panel exists only in this branch. Outside it, rlDeviceTag, bcuvTag,
        // mCameraSettingName and the other tag fields stay null. Code that touches them runs only
        // from tag callbacks, confirm clicks or requestCameraUsesData, and all of these are set up
        // under the same check.
        if (CountryManager.isChinaCountry()) {
            (findViewById(R.id.device_tag_layout)).setVisibility(View.VISIBLE);
            rlDeviceTag = findViewById(R.id.rl_device_tag);
            rlDeviceTag.setOnClickListener(this);
            llBcuvTag = findViewById(R.id.ll_bcuv_tag);
            llVisibleBottomBtn = findViewById(R.id.ll_visible_bottom_btn);
            tv_learn_more = (TextView) findView(R.id.tv_learn_more);
            tv_learn_more.setOnClickListener(this::onClick);
            tv_confirm = (TextView) findView(R.id.tv_confirm);
            tv_confirm.setOnClickListener(this);
            bcuvTag = (BindCameraUsesView) findViewById(R.id.bcuv_tag);
            bcuvTag.hideCameraName();
            // Tag callbacks update only the widgets, alarmSensitivity and the tag copy. Nothing is
            // written to the device until the confirm button runs doChange with mCurrentSelectTag.
            bcuvTag.setOnCameraTagListener(new BindCameraUsesView.OnCameraTagListener() {
                @Override
                public void onTagSelected(@NotNull CameraUsesTag cameraUsesTag) {
                    mCurrentSelectTag = cameraUsesTag;
                    mCameraSettingName.setText(cameraUsesTag.tagName);
                    // A userFlag of 0 selects the preset description; any other value selects the
                    // custom one.
                    if (mCurrentSelectTag.userFlag == 0) {
                        mCameraSettingDesc.setText(R.string.tag_desc_preset);
                    } else {
                        mCameraSettingDesc.setText(R.string.tag_desc_custom);
                    }
                    if (mCurrentSelectTag != null) {
                        swMovingDetect.setChecked(mCurrentSelectTag.moveFlag == 1);
                        setMovingDetectSubItemsVisibility(mCurrentSelectTag.moveFlag == 1);

                        swPerson.setChecked(mCurrentSelectTag.humanFlag == 1);
                        swAbnormalSound.setChecked(mCurrentSelectTag.audioFlag == 1);

                        alarmSensitivity = mCurrentSelectTag.pushSensitivity;

                        // Maps the tag's pushSensitivity as 2 → high, 1 → middle and 0 → low; any
                        // other value leaves the previous label.
                        if (alarmSensitivity == 2) {
                            alarmSensitivityText.setText(R.string.high);
                        } else if (alarmSensitivity == 1) {
                            alarmSensitivityText.setText(R.string.middle);
                        } else if (alarmSensitivity == 0) {
                            alarmSensitivityText.setText(R.string.low);
                        }

                        TextView soundSensitivity = (TextView) (llSoundSensitivity.getDescriptionView());
                        // Maps decibel thresholds to labels. For example, 95 shows low, 75 shows
                        // middle and 60 shows high.
                        if (mCurrentSelectTag.audioDecibel >= 90) {
                            soundSensitivity.setText(R.string.low);
                        } else if (mCurrentSelectTag.audioDecibel >= 70) {
                            soundSensitivity.setText(R.string.middle);
                        } else {
                            soundSensitivity.setText(R.string.high);
                        }

                        // Maps pushInterval as 0 → low, 1 → middle and 2 → high; other values keep
                        // the current label.
                        int mCurrentTime = mCurrentSelectTag.pushInterval;
                        if (mCurrentTime == 0) {
                            alarmFrequencyText.setText(R.string.low);
                        } else if (mCurrentTime == 1) {
                            alarmFrequencyText.setText(R.string.middle);
                        } else if (mCurrentTime == 2) {
                            alarmFrequencyText.setText(R.string.high);
                        }
                        // Runs after the switches are set from the tag, because row enabling is
                        // derived from those switch states.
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
                    // Reloads tags after a custom tag is saved. It passes false so the device's
                    // bound tag is not re-selected on top of the new list.
                    requestCameraUsesData(false);
                }
            });

            mCameraSettingDesc = (findViewById(R.id.tv_camera_setting_desc));
            mCameraSettingName = (findViewById(R.id.tv_camera_setting_name));
            // setCompoundDrawables draws with the drawable's own bounds, so bounds of 48×48 pixels
            // are set first; without them the icon would have zero size.
            Drawable devicerTag = getResources().getDrawable(R.drawable.ic_device_tag);
            devicerTag.setBounds(0, 0, 48, 48);
            mCameraSettingName.setCompoundDrawables(devicerTag, null, null, null);
            int px = getResources().getDimensionPixelSize(R.dimen.tip_padding_vertical);
            mCameraSettingName.setCompoundDrawablePadding(px);

            mIVEditCameraName = (findViewById(R.id.tv_edit_camera_name));
            mIVEditCameraName.setOnClickListener(this);

        }
        llAlarmSensitivity = (LabelLayout) findView(R.id.ll_alarm_sensitivity);//报警灵敏度
        alarmSensitivityText = (TextView) (llAlarmSensitivity.getDescriptionView());
        llAlarmSensitivity.setOnClickListener(this);
        llAlarmFrequency = (LabelLayout) findView(R.id.ll_alarm_frequency);//报警频率
        alarmFrequencyText = (TextView) (llAlarmFrequency.getDescriptionView());
        llAlarmFrequency.setOnClickListener(this);
        llVoiceWarning = (LabelLayout) findView(R.id.ll_voice_warning);
        llVoiceWarning.setOnClickListener(this);

        // On the China server the same row gets a different title string.
        if (CountryManager.isChinaServer()) {
            llVoiceWarning.getTitleView().setText(R.string.human_or_sound_push);
        }

        swVoiceWarning = (zjSwitch) (llVoiceWarning.getIndicatorView());
        swVoiceWarning.setOnSwitchChangedListener(this);
        mNotifyTipLayout = (LinearLayout) findView(R.id.ll_notify_tip);
        mTipTv = mNotifyTipLayout.findViewById(R.id.tv_notify_tip);
        mNotifyTipLayout.findViewById(R.id.notify_tip_close).setOnClickListener(this);
        // These device types have no frequency row, so the row, its divider and its gap are all
        // hidden.
        if (mDevice.isH18OrM20Mi() || mDevice.isSupportCloseAlarmFreq()) {
            llAlarmFrequency.setVisibility(View.GONE);
            (findViewById(R.id.alarm_frequency_divider)).setVisibility(View.GONE);
            (findViewById(R.id.alarm_frequency_gap)).setVisibility(View.GONE);
        } else {
            llAlarmFrequency.setVisibility(View.VISIBLE);
        }
        llAlarmPerson = (LabelLayout) findView(R.id.ll_alarm_person);
        llAlarmPerson.setOnClickListener(this);
        swPerson = (zjSwitch) (llAlarmPerson.getIndicatorView());
        swPerson.setOnSwitchChangedListener(this);
        llAlarmRegion = (LabelLayout) findView(R.id.ll_alarm_region);
        llAlarmRegion.setOnClickListener(this);
        swRegion = (zjSwitch) (llAlarmRegion.getIndicatorView());
        swRegion.setOnSwitchChangedListener(this);
        llAlarmRegionSetting = (LabelLayout) findView(R.id.ll_alarm_region_setting);
        llAlarmRegionSetting.setOnClickListener(this);
        llAlarmRegionRoiSetting = (LabelLayout) findView(R.id.ll_alarm_region_roi_setting);
        llAlarmRegionRoiSetting.setOnClickListener(this);
        swRegionRoi = (zjSwitch) (llAlarmRegionRoiSetting.getIndicatorView());
        swRegionRoi.setOnSwitchChangedListener(this);
        llBabyCry = (LabelLayout) findView(R.id.ll_baby_cry);
        llBabyCry.setOnClickListener(this);
        swBabyCry = (zjSwitch) (llBabyCry.getIndicatorView());
        swBabyCry.setOnSwitchChangedListener(this);
        llAbnormalSound = (LabelLayout) findView(R.id.ll_abnormal_sound);
        llAbnormalSound.setOnClickListener(this);
        swAbnormalSound = (zjSwitch) (llAbnormalSound.getIndicatorView());
        swAbnormalSound.setOnSwitchChangedListener(this);

        llFaceDetect = (LabelLayout) findView(R.id.ll_face_detect);
        llFaceDetect.setOnClickListener(this);
        TextView tvFaceDetect = llFaceDetect.getTitleView();
        tvFaceDetect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.warning_new, 0);
        tvFaceDetect.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.face_detect_icon_padding));
        swFaceDetect = (zjSwitch) llFaceDetect.getIndicatorView();
        swFaceDetect.setOnSwitchChangedListener(this);
        llSoundSensitivity = (LabelLayout) findView(R.id.ll_sound_sensitivity);
        llSoundSensitivity.setOnClickListener(this);
        llMovingDetect = (LabelLayout) findView(R.id.ll_moving_detect);
        llMovingDetect.setOnClickListener(this);
        swMovingDetect = (zjSwitch) (llMovingDetect.getIndicatorView());
        swMovingDetect.setOnSwitchChangedListener(this);
        llAlarmRing = (LabelLayout) findView(R.id.ll_alarm_ring);
        llAlarmRing.setOnClickListener(this);
        swAlarmRing = (zjSwitch) (llAlarmRing.getIndicatorView());
        swAlarmRing.setOnSwitchChangedListener(this);
        tvVoiceAlarm = (TextView) findView(R.id.tv_voice_alarm);

        llDoorbellPir = (LinearLayout) findView(R.id.ll_doorbell_pir);
        tvDoorbellPir = (TextView) findView(R.id.tv_doorbell_pir);
        doorbellPir = (LabelLayout) findView(R.id.doorbell_pir);
        doorbellPir.setOnClickListener(this);
        swDoorbellPir = (zjSwitch) doorbellPir.getIndicatorView();
        swDoorbellPir.setOnSwitchChangedListener(this);

        pirDetectArea = (LabelLayout) findView(R.id.pir_detect_area);
        pirDetectArea.setOnClickListener(this);


        detectTimeplan = (LabelLayout) findView(R.id.detect_timeplan);
        detectTimeplan.setOnClickListener(this);

        llAlarmVoice = (LabelLayout) findView(R.id.ll_alarm_voice);
        llAlarmVoice.setOnClickListener(this);
        // The alarm-voice row takes precedence over the voice-warning row, and each needs
        // isSupportAlarmSound. When neither condition holds, both rows keep their layout
        // visibility.
        if (mDevice.isSupportAlarmVoice() && isSupportAlarmSound) {
            llAlarmVoice.setVisibility(View.VISIBLE);
        } else if (mDevice.isSupportVoiceWarning() && isSupportAlarmSound) {
            llVoiceWarning.setVisibility(View.VISIBLE);
        }

        llAlarmTime = (LabelLayout) findView(R.id.ll_alarm_time);
        tvAlarmTime = (TextView) (llAlarmTime.getDescriptionView());
        llAlarmTime.setOnClickListener(this);
        // Labels come from the cached mDevice settings; onResume refreshes them again through
        // doGetCameraInfoLogic.
        setAlarmTime();
        getAlarmInfo();
        // Devices powered by battery have no alert-time row.
        if (mDevice.poweredByBattery()) {
            llAlarmTime.setVisibility(View.GONE);
        }
        // Passing true makes the tag loader also fetch and select the tag bound to this device.
        if (CountryManager.isChinaCountry()) {
            requestCameraUsesData(true);
        }

        // Reads the doorbell PIR mode from the camera. PIR counts as on when any of the four area
        // flags is set; for example, {false, true, false, false} is on. The result is stored under
        // "DEVICE_PIR_STATUS", and the schedule and area rows are shown only when PIR is on.
        // Errors are ignored, so the switch keeps its layout state.
        if (mDevice.isSupportPir()) {

            mAntsCamera.getCommandHelper().getDoorBellPirMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp result) {
                    area = result.area;
                    pirSensitivity = result.pirSensity;
                    doorbellPirOn = area[0] || area[1] || area[2] || area[3];
                    Log.d("getDoorBellPirMode", "-----------------------doorbellPirOn----------------" + doorbellPirOn);
                    SecurePreferences.getDefault().putBoolean("DEVICE_PIR_STATUS", doorbellPirOn);
                    swDoorbellPir.setChecked(doorbellPirOn);
                    int visibility = doorbellPirOn ? View.VISIBLE : View.GONE;
                    detectTimeplan.setVisibility(visibility);
                    pirDetectArea.setVisibility(visibility);


                }

                @Override
                public void onError(int error) {

                }
            });


        }
    }

    /**
     * Area flags and sensitivity last reported by getDoorBellPirMode. The PIR branch of
     * onSwitchChanged builds its own local area array and does not write this field.
     */
    private boolean[] area = new boolean[]{
            false, false, false, false,
    };
    private boolean doorbellPirOn;
    private int pirSensitivity = 0;

    /**
     * Returns true only when the whole chain down to deviceInfo is present and its abnormal-sound
     * flag is positive. Until the camera reports its info, the result is false, so
     * handleCommonSetting uses its non-abnormal-sound rules.
     */
    private boolean isAbnormalSoundSupport() {
        if (mAntsCamera != null && mAntsCamera.getCameraInfo() != null
                && mAntsCamera.getCameraInfo().deviceInfo != null
                && mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound > 0) {
            return true;
        }
        return false;
    }

    /**
     * Listens on the bus for results posted by other screens. Both streams are observed on the
     * main thread and are bound to the activity scope through AutoDispose; unregisterRx also
     * disposes them in onDestroy.
     */
    private void registerRx() {
        subscription1 = RxBus.getInstance().toObservable(FrequencyInfo.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<FrequencyInfo>() {
            @Override
            public void accept(FrequencyInfo alarmFrequencyEvent) throws Exception {
                // The label is refreshed from the cached push_interval before the event's value is
                // sent. The write then ends in changeState with settingOption at NONE, which only
                // refreshes row enabling.
                handleAlarmFrequency();
                setAlertInfo(SettingInfo.push_interval, String.valueOf(alarmFrequencyEvent.getFrequency()));
            }
        });

        subscription2 = RxBus.getInstance().toObservable(SensitivityHolder.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<SensitivityHolder>() {
            @Override
            public void accept(SensitivityHolder soundSensitivityEvent) throws Exception {
                // The event value is truncated to int. If the camera has reported no info, the
                // value is always sent. Otherwise it is sent only when it differs from the
                // camera's level; for example, level 70 with event 70 sends nothing, while event
                // 90 calls setSoundSensitivity(90).
                int sensitivity = (int) soundSensitivityEvent.getSensitivity();
                if (mAntsCamera.getCameraInfo() == null || mAntsCamera.getCameraInfo().deviceInfo == null) {
                    setSoundSensitivity(sensitivity);
                    return;
                }
                int level = mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound_sensitivity;
                if (sensitivity != level) {
                    setSoundSensitivity(sensitivity);
                }
            }
        });


    }

    /**
     * The null and isDisposed checks let this run when registerRx never ran, as after an early
     * finish in onCreate, or after AutoDispose has already disposed the streams.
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
     * With a cached device, visibility and values come straight from mDevice. Without one, the
     * info is refreshed from the camera first, and a failure is only logged, leaving the views as
     * they were.
     */
    private void doGetCameraInfoLogic() {
        if (mDevice != null) {
            setViewVisible(mDevice);
            handleDeviceInfo();
        } else {
            showLoading();
            DevicesManager.getInstance().refreshDeviceInfo(mAntsCamera, new DevicesManager.DeviceInfoCallback() {
                @Override
                public void onSuccess2(DeviceInfo info) {
                    dismissLoading();
                    mDevice = info;
                    setViewVisible(info);
                    handleDeviceInfo();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    dismissLoading();
                    AntsLog.i(TAG, errorMsg);
                }
            });
        }
    }

    /**
     * Copies cached settings onto the widgets. handleCommonSetting comes last because it reads the
     * switch states set just above.
     */
    private void handleDeviceInfo() {
        swVoiceWarning.setChecked(mDevice.getIntSetting(SettingInfo.alarm_voice) == 1);
        handleAlarmSensitivity();
        updateSoundSensitivity(mDevice.getIntSetting(SettingInfo.alarm_abs_sensitivity));

        swPerson.setChecked(mDevice.getIntSetting(SettingInfo.alarm_people) == 1);
        // ei_push_audio is read only when the device supports abnormal voice; otherwise the
        // abnormal-sound switch keeps its state.
        if (mDevice.isSupportAbnormal_voice()) {
            swAbnormalSound.setChecked(mDevice.getIntSetting(SettingInfo.ei_push_audio) == 1);
        }
        if (mDevice.isSupportMotion_area()) {
            handleAlarmRegion();
        }
        handleCommonSetting();
    }

    /**
     * Enables dependent rows from the current switches. With abnormal-sound support, the frequency
     * and time rows are enabled when motion or abnormal sound is on, or when the device supports
     * alarm frequency. Without it, the ring row follows the motion switch, and frequency and time
     * follow motion or baby cry. Example: without support, motion off, baby cry on → ring
     * disabled, frequency and time enabled.
     */
    private void handleCommonSetting() {
        if (isAbnormalSoundSupport()) {
            if (swMovingDetect.isChecked() || swAbnormalSound.isChecked() || mDevice.isSupportAlarmFreq()) {
                llAlarmFrequency.setLayoutEnable(true);
                llAlarmTime.setLayoutEnable(true);
            } else {
                llAlarmFrequency.setLayoutEnable(false);
                llAlarmTime.setLayoutEnable(false);
            }
        } else {
            if (!swMovingDetect.isChecked()) {
                // The ring row is changed only in this branch; with abnormal-sound support it
                // keeps whatever enable state it had.
                llAlarmRing.setLayoutEnable(false);
            } else {
                llAlarmRing.setLayoutEnable(true);
            }
            if (swMovingDetect.isChecked() || swBabyCry.isChecked() || mDevice.isSupportAlarmFreq()) {
                llAlarmFrequency.setLayoutEnable(true);
                llAlarmTime.setLayoutEnable(true);
            } else {
                llAlarmFrequency.setLayoutEnable(false);
                llAlarmTime.setLayoutEnable(false);
            }
        }
    }

    /**
     * Reads motion alerts from ei_push_video, where 1 means on, and mirrors the value into
     * mDevice.videoAlertFlag and the motion switch.
     */
    private void getAlarmInfo() {
        boolean videoFlag = mDevice.getIntSetting(SettingInfo.ei_push_video) == 1;
        AntsLog.d(TAG, "videoFlag:" + videoFlag);
        mDevice.videoAlertFlag = videoFlag;
        swMovingDetect.setChecked(videoFlag);
        setMovingDetectSubItemsVisibility(videoFlag);

        // The tip shows only while motion alerts are off, the "notify_setting_from" extra names
        // the source, and that source's "shown" preference is still false. The close button sets
        // the preference, so each tip appears until dismissed once. The motion-area source is
        // checked before human detection.
        if (!videoFlag) {
            if (SecurePreferences.getDefault().getBooleanWithDefault("notify_show_from_motion_area", false) == false &&
                    NOTIFY_SETTING_FROM_MOTION_AREA.equals(getIntent().getStringExtra("notify_setting_from"))) {
                // The GIF is loaded at a fixed 1080×541 size into the tip's image view.
                Glide.with(this).asGif().load(R.drawable.gif_notify_motion_area).override(1080, 541).into((ImageView) mNotifyTipLayout.findViewById(R.id.iv_notify_tip));
                mTipTv.setText(R.string.notify_tip_motion_area);
                mNotifyTipLayout.setVisibility(View.VISIBLE);
            } else if (SecurePreferences.getDefault().getBooleanWithDefault("notify_show_from_human_detect", false) == false &&
                    NOTIFY_SETTING_FROM_HUMAN_DETECT.equals(getIntent().getStringExtra("notify_setting_from"))) {
                Glide.with(this).asGif().load(R.drawable.gif_notify_human_detect).override(1080, 541).into((ImageView) mNotifyTipLayout.findViewById(R.id.iv_notify_tip));
                mTipTv.setText(R.string.notify_tip_human_detect);
                mNotifyTipLayout.setVisibility(View.VISIBLE);
            }
        }
        // Unchecks baby cry when both ei_push and ei_push_audio are 0 and abnormal sound is not
        // supported. This step can only turn the switch off, never on.
        if (mDevice.getIntSetting(SettingInfo.ei_push) == 0 && mDevice.getIntSetting(SettingInfo.ei_push_audio) == 0 && !isAbnormalSoundSupport()) {
            swBabyCry.setChecked(false);
        }
        handleCommonSetting();
        setAlarmTime();
        handleAlarmFrequency();
    }

    /**
     * Shows the stored alarm_sensitivity and copies it into the selected tag, so a later confirm
     * sends the device's current level and not a stale preset.
     */
    private void handleAlarmSensitivity() {
        alarmSensitivity = mDevice.getIntSetting(SettingInfo.alarm_sensitivity);
        if (mCurrentSelectTag != null) {
            mCurrentSelectTag.pushSensitivity = alarmSensitivity;
        }

        if (alarmSensitivity == 2) {
            alarmSensitivityText.setText(R.string.high);
        } else if (alarmSensitivity == 1) {
            alarmSensitivityText.setText(R.string.middle);
        } else if (alarmSensitivity == 0) {
            alarmSensitivityText.setText(R.string.low);
        }

    }

    /**
     * Maps thresholds to labels. For example, 90 or more shows low, 85 shows middle_new and 50
     * shows high.
     */
    private void updateSoundSensitivity(int sensitivity) {
        TextView v = (TextView) (llSoundSensitivity.getDescriptionView());
        if (sensitivity >= 90) {
            v.setText(R.string.low);
        } else if (sensitivity >= 70) {
            v.setText(R.string.middle_new);
        } else {
            v.setText(R.string.high);
        }

    }

    /**
     * The local named sensitivity holds push_interval. The value is copied into the selected tag
     * so doChange sends it back unchanged.
     */
    private void handleAlarmFrequency() {
        int sensitivity = mDevice.getIntSetting(SettingInfo.push_interval);
        AntsLog.d(TAG, "alarmFrequency:" + sensitivity);
        if (mCurrentSelectTag != null) {
            mCurrentSelectTag.pushInterval = sensitivity;
        }
        if (sensitivity == 0) {
            alarmFrequencyText.setText(R.string.low);
        } else if (sensitivity == 1) {
            alarmFrequencyText.setText(R.string.middle);
        } else if (sensitivity == 2) {
            alarmFrequencyText.setText(R.string.high);

        }

    }

    /**
     * The setting is JSON with open, x1, y1, x2 and y2; for example,
     * {"open":1,"x1":0,"y1":0,"x2":10,"y2":10} stores those corners and shows the region-setting
     * row. Any exception, such as a missing key or a value that is not a JSON object, is treated
     * like a closed region.
     */
    private void handleAlarmRegion() {
        try {
            JSONObject data = new JSONObject(mDevice.getSetting(SettingInfo.alarm_region_motion));
            boolean motionDetect = data.getInt("open") == 1;
            if (motionDetect) {
                nTopLeftX = data.getInt("x1");
                nTopLeftY = data.getInt("y1");
                nBottomRightX = data.getInt("x2");
                nBottomRightY = data.getInt("y2");
                AntsLog.d(TAG, "motionDetect:" + motionDetect + ",getMotionDetect onResult:" + "top_left_x=" + nTopLeftX + ",bottom_right_x=" + nBottomRightX + ",top_left_y=" + nTopLeftY + ",bottom_right_y=" + nBottomRightY);
                isAlarmRegionOpen = true;
                swRegion.setChecked(true);
                llAlarmRegionSetting.setVisibility(View.VISIBLE);
                // The ROI row is shown only when ROI is supported, but it is hidden in both closed
                // paths.
                if (isRoiSupport) {
                    llAlarmRegionRoiSetting.setVisibility(View.VISIBLE);
                }


            } else {
                isAlarmRegionOpen = false;
                swRegion.setChecked(false);
                llAlarmRegionSetting.setVisibility(View.GONE);
                llAlarmRegionRoiSetting.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            isAlarmRegionOpen = false;
            swRegion.setChecked(false);
            llAlarmRegionSetting.setVisibility(View.GONE);
            llAlarmRegionRoiSetting.setVisibility(View.GONE);

        }
    }

    /**
     * Shows each row according to device capability. The motion row is hidden on human-detect-only
     * devices. The person row appears when either human flag is set.
     */
    private void setViewVisible(DeviceInfo mInfo) {
        judgeIsVisible(llMovingDetect, mInfo.isSupportMotion_detect() && !mInfo.isSupportHuman_detect_only());
        // Hides the motion divider and settings block only when motion is unsupported, the
        // sub-layout is already gone and the device is not human-detect-only. judgeIsVisible runs
        // at once on the UI thread, so the sub-layout state read here is current.
        if (!(mInfo.isSupportMotion_detect()) && findView(R.id.moving_detect_sub_layout).getVisibility() == View.GONE && !mInfo.isSupportHuman_detect_only()) {
            (findView(R.id.moving_detect_divider)).setVisibility(View.GONE);
            (findView(R.id.moving_detect_settings)).setVisibility(View.GONE);
        }
        judgeIsVisible(llAlarmRegion, mInfo.isSupportMotion_area());
        judgeIsVisible(llDoorbellPir, mInfo.isSupportPir());
        judgeIsVisible(tvDoorbellPir, mInfo.isSupportPir());
        judgeIsVisible(llAlarmPerson, mInfo.isSupportHuman_detect() || mInfo.isSupportHuman_detect_only());
        judgeIsVisible(llAlarmSensitivity, mInfo.isSupportMotion_sensitivity());
        judgeIsVisible(llBabyCry, mInfo.isSupportBaby_cry());
        judgeIsVisible(llSoundSensitivity, mInfo.isSupportAbnormal_voice());
        judgeIsVisible(llAbnormalSound, mInfo.isSupportAbnormal_voice());
        judgeIsVisible(llFaceDetect, mInfo.isSupportFaceDetect());
        // With abnormal voice or baby cry supported, the whole voice section is shown. Otherwise
        // only the tv_voice_alarm label is hidden, and the section keeps its layout state.
        boolean isShowVoiceWarning = mInfo.isSupportAbnormal_voice() || mInfo.isSupportBaby_cry();
        if (isShowVoiceWarning) {
            judgeIsVisible(findView(R.id.voice_detect_section), isShowVoiceWarning);
        } else {
            judgeIsVisible(findView(R.id.tv_voice_alarm), isShowVoiceWarning);
        }
    }

    /**
     * Completes an asynchronous toggle, where result says whether the write succeeded. A failure
     * flips the pending switch back. A motion success updates its sub-items, and a baby-cry
     * success reloads alarm info. With settingOption at NONE, as after voice-warning, person or
     * tag writes, only row enabling is refreshed.
     */
    private void changeState(boolean result) {
        switch (settingOption) {
            case SETTING_OPTION_ABNORMAL_SOUND:
                if (!result) {
                    swAbnormalSound.setChecked(!swAbnormalSound.isChecked());
                }
                break;
            case SETTING_OPTION_MOVING_DETECT:
                if (result) {
                    setMovingDetectSubItemsVisibility(swMovingDetect.isChecked());
                    // On H21 devices, turning motion on with person detection off also turns
                    // person on. That goes through onSwitchChanged, which sends its own
                    // alarm_people write.
                    if (mDevice.isDeviceH21() && swMovingDetect.isChecked() && !swPerson.isChecked()) {
                        onSwitchChanged(swPerson, true);
                    }
                } else {
                    swMovingDetect.setChecked(!swMovingDetect.isChecked());
                }
                break;
            case SETTING_OPTION_BABY_CRY:
                if (result) {
                    getAlarmInfo();
                } else {
                    swBabyCry.setChecked(!swBabyCry.isChecked());
                }
                break;
            default:
                break;
        }
        // Reset before handleCommonSetting, so a nested write started above completes with NONE.
        settingOption = SETTING_OPTION_NONE;

        handleCommonSetting();
    }

    /**
     * Posted through runOnUiThread, which runs at once when already on the UI thread. Off hides
     * the sub-layout unless the device is human-detect-only, and also unchecks the motion switch.
     * Example: a human-detect-only device with motion off keeps its sub-layout, divider and person
     * row.
     */
    private void setMovingDetectSubItemsVisibility(final boolean visibility) {
        CameraAlarmNotifyActivity2.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    findView(R.id.moving_detect_sub_layout).setVisibility(View.VISIBLE);
                    judgeIsVisible(llMovingDetect, mDevice.isSupportMotion_detect() && !mDevice.isSupportHuman_detect_only());
                    (findView(R.id.moving_detect_divider)).setVisibility(View.VISIBLE);
                    (findView(R.id.moving_detect_settings)).setVisibility(View.VISIBLE);
                    judgeIsVisible(llAlarmPerson, mDevice.isSupportHuman_detect() || mDevice.isSupportHuman_detect_only());
                } else {
                    if (!mDevice.isSupportHuman_detect_only()) {
                        findView(R.id.moving_detect_sub_layout).setVisibility(View.GONE);
                    }
                    swMovingDetect.setChecked(false);
                    if (findView(R.id.ll_moving_detect).getVisibility() == View.GONE && !mDevice.isSupportHuman_detect_only()) {
                        (findView(R.id.moving_detect_divider)).setVisibility(View.GONE);
                        (findView(R.id.moving_detect_settings)).setVisibility(View.GONE);
                    }
                    judgeIsVisible(llAlarmPerson, mDevice.isSupportHuman_detect_only());
                }
            }
        });
    }

    /**
     * Shows loading unless it is already showing. Both outcomes dismiss it and call changeState
     * with the result, so the pending settingOption decides what changes. A failure also shows a
     * toast.
     */
    private void setAlertInfo(SettingInfo key, String value) {
        if (!isLoading()) showLoading();
        DevicesManager.getInstance().setStringSetting(uid, key, value).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
            @Override
            public void onNext(@NonNull JSONObject jsonObject) {
                dismissLoading();
                changeState(true);
            }


            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                dismissLoading();
                getHelper().showToast(R.string.fail);
                changeState(false);
            }
        });
    }

    /**
     * Keys and values are paired by index, so both lists must have the same length and order;
     * doChange builds them side by side.
     */
    private void setAlertInfo(List<SettingInfo> keys, List<String> value) {
        if (!isLoading()) showLoading();
        DevicesManager.getInstance().setSettings(uid, keys, value).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
            @Override
            public void onNext(@NonNull JSONObject jsonObject) {
                dismissLoading();
                changeState(true);
            }


            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                dismissLoading();
                getHelper().showToast(R.string.fail);
                changeState(false);
            }
        });
    }

    /**
     * Sends the face-recognition flag for this uid and account, with a fixed "0" argument. The
     * request runs on the io scheduler and its callbacks on the main thread. Both outcomes are
     * only logged; the switch keeps the state onSwitchChanged gave it.
     */
    private void setCloudFaceFlag(boolean isOpen) {
        CloudManager.getDefaultInstance().requestFaceRecognition(isOpen, uid, "0", AccountManager.getInstance().getUser().geAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String jsonElement) throws Exception {
                        Log.d("getCloudFlag", "jsonElement.toString() = " + jsonElement.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("getCloudFlag", "throwable.toString() = " + throwable.getMessage());
                    }
                });

    }

    //设置报警时间
    private void setAlarmTime() {
        // Maps ei_push as 1 → all day, 2 → start and end hours formatted by
        // TimeUtil.formatHourOfDay and joined with "-", and 3 → closed. Any other value leaves the
        // label as it was.
        switch (mDevice.getIntSetting(SettingInfo.ei_push)) {
            case 1:
                tvAlarmTime.setText(R.string.string_all_day);
                break;
            case 2:
                String start = TimeUtil.formatHourOfDay(mDevice.getIntSetting(SettingInfo.start_time));
                String end = TimeUtil.formatHourOfDay(mDevice.getIntSetting(SettingInfo.end_time));
                String time = start + "-" + end;
                tvAlarmTime.setText(time);
                break;
            case 3:
                tvAlarmTime.setText(R.string.string_closed);
                break;
        }
    }

    /**
     * Fetches the device JSON and checks the face switch when "faceFlag" is 1. A result that is
     * not a JSON object is ignored. An exception inside the success consumer, such as a missing
     * faceFlag, reaches the error consumer and is only logged.
     */
    private void getCloudFlag() {
        CloudManager.getDefaultInstance().requestDeviceJson(uid, AccountManager.getInstance().getUser().geAccount()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement jsonElement) throws Exception {
                Log.d("getCloudFlag", "jsonElement.toString() = " + jsonElement.toString());
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = (JsonObject) jsonElement;
                    int flag = jsonObject.get("faceFlag").getAsInt();
                    swFaceDetect.setChecked(flag == 1);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d("getCloudFlag", "throwable.toString() = " + throwable.getMessage());
            }
        });

    }


    /**
     * Request codes pair with launches in this class: 2012 region editor, 2013 alarm sensitivity,
     * 2014 frequency, 2016 alert time, 2020 sound sensitivity. Code 2015 carries start and end
     * hours. The chain uses separate if statements after the first, so each result passes through
     * all of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2012) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing corner extras default to 0. A region that was closed is marked open
                // here, and its rows are shown to match.
                nTopLeftX = data.getIntExtra("alarm_region_crop_top_left_x", 0);
                nTopLeftY = data.getIntExtra("alarm_region_crop_top_left_y", 0);
                nBottomRightX = data.getIntExtra("alarm_region_crop_bottom_right_x", 0);
                nBottomRightY = data.getIntExtra("alarm_region_crop_bottom_right_y", 0);
                if (!isAlarmRegionOpen) {
                    isAlarmRegionOpen = true;
                    swRegion.setChecked(true);
                    llAlarmRegionSetting.setVisibility(View.VISIBLE);
                    if (isRoiSupport) {
                        llAlarmRegionRoiSetting.setVisibility(View.VISIBLE);
                    } else {
                        llAlarmRegionRoiSetting.setVisibility(View.GONE);
                    }
                }
                if (isRoiSupport) {
                    // The ROI switch turns on only when "roi_success" is "success" and
                    // "close_open_roi" is "open_roi". Any other pair turns it off.
                    if (data.getStringExtra("roi_success").equals("success")) {
                        if (data.getStringExtra("close_open_roi").equals("open_roi")) {
                            swRegionRoi.setChecked(true);
                        } else {
                            swRegionRoi.setChecked(false);
                        }
                    } else {
                        swRegionRoi.setChecked(false);
                    }
                }
            } else {
                // On cancel the region switch goes back off only if no region was open, which
                // undoes the toggle that opened the editor. data can be null on cancel, so it is
                // checked before the ROI extras are read.
                if (!isAlarmRegionOpen) {
                    swRegion.setChecked(false);
                }
                if (data != null && isRoiSupport) {
                    if (data.getStringExtra("roi_success").equals("success")) {
                        if (data.getStringExtra("close_open_roi").equals("open_roi")) {
                            swRegionRoi.setChecked(true);
                        } else {
                            swRegionRoi.setChecked(false);
                        }
                    } else {
                        swRegionRoi.setChecked(false);
                    }
                }

            }
        } else if (requestCode == 2013) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra gives -1 and stops here, so nothing is sent. On success the
                // label is read back through handleAlarmSensitivity from mDevice's setting, not
                // from the value sent.
                alarmSensitivity = data.getIntExtra("AlarmSensitivityID", -1);
                if (alarmSensitivity == -1) {
                    return;
                }
                showLoading();
                DevicesManager.getInstance().setIntSetting(uid, SettingInfo.alarm_sensitivity, alarmSensitivity).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        dismissLoading();
                        handleAlarmSensitivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
            }
        }
        // Codes 2014, 2015 and 2016 share the rule that any result other than OK changes nothing.
        if (requestCode == 2015 || requestCode == 2014 || requestCode == 2016) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The label is refreshed before and after the write. ei_push and time_periods take the
            // "alertFlag" and "Timeperiods" extras in that order.
            if (requestCode == 2016) {
                setAlarmTime();
                List<SettingInfo> keys = new ArrayList<>();
                List<String> value = new ArrayList<>();
                keys.add(SettingInfo.ei_push);
                keys.add(SettingInfo.time_periods);
                value.add(data.getStringExtra("alertFlag"));
                value.add(data.getStringExtra("Timeperiods"));
                DevicesManager.getInstance().setSettings(uid, keys, value).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        setAlarmTime();
                    }
                });
            } else if (requestCode == 2015) {
                setAlarmTime();
                List<SettingInfo> keys = new ArrayList<>();
                List<String> value = new ArrayList<>();
                keys.add(SettingInfo.ei_push);
                keys.add(SettingInfo.start_time);
                keys.add(SettingInfo.end_time);
                value.add(data.getStringExtra("alertFlag"));
                value.add(String.valueOf(data.getIntExtra("alertStartTime", 8)));
                value.add(String.valueOf(data.getIntExtra("alertEndTime", 18)));
                DevicesManager.getInstance().setSettings(uid, keys, value).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {

                    }
                });
            } else if (requestCode == 2014) {
                // The cached setting is updated first, so the label shows the choice at once, with
                // 2 as the default; the same value is then written. The write's result is not
                // used.
                mDevice.setSetting(SettingInfo.push_interval, data.getIntExtra("AlarmFrequencyID", 2));
                handleAlarmFrequency();
                DevicesManager.getInstance().setIntSetting(uid, SettingInfo.push_interval, mDevice.getIntSetting(SettingInfo.push_interval)).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                    }
                });
            }
        }
        // The level defaults to 70. It is sent only when it differs from the camera-reported
        // level, or when the camera has reported no info.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            int progress = data.getIntExtra("intent_alarm_sound_sensitivity", 70);
            if (mAntsCamera.getCameraInfo() != null
                    && mAntsCamera.getCameraInfo().deviceInfo != null) {
                if (progress != mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound_sensitivity) {
                    setSoundSensitivity(progress);
                }
            } else {
                setSoundSensitivity(progress);
            }
        }
    }

    /**
     * The Intent is built before any branch, and super.onClick runs first. Tapping a row with a
     * switch calls onSwitchChanged with the inverted state, so rows and switches share one path.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        super.onClick(v);
        if (v.getId() == R.id.ll_alarm_sensitivity) {
            intent.setClass(this, CameraAlarmSensitivityActivity.class);
            intent.putExtra("AlarmSensitivityID", alarmSensitivity);
            startActivityForResult(intent, 2013);
        } else if (v.getId() == R.id.ll_alarm_frequency) {
            intent.setClass(this, CameraAlarmFrequencyActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("AlarmFrequencyID", mDevice.getIntSetting(SettingInfo.push_interval));
            startActivityForResult(intent, 2014);
        } else if (v.getId() == R.id.ll_alarm_person) {
            onSwitchChanged(swPerson, !swPerson.isChecked());
        } else if (v.getId() == R.id.ll_alarm_region) {
            onSwitchChanged(swRegion, !swRegion.isChecked());
        } else if (v.getId() == R.id.ll_alarm_region_setting) {
            setAlarmRegion(true);
        } else if (v.getId() == R.id.ll_alarm_region_roi_setting) {
            onSwitchChanged(swRegionRoi, !swRegionRoi.isChecked());
        } else if (v.getId() == R.id.ll_baby_cry) {
            onSwitchChanged(swBabyCry, !swBabyCry.isChecked());
        } else if (v.getId() == R.id.ll_abnormal_sound) {
            onSwitchChanged(swAbnormalSound, !swAbnormalSound.isChecked());
        } else if (v.getId() == R.id.ll_moving_detect) {
            // Flipped first, as a tap on the switch does, so changeState can roll it back.
            swMovingDetect.setChecked(!swMovingDetect.isChecked());
            onSwitchChanged(swMovingDetect, swMovingDetect.isChecked());
        } else if (v.getId() == R.id.ll_alarm_ring) {
            onSwitchChanged(swAlarmRing, !swAlarmRing.isChecked());
        } else if (v.getId() == R.id.ll_face_detect) {
            onSwitchChanged(swFaceDetect, !swFaceDetect.isChecked());
        } else if (v.getId() == R.id.ll_alarm_time) {
            intent.setClass(this, CameraAlarmInternationalTimeSettingActiivty.class);
            intent.putExtra("alertFlag", String.valueOf(mDevice.getIntSetting(SettingInfo.ei_push)));
            intent.putExtra("alertStartTime", mDevice.getIntSetting(SettingInfo.start_time));
            intent.putExtra("alertEndTime", mDevice.getIntSetting(SettingInfo.end_time));
            String  timePeriods = mDevice.getSetting(SettingInfo.time_periods);
            intent.putExtra("Timeperiods", timePeriods);

            AntsLog.d("TAG", "CameraAlarmNotifyActivity2---alertSwitch.timePeriods：" + timePeriods);
            startActivityForResult(intent, 2016);
        } else if (v.getId() == R.id.ll_sound_sensitivity) {
            // Reuses this activity's own Intent, so its extras, such as uid and needshow, go to
            // the sound screen. The sensitivity extra is also added to this activity's Intent.
            Intent toSoundSensitiveActibity = getIntent();
            try {
                toSoundSensitiveActibity.putExtra("intent_alarm_sound_sensitivity",
                        mDevice.getIntSetting(SettingInfo.alarm_abs_sensitivity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            toSoundSensitiveActibity.setClass(this, CameraSoundSensitivityActivity.class);
            startActivityForResult(toSoundSensitiveActibity, 2020);

        } else if (v.getId() == R.id.notify_tip_close) {
            // Marks the tip for the matching source as shown, which stops getAlarmInfo from
            // showing it again.
            if (NOTIFY_SETTING_FROM_MOTION_AREA.equals(getIntent().getStringExtra("notify_setting_from"))) {
                SecurePreferences.getDefault().putBoolean("notify_show_from_motion_area", true);
            } else if (NOTIFY_SETTING_FROM_HUMAN_DETECT.equals(getIntent().getStringExtra("notify_setting_from"))) {
                SecurePreferences.getDefault().putBoolean("notify_show_from_human_detect", true);
            }
            mNotifyTipLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_device_tag || v.getId() == R.id.tv_edit_camera_name) {
            // If either the tag list or the bottom buttons is hidden, both are shown with the
            // expanded icon; otherwise both are hidden. bindDeviceTag triggers this same toggle to
            // collapse the panel.
            if (llBcuvTag.getVisibility() == View.GONE || llVisibleBottomBtn.getVisibility() == View.GONE) {
                llBcuvTag.setVisibility(View.VISIBLE);
                llVisibleBottomBtn.setVisibility(View.VISIBLE);
                mIVEditCameraName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_expanded, 0);
            } else {
                llBcuvTag.setVisibility(View.GONE);
                llVisibleBottomBtn.setVisibility(View.GONE);
                mIVEditCameraName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_collapsed, 0);
            }
        } else if (v.getId() == R.id.tv_learn_more) {
            new CameraAlarmNotifyGuideDialog().show(getSupportFragmentManager(), "TAG");
        } else if (v.getId() == R.id.tv_confirm) {
            // A custom tag needs a non-empty name. It is saved first, and the reload then calls
            // doChange, while an empty name only shows the tip. A preset tag goes straight to
            // doChange. Later callbacks dismiss the loading shown here.
            if (bcuvTag.isCustom()) {
                String reMark = bcuvTag.getCustomName();
                if (!TextUtils.isEmpty(reMark)) {
                    showLoading();
                    saveCustomTag(reMark);
                } else {
                    showNoSelectUsesTip();
                }
            } else {
                showLoading();
                doChange(needshow);
            }
        } else if (v.getId() == R.id.pir_detect_area) {
            // The area screen is started with request code 10002, and the schedule screen without
            // a result.
            intent.setClass(this, CameraDetectAreaActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivityForResult(intent, 10002);
        } else if (v.getId() == R.id.detect_timeplan) {
            intent.setClass(this, CameraSceneSettingActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivity(intent);
        } else if (v.getId() == R.id.ll_alarm_voice) {
            intent.setClass(this, CameraAlarmVoiceActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivity(intent);
        }
    }

    /**
     * The streams are disposed after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRx();
    }

    /**
     * Runs on every resume, so values changed in sub-screens show when the user returns. The
     * face-detect subtitle depends on the cloud service: a service for this uid gives plain text,
     * a secondary service gives text with an orange link, and neither gives the purchase text.
     * getCloudFlag then loads the switch state.
     */
    @Override
    public void onResume() {
        super.onResume();
        doGetCameraInfoLogic();
        if (mDevice.isSupportFaceDetect()) {
            llFaceDetect.setVisibility(View.VISIBLE);
            boolean isXYCloudService = CloudManager.getDefaultInstance().getServiceInfo(uid) != null;
            if (isXYCloudService) {
                String subTitle = getString(R.string.face_detect_subtitle_cloud);
                llFaceDetect.getSubtitleView().setText(subTitle);
            } else {
                boolean isThirdCloudService = CloudManager.getDefaultInstance().getSecondaryServiceInfo() != null;
                if (isThirdCloudService) {
                    String subTitle = getString(R.string.face_detect_subtitle_third);
                    String subTitleSpannable = getString(R.string.face_detect_subtitle_third_link);
                    llFaceDetect.getSubtitleView().setText(Html.fromHtml(subTitle + "  <font color='#FE6F0F'>" + subTitleSpannable + "</font>"));
                } else {
                    String subTitle = getString(R.string.face_detect_subtitle_none);
                    String subTitleSpannable = getString(R.string.face_detect_subtitle_none_link);
                    llFaceDetect.getSubtitleView().setText(Html.fromHtml(subTitle + "  <font color='#FE6F0F'>" + subTitleSpannable + "</font>"));
                }
            }
            getCloudFlag();
        }

    }

    /**
     * When the camera is offline, the switch reverts to !on with a toast and nothing is sent.
     * Failed capability checks also revert and return. Each branch that does not return falls
     * through to sw.setChecked(on), and the ring write comes after that.
     */
    @Override
    public void onSwitchChanged(final zjSwitch sw, boolean on) {
        if (!mAntsCamera.isConnected()) {
            sw.setChecked(!on);
            getHelper().showToast(R.string.STRING_CAMEAR_IS_NOT_ONLINE);
            return;
        }
        if (sw == swVoiceWarning) {
            // Goes through setAlertInfo with settingOption at NONE, so the reply only refreshes
            // enabling; a failure shows a toast but keeps the switch.
            setAlertInfo(SettingInfo.alarm_voice, on ? "1" : "0");
        } else if (sw == swPerson) {
            if (!getIotHelper().checkAbility(PlatformConst.Abilities.HUMAN_DETECT,mDevice)) {
                sw.setChecked(!on);
                return;
            }
            showLoading();
            // The choice is copied into the selected tag so a later confirm sends the same value.
            if (mCurrentSelectTag != null) {
                mCurrentSelectTag.humanFlag = on ? 1 : 0;
            }
            setAlertInfo(SettingInfo.alarm_people, on ? "1" : "0");
            StatisticHelper.reportOnOff(this, "HumanSettingResult", swPerson.isChecked());
        } else if (sw == swRegion) {
            if (!getIotHelper().checkAbility(PlatformConst.Abilities.MOTION_AREA, DevicesManager.getInstance().findByUid(uid))) {
                sw.setChecked(!on);
                return;
            }
            // Turning on zeroes the corners so the editor opens with no region, and
            // setAlarmRegion(true) starts it for result 2012. Turning off writes a closed region
            // at once.
            if (on) {
                nTopLeftX = 0;
                nTopLeftY = 0;
                nBottomRightX = 0;
                nBottomRightY = 0;
            }
            setAlarmRegion(on);
            StatisticHelper.reportOnOff(this, "ActivityRegionSettingResult", swRegion.isChecked());
        } else if (sw == swBabyCry) {
            if (!getIotHelper().checkAbility(PlatformConst.Abilities.BABY_CRY, DevicesManager.getInstance().findByUid(uid))) {
                sw.setChecked(!on);
                return;
            }
            showLoading();
            // Writes alarm_baby_crying directly. Both callbacks only dismiss loading; neither
            // reverts the switch.
            DevicesManager.getInstance().setIntSetting(uid, SettingInfo.alarm_baby_crying, on ? 1 : 0).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                @Override
                public void onNext(@NonNull JSONObject jsonObject) {
                    dismissLoading();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                }
            });
            StatisticHelper.reportOnOff(this, "BabySettingResult", swBabyCry.isChecked());
        } else if (sw == swRegionRoi) {
            showLoading();
            DevicesManager.getInstance().setIntSetting(uid, SettingInfo.alarm_roi, on ? 1 : 0).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                @Override
                public void onNext(@NonNull JSONObject jsonObject) {
                    dismissLoading();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                }
            });
        } else if (sw == swAbnormalSound) {
            // With abnormal voice supported, ei_push_audio is written directly. Otherwise no write
            // is sent here, and the option is only recorded so that the next changeState call acts
            // on this switch.
            if (mDevice.isSupportAbnormal_voice()) {
                if (!getIotHelper().checkAbility(PlatformConst.Abilities.ABNORMAL_VOICE,mDevice)) {
                    sw.setChecked(!on);
                    return;
                }
                showLoading();
                DevicesManager.getInstance().setIntSetting(uid, SettingInfo.ei_push_audio, on ? 1 : 0).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
            } else {
                settingOption = SETTING_OPTION_ABNORMAL_SOUND;
            }
        } else if (sw == swMovingDetect) {
            // The option is recorded before the write, so the reply's changeState either updates
            // the motion sub-items or flips the switch back.
            settingOption = SETTING_OPTION_MOVING_DETECT;
            handleCommonSetting();
            DevicesManager.getInstance().setIntSetting(uid, SettingInfo.ei_push_video, on ? 1 : 0).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                @Override
                public void onNext(@NonNull JSONObject jsonObject) {
                    dismissLoading();
                    changeState(true);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                    changeState(false);
                }
            });

            StatisticHelper.reportOnOff(this, "MotionAlertSettingResult", swMovingDetect.isChecked());
            StatisticHelper.reportMotionDetectSetting(this, (mDevice.model), swMovingDetect.isChecked());
        } else if (sw == swFaceDetect) {
            // With a cloud service for this uid, the flag is sent directly. Otherwise turning on
            // opens a dialog that offers binding (secondary service) or purchase (no service). The
            // left button opens cloud management or the face purchase, the right button only
            // reports the cancel, and turning off sends nothing.
            boolean isXYCloudService = CloudManager.getDefaultInstance().getServiceInfo(uid) != null;
            if (!isXYCloudService) {
                boolean isThirdCloudService = CloudManager.getDefaultInstance().getSecondaryServiceInfo() != null;
                if (isThirdCloudService) {
                    if (on) {
                        SimpleDialogFragment.newInstance()
                                .setTitle(getString(R.string.face_detect_dialog_title))
                                .setMessage(getString(R.string.face_detect_bind_message))
                                .setLeftButtonText(getString(R.string.face_detect_dialog_left))
                                .setRightButtonTextColor(R.color.dialog_button_default)
                                .setRightButtonText(getString(R.string.face_detect_dialog_bind))
                                .setRightButtonTextColor(R.color.dialog_button_bind)
                                .cancelable(false)
                                .setDialogClickListener(new DialogClickListener() {
                                    @Override
                                    public void onLeftClick(SimpleDialogFragment dialogFragment) {
                                        Intent intent = new Intent(CameraAlarmNotifyActivity2.this, CloudManagementActivity.class);
                                        startActivity(intent);
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Hinttobind_Click.getValue(), "success");
                                        StatisticHelper.reportEvent(CameraAlarmNotifyActivity2.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), map);

                                    }

                                    @Override
                                    public void onRightClick(SimpleDialogFragment dialogFragment) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Cancle2_Click.getValue(), "success");
                                        StatisticHelper.reportEvent(CameraAlarmNotifyActivity2.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), map);
                                    }
                                })
                                .show(getSupportFragmentManager());

                        sw.setChecked(false);
                    }
                } else {
                    if (on) {
                        SimpleDialogFragment.newInstance()
                                .setTitle(getString(R.string.face_detect_dialog_title))
                                .setMessage(getString(R.string.face_detect_purchase_message))
                                .setLeftButtonText(getString(R.string.face_detect_dialog_left))
                                .setRightButtonTextColor(R.color.dialog_button_default)
                                .setRightButtonText(getString(R.string.face_detect_dialog_purchase))
                                .setRightButtonTextColor(R.color.dialog_button_purchase)
                                .cancelable(false)
                                .setDialogClickListener(new DialogClickListener() {
                                    @Override
                                    public void onLeftClick(SimpleDialogFragment dialogFragment) {
                                        CloudManager.getDefaultInstance().openFacePurchase(uid, true);
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Hinttoknow_Click.getValue(), "success");
                                        StatisticHelper.reportEvent(CameraAlarmNotifyActivity2.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), map);
                                    }

                                    @Override
                                    public void onRightClick(SimpleDialogFragment dialogFragment) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put(YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Cancle1_Click.getValue(), "success");
                                        StatisticHelper.reportEvent(CameraAlarmNotifyActivity2.this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click.getValue(), map);
                                    }
                                })
                                .show(getSupportFragmentManager());

                        sw.setChecked(false);
                    }
                }

            } else {
                setCloudFaceFlag(on);
                StatisticHelper.reportYiEvent(this, YiEvent.Yiiot_Camerasetting_Alertsetting_Facedetection_Click2);
            }
        } else if (sw == swDoorbellPir) {
            // Loading is shown and the chosen state is stored under "DEVICE_PIR_STATUS" before the
            // command is sent.
            showLoading();
            SecurePreferences.getDefault().putBoolean("DEVICE_PIR_STATUS", on);

            // This local array shadows the area field. For on, each area's preference, keyed
            // "DEVICE_AREA_STATUS_" + UID + "_1" through "_4", defaults to true.
            boolean[] area = new boolean[4];
            if (on) {
                area[0] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_1", true);
                area[1] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_2", true);
                area[2] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_3", true);
                area[3] = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_AREA_STATUS_" + mDevice.UID + "_4", true);
                // turning PIR on with every area disabled enables all areas
                if (!area[0] && !area[1] && !area[2] && !area[3]) {
                    area = new boolean[]{
                            true, true, true, true,
                    };
                }
            } else {
                area = new boolean[]{
                        false, false, false, false,
                };
            }

            // Recomputed from the array actually sent, so after the all-off fallback it is true.
            doorbellPirOn = area[0] || area[1] || area[2] || area[3];
            // Sensitivity comes from the preference keyed "DEVICE_AREA_SENSITY_" + UID + "_4",
            // default 5. Example: a stored 18 (0x12) is sent as 2, and 5 is sent unchanged.
            int level = SecurePreferences.getDefault().getIntWithDefault("DEVICE_AREA_SENSITY_" + mDevice.UID + "_4", 5);
            // only the low nibble carries the level
            byte sensitivity = (byte) (level & 0x0f);
            // A success shows or hides the schedule and area rows to match on; an error only logs,
            // and the switch keeps its new state.
            mAntsCamera.getCommandHelper().setDoorBellPirMode(area, sensitivity, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp result) {
                    dismissLoading();
                    if (on) {
                        detectTimeplan.setVisibility(View.VISIBLE);
                        pirDetectArea.setVisibility(View.VISIBLE);
                    } else {
                        detectTimeplan.setVisibility(View.GONE);
                        pirDetectArea.setVisibility(View.GONE);
                    }
                    AntsLog.d(TAG, "setDoorBellPirMode onResult");
                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    AntsLog.d(TAG, "setDoorBellPirMode onError " + error);
                }
            });
        }
        // Applies the requested state for every branch that did not return early, including
        // branches that just set it to false.
        sw.setChecked(on);
        // The ring write runs after the switch is set. Its callbacks only dismiss loading.
        if (sw == swAlarmRing) {
            showLoading();
            DevicesManager.getInstance().setIntSetting(uid, SettingInfo.alarm_ring, on ? 1 : 0).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                @Override
                public void onNext(@NonNull JSONObject jsonObject) {
                    dismissLoading();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                }
            });
            StatisticHelper.reportOnOff(this, "AlarmRingSettingResult", swAlarmRing.isChecked());
        }
    }

    /**
     * The value goes into the selected tag before the write, but the label changes only when the
     * write succeeds.
     */
    private void setSoundSensitivity(final int progress) {
        showLoading();
        if (mCurrentSelectTag != null) {
            mCurrentSelectTag.audioDecibel = progress;
        }
        DevicesManager.getInstance().setIntSetting(uid, SettingInfo.alarm_abs_sensitivity, progress).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
            @Override
            public void onNext(@NonNull JSONObject jsonObject) {
                dismissLoading();
                updateSoundSensitivity(progress);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    /**
     * True opens the region editor with the current corners and ROI support, for result 2012.
     * False zeroes the corners and writes a closed region of open 0, resolution 5 and all corners
     * 0. Both callbacks re-run handleAlarmRegion, so the switch and rows follow the stored
     * setting.
     */
    private void setAlarmRegion(boolean motionDetect) {
        if (motionDetect) {
            AntsLog.d(TAG, "setAlarmRegion, open, res:" + (5) + "(" + nTopLeftX + "," + nTopLeftY + "," + nBottomRightX + "," + nBottomRightY + ")");
            Intent intent = new Intent(this, CameraAlarmRegionActivity.class);
            intent.putExtra("uid", mDevice.UID);
            intent.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
            intent.putExtra("alarm_region_crop_top_left_y", nTopLeftY);
            intent.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
            intent.putExtra("alarm_region_crop_bottom_right_y", nBottomRightY);
            intent.putExtra("isRoiSupport", isRoiSupport);
            startActivityForResult(intent, 2012);

        } else {
            showLoading();
            nTopLeftX = 0;
            nTopLeftY = 0;
            nBottomRightX = 0;
            nBottomRightY = 0;
            JSONObject data = new JSONObject();
            try {
                data.accumulate("open", 0);
                data.accumulate("resolution", 5);
                data.accumulate("x1", 0);
                data.accumulate("y1", 0);
                data.accumulate("x2", 0);
                data.accumulate("y2", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AntsLog.d(TAG, "setAlarmRegion, close, res:" + (5) + "(" + 0 + "," + 0 + "," + 0 + "," + 0 + ")");
            DevicesManager.getInstance().setStringSetting(uid, SettingInfo.alarm_region_motion, data.toString()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                @Override
                public void onNext(@NonNull JSONObject jsonObject) {
                    dismissLoading();
                    handleAlarmRegion();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    dismissLoading();
                    handleAlarmRegion();
                }
            });
        }
    }

    /**
     * Posted through runOnUiThread, which runs at once when called on the UI thread, so visibility
     * checks made right after see the new state.
     */
    public void judgeIsVisible(final View v, final boolean isVisible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * A Toast with a custom TextView, placed at the top with a y offset of 540 pixels and shown
     * for the long duration.
     */
    private void showNoSelectUsesTip() {
        TextView tipTextView = new TextView(CameraAlarmNotifyActivity2.this);
        tipTextView.setText(R.string.no_select_uses_tip);
        tipTextView.setTextColor(getResources().getColor(R.color.tip_text));
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int leftPadding = getResources().getDimensionPixelSize(R.dimen.tip_padding_horizontal);
        int rightPadding = getResources().getDimensionPixelSize(R.dimen.tip_padding_horizontal);
        int heightPadding = getResources().getDimensionPixelSize(R.dimen.tip_padding_vertical);
        tipTextView.setPadding(leftPadding, heightPadding, rightPadding, heightPadding);
        tipTextView.setBackgroundResource(R.drawable.bg_toast_tip);
        Toast toast = new Toast(CameraAlarmNotifyActivity2.this);
        toast.setView(tipTextView);
        toast.setGravity(Gravity.TOP, 0, 540);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * A reply code of 20000 counts as success. The saved name is then passed to
     * requestCameraUsesData(String), which selects it and runs doChange. A different code, or a
     * reply through handleResponse, only dismisses loading.
     */
    private void saveCustomTag(String customName) {
        new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret()).saveIotTag(customName, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.e("===", "==saveCustomTag=onYiFailure " + statusCode);
                AntsLog.e("===", "==saveCustomTag=onYiFailure " + content);
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e("===", "==saveCustomTag=" + response);
                AntsLog.e("===", "==saveCustomTag=" + statusCode);
                if (response != null && response.optInt("code") == 20000) {
                    requestCameraUsesData(customName);
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Builds key/value pairs from the selected tag, with push_interval first, and adds only rows
     * that are visible. Example: all rows visible, moveFlag 1, humanFlag 0 and pushSensitivity 2
     * give push_interval, ei_push_video "1", alarm_people "0", alarm_sensitivity "2",
     * alarm_abs_sensitivity and ei_push_audio. With no tag, empty lists are still passed to
     * setAlertInfo.
     */
    private void doChange(boolean closeLayout) {
        List<SettingInfo> keyLst = new ArrayList<>();
        List<String> valueLst = new ArrayList<>();
        if (mCurrentSelectTag != null) {
            keyLst.add(SettingInfo.push_interval);
            valueLst.add(mCurrentSelectTag.pushInterval + "");
        }
        if (llMovingDetect.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            // Setting the motion option makes changeState update the motion sub-items on success,
            // or flip the switch on failure.
            settingOption = SETTING_OPTION_MOVING_DETECT;
            keyLst.add(SettingInfo.ei_push_video);
            valueLst.add(mCurrentSelectTag.moveFlag == 1 ? "1" : "0");
        }

        if (llAlarmPerson.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            keyLst.add(SettingInfo.alarm_people);
            valueLst.add(mCurrentSelectTag.humanFlag == 1 ? "1" : "0");
        }
        if (llAlarmSensitivity.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            alarmSensitivity = mCurrentSelectTag.pushSensitivity;
            keyLst.add(SettingInfo.alarm_sensitivity);
            valueLst.add(String.valueOf(alarmSensitivity));
        }

        if (llSoundSensitivity.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            keyLst.add(SettingInfo.alarm_abs_sensitivity);
            valueLst.add(String.valueOf(mCurrentSelectTag.audioDecibel));
        }

        if (llAbnormalSound.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            keyLst.add(SettingInfo.ei_push_audio);
            valueLst.add(String.valueOf(mCurrentSelectTag.audioFlag));
        }

        setAlertInfo(keyLst, valueLst);
        // Binding starts right after the settings write, without waiting for its result.
        bindDeviceTag();
    }

    /**
     * Binds the selected tag's name and id to this uid, with an empty fourth argument. On a JSON
     * reply it clicks the edit-name view on the UI thread, which toggles the tag panel through
     * onClick. Nothing happens without a selected tag.
     */
    public void bindDeviceTag() {
        if (mCurrentSelectTag != null) {
            new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret()).bindIotTag(mCurrentSelectTag.tagName, uid, mCurrentSelectTag.id, "", new JsonResponseHandler() {
                @Override
                public void handleResponse(int statusCode, String content) {
                    AntsLog.e(TAG, "=error==" + content);
                }

                @Override
                public void handleJsonResponse(int statusCode, JSONObject response) {
                    AntsLog.e(TAG, "===" + response.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mIVEditCameraName.callOnClick();
                        }
                    });
                }
            });
        }
    }


    private void jumpTomain() {
        AntsLog.e("===", "==222=");
        Intent intent = new Intent(this, MainActivity.class);
        // With both flags set, an existing MainActivity is brought forward with the activities
        // above it cleared, and this screen then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void jumpToCloudWelcome() {
        AntsLog.e("===", "==111=");
        Intent intent = new Intent(this, CloudWelcomeNewActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * On HTTP 200 it reads data.id and selects the matching tag from mTags; if several match, the
     * last one wins. When nothing matches and no tag was selected, the first tag is used. The
     * labels and panel selection then follow the chosen tag, and with an empty mTags nothing
     * changes.
     */
    public void getDeviceBindTag() {

        new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret()).getDeviceTags(uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.e(TAG, "=error==" + content);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e(TAG, "getDeviceBindTag===" + response.toString());
                AntsLog.e(TAG, "getDeviceBindTag=== statusCode " + statusCode);
                if (statusCode == 200) {
                    JSONObject tagObject = response.optJSONObject("data");
                    if (tagObject != null) {
                        String tagId = tagObject.optString("id");
                        AntsLog.e(TAG, "getDeviceBindTag===" + tagId);
                        if (!TextUtils.isEmpty(tagId) && mTags != null && !mTags.isEmpty()) {
                            for (CameraUsesTag data : mTags) {
                                if (tagId.equals(data.id)) {
                                    mCurrentSelectTag = data;
                                }
                            }
                        }

                        if (mCurrentSelectTag == null) {
                            if (mTags != null && mTags.size() > 0) {
                                mCurrentSelectTag = mTags.get(0);
                            }
                        }
                        if (mCurrentSelectTag != null) {

                            mCameraSettingName.setText(mCurrentSelectTag.tagName);
                            if (mCurrentSelectTag.userFlag == 0) {
                                mCameraSettingDesc.setText(R.string.tag_desc_preset);
                            } else {
                                mCameraSettingDesc.setText(R.string.tag_desc_custom);
                            }
                            bcuvTag.setCurrentTag(mTags.indexOf(mCurrentSelectTag));
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads all tags. A reply code of 20000 replaces mTags, moves the tag with id "8" to the end
     * and stores "remark". A parse exception is only logged. getDeviceBindTag still runs when
     * requested, even if loading failed, and then works on the old list.
     */
    public void requestCameraUsesData(final boolean isNeedSelectDefault) {
        new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret()).getAllTags(this, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.e(TAG, "=error==" + content);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e(TAG, "===" + response.toString());
                try {
                    if (response.optInt("code") == 20000) {
                        JSONObject dataObject = response.optJSONObject("data");
                        if (dataObject != null) {
                            String gson = dataObject.optString("tags", "");
                            mTags = CameraUsesTag.parseTag(gson);
                            CameraUsesTag customDefine = null;
                            for (CameraUsesTag data : mTags) {
                                if ("8".equals(data.id)) {  //id=8是自定义
                                    customDefine = data;
                                    break;
                                }
                            }
                            if (customDefine != null) {
                                mTags.remove(customDefine);
                                mTags.add(customDefine);
                            }
                            bcuvTag.setTags(mTags);
                            remark = dataObject.optString("remark", "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AntsLog.e(TAG, "requestCameraUsesData error ");
                }
                if (isNeedSelectDefault) {
                    AntsLog.d(TAG, "============getDeviceBindTag=========");
                    getDeviceBindTag();
                }
            }
        });
    }

    /**
     * Reloads tags after a custom save, then selects the tag whose name equals cTag, the last
     * match if several. If none matches, an earlier selection is kept, or the first tag is used.
     * doChange then sends its values, and setAlertInfo dismisses loading. An empty list makes
     * get(0) throw; the catch only dismisses loading.
     */
    public void requestCameraUsesData(final String cTag) {
        new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret()).getIotTags(new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String content) {
                AntsLog.e(TAG, "=error==" + content);
                dismissLoading();
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e(TAG, "===" + response.toString() + statusCode);
                try {
                    if (response.optInt("code") == 20000) {
                        JSONObject dataObject = response.optJSONObject("data");
                        if (dataObject != null) {
                            String gson = dataObject.optString("tags", "");
                            mTags = CameraUsesTag.parseTag(gson);
                            CameraUsesTag customDefine = null;
                            for (CameraUsesTag data : mTags) {
                                if ("8".equals(data.id)) {
                                    customDefine = data;
                                    break;
                                }
                            }
                            if (customDefine != null) {
                                mTags.remove(customDefine);
                                mTags.add(customDefine);
                            }
                            bcuvTag.setTags(mTags);
                            remark = dataObject.optString("remark", "");
                        }
                        for (CameraUsesTag data : mTags) {
                            if (cTag.equals(data.tagName)) {
                                mCurrentSelectTag = data;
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
                    AntsLog.e(TAG, "requestCameraUsesData error ");
                    dismissLoading();
                }
            }
        });
    }

}
