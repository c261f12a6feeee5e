/*
 * Defines a fixed set of event identifiers; each constant carries the string that getValue
 * returns. Early constants use their own names as strings, but many later ones use different
 * spellings with underscores and Click, Show or PageStay parts, so code must send getValue()
 * rather than name(). Enum.valueOf looks up by constant name, not by this string. Ordinals follow
 * declaration order, so inserting or moving a constant shifts the ordinal of every constant after
 * it.
 */
package com.dorvania.yicamera.bean;

public enum YiEvent {
    /**
     * From here down to GroupCameraView, each string is identical to its constant name, so name()
     * and getValue() give the same text for these constants.
     */
    PageCameraTypeSelect("PageCameraTypeSelect"),
    BindTypeQRCodeScan("BindTypeQRCodeScan"),
    BindTypeManual("BindTypeManual"),
    BindQRCodeScanResult("BindQRCodeScanResult"),
    PageCameraConfig("PageCameraConfig"),
    PageCameraConfig_NoVoicePrompt("PageCameraConfig_NoVoicePrompt"),
    PageCameraConfig_HasVoicePrompt("PageCameraConfig_HasVoicePrompt"),
    PageResetCamera_ResetSuccess("PageResetCamera_ResetSuccess"),
    PageConnectWifi_RequirementsForWiFi("PageConnectWifi_RequirementsForWiFi"),
    PageConnectWifi_Connect("PageConnectWifi_Connect"),
    PageQRCodeGenerate("PageQRCodeGenerate"),
    PageQRCodeGenerate_NoVoicePrompt("PageQRCodeGenerate_NoVoicePrompt"),
    PageQRCodeGenerate_OperationPrompt("PageQRCodeGenerate_OperationPrompt"),
    PageQRCodeGenerate_Next("PageQRCodeGenerate_Next"),
    PageQRCodeTips("PageQRCodeTips"),
    PageQRCodeTips_IKnow("PageQRCodeTips_IKnow"),
    PageGetBindResult("PageGetBindResult"),
    PageBindSuccess("PageBindSuccess"),
    PageGetBindResultFail("PageGetBindResultFail"),
    PageGetBindResult_Reset("PageGetBindResult_Reset"),
    PageGetBindResult_ProblemDiagnosis("PageGetBindResult_ProblemDiagnosis"),
    PageProblemDiagnosis_DeviceTypeError("PageProblemDiagnosis_DeviceTypeError"),
    PageProblemDiagnosis_WifiFailed("PageProblemDiagnosis_WifiFailed"),
    PageProblemDiagnosis_BindTimeout("PageProblemDiagnosis_BindTimeout"),
    PageProblemDiagnosis_NoneAbove("PageProblemDiagnosis_NoneAbove"),
    PageWifiAdvice_ReenterWifiPwd("PageWifiAdvice_ReenterWifiPwd"),
    PageWifiAdvice_Next("PageWifiAdvice_Next"),
    PageMessage("PageMessage"),
    PageConnectWifi("PageConnectWifi"),
    PageMine("PageMine"),
    PageQRCodeGenerate_Resize("PageQRCodeGenerate_Resize"),
    MainAdCardClick("MainAdCardClick"),
    DeviceCountNone("DeviceCountNone"),
    CloudBuyCouponInfo("CloudBuyCouponInfo"),
    PageCloudIntroductionH5("PageCloudIntroductionH5"),
    PageCloudIntroductionH5_BuyCloud("PageCloudIntroductionH5_BuyCloud"),
    GroupCameraView("GroupCameraView"),

    /**
     * Starting here, many strings differ from their constant names; for example, AIScoreClick maps
     * to "AIScore_Click". Looking up a received string by constant name therefore fails.
     */
    AIScoreClick("AIScore_Click"),
    ShareScoreClick("ShareScore_Click"),
    /**
     * The string uses a lowercase "info" while the constant says Info. String.equals is
     * case-sensitive, so "ScoreInfo_Click" would not match it.
     */
    ScoreInfoClick("Scoreinfo_Click"),
    DeviceOfflineShow("DeviceOffline_Show"),
    AICloudUnopenedShow("AICloudUnopened_Show"),
    MovDetectUnopenedShow("MovDetectUnopened_Show"),
    MessageUnauthorizedShow("Messageunauthorized_Show"),
    PwdProtectionUnopenedShow("PwdprotectionUnopened_Show"),
    CameraSaferShow("Camerasafer_Show"),
    DeviceOfflineViewClick("DeviceOffline_View_Click"),
    AICloudOpenClick("AICloud_open_Click"),
    /**
     * The string "MovDetect_open_Click" is also used by MovDetectOpenedClick, so a receiver that
     * sees only getValue() cannot tell these two constants apart.
     */
    MovDetectOpenClick("MovDetect_open_Click"),
    MessageOpenClick("Message_open_Click"),
    PwdProtectionOpenClick("Pwdprotection_open_Click"),
    CameraSaferViewClick("Camerasafer_View_Click"),
    noDeviceShow("noDevice_Show"),
    PageStayScoreInfo("PageStay_Scoreinfo"),
    ScoreInfoSmartClick("Scoreinfo_smart_Click"),
    ScoreInfoGuardClick("Scoreinfo_guard_Click"),
    ScoreInfoAttentionClick("Scoreinfo_attention_Click"),
    ScoreInfoServiceClick("Scoreinfo_service_Click"),
    ScoreInfoActionClick("Scoreinfo_action_Click"),
    AIUseListClick("AIuselist_Click"),
    PageStayAIFunction("PageStay_AIfunction"),
    MyAICloudClick("myAICloud_Click"),
    AkeyaAlarmClick("Akeyalarm_Click"),
    AddEmergencyContactClick("addEmergencyContact_Click"),
    ServiceUseListClick("Serviceuselist_Click"),
    /**
     * Unlike its neighbours, this string equals the constant name and has no Click or Show part.
     */
    Timelapsephotography("Timelapsephotography"),
    ProfileMessageClick("Profile_Message_Click"),
    ProfilePhotosClick("Profile_Photos_Click"),
    ProfileGroupShow("Profile_Group_Show"),
    ProfileGroupClick("Profile_Group_Click"),
    ProfileScoreClick("Profile_Score_Click"),
    ProfileNoticeClick("Profile_Notice_Click"),
    ProfileCouponClick("Profile_Coupon_Click"),
    ProfileFirmwareClick("Profile_Firmware_Click"),
    ProfilePrizeClick("Profile_Prize_Click"),
    ProfileForumClick("Profile_Forum_Click"),
    ProfileHelpClick("Profile_Help_Click"),
    ProfileAboutClick("Profile_About_Click"),
    ProfileScanClick("Profile_Scan_Click"),
    ProfileSettingClick("Profile_Setting_Click"),
    YiAICloudClick("YiAICloud_Click"),
    TimesLapseClick("TimesLapse_Click"),
    AICloudsSearchClick("AICloudsearch_Click"),
    AIVoiceCommandClick("AIVoiceCommand_Click"),
    GestureRegClick("GestureReg_Click"),
    MovDetectClick("MovDetect_Click"),
    HumanDetectClick("HumanDetect_Click"),
    AbnormalSoundClick("Abnormalsound_Click"),
    SmartBellClick("Smartbell_Click"),
    TimerSwitchClick("Timerswitch_Click"),
    FlowDetectionClick("Flowdetection_Click"),
    SaveTrafficClick("Savetraffic_Click"),
    TwoWayPhoneClick("Twowayphone_Click"),
    FastForwardClick("Fastforward_Click"),
    SmartTourClick("Smarttour_Click"),
    MovTrackClick("movtrack_Click"),
    /**
     * From here to MovTrackUseClick, constants come in Show and Click pairs for each feature. The
     * middle word of the Show string is not taken from the constant name; for example,
     * MovDetectOpenShow sends "MovDetect_nopened_Show".
     */
    YiAICloudOpenShow("YiAICloud_opened_Show"),
    YiAICloudOpenClick("YiAICloud_open_Click"),
    TimesLapseCanUseShow("TimesLapse_canuse_Show"),
    TimesLapseToUseClick("TimesLapse_touse_Click"),
    AICloudSearchOpenShow("AICloudsearchnopened_Show"),
    AICloudSearchOpenClick("AICloudsearch_open_Click"),
    VoiceCommandCanUseShow("VoiceCommand_canuse_Show"),
    VoiceCommandUseClick("VoiceCommand_use_Click"),
    /**
     * Sends "GestureReg_canuse_Show". The same Cause-to-canuse spelling applies to every other
     * CauseShow constant below.
     */
    GestureRegCauseShow("GestureReg_canuse_Show"),
    GestureRegUseClick("GestureReg_use_Click"),
    MovDetectOpenShow("MovDetect_nopened_Show"),
    /**
     * Although its constant name differs, its string equals MovDetectOpenClick's, and changing one
     * string does not change the other.
     */
    MovDetectOpenedClick("MovDetect_open_Click"),
    HumanDetectCauseShow("HumanDetect_canuse_Show"),
    HumanDetectUseClick("HumanDetect_use_Click"),
    AbnormalSoundCauseShow("Abnormalsound_canuse_Show"),
    AbnormalSoundUseClick("Abnormalsound_use_Click"),
    SmartBellCauseShow("Smartbell_canuse_Show"),
    SmartBellUseClick("Smartbell_use_Click"),
    TimerSwitchCauseShow("Timerswitch_canuse_Show"),
    TimerSwitchUseClick("Timerswitch_use_Click"),
    FlowDetectionOpenShow("Flowdetection_nopened_Show"),
    FlowDetectionOpenClick("Flowdetection_open_Click"),
    SaveTrafficCauseShow("Savetraffic_canuse_Show"),
    SaveTrafficUseClick("Savetraffic_use_Click"),
    PhoneModeShow("PhoneMode_Show"),
    /**
     * Ends in "_Show" just like PhoneModeShow; the two strings differ only by the word "click"
     * inside.
     */
    PhoneModeClickShow("PhoneModeclick_Show"),
    MovTrackUseShow("movtrack_use_Show"),
    MovTrackUseClick("movtrack_use_Click"),
    MessageFullScreenClick("Message_fullscreen_Click"),
    MessageReplayClick("Message_replay_Click"),
    MessageAllVideosClick("Message_allvideos_Click"),
    MessageVoiceClick("Message_voice_Click"),
    MessageDownloadClick("Message_download_Click"),
    MessageShareClick("Message_share_Click"),
    MessageDeleteClick("Message_delete_Click"),

    MessageListClick("MessageList_Click"),
    /**
     * This block spells the prefix "Timeslapse" with a lowercase l, while TimesLapseClick sends
     * "TimesLapse_Click", so a case-sensitive comparison treats the two prefixes as different.
     */
    TimesLapseGuide_Click("Timeslapse_Guide_Click"),
    TimesLapseVideosClick("Timeslapse_Videos_Click"),
    TimesLapseBeginClick("Timeslapse_Begin_Click"),
    TimesLapseCloseClick("Timeslapse_Close_Click"),
    TimesLapseEditClick("Timeslapse_Edit_Click"),
    TimesLapseShareClick("Timeslapse_Share_Click"),

    VoiceCommandClick("VoiceCommand_Click"),
    TimeSwitchClick("TimeSwitch_Click"),

    CloudViewThumbnailClick("CloudView_Thumbnail_Click"),
    ChangeTo1H("ChangeTo1H"),
    ChangeTo6H("ChangeTo6H"),
    cloudChannel_deviceCard("cloudChannel_deviceCard"),
    
    /**
     * Sends "Timeslapse_Sharesuccess", again with a lowercase l and a lowercase s in success.
     */
    TimesLapseShareSuccess("Timeslapse_Sharesuccess"),
    ThumbnailListPvuvstay("ThumbnailList_pvuvstay"),
    ThumbnailListHourchangeClick("ThumbnailList_hourchange_Click"),
    TimesLapseGuideExamClick("Timeslapse_Guideexam_Click"),

    /**
     * The Kami constants keep their own names as strings, so name() and getValue() agree for this
     * group.
     */
    Kami_camera_W10modePIROn("Kami_camera_W10modePIROn"),
    Kami_camera_W10modePIROff("Kami_camera_W10modePIROff"),
    Kami_camera_W10modeSchedule("Kami_camera_W10modeSchedule"),
    Kami_camera_W10modeScheduleSetting("Kami_camera_W10modeScheduleSetting"),
    Kami_hub_settingDeviceName("Kami_hub_settingDeviceName"),

    /**
     * The Yiiot constants map to strings beginning with lowercase "yiiot_", and later parts are
     * partly lowercased as well, so the constant name does not reliably show the exact string.
     */
    Yiiot_Profile_FaceDetection_Click("yiiot_profile_FaceDetection_Click"),
    Yiiot_Camerasetting_Click("yiiot_camerasetting_click"),
    /**
     * The No_Bind and Bind constants send strings ending in Click1 and Click2; in the strings,
     * only that trailing digit tells them apart.
     */
    Yiiot_Homepage_FaceDetection_No_Bind_Click("yiiot_homepage_FaceDetection_Click1"),
    Yiiot_Homepage_FaceDetection_Bind_Click("yiiot_homepage_FaceDetection_Click2"),
    Yiiot_Camerasetting_Alertsetting_Click("yiiot_camerasetting_alertsetting_click"),
    /**
     * Declared before the plain _Click constant, so its ordinal is lower even though its string
     * ends in click2.
     */
    Yiiot_Camerasetting_Alertsetting_Facedetection_Click2("yiiot_camerasetting_alertsetting_facedetection_click2"),
    Yiiot_Camerasetting_Alertsetting_Facedetection_Click("yiiot_camerasetting_alertsetting_facedetection_click"),
    Yiiot_Camerasetting_Alertsetting_Facedetection_Hinttoknow_Click("yiiot_camerasetting_alertsetting_facedetection_hinttoknow_click"),
    Yiiot_Camerasetting_Alertsetting_Facedetection_Cancle1_Click("yiiot_camerasetting_alertsetting_facedetection_cancle1_click"),
    Yiiot_Camerasetting_Alertsetting_Facedetection_Hinttobind_Click("yiiot_camerasetting_alertsetting_facedetection_hinttobind_click"),
    Yiiot_Camerasetting_Alertsetting_Facedetection_Cancle2_Click("yiiot_camerasetting_alertsetting_facedetection_cancle2_click"),


    PopAdCardShow("PopAdCardShow"),

    /**
     * The constant names begin with yilot, but their strings begin with yiiot, matching the Yiiot
     * group's strings rather than these names.
     */
    yilot_BindingcompletePage_Show("yiiot_BindingcompletePage_Show"),
    yilot_BindingcompletePage_Next_Click("yiiot_BindingcompletePage_Next_Click"),

    CameraSetingExposure("CameraSetingExposure"),
    /**
     * The semicolon ends the constant list. Adding new constants just before it, at the end,
     * leaves existing ordinals unchanged.
     */
    CameraSetingDuration("CameraSetingDuration");

    /**
     * Assigned once per constant in the constructor and never reassigned, because no setter
     * exists, although the field is not declared final.
     */
    private String value;

    /**
     * Runs once for each constant during class initialisation; despite its name, the parameter
     * receives every constant's string.
     */
    private YiEvent(String pageCameraTypeSelect) {
        this.value = pageCameraTypeSelect;
    }

    /**
     * Returns the string given at declaration, not the constant name, which can differ in spelling
     * and case as noted above.
     */
    public String getValue() {
        return value;
    }
}
