/*
 * When an image file is saved, posts an ImageSavedEvent on the RxBus. It then hands the saved path
 * and the view given at construction back to the player fragment.
 */
package com.syvolin.yiplayer.ui

import android.view.View
import app.listener.StorePath
import app.messages.ImageSavedEvent
import eventbus.RxBus
import com.syvolin.base.util.FileUtils

class SavedImageCallback(private val fragment: PlayerFragment, private val view: View) :
    FileUtils.SaveCallback {
    override fun onSaved(strSavedPath: StorePath) {
        RxBus.getInstance().post(ImageSavedEvent())
        fragment.onSaveImageCompleted(strSavedPath, view)
    }
}
