/*
 * Mutable holder pairing an app name, package name, launcher name and icon Drawable.
 */
package com.syvolin.obtevel

import android.graphics.drawable.Drawable

class AppInfo2(
    var appName: String, var packageName: String,
    var launcherName: String,  // 主activity的 name
    var icon: Drawable // app图标
)
