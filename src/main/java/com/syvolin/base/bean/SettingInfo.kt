/*
 * Maps each setting to the text key it is stored or sent under, through the key property. In every
 * entry the key equals the constant's own name, so key and name return the same string today. Only
 * key stays fixed if a constant is renamed.
 */
package com.syvolin.base.bean

/**
 * key is set once in the constructor and never changes. Looking up an entry from a key string
 * would mean scanning values(), since no reverse map is declared.
 */
enum class SettingInfo(val key: String) {
    alarm_abs_sensitivity("alarm_abs_sensitivity"),
    alarm_pir("alarm_pir"),
    alarm_ring("alarm_ring"),
    alarm_baby_crying("alarm_baby_crying"),
    alarm_sensitivity("alarm_sensitivity"),
    alarm_region_motion("alarm_region_motion"),
    alarm_people("alarm_people"),
    alarm_face("alarm_face"),
    alarm_roi("alarm_roi"),
    alarm_bip("alarm_bip"),
    alarm_d21_pir("alarm_d21_pir"),
    alarm_d21_remove("alarm_d21_remove"),
    alarm_d21_face("alarm_d21_face"),
    alarm_voice("alarm_voice"),//异响检测
    ei_push("ei_push"),
    ei_push_video("ei_push_video"),
    ei_push_audio("ei_push_audio"),
    ei_upload("ei_upload"),
    ei_push_online_state("ei_push_online_state"),
    app_push_flag("app_push_flag"),
    push_rate("push_rate"),
    push_interval("push_interval"),
    time_periods("time_periods"),
    armed_state("armed_state"),
    start_time("start_time"),
    end_time("end_time"),
    ptz_curise_stay_time("ptz_curise_stay_time"),
    ptz_cruise_period("ptz_cruise_period"),
    ptz_motion_track("ptz_motion_track"),
    pir_record_duration_time("pir_record_duration_time"),
    user_ipcam_set_time_video("user_ipcam_set_time_video"),
    direction_reset("direction_reset"),
    white_light("white_light"),
    light_time_plan("light_time_plan"),
    light_time_duration("light_time_duration"),
    flash_light("flash_light"),
    light_time_open("light_time_open"),
    light_time_frequency("light_time_frequency"),
    cam_beep("cam_beep"),
    cam_ldc("cam_ldc"),
    cam_video("cam_video"),
    cam_video_rec_qauality("cam_video_rec_qauality"),
    cam_sd_record("cam_sd_record"),
    cam_mirrorflip("cam_mirrorflip"),
    battery_power("battery_power"),
    battery_mode("battery_mode"),
    battery_nightlight("battery_nightlight"),
    battery_plan_time("battery_plan_time"),
    audio_message("audio_message"),
    cam_encode("cam_encode"),
    cam_mic("cam_mic"),
    cam_speak_mode("cam_speak_mode"),
    cam_led("cam_led"),// 状态灯
    /**
     * Declaration order sets the ordinal values, so settings added at the end leave the ordinals
     * of earlier entries unchanged.
     */
    night_mode("night_mode"),//夜视
}
