/*
 * Holds string keys for device records and an enum that maps each device ability to the text key
 * it is known by. Abilities constants return that text from toString, so string concatenation or
 * String.valueOf on one yields the key text, while name() still yields the Java constant name.
 */
package com.dorvania.yicamera.constants;

public class PlatformConst {

    /**
     * 设备ID
     */
    public static final String DID = "did";

    /**
     * Key text "y"; Y_ALT below has the same value.
     */
    public static final String Y = "y";

    /**
     * 设备功能
     */
    public static final String ABILITIES = "abilities";

    /**
     * 设备支持
     */
    public static final String SUPPORT = "support";

    /**
     * 设备固件版本
     */
    public static final String VER = "ver";

    /**
     * A separate version key from VER, with its own text.
     */
    public static final String VER_QI = "ver_qi";

    public static final String VER_FH = "ver_fh";

    /**
     * SDK版本
     */
    public static final String VER_SDK = "ver_sdk";

    /**
     * 固件类型名称
     */
    public static final String FIRMWARE_BRANCH = "firmwareBranch";

    /**
     * 固件版本名称
     */
    public static final String FIRMWARE_NAME = "firmwareName";

    /**
     * This key is camelCase, like FIRMWARE_BRANCH and FIRMWARE_NAME, so it must be written with
     * that exact casing.
     */
    public static final String VENDOR_SUMMARY_URL = "vendorSummaryUrl";

    /**
     * 扩展能力
     */
    public static final String EX = "ex";

    /**
     * Same string as Y, so any comparison by value treats the two as one key.
     */
    public static final String Y_ALT = "y";

    /**
     * Declaration order fixes ordinal() and the order of values(), so inserting a constant
     * mid-list shifts every later ordinal.
     */
    public enum Abilities {
        /**
         * Texts are mostly lowercase snake_case, but several entries below break that pattern, so
         * each must be copied exactly rather than derived from its constant name.
         */
        IPCAM_ONOFF("ipcam_onoff"),
        STATUS_LED("status_led"),
        /**
         * 镜像设置
         */
        IMAGE_ROTATION("image_rotation"),
        /**
         * Upper-case text, unlike most of its neighbours; String.equals tells it apart from "ldc".
         */
        LDC("LDC"),
        MIC("mic"),
        NIGHT_LED("night_led"),
        COVER_WARNING("cover_warning"),
        BREATH_LED("breath_led"),
        VOICE_BROADCAST("voice_broadcast"),

        /**
         *手机实时监控
         */
        MONITOR("monitor"),
        TALK_SINGLE("talk_single"),
        TALK_TWO("talk_two"),

        /**
         * 固件升级
         */
        OTA_UPDATE("OTA_update"),
        /**
         * Update texts keep upper-case prefixes such as "SD_update" and "AP_update".
         */
        SD_UPDATE("SD_update"),
        SILENCE_UPDATE("silence_update"),
        AP_UPDATE("AP_update"),
        /**
         * 移动控制
         */
        MOVE_CONTROL("move_control"),
        PANORAMA_PHOTO("panorama_photo"),
        PRESET("preset"),
        MOTION_TRACK("motion_track"),

        /**
         * 巡航
         */
        PANORAMA_CRUISE("panorama_cruise"),
        PRESET_CRUISE("preset_cruise"),
        ALLDAY_CRUISE("allday_cruise"),
        DEFINED_CRUISE("defined_cruise"),


        /**
         * 校准
         */
        MOVE_CORRECTION("move_correction"),
        MOVE_CHECK("move_check"),

        /**
         *SD录像
         */
        MOTION_DETECT_RECORD("motion_detect_record"),
        ALLDAY_RECORD("allday_record"),
        STORAGE_STATUS("storage_status"),
        STORAGE_FORMAT("storage_format"),
        RESOLUTION_SWITCH("resolution_switch"),
        FPS_SWITCH("fps_switch"),
        NETWORK_INFO("network_info"),
        BACKUP_MI("backup_mi"),

        /**
         * 系统
         */
        RESET_IPCAM("reset_ipcam"),
        TIME_POWERON("time_poweron"),
        FAST_VIDEO("fast_video"),
        LAPSE_VIDEO("lapse_video"),
        /**
         * 无线wifi开关
         */
        WIRELESS_SWITCH("wireless_switch"),
        FAST_BIND("fast_bind"),
        QRCODE_BIND("qrcode_bind"),
        ROI("ROI"),
        /**
         * 极速录像回看
         */
        FAST_VIDEO_PLAYBACK("fast_video_playback"),

        MOTION_DETECT("motion_detect"),
        MOTION_AREA("motion_area"),
        MOTION_SENSITIVITY("motion_sensitivity"),

        BABY_CRY("baby_cry"),
        HUMAN_DETECT("human_detect"),
        HUMAN_DETECT_ONLY("human_detect_only"),
        GESTURES("gestures"),
        VOICE_CMD("voice_cmd"),

        ABNORMAL_VOICE("abnormal_voice"),
        MOTION_TRACK_WARNING("motion_track_warning"),
        MOTION_VIDEO_UPLOAD("motion_video_upload"),
        VISITORS_FLOWRATE("visitors_flowrate"),
        ALLDAY_VIDEO_UPLOAD("allday_video_upload"),

        IMAGE_INDEX("image_index"),

        H264("H264"),
        H265("H265"),
        LIGHT_SWITCH("light_switch"),
        HIGH_LIGHT("high_light"),
        LIGHT_SWITCH_FLASH("light_switch_flash"),
        LIGHT_SWITCH_AUTO_OFF("light_switch_auto_off"),

        /**
         * 灯光计划
         */
        LIGHT_PLAN("light_plan"),
        VOICE_WARNING("voice_warning"),
        AP_MODE("ap_mode"),
        /**
         * A Java name cannot start with a digit, so the constant is prefixed while its text is
         * just "4G".
         */
        SIM_4G("4G"),
        /**
         * The text puts the digit first, "4G_signal", the reverse of the constant name.
         */
        SIGNAL_4G("4G_signal"),
        BATTERY_INFO("battery_info"),
        TIME_ZONE("time_zone"),

        /**
         * 支持720P转1080P传输
         */
        F720T1080("720_to_1080"),
        F720T1080_VIDEO("720_to_1080_video"),
        F3K_VIDEO("video_3k"),
        DEFAULT_HD("high_resolution"),

        TIMED_RECORD("timed_recording"),
        LIGHT_ONOFF_TIMERRANGE("light_onoff_timerange"),
        TRANCKING_RECOVERY("trancking_recovery"),
        WHITE_LIGHT_30_OFF("white_light_30_off"),
        BATTERY_TIME_WAKEUP("battery_time_wakeup"),
        ALARM_VIDEO_CLIP("alarm_video_clip"),
        NIGHT_LED_NEW("night_led_new"),
        RESTART_CAM("restart_cam"),
        /**
         * The constant name and the text differ: RESTART_CAM_OFF returns "restart_cam_onoff".
         */
        RESTART_CAM_OFF("restart_cam_onoff"),
        RESTART_CAM_DO("restart_cam_do"),
        SD_RECORDING_DURATION("sd_recording_duration"),
        /**
         * Name and text differ here as well; a lookup by key must use
         * "resolution_switch_lastsetting".
         */
        RECORD_RESOLUTION("resolution_switch_lastsetting"),
        FACE_DETECT("face_detection"),
        SD_RECORDING_NEW("sd_recording_new"),
        SD_RECORDING_MODE("sd_recording_mode"),
        SD_RECORDING_QUALITY("sd_recording_quality"),

        /**
         * Lower-case "4g" here, whereas SIM_4G uses "4G"; the two do not match under
         * String.equals.
         */
        DEVICE_4G_DORMANCY("4g_pause_push_stream"),

        SD_PLAYBACK_NEW("sd_playback"),

        ALARM_FREQ("alarm_freq"),
        ALARM_FREQ_HIGH("alarm_freq_high"),
        CLOSE_ALARM_FREQ("close_alarm_freq"),
        /**
         * The text "alert_img" shares no words with the constant name.
         */
        DEVICE_4G_ONLY_IMG("alert_img"),
        DOORBELL("doorbell"),
        /**
         * Its text is just "pir", separate from PIR_SETTING's "pir_setting".
         */
        DOORBELL_PIR("pir"),
        ALARM_BELL("alarm_bell"),
        /**
         * Its text, "vocie_packet", is what toString returns and what a key comparison must use.
         */
        VOICE_PACKET("vocie_packet"),
        VOICE_PACKET_V2("vocie_packet_v2"),

        PLAY_PAUSE("play_pause"),

        DETECTION_PERIOD("detection_period"),
        /**
         * pir
         */
        PIR_SETTING("pir_setting"),
        /**
         * 4g灯光时间
         */
        LIGHTING_TIME("lighting_time"),
        CLOSE_NIGHT_MODE("close_night_mode"),
        LIGHT_SWITCH_NIGHT_VISION("light_switch_night_vision"),
        /**
         * 宝宝照护相机
         */
        BABY_CAMERA("baby_camera"),
        PEOPLE_TRACK("people_track"),
        /**
         * The imitate texts differ in pattern: "imitate_2_5k" joins the digit and k, while the 2K,
         * 3K and 4K texts put an underscore before k.
         */
        IMITATE_2_5K("imitate_2_5k"),
        IMITATE_3K("imitate_3_k"),
        IMITATE_4K("imitate_4_k"),
        IMITATE_2K("imitate_2_k"),
        /**
         * 视频回看支持2倍速度播放
         */
        SUPPORT_SPEED_2X("support_speed_2x"),
        /**
         * 支持防拆
         */
        TAMPER_DETECTION("tamper_detection"),
        /**
         * 支持电池电量告警
         */
        BATTERY_ALARM_TIME("battery_alarm_time"),
        /**
         * 电池机强制低功耗模式
         */
        POWER_SAVING_MODE("power_saving_mode"),
        /**
         * 双镜头
         */
        DUAL_CAM("dual_cam"),
        CLOUD_ALARM_MIX("cloud_alarm_mix"),
        DUAL_CAM_MIX("dual_cam_mix"),
        DUAL_CAM_IJK("dual_cam_ijk"),
        DUAL_CAM_NEW("dual_cam_new"),
        TRIPLE_CAM("triple_cam"),

        SCREEN_CAM("screen_cam"),

        REAL_SPS("real_sps"),
        CAMERA_VOLUME("camera_volume"),
        SD_RECORDING_DURATION_LIMIT("sd_recording_duration_limit"),
        /**
         * 喇叭播放提示设置
         */
        VOICE_MEMO("voice_memo"),
        /**
         * 闪烁
         */
        LIGHT_TWINKLE("light_twinkle"),

        ECHO_OPT("echo_opt"),
        TIME_STAMP_LV_TP_CONTROL("time_stamp_lv_tpcntr"),
        RESOLUTION_CLOSE("resolution_close"),
        /**
         * These texts contain "to": IMAGE_2K is "image_to_2k" and VIDEO_2K is "video_to_2k".
         */
        IMAGE_2K("image_to_2k"),
        VIDEO_2K("video_to_2k"),
        HIGH_IMAGE_2_5K("high_image_2_5k"),
        HIGH_IMAGE_3K("high_image_3k"),
        LOW_IMAGE_720("low_image_720"),
        LOW_IMAGE_1080("low_image_1080"),
        LOW_VIDEO_720("low_video_720"),
        LOW_VIDEO_1080("low_video_1080"),
        RESOLUTION_MP("resolution_mp"),
        /**
         * 喂食器
         */
        FEEDER("feeder"),
        BIRD("bird"),
        BEAR_DETECTION("bear_detection"),

        /**
         * The relay texts are camelCase, "tcpRelay" and "udpRelay", unlike the snake_case around
         * them.
         */
        TCP_RELAY("tcpRelay"),

        UDP_RELAY("udpRelay"),
        HOME_CUSTOMER("home_customer"),
        HUMAN_TRACK("human_track"),
        HIDDEN_SD_USE("hidden_sd_use"),
        NO_SD_SLOT("no_sd_slot"),
        HIDE_SMART_ALERT("hide_smart_alert"),
        ALARM_FREQ_CLOSE_SET("alarm_freq_close_set"),
        /**
         * The text ends in "detected" though the constant ends in DETECTION.
         */
        FALL_DETECTION("fall_detected"),
        NIGHT_LIGHT("night_light"),
        PHONE("phone"),
        AUDIO_8K("audio_capture_8k"),
        /**
         * The last constant ends with a semicolon; a new constant goes before it or takes over the
         * semicolon.
         */
        NO_SD_CARD("no_SDcard");



        /**
         * Set only by the constructor and read only by toString.
         */
        private String text;

        /**
         * Enum constructors are implicitly private; each constant passes its key here once, at
         * class initialisation.
         */
        private Abilities(String text) {
            this.text = text;
        }

        /**
         * Abilities.valueOf takes the constant name, not this text: valueOf("MIC") works but
         * valueOf("mic") throws IllegalArgumentException.
         */
        @Override
        public String toString() {
            return this.text;
        }
    }
}
