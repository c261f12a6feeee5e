/*
 * Clickable text span that opens the player's phone dialog. The number comes from the shared ref,
 * which is read at click time, so later changes to it are used.
 */
package com.syvolin.yiplayer.ui

import android.text.style.ClickableSpan
import android.view.View
import kotlin.jvm.internal.Ref

class PhoneNumberClickSpan(
    private val fragment: PlayerFragment,
    private val ref: Ref.ObjectRef<String>
) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.showPhoneDialog(ref.element)
    }
}
