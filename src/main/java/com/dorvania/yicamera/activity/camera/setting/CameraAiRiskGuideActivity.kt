/*
 * Steps through a three-page guide. Page 0 is shown when the screen is created, and each page's
 * button hides that page and shows the next. The button on the last page closes the screen, and
 * the back icon closes it from any page.
 */
package com.dorvania.yicamera.activity.camera.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityCameraAiRiskGuideBinding
import com.syvolin.base.ui.SimpleBarRootActivity

class CameraAiRiskGuideActivity : SimpleBarRootActivity() {

    private var binding: ActivityCameraAiRiskGuideBinding? = null

    private fun showGuide1() {
        binding?.llAiRiskGuide0?.root?.visibility = View.GONE
        binding?.llAiRiskGuide1?.root?.visibility = View.VISIBLE

        // The listener for the next step is attached only when this page appears, so page 1's
        // button is inactive until page 0 has been passed.
        val tv = binding?.llAiRiskGuide1?.root?.findViewById<TextView>(R.id.vK0)
        tv?.setOnClickListener {
            showGuide2()
        }
    }

    private fun showGuide2() {
        binding?.llAiRiskGuide1?.root?.visibility = View.GONE
        binding?.llAiRiskGuide2?.root?.visibility = View.VISIBLE

        val tv = binding?.llAiRiskGuide2?.root?.findViewById<TextView>(R.id.wK0)
        tv?.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraAiRiskGuideBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Both base chrome elements are hidden, so this layout's own back icon is the exit
        // control.
        hideBaseLine(true)
        hideToolBar(true)

        binding?.ivAiRiskBack?.setOnClickListener { finish() }

        binding?.llAiRiskGuide0?.root?.visibility = View.VISIBLE

        val tv = binding?.llAiRiskGuide0?.root?.findViewById<TextView>(R.id.uK0)
        tv?.setOnClickListener {
            showGuide1()
        }
    }
}
