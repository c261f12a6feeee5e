/*
 * Sets up Bugly crash reporting at startup and later forwards caught exceptions to it. init must
 * run first, because reportException posts nothing until init has set the initialized flag.
 */
package app.crashreport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.PlatformUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import app.config2.AppConfig;

public class CrashReportUtil {

    public static final String TAG = "CrashReportUtil";
    public static boolean initialized = false;
    public static void init(Context context, String channel){
        try {
            // Bugly setup runs only when the secure preference PREF_KEY_ENABLE_BUGLY is true. The
            // key passed to initCrashReport is AppConfig.appKeyT when PlatformUtils reports a
            // simulated platform, otherwise appKeyU.
            if(SecurePreferences.getDefault().getBoolean("PREF_KEY_ENABLE_BUGLY")) {
                // Set necessary and optional strategy
                CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
                userStrategy.setAppChannel(channel);
                // The reported version is the package versionName. Looking up the app's own
                // package can throw NameNotFoundException, which skips the rest of the block and
                // leaves initialized false.
                userStrategy.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                // Initialize the crash report
                CrashReport.initCrashReport(context, PlatformUtils.isSimulated() ? AppConfig.appKeyT: AppConfig.appKeyU, false, userStrategy);
                AntsLog.e(TAG, "init bugly finished");
                Log.e(TAG, "init bugly finished");
                User user = AccountManager.getInstance().getUser();
                if (user != null && user.isLogin()) {
                    CrashReport.setUserId(user.getUserAccount());
                }
            }
            // Reached whenever no exception was thrown, including when the preference is off.
            initialized  = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void reportException(Throwable throwable){
        if(initialized) {
            AntsLog.D("reportCustomException");
            CrashReport.postCatchedException(throwable);
        }
    }
}
