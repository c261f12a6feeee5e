/*
 * When an image save finishes, posts an ImageSavedEvent on the RxBus first, then hands the
 * fragment the saved path, which may be null, and the view.
 */
package com.syvolin.yiplayer.ui

import android.view.View
import app.listener.StorePath
import app.messages.ImageSavedEvent
import com.syvolin.base.util.FileUtils
import eventbus.RxBus

class SaveImageCallback(private val fragment: MultiCameraPlayerFragment, private val view: View) : FileUtils.SaveCallback {
    override fun onSaved(
        strSavedPath: StorePath?
    ) {
        val imageSavedEvent = ImageSavedEvent()
        RxBus.instance.post(imageSavedEvent)
        fragment.onSaveImageCompleted(strSavedPath, view)
    }
}
