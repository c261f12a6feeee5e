package com.dorvania.yicamera.bus.event;

/**
 * Carries the alarm frequency the user chose.
 */
public class AlarmFrequencyEvent {
}
