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

    /** FFmpegUtil's conversion events, as the converter's users name them. */
    public interface InfoListener extends FFmpegUtil.ConvertListener {
    }

    public interface Listener extends InfoListener {
    }

    private volatile FFmpegUtil.ConvertListener listener;
    private volatile boolean running;
    private volatile Thread worker;

    public void setInfoListener(FFmpegUtil.ConvertListener listener) {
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
            FFmpegUtil.ConvertListener l = listener;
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
            private FFmpegUtil.ConvertListener current() {
                return worker == self ? listener : null;
            }

            @Override
            public void onCancelled() {
                FFmpegUtil.ConvertListener l = current();
                if (l != null) l.onCancelled();
            }

            @Override
            public void onComplete() {
                FFmpegUtil.ConvertListener l = current();
                if (l != null) l.onComplete();
            }

            @Override
            public void onError(int i) {
                FFmpegUtil.ConvertListener l = current();
                if (l != null) l.onError(i);
            }

            @Override
            public void onInfo(int i) {
                FFmpegUtil.ConvertListener l = current();
                if (l != null) l.onInfo(i);
            }

            @Override
            public void onProgress(int i) {
                FFmpegUtil.ConvertListener l = current();
                if (l != null) l.onProgress(i);
            }

            @Override
            public void onSizeChanged(int i) {
                FFmpegUtil.ConvertListener l = current();
                if (l != null) l.onSizeChanged(i);
            }

            @Override
            public void onStart() {
                FFmpegUtil.ConvertListener l = current();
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
        FFmpegUtil.ConvertListener l;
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
        FFmpegUtil.ConvertListener l;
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
            l.onCancelled();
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
