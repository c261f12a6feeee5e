package com.dorvania.yicamera.device;

/**
 * DeviceManager's camera lookups under the name the live and alert-video screens use.
 */
public class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private CameraManager() {
    }
}
