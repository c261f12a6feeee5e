/*
 * Runs the legal terms step of camera setup. The agree text is enabled only while the checkbox is
 * checked. Tapping it saves an agreement flag, opens SecuritySetupActivity and closes this screen.
 * The two links fetch the agreement config through AgreementManager and open a URL in H5Activity,
 * with a loading indicator shown during the fetch. Back and the toolbar icon both leave through
 * launchIntroduction rather than popping to the previous screen.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AgreementManager
import com.dorvania.yicamera.databinding.ActivityPmLegaltermsBinding
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity
import com.dorvania.yicamera.view.IntroView
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.SecurePreferences
import app.config.CountryManager
import app.config.UserAgreementConfig
import app.config2.ServerUrls

class LegalTermsActivity : SimpleBarRootActivity() {

    private var binding: ActivityPmLegaltermsBinding? = null

    /**
     * Builds the four intro steps, each with a null first field, a step string and its image, and
     * is called fresh on every launchIntroduction.
     */
    private fun introDetails() = arrayListOf<IntroView.IntroDetail>(
            IntroView.IntroDetail(null, getString(R.string.pm_intro_step_one), R.drawable.img_pm_intro_step_one),
            IntroView.IntroDetail(null, getString(R.string.pm_intro_step_two), R.drawable.img_pm_intro_step_two),
            IntroView.IntroDetail(null, getString(R.string.pm_intro_step_three), R.drawable.img_pm_intro_step_three),
            IntroView.IntroDetail(null, getString(R.string.pm_intro_step_four), R.drawable.img_pm_intro_step_four)
    )

    /**
     * Type 0 opens the terms of use: the China URL when CountryManager reports China, the base
     * terms URL otherwise. Any other type opens the privacy URL from the fetched config. Loading
     * stays visible until either callback dismisses it.
     */
    private fun jumpH5(type: Int) {
        showLoading()
        val listener = object : AgreementManager.AgreementCallback {
            override fun onAgreementLoaded(userAgreementJson: UserAgreementConfig) {
                dismissLoading()
                val url: String? = if (type == 0) {
                    if (CountryManager.isChinaCountry()) ServerUrls.termsOfUseUrl else ServerUrls.termsBaseUrl
                } else {
                    userAgreementJson.privacyUrl
                }
                H5Activity.launch(this@LegalTermsActivity, url!!)
            }

            override fun onFailure() {
                dismissLoading()
                helper.showMessage(R.string.agreement_load_failed)
            }
        }
        AgreementManager.getInstance().fetchAgreement(listener)
    }

    private fun launchIntroduction() {
        // With CLEAR_TOP and SINGLE_TOP, an IntroductionActivity already in the task has the
        // screens above it removed and receives this intent instead of a new instance.
        finish()
        val intent = Intent(this, IntroductionActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            it.putExtra("INTRO_TYPE", 0)
            it.putExtra("HAS_SKIP", true)
            it.putExtra("INTRO_DETAIL", introDetails())
            it.putExtra("TITLE", getString(R.string.pm_intro_title))
            it.putExtra("NEED_CLOSE", true)
            it.putExtra("NAVIGATION_BACK_ICON", R.drawable.ic_intro_navigation_back)
        }
        startActivity(intent)
    }

    override fun onBackPressed() {
        launchIntroduction()
    }

    override fun onNavigationIconClick(v: View?) {
        launchIntroduction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmLegaltermsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setTitle(getString(R.string.pm_legal_terms_title))
        setNavigationIcon(R.drawable.ic_navigation_back)

        binding?.tvLegalTerms?.setOnClickListener {
            // The flag is stored before leaving. Finishing after the start keeps this screen out
            // of the back stack, so back from security setup does not return here.
            SecurePreferences.getDefault().putBoolean("PM_LEGALTERMSAGREE", true)
            val intent = Intent(this, SecuritySetupActivity::class.java)
            // request code -1: no result is expected
            startActivityForResult(intent, -1, null)
            finish()
        }
        binding?.tvTermsCondition?.setOnClickListener {
            jumpH5(0)
        }
        binding?.tvPrivacyPolicy?.setOnClickListener {
            jumpH5(1)
        }
        // Unchecking disables the agree text again, so agreeing needs the box checked.
        binding?.cbSelect?.setOnCheckedChangeListener { _, isChecked ->
            binding?.tvLegalTerms?.isEnabled = isChecked
        }
    }
}
