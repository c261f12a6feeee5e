package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bingdevicesuccess.BindCameraUsesView;
import com.dorvania.yicamera.falldetection.contact.FDPhoneVerificationActivity;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import app.config.CountryManager;
import log.AppLog;
import app.annotation.NotNull;
import prefs.PrefKeys;

/**
 * Alarm notification settings screen for one camera, opened through the ARouter path
 * "/system/camera_alarm_notify". It implements OnSwitchChangedListener so every zjSwitch bound
 * below reports its changes to this activity.
 */
@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    public DeviceInfo mDevice;
    private LinearLayout mNotifyTipLayout;
    private TextView mTipTv;
    private TextView alarmSensitivityText, alarmFrequencyText, alarmFrequencyText2, tv_learn_more;
    private TextView mCameraSettingDesc, mCameraSettingName, mIVEditCameraName, tv_confirm;
    private LabelLayout llAlarmSensitivity, llAlarmFrequency, llSoundSensitivity, llMovingDetect, llDoorbellFrequency;
    private LabelLayout llFaceDetect, llFaceRecognization, alertTime, pirDetectArea, detectTimeplan;
    public AntsCamera mAntsCamera;
    private LabelLayout llSmartAIPerson, llSmartAIVehicle, llSmartAIPet, llSmartAIFaceRecognition;
    private LabelLayout llSmartAIFace, llSmartAIOthers,llVoiceWarning;
    private zjSwitch  swSmartAIPerson, swSmartAIVehicle, swSmartAIPet, swSmartAIFaceRecognition, swSmartAIFace,
            swSmartAIOthers, swMovingDetect, swFaceDetect, swFaceDetect2, swVoiceWarning;
    private LinearLayout llBcuvTag, llSmartAISettings, llSmartAIDetections, llFallView, llVisibleBottomBtn, llGaojiAlarm;
    private TextView  tvSmartAIBadge, tvSmartAIOff, tvSmartAIMotion, tvSmartAIDetections, tvVoiceAlarm, tvGaojiAlarm;
    private BindCameraUsesView bcuvTag;
    private RelativeLayout rlDeviceTag;
    private LabelLayout llAlarmPerson, llAlarmPerson2, llAlarmRegion, llAlarmRegionRoiSetting, llRegionBorder, llAlarmRegionSetting;
    private zjSwitch swPerson, swPerson2, swRegion, swRegionRoi, swRegionBorder;
    private LabelLayout llFallDetection, llQuickInstall;
    private LabelLayout llModifyCameraSetup, llBabyCry, llAbnormalSound;
    private zjSwitch swFallDetection, swBabyCry, swAbnormalSound;
    private LabelLayout llAlarmTime;
    private TextView tvAlarmTime;
    public  String uid;
    public  AlertSwitchInfo alertSwitch;
    private LabelLayout llTxHuman,llTxAnimal,llTxCar,llTxMove,llAlarmVoice,llTemperDetection;
    private zjSwitch swTxHumanDetect,swTxAnimalDetect,swTxCarDetect,swTxMoveDetect,swTamperDetection;
    private boolean isSupportAlarmSound;
    private LinearLayout llDoorbellPir,llFallContact;
    private LabelLayout doorbellPir,llFallContactSenior,llFallContactEmergency;
    private TextView tvDoorbellPir,tvFallContact;
    private TextView tvFallContactSeniorDesc,tvFallContactEmergencyDesc,tvFallContactEmergencyBadge,tvFallContactSeniorBadge;
    private zjSwitch swDoorbellPir;
    private boolean[] area;

/**
 * Binds the views and shows or hides rows by device capability and region, then starts the
 * asynchronous reads from the camera. mDevice, alertSwitch, uid and isSupportAlarmSound are read
 * directly here, and mAntsCamera is read for PIR devices, so they must be set before this runs.
 */
private void initView() {
        // The device tag views are bound only in China. Outside it, rlDeviceTag, bcuvTag,
        // tv_confirm, mCameraSettingName and the other fields assigned in this block stay null, so
        // any code using them needs the same check.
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
            BindCameraUsesView.OnCameraTagListener onCameraTagListener = new BindCameraUsesView.OnCameraTagListener() {
                @Override
                public void onTagSelected(@NotNull CameraUsesTag cameraUsesTag) {
                    // Choosing a tag copies its stored flags onto the switches. A flag of 1 means
                    // on; any other value means off.
                    currentSelectTag = cameraUsesTag;
                    LabelLayoutTagName.setText(cameraUsesTag.tagName);
                    if (currentSelectTag.userFlag == 0) {
                        LabelLayoutTagDesc.setText(R.string.nu0);
                    } else
                        LabelLayoutTagDesc.setText(R.string.ou0);
                    if (currentSelectTag != null) {
                                    aSwitch.setChecked(currentSelectTag.moveFlag==1);
                        setH18ARSwitch(currentSelectTag.moveFlag==1);
                                    llGaojiHuman.setChecked(currentSelectTag.humanFlag==1);
                        localPerson2.setChecked(currentSelectTag.audioFlag==1);
                        setAlarmSensitivity(currentSelectTag.pushSensitivity);
                        // Sensitivity 2, 1 and 0 map to the Hz2, uA and vz2 labels. Any other
                        // value leaves the previous text in place.
                        if (getAlarmSensitivity() == 2)
                            alarmSensitivityText.setText(R.string.Hz2);
                        else if (getAlarmSensitivity() == 1)
                            alarmSensitivityText.setText(R.string.uA);
                        else if (getAlarmSensitivity() == 0)
                            alarmSensitivityText.setText(R.string.vz2);

                        TextView  tvCarDevcible = (TextView) llSoundSensitivity.getDescriptionView();
                        // Decibel thresholds, checked from highest to lowest: 90 and above shows
                        // vz2, 70 to 89 shows uA, and below 70 shows Hz2. For example, 80 dB shows
                        // uA.
                        if (currentSelectTag.audioDecibel >= 90) {
                            tvCarDevcible.setText(R.string.vz2);
                        } else if (currentSelectTag.audioDecibel >= 70) {
                            tvCarDevcible.setText( R.string.uA);
                        } else {
                            tvCarDevcible.setText(R.string.Hz2);
                        }
                        // The tag's push interval is written into alertSwitch, not just shown.
                        // Values 0 to 3 pick a label; any other value keeps the old label but is
                        // still stored.
                        alertSwitch.pushinterval =currentSelectTag.pushInterval;
                        if (alertSwitch.pushinterval == 0) {
                            alarmFrequencyText.setText(R.string.vz2);
                        } else if (alertSwitch.pushinterval == 1) {
                            alarmFrequencyText.setText( R.string.uA);
                        } else if (alertSwitch.pushinterval == 2) {
                            alarmFrequencyText.setText(R.string.Hz2);
                        } else if (alertSwitch.pushinterval == 3) {
                            alarmFrequencyText.setText( R.string.Uv0);
                        }
                        // This runs after every tag value above has been applied.
                        refreshAlarmSettings();
                    }
                }

                @Override
                public void onRequestStarted() {
                    // The tag view reports its own network requests, so the loading dialog stays
                    // in step with them.
                    showLoading();
                }

                @Override
                public void onRequestFinished() {
                    dismissLoading();
                }

                @Override
                public void onCustomTagSaved() {
                    // After a custom tag is saved, the tag list is fetched again. This passes
                    // false, whereas the first load at setup passes true.
                    requestCameraUsesData(false);
                }
            };

            bcuvTag.setOnCameraTagListener(onCameraTagListener);
            mCameraSettingDesc = (TextView) findViewById(R.id.h20);
            mCameraSettingName = (TextView) findViewById(R.id.i20);
            Drawable drawable = getResources().getDrawable(R.drawable.k40);
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set by hand. The 48 by 48 size is in raw pixels, not dp.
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
        // This checks the server region, not the country region used for the tag block, so the two
        // can differ.
        if (CountryManager.isChinaServer()) {
            llVoiceWarning.getTitleView().setText(R.string.bW2);
        }
        swVoiceWarning = (zjSwitch) llVoiceWarning.getIndicatorView();
        swVoiceWarning.setOnSwitchChangedListener(this);
        mNotifyTipLayout = (LinearLayout) findView(R.id.La0);
        mTipTv = (TextView) mNotifyTipLayout.findViewById(R.id.IF0);
        mNotifyTipLayout.findViewById(R.id.Ce).setOnClickListener(this);
        // Both frequency rows are hidden together for these devices and shown together otherwise.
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
        // The region border switch defaults to on when nothing is stored. The key is "REGION_"
        // plus uid, so it is kept per camera.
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
        // Glide loads the GIF, and the listener places it on the right side of tvGaojiAlarm.
        GlideUtils.submitGifResource(this, R.drawable.J40, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide carry out its normal failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The drawable is applied on the UI thread because the view is changed here by
                // hand rather than through the target.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvGaojiAlarm.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        // A GifDrawable does not animate until start() is called.
                        if(resource != null && resource instanceof GifDrawable){
                            ((GifDrawable) resource).start();
                        }
                    }
                });
                // Returning true tells Glide this listener has handled the resource.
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
        // At most one of the two voice rows is shown, and alarm voice wins when both are
        // supported. Neither is shown when isSupportAlarmSound is false.
        if (mDevice.isSupportAlarmVoice()&&isSupportAlarmSound) {
            llAlarmVoice.setVisibility(View.VISIBLE);
        } else if (mDevice.isSupportVoiceWarning()&&isSupportAlarmSound) {
            llVoiceWarning.setVisibility(View.VISIBLE);
        }

        llAlarmTime = findView(R.id.RP);
        llAlarmTime.setOnClickListener(this);
        // The flag defaults to "1" when nothing is stored. Its key joins the device UID with a
        // region suffix, so each region has its own value. It is assigned before setAlarmTime and
        // getAlarmInfo are called.
        alertSwitch.mFlag = SecurePreferences.getDefault().getStringWithDefault(mDevice.UID + PrefKeys.applyRegionSuffix("ALARM_FLAG"),"1");
        tvAlarmTime = (TextView) llAlarmTime.getDescriptionView();
        llAlarmTime.setOnClickListener(this);
        setAlarmTime();
        getAlarmInfo();
        // On battery-powered devices the alarm time row appears only if battery alarm time is
        // supported. On other devices it is always shown at this point.
        if (mDevice.poweredByBattery()) {
            if (mDevice.poweredByBattery()) {
                llAlarmTime.setVisibility(View.GONE);
                if (mDevice.isSupportBatteryAlarmTime())
                    llAlarmTime.setVisibility(View.VISIBLE);
            }

        } else {
            llAlarmTime.setVisibility(View.VISIBLE);
        }
        // The section header and divider are hidden only when both the frequency and alarm time
        // rows are gone. This check must come after both visibilities are decided.
        if (llAlarmFrequency.getVisibility() == View.GONE && llAlarmTime.getVisibility() == View.GONE) {
            findViewById(R.id.DK0).setVisibility(View.GONE);
            findViewById(R.id.gt).setVisibility(View.GONE);
        }
        if (CountryManager.isChinaCountry()) {
            requestCameraUsesData(true);
        }


        // Tamper and face recognition reads are nested under the PIR check, so devices without PIR
        // never request them.
        if (mDevice.isSupportPir()) {

            mAntsCamera.getCommandHelper().getDoorBellPirMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp response) {
                            // The PIR counts as on when any of the first four area zones is set.
                            // Fewer than four entries would throw an index error.
                            setArea(response.area);
                            setPirSensitivity(response.pirSensity);
                            setDoorbellPirOn(getArea()[0] || getArea()[1] || getArea()[2] || getArea()[3]);
                            Log.d("getDoorBellPirMode", "-----------------------doorbellPirOn----------------" + isDoorbellPirOn());
                            // This key has no device id, so it always holds the value read most
                            // recently, whichever camera that came from.
                            SecurePreferences.getDefault().putBoolean("DEVICE_PIR_STATUS", isDoorbellPirOn());
                            swDoorbellPir.setChecked(isDoorbellPirOn());
                            // The time plan and detection area rows follow the PIR switch. They
                            // appear only when the device supports them and the PIR is on.
                            int pirVisibility = isDoorbellPirOn() ? View.VISIBLE : View.GONE;
                            if(mDevice != null && mDevice.isSupportDoorBellDetectionPeriod()){
                                detectTimeplan.setVisibility(pirVisibility);
                            }
                            if(mDevice != null && (mDevice.isSupportHuman_detect_only() || mDevice.isSupportHuman_detect()) ){
                                pirDetectArea.setVisibility(pirVisibility);
                                findView(R.id.pT).setVisibility(pirVisibility);
                            }

                            pirDetectArea2.setVisibility(pirVisibility);


                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    }
            );
            if (mDevice.isSupportTamperDetection()) {
                mAntsCamera.getCommandHelper().getDoorBellRemoveAlarmSwitch(new CameraCommandHelper.OnCommandResponse<Boolean>() {
                            @Override
                            public void onResult(Boolean response) {
                                swTamperDetection.setChecked(response);
                            }

                            @Override
                            public void onError(int errorCode) {
                                // A failed read is only logged, and the tamper switch stays
                                // unchanged.
                                AppLog.errorNoTag("getDoorBellRemoveAlarmSwitch p2p error: " + errorCode);
                            }
                        }
                );
            }
           if (mDevice.isSupportFaceDetect()){
               mAntsCamera.getCommandHelper().getDoorBellFaceRecognitionSwitch(new CameraCommandHelper.OnCommandResponse<Boolean>() {
                           @Override
                           public void onResult(Boolean response) {
                               swFaceRecognitionSwitch.setChecked(response);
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
        // The fall detection switch is always bound. Whether its row is shown is decided below for
        // fall-only devices.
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
        // Both contact badges open the same phone verification screen.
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

        // On devices that only support fall detection, the motion rows are hidden and fall
        // detection is shown. Contacts appear only when canViewFDContact allows it.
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
            // With shareType 0 the quick install row is shown. Otherwise the alarm time row is
            // hidden. This happens after the header check above has already run.
            if(mDevice.shareType == 0){
                llQuickInstall.setVisibility(View.VISIBLE);
            }else {
                llAlarmTime.setVisibility(View.GONE);
            }
        }

        // This is called last, after every row has been bound and its visibility set.
        showOrHideSmartSettings();
    }
}
