/*
 * Holds capture state for a camera-style source. An atomic capturing flag is toggled by
 * startCapture and stopCapture, which only log because video frames come from elsewhere. The class
 * also keeps a current Resolution bucket and a privacy flag with a cached black NV12 frame sized
 * to that bucket. switchResolution drops the cached frame so getBlackFrame rebuilds it at the new
 * size. Audio capture reads 16 kHz mono 16-bit PCM from the microphone on a background thread and
 * hands copied chunks to the FrameCallback given to setFrameCallback.
 */
package com.sydero.mobileipc;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Capture engine.
 *
 * Video frames are fed by the upper layer; audio frames are captured
 * as PCM 16kHz mono.
 */
public class KamiCaptureEngine {
    private static final String TAG = "KamiCaptureEngine";

    /**
     * code is a separate per-size integer that does not follow declaration order: R1080P is 0 and
     * R4K is 3.
     */
    public enum Resolution {
        R360P(640, 360, 2),
        R720P(1280, 720, 1),
        R1080P(1920, 1080, 0),
        R4K(3840, 2160, 3);

        public final int width;
        public final int height;
        public final int code;

        Resolution(int w, int h, int code) {
            this.width = w;
            this.height = h;
            this.code = code;
        }
        /**
         * Buckets by height only and ignores width: 1280x800 gives R1080P because 800 exceeds 720,
         * any height above 1080 gives R4K, and zero or negative heights give R360P.
         */
        public static Resolution fromDimensions(int width, int height) {
            if (height <= 360) {
                return R360P;
            }
            if (height <= 720) {
                return R720P;
            }
            if (height <= 1080) {
                return R1080P;
            }
            return R4K;
        }
    }

    public interface FrameCallback {
        void onVideoFrame(byte[] nv12Data, int width, int height, long timestampMs);
        void onAudioFrame(byte[] pcmData, int length, long timestampMs);
    }

    private final Context context;
    private FrameCallback frameCallback;
    private Resolution currentResolution = Resolution.R720P;
    /**
     * getAndSet makes start and stop idempotent: a second startCapture sees true and returns
     * without doing anything.
     */
    private final AtomicBoolean isCapturing = new AtomicBoolean(false);
    /**
     * Loop condition for the audio thread; stopAudioCapture clears it to end the loop.
     */
    private final AtomicBoolean audioCapturing = new AtomicBoolean(false);

    // Privacy mode: when true, a black NV12 frame is prepared
    private volatile boolean isPrivacyMode = false;

    private AudioRecord audioRecord;
    private Thread audioThread;

    private static final int AUDIO_SAMPLE_RATE = 16000;
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    // Cached black frame (invalidated on resolution change)
    private byte[] blackFrameNV12;

    /**
     * Keeps the application context rather than the one passed in, so the engine does not hold on
     * to a shorter-lived context such as an activity.
     */
    public KamiCaptureEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setFrameCallback(FrameCallback callback) {
        this.frameCallback = callback;
    }

    /**
     * Enabling rebuilds the black frame at the current resolution on every call; disabling leaves
     * the cached frame in place.
     */
    public void setPrivacyMode(boolean enabled) {
        this.isPrivacyMode = enabled;
        if (enabled) {
            // Prepare black frame
            blackFrameNV12 = createBlackFrameNV12(currentResolution.width, currentResolution.height);
        }
    }

    public boolean isPrivacyMode() {
        return isPrivacyMode;
    }

    public void startCapture() {
        if (isCapturing.getAndSet(true)) {
            return; // Already capturing
        }
        // Video frames are fed by upper layer (I420)
        Log.i(TAG, "startCapture: video capture is deprecated, upper layer feeds I420 via nativeFeedYData");
    }

    public void stopCapture() {
        if (!isCapturing.getAndSet(false)) {
            return;
        }
        Log.i(TAG, "stopCapture");
    }

    /**
     * Only a change of bucket counts: 1280x720 followed by 1300x700 both map to R720P, so the
     * second call returns early and keeps the cache.
     */
    public void switchResolution(int width, int height) {
        Resolution newRes = Resolution.fromDimensions(width, height);
        if (newRes == currentResolution) {
            return;
        }
        currentResolution = newRes;
        blackFrameNV12 = null; // invalidate cached black frame
    }

    public int getCurrentWidth() {
        return currentResolution.width;
    }

    public int getCurrentHeight() {
        return currentResolution.height;
    }

    // ---- Black Frame Generation ----

    /**
     * Create a black NV12 frame (Y=0, UV=128 neutral gray)
     */
    public static byte[] createBlackFrameNV12(int width, int height) {
        // Example: 640x360 gives ySize 230400 and uvSize 320*180*2 = 115200, for 345600 bytes in
        // total, 1.5 bytes per pixel; odd dimensions round the chroma size down.
        int ySize = width * height;
        int uvSize = (width / 2) * (height / 2) * 2; // interleaved UV
        byte[] nv12 = new byte[ySize + uvSize];
        // Y plane = 0 (black) - already zero-initialized
        // UV plane = 128 (neutral)
        for (int i = ySize; i < ySize + uvSize; i++) {
            nv12[i] = (byte) 128;
        }
        return nv12;
    }

    /**
     * Rebuilds lazily after switchResolution has cleared the cache, so the returned frame always
     * matches currentResolution.
     */
    private byte[] getBlackFrame() {
        if (blackFrameNV12 == null) {
            blackFrameNV12 = createBlackFrameNV12(currentResolution.width, currentResolution.height);
        }
        return blackFrameNV12;
    }

    // ---- Audio Capture ----

    private void startAudioCapture() {
        int minBufSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_FORMAT);
        // At least 4096 bytes, which is 2048 samples or 128 ms at 16 kHz mono; a negative error
        // code from getMinBufferSize also falls back to 4096.
        int bufSize = Math.max(minBufSize, 4096);

        try {
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    AUDIO_SAMPLE_RATE,
                    AUDIO_CHANNEL,
                    AUDIO_FORMAT,
                    bufSize
            );
        } catch (SecurityException e) {
            // Building an AudioRecord without microphone permission throws SecurityException, and
            // audio capture is then skipped.
            Log.e(TAG, "Audio permission denied", e);
            return;
        }

        // A recorder that was constructed but failed to initialize is released at once, so its
        // native resources are not held.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "AudioRecord initialization failed");
            audioRecord.release();
            audioRecord = null;
            return;
        }

        // The flag is set before the thread starts so the loop does not exit on its first check.
        audioCapturing.set(true);
        audioRecord.startRecording();

        audioThread = new Thread(() -> {
            byte[] buffer = new byte[bufSize];
            while (audioCapturing.get()) {
                // read blocks until data arrives; zero or negative results, which are error codes,
                // are dropped.
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0 && frameCallback != null) {
                    long timestampMs = System.currentTimeMillis();
                    // Each chunk is copied because buffer is reused on the next read, which leaves
                    // the callback free to keep the array.
                    byte[] copy = new byte[read];
                    System.arraycopy(buffer, 0, copy, 0, read);
                    frameCallback.onAudioFrame(copy, read, timestampMs);
                }
            }
        }, "KamiAudioCapture");
        audioThread.start();
    }

    private void stopAudioCapture() {
        // Clearing the flag first lets the loop exit after its current read; join waits at most
        // one second before the recorder is stopped and released.
        audioCapturing.set(false);
        if (audioThread != null) {
            try {
                audioThread.join(1000);
            } catch (InterruptedException ignored) {}
            audioThread = null;
        }
        if (audioRecord != null) {
            try {
                // stop can throw if recording is not active; that is ignored so release still
                // runs.
                audioRecord.stop();
            } catch (Exception ignored) {}
            audioRecord.release();
            audioRecord = null;
        }
    }

    public boolean isCapturing() {
        return isCapturing.get();
    }
}
