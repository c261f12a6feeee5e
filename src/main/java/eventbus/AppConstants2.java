/*
 * Gathers several hundred public static constants in one final class with no methods: mostly
 * string keys, flags and tags, plus small ints, two longs, and a few path and web-address strings.
 * Every field except comingFromGroupCPaymentFlow is static final and set from a literal. Each of
 * those is therefore a compile-time constant that javac copies into the class files of the code
 * that reads it, so an edit here reaches those readers only after they are recompiled too. Values
 * are compared case-sensitively, character by character. Several different names hold identical
 * values, and many values begin with another value's full text, so go by the value, not the field
 * name.
 */
package eventbus;

/**
 * 存放一些应用中用到的常量字符串
 */
public final class AppConstants2 {

    /**
     * Like every int field here, this is a constant expression, so it can label a switch case. No
     * other field holds 13, so it never collides with the zero, one and two ints below.
     */
    public static final int defaultCapacity = 13;

    /**
     * Holds the same 2 as twoValueN, numberTwo, sourceTwo, stateTwo, modeTwo, statusTwo, optionTwo
     * and levelTwo. Any of them can stand in for the others in arithmetic, but no two of them can
     * label cases of one switch, because that is a duplicate case label.
     */
    public static final int twoValue = 2;

    /**
     * Equal to sourceOne, stateOne, modeOne, statusOne, flagOne, optionOne, levelOne, numberOne
     * and oneValueN. Comparing values from two of these families with == therefore gives true even
     * if they belong to unrelated settings.
     */
    public static final int oneValueInt = 1;

    /**
     * The stored text ends in a segment that the field name renders differently, so code matching
     * on the value must use the literal exactly. The related ending in prefKeyFreeTrailBtnSmartApp
     * is split by an underscore, and this one is not.
     */
    public static final String prefKeyLiveResolutionSmartApp = "PREF_KEY_LIVE_RESOLUTION_YISMART";

    /**
     * Starts and ends with a slash, so appending a bare file name yields a full path without
     * adding a separator. Prepending a directory that itself ends in a slash would give a doubled
     * slash.
     */
    public static final String appLogPath = "/belvavia/yicamera/log/";

    /**
     * Holds the same text as oneString and oneString2. String literals with equal content are
     * interned by the JVM, so all three fields refer to one String object and == between them is
     * true. In a switch on a String, two of them cannot both be case labels.
     */
    public static final String oneValue = "1";

    /**
     * Same text as zeroString2. Both are interned and therefore the same object, and the int
     * zeroValue is a separate type: "0".equals(0) is false, because equals compares against a
     * boxed Integer.
     */
    public static final String zeroString = "0";

    /**
     * Shares the value 0 with zeroValueN, sourceZero, stateZero, modeZero, statusZero, flagZero,
     * optionZero and levelZero. Putting two of these as case labels in one switch is a compile
     * error, and a stored 0 cannot tell which family wrote it.
     */
    public static final int zeroValue = 0;

    public static final String oneString = "1";

    public static final String zeroString2 = "0";

    /**
     * The text of prefKeyShowWebPaymentBanner is a leading part of this value. A startsWith test
     * with that shorter key matches both, while equals keeps them apart.
     */
    public static final String prefKeyShowWebPaymentBannerFlag = "PREF_KEY_SHOW_WEB_PAYMENT_BANNER_FLAG";

    /**
     * This lowercase pref_key_ run differs from the uppercase PREF_KEY_ values used elsewhere.
     * Comparison is case-sensitive, so pref_key_x and PREF_KEY_X never match, even when the words
     * are the same.
     */
    public static final String prefKeyEnableTextureView = "pref_key_enable_texture_view";

    public static final String prefKeyEnableDetachedSurfaceTexture = "pref_key_enable_detached_surface_texture";

    public static final String prefKeyUsingMediaDataSource = "pref_key_using_mediadatasource";

    public static final String prefKeyUsingOpenslEs = "pref_key_using_opensl_es";

    public static final String prefKeyPixelFormat = "pref_key_pixel_format";

    public static final String prefKeyEnableNoView = "pref_key_enable_no_view";

    public static final String prefKeyMediaCodecHandleResolutionChange = "pref_key_media_codec_handle_resolution_change";

    /**
     * Uppercase and prefixed, unlike enableBuglyKey, whose value is lowercase with no prefix. The
     * two strings never compare equal, so each names its own entry.
     */
    public static final String prefKeyEnableBugly = "PREF_KEY_ENABLE_BUGLY";

    public static final String prefKeyEnableBackgroundPlay = "pref_key_enable_background_play";

    /**
     * This value is the start of prefKeyUsingMediaCodecAutoRotate's value. A prefix test with it
     * therefore also hits the auto-rotate key, and only equals separates them.
     */
    public static final String prefKeyUsingMediaCodec = "pref_key_using_media_codec";

    public static final String prefKeyUsingMediaCodecAutoRotate = "pref_key_using_media_codec_auto_rotate";

    /**
     * Distinct from useHomeIjkKey: that value is lowercase and shorter, so neither equals nor a
     * case-sensitive contains links the two.
     */
    public static final String prefKeyUseHomeIjkLibrary = "PREF_KEY_USE_YIHOME_IJK_LIBRARY";

    public static final String prefKeyEnableSurfaceView = "pref_key_enable_surface_view";

    /**
     * The ADS_ values (ADS_PIC, ADS_JSON, ADS_LAST_SHOW_PIC and the ADS_ALERT_ ones) share only
     * the leading ADS_. None of them is a prefix of another except through that shared start.
     */
    public static final String adsPicKey = "ADS_PIC";

    public static final String adsAlertPicKey = "ADS_ALERT_PIC_KEY";

    /**
     * Ends in _KEY, whereas adsAlertJsonStringKey ends in _STRING. After the common
     * ADS_ALERT_JSON_ the two differ, so they never collide.
     */
    public static final String adsAlertJsonKey = "ADS_ALERT_JSON_KEY";

    public static final String adsAlertNeedDownloadKey = "ADS_ALERT_NEED_DOWNLOAD";

    public static final String adAnimationJsonKey = "AD_ANIMATION_JSON";

    public static final String adsJsonKey = "ADS_JSON";

    public static final String genCidKey = "GEN_CID";

    /**
     * From here through fromAlertPlayKey the values are camelCase or lowercase words, not the
     * uppercase underscore style. The exact letter case is part of each key.
     */
    public static final String isUploadDeviceLogKey = "isUploadDeviceLog";

    /**
     * "fromBindCamera" is the leading part of fromBindCameraSgKey's value, so
     * startsWith("fromBindCamera") is true for both strings.
     */
    public static final String fromBindCameraKey = "fromBindCamera";

    public static final String fromBindCameraSgKey = "fromBindCameraSG";

    public static final String fromMultiPlayerKey = "fromMultiPlayer";

    public static final String cloudIntroPathKey = "CLOUD_INTRO_PATH";

    /**
     * Contains the whole of didKey's value "did" as its tail. A contains or endsWith test for
     * "did" therefore also matches "show_did".
     */
    public static final String showDidKey = "show_did";

    public static final String fromPersonSettingsKey = "fromPersonSettings";

    public static final String fromVehicleSettingsKey = "fromVehicleSettings";

    public static final String fromAnimalSettingsKey = "fromAnimalSettings";

    public static final String fromFaceRecognitionSettingsKey = "fromFaceRecognitionSettings";

    public static final String fromFaceDetectionSettingsKey = "fromFaceDetectionSettings";

    public static final String fromFallDetectionSettingsKey = "fromFallDetectionSettings";

    public static final String fromAlarmFrequencyKey = "fromAlarmFrequency";

    public static final String fromOfflineDialogKey = "fromOfflineDialog";

    public static final String fromAlertPlayKey = "fromAlertPlay";

    public static final String hideGooglePayKey = "hide_google_pay_key";

    /**
     * Ends in an underscore, so appending an identifier keeps a visible separator: this value
     * followed by "x" becomes ALERT_LIST_BANNER_4_x.
     */
    public static final String alertListBanner4Prefix = "ALERT_LIST_BANNER_4_";

    // 相机是否为反相
    public static final String cameraIsInversionKey = "CAMERA_IS_INVERSION";

    /**
     * "IS_CURRENT_VERSION".contains("CURRENT_VERSION") is true, so only equals tells this key
     * apart from currentVersionKey.
     */
    public static final String isCurrentVersionKey = "IS_CURRENT_VERSION";

    /**
     * Differs from hasValidBvaAlertService only in the middle segment, AI versus BVA. Both start
     * with HAS_VALID_ and end with _ALERT_SERVICE.
     */
    public static final String hasValidAiAlertService = "HAS_VALID_AI_ALERT_SERVICE";

    public static final String userHasSmartServiceKey = "USER_HAS_SMART_SERVICE";

    /**
     * "sd_to_smart_alarm" is a prefix of sdToSmartAlarm1Key's value, which only appends a 1. A
     * startsWith test covers both, and equals is needed to pick one.
     */
    public static final String sdToSmartAlarmKey = "sd_to_smart_alarm";

    public static final String sdToSmartAlarm1Key = "sd_to_smart_alarm1";

    /**
     * Lowercase and without the PREF_KEY_SHOW_ head of prefKeyShowDateNoVideoHook. Although the
     * words match, the two strings are unequal.
     */
    public static final String dateNoVideoHookKey = "date_no_video_hook";

    public static final String sdToExceptionHandlingKey = "sd_to_exception_handling";

    public static final String closeOpenRoiKey = "close_open_roi";

    public static final String lastCloudStatusKey = "LAST_CLOUD_STATUS";

    public static final String cloudIsNeedShowPackage = "CLOUD_IS_NEED_SHOW_PACKAGE";

    public static final String cloudIsShowLatestPackage = "CLOUD_IS_SHOW_LATEST_PACKAGE";

    public static final String cloudShownDaysKey = "CLOUD_SHOWN_DAYS";

    public static final String queryRemoteConfigTime = "QUERY_REMOTE_CONFIG_TIME";

    public static final String cloudSeekTimeKey = "CLOUD_SEEK_TIME";

    public static final String abKeyAlertRiskLevel = "AB_KEY_ALERT_RISK_LEVEL";

    public static final String cloudAiSupportInfoKey = "CLOUD_AI_SUPPORT_INFO";

    public static final String firstLoginAgreementKey = "FIRST_LOGIN_AGREEMENT";

    public static final String cloudGetTsFromBackend = "CLOUD_GET_TS_FROM_BACKEND";

    public static final String needOpenFallKey = "needOpenFall";

    /**
     * Begins with a capital C, unlike the neighbouring camelCase values that start in lowercase.
     * Code rebuilding this text must keep that capital.
     */
    public static final String curFallDetectionCameraKey = "CurFallDetectionCamera";

    public static final String sdCorruptShowTimeKey = "SD_CORRUPT_SHOW_TIME";

    public static final String showMainTipsKey = "SHOW_MAIN_TIPS";

    /**
     * The stored text does not spell the word the field name uses. Code that matches or writes
     * this key must copy the value exactly.
     */
    public static final String showCameraTipsKey = "SHOW_CMERA_TIPS";

    public static final String showSeekTipsKey = "SHOW_SEEK_TIPS";

    public static final String showAiTipsKey = "SHOW_AI_TIPS";

    public static final String showYuntaiTipsKey = "SHOW_YUNTAI_TIPS";

    public static final String showMessageTipsKey = "SHOW_MESSAGE_TIPS";

    public static final String showListTipsKey = "SHOW_LIST_TIPS";

    public static final String forceRegisterPushKey = "forceRegisterPush";

    public static final String devicePushMessageKey = "DEVICE_PUSH_MESSAGE";

    public static final String devicePasswordKey = "DEVICE_PASSWORD";

    public static final String apSyncTimeKey = "ap_sync_time";

    public static final String smartAiDialogHasShow = "SmartAIDialogHasShow";

    public static final String smartAiModeChecked = "SmartAIModeChecked";

    public static final String intentSmartServiceTitle = "INTENT_SMART_SERVICE_TITLE";

    public static final String intentSmartServiceType = "INTENT_SMART_SERVICE_TYPE";

    public static final String alarmRegionCropIsGuideKey = "alarm_region_crop_is_guide";

    public static final String logSwitchKey = "LOG_SWITCH";

    public static final String testUrlSwitchKey = "TEST_URL_SWITCH";

    /**
     * Being a short lowercase word, it is not contained in the camelCase share values:
     * "deviceShareMessage".contains("share") is false because of the capital S.
     */
    public static final String shareKey = "share";

    public static final String countOfSuccessConnect = "COUNT_OF_SUCCESS_CONNECT";

    public static final String userStoreShowNew = "user_store_show_new";

    public static final String lastRateDialogShownTime = "LAST_RATE_DIALOG_SHOWN_TIME";

    public static final String appPackageName = "com.yitechnology.kamihome";

    /**
     * The text of legacyCameraAppPackage is a leading part of this value, followed by a
     * dot-separated segment. startsWith on the legacy name matches both package names, so equals
     * is required to tell them apart.
     */
    public static final String legacyCameraAppPackage = "com.dorvania.yicamera";

    public static final String internationalCameraAppPackage = "com.dorvania.yicamera.international";
    /**
     * This bare three-letter value also appears inside other values, for example at the end of
     * showDidKey's "show_did".
     */
    public static final String didKey = "did";

    public static final String deviceShareInvitationInfo = "DEVICE_SHARE_INVITATION_INFO";

    public static final String deviceShareMessageIdKey = "DEVICE_SHARE_MESSAGE_ID";

    public static final String deviceShareTokenKey = "DEVICE_SHARE_TOKEN";

    public static final String deviceShareOwnerNameKey = "DEVICE_SHARE_OWNER_NAME";

    public static final String deviceShareWayAccountKey = "DEVICE_SHARE_WAY_ACCOUNT";

    /**
     * Together with deviceShareIsFailedKey, this is camelCase amid uppercase DEVICE_SHARE_ keys. A
     * prefix search for DEVICE_SHARE_ skips both.
     */
    public static final String deviceShareMessageKey = "deviceShareMessage";

    public static final String deviceShareIsFailedKey = "deviceShareIsFailed";

    public static final String bindSuccessKey = "BIND_SUCCESS_KEY";

    public static final String cameraUpdateInfoParcelable = "CAMERA_UPDATE_INFO_PARCELABLE";

    /**
     * DEVICE_SHARE_WAY is the start of DEVICE_SHARE_WAY_QRCODE and DEVICE_SHARE_WAY_ACCOUNT, so a
     * startsWith test on it matches all three.
     */
    public static final String deviceShareWayKey = "DEVICE_SHARE_WAY";

    public static final String deviceShareWayQrcodeKey = "DEVICE_SHARE_WAY_QRCODE";

    public static final String deviceShareFromBindKey = "DEVICE_SHARE_FROM_BIND";

    public static final String deviceShareGuideShownKey = "DEVICE_SHARE_GUIDE_SHOWN";

    /**
     * "device_bind" is a prefix of "device_binding_process_key", even without an underscore after
     * bind. Prefix checks with it therefore catch both.
     */
    public static final String deviceBindKey = "device_bind";

    public static final String deviceBindingProcessKey = "device_binding_process_key";

    public static final String deviceUploadMiRegisterLog = "DEVICE_UPLOAD_MI_REGISTER_LOG";

    public static final int zeroValueN = 0;

    /**
     * Its value begins videoInfo2Key and videoInfo3Key, so a startsWith test on "videoInfo"
     * returns true for all three.
     */
    public static final String videoInfoKey = "videoInfo";

    /**
     * The trailing underscore separates whatever is appended: the value joined with "abc" gives
     * SDCARD_STATE_CHECKED_abc.
     */
    public static final String sdcardStateCheckedPrefix = "SDCARD_STATE_CHECKED_";

    public static final String deviceAndroidIdKey = "deviceAndroidId";

    public static final String deviceAndroidUuidKey = "deviceAndroidUuid";

    public static final String checkPincodeKey = "checkPincode";

    public static final String manualPhoneOrientationKey = "ManualPhoneOrientation";

    public static final String mutiCountryKey = "MUTI_COUNTRY";

    public static final String addPresetTeachTipKey = "ADD_PRESET_TEACH_TIP";

    public static final String cnSkitKey = "cn_skit_key";

    public static final String deviceShareUserCountKey = "deviceShareUserCount";

    public static final String deviceShareRecentContactsKey = "deviceShareRecentContacts";

    public static final String bindSwitchListKey = "BIND_SWITCH_LIST";

    public static final String lastUserIdKey = "LAST_USER_ID";

    public static final String lastAiAssistantStatus = "LAST_AI_ASSISTANT_STATUS";

    public static final String lastAiServiceStatus = "LAST_AI_SERVICE_STATUS";

    public static final String lastAiServiceStateStatus = "LAST_AI_SERVICE_STATE_STATUS";

    public static final String deviceStateSceneKey = "DEVICE_STATE_SCENE";

    public static final String sdCloudImageUrl = "http://publicfiles.vendor.example/app/images/sd_cloud.png";

    public static final String alertExpireTimeUpdateKey = "ALERT_EXPIRE_TIME_UPDATE";

    public static final String sceneSettingTipKey = "SCENE_SETTING_TIP";

    public static final String customizeAlertDateIndexKey = "CustomizeAlertDateIndex";

    public static final String presetImageUrlKey = "PRESET_IMAGE_URL";

    public static final String isBallCameraKey = "is_ball_camera";

    /**
     * Short and generic: REGION_ joined with "eu" gives REGION_eu. Any other value that happens to
     * start with REGION_ would share the same key space.
     */
    public static final String regionPrefix = "REGION_";

    public static final String alertFlagKey = "alertFlag";

    /**
     * Ends in uppercase ID, as do alarmSensitivityIdKey, alarmFrequencyIdKey, infraredIdKey,
     * resolutionIdKey and timeZoneIdKey. A value rebuilt with "Id" instead would not match.
     */
    public static final String alarmDurationIdKey = "AlarmDurationID";

    public static final String isFreeUseKey = "is_free_use";

    public static final String isCouponUseKey = "is_coupon_use";

    public static final String timeperiodsKey = "Timeperiods";

    /**
     * "from" starts many values here, such as fromPlayer, fromBindCamera and from_push. A
     * startsWith or contains test with it matches all of them, so only equals singles out this
     * key.
     */
    public static final String fromKey = "from";

    public static final String sdStatusKey = "sdStatus";

    public static final String sdTotalSizeKey = "sdTotalSize";

    public static final String sdFreeSizeKey = "sdFreeSize";

    public static final String sdStatusTipKey = "sd_status_tip";

    /**
     * Several lowercase keys in this run sit beside uppercase PREF_KEY_ twins with the same words,
     * such as show_la_binding and PREF_KEY_SHOW_LA_BINDING. Their texts differ, so each pair
     * addresses two separate entries.
     */
    public static final String showLaBindingKey = "show_la_binding";

    public static final String showNlaEuBindingKey = "show_nla_eu_binding";

    public static final String needGoStripKey = "need_go_strip";

    public static final String expiredHooksRefinedKey = "expired_hooks_refined";

    public static final String freeTrailBtnIotKey = "free_trail_btn_iot";

    /**
     * "survey_alert" is the leading part of surveyAlertIotV11Android's value, so a prefix test
     * with it also matches that key.
     */
    public static final String surveyAlertKey = "survey_alert";

    public static final String freeTrailSmartAppAndroidKey = "free_trail_yismart_android";

    public static final String prefKeyExpiredHooksRefined = "PREF_KEY_EXPIRED_HOOKS_REFINED";

    public static final String prefKeyAlert3 = "PREF_KEY_ALERT_3";

    public static final String prefKeyShowSdHook = "PREF_KEY_SHOW_SD_HOOK";

    /**
     * PREF_KEY_FREE_TRAIL_BTN is a prefix of prefKeyFreeTrailBtnSmartApp's value, so only equals
     * distinguishes the two.
     */
    public static final String prefKeyFreeTrailBtn = "PREF_KEY_FREE_TRAIL_BTN";

    public static final String prefKeyFreeTrailBtnSmartApp = "PREF_KEY_FREE_TRAIL_BTN_YI_SMART";

    public static final String prefKeyShowSdFreetrialHook = "PREF_KEY_SHOW_SD_FREETRIAL_HOOK";

    public static final String prefKeyShowSdNoVideoHook = "PREF_KEY_SHOW_SD_NO_VIDEO_HOOK";

    public static final String prefKeyShowDateNoVideoHook = "PREF_KEY_SHOW_DATE_NO_VIDEO_HOOK";

    public static final String prefKeyShowSdStatusTip = "PREF_KEY_SHOW_SD_STATUS_TIP";

    public static final String prefKeyShowLaBinding = "PREF_KEY_SHOW_LA_BINDING";

    public static final String prefKeyShowDj = "PREF_KEY_SHOW_DJ";

    public static final String prefKeyShowShareVideoNewEntry = "PREF_KEY_SHOW_SHARE_VIDEO_NEW_ENTRY";

    public static final String prefKeyShowNlaEuBinding = "PREF_KEY_SHOW_NLA_EU_BINDING";

    /**
     * This key and the two after it share the head PREF_KEY_SHOW_SDCARD_ACCURATE_ and differ only
     * in the final word: UPSELL, TIME or COLORFUL.
     */
    public static final String prefKeyShowSdcardAccurateUpsell = "PREF_KEY_SHOW_SDCARD_ACCURATE_UPSELL";

    public static final String prefKeyShowSdcardAccurateTime = "PREF_KEY_SHOW_SDCARD_ACCURATE_TIME";

    public static final String prefKeyShowSdcardAccurateColorful = "PREF_KEY_SHOW_SDCARD_ACCURATE_COLORFUL";

    public static final String prefKeyShowRepurchaseHookTime = "PREF_KEY_SHOW_REPURCHASE_HOOK_TIME";

    public static final String prefKeyShowBindRetainProcess = "PREF_KEY_SHOW_BIND_RETAIN_PROCESS";

    public static final String prefKeyShowCloudAccurateTime = "PREF_KEY_SHOW_CLOUD_ACCURATE_TIME";

    public static final String prefKeyShowSdReadOnlyTime = "PREF_KEY_SHOW_SD_READ_ONLY_TIME";

    public static final String prefKeyShowWebPaymentBanner = "PREF_KEY_SHOW_WEB_PAYMENT_BANNER";

    /**
     * PREF_KEY_ALERT_ begins this value and also ALERT_3, ALERT_6S_NEW, ALERT_THUMB,
     * ALERT_TOP_BANNER and ALERT_HOOK, so a prefix scan for it returns all six.
     */
    public static final String prefKeyAlert6sBuy = "PREF_KEY_ALERT_6S_BUY";

    public static final String prefKeyAlert6sNew = "PREF_KEY_ALERT_6S_NEW";

    public static final String adCardPicKey = "AD_CARD_PIC";

    public static final String needInitStripeSdkKey = "need_init_stripe_sdk";

    public static final String prefKeyHasShowCloudAlarmAiDetection = "PREF_KEY_HAS_SHOW_CLOUD_ALARM_AI_DETECTION";

    public static final String prefKeyHasShowSdcardAlarmAiDetection = "PREF_KEY_HAS_SHOW_SDCARD_ALARM_AI_DETECTION";

    public static final String prefKeyShowSdcardAbnormal = "PREF_KEY_SHOW_SDCARD_ABNORMAL";

    /**
     * "live_broadcast_stream_uid".endsWith("uid") is true, but
     * "KEY_PHONE_CAMERA_CACHED_UID".endsWith("uid") is false because of the case.
     */
    public static final String uidKey = "uid";

    public static final String fromPlayerKey = "fromPlayer";

    /**
     * The stored text does not spell the word that the field name uses, so lookups must use this
     * constant or its exact literal.
     */
    public static final String liveIsPreviewKey = "LIVE_IS_PRIVIEW";

    public static final String guideToBuyCameraKey = "guide_to_buy_camera";

    /**
     * Each of these paths opens with a slash and has no trailing slash. Appending a further
     * segment therefore needs its own leading slash, as in this value followed by "/next".
     */
    public static final String dualCameraCallPath = "/dual/camera_call";

    public static final String zendevoCameraScreenSettingPath = "/zendevo/camera_screen_setting";

    public static final String zendevoCameraCallSettingPath = "/zendevo/camera_call_setting";

    public static final String hasValidBvaAlertService = "HAS_VALID_BVA_ALERT_SERVICE";

    public static final String alertMessageDeviceDid = "ALERT_MESSAGE_DEVICE_DID";

    public static final String alertMessageNeedSwitchUidKey = "ALERT_MESSAGE_NEED_SWITCH_UID";

    /**
     * ALERT_MESSAGE_NEED_SWITCH is the start of alertMessageNeedSwitchUidKey's value, so a prefix
     * match with it hits both.
     */
    public static final String alertMessageNeedSwitchKey = "ALERT_MESSAGE_NEED_SWITCH";

    public static final String alertMessageNeedFilter = "ALERT_MESSAGE_NEED_FILTER";

    public static final String callFromKey = "CALL_FROM";

    public static final String eventNameKey = "EVENT_NAME";

    public static final String unBindNumberKey = "unBindNumber";

    public static final String alarmStartTimeKey = "ALARM_START_TIME";

    public static final String alarmEndTimeKey = "ALARM_END_TIME";

    public static final String updateMessageKey = "UPDATE_MESSAGE";

    public static final String needUpdateKey = "NEED_UPDATE";

    /**
     * This value and the next two are PascalCase, and loginAreaKey's value itself ends in the word
     * Key. A lowercase or underscore version of any of them is a different string.
     */
    public static final String manualChangeServerKey = "ManualChangeServer";

    public static final String loginServerKey = "LoginServer";

    public static final String loginAreaKey = "LoginAreaKey";

    public static final String scanKey = "SCAN_KEY";

    public static final String scanQrRodeLoginKey = "scanQRRodeLogin";

    public static final String modelKey = "model";

    public static final String fallNumberKey = "FALL_NUMBER";

    /**
     * "cloud" (cloudKey) is a prefix of "cloud_id" and of camelCase values such as cloudOrderId
     * and cloudCouponCode, so a prefix test with it is very broad.
     */
    public static final String cloudIdKey = "cloud_id";

    public static final String currentDateKey = "CURRENT_DATE";

    /**
     * These four values start with PRO_MONITORING_, not with the field names' wording. The first
     * two also share PRO_MONITORING_PLAYER_FROM_ACTIVITY_ and differ only in LIST versus TIME.
     */
    public static final String fenraTiaPlayerFromActivityList = "PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST";

    public static final String fenraTiaPlayerFromActivityTime = "PRO_MONITORING_PLAYER_FROM_ACTIVITY_TIME";

    public static final String fenraTiaMultiViewUpsellLastShown = "PRO_MONITORING_MULTI_VIEW_UPSELL_LAST_SHOWN";

    public static final String fenraTiaPlayerAlarmTriggerUid = "PRO_MONITORING_PLAYER_ALARM_TRIGGER_UID";

    public static final String authEmailKey = "AUTH_EMAIL";

    public static final String wifiNameKey = "wifiName";

    public static final String wifiPasswordKey = "wifiPassword";

    public static final String wifiPwdIsSavedKey = "WIFI_PWD_IS_SAVED";

    /**
     * The trailing underscore keeps an appended name apart: WIFI_NAME_PWD_ joined with "home"
     * gives WIFI_NAME_PWD_home.
     */
    public static final String wifiNamePwdPrefix = "WIFI_NAME_PWD_";

    public static final String lastConnectBssidKey = "LAST_CONNECT_BSSID";

    public static final String scanFlagKey = "scanFlag";

    /**
     * The stored text, like that of zendeskTokenKey, is spelled differently from the field name.
     * Both must be matched exactly as written.
     */
    public static final String zendeskUserIdKey = "ZENDDESK_USER_ID";

    public static final String zendeskTokenKey = "ZENDDESK_TOKEN";

    /**
     * RENEW_FAILED_ORDER is a prefix of renewFailedOrderTimeKey's value, so only equals separates
     * the order key from its time key.
     */
    public static final String renewFailedOrderKey = "RENEW_FAILED_ORDER";

    public static final String renewFailedOrderTimeKey = "RENEW_FAILED_ORDER_TIME";

    public static final String prefKeyCloudServiceUpgrade = "PREF_KEY_CLOUD_SERVICE_UPGRADE";

    public static final String extraKey = "extra";

    public static final String currentVersionKey = "CURRENT_VERSION";

    public static final String updateUpgradePromptTimeKey = "UPDATE_UPGRADE_PROMPT_TIME";

    public static final String infraredIdKey = "InfraredID";

    public static final String resolutionIdKey = "ResolutionID";

    /**
     * Same text as deviceStateKey2, and therefore the same interned object. Whichever name is
     * used, a map keyed by either sees one entry.
     */
    public static final String deviceStateKey = "device_state";

    public static final String deviceStateKey2 = "device_state";

    public static final String recordDurationKey = "RECORD_DURATION_KEY";

    /**
     * "1", "2" and "3" repeat oneString, twoString and threeString, and are interned to the same
     * objects. As String case labels, only one of each pair may appear in a switch.
     */
    public static final String oneString2 = "1";

    public static final String twoString2 = "2";

    public static final String threeString2 = "3";

    /**
     * Contains a dot in v1.1, whereas prefKeySurveyV11 spells the version as V1_1, so no simple
     * case change maps one value onto the other.
     */
    public static final String surveyAlertIotV11Android = "survey_alert_iot_v1.1_android";

    public static final String prefKeySurveyV11 = "PREF_KEY_SURVEY_V1_1";

    /**
     * KEY_AI_SERVICE_COUNT (keyAiServiceCount) is a prefix of this value. A startsWith check with
     * the count key therefore also returns this time key.
     */
    public static final String keyAiServiceCountTime = "KEY_AI_SERVICE_COUNT_TIME";

    public static final String keyAiServiceShowTime = "KEY_AI_SERVICE_SHOW_TIME";

    public static final String userIconKey = "USER_ICON";

    public static final String highLightAiWhiteUser = "high_light_ai_white_user";

    public static final String k3UrlKey = "K3_URL";

    public static final String thirdPartyAppId = "YOUR_APP_ID";

    public static final String wxAppId = "YOUR_WECHAT_APP_ID";

    /**
     * "app_use_stripe_android" is a prefix of appUseStripeAndroidV2Key's value, so prefix matching
     * with it reaches both keys.
     */
    public static final String appUseStripeAndroidKey = "app_use_stripe_android";

    public static final String appUseStripeNeutralSmartAndroidKey = "app_use_stripe_neutralSmart_android";

    public static final String webPaymentStripeAndroidKey = "web_payment_stripe_android";

    public static final String webPaymentBannerIotKey = "web_payment_banner_iot";

    public static final String timeZoneIdKey = "TimeZoneID";

    public static final String timeZoneOffsetKey = "TimeZoneOffset";

    public static final String timeZoneNameKey = "TimeZoneName";

    public static final String hasClickedNewVersion = "HAS_CLICKED_NEW_VERSION";

    /**
     * This value is the leading part of liveStreamingPurchasePageNeutralSmartAndroid's value, so a
     * prefix test on it matches both.
     */
    public static final String liveStreamingPurchasePage = "live_streaming_purchase_page";

    public static final String lobsterIconSuffix = "lobster_icon_suffix";

    public static final String mobilePhoneToIpcSuffix = "mobile_phone_to_ipc_suffix";

    public static final String mobilePhoneFhdSuffix = "mobile_phone_fhd_suffix";

    public static final String setMotionDetectRetKey = "setMotionDetectRet";

    /**
     * The value itself ends in the word suffix, and it is also the start of
     * streamingRestrictionsSuffixNeutralSmartAndroid's value.
     */
    public static final String streamingRestrictionsSuffix = "streaming_restrictions_suffix";

    public static final String noAdPlan = "no_ad_plan";

    public static final String prefKeyNoAdFlag = "PREF_KEY_NO_AD_FLAG";

    public static final String prefKeyNoAdPlan = "PREF_KEY_NO_AD_PLAN";

    public static final String newPaymentKey = "NEW_PAYMENT";

    public static final String isPanoramaKey = "IS_PANORAMA";

    public static final String payForSharedKey = "pay_for_shared";

    public static final String mockDisableBlackCountryKey = "MOCK_DISABLE_BLACK_COUNTRY";

    public static final String isOptOutSplashKey = "isOptOutSplash";

    /**
     * "IsNewBind" starts isNewBindFlowKey's value "IsNewBindFlow", and differs in case from
     * newBindDeviceListKey's NEW_BIND, so it never equals that key.
     */
    public static final String isNewBindKey = "IsNewBind";

    public static final String isNewBindFlowKey = "IsNewBindFlow";

    public static final String h5Key = "h5";

    public static final String intentProductStorageKey = "INTENT_PRODUCT_STORAGE";

    public static final String highLightVideoClarity = "high_light_video_clarity";

    public static final String shareVideoNewEntry = "share_video_new_entry";

    public static final String intentAlarmSoundSensitivityKey = "intent_alarm_sound_sensitivity";

    public static final String alarmSensitivityIdKey = "AlarmSensitivityID";

    public static final String alarmFrequencyIdKey = "AlarmFrequencyID";

    public static final String alertTimeKey = "alert_time";

    public static final String alertPageTypeKey = "alertPageType";

    public static final String alertStartTimeKey = "alertStartTime";

    public static final String alertEndTimeKey = "alertEndTime";

    /**
     * The stored text spells one word differently from the field name. Anything matching this key
     * must copy the literal exactly.
     */
    public static final String resetPasswordEmailKey = "resetPasswrodEmail";

    public static final String resetPasswordIsPhoneKey = "resetPasswordIsPhone";

    /**
     * Three distinct keys carry the same words: daily_summary here, KEY_DAILY_SUMMARY, and
     * KEY_DAILY_SUMMARY_DIALOG. The second is a prefix of the third.
     */
    public static final String dailySummaryKey = "daily_summary";

    public static final String liveShareEntityKey = "LIVE_SHARE_ENTITY";

    /**
     * The value begins ALARM_ although the field name says alert. Go by the value,
     * ALARM_VIDEO_FLAG, when matching it.
     */
    public static final String alertVideoFlagKey = "ALARM_VIDEO_FLAG";

    public static final String hasBvaDeviceKey = "HAS_BVA_DEVICE";

    public static final String productIdKey = "product_id";

    public static final String productPriceKey = "product_price";

    public static final String productUploadTypeKey = "product_upload_type";

    public static final String chooseDeviceNicknameKey = "chooseDeviceNickname";

    public static final String chooseProductSubtypeKey = "chooseProductSubtype";

    /**
     * "chooseOrder" is a prefix of chooseOrderNoKey's value. By contrast, chooseSkuIdKey uses
     * uppercase CHOOSE_SKU_ID and does not share this camelCase start.
     */
    public static final String chooseOrderKey = "chooseOrder";

    public static final String chooseOrderNoKey = "chooseOrderNo";

    public static final String chooseServiceTimeKey = "chooseServiceTime";

    public static final String chooseIsOpenCloudKey = "chooseIsOpenCloud";

    public static final String choosePaymentKey = "choosePayment";

    public static final String cloudServiceStartTimeKey = "CLOUD_SERVICE_START_TIME";

    public static final String cloudServiceEndTimeKey = "CLOUD_SERVICE_END_TIME";

    public static final String isTimelapsedKey = "IS_TIMELAPSED";

    public static final String mainFragmentKey = "main_fragment";

    public static final String isCloudIntroductionClicked = "IS_CLOUD_INTRODUCTION_CLICKED";

    public static final String downloadAlertVideoKey = "DOWNLOAD_ALERT_VIDEO";

    public static final String fromPushKey = "from_push";

    public static final String firstLoginFlagKey = "FIRST_LOGIN_FLAG";

    public static final String isShowDialogKey = "isShowDialog";

    public static final String enterAppStartTimeKey = "enterAppStartTime";

    public static final String switchWifiKey = "switchWifi";

    public static final String videoBackupInfKey = "videoBackupInf";

    public static final String canBackKey = "CAN_BACK";

    public static final String bottomTabShowIndexKey = "bottom_tab_show_index";

    public static final String roiSuccessKey = "roi_success";

    public static final String roiFailKey = "roi_fail";

    public static final String ghMiniProgramId = "YOUR_MINI_PROGRAM_ID";

    /**
     * This key and the next three differ only in the single letter before _key (a, b, c, d). Any
     * other character in that place names none of them.
     */
    public static final String bannerPopupWindowsGuideUsersAKey = "banner_popup_windows_guide_users_a_key";

    public static final String bannerPopupWindowsGuideUsersBKey = "banner_popup_windows_guide_users_b_key";

    public static final String bannerPopupWindowsGuideUsersCKey = "banner_popup_windows_guide_users_c_key";

    public static final String bannerPopupWindowsGuideUsersDKey = "banner_popup_windows_guide_users_d_key";

    public static final String homepageRedesignAiV2 = "homepage_redesign_ai_v2";

    /**
     * PREF_KEY_PHONE_CAMERA is a prefix of prefKeyPhoneCameraFhd's value, so only equals keeps the
     * two apart.
     */
    public static final String prefKeyPhoneCamera = "PREF_KEY_PHONE_CAMERA";

    public static final String iotCustomerEntrance = "iot_customer_entrance";

    /**
     * No underscore separates payment and v2 in this value, while prefKeyShowWebPaymentV2UserTag
     * writes _V2_. Changing the case of one does not produce the other.
     */
    public static final String showWebPaymentV2UserTagKey = "web_paymentv2_user_tag";

    /**
     * "message_guidance_6s" begins both messageGuidance6sAdjust and
     * messageGuidance6sNeutralSmartAndroid, so prefix tests with it match all three.
     */
    public static final String messageGuidance6s = "message_guidance_6s";

    public static final String messageGuidance6sAdjust = "message_guidance_6s_adjust";

    public static final String messageGuidance6sNeutralSmartAndroid = "message_guidance_6s_neutral_smart_android";

    public static final String isDeletePanoramicKey = "isDeletePanoramic";

    public static final String freezeTimeStartKey = "freeze_time_start";

    /**
     * Unlike the prefixes ending in an underscore, this one and trackTipPrefix and
     * keyFormatTipPrefix have no trailing separator. Appending "abc" gives
     * PICTURE_SWITH_PREFIXabc, with the two parts run together.
     */
    public static final String pictureSwitchPrefix = "PICTURE_SWITH_PREFIX";

    public static final String configJsonKey = "CONFIG_JSON";

    public static final String configWechatOnePayKey = "CONFIG_WECHAT_ONE_PAY";

    public static final String configWechatAutoRenewPayKey = "CONFIG_WECHAT_AUTO_RENEW_PAY";

    public static final String configAliOnePayKey = "CONFIG_ALI_ONE_PAY";

    public static final String configAliAutoRenewPayKey = "CONFIG_ALI_AUTO_RENEW_PAY";

    public static final String prefKeyCloudPageOptimizationConfig = "PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG";

    public static final String prefKeyShowWebPaymentV2UserTag = "PREF_KEY_SHOW_WEB_PAYMENT_V2_USER_TAG";

    public static final String adCardJsonKey = "AD_CARD_JSON";

    public static final String isDeleteAlertVideoKey = "isDeleteAlertVideo";

    public static final String trackTipPrefix = "TRACK_TIP_PREFIX";

    public static final String prefKeyAiForCn = "PREF_KEY_AI_FOR_CN";

    public static final String cloudBuyReminderShownCount = "CLOUD_BUY_REMINDER_SHOWN_COUNT";

    public static final String cloudBuyReminderShownH18 = "CLOUD_BUY_REMINDER_SHOWN_H18";

    public static final String intentFromKey = "INTENT_FROM";

    /**
     * sd90Prefix and sd95Prefix follow the same pattern and differ only in the number. The
     * trailing underscore keeps appended text separate, as in SD_90_PREFIX_ joined with "d1",
     * which gives SD_90_PREFIX_d1.
     */
    public static final String sd80Prefix = "SD_80_PREFIX_";

    public static final String sd90Prefix = "SD_90_PREFIX_";

    public static final String sd95Prefix = "SD_95_PREFIX_";

    public static final String prefKeyGuideUsersType = "PREF_KEY_GUIDE_USERS_TYPE";

    public static final String sdFreetrialHookIot = "sd_freetrial_hook_iot";

    public static final String sdNoVideoHookIot = "sd_no_video_hook_iot";

    public static final String keyNewHomeHighlight = "KEY_NEW_HOME_HIGHLIGHT";

    public static final String paySuccessRateOptimization = "pay_success_rate_optimization";

    public static final String unsubscribeOptimizationIotAndroid = "unsubscribe_optimization_iot_android";

    /**
     * Declared long, so expressions using it are computed in long. Multiplying it by 1000 gives
     * 7,200,000,000, which fits a long but would exceed Integer.MAX_VALUE (2,147,483,647) in int
     * arithmetic.
     */
    public static final long sevenMillion200K = 7200000L;

    public static final String chatbotOptimizationAndroid = "chatbot_optimization_android";

    public static final String intentKeyCloudFeaturesFrom = "INTENT_KEY_CLOUD_FEATURES_FROM";

    public static final String prefKeyChatbotOptimizationKey = "PREF_KEY_CHATBOT_OPTIMIZATION_KEY";

    /**
     * Holds a scheme and host with no trailing slash, so any path appended to it must bring its
     * own leading slash.
     */
    public static final String chatbotBaseUrl = "https://chatbot.example";

    public static final String transcodeTypeKey = "TRANSCODE_TYPE";

    public static final String liveCroppedImageWidth = "LIVE_CROPPED_IMAGE_WIDTH";

    public static final String liveCroppedImageHeight = "LIVE_CROPPED_IMAGE_HEIGHT";

    public static final String liveCroppedImageName = "LIVE_CROPPED_IMAGE_NAME";

    public static final String liveChooseChannelName = "LIVE_CHOOSE_CHANNEL_NAME";

    public static final String liveSettingIconPathKey = "LIVE_SETTING_ICON_PATH";

    public static final String liveSettingTitleKey = "LIVE_SETTING_TITLE";

    public static final String liveSettingTimeKey = "LIVE_SETTING_TIME";

    /**
     * At runtime, "THUMB_PATH" + n with n equal to 2 equals this family's second key by equals.
     * Because it is built at runtime, though, it is a new String, and == against the constant is
     * false unless the result is interned.
     */
    public static final String thumbPath1Key = "THUMB_PATH1";

    public static final String thumbPath2Key = "THUMB_PATH2";

    public static final String thumbPath3Key = "THUMB_PATH3";

    public static final String isAppRatedByUserKey = "IS_APP_RATED_BY_USER";

    public static final String updateUpgradeDeviceNotSupportCloud = "UPDATE_UPGRADE_DEVICE_NOT_SUPPORT_CLOUD";

    public static final String callButtonNumberKey = "callButtonNumber";

    public static final String callButtonAccountListKey = "callButtonAccountList";

    public static final String userPasswordErrorKey = "userPasswordError";

    public static final String k3PublicTokenKey = "K3_PUBLIC_TOKEN";

    public static final String k3PrivateTokenKey = "K3_PRIVATE_TOKEN";

    public static final String k3PublicSecretKey = "K3_PUBLIC_SECRET";

    public static final String k3PrivateSecretKey = "K3_PRIVATE_SECRET";

    public static final String k3AccessKeyKey = "K3_ACCESS_KEY";

    /**
     * All lowercase and joined without a separator, unlike the BIND_ values such as
     * BIND_SUCCESS_KEY, so no prefix or case-insensitive trick relates them.
     */
    public static final String bindKeyKey = "bindkey";

    /**
     * The three thumbnail keys differ only in the final letter a, b or c.
     */
    public static final String thumbnailAndroidA = "thumbnail_android_a";

    public static final String thumbnailAndroidB = "thumbnail_android_b";

    public static final String thumbnailAndroidC = "thumbnail_android_c";

    public static final String screenAutoOffTimeKey = "screenAutoOffTime";

    /**
     * Same text as pathKey2, and therefore the same interned object, so both names address one
     * entry.
     */
    public static final String pathKey = "path";

    public static final String userIconFullPathKey = "UserIconFullPath";

    public static final String positionKey = "position";

    public static final String nicknameKey = "nickname";

    public static final String aiHousekeeperNeutral = "ai_housekeeper_neutral";

    public static final String prefKeyAlertThumb = "PREF_KEY_ALERT_THUMB";

    public static final String prefKeyAdFreeFlag = "PREF_KEY_AD_FREE_FLAG";

    public static final String prefKeyRenewFailed = "PREF_KEY_RENEW_FAILED";

    public static final String prefKeyCustomerService = "PREF_KEY_CUSTOMER_SERVICE";

    public static final String cloudStorageJsonKey = "CLOUD_STORAGE_JSON";

    public static final String cloudStorageInternationalPriceKey = "CLOUD_STORAGE_INTERNATIONAL_PRICE_KEY";

    public static final String liveStateStartLiveKey = "LIVE_STATE_START_LIVE";

    public static final String liveBroadcastUrlKey = "LIVE_BROADCAST_URL";

    /**
     * Holds 27 characters: A to Z, then '#'. indexOf('Z') is 25, charAt(26) is '#', and length()
     * is 27.
     */
    public static final String alphabetWithHash = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public static final String intentKeyShareFromScreenCamera = "INTENT_KEY_SHARE_FROM_SCREEN_CAMERA";

    public static final String useHomeIjkKey = "use_yihome_ijk";

    public static final String firmwareUpdateManualPathKey = "FIRMWARE_UPDATE_MANUAL_PATH_KEY";

    public static final String prefKeyResolutionNew = "PREF_KEY_RESOLUTION_NEW";
    public static final String prefKeyHomepageV2 = "PREF_KEY_HOMEPAGE_V2";

    /**
     * Three different keys carry these words: ai_magic here, KEY_AI_MAGIC (keyAiMagic) and
     * PREF_KEY_AI_MAGIC (prefKeyAiMagic). None equals another.
     */
    public static final String aiMagicKey = "ai_magic";

    public static final String enableBuglyKey = "enable_bugly";

    public static final String pageShowFreeTrialKey = "PAGE_SHOWFREETRIAL";

    public static final String keyCurrentWatchSecond = "KEY_CURRENT_WATCH_SECOND";

    public static final String highlightFreeUser = "HIGHLIGHT_FREEUSER";

    public static final String prefKeySurveyEntryDialog = "PREF_KEY_SURVEY_ENTRY_DIALOG";

    public static final String singleDeviceCloudBindLimit = "single_device_cloud_bind_limit";

    /**
     * Most account keys from here on begin with USER_, as do USER_ICON, USER_HAS_SMART_SERVICE and
     * USER_IS_XIAOMI_BINDING. A startsWith("USER_") scan gathers all of them.
     */
    public static final String userTypeKey = "USER_TYPE";

    public static final String userLastNameKey = "USER_LAST_NAME";

    public static final String userFirstNameKey = "USER_FIRST_NAME";

    public static final String userMiMacKey = "USER_MI_MAC_KEY";

    public static final String userMiMacAlgorithmKey = "USER_MI_MAC_ALGORITHM";

    public static final String userEmailKey = "USER_EMAIL";

    public static final String userPasswordKey = "USER_PASSWORD";

    public static final String userVerificationCodeKey = "USER_VERIFICATION_CODE";

    /**
     * TOKEN is a prefix of both TOKEN_TIME and TOKEN_SECRET, so a prefix match on it returns all
     * three token keys.
     */
    public static final String tokenKey = "TOKEN";

    public static final String tokenTimeKey = "TOKEN_TIME";

    public static final String userIsWeekPasswordKey = "USER_IS_WEEK_PASSWORD";

    public static final String userMobileKey = "USER_MOBILE";

    public static final String tokenSecretKey = "TOKEN_SECRET";

    public static final String userNameKey = "USER_NAME";

    public static final String croppedUserIconPathKey = "CroppedUserIconPath";

    public static final String userReceiveEmailKey = "USER_RECEIVE_EMAIL";

    public static final String userXiaomiIdKey = "USER_XIAOMI_ID";

    public static final String userBirthdayKey = "USER_BIRTHDAY";

    public static final String userNicknameKey = "USER_NICKNAME";

    public static final String loginEmailKey = "LOGIN_EMAIL";

    public static final String keyErrorResponse = "key_error_response";

    /**
     * Written "final static" rather than "static final". Java accepts modifiers in any order, so
     * this is a compile-time constant like the rest.
     */
    public final static String authRedirectUrl = "http://www.login.example/authLogin/redirect";

    public static final String intentKeyWebloadTitle = "INTENT_KEY_WEBLOAD_TITLE";

    public static final String showUserRefactorProfileKey = "refactor_profile";

    /**
     * live_streaming_limit_days is a prefix of live_streaming_limit_days_neutral, which is in turn
     * a prefix of live_streaming_limit_days_neutral_smart_android. A startsWith test on the
     * shortest matches all three.
     */
    public static final String liveStreamingResolutionNeutralSmartAndroid = "live_streaming_resolution_neutral_smart_android";

    public static final String liveStreamingLimitDays = "live_streaming_limit_days";

    public static final String liveStreamingLimitDaysNeutral = "live_streaming_limit_days_neutral";

    public static final String liveStreamingLimitDaysNeutralSmartAndroid = "live_streaming_limit_days_neutral_smart_android";

    public static final String savedMoneyKey = "savedMoney";

    public static final String isHardDecodeKey = "isHardDecode";

    public static final String couponListKey = "couponList";

    /**
     * This value, tnpKeyPrefix and tnpDidPrefix all start with TNP_ and end with _PREFIX_. They
     * differ only in the middle word, and the trailing underscore separates appended text.
     */
    public static final String tnpSevPrefix = "TNP_SEV_PREFIX_";

    /**
     * KEY is repeated in this value, and it is a prefix of prefKeyStatisticSwitchV2's value, so
     * equals is needed to tell them apart.
     */
    public static final String prefKeyStatisticSwitch = "PREF_KEY_KEY_YI_STATISTIC_SWITCH";

    public static final String prefKeyGideGooglePay = "PREF_KEY_GIDE_GOOGLE_PAY";

    public static final String keyIpcInviteDot = "KEY_IPC_INVITE_DOT";

    public static final String loginRegisterKey = "LOGIN_REGISTER";

    public static final String csChargeInfoKey = "cschargeinfo";

    public static final String tnpKeyPrefix = "TNP_KEY_PREFIX_";

    public static final String prefKeyStatisticSwitchV2 = "PREF_KEY_KEY_YI_STATISTIC_SWITCH_V2";

    public static final String keyIpcInviteDialog = "KEY_IPC_INVITE_DIALOG";

    public static final String adsLastShowPicKey = "ADS_LAST_SHOW_PIC";

    public static final String cloudOrderIdKey = "cloudOrderId";

    public static final String tnpDidPrefix = "TNP_DID_PREFIX_";

    public static final String prefKeyLastDirectory = "pref_key_last_directory";

    public static final String vipNoDeviceRegionLimit = "vip_noDevice_region_limit";

    public static final String prefKeyAiSearchHistory = "PREF_KEY_AI_SEARCH_HISTORY";

    public static final String messageWarningToneNameKey = "MESSAGE_WARNING_TONE_NAME";

    public static final String cloudCouponCodeKey = "cloudCouponCode";

    public static final String deviceBindTimePrefix = "DEVICE_BIND_TIME_PREFIX_";

    /**
     * "pref_key_timelapsed" is a prefix of prefKeyTimelapsedAuthor's value, and it is lowercase,
     * so it never equals isTimelapsedKey's IS_TIMELAPSED.
     */
    public static final String prefKeyTimelapsed = "pref_key_timelapsed";

    public static final String prefKeyTxAlertTypePrefix = "PREF_KEY_TX_ALERT_TYPE_";

    public static final String messageOcclusion6s = "message_occlusion_6s";

    public static final String prefKeyAiTabLastClickTime = "PREF_KEY_AI_TAB_LAST_CLICK_TIME";

    public static final int sourceZero = 0;

    /**
     * KEY_AI_SEARCH starts both KEY_AI_SEARCH_ALERT and KEY_AI_SEARCH_AGREE.
     * prefKeyAiSearchHistory begins with PREF_, so it is outside that prefix.
     */
    public static final String keyAiSearch = "KEY_AI_SEARCH";

    public static final String twoString = "2";

    public static final String cloudCouponTimeKey = "cloudCouponTime";

    public static final String prefKeyTimelapsedAuthor = "pref_key_timelapsed_author";

    public static final String prefKeyAppPlatform = "PREF_KEY_APP_PLATFORM";

    /**
     * PREF_KEY_APP_USE_STRIPE is a prefix of prefKeyAppUseStripeV2's value, so the two are told
     * apart only by equals.
     */
    public static final String prefKeyAppUseStripe = "PREF_KEY_APP_USE_STRIPE";

    /**
     * Many KEY_ values here end in _SCREEN_DATA, from splash and banner to player, welfare center
     * and highlight. endsWith("_BANNER_SCREEN_DATA") narrows the set to the banner ones, and
     * KEY_TOP_BANNER_INFO_DATA matches neither suffix.
     */
    public static final String keySplashSlotScreenData = "KEY_SPLASH_SLOT_SCREEN_DATA";

    public static final int sourceOne = 1;

    public static final String keyAiSearchAlert = "KEY_AI_SEARCH_ALERT";

    public static final String threeString = "3";

    public static final String cloudOrderHadCancelKey = "cloudOrderHadCancel";

    public static final String userAccountDeleteSuccess = "user_account_delete_success";

    public static final String prefKeyAppUseStripeV2 = "PREF_KEY_APP_USE_STRIPE_V2";

    public static final String shopifyEntranceLimit = "shopify_entrance_limit";

    public static final int sourceTwo = 2;

    public static final String keyAiSearchAgree = "KEY_AI_SEARCH_AGREE";

    /**
     * Numbers kept as text sort lexically, not numerically: "20".compareTo("3") is negative, and
     * likewise "10" sorts before "9".
     */
    public static final String twentyString = "20";

    public static final String adAnimationPicKey = "AD_ANIMATION_PIC";

    public static final String cloudOrderHadServiceTime7 = "CLOUD_ORDER_HAD_SERVICE_TIME7";

    public static final String loginKey = "login";

    public static final String prefKeyUnpaidAdventRemind = "PREF_KEY_UNPAID_ADVENT_REMIND";

    public static final String keySplashBannerScreenData = "KEY_SPLASH_BANNER_SCREEN_DATA";

    /**
     * The state and status ints both run 0 to 5 with identical values, mode runs 0 to 3, option 0
     * to 2 and level 0 to 4. Equal values from different families compare equal with ==.
     */
    public static final int stateZero = 0;

    public static final String keyAiServiceCount = "KEY_AI_SERVICE_COUNT";

    public static final String eightString = "8";

    public static final String p2pResolutionJsonKey = "P2P_RESOLUTION_JSON";

    public static final String cloudIsSupportAllDayKey = "cloudIsSupportAllDay";

    public static final String cloudKey = "cloud";

    public static final String prefKeyUsersCloseCount = "PREF_KEY_USERS_CLOSE_COUNT";

    public static final String liveStreamingPurchasePageNeutralSmartAndroid = "live_streaming_purchase_page_neutral_smart_android";

    public static final String keySlotBannerScreenData = "KEY_SLOT_BANNER_SCREEN_DATA";

    public static final int stateOne = 1;

    public static final String nineString = "9";

    public static final String cloudLastCouponCreateTime = "CLOUD_LAST_COUPON_CREATE_TIME";

    public static final String guideVersionKey = "GUIDE_VERSION";

    public static final String prefKeyRepurchaseTag = "PREF_KEY_REPURCHASE_TAG";

    public static final String prefKeyUsersShowDialogCount = "PREF_KEY_USERS_SHOW_DIALOG_COUNT";

    public static final String prefKeyNonLaCountries = "PREF_KEY_NON_LA_COUNTRIES";

    public static final String keyVideoBannerScreenData = "KEY_VIDEO_BANNER_SCREEN_DATA";

    public static final int stateTwo = 2;

    public static final String tenString = "10";

    public static final String prefKeyCloudTabShowRepurchaseTime = "PREF_KEY_CLOUD_TAB_SHPW_REPURCHASE_TIME";

    public static final String prefKeyUsersLastCountTime = "PREF_KEY_USERS_LAST_COUNT_TIME";

    public static final String prefKeyLimitBvaEntrance = "PREF_KEY_LIMIT_BVA_ENTRANCE";

    public static final String keyListBannerScreenData = "KEY_LIST_BANNER_SCREEN_DATA";

    public static final int stateThree = 3;

    /**
     * Identical text to adsAlertJsonStringKey2, and therefore the same interned object under two
     * names.
     */
    public static final String adsAlertJsonStringKey = "ADS_ALERT_JSON_STRING";

    public static final String streamingRestrictionsSuffixNeutralSmartAndroid = "streaming_restrictions_suffix_neutral_smart_android";

    public static final String keyAlertBannerScreenData = "KEY_ALERT_BANNER_SCREEN_DATA";

    public static final int stateFour = 4;

    public static final String homePageUrl = "http://www.vendor.example/home/index.html";

    public static final String adsAlertJsonStringKey2 = "ADS_ALERT_JSON_STRING";

    public static final int modeZero = 0;

    public static final String keyProfileBannerScreenData = "KEY_PROFILE_BANNER_SCREEN_DATA";

    public static final int stateFive = 5;

    public static final String keyAiServiceStateCount = "KEY_AI_SERVICE_STATE_COUNT";

    public static final String cloudInternationalTrialPrompt = "CLOUD_INTERNATIONAL_TRIAL_PROMPT";

    public static final int modeOne = 1;

    public static final String keyLiveBannerScreenData = "KEY_LIVE_BANNER_SCREEN_DATA";

    public static final int statusZero = 0;

    public static final String keyAiServiceStateTime = "KEY_AI_SERVICE_STATE_TIME";

    public static final String cloudOrderDetailKey = "CLOUD_ORDER_DETAIL";

    public static final int modeTwo = 2;

    public static final String keyCloudBannerScreenData = "KEY_CLOUD_BANNER_SCREEN_DATA";

    public static final int statusOne = 1;

    public static final String keyAiServiceLeftCredits = "KEY_AI_SERVICE_LEFT_CREDITS";

    public static final String finishParentActivityKey = "finish_parent_activity";

    public static final int modeThree = 3;

    public static final String keyDeviceListBannerScreenData = "KEY_DEVICE_LIST_BANNER_SCREEN_DATA";

    public static final int statusTwo = 2;

    /**
     * This key and prefKeyAiRiskHomeDialogShowCount, prefKeyAiRiskGuideDialogShow and
     * prefKeyAiRiskSettingDot all start with PREF_KEY_AI_RISK_. The two HOME_DIALOG keys differ
     * only in SHOWTIME versus SHOWCOUNT.
     */
    public static final String prefKeyAiRiskHomeDialogShowTime = "PREF_KEY_AI_RISK_HOME_DIALOG_SHOWTIME";

    public static final String lastActivityNameKey = "last_activity_name";

    public static final String keyAlertHideData = "KEY_ALERT_HIDE_DATA";

    public static final int statusThree = 3;

    public static final String prefKeyAiRiskHomeDialogShowCount = "PREF_KEY_AI_RISK_HOME_DIALOG_SHOWCOUNT";

    public static final String fourString = "4";

    public static final String prefKeyAlertTopBanner = "PREF_KEY_ALERT_TOP_BANNER";

    public static final String keyLiveCloseScreenData = "KEY_LIVE_CLOSE_SCREEN_DATA";

    public static final int statusFour = 4;

    public static final String prefKeyAiRiskGuideDialogShow = "PREF_KEY_AI_RISK_GUIDE_DIALOG_SHOW";

    /**
     * "alarm_region_crop" is a prefix of alarmRegionCropIsGuideKey's value and of the four
     * coordinate keys below. A startsWith test with it catches all six.
     */
    public static final String alarmRegionCropKey = "alarm_region_crop";

    public static final String fiveString = "5";

    /**
     * These code values are kept as decimal text, so they compare by equals and sort lexically:
     * "1024".compareTo("256") is negative because '1' precedes '2'.
     */
    public static final String code256 = "256";

    public static final String prefKeyAlertHook = "PREF_KEY_ALERT_HOOK";

    public static final String keyAlertRewardScreenData = "KEY_ALERT_REWARD_SCREEN_DATA";

    public static final int statusFive = 5;

    public static final String prefKeyAiRiskSettingDot = "PREF_KEY_AI_RISK_SETTING_DOT";

    public static final String lastUserAccountKey = "LAST_USER_ACCOUNT";

    public static final String loginSelectedCountryKey = "LoginSelectedCountry";

    public static final String code512 = "512";

    /**
     * PREF_KEY_VIP_DEVICE (prefKeyVipDevice) is a prefix of this value, so a prefix match for the
     * device key also returns the country key.
     */
    public static final String prefKeyVipDeviceCountry = "PREF_KEY_VIP_DEVICE_COUNTRY";

    public static final String keyPlayerScreenData = "KEY_PLAYER_SCREEN_DATA";

    /**
     * KEY_SCREEN_CALL_TIME and KEY_SCREEN_CALL_TIP share everything up to TI, so neither is a
     * prefix of the other, and equals is still required.
     */
    public static final String keyScreenCallTime = "KEY_SCREEN_CALL_TIME";

    public static final String alarmRegionCropTopLeftXKey = "alarm_region_crop_top_left_x";

    public static final String code1024 = "1024";

    /**
     * PREF_KEY_DRIVE_BEAR_AWAY is a prefix of prefKeyDriveBearAwayAacPath's value.
     */
    public static final String prefKeyDriveBearAway = "PREF_KEY_DRIVE_BEAR_AWAY";

    public static final String keyWelfareCenterScreenData = "KEY_WELFARE_CENTER_SCREEN_DATA";

    public static final String keyScreenCallTip = "KEY_SCREEN_CALL_TIP";

    public static final String keyCloseHomePhoneCameraAdd = "KEY_CLOSE_HOME_PHONE_CAMERA_ADD";

    public static final String alarmRegionCropTopLeftYKey = "alarm_region_crop_top_left_y";

    public static final String code1536 = "1536";

    public static final String keyTopBannerInfoData = "KEY_TOP_BANNER_INFO_DATA";

    public static final String keyVoiceMemo = "KEY_VOICE_MEMO";

    /**
     * The KEY_PHONE_CAMERA_ keys include POWER_SAVE, REAR_FRONT, ACTIVE and the three CACHED_
     * ones. KEY_CLOSE_HOME_PHONE_CAMERA_ADD does not start with that head, so a prefix scan skips
     * it.
     */
    public static final String keyPhoneCameraPowerSave = "KEY_PHONE_CAMERA_POWER_SAVE";

    public static final String alarmRegionCropBottomRightXKey = "alarm_region_crop_bottom_right_x";

    public static final String code1025 = "1025";

    public static final String prefKeyDriveBearAwayAacPath = "PREF_KEY_DRIVE_BEAR_AWAY_AAC_PATH";

    public static final String keyIsAdFreeUser = "KEY_IS_AD_FREE_USER";

    public static final String keyVoiceInternal = "KEY_VOICE_INTERNAL";

    public static final String keyPhoneCameraRearFront = "KEY_PHONE_CAMERA_REAR_FRONT";

    public static final String alarmRegionCropBottomRightYKey = "alarm_region_crop_bottom_right_y";

    public static final String code1537 = "1537";

    public static final String coldStartOptimizeV1 = "cold_start_optimize_v1";

    public static final String keyBindingBannerInfoData = "KEY_BINDING_BANNER_INFO_DATA";

    public static final String keyVoiceCustom = "KEY_VOICE_CUSTOM";

    public static final int flagZero = 0;

    /**
     * "yi_statistic_switch_iot_android" is a prefix of the _v2 value. Both are lowercase and never
     * equal the uppercase PREF_KEY_KEY_YI_STATISTIC_SWITCH keys.
     */
    public static final String statisticSwitchIotAndroid = "yi_statistic_switch_iot_android";

    public static final String keyHighlightScreenData = "KEY_HIGHLIGHT_SCREEN_DATA";

    /**
     * The stored text is not the word in the field name, so match the literal KEY_EXPLOSURE
     * exactly.
     */
    public static final String keyExposure = "KEY_EXPLOSURE";

    public static final int flagOne = 1;

    public static final String alarmFlagKey = "ALARM_FLAG";

    /**
     * The pin code keys spell the words several ways: pincodeType, checkPincode, is_need_pin_code
     * and PINCODE_FINGERPRINT. No single case-insensitive search term finds them all.
     */
    public static final String pincodeTypeKey = "pincodeType";

    public static final String statisticSwitchIotAndroidV2 = "yi_statistic_switch_iot_android_v2";

    public static final String keyHighlightIntervalData = "KEY_HIGHLIGHT_INTERVAL_DATA";

    public static final String keyClick = "KEY_CLICK";

    public static final String keyPhoneCameraActive = "KEY_PHONE_CAMERA_ACTIVE";

    public static final String openFingerprintTypeKey = "openFingerprintType";

    public static final String messagePageHookKey = "message_page_hook_key";

    public static final String keyPlayerScreenTimeNotMatch = "KEY_PLAYER_SCREEN_TIME_NOT_MATCH";

    /**
     * KEY_REWARD_ begins LIVE, PLAYBACK, CLOUD, ALERT_DATE and ALERT_SENIOR.
     * keyAlertRewardScreenData is KEY_ALERT_REWARD_SCREEN_DATA, so it falls outside that prefix.
     */
    public static final String keyRewardLive = "KEY_REWARD_LIVE";

    public static final String keyPhoneCameraCachedDid = "KEY_PHONE_CAMERA_CACHED_DID";

    public static final String timelapsedShootDurationKey = "TIMELAPSED_SHOOT_DURATION";

    public static final String prefKeyHighlightBlur = "PREF_KEY_HIGHLIGHT_BLUR";

    public static final String keyHookIndex = "KEY_HOOK_INDEX";

    public static final String keyRewardPlayback = "KEY_REWARD_PLAYBACK";

    public static final String keyPhoneCameraCachedUid = "KEY_PHONE_CAMERA_CACHED_UID";

    public static final String retryKey = "retry";

    public static final String timelapsedVideoDurationKey = "TIMELAPSED_VIDEO_DURATION";

    public static final String showVideoLagAndroid = "show_video_lag_android";

    public static final String prefKeyAiClawn = "PREF_KEY_AI_CLAWN";

    public static final String bottomMarginKey = "BOTTOM_MARGIN";

    public static final String keyRewardCloud = "KEY_REWARD_CLOUD";

    public static final String keyPhoneCameraCachedKey = "KEY_PHONE_CAMERA_CACHED_KEY";

    public static final String isRoiSupportKey = "isRoiSupport";

    public static final String newBindDeviceListKey = "NEW_BIND_DEVICE_LIST";

    public static final String prefKeyClickedAlarmSettingsAfterPurchase = "PREF_KEY_CLICKED_ALARM_SETTINGS_AFTER_PURCHASE";

    public static final String topMarginKey = "TOP_MARGIN";

    public static final String keyRewardAlertDate = "KEY_REWARD_ALERT_DATE";

    /**
     * KEY_SHOW_VIP is a prefix of KEY_SHOW_VIP_GUIDE. startsWith("KEY_VIP_") matches TYPE, FLAG,
     * COUNT, LINE, CHOOSE_LINE and TIP, but not keyVipInfo, whose value KEY_VIPINFO lacks that
     * underscore.
     */
    public static final String keyShowVip = "KEY_SHOW_VIP";

    /**
     * Its uppercase counterpart keyShowBannerAds holds KEY_KEY_SHOW_BANNER_ADS, with KEY doubled.
     * The two strings never match.
     */
    public static final String showBannerAdsAndroid = "show_banner_ads_android";

    public static final String prefKeyCloudAlarmAiDetection = "PREF_KEY_CLOUD_ALARM_AI_DETECTION";

    public static final String keyRewardAlertSenior = "KEY_REWARD_ALERT_SENIOR";

    public static final String keyShowVipGuide = "KEY_SHOW_VIP_GUIDE";

    /**
     * The stored text spells one word differently from the field name, so match the literal
     * exactly.
     */
    public static final String sdUmountSupportKey = "sdUmoutSupport";

    public static final String prefKeyPhoneCameraFhd = "PREF_KEY_PHONE_CAMERA_FHD";

    public static final String prefKeySplashDuration = "PREF_KEY_SPLASH_DURATION";

    public static final String keyVipType = "KEY_VIP_TYPE";

    public static final String cloudFragmentShowCameraSelect = "CLOUD_FRAGMENT_SHOW_CAMERA_SELECT";

    public static final String slotShowDateKey = "SLOT_SHOW_DATE";

    public static final String prefKeyMainAi = "PREF_KEY_MAIN_AI";

    public static final String keyVipFlag = "KEY_VIP_FLAG";

    public static final String keyForbidScroll = "KEY_FORBID_SCROLL";

    /**
     * KEY_CONST_CHATBOT is a prefix of the URL, CLASS_NAME, HIDE, MINIMUM and TAB_NAME chatbot
     * keys, so only equals selects this one.
     */
    public static final String keyConstChatbot = "KEY_CONST_CHATBOT";

    public static final String cameraSettingNameFromKey = "CAMERA_SETTING_NAME_FROM";

    public static final String prefKeyLiveLimitTip = "PREF_KEY_LIVE_LIMIT_TIP";

    public static final String keyShowBannerAds = "KEY_KEY_SHOW_BANNER_ADS";

    public static final String keyAiMagic = "KEY_AI_MAGIC";

    public static final String keyConstChatbotUrl = "KEY_CONST_CHATBOT_URL";

    /**
     * The value has a lowercase i in Mi, so startsWith("USER_MI_") misses it, while
     * USER_MI_MAC_KEY and USER_MI_MAC_ALGORITHM match.
     */
    public static final String userMiAccessTokenKey = "USER_Mi_ACCCESS_TOKEN";

    /**
     * This value starts cameraSettingNameFromKey's CAMERA_SETTING_NAME_FROM, so a prefix match
     * reaches both.
     */
    public static final String cameraSettingNameKey = "CAMERA_SETTING_NAME";

    public static final String prefKeyLiveSkip = "PREF_KEY_LIVE_SKIP";

    /**
     * PREF_KEY_DEVICE_SHARE_BY_ORDER is a prefix of its _TIME and _OVERSEA variants.
     */
    public static final String prefKeyDeviceShareByOrder = "PREF_KEY_DEVICE_SHARE_BY_ORDER";

    public static final String keyVipInfo = "KEY_VIPINFO";

    public static final String keyDailySummary = "KEY_DAILY_SUMMARY";

    public static final long miPushAppId = 0L;

    /**
     * The Android package name of the Google Play Store app.
     */
    public static final String googlePlayPackage = "com.android.vending";

    public static final String lastBindCameraTypeKey = "LAST_BIND_CAMERA_TYPE";

    public static final String appUseStripeAndroidV2Key = "app_use_stripe_android_v2";

    public static final String prefKeyCustomEntrance = "PREF_KEY_CUSTOM_ENTRANCE";

    public static final String prefKeyDeviceShareByOrderTime = "PREF_KEY_DEVICE_SHARE_BY_ORDER_TIME";

    public static final String keyVipCount = "KEY_VIP_COUNT";

    /**
     * KEY_LIVE_LIMIT is a prefix of KEY_LIVE_LIMIT_SEC. prefLiveLimit is PREF_LIVE_LIMIT, without
     * KEY_, so startsWith("PREF_KEY_") misses it, unlike PREF_KEY_LIVE_LIMIT_TIP.
     */
    public static final String keyLiveLimit = "KEY_LIVE_LIMIT";

    public static final String isNeedPinCodeKey = "is_need_pin_code";

    /**
     * "cloudServiceAgreement".contains("serviceAgreement") is false because of the capital S, so
     * the two agreement keys never overlap.
     */
    public static final String serviceAgreementKey = "serviceAgreement";

    public static final String freezeTryTimesKey = "freeze_try_times";

    public static final int optionZero = 0;

    public static final String prefLiveLimit = "PREF_LIVE_LIMIT";

    public static final String keyVipLine = "KEY_VIP_LINE";

    public static final String keyLiveLimitSec = "KEY_LIVE_LIMIT_SEC";

    public static final String pincodeFingerprintKey = "PINCODE_FINGERPRINT";

    public static final int optionOne = 1;

    public static final String prefKeyDeviceShareByOrderOversea = "PREF_KEY_DEVICE_SHARE_BY_ORDER_OVERSEA";

    public static final String keyVipChooseLine = "KEY_VIP_CHOOSE_LINE";

    public static final String keySplitLimitSec = "KEY_SPLIT_LIMIT_SEC";

    public static final String userInBlackCountryKey = "userInBlackCountry";

    public static final int optionTwo = 2;

    public static final String prefKeyCloudBindLimit = "PREF_KEY_CLOUD_BIND_LIMIT";

    public static final String keyFormatTipPrefix = "KEY_FORMAT_TIP_PREFIX";

    public static final String keyVipTip = "KEY_VIP_TIP";

    public static final String keyDailySummaryDialog = "KEY_DAILY_SUMMARY_DIALOG";

    public static final String isFromPurchaseKey = "is_from_purchase";

    public static final int levelZero = 0;

    public static final String hideBvaEntrance = "hide_bva_entrance";

    public static final String prefKeyLiveToBuy = "PREF_KEY_LIVE_TO_BUY";

    /**
     * The four errorMinus fields step down by one, from -100 to -103. They are distinct from every
     * non-negative int here, so none equals a state, mode, status or level value.
     */
    public static final int errorMinus100 = -100;

    public static final String batteryPoweredKey = "BATTERY_POWERED";

    public static final String prefKeyNewHomePage = "PREF_KEY_NEW_HOME_PAGE";

    /**
     * The PLAYBACK_ keys each end in an underscore, ready for an appended part. Two of them share
     * PLAYBACK_SDCARD_, so a scan on that head finds both.
     */
    public static final String playbackCloudTabRedPointPrefix = "PLAYBACK_CLOUD_TAB_RED_POINT_";

    public static final int levelOne = 1;

    public static final int errorMinus101 = -101;

    public static final int numberOne = 1;

    public static final String extraKeyAlwaysDeniedList = "EXTRA_KEY_ALWAYS_DENIED_LIST";

    public static final String playbackSdcardSpaceUpgradePrefix = "PLAYBACK_SDCARD_SPACE_UPGRADE_";

    public static final int levelTwo = 2;

    public static final String prefKeyShopEntrance = "PREF_KEY_SHOP_ENTRANCE";

    public static final int errorMinus102 = -102;

    public static final int oneValueN = 1;

    public static final int numberTwo = 2;

    public static final String liveSettingPasswordKey = "LIVE_SETTING_PASSWORD";

    public static final String giftPackHasShownKey = "GIFT_PACK_HAS_SHOWN";

    public static final String playbackAlertListPrefix = "PLAYBACK_ALERT_LIST_";

    /**
     * The only field without final, so it is not a constant variable: reads are not inlined and
     * see whatever value was last assigned to it at runtime.
     */
    public static String comingFromGroupCPaymentFlow = "COMINGFROMGROUPCPAYMENTFLOW";

    public static final int levelThree = 3;

    public static final int errorMinus103 = -103;

    public static final String taskAttendPath = "/task/attend";

    public static final int twoValueN = 2;

    public static final int numberThree = 3;

    public static final String isUserSettingDebugKey = "isUserSettingDebug";

    public static final String isVideoKey = "IS_VIDEO";

    public static final String prefKeyPlayer = "pref_key_player";

    public static final String playbackSdcardNoSpacePrefix = "PLAYBACK_SDCARD_NO_SPACE_";

    public static final int levelFour = 4;

    public static final String prefKeyAiMagic = "PREF_KEY_AI_MAGIC";

    /**
     * This key, profileAlarmManagerLastTime and the two UID_LIST keys have the same shape,
     * PROFILE_X_MANAGER_Y, with X being CLOUD or ALARM.
     */
    public static final String profileCloudManagerLastTime = "PROFILE_CLOUD_MANAGER_LAST_TIME";

    public static final int numberFour = 4;

    public static final String pathKey2 = "path";

    public static final String chooseSkuIdKey = "CHOOSE_SKU_ID";

    public static final String prefKeyVipDevice = "PREF_KEY_VIP_DEVICE";

    public static final String profileAlarmManagerLastTime = "PROFILE_ALARM_MANAGER_LAST_TIME";

    public static final int numberFive = 5;

    public static final String alertInfoKey = "alertInfo";

    public static final String cloudDeviceStateKey = "cloudDeviceState";

    public static final String pageSdToSevenDay = "PAGE_SDTOSEVENDAY";

    public static final String keyConstChatbotClassName = "KEY_CONST_CHATBOT_CLASS_NAME";

    public static final String profileCloudManagerUidList = "PROFILE_CLOUD_MANAGER_UID_LIST";

    public static final int numberSix = 6;

    public static final String cloudServiceAgreementKey = "cloudServiceAgreement";

    public static final String pageAlarmToHigh = "PAGE_ALARMTOHIGH";

    public static final String orderRenewalFailAndroidV1 = "order_renewal_fail_android_v1";

    public static final String prefKeyHardwareProduct = "PREF_KEY_HARDWARE_PRODUCT";

    public static final String keyConstChatbotHide = "KEY_CONST_CHATBOT_HIDE";

    public static final String profileAlarmManagerUidList = "PROFILE_ALARM_MANAGER_UID_LIST";

    public static final String intentKeyFdNotEnableHookShown = "INTENT_KEY_FD_NOT_ENABLE_HOOK_SHOWN";

    public static final int numberSeven = 7;

    public static final String userIsXiaomiBindingKey = "USER_IS_XIAOMI_BINDING";

    public static final String cloudOrderIsSuccessKey = "cloudOrderIsSuccess";

    public static final String liveBroadcastStreamUidKey = "live_broadcast_stream_uid";

    public static final String pageSdToNew = "PAGE_SDTONEW";

    public static final String prefKeyShowPaySuccessRateOptimization = "PREF_KEY_SHOW_PAY_SUCCESS_RATE_OPTIMIZATION";

    public static final String prefKeyContactUs = "PREF_KEY_CONTACT_US";

    public static final String keyConstChatbotMinimum = "KEY_CONST_CHATBOT_MINIMUM";

    public static final String prefKeyShowUserRefactorProfile = "PREF_KEY_SHOW_USER_REFACTOR_PROFILE";

    public static final String intentKeyFromFallDevice = "INTENT_KEY_FROM_FALL_DEVICE";

    public static final int numberEight = 8;

    public static final String videoInfo2Key = "videoInfo2";

    public static final String cloudServiceTimeKey = "cloudServiceTime";

    public static final String pageNewAlert = "PAGE_NEW_ALERT";

    public static final String playIntervalAndroid = "play_interval_android";

    public static final String prefKeyWatchLimit = "PREF_KEY_WATCH_LIMIT";

    public static final String keyConstChatbotTabName = "KEY_CONST_CHATBOT_TAB_NAME";

    public static final String prefKeyPaypayOrderCode = "PREF_KEY_PAYPAY_ORDERCODE";

    public static final int numberNine = 9;

    public static final String videoInfo3Key = "videoInfo3";

    public static final String prefKeyShowPayForShared = "PREF_KEY_SHOW_PAY_FOR_SHARED";

    /**
     * endsWith("play_skip") matches this value and streamingPlaySkip, but not PREF_KEY_PLAY_SKIP,
     * whose letters are uppercase.
     */
    public static final String iotPlaySkip = "iot_play_skip";

    public static final String prefKeyPlaySkip = "PREF_KEY_PLAY_SKIP";

    public static final String intentKeyCheckAiAlert = "INTENT_KEY_CHECK_AI_ALERT";

    public static final String prefKeyFlowReminder = "PREF_KEY_FLOW_REMINDER";

    public static final String prefKeyHasGotoPaypay = "PREF_KEY_HAS_GOTO_PAYPAY";

    public static final int numberTen = 10;

    public static final String googleAddressKey = "GOOGLE_ADDRESS";

    public static final String cloudStoragePicKey = "CLOUD_STORAGE_PIC_KEY";

    public static final String isShowItemCountKey = "isShowItemCount";

    public static final String pageFreeAlert = "PAGE_FREE_ALERT";

    public static final String streamingPlaySkip = "streaming_play_skip";

    public static final String intentKeyAiAlert = "INTENT_KEY_AI_ALERT";

    /**
     * The number ints run 1 to 10 and then 12. No field holds 11, so code that relies on this
     * sequence has no constant for 11.
     */
    public static final int numberTwelve = 12;

    public static final String totalFeeKey = "totalFee";

    /**
     * Unlike the other PAGE_ values, which are uppercase, this one has a camelCase tail.
     * PAGE_SDTONEW and PAGE_SDTOSEVENDAY share PAGE_SDTO but neither is a prefix of the other.
     */
    public static final String pageLiveCloudNormal = "PAGE_liveCloudNormal";

    public static final String prefKeyColdStartOptimizeV1 = "PREF_KEY_COLD_START_OPTIMIZE_V1";

    /**
     * Starts with PREF_KEY_SHOW_WEB_PAYMENT_, as do the banner, flag and V2 user tag keys, so a
     * prefix scan on that head returns all four.
     */
    public static final String prefKeyShowWebPaymentStripAndroid = "PREF_KEY_SHOW_WEB_PAYMENT_STRIP_ANDROID";

    public static final String alertRiskLevel = "alert_risk_level";

    public static final String prefKeyAiHousekeeper = "PREF_KEY_AI_HOUSEKEEPER";

    public static final String isUnderReviewKey = "IS_UNDER_REVIEW";

    /**
     * The stored text uses a different middle word from the field name, so match KEY_YI_CENTER
     * exactly.
     */
    public static final String keyAppCenter = "KEY_YI_CENTER";
}
