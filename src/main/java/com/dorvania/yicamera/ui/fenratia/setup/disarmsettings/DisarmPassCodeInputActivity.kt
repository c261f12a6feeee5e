/*
 * Collects a disarm PIN twice through a fragment, saves it as the current user's disarm pin code,
 * then saves a monitor config with the pin enabled before closing. The pin save's success triggers
 * the config save. The config save's success updates the shared cached
 * FenraTiaSetup.monitorConfig, shows a toast and finishes with RESULT_OK. An error at either step
 * dismisses loading and shows a snackbar built from its error code.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import fenratia.FenraTiaSetup

class DisarmPassCodeInputActivity : DaggerBaseActivity() {

    private lateinit var disarmSettingsViewModel: DisarmSettingsViewModel
    private lateinit var securitySetupViewModel: SecuritySetupViewModel

    /**
     * Stays empty until the first completed entry; once non-empty, every later entry is treated as
     * the confirmation.
     */
    private var passCode = ""

    public override fun getViewModel(): BaseViewModel {
        return disarmSettingsViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.j5)

        // Important to inject view models
        AppModuleManager.yiAppComponent.injectDisarmPassCodeInput(this)
        // Both view models come from the same injected factory and are scoped to this activity.
        disarmSettingsViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(DisarmSettingsViewModel::class.java)
        securitySetupViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SecuritySetupViewModel::class.java)
        title = getString(R.string.Wj2)
        // Observers are registered before the fragment is attached, so the first submission's
        // results are observed.
        registerObserver()
        initView()
    }

    private fun hideKeyboard(): Boolean {
        return false
    }

    private fun initView() {
        val b = DisarmPassCodeInputFragment()
        b.setCompleteListener(object : DisarmPassCodeInputFragment.PassCodeCompleteListener {
            override fun onComplete(code: String) {
                // First entry stores the code, the second one must confirm it
                if (TextUtils.isEmpty(passCode)) {
                    passCode = code
                    b.setToConfirm()
                } else {
                    // Example: first "1234", then "1243" flags an error on the fragment while
                    // passCode keeps "1234", so the next entry is again compared with "1234".
                    if (passCode == code) {
                        disarmSettingsViewModel.updateDisarmPinCode(code, MonitoringManager.getInstance().getCurrentUserId())
                    } else {
                        b.setError(true)
                    }
                }
                hideKeyboard()
            }
        })
        // The fragment is the only input surface; it reports each finished code through the
        // listener above.
        supportFragmentManager.beginTransaction().replace(R.id.Aq, b).commit()
    }

    private fun registerObserver() {
        observeNonNull(disarmSettingsViewModel.pincodeResult, ::handlePinCodeResponse)
        observeNonNull(securitySetupViewModel.addMonitorConfigResult, ::handleAddMonitorConfigResponse)
    }


    override fun onClick(v: View?) {
        super.onClick(v)
    }

    private fun handlePinCodeResponse(result: Resource2<UserPropsResponse>) {
        when (result) {
            is Resource2.Loading -> {
                showLoading()
            }
            is Resource2.Success -> {
                result.data?.let {
                    // The new config copies only setupFinish from the cache, which is null when
                    // the cache or its data is absent.
                    val response = FenraTiaSetup.monitorConfig
                    val monitorConfig = MonitorConfig(setupFinish = response?.data?.setupFinish)
                    monitorConfig.disarmPincodeEnable = true
                    // The config save runs only after the pin itself has been stored successfully.
                    securitySetupViewModel.addMonitorConfig(monitorConfig)
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                result.errorCode?.let {
                    disarmSettingsViewModel.showSnackbarMessage(it.toInt())
                }
            }
        }
    }

    private fun handleAddMonitorConfigResponse(result: Resource2<UserPropsResponse>) {
        when (result) {
            is Resource2.Loading -> {
            }
            is Resource2.Success -> {
                result.data?.let {
                    // Mirrors the enabled flag into the cached config, and does nothing when no
                    // cached data exists.
                    if (FenraTiaSetup.monitorConfig?.data != null) {
                        FenraTiaSetup.monitorConfig?.data?.disarmPincodeEnable = true
                    }
                    helper.showToast(getString(R.string.mk2))
                    // Tells the caller that the pin was both saved and enabled.
                    setResult(Activity.RESULT_OK)
                    finish()

                }
            }
            is Resource2.Error -> {
                dismissLoading()
                result.errorCode?.let {
                    securitySetupViewModel.showSnackbarMessage(it.toInt())
                }
            }
        }
    }
}
