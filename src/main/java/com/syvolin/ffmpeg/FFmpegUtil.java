/*
 * Bridges Java to the native "FFmpegUtil" library: native calls run a command (execute) or read
 * media details (getMediaInfo), and native code reports back through notifyFromNative.
 * notifyFromNative turns each status code into one ConvertListener call. The listener is whatever
 * setListener stored last. When it is null, events are only logged.
 */
package com.syvolin.ffmpeg;

import com.syvolin.log.AntsLog;
import com.syvolin.media.MediaInfo;

public class FFmpegUtil {
    /**
     * Status codes are positive. Codes 100 to 103 are lifecycle events and 201 to 202 are progress
     * and size. The ERR_ codes below are negative and reach onError through the default branch of
     * notifyFromNative.
     */
    private static final int INFO_CONVERT_CANCELLED = 101;
    private static final int INFO_CONVERT_COMPLETE = 102;
    private static final int INFO_CONVERT_PROGRESS = 201;
    private static final int INFO_CONVERT_SIZE = 202;
    private static final int INFO_CONVERT_START = 100;
    /**
     * Read again on every native callback, so a listener swapped mid-task gets later events. When
     * it is null, events are dropped.
     */
    private ConvertListener mListener;
    private long mNativeContext = 0;
    private static final String TAG;
    /**
     * Public because onError can receive it: notifyFromNative treats this positive code the same
     * as a negative error.
     */
    public static final int INFO_CONVERT_ERROR_DATA = 103;
    public static final int ERR_UNKNOWN = -100;
    public static final int ERR_PREVIOUS_TASK_IN_PROGRESS = -101;
    public static final int ERR_OUT_OF_MEMORY = -102;
    public static final int ERR_THREAD = -103;
    public static final int ERR_OPEN_INPUT_SOURCE = -104;
    public static final int ERR_STREAM_FORMAT = -105;
    public static final int ERR_OPEN_OUTPUT_FILE = -106;
    public static final int ERR_THREAD_NOT_RUNNING = -107;
    public static final int ERR_THREAD_BEING_CANCELLED = -108;
    public static final int ERR_STREAM_FORMAT_GET_TS_INFO = -109;
    public static final int ERR_OPEN_INPUT_SOURCE_GET_TS_INFO = -110;
    public static final int ERR_NOT_FIND_STREAM_VIDEO = -111;

    /**
     * notifyFromNative calls one method per code. onError and onInfo receive the code itself,
     * while onProgress and onSizeChanged receive the accompanying value.
     */
    public interface ConvertListener {
        void onCancelled();

        void onComplete();

        void onError(int error);

        void onInfo(int info);

        void onProgress(int progress);

        void onSizeChanged(int size);

        void onStart();
    }

    /** The listener that notifyFromNative reports to. */
    public void setListener(ConvertListener listener) {
        this.mListener = listener;
    }

    public native int execute(String[] args);

    private native MediaInfo getMediaInfoNative(String str, String str2, int i, int i2);

    static {
        // A failed load is printed rather than rethrown, so the class still initializes. Any
        // native method called later then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("FFmpegUtil");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        // TAG is a static final with no initializer, so this block must assign it. It runs after
        // the library load attempt.
        TAG = FFmpegUtil.class.getSimpleName();
    }

    // Called from native code with status codes, progress and errors.
    private void notifyFromNative(int code, int value) {
        // Every code except size updates is logged together with its value.
        if (code != INFO_CONVERT_SIZE) {
            AntsLog.d(TAG, "callback from native:" + code + "-" + value);
        }
        // Progress skips this whole block and is handled by the code after it.
        if (code != INFO_CONVERT_PROGRESS) {
            // Size changes go to onSizeChanged with no upper bound on the value, unlike every
            // other branch.
            if (code == INFO_CONVERT_SIZE) {
                ConvertListener convertListener = this.mListener;
                if (convertListener != null) {
                    convertListener.onSizeChanged(value);
                    return;
                }
                return;
            }
            switch (code) {
                case INFO_CONVERT_START:
                    ConvertListener convertListener2 = this.mListener;
                    if (convertListener2 != null) {
                        convertListener2.onStart();
                        return;
                    }
                    return;
                case INFO_CONVERT_CANCELLED:
                    ConvertListener convertListener3 = this.mListener;
                    if (convertListener3 != null) {
                        convertListener3.onCancelled();
                        return;
                    }
                    return;
                case INFO_CONVERT_COMPLETE:
                    ConvertListener convertListener4 = this.mListener;
                    if (convertListener4 != null) {
                        convertListener4.onComplete();
                        return;
                    }
                    return;
                default:
                    // Negative codes and 103 count as errors, and other unlisted codes go to
                    // onInfo. Both are dropped when value exceeds 100. For example, code -104 with
                    // value 0 calls onError(-104), but code -104 with value 150 calls nothing.
                    if (code < 0 || code == INFO_CONVERT_ERROR_DATA) {
                        ConvertListener convertListener5 = this.mListener;
                        if (convertListener5 != null && value <= 100) {
                            convertListener5.onError(code);
                            return;
                        }
                        return;
                    }
                    ConvertListener convertListener6 = this.mListener;
                    if (convertListener6 != null && value <= 100) {
                        convertListener6.onInfo(code);
                        return;
                    }
                    return;
            }
        }
        // Only progress reaches this point. Value 57 calls onProgress(57) and value 101 is
        // dropped. Negative values are not filtered.
        ConvertListener convertListener7 = this.mListener;
        if (convertListener7 != null && value <= 100) {
            convertListener7.onProgress(value);
        }
    }

    /**
     * Passes its arguments unchanged to the native lookup and returns its result, which may be
     * whatever the native side produces.
     */
    public MediaInfo getMediaInfo(String str, String str2, int i, int i2) {
        return getMediaInfoNative(str, str2, i, i2);
    }
}
