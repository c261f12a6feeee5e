// Stand-in for the camera vendor's native talk-back audio processing (com.audio.handle, not
// served by any registry). The work the caller asks for, a gain on the 16-bit PCM samples, is done
// by the project's AudioUtil.AmplifyPCMData; the samples are written to out and their byte count
// returned.
package com.audio.handle;

import com.syvolin.camera.sdk.AudioUtil;

import java.util.Arrays;

public class AudioProcOut {
    private AudioProcOut() {
    }

    public static int Process(byte[] in, int length, byte[] out, float gain) {
        byte[] samples = Arrays.copyOf(in, Math.min(length, Math.min(in.length, out.length)));
        AudioUtil.AmplifyPCMData(samples, gain);
        System.arraycopy(samples, 0, out, 0, samples.length);
        return samples.length;
    }
}
