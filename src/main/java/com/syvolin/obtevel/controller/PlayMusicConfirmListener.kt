/*
 * On confirm, saves whether the music alert should show again, flips the fragment's play/pause
 * button, asks the presenter for voice playback, then closes the dialog and shows the voice
 * loading indicator.
 */
package com.syvolin.obtevel.controller

import android.app.Dialog
import android.view.View
import android.widget.ImageView

import com.syvolin.base.util.SecurePreferences

import kotlin.jvm.internal.Ref

internal class PlayMusicConfirmListener(
        private val imageRef: Ref.ObjectRef<ImageView>,
        private val fragment: BabyControllerFragment,
        private val dialogRef: Ref.ObjectRef<Dialog>) : View.OnClickListener {
    override fun onClick(v: View) {
        // Remember whether to show this confirmation again next time
        SecurePreferences.getDefault().putBoolean("alert_when_play_music", !imageRef.element!!.isSelected)
        // When the binding is null this block is skipped, but the voice request, dismissal and
        // loading still run.
        fragment.binding?.voicePlayPause?.let {
            it.isSelected = !(fragment.binding?.voicePlayPause?.isSelected ?: false)
        }
        fragment.presenter.requestVoice()
        dialogRef.element!!.dismiss()
        fragment.showLoading(fragment.voiceDialogId)
    }
}
