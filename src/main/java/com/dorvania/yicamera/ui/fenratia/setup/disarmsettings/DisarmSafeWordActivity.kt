/*
 * Opens the disarm safe word flow: it shows an intro layout and, when the next button is tapped,
 * starts DisarmSafeWord2Activity for a result. When that screen returns RESULT_OK under the same
 * request code, this one finishes too, so both leave together; any other result keeps it open.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityPmDisarmSafeWordBinding
import com.syvolin.base.ui.SimpleBarRootActivity

@StabilityInferred(parameters = 0)
class DisarmSafeWordActivity : SimpleBarRootActivity() {
    private var binding: ActivityPmDisarmSafeWordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmDisarmSafeWordBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        title = getString(R.string.disarm_safe_word_title)
        initView()
    }

    private fun initView() {
        binding?.btnNext?.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The request code must match the one passed to startActivityForResult in onClick.
            if (requestCode == 10013) {
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.g9) // 下一步
        {
            // Started for a result so that onActivityResult can close this screen after the entry
            // screen succeeds.
            startActivityForResult(
                Intent(this, DisarmSafeWord2Activity::class.java),
                10013
            )
        }
    }
}
