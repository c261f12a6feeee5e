/*
 * Keeps one static process-wide Context; setAppContext ignores null and stores the given context's
 * application context when there is one, else the context itself.
 */
package app.runtime;

import android.content.Context;

public class AppContext {

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context ctx) {
        if (ctx == null) return;
        Context applicationContext = ctx.getApplicationContext();
        if (applicationContext != null) {
            appContext = applicationContext;
        } else {
            appContext = ctx;
        }
    }
}
