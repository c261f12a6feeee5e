package com.dorvania.yicamera.rxbus.event;

/**
 * Names the camera whose share is pending.
 */
public class PendingUidEvent {
    private final String uid;

    public PendingUidEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
