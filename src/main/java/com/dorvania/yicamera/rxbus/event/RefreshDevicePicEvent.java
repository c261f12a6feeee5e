package com.dorvania.yicamera.rxbus.event;

/**
 * Posted when the cameras' preview pictures changed; it carries nothing.
 */
public class RefreshDevicePicEvent {
}
