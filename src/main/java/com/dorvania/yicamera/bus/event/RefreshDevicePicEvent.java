package com.dorvania.yicamera.bus.event;

/**
 * Posted when the cameras' preview pictures changed; it carries nothing.
 */
public class RefreshDevicePicEvent {
}
