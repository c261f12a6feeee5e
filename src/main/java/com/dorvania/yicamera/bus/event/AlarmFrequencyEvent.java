package com.dorvania.yicamera.bus.event;

/**
 * Carries the alarm frequency the user chose.
 */
public class AlarmFrequencyEvent {
    private final String frequency;

    public AlarmFrequencyEvent(String frequency) {
        this.frequency = frequency;
    }

    public String getFrequency() {
        return frequency;
    }
}
