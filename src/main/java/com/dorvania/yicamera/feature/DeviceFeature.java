/*
 * Holds one device's capability flags and identity strings as mutable fields, most of them ints
 * with defaults, plus three AbilityInfo objects that default to null and a fourth with no
 * initializer. DeviceFeatureTypeAdapter fills an instance by matching JSON keys to the declared
 * field names through reflection, so the field names here are also the wire keys. The adapter
 * starts either from a fresh instance or from a clone of a cached one. Every field but identifier
 * has a getter, and most fields have setters, most of them marked for test use. isSensor derives a
 * category from deviceType, and clone gives the shallow copy that the adapter uses as its starting
 * template.
 */
package com.dorvania.yicamera.feature;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.dorvania.yicamera.bean.AbilityInfo;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Keep
public class DeviceFeature implements Cloneable, Serializable {

    /**
     * Values for deviceType; of these, isSensor tests only DEVICETYPE_WIRELESS_CAMERA and
     * DEVICETYPE_SENSOR.
     */
    public static final int DEVICETYPE_CAMERA = 1;
    public static final int DEVICETYPE_HUB = 2;
    public static final int DEVICETYPE_WIRELESS_CAMERA = 3;
    public static final int DEVICETYPE_SENSOR = 4;
    public static final int DEVICETYPE_DOORBELL = 5;

    /**
     * Fields are package-private, and the adapter sets them by reflection without setAccessible;
     * that works only because DeviceFeatureTypeAdapter sits in this same package. Making the
     * fields private, or moving the adapter, would make each set throw IllegalAccessException,
     * which the adapter catches, and the key would not be applied. Each initializer is the value a
     * freshly parsed instance keeps when the JSON lacks that key, so model is "config-base" in
     * that case.
     */
    @Expose
    String model = "config-base";

    @Expose
    String serverModel = "";

    @Expose
    String firmwareBranch = "";

    @Expose
    int baseVersion = 0;//基准版本号

    @Expose
    int version = 0;

    /**
     * Defaults to DEVICETYPE_CAMERA (1), for which isSensor returns false.
     */
    @Expose
    int deviceType = DEVICETYPE_CAMERA;

    @Expose
    int usingYiServer = 1;

    @Expose
    int onlineStatusP2p = 1;

    @Expose
    int alertSupport = 1;

    @Expose
    int sceneSupport = 0;

    @Expose
    int timelapseSupport = 0;

    @Expose
    int cloudSupport = 1;

    @Expose
    int controlpannelSupport = 0;//遥控面板

    @Expose
    int presetSupport = 0;//预设点

    @Expose
    int echoShowSupport = 0;//echo show 支持开关

    @Expose
    int h265Support = 0;//h265视频支持开关

    @Expose
    int humanMovingDetectionSupport = 0;//人形移动

    @Expose
    int abnormalSoundDetectionSupport = 0;//异常声音

    @Expose
    int localPlaybackSpeedAdjust = 0;//localPlayback播放速度调整

    @Expose
    int cloudPlaybackSpeedAdjust = 0;//cloudPlayback播放速度调整

    @Expose
    int mstarAudioAECSupport = 0;

    @Expose
    int voiceInteractionSupport = 0;

    @Expose
    int cloudVideoAiIndexSupport = 1;

    @Expose
    int babycryDetectionSupport = 0;//婴儿哭声

    @Expose
    int sdcardSupport = 1;//sdcard存储开关

    @Expose
    int powerSupplyType = 0;//供电模式

    @Expose
    int audioMode = 2;

    @Expose
    int imageReverseSupport = 1;//图像翻转功能

    @Expose
    int motionDetectSupport = 1;//运动侦测功能

    @Expose
    int ldcAdjustSupport = 0;

    @Expose
    int gestureDetectionSupport = 0;//手势识别

    @Expose
    int nightModeAdjustSupport = 1;//夜视模式调整

    @Expose
    int networkMonitorSupport = 1;//网络监控

    @Expose
    int switchNewtorkSupport = 0;

    @Expose
    int roiSupport = 0;

    @Expose
    int motionTrackSupport = 0;//运动追踪

    @Expose
    int motionCruiseSuppport = 0;

    @Expose
    int panoramaSupport = 0;//全景功能

    @Expose
    int alarmRegionSupport = 0;//报警区域

    @Expose
    int bindApproach = 0;//绑定设置

    @Expose
    int timeSwitchSupport = 0;//定时开关

    @Expose
    int platform = 0;//平台标志位

    @Expose
    int pirAlertSupport = 0;

    @Expose
    int soundBinding = 0;

    @Expose
    int wifi5GSupport = 0;//5g支持

    @Expose
    int alarmRingSupport = 0;

    @Expose
    int faceDetectionSupport = 0;//人脸检测

    @Expose
    int faceRecognitionSupport = 0;//人脸识别

    @Expose
    int obteVelSupport = 0;//婴儿版功能

    /**
     * No getter or setter exists for identifier here; the adapter still sets it from an
     * "identifier" key, and clone copies it along.
     */
    @Expose
    String identifier = "";

    /**
     * Has no initializer, so it stays null until JSON or setFallDetectionSupport supplies a value,
     * and getFallDetectionSupport can return null.
     */
    @Expose
    AbilityInfo fallDetectionSupport;//跌倒检测

    /**
     * statusLEDSupport, lightLEDSupport and humanTrackSupport have no initializer, so they start
     * at 0. None of them has a setter, so apart from the adapter and clone they change only
     * through direct writes from code in this package.
     */
    @Expose
    int statusLEDSupport;//指示灯

    /**
     * Read back through getLightSwitchSupport, whose name differs from the field; the JSON key
     * must still be "lightLEDSupport".
     */
    @Expose
    int lightLEDSupport;//照明灯

    /**
     * The capital S is part of the field name, so the adapter matches only the key
     * "Speed2XSupport". A key spelt "speed2XSupport" raises NoSuchFieldException and is skipped.
     */
    @Expose
    int Speed2XSupport = 0;//图传2倍速

    /**
     * Exposed as getVoiceWarningSupport, but the JSON key the adapter matches stays
     * "iotDoublebipSupport".
     */
    @Expose
    int iotDoublebipSupport = 0;//告警语音

    @Expose
    int humanTrackSupport;//人体跟踪功能

    /**
     * Defaults to 7 when neither the JSON nor a cached feature supplies a value.
     */
    @Expose
    int alertReserveDays = 7;

    /**
     * These three AbilityInfo fields start null, and toString prints an empty string, not "null",
     * for a null one. The adapter swaps in newly built AbilityInfo objects instead of editing
     * existing ones, so a clone's shared references never reach back into the cached feature.
     */
    @Expose
    AbilityInfo vehicleDetectSupport = null;

    @Expose
    AbilityInfo petDetectSupport = null;

    @Expose
    AbilityInfo motionDetectCommandSupport = null;

    public int getAbnormalSoundDetectionSupport() {
        return abnormalSoundDetectionSupport;
    }

    public int getAlarmRegionSupport() {
        return alarmRegionSupport;
    }

    public int getAlarmRingSupport() {
        return alarmRingSupport;
    }

    public int getAlertReserveDays() {
        return alertReserveDays;
    }

    public int getAlertSupport() {
        return alertSupport;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public int getObteVelSupport() {
        return obteVelSupport;
    }

    public int getBabycryDetectionSupport() {
        return babycryDetectionSupport;
    }

    public int getBaseVersion() {
        return baseVersion;
    }

    public int getBindApproach() {
        return bindApproach;
    }

    public int getCloudPlaybackSpeedAdjust() {
        return cloudPlaybackSpeedAdjust;
    }

    public int getCloudSupport() {
        return cloudSupport;
    }

    public int getCloudVideoAiIndexSupport() {
        return cloudVideoAiIndexSupport;
    }

    public int getControlpannelSupport() {
        return controlpannelSupport;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEchoShowSupport() {
        return echoShowSupport;
    }

    public int getFaceDetectionSupport() {
        return faceDetectionSupport;
    }

    public int getFaceRecognitionSupport() {
        return faceRecognitionSupport;
    }

    public AbilityInfo getFallDetectionSupport() {
        return fallDetectionSupport;
    }

    public String getFirmwareBranch() {
        return firmwareBranch;
    }

    public int getGestureDetectionSupport() {
        return gestureDetectionSupport;
    }

    public int getH265Support() {
        return h265Support;
    }

    public int getHumanMovingDetectionSupport() {
        return humanMovingDetectionSupport;
    }

    public int getHumanTrackSupport() {
        return humanTrackSupport;
    }

    public int getImageReverseSupport() {
        return imageReverseSupport;
    }

    public int getLdcAdjustSupport() {
        return ldcAdjustSupport;
    }

    /**
     * Named differently from the field it returns, lightLEDSupport, and has no matching setter.
     */
    public int getLightSwitchSupport() {
        return lightLEDSupport;
    }

    public int getLocalPlaybackSpeedAdjust() {
        return localPlaybackSpeedAdjust;
    }

    public String getModel() {
        return model;
    }

    public int getMotionCruiseSuppport() {
        return motionCruiseSuppport;
    }

    public AbilityInfo getMotionDetectCommandSupport() {
        return motionDetectCommandSupport;
    }

    public int getMotionDetectSupport() {
        return motionDetectSupport;
    }

    public int getMotionTrackSupport() {
        return motionTrackSupport;
    }

    public int getMstarAudioAECSupport() {
        return mstarAudioAECSupport;
    }

    public int getNetworkMonitorSupport() {
        return networkMonitorSupport;
    }

    public int getNightModeAdjustSupport() {
        return nightModeAdjustSupport;
    }

    public int getOnlineStatusP2p() {
        return onlineStatusP2p;
    }

    public int getPanoramaSupport() {
        return panoramaSupport;
    }

    public AbilityInfo getPetDetectSupport() {
        return petDetectSupport;
    }

    public int getPirAlertSupport() {
        return pirAlertSupport;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPowerSupplyType() {
        return powerSupplyType;
    }

    public int getPresetSupport() {
        return presetSupport;
    }

    public int getRoiSupport() {
        return roiSupport;
    }

    public int getSceneSupport() {
        return sceneSupport;
    }

    public int getSdcardSupport() {
        return sdcardSupport;
    }

    public String getServerModel() {
        return serverModel;
    }

    public int getSoundBinding() {
        return soundBinding;
    }

    public int getSpeed2XSupport() {
        return Speed2XSupport;
    }

    public int getStatusLEDSupport() {
        return statusLEDSupport;
    }

    public int getSwitchNewtorkSupport() {
        return switchNewtorkSupport;
    }

    public int getTimeSwitchSupport() {
        return timeSwitchSupport;
    }

    public int getTimelapseSupport() {
        return timelapseSupport;
    }

    public int getUsingYiServer() {
        return usingYiServer;
    }

    public AbilityInfo getVehicleDetectSupport() {
        return vehicleDetectSupport;
    }

    public int getVersion() {
        return version;
    }

    public int getVoiceInteractionSupport() {
        return voiceInteractionSupport;
    }

    /**
     * Returns iotDoublebipSupport under a different name; there is no matching setter.
     */
    public int getVoiceWarningSupport() {
        return iotDoublebipSupport;
    }

    public int getWifi5GSupport() {
        return wifi5GSupport;
    }

    /**
     * True only for codes 3 and 4. For example, deviceType 3 gives true, while 2 (hub), 5
     * (doorbell), the default 1 and an unknown code such as 0 all give false.
     */
    public boolean isSensor() {
        return deviceType == DEVICETYPE_WIRELESS_CAMERA || deviceType == DEVICETYPE_SENSOR;
    }

    @VisibleForTesting
    public void setAbnormalSoundDetectionSupport(int abnormalSoundDetectionSupport) {
        this.abnormalSoundDetectionSupport = abnormalSoundDetectionSupport;
    }

    @VisibleForTesting
    public void setAlarmRegionSupport(int alarmRegionSupport) {
        this.alarmRegionSupport = alarmRegionSupport;
    }

    /**
     * Not marked VisibleForTesting, unlike most setters, so it is open to use outside tests. The
     * same holds for setObteVelSupport and setWifi5GSupport.
     */
    public void setAlarmRingSupport(int alarmRingSupport) {
        this.alarmRingSupport = alarmRingSupport;
    }

    @VisibleForTesting
    public void setAlertReserveDays(int alertReserveDays) {
        this.alertReserveDays = alertReserveDays;
    }

    @VisibleForTesting
    public void setAlertSupport(int alertSupport) {
        this.alertSupport = alertSupport;
    }

    @VisibleForTesting
    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public void setObteVelSupport(int obteVelSupport) {
        this.obteVelSupport = obteVelSupport;
    }

    @VisibleForTesting
    public void setBabycryDetectionSupport(int babycryDetectionSupport) {
        this.babycryDetectionSupport = babycryDetectionSupport;
    }

    @VisibleForTesting
    public void setBaseVersion(int baseVersion) {
        this.baseVersion = baseVersion;
    }

    @VisibleForTesting
    public void setBindApproach(int bindApproach) {
        this.bindApproach = bindApproach;
    }

    @VisibleForTesting
    public void setCloudPlaybackSpeedAdjust(int cloudPlaybackSpeedAdjust) {
        this.cloudPlaybackSpeedAdjust = cloudPlaybackSpeedAdjust;
    }

    @VisibleForTesting
    public void setCloudSupport(int cloudSupport) {
        this.cloudSupport = cloudSupport;
    }

    @VisibleForTesting
    public void setCloudVideoAiIndexSupport(int cloudVideoAiIndexSupport) {
        this.cloudVideoAiIndexSupport = cloudVideoAiIndexSupport;
    }

    @VisibleForTesting
    public void setControlpannelSupport(int controlpannelSupport) {
        this.controlpannelSupport = controlpannelSupport;
    }

    /**
     * isSensor reads deviceType on each call, so a new value here changes its answer right away.
     */
    @VisibleForTesting
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @VisibleForTesting
    public void setEchoShowSupport(int echoShowSupport) {
        this.echoShowSupport = echoShowSupport;
    }

    @VisibleForTesting
    public void setFaceDetectionSupport(int faceDetectionSupport) {
        this.faceDetectionSupport = faceDetectionSupport;
    }

    @VisibleForTesting
    public void setFaceRecognitionSupport(int faceRecognitionSupport) {
        this.faceRecognitionSupport = faceRecognitionSupport;
    }

    /**
     * Accepts null, which returns the field to its unset state and makes getFallDetectionSupport
     * return null.
     */
    @VisibleForTesting
    public void setFallDetectionSupport(AbilityInfo fallDetectionSupport) {
        this.fallDetectionSupport = fallDetectionSupport;
    }

    @VisibleForTesting
    public void setFirmwareBranch(String firmwareBranch) {
        this.firmwareBranch = firmwareBranch;
    }

    @VisibleForTesting
    public void setGestureDetectionSupport(int gestureDetectionSupport) {
        this.gestureDetectionSupport = gestureDetectionSupport;
    }

    @VisibleForTesting
    public void setH265Support(int h265Support) {
        this.h265Support = h265Support;
    }

    @VisibleForTesting
    public void setHumanMovingDetectionSupport(int humanMovingDetectionSupport) {
        this.humanMovingDetectionSupport = humanMovingDetectionSupport;
    }

    @VisibleForTesting
    public void setImageReverseSupport(int imageReverseSupport) {
        this.imageReverseSupport = imageReverseSupport;
    }

    @VisibleForTesting
    public void setLdcAdjustSupport(int ldcAdjustSupport) {
        this.ldcAdjustSupport = ldcAdjustSupport;
    }

    @VisibleForTesting
    public void setLocalPlaybackSpeedAdjust(int localPlaybackSpeedAdjust) {
        this.localPlaybackSpeedAdjust = localPlaybackSpeedAdjust;
    }

    /**
     * A null model, serverModel or firmwareBranch is stored as given, and toString then shows it
     * as 'null'.
     */
    @VisibleForTesting
    public void setModel(String model) {
        this.model = model;
    }

    @VisibleForTesting
    public void setMotionCruiseSuppport(int motionCruiseSuppport) {
        this.motionCruiseSuppport = motionCruiseSuppport;
    }

    @VisibleForTesting
    public void setMotionDetectCommandSupport(AbilityInfo motionDetectCommandSupport) {
        this.motionDetectCommandSupport = motionDetectCommandSupport;
    }

    @VisibleForTesting
    public void setMotionDetectSupport(int motionDetectSupport) {
        this.motionDetectSupport = motionDetectSupport;
    }

    @VisibleForTesting
    public void setMotionTrackSupport(int motionTrackSupport) {
        this.motionTrackSupport = motionTrackSupport;
    }

    @VisibleForTesting
    public void setMstarAudioAECSupport(int mstarAudioAECSupport) {
        this.mstarAudioAECSupport = mstarAudioAECSupport;
    }

    @VisibleForTesting
    public void setNetworkMonitorSupport(int networkMonitorSupport) {
        this.networkMonitorSupport = networkMonitorSupport;
    }

    @VisibleForTesting
    public void setNightModeAdjustSupport(int nightModeAdjustSupport) {
        this.nightModeAdjustSupport = nightModeAdjustSupport;
    }

    @VisibleForTesting
    public void setOnlineStatusP2p(int onlineStatusP2p) {
        this.onlineStatusP2p = onlineStatusP2p;
    }

    @VisibleForTesting
    public void setPanoramaSupport(int panoramaSupport) {
        this.panoramaSupport = panoramaSupport;
    }

    @VisibleForTesting
    public void setPetDetectSupport(AbilityInfo petDetectSupport) {
        this.petDetectSupport = petDetectSupport;
    }

    @VisibleForTesting
    public void setPirAlertSupport(int pirAlertSupport) {
        this.pirAlertSupport = pirAlertSupport;
    }

    @VisibleForTesting
    public void setPlatform(int platform) {
        this.platform = platform;
    }

    @VisibleForTesting
    public void setPowerSupplyType(int powerSupplyType) {
        this.powerSupplyType = powerSupplyType;
    }

    @VisibleForTesting
    public void setPresetSupport(int presetSupport) {
        this.presetSupport = presetSupport;
    }

    @VisibleForTesting
    public void setRoiSupport(int roiSupport) {
        this.roiSupport = roiSupport;
    }

    @VisibleForTesting
    public void setSceneSupport(int sceneSupport) {
        this.sceneSupport = sceneSupport;
    }

    @VisibleForTesting
    public void setSdcardSupport(int sdcardSupport) {
        this.sdcardSupport = sdcardSupport;
    }

    @VisibleForTesting
    public void setServerModel(String serverModel) {
        this.serverModel = serverModel;
    }

    @VisibleForTesting
    public void setSoundBinding(int soundBinding) {
        this.soundBinding = soundBinding;
    }

    /**
     * Assigns without "this." because the capital S keeps the field distinct from the parameter
     * speed2XSupport.
     */
    @VisibleForTesting
    public void setSpeed2XSupport(int speed2XSupport) {
        Speed2XSupport = speed2XSupport;
    }

    @VisibleForTesting
    public void setSwitchNewtorkSupport(int switchNewtorkSupport) {
        this.switchNewtorkSupport = switchNewtorkSupport;
    }

    @VisibleForTesting
    public void setTimeSwitchSupport(int timeSwitchSupport) {
        this.timeSwitchSupport = timeSwitchSupport;
    }

    @VisibleForTesting
    public void setTimelapseSupport(int timelapseSupport) {
        this.timelapseSupport = timelapseSupport;
    }

    @VisibleForTesting
    public void setUsingYiServer(int usingYiServer) {
        this.usingYiServer = usingYiServer;
    }

    @VisibleForTesting
    public void setVehicleDetectSupport(AbilityInfo vehicleDetectSupport) {
        this.vehicleDetectSupport = vehicleDetectSupport;
    }

    @VisibleForTesting
    public void setVersion(int version) {
        this.version = version;
    }

    @VisibleForTesting
    public void setVoiceInteractionSupport(int voiceInteractionSupport) {
        this.voiceInteractionSupport = voiceInteractionSupport;
    }

    public void setWifi5GSupport(int wifi5GSupport) {
        this.wifi5GSupport = wifi5GSupport;
    }

    /**
     * Builds a debug string from most fields. faceRecognitionSupport, identifier,
     * fallDetectionSupport, statusLEDSupport, lightLEDSupport, Speed2XSupport,
     * iotDoublebipSupport, humanTrackSupport and alertReserveDays are not included, so they won't
     * show in this text. A null AbilityInfo prints as an empty value.
     */
    @Override
    public String toString() {
        return "DeviceFeature{" +
                "model='" + model + '\'' +
                ", serverModel='" + serverModel + '\'' +
                ", firmwareBranch='" + firmwareBranch + '\'' +
                ", baseVersion=" + baseVersion +
                ", version=" + version +
                ", deviceType=" + deviceType +
                ", usingYiServer=" + usingYiServer +
                ", onlineStatusP2p=" + onlineStatusP2p +
                ", alertSupport=" + alertSupport +
                ", sceneSupport=" + sceneSupport +
                ", timelapseSupport=" + timelapseSupport +
                ", cloudSupport=" + cloudSupport +
                ", controlpannelSupport=" + controlpannelSupport +
                ", presetSupport=" + presetSupport +
                ", echoShowSupport=" + echoShowSupport +
                ", h265Support=" + h265Support +
                ", humanMovingDetectionSupport=" + humanMovingDetectionSupport +
                ", abnormalSoundDetectionSupport=" + abnormalSoundDetectionSupport +
                ", localPlaybackSpeedAdjust=" + localPlaybackSpeedAdjust +
                ", cloudPlaybackSpeedAdjust=" + cloudPlaybackSpeedAdjust +
                ", mstarAudioAECSupport=" + mstarAudioAECSupport +
                ", voiceInteractionSupport=" + voiceInteractionSupport +
                ", cloudVideoAiIndexSupport=" + cloudVideoAiIndexSupport +
                ", babycryDetectionSupport=" + babycryDetectionSupport +
                ", sdcardSupport=" + sdcardSupport +
                ", powerSupplyType=" + powerSupplyType +
                ", audioMode=" + audioMode +
                ", imageReverseSupport=" + imageReverseSupport +
                ", motionDetectSupport=" + motionDetectSupport +
                ", ldcAdjustSupport=" + ldcAdjustSupport +
                ", gestureDetectionSupport=" + gestureDetectionSupport +
                ", nightModeAdjustSupport=" + nightModeAdjustSupport +
                ", networkMonitorSupport=" + networkMonitorSupport +
                ", switchNewtorkSupport=" + switchNewtorkSupport +
                ", roiSupport=" + roiSupport +
                ", motionTrackSupport=" + motionTrackSupport +
                ", motionCruiseSuppport=" + motionCruiseSuppport +
                ", panoramaSupport=" + panoramaSupport +
                ", alarmRegionSupport=" + alarmRegionSupport +
                ", bindApproach=" + bindApproach +
                ", timeSwitchSupport=" + timeSwitchSupport +
                ", platform=" + platform +
                ", pirAlertSupport=" + pirAlertSupport +
                ", soundBinding=" + soundBinding +
                ", vehicleDetectSupport=" + (vehicleDetectSupport == null ? "" : vehicleDetectSupport.toString()) +
                ", petDetectSupport=" + (petDetectSupport == null ? "" : petDetectSupport.toString()) +
                ", motionDetectCommandSupport=" + (motionDetectCommandSupport == null ? "" : motionDetectCommandSupport.toString()) +
                ", wifi5GSupport=" + wifi5GSupport +
                ", alarmRingSupport=" + alarmRingSupport +
                ", faceDetectionSupport=" + faceDetectionSupport +
                ", obteVelSupport=" + obteVelSupport +
                '}';
    }

    /**
     * Uses Object.clone, which returns a shallow copy. Ints and the immutable Strings end up
     * independent, but the AbilityInfo fields point at the same objects as the original, so
     * changing such an object through the copy changes the original as well.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
