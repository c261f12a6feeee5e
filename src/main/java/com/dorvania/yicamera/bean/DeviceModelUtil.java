package com.dorvania.yicamera.bean;

import java.io.Serializable;

/**
 * A camera as the cloud screens list it: picked from the device list for an order (selected,
 * selectable) with its cloud state. serviceState 2 means the camera is already in the order.
 */
public class DeviceModelUtil implements Serializable, Comparable<DeviceModelUtil> {
    public String uid;
    public String deviceId;
    public String model;
    public String deviceName;
    public String nickname;
    public String picturePath;
    public boolean supported;
    public boolean selected;
    public boolean selectable = true;
    public int serviceState;

    public DeviceModelUtil() {
    }

    public DeviceModelUtil(DeviceInfo device) {
        uid = device.UID;
        deviceId = device.UID;
        model = device.model;
        deviceName = device.nickName;
        nickname = device.nickName;
        picturePath = device.getLastDeviceSnapPath();
        supported = device.isSupportCloudDevice();
    }

    /** Cameras that can be picked come first, then those already in the order or unsupported. */
    @Override
    public int compareTo(DeviceModelUtil another) {
        return Integer.compare(rank(), another.rank());
    }

    private int rank() {
        return (supported && serviceState != 2) ? 0 : 1;
    }
}
