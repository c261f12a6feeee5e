/*
 * Records camera audio and video frames into a file through native muxing code, using one shared
 * instance. startRecord picks the output path, clears the stored video and audio parameters and
 * sets the recording flag. While that flag is set, recordVideoFrame and recordAudioFrame pass each
 * frame's bytes to native code, sending stream parameters first when they are unset or have
 * changed. stopRecord clears the flag, calls the native stop and returns the path. Native code
 * reports events through notifyFromNative, which forwards them to the registered listener and
 * clears the flag on errors.
 */
package com.syvolin.yicamera.ffmuxer;

import android.os.Environment;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.tutk.IOTC.AVFrame;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;

public class FFMuxing {
    private static final String TAG = FFMuxing.class.getSimpleName();

    private static final int ERROR_UNKNOWN = 1002;

    private static final int INFO_INFO = 1001;

    /**
     * Only native code reads or writes this handle; the Java code here never touches it after the
     * initial 0.
     */
    private long mNativeContext = 0;  // accessed by native methods
    private static final int AUDIO_SAMPLE_RATE_16K = 16000;
    private static final int AUDIO_SAMPLE_RATE_8K = 8000;

    private String filePath;
    private int width = 0;
    private int height = 0;
    private int frameRate = 0;
    private int sampleRate = 0;
    /**
     * Passed to native code as isRecombination and recomputed for every video frame: 1 only for
     * y30 frames with a nonzero liveFlag.
     */
    private int needRecombine = 0;
    private boolean isRecording = false;
    private RecordListener recordListener;

    private void resetRecord() {

    }

    //native method
    private static native int init(Object FFMuxing_this);

    private native void setVideoInfo(int width, int height, int frameRate, String mName);

    private native void setAudioInfo(int sampleRate);

    private native int writeVideoToFile(byte[] data, int length, int isRecombination, int mCodecId, int dataType);

    private native int writeAudioToFile(byte[] data, int length, int mCodecId, int dataType);

    private native void stop();


    public static final FFMuxing getInstance() {
        return InstanceHolder.getInstance3();
    }

    /**
     * Runs once, when InstanceHolder's INSTANCE is created; the WeakReference given to native init
     * is the object notifyFromNative later unwraps.
     */
    private FFMuxing() {
        /* Native setup requires a weak reference to our object. */
        init(new WeakReference<FFMuxing>(this));
    }

    /*
     * Called from native code when an event occurs.
     */
    public static void notifyFromNative(Object FFMuxing_ref,
                                        int what, int arg1, String arg2) {
        if (FFMuxing_ref == null)
            return;
        AntsLog.d(TAG, "msg: " + what + " arg: " + arg1 + " filePath: " + arg2);
        // The cast expects the WeakReference made in the constructor; any other object type here
        // would throw.
        FFMuxing muxer = (FFMuxing) ((WeakReference) FFMuxing_ref).get();

        switch (what) {
            case INFO_INFO:
                if (muxer.recordListener != null) {
                    muxer.recordListener.onInfo(arg1, arg2);
                }
                break;

            case ERROR_UNKNOWN:
                // Clearing the flag makes both frame methods drop later frames until startRecord
                // runs again.
                muxer.isRecording = false;
                if (muxer.recordListener != null) {
                    muxer.recordListener.onError(arg1, arg2);
                }
                break;

            default:
                return;
        }


    }

    /**
     * 删除垃圾文件
     */
    public boolean deleteTrashFile(String path) {

        // Returns true when the path is empty or names no regular file, so only a failed delete
        // gives false.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                AntsLog.d(TAG, "delete file @: " + path);
                return file.delete();
            }
        }
        return true;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public interface RecordListener {
        void onInfo(int arg1, String arg2);

        void onError(int arg1, String arg2);
    }

    public void recordAudioFrame(AVFrame frame, DeviceInfo deviceInfo) {
        if (isRecording && frame != null) {
            // The rate is chosen once per recording, because startRecord resets it to 0: 16000 by
            // default, 8000 for H18 devices.
            if (sampleRate == 0) {
                sampleRate = AUDIO_SAMPLE_RATE_16K;
                if (deviceInfo != null && (deviceInfo.isDeviceH18())) {
                    sampleRate = AUDIO_SAMPLE_RATE_8K;
                }
            }

            // Audio info is sent again with every frame, although the rate only changes on the
            // first frame.
            setAudioInfo(sampleRate);

            writeAudioToFile(frame.frmData, frame.frmData.length, 0, 0);
        }
    }

    public void recordVideoFrame(AVFrame frame, DeviceInfo deviceInfo) {
        if (!isRecording) {
            AntsLog.d(TAG, "recordVideoFrame-> not recording currently");
            return;
        }

        // The first frame after startRecord always enters here because width and height were reset
        // to 0; a 1920x1080 frame then stores its size and sends video info, which is not sent
        // again until the size changes.
        if (width != frame.getVideoWidth() || height != frame.getVideoHeight()) {
            AntsLog.d(TAG, "update params for record");

            if (width != 0 && height != 0) {
                resetRecord();
            }

            width = frame.getVideoWidth();
            height = frame.getVideoHeight();
            // Precedence: 20 by default, 15 for the listed models, 0 for htwo1, and any nonzero
            // deviceInfo.frameRate overrides all of these.
            frameRate = 20;
            if ("belvavia.camera.mj1".equals(deviceInfo.model) || "h20".equals(deviceInfo.model)
                    || "belvavia.camera.y20".equals(deviceInfo.model) || "y31".equals(deviceInfo.model)) {
                frameRate = 15;
            }
            if ("belvavia.camera.htwo1".equals(deviceInfo.model)) {
                AntsLog.d(TAG, "update params for record BELVAVIA_MODEL2");
                frameRate = 0;
            }
            if (deviceInfo.frameRate != 0) {
                frameRate = deviceInfo.frameRate;
            }

            setVideoInfo(width, height, frameRate, filePath);
        }

        needRecombine = 0;
        if (("y30".equals(deviceInfo.model))) {
            if (frame.liveFlag != 0) {
                needRecombine = 1;
            }
        }

        writeVideoToFile(frame.frmData, frame.frmData.length, needRecombine, 0, 0);
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public void startRecord(String fileName) {
        AntsLog.d(TAG, "startRecord");
        if (TextUtils.isEmpty(fileName)) {
            // With no file name, the path is the external storage root plus the current epoch time
            // in milliseconds and ".mp4"; if storage is not mounted or the directory is missing,
            // filePath becomes null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录
                if (sdCardDir.exists()) {
                    Date date = new Date();
                    filePath = sdCardDir + File.separator + date.getTime() + ".mp4";
                } else {
                    filePath = null;
                }
            } else {
                filePath = null;
            }
        } else {
            filePath = fileName;
        }
        AntsLog.d(TAG, "filePath: " + filePath);

        // Clearing these makes the next video frame send video info and the next audio frame pick
        // its sample rate again.
        width = 0;
        height = 0;
        frameRate = 0;
        sampleRate = 0;

        // Set even when filePath is null; the frame methods check only this flag.
        isRecording = true;

    }

    public String stopRecord() {

        AntsLog.d(TAG, "stopRecord");
        isRecording = false;
        stop();

        // An empty path is returned as null, so callers get either a non-empty path or null.
        if (!TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        return null;
    }

    /**
     * INSTANCE, and with it the native init call, is created when this class is first used, which
     * getInstance triggers.
     */
    public static class InstanceHolder {
        public static final FFMuxing INSTANCE = new FFMuxing();

        public static final FFMuxing getInstance3() {
            return INSTANCE;
        }
    }

}
