package com.syvolin.p2pservertest.audio;

/**
 * Stand-in for the native mobile echo canceller (WebRTC-style AECM behind JNI; the library is
 * not in the source). Nothing is processed: echoCancellation copies the near-end block to the
 * output unchanged and answers the native failure value (-1). The two flags are plain state the
 * app shares between its recording and playing sides.
 */
public class MobileAEC {
    /** Set while a talk-back recording runs. */
    public static volatile boolean mRecordFlag = false;
    /** Set while the far-end audio plays; the AEC recording thread waits for it. */
    public static volatile boolean mPlayerFlag = false;

    public enum AggressiveMode {
        MILD, MEDIUM, HIGH, AGGRESSIVE, MOST_AGGRESSIVE
    }

    private static MobileAEC instance;

    private MobileAEC(AggressiveMode mode) {
    }

    public static synchronized MobileAEC getInstance(AggressiveMode mode) {
        if (instance == null) {
            instance = new MobileAEC(mode);
        }
        return instance;
    }

    public void reset() {
    }

    public int echoCancellation(short[] nearendNoisy, short[] nearendClean, short[] out,
                                short numOfSamples, short delay) {
        System.arraycopy(nearendNoisy, 0, out, 0, numOfSamples);
        return -1;
    }
}
