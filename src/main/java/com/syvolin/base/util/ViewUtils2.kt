package com.syvolin.base.util

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar

/**
 * View helpers: visibility, a fade-in, accessibility focus and headings, and showing a page's
 * one-time messages (a String, or a string resource id) as a snack bar or a toast.
 */
object ViewUtils2 {

    private const val FADE_DURATION_MS = 300L

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
    }

    @JvmStatic
    fun requestAccessibilityFocus(view: View) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    @JvmStatic
    fun markAsHeading(view: View) {
        ViewCompat.setAccessibilityHeading(view, true)
    }

    @JvmStatic
    fun setupSnackBar(view: View, owner: LifecycleOwner, event: MutableLiveData<Event<Any>>, duration: Int) {
        event.observe(owner) { e ->
            messageOf(view, e?.getContentIfNotHandled())?.let { Snackbar.make(view, it, duration).show() }
        }
    }

    @JvmStatic
    fun setupToast(view: View, owner: LifecycleOwner, event: MutableLiveData<Event<Any>>, duration: Int) {
        event.observe(owner) { e ->
            messageOf(view, e?.getContentIfNotHandled())?.let { Toast.makeText(view.context, it, duration).show() }
        }
    }

    private fun messageOf(view: View, content: Any?): CharSequence? = when (content) {
        null -> null
        is Int -> view.context.getText(content)
        is CharSequence -> content
        else -> content.toString()
    }
}
