/*
 * Logs only a true upload result, but for either true or false it notifies the fragment's callback
 * and then dismisses the fragment.
 */
package com.syvolin.obtevel.voice

import com.syvolin.log.AntsLog
import io.reactivex.functions.Consumer

class UploadResultConsumer(private val fragment: VoiceRecordingFragment) :
    Consumer<Boolean?> {
    override fun accept(aBoolean: Boolean?) {
        if (aBoolean!!) {
            AntsLog.d(fragment.TAG, "upload succes")

        }
        fragment.callback?.onDismiss()
        fragment.dismiss()
    }
}
