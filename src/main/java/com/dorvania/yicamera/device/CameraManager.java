package com.dorvania.yicamera.device;

/**
 * DeviceManager's camera lookups under the name the live and alert-video screens use.
 */
public class CameraManager {

    private CameraManager() {
    }
}
