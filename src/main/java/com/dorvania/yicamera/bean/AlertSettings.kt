/*
 * Holds one alert configuration: a lock flag, the selected alert-type string, and notify and
 * vibrate switches. The companion supplies the default type and prebuilt comma-separated category
 * lists. Each list is built from Alert category constants with string templates and ends in a
 * trailing comma.
 */
package com.dorvania.yicamera.bean

import com.dorvania.yicamera.alert.Alert

class AlertSettings(
    var locked: Boolean = false,
    var alertType: String = defaultAlertType
) {
    /**
     * These two flags are not constructor parameters, so every new instance starts with both off
     * and callers set them afterwards.
     */
    var notifyEnabled = false
    var vibrateEnabled = false

    companion object {
        // 默认报警类型
        val defaultAlertType = Alert.MESSAGE_ALL_CATEGORY.toString()

        /**
         * Lists are built once, when the companion is initialised; every entry is followed by a
         * comma, so each list ends with one.
         */
        val motionAlertTypes =
            "${Alert.MOVE_ALERT_VIDEO_CATEGORY},${Alert.MOVE_ALERT_MESSAGE_CATEGORY},${Alert.MOVE_TRACE_VIDEO_CATEGORY},${Alert.MOVE_TRACE_MESSAGE_CATEGORY},"
        /**
         * The message entry here has an underscore and a digit appended, so it differs from the
         * bare TX_MESSAGE_CATEGORY value; the next two lists append 3 and 1 instead.
         */
        val personAlertTypes =
            "${Alert.TX_VIDEO_CATEGORY},${Alert.TX_MESSAGE_CATEGORY}_2,"
        val petAlertTypes =
            "${Alert.TX_VIDEO_CATEGORY},${Alert.TX_MESSAGE_CATEGORY}_3,"
        val vehicleAlertTypes =
            "${Alert.TX_VIDEO_CATEGORY},${Alert.TX_MESSAGE_CATEGORY}_1,"
        val soundAlertTypes =
            "${Alert.ABNORMAL_SOUND_VIDEO_CATEGORY},${Alert.ABNORMAL_SOUND_MESSAGE_CATEGORY},"
        /**
         * Single-category lists keep the trailing comma too.
         */
        val cryAlertTypes = "${Alert.GESTURE_ALERT_VIDEO_CATEGORY},"

        val humanBodyAlertTypes =
            "${Alert.HUMAN_ALERT_VIDEO_CATEGORY},${Alert.HUMAN_ALERT_MESSAGE_CATEGORY},"
        val faceAlertTypes =
            "${Alert.BABY_WEILAN_MESSAGE_CATEGORY},${Alert.BABY_WEILAN_VIDEO_CATEGORY},"
        val packageAlertTypes =
            "${Alert.BABY_HUXI_MESSAGE_CATEGORY},${Alert.BABY_HUXI_VIDEO_CATEGORY},"
        val lineAlertTypes = "${Alert.BABY_CRYING_VIDEO_CATEGORY},"
        val lightAlertTypes =
            "${Alert.CAMERA_PIR_VIDEO_CATEGORY},${Alert.CAMERA_PIR_MESSAGE_CATEGORY},"
        val smokeAlertTypes = "${Alert.G_SENSOR_CATEGORY},"
        val glassBreakAlertTypes = "${Alert.YI_TAKE_PHOTO_PICTURE_CATEGORY},"
        val babyCryAlertTypes = "${Alert.YI_SHOOT_VIDEO_CATEGORY},"
        val allMotionAlertTypes =
            "${Alert.DOORBELL_PRESSED_VIDEO_CATEGORY},${Alert.DOORBELL_PRESSED_MESSAGE_CATEGORY},${Alert.CANCEL_DOORBELL_CATEGORY},"
        val lowBatteryAlertTypes =
            "${Alert.FACE_ALERT_VIDEO_CATEGORY},${Alert.FACE_ALERT_MESSAGE_CATEGORY},"

        /**
         * This list ends with two commas, leaving an empty element after the message category;
         * waterAlertTypes has the same shape.
         */
        val humanAlertTypesNoAudio =
            "${Alert.HUMAN_ALERT_VIDEO_CATEGORY},${Alert.HUMAN_ALERT_MESSAGE_CATEGORY},,"

        val tempAlertTypes =
            "${Alert.PET_MESSAGE_CATEGORY},${Alert.PET_VIDEO_CATEGORY},"
        val sirenAlertTypes =
            "${Alert.FALL_DETECTION_MESSAGE_CATEGORY},${Alert.FALL_DETECTION_VIDEO_CATEGORY},"
        val cameraOfflineAlertTypes =
            "${Alert.VEHICLE_MESSAGE_CATEGORY},${Alert.VEHICLE_VIDEO_CATEGORY},"
        val ringAlertTypes = "${Alert.CALL_CATEGORY},"

        val wakeAlertTypes = "${Alert.FEED_CATEGORY},"
        val sosAlertTypes = "${Alert.BIRD_CATEGORY},"
        val waterAlertTypes =
            "${Alert.BEAR_VIDEO_CATEGORY},${Alert.BEAR_MESSAGE_CATEGORY},,"

        val fireAlertTypes =
            "${Alert.CUSTOM_VIDEO_CATEGORY},${Alert.CUSTOM_MESSAGE_CATEGORY},"
        val doorAlertTypes = "${Alert.MIMO_CATEGORY},"
        val tamperAlertTypes =
            "${Alert.PACKAGE_VIDEO_CATEGORY},${Alert.PACKAGE_MESSAGE_CATEGORY},"
    }
}
