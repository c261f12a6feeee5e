package com.syvolin.camera.util;

/**
 * Stand-in for the byte helpers of the camera module (the module is not in the source): hex dumps
 * for the logs, the YUV layout change that Android's YuvImage needs, and the audio frame
 * encryption, which leaves the frame as it is.
 */
public class AntsUtil {
    /**
     * Stand-in for the camera module's audio frame encryption (TNP protocol version 2 and up),
     * whose rule is not in the source: the frame is left as it is. No camera is reached through
     * the stand-in link (its connections end in -1002), so no frame goes out.
     */
    public static void encryptAudioFrame(byte[] frame, byte[] key) {
    }

    /** The first length bytes as two-digit hex, separated by spaces. */
    public static String getHex(byte[] data, int length) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < Math.min(length, data.length); i++) {
            builder.append(String.format("%02X ", data[i] & 0xFF));
        }
        return builder.toString().trim();
    }

    /**
     * YUV420p (Y plane, U plane, V plane) to YUV420sp in NV21 order (Y plane, then V and U
     * interleaved).
     */
    public static byte[] yuv420pToyuv420sp(byte[] yuv420p, int width, int height) {
        int ySize = width * height;
        int quarter = ySize / 4;
        byte[] yuv420sp = new byte[ySize + quarter * 2];
        System.arraycopy(yuv420p, 0, yuv420sp, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            yuv420sp[ySize + 2 * i] = yuv420p[ySize + quarter + i];
            yuv420sp[ySize + 2 * i + 1] = yuv420p[ySize + i];
        }
        return yuv420sp;
    }
}
