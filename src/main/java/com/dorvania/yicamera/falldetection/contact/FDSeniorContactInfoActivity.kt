/*
 * Collects a senior's full name, international phone number and postal address for fall detection,
 * fills the form from the server's existing senior contact, and saves it as a new contact or an
 * update. onCreate wires the views and observers, then requests the US state list, the current
 * contact users and the supported countries. Text watchers and dialogs keep the save button's
 * enabled state in step through nextButtonEnable, and any address edit clears selectedAddress.
 * Saving calls submitAddress, and a successful add or update refetches the contacts. That
 * refetch's observer, with isAddOrUpdate set, either continues to the next screen or starts phone
 * verification through an OTP and FDContactVerifyActivity. The phone code and country code are
 * held both in phoneRegionInfo and in fallViewModel, and validation and submission read the view
 * model copies.
 */
package com.dorvania.yicamera.falldetection.contact

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.State
import com.dorvania.yicamera.data.dto.body.AddressDetail
import com.dorvania.yicamera.dialog.FDVerifyDialog
import com.dorvania.yicamera.dialog.PhoneCodeChooseDialog
import com.dorvania.yicamera.falldetection.FallDetectionRepository
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.AddressDetailListener
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.ChooseStateBottomDialogFragment
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactAddressViewModel
import com.dorvania.yicamera.util.PhoneNumberUtils2
import com.dorvania.yicamera.view.InternationalPhoneTextWatcher
import com.dorvania.yicamera.view.ProgressButton
import com.dorvania.yicamera.view.SearchAddressBottomDialogFragment
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import app.config.CountryManager
import app.decision.DialogListener
import app.di.AppModuleManager

/**
 * Acts as the click listener for the state field and the save button, which register the activity
 * itself, so their clicks arrive in onClick.
 */
class FDSeniorContactInfoActivity : DaggerBaseActivity() {

    /**
     * Loader keys let the state-list spinner and the geocoding spinner be dismissed separately
     * from the unkeyed default loading shown for contact requests.
     */
    companion object{
        private const val LOADER_STATE_LIST = 10002
        private const val LOADER_GEOCODING = 10001
    }
    /**
     * Created lazily with the default factory; initView touches it first, so the phone codes are
     * set on it before any observer or watcher reads them.
     */
    private val fallViewModel by lazy{
        ViewModelProviders.of(this).get(FallContactViewModel::class.java)
    }
    private var etPhoneNumber: EditText?=null
    /**
     * The address that submitAddress sends. It is set by the search dialog, by a geocoding success
     * or by the save click, and the address textWatcher resets it to null on any edit.
     */
    private var selectedAddress: AddressDetail? = null
    /**
     * Its codes are copied into fallViewModel.phoneCode and phoneCountryCode, which are the values
     * that validation and submission actually read.
     */
    private var phoneRegionInfo: PhoneNumberUtils2.PhoneRegionInfo? = null
    private var tvPhoneNumberNotice: TextView? = null
    private var tvFullNameNotice: TextView? = null
    private var tvPhoneCode: TextView? = null
    private var etFullName: EditText? = null
    private var formattingTextWatcher: InternationalPhoneTextWatcher? = null
    private var edtStreetAdd: AppCompatEditText? = null
    private var edtStreetAdd2: AppCompatEditText? = null
    private var edtCity: AppCompatEditText? = null
    private var edtZipcode: AppCompatEditText? = null
    private var edtCountry: AppCompatEditText? = null
    private var edtState: AppCompatEditText? = null
    private var pbSave: ProgressButton? = null
    /**
     * Decides whether finishing the flow calls finish() or opens FDEmergencyContactsActivity, and
     * whether back press does anything at all.
     */
    internal var isFromSettings = false
    lateinit var primaryContactAddressViewModel: PrimaryContactAddressViewModel
    /**
     * Empty until stateLiveData delivers a Success; openStateSelectionDialog indexes into it by
     * the position the user picks.
     */
    private var states: List<State> = java.util.ArrayList()
    /**
     * Read with !! to build the address confirmation text when geocoding reports error code -1.
     */
    private var verifyAddress: AddressDetail? = null
    /**
     * Request code for FDContactVerifyActivity; onActivityResult finishes this screen when that
     * request returns RESULT_OK.
     */
    private var REQUEST_CODE_VERIFY = 200002
    /**
     * Holds the senior contact loaded from the server, or the one just submitted; its id is passed
     * to the verify screen.
     */
    private var contactInfo: FallDetectionContactInfo.ContactInfo? = null
    /**
     * Tells the fdContactUsersResult observer whether an emission is the first load, which fills
     * the form, or the refresh after a save, which navigates or starts verification.
     */
    private var isAddOrUpdate = false




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fd_senior_contact_info)
        // Injection must come first because viewModelFactory, used on the next line, is an
        // injected member.
        AppModuleManager.getAppComponent().injectFDSeniorContactInfo(this)
        primaryContactAddressViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            PrimaryContactAddressViewModel::class.java)
        title = getString(R.string.fd_senior_contact_info_title)
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.title_bar_background))
        isFromSettings = intent.getBooleanExtra("INTENT_FROM_SETTINGS", false)
        if (!isFromSettings) {
            showFullLineTitle()
        }
        // Views are bound before setUpObservers, because the observers write straight into these
        // fields.
        initView()
        setUpObservers()
        // states starts as an empty list, so on a newly created activity the state list is always
        // requested here.
        if (states.isEmpty()) {
            showLoading(LOADER_STATE_LIST)
            primaryContactAddressViewModel.getUSStates()
        }
        // Example: a region with country code "US" turns on the address search, the state picker
        // and numeric zip input; any other country leaves all address fields as free text.
        setViewClickable(phoneRegionInfo?.countryCode == "US")
        pbSave?.isEnabled = nextButtonEnable()
        addTextWatcher()
        isAddOrUpdate = false
        // This unkeyed loading is dismissed by the fdContactUsersResult observer once the contact
        // list arrives.
        showLoading()
        fallViewModel?.getFDContactUsers()
        fallViewModel?.getSupportCountryList()
    }
    private fun initView() {
        tvFullNameNotice = findViewById<TextView?>(R.id.tv_full_name_notice)
        etFullName = findViewById<EditText>(R.id.et_full_name)
        tvPhoneCode = findViewById<TextView?>(R.id.tv_phone_code)
        tvPhoneCode?.setOnClickListener{
            showChooseCountryCodeDialog()
        }
        tvPhoneNumberNotice = findViewById<TextView?>(R.id.tv_phone_number_notice)
        etPhoneNumber = findViewById<EditText>(R.id.et_phone_number)
        edtStreetAdd = findViewById<AppCompatEditText?>(R.id.edt_street_add)
        edtStreetAdd2 = findViewById<AppCompatEditText?>(R.id.edt_street_add2)
        edtCity = findViewById<AppCompatEditText?>(R.id.edt_city)
        edtState = findViewById<AppCompatEditText?>(R.id.edt_state)
        edtState?.setOnClickListener(this)
        edtZipcode = findViewById<AppCompatEditText?>(R.id.edt_zipcode)
        edtCountry = findViewById<AppCompatEditText?>(R.id.edt_country)
        pbSave = findViewById<ProgressButton?>(R.id.pb_save)
        pbSave?.setOnClickListener(this)
        phoneRegionInfo =
            PhoneNumberUtils2.parseRegion(AccountManager.getInstance().user.userMobileRegion)
        // Falls back to the device locale when the account's mobile region is missing either code.
        if (TextUtils.isEmpty(phoneRegionInfo?.countryCode)) {
            phoneRegionInfo?.countryCode= CountryManager.getCurrentLocale().code
        }
        if (TextUtils.isEmpty(phoneRegionInfo?.phoneCode)) {
            phoneRegionInfo?.phoneCode= CountryManager.getCurrentLocale().phoneCode
        }
        tvPhoneCode?.text = phoneRegionInfo?.phoneCode
        fallViewModel.phoneCode = phoneRegionInfo?.phoneCode
        fallViewModel.phoneCountryCode = phoneRegionInfo?.countryCode
        // Built after the view model's codes are set on the previous lines, because it is given
        // the current country and phone code at construction.
        formattingTextWatcher = InternationalPhoneTextWatcher(
            this,
            etPhoneNumber,
            fallViewModel.getCurPhoneCountryCode(),
            fallViewModel.getCurPhoneCode(),
            true
        )
        // Phone edits reach the activity through this listener, which the formatting watcher
        // calls, not through a plain TextWatcher.
        formattingTextWatcher?.listener = phoneTextChangeListener
    }

    /**
     * True only when the name has 1 to 32 characters, the phone is present and valid, and street
     * 1, city, state, zip and country are all non-empty; street 2 is optional. The && chain
     * short-circuits, so checkFullNumberValid, which also updates the phone error UI, runs only
     * when both the name and the phone pass. Example: name "Ann" with an empty phone returns false
     * before validation runs.
     */
    private fun nextButtonEnable(): Boolean {
        return (!TextUtils.isEmpty(etFullName?.text.toString())
                && etFullName?.text.toString().length <= 32
                && !TextUtils.isEmpty(etPhoneNumber?.text.toString())
                && checkFullNumberValid()
                && !TextUtils.isEmpty(edtStreetAdd?.text.toString())
                && !TextUtils.isEmpty(edtCity?.text.toString())
                && !TextUtils.isEmpty(edtState?.text.toString())
                && !TextUtils.isEmpty(edtZipcode?.text.toString())
                && !TextUtils.isEmpty(edtCountry?.text.toString()))
    }


    /**
     * Opened only after removeTextWatcher, so the setText calls in the callback do not fire
     * textWatcher, which would null out the selectedAddress just chosen.
     */
    private fun openSearchAddressDialog() {
        val searchAddressBottomDialogFragment =
            SearchAddressBottomDialogFragment(object : AddressDetailListener {
                override fun onAddressDetail(addressDetail: AddressDetail?) {
                    selectedAddress = addressDetail
                    if (selectedAddress != null && selectedAddress != null) {
                        edtStreetAdd?.setText(selectedAddress?.streetAddr1)
                        edtStreetAdd2?.setText(selectedAddress?.streetAddr2)
                        edtCity?.setText(selectedAddress?.city)
                        edtState?.setText(selectedAddress?.state)
                        edtZipcode?.setText(selectedAddress?.zipCode)
                        // Watchers are detached at this point, so the enabled state has to be
                        // recomputed by hand.
                        pbSave?.isEnabled = nextButtonEnable()
                        setViewClickable(true)
                    } else {
                        edtStreetAdd?.setText(null)
                        edtStreetAdd2?.setText(null)
                        edtCity?.setText(null)
                        edtState?.setText(null)
                        edtZipcode?.setText(null)
                        pbSave?.isEnabled = false
                        setViewClickable(false)
                    }
                    // Reattaches the watchers removed before the dialog opened, which keeps
                    // exactly one of each on every field.
                    addTextWatcher()
                }

            })
        searchAddressBottomDialogFragment.show(
            supportFragmentManager,
            SearchAddressBottomDialogFragment::class.simpleName
        )
    }

    /**
     * Writes the chosen state's abbreviation; the edtState watcher then clears selectedAddress, so
     * the save click rebuilds the address from the fields.
     */
    private fun openStateSelectionDialog() {
        lateinit var bottomFragment: ChooseStateBottomDialogFragment
        bottomFragment = ChooseStateBottomDialogFragment(states) { _, position ->
            edtState?.setText(states[position].abbreviation)
            pbSave?.isEnabled = nextButtonEnable()
        }
        bottomFragment.show(
            supportFragmentManager,
            ChooseStateBottomDialogFragment::class.simpleName
        )
    }

    /**
     * Reads the geocoder key from the manifest meta-data and returns an empty string only when the
     * package lookup fails; a missing entry makes the !! throw, and this catch does not handle
     * that.
     */
    private fun readKeyFromApplication(): String {
        try {
            val appInfo: ApplicationInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            return appInfo.metaData.getString("com.google.android.geo.GEO_CODER_API_KEY")!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Must mirror removeTextWatcher: a field keeps every watcher added to it, so adding without a
     * matching removal would run each callback more than once.
     */
    private fun addTextWatcher() {
        etFullName?.addTextChangedListener(nameWatcher)
        etPhoneNumber?.addTextChangedListener(formattingTextWatcher)
        edtStreetAdd?.addTextChangedListener(textWatcher)
        edtStreetAdd2?.addTextChangedListener(textWatcher)
        edtCity?.addTextChangedListener(textWatcher)
        edtState?.addTextChangedListener(textWatcher)
        edtZipcode?.addTextChangedListener(textWatcher)
        edtCountry?.addTextChangedListener(textWatcher)
    }

    private fun removeTextWatcher() {
        etFullName?.removeTextChangedListener(nameWatcher)
        etPhoneNumber?.removeTextChangedListener(formattingTextWatcher)
        edtStreetAdd?.removeTextChangedListener(textWatcher)
        edtStreetAdd2?.removeTextChangedListener(textWatcher)
        edtCity?.removeTextChangedListener(textWatcher)
        edtState?.removeTextChangedListener(textWatcher)
        edtZipcode?.removeTextChangedListener(textWatcher)
        edtCountry?.removeTextChangedListener(textWatcher)
    }

    private fun setUpObservers() {
        // Keeps the fetched US states, or shows the error code as a snackbar; the state-list
        // loader is dismissed either way.
        primaryContactAddressViewModel.stateLiveData?.observe(this) { stateResult ->

            if (stateResult is Resource2.Success) {
                stateResult.data?.let {
                    states = it
                }
            } else if (stateResult is Resource2.Error) {
                stateResult.errorCode?.let {
                    primaryContactAddressViewModel.showSnackbarMessage(it.toInt())
                }
            }
            dismissLoading(LOADER_STATE_LIST)
        }

        // Loading shows a spinner on the save button. Success takes the returned address as
        // selectedAddress and submits it. Error code -1 opens a confirmation sheet, and any other
        // error code goes to a snackbar.
        primaryContactAddressViewModel.gAddress?.observe(this) { addrListResource ->
            when (addrListResource) {
                is Resource2.Loading -> pbSave?.setLoading(true)

                is Resource2.Success -> {
                    val addressList = addrListResource.data
                    if (addressList != null) {
                        pbSave?.setLoading(false)
                        selectedAddress = addressList
                        submitAddress()
                    }
                }

                is Resource2.Error -> {
                    pbSave?.setLoading(false)
                    addrListResource.errorCode?.let { errorCode ->
                        if(errorCode.toInt() == -1){
                            val title = getString(R.string.address_verify_title)
                            val content = verifyAddress!!.formattedAddress +" \n\n "+ getString(R.string.address_verify_message)
                            val timeOutTime = getString(R.string.address_verify_negative)
                            val fragment = DecisionBottomSheetDialogFragment.buildFragment(
                                title,
                                content,
                                getString(R.string.address_verify_positive),
                                positiveBtnText = timeOutTime,
                                listener = object : DialogListener {
                                    // This callback resubmits the fields exactly as typed through
                                    // the address view model, then dismisses the sheet.
                                    override fun onDialogShow(dialog: DialogFragment?) {
                                        primaryContactAddressViewModel.submitAddress(
                                            AddressDetail(streetAddr1 = edtStreetAdd?.text.toString(), streetAddr2 = edtStreetAdd2?.text.toString(), city = edtCity?.text.toString(), state = edtState?.text.toString(), zipCode = edtZipcode?.text.toString())
                                        )
                                        dialog?.dismiss()
                                    }

                                    override fun onDialogDismiss(dialog: DialogFragment?) {
                                        dialog?.dismiss()
                                    }

                                })
                            fragment.show(supportFragmentManager)

                        }else{
                            primaryContactAddressViewModel.showSnackbarMessage(errorCode.toInt())
                        }
                    }
                }
            }
            // Runs for every emission, including Loading.
            dismissLoading(LOADER_GEOCODING)
        }

        // Only 20000 counts as success, and it triggers a contact refetch that carries the flow on
        // in fdContactUsersResult. Null or any other code dismisses loading and shows a toast,
        // with 50205 picking the rejected message.
        fallViewModel?.addFDContactUserResult?.observe(this) {
            if(it == null || it != 20000){
                dismissLoading()
                getHelper().showShortToastById(if(it == 50205) R.string.fd_contact_save_rejected else R.string.fd_contact_save_failed)
            }else{
                fallViewModel?.getFDContactUsers()
            }
        }
        fallViewModel?.updateFDContactUserResult?.observe(this) {
            if(it == null || it != 20000){
                dismissLoading()
                getHelper().showShortToastById(if(it == 50205) R.string.fd_contact_save_rejected else R.string.fd_contact_save_failed)
            }else{
                fallViewModel?.getFDContactUsers()
            }
        }
        // The same observer serves both the first load and the refresh after a save; isAddOrUpdate
        // chooses which.
        fallViewModel?.fdContactUsersResult?.observe(this) {
            dismissLoading()
            if(it!=null){
                contactInfo = it.seniorInfo
                if(isAddOrUpdate){
                    // A verified senior ends the step, just like the verify dialog's secondary
                    // button. Otherwise the dialog is given the phone digits with formatting
                    // stripped.
                    if(it.isSeniorVerified()){
                        if(isFromSettings){
                            finish()
                        }else{
                            val intent = Intent(this, FDEmergencyContactsActivity::class.java)
                            intent.putExtra("INTENT_FROM_SETTINGS", isFromSettings)
                            startActivity(intent)
                        }
                    }else{
                        showFDVerifyDialog(PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text?.toString()))
                    }
                }else{
                    // The text is set while the watchers are attached, so each address setText
                    // also nulls selectedAddress. The phone code and country are set on the view
                    // model before the number is formatted, but the formatting watcher's own
                    // country is updated only at the end.
                    if (contactInfo != null) {
                        etFullName?.setText(contactInfo!!.fullName)
                        tvPhoneCode?.text = contactInfo?.countryCode
                        phoneRegionInfo?.phoneCode= contactInfo?.countryCode
                        fallViewModel.phoneCode = contactInfo?.countryCode
                        fallViewModel.phoneCountryCode = contactInfo?.phoneCountryCode
                        if (etPhoneNumber != null) {
                            etPhoneNumber!!.setText(formattingTextWatcher?.formatNumber(contactInfo?.mobile))
                        }
                        edtStreetAdd?.setText(contactInfo?.addressLine1)
                        edtStreetAdd2?.setText(contactInfo?.addressLine2)
                        edtCity?.setText(contactInfo?.city)
                        edtState?.setText(contactInfo?.state)
                        edtZipcode?.setText(contactInfo?.zipCode)
                        edtCountry?.setText(contactInfo?.country)
                        pbSave?.isEnabled = nextButtonEnable()
                        formattingTextWatcher?.setCountryFromStrings(
                            fallViewModel.getCurPhoneCountryCode(), fallViewModel.getCurPhoneCode())
                    }
                }
            }
        }
        // On 20000 the verify screen receives the contact id, the caller's verify-from value (-1
        // when absent) and the settings flag. Other codes map to messages through
        // errorCodeToStringRes, and null shows the generic failure.
        fallViewModel?.fdOtpSendResult?.observe(this) { status ->
            dismissLoading()
            if(status == null || status != 20000){
                getHelper().showShortToastById(if(status == null) R.string.fd_contact_save_failed else FallDetectionRepository.errorCodeToStringRes(status))
            }else{
                startActivityForResult(Intent(this,FDContactVerifyActivity::class.java).apply {
                    putExtra(
                        "INTENT_FD_CONTACT_ID",
                        contactInfo?.id
                    )
                    putExtra(
                        "INTENT_KEY_FD_VERIFY_FROM",
                        intent.getIntExtra("INTENT_KEY_FD_VERIFY_FROM",-1)
                    )
                    putExtra("INTENT_FROM_SETTINGS",
                        intent.getBooleanExtra("INTENT_FROM_SETTINGS", false))
                },REQUEST_CODE_VERIFY)
            }
        }


    }

    /**
     * Checks the number with its formatting stripped against the view model's current country and
     * phone code, and updates the notice and background as a side effect. The !! requires initView
     * to have created formattingTextWatcher.
     */
    private fun checkFullNumberValid(): Boolean{
        val b = formattingTextWatcher?.isValidNumber(fallViewModel.getCurPhoneCountryCode(),
            fallViewModel.getCurPhoneCode(),
            PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString()))!!
        if (b) {
            tvPhoneNumberNotice?.visibility = View.INVISIBLE
            etPhoneNumber?.setBackgroundResource(R.drawable.bg_input_normal)
            return true
        }
        tvPhoneNumberNotice?.visibility = View.VISIBLE
        tvPhoneNumberNotice?.text = getString(R.string.phone_number_invalid)
        etPhoneNumber?.setBackgroundResource(R.drawable.bg_input_error)
        return false
    }

    /**
     * Any address edit drops selectedAddress, so a searched or geocoded address is never sent
     * after the user has changed a field.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            selectedAddress = null
            pbSave?.isEnabled = nextButtonEnable()
        }
    }
    /**
     * Empty after trimming shows the required notice. Otherwise a length over 32, counted without
     * trimming, shows the too-long notice; for example, 33 characters shows it, and
     * nextButtonEnable also returns false.
     */
    private val nameWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(etFullName?.text.toString().trim())) {
                tvFullNameNotice?.visibility = View.VISIBLE
                tvFullNameNotice?.text = getString(R.string.required_field_notice)
                etFullName?.setBackgroundResource(R.drawable.bg_input_error)
            } else if (etFullName?.text.toString().length > 32) {
                tvFullNameNotice?.visibility = View.VISIBLE
                tvFullNameNotice?.text = getString(R.string.full_name_too_long)
                etFullName?.setBackgroundResource(R.drawable.bg_input_error)
            } else {
                tvFullNameNotice?.visibility = View.INVISIBLE
                etFullName?.setBackgroundResource(R.drawable.bg_input_normal)
            }
        }
        override fun afterTextChanged(s: Editable?) {
            //after text changed
            pbSave?.isEnabled = nextButtonEnable()
        }
    }

    /**
     * The number with its formatting stripped is checked for emptiness first, so a field holding
     * only formatting characters shows "required" rather than "invalid".
     */
    private val phoneTextChangeListener=object : InternationalPhoneTextWatcher.PhoneTextChangeListener {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            pbSave?.isEnabled = nextButtonEnable()
            if (TextUtils.isEmpty(PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString()))) {
                tvPhoneNumberNotice?.visibility = View.VISIBLE
                tvPhoneNumberNotice?.text = getString(R.string.required_field_notice)
                etPhoneNumber?.setBackgroundResource(R.drawable.bg_input_error)
            } else {
                // validate the phone number
                checkFullNumberValid()
            }
        }

        override fun afterTextChanged(s: Editable?) {
            pbSave?.isEnabled = nextButtonEnable()
        }
    }
    /**
     * true gives search-dialog street entry, the state picker with a dropdown icon and numeric
     * zip. false makes both fields typeable text and removes the icon. Both fields stay clickable
     * either way, and focusability in touch mode is the inverse of the flag.
     */
    private fun setViewClickable(isClickable: Boolean) {
        if (isClickable) {
            edtStreetAdd?.setOnClickListener {
                removeTextWatcher()
                openSearchAddressDialog()
            }
            edtState?.setOnClickListener(this)
            edtZipcode?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            edtStreetAdd?.setOnClickListener(null)
            edtStreetAdd?.requestFocus()
            edtState?.setOnClickListener(null)
            // Called after the street field's request, so the state field ends up holding focus.
            edtState?.requestFocus()
            edtZipcode?.inputType = InputType.TYPE_CLASS_TEXT
        }
        // The focusable property with FOCUSABLE_AUTO exists only from API 26, so older devices
        // rely on the isFocusableInTouchMode lines below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            edtStreetAdd?.focusable = if (!isClickable) View.FOCUSABLE_AUTO else View.NOT_FOCUSABLE
            edtState?.focusable = if (isClickable) View.NOT_FOCUSABLE else View.FOCUSABLE_AUTO
        }
        edtStreetAdd?.isClickable = true
        edtState?.isClickable = true
        edtStreetAdd?.isFocusableInTouchMode =!isClickable
        edtState?.isFocusableInTouchMode =!isClickable
        edtState?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (isClickable) R.drawable.ic_state_dropdown else 0, 0)
    }

    /**
     * An empty code from the dialog keeps the previous value. The phone number is revalidated
     * afterwards, because validity depends on the selected country.
     */
    private fun showChooseCountryCodeDialog() {
        val countryCodeChooseDialog = PhoneCodeChooseDialog(fallViewModel.getCurPhoneCountryCode(), fallViewModel.getSupportCountryList())
        countryCodeChooseDialog.setPhotoCode(fallViewModel.getCurPhoneCode())
        countryCodeChooseDialog.setConfirmListener(object : PhoneCodeChooseDialog.OnCountryCodeSelectedListener{
            override fun onCountryCodeSelected(
                countryCode: String?,
                phoneCode: String?
            ) {
                if (!TextUtils.isEmpty(countryCode)) {
                    phoneRegionInfo?.countryCode = countryCode
                    fallViewModel.phoneCountryCode = phoneRegionInfo?.countryCode
                }
                if (!TextUtils.isEmpty(phoneCode)) {
                    phoneRegionInfo?.phoneCode = phoneCode
                    fallViewModel.phoneCode = phoneCode
                    tvPhoneCode?.text = phoneCode
                }
                pbSave?.isEnabled = nextButtonEnable()
                if (TextUtils.isEmpty(PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString()))) {
                    tvPhoneNumberNotice?.visibility = View.VISIBLE
                    tvPhoneNumberNotice?.text = getString(R.string.required_field_notice)
                    etPhoneNumber?.setBackgroundResource(R.drawable.bg_input_error)
                } else {
                    // validate the phone number
                    checkFullNumberValid()
                }
            }

        })
        countryCodeChooseDialog.show(supportFragmentManager, "ChangePhoneNumberActivity")
    }

    /**
     * s is the number with its formatting stripped. Example: phone code "+1" and s "5551234567"
     * display as "+1 5551234567" and are sent as "+1-5551234567".
     */
    private fun showFDVerifyDialog(s: String){
        val dialog = FDVerifyDialog()
        dialog.setOnClickedListener(object: FDVerifyDialog.VerifyClickListener{
            override fun onViewReady() {
                dialog.setNote1(fallViewModel.getCurPhoneCode()+ " "+s)
            }
            override fun onPrimaryClick() {
                showLoading()
                fallViewModel?.sendFDOtpToUserPhone(fallViewModel.getCurPhoneCode() +"-"+s)
            }

            // Skipping verification continues exactly as the verified path in the contact observer
            // does.
            override fun onSecondaryClick() {
                if(isFromSettings){
                    finish()
                }else{
                    val intent = Intent(this@FDSeniorContactInfoActivity, FDEmergencyContactsActivity::class.java)
                    intent.putExtra("INTENT_FROM_SETTINGS", isFromSettings)
                    startActivity(intent)
                }
            }

            override fun cancel() {

            }

        })
        // Turned off so that a tap outside cannot close the dialog without a choice.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show(supportFragmentManager,"fDVerifyDialog")
    }
    /**
     * The name, phone and country come from the views, while the address lines come from
     * selectedAddress. The repository's cached senior decides between add and update, and an
     * update reuses its id. A new contact has no id until the refetch replaces contactInfo with
     * the server's seniorInfo.
     */
    private fun submitAddress(){
        showLoading()
        // Set before the request, so the refetch that a successful save triggers is handled as
        // post-save navigation, not as a form prefill.
        isAddOrUpdate = true
        val contactInfo= FallDetectionContactInfo.ContactInfo()
        contactInfo.fullName = etFullName?.text?.toString()
        contactInfo.contactType = "1"
        contactInfo.country = edtCountry?.text?.toString()
        contactInfo.countryCode = fallViewModel.getCurPhoneCode()
        contactInfo.phoneCountryCode = fallViewModel.getCurPhoneCountryCode()
        contactInfo.mobile = PhoneNumberUtils2.normalizeNumber(etPhoneNumber?.text.toString())
        contactInfo.addressLine1= selectedAddress?.streetAddr1
        contactInfo.addressLine2= selectedAddress?.streetAddr2
        contactInfo.city=selectedAddress?.city
        contactInfo.state= selectedAddress?.state
        contactInfo.zipCode=selectedAddress?.zipCode
        val instance = FallDetectionRepository.instance
        if(instance.contactInfo?.seniorInfo == null){
            fallViewModel?.addFDContactUser(contactInfo)
        }else{
            contactInfo.id =instance.contactInfo?.seniorInfo?.id
            fallViewModel?.updateFDContactUser(contactInfo)
        }
        this.contactInfo = contactInfo
    }


    /**
     * The base activity is given the address view model, not fallViewModel.
     */
    override fun getViewModel(): BaseViewModel {
        return primaryContactAddressViewModel
    }



    /**
     * super is not called, so back press does nothing unless the screen was opened from settings.
     */
    override fun onBackPressed() {
        if(isFromSettings){
            finish()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            // Reaches here only while setViewClickable(true) has attached the activity as the
            // state field's listener.
            R.id.edt_state    -> openStateSelectionDialog()
            R.id.pb_save ->{
                // gonna manually add the address.
                selectedAddress = AddressDetail(streetAddr1 = edtStreetAdd?.text.toString(), streetAddr2 = edtStreetAdd2?.text.toString(), city = edtCity?.text.toString(), state = edtState?.text.toString(), zipCode = edtZipcode?.text.toString())
                submitAddress()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful verification also closes this screen, because verification is the last step
        // of this flow.
        if(requestCode==REQUEST_CODE_VERIFY && resultCode == Activity.RESULT_OK){
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
