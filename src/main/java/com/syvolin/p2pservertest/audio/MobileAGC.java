package com.syvolin.p2pservertest.audio;

/**
 * Stand-in for the native automatic gain control (WebRTC-style AGC behind JNI; the library is
 * not in the source). No gain is applied; init answers the native failure value (-1).
 */
public class MobileAGC {
    public int init(int sampleRate) {
        return -1;
    }
}
