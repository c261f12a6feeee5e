/*
 * Shows the fall detection legal terms and lets the user continue only after ticking the agreement
 * checkbox. Agreeing stores a flag in secure preferences, opens the location tutorial and closes
 * this screen. The two text links fetch the agreement config and open the terms or privacy page.
 */
package com.dorvania.yicamera.falldetection

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AgreementManager
import com.dorvania.yicamera.databinding.ActivityFdLegaltermsBinding
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.SecurePreferences
import app.config.UserAgreementConfig

class FDLegalTermsActivity : SimpleBarRootActivity() {
    private var binding: ActivityFdLegaltermsBinding? = null

    /**
     * A type of 0 picks the terms URL and any other value picks the privacy URL. Loading is shown
     * until the fetch calls back, and both callbacks dismiss it.
     */
    private fun jumpH5(type: Int) {
        showLoading()
        val manager = AgreementManager.getInstance()

        manager.fetchAgreement(object : AgreementManager.AgreementCallback {
            override fun onAgreementLoaded(userAgreementJson: UserAgreementConfig) {
                dismissLoading()
                val url = if (type == 0) userAgreementJson.termsUrl else userAgreementJson.privacyUrl

                H5Activity.launch(this@FDLegalTermsActivity, url!!)
            }

            override fun onFailure() {
                dismissLoading()
                // On failure no page opens and only a message is shown.
                helper.showMessage(R.string.agreement_load_failed)
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdLegaltermsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setTitle(getString(R.string.fd_legal_terms_title))
        setNavigationIcon(R.drawable.ic_navigation_back)

        // The button starts disabled and follows the checkbox state, so the agreement flag below
        // can only be written after the box is checked.
        binding?.tvLegalTerms?.isEnabled = false
        binding?.tvLegalTerms?.setOnClickListener {
            // The preference is written before navigating, and finish removes this screen so Back
            // does not return to it.
            SecurePreferences.getDefault().putBoolean("FD_LEGALTERMSAGREE", true)
            val intent =
                Intent(this@FDLegalTermsActivity, TutorialPickALocationActivity::class.java)
            startActivityForResult(intent, -1, null)
            finish()
        }

        binding?.tvTermsCondition?.setOnClickListener {
            jumpH5(0)
        }

        binding?.tvPrivacyPolicy?.setOnClickListener {
            jumpH5(1)
        }

        binding?.cbSelect?.setOnCheckedChangeListener { _: CompoundButton, b: Boolean ->
            binding?.tvLegalTerms?.isEnabled = b
        }
    }
}
