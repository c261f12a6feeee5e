/*
 * Hosts the server-unavailable dialog fragment as non-cancelable in its container and closes
 * itself once that dialog is dismissed.
 */
package com.syvolin.base.uikit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.syvolin.base.utils.R
import logging.Logger

class UIKitActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "UIKitActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.C)
        Logger.debug(TAG, "onCreate: ")
        val onDismissCallback = MutableLiveData<Unit>()
        supportFragmentManager.beginTransaction()
            .replace(R.id.Y0, ServerUnavailableFragment.newInstance(false, onDismissCallback))
            .commit()
        // With this activity as owner, the posted Unit arrives only while the activity is started,
        // and finish() then ends the screen.
        onDismissCallback.observe(this) {
            finish()
        }
    }
}
