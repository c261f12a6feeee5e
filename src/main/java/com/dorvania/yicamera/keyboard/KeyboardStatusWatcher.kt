/*
 * Detects whether the soft keyboard is showing, and how tall it is, by attaching an invisible,
 * zero-width, full-height popup window over the activity's decor view. The popup resizes with the
 * keyboard, so each global layout pass compares its visible frame with the root view's height.
 * When that height changes, it updates keyboardShowing and keyboardHeight and calls the listener.
 * The popup is shown after the root view's first posted frame and dismissed when the activity is
 * destroyed.
 */
package com.dorvania.yicamera.keyboard

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class KeyboardStatusWatcher(
    private val activity: FragmentActivity,
    private val listener: (showing: Boolean, keyboardHeight: Int) -> Unit
) : PopupWindow(activity),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Height of the last measured visible frame. It starts at 0, so the first layout pass always
     * reports, and later passes with an unchanged height are skipped.
     */
    private var visibleHeight: Int = 0
    var keyboardShowing: Boolean = false
        private set
    var keyboardHeight: Int = 0
        private set

    private val LOG_TAG: String = "Keyboard-Tag"

    private val rootView: View by lazy { getDecorRootView(this) }
    /**
     * Assigning contentView in init creates this layout, and creating it registers this watcher as
     * its global layout listener.
     */
    private val popupLayout: FrameLayout by lazy { createPopupLayout(this) }

    init {
        contentView = popupLayout
        // ADJUST_RESIZE lets the popup's window shrink when the keyboard appears, which is what
        // onGlobalLayout measures.
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width keeps the popup from covering content, while full height lets it track the
        // window's vertical space.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        // Defer showing until the activity's root view is ready.
        rootView.post {
            showPopup(this@KeyboardStatusWatcher)
        }
        // Dismisses the popup when the activity is destroyed, so the popup window is removed
        // together with the activity.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                dismiss()
            }
        })
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        popupLayout.getWindowVisibleDisplayFrame(rect)
        if (visibleHeight == (rect.bottom - rect.top)) {
            return
        }
        visibleHeight = (rect.bottom - rect.top)

        Log.d(LOG_TAG, "left = ${rect.left}")
        Log.d(LOG_TAG, "right = ${rect.right}")
        Log.d(LOG_TAG, "visibleHeight = ${visibleHeight}")
        Log.d(LOG_TAG, "statusBarHeight = ${activity.getStatusBarHeight()}")
        Log.d(LOG_TAG, "navBarHeight = ${activity.getNavBarHeight()}")
        Log.d(LOG_TAG, "screenHeight = ${activity.getScreenHeight()}")

        // Example: a root height of 2400 and a visible height of 1500 give 900, which is above
        // 2400 / 3 = 800, so the keyboard counts as showing. Subtracting an 80px status bar gives
        // 820, and subtracting a 130px portrait navigation bar then gives 690.
        var keyboardHeight = rootView.height - visibleHeight
        // A gap of one third of the screen height or less is treated as bars rather than a
        // keyboard, and the height is reported as 0.
        keyboardShowing = if (keyboardHeight > activity.getScreenHeight() / 3) {
            true.also {
                if (!activity.isFullScreen())
                    keyboardHeight -= activity.getStatusBarHeight()
                if (activity.hasNavBar() && activity.isNavBarShowed()
                    && activity.isPortrait()
                )
                    keyboardHeight -= activity.getNavBarHeight()
                this.keyboardHeight = keyboardHeight
            }
        } else false.also {
            this.keyboardHeight = 0
        }
        // Called on every change in visible height, even when keyboardShowing stays the same.
        listener.invoke(keyboardShowing, this.keyboardHeight)
    }

    companion object {
        fun createPopupLayout(watcher: KeyboardStatusWatcher): FrameLayout {

            return FrameLayout(watcher.activity)
                .apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    viewTreeObserver.addOnGlobalLayoutListener(watcher)
                }
        }

        fun getDecorRootView(watcher: KeyboardStatusWatcher): View {
            return watcher.activity.window.decorView.rootView
        }

        fun showPopup(watcher: KeyboardStatusWatcher) {
            // Anchors the popup at the top-left corner of the decor root view's window.
            watcher.showAtLocation(watcher.rootView, Gravity.NO_GRAVITY, 0, 0)
        }
    }
}
