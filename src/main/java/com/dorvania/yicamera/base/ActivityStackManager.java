package com.dorvania.yicamera.base;

import android.app.Activity;
import android.content.Context;

/**
 * The app's open activities as the base activity drops and closes them: app.activity3's
 * ActivityStack, which the lifecycle handler that AntsApplication registers keeps, and the exit of
 * ActivityStack.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void remove(Activity activity) {
        app.activity3.ActivityStack.INSTANCE.removeActivity(activity);
    }

    /** Finishes every open activity, then ends the process. */
    public void exitApp(Context context) {
        app.activity3.ActivityStack.INSTANCE.finishAll();
        ActivityStack.getInstance().exitApp(context);
    }
}
