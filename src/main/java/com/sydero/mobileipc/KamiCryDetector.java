/*
 * Owns one native detector through an opaque long handle that the constructor creates and destroy
 * frees and zeroes. Every instance method checks for a zero handle and returns false or 0, or does
 * nothing, instead of calling native code. Callers push per-frame features through feed and read
 * state back through isCrying, getScore and the two counters. The threshold setters and reset act
 * on the same native object. The static helpers prepare input: pcm16ToFloat turns little-endian
 * 16-bit PCM into floats and nativeAudioRms measures them.
 */
package com.sydero.mobileipc;

/**
 * Java wrapper for KamiCryDetector native class.
 * <p>
 * Thread-safe: all public instance methods are synchronized.
 */
public class KamiCryDetector {

    /**
     * Zero means there is no native object, either because creation returned 0 or because destroy
     * already ran; this makes a second destroy a no-op.
     */
    private long handle = 0;

    public KamiCryDetector() {
        handle = nativeDetectorCreate();
    }

    /**
     * Feed one audio frame's features to the native detector.
     *
     * @param isSilence silence flag of the frame
     * @param rmsDb     RMS energy
     * @param pitchHz   pitch
     * @return the native detector's result for this frame
     */
    public synchronized boolean feed(boolean isSilence, float rmsDb, float pitchHz) {
        if (handle == 0) return false;
        return nativeDetectorFeed(handle, isSilence, rmsDb, pitchHz);
    }

    public synchronized boolean isCrying() {
        return handle != 0 && nativeDetectorIsCrying(handle);
    }

    public synchronized float getScore() {
        return handle == 0 ? 0f : nativeDetectorGetScore(handle);
    }

    public synchronized int getCryCount() {
        return handle == 0 ? 0 : nativeDetectorGetCryCount(handle);
    }

    public synchronized int getSilenceCount() {
        return handle == 0 ? 0 : nativeDetectorGetSilenceCount(handle);
    }

    public synchronized void setVolumeThreshold(float minRms) {
        if (handle != 0) nativeDetectorSetVolumeThreshold(handle, minRms);
    }

    public synchronized void setConfidenceThreshold(float threshold) {
        if (handle != 0) nativeDetectorSetConfidence(handle, threshold);
    }

    /**
     * Values are passed on to native code, where the parameters are named minCryMs and stableMs.
     */
    public synchronized void setDurationRequired(int minCry, int stable) {
        if (handle != 0) nativeDetectorSetDuration(handle, minCry, stable);
    }

    public synchronized void reset() {
        if (handle != 0) nativeDetectorReset(handle);
    }

    /**
     * Being synchronized, destroy cannot free the handle while another thread is inside feed or a
     * getter on this instance.
     */
    public synchronized void destroy() {
        if (handle != 0) {
            nativeDetectorDestroy(handle);
            handle = 0;
        }
    }

    // ================================================================
    // Static helpers
    // ================================================================

    /**
     * Compute RMS energy of a PCM float array.
     */
    public static native float nativeAudioRms(float[] buf, int len);

    /**
     * Convert PCM 16-bit signed bytes to normalized float samples.
     */
    public static void pcm16ToFloat(byte[] buf, int byteLen, float[] out) {
        // Sample count is capped by both the bytes given and the output length, and an odd
        // trailing byte is ignored; for example, byteLen 7 with out.length 10 converts 3 samples.
        int sampleCount = Math.min(byteLen / 2, out.length);
        for (int i = 0; i < sampleCount; i++) {
            // Bytes are little-endian: the high byte keeps its sign through the int cast and
            // shift, while the low byte is masked to 0..255.
            int hi = ((int) buf[i * 2 + 1]) << 8;
            int lo = buf[i * 2] & 0xFF;
            // The short cast restores the 16-bit sign, and dividing by 32768 maps -32768..32767 to
            // -1.0..about 0.99997; bytes 0x00, 0x80 give -32768 and so -1.0.
            out[i] = (float) (short) (hi | lo) / 32768.0f;
        }
    }

    // ================================================================
    // JNI declarations
    // ================================================================

    private static native long nativeDetectorCreate();
    private static native void nativeDetectorDestroy(long handle);
    private static native boolean nativeDetectorFeed(long handle, boolean isSilence,
                                                     float rmsDb, float pitchHz);
    private static native boolean nativeDetectorIsCrying(long handle);
    private static native float nativeDetectorGetScore(long handle);
    private static native int nativeDetectorGetCryCount(long handle);
    private static native int nativeDetectorGetSilenceCount(long handle);
    private static native void nativeDetectorSetVolumeThreshold(long handle, float minRms);
    private static native void nativeDetectorSetConfidence(long handle, float threshold);
    private static native void nativeDetectorSetDuration(long handle, int minCryMs, int stableMs);
    private static native void nativeDetectorReset(long handle);
}
