/*
 * Collects a disarm safe word, checks it as the user types, and on the next-button click sends it
 * with the current account through DisarmSettingsViewModel. onCreate must inject and create both
 * view models before registerObserver and initView, because both use them. The safe-word result
 * drives handleSafeWordResponse: from settings it shows a message and finishes. During setup it
 * either finishes with RESULT_OK when step "2-2" is already reached, or asks
 * SecuritySetupViewModel to record that step, whose result in handleAddMonitorConfigResponse
 * finishes the screen. Errors re-enable the field and show a snackbar.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProviders
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmDisarmSafeWord2Binding
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import fenratia.FenraTiaSetup
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.util.KeyboardListener

@StabilityInferred(parameters = 0)
class DisarmSafeWord2Activity : DaggerBaseActivity() {

    /**
     * Nullable binding, set in onCreate and read through safe calls everywhere else.
     */
    private var binding: ActivityPmDisarmSafeWord2Binding? = null
    private lateinit var disarmSettingsViewModel: DisarmSettingsViewModel
    private lateinit var securitySetupViewModel: SecuritySetupViewModel
    /**
     * Read from the intent in initView; it picks the button label and which success path
     * handleSafeWordResponse takes.
     */
    private var fromSettings = false
    /**
     * Setup step this screen completes, used both to check whether setup already passed it and to
     * record it.
     */
    private val currentStep: String = "2-2"
    private var keyBoardListener: KeyboardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmDisarmSafeWord2Binding.inflate(layoutInflater)
        setContentView(binding?.root)

        val appComponent = AppModuleManager.yiAppComponent
        // Injection has to run first, because the viewModelFactory used on the next lines comes
        // from it.
        appComponent.injectDisarmSafeWord2(this)
        securitySetupViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SecuritySetupViewModel::class.java)
        disarmSettingsViewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(DisarmSettingsViewModel::class.java)

        title = getString(R.string.disarm_safe_word_title)
        registerObserver()
        initView()
    }

    private fun registerObserver() {
        observeNonNull(this, disarmSettingsViewModel.safeWordResult) { resource ->
            handleSafeWordResponse(resource)
        }

        observeNonNull(this, securitySetupViewModel.addMonitorConfigResult) { resource ->
            handleAddMonitorConfigResponse(resource)
        }
    }

    private fun initView() {
        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)
        // Releases any earlier listener before a new one replaces it, so a repeated initView does
        // not leak one.
        keyBoardListener?.release()
        keyBoardListener = KeyboardListener(this)

        binding?.disarmSafeWord?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field's text rather than s; empty text shows the notice and disables
                // the button.
                if (TextUtils.isEmpty(binding?.disarmSafeWord?.text.toString())) {
                    binding?.safeWordNotice?.visibility = View.VISIBLE
                    binding?.safeWordNotice?.text = getString(R.string.safe_word_empty_notice)
                    binding?.btnNext?.isEnabled = false
                    binding?.safeWordNote1?.setTextColor(Color.parseColor("#B816181F"))
                } else {
                    binding?.safeWordNotice?.visibility = View.INVISIBLE

                    val text = s?.toString()
                    // Only ASCII letters, digits and whitespace pass, e.g. "open sesame 1" enables
                    // the button, while "café" disables it and recolours the first note.
                    if (text != null && !text.matches(Regex("^[a-zA-Z0-9\\s]+$"))) {
                        // contains characters other than letters, digits and whitespace
                        binding?.btnNext?.isEnabled = false
                        binding?.safeWordNote1?.setTextColor(Color.parseColor("#E42749"))
                    } else {
                        binding?.btnNext?.isEnabled = true
                        binding?.safeWordNote1?.setTextColor(Color.parseColor("#B816181F"))
                    }
                }
            }
        })
        // Button label depends on whether the screen was opened from settings or from setup.
        binding?.btnNext?.text = getString(if (fromSettings) R.string.btn_text_settings else R.string.btn_text_setup)
        // The activity is the click listener, so taps arrive in onClick below.
        binding?.btnNext?.setOnClickListener(this)
        // Sets the starting state, since the watcher only runs when the text changes.
        binding?.btnNext?.isEnabled = !TextUtils.isEmpty(binding?.disarmSafeWord?.text.toString())


    }

    fun handleSafeWordResponse(resource: Resource2<UserPropsResponse>) {
        when (resource) {
            is Resource2.Loading<*> -> {
                binding?.btnNext?.setLoading(true)
            }

            is Resource2.Success<UserPropsResponse> -> {
                resource.data?.let {
                    // Settings path: confirms with a message and closes without touching the setup
                    // step.
                    if (fromSettings) {
                        helper.showMessage(getString(R.string.safe_word_updated))
                        if (!fromSettings) {
                            val intent = Intent(
                                this,
                                SecuritySetupActivity::class.java
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                putExtra("PRO_MO_IS_NEXT_STEP", true)
                            }
                            startActivityForResult(intent, -1, null)
                        }
                        finish()

                    } else {
                        // If setup has already passed this step, no config call is made and the
                        // screen returns RESULT_OK straight away.
                        if (FenraTiaSetup.isStepReached(currentStep)) {
                            binding?.btnNext?.setLoading(false)
                            binding?.disarmSafeWord?.isEnabled = true
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            // Otherwise the step is recorded, and handleAddMonitorConfigResponse
                            // finishes the screen once that succeeds.
                            securitySetupViewModel.addMonitorConfigStep(currentStep)
                        }
                    }
                }
            }
            is Resource2.Error<UserPropsResponse> -> {
                binding?.btnNext?.setLoading(false)
                binding?.disarmSafeWord?.isEnabled = true
                // A snackbar appears only when the error carries a code.
                resource.errorCode?.let { disarmSettingsViewModel.showSnackbarMessage(it) }
            }
        }
    }

    fun handleAddMonitorConfigResponse(resource: Resource2<UserPropsResponse>) {
        when (resource) {
            is Resource2.Loading<*> -> {
                binding?.btnNext?.setLoading(true)
            }

            is Resource2.Success<UserPropsResponse> -> {
                resource.data?.let {
                    // Keeps the in-memory monitor config at this step; the safe call does nothing
                    // when no config is loaded.
                    FenraTiaSetup.monitorConfig?.data?.step = currentStep
                    binding?.btnNext?.setLoading(false)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            is Resource2.Error<UserPropsResponse> -> {
                binding?.btnNext?.setLoading(false)
                binding?.disarmSafeWord?.isEnabled = true
                // Same recovery as a failed safe-word update, but the message goes through the
                // setup view model.
                resource.errorCode?.let { securitySetupViewModel.showSnackbarMessage(it) }
            }
        }
    }


    override fun getViewModel(): BaseViewModel {
        // The base activity is given the disarm settings view model.
        return disarmSettingsViewModel
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.g9) // 下一步
        {
            // Trims before the check, so a whitespace-only entry, which the watcher allows, is not
            // submitted.
            if (TextUtils.isEmpty(binding?.disarmSafeWord?.text.toString().trim()))
                return
            // The field stays locked until a response arrives; both error handlers unlock it.
            binding?.disarmSafeWord?.isEnabled = false
            binding?.btnNext?.setLoading(true)
            val safeword = binding?.disarmSafeWord?.text.toString()
            // Sends the account of the user currently held by AccountManager along with the word.
            val account = AccountManager.getInstance().user.geAccount()
            disarmSettingsViewModel.updateDisarmSafeWord(safeword, account)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the keyboard listener created in initView.
        keyBoardListener?.release()
    }
}
