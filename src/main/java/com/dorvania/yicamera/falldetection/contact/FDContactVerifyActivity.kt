/*
 * Screen where the user types a six-digit one-time code to verify a fall-detection contact loaded
 * from the repository by the id in the intent. initView binds the views, enables Next only at
 * exactly six characters, and starts a one-second countdown that decides when resending is
 * allowed. setUpObservers reacts to the view model's verify and resend results. On verification
 * success the contact is marked verified, the emergency-contacts screen may open, and the activity
 * finishes with RESULT_OK. onCreate must run initView before setUpObservers, and onDestroy removes
 * the pending countdown.
 */
package com.dorvania.yicamera.falldetection.contact

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.falldetection.FallDetectionRepository
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo
import com.dorvania.yicamera.util.SmsCodeUtil
import com.dorvania.yicamera.view.ProgressButton
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.KeyboardListener

class FDContactVerifyActivity : SimpleBarRootActivity() {

    private var fdVerify: EditText? = null
    private var fdVerifyResend: TextView? = null
    private var fdVerifyNext: ProgressButton? = null
    private var fdVerifyNote: TextView? = null
    private var keyBoardListener: KeyboardListener? = null
    /**
     * Counted in ticks of TIMER_INTERVAL milliseconds, so 60 ticks last about a minute.
     */
    private val TIMER_TIMEOUT = 60
    private val TIMER_INTERVAL = 1000
    private var verifyTimeout = TIMER_TIMEOUT
    /**
     * Stays -1 when the launching intent has no "INTENT_KEY_FD_VERIFY_FROM" extra.
     */
    private var fromBind = -1
    private var fromSettings = false
    private var contactInfo: FallDetectionContactInfo.ContactInfo? = null
    private val viewModel: FallContactViewModel by lazy {
        ViewModelProviders.of(this).get(FallContactViewModel::class.java)
    }

    private fun initView() {
        // Releases any earlier listener so calling initView again does not leave two listeners
        // attached.
        keyBoardListener?.release()
        keyBoardListener = KeyboardListener(this)
        fdVerify = findView(R.id.zp) as EditText?
        fdVerifyResend = findView(R.id.Cp) as TextView?
        fdVerifyNext = findView(R.id.Ap) as ProgressButton?
        fdVerifyNote = findView(R.id.Bp) as TextView?
        fdVerify?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Five or seven characters disable Next; only a length of exactly six enables it.
                fdVerifyNext?.isEnabled = fdVerify?.text.toString().length == 6
            }
        })
        fdVerifyResend?.setOnClickListener(this)
        fdVerifyNext?.setOnClickListener(this)

        fdVerifyNext?.isEnabled = false
        verifyTimeout = TIMER_TIMEOUT
        // Removing before posting keeps a single countdown chain; two chains would decrement twice
        // per second.
        handler?.removeCallbacks(mTimerRunnable)
        handler?.post(mTimerRunnable)

        // A missing extra gives -1, which is then looked up like any other id.
        val contactId = intent.getIntExtra("INTENT_FD_CONTACT_ID", -1)
        contactInfo = FallDetectionRepository.instance.contactInfo?.getContactInfoById(contactId)
        fromBind = intent.getIntExtra("INTENT_KEY_FD_VERIFY_FROM", -1)
        fromSettings = intent.getBooleanExtra("INTENT_FROM_SETTINGS", false)
    }

    private val mTimerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Decrements before checking, so the first run shows 59; after 59 runs the value
            // reaches 0 and the resend label appears.
            verifyTimeout--
            if (verifyTimeout > 0) {
                fdVerifyResend?.setTextColor(Color.parseColor("#80000000"))
                fdVerifyResend?.text = String.format(getString(R.string.hl2), verifyTimeout)
                fdVerifyResend?.typeface = Typeface.DEFAULT
                // Reschedules itself each second until the count reaches zero.
                mHandler?.postDelayed(this, TIMER_INTERVAL.toLong())
            } else {
                fdVerifyResend?.setTextColor(Color.parseColor("#003B70"))
                // onClick compares the label with this exact text to decide whether a resend is
                // allowed.
                fdVerifyResend?.text = getString(R.string.il2)
                fdVerifyResend?.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    private fun setUpObservers() {
        viewModel?.fdOtpVerifyResult?.observe(this, Observer {
            dismissLoading()
            // Only a result equal to 20000 is handled as success; any other value goes to the
            // error branch.
            if (it == 20000) {
                FallDetectionRepository.instance.contactInfo?.getContactInfoById(contactInfo?.id)?.setVerified()
                // Example: opened from settings with fromBind 1, the emergency-contacts screen is
                // skipped; with fromBind 0 it opens for a senior contact.
                if (fromBind == 0 || !fromSettings) {
                    if (contactInfo?.isSeniorInfo == true) {
                        // A negative request code means no result comes back to this activity.
                        startActivityForResult(Intent(this, FDEmergencyContactsActivity::class.java), -1, null)
                    }
                }
                // Runs whether or not the emergency-contacts screen was started.
                setResult(RESULT_OK)
                finish()
            } else {
                // Unlocks input that the Next click disabled, so the user can correct the code and
                // retry.
                fdVerify?.isEnabled = true
                fdVerifyNext?.isEnabled = true
                helper.showShortToastById(FallDetectionRepository.errorCodeToStringRes(it!!))
            }
        })

        viewModel?.fdOtpSendResult?.observe(this, Observer {
            dismissLoading()
            if (it == 20000) {
                // A successful resend restarts the countdown from 60, which replaces the resend
                // label with the timer text.
                verifyTimeout = TIMER_TIMEOUT
                this.handler?.removeCallbacks(mTimerRunnable)
                this.handler?.post(mTimerRunnable)
            } else {
                // The countdown is not restarted on failure, so the resend label stays active.
                helper.showShortToastById(R.string.qV1)
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.Ap -> {
                // Checks the length again, so a click sends a code only when it has six characters
                // and the contact has an id.
                if (contactInfo?.id != null && fdVerify?.text.toString().length == 6) {
                    fdVerify?.isEnabled = false
                    fdVerifyNote?.visibility = View.VISIBLE
                    showLoading()
                    viewModel?.verifyFDUserPhoneOtp(
                        contactInfo?.id!!, contactInfo?.contactType, fdVerify?.text.toString(), contactInfo?.countryCode, contactInfo?.mobile
                    )
                }
            }
            R.id.Cp -> {
                // While the countdown text is shown, taps on this label do nothing.
                if (fdVerifyResend?.text == getString(R.string.il2)) {
                    if (SmsCodeUtil.isSmsCodeCooldownOver()) {
                        // The send time is saved before the request so repeated taps during the
                        // cooldown show the dialog instead.
                        SmsCodeUtil.saveLastSmsCodeTime()
                        showLoading()
                        // The number is sent as the current phone code, a hyphen, then the
                        // contact's mobile.
                        viewModel?.sendFDOtpToUserPhone(viewModel.getCurPhoneCode() + "-" + contactInfo?.mobile)
                    } else {
                        helper.showSingleButtonDialogById(R.string.Qt2, R.string.Ky2, null)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.u3)
        title = getString(R.string.PN)
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.wx))
        // initView reads the contact before the observers are attached, so results always have
        // contactInfo to use.
        initView()
        setUpObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown tick from updating views after the activity is destroyed.
        this.handler?.removeCallbacks(mTimerRunnable)
    }
}
