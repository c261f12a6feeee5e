package com.syvolin.p2pservertest.audio;

/**
 * Stand-in for the native voice activity detector (WebRTC-style VAD behind JNI; the library is
 * not in the source). Nothing is detected; each call answers the native failure value (-1).
 */
public class MobileVAD {
    public int init() {
        return -1;
    }

    public int setPolicyMode(int mode) {
        return -1;
    }

    public int close() {
        return -1;
    }
}
