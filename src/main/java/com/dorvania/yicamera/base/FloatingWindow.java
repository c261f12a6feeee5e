/*
 * Manages one app-wide floating video window drawn over other apps, with all state held in static
 * fields. show inflates the layout once, takes its AntsVideoPlayer3, sets up overlay LayoutParams
 * and adds the view through the WindowManager. Tapping the draggable container brings the app back
 * via moveAppToFront. hide removes the view, pauses and releases the player and clears the fields,
 * so isShowing, getPlayer and getView then report no window. playingUrl and showTime are recorded
 * on every show call, even when the window already exists.
 */
package com.dorvania.yicamera.base;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dorvania.yicamera.view.SuspendRelativeLayout;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.yiplayer.R;

import java.util.List;

public class FloatingWindow {

    /**
     * Set by show and cleared by hide. isShowing and the guard in show both test it.
     */
    public static View floatingView;

    public static AntsVideoPlayer3 player;

    public static String playingUrl;

    public static WindowManager.LayoutParams layoutParams;

    public static WindowManager windowManager;
    public static ActivityManager activityManager;

    /**
     * Millisecond timestamp of the latest show call. hide resets it to 0.
     */
    public static long showTime;

    /**
     * Move the task with this activity to the front of the activity stack.
     *
     * @param activity The {@code Activity} that at the bottom level of the
     *                 {@link android.app.Activity Task}.
     */
    public static void bringAppToFront(Context activity) {
        moveAppToFront(activity);
    }

    /**
     * Searches up to 100 running tasks for one whose top activity belongs to this package and
     * moves it to the front. If none matches, or anything in the try throws, it starts the
     * package's launch intent instead.
     */
    public static void moveAppToFront(Context activity) {
        try {
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
            ActivityManager.RunningTaskInfo task = null;
            for (ActivityManager.RunningTaskInfo ti : tasks) {
                if (ti.topActivity.getPackageName().equals(activity.getPackageName())) {
                    task = ti;
                    break;
                }
            }

            if (task != null) {
                // A flags value of 0 requests no extra move options.
                manager.moveTaskToFront(task.id, 0);
            } else {
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
        }
    }

    public static void show(final Context context, String url) {

        // These are recorded before the existence check, so a repeat call updates the URL even
        // though no new view is added.
        playingUrl = url;
        showTime = System.currentTimeMillis();

        WindowManager windowManager = getWindowManager(context);

        // Only the first call while hidden builds and attaches the view. Later calls leave the
        // existing overlay and player untouched.
        if (FloatingWindow.floatingView == null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.q8, null);
            FloatingWindow.floatingView = inflate;
            player = inflate.findViewById(R.id.qv);

            SuspendRelativeLayout suspendRelativeLayout = floatingView.findViewById(R.id.pv);
            // The tap listener keeps the context from the call that created the view.
            suspendRelativeLayout.setOnMotionClickListener(new SuspendRelativeLayout.OnMotionClickListener() {
                @Override
                public void onMotionClick(View dragView, MotionEvent event) {
                    bringAppToFront(context);
                }
            });

            // LayoutParams survive hide, so a later show reuses the same object and whatever
            // values it holds by then.
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26, overlays must use TYPE_APPLICATION_OVERLAY instead of
                    // TYPE_SYSTEM_ALERT.
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                layoutParams.format = PixelFormat.RGBA_8888;
                // Not focusable, so key input and focus stay with whatever is underneath. Outside
                // touches are still reported, and the window may extend past the screen bounds.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                layoutParams.alpha = 1.0f;
                // Anchored to the top-left corner, with its origin at 0,0.
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.x = 0;
                layoutParams.y = 0;
                // Fixed size of 214x121 dp, a ratio of about 1.77, close to 16:9.
                layoutParams.width = DisplayUtils.dpToPxInt(214.0f, context);
                layoutParams.height = DisplayUtils.dpToPxInt(121.0f, context);
            }
            // The layout receives the window manager and params before the view is attached, so it
            // can reposition the window it sits in.
            suspendRelativeLayout.init(windowManager, layoutParams, floatingView);
            windowManager.addView(floatingView, layoutParams);
        }
    }

    /**
     * Cached on first use. Later calls ignore their context argument.
     */
    public static ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

    public static AntsVideoPlayer3 getPlayer() {
        return player;
    }

    public static View getView() {
        return floatingView;
    }

    public static String getPlayingUrl() {
        return playingUrl;
    }

    /**
     * Cached on first use, like the activity manager. The first context passed decides which
     * service instance is kept.
     */
    public static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public static boolean isShowing() {
        return FloatingWindow.floatingView != null;
    }

    public static void hide(Context context) {
        // Does nothing when no window is showing or the context is null.
        if (FloatingWindow.floatingView != null && context != null) {
            WindowManager windowManager = getWindowManager(context);
            // The view is detached before the player is released. Both fields are then cleared so
            // the next show inflates a fresh view and player.
            windowManager.removeView(floatingView);
            player.pause();
            player.release();
            player = null;
            FloatingWindow.floatingView = null;

            if (showTime > 0) {
                long time = System.currentTimeMillis() - showTime;
            }
            showTime = 0;
        }
    }
}
