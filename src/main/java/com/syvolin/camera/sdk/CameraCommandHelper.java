// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// the commands the app sends to a camera. No camera can be reached through this stand-in, so
// every command answers its callback's error with AntsCamera.ERROR_CONNECT_FAILED, on the main
// thread, as a device that did not answer would; no device answer is made up.
package com.syvolin.camera.sdk;

import app.audio.echo.AecAudioEngine;
import android.os.Handler;
import android.os.Looper;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AlertEvent;
import com.tutk.IOTC.EventInfo;

import java.util.List;

public class CameraCommandHelper {
    public static final int SDK_MSG_setFallMode = 0x1001;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public interface OnCommandResponse<T> {
        void onResult(T result);

        void onError(int errorCode);
    }

    public interface OnGetAlertsCommandResponse {
        void onEvents(List<AlertEvent> events, int totalCount);

        void onError(int errorCode);
    }

    public interface OnGetEventsCommandResponse {
        void onEvents(List<EventInfo> events, int totalCount);

        void onError(int errorCode);
    }

    public CameraCommandHelper(AntsCamera camera) {
    }

    private static void fail(final OnCommandResponse<?> response) {
        if (response != null) {
            sMainHandler.post(() -> response.onError(AntsCamera.ERROR_CONNECT_FAILED));
        }
    }

    private static void fail(final OnGetAlertsCommandResponse response) {
        if (response != null) {
            sMainHandler.post(() -> response.onError(AntsCamera.ERROR_CONNECT_FAILED));
        }
    }

    private static void fail(final OnGetEventsCommandResponse response) {
        if (response != null) {
            sMainHandler.post(() -> response.onError(AntsCamera.ERROR_CONNECT_FAILED));
        }
    }

    public void getAlertDays(OnGetAlertsCommandResponse response) {
        fail(response);
    }

    public void getAlertEvents(int startTime, int endTime, OnGetAlertsCommandResponse response) {
        fail(response);
    }

    public void getEvents(long startTime, long endTime, OnGetEventsCommandResponse response) {
        fail(response);
    }

    public void addUserPtzPreset(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp> response) {
        fail(response);
    }

    public void adjustSoundSensitivity(int sensitivity, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void callUserPtzPreset(int preset) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void changeTrackState(int state, OnCommandResponse<byte[]> response) {
        fail(response);
    }

    public void delUserPtzPreset(int preset, boolean all, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp> response) {
        fail(response);
    }

    public void doGetCameraVersion(OnCommandResponse<String> response) {
        fail(response);
    }

    public void doOpenOrCloseAlarm(boolean open, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void doOpenOrCloseLight(boolean open, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void doOpenOrCloseVideo(boolean open, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void doSendUpgradeCommand(String url, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void enableIpcBabyCry(boolean enable, OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void feed(int portion, OnCommandResponse<Object> response) {
        fail(response);
    }

    public void formatTfCard(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void getAlarmVoiceAccessStatus(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetAlarmVoiceAccessStatusResp> response) {
        fail(response);
    }

    public void getAlertLightStatus(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getAlertLightingPlan(OnCommandResponse<AVIOCTRLDEFs.RecordPlan> response) {
        fail(response);
    }

    public void getAlertLightingPlanDuration(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getAlertLightingPlanNew(OnCommandResponse<AVIOCTRLDEFs.LightPlan> response) {
        fail(response);
    }

    public void getAlertMessageTimerVideo(OnCommandResponse<AVIOCTRLDEFs.RecordPlan> response) {
        fail(response);
    }

    public void getAlertMessageTimerVideoNew(OnCommandResponse<AVIOCTRLDEFs.RecordPlan> response) {
        fail(response);
    }

    public void getApMode(OnCommandResponse<AVIOCTRLDEFs.ApInfo> response) {
        fail(response);
    }

    public void getBabyDeviceInfo(OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp> response) {
        fail(response);
    }

    public void getBabyDeviceMusicStatus(OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyMusicResp> response) {
        fail(response);
    }

    public void getBabyRailDetect(OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg> response) {
        fail(response);
    }

    public void getCallStatus(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getDeviceInfo(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void getDoorBellFaceRecognitionSwitch(OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void getDoorBellPirMode(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp> response) {
        fail(response);
    }

    public void getDoorBellRemoveAlarmSwitch(OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void getFallMode(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getFeedPlan(OnCommandResponse<String> response) {
        fail(response);
    }

    public void getIpcBabyCryCfg(OnCommandResponse<AVIOCTRLDEFs.IpcBabyCryConfig> response) {
        fail(response);
    }

    public void getLanguageAccessStatus(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetDeviceLanguageStatusResp> response) {
        fail(response);
    }

    public void getLightBrightness(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getLightTimeLength(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getLightTimeStatus(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getLightTwinkle(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getMotionDetect(OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg> response) {
        fail(response);
    }

    public void getNetworkCheck(OnCommandResponse<String> response) {
        fail(response);
    }

    public void getNightLight(OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo> response) {
        fail(response);
    }

    public void getOnlineStatus(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlOnlineStatusResp> response) {
        fail(response);
    }

    public void getPirAlarmSensitivity(int type, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getPirHumanBodyInductionSwitch(int type, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getPirVideoLength(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getPositionCalibration(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getPreVersion(OnCommandResponse<String> response) {
        fail(response);
    }

    public void getPtzResetLength(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getRealtimeState(OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp> response) {
        fail(response);
    }

    public void getRecordQualityStatus(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getReverse2(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getReverse3(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getScreenOffTime(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getSdSmartPower(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getSpeakerVolume(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void getUpgradeProgress(OnCommandResponse<? super Integer> response) {
        fail(response);
    }

    public void getVideoBackup(OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlVideoBackupGetResp> response) {
        fail(response);
    }

    public void getVideoPlayMode(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlGetPlayModeResp> response) {
        fail(response);
    }

    public void getWatchCount(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void moveToPoint(int x, int y) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void playDeviceAlarmVoice(String url, String md5, AlarmType alarmType) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void playVoiceMemo(String url, String md5, int number, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void pollingPanoramaCapture(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp> response) {
        fail(response);
    }

    public void rebootDevice() {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void rebootDevice(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void resetDevice(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void sendDogJoystickCtl(byte[] payload) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void sendDogLocCmd(byte[] payload) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void sendDogMappingCmd(byte[] payload) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void sendDogMotionCtl(byte[] payload) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void sendDogNavCmd(byte[] payload) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void sendDogNavPathCmd(byte[] payload) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void sendDogTurnBackCmd(byte[] payload) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void sendPanDirection(int direction, int speed) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void setAbnormalSound(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setAlarmMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setAlarmRing(int ring, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setAlarmSensitivity(int sensitivity, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setAlertLightStatus(int status, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setAlertLightingPlan(AVIOCTRLDEFs.RecordPlan plan, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setAlertLightingPlanDuration(int duration, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setAlertLightingPlanNew(AVIOCTRLDEFs.LightPlan plan, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setAlertMessageTimerVideo(AVIOCTRLDEFs.RecordPlan plan, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setAlertMessageTimerVideoNew(AVIOCTRLDEFs.RecordPlan plan, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setApMode(AVIOCTRLDEFs.ApInfo apInfo, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setApnInfo(String apn, String userName, String password, int authType, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setAudioMode(int mode) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void setBabyCryingMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setBabyDeviceMusicStatus(AVIOCTRLDEFs.SMsAVIoctrlBabyMusic music, OnCommandResponse<String> response) {
        fail(response);
    }

    public void setBabyLightBrightness(byte brightness, OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp> response) {
        fail(response);
    }

    public void setBabyLightState(byte state, OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp> response) {
        fail(response);
    }

    public void setBabyPlayerVolume(byte volume, OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlBabyDeviceInfoResp> response) {
        fail(response);
    }

    public void setBabyRailDetect(int enable, int sensitivity, int x, int y, int width, int height, OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg> response) {
        fail(response);
    }

    public void setBatteryPowerAlarmTime(AVIOCTRLDEFs.RecordPlan plan, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setBeepMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setCallStatus(int status, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setDayNight(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setDeviceAlarmVoice(String url, String md5, AlarmType alarmType, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setDeviceLanguage(String url, String md5, LanguageType languageType, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setDoorBellFaceRecognitionSwitch(boolean on, OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void setDoorBellPirMode(boolean[] area, byte sensitivity, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp> response) {
        fail(response);
    }

    public void setDoorBellRemoveAlarmSwitch(boolean on, OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void setDoorbellVoiceResp(AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPlayVoiceResp voice, OnCommandResponse<String> response) {
        fail(response);
    }

    public void setDoubleBipPlayback(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setEncodeType(int type, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setFaceDetectMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setFallMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    /**
     * The answer comes as a message on the response's Handler: what SDK_MSG_setFallMode, arg1 the
     * result code, obj the error text.
     */
    public void setFallMode(int mode, ICameraResponse response) {
        if (response != null) {
            Handler handler = response.getHandler();
            handler.sendMessage(handler.obtainMessage(SDK_MSG_setFallMode, AntsCamera.ERROR_CONNECT_FAILED, 0,
                    String.valueOf(AntsCamera.ERROR_CONNECT_FAILED)));
        }
    }

    public void setFeedPlan(String plan, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setHighResolution(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setIpcBabyCryCfg(AVIOCTRLDEFs.IpcBabyCryConfig cfg, OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void setLdcMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setLightAutoOff(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setLightBrightness(int brightness, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setLightTimeLength(int length, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setLightTwinkle(int value, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setMicVolume(int volume, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setMonitorAlarmRing(boolean on, OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void setMotionDetect(int enable, int sensitivity, int x, int y, int width, int height, OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg> response) {
        fail(response);
    }

    public void setMotionDetection(boolean on, OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void setMotionRecord(boolean on, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setMotionRecordType(int type, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setMotionRectRoiMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setMotionTrackState(boolean on, OnCommandResponse<byte[]> response) {
        fail(response);
    }

    public void setNightLight(AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo info, OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void setPTZCruisePeriod(int start, int end, OnCommandResponse<byte[]> response) {
        fail(response);
    }

    public void setPeopleTrackState(boolean on, OnCommandResponse<byte[]> response) {
        fail(response);
    }

    public void setPirAlarmSensitivity(int sensitivity, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setPirHumanBodyInductionSwitch(int on, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setPirVideoLength(int length, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setPositionCalibration(int value, OnCommandResponse<byte[]> response) {
        fail(response);
    }

    public void setPowerSavingMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setPtzCruiseState(boolean on, OnCommandResponse<byte[]> response) {
        fail(response);
    }

    public void setPtzPresetModeAndTime(int mode, int time, OnCommandResponse<byte[]> response) {
        fail(response);
    }

    public void setPtzResetLength(int length, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setROIRect(int enable, int index, int x, int y, int width, int height) {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void setRecordQualityStatus(int status, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setResolution(int resolution, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setResolutionHigh(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setReverse(boolean reverse, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setReverse2(int value, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setReverse3(int value, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setSceneMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setSceneModeCustomTimeperiod(List<AVIOCTRLDEFs.SceneTimePlan> plans, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setSceneModeMonitoringState(int state, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setScreenOffTime(int time, OnCommandResponse<byte[]> response) {
        fail(response);
    }

    public void setSdSmartPower(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setSilentUpgrade(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setSmartIaMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setSmartVoiceControl(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setSpeakerVolume(int volume, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setSwitchLight(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setSyncHotApModeDeviceTime(int time, int timezone, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setTimelapsedState(int state, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setUmountSDcard(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setUploadLog(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setVersionRecover(OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlVersionRecoverResp> response) {
        fail(response);
    }

    public void setVideoAudioState(int videoState, int audioState, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void setVideoPlayMode(int mode, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlSetPlayModeResp> response) {
        fail(response);
    }

    public void setViewportTrace(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> response) {
        fail(response);
    }

    public void setWifiInfo(String info, OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void startPanoramaCapture(OnCommandResponse<Integer> response) {
        fail(response);
    }

    public void stopPtzCtrl() {
        // Nothing reaches the camera without a link, and no answer is awaited.
    }

    public void switchDeviceLanguage(LanguageType languageType, OnCommandResponse<LanguageType> response) {
        fail(response);
    }

    public void switchWifi(int value, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlCloudStorageResp> response) {
        fail(response);
    }

    public void syncDoorBellFaceTag(OnCommandResponse<Boolean> response) {
        fail(response);
    }

    public void triggerDeviceSyncFDInfoFromServer(int type, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncFDInfoResp> response) {
        fail(response);
    }

    public void triggerDeviceSyncInfoFromServer(int type, OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp> response) {
        fail(response);
    }

    public void unLockDoorbell(OnCommandResponse<Integer> response) {
        fail(response);
    }

    /** Asks the camera to check its echo cancelling against the app's; no camera answers here. */
    public void doVerityMstarAec(AecAudioEngine audioProcess, OnCommandResponse<Integer> response) {
        fail(response);
    }
}
