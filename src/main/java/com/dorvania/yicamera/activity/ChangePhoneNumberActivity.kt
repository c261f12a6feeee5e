/*
 * Lets the signed-in user replace the phone number on their account. It seeds the country code,
 * dialing code and number from the stored user, then formats and checks the number as it is typed,
 * and enables the save button only when something differs from the stored values or the stored
 * number is unverified. Saving asks the view model to send an OTP to "phoneCode-digits". A
 * successful response opens the verify screen, and an OK result from that screen closes this one.
 * onCreate must bind the view and obtain the view model before it registers the observer and calls
 * initView.
 */
package com.dorvania.yicamera.activity

import android.app.Activity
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
import com.dorvania.yicamera.databinding.ActivityChangePhoneNumberBinding
import com.dorvania.yicamera.dialog.DiscardChangeDialog
import com.dorvania.yicamera.dialog.PhoneCodeChooseDialog
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingActivity
import com.dorvania.yicamera.util.PhoneNumberUtils2
import com.dorvania.yicamera.util.PhoneNumberUtils2.PhoneRegionInfo
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.InternationalPhoneTextWatcher
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.dorvania.yicamera.viewmodel.ChangePhoneNumberViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.KeyboardListener

class ChangePhoneNumberActivity : DaggerBaseActivity() {
    private var binding: ActivityChangePhoneNumberBinding? = null

    //数据相关
    private lateinit var viewModel: ChangePhoneNumberViewModel
    /**
     * Filled from CountryManager.localeList in onCreate and passed to the country chooser.
     */
    private val countryList = ArrayList<LocaleInfo>()
    private var formattingTextWatcher: InternationalPhoneTextWatcher? = null
    /**
     * Holds the selected country code and dialing code. The chooser changes it in place, and
     * validation, saving and the verify intent all read it.
     */
    private var phoneRegionInfo: PhoneRegionInfo? = null
    /**
     * Country code as loaded in initView. Change detection compares against it.
     */
    private var lastCountryCode: String? = null
    /**
     * Stored mobile number at load time, compared against the digits after a country change.
     */
    private var lastPhoneNumber: String? = null

    private var keyBoardListener: KeyboardListener? = null
    /**
     * onActivityResult matches on this code to recognise the verify screen's result.
     */
    private var REQUEST_CODE_VERIFY = 200002

    /**
     * Passes the country code, the shown dialing code and the digits-only input to the watcher,
     * then shows or hides the notice and swaps the field background to match. Every caller runs
     * after initView has created the watcher, so the non-null assertion holds there.
     */
    private fun checkFullNumberValid(): Boolean {
        val top = formattingTextWatcher
        val valid = top?.isValidNumber(
            phoneRegionInfo?.countryCode,
            binding?.tvPhoneCode?.text.toString().trim(),
            PhoneNumberUtils2.digitsOnly(binding?.etPhoneNumber?.text.toString())
        )!!
        if (valid) {
            binding?.tvPhoneNumberNotice?.visibility = View.INVISIBLE
            binding?.etPhoneNumber?.setBackgroundResource(R.drawable.k9)
        } else {
            binding?.tvPhoneNumberNotice?.visibility = View.VISIBLE
            binding?.tvPhoneNumberNotice?.text = getString(R.string.iU1)
            binding?.etPhoneNumber?.setBackgroundResource(R.drawable.m9)
        }
        return valid
    }

    /**
     * The discard dialog appears only when the digits are non-empty and differ from the stored
     * mobile, or the country code is non-empty and differs from the initial one. For example, a
     * stored 5550100 shown as "555 0100" has equal digits, so back finishes at once unless the
     * country changed.
     */
    private fun dealBack() {
        var showDialog = false
        if (!TextUtils.isEmpty(PhoneNumberUtils2.digitsOnly(binding?.etPhoneNumber?.text.toString())) &&
            !TextUtils.equals(PhoneNumberUtils2.digitsOnly(binding?.etPhoneNumber?.text.toString()), AccountManager.getInstance().getUser().userMobile)) {
            showDialog = true
        } else if (!TextUtils.isEmpty(phoneRegionInfo?.countryCode) &&
            !TextUtils.equals(phoneRegionInfo?.countryCode, lastCountryCode)) {
            showDialog = true
        }
        if (showDialog) {
            val dialog = DiscardChangeDialog()
            dialog.setConfirmListener(object : DiscardChangeDialog.ConfirmListener {
                override fun cancel() {
                    dialog.dismiss()
                }

                override fun confirm() {
                    finish()
                }
            })
            dialog.show(supportFragmentManager, ChangeEmailAddressActivity::class.java.name)
        } else {
            finish()
        }
    }

    /**
     * Loading puts the save button into its spinner state. Success with data stops the spinner and
     * opens the verify screen with the dialing code and digits. Error stops the spinner and shows
     * a snackbar only when errorCode is present.
     */
    fun handleDataResponse(status: Resource2<PhoneCodeResponse>) {
        when (status) {
            is Resource2.Loading -> {
                binding?.pbSave?.setLoading(true)
            }
            is Resource2.Success -> {
                status.data?.let {
                    binding?.pbSave?.setLoading(false)
                    val intent = Intent(this, VerifyPhoneNumberActivity::class.java)
                    intent.putExtra("INTENT_KEY_PRO_MONITORING_COUNTRY_CODE", phoneRegionInfo?.phoneCode)
                    intent.putExtra("INTENT_KEY_PRO_MONITORING_PHONE_NUMBER", PhoneNumberUtils2.digitsOnly(binding?.etPhoneNumber?.text.toString()))
                    startActivityForResult(intent, REQUEST_CODE_VERIFY)
                }
            }
            is Resource2.Error -> {
                binding?.pbSave?.setLoading(false)
                status.errorCode?.toInt()?.let { viewModel.showSnackbarMessage(it) }
            }
        }
    }

    /**
     * Releases any earlier keyboard listener before creating a new one, so a repeated call does
     * not leak the old one.
     */
    private fun initView() {
        keyBoardListener?.release()
        keyBoardListener = KeyboardListener(this)
        phoneRegionInfo = PhoneNumberUtils2.parseRegion(AccountManager.getInstance().user.userMobileRegion)
        // Parts missing from the stored region are filled from the current locale. If parseRegion
        // gives null, these safe calls set nothing.
        if (TextUtils.isEmpty(phoneRegionInfo?.countryCode))
            phoneRegionInfo?.countryCode = CountryManager.getCurrentLocale().code
        if (TextUtils.isEmpty(phoneRegionInfo?.phoneCode))
            phoneRegionInfo?.phoneCode = CountryManager.getCurrentLocale().phoneCode
        binding?.tvPhoneCode?.text = phoneRegionInfo?.phoneCode
        lastCountryCode = phoneRegionInfo?.countryCode
        lastPhoneNumber = AccountManager.getInstance().user.userMobile

        formattingTextWatcher = InternationalPhoneTextWatcher(this, binding?.etPhoneNumber, phoneRegionInfo?.countryCode,
            phoneRegionInfo?.phoneCode, true)
        // The formatted stored number is set before the watcher is added as a listener, so this
        // initial fill does not run the change callbacks below.
        binding?.etPhoneNumber?.setText(formattingTextWatcher!!.formatNumber(AccountManager.getInstance().user.userMobile))
        binding?.etPhoneNumber?.addTextChangedListener(formattingTextWatcher)
        formattingTextWatcher?.setPhoneTextChangeListener(object : InternationalPhoneTextWatcher.PhoneTextChangeListener {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Save is enabled if the digits differ from the stored mobile, the country differs
                // from the initial one, or userMobileVerify is 0. An unverified number can
                // therefore be re-sent unchanged.
                binding?.pbSave?.isEnabled = !TextUtils.equals(PhoneNumberUtils2.digitsOnly(binding?.etPhoneNumber?.text.toString()),
                    AccountManager.getInstance().user.userMobile) || !TextUtils.equals(phoneRegionInfo?.countryCode,
                    lastCountryCode) || (AccountManager.getInstance().user.userMobileVerify == 0)

                // An empty field gets its own notice text, so the full validity check runs only
                // when there are digits.
                if (TextUtils.isEmpty(PhoneNumberUtils2.digitsOnly(binding?.etPhoneNumber?.text.toString()))) {
                    binding?.tvPhoneNumberNotice?.visibility = View.VISIBLE
                    binding?.tvPhoneNumberNotice?.text = getString(R.string.bP)
                    binding?.etPhoneNumber?.setBackgroundResource(R.drawable.m9)
                } else
                    checkFullNumberValid()
            }

        })

        binding?.tvPhoneCode?.setOnClickListener(this)
        binding?.pbSave?.setOnClickListener(this)
        // Before any edit nothing differs, so the initial state depends only on verification.
        binding?.pbSave?.isEnabled = (AccountManager.getInstance().user.userMobileVerify == 0)
    }

    /**
     * Sends the dialing code and digits joined by a dash, so "+1" and "555 0100" become
     * "+1-5550100". Assumes phoneRegionInfo is non-null.
     */
    private fun onSave() {
        viewModel.sendOtpToUserPhone("${phoneRegionInfo!!.phoneCode}-${PhoneNumberUtils2.digitsOnly(binding?.etPhoneNumber?.text.toString())}",
            MonitoringManager.getInstance().getCurrentUserId())
    }

    private fun registerObserver() {
        observeNonNull(this, viewModel.otpResponse) {
            handleDataResponse(it)
        }
    }

    /**
     * The chooser is opened with the current country preselected.
     */
    private fun showChooseCountryCodeDialog() {
        val dialog = PhoneCodeChooseDialog(phoneRegionInfo?.countryCode, countryList)
        dialog.setConfirmListener(object : PhoneCodeChooseDialog.OnCountryCodeSelectedListener {
            override fun onCountryCodeSelected(countryCode: String?, phoneCode: String?) {
                // Only non-empty selections overwrite the current values, so a partial selection
                // keeps the other field.
                if (!TextUtils.isEmpty(countryCode))
                    phoneRegionInfo?.countryCode = countryCode
                if (!TextUtils.isEmpty(phoneCode)) {
                    phoneRegionInfo?.phoneCode = phoneCode
                    binding?.tvPhoneCode?.text = phoneCode
                }
                // Revalidates only when digits exist, so an empty field keeps its empty-number
                // notice.
                if (!TextUtils.isEmpty(PhoneNumberUtils2.digitsOnly(binding?.etPhoneNumber?.text.toString())))
                    checkFullNumberValid()

                // Same enable rule as typing, but the digits are compared with lastPhoneNumber.
                binding?.pbSave?.isEnabled = !TextUtils.equals(phoneRegionInfo?.countryCode, lastCountryCode) ||
                        !TextUtils.equals(PhoneNumberUtils2.digitsOnly(binding?.etPhoneNumber?.text.toString()), lastPhoneNumber) ||
                        (AccountManager.getInstance().user.userMobileVerify == 0)
                // Switches the watcher to the new country and reformats the current text. setText
                // then fires the watcher's change callback again, which rechecks the enable state.
                formattingTextWatcher?.setCountryFromStrings(countryCode, phoneCode)
                binding?.etPhoneNumber?.setText(formattingTextWatcher?.formatNumber(binding?.etPhoneNumber?.text))
            }

        })
        dialog.show(supportFragmentManager, "ChangePhoneNumberActivity")
    }

    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    /**
     * Only RESULT_OK from the verify screen closes this screen. Every result still reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_VERIFY -> {
                if (resultCode == Activity.RESULT_OK)
                    finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        dealBack()
    }

    /**
     * Save first requires a valid number. With an active plan and a dialing code not starting with
     * "+1", a decision sheet is shown instead of saving, and its message depends on whether the
     * account is shared.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.tv_phone_code) {
            showChooseCountryCodeDialog()
        } else if (v?.id == R.id.pb_save) {
            if (!checkFullNumberValid())
                return
            if (MonitoringManager.getInstance().isPlanActive() && !phoneRegionInfo?.phoneCode!!.startsWith("+1")) {
                val msg1 = if (MonitoringManager.getInstance().isSharedAccount())
                    getString(R.string.QN)
                else
                    getString(R.string.RN)
                val fragment = DecisionBottomSheetDialogFragment.buildFragment(
                    getString(R.string.Nl2), msg1, getString(R.string.mu1),
                    R.color.Ny, R.drawable.kg, getString(R.string.SN),
                    R.color.Ya, R.drawable.Cg, null,
                    object : DialogListener {
                        override fun onDialogShow(dialog: DialogFragment?) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                        }

                        // Dismissing the sheet opens security settings. The request code is -1,
                        // which is negative, so no result comes back to onActivityResult.
                        override fun onDialogDismiss(dialog: DialogFragment?) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            startActivityForResult(
                                Intent(this@ChangePhoneNumberActivity,
                                    SecuritySettingActivity::class.java),
                                -1
                            )
                        }

                    }
                )
                fragment.show(supportFragmentManager)
                return
            }
            onSave()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Injection must finish before viewModelFactory is read on the next line.
        AppModuleManager.getAppComponent().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ChangePhoneNumberViewModel::class.java)
        title = getString(R.string.TN)
        registerObserver()
        binding?.pbSave?.text = getString(R.string.PN)
        // The country list is cleared before filling, so recreating the screen does not duplicate
        // entries.
        countryList.clear()
        countryList.addAll(CountryManager.localeList)
        initView()
    }

    override fun onNavigationIconClick(v: View?) {
        dealBack()
    }

    /**
     * Releases the listener created in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyBoardListener?.release()
    }
}
