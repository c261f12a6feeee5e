package com.dorvania.yicamera.bus.event;

/**
 * Posted when the alarm notification guide is finished; it carries nothing.
 */
public class GuideFinishEvent {
}
