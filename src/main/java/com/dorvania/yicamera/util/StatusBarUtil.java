package com.dorvania.yicamera.util;

import android.app.Activity;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

/**
 * The status bar of the app's fragment pages, as BaseFragment sets it up: dark icons, and a
 * transparent bar where the host activity asks for one.
 */
public class StatusBarUtil {

    public static void init(Activity activity) {
        ScreenUtil.setStatusBarFontForActivity(activity, true);
    }

    /**
     * Lets the page draw under a transparent status bar; dark chooses dark icons.
     */
    public static void setTransparent(Fragment fragment, boolean dark) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        ScreenUtil.setStatusBarFontForActivity(activity, dark);
    }
}
