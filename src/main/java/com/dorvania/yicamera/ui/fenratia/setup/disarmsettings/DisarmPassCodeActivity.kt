/*
 * Lets the user pick how the monitoring system is disarmed: swipe only, or a required passcode
 * with optional biometrics. Each choice is saved through SecuritySetupViewModel.addMonitorConfig,
 * and a single observer applies the result to local flags and to the shared
 * FenraTiaSetup.monitorConfig data. setType records which kind of save was last sent, so that
 * observer knows how to apply a success or an error. When opened from settings the current config
 * is loaded first; otherwise swipe-to-disarm is saved at once as the default, and Next records
 * setup step "2-1" before finishing. Passcode entry is handed to DisarmPassCodeInputActivity,
 * whose result triggers a reload or a fallback to swipe.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmDisarmPasscodeBinding
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.util.BiometricHelper
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.view.zjSwitch
import fenratia.FenraTiaSetup

class DisarmPassCodeActivity : DaggerBaseActivity(), com.syvolin.base.view.zjSwitch.OnSwitchChangeListener {

    companion object {
        /**
         * Loader ids passed to showLoading and dismissLoading, so the indicators for loading and
         * for saving the config are tracked separately.
         */
        const val MONITORING_CONFIG_LOADER = 10001
        const val ADD_MONITORING_CONFIG_LOADER = 10002
    }

    /**
     * Holds SET_SWIPE_ONLY (0), SET_BIOMETRICS (1) or SET_STEP (2); an add-config response is
     * interpreted by whatever value this has when it arrives.
     */
    private var setType: Int = 0
    private val SET_SWIPE_ONLY: Int = 0
    private val SET_BIOMETRICS: Int = 1
    private val SET_STEP: Int = 2
    /**
     * Step id checked with isStepReached and saved when Next is pressed.
     */
    private val currentStep: String = "2-1"
    private var binding: ActivityPmDisarmPasscodeBinding? = null
    private var swBiometrics: zjSwitch? = null

    private var fromSettings: Boolean = false
    /**
     * The two selection flags drive the option images, while enabledPinCode and enabledBiometrics
     * mirror what the loaded or saved config holds.
     */
    private var hasSwipeSelected: Boolean = true
    private var hasRequireSelected: Boolean = false
    private var enabledPinCode: Boolean = false
    private var enabledBiometrics: Boolean = false
    private val REQUEST_CODE_SET_PASSCODE: Int = 20000
    private lateinit var securitySetupViewModel: SecuritySetupViewModel

    override fun getViewModel(): BaseViewModel = securitySetupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmDisarmPasscodeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Injection happens before viewModelFactory is used to build the view model.
        AppModuleManager.yiAppComponent.injectDisarmPassCode(this)
        securitySetupViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(SecuritySetupViewModel::class.java)
        title = getString(R.string.Wj2)
        // Observers are registered before any request is sent, so the first Loading emission is
        // seen.
        registerObserver()
        initView()
        // fromSettings is read from the intent inside initView, so initView must run before this
        // check.
        if (fromSettings) {
            securitySetupViewModel.getMonitorConfig()
        } else {
            setSwipeToDisarm()
        }
    }

    private fun initView() {
        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)
        binding?.llDisarmPasscodeSwipe?.setOnClickListener(this)
        binding?.llDisarmPasscodeRequire?.setOnClickListener(this)
        swBiometrics = binding?.llDisarmPasscodeBiometrics?.indicatorView as zjSwitch?
        swBiometrics?.setOnSwitchChangedListener(this)
        binding?.llDisarmPasscodeReset?.setOnClickListener(this)
        binding?.btnNext?.setOnClickListener(this)
        binding?.btnNext?.visibility = if (fromSettings) View.GONE else View.VISIBLE
    }

    private fun registerObserver() {
        observeNonNull(securitySetupViewModel.addMonitorConfigResult, ::handleAddMonitorConfigResponse)

        observeNonNull(securitySetupViewModel.monitorConfigResult, ::handleMonitorConfigResponse)
    }

    private fun setSwipeToDisarm() {
        hasRequireSelected = false
        setType = SET_SWIPE_ONLY
        // Only setupFinish is carried over from the cached config; both disarm flags are sent as
        // false.
        val config = MonitorConfig(setupFinish = FenraTiaSetup.monitorConfig?.data?.setupFinish)
        config.disarmPincodeEnable = false // SWIPE TO DISARM
        config.disarmBiometricsEnable = false
        securitySetupViewModel.addMonitorConfig(config)
    }

    private fun setView() {
        binding?.ivDisarmPasscodeSwipe?.setImageResource(if (hasSwipeSelected) R.drawable.bp else R.drawable.fp)
        binding?.ivDisarmPasscodeRequire?.setImageResource(if (hasRequireSelected) R.drawable.bp else R.drawable.fp)

        // The biometrics and reset rows appear only when the passcode option is selected and a
        // passcode is already enabled; biometrics is also hidden when the device cannot use it.
        if (hasRequireSelected && enabledPinCode) {
            binding?.llDisarmPasscodeBiometrics?.visibility = if (BiometricHelper.isBiometricAvailable(this)) View.VISIBLE else View.GONE
            swBiometrics?.isChecked = enabledBiometrics
            binding?.llDisarmPasscodeReset?.visibility = View.VISIBLE
        } else {
            binding?.llDisarmPasscodeBiometrics?.visibility = View.GONE
            binding?.llDisarmPasscodeReset?.visibility = View.GONE
        }

        // For example, after tapping the passcode option, hasSwipeSelected is false and
        // hasRequireSelected is true, so Next stays enabled.
        binding?.btnNext?.isEnabled = hasSwipeSelected || hasRequireSelected
    }

    private fun updateViewState() {
        // default this will be swipe to disarm
        if (FenraTiaSetup.monitorConfig?.data != null) {
            hasSwipeSelected = FenraTiaSetup.monitorConfig?.data?.disarmPincodeEnable == false
            hasRequireSelected = FenraTiaSetup.monitorConfig?.data?.disarmPincodeEnable == true
            enabledPinCode = FenraTiaSetup.monitorConfig?.data?.disarmPincodeEnable == true
            enabledBiometrics =
                FenraTiaSetup.monitorConfig?.data?.disarmBiometricsEnable == true
        }

        setView()
        // During first-time setup a config that is still swipe-only is saved again.
        if (!fromSettings && hasSwipeSelected) {
            setSwipeToDisarm()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when {
            v?.id == R.id.dT -> {
                // Tapping the option that is already selected does nothing, so the negation below
                // always turns the flag on; setSwipeToDisarm clears the other option.
                if (hasSwipeSelected) return
                hasSwipeSelected = !hasSwipeSelected
                setSwipeToDisarm()
            }

            v?.id == R.id.bT -> {
                if (hasRequireSelected) return
                hasRequireSelected = !hasRequireSelected
                hasSwipeSelected = false
                setView()
                // The input screen opens only when no passcode exists yet; with one already set,
                // the selection changes the view and sends no request.
                if (!enabledPinCode) {
                    startActivityForResult(
                        Intent(this, DisarmPassCodeInputActivity::class.java),
                        REQUEST_CODE_SET_PASSCODE
                    )
                }
            }

            // The reset row always opens the input screen, whatever passcode is already set.
            v?.id == R.id.cT -> {
                startActivityForResult(
                    Intent(this, DisarmPassCodeInputActivity::class.java),
                    REQUEST_CODE_SET_PASSCODE
                )
            }

            v?.id == R.id.g9 -> {
                // If the step was already reached, the screen just closes; otherwise the step is
                // saved and closing waits for the success response.
                if (FenraTiaSetup.isStepReached(currentStep)) {
                    finish()
                } else {
                    setType = SET_STEP
                    securitySetupViewModel.addMonitorConfigStep(currentStep)
                }
            }
        }
    }

    override fun onSwitchChanged(switchView: zjSwitch?, status: Boolean) {
        // Identity check, so only the biometrics switch triggers a save.
        if (switchView === swBiometrics) {
            setType = SET_BIOMETRICS
            val config =
                MonitorConfig(setupFinish = FenraTiaSetup.monitorConfig?.data?.setupFinish)
            // If this save fails, the error handler sets the switch back to enabledBiometrics.
            config.disarmBiometricsEnable = swBiometrics?.isChecked
            securitySetupViewModel.addMonitorConfig(config)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SET_PASSCODE) {
            // A new passcode is applied by reloading the config, which ends in updateViewState.
            if (resultCode == Activity.RESULT_OK) {
                securitySetupViewModel.getMonitorConfig()
            } else {
                // A cancelled entry during setup falls back to swipe and saves it; from settings,
                // a reload restores the view to the stored state.
                if (!fromSettings) {
                    hasSwipeSelected = true
                    setSwipeToDisarm()
                } else {
                    securitySetupViewModel.getMonitorConfig()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleMonitorConfigResponse(it: Resource2<MonitorConfigResponse>?) {
        when (it) {
            is Resource2.Loading -> {
                showLoading(MONITORING_CONFIG_LOADER)
            }
            is Resource2.Success -> {
                if (it.data != null) {
                    // updateViewState reads FenraTiaSetup.monitorConfig rather than this response
                    // object.
                    updateViewState()
                    dismissLoading(MONITORING_CONFIG_LOADER)
                }
            }
            is Resource2.Error -> {
                dismissLoading(MONITORING_CONFIG_LOADER)
                it.errorCode?.let {
                    securitySetupViewModel.showSnackbarMessage(it)
                }
            }
            else -> {}
        }
    }

    private fun handleAddMonitorConfigResponse(it: Resource2<UserPropsResponse>) {
        when (it) {
            is Resource2.Loading -> {
                // Step saves show a spinner on the Next button instead of the full loader.
                if (setType != SET_STEP) {
                    showLoading(ADD_MONITORING_CONFIG_LOADER)
                } else {
                    binding?.btnNext?.setLoading(true)
                }
            }
            is Resource2.Success -> {
                if (it.data != null) {
                    // Local flags and the shared cached config are updated to match what was
                    // saved, so later updateViewState calls agree with the server.
                    if (setType == SET_SWIPE_ONLY) {
                        enabledPinCode = false
                        FenraTiaSetup.monitorConfig?.data?.disarmBiometricsEnable = false
                        FenraTiaSetup.monitorConfig?.data?.disarmPincodeEnable = false
                        setView()
                    } else if (setType == SET_BIOMETRICS) {
                        enabledBiometrics = (swBiometrics?.isChecked == true)
                        FenraTiaSetup.monitorConfig?.data?.disarmBiometricsEnable =
                            enabledBiometrics
                        setView()
                    } else if (setType == SET_STEP) {
                        // Reloads the config, records the step in the cached data and closes the
                        // screen.
                        securitySetupViewModel.getMonitorConfig()
                        FenraTiaSetup.monitorConfig?.data?.step = currentStep
                        binding?.btnNext?.setLoading(false)
                        finish()
                    }
                    dismissLoading(ADD_MONITORING_CONFIG_LOADER)
                }

            }
            is Resource2.Error -> {
                if (setType != SET_STEP) {
                    dismissLoading(ADD_MONITORING_CONFIG_LOADER)
                    // Puts the switch back to the last confirmed biometrics state after a failed
                    // save.
                    swBiometrics?.isChecked = enabledBiometrics
                } else {
                    binding?.btnNext?.setLoading(false)
                }
                // The error code, when present, is shown as a snackbar message.
                it.errorCode?.let {
                    securitySetupViewModel.showSnackbarMessage(it)
                }
            }
        }
    }
}
