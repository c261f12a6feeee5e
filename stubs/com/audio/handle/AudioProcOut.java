// Stand-in for the camera vendor's native talk-back audio processing (com.audio.handle, not
// served by any registry). The processing is not rebuilt: the samples pass through unchanged and
// the number of bytes written is returned.
package com.audio.handle;

public class AudioProcOut {
    private AudioProcOut() {
    }

    public static int Process(byte[] in, int length, byte[] out, float gain) {
        int n = Math.min(length, Math.min(in.length, out.length));
        System.arraycopy(in, 0, out, 0, n);
        return n;
    }
}
