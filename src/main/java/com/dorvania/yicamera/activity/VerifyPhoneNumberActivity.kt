/*
 * Runs a screen where the user enters a six-digit code sent to a phone number passed in through
 * the intent. onCreate reads the country code and number, injects dependencies, gets the view
 * model, registers observers for the send and verify results, and starts a resend countdown. One
 * click branch submits the code as "country-number" with the current user id, and the other asks
 * for a new code only after the countdown has ended. A successful send restarts the countdown, and
 * a successful verify sets an OK result and finishes, first sending an SMS code through
 * AccountManager unless the plan is inactive.
 */
package com.dorvania.yicamera.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import api.yi.ApiCallback
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.PhoneCodeResponse
import com.dorvania.yicamera.databinding.ActivityVerifyAccountPhonenumberBinding
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.dorvania.yicamera.viewmodel.ChangePhoneNumberViewModel
import com.syvolin.base.util.KeyboardListener
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.DisplayUtils

class VerifyPhoneNumberActivity : DaggerBaseActivity() {

    private var binding: ActivityVerifyAccountPhonenumberBinding? = null
    private lateinit var viewModel: ChangePhoneNumberViewModel
    private var keyBoardListener: KeyboardListener? = null
    /**
     * Tick count for the resend delay; with the 1000 ms interval below, 60 ticks last about a
     * minute.
     */
    private val TIMER_TIMEOUT = 60
    private val TIMER_INTERVAL = 1000
    /**
     * Remaining ticks, reset to TIMER_TIMEOUT before every restart of the countdown.
     */
    private var verifyTimeout = TIMER_TIMEOUT
    private var countryCode: String? = ""
    private var phoneNumber: String? = ""

    // Counts down the resend delay once per interval, then re-enables the resend text
    private val mTimerRunnable = object : Runnable {
        override fun run() {
            // Decrements before checking, so starting from 60 the first immediate run shows 59,
            // and the else branch runs once the value reaches 0, 59 intervals later.
            verifyTimeout--
            if (verifyTimeout > 0) {
                binding?.txtVerifyaccountResend?.setTextColor(Color.parseColor("#80000000"))
                binding?.txtVerifyaccountResend?.text =
                    StringFormatUtils.format(getString(R.string.hl2), verifyTimeout)
                binding?.txtVerifyaccountResend?.typeface = Typeface.DEFAULT
                binding?.txtVerifyaccountResend?.textSize = DisplayUtils.sp(12f).toFloat()
                mHandler?.postDelayed(this, TIMER_INTERVAL.toLong())
            } else {
                // The resend text is set to il2 only here, and onClick compares against that exact
                // string to decide whether resending is allowed.
                binding?.txtVerifyaccountResend?.setTextColor(Color.parseColor("#003B70"))
                binding?.txtVerifyaccountResend?.text = getString(R.string.il2)
                binding?.txtVerifyaccountResend?.typeface = Typeface.DEFAULT_BOLD
                binding?.txtVerifyaccountResend?.textSize = DisplayUtils.sp(16f).toFloat()
            }
        }
    }

    /**
     * Handles the result of requesting a code; a Success whose data is null changes nothing.
     */
    fun handleSendPhoneCodeResponse(response: Resource2<PhoneCodeResponse>) {
        when (response) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                response.data?.let {
                    dismissLoading()
                    verifyTimeout = TIMER_TIMEOUT
                    // Removing pending callbacks before posting keeps a single countdown chain, so
                    // the counter never drops twice per interval.
                    handler?.removeCallbacks(mTimerRunnable)
                    handler?.post(mTimerRunnable)
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                // A snackbar is shown only when the error carries a code, which is converted to
                // Int.
                response.errorCode?.let {
                    viewModel.showSnackbarMessage(it.toInt())
                }
            }

        }
    }

    fun handleVerifyPhoneCodeResponse(response: Resource2<PhoneCodeResponse>) {
        when (response) {
            is Resource2.Loading -> {
                binding?.pbVerify?.setLoading(true)
            }

            is Resource2.Success -> {
                response.data?.let {
                    binding?.pbVerify?.setLoading(false)
                    // The OK result is set before any finish, so it stays set even when the SMS
                    // call below fails and the screen stays open.
                    setResult(Activity.RESULT_OK)
                    // When the plan is not inactive, finishing waits for the SMS call to succeed;
                    // a failure only shows a message.
                    if (!MonitoringManager.getInstance().isPlanInactive()) {
                        AccountManager.getInstance()
                            .sendSmsCode(phoneNumber, object : ApiCallback<Boolean?>() {
                                override fun onSuccess(successCode: Int, result: Boolean?) {
                                    finish()
                                }

                                override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
                                    helper.showMessage(R.string.qV1)

                                }

                            })
                    } else {
                        finish()
                    }
                }
            }

            is Resource2.Error -> {
                // Swaps the title for the error notice and marks the input field.
                verifyFailed()
                binding?.pbVerify?.setLoading(false)
            }
        }
    }

    private fun initView() {

        // Releases any earlier listener before creating a new one.
        keyBoardListener?.release()
        keyBoardListener = KeyboardListener(this)

        binding?.etVerificationCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit clears the error state, and the verify button is enabled only at exactly
            // six characters.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.etVerificationCode?.setBackgroundResource(R.drawable.k9)
                binding?.txtVerifyNumberTitle?.visibility = View.VISIBLE
                binding?.tvAvapPhoneNumberNotice?.visibility = View.GONE
                binding?.pbVerify?.isEnabled =
                    binding?.etVerificationCode?.text.toString().length == 6
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Both views route their clicks to onClick.
        binding?.txtVerifyaccountResend?.setOnClickListener(this)
        binding?.pbVerify?.setOnClickListener(this)

        binding?.pbVerify?.isEnabled = false
        // Starts the countdown as soon as the screen opens, so resending is blocked for the first
        // interval run.
        verifyTimeout = TIMER_TIMEOUT
        handler?.removeCallbacks(mTimerRunnable)
        handler?.post(mTimerRunnable)
    }

    private fun setUpObservers() {
        observeNonNull(this, viewModel.otpResponse, ::handleSendPhoneCodeResponse)
        observeNonNull(this, viewModel.verifyResponse, ::handleVerifyPhoneCodeResponse)
    }

    private fun verifyFailed() {
        binding?.txtVerifyNumberTitle?.visibility = View.GONE
        binding?.tvAvapPhoneNumberNotice?.visibility = View.VISIBLE
        binding?.tvAvapPhoneNumberNotice?.text = getString(R.string.VO)
        binding?.etVerificationCode?.setBackgroundResource(R.drawable.m9)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view?.id == R.id.Qc0) {
            // The code is submitted only at exactly six characters; "12345", for example, is
            // ignored.
            if (binding?.etVerificationCode?.text.toString().length == 6) {
                binding?.txtVerifyNumberTitle?.visibility = View.VISIBLE
                binding?.tvAvapPhoneNumberNotice?.visibility = View.GONE
                binding?.pbVerify?.setLoading(true)
                // With country code "1" and number "5551234" this gives "1-5551234"; a missing
                // extra appears as "null" in the string.
                val phoneNum = "$countryCode-$phoneNumber"
                viewModel.verifyUserPhoneOtp(
                    phoneNum,
                    binding?.etVerificationCode?.text.toString(),
                    MonitoringManager.getInstance().getCurrentUserId()
                )
            }
        } else if (view?.id == R.id.t81) {
            // Resending happens only after the countdown has replaced the text with il2.
            if (binding?.txtVerifyaccountResend?.text == getString(R.string.il2)) {
                viewModel.sendOtpToUserPhone(
                    "$countryCode-${phoneNumber}", MonitoringManager.getInstance().getCurrentUserId()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyAccountPhonenumberBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Either extra is null when the intent lacks it.
        countryCode = intent.getStringExtra("INTENT_KEY_PRO_MONITORING_COUNTRY_CODE")
        phoneNumber = intent.getStringExtra("INTENT_KEY_PRO_MONITORING_PHONE_NUMBER")

        // Injection has to come before the view model lookup, which uses the injected
        // viewModelFactory.
        AppModuleManager.getAppComponent()
            .injectVerifyPhoneNumber(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ChangePhoneNumberViewModel::class.java)

        title = getString(R.string.Dk2)
        // Observers are registered before initView starts the countdown.
        setUpObservers()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending tick so the runnable does not run again after destruction.
        handler?.removeCallbacks(mTimerRunnable)
        keyBoardListener?.release()
        keyBoardListener = null
    }
}
