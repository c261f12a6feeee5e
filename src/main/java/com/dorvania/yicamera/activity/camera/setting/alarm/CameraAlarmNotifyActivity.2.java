package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.CloudAIFeaturesInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.Glide;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.http.okhttp.exception.OkHttpException;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.annotation.NotNull;
import app.api.ResultObserver;
import app.config.CountryManager;
import app.log.LogKt;
import app.rx.CommonObserver;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import com.uber.autodispose.AutoDispose;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.List;

@Route(path = "/system/camera_alarm_notify")
public class CameraAlarmNotifyActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {

    public int settingOption;
    public DeviceInfo mDevice;
    public AntsCamera mAntsCamera;


    /**
     * Null until getAlarmInfo succeeds. getCloudAISetting fetches the switch info itself while
     * this field or its pushFlagVideo is null.
     */
    public AlertSwitchInfo alertSwitch;
    private boolean isGotoCloudPage = false;

    private boolean doorbellPirOn;

    /**
     * While this is null, doChange sends nothing to the camera.
     */
    private CameraUsesTag mCurrentSelectTag;

    /* 区域功能 */
    private boolean checkRuleSwitch = false;
    private int alarmSensitivity;
    /**
     * Holds whatever array setArea was given.
     */
    private boolean []area;



    private LabelLayout llMovingDetect;
    private LabelLayout llAlarmPerson;
    private LabelLayout llAlarmSensitivity;
    private LabelLayout llAbnormalSound;
    private LabelLayout llSoundSensitivity;


    /**
     * Pushes the selected tag's settings to the camera, one request per detection row, and only
     * for rows that are currently visible. With no tag selected, only setAlertInfo and
     * bindDeviceTag run. The motion and human replies re-read the current tag when they arrive, so
     * a tag chosen in the meantime decides the switch state.
     */
    private void doChange(boolean needshow) {
        if (mCurrentSelectTag != null) {
            // This runs before the per-row blocks and needs alertSwitch to be loaded whenever a
            // tag is selected, because it is dereferenced directly.
            alertSwitch.pushinterval = mCurrentSelectTag.pushInterval;
        }

        //移动侦测
        if (llMovingDetect.getVisibility() == View.VISIBLE && mCurrentSelectTag != null) {
            settingOption = 2;

            switchAlertSetting(
                    mCurrentSelectTag.moveFlag == 1?true:false
            );


            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(mCurrentSelectTag.moveFlag == 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                    // The switch follows the current tag, not the reply. The tip and region rows
                    // use the same rule as getAlarmInfo: they show only when the cloud tip is
                    // allowed and motion alerts are on.
                    CameraAlarmNotifyActivity.getSwitchVideo(CameraAlarmNotifyActivity.this).setChecked(CameraAlarmNotifyActivity.getCurrentSelectTag(CameraAlarmNotifyActivity.this).moveFlag == 1?true:false);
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
            // The field takes the requested value before the request is sent, so it holds that
            // value even if the camera returns an error.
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
            // The camera uses its own encoding here: audioFlag 1 is sent as 2, and any other value
            // is sent as 1. This is the only request in doChange whose callbacks close the loading
            // dialog.
            mAntsCamera.getCommandHelper().setAbnormalSound(
                    mCurrentSelectTag.audioFlag == 1 ? 2 : 1,
                    new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {

                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                            dismissLoading();
                            AntsLog.e("===", " obj sound switch:  " + obj.v1_extend_abnormal_sound +
                                    " sentivity: " + obj.v1_extend_abnormal_sound_sensitivity);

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

        // These run as soon as the camera requests are sent, before any reply arrives. They see
        // the tag's values, not the values the camera confirmed.
        setAlertInfo();
        bindDeviceTag();
    }

    /**
     * If mDevice is already set it is used directly. Otherwise it is fetched first, and
     * getAntsCameraInfo runs only on success. A failure is only logged, and mDevice stays null.
     */
    private void doGetCameraInfoLogic() {
        if (mDevice != null) {
            setViewVisible(mDevice);
            getAntsCameraInfo();
        } else {
            showLoading();
            DeviceManager.getInstance().getDeviceInfo(mAntsCamera, new DeviceManager.DeviceInfoListener() {
                @Override
                public void onSuccess(DeviceInfo deviceInfo) {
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

    /**
     * Keeps the array reference, not a copy, so later writes by the caller are visible in area.
     */
    public static void setArea(CameraAlarmNotifyActivity activity, boolean[] area) {
        activity.area = area;
    }

    public static void setCheckRuleSwitch(CameraAlarmNotifyActivity activity, boolean checkRuleSwitch) {
        activity.checkRuleSwitch = checkRuleSwitch;
    }

    public static void setDoorbellPirOn(CameraAlarmNotifyActivity activity, boolean doorbellPirOn) {
        activity.doorbellPirOn = doorbellPirOn;
    }

    private void getAlarmInfo() {
        // Uses the numbered loading variant, which both callbacks close with dismissLoading(1).
        // Requires mDevice and a logged-in user. The client is chosen by isH18OrM20Mi.
        showLoading(1);

        StatisticHelper.reportEvent(this,"getAlertSwitchcana2", null);
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).getAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), new ApiCallback<AlertSwitchInfo>() {
            @Override
            public void onSuccess(int statusCode, AlertSwitchInfo info) {
                dismissLoading(1);
                CameraAlarmNotifyActivity.this.alertSwitch = info;

                AntsLog.d("CameraAlarmNotifyActivity", " getAlarmInfo ->AlertSwitchInfo: " + info);
                AntsLog.d("CameraAlarmNotifyActivity", " getAlarmInfo ->alertSwitch.timePeriods: " + alertSwitch.timePeriods);

                // Only the exact string "1" counts as on. "0", any other value, or null leaves the
                // video switch off.
                boolean videoFlag = "1".equals(info.pushFlagVideo);

                AntsLog.d("CameraAlarmNotifyActivity", "videoFlag:" + videoFlag);

                // Stores the server's video push state on the device object.
                mDevice.videoAlertFlag = videoFlag;

                CameraAlarmNotifyActivity.getSwitchVideo(CameraAlarmNotifyActivity.this).setChecked(videoFlag);
                if (CameraAlarmNotifyActivity.canShowCloudTip(CameraAlarmNotifyActivity.this) && videoFlag) {
                    CameraAlarmNotifyActivity.getTvAlarmTip(CameraAlarmNotifyActivity.this).setVisibility(View.VISIBLE);
                    CameraAlarmNotifyActivity.getLlAlarmRegion(CameraAlarmNotifyActivity.this).setVisibility(View.VISIBLE);
                } else {
                    CameraAlarmNotifyActivity.getTvAlarmTip(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);
                    CameraAlarmNotifyActivity.getLlAlarmRegion(CameraAlarmNotifyActivity.this).setVisibility(View.GONE);
                }

                // Doorbell devices keep their own switch state. For every other device it mirrors
                // video push.
                if(!mDevice.isSupportDoorBell()) {
                    CameraAlarmNotifyActivity.setDoorbellSwitch(CameraAlarmNotifyActivity.this, videoFlag);
                }


                // The guide GIF appears only when three things hold: video push is off, the
                // matching preference is not yet set, and the screen was opened from that entry.
                // The motion-area entry is checked first, so it wins if both would match. This
                // method only reads the preference and never writes it.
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
                // The audio switch is only ever turned off here, and only when mFlag and
                // pushFlagAudio are both "0" and the sound switch is off. An "on" value leaves the
                // switch unchanged.
                if ("0".equals(info.mFlag) && "0".equals(info.pushFlagAudio) && !CameraAlarmNotifyActivity.isSoundSwitchOn(CameraAlarmNotifyActivity.this)) {
                    CameraAlarmNotifyActivity.getSwitchAudio(CameraAlarmNotifyActivity.this).setChecked(false);
                }
                boolean soundSwitch = "1".equals(info.pushFlagAudio);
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
     * On error, applyAlarmRegion still runs, with null. The region view is updated on both paths,
     * so applyAlarmRegion has to accept null.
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
     * Does nothing on China servers or for devices without cloud AI support. Both exits return
     * before any loading is shown.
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
                    public void onResult(CloudAIFeaturesInfo cloudAIFeaturesInfo) {
                        if (cloudAIFeaturesInfo != null && cloudAIFeaturesInfo.getAiFeatures() != null) {
                            CameraAlarmNotifyActivity.setSmartAIType(CameraAlarmNotifyActivity.this, cloudAIFeaturesInfo.getMode());
                            // AI 模式未指定或无效时，按告警开关中的视频推送状态决定
                            if (CameraAlarmNotifyActivity.getSmartAIType(CameraAlarmNotifyActivity.this)==-1 || CameraAlarmNotifyActivity.getSmartAIType(CameraAlarmNotifyActivity.this)==0) {
                                // The AI mode is taken from video push: "1" gives 1, and anything
                                // else, including null or a null reply, gives 0. If alertSwitch or
                                // its pushFlagVideo is still null, the switch info is requested
                                // again rather than waiting for getAlarmInfo.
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
                                                            // On this failure, smartAIType keeps the value read
                                                            // from getMode and the features are not applied.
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
                            getHelper().showMessage(getString(R.string.qS));
                        }
                    }
                });
    }


    /**
     * On China servers no cloud list is requested. Every loading indicator is cleared and the
     * cloud-page flag is reset before returning.
     */
    private void getCloudDeviceInfo() {

        if (CountryManager.isChinaServer()) {
            dismissAllLoading();
            isGotoCloudPage = false;
            return;
        }

        showLoading();
        // Results arrive on the main thread, and AutoDispose ties the subscription to the screen's
        // scope provider.
        CloudManager.getDefaultInstance().refreshCloudDeviceList().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(List<CloudDeviceInfo> cloudDeviceInfos) {
                        CameraAlarmNotifyActivity.invokeDealWithPlanUpdated(CameraAlarmNotifyActivity.this);
                        // The flag is cleared before the check, so the fall-cloud binding is shown
                        // at most once per time the flag is set.
                        if (CameraAlarmNotifyActivity.isGotoFallCloudPage(CameraAlarmNotifyActivity.this)) {
                            CameraAlarmNotifyActivity.setGotoFallCloudPage(CameraAlarmNotifyActivity.this, false);
                            if (mDevice.isBindToFallCloud()) {
                                CameraAlarmNotifyActivity.showFallCloudBinding(CameraAlarmNotifyActivity.this, true, false);
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissAllLoading();
                        // Resets the cloud-page flag so it does not stay set after a failed
                        // request.
                        CameraAlarmNotifyActivity.setGotoCloudPage(CameraAlarmNotifyActivity.this, false);
                        LogKt.errorNoTag("getCloudDeviceInfo error: " + e.toString());
                    }
                });
    }


    /**
     * Shows no loading of its own, yet its error path clears every loading indicator. It reads
     * getCloudDeviceList, while getCloudDeviceInfo calls refreshCloudDeviceList.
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



}
