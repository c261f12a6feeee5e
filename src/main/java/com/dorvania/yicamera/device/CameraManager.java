package com.dorvania.yicamera.device;

import com.dorvania.yicamera.bean.DeviceInfo;

/**
 * DeviceManager's camera lookups under the name the live and alert-video screens use.
 */
public class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public DeviceInfo getDevice(String uid) {
        return DeviceManager.getInstance().getDevice(uid);
    }

    public DeviceInfo getDeviceByUid(String uid) {
        return DeviceManager.getInstance().getDeviceByUid(uid);
    }
}
