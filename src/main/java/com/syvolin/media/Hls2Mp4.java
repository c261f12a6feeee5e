package com.syvolin.media;

import com.syvolin.ffmpeg.FFmpegUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an HLS playlist (a cloud or alert video) into an MP4 file with the native FFmpegUtil
 * library, optionally writing the audio and the video track to files of their own as well. One
 * conversion runs at a time, on a thread of its own; the listener hears FFmpegUtil's events from
 * that thread.
 */
public class Hls2Mp4 {
    private static final String TAG = "Hls2Mp4";

    /**
     * The conversion's events. Start, progress, error and completion are always implemented; the
     * other three events come under several names (the converter's users each use one of them),
     * so each name is a method that does nothing unless implemented, and the converter calls
     * every name of the event.
     */
    public interface InfoListener {
        void onStart();

        void onProgress(int progress);

        void onError(int error);

        void onComplete();

        /** The conversion was cancelled. */
        default void onCancelled() {
        }

        default void onCancel() {
        }

        default void onStop() {
        }

        /** An information code from FFmpegUtil that is neither an error nor progress. */
        default void onInfo(int info) {
        }

        default void onStatus(int status) {
        }

        default void onWarning(int code) {
        }

        default void onConvertError(int error) {
        }

        /** The size of the output written so far. */
        default void onSizeChanged(int size) {
        }

        default void onBytes(int bytes) {
        }

        default void onBytesWritten(int bytes) {
        }

        default void onBytesRead(int bytes) {
        }

        default void onVideoSize(int size) {
        }
    }

    public interface Listener extends InfoListener {
    }

    private static void cancelled(InfoListener l) {
        l.onCancelled();
        l.onCancel();
        l.onStop();
    }

    private static void info(InfoListener l, int info) {
        l.onInfo(info);
        l.onStatus(info);
        l.onWarning(info);
        l.onConvertError(info);
    }

    private static void sizeChanged(InfoListener l, int size) {
        l.onSizeChanged(size);
        l.onBytes(size);
        l.onBytesWritten(size);
        l.onBytesRead(size);
        l.onVideoSize(size);
    }

    private volatile InfoListener listener;
    private volatile boolean running;
    private volatile Thread worker;

    public void setInfoListener(InfoListener listener) {
        this.listener = listener;
    }

    public void removeInfoListener() {
        this.listener = null;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(String url, String path, String audioPath, String videoPath) {
        start(url, path, audioPath, videoPath, TAG);
    }

    /**
     * Starts converting url into path (and the audio and video tracks into audioPath and
     * videoPath when they are given). A call while a conversion runs reports
     * ERR_PREVIOUS_TASK_IN_PROGRESS and changes nothing. tag names the conversion in the log.
     */
    public synchronized void start(String url, String path, String audioPath, String videoPath, String tag) {
        if (running) {
            InfoListener l = listener;
            if (l != null) {
                l.onError(FFmpegUtil.ERR_PREVIOUS_TASK_IN_PROGRESS);
            }
            return;
        }
        final String[] args = buildArgs(url, path, audioPath, videoPath);
        AntsLog.d(TAG, tag + " convert " + url + " -> " + path);
        running = true;
        worker = new Thread(() -> convert(args, tag), TAG);
        worker.start();
    }

    private void convert(String[] args, String tag) {
        final Thread self = Thread.currentThread();
        FFmpegUtil ffmpeg = new FFmpegUtil();
        // Events of a cancelled run are dropped: cancel() has already told the listener.
        ffmpeg.setListener(new FFmpegUtil.ConvertListener() {
            private InfoListener current() {
                return worker == self ? listener : null;
            }

            @Override
            public void onCancelled() {
                InfoListener l = current();
                if (l != null) cancelled(l);
            }

            @Override
            public void onComplete() {
                InfoListener l = current();
                if (l != null) l.onComplete();
            }

            @Override
            public void onError(int error) {
                InfoListener l = current();
                if (l != null) l.onError(error);
            }

            @Override
            public void onInfo(int info) {
                InfoListener l = current();
                if (l != null) info(l, info);
            }

            @Override
            public void onProgress(int progress) {
                InfoListener l = current();
                if (l != null) l.onProgress(progress);
            }

            @Override
            public void onSizeChanged(int size) {
                InfoListener l = current();
                if (l != null) sizeChanged(l, size);
            }

            @Override
            public void onStart() {
                InfoListener l = current();
                if (l != null) l.onStart();
            }
        });
        int result;
        try {
            result = ffmpeg.execute(args);
        } catch (UnsatisfiedLinkError e) {
            // The native library is not loaded, so nothing can be converted.
            AntsLog.d(TAG, tag + " native FFmpegUtil not available: " + e.getMessage());
            result = FFmpegUtil.ERR_UNKNOWN;
        }
        InfoListener l;
        synchronized (this) {
            l = worker == self ? listener : null;
            if (worker == self) {
                worker = null;
                running = false;
            }
        }
        if (result < 0 && l != null) {
            l.onError(result);
        }
    }

    /** Stops waiting for the running conversion; its listener hears onCancelled at once. */
    public void cancel() {
        InfoListener l;
        synchronized (this) {
            if (!running) {
                return;
            }
            if (worker != null) {
                worker.interrupt();
            }
            worker = null;
            running = false;
            l = listener;
        }
        if (l != null) {
            cancelled(l);
        }
    }

    private static String[] buildArgs(String url, String path, String audioPath, String videoPath) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-y");
        args.add("-i");
        args.add(url);
        args.add("-c");
        args.add("copy");
        args.add("-bsf:a");
        args.add("aac_adtstoasc");
        args.add(path);
        if (audioPath != null) {
            args.add("-map");
            args.add("0:a");
            args.add("-c");
            args.add("copy");
            args.add(audioPath);
        }
        if (videoPath != null) {
            args.add("-map");
            args.add("0:v");
            args.add("-c");
            args.add("copy");
            args.add(videoPath);
        }
        return args.toArray(new String[0]);
    }
}
