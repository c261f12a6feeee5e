/*
 * Shows a guide screen that leads the user into setting up an exclusion zone, either by opening
 * the camera alarm exclusion screen or by showing a help page in the in-app web view. onCreate
 * inflates the layout and reads whether this screen was opened from fall detection settings. It
 * then wires the two click handlers, and the exclusion handler passes that flag on.
 */
package com.dorvania.yicamera.falldetection

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.exclusionzone.HelpUrls
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.WebViewActivity
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmExclusionActivity
import com.dorvania.yicamera.databinding.ActivityFdAddZoneGuideBinding
import com.syvolin.base.ui.SimpleBarRootActivity

class FDAddZoneGuideActivity : SimpleBarRootActivity() {
    private var binding: ActivityFdAddZoneGuideBinding? = null
    /**
     * Stays false when the launching intent has no such extra.
     */
    private var fromSettings = false

    private fun intiView() {
        binding?.btnSetupcameraProceed?.setOnClickListener {
            val intent =
                Intent(this@FDAddZoneGuideActivity, CameraAlarmExclusionActivity::class.java)
            // The same key is used for the incoming and outgoing extra, so the flag passes through
            // this screen unchanged.
            intent.putExtra("fromFallDetectionSettings", fromSettings)
            startActivity(intent)
        }
        binding?.tvViewExclusionZone?.setOnClickListener {
            WebViewActivity.launch(
                this@FDAddZoneGuideActivity,
                "",
                HelpUrls.getExclusionZoneGuideUrl()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFdAddZoneGuideBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.title_bar_background))

        if (intent.hasExtra("fromFallDetectionSettings"))
            fromSettings = intent.getBooleanExtra("fromFallDetectionSettings", false)

        intiView()
    }
}
