package com.dorvania.yicamera.bus.event;

/**
 * Carries the abnormal-sound sensitivity the user chose.
 */
public class SoundSensitivityEvent {
    private final float sensitivity;

    public SoundSensitivityEvent(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public float getSensitivity() {
        return sensitivity;
    }
}
