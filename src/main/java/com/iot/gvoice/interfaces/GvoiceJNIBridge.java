/*
 * Loads a native library when the class is first used, then on init copies a bundled asset into
 * the app's private files directory and passes that file path to native initialization. init
 * returns -2 when the copy leaves no path, and otherwise returns the native result. When that
 * result is 0, it also obtains a BaseObserver once and keeps it in the shared static engine. stop
 * forwards to that observer and release tears down the native side and drops it, so init has to
 * succeed before stop is called.
 */
package com.iot.gvoice.interfaces;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import observer.BaseObserver;

public class GvoiceJNIBridge {
    public static String logTag = GvoiceJNIBridge.class.getName();
    public static String dseAssetName = "dse_v1_239-119-oneref-e.nn";
    public static String dseBinPath = null;
    public static BaseObserver engine = null;

    static {
        // Loading happens in the static initializer, so the native methods below are bound before
        // any of them can be called.
        System.loadLibrary("mygvoice");
    }
    /**
     * Copies the asset into the app's files directory so native code can open it by file path. It
     * overwrites any earlier copy; failures are logged and leave dseBinPath null.
     */
    public static void copyDseSourceToDest(Context context) {
        InputStream iStream = null;
        OutputStream oStream = null;
        int length;
        byte[] buffer;

        try {
            iStream = context.getResources().getAssets().open(dseAssetName);
            // The path is set only after the asset opens, and any failure clears it to null.
            dseBinPath = context.getFilesDir().getAbsolutePath() + File.separator + dseAssetName;
            Log.e(logTag,"dseBinSourcePath: " + dseBinPath);
            File dseBinDest = new File(dseBinPath);
            oStream = new FileOutputStream(dseBinDest);
            buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of stream; an exception
            // partway through still ends with dseBinPath cleared to null.
            while((length = iStream.read(buffer)) != -1) {
                oStream.write(buffer, 0, length);
            }
            oStream.flush();

        } catch (Exception e) {
            Log.e(logTag, "CopyDseSourceToDest e: " + e.toString());
            dseBinPath = null;
        } finally {
            try {
                if (iStream != null) {
                    iStream.close();
                }
            } catch (Exception e1) {
                Log.e(logTag, "CopyDseSourceToDest e1: " + e1.toString());
            }

            try {
                if (oStream != null) {
                    oStream.close();
                }
            } catch (Exception e) {
                Log.e(logTag, "CopyDseSourceToDest e2: " + e.toString());
            }
        }

    }
    public static int init(Context context){
        copyDseSourceToDest(context);
        // isEmpty also covers the null that copyDseSourceToDest leaves on failure, so native init
        // is never reached without a file.
        if (TextUtils.isEmpty(dseBinPath)) {
            return -2;
        }
        int ret = initNative(dseBinPath);
        // The observer is created only on the first successful init; later successful calls keep
        // the existing instance.
        if (ret == 0 && engine == null) {
            engine = BaseObserver.getInstance(context);
        }
        return ret;
    }
    public static void stop(){
        engine.stop();
    }
    public static void release(){
        destroyNative();
        // Clearing engine lets the next successful init create a fresh observer.
        engine = null;
    }
    public static native   int initNative(String binPath);
    public static native byte[] cancellation(byte[] refBuffer,byte[] micBuffer);
    private static native  void destroyNative();
}
