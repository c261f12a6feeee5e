package com.dorvania.yicamera.bus.event;

/**
 * Posted when a camera setting changed; it carries nothing.
 */
public class SettingChangedEvent {
}
