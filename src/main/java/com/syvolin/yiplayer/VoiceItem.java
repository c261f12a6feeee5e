/*
 * Read-only view of one voice entry: its id, name and duration.
 */
package com.syvolin.yiplayer;

public interface VoiceItem {
    String getVoiceId();

    String getVoiceName();

    int getDuration();
}
