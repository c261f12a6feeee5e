/*
 * Names the device capabilities as a plain enum with no fields, so each constant only marks a
 * capability by identity. Because name() and valueOf() use the identifiers exactly as spelled,
 * including their mixed case, renaming a constant changes the string it matches. Reordering the
 * constants changes their ordinal values.
 */
package com.syvolin.base.bean

/**
 * Constants carry no key of their own, unlike SettingInfo, so any text lookup must match the
 * identifier itself. For example, valueOf("h265Support") returns h265Support, while
 * valueOf("H265Support") throws IllegalArgumentException.
 */
enum class DeviceFeature {
    abnormalSoundDetectionSupport,
    alarmRegionSupport,
    alarmRingSupport,
    alertSupport,
    babycryDetectionSupport,
    cloudPlaybackSpeedAdjust,
    cloudSupport,
    cloudVideoAiIndexSupport,
    controlpannelSupport,
    echoShowSupport,
    gestureDetectionSupport,
    h265Support,
    humanMovingDetectionSupport,
    imageReverseSupport,
    ldcAdjustSupport,
    localPlaybackSpeedAdjust,
    motionCruiseSuppport,
    motionDetectSupport,
    motionTrackSupport,
    mstarAudioAECSupport,
    networkMonitorSupport,
    nightModeAdjustSupport,
    panoramaSupport,
    pirAlertSupport,
    presetSupport,
    roiSupport,
    sceneSupport,
    sdcardSupport,
    switchNewtorkSupport,
    timeSwitchSupport,
    timelapseSupport,
    voiceInteractionSupport,
    wifi5GSupport,
    /**
     * Like every constant here it holds no value, so it can only mark that the item is present,
     * not which supply type applies.
     */
    powerSupplyType,//电源供电方式
    batteryOnly,
    support4GSignal,//是否支持4G 信号
    obteVelSupport,
    cloud16XSupport,//是否支持16X 云存
    faceDetectionSupport, //人脸检测
    Speed2XSupport,  //录像2X
    supportPanoramaCruise,//是否支持 全景巡航功能
    supportPresetCruise,//是否支持 预置巡航功能
    supportAllDayCruise,//是否支持 全时自巡航功能
    supportDefinedCruise,//是否支持自定义巡航
    simcardSupport, //是否支持流量卡
    lightSwitchSupport,
    defaultHdSupport,  //是否支持默认高清
    f720To1080Support,
    f720To1080VideoSupport,  //特殊类型，录像和预览，720默认是1080
    fastVideoSupport,   //支持多个快速录像
    humanTrackSupport,    //支持人形跟随
    recordResolution,   //是否支持录制分辨率切换
    restartSupport,  //重启
    supportNewTimerRecord, //支持新新灯泡定时录像逻辑
    support4GDormancy, //支持流量卡休眠唤醒时间
    supportNewSD,
    lightSwitchFlash,//支持闪光灯开关
    lightSwitchAutoOff,
    highLightSupport,  //高光补偿开关
    lightSwitchNightVision,  //黑光照明开关

    motionAreaSupport,
    playPauseSupport, //是否支持播放暂停
    voicePackageSupport,
    voicePackageSupportV2,
    resolution2KSupport,
    peopleTrackSupport,//人体跟踪
    res2_5kSupport,
    res3kSupport,
    res4kSupport,
    res2kSupport,
    ballSupport, //球笼智能
    noSdCardSupport, //是否支持无sd机型添加
    echoOpt,
    hiddenSdUse,
    audio8k,//语音8K
    phone;//来电提醒
}
