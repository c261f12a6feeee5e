package com.dorvania.yicamera.rxbus.event;

/**
 * Posted when the alert list should be loaded again; it carries nothing.
 */
public class RefreshAlertEvent {
}
