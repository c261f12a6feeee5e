package com.dorvania.yicamera.util;

/**
 * The name some screens give the camera utilities: the same static helpers as CameraAppUtils.
 */
public class PincodeUtil extends CameraAppUtils {

    /**
     * A device id as a label shows it: the whole id, or its last four characters.
     */
    public static String getShowDeviceId(String deviceId, boolean full) {
        if (deviceId == null) {
            return "";
        }
        return full || deviceId.length() <= 4 ? deviceId : deviceId.substring(deviceId.length() - 4);
    }
}
