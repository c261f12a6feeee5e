/*
 * Hosts MutiPlayerFragment full screen in the content view once ActivityGuard.check passes, and
 * finishes at once otherwise. While resumed, it keeps the screen on and hides the status and
 * navigation bars in sticky immersive mode.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.dorvania.yicamera.util.ActivityGuard
import com.syvolin.base.ui.BaseActivity

open class MutiPlayerActivity : BaseActivity() {
    lateinit var mutiPlayerFragment: MutiPlayerFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed check finishes before the fragment is created, so mutiPlayerFragment stays
        // uninitialized.
        if (!ActivityGuard.check(this)) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mutiPlayerFragment = MutiPlayerFragment()
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mutiPlayerFragment).commit()
    }

    override fun onPause() {
        super.onPause()
        // Keep-screen-on is held only between onResume and onPause.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val window = getWindow()
        if (window != null) {
            val decorView = window.decorView
            // Applied on every resume. With IMMERSIVE_STICKY, a swipe shows the bars briefly
            // before they hide again.
            decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }


    companion object {
        const val INTENT_KEY_PRO_MONITORING_STATUS = "PRO_MONITORING_STATUS"
    }
}
