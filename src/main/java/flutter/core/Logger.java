/*
 * Static logging facade over android.util.Log: the error, warning and wtf methods forward tag,
 * message and throwable unchanged, while the verbose, debug, info and logAtLevel methods have
 * empty bodies and write nothing. The public priority fields copy the android.util.Log constants,
 * and setLevel stores a new value in level.
 */
package flutter.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Logger {

    /**
     * Starts at the Log.DEBUG priority, and setLevel replaces it with any int.
     */
    public static int level = Log.DEBUG;
    public static int ASSERT = Log.ASSERT;
    public static int DEBUG = Log.DEBUG;
    public static int ERROR = Log.ERROR;
    public static int INFO = Log.INFO;
    public static int VERBOSE = Log.VERBOSE;
    public static int WARN = Log.WARN;

    public static void logVerbose(@NonNull  String tag, @NonNull String message) {
    }

    public static void logVerboseWithThrowable(@NonNull  String tag, @NonNull String message, @NonNull Throwable e) {
    }

    public static void logError(@NonNull  String tag, @NonNull String message) {
        Log.e(tag, message);
    }

    public static void logErrorWithThrowable(@NonNull  String tag, @NonNull String message, @NonNull Throwable e) {
        Log.e(tag, message, e);
    }

    @NonNull
    public static String getStackTraceString(@Nullable Throwable e) {
        // Null is accepted here and passed straight to Log.getStackTraceString.
        return Log.getStackTraceString(e);

    }

    public static void logInfo(@NonNull  String tag, @NonNull String message) {
    }

    public static void logInfoWithThrowable(@NonNull  String tag, @NonNull String message, @NonNull Throwable e) {
    }

    /**
     * This level parameter shadows the static field, so a call here leaves the stored level
     * unchanged.
     */
    public static void logAtLevel(@NonNull  int level, @NonNull String tag, @NonNull String message) {
    }

    public static void setLevel(int levelNew) {
        level = levelNew;
    }

    public static void logDebug(@NonNull  String tag, @NonNull String message) {
    }

    public static void logDebugWithThrowable(@NonNull  String tag, @NonNull String message, @NonNull Throwable e) {
    }

    public static void logWarn(@NonNull  String tag, @NonNull String message) {
        Log.w(tag, message);
    }

    public static void logWarnWithThrowable(@NonNull  String tag, @NonNull String message, @NonNull Throwable e) {
        Log.w(tag, message, e);
    }

    public static void logWtf(@NonNull  String tag, @NonNull String message) {
        // Log.wtf reports a condition that should never occur, and depending on system settings it
        // may do more than write a log line.
        Log.wtf(tag, message);
    }

    public static void logWtfWithThrowable(@NonNull  String tag, @NonNull String message, @NonNull Throwable e) {
        Log.wtf(tag, message, e);
    }
}
