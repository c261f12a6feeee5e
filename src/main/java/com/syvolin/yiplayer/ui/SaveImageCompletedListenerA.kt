/*
 * After FileUtils saves an image, it posts an ImageSavedEvent on RxBus and then passes the
 * possibly null saved path and the stored view to the fragment.
 */
package com.syvolin.yiplayer.ui

import android.view.View
import app.listener.StorePath
import app.messages.ImageSavedEvent
import com.syvolin.base.util.FileUtils
import eventbus.RxBus

class SaveImageCompletedListenerA(
    private val fragment: BallCameraPlayerFragment, private val view: View
) : FileUtils.SaveCallback {
    override fun onSaved(strSavedPath: StorePath?) {
        RxBus.getInstance().post(ImageSavedEvent())
        fragment.onSaveImageCompleted(strSavedPath, view)
    }
}
