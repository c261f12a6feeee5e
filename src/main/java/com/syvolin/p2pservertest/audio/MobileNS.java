package com.syvolin.p2pservertest.audio;

/**
 * Stand-in for the native noise suppressor (WebRTC-style NS behind JNI; the library is not in
 * the source). Nothing is suppressed; each call answers the native failure value (-1).
 */
public class MobileNS {
    public int init(int sampleRate) {
        return -1;
    }

    public int setPolicyMode(int mode) {
        return -1;
    }

    public int close() {
        return -1;
    }
}
