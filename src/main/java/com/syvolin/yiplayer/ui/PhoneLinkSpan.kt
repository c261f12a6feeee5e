package com.syvolin.yiplayer.ui

import android.text.style.ClickableSpan
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Clickable span that shows the fragment's phone dialog with the reference's current string, read
 * at click time.
 */
class PhoneLinkSpan(private val fragment: MultiCameraPlayerFragment, private val ref: Ref.ObjectRef<String>) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.showPhoneDialog(ref.element)
    }
}
