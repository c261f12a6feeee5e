/*
 * Hosts the robot player fragment full screen, passing it the uid and from extras, and keeps the
 * screen on only while in the foreground.
 */
package com.syvolin.robot

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.syvolin.base.ui.BaseActivity

class RobotPlayerActivity : BaseActivity() {
    private lateinit var robotPlayerFragment: RobotPlayerFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_robot_player)
        val uid = intent?.getStringExtra("uid")
        // Typed nullable because of the safe call, and 0 when the extra is missing.
        val from = intent?.getIntExtra("from", 0)
        // After a recreation the fragment manager can already hold the restored fragment, so it is
        // reused instead of adding a second copy.
        val existing = supportFragmentManager.findFragmentById(R.id.fragment_container) as? RobotPlayerFragment
        if (existing != null) {
            robotPlayerFragment = existing
        } else {
            robotPlayerFragment = RobotPlayerFragment.newInstance(uid, from = from)
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, robotPlayerFragment).commit()
        }
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Hides the status and navigation bars; sticky immersive lets a swipe show them briefly
        // before they hide again.
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

}
