package com.dorvania.yicamera.bus.event;

/**
 * Names the camera whose information changed.
 */
public class DeviceUpdateEvent {
    private final String uid;

    public DeviceUpdateEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
