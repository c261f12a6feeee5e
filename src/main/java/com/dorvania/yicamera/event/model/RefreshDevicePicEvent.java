package com.dorvania.yicamera.event.model;

/**
 * Posted when the cameras' preview pictures changed; it carries nothing.
 */
public class RefreshDevicePicEvent {
}
