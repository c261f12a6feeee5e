/*
 * Collects device, app, screen and activity metrics into one ParamMap string and passes a server
 * response to a Handler. run calls buildDeviceInfo, sends its string through ReportSender.send,
 * and posts a Message with what = 1 and the response as obj. Most metrics are read in their own
 * try block with a fallback value, and several failures are logged through
 * ErrorReporterHolder.reporter.logError with distinct codes. A failing source therefore usually
 * leaves a default in the map instead of stopping the build. unscrambleXor7264 is the same
 * alternating-XOR routine as in CrashReporter, with keys 0x72 and 0x64.
 */
package cn.evvitra.ad.total.mix.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.AbstractMap;

import com.adkit.lib.base.common.text.codec.ReportConstants;
import com.adkit.lib.base.json.ParamException;
import com.adkit.lib.base.json.ParamMap;

/**
 * Task for load device info data
 */
public final class DeviceInfoTask implements Runnable {

    /**
     * Handler receiving the result
     */
    public final Handler handler;

    /**
     * Constructor
     *
     * @param handler handler
     */
    public DeviceInfoTask(Handler handler) {
        // Messages sent to this handler are delivered on the thread of its Looper, not on the
        // thread that runs this task.
        this.handler = handler;
    }

    /**
     * Build information data
     *
     * @return param
     */
    public static String buildDeviceInfo() {
        // Returns the map as a string, or null when anything outside the per-metric try blocks
        // throws; that outer failure is logged with code 18702.
        String storedText = "";
        try {
            ParamMap paramMap = new ParamMap();
            paramMap.putString(MetricNames.decode(""), AppInfo2.getDeviceType(AppContext.context));
            paramMap.putString(MetricKeys.decode(""), AppContext.appId);
            paramMap.putInt(16, MetricNames.decode(""));
            paramMap.putString(MetricKeys.decode(""), AppContext.context.getPackageName());
            paramMap.putInt(Build.VERSION.SDK_INT, MetricNames.decode(""));
            paramMap.putInt(AppInfo2.isRooted(AppContext.context) ? 1 : 0, MetricKeys.decode(""));
            // The emulator flag is inverted compared with the root flag above it: a real device
            // gives 1 and an emulator gives 0.
            paramMap.putInt(AppInfo2.isEmulator(AppContext.context) ? 0 : 1, MetricNames.decode(""));
            paramMap.putInt(251212, MetricKeys.decode(""));
            paramMap.putString(MetricNames.decode(""), AppInfo2.getLanguage(AppContext.context));
            paramMap.putInt(NetworkChecker.isConnected() ? 1 : 0, MetricKeys.decode(""));
            // elapsed time since the stored timestamp
            String elapsedKey = MetricNames.decode("");
            long now = System.currentTimeMillis();
            long storedTime;
            try {
                // If the stored time is missing or cannot be read, it falls back to 0, so the
                // elapsed value becomes the full current epoch time in milliseconds.
                storedTime = AppContext.context.getSharedPreferences(ConstantStrings.decode(""), 0)
                        .getLong(CrashReporter.unscrambleXor1e73(""), 0L);
            } catch (Throwable thr) {
                ErrorReporterHolder.reporter.logError(14003, thr);
                storedTime = 0L;
            }
            // Elapsed time is now - storedTime in milliseconds; for example, a stored time 5,000
            // ms before now gives 5000.
            paramMap.entries.put(elapsedKey, now - storedTime);
            String storedValueKey = MetricKeys.decode("");
            String preferenceKey = MetricNames.decode("");
            String storedValue;
            try {
                storedValue = AppContext.context.getSharedPreferences(ReportConstants.decode(""), 0)
                        .getString(preferenceKey, "");
            } catch (Throwable thr) {
                ErrorReporterHolder.reporter.logError(14016, thr);
                storedValue = "";
            }
            paramMap.putString(storedValueKey, storedValue);
            paramMap.putInt(0, MetricKeys.decode(""));
            paramMap.putInt(ConnectionMonitor.getState(), MetricNames.decode(""));
            // uid: 0 gives 1, 1000 gives 2, any other gives 0
            String uidKey = MetricKeys.decode("");
            int uidState = 1;
            try {
                int uid = android.os.Process.myUid();
                if (uid != 0) {
                    if (uid == 1000) {
                        uidState = 2;
                    } else {
                        uidState = 0;
                    }
                }
            } catch (Throwable ignore) {
                // A failure to read the uid reports 0, the same value an ordinary app uid gets.
                uidState = 0;
            }
            paramMap.putInt(uidState, uidKey);
            paramMap.putString(MetricNames.decode(""), AppContext.channel);
            // screen density
            String densityKey = MetricKeys.decode("");
            Context densityContext = AppContext.context;
            float density = 0.0F;
            try {
                density = densityContext.getResources().getDisplayMetrics().density;
            } catch (Throwable ignore) {
            }
            double densityValue = density;
            AbstractMap entries = paramMap.entries;
            // Density falls back to 0.0 on error, but a NaN or infinite value throws
            // ParamException, which reaches the outer catch and makes the whole method return
            // null.
            if (Double.isInfinite(densityValue) || Double.isNaN(densityValue)) {
                throw new ParamException(ErrorStrings.decode("") + densityValue);
            }
            entries.put(densityKey, densityValue);
            // screen height pixel
            String heightKey = MetricNames.decode("");
            Context heightContext = AppContext.context;
            int height = 0;
            try {
                height = heightContext.getResources().getDisplayMetrics().heightPixels;
            } catch (Throwable ignore) {
            }
            paramMap.putInt(height, heightKey);
            // screen width pixel
            String widthKey = MetricKeys.decode("");
            Context widthContext = AppContext.context;
            int width = 0;
            try {
                width = widthContext.getResources().getDisplayMetrics().widthPixels;
            } catch (Throwable ignore) {
            }
            paramMap.putInt(width, widthKey);
            // memory available to the runtime
            String memoryKey = MetricNames.decode("");
            long availableMemory = 0L;
            try {
                // Free heap is max - total + free, divided by 1,000,000 rather than 1,048,576. For
                // example, max 256,000,000, total 64,000,000 and free 16,000,000 bytes give 208.
                availableMemory = (Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory()
                        + Runtime.getRuntime().freeMemory()) / 1000000L;
            } catch (Throwable ignore) {
            }
            paramMap.entries.put(memoryKey, availableMemory);
            paramMap.putString(MetricKeys.decode(""), AppInfo2.getAppTag(AppContext.context, AppContext.appId));
            // screen orientation
            String orientationKey = MetricNames.decode("");
            Context orientationContext = AppContext.context;
            int orientation = 0;
            try {
                orientation = orientationContext.getResources().getConfiguration().orientation;
            } catch (Throwable ignore) {
            }
            paramMap.putInt(orientation, orientationKey);
            // intent extras of the current activity
            String firstExtraKey = MetricKeys.decode("");
            int firstExtra;
            try {
                // Reads an int extra only when the current activity's class name matches the
                // expected value, otherwise 0. The second and third reads swap which decoder
                // supplies the class name and which supplies the extra key.
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null
                        && TargetStrings.decode("").equals(activity.getClass().getName())) {
                    firstExtra = activity.getIntent().getIntExtra(ExtraStrings.decode(""), 0);
                } else {
                    firstExtra = 0;
                }
            } catch (Throwable thr) {
                ErrorReporterHolder.reporter.logError(15012, thr);
                firstExtra = 0;
            }
            paramMap.putInt(firstExtra, firstExtraKey);
            String secondExtraKey = MetricNames.decode("");
            int secondExtra;
            try {
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null
                        && ExtraStrings.decode("").equals(activity.getClass().getName())) {
                    secondExtra = activity.getIntent().getIntExtra(TargetStrings.decode(""), 0);
                } else {
                    secondExtra = 0;
                }
            } catch (Throwable thr) {
                ErrorReporterHolder.reporter.logError(15013, thr);
                secondExtra = 0;
            }
            paramMap.putInt(secondExtra, secondExtraKey);
            String thirdExtraKey = MetricKeys.decode("");
            int thirdExtra;
            try {
                Activity activity = ActivityTracker.getCurrentActivity();
                // This is the same check and extra as the previous block, with failures logged
                // under 15014 instead of 15013.
                if (activity != null
                        && ExtraStrings.decode("").equals(activity.getClass().getName())) {
                    thirdExtra = activity.getIntent().getIntExtra(TargetStrings.decode(""), 0);
                } else {
                    thirdExtra = 0;
                }
            } catch (Throwable thr) {
                ErrorReporterHolder.reporter.logError(15014, thr);
                thirdExtra = 0;
            }
            paramMap.putInt(thirdExtra, thirdExtraKey);
            paramMap.putInt(GlobalRegistry.instance.value, MetricNames.decode(""));
            // app running time
            String runningKey = MetricKeys.decode("");
            // Milliseconds from ConnectionMonitor.startTime to now, computed at this point in the
            // build.
            long runningTime = System.currentTimeMillis() - ConnectionMonitor.startTime;
            paramMap.entries.put(runningKey, runningTime);
            paramMap.putInt(0, MetricNames.decode(""));
            paramMap.putInt(ConnectionMonitor.activeCount, MetricKeys.decode(""));
            String storedTextKey = MetricNames.decode("");
            try {
                storedText = AppContext.context.getSharedPreferences(ConstantStrings.decode(""), 0)
                        .getString(TargetStrings.decode(""), "");
            } catch (Throwable thr) {
                ErrorReporterHolder.reporter.logError(14017, thr);
            }
            paramMap.putString(storedTextKey, storedText);
            // app version code
            String versionCodeKey = MetricKeys.decode("");
            Context versionContext = AppContext.context;
            int versionCode = 0;
            try {
                // Reads the PackageInfo versionCode field of this app; it stays 0 if the lookup
                // throws.
                versionCode = versionContext.getPackageManager()
                        .getPackageInfo(versionContext.getPackageName(), 0).versionCode;
            } catch (Throwable ignore) {
            }
            paramMap.putInt(versionCode, versionCodeKey);
            return paramMap.toString();
        } catch (Throwable thr) {
            ErrorReporterHolder.reporter.logError(18702, thr);
            return null;
        }
    }

    /**
     * Run
     */
    @Override
    public final void run() {
        String resultText;
        try {
            // buildDeviceInfo is called inside this try, so a null result from its own error
            // handling is passed to send, while exceptions from send are logged with 18701.
            resultText = ReportSender.send(ConstantStrings.decode("") + ReportConstants.decode("") + ReportConstants.decode(""),
                    true, DeviceInfoTask.buildDeviceInfo(), true);
        } catch (Throwable thr) {
            ErrorReporterHolder.reporter.logError(18701, thr);
            resultText = null;
        }
        try {
            // The message is posted even when the request failed, with obj set to null, so the
            // receiver must handle a null result for what 1.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = resultText;
            handler.sendMessage(message);
        } catch (Throwable thr) {
            ErrorReporterHolder.reporter.logError(18703, thr);
        }
    }

    /**
     * Decode text scrambled with two alternating xor keys, walking from the end
     *
     * @param text scrambled text
     * @return plain text
     */
    public static String unscrambleXor7264(String text) {
        // Walks from the last character backwards, XORing it with 0x72 and the character before it
        // with 0x64. A length-2 input uses 0x64 at index 0 and 0x72 at index 1, and applying the
        // routine twice restores the input.
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ 0x72);
            int previous = index - 1;
            if (previous < 0) {
                break;
            }
            chars[previous] = (char) (text.charAt(previous) ^ 0x64);
            index -= 2;
        }
        return new String(chars);
    }
}
