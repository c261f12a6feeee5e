/*
 * Shows a screen with a single button that opens FDEmergencyShareActivity. onCreate sets the
 * layout and title bar, then initView wires the button to this activity's onClick. Back presses
 * are ignored.
 */
package com.dorvania.yicamera.falldetection.contact

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.R
import com.dorvania.yicamera.view.ProgressButton
import com.syvolin.base.ui.SimpleBarRootActivity

class FDEmergencyCompleteActivity : SimpleBarRootActivity() {

    private var backToHomeBtn: ProgressButton? = null

    private fun initView() {
        backToHomeBtn = findViewById(R.id.j5)
        backToHomeBtn?.setOnClickListener(this)
    }

    /**
     * The empty override keeps the system back action from closing this screen.
     */
    override fun onBackPressed() {
        //do nothing
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.j5 -> {
                val intent = Intent(this, FDEmergencyShareActivity::class.java)
                // A negative request code means no result comes back to onActivityResult.
                startActivityForResult(intent, -1, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.w3)
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.wx))
        showFullLineTitle()
        // This must run after setContentView, because findViewById in initView needs the inflated
        // layout.
        initView()
    }
}
