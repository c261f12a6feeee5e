/*
 * Drives the screen for adding or editing one fall-detection emergency contact, checking the name
 * and phone number as they are typed and saving through FallContactViewModel. onCreate runs
 * initView, which picks add or edit mode from the intent's contact id and seeds the view model's
 * phone codes, then attaches the observers and text watchers. A successful add or update reloads
 * the contact list, and the observer then either finishes the screen or opens the verify dialog.
 * That dialog sends an OTP and opens FDContactVerifyActivity, whose RESULT_OK closes this screen.
 * contactInfo, the view model's codes and the last* snapshot are shared across these steps.
 */
package com.dorvania.yicamera.falldetection.contact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.config.CountryManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.dialog.FDVerifyDialog
import com.dorvania.yicamera.dialog.PhoneCodeChooseDialog
import com.dorvania.yicamera.falldetection.FallDetectionRepository
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo
import com.dorvania.yicamera.util.PhoneNumberUtils2
import com.dorvania.yicamera.view.InternationalPhoneTextWatcher
import com.dorvania.yicamera.view.ProgressButton
import com.syvolin.base.ui.SimpleBarRootActivity

class FDEmergencyContactInfoActivity : SimpleBarRootActivity() {

    private var pbSave: ProgressButton? = null
    private var pbDelete: ProgressButton? = null
    private var etFullName: EditText? = null
    private var tvFullNameNotice: TextView? = null
    private var tvPhoneCode: TextView? = null
    private var etPhoneNumber: EditText? = null
    private var tvPhoneNumberNotice: TextView? = null
    /**
     * Parsed from the account's mobile region; country and phone codes picked in the dialog are
     * written here and mirrored into the view model.
     */
    private var phoneRegionInfo: PhoneNumberUtils2.PhoneRegionInfo? = null
    private var formattingTextWatcher: InternationalPhoneTextWatcher? = null
    /**
     * The contact loaded for editing, or a new one built on save in add mode; after a list reload
     * it is replaced by the repository's copy for the same mobile.
     */
    private var contactInfo: FallDetectionContactInfo.ContactInfo? = null

    /**
     * True when the intent carried a contact id of 0 or more; the default of -1 means add mode.
     */
    private var isFromEdit: Boolean = false
    private var REQUEST_CODE_VERIFY : Int = 200001
    /**
     * Snapshot of the loaded contact; onClick changes contactInfo in place before sending the
     * update, so a failed update copies these back.
     */
    private var lastFullName : String? = ""
    private var lastPhoneNumber : String? = ""
    private var lastCountryCode : String? = ""
    private var lastPhoneCountryCode : String? = ""

    /**
     * Internal so VerifyActionHandler can read the phone code and send the OTP; first created when
     * initView assigns the codes.
     */
    internal val viewModel: FallContactViewModel by lazy{
        ViewModelProviders.of(this)[FallContactViewModel::class.java]
    }

    /**
     * Runs from onCreate after initView, so the name and formatted number filled in for edit mode
     * do not fire these watchers; formattingTextWatcher must already exist at this point.
     */
    private fun addTextWatcher() {
        etFullName?.addTextChangedListener(nameWatcher)
        etPhoneNumber?.addTextChangedListener(formattingTextWatcher)
    }

    private val nameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Blank after trimming gets one notice, and more than 32 characters, counted untrimmed,
        // gets another. For example "   " trims to empty, and a 33-character name fails the length
        // check.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(etFullName?.text.toString().trim())) {
                tvFullNameNotice?.visibility = View.VISIBLE
                tvFullNameNotice?.text = getString(R.string.bP)
                etFullName?.setBackgroundResource(R.drawable.Xb)
            } else if (etFullName?.text.toString().length > 32) {
                tvFullNameNotice?.visibility = View.VISIBLE
                tvFullNameNotice?.text = getString(R.string.cP)
                etFullName?.setBackgroundResource(R.drawable.Xb)
            } else {
                tvFullNameNotice?.visibility = View.INVISIBLE
                etFullName?.setBackgroundResource(R.drawable.Vb)
            }
        }

        override fun afterTextChanged(s: Editable) {
            pbSave?.isEnabled = nextButtonEnable()
        }
    }

    private val phoneTextChangeListener = object : InternationalPhoneTextWatcher.PhoneTextChangeListener {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // An entry that normalizes to empty gets the empty notice; otherwise the number is checked
        // against the currently selected country and phone codes.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            pbSave?.isEnabled = nextButtonEnable()
            if (TextUtils.isEmpty(PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString()))) {
                tvPhoneNumberNotice?.visibility = View.VISIBLE
                tvPhoneNumberNotice?.text = getString(R.string.bP)
                etPhoneNumber?.setBackgroundResource(R.drawable.Xb)
            } else {
                checkFullNumberValid()
            }
        }

        override fun afterTextChanged(s: Editable) {
            pbSave?.isEnabled = nextButtonEnable()
        }
    }

    /**
     * Validates the normalized digits through the formatting watcher with the view model's codes,
     * then sets the notice and background to match. nextButtonEnable also calls this, so computing
     * the button state refreshes the notice too.
     */
    private fun checkFullNumberValid(): Boolean {
        if (formattingTextWatcher?.isValidNumber(viewModel.getCurPhoneCountryCode(),
                viewModel.getCurPhoneCode(), PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString()))!!) {
            tvPhoneNumberNotice?.visibility = View.INVISIBLE
            etPhoneNumber?.setBackgroundResource(R.drawable.Vb)
            return true
        }
        tvPhoneNumberNotice?.visibility = View.VISIBLE
        tvPhoneNumberNotice?.text = getString(R.string.iU1)
        etPhoneNumber?.setBackgroundResource(R.drawable.Xb)
        return false
    }

    private fun initView() {
        tvFullNameNotice = findViewById(R.id.PR0) as TextView
        etFullName = findViewById(R.id.Dm) as EditText
        tvPhoneCode = findViewById(R.id.UV0) as TextView
        tvPhoneCode?.setOnClickListener(View.OnClickListener {
            showChooseCountryCodeDialog()
        })
        tvPhoneNumberNotice = findViewById(R.id.XV0) as TextView
        etPhoneNumber = findViewById(R.id.Um) as EditText

        pbSave = findViewById(R.id.Oc0) as ProgressButton
        pbDelete = findViewById(R.id.Jc0) as ProgressButton
        pbSave?.setOnClickListener(this)
        pbDelete?.setOnClickListener(this)

        // If any setup step throws, the trace is printed and the screen keeps whatever was already
        // set; the save button state is still computed afterwards.
        try{
            phoneRegionInfo = PhoneNumberUtils2.parseRegion(AccountManager.getInstance().user.userMobileRegion)
            val id = intent.getIntExtra("INTENT_FD_CONTACT_ID", -1)
            isFromEdit = id >=0
            if (isFromEdit){
                // Looks the id up in the repository's cached list. If nothing matches, the fields
                // stay empty but the screen stays in edit mode with delete shown.
                this.contactInfo = FallDetectionRepository.instance.contactInfo?.getContactInfoById(id)
                if (this.contactInfo != null) {
                    etFullName?.setText(this.contactInfo!!.fullName)
                    lastFullName = this.contactInfo!!.fullName
                    lastPhoneNumber = this.contactInfo!!.mobile
                    lastCountryCode = this.contactInfo!!.countryCode
                    lastPhoneCountryCode = this.contactInfo!!.phoneCountryCode
                    tvPhoneCode?.text = this.contactInfo!!.countryCode
                    viewModel.phoneCode = this.contactInfo!!.countryCode
                    viewModel.phoneCountryCode = this.contactInfo!!.phoneCountryCode
                }

                pbSave?.text = getString(R.string.Bs1)
                pbDelete?.visibility = View.VISIBLE
            }else{
                // In add mode, codes missing from the account region fall back to the current
                // locale's country and phone code.
                if (TextUtils.isEmpty(phoneRegionInfo?.countryCode)) {
                    phoneRegionInfo?.countryCode = CountryManager.currentLocale.code
                }
                if (TextUtils.isEmpty(phoneRegionInfo?.phoneCode)) {
                    phoneRegionInfo?.phoneCode = CountryManager.currentLocale.phoneCode
                }
                viewModel.phoneCode = phoneRegionInfo?.phoneCode
                viewModel.phoneCountryCode = phoneRegionInfo?.countryCode ?: null
                pbSave?.text = getString(R.string.ou1)
                pbDelete?.visibility = View.GONE
            }

            // Built only after the view model's codes are set, so the number is formatted and
            // validated for the selected region.
            formattingTextWatcher = InternationalPhoneTextWatcher(this, etPhoneNumber, viewModel.getCurPhoneCountryCode(), viewModel.getCurPhoneCode(), true)
            formattingTextWatcher?.listener = phoneTextChangeListener

            if (isFromEdit){
                if (this.contactInfo != null){
                    etPhoneNumber?.setText(formattingTextWatcher?.formatNumber(this.contactInfo!!.mobile))
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        pbSave?.isEnabled = nextButtonEnable()
    }

    private fun nextButtonEnable(): Boolean {
        // Short-circuits in order, so checkFullNumberValid and its notice update only run once the
        // name is valid and the number is non-empty.
        if (TextUtils.isEmpty(etFullName?.text.toString().trim()) || etFullName?.text.toString().length > 32 || TextUtils.isEmpty(etPhoneNumber?.text.toString()) || !checkFullNumberValid()) {
            return false
        }
        return true
    }

    private fun setUpObservers() {

        // Fires after a successful add or update. It finds the saved contact by normalized mobile
        // in the refreshed repository, which picks up its id and verified flag. A verified contact
        // closes the screen; any other contact gets the verify dialog.
        viewModel?.fdContactUsersResult?.observe(this) {
            dismissLoading()

            val coontactInfo  = FallDetectionRepository.instance.contactInfo?.getEmergencyInfoByMobile(PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString()))
            if (coontactInfo != null){
                this.contactInfo = coontactInfo
            }
            if ((this.contactInfo?.isVerified ?: false)){
                finish()
            }else{
                showFDVerifyDialog(PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString()))
            }



        }

        viewModel?.addFDContactUserResult?.observe(this) {
            // A result of 20000 keeps the loading state and reloads the list; any other code
            // dismisses loading and shows the mapped error.
            if (it != null && it == 20000){
                viewModel.getFDContactUsers()
            }else{
                dismissLoading()
                helper.showShortToastById(FallDetectionRepository.errorCodeToStringRes(it!!))
            }
        }

        viewModel?.updateFDContactUserResult?.observe(this) {
            if (it != null && it == 20000){
                viewModel.getFDContactUsers()
            }else{
                dismissLoading()
                // Undoes the in-place edits from onClick so the cached contact matches the server
                // again.
                this.contactInfo?.fullName = this.lastFullName ?: ""
                this.contactInfo?.mobile = this.lastPhoneNumber ?: ""
                this.contactInfo?.countryCode = this.lastCountryCode ?: ""
                this.contactInfo?.phoneCountryCode = this.lastPhoneCountryCode ?: ""
                helper.showShortToastById(FallDetectionRepository.errorCodeToStringRes(it!!))
            }
        }

        viewModel?.deleteFDContactUserResult?.observe(this) {
            dismissLoading()
            if (it){
                // Removes the contact from the local cache as well, then leaves the screen.
                FallDetectionRepository.instance.contactInfo?.deleteContactInfoById(this.contactInfo?.id)
                finish()
            }else{
                helper.showShortToastById(R.string.qV1)
            }

        }

        viewModel?.fdOtpSendResult?.observe(this) {
            dismissLoading()
            // On 20000 the verify screen opens with the contact id, which is known once the list
            // reload has set contactInfo.
            if (it != null && it == 20000){
                //show verification page
                val intent = Intent(this, FDContactVerifyActivity::class.java)
                intent.putExtra("INTENT_FD_CONTACT_ID", this.contactInfo?.id)
                startActivityForResult(intent, REQUEST_CODE_VERIFY, null)
            }else{
                helper.showShortToastById(FallDetectionRepository.errorCodeToStringRes(it!!))
            }

        }

    }

    private fun showChooseCountryCodeDialog() {
        val chooseDialog = PhoneCodeChooseDialog(viewModel.getCurPhoneCountryCode(), viewModel.getSupportCountryList())
        chooseDialog.setPhotoCode(viewModel.getCurPhoneCode())
        chooseDialog.setConfirmListener(object : PhoneCodeChooseDialog.OnCountryCodeSelectedListener {
            override fun onCountryCodeSelected(countryCode: String?, phoneCode: String?) {
                // Only non-empty selections overwrite the stored codes. The number is then checked
                // again, because a number valid for one region may not be valid for another.
                if (!TextUtils.isEmpty(countryCode)) {
                    phoneRegionInfo?.countryCode = countryCode
                    viewModel.phoneCountryCode = phoneRegionInfo?.countryCode
                }
                if (!TextUtils.isEmpty(phoneCode)) {
                    phoneRegionInfo?.phoneCode = phoneCode
                    viewModel.phoneCode = phoneCode
                    tvPhoneCode?.text = phoneCode
                }
                pbSave?.isEnabled = nextButtonEnable()
                if (TextUtils.isEmpty(PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString()))) {
                    tvPhoneNumberNotice?.visibility = View.VISIBLE
                    tvPhoneNumberNotice?.text = getString(R.string.bP)
                    etPhoneNumber?.setBackgroundResource(R.drawable.Xb)
                } else {
                    checkFullNumberValid()
                }

            }
        })
        chooseDialog.show(supportFragmentManager, "ChangePhoneNumberActivity")
    }

    private fun showFDVerifyDialog(phoneNumber : String) {
        val nEmergencyVerifyDialog = FDVerifyDialog()
        nEmergencyVerifyDialog.setOnClickedListener(VerifyActionHandler(nEmergencyVerifyDialog,this, phoneNumber))
        // The dialog can only be left through its buttons, which VerifyActionHandler routes back
        // to this activity.
        nEmergencyVerifyDialog.setCanceledOnTouchOutside(false)
        nEmergencyVerifyDialog.show(supportFragmentManager, "fDVerifyDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Successful verification in FDContactVerifyActivity closes this screen too.
        if (requestCode == REQUEST_CODE_VERIFY&&  resultCode  == Activity.RESULT_OK){
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            // Edit mode with a loaded contact updates it in place and returns. Otherwise a new
            // contact is built with contactType "2" and the senior id from the repository, then
            // added. This path also covers edit mode when the id lookup failed.
            R.id.Oc0 -> {
                showLoading()
                if (isFromEdit){
                    if (this.contactInfo != null){
                        this.contactInfo?.fullName = etFullName?.text.toString()
                        this.contactInfo?.mobile  = PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString())
                        this.contactInfo?.countryCode = viewModel.getCurPhoneCode()
                        this.contactInfo?.phoneCountryCode = viewModel.getCurPhoneCountryCode()


                        viewModel.updateFDContactUser(this.contactInfo!!)
                        return
                    }
                }
                this.contactInfo = FallDetectionContactInfo.ContactInfo()

                this.contactInfo?.contactType = "2"
                this.contactInfo?.countryCode = viewModel.getCurPhoneCode()
                this.contactInfo?.phoneCountryCode = viewModel.getCurPhoneCountryCode()
                this.contactInfo?.fullName = etFullName?.text.toString()
                this.contactInfo?.mobile  = PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString())
                this.contactInfo?.seniorId = FallDetectionRepository.instance.contactInfo?.seniorInfo?.id
                viewModel.addFDContactUser(this.contactInfo!!)
            }
            R.id.Jc0 -> {
                // Delete needs a server-assigned id; without one only an error toast is shown.
                if (this.contactInfo != null && this.contactInfo?.id != null){
                    showLoading()
                    viewModel.deleteFDContactUser(this.contactInfo?.id!!)
                }else{
                    helper.showShortToastById(R.string.qV1)
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.x3)

        setTitle(getString(R.string.As1))
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.wx))
        // initView must run first: it creates the formatting watcher that addTextWatcher attaches
        // and sets the codes the observers and validators read.
        initView()
        setUpObservers()
        addTextWatcher()
        viewModel.getSupportCountryList()

    }
}
