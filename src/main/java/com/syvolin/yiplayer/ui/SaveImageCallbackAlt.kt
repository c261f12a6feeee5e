/*
 * After a save completes, sends an ImageSavedEvent through the RxBus and then passes the possibly
 * null saved path and the clicked view to the fragment.
 */
package com.syvolin.yiplayer.ui

import android.view.View
import app.listener.StorePath
import app.messages.ImageSavedEvent
import com.syvolin.base.util.FileUtils
import eventbus.RxBus

class SaveImageCallbackAlt(private val fragment: MultiCameraPlayerFragment, private val view: View) : FileUtils.SaveCallback {
    override fun onSaved(
        strSavedPath: StorePath?
    ) {
        val imageSavedEvent = ImageSavedEvent()
        RxBus.instance.post(imageSavedEvent)
        fragment.onSaveImageCompleted(strSavedPath, view)
    }
}
