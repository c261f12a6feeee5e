/*
 * Wraps a native PCM generator behind a guard flag. init loads the native library through
 * LibraryLoader and sets initialized only if loading returns without throwing. genPcmDataSafely
 * calls the native genPcmData only after that and reports failure as false instead of throwing.
 * getInstance returns the instance held by InstanceHolder.
 */
package com.dorvania.yicamera.util;

import androidx.annotation.Keep;

import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.base.utils.ExceptionLogger;
import com.syvolin.log.AntsLog;

import log.LogDelegate;
import nativelib.LibraryLoader;

/**
 * Generates PCM data through native code.
 */
public class PcmUtil {
    public static final String TAG = "PcmUtil";

    /**
     * Static, so one successful init covers every PcmUtil instance.
     */
    public static boolean initialized = false;

    public PcmUtil() {
    }

    public static PcmUtil getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static PcmUtil instance = new PcmUtil();

        public static PcmUtil getInstance() {
            return instance;
        }
    }

    public native void genPcmData(String path, String wavPath, int ms, PcmCallback callback);

    public void init() {
        try {
            AntsLog.d(TAG, "");
            LibraryLoader.load(AppContextHolder.Companion.getAppContext(), "");

            // Reached only when load returns normally; an Exception or an UnsatisfiedLinkError
            // leaves the flag false.
            initialized = true;
        } catch (Exception e) {
            AntsLog.E(e.toString() + "");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * True only means the native call returned without an UnsatisfiedLinkError; other throwables
     * from it are not caught here.
     */
    public boolean genPcmDataSafely(String path, String wavPath, int ms, PcmCallback callback) {
        if (initialized) {
            try {
                genPcmData(path, wavPath, ms, callback);
                AntsLog.d(TAG, "genPcmDataSafely: generation pcm success.");
                return true;
            } catch (UnsatisfiedLinkError e) {
                ExceptionLogger.logException(e);
                return false;
            }
        } else {
            LogDelegate.INSTANCE.logMessage("Please init PcmUtil first.");
            return false;
        }
    }

    @Keep
    public interface PcmCallback {
        void onDataReady();
    }

}
