/*
 * Shows a success screen whose message includes the current user's email, or "you" when no email
 * is known, with a finish button that closes the screen. onCreate inflates the binding and injects
 * dependencies before it gets SecuritySetupViewModel from viewModelFactory, and getViewModel
 * returns that instance.
 */
package com.dorvania.yicamera.ui.fenratia.setting

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AlertPushManager
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.databinding.ActivityPmIcsuccessBinding
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.util.StringFormatUtils

class ICSuccessActivity : DaggerBaseActivity() {
    private lateinit var securitySetupViewModel: SecuritySetupViewModel
    private var binding: ActivityPmIcsuccessBinding? = null
    override fun getViewModel(): BaseViewModel? =
        securitySetupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmIcsuccessBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        AppModuleManager.yiAppComponent.injectICSuccess(this)

        securitySetupViewModel = ViewModelProviders.of(this, viewModelFactory)[SecuritySetupViewModel::class.java]

        setTitle(getString(R.string.oi2))

        initView()
    }

    private fun initView() {
        // The user comes from the AlertPushManager singleton, and format2 puts the email, or
        // "you", into the placeholder of the string resource.
        var email =  AlertPushManager.getInstance().getUser().userEmail
        if (email != null) {
            binding?.txtSuccesstext?.text = StringFormatUtils.format2(getString(R.string.bG1), email)
        }
        else {
            binding?.txtSuccesstext?.text = StringFormatUtils.format2(getString(R.string.bG1), "you")
        }
        // Finishing only closes this screen and passes no result back.
        binding?.btnFinish?.setOnClickListener {
            finish()
        }
    }
}
