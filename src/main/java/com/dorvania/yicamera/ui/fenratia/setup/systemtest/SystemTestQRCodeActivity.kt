/*
 * Shows the system test screen, titled from a string resource, with a next button wired to this
 * activity's click handler. A click on the view with id g9 opens SystemTestModeActivity for a
 * result under REQUEST_TEST_QR_CODE. When that screen returns RESULT_OK under the same code, this
 * activity reports RESULT_OK to its own caller and closes.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityPmSystemTestBinding
import com.syvolin.base.ui.SimpleBarRootActivity

class SystemTestQRCodeActivity : SimpleBarRootActivity() {

    private var binding: ActivityPmSystemTestBinding? = null

    private fun initView() {
        binding?.btnNext?.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass, so a cancelled result or a reply to another request leaves this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == SystemTestQRCodeActivity.REQUEST_TEST_QR_CODE) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.g9 -> startActivityForResult(
                Intent(
                    this,
                    SystemTestModeActivity::class.java
                ), REQUEST_TEST_QR_CODE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmSystemTestBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        title = getString(R.string.hn2)
        // Must follow the inflate above, because initView reaches the button through binding, and
        // while binding is null the safe calls skip attaching the listener.
        initView()
    }

    companion object {
        /**
         * The same code is used when starting the activity and when matching its result, so the
         * two must stay equal.
         */
        const val REQUEST_TEST_QR_CODE = 10013
    }
}
