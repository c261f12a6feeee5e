/*
 * Holds user-facing error text as public static String fields, grouped loosely by feature: network
 * setup, play and playback, two-way audio, devices, recording and downloads, snapshots, settings,
 * and camera feature switches. The fields are not final, so they are read at run time rather than
 * inlined, and any class can assign a new message that every later reader sees. Several fields
 * carry identical text under different names and can be changed independently.
 */
package almeto;

public class ErrorMessages {

	/**
	 * The first three messages describe input checks on network credentials; the figures 32 and 64
	 * exist only in the text, and this class enforces no length itself.
	 */
	public static String ssidEmpty = "Ssid can not be empty";

	public static String ssidTooLong = "Ssid length can not mor than 32";

	public static String passwordTooLong = "Password length can not mor than 64";

	public static String switchNetworkFailed = "Switch network failed";

	public static String getOnlineStatusFailed = "Get online status failed";

	/**
	 * Live play and playback each have their own timeout message.
	 */
	public static String playTimeout = "Play timeout";

	public static String playbackTimeout = "Playback timeout";

	public static String getAlertListFailed = "Get alert list failed";

	public static String deleteAlertListFailed = "Delete alert list failed";

	/**
	 * Paired state messages: the "Not start" form fits a stop request when the action was never
	 * started, and the "already" form fits a second start while it runs. Speaking and talking each
	 * have a pair; listening has only the "already" form.
	 */
	public static String notStartSpeaking = "Not start speaking";

	public static String alreadyListening = "It is already listening";

	public static String alreadySpeaking = "It is already speaking";

	public static String notStartTalking = "Not start talking";

	public static String alreadyTalking = "It is already talking";

	public static String deleteDeviceFailed = "Delete device failed";

	public static String updateDeviceFailed = "Update device failed";

	public static String playSdcardEventFailed = "Play sdcard event failed";

	public static String getPlaybackIndexFailed = "Get playback index failed";

	public static String getPlaybackEventsFailed = "Get playback events failed";

	public static String playbackEventsNotFound = "Not found playback events";

	public static String getDownloadProgressFailed = "Get download progress failed";

	public static String getUpgradeProgressFailed = "Get upgrade progress failed";

	public static String upgradeDeviceFailed = "Upgrade device failed";

	public static String setResolutionFailed = "Set camera resolution failed";

	public static String getResolutionFailed = "Get camera resolution failed";

	public static String urlNotSet = "AlmeTo URL not set";

	/**
	 * invalidParameter through invalidParameter5 start with the same text but are separate fields,
	 * so reassigning one leaves the others unchanged.
	 */
	public static String invalidParameter = "Invalid parameter";

	public static String invalidParameter2 = "Invalid parameter";

	public static String invalidParameter3 = "Invalid parameter";

	public static String getCameraListFailed = "Get camera list failed";

	public static String getVersionFailed = "Get camera version failed";

	public static String getCloudPlayUrlFailed = "Get cloud video play url failed";

	public static String getCloudVideoDatesFailed = "Get cloud video dates failed";

	public static String deleteCloudVideoFailed = "Delete cloud video failed";

	/**
	 * Bind key messages; checkBindKeyTimeout near the end of the class covers the timeout case
	 * apart from a plain check failure.
	 */
	public static String getBindKeyFailed = "Get bind key failed";

	public static String checkBindKeyFailed = "Check bind key failed";

	public static String downloadAlertVideoFailed = "Download alert video failed";

	public static String downloadImageFailed = "Download image failed";

	/**
	 * Phone mode authentication has one message for an attempt still running and one for a failed
	 * attempt.
	 */
	public static String phoneAuthInProgress = "Phone mode authentication in progress";

	public static String phoneAuthFailed = "Phone mode authentication failed";

	/**
	 * Recording and downloading follow the same "Not start" and "already" pairing; isRecording is
	 * a third recording message worded as a plain state.
	 */
	public static String notStartRecording = "Not start recording";

	public static String alreadyRecording = "It is already recording";

	public static String isRecording = "It is recording";

	public static String alreadyDownloading = "It is already downloading";

	public static String notStartDownloading = "Not start downloading";
	
	public static String deleteRecordEventsFailed = "Delete camera record events failed";

	public static String deleteRemoteRecordEventsFailed = "Delete camera remote record events failed";

	/**
	 * Snapshot failures are split by cause: a general failure, no bound camera view, and a null
	 * result, with separate messages for reading and saving the last snapshot.
	 */
	public static String snapshotFailed = "Snapshot failed";

	public static String snapshotNoView = "Snapshot failed, Not bind camera view";

	public static String snapshotReturnNull = "Snapshot return null";

	public static String getLastSnapshotFailed = "Get last snap shot failed";

	public static String saveLastSnapshotFailed = "Save last snap shot failed";

	public static String getCameraInfoFailed = "Get camera info failed";

	public static String setCameraInfoFailed = "Set camera info failed";

	public static String getNewVersionFailed = "Get new version failed";

	public static String setPinCodeFailed = "Set device pin code failed";

	public static String checkPinCodeFailed = "Check device pin code failed";

	/**
	 * Camera settings distinguish a failed call from a rejected key or a rejected value.
	 */
	public static String getSettingsFailed = "Get camera settings failed";

	public static String setSettingsFailed = "Set camera settings failed";

	public static String setSettingsKeyError = "Set camera settings key error";

	public static String setSettingsValueError = "Set camera settings value error";

	/**
	 * Push, extend and notification info use "error" wording where most messages say "failed";
	 * each has a get and a set message.
	 */
	public static String getPushInfoError = "Get camera push info error";

	public static String setPushInfoError = "Set camera push info error";

	public static String getExtendInfoError = "Get camera extend info error";
	
	public static String setExtendInfoError = "Set camera extend info error";

	public static String getNotificationInfoError = "Get camera notification info error";

	public static String setNotificationInfoError = "Set camera notification info error";

	public static String getUserSettingsFailed = "Get user settings failed";

	public static String setUserSettingsFailed = "Set user settings failed";

	public static String getPushEventTypeError = "Get push event type error";

	public static String getPushEventListError = "Get push event list error";

	public static String removePushEventInfoError = "Remove push event info error";

	public static String getAbilityListFailed = "Get ability list failed";

	public static String getAbilityWithDidFailed = "Get ability with did failed";

	public static String setUserInfoFailed = "Set user info failed";

	/**
	 * Same text as getCameraInfoFailed but a separate field.
	 */
	public static String getCameraInfoFailed1 = "Get camera info failed";

	public static String setAlertAreaFailed = "Set alert area failed";

	public static String getAlertAreaFailed = "Get alert area failed";

	public static String setUserExtInfoFailed = "Set user ext info failed";

	public static String getAutoOtaStatusFailed = "Get auto ota status failed";

	public static String setAutoOtaFailed = "Set auto ota failed";

	/**
	 * From here to the pir deactivation time messages, each camera feature has a get message and a
	 * set message.
	 */
	public static String getMicStatusFailed = "Get camera mic status failed";

	public static String setMicFailed = "Set camera mic failed";

	public static String getPirStatusFailed = "Get camera pir status failed";

	public static String setPirFailed = "Set camera pir failed";

	public static String getMotionDetectionStatusFailed = "Get camera motion detection status failed";

	public static String setMotionDetectionFailed = "Set camera motion detection failed";

	public static String getTimeWatermarkStatusFailed = "Get camera time watermark status failed";

	public static String setTimeWatermarkFailed = "Set camera time watermark failed";

	public static String getLogoWatermarkStatusFailed = "Get camera logo watermark status failed";

	public static String setLogoWatermarkFailed = "Set camera logo watermark failed";

	public static String setSdcardRecordFailed = "Set camera sdcard record failed";

	public static String getSdcardRecordFailed = "Get camera sdcard record failed";

	public static String getChimeStatusFailed = "Get camera chime status failed";

	public static String setChimeFailed = "Set camera chime failed";

	public static String getPirDeactivationTimeFailed = "Get camera pir deactivation time failed";

	public static String setPirDeactivationTimeFailed = "Set camera pir deactivation time failed";

	public static String parseCloudVideoFailed = "Parser cloud video failed";

	public static String invalidParameter4 = "Invalid parameter";

	/**
	 * batteryNotSupported gives a separate message for a camera not powered by battery, apart from
	 * a failed battery and signal read.
	 */
	public static String getBatterySignalFailed = "Get camera battery and signal failed";

	public static String batteryNotSupported = "Not support powered battery";

	public static String emptyBindKeyOrCallback = "Empty bind key or callback";

	public static String checkFailed = "Check failed";

	public static String connectFailed = "Connect failed";

	public static String unknownFailed = "Unknown failed";

	public static String p2pStatus = "P2P status";

	public static String invalidParameter5 = "Invalid parameter";

	/**
	 * Reports a null camera object rather than a failed operation.
	 */
	public static String cameraNull = "Yi camera is null";

	public static String recordFailed = "Record failed";

	/**
	 * Unlike the other messages, this one is a full sentence ending in a period.
	 */
	public static String clipTooShort = "This video clip is too short to generate a file.";

	public static String downloadFailed = "Download failed";

	public static String checkBindKeyTimeout = "Check bind key timeout";
}
