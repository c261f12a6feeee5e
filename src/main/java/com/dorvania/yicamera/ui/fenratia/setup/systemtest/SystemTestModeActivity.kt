/*
 * Shows the system-test mode step and finishes with RESULT_OK once setup has reached step "4-1".
 * On Next, if FenraTiaSetup already reports that step as reached, the activity returns at once.
 * Otherwise it asks SystemTestViewModel to move the setup step, and handleSetUpStepResponse reacts
 * to the observed setUpStepResult. Loading puts the button into its loading state. Success records
 * mode and step on FenraTiaSetup.monitorConfig and returns RESULT_OK. An error clears loading and
 * shows a snackbar for the error code.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmSystemTestModeBinding
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import app.di.AppModuleManager
import fenratia.FenraTiaSetup

class SystemTestModeActivity : DaggerBaseActivity() {
    private var binding: ActivityPmSystemTestModeBinding? = null

    /**
     * The same value is checked by isStepReached and written into monitorConfig on success.
     */
    private val currentStep: String = "4-1"

    private lateinit var systemTestViewModel: SystemTestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmSystemTestModeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.kn2))
        // Injection runs before populateViewModel, which uses viewModelFactory.
        AppModuleManager.yiAppComponent.injectSystemTestMode(this)
        populateViewModel()
        registerObserver()
        initView()
    }

    private fun populateViewModel() {
        val systemTestViewModelClass = SystemTestViewModel::class.java
        systemTestViewModel = (ViewModelProviders
            .of(this, viewModelFactory)
            .get(systemTestViewModelClass))
    }

    private fun registerObserver() {
        observeNonNull(this, systemTestViewModel.setUpStepResult, ::handleSetUpStepResponse)
    }

    /**
     * Hands the injected view model to the base activity.
     */
    override fun getViewModel(): BaseViewModel? {
        return systemTestViewModel
    }

    private fun initView() {
        binding?.btnSystemNext?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.Z9) {
            // Both Boolean cases are listed, so the when is exhaustive with no else branch.
            when (FenraTiaSetup.isStepReached(currentStep)) {
                true -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                false -> systemTestViewModel.setUpStepToSystemTest()
            }
        }
    }

    /**
     * Handles the result of moving the setup step to the system test.
     */
    private fun handleSetUpStepResponse(resource: Resource2<UserPropsResponse>) {
        when (resource) {
            is Resource2.Loading -> binding?.btnSystemNext?.setLoading(true)
            is Resource2.Success -> {
                // A Success with null data does nothing here, so the button stays in its loading
                // state and the activity stays open.
                resource.data?.run {
                    // If monitorConfig or its data is null, nothing is recorded, but the activity
                    // still returns RESULT_OK.
                    FenraTiaSetup.monitorConfig?.data?.apply {
                        mode = true
                        step = currentStep
                    }
                    binding?.btnSystemNext?.setLoading(false)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            is Resource2.Error -> {
                binding?.btnSystemNext?.setLoading(false)
                // An error with no error code only clears the loading state and shows no message.
                resource.errorCode?.let {
                    systemTestViewModel.showSnackbarMessage(it)
                }
            }
        }
    }
}
