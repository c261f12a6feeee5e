/*
 * Keeps a process-wide registry of live screens as weak references in a static LinkedList, newest
 * first, and answers questions about the foreground task and process. pushActivity adds at the
 * head, so getTopActivity and finishTopActivity act on the most recently pushed entry.
 * finishActivity and finishActivityByClass drop the entry through removeActivity before calling
 * finish, while finishAllActivities finishes every reachable entry and then clears the list.
 * exitApp builds on finishAllActivities before ending the process. Because the list is static,
 * every instance, including the lazily made singleton, shares it.
 */
package com.dorvania.yicamera.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.dorvania.yicamera.AntsApplication;
import com.syvolin.callspi.app.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    public static ActivityStack instance;
    /**
     * Weak references let a finished screen be garbage-collected even if it was never removed.
     * Entries whose referent is gone stay in the list until removed or cleared, and the loops
     * below skip them.
     */
    public static LinkedList<WeakReference<BaseActivity>> activities = new LinkedList<>();

    /**
     * Asks the system for the single most recent running task and returns the short class name of
     * its top activity. Any exception, such as get(0) on an empty task list, yields an empty
     * string instead.
     */
    public static String getTopActivityClassName() {
        try {
            ActivityManager mActivityManager = (ActivityManager) AntsApplication.getAntsApplication().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo info = mActivityManager.getRunningTasks(1).get(0);
            return info.topActivity.getShortClassName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lazy creation with no locking. The instance holds no state of its own because the list is
     * static.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Returns true only when a running process whose name equals the package name reports
     * IMPORTANCE_FOREGROUND. A null process list, or no such process, gives false.
     */
    public static boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) AntsApplication.getAntsApplication().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = AntsApplication.getAntsApplication().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Screens are finished and the list emptied before background processes are killed and the
     * process ends. Any exception along the way is swallowed, so if one is thrown before
     * System.exit the process keeps running.
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception ignored) {
        }
    }

    /**
     * 添加Activity到容器中
     */
    public synchronized void pushActivity(BaseActivity activity) {
        // Recreates the list if the public static field was set to null elsewhere.
        if (activities == null) {
            activities = new LinkedList<>();
        }

        // addFirst keeps the newest screen at index 0, which is where getTopActivity and
        // finishTopActivity read from.
        activities.addFirst(new WeakReference<>(activity));
    }


    public Activity getTopActivity() {
        // getFirst throws NoSuchElementException on an empty list. get() returns null if the
        // screen was already collected.
        return activities.getFirst().get();
    }

    public void finishTopActivity() {
        // A collected or missing referent gives null, which finishActivity ignores.
        BaseActivity activity = activities.getFirst().get();
        finishActivity(activity);
    }

    public void finishActivity(BaseActivity activity) {
        if (activity != null) {
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * 关闭Activity列表中的Class类型的Activity
     */
    public synchronized void finishActivityByClass(Class<?> cls) {
        for (WeakReference<BaseActivity> activityRef : activities) {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                continue;
            }
            // Only an exact class match counts, not subclasses. The break stops the for-each right
            // after finishActivity has removed an element from this same list, which would
            // otherwise make the next iteration throw ConcurrentModificationException. It also
            // means only the most recently pushed match is finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public synchronized void finishAllActivities() {
        // Null wrappers and collected referents are skipped. Only the finish call happens inside
        // the loop.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) == null) {
                continue;
            }
            BaseActivity activity = activities.get(i).get();
            if (activity != null) {
                activity.finish();
            }
        }
        // Empties the list afterwards, including entries whose screens were already collected.
        activities.clear();
    }

    public synchronized void removeActivity(BaseActivity activity) {
        if (activity != null) {
            Iterator<WeakReference<BaseActivity>> iterator = activities.iterator();
            while (iterator.hasNext()) {
                BaseActivity item = iterator.next().get();
                // Compares by reference identity, and only the first matching entry is removed.
                if (activity == item) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

}
