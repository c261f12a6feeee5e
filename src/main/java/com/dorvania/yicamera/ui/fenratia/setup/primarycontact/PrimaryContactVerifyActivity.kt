/*
 * Verifies the SMS code sent to a primary-contact phone number, then saves the number and moves
 * the monitoring setup forward. onCreate reads the phone and routing extras, injects the
 * view-model factory, observes the four LiveData results and starts the resend countdown. A
 * confirmed code triggers updatePhone, a saved phone triggers addMonitorConfigStep unless this is
 * a household member, and the final result either closes the screen or opens the next setup
 * screen. The countdown runnable and the resend click both rely on the resend label text to know
 * when a new code may be requested.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.PhoneCodeResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmPrimaryContactVerifyBinding
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.ui.fenratia.setup.household.FenraTiaSetupFinishedActivity
import com.dorvania.yicamera.util.SmsCodeUtil
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.ProgressButton
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.util.KeyboardListener
import com.syvolin.base.util.StringFormatUtils

class PrimaryContactVerifyActivity : DaggerBaseActivity() {

    /**
     * Number of countdown ticks; mTimerRunnable decrements before it displays, so the label shows
     * 59 down to 1 and then switches to the resend text.
     */
    private val TIMER_TIMEOUT = 60
    /**
     * Tick length in milliseconds, passed to postDelayed.
     */
    private val TIMER_INTERVAL = 1000
    private var verifyTimeout = TIMER_TIMEOUT
    private var binding: ActivityPmPrimaryContactVerifyBinding? = null
    private var countryCodeWithRegion: String? = ""
    private var countryCode: String? = ""
    private var phoneNumber: String? = ""
    private var fromSettings: Boolean = false
    private var forHouseHoldMember: Boolean = false
    private var keyBoardListener: KeyboardListener? = null

    private lateinit var securitySetupViewModel: SecuritySetupViewModel
    private lateinit var primaryContactViewModel: PrimaryContactViewModel

    /**
     * Step marker sent with addMonitorConfigStep once the phone is saved on the non-household
     * path.
     */
    private val currentStep = "1-3"
    /**
     * Extra state passed to updatePhone only when the current account is shared; otherwise null is
     * sent.
     */
    private val houseHoldSetUpState = "9"

    /**
     * Final stage of the chain: runs after handleUpdatePhoneResponse has requested
     * addMonitorConfigStep.
     */
    internal fun handleAddMonitorConfigResponse(resource: Resource2<UserPropsResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                binding?.primaryContextVerifyNext?.setLoading(true)
            }
            is Resource2.Success -> {
                if (resource.data != null) {
                    binding?.primaryContextVerifyNext?.setLoading(false)
                    // When opened from settings the screen just closes; otherwise the next screen
                    // depends on whether the account is shared.
                    if (fromSettings) {
                        finish()
                    } else {
                        val isShared = MonitoringManager.getInstance().isSharedAccount()
                        if (!isShared) {
                            // A request code of -1 means no result is delivered back, so this acts
                            // like a plain start; CLEAR_TOP returns to an existing
                            // SecuritySetupActivity in the task if there is one.
                            startActivityForResult(Intent(this, SecuritySetupActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                putExtra("PRO_MO_IS_NEXT_STEP", true)
                            },-1,null)
                        } else {
                            startActivityForResult(Intent(this, FenraTiaSetupFinishedActivity::class.java)
                            ,-1,null)
                        }
                        finish()


                    }
                }
            }
            is Resource2.Error -> {
                binding?.primaryContextVerifyNext?.setLoading(false)
                resource.errorCode?.let {
                    // Errors in this stage go through securitySetupViewModel, while the other
                    // stages report through primaryContactViewModel.
                    securitySetupViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    /**
     * Result of a resend request; a successful send restarts the countdown from the full timeout.
     */
    internal fun handleSendPhoneCodeResponse(resource: Resource2<PhoneCodeResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                showLoading()
            }
            is Resource2.Success -> {
                if (resource.data != null) {
                    dismissLoading()
                    verifyTimeout = TIMER_TIMEOUT
                    // Removing before posting keeps a single countdown running, so ticks do not
                    // double up if one is already pending.
                    handler?.removeCallbacks(mTimerRunnable)
                    handler?.post(mTimerRunnable)
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                resource.errorCode?.let {
                    primaryContactViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    internal fun handleUpdatePhoneResponse(resource: Resource2<UserPropsResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                binding?.primaryContextVerifyNext?.setLoading(true)
            }
            is Resource2.Success -> {
                if (resource.data != null) {
                    // Refreshes the stored primary-contact info for the current user before the
                    // flow moves on.
                    securitySetupViewModel.getPrimaryContactInfo(MonitoringManager.getInstance().getCurrentUserId())
                    if (!forHouseHoldMember)
                        // Household members skip the config step and go straight to the finished
                        // screen.
                        securitySetupViewModel.addMonitorConfigStep(currentStep)
                    else {
                        startActivityForResult(Intent(this, FenraTiaSetupFinishedActivity::class.java),-1,null)
                        finish()
                    }
                }
            }
            is Resource2.Error -> {
                verifyFailed()
                resource.errorCode?.let {
                    primaryContactViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    /**
     * First network stage after the user submits the code; success passes the phone to
     * updatePhone.
     */
    internal fun handleVerifyPhoneCodeResponse(resource: Resource2<PhoneCodeResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                binding?.primaryContextVerifyNext?.setLoading(true)
            }
            is Resource2.Success -> {
                if (resource.data != null) {
                    binding?.primaryContextVerifyNext?.setLoading(false)
                    // countryCode and phoneNumber are force-unwrapped, so the intent extras read
                    // in onCreate must be present for this path.
                    primaryContactViewModel.updatePhone(countryCode!!,phoneNumber!!,MonitoringManager.getInstance().getCurrentUserId(),
                        if (MonitoringManager.getInstance().isSharedAccount()) houseHoldSetUpState else null
                        )
                }
            }
            is Resource2.Error -> {
                verifyFailed()
                resource.errorCode?.let {
                    primaryContactViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    private fun initView() {
        keyBoardListener?.release()
        keyBoardListener = KeyboardListener(this)

        // Keeps the Next button enabled only while the field holds exactly six characters,
        // matching the check in onClick.
        binding?.primaryContextVerify?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.primaryContextVerifyNext?.isEnabled = binding?.primaryContextVerify?.text.toString().length == 6
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding?.primaryContextVerifyResend?.setOnClickListener(this)
        binding?.primaryContextVerifyNext?.setOnClickListener(this)
        binding?.primaryContextVerifyNext?.isEnabled = false

        // Starts the countdown as soon as the screen opens, so resend is unavailable for the first
        // timeout period.
        verifyTimeout = TIMER_TIMEOUT
        handler?.removeCallbacks(mTimerRunnable)
        handler?.post(mTimerRunnable)
    }

    /**
     * Each result stream is bound to its handler with this activity as lifecycle owner;
     * observeNonNull presumably skips null emissions, given its name.
     */
    private fun registerObserver() {
        observeNonNull(this, primaryContactViewModel.sendPhoneCodeResult, this::handleSendPhoneCodeResponse)
        observeNonNull(this, primaryContactViewModel.verifyPhoneCodeResult, this::handleVerifyPhoneCodeResponse)
        observeNonNull(this, primaryContactViewModel.phoneResult, this::handleUpdatePhoneResponse)
        observeNonNull(this, securitySetupViewModel.addMonitorConfigResult, this::handleAddMonitorConfigResponse)
    }

    // Counts down on the resend button once per interval until a new code may be requested.
    private val mTimerRunnable = object : Runnable {
        // Example: with verifyTimeout at 60 the first run shows 59, and each later run fires one
        // interval apart until the run that reaches 0 swaps in the resend text in bold.
        override fun run() {
            verifyTimeout--
            if (verifyTimeout > 0) {
                binding?.primaryContextVerifyResend?.setTextColor(Color.parseColor("#80000000"))
                binding?.primaryContextVerifyResend?.text = StringFormatUtils.format3(getString(R.string.hl2), verifyTimeout)
                binding?.primaryContextVerifyResend?.typeface = Typeface.DEFAULT

                // Reschedules itself only while time remains, so the chain stops on its own after
                // the last tick.
                mHandler?.postDelayed(this, TIMER_INTERVAL.toLong())
            } else {
                binding?.primaryContextVerifyResend?.setTextColor(Color.parseColor("#003B70"))
                binding?.primaryContextVerifyResend?.text = getString(R.string.il2)
                binding?.primaryContextVerifyResend?.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    /**
     * Puts the screen back into an editable state after a failed verify or update, showing the
     * error view in place of the note.
     */
    private fun verifyFailed(){
        binding?.primaryContextVerify?.isEnabled = true
        binding?.primaryContextVerifyNote?.visibility = View.GONE
        binding?.primaryContextVerifyError?.visibility = View.VISIBLE
        binding?.primaryContextVerifyNext?.isEnabled = true
        binding?.primaryContextVerifyNext?.setLoading(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmPrimaryContactVerifyBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // These extras set the phone to verify and choose the branch taken after success.
        countryCodeWithRegion = intent.getStringExtra("INTENT_KEY_PRO_MONITORING_COUNTRY_CODE_WITH_REGION")
        countryCode = intent.getStringExtra("INTENT_KEY_PRO_MONITORING_COUNTRY_CODE")
        phoneNumber = intent.getStringExtra("INTENT_KEY_PRO_MONITORING_PHONE_NUMBER")
        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)
        forHouseHoldMember =
            intent.getIntExtra("INTRO_TYPE", 0) == 3

        // Injection has to happen before the ViewModelProviders calls below, because they use the
        // injected viewModelFactory.
        AppModuleManager.yiAppComponent.injectPrimaryContactVerify(this)

        securitySetupViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SecuritySetupViewModel::class.java)


        primaryContactViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(
                PrimaryContactViewModel::class.java)

        title = getString(R.string.Sk2)

        // Observers are registered before initView starts the timer, so results from either view
        // model are not missed.
        registerObserver()

        initView()
    }

    /**
     * Supplies primaryContactViewModel to DaggerBaseActivity.
     */
    override fun getViewModel(): BaseViewModel {
        return primaryContactViewModel
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when {
            // Submit branch: the length check repeats the watcher's rule, and the field and button
            // are locked until a result arrives.
            v?.id == com.dorvania.yicamera.R.id.cf0 -> {
                if (binding?.primaryContextVerify?.text.toString().length == 6) {

                    binding?.primaryContextVerify?.isEnabled = false
                    binding?.primaryContextVerifyNote?.visibility = View.VISIBLE
                    binding?.primaryContextVerifyError?.visibility = View.GONE
                    binding?.primaryContextVerifyNext?.isEnabled = false
                    binding?.primaryContextVerifyNext?.setLoading(true)

                    // The phone is sent as countryCode and phoneNumber joined by a hyphen; for
                    // example 86 and 12345 give "86-12345".
                    val country = countryCode + "-" + phoneNumber
                    primaryContactViewModel.verifyPhoneCode(country, binding?.primaryContextVerify?.text.toString(), MonitoringManager.getInstance().getCurrentUserId())
                }
            }
            v?.id == com.dorvania.yicamera.R.id.ef0 -> {
                // Resend is accepted only when the label shows the resend text, which happens only
                // after the countdown has reached zero.
                if (binding?.primaryContextVerifyResend?.text == getString(R.string.il2)) {

                    if (SmsCodeUtil.isSmsCodeCooldownOver()) {
                        // The send time is recorded before the request goes out; if the shared
                        // cooldown has not passed, a message dialog is shown and nothing is sent.
                        SmsCodeUtil.saveLastSmsCodeTime()
                        primaryContactViewModel.sendPhoneCode(countryCode + "-" + phoneNumber, MonitoringManager.getInstance().getCurrentUserId())
                    } else {
                        helper.showMessageDialog(R.string.Qt2,R.string.Ky2,null)
                    }

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending countdown tick so it does not update views after the activity is
        // destroyed.
        handler?.removeCallbacks(mTimerRunnable)
    }
}
