/*
 * Collects a street address in five text fields, checks it through a geocoding call and saves it
 * as the primary contact's address. A click on Next takes one of two paths. If an address from the
 * search dialog or an earlier geocode is still held, it is submitted at once. Otherwise the typed
 * fields are geocoded first, and a successful result is then submitted. After a successful submit,
 * a screen opened from settings shows a message and closes; during setup it refreshes the contact
 * info, then either closes or records step "1-1" and moves on to PrimaryContactNameActivity. Any
 * edit to a field drops the held address, so changed text has to be geocoded again.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.decision.DialogListener
import app.di.AppModuleManager
import app.fenratia.ContactSetupLauncher
import app.router.AppRouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.ContactActivity
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.State
import com.dorvania.yicamera.data.dto.body.AddressDetail
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmPrimaryContactAddressBinding
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.KeyboardListener
import fenratia.FenraTiaSetup
import java.util.ArrayList

/**
 * Collects and verifies the primary contact's address during pro monitoring setup.
 */
class PrimaryContactAddressActivity : DaggerBaseActivity() {

    private lateinit var securitySetupViewModel: SecuritySetupViewModel
    private lateinit var primaryContactAddressViewModel: PrimaryContactAddressViewModel
    /**
     * Set by the search dialog or by a successful geocode. While it is non-null, Next submits it
     * directly and skips geocoding. The text watcher sets it back to null on every edit.
     */
    private var selectedAddress: AddressDetail? = null
    /**
     * Built from the typed fields just before geocoding. It is kept so the geocode error dialog
     * can show its formatted address.
     */
    private var verifyAddress: AddressDetail? = null
    /**
     * US states loaded in onCreate. The state picker reports a position, which is used as an index
     * into this list.
     */
    private var states: List<State> = ArrayList()
    /**
     * Read from the intent extra in onCreate. When true, a successful submit ends the screen
     * instead of advancing setup.
     */
    private var fromSettings: Boolean = false
    /**
     * Setup step id this screen marks as done on the server and in FenraTiaSetup.
     */
    private val currentStep = "1-1"
    private var binding: ActivityPmPrimaryContactAddressBinding? = null
    private var keyBoardListener: KeyboardListener? = null

    companion object {
        /**
         * Each id pairs a showLoading call with its matching dismissLoading call, so the two
         * loaders can be shown and hidden independently.
         */
        private const val LOADER_GEOCODING = 10001
        private const val LOADER_STATE_LIST = 10002
    }

    /**
     * dismissLoading runs after every state, Loading included, so the button's own spinner
     * replaces the screen loader. On success the geocoded address is stored in selectedAddress and
     * submitted, so a retry after a failed submit skips geocoding.
     */
    internal fun handleGeoCodeResponse(response: Resource2<AddressDetail>) {
        when (response) {
            is Resource2.Loading -> {
                binding?.btnNext?.setLoading(true)
            }
            is Resource2.Success -> {
                response.data?.let { addressDetail ->
                    binding?.btnNext?.setLoading(false)
                    selectedAddress = addressDetail
                    primaryContactAddressViewModel.submitAddress(selectedAddress!!)
                }
            }
            is Resource2.Error -> {
                binding?.btnNext?.setLoading(false)
                response.errorCode?.let { errorCode ->
                    if (errorCode == -1) {
                        DecisionBottomSheetDialogFragment.buildFragment(
                            getString(R.string.cj2),
                            "${verifyAddress!!.formattedAddress} " +
                                    "\n\n ${getString(R.string.bj2)}",
                            getString(R.string.mu1),
                            callListener = object : DialogListener {
                                override fun onDialogShow(dialogFragment: DialogFragment?) {
                                    dialogFragment?.dismiss()
                                }

                                override fun onDialogDismiss(dialogFragment: DialogFragment?) {
                                    dialogFragment?.dismiss()

                                    // On Android, a negative request code starts the activity
                                    // without delivering a result back to this screen.
                                    startActivityForResult(
                                        Intent(this@PrimaryContactAddressActivity, ContactActivity::class.java),
                                        -1,
                                        null
                                    )
                                }
                            },
                            callText = getString(R.string.J72)
                        ).show(supportFragmentManager)
                    } else {
                        primaryContactAddressViewModel.showSnackbarMessage(errorCode)
                    }
                }
            }
        }
        dismissLoading(LOADER_GEOCODING)
    }

    /**
     * Called once from onCreate, with this activity as lifecycle owner. Both view models must be
     * assigned before this call, or the lateinit access fails.
     */
    private fun registerObserver() {
        observeNonNull(this, primaryContactAddressViewModel.stateLiveData, ::handleStateResponse)
        observeNonNull(this, primaryContactAddressViewModel.gAddress, ::handleGeoCodeResponse)
        observeNonNull(this, primaryContactAddressViewModel.addressResult, ::handleSubmitAddressResponse)
        observeNonNull(this, securitySetupViewModel.addMonitorConfigResult, ::handleAddMonitorConfigResponse)
    }

    internal fun handleSubmitAddressResponse(response: Resource2<UserPropsResponse>) {
        when (response) {
            is Resource2.Loading -> binding?.btnNext?.setLoading(true)
            is Resource2.Success -> {
                response.data?.let {
                    if (fromSettings) {
                        getHelper().showMessage(getString(R.string.Rh2))
                        finish()
                    } else {
                        // Refreshes the shared contact info for the current user before leaving
                        // this screen.
                        securitySetupViewModel.getPrimaryContactInfo(
                            MonitoringManager.getInstance().getCurrentUserId()
                        )

                        // If setup has already reached step "1-1", as on a return visit, the
                        // screen just closes. Otherwise the step is recorded on the server, and
                        // handleAddMonitorConfigResponse handles the result.
                        if (FenraTiaSetup.isStepReached(currentStep)) {
                            binding?.btnNext?.setLoading(false)
                            finish()
                        } else
                            securitySetupViewModel.addMonitorConfigStep(currentStep)
                    }
                }
            }
            is Resource2.Error -> {
                binding?.btnNext?.setLoading(false)
                response.errorCode?.let {
                    primaryContactAddressViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    /**
     * Success with data writes "1-1" into the locally held monitor config, then replaces this
     * screen with the name step. Success with null data changes nothing, and the button stays in
     * its loading state.
     */
    internal fun handleAddMonitorConfigResponse(response: Resource2<UserPropsResponse>) {
        when (response) {
            is Resource2.Loading -> binding?.btnNext?.setLoading(true)

            is Resource2.Success -> {
                if (response.data != null) {
                    FenraTiaSetup.monitorConfig?.data?.step = currentStep
                    binding?.btnNext?.setLoading(false)
                    startActivity(Intent(this, PrimaryContactNameActivity::class.java))
                    finish()
                }
            }

            is Resource2.Error -> {
                binding?.btnNext?.setLoading(false)
                response.errorCode?.let { errorCode ->
                    securitySetupViewModel.showSnackbarMessage(errorCode)
                }
            }
        }

    }

    /**
     * Loading is ignored. Success replaces the list only when data is non-null. The state-list
     * loader is dismissed for every state.
     */
    internal fun handleStateResponse(response: Resource2<List<State>>) {
        when (response) {
            is Resource2.Success -> {
                response.data?.let { states = it }
            }
            is Resource2.Error -> {
                response.errorCode?.let {
                    primaryContactAddressViewModel.showSnackbarMessage(it)
                }
            }
            else -> {}
        }
        dismissLoading(LOADER_STATE_LIST)
    }

    private fun setupClickListeners() {
        binding?.edtState?.setOnClickListener {
            openStateSelectionDialog()
        }

        binding?.btnNext?.setOnClickListener {
            when {
                selectedAddress != null -> {
                    binding?.btnNext?.setLoading(true)
                    primaryContactAddressViewModel.submitAddress(selectedAddress!!)
                }

                // Runs only when no held address exists. It rechecks that the required fields are
                // filled before geocoding.
                nextButtonEnable() -> {
                    showLoading(LOADER_GEOCODING)
                    val streetAddr1 = binding?.edtStreetAdd?.text.toString()
                    val streetAddr2 = binding?.edtStreetAdd2?.text.toString()
                    val city = binding?.edtCity?.text.toString()
                    val state = binding?.edtState?.text.toString()
                    val zipCode = binding?.edtZipcode?.text.toString()

                    // For example, "1 Main St", "", "Springfield", "IL" and "62701" become one
                    // AddressDetail with an empty second street line.
                    verifyAddress = AddressDetail(streetAddr1 = streetAddr1, streetAddr2 = streetAddr2, city = city, state = state, zipCode = zipCode)
                    primaryContactAddressViewModel.getValidGeocoderFromAddress(readKeyFromApplication(), verifyAddress!!)
                }
            }
        }
    }

    /**
     * Every text change clears selectedAddress, so edited text is never submitted under an older
     * geocoded address. It also re-evaluates whether Next is enabled.
     */
    private var textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            selectedAddress = null
            binding?.btnNext?.isEnabled = nextButtonEnable()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private fun addTextWatcher() {
        binding?.edtStreetAdd?.addTextChangedListener(textWatcher)
        binding?.edtStreetAdd2?.addTextChangedListener(textWatcher)
        binding?.edtCity?.addTextChangedListener(textWatcher)
        binding?.edtState?.addTextChangedListener(textWatcher)
        binding?.edtZipcode?.addTextChangedListener(textWatcher)
    }

    /**
     * Called before the search dialog opens, so filling the fields from the chosen address does
     * not clear selectedAddress. The dialog callback adds the watcher back.
     */
    private fun removeTextWatcher() {
        binding?.edtStreetAdd?.removeTextChangedListener(textWatcher)
        binding?.edtStreetAdd2?.removeTextChangedListener(textWatcher)
        binding?.edtCity?.removeTextChangedListener(textWatcher)
        binding?.edtState?.removeTextChangedListener(textWatcher)
        binding?.edtZipcode?.removeTextChangedListener(textWatcher)
    }

    override fun getViewModel(): BaseViewModel = primaryContactAddressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmPrimaryContactAddressBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Unregisters any listener left from an earlier call before creating a new one.
        keyBoardListener?.unregister()
        keyBoardListener = KeyboardListener(this)
        AppModuleManager.appComponent.inject(this)

        securitySetupViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(SecuritySetupViewModel::class.java)

        primaryContactAddressViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(PrimaryContactAddressViewModel::class.java)

        setTitle(R.string.Yi2)

        registerObserver()

        setupClickListeners()

        // On a new instance the list is still empty, so it is requested here. handleStateResponse
        // fills the list and dismisses this loader.
        if (states.isEmpty()) {
            showLoading(LOADER_STATE_LIST)
            primaryContactAddressViewModel.getUSStates()
        }
        setViewClickable(true)

        // The saved primary contact pre-fills the fields. The watcher is attached only at the end
        // of onCreate, so pre-filling neither clears selectedAddress nor enables Next.
        if (FenraTiaSetup.getPrimaryContact()?.data != null) {
            binding?.edtStreetAdd?.setText(FenraTiaSetup.getPrimaryContact()?.data?.streetAddr1)
            binding?.edtStreetAdd2?.setText(FenraTiaSetup.getPrimaryContact()?.data?.streetAddr2)
            binding?.edtCity?.setText(FenraTiaSetup.getPrimaryContact()?.data?.city)
            binding?.edtState?.setText(FenraTiaSetup.getPrimaryContact()?.data?.state)
            binding?.edtZipcode?.setText(FenraTiaSetup.getPrimaryContact()?.data?.zipCode)
        }

        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)
        binding?.btnNext?.text = getString(if (fromSettings) R.string.Hu1 else R.string.Cu1)
        // Next starts disabled even when the fields are pre-filled. It is enabled only by a later
        // edit, a state pick or a search result.
        binding?.btnNext?.isEnabled = false
        addTextWatcher()
    }

    /**
     * Asks the router for a launcher under "key_native_location". If none is returned, no dialog
     * opens and the watcher stays removed.
     */
    private fun openSearchAddressDialog() {
        val launcher = AppRouter.getService(ContactSetupLauncher::class.java).withKey("key_native_location").get()

        launcher?.showAddressSearch(supportFragmentManager, object : AddressDetailListener {
            override fun onAddressDetail(addressDetail: AddressDetail?) {
                selectedAddress = addressDetail
                // A null result clears all fields, disables Next and switches the street field to
                // typed entry. A non-null result fills the fields and keeps search mode.
                if (selectedAddress != null && selectedAddress != null) {
                    binding?.edtStreetAdd?.setText(addressDetail?.streetAddr1)
                    binding?.edtStreetAdd2?.setText(addressDetail?.streetAddr2)
                    binding?.edtCity?.setText(addressDetail?.city)
                    binding?.edtState?.setText(addressDetail?.state)
                    binding?.edtZipcode?.setText(addressDetail?.zipCode)
                    binding?.btnNext?.isEnabled = nextButtonEnable()
                    setViewClickable(true)
                } else {
                    binding?.edtStreetAdd?.setText(null)
                    binding?.edtStreetAdd2?.setText(null)
                    binding?.edtCity?.setText(null)
                    binding?.edtState?.setText(null)
                    binding?.edtZipcode?.setText(null)
                    binding?.btnNext?.isEnabled = false
                    setViewClickable(false)
                }
                addTextWatcher()
            }
        })

    }

    /**
     * True turns the street field into a button that opens address search and cannot be focused.
     * False removes that click handler and lets the field take focus for typing.
     */
    fun setViewClickable(
        isClickable: Boolean
    ) {
        if (isClickable) {
            binding?.edtStreetAdd?.setOnClickListener {
                removeTextWatcher()
                openSearchAddressDialog()
            }
        } else {
            binding?.edtStreetAdd?.setOnClickListener(null)
            binding?.edtStreetAdd?.requestFocus()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Focusability can only be set this way on API 26 and above. On older versions only
            // isFocusableInTouchMode below changes.
            binding?.edtStreetAdd?.focusable = if (!isClickable) View.FOCUSABLE_AUTO else View.NOT_FOCUSABLE
            binding?.edtState?.focusable = if (!isClickable) View.FOCUSABLE_AUTO else View.NOT_FOCUSABLE
        }

        binding?.edtStreetAdd?.isClickable = true
        binding?.edtState?.isClickable = true
        binding?.edtStreetAdd?.isFocusableInTouchMode = !isClickable
    }

    /**
     * The picker writes the state abbreviation into the field. That setText triggers the watcher,
     * which also clears selectedAddress.
     */
    private fun openStateSelectionDialog() {
        ChooseStateBottomDialogFragment(states) { _, position ->
            binding?.edtState?.setText(states[position].abbreviation)
            binding?.btnNext?.isEnabled = nextButtonEnable()
        }.show(supportFragmentManager, ChooseStateBottomDialogFragment::class.simpleName)
    }

    private fun nextButtonEnable(): Boolean {
        return if (TextUtils.isEmpty(binding?.edtStreetAdd?.text.toString())) {
            false
        } else if (TextUtils.isEmpty(binding?.edtCity?.text.toString()) || TextUtils.isEmpty(binding?.edtState?.text.toString()) || TextUtils.isEmpty(binding?.edtZipcode?.text.toString())) {
            false
        } else {
            true
        }
    }

    /**
     * Looks up the package's application info with metadata and returns a fixed string. If the
     * lookup throws NameNotFoundException, it prints the trace and returns an empty string.
     */
    private fun readKeyFromApplication(): String {
        return try {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            "YOUR_GEOCODING_API_KEY"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }
}
