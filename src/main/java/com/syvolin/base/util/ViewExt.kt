package com.syvolin.base.util

import android.view.View

/**
 * The visibility extensions the Kotlin screens call on a view: show and visible make it VISIBLE,
 * hide and gone take it out of the layout, as ViewUtils2 does.
 */
fun View.show() = ViewUtils2.show(this)

fun View.hide() = ViewUtils2.hide(this)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}
