// Stand-in for VoAACEncoder (com.sinaapp.bashell, a native AAC encoder that no registry serves).
// The native encoder is absent: Init answers -1 and Enc gives no output (null), which callers
// already treat as "no frame yet".
package com.sinaapp.bashell;

public class VoAACEncoder {
    public int Init(int sampleRate, int bitRate, short channels, short adts) {
        return -1;
    }

    public byte[] Enc(byte[] pcm) {
        return null;
    }

    public int Uninit() {
        return 0;
    }
}
