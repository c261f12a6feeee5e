package app.audio.echo;

/**
 * Stand-in for the native software echo canceller (a JNI library that is not in the source):
 * nothing is processed, each call answers the library's failure value (-1), so the microphone
 * blocks go on unprocessed. The block length is the one frame the canceller works on (20 ms of
 * 8 kHz 16-bit mono).
 */
public class AecProcessor {
    private static final int FRAME_BYTES = 320;

    public static int getOnceRunMinByteLen() {
        return FRAME_BYTES;
    }

    public static int getInfoLength() {
        return 0;
    }

    public int init(int sampleRate, int audioMode, int aecGrade) {
        return -1;
    }

    public int restart() {
        return -1;
    }

    public int process(byte[] near, int nearOffset, byte[] far, int farOffset, int length) {
        return -1;
    }

    public int pushFarEnd(byte[] data, int offset, int length) {
        return -1;
    }

    public int getInfo(byte[] info, int offset, int length) {
        return -1;
    }

    public void release() {
    }
}
