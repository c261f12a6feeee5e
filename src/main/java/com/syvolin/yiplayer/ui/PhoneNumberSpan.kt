/*
 * A clickable text span that, when tapped, passes the fragment's showPhoneDialog whatever string
 * the shared ref holds at click time.
 */
package com.syvolin.yiplayer.ui

import android.text.style.ClickableSpan
import android.view.View
import kotlin.jvm.internal.Ref

class PhoneNumberSpan(
    private val fragment: BallCameraPlayerFragment,
    private val ref: Ref.ObjectRef<String>
) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.showPhoneDialog(ref.element)
    }
}
