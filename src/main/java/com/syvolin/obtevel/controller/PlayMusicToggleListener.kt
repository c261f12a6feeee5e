/*
 * Flips the shared ImageView's selected state on click; the confirm listener reads that state when
 * it saves the alert preference.
 */
package com.syvolin.obtevel.controller

import android.view.View
import android.widget.ImageView

import kotlin.jvm.internal.Ref

internal class PlayMusicToggleListener(private val imageRef: Ref.ObjectRef<ImageView>) : View.OnClickListener {
    override fun onClick(v: View) {
        imageRef.element!!.isSelected = !imageRef.element!!.isSelected
    }
}
