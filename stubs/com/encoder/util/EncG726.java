// Stand-in for the camera vendor's native G.726 audio encoder (com.encoder.util, not served by any
// registry). No encoder state can be made without it: every call answers -1 and writes nothing.
package com.encoder.util;

public class EncG726 {
    private EncG726() {
    }

    public static int g726_enc_state_create(byte law, byte rate) {
        return -1;
    }

    public static int g726_encode(byte[] pcm, int pcmLength, byte[] out, long[] outLength) {
        if (outLength != null && outLength.length > 0) outLength[0] = 0;
        return -1;
    }

    public static int g726_enc_state_destroy() {
        return -1;
    }
}
