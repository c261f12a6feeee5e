package com.syvolin.camera.sdk;

import com.syvolin.p2pservertest.audio.MobileAGC;

/**
 * Stand-in for the camera SDK's talk-back audio helpers (the SDK is not in the source): PCM gain,
 * and the per-phone-model settings of the echo canceller and gain control. The per-model table is
 * not in the source, so every model (and "DEFAULT") gets the plain setting: AGC set up for the
 * sample rate, and no echo-path delay (0 ms).
 */
public class AudioUtil {

    /** Scales 16-bit little-endian PCM in place by gain, clamping to the 16-bit range. */
    public static void AmplifyPCMData(byte[] data, float gain) {
        for (int i = 0; i + 1 < data.length; i += 2) {
            int sample = (short) ((data[i] & 0xFF) | (data[i + 1] << 8));
            int scaled = (int) (sample * gain);
            if (scaled > Short.MAX_VALUE) {
                scaled = Short.MAX_VALUE;
            } else if (scaled < Short.MIN_VALUE) {
                scaled = Short.MIN_VALUE;
            }
            data[i] = (byte) scaled;
            data[i + 1] = (byte) (scaled >> 8);
        }
    }

    /** Sets up the recording-side AGC for the model; answers the AGC's init result. */
    public static int RecordMobileAGCInt(MobileAGC agc, int sampleRate, String model) {
        return agc.init(sampleRate);
    }

    /** Echo-path delay in ms that the echo canceller is given for the model. */
    public static short getDelay(String model) {
        return 0;
    }
}
