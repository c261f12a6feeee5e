/*
 * Runs one-time SDK startup from the Application. initApplication stores the application context
 * in AppContext and installs the error reporter. On the main thread it then calls initFromContext,
 * which initialises ConnectionMonitor; from other threads it posts to the main looper through
 * InitCallback instead. Both methods are synchronized on the class, and failures are logged as
 * 10001 and 10003.
 */
package cn.evvitra.ad.total.mix.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class SdkInitializer {
    public static boolean initialized;

    public static synchronized void initApplication(Application app) {
        Log.i(DeviceInfoTask.unscrambleXor72_64(""), RemoteInfoProvider.decodeString(""));
        // A null app or a repeat call returns after only the log line.
        if (app == null || initialized) {
            return;
        }
        // initialized is set before the work below, so a later failure still blocks any retry.
        initialized = true;

        AppContext.primaryValue = "";
        AppContext.secondaryValue = "";
        Context appContext = app.getApplicationContext();
        AppContext.context = appContext;

        ErrorReporterHolder.reporter.install();

        Throwable failure;
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                initFromContext(app);
                return;
            }
            // Off the main thread: hand the rest of the initialisation to the main looper.
            new Handler(Looper.getMainLooper(), new InitCallback(app)).sendEmptyMessage(0);
        } catch (Throwable t) {
            failure = t;
            ErrorReporterHolder.reporter.logError(10001, failure);
        }
    }

    public static synchronized void initFromContext(Context context) {
        Throwable failure;
        try {
            ConnectionMonitor.init(context);
        } catch (Throwable t) {
            failure = t;
            ErrorReporterHolder.reporter.logError(10003, failure);
        }
    }
}
