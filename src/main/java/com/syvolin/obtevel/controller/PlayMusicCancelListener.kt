/*
 * Dismisses the dialog held in a shared Ref on click; the Ref must be filled first.
 */
package com.syvolin.obtevel.controller

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

internal class PlayMusicCancelListener(private val dialogRef: Ref.ObjectRef<Dialog>) : View.OnClickListener {
    override fun onClick(v: View) {
        dialogRef.element!!.dismiss()
    }
}
