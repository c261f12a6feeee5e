package com.dorvania.yicamera.db;

import com.dorvania.yicamera.bean.DeviceInfo;

/**
 * The name BaseFragment and the alert-setting dialog listeners give the device list's lookups:
 * they hand on to DevicesManager.
 */
public class DeviceDatabase {
    private static final DeviceDatabase INSTANCE = new DeviceDatabase();

    public static DeviceDatabase getInstance() {
        return INSTANCE;
    }

    public DeviceInfo queryDevice(String uid) {
        return DevicesManager.getInstance().findByUid(uid);
    }
}
