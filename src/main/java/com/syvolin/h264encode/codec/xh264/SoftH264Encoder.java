/*
 * Encodes raw frames to H.264 through the native "h264encode" library. init configures both the
 * base AbstractEncoder and the native encoder. run polls YUVQueue while mRunningFlag is set and
 * hands each frame to nativeEncodeFrame. Native code returns each encoded output through the
 * static onEncodedDataReceived, which wraps it in an EncodedFrame for AbstractEncoder.putH264Data.
 * startEncoder must set the flag before run starts, or the loop exits at once.
 */
package com.syvolin.h264encode.codec.xh264;

import android.util.Log;

import androidx.annotation.Keep;

import app.encoder.AbstractEncoder;
import frame.EncodedFrame;

/**
 * Keeps the class and its members from being stripped or renamed by the shrinker, since native
 * code calls onEncodedDataReceived by name.
 */
@Keep
public class SoftH264Encoder extends AbstractEncoder {
    private static final String TAG = "SoftH264Encoder";
    private long encodeStartTime;
    /**
     * Volatile so that stopEncoder, called from another thread, is seen by the loop in run.
     */
    public volatile boolean mRunningFlag = false;

    public native int encodeH264(int i, int i2, String str, String str2, int i3);

    public native void forceKeyFrame();

    public native String getVersion();

    public native void nativeEncodeFrame(byte[] bArr, long j);

    public native void nativeInitEncoder(int i, int i2, int i3, int i4);

    public native void nativeReleaseEncoder();

    static {
        System.loadLibrary("h264encode");
    }

    public String getV() {
        return getVersion();
    }

    @Override
    public void init(int i, int i2, int i3, int i4) {
        super.init(i, i2, i3, i4);
        // The base class is configured first, then the native encoder with the same four values.
        nativeInitEncoder(i, i2, i3, i4);
    }

    @Override
    public void setForceKeyFrame() {
        forceKeyFrame();
    }

    @Override
    public void release() {
        // Only frees the native encoder. It does not clear mRunningFlag, so stopEncoder should
        // come first or run may still call into it.
        nativeReleaseEncoder();
    }

    // Called from native code for each encoded frame; type 1 marks a key frame.
    public static void onEncodedDataReceived(byte[] bArr, int i) {
        EncodedFrame encodedFrame = new EncodedFrame();
        // Any type other than 1 is stored as 0, a non-key frame.
        if (i != 1) {
            encodedFrame.setType((byte) 0);
        } else {
            encodedFrame.setType((byte) 1);
        }
        Log.d(TAG, "write byte: " + bArr.length + " type: " + ((int) encodedFrame.getType()));
        encodedFrame.setData(bArr);
        encodedFrame.setLength(bArr.length);
        AbstractEncoder.putH264Data(encodedFrame);
    }

    @Override
    public void startEncoder() {
        this.mRunningFlag = true;
    }

    @Override
    public void stopEncoder() {
        this.mRunningFlag = false;
    }

    @Override
    public void run() {
        while (this.mRunningFlag) {
            // An empty queue yields null, which leads to a 10 ms sleep instead of a busy spin.
            byte[] poll = YUVQueue.size() > 0 ? YUVQueue.poll() : null;
            if (poll != null) {
                try {
                    this.encodeStartTime = System.currentTimeMillis();
                    // The timestamp passed is the current wall-clock time in milliseconds.
                    nativeEncodeFrame(poll, System.currentTimeMillis());
                    Log.d(TAG, "screencam encode time: " + (System.currentTimeMillis() - this.encodeStartTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(10L);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
