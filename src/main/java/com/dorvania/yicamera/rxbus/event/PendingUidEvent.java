package com.dorvania.yicamera.rxbus.event;

/**
 * Names the camera whose share is pending.
 */
public class PendingUidEvent {
}
