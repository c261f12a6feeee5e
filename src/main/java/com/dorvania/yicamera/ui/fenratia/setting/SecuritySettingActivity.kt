/*
 * Drives the security monitoring settings screen: it injects a settings ViewModel, builds either
 * the owner or the invitee layout depending on whether the account is shared, and wires the rows
 * to click and switch listeners. onCreate runs setupViews, initListener and registerObserver
 * before any request is sent, because the response handlers write to late-initialized views that
 * initListener assigns. Each switch toggle sends a request through the ViewModel. The Loading,
 * Success and Error results come back through observed LiveData: errors flip the switch back, and
 * successes set a flag that makes the back action return RESULT_OK. The arm state from the shared
 * MonitoringManager decides which sections and the plan status view are visible.
 */
package com.dorvania.yicamera.ui.fenratia.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.decision.DialogListener
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.WebViewActivity
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmSettingBinding
import com.dorvania.yicamera.dialog.BaseStyleDialog
import com.dorvania.yicamera.ui.fenratia.MonitoringInviteUpdateEvent
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraSelectionActivity
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmBackUpQRCode2Activity
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeActivity
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmSafeWord2Activity
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseHoldMemberActivity
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactAddressActivity
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.ViewUtils2
import com.syvolin.base.view.zjSwitch
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import eventbus.RxBus
import app.di.AppModuleManager
import fenratia.FenraTiaSetup

/**
 * Acts as its own click and switch listener, so the wired rows report to onClick and both switches
 * report to onSwitchChanged.
 */
class SecuritySettingActivity : DaggerBaseActivity(), com.syvolin.base.view.zjSwitch.OnSwitchChangeListener {
    /**
     * Assigned in onCreate; getViewModel and every handler assume onCreate has already run.
     */
    private lateinit var securitySettingsViewModel: SecuritySettingsViewModel
    /**
     * Description view of the disarm passcode row. It is assigned in initListener and written by
     * onResume and by the config handler.
     */
    private lateinit var tvDisarmPassCode: TextView
    private lateinit var tvManagePlan: TextView

    /**
     * The binding is nullable, so every view access goes through safe calls; it is set once in
     * onCreate.
     */
    private var binding: ActivityPmSettingBinding? = null
    /**
     * Becomes true after a successful pro security or test mode change, and is read only by
     * onBackPressed.
     */
    private var shouldRefresh = false

    /**
     * Indicator view of the test mode row, cast to zjSwitch in initListener.
     */
    private lateinit var swTestMode: zjSwitch

    override fun getViewModel(): BaseViewModel {
        return securitySettingsViewModel
    }

    /**
     * The caller sees RESULT_OK only when a setting was changed successfully on this screen;
     * otherwise the result stays at Android's default, RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (shouldRefresh) {
            setResult(RESULT_OK)
        }
        finish()
    }

    /**
     * Most branches open a settings subscreen with the same boolean extra, so the target can tell
     * it was opened from these settings. The request code -1 is negative, so Android delivers no
     * onActivityResult for these launches, and they behave like a plain startActivity.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.nP -> {
                val intent = Intent(this, PrimaryContactAddressActivity::class.java).apply {
                    putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", true)
                }
                startActivityForResult(intent, -1, null)
            }

            R.id.pV -> {
                val intent = Intent(this, CameraSelectionActivity::class.java).apply {
                    putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", true)
                }
                startActivityForResult(intent, -1, null)
            }

            R.id.GP -> {
                val intent = Intent(this, AlarmPermitActivity::class.java).apply {
                    putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", true)
                }
                startActivityForResult(intent, -1, null)
            }

            R.id.ZS -> {
                val intent = Intent(this, DisarmPassCodeActivity::class.java).apply {
                    putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", true)
                }
                startActivityForResult(intent, -1, null)
            }

            R.id.kY -> {
                val intent = Intent(this, DisarmSafeWord2Activity::class.java).apply {
                    putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", true)
                }
                startActivityForResult(intent, -1, null)
            }

            // Reports a click event before handing control to CloudManager's cloud plan flow.
            R.id.rV -> {
                StatisticHelper.reportEvent(
                    applicationContext,
                    "promonitor_setting_manage_plan_click",
                    hashMapOf()
                )
                CloudManager.getInstance().goToCloudOpenCloud("a147")
            }

            R.id.qV -> {
                val intent = Intent(this, InviteHouseHoldMemberActivity::class.java).apply {
                    putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", true)
                }
                startActivityForResult(intent, -1, null)
            }

            R.id.vQ -> {
                val intent = Intent(this, DisarmBackUpQRCode2Activity::class.java).apply {
                    putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", true)
                }
                startActivityForResult(intent, -1, null)
            }

            // Opens the help page in the in-app web view with an empty title.
            R.id.JT -> {
                WebViewActivity.launch(
                    this,
                    "",
                    "https://help.vendor.example/hc/en-us/categories/pro-security"
                )
            }

            // The only subscreen here that is launched without the settings extra.
            R.id.BU -> {
                val intent = Intent(this, InsuranceCertificateActivity::class.java)
                startActivityForResult(intent, -1, null)
            }
        }
    }

    /**
     * Order matters here. Injection comes before the ViewModel lookup that reads viewModelFactory,
     * and views and observers are set up before the fetches, so the replies have initialized views
     * to write into.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmSettingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AppModuleManager.yiAppComponent.injectSecuritySetting(this)
        securitySettingsViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SecuritySettingsViewModel::class.java)
        title = getString(R.string.Ni2)
        setupViews()
        initListener()
        registerObserver()
        // Config, purchase history and arm state are requested one after another without waiting.
        // Each reply is handled by an observer registered above, not by this method.
        securitySettingsViewModel.getMonitorConfig()
        securitySettingsViewModel.fetchPurchaseHistory()
        MonitoringManager.getInstance().fetchMonitorArmState()
    }

    /**
     * Toolbar navigation shares the back logic, so it also returns RESULT_OK after a change.
     */
    override fun onNavigationIconClick(v: View?) {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The refresh is asynchronous, so the disarm text below is first drawn from the cached
        // FenraTiaSetup.monitorConfig and then overwritten when the new config arrives.
        securitySettingsViewModel.getMonitorConfig()
        // Same rule as the config handler: the first text is chosen when either the pin code or
        // biometrics flag is true, and a null cached config gives the second text.
        val disarmText =
            if (FenraTiaSetup.monitorConfig?.data?.disarmPincodeEnable == true ||
                FenraTiaSetup.monitorConfig?.data?.disarmBiometricsEnable == true
            ) {
                getString(R.string.xi2)
            } else {
                getString(R.string.wi2)
            }
        tvDisarmPassCode.text = disarmText
    }

    /**
     * Tells the two switches apart by reference and reads isChecked rather than status. Enabling
     * test mode asks for confirmation first, and only the dialog's confirm sends the request.
     * Disabling test mode, or toggling pro security in either direction, goes to the ViewModel at
     * once.
     */
    override fun onSwitchChanged(switchView: zjSwitch?, status: Boolean) {
        if (switchView == binding?.swEnableProSecurity) {
            val enable = binding?.swEnableProSecurity?.isChecked ?: false
            securitySettingsViewModel.setUpProSecurity(enable)
        } else if (switchView == swTestMode) {
            if (swTestMode.isChecked) {
                showTestModeDialog()
            } else {
                securitySettingsViewModel.setUpTestMode(false)
            }
        }
    }

    /**
     * Besides registering listeners, this pulls the description or indicator view out of three
     * custom rows and casts it. A null result makes the cast to a non-null type throw, so these
     * rows must exist in the layout.
     */
    private fun initListener() {
        binding?.swEnableProSecurity?.setOnSwitchChangedListener(this)
        binding?.llManageCameras?.setOnClickListener(this)
        binding?.llAddressLocation?.setOnClickListener(this)
        binding?.llAlarmPermitNumber?.setOnClickListener(this)
        binding?.llDisarmPassCode?.setOnClickListener(this)
        tvDisarmPassCode = binding?.llDisarmPassCode?.getDescriptionView() as TextView
        binding?.llBackUpDisarm?.setOnClickListener(this)
        binding?.llSafeWord?.setOnClickListener(this)
        swTestMode = binding?.llTestMode?.getIndicatorView() as zjSwitch
        swTestMode.setOnSwitchChangedListener(this)

        binding?.llManagePlan?.setOnClickListener(this)
        tvManagePlan = binding?.llManagePlan?.getDescriptionView() as TextView

        binding?.llManageHouseHoldMember?.setOnClickListener(this)
        binding?.llFAQProSecurity?.setOnClickListener(this)
        binding?.llInsuranceCertificate?.setOnClickListener(this)
    }

    /**
     * Each ViewModel stream is routed to one handler below. The arm state observer treats a null
     * state the same as a plan not in service. Both visibility methods run in a fixed order, so
     * changeStateOfOwnerOptions has the last word on vPlanStatus.
     */
    private fun registerObserver() {
        observeNonNull(this, securitySettingsViewModel.monitorConfigResult, this::handleMonitorConfigResponse)
        observeNonNull(this, securitySettingsViewModel.setUpProSecurityResult, this::handleSetUpProSecurityResult)
        observeNonNull(this, securitySettingsViewModel.setUpTestModeResult, this::handleSetUpTestModeResponse)
        observeNonNull(this, securitySettingsViewModel.accessUpdateResult, this::handleRevokeAccessResponse)
        observeNonNull(this, securitySettingsViewModel.planInService, this::handleCurrentPlanResponse)
        MonitoringManager.getInstance().armStateLiveData.observe(this) {
            if (it != null && it.isPlanInService()) {
                changeStateOfHouseHoldOptions(true)
                changeStateOfOwnerOptions(true)
            } else {
                changeStateOfHouseHoldOptions(false)
                changeStateOfOwnerOptions(false)
            }
        }
    }

    private fun setupViews() {
        // A shared account only gets the invitee settings, with the option to remove its own access.
        val monitoringManager = MonitoringManager.getInstance()
        // Shared accounts lose the pro security switch and both owner blocks. The banner names
        // whoever shared the account, and falls back to their email when the name is null.
        if (monitoringManager.isSharedAccount()) {
            binding?.swEnableProSecurity?.isEnabled = false
            binding?.llOwnerSettings1?.let { ViewUtils2.hide(it) }
            binding?.llOwnerSettings2?.let { ViewUtils2.hide(it) }
            binding?.llInviteeSettings?.let { ViewUtils2.show(it) }
            binding?.llShareInfo?.let {
                it.text = StringFormatUtils.format3(
                    getString(R.string.ti2),
                    monitoringManager.inviteeList.value?.sharedByName
                        ?: monitoringManager.inviteeList.value?.sharedByEmail
                )
            }
            // Confirming in the bottom sheet revokes this account's share; cancelling only
            // dismisses the sheet.
            binding?.llRemoveAccess?.setOnClickListener {
                DecisionBottomSheetDialogFragment.buildFragment(title = getString(R.string.si2),
                    mainText = getString(R.string.qi2),
                    confirm = getString(R.string.ri2),
                    cancel = getString(R.string.mu1),
                    resId = R.drawable.Yf,
                    callback = object : DialogListener {
                        override fun onDialogDismiss(dialog: DialogFragment?) {
                            // cancel click
                            dialog?.dismiss()
                        }

                        override fun onDialogShow(dialog: DialogFragment?) {
                            // confirm click
                            dialog?.dismiss()
                            // shareId and shareBy are converted with toString, so a missing
                            // invitee list sends the text "null" for both.
                            securitySettingsViewModel.revokeAccess(
                                MonitoringManager.getInstance().inviteeList.value?.shareId.toString(),
                                MonitoringManager.getInstance().inviteeList.value?.shareBy.toString()
                            )
                        }
                    }).show(supportFragmentManager)
            }
        } else {
            // Owners see both owner blocks and not the invitee block, and the pro security switch
            // stays enabled.
            binding?.llInviteeSettings?.let { ViewUtils2.hide(it) }
            binding?.llOwnerSettings1?.let { ViewUtils2.show(it) }
            binding?.llOwnerSettings2?.let { ViewUtils2.show(it) }
        }
    }

    /**
     * Loading shows the spinner. Success syncs both switches and the disarm text with the server
     * config, reading the response directly rather than the cached FenraTiaSetup copy used in
     * onResume. Error hides the spinner and shows a snackbar.
     */
    private fun handleMonitorConfigResponse(response: Resource2<MonitorConfigResponse>) {
        when (response) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                response.data?.let {
                    dismissLoading()
                    // A null enable or mode value counts as off because of the == true comparison.
                    binding?.swEnableProSecurity?.isChecked = it.data?.enable == true
                    swTestMode.isChecked = it.data?.mode == true
                    val disarmText =
                        if (response.data?.data?.disarmPincodeEnable == true ||
                            response.data?.data?.disarmBiometricsEnable == true
                        ) {
                            getString(R.string.xi2)
                        } else {
                            getString(R.string.wi2)
                        }
                    tvDisarmPassCode.text = disarmText
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                // Every error code except 50054 is shown as a snackbar; 50054 is dropped without
                // any message.
                response.errorCode?.toInt()?.let {
                    if (it != 50054) {
                        securitySettingsViewModel.showSnackbarMessage(it)
                    }
                }
            }
        }
    }

    /**
     * Success only marks the screen as changed for onBackPressed. Error flips the switch back,
     * because the toggle that started the request did not take effect on the server.
     */
    private fun handleSetUpProSecurityResult(response: Resource2<UserPropsResponse>) {
        when (response) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                response.data?.let {
                    dismissLoading()
                    shouldRefresh = true
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                binding?.swEnableProSecurity?.let { it.isChecked = !it.isChecked }
                response.errorCode?.toInt()?.let { securitySettingsViewModel.showSnackbarMessage(it) }
            }
        }
    }

    /**
     * Mirrors the pro security handler. On Error the switch is inverted whatever its direction, so
     * a failed enable returns it to off and a failed disable returns it to on.
     */
    private fun handleSetUpTestModeResponse(response: Resource2<UserPropsResponse>) {
        when (response) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                response.data?.let {
                    dismissLoading()
                    shouldRefresh = true
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                swTestMode.isChecked = !swTestMode.isChecked
                response.errorCode?.toInt()?.let { securitySettingsViewModel.showSnackbarMessage(it) }
            }
        }
    }

    /**
     * Shown only when test mode is switched on. Cancel flips the switch back off, and confirm
     * sends the request, whose handler flips the switch back if it fails. The texts are applied in
     * onViewReady, once the dialog view exists.
     */
    private fun showTestModeDialog() {
        val dialog = BaseStyleDialog()
        dialog.setConfirmListener(object : BaseStyleDialog.StyleDialogListener {
            override fun cancel() {
                swTestMode.isChecked = !swTestMode.isChecked
            }

            override fun confirm() {
                securitySettingsViewModel.setUpTestMode(true)
            }

            override fun onViewReady() {
                dialog.setTitle(getString(R.string.gi2))
                dialog.setText(getString(R.string.rh0))
                dialog.setConfirmText(getString(R.string.Pi2))
                dialog.setCancelText(getString(R.string.mu1))
            }
        })
        dialog.show(supportFragmentManager, "showTestModeDialog")
    }

    /**
     * Shows vCommonSetting while the plan is inactive and hides it while the plan is active.
     * vPlanStatus is shown for shared accounts only, but changeStateOfOwnerOptions runs right
     * after and can override that choice.
     */
    fun changeStateOfHouseHoldOptions(isPlanActive: Boolean) {
        if (!isPlanActive) {
            binding?.vCommonSetting?.let { ViewUtils2.show(it) }
        } else {
            binding?.vCommonSetting?.let { ViewUtils2.hide(it) }
        }
        if (MonitoringManager.getInstance().isSharedAccount()) {
            binding?.vPlanStatus?.let { ViewUtils2.show(it) }
        } else {
            binding?.vPlanStatus?.let { ViewUtils2.hide(it) }
        }
    }

    /**
     * A successful revoke clears the shared MonitoringManager state, posts an update event for
     * other screens, and returns to MainActivity. CLEAR_TOP removes the activities above an
     * existing MainActivity in the task, and the extra picks the fragment to show.
     */
    private fun handleRevokeAccessResponse(response: Resource2<BaseResponse>) {
        when (response) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                response.data?.let {
                    dismissLoading()
                    // Reset Monitor Manager state
                    MonitoringManager.getInstance().resetState()
                    // Notify other screens
                    RxBus.getInstance().post(MonitoringInviteUpdateEvent(3))
                    // Finish current activity and navigate back to main screen.
                    finish()
                    // finish() only schedules this activity to close, so the following start still
                    // runs from this activity.
                    val intent = Intent(this, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("main_fragment", R.id.mg0)
                    }
                    startActivityForResult(intent, -1, null)
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                response.errorCode?.toInt()
                    ?.let { securitySettingsViewModel.showSnackbarMessage(it) }
            }
        }
    }

    /**
     * Only Success and Error are handled; Loading falls through to the empty else.
     */
    private fun handleCurrentPlanResponse(response: Resource2<ServiceInfo>) {
        when (response) {
            is Resource2.Success -> {
                response.data?.let {
                    // Both conditions are required: an auto-renewing plan with subscribeStatus 20
                    // gets the first text and color. Every other case, including a non-renewing
                    // plan with status 20, gets the second.
                    if (it.isAutoRenew() && it.subscribeStatus == 20) {
                        tvManagePlan.text = getString(R.string.Xh2)
                        tvManagePlan.setTextColor(
                            ContextCompat.getColor(
                                this,
                                com.syvolin.base.R.color.f4
                            )
                        )
                    } else {
                        tvManagePlan.text = getString(R.string.Wh2)
                        tvManagePlan.setTextColor(
                            ContextCompat.getColor(
                                this,
                                com.syvolin.base.R.color.d2
                            )
                        )
                    }
                }
            }

            is Resource2.Error -> {
                response.errorCode?.toInt()
                    ?.let { securitySettingsViewModel.showSnackbarMessage(it) }
            }

            else -> {}
        }
    }

    /**
     * Traced together with the household call that precedes it, an owner with an active plan ends
     * with vPlanStatus hidden. An owner without a plan ends with it shown, and a shared account
     * shows it either way.
     */
    fun changeStateOfOwnerOptions(isPlanActive: Boolean) {
        if (!MonitoringManager.getInstance()
                .isSharedAccount() && isPlanActive
        ) {
            binding?.vPlanStatus?.let { ViewUtils2.hide(it) }
        } else {
            binding?.vPlanStatus?.let { ViewUtils2.show(it) }
        }

        // The owner blocks and vCommonSetting follow the plan state, and are visible only while it
        // is inactive.
        if (!isPlanActive) {
            binding?.vOwnerSettings1?.let { ViewUtils2.show(it) }
            binding?.vOwnerSettings2?.let { ViewUtils2.show(it) }
            binding?.vCommonSetting?.let { ViewUtils2.show(it) }
        } else {
            binding?.vOwnerSettings1?.let { ViewUtils2.hide(it) }
            binding?.vOwnerSettings2?.let { ViewUtils2.hide(it) }
            binding?.vCommonSetting?.let { ViewUtils2.hide(it) }
        }
    }
}
