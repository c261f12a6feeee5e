// Stand-in for the support classes of the Mob ad SDK (com.mob.adsdk, not served by any registry):
// passes the lifecycle events of one activity (the one a view's context belongs to) to its
// listeners, through Application.registerActivityLifecycleCallbacks.
package com.mob.adsdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ActivityRegistry {
    private final Map<LifecycleListener, Application.ActivityLifecycleCallbacks> registered = new HashMap<>();
    private Application application;

    public void register(Context context, final LifecycleListener listener) {
        if (context == null || listener == null || registered.containsKey(listener)) return;
        final Activity target = findActivity(context);
        Application app = (Application) context.getApplicationContext();
        if (app == null) return;
        application = app;
        Application.ActivityLifecycleCallbacks filter = new Application.ActivityLifecycleCallbacks() {
            private boolean ours(Activity a) { return target == null || a == target; }
            @Override public void onActivityCreated(Activity a, Bundle b) { if (ours(a)) listener.onActivityCreated(a, b); }
            @Override public void onActivityStarted(Activity a) { if (ours(a)) listener.onActivityStarted(a); }
            @Override public void onActivityResumed(Activity a) { if (ours(a)) listener.onActivityResumed(a); }
            @Override public void onActivityPaused(Activity a) { if (ours(a)) listener.onActivityPaused(a); }
            @Override public void onActivityStopped(Activity a) { if (ours(a)) listener.onActivityStopped(a); }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { if (ours(a)) listener.onActivitySaveInstanceState(a, b); }
            @Override public void onActivityDestroyed(Activity a) { if (ours(a)) listener.onActivityDestroyed(a); }
        };
        registered.put(listener, filter);
        app.registerActivityLifecycleCallbacks(filter);
    }

    public void unregister(LifecycleListener listener) {
        Application.ActivityLifecycleCallbacks filter = registered.remove(listener);
        if (filter != null && application != null) application.unregisterActivityLifecycleCallbacks(filter);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
