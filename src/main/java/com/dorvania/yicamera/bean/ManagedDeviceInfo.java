package com.dorvania.yicamera.bean;

import java.io.Serializable;

/**
 * A camera in a subscription, as the subscription's device list names it.
 */
public class ManagedDeviceInfo implements Serializable {
    public String deviceId;
    public String deviceName;
}
