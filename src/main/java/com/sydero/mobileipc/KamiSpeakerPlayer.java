package com.sydero.mobileipc;

/**
 * Stand-in for the speaker of the kami_core session (it plays the viewer's talkback audio in the
 * format the native core delivers; neither it nor the native library is in the source). Nothing
 * is played: start and stop only mark the player running, and fed audio is dropped.
 */
public class KamiSpeakerPlayer {
    private volatile boolean playing;

    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void feedAudioData(byte[] data, int offset, int length) {
    }
}
