package com.dorvania.yicamera.bus.event;

/**
 * Names the camera whose information changed.
 */
public class DeviceUpdateEvent {
}
