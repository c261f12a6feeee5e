/*
 * Shows a reset instruction step and, when the user presses next, opens the following setup screen
 * and closes itself. onCreate reports an exposure event on China servers and fills the layout's
 * tip and button with the reset_bt_device strings. The next button reports a click, chooses
 * HotSearchActivity or ConfigWifiActivity from the incoming extras, then calls finish.
 */
package com.dorvania.yicamera.activity.camera.connection

import android.content.Intent
import android.os.Bundle
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.activity.ap.HotSearchActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityResetSuccessBinding
import app.config.CountryManager

class ResetBtDeviceActivity : SimpleBarRootActivity() {
    private var binding: ActivityResetSuccessBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (CountryManager.isChinaServer()) {
            val eventParam = HashMap<String, String>()
            // bindingMode follows the same rule as in ChooseTypeActivity: it is sent only when
            // BIND_TYPE is present and non-null.
            if (intent.hasExtra("BIND_TYPE") && intent.getStringExtra("BIND_TYPE") != null) {
                eventParam["bindingMode"] = intent.getStringExtra("BIND_TYPE")!!
            }
            StatisticHelper.reportEvent(this, "switchToAPModePageExposure", eventParam)
        }
        binding = ActivityResetSuccessBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitleBarBackground(R.color.title_bar_background)
        // Replaces the layout's own texts with the reset-specific strings.
        binding?.tvTip?.setText(getString(R.string.reset_bt_device_tip))
        binding?.tvNext?.setText(getString(R.string.reset_bt_device_next))
        binding?.tvNext?.setOnClickListener {
            val eventParam = HashMap<String, String>()
            eventParam["buttonName"] = "已听到“滴滴滴”声"
            // The click is reported in every server region, unlike the exposure event above.
            StatisticHelper.reportEvent(this, "switchToAPModePageButtonClick", eventParam)
            // apHotspot is checked first, then the presence of wifiName, then the default path.
            // ChooseTypeActivity never passes wifiName, so its apDirect launches end up in the
            // last branch.
            if (intent.getBooleanExtra("apHotspot", false)) {
                val intent = Intent(this, HotSearchActivity::class.java)
                intent.putExtra("apHotspot", true)
                intent.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                intent.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                startActivity(intent)
            } else if (intent.hasExtra("wifiName")) {
                val intent = Intent(this, HotSearchActivity::class.java)
                // Passes on the Wi-Fi name and password received by this screen.
                intent.putExtra("wifiName", this.intent.getStringExtra("wifiName"))
                intent.putExtra("wifiPassword", this.intent.getStringExtra("wifiPassword"))
                intent.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                intent.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                startActivity(intent)
            } else {
                val intent = Intent(this, ConfigWifiActivity::class.java)
                intent.putExtra("apDirect", true)
                intent.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                intent.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                if (this.intent.hasExtra("did")) {
                    intent.putExtra("did", this.intent.getStringExtra("did"))
                }
                startActivity(intent)
            }
            // Calling finish after startActivity removes this step from the back stack, so Back
            // from the next screen skips it.
            finish()
        }
    }
}
