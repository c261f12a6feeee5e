/*
 * Shows a screen titled from a string resource whose okay button closes it.
 */
package com.dorvania.yicamera.ui.fenratia.purchase

import android.os.Bundle
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityPmNotAvailableBinding
import com.syvolin.base.ui.SimpleBarRootActivity

class PurchaseNotAvailableActivity : SimpleBarRootActivity() {

    private var binding: ActivityPmNotAvailableBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPmNotAvailableBinding.inflate(layoutInflater)

        // The binding was inflated just above, so these safe calls find a non-null value during
        // onCreate.
        setContentView(binding?.root)

        title = getString(R.string.Dh2)

        binding?.tvOkay?.setOnClickListener {
            finish()
        }
    }
}
