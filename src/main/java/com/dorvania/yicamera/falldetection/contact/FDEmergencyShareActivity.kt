/*
 * Shows a screen with a share button and a skip button, and both buttons send their clicks to the
 * activity's own onClick. Either button returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and a
 * main_fragment extra of R.id.Sf0. Share then also starts SharingActivity on top of it.
 */
package com.dorvania.yicamera.falldetection.contact

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.share.activity.SharingActivity
import com.dorvania.yicamera.view.ProgressButton
import com.syvolin.base.ui.SimpleBarRootActivity

@StabilityInferred(parameters = 0)
class FDEmergencyShareActivity : SimpleBarRootActivity() {

    private var shareBtn: ProgressButton? = null
    private var skipBtn: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.z3)
        setBaseLineTitleBarColor(ContextCompat.getColor(this@FDEmergencyShareActivity, R.color.wx))
        showFullLineTitle()
        initView()
    }

    private fun initView() {
        shareBtn = findViewById(R.id.xp)
        // Passing this sends the click to onClick below, which picks the action by view id.
        shareBtn?.setOnClickListener(this)
        skipBtn = findViewById(R.id.yp)
        skipBtn?.setOnClickListener(this)
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {

    }

    override fun onClick(v: View?) {
        // The superclass sees the click first; the id switch below then handles only the two
        // buttons and ignores other ids.
        super.onClick(v)
        when (v?.id) {
            R.id.yp -> {
                // skip
                var intent = Intent(this@FDEmergencyShareActivity, MainActivity::class.java).apply {
                    // CLEAR_TOP finishes the activities above an existing MainActivity in the
                    // task, so this screen does not stay under it.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("main_fragment", R.id.Sf0)
                }
                startActivity(intent)
            }
            R.id.xp -> {
                // share
                var intent = Intent(this@FDEmergencyShareActivity, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("main_fragment", R.id.Sf0)
                }
                startActivity(intent)

                // This starts after MainActivity, so the sharing screen opens above the main
                // screen. The same intent variable is reused for this second launch.
                intent = Intent(this@FDEmergencyShareActivity, SharingActivity::class.java)
                startActivity(intent)
            }

            else -> {}
        }
    }
}
