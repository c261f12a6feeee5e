// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): the
// library's helper for the platform level the running Android reports.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    /** The SDK level of the running Android (Build.VERSION.SDK_INT). */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
