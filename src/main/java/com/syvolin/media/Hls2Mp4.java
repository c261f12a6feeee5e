package com.syvolin.media;

/**
 * Stand-in for the native HLS-to-MP4 converter (the media module's JNI library, which is not in
 * the source). Its listener has the callbacks of the module's other native bridge,
 * {@code com.syvolin.ffmpeg.FFmpegUtil.ConvertListener}. No converter runs here: every start
 * ends, on a worker thread as the native one reports, in onError with {@link #ERR_UNKNOWN}.
 */
public class Hls2Mp4 {
    /** The native module's code for a failure it cannot name (FFmpegUtil.ERR_UNKNOWN). */
    public static final int ERR_UNKNOWN = -100;

    public interface Listener {
        void onStart();

        void onProgress(int progress);

        void onComplete();

        void onError(int error);

        void onCancelled();

        void onInfo(int info);

        void onSizeChanged(int size);
    }

    /** The name most callers give the listener. */
    public interface InfoListener extends Listener {
    }

    private volatile Listener listener;
    private volatile boolean running;

    public void setInfoListener(Listener listener) {
        this.listener = listener;
    }

    public void removeInfoListener() {
        this.listener = null;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(String url, String outputPath, String audioPath, String videoPath) {
        start(url, outputPath, audioPath, videoPath, null);
    }

    /**
     * @param tag names the caller in the converter's log
     */
    public void start(String url, String outputPath, String audioPath, String videoPath, String tag) {
        running = true;
        Thread worker = new Thread(() -> {
            running = false;
            Listener l = listener;
            if (l != null) l.onError(ERR_UNKNOWN);
        }, "Hls2Mp4");
        worker.start();
    }

    public void cancel() {
        running = false;
    }
}
