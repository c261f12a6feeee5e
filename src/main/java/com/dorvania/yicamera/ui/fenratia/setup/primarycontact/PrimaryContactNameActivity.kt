/*
 * Collects the primary contact's first and last name during a setup flow and saves them through
 * PrimaryContactViewModel. onCreate must run in order: inflate the binding, inject, obtain both
 * view models, register observers, then fill the view. A Next click sends the trimmed names, and
 * handleUpdateNameResponse picks one of three paths. A shared account goes straight to
 * PrimaryContactPhoneActivity. An already-reached step just closes the screen. Otherwise the step
 * is recorded through SecuritySetupViewModel, and handleAddMonitorConfigResponse opens the phone
 * screen once that succeeds.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmPrimaryContactNameBinding
import com.dorvania.yicamera.extensions.launchActivity
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.util.KeyboardListener
import app.di.AppModuleManager
import fenratia.FenraTiaSetup

class PrimaryContactNameActivity : DaggerBaseActivity() {
    private lateinit var primaryContactViewModel: PrimaryContactViewModel
    private lateinit var securitySetupViewModel: SecuritySetupViewModel
    private var binding: ActivityPmPrimaryContactNameBinding? = null
    private var keyBoardListener: KeyboardListener? = null
    /**
     * Step marker passed to addMonitorConfigStep, written into the cached monitor config and
     * tested with FenraTiaSetup.isStepReached.
     */
    private val currentStep = "1-2"

    private fun registerObserver() {
        // Each request result is routed to its handler below.
        observeNonNull(primaryContactViewModel.nameResult, ::handleUpdateNameResponse)
        observeNonNull(securitySetupViewModel.addMonitorConfigResult, ::handleAddMonitorConfigResponse)
    }

    /**
     * Handles the step-recording request, which is only started from the else branch of
     * handleUpdateNameResponse.
     */
    internal fun handleAddMonitorConfigResponse(resource: Resource2<UserPropsResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                binding?.primaryContextNameNext?.setLoading(true)
            }
            is Resource2.Success -> {
                if (resource.data != null) {
                    // Keeps the cached monitor config's step in line with the step that was just
                    // recorded.
                    FenraTiaSetup.monitorConfig?.data?.step = currentStep
                    binding?.primaryContextNameNext?.setLoading(false)
                    // INTRO_TYPE is forwarded only when this intent carries it, so the default 0
                    // is never copied into the next screen.
                    launchActivity<PrimaryContactPhoneActivity> {
                        if (intent.hasExtra("INTRO_TYPE")) {
                            putExtra("INTRO_TYPE", intent.getIntExtra("INTRO_TYPE", 0))
                        }
                    }
                    // Closing this screen keeps it out of the back stack behind the phone screen.
                    finish()
                }
            }
            is Resource2.Error -> {
                binding?.primaryContextNameNext?.setLoading(false)
                binding?.primaryContextFirstName?.isEnabled = true
                binding?.primaryContextLastName?.isEnabled = true
                // If the error has no code, the method returns without a snackbar, but the fields
                // have already been re-enabled.
                securitySetupViewModel.showSnackbarMessage(resource.errorCode ?: return)
            }
        }
    }

    internal fun handleUpdateNameResponse(resource: Resource2<UserPropsResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                binding?.primaryContextNameNext?.setLoading(true)
            }
            is Resource2.Success -> {
                if (resource.data != null) {
                    // Reloads the primary contact info for the current user before any of the
                    // branches below runs.
                    securitySetupViewModel.getPrimaryContactInfo(MonitoringManager.getInstance().getCurrentUserId())
                    when {
                        // Shared accounts skip recording the step and move straight on.
                        MonitoringManager.getInstance().isSharedAccount() -> {
                            binding?.primaryContextNameNext?.setLoading(false)
                            launchActivity<PrimaryContactPhoneActivity> {
                                if (intent.hasExtra("INTRO_TYPE")) {
                                    putExtra("INTRO_TYPE", intent.getIntExtra("INTRO_TYPE", 0))
                                }
                            }
                            finish()
                        }
                        // When the step was reached before, the screen only closes, and the fields
                        // are re-enabled first.
                        FenraTiaSetup.isStepReached(currentStep)-> {
                            binding?.primaryContextNameNext?.setLoading(false)
                            binding?.primaryContextFirstName?.isEnabled = true
                            binding?.primaryContextLastName?.isEnabled = true
                            finish()
                        }
                        else -> {
                            // The spinner stays on here until handleAddMonitorConfigResponse
                            // receives the result.
                            securitySetupViewModel.addMonitorConfigStep(currentStep)
                        }
                    }
                }
            }
            is Resource2.Error -> {
                binding?.primaryContextNameNext?.setLoading(false)
                binding?.primaryContextFirstName?.isEnabled = true
                binding?.primaryContextLastName?.isEnabled = true
                primaryContactViewModel.showSnackbarMessage(resource.errorCode ?: return)
            }
        }
    }

    private fun initView() {
        // Releases any earlier listener so that a repeated call does not leave two listeners
        // attached.
        keyBoardListener?.release()
        keyBoardListener = KeyboardListener(this)
        // The stored contact wins if its first name is non-empty; otherwise the account user's
        // names are used. For example, a contact first name of "" with a user first name of "Ann"
        // fills in "Ann". The last name always comes from the same source as the first name, even
        // when it is empty.
        if (FenraTiaSetup.getPrimaryContact()?.data?.firstName?.isNotEmpty() == true) {
            binding?.primaryContextFirstName?.setText(FenraTiaSetup.getPrimaryContact()?.data?.firstName)
            binding?.primaryContextLastName?.setText(FenraTiaSetup.getPrimaryContact()?.data?.lastName)
        } else if (AccountManager.getInstance().user.userFirstName?.isNotEmpty() == true) {
            binding?.primaryContextFirstName?.setText(AccountManager.getInstance().user.userFirstName)
            binding?.primaryContextLastName?.setText(AccountManager.getInstance().user.userLastName)
        }
        binding?.primaryContextFirstName?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming means a first name of only spaces, such as "  ", keeps Next disabled.
                binding?.primaryContextNameNext?.isEnabled =
                    !TextUtils.isEmpty(binding?.primaryContextFirstName?.text.toString().trim())
            }

        })
        binding?.primaryContextNameNext?.setOnClickListener(this)
        // The names were set before the watcher was added, so the watcher never saw them and the
        // button state is computed here once.
        binding?.primaryContextNameNext?.isEnabled =
            !TextUtils.isEmpty(binding?.primaryContextFirstName?.text.toString())
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Only clicks on the view whose id is R.id.Xe0 start the update.
        if (v?.id == R.id.Xe0) {
            if (TextUtils.isEmpty(binding?.primaryContextFirstName?.text.toString())) return
            // Both fields stay locked while the request runs and are unlocked again on error or in
            // the step-reached branch.
            binding?.primaryContextFirstName?.isEnabled = false
            binding?.primaryContextLastName?.isEnabled = false
            binding?.primaryContextNameNext?.setLoading(true)
            // The result arrives through nameResult in handleUpdateNameResponse.
            primaryContactViewModel.updateName(
                binding?.primaryContextFirstName?.text.toString().trim(),
                binding?.primaryContextLastName?.text.toString().trim(),
                MonitoringManager.getInstance().getCurrentUserId()
            )
        }
    }

    override fun getViewModel(): BaseViewModel {
        // The base activity works with the name view model.
        return primaryContactViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmPrimaryContactNameBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Injection must come before the two lookups below because they use viewModelFactory.
        AppModuleManager.yiAppComponent.injectPrimaryContactName(this)
        securitySetupViewModel = ViewModelProviders.of(
            this, viewModelFactory
        ).get(SecuritySetupViewModel::class.java)
        primaryContactViewModel = ViewModelProviders.of(
            this, viewModelFactory
        ).get(PrimaryContactViewModel::class.java)
        title = getString(R.string.Sk2)
        // Observers need both view models assigned, and initView needs the inflated binding.
        registerObserver()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the listener created in initView.
        keyBoardListener?.release()
    }
}
