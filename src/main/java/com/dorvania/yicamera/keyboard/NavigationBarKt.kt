/*
 * Reads the navigation bar height from the platform dimension resource. It tells whether the bar
 * is shown by looking for its background view among the decor view's children.
 */
package com.dorvania.yicamera.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

const val NAV_BAR_BACKGROUND_TAG = "navigationBarBackground"

fun Context.getNavBarHeight(): Int {
    val resourceId = getNavBarResId()
    // Returns 0 when the platform defines no navigation_bar_height dimension.
    return if (resourceId != 0) resources.getDimensionPixelSize(resourceId) else 0
}

fun Context.getNavBarResId(): Int {
    return resources.getIdentifier("navigation_bar_height", "dimen", "android")
}

/**
 * True only when the dimension exists; whether the bar is visible is checked by isNavBarShowed.
 */
fun Context.hasNavBar(): Boolean {
    return getNavBarResId() != 0
}

fun Activity.isNavBarShowed(): Boolean {
    (window.decorView as ViewGroup?)?.let { decor ->
        for (i in 0 until decor.childCount) {
            val child = decor.getChildAt(i)
            val id = child.id
            // Children without an id are skipped before the entry name lookup, because that lookup
            // needs a resource id.
            if (id != View.NO_ID && resources.getResourceEntryName(id) == NAV_BAR_BACKGROUND_TAG) {
                return true
            }
        }
    }
    return false
}
