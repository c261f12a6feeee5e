package com.dorvania.yicamera.bus.event;

/**
 * Carries the abnormal-sound sensitivity the user chose.
 */
public class SoundSensitivityEvent {
}
