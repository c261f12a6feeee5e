/*
 * Shows a status screen with a title, an optional device serial line and a back button that closes
 * it. onCreate inflates the view binding and sets it as content, then fills the serial text from
 * the "uid" extra when one is present. The activity registers itself as the back button's click
 * listener.
 */
package com.dorvania.yicamera.activity.n10

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityNsdStatusBinding
import com.syvolin.base.ui.SimpleBarRootActivity

@SuppressLint("NonConstantResourceId")
@StabilityInferred(parameters = 0)
class NSDBindStatusActivity : SimpleBarRootActivity(), View.OnClickListener {
    private var binding: ActivityNsdStatusBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNsdStatusBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        setTitle(R.string.xZ1)
        needTransparent = true
        // Without a "uid" extra the serial view is set to GONE, so it takes no space rather than
        // showing blank.
        if (intent != null && intent.hasExtra("uid")) {
            binding?.tvDeviceSn?.text = getString(R.string.l12, intent.getStringExtra("uid"))
            binding?.tvDeviceSn?.visibility = View.VISIBLE
        } else {
            binding?.tvDeviceSn?.visibility = View.GONE
        }
        binding?.btnBack?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only the R.id.btn_back click closes the screen; clicks from any other view are ignored.
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
        }
    }
}
