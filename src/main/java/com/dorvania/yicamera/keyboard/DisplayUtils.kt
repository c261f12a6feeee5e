/*
 * Extension helpers for screen and status bar sizes, fullscreen and orientation checks, and
 * showing, hiding or toggling the soft keyboard. KeyboardStatusWatcher uses the screen height,
 * status bar height, fullscreen and portrait checks when it works out the keyboard height.
 */
package com.dorvania.yicamera.keyboard

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * getRealSize reports the full display, including areas covered by system bars, so the result can
 * exceed the app's usable height.
 */
fun Context.getScreenHeight(): Int = run {
    val outSize = Point()
    (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
        defaultDisplay.getRealSize(outSize)
    }
    outSize.y // 获取屏幕高度
}

fun Context.getScreenWidth(): Int = run {
    val outSize = Point()
    (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
        defaultDisplay.getRealSize(outSize)
    }
    outSize.x // 获取屏幕宽度
}

/**
 * Reads the platform's status bar dimension. If that lookup returns 0, it falls back to 30dp
 * converted with the system display metrics.
 */
fun Context.getStatusBarHeight(): Int = run {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        30f,
        android.content.res.Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * Uses this view's window token and returns whatever hideSoftInputFromWindow reports.
 */
fun View.hideSoftInput(): Boolean = with(context) {
    val imm =
        this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this@hideSoftInput.windowToken, 0)
}

fun Activity.isFullScreen(): Boolean {
    // Infix and and shl bind tighter than ==, so this is (flags and FLAG_FULLSCREEN) == 1024, true
    // only when the fullscreen bit is set.
    return window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 1 shl 10
}

fun Activity.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


fun Activity.isPortrait(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

fun Activity.setFullScreen(value: Boolean) {
    if (value) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * Focus is requested first, because the input method is shown for this view; the result of
 * showSoftInput is returned.
 */
fun View.showSoftInput(): Boolean = with(context) {
    val imm =
        this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    this@showSoftInput.requestFocus()
    imm.showSoftInput(this@showSoftInput, 0)
}

/**
 * Toggles the keyboard for the whole window with SHOW_FORCED. The receiver view is used only to
 * reach its context.
 */
fun View.toggleSoftInput2() {
    val imm =
        context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}
