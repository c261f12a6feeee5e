package com.dorvania.yicamera.device;

import android.content.Context;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;

/**
 * Looks up the user's cameras in the device list that DevicesManager holds. Each lookup returns
 * null for a camera not in the list.
 */
public class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public DeviceInfo getDevice(String uid) {
        return DevicesManager.getInstance().findByUid(uid);
    }

    public DeviceInfo getDeviceByUid(String uid) {
        return DevicesManager.getInstance().findByUid(uid);
    }

    /**
     * The id may be a did or a uid.
     */
    public DeviceInfo getDeviceById(String id) {
        return DevicesManager.getInstance().findByDidOrUid(id);
    }

    /**
     * The id may be a did or a uid.
     */
    public DeviceInfo getDeviceInfo(String id) {
        return DevicesManager.getInstance().findByDidOrUid(id);
    }

    /**
     * The camera's nickname when it is on this phone's list, else the id as given.
     */
    public String getDeviceName(Context context, String id) {
        DeviceInfo device = getDeviceById(id);
        if (device != null && !TextUtils.isEmpty(device.nickName)) {
            return device.nickName;
        }
        return id;
    }
}
