/*
 * Collects a primary contact's phone number and country code, checks it, requests an SMS code for
 * it, and then hands off to PrimaryContactVerifyActivity. onCreate loads the country list,
 * subscribes to the view model's send result and then calls initView. initView pre-fills the
 * number and region and attaches a formatting watcher that re-checks the number on each edit. A
 * click on Ye0 runs the checks and sends the request, and handleSendPhoneCodeResponse later reads
 * the values that click stored. phoneRegionInfo is shared by the label, the picker dialog and the
 * validity check, and the picker changes it in place.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.config.CountryManager
import app.decision.DialogListener
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.bean.gson.LocaleInfo
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.PhoneCodeResponse
import com.dorvania.yicamera.databinding.ActivityPmPrimaryContactPhoneBinding
import com.dorvania.yicamera.dialog.PhoneCodeChooseDialog
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.util.PhoneNumberUtils2
import com.dorvania.yicamera.util.SmsCodeUtil
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.InternationalPhoneTextWatcher
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.KeyboardListener
import java.util.ArrayList
import fenratia.FenraTiaSetup

class PrimaryContactPhoneActivity : DaggerBaseActivity() {

    /**
     * Assigned in onCreate only after injection, because ViewModelProviders.of reads the injected
     * viewModelFactory.
     */
    private lateinit var primaryContactViewModel: PrimaryContactViewModel

    private var binding: ActivityPmPrimaryContactPhoneBinding? = null

    /**
     * A copy of CountryManager.localeList taken in onCreate, which the country picker dialog
     * receives.
     */
    private val countryList: ArrayList<LocaleInfo> = ArrayList<LocaleInfo>()
    /**
     * These three are written on the Ye0 click just before the request and read back on Success to
     * fill the verify screen's extras.
     */
    private var countryCodeWithRegion: String? = ""
    private var countryCode: String? = ""
    private var phoneNumber: String? = ""

    /**
     * The region and phone code as they were when initView finished. The picker compares its
     * selection against these to decide the Next button state.
     */
    private var lastCountryCode: String? = null
    private var lastPhoneCode: String? = null
    private var phoneRegionInfo: PhoneNumberUtils2.PhoneRegionInfo? = null

    private var formattingTextWatcher: InternationalPhoneTextWatcher? = null
    private var keyBoardListener: KeyboardListener? = null

    /**
     * Asks the watcher whether the region, the trimmed code label text and the digits-only number
     * form a valid number. It sets the Next button's enabled state to match and returns the same
     * value, so each caller also updates the button.
     */
    private fun checkFullNumberValid(): Boolean {
        val isFullValidNumber: Boolean? = formattingTextWatcher?.isValidNumber(phoneRegionInfo?.countryCode,
            binding?.primaryContextCountryCode?.text.toString().trim(),
            PhoneNumberUtils2.normalizePhone(binding?.primaryContextPhoneNumber?.text.toString()))
        return if (isFullValidNumber!!) {
            binding?.primaryContextPhoneNext?.isEnabled = true
            true
        } else {
            binding?.primaryContextPhoneNext?.isEnabled = false
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmPrimaryContactPhoneBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AppModuleManager.yiAppComponent.injectPrimaryContactPhone(this)
        // Injection on the line above must run first so that viewModelFactory is set.
        primaryContactViewModel = ViewModelProviders.of(this, viewModelFactory).get(PrimaryContactViewModel::class.java)
        title = getString(R.string.Sk2)
        countryList.clear()
        countryList.addAll(CountryManager.localeList)

        // The observer is registered before initView, so results are handled from the first
        // layout.
        registerObserver()
        initView()
    }

    override fun getViewModel(): BaseViewModel = primaryContactViewModel

    override fun onClick(v: View?) {
        super.onClick(v)
        when {
            v?.id == R.id.Ue0 -> {
                showChooseCountryCodeDialog()
            }
            v?.id == R.id.Ye0 -> {
                // An invalid number stops here, and the call has already disabled Next.
                if (checkFullNumberValid() == false) {
                    return
                }
                val code = binding?.primaryContextCountryCode?.text?.toString()
                // Only "+1" goes on. For example "+44" shows the bottom sheet and returns without
                // sending anything.
                if (code != "+1") {
                    DecisionBottomSheetDialogFragment.newInstanceWithPositiveBackground(getString(R.string.Hh2), getString(R.string.Gh2),
                        positiveText = getString(R.string.Eu1), listener = DialogDismissListener()).show(supportFragmentManager)
                    return
                }
                // The send time is saved before the request is made, whatever its later outcome.
                // Within the cooldown a dialog is shown and nothing is sent.
                val sendSmsCooldown = SmsCodeUtil.isSmsCodeCooldownOver()
                if (sendSmsCooldown) {
                    SmsCodeUtil.saveLastSmsCodeTime()
                } else {
                    getHelper().showSingleButtonDialogById(R.string.Qt2, R.string.Ky2, null)
                    return
                }
                // Both inputs stay disabled while the request runs. The Success and Error branches
                // of handleSendPhoneCodeResponse turn them back on.
                binding?.primaryContextCountryCode?.isEnabled = false
                binding?.primaryContextPhoneNumber?.isEnabled = false
                binding?.primaryContextPhoneNext?.setLoading(true)
                countryCodeWithRegion = PhoneNumberUtils2.formatCountryWithRegion(phoneRegionInfo?.countryCode, binding?.primaryContextCountryCode?.text.toString())
                countryCode = binding?.primaryContextCountryCode?.text.toString()
                phoneNumber = PhoneNumberUtils2.normalizePhone(binding?.primaryContextPhoneNumber?.text.toString())
                // The request key joins the code and the digits with a dash. For example "+1" and
                // "5551234567" become "+1-5551234567".
                primaryContactViewModel.sendPhoneCode(countryCode + "-" + phoneNumber, MonitoringManager.getInstance().getCurrentUserId())
            }
        }
    }

    /**
     * Both callbacks call dismiss on the fragment they receive, and a null fragment is ignored.
     */
    class DialogDismissListener : DialogListener {
        override fun onDialogShow(fragment: DialogFragment?) {
            fragment?.dismiss()
        }

        override fun onDialogDismiss(fragment: DialogFragment?) {
            fragment?.dismiss()
        }
    }

    private fun initView() {
        // Any earlier listener is released before it is replaced, so a repeated call does not keep
        // two listeners.
        keyBoardListener?.release()
        keyBoardListener = KeyboardListener(this)

        val primaryContact = FenraTiaSetup.getPrimaryContact()
        // mobile?.isEmpty() != false is true for both a null and an empty mobile. The saved
        // primary contact's number wins, then the account's mobile, and if neither exists the
        // field only gets focus.
        if (primaryContact?.data == null || FenraTiaSetup.getPrimaryContact()?.data?.mobile?.isEmpty() != false) {
            if (AccountManager.getInstance().getUser().userMobile?.isEmpty() != false) {
                binding?.primaryContextPhoneNumber?.requestFocus()
            } else {
                phoneRegionInfo = PhoneNumberUtils2.getRegionInfo(AccountManager.getInstance().getUser().userMobileRegion)
                // On the first call formattingTextWatcher has not been created yet, so
                // formatNumber is skipped and the raw mobile is set through the elvis fallback.
                binding?.primaryContextPhoneNumber?.setText(formattingTextWatcher?.formatNumber(AccountManager.getInstance().getUser().userMobile) ?: AccountManager.getInstance().getUser().userMobile)
            }
        } else {
            phoneRegionInfo = PhoneNumberUtils2.getRegionInfo(FenraTiaSetup.getPrimaryContact()?.data?.countryCode)
            if (FenraTiaSetup.getPrimaryContact()?.data?.mobile != null) {
                binding?.primaryContextPhoneNumber?.setText(formattingTextWatcher?.formatNumber(FenraTiaSetup.getPrimaryContact()?.data?.mobile) ?: FenraTiaSetup.getPrimaryContact()?.data?.mobile)
            }
        }

        // Reached when no source gave a region, for example when both mobiles are empty. In that
        // case the account's region is used.
        if (phoneRegionInfo == null) {
            phoneRegionInfo = PhoneNumberUtils2.getRegionInfo(AccountManager.getInstance().getUser().userMobileRegion)
        }

        // Blank codes are filled from the current locale so the label, the picker and the watcher
        // always start with a code.
        if (TextUtils.isEmpty(phoneRegionInfo?.countryCode)) phoneRegionInfo?.countryCode = CountryManager.getCurrentLocale().code
        if (TextUtils.isEmpty(phoneRegionInfo?.phoneCode)) phoneRegionInfo?.phoneCode = CountryManager.getCurrentLocale().phoneCode

        binding?.primaryContextCountryCode?.text = phoneRegionInfo?.phoneCode
        lastCountryCode = phoneRegionInfo?.countryCode
        lastPhoneCode = phoneRegionInfo?.phoneCode
        // The watcher is built from the final region codes and attached after the pre-fill, so the
        // pre-filled text is not passed through it.
        formattingTextWatcher = InternationalPhoneTextWatcher(this, binding?.primaryContextPhoneNumber, phoneRegionInfo?.countryCode, phoneRegionInfo?.phoneCode, true)
        binding?.primaryContextPhoneNumber?.addTextChangedListener(formattingTextWatcher)
        formattingTextWatcher?.setPhoneTextChangeListener(object : InternationalPhoneTextWatcher.PhoneTextChangeListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit recomputes validity, so Next follows what is typed.
                binding?.primaryContextPhoneNext?.isEnabled = checkFullNumberValid()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding?.primaryContextCountryCode?.setOnClickListener(this)
        binding?.primaryContextPhoneNext?.setOnClickListener(this)
        // Sets the starting button state for the pre-filled text.
        binding?.primaryContextPhoneNext?.isEnabled = checkFullNumberValid()
    }

    private fun registerObserver() {
        observeNonNull(primaryContactViewModel.sendPhoneCodeResult) { handleSendPhoneCodeResponse(it) }
    }

    private fun handleSendPhoneCodeResponse(resource: Resource2<PhoneCodeResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                // Loading only shows the spinner, because the inputs were already disabled on
                // click.
                binding?.primaryContextPhoneNext?.setLoading(true)
            }
            is Resource2.Success -> {
                val phoneCodeResponse = resource.data
                if (phoneCodeResponse != null) {
                    binding?.primaryContextPhoneNext?.setLoading(false)
                    binding?.primaryContextCountryCode?.isEnabled = true
                    binding?.primaryContextPhoneNumber?.isEnabled = true
                    val verifyIntent = Intent(this, PrimaryContactVerifyActivity::class.java)
                    // INTRO_TYPE is passed on only when this screen received it.
                    if (intent.hasExtra("INTRO_TYPE")) {
                        verifyIntent.putExtra("INTRO_TYPE", intent.getIntExtra("INTRO_TYPE", 0))
                    }
                    verifyIntent.putExtra("INTENT_KEY_PRO_MONITORING_COUNTRY_CODE_WITH_REGION", countryCodeWithRegion)
                    verifyIntent.putExtra("INTENT_KEY_PRO_MONITORING_COUNTRY_CODE", countryCode)
                    verifyIntent.putExtra("INTENT_KEY_PRO_MONITORING_PHONE_NUMBER", phoneNumber)
                    // A negative request code means no result comes back, so this works like a
                    // plain start. finish then removes this screen from the back stack.
                    startActivityForResult(verifyIntent, -1, null)
                    finish()
                }
            }
            is Resource2.Error -> {
                // Turns the inputs back on so the user can edit and retry. A snackbar is shown
                // only when an error code is present.
                binding?.primaryContextPhoneNext?.setLoading(false)
                binding?.primaryContextCountryCode?.isEnabled = true
                binding?.primaryContextPhoneNumber?.isEnabled = true
                val errorCode = resource.errorCode
                if (errorCode != null) {
                    primaryContactViewModel.showSnackbarMessage(errorCode)
                }
            }

        }
    }

    private fun showChooseCountryCodeDialog() {
        val dialogFragment =
            PhoneCodeChooseDialog(
                phoneRegionInfo?.countryCode,
                countryList
            )
        dialogFragment.setConfirmListener(
            object : PhoneCodeChooseDialog.OnCountryCodeSelectedListener {
                override fun onCountryCodeSelected(countryCode: String?, phoneCode: String?) {
                    // An empty selection leaves the earlier code in place.
                    if (!TextUtils.isEmpty(countryCode)) {
                        phoneRegionInfo?.countryCode = countryCode
                    }
                    if (!TextUtils.isEmpty(phoneCode)) {
                        phoneRegionInfo?.phoneCode = phoneCode
                        binding?.primaryContextCountryCode?.text = phoneCode
                    }
                    if (!TextUtils.isEmpty(PhoneNumberUtils2.normalizePhone(binding?.primaryContextPhoneNumber?.text.toString()))) {
                        checkFullNumberValid()
                    }
                    // This replaces the state set by checkFullNumberValid just above. Next is
                    // enabled when either code differs from the values saved in initView, so going
                    // from +1 to +44 enables it and picking +1 again disables it.
                    binding?.primaryContextPhoneNext?.isEnabled =
                        !TextUtils.equals(
                            phoneRegionInfo?.countryCode,
                            lastCountryCode
                        ) || !TextUtils.equals(phoneRegionInfo?.phoneCode, lastPhoneCode)
                    formattingTextWatcher?.setCountryFromStrings(countryCode, phoneCode)
                    // The current text is reformatted for the new country, and the new text goes
                    // through the watcher attached in initView.
                    binding?.primaryContextPhoneNumber?.setText(
                        formattingTextWatcher?.formatNumber(
                            binding?.primaryContextPhoneNumber?.text
                        )
                    )
                }
            }
        )
        dialogFragment.show(supportFragmentManager, PrimaryContactPhoneActivity::class.java.simpleName)
    }
}
