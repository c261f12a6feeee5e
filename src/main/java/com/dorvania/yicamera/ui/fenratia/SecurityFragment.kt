/*
 * Drives the monitoring-service screen. It decides which cards to show (the no-subscription
 * up-sell, setup prompts, the arm/disarm slider, the alarm-triggered card, the disabled and
 * expired notices, the offline-camera list and the activity history) and routes their clicks to
 * other screens or dialogs. A refresh runs as a chain of view-model requests: arm state, then user
 * property, then monitor config. Each response picks a UserState, initUIWithUserType applies that
 * state's visibility preset, and setupViews then picks the alarm or arm card from
 * MonitoringManager's live state. The fields currentUserState, monitorState, activityList,
 * offlineDeviceList and setupDevices are shared by these handlers, so each handler sees what
 * earlier ones left. Observers must be registered in onViewCreated before any refresh, and the two
 * bus subscriptions are disposed in onDestroyView.
 */
package com.dorvania.yicamera.ui.fenratia

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.base.DaggerBaseFragment
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.data.dto.ProDeviceModel
import com.dorvania.yicamera.data.dto.body.InviterUserCommonRequest
import com.dorvania.yicamera.data.dto.body.MonitorOptHistoryRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.MonitorArmState
import com.dorvania.yicamera.data.dto.response.MonitorArmStateResponse
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfo
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.data.dto.response.MonitorOptHistoryResponse
import com.dorvania.yicamera.data.dto.response.PrimaryContactResponse
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.databinding.FragmentPmSecurityBinding
import com.dorvania.yicamera.databinding.LayoutSecurityLearnMoreCdBinding
import com.dorvania.yicamera.databinding.LayoutSecurityLearnMoreNewBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.dialog.BaseStyleDialog
import com.dorvania.yicamera.manager.UnderViewManager
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmTriggeredActivity
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmHelper
import com.dorvania.yicamera.ui.fenratia.purchase.PurchaseNotAvailableActivity
import com.dorvania.yicamera.ui.fenratia.purchase.SecurityPurchaseFragment
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingActivity
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.IntroductionActivity
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactNameActivity
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper
import com.dorvania.yicamera.util.PhoneDialUtil
import com.dorvania.yicamera.util.AmazonAppUtil
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.SecurityHistoryUtil
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.AlarmSliderView
import com.dorvania.yicamera.view.CameraListDivider
import com.dorvania.yicamera.view.IntroView
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.hide
import com.syvolin.base.util.show
import com.syvolin.yiplayer.ui.PlayerActivity
import app.config.AppConfig2
import app.decision.DialogListener
import app.billing.BillingManager
import eventbus.RxBus
import app.messages.CloudRefreshInfo
import app.di.AppModuleManager
import fenratia.FenraTiaSetup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The fragment is its own click, item-click, slider-switch and swipe-refresh listener. So one
 * onClick dispatches on view id for every clickable card, and one onItemClick serves both recycler
 * adapters.
 */
class SecurityFragment :
    DaggerBaseFragment(),
    View.OnClickListener,
    OnItemClickListener,
    AlarmSliderView.SwitchStateListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView. Because the getter below is nullable, every view access goes through ?.
     * and does nothing when no view is attached.
     */
    private var _binding: FragmentPmSecurityBinding? = null
    private val binding get() = _binding

    /**
     * Only one of these two is inflated in onViewCreated, chosen by
     * securityUpSellConfig.showDesign. The other stays null, so accesses to it such as the
     * discount label in onResume do nothing.
     */
    private var bindingSecurityLearnMoreCD: LayoutSecurityLearnMoreCdBinding? = null
    private var bindingSecurityLearnMoreNew: LayoutSecurityLearnMoreNewBinding? = null

    private lateinit var securityViewModel: SecurityViewModel
    /**
     * Lists offlineDeviceList. Both adapters read their backing field lists directly, so a list
     * must be changed before notifyDataSetChanged is called.
     */
    private var adapter: BaseRecyclerAdapter? = null
    /**
     * Lists activityList, which is filled by handleAddMonitorOptHistoryResponse.
     */
    private var activityAdapter: BaseRecyclerAdapter? = null
    /**
     * Holds the MonitoringEvent bus subscription from registerObserver; disposed in onDestroyView.
     */
    private var subscribe: Disposable? = null
    /**
     * Holds the RefreshMonitoringDeviceEvent subscription; disposed with the other one in
     * onDestroyView.
     */
    private var refreshSubscribe: Disposable? = null
    /**
     * These views are found by id in onViewCreated after the up-sell layout is added. Each stays
     * null when its id is not in the view tree, and every use goes through ?.
     */
    private var tvProSecurityTry: TextView? = null
    private var tvProSecurityLearnMore: TextView? = null
    private var svProSecurityNoSubs: ScrollView? = null
    private var cvProSecurityCameras: CardView? = null
    private var tvBuyAmazonCamera: CardView? = null
    private var cvProSecurityCamerasText: TextView? = null

    /**
     * Player state is only paused, released and reset here, on hide, pause and view teardown.
     */
    private var playerEventListener: Player.Listener? = null
    private var playerInitialized = false
    private var player: SimpleExoPlayer? = null

    /**
     * Local copy of MonitoringManager's arm state. The arm-state observer compares serviceStatus
     * against it to choose between a full re-evaluation and a plain slider update, and the arm
     * card is shown only while it reports the plan in service.
     */
    private var monitorState: MonitorArmState? = null
    /**
     * lateinit: reading any of these before assignment throws. setAudioListeners reads muteButton.
     */
    lateinit var playButton: ImageButton
    lateinit var muteButton: ImageButton
    lateinit var replayButton: ImageButton

    /**
     * Replaced in onViewCreated by the remotely configured value. Only showDesign is read from it.
     */
    private var securityUpSellConfig =
        FirebaseRemoteConfigHelper.SecurityUpsellConfigV2()

    /**
     * Filled by updateOfflineDevices with set-up devices that are not online; indexed by position
     * in the offline adapter and in onItemClick.
     */
    private val offlineDeviceList: MutableList<DeviceInfo> = mutableListOf()
    /**
     * Replaced as a whole on each successful history response and cleared when the view is
     * created.
     */
    private val activityList: MutableList<MonitorOptHistoryResponse.MonitorOptHistoryInfo> = mutableListOf()
    var isMute: Boolean = false
    /**
     * Rebuilt by updateOfflineDevices with every device whose setupFenraTiaCamera() is true,
     * online or not. It is passed to ArmDisarmHelper.toggleFragmentSwitch when the slider is
     * toggled.
     */
    private var setupDevices = arrayListOf<DeviceInfo>()

    /**
     * Each value selects one visibility preset in initUIWithUserType. The HouseHoldMember values
     * are assigned only on shared-account paths: checkForHouseHoldMember and the 50054 error
     * branch of handleUserPropertyResponse.
     */
    enum class UserState {
        NoSubscriber,
        NeedSetup,
        SetupCompleted,
        UserInvited,
        HouseHoldMemberNeedSetup,
        HouseHoldMemberSetupCompleted,
    }

    /**
     * Stays NoSubscriber until a response handler assigns a state. isSetUpCompleted reads it, so
     * the arm card cannot appear before a setup-completed state has been set.
     */
    private var currentUserState : UserState = UserState.NoSubscriber

    /**
     * Injects the fragment through the app component first, then gets a SecurityViewModel scoped
     * to this fragment from viewModelFactory. The provider returns the same model instance for as
     * long as the fragment's view-model store lives.
     */
    override fun initViewModel() {
        AppModuleManager.yiAppComponent.injectSecurityFragment(this)
        securityViewModel = ViewModelProviders.of(this, viewModelFactory).get(SecurityViewModel::class.java)
    }

    /**
     * Hands the same model to the base class, which can call showLoading and dismissLoading
     * against it.
     */
    override fun getViewModel(): BaseViewModel {
        return securityViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; the fragment framework attaches the
        // returned root itself.
        _binding = FragmentPmSecurityBinding.inflate(inflater, container, false)
        return binding?.root
    }

    // this method will help to show or hide UI block depend on user type
    private fun initUIWithUserType(type: UserState) {
        Log.e("initUIWithUserType", "PROMO---initUIWithUserType $type")
        // Branches differ in which views they touch. SetupCompleted and UserInvited leave
        // rlActivity as it was, and UserInvited also leaves cvSendHelp alone, so those views keep
        // their earlier visibility. Both completed states call onFenraTiaEnabled, which also runs
        // setupViews, so setupViews runs twice for those states.
        when(type){
            UserState.NoSubscriber -> {
                svProSecurityNoSubs?.show()
                binding?.cvProSecuritySubs?.hide()
                binding?.layoutSecuritySetup?.llProSecuritySetup?.hide()
                binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
                cvProSecurityCameras?.show()
                binding?.cvProSecurityCamerasSetup?.hide()
                binding?.tvBuyAmazonCameraSetup?.hide()
                binding?.layoutSecuritySetup?.rlActivity?.hide()
                binding?.ivSetting?.hide()
            }

            UserState.NeedSetup -> {
                svProSecurityNoSubs?.hide()
                binding?.cvProSecuritySubs?.show()
                binding?.layoutSecuritySetup?.llProSecuritySetup?.hide()
                binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
                cvProSecurityCameras?.show()
                binding?.cvProSecurityCamerasSetup?.show()
                binding?.tvBuyAmazonCameraSetup?.show()
                binding?.layoutSecuritySetup?.rlActivity?.hide()
                binding?.ivSetting?.hide()
            }

            UserState.SetupCompleted -> {
                svProSecurityNoSubs?.hide()
                binding?.cvProSecuritySubs?.hide()
                binding?.layoutSecuritySetup?.llProSecuritySetup?.show()
                // When the cached arm state is not in service, the arm card is left at its earlier
                // visibility rather than hidden. The setupViews call at the end then hides it.
                if (monitorState?.isPlanInService() == true)
                    binding?.layoutPmArmDisarm?.layoutArmDisarm?.show()
                binding?.ivSetting?.show()
                cvProSecurityCameras?.hide()
                binding?.cvProSecurityCamerasSetup?.hide()
                binding?.tvBuyAmazonCameraSetup?.hide()
                binding?.layoutSecuritySetup?.cvSendHelp?.show()
                // Clears the disabled and expired notices that an earlier disabled or expired pass
                // may have left showing.
                onFenraTiaEnabled()
            }

            UserState.UserInvited -> {
                svProSecurityNoSubs?.hide()
                binding?.cvProSecuritySubs?.hide()
                binding?.layoutSecuritySetup?.llProSecuritySetup?.show()
                binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
                cvProSecurityCameras?.hide()
                binding?.cvProSecurityCamerasSetup?.hide()
                binding?.tvBuyAmazonCameraSetup?.hide()
                binding?.ivSetting?.show()
            }

            UserState.HouseHoldMemberNeedSetup -> {
                svProSecurityNoSubs?.hide()
                binding?.cvProSecuritySubs?.show()
                binding?.layoutSecuritySetup?.llProSecuritySetup?.hide()
                binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
                cvProSecurityCameras?.hide()
                binding?.cvProSecurityCamerasSetup?.hide()
                binding?.tvBuyAmazonCameraSetup?.hide()
                binding?.layoutSecuritySetup?.rlActivity?.hide()
                binding?.ivSetting?.hide()
            }

            UserState.HouseHoldMemberSetupCompleted -> {
                svProSecurityNoSubs?.hide()
                binding?.cvProSecuritySubs?.hide()
                binding?.layoutSecuritySetup?.llProSecuritySetup?.show()
                if (monitorState?.isPlanInService() == true)
                    binding?.layoutPmArmDisarm?.layoutArmDisarm?.show()
                binding?.ivSetting?.show()
                cvProSecurityCameras?.hide()
                binding?.cvProSecurityCamerasSetup?.hide()
                binding?.tvBuyAmazonCameraSetup?.hide()
                binding?.layoutSecuritySetup?.cvSendHelp?.show()

                onFenraTiaEnabled()
            }
        }
        // Runs last, so the choice between the alarm card and the arm card made from
        // MonitoringManager's live state overrides the preset above.
        setupViews()
    }

    /**
     * Builds the four intro pages that the owner and shared setup flows in onClick pass to
     * IntroductionActivity. The list is built on each call because getString needs the fragment
     * attached.
     */
    private fun introDetails() = arrayListOf<IntroView.IntroDetail>(
        IntroView.IntroDetail(
            title = getString(R.string.rl2),
            icon = R.drawable.V70,
        ),
        IntroView.IntroDetail(
            title = getString(R.string.sl2),
            icon = R.drawable.W70,
        ),
        IntroView.IntroDetail(
            title = getString(R.string.tl2),
            icon = R.drawable.X70,
        ),
        IntroView.IntroDetail(
            title = getString(R.string.eh0),
            icon = R.drawable.Y70,
        ),
    )

    // check setup completed or not
    private fun isSetUpCompleted() = currentUserState == UserState.SetupCompleted
            || currentUserState == UserState.HouseHoldMemberSetupCompleted

    /**
     * Entry point of the refresh chain. getMonitorArmState leads to handleMonitorStateResponse,
     * which requests the user property; handleUserPropertyResponse requests the monitor config,
     * and handleMonitorConfigResponse chooses the final state. With showLoader false (swipe
     * refresh, unhide, activity results) no loader is started here, and the handlers later stop
     * the refresh spinner.
     */
    fun checkActivePlan(showLoader: Boolean = true) {
        if (showLoader) {
            showLoading()
            binding?.proSecurityRefresh?.isRefreshing = true
        }
        // Asks the host to reload its device list, only when the host is MainActivity; other hosts
        // skip the reload.
        if (activity is MainActivity) {
            (activity as MainActivity).getDeviceList()
        }

        // Rebuilds the offline list from DevicesManager's current contents, which may not yet
        // include a reload started on the line above.
        updateOfflineDevices()

        // Supported models are requested only while none are cached; for example, a null or empty
        // list triggers a fetch. Otherwise the cached list goes straight to the handler so the
        // supported-camera counts are recomputed against the current devices.
        if (securityViewModel.supportedModels.value?.data.isNullOrEmpty()) {
            securityViewModel.getFenraTiaDeviceModels()
        } else {
            handleSupportedDeviceModelResponse(securityViewModel.supportedModels.value)
        }

        // Starts the chain; its result arrives through the monitorState observer.
        securityViewModel.getMonitorArmState()
    }

    /**
     * Shared-account branch of the state decision. With the plan in service, a primary contact
     * whose status equals "9" (case ignored) gives HouseHoldMemberSetupCompleted, and anything
     * else gives HouseHoldMemberNeedSetup. With no plan in service, an expired plan shows the
     * expired card without changing currentUserState; otherwise the state becomes
     * HouseHoldMemberNeedSetup, not NoSubscriber as on the owner path.
     */
    private fun checkForHouseHoldMember(manager: MonitoringManager) {
        if (manager.armStateLiveData.value?.isPlanInService() == true) {
            val primaryContactResponse = FenraTiaSetup.getPrimaryContact()
            // A null status never equals "9", so a contact without a status falls to the
            // need-setup branch.
            if (primaryContactResponse?.data != null && primaryContactResponse.data?.status.equals("9", true)) {
                currentUserState = UserState.HouseHoldMemberSetupCompleted
                initUIWithUserType(currentUserState)
                getMonitorOptHistory()
                // Only an explicit false disables. A missing config, missing data or null enable
                // all count as enabled: for example, monitorConfig null gives isDisabled false.
                val isDisabled = FenraTiaSetup.monitorConfig?.data?.enable == false
                if (isDisabled) {
                    onFenraTiaDisabled()
                } else {
                    // No explicit enabled call is needed here, because initUIWithUserType already
                    // ran onFenraTiaEnabled for this state. An alarm video then replaces the
                    // arm card with the triggered card.
                    if (manager.isAlarmVideoAvailable()) {
                        onAlarmTriggered()
                    }
                }
            } else {
                currentUserState = UserState.HouseHoldMemberNeedSetup
                initUIWithUserType(currentUserState)
            }
        } else {
            // The expired branch does not assign currentUserState, so the state from the previous
            // refresh stays in effect for isSetUpCompleted.
            if (manager.armStateLiveData.value?.isPlanExpired() == true) {
                onFenraTiaExpired()
            } else {
                currentUserState = UserState.HouseHoldMemberNeedSetup
                initUIWithUserType(currentUserState)
            }
        }
    }

    /**
     * Requests the property for the current user; the result returns through the userProp observer
     * to handleUserPropertyResponse.
     */
    private fun getUserProperty() {
        securityViewModel.getUserProperty(MonitoringManager.getInstance().getCurrentUserId())
    }

    /**
     * Asks for at most ten history entries from a fixed start time up to now, with an empty
     * alarmId. The result returns through monitorOptHistoryResult and replaces activityList.
     */
    private fun getMonitorOptHistory() {
        val endTime = System.currentTimeMillis()

        securityViewModel.getMonitorOptHistory(
            MonitorOptHistoryRequest(
                userId = MonitoringManager.getInstance().getCurrentUserId(),
                alarmId = "",
                startTime = 1654012800000,
                endTime = endTime,
                pageSize = 10,
            ),
        )
    }

    /**
     * Called once per view creation, before any refresh, so every response has a handler. The six
     * view-model streams use the fragment as lifecycle owner, while the MonitoringManager streams
     * use viewLifecycleOwner and stop delivering when the view is destroyed.
     */
    @SuppressLint("AutoDispose")
    private fun registerObserver() {
        observeNonNull(
            this,
            securityViewModel.monitorState,
        ) { resource -> handleMonitorStateResponse(resource) }

        observeNonNull(
            this,
            securityViewModel.monitorOptHistoryResult,
        ) { resource -> handleAddMonitorOptHistoryResponse(resource) }

        observeNonNull(
            this,
            securityViewModel.supportedModels,
        ) { resource -> handleSupportedDeviceModelResponse(resource) }

        observeNonNull(
            this,
            securityViewModel.monitorConfigResult,
        ) { resource -> handleMonitorConfigResponse(resource) }

        observeNonNull(
            this,
            securityViewModel.sendHelpResult,
        ) { resource -> handleSendHelpResponse(resource) }

        observeNonNull(
            this,
            securityViewModel.userProp,
        ) { resource -> handleUserPropertyResponse(resource) }

         // The first value seen, while monitorState is still null, takes the full path and
         // restarts the user-property step. Later values only restart it when serviceStatus
         // changes; otherwise they just copy userArmState and move the slider. For example, the
         // same serviceStatus with userArmState 1 sets the slider to armed without a network call.
         MonitoringManager.getInstance().armStateLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if (monitorState != null) {
                    // Only serviceStatus is compared here. A change in any other field takes
                    // the lighter branch below and never triggers a full re-evaluation.
                    if (it != null && it.serviceStatus != monitorState!!.serviceStatus) {
                        monitorState = it
                        // Wrapping the live value as a Success lets the handler that serves
                        // network results take over, so the user-property and config steps run
                        // again.
                        handleMonitorStateResponse(Resource2.Success(MonitorArmStateResponse().apply { data = it }))
                    } else if (it != null) {
                        if (it.userArmState != null) {
                            monitorState!!.userArmState = it.userArmState!!
                            updateArmState(it.userArmState!!)
                        }
                    } else {
                        // A null arm state resets the slider to disarmed while keeping the cached
                        // monitorState.
                        updateArmState(0)
                    }
                } else {
                    monitorState = it
                    handleMonitorStateResponse(Resource2.Success(MonitorArmStateResponse().apply { data = it }))
                }
            },
        )


         // The pair's first value is the arm type passed to both the retry row and the slider; the
         // second is the failed count shown in the retry status.
         MonitoringManager.getInstance().armedCountsLiveData.observe(
            viewLifecycleOwner,
            Observer {
                setRetryWithAlarmType(it.first, it.second)
                updateArmState(it.first)
            },
        )

         // Any emission closes the loader opened when the test-mode dialog turns test mode off; a
         // non-null value also hides the test-mode row on the arm card.
         MonitoringManager.getInstance().testModeLiveData.observe(
            viewLifecycleOwner,
            Observer {
                dismissLoading()
                if (it != null) {
                    binding?.layoutPmArmDisarm?.llArmDisarmTestMode?.hide()
                }
            },
        )

         // A non-null invitee list triggers a full refresh with the loader shown.
         MonitoringManager.getInstance().inviteeList.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    checkActivePlan(true)
                }
            },
        )

        // Re-evaluates only the alarm/arm card visibility on the main thread, with no network
        // request.
        subscribe = RxBus.getInstance().toObservable(MonitoringEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                setupViews()
            }

        // Rebuilds the offline camera list and setupDevices when the device-refresh event is
        // posted.
        refreshSubscribe = RxBus.getInstance().toObservable(RefreshMonitoringDeviceEvent::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateOfflineDevices()
            }
    }

    /**
     * Shows the disabled notice and hides both the arm and alarm cards. No setupViews call
     * follows, so this layout stands until the next setupViews run sets those two cards again from
     * MonitoringManager.
     */
    private fun onFenraTiaDisabled() {
        binding?.layoutSecuritySetup?.cvProSecurityDisabled?.show()
        binding?.proSecurityDisabledTitle?.show()
        binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
        binding?.layoutPmAlarmTriggered?.layoutAlarmTriggered?.hide()
    }

    /**
     * The arm card is shown only when a setup-completed state is current. setupViews then runs and
     * may swap the arm card for the alarm card.
     */
    private fun onFenraTiaEnabled() {
        binding?.layoutSecuritySetup?.cvProSecurityDisabled?.hide()
        binding?.proSecurityDisabledTitle?.hide()
        if (isSetUpCompleted()) binding?.layoutPmArmDisarm?.layoutArmDisarm?.show()
        binding?.layoutPmAlarmTriggered?.layoutAlarmTriggered?.hide()
        binding?.proSecurityDisabledTitle?.hide()
        binding?.layoutSecuritySetup?.cvProSecurityPlanExpired?.hide()

        setupViews()
    }

    /**
     * Shared accounts get a message without the renew button; owners get a different message and
     * the button, whose click onClick handles.
     */
    private fun onFenraTiaExpired() {
        if (MonitoringManager.getInstance().isSharedAccount()) {
            binding?.layoutSecuritySetup?.tvProSecurityPlanExpired?.text =
                getString(R.string.Vl2)
            binding?.layoutSecuritySetup?.btnProSecurityPlanExpired?.hide()
        } else {
            binding?.layoutSecuritySetup?.tvProSecurityPlanExpired?.text =
                getString(R.string.Tl2)
            binding?.layoutSecuritySetup?.btnProSecurityPlanExpired?.show()
        }
        // The history request answers through monitorOptHistoryResult, so the check below uses
        // whatever activityList held on entry. The history handler sets rlActivity again when new
        // data arrives.
        getMonitorOptHistory()
        binding?.layoutSecuritySetup?.cvProSecurityDisabled?.hide()
        binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
        binding?.cvProSecuritySubs?.hide()
        binding?.proSecurityDisabledTitle?.show()
        binding?.layoutPmAlarmTriggered?.layoutAlarmTriggered?.hide()
        binding?.ivSetting?.show()

        if (activityList.isNotEmpty()) {
            binding?.layoutSecuritySetup?.rlActivity?.visibility = View.VISIBLE
            activityAdapter?.notifyDataSetChanged()
        } else {
            binding?.layoutSecuritySetup?.rlActivity?.visibility = View.GONE
        }
        binding?.layoutSecuritySetup?.llProSecuritySetup?.show()
        binding?.layoutSecuritySetup?.cvProSecurityPlanExpired?.show()
        cvProSecurityCameras?.hide()
        binding?.layoutSecuritySetup?.cvSendHelp?.hide()
    }

    /**
     * Forces the alarm card in place of the arm card; setupViews then fills the note text and the
     * settings icon.
     */
    private fun onAlarmTriggered() {
        binding?.layoutSecuritySetup?.cvProSecurityDisabled?.hide()
        binding?.proSecurityDisabledTitle?.hide()
        binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
        binding?.layoutPmAlarmTriggered?.layoutAlarmTriggered?.show()

        setupViews()
    }

    /**
     * Decides the card from MonitoringManager. With the plan active and enabled, an available
     * alarm video shows the alarm card with a note; without a video the retry row is restored and
     * the arm card appears only when the plan is in service and setup is completed. With no active
     * plan both cards are hidden and the disabled title is shown. The settings icon always follows
     * the alarm card's final visibility.
     */
    private fun setupViews() {
        val monitoringMgr = MonitoringManager.getInstance()
        if (monitoringMgr.isPlanActiveAndEnabled()) {
            if (monitoringMgr.isAlarmVideoAvailable()) {
                if (monitoringMgr.isModeEnabled()) {
                    binding?.layoutPmAlarmTriggered?.llAlarmTriggerTestMode?.show()
                } else {
                    binding?.layoutPmAlarmTriggered?.llAlarmTriggerTestMode?.hide()
                }

                binding?.layoutPmAlarmTriggered?.layoutAlarmTriggered?.show()
                binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
                binding?.proSecurityDisabledTitle?.hide()

                // The checks run in priority order, so test mode wins over everything. For
                // example, test mode enabled together with a standard alert gives Sg2, not ph0.
                if (monitoringMgr.isModeEnabled()) {
                    binding?.layoutPmAlarmTriggered?.tvNote?.text = getString(R.string.Sg2)
                } else {
                    if (monitoringMgr.isStandardAlert()) {
                        binding?.layoutPmAlarmTriggered?.tvNote?.text = getString(R.string.ph0)
                    } else {
                        // An active alarm and an alarm state of one or three both produce the AD1
                        // note; only when neither holds does qh0 appear.
                        if (monitoringMgr.isAlarmActive()) {
                            binding?.layoutPmAlarmTriggered?.tvNote?.text = getString(R.string.AD1)
                        } else {
                            if (monitoringMgr.isAlarmStateOneOrThree()) {
                                binding?.layoutPmAlarmTriggered?.tvNote?.text = getString(R.string.AD1)
                            } else {
                                binding?.layoutPmAlarmTriggered?.tvNote?.text = getString(R.string.qh0)
                            }
                        }
                    }
                }
            } else {
                // Reapplies the last armed type and failed count so the retry row matches the
                // manager even when no new emission has arrived.
                monitoringMgr.armedCountsLiveData.value?.let {
                    setRetryWithAlarmType(
                        it.first,
                        it.second,
                    )
                }
                if (monitoringMgr.isModeEnabled()) {
                    binding?.layoutPmArmDisarm?.llArmDisarmTestMode?.show()
                } else {
                    binding?.layoutPmArmDisarm?.llArmDisarmTestMode?.hide()
                }

                binding?.layoutPmAlarmTriggered?.layoutAlarmTriggered?.hide()
                // All three conditions must hold, so a plan in service whose setup is incomplete
                // still shows the disabled title instead of the slider.
                if (monitorState != null && monitorState?.isPlanInService() == true && isSetUpCompleted()) {
                    binding?.layoutPmArmDisarm?.layoutArmDisarm?.show()
                    binding?.proSecurityDisabledTitle?.hide()
                } else {
                    binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
                    binding?.proSecurityDisabledTitle?.show()
                }
            }
        } else {
            binding?.layoutPmAlarmTriggered?.layoutAlarmTriggered?.hide()
            binding?.layoutPmArmDisarm?.layoutArmDisarm?.hide()
            binding?.proSecurityDisabledTitle?.show()
        }
        // Every branch above sets the alarm card's visibility, so the icon always matches the card
        // shown: WU with the alarm card, VU otherwise.
        if (binding?.layoutPmAlarmTriggered?.layoutAlarmTriggered?.visibility == View.VISIBLE) {
            binding?.ivSetting?.setImageDrawable(resources.getDrawable(R.drawable.WU))
        } else {
            binding?.ivSetting?.setImageDrawable(resources.getDrawable(R.drawable.VU))
        }
    }

    /**
     * Success closes the loader only when a body is present. An error closes it and shows a
     * snackbar when an error code exists.
     */
    internal fun handleSendHelpResponse(resource: Resource2<BaseResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                resource.data?.let {
                    dismissLoading()
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                resource.errorCode?.let { securityViewModel.showSnackbarMessage(it.toInt()) }
            }
        }
    }

    /**
     * Success leaves the loader open and moves on to the user-property step;
     * handleUserPropertyResponse or the config handler closes it later. An error ends the chain
     * here.
     */
    internal fun handleMonitorStateResponse(resource: Resource2<MonitorArmStateResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                showLoading()
                binding?.proSecurityRefresh?.isRefreshing = true
            }

            is Resource2.Success -> {
                resource.data?.let {
                    getUserProperty()
                    binding?.proSecurityRefresh?.isRefreshing = false
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                binding?.proSecurityRefresh?.isRefreshing = false
                resource.errorCode?.let { securityViewModel.showSnackbarMessage(it.toInt()) }
            }
        }
    }

    /**
     * Success continues to the config step only when the manager's arm state, not this response,
     * carries both userArmState and serviceStatus; otherwise NoSubscriber is shown. Error 50054
     * sends a shared account to HouseHoldMemberNeedSetup or NoSubscriber depending on the plan,
     * and still fetches config for an owner. Other codes show NoSubscriber. An error without a
     * code changes no state and only closes the loader.
     */
    internal fun handleUserPropertyResponse(resource: Resource2<PrimaryContactResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                resource.data?.let {
                    dismissLoading()
                    binding?.proSecurityRefresh?.isRefreshing = false
                    val armState = MonitoringManager.getInstance().armStateLiveData.value
                    if (armState != null && armState.userArmState != null && armState.serviceStatus != null) {
                        securityViewModel.getMonitorConfig()
                        // Moves the slider at once from the cached arm state while the config
                        // request runs.
                        updateArmState(armState.userArmState!!)
                    } else {
                        currentUserState = UserState.NoSubscriber
                        initUIWithUserType(currentUserState)
                    }
                }
            }

            is Resource2.Error -> {
                resource.errorCode?.let { errorCode ->
                    if (errorCode.toInt() == 50054) {
                        val manager = MonitoringManager.getInstance()
                        if (manager.isSharedAccount()) {
                            val state = if (manager.armStateLiveData.value?.isPlanInService() == true) {
                                UserState.HouseHoldMemberNeedSetup
                            } else {
                                UserState.NoSubscriber
                            }
                            currentUserState = state
                            initUIWithUserType(state)
                        } else {
                            securityViewModel.getMonitorConfig()
                        }
                    } else {
                        currentUserState = UserState.NoSubscriber
                        initUIWithUserType(currentUserState)
                    }
                }
                dismissLoading()
                binding?.proSecurityRefresh?.isRefreshing = false
            }
        }
    }

    /**
     * The argument is nullable because checkActivePlan also passes the LiveData's current value
     * directly. Each own device whose model string equals a supported model gets that model's
     * parameters; a later match overwrites an earlier one. The count passed to jm2 is the devices
     * not marked PRO_MONITORING_NOT_SUPPORTED against all own devices; for example, three devices
     * with two supported pass 2 and 3. Loading and null change nothing.
     */
    internal fun handleSupportedDeviceModelResponse(data: Resource2<List<ProDeviceModel>>?) {
        when (data) {
            is Resource2.Success -> {
                data.data?.also { apiSupportedList ->
                    binding?.proSecurityRefresh?.isRefreshing = false
                    val deviceList = DevicesManager.getInstance().getOwnDevices()
                    deviceList.forEach { device ->
                        apiSupportedList.forEach { supported ->
                            if (device.getStringModel() == supported.model) {
                                device.setProsecurityParam(supported)
                            }
                        }
                    }

                    // Devices with no matching model keep whatever cameraState they already had,
                    // so they are counted by that state.
                    val supportCameraList = deviceList.filter { it.cameraState != DeviceInfo.CameraState.PRO_MONITORING_NOT_SUPPORTED }

                    cvProSecurityCamerasText?.text =
                        StringFormatUtils.format2(getString(R.string.jm2), supportCameraList.size, deviceList.size)

                    binding?.cvProSecurityCamerasTextSetup?.text =
                        StringFormatUtils.format2(getString(R.string.jm2), supportCameraList.size, deviceList.size)
                }
            }

            is Resource2.Error -> {
                binding?.proSecurityRefresh?.isRefreshing = false
                data.errorCode?.let {
                    securityViewModel.showSnackbarMessage(it.toInt())
                }
            }

            else -> {
            }
        }
    }

    /**
     * A response whose data is null leaves the previous list and the card's visibility as they
     * were. An error only shows a snackbar and keeps the old entries.
     */
    fun handleAddMonitorOptHistoryResponse(resource: Resource2<MonitorOptHistoryResponse>) {
        when (resource) {
            is Resource2.Loading -> {
            }

            is Resource2.Success -> {
                resource.data?.let { data ->
                    if (data.data != null) {
                        activityList.clear()
                        // Parses the raw entries, then keeps only those filterDisplayable accepts,
                        // so rlActivity can stay hidden even when the server returned entries.
                        activityList.addAll(
                            MonitorOptHistoryResponse.filterDisplayable(
                                MonitorOptHistoryResponse.parseInfoList(data.data),
                            ),
                        )
                        if (activityList.isNotEmpty()) {
                            binding?.layoutSecuritySetup?.rlActivity?.visibility = View.VISIBLE
                            activityAdapter?.notifyDataSetChanged()
                        } else {
                            binding?.layoutSecuritySetup?.rlActivity?.visibility = View.GONE
                        }
                    }
                }
            }

            is Resource2.Error -> {
                resource.errorCode?.let { securityViewModel.showSnackbarMessage(it.toInt()) }
            }
        }
    }

    /**
     * A shared account goes to the household check whatever the config body holds. An owner goes
     * to the available or not-available path depending on whether the data is present. Error codes
     * 50054 and 50078 count as no config; any other code shows a snackbar and leaves the UI
     * unchanged. The loader closes only when a body or error code is present.
     */
    fun handleMonitorConfigResponse(resource: Resource2<MonitorConfigResponse>) {
        when (resource) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                resource.data?.let { monitorConfigResp ->
                    val manager = MonitoringManager.getInstance()
                    if (manager.isSharedAccount()) {
                        checkForHouseHoldMember(manager)
                    } else {
                        if (monitorConfigResp.data != null) {
                            onMonitorConfigAvailable(monitorConfigResp.data!!)
                        } else {
                            onMonitorConfigNotAvailable()
                        }
                    }
                    dismissLoading()
                    binding?.proSecurityRefresh?.isRefreshing = false
                }
            }

            is Resource2.Error -> {
                resource.errorCode?.let { errorCode ->
                    when(errorCode.toInt()){
                        50054, 50078 -> {
                            val manager = MonitoringManager.getInstance()
                            if (manager.isSharedAccount()) {
                                checkForHouseHoldMember(manager)
                            } else {
                                onMonitorConfigNotAvailable()
                            }
                        }
                        else -> {
                            securityViewModel.showSnackbarMessage(errorCode.toInt())
                        }
                    }
                    dismissLoading()
                    binding?.proSecurityRefresh?.isRefreshing = false
                }
            }
        }
    }

    /**
     * With the plan in service, a completed setup gives SetupCompleted and an incomplete one gives
     * NeedSetup. Without service, an expired plan shows the expired card and keeps
     * currentUserState; anything else gives NoSubscriber. For example, in service with
     * isSetupCompleted false leads to NeedSetup and no history request.
     */
    private fun onMonitorConfigAvailable(data: MonitorConfigResponse.MonitorConfigInfo) {
        val manager = MonitoringManager.getInstance()
        if (manager.armStateLiveData.value?.isPlanInService() == true) {
            if (data.isSetupCompleted) {
                currentUserState = UserState.SetupCompleted
                initUIWithUserType(currentUserState)
                getMonitorOptHistory()
                // Same rule as the household path: only enable == false disables. The enabled
                // branch calls onFenraTiaEnabled again after initUIWithUserType has already
                // called it once.
                val isDisabled = data.enable == false
                if (isDisabled) {
                    onFenraTiaDisabled()
                } else {
                    if (manager.isAlarmVideoAvailable()) {
                        onAlarmTriggered()
                    } else {
                        onFenraTiaEnabled()
                    }
                }
            } else {
                currentUserState = UserState.NeedSetup
                initUIWithUserType(currentUserState)
            }
        } else {
            if (manager.armStateLiveData.value?.isPlanExpired() == true) {
                onFenraTiaExpired()
            } else {
                currentUserState = UserState.NoSubscriber
                initUIWithUserType(currentUserState)
            }
        }
    }

    /**
     * Same decision as the available case, except that a plan in service always means NeedSetup
     * because no config says setup is done.
     */
    private fun onMonitorConfigNotAvailable() {
        val manager = MonitoringManager.getInstance()
        if (manager.armStateLiveData.value?.isPlanInService() == true) {
            currentUserState = UserState.NeedSetup
            initUIWithUserType(currentUserState)
        } else {
            if (manager.armStateLiveData.value?.isPlanExpired() == true) {
                onFenraTiaExpired()
            } else {
                currentUserState = UserState.NoSubscriber
                initUIWithUserType(currentUserState)
            }
        }
    }

    /**
     * Rows whose optDetail equals "Alarm Triggered" (case ignored) colour all four texts with g7;
     * other rows use S2 for the title and f5 for the rest. The description is hidden when empty.
     * Time and date both come from createTime, which must be non-null. The play icon uses the same
     * playAlarmVideoValid check that onItemClick uses, so only rows showing it open the player.
     */
    private fun initActivityAdapter() {
        activityAdapter = object : BaseRecyclerAdapter(R.layout.ko) {
            override fun onBindViewData(
                holder: AntsViewHolder?,
                position: Int,
            ) {
                val model = activityList[position]

                val fragment = this@SecurityFragment
                if (model.optDetail.equals("Alarm Triggered", true)) {
                    // context!! throws when the fragment is detached, so binding must only happen
                    // while attached.
                    holder?.getTextView(R.id.hK0)?.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.g7))
                    holder?.getTextView(R.id.J01)?.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.g7))
                    holder?.getTextView(R.id.FP0)?.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.g7))
                    holder?.getTextView(R.id.xS0)?.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.g7))
                } else {
                    holder?.getTextView(R.id.hK0)?.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.S2))
                    holder?.getTextView(R.id.J01)?.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.f5))
                    holder?.getTextView(R.id.FP0)?.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.f5))
                    holder?.getTextView(R.id.xS0)?.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.f5))
                }
                holder?.getTextView(R.id.hK0)?.text = SecurityHistoryUtil(fragment.context!!).translate(model.optDetail)
                val optDesc = SecurityHistoryUtil(fragment.context!!).describeOptEvent(model)
                holder?.getTextView(R.id.xS0)?.text = optDesc
                holder?.getTextView(R.id.xS0)?.visibility = if (TextUtils.isEmpty(optDesc)) View.GONE else View.VISIBLE
                holder?.getTextView(R.id.J01)?.text = AppDateUtil.formatUtcTime(model.createTime!!)
                holder?.getTextView(R.id.FP0)?.text = AppDateUtil.formatUsDate(model.createTime!!)

                val showPlayIcon = MonitorOptHistoryResponse.playAlarmVideoValid(model)
                holder?.getImageView(R.id.GD)?.visibility = if (showPlayIcon) View.VISIBLE else View.GONE
            }

            override fun getItemCount(): Int {
                return activityList.size
            }
        }
    }

    /**
     * Each offline row shows the device nickname, the image returned by getResByKey for
     * "thumbnail", and the fixed status string uu1.
     */
    private fun initAdapter() {
        adapter = object : BaseRecyclerAdapter(R.layout.lo) {
            override fun onBindViewData(
                holder: AntsViewHolder?,
                position: Int,
            ) {
                val deviceInfo = offlineDeviceList[position]
                holder?.getTextView(R.id.cU0)?.text = deviceInfo.nickName
                holder?.getImageView(R.id.BF)?.setImageResource(deviceInfo.getResByKey("thumbnail"))
                holder?.getTextView(R.id.RZ0)?.setText(
                    R.string.uu1,
                )
            }

            override fun getItemCount(): Int {
                return offlineDeviceList.size
            }
        }
    }

    /**
     * Reads the full device list from getDeviceList, not only the own devices counted for
     * supported models. For example, four devices with two set up and one of those offline give
     * setupDevices two entries, one offline row, and a visible offline card.
     */
    private fun updateOfflineDevices() {
        offlineDeviceList.clear()

        val ownDeviceList = DevicesManager.getInstance().getDeviceList()

        val filteredDevices = ownDeviceList.filter { it.setupFenraTiaCamera() }.also {
            setupDevices = it.toCollection(ArrayList())
        }

        val offlineDevices = filteredDevices.filter { !it.online }

        if (offlineDevices.isNotEmpty()) {
            binding?.layoutSecuritySetup?.cvProSecurityOffline?.show()
            offlineDeviceList.addAll(offlineDevices)
        } else {
            binding?.layoutSecuritySetup?.cvProSecurityOffline?.hide()
        }
        // Runs in both branches so that a list cleared above also empties the adapter.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Must run after onViewCreated has found the up-sell views, or those listeners are skipped
     * through ?. Most views route to onClick via this. The two turn-off buttons, one on each card,
     * open the same confirmation dialog.
     */
    private fun initListener() {
        tvProSecurityTry?.setOnClickListener(this)
        tvProSecurityLearnMore?.setOnClickListener(this)
        binding?.tvProSecuritySetup?.setOnClickListener(this)
        cvProSecurityCameras?.setOnClickListener(this)
        binding?.cvProSecurityCamerasSetup?.setOnClickListener(this)
        tvBuyAmazonCamera?.setOnClickListener(this)
        binding?.tvBuyAmazonCameraSetup?.setOnClickListener(this)
        binding?.ivSetting?.setOnClickListener(this)
        binding?.layoutSecuritySetup?.tvActivityViewAll?.setOnClickListener(this)
        binding?.proSecurityRefresh?.setOnRefreshListener(this)
        binding?.layoutPmAlarmTriggered?.tvViewActivity?.setOnClickListener(this)
        binding?.layoutSecuritySetup?.cvSendHelp?.setOnClickListener(this)
        binding?.layoutPmArmDisarm?.armDisarmRetry?.setOnClickListener {
            systemInTestDialog(::retryArmDisarm)
        }
        binding?.layoutPmArmDisarm?.armDisarmTurnOff?.setOnClickListener {
            armDisarmTurnOffDialog()
        }

        binding?.layoutPmAlarmTriggered?.armDisarmTurnOff2?.setOnClickListener {
            armDisarmTurnOffDialog()
        }

        binding?.layoutPmArmDisarm?.armDisarmRetry?.setOnClickListener(this)
        binding?.layoutSecuritySetup?.btnProSecurityPlanExpired?.setOnClickListener(this)
    }

    /**
     * Passes the same arguments to ArmDisarmHelper as the h4 click in onClick.
     */
    fun retryArmDisarm() {
        binding?.layoutPmArmDisarm?.armDisarmSliderView?.let {
            ArmDisarmHelper.armFragmentWithDefaultDelay(
                this@SecurityFragment,
                it,
                1,
                true,
            )
        }
    }

    /**
     * The confirm action goes to SecurityArmDialogListener, which holds both the dialog and this
     * fragment. The dialog is attached to the child fragment manager under a fixed tag.
     */
    private fun armDisarmTurnOffDialog() {
        val dialog = BaseStyleDialog()
        dialog.setConfirmListener(SecurityArmDialogListener(dialog, this))
        dialog.show(childFragmentManager, "armDisarmTurnOffDialog")
    }

    /**
     * Order matters: observers are registered first, views are found after the up-sell layout is
     * added, and listeners are attached last.
     */
    @SuppressLint("AutoDispose")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.newBottomBarMargin?.visibility = if (AppConfig2.isNewMainHomeActive()) View.VISIBLE else View.GONE

        registerObserver()

        // The manager observers only receive values once the view lifecycle starts, so this
        // snapshot is already set when the first arm-state value arrives. That value then takes
        // the lighter branch unless its serviceStatus differs from the snapshot.
        monitorState = MonitoringManager.getInstance().armStateLiveData.value
        securityUpSellConfig = FirebaseRemoteConfigHelper.getSecurityUpsellConfigV2()

        // Design "D" inflates the new up-sell layout; any other value, including an unset one,
        // inflates the CD layout.
        if (securityUpSellConfig.showDesign == "D") {
            bindingSecurityLearnMoreNew = LayoutSecurityLearnMoreNewBinding.inflate(layoutInflater)
            binding?.flUpSell?.addView(bindingSecurityLearnMoreNew?.root ?: return)

        } else {
            bindingSecurityLearnMoreCD = LayoutSecurityLearnMoreCdBinding.inflate(layoutInflater)
            binding?.flUpSell?.addView(bindingSecurityLearnMoreCD?.root ?: return)
        }

        // Runs after the up-sell layout is added to flUpSell, so views inside it can be found by
        // id.
        tvProSecurityTry = findView(R.id.wW0) as TextView?
        tvProSecurityLearnMore = findView(R.id.tW0) as TextView?
        cvProSecurityCameras = findView(R.id.Ci) as CardView?
        tvBuyAmazonCamera = findView(R.id.lM0) as CardView?
        cvProSecurityCamerasText = findView(R.id.Ei) as TextView?
        svProSecurityNoSubs = findView(R.id.UC0) as ScrollView?
        binding?.layoutPmArmDisarm?.armDisarmSliderView?.setOnTouchCallback {
            // When the slider is disarmed and test mode is on, the user must pass the test-mode
            // dialog before the toggle; in every other case the toggle runs at once with the
            // current setupDevices.
            val armDisarmSlider = binding?.layoutPmArmDisarm?.armDisarmSliderView?.getAlarmStatus()
            if (armDisarmSlider == AlarmSliderView.AlarmState.ALARM_DISARMED && MonitoringManager.getInstance().isModeEnabled()) {
                systemInTestDialog {
                    binding?.layoutPmArmDisarm?.armDisarmSliderView?.let {
                        ArmDisarmHelper.toggleFragmentSwitch(
                            this@SecurityFragment,
                            it,
                            setupDevices,
                        )
                    }
                }
            } else {
                binding?.layoutPmArmDisarm?.armDisarmSliderView?.let {
                    ArmDisarmHelper.toggleFragmentSwitch(
                        this@SecurityFragment,
                        it,
                        setupDevices,
                    )
                }
            }
        }

        // An early pass from the manager's state. With currentUserState still NoSubscriber,
        // isSetUpCompleted is false, so the arm card stays hidden until a response sets a
        // completed state.
        setupViews()

        initAdapter()

        binding?.layoutSecuritySetup?.recyclerView?.addItemDecoration(
            CameraListDivider(ContextCompat.getColor(requireContext(), R.color.Pb)),
        )
        binding?.layoutSecuritySetup?.recyclerView?.setHasFixedSize(true)
        binding?.layoutSecuritySetup?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter?.setItemClickListener(this)
        binding?.layoutSecuritySetup?.recyclerView?.adapter = adapter

        // Shows zero supported cameras out of all own devices until the supported-model handler
        // recomputes the counts.
        val deviceInfoList = DevicesManager.getInstance().ownDevices

        cvProSecurityCamerasText?.text =
            StringFormatUtils.format2(getString(R.string.jm2), 0, deviceInfoList.size)

        binding?.cvProSecurityCamerasTextSetup?.text =
            StringFormatUtils.format2(getString(R.string.jm2), 0, deviceInfoList.size)

        // Empties the history so a recreated view starts with no stale rows before the adapter is
        // attached.
        activityList.clear()
        initActivityAdapter()
        binding?.layoutSecuritySetup?.activityRecyclerView?.addItemDecoration(
            CameraListDivider(ContextCompat.getColor(requireContext(), R.color.Pb)),
        )
        binding?.layoutSecuritySetup?.activityRecyclerView?.setHasFixedSize(true)
        binding?.layoutSecuritySetup?.activityRecyclerView?.layoutManager = LinearLayoutManager(activity)
        activityAdapter?.setItemClickListener(this)
        binding?.layoutSecuritySetup?.activityRecyclerView?.adapter = activityAdapter

        initListener()
    }

    /**
     * Acts only on RESULT_OK. Request 10014 arms the slider with 0 and false. Requests 10015 (the
     * learn-more intro) and 10016 (settings) refresh the plan state without the loader.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10014 -> {
                    binding?.layoutPmArmDisarm?.armDisarmSliderView?.let {
                        ArmDisarmHelper.armFragmentWithDefaultDelay(
                            this@SecurityFragment,
                            it,
                            0,
                            false,
                        )
                    }
                }

                10015 -> {
                    checkActivePlan(false)
                }

                10016 -> {
                    checkActivePlan(false)
                }
            }
        }
    }

    /**
     * Tells the two lists apart by the clicked view id, and position indexes the matching list
     * directly. BY rows open the alarm player only when the entry passes playAlarmVideoValid.
     * Because the request code is -1, the activity delivers no result back.
     */
    override fun onItemClick(
        view: View?,
        position: Int,
    ) {
        when (view?.id) {
            R.id.BY -> {
                if (MonitorOptHistoryResponse.playAlarmVideoValid(activityList[position])) {
                    activity?.apply {
                        startActivityForResult(Intent(activity, AlarmTriggeredActivity::class.java).apply {
                            putExtra("INTENT_KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_FROM", "KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_FROM_SECURITY")
                            putExtra("INTENT_KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_INFO", activityList[position])
                        }, -1, null)
                    }
                }
            }

            R.id.CY -> {
                startActivity(
                    Intent(activity, PlayerActivity::class.java).apply {
                        // An isSetPincode value of 1 is passed to the player as true; any other
                        // value is passed as false.
                        val needPinCode = offlineDeviceList[position].isSetPincode == 1
                        putExtra("is_need_pin_code", needPinCode)
                        putExtra("uid", offlineDeviceList[position].UID)
                    },
                )
            }
        }
    }

    /**
     * Slider switch callback: toggles with the current setupDevices without the test-mode check
     * that the touch callback applies.
     */
    override fun onSwitchState() {
        binding?.layoutPmArmDisarm?.armDisarmSliderView?.let {
            ArmDisarmHelper.toggleFragmentSwitch(
                this@SecurityFragment,
                it,
                setupDevices,
            )
        }
    }

    /**
     * When shown again, refreshes silently and subscribes to the camera list with no handlers,
     * only to start that request. When hidden, pauses a playing player.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            checkActivePlan(false)
            MonitoringManager.getInstance().getCameraListObservable().subscribe()
        } else {
            if (player?.isPlaying == true) {
                player?.pause()
            }
        }
    }

    /**
     * The layout already shows its own spinner on swipe, so the refresh runs with showLoader false
     * and the handlers stop the spinner.
     */
    override fun onRefresh() {
        checkActivePlan(false)
    }

    override fun onResume() {
        super.onResume()
        // This cast requires the host to be MainActivity or null. The refresh with loader runs
        // only when the security tab is selected.
        val mainActivity = activity as MainActivity?
        if (mainActivity != null && mainActivity.isProSecuritySelected) {
            DisplayUtils.setLightStatusBar(mainActivity, true)
            checkActivePlan(true)
        }
        // Only the design-D binding has this label; with the CD layout the binding is null and
        // nothing changes.
        if (UnderViewManager.isEnabled()) {
            bindingSecurityLearnMoreNew?.tvLimitDiscount?.visibility = View.GONE
        } else {
            bindingSecurityLearnMoreNew?.tvLimitDiscount?.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        // Pauses before the base onPause so playback stops while the fragment is still resumed.
        if (player?.isPlaying == true) {
            player?.pause()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // Both bus subscriptions are disposed here.
        subscribe?.dispose()
        // Release resets playerInitialized so a new view can set the player up again.
        refreshSubscribe?.dispose()
        releasePlayerData()
        super.onDestroyView()
    }
    /**
     * Releases the player, removes its listener when one was set, and marks the player
     * uninitialised.
     */
    private fun releasePlayerData() {
        player?.release()
        playerEventListener?.let { player?.removeListener(it) }
        playerInitialized = false
    }

    /**
     * isMute is read before it flips. Starting from false, the first tap sets PT and volume 1 and
     * then makes isMute true; the next tap sets NT and volume 0.
     */
    private fun setAudioListeners() {
        muteButton.setOnClickListener {
            if (isMute) {
                muteButton.setImageResource(R.drawable.NT)
                player?.volume = 0f
            } else {
                muteButton.setImageResource(R.drawable.PT)
                player?.volume = 1f
            }
            isMute = !isMute
        }
    }

    /**
     * The shared gate before arming or toggling while test mode is on. The onDialogShow callback
     * closes the sheet, shows the loader and turns test mode off; the testModeLiveData observer
     * closes the loader. The onDialogDismiss callback closes the sheet and runs onContinue.
     */
    private fun systemInTestDialog(onContinue: () -> Unit) {
        val title = getString(R.string.Wg2)
        val message = getString(R.string.Vg2)
        val continueLbl = getString(R.string.Tg2)
        DecisionBottomSheetDialogFragment.buildFragment(
            dialogTitle = title,
            messageLabel = message,
            confirmButtonLabel = getString(R.string.Ug2),
            cancelButtonLabel = continueLbl,
            iconRes = R.drawable.Up0,
            dialogListener = object : DialogListener {
                override fun onDialogShow(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    showLoading()
                    MonitoringManager.getInstance().setMonitorTestMode(false)
                }

                override fun onDialogDismiss(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    onContinue()
                }
            },
        ).show(childFragmentManager)
    }

    /**
     * The test-mode row follows isModeEnabled for every type. Type 0 hides the retry row; type 1
     * shows it only when failedCount is above zero, using Eg2 for more than one failure and Fg2
     * otherwise. For example, 3 gives Eg2 with 3, and 1 gives Fg2 with 1. Other types change only
     * the test-mode row.
     */
    fun setRetryWithAlarmType(type: Int, failedCount: Int) {
        binding?.layoutPmArmDisarm?.llArmDisarmTestMode?.visibility =
            if (MonitoringManager.getInstance().isModeEnabled()) View.VISIBLE else View.GONE
        when (type) {
            0 -> {
                binding?.layoutPmArmDisarm?.llArmDisarmRetry?.hide()
                updateTestModeState(true)
            }

            1 -> {
                binding?.layoutPmArmDisarm?.llArmDisarmRetry?.visibility =
                    if (failedCount > 0) View.VISIBLE else View.GONE
                updateTestModeState(true)
                binding?.layoutPmArmDisarm?.armDisarmRetryStatus?.text =
                    if (failedCount > 1) {
                        StringFormatUtils.format2(getString(R.string.Eg2), failedCount)
                    } else {
                        StringFormatUtils.format2(getString(R.string.Fg2), failedCount)
                    }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Type 0 sets the slider to disarmed and 1 to armed; any other value leaves the slider
     * unchanged. Both handled types also show the turn-off controls.
     */
    private fun updateArmState(type: Int) {
        when (type) {
            0 -> {
                updateTestModeState(true)
                binding?.layoutPmArmDisarm?.armDisarmSliderView?.setAlarmStatus(
                    activity,
                    AlarmSliderView.AlarmState.ALARM_DISARMED,
                )
            }

            1 -> {
                updateTestModeState(true)
                binding?.layoutPmArmDisarm?.armDisarmSliderView?.setAlarmStatus(
                    activity,
                    AlarmSliderView.AlarmState.ALARM_ARMED,
                )
            }
        }
    }

    /**
     * Shows or hides the turn-off buttons and their divider lines on both the arm card and the
     * alarm card together.
     */
    private fun updateTestModeState(state: Boolean) {
        if (state) {
            binding?.layoutPmArmDisarm?.armDisarmTurnOff?.show()
            binding?.layoutPmArmDisarm?.armDisarmTurnOffLine?.show()
            binding?.layoutPmAlarmTriggered?.armDisarmTurnOff2?.show()
            binding?.layoutPmAlarmTriggered?.armDisarmTurnOffLine2?.show()
        } else {
            binding?.layoutPmArmDisarm?.armDisarmTurnOff?.hide()
            binding?.layoutPmArmDisarm?.armDisarmTurnOffLine?.hide()
            binding?.layoutPmAlarmTriggered?.armDisarmTurnOff2?.hide()
            binding?.layoutPmAlarmTriggered?.armDisarmTurnOffLine2?.hide()
        }
    }

    /**
     * Dispatches every view that registered this fragment as listener, by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wW0 -> {
                // The try-now click opens the purchase sheet and reports an event only when
                // shouldShowBanner allows purchase; otherwise it opens the purchase-not-available
                // screen.
                if (AccountManager.getInstance().shouldShowBanner()) {
                    StatisticHelper.reportEvent(context, "promonitor_try_now_click", HashMap<String, String?>())
                    openSecurityPurchaseFragment("a148")
                } else {
                    val intent = Intent(activity, PurchaseNotAvailableActivity::class.java)
                    startActivity(intent)
                }
            }

            R.id.tW0 -> {
                if (AccountManager.getInstance().shouldShowBanner()) {
                    // Five intro pages; only the first, second and fifth set Desc2Typeface, and
                    // only the first two set a Desc2Color.
                    val introDetailList = arrayListOf<IntroView.IntroDetail>(
                        IntroView.IntroDetail(
                            desc = getString(R.string.uh2),
                            title = getString(R.string.th2),
                            icon = R.drawable.QU,
                            Desc2 = getString(R.string.ph2),
                            Desc2Color = R.color.S2,
                            Desc2Typeface = 1,
                        ),
                        IntroView.IntroDetail(
                            desc = getString(R.string.yh2),
                            title = getString(R.string.xh2),
                            icon = R.drawable.RU,
                            Desc2 = getString(R.string.jh2),
                            Desc2Color = R.color.z,
                            Desc2Typeface = 1,
                        ),
                        IntroView.IntroDetail(
                            desc = getString(R.string.Bh2),
                            title = getString(R.string.oh0),
                            icon = R.drawable.SU,
                            Desc2 = getString(R.string.Ah2),
                        ),
                        IntroView.IntroDetail(
                            desc = getString(R.string.Lh2),
                            title = getString(R.string.Jh2),
                            icon = R.drawable.TU,
                            Desc2 = getString(R.string.Kh2),
                        ),
                        IntroView.IntroDetail(
                            desc = getString(R.string.sh2),
                            title = getString(R.string.rh2),
                            icon = R.drawable.UU,
                            Desc2 = getString(R.string.nh2),
                            Desc2Typeface = 1,
                        ),
                    )
                    val intent = Intent(activity, IntroductionActivity::class.java)
                    intent.putExtra(
                        "INTRO_TYPE",
                        2,
                    )
                    intent.putExtra("INTRO_DETAIL", introDetailList)
                    intent.putExtra("TITLE", getString(R.string.Dh2))
                    intent.putExtra("NEED_CLOSE", false)
                    // Request code 10015 makes onActivityResult refresh the plan state when the
                    // intro returns RESULT_OK.
                    startActivityForResult(intent, 10015)
                } else {
                    val intent = Intent(activity, PurchaseNotAvailableActivity::class.java)
                    startActivity(intent)
                }
            }

            R.id.vW0 -> {
                // Owners go straight to setup once the legal-terms flag is stored, and otherwise
                // see the intro with skip. Shared accounts see the intro unless the primary
                // contact status is "9"; a missing contact or status also leads to the intro.
                if (!MonitoringManager.getInstance().isSharedAccount()) {
                    // User FLOW
                    val isUserLegalTermsAgree = SecurePreferences.getDefault().getBoolean("PM_LEGALTERMSAGREE")
                    if (isUserLegalTermsAgree) {
                        val intent = Intent(activity, SecuritySetupActivity::class.java)
                        // SINGLE_TOP reuses the setup activity when it is already at the top of
                        // the task instead of stacking another copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                    } else {
                        val intent = Intent(activity, IntroductionActivity::class.java)
                        intent.putExtra(
                            "INTRO_TYPE",
                            0,
                        )
                        intent.putExtra("HAS_SKIP", true)
                        intent.putExtra("INTRO_DETAIL", introDetails())
                        intent.putExtra("TITLE", getString(R.string.sm2))
                        intent.putExtra("NEED_CLOSE", true)
                        intent.putExtra("NAVIGATION_BACK_ICON", R.drawable.fC)
                        startActivity(intent)
                    }
                } else {
                    // Sharing FLOW
                    val responseData = FenraTiaSetup.getPrimaryContact()
                    if (!"9".equals(responseData?.data?.status, true)) {
                        val intent = Intent(activity, IntroductionActivity::class.java)
                        intent.putExtra(
                            "INTRO_TYPE",
                            3,
                        )
                        intent.putExtra("HAS_SKIP", true)
                        intent.putExtra("INTRO_DETAIL", introDetails())
                        intent.putExtra("TITLE", getString(R.string.sm2))
                        intent.putExtra("NEED_CLOSE", true)
                        intent.putExtra("NAVIGATION_BACK_ICON", R.drawable.fC)
                        startActivity(intent)
                    } else {
                        val intent = Intent(activity, PrimaryContactNameActivity::class.java)
                        intent.putExtra(
                            "INTRO_TYPE",
                            3,
                        )
                        startActivity(intent)
                    }
                }
            }

            // Both camera cards, the up-sell one and the setup one, open the supported-camera
            // list.
            R.id.Ci, R.id.Di -> {
                startActivity(Intent(activity, SecurityCameraSupportActivity::class.java))
            }

            // Both buy-camera cards open the same fixed link through openUrl.
            R.id.lM0, R.id.mM0 -> {
                AmazonAppUtil.openUrl(requireContext(), "https://a.co/d/9xdwTUZ")
            }

            R.id.uJ -> {
                // Request code 10016 makes onActivityResult refresh the plan state without the
                // loader when settings return RESULT_OK.
                startActivityForResult(Intent(activity, SecuritySettingActivity::class.java), 10016)
            }

            R.id.iK0 -> {
                startActivity(Intent(activity, SecurityViewAllActivity::class.java))
            }

            R.id.tvViewActivity -> {
                activity?.apply {
                    // Opens the alarm player with no extras and request code -1, so no result
                    // comes back.
                    startActivityForResult(Intent(activity, AlarmTriggeredActivity::class.java).apply {
                    }, -1, null)
                }
            }

            R.id.Pi -> {
                // In test mode only the info dialog is shown. Otherwise the bottom sheet shows the
                // primary contact's formatted address, or an empty address when none is stored.
                if (MonitoringManager.getInstance().isModeEnabled()) {
                    showSendHelpDialog()
                } else {
                    val contactResponse = FenraTiaSetup.getPrimaryContact()
                    val dialog = SendHelpBottomDialogFragment(contactResponse?.data?.getFormattedAddress() ?: "", object : DialogListener {
                        override fun onDialogShow(dialog: DialogFragment?) {
                            dialog?.dismiss()
                        }

                        override fun onDialogDismiss(dialog: DialogFragment?) {
                            val alarmMonitor = MonitoringManager.getInstance()
                            val alarmLiveData = alarmMonitor.alarmLiveData.value

                            // Help is requested and the emergency dialer opened only when a
                            // current alarm with an eventObjectId exists; otherwise dismissing
                            // just closes the sheet.
                            if (alarmLiveData != null && alarmLiveData.eventObjectId != null) {
                                securityViewModel.sendHelp(
                                    InviterUserCommonRequest(
                                        alarmMonitor.getCurrentUserId(),
                                    ),
                                )
                                activity?.let {
                                    PhoneDialUtil.callEmergency(
                                        it,
                                    )
                                }
                            }
                            dialog?.dismiss()
                        }
                    })
                    dialog.show(childFragmentManager)
                }
            }

            R.id.h4 -> {
                // Reads test mode from the stored monitor config, where a null config counts as
                // off, rather than from isModeEnabled as the slider touch callback does.
                val isTestModeEnabled = FenraTiaSetup.monitorConfig?.data?.mode == true
                if (isTestModeEnabled) {
                    systemInTestDialog {
                        binding?.layoutPmArmDisarm?.armDisarmSliderView?.let {
                            ArmDisarmHelper.armFragmentWithDefaultDelay(
                                this@SecurityFragment,
                                it,
                                1,
                                true,
                            )
                        }
                    }
                } else {
                    binding?.layoutPmArmDisarm?.armDisarmSliderView?.let {
                        ArmDisarmHelper.armFragmentWithDefaultDelay(
                            this@SecurityFragment,
                            it,
                            1,
                            true,
                        )
                    }
                }
            }

            R.id.p9 -> {
                // The renew click follows the same pattern as try-now, with its own event name and
                // cloud id.
                if (AccountManager.getInstance().shouldShowBanner()) {
                    StatisticHelper.reportEvent(context, "promonitor_renew_click", HashMap<String, String?>())
                    openSecurityPurchaseFragment("a150")
                } else {
                    val intent = Intent(activity, PurchaseNotAvailableActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    private fun showSendHelpDialog() {
        val dialog = BaseStyleDialog()
        // The confirm action goes to SecurityInfoDialogListener, which holds the dialog and this
        // fragment.
        dialog.setConfirmListener(SecurityInfoDialogListener(dialog, this))
        dialog.show(childFragmentManager, "showSendHelpDialog")
    }

    private fun openSecurityPurchaseFragment(cloudId: String) {
        val fragment = SecurityPurchaseFragment()
        fragment.setCloudId(cloudId)
        fragment.setPurchaseResultListener(object : SecurityPurchaseFragment.PurchaseResultListener {
            // Runs for both true and false results: it requeries purchases, refreshes the plan,
            // then posts a CloudRefreshInfo listing each camera's eiNumber when the camera list is
            // non-empty.
            override fun onResult(result: Boolean) {
                BillingManager.instance.queryPurchaseHistory()
                checkActivePlan(false)

                val cameras: MutableList<MonitorCameraInfo>? = MonitoringManager.getInstance().getCameraList()
                var uIds = ""
                if (null != cameras) {
                    for (camera in cameras) uIds = uIds + " ," + camera.eiNumber
                }
                if (uIds.isNotEmpty()) {
                    // Each number is prefixed with the separator, so dropping the first character
                    // trims the leading space before the post. With no cameras uIds stays empty
                    // and nothing is posted.
                    uIds = uIds.substring(1)
                    RxBus.getInstance().post(CloudRefreshInfo(false, uIds))
                }
            }
        })

        // Showing can throw, for example an IllegalStateException when the state is already saved.
        // The exception is printed and the sheet simply does not appear.
        try {
            fragment.show(childFragmentManager)
            fragment.setCanceledOnTouchOutside(true)
            fragment.setCanceledOnKeyBack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
