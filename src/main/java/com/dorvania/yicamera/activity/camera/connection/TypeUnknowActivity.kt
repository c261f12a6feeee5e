/*
 * Shows a tip page whose text changes to the AP-mode reset tip when the launch intent sets
 * apDirect or apHotspot to true; otherwise the layout's own tip text stays.
 */
package com.dorvania.yicamera.activity.camera.connection

import android.os.Bundle
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.databinding.ActivityTypeUnknowBinding

class TypeUnknowActivity : SimpleBarRootActivity() {
    private var binding: ActivityTypeUnknowBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTypeUnknowBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitleBarBackground(R.color.title_bar_bg)

        // Either flag is enough, and a missing extra counts as false.
        val isApDirect = intent.getBooleanExtra("apDirect", false)
                || intent.getBooleanExtra("apHotspot", false)
        if(isApDirect) {
            binding?.tvTip?.text = getString(R.string.reset_tip_ap_mode)
        }
    }
}
