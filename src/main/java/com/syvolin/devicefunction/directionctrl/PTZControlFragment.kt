/*
 * Drives a camera's pan-tilt panel inside a player screen. It builds a camera connection from the
 * uid argument and turns a held touch on the direction pad into repeated pan commands. Three tabs
 * switch among the controller, preset and cruise panels, and their visibility follows the device's
 * feature flags. A small State machine (NORMAL, PANORAMA, CRUISING) decides whether panorama
 * capture, preset adding and panel changes go ahead; switch toggles, camera status replies and
 * panorama progress polls move it. Presets are listed from the camera's cached device info with
 * thumbnail paths read from SecurePreferences, and can be multi-selected and deleted one command
 * after another. The cruise switch, mode and period update the UI first and roll it back when the
 * camera reports an error; the host must be a parent fragment, since onCreate takes the
 * PlayerViewModel from it.
 */
package com.syvolin.devicefunction.directionctrl

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tutk.IOTC.AVIOCTRLDEFs
import com.xiaomi.fastvideo.PhotoView
import com.syvolin.base.BaseApplication
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.view.zjSwitch
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.camera.sdk.PanDirection
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.databinding.DevfunFragmentPtzcontrolBinding
import com.syvolin.yiplayer.view.CloudAlarmStatusView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel

import app.image.CloudAlarmStatusManager
import code.FileHelper
import app.log.LogDelegate
import app.rx.AppState
import app.rx.CameraService
import app.rx.CommonObserver
import app.rx.DeviceInfo2
import app.rx.EventReporter
import app.event.file.CloudStatusEvent
import eventbus.RxBus
import com.uber.autodispose.autoDispose

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONObject

/**
 * Acts as the click listener for the tabs, rows and buttons it registers with `this`, and as the
 * switch listener for the three zjSwitch indicators. One onClick and one onSwitchChanged dispatch
 * by comparing the source against the binding's views.
 */
class PTZControlFragment : BaseFragment(), View.OnClickListener, com.syvolin.base.view.OnSwitchChangedListener {
    /**
     * Set once either button of the timelapse warning dialog is pressed; after that, touches on
     * the direction pad move the camera even while a timelapse is running. It is never reset in
     * this class.
     */
    private var isTimelapsedHasShown: Boolean = false

    /**
     * Supplies a frame of the live view for a new preset thumbnail; without one, startAddPreset
     * just re-enables the preset button and does nothing else.
     */
    interface SnapshotRequester {
        fun requestSnapshot(callback: PhotoView.PhotoSnapCallback)
    }

    /**
     * Receives motion-track changes, cruise changes the camera has accepted, and panorama
     * progress. Progress is reported with true while capture runs and with false once it reaches
     * 100.
     */
    interface DeviceControllerListener {
        fun onMotionTrackChanged(status: Boolean)
        fun onCruiseChanged(status: Boolean)
        fun onPanoramaProgressChanged(status: Boolean, progress: Int)
    }

    /**
     * Only one state is current at a time. onNewState records the previous one, and the click
     * handlers branch on the current one to decide whether panorama, preset adding or panel
     * switching is allowed.
     */
    enum class State {
        NORMAL,
        PANORAMA,
        CRUISING
    }

    enum class Event {
        PanoramaClicked,
        PresetAddClicked
    }

    /**
     * Filled by fetchAlertSwitch in onResume or startPanorama: alertSwitchOpen is true only when
     * the reply's mIsVideo equals "1", and getAlertStatusDone marks that a reply has arrived.
     * onPause clears the done flag, so the next panorama request fetches again.
     */
    private var alertSwitchOpen = false
    private var getAlertStatusDone = false
    private var antsCamera: AntsCamera? = null
    private var binding: DevfunFragmentPtzcontrolBinding? = null
    /**
     * Read from SecurePreferences in onResume under the YUN_TAI keys followed by the uid. When
     * set, getDirectionCode swaps left with right or up with down before commands are sent.
     */
    private var reverselLeftRight: Boolean = false
    private var reverselTopBottom: Boolean = false
    private var snapshoter: SnapshotRequester? = null
    /**
     * Comes from the SUPPORT_PTZ argument and shows the controller panel even when the device
     * lacks controlpannelSupport.
     */
    private var supportPtz = false
    /**
     * Comes from the WIFI_AP argument; when true, setCloudServiceStatus never offers the cloud
     * view.
     */
    private var wifiAp = false
    private var uid: String? = ""
    private lateinit var playerViewModel: PlayerViewModel
    /**
     * Turns true only after the first global layout of rlRoot, so showCloudStatusView keeps the
     * cloud view hidden until panel heights can be measured.
     */
    private var uiFocus = false
    /**
     * Whether setCloudServiceStatus found alarm statuses to show; showCloudStatusView hides the
     * view while this is false.
     */
    private var hasCloudAd = false
    private var tvPowerTip: TextView? = null

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var iYiStatistic: EventReporter
    /**
     * oldState holds the state that the last real change in onNewState replaced.
     */
    private var state: State = State.NORMAL
    private var oldState: State = state
    private var mDeviceControllerListener: DeviceControllerListener? = null
    /**
     * True between a direction touch and touch-up (or onPause). The repeat runnable stops
     * re-posting itself as soon as this is false.
     */
    private var isDirectionOnTouched = false
    /**
     * The camera direction code chosen on touch-down, after the reverse flags are applied; the
     * runnable resends this value each second.
     */
    private var directionCode = 0
    private val TAG = "PTZControlFragment"

    companion object {
        private const val YUN_TAI_LEFT_AND_RIGHT = "YUN_TAI_LEFT_AND_RIGHT"
        private const val YUN_TAI_TOP_AND_BOTTOM = "YUN_TAI_TOP_AND_BOTTOM"
        private const val SUPPORT_PTZ = "SUPPORT_PTZ"
        private const val IS_ENABLE = "IS_ENABLE"
        /**
         * Argument keys are exposed so that callers and getInstance share the same Bundle keys.
         * onCreate reads IS_ENABLE with a default of true.
         */
        val isEnableKey: String
            get() = IS_ENABLE

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PTZControlFragment.
         */
        @JvmStatic
        fun getInstance(uid: String): PTZControlFragment {
            // Rejects an empty uid at construction. onCreate needs the uid for the device lookup
            // and for the preference keys.
            if (TextUtils.isEmpty(uid)) {
                throw IllegalArgumentException("uid cannot be empty")
            }
            return PTZControlFragment().apply {
                arguments = Bundle().apply {
                    putString("uid", uid)
                }
            }
        }

        /**
         * Adds the SUPPORT_PTZ flag. IS_ENABLE and WIFI_AP are left out, so onCreate falls back to
         * true and false for them.
         */
        @JvmStatic
        fun getInstance(uid: String, supportPtz: Boolean): PTZControlFragment {
            if (TextUtils.isEmpty(uid)) {
                throw IllegalArgumentException("uid cannot be empty")
            }
            return PTZControlFragment().apply {
                arguments = Bundle().apply {
                    putString("uid", uid)
                    putBoolean(supportPtzKey, supportPtz)
                }
            }
        }

        /**
         * Full form: isEnable false makes rlRoot refuse clicks, and wifiAp true suppresses the
         * cloud service view.
         */
        @JvmStatic
        fun getInstance(
            uid: String,
            supportPtz: Boolean,
            isEnable: Boolean,
            wifiAp: Boolean
        ): PTZControlFragment {
            if (TextUtils.isEmpty(uid)) {
                throw IllegalArgumentException("uid cannot be empty")
            }
            return PTZControlFragment().apply {
                arguments = Bundle().apply {
                    putString("uid", uid)
                    putBoolean(supportPtzKey, supportPtz)
                    putBoolean(isEnableKey, isEnable)
                    putBoolean("WIFI_AP", wifiAp)
                }
            }
        }

        val supportPtzKey: String
            get() = SUPPORT_PTZ

        val yunTaiLeftAndRightKey: String
            get() = YUN_TAI_LEFT_AND_RIGHT

        val yunTaiTopAndBottomKey: String
            get() = YUN_TAI_TOP_AND_BOTTOM
    }


    /**
     * Cruise and tracking data copied from the camera's device info by initCameraDeviceStatus and
     * updateCruiseSetting. The cruise dialogs and the mode and period updates read and patch it,
     * and updateCruiseMode and updateCruiseTime require it to be non-null.
     */
    private var pizInfo: AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp? = null
    private var isENABLE = true
    /**
     * Compared against the state field of the camera's panorama replies. BUSY keeps the panel
     * shown and polling going; FINISH ends polling; FAILED ends polling and returns to NORMAL.
     * IDLE as the reply to a start request means capture may begin.
     */
    private var PANORAMA_CAPTURE_STATE_IDLE = 0
    private val PANORAMA_CAPTURE_STATE_BUSY = 1
    private val PANORAMA_CAPTURE_STATE_FINISH = 2
    private val PANORAMA_CAPTURE_STATE_FAILED = 3


    private lateinit var autoCruiseSwitch: zjSwitch
    private lateinit var motionTrackSwitch: zjSwitch
    private lateinit var peopleTrackSwitch: zjSwitch
    private lateinit var cruiseRouteDescription: TextView
    private lateinit var cruisePeriodDescription: TextView
    private var presetFunDialogFragment: PresetFunDialogFragment? = null
    private var deviceInfo: DeviceInfo2? = null
    private var timeDisposable: Disposable? = null
    /**
     * Pixel floor for the space left under the direction pad after the ad height is subtracted;
     * below it the cloud view is hidden.
     */
    private var minHeight: Int = 400

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment so that the fold state, the disable-view flag and the bear
        // audio are shared with it. The !! throws if this fragment is not nested in another.
        playerViewModel = ViewModelProviders.of(parentFragment!!)[PlayerViewModel::class.java]

        uid = arguments?.getString("uid")
        // A missing argument defaults to enabled; the !! only guards against a null arguments
        // bundle.
        isENABLE = arguments?.getBoolean(IS_ENABLE, true)!!
        wifiAp = arguments?.getBoolean("WIFI_AP", false)!!
        // A missing uid stops creation here, before the injection and the device lookup that use
        // it.
        if (uid == null) throw IllegalArgumentException("uid couldn't be null!")
        // Injection must come before any use of the @Inject fields, such as iYiStatistic in
        // onResume and deviceDataSource in the fall-detection button.
        PlayerComponentHolder.playerComponent.injectPtzControl(this)
        supportPtz = arguments!!.getBoolean(SUPPORT_PTZ, false)

        // When the uid maps to a known device that has a P2P device, a camera object is created
        // and connect() is called right away. Otherwise antsCamera stays null, and each later
        // camera command is skipped through the ?. calls.
        deviceInfo =
            BaseApplication.instance().appComponent.deviceDataSource().findDevice(uid!!)
        if (deviceInfo != null) {
            val device =
                BaseApplication.instance().appComponent.deviceDataSource().getP2PDevice(deviceInfo!!)
            if (device != null) {
                antsCamera = BaseApplication.instance().appComponent.deviceDataSource()
                    .createCamera(device)
                antsCamera?.connect()
            }
        }

        // Adapter over mList, built in onCreate so that initViews can attach it to the preset
        // grid.
        presetAdapter = object : BaseRecyclerAdapter(R.layout.x2) {
            override fun getItemCount(): Int {
                return mList.size
            }

            override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
                val presetInfo = mList[position]
                val layoutParams = holder.getImageView(R.id.lo).layoutParams
                // two columns with a 16:9 thumbnail
                layoutParams.width = (DisplayUtils.getScreenWidth(activity!!) -
                        activity!!.resources.getDimensionPixelSize(R.dimen.Q2) * 3) / 2
                // For a 1080 px screen and a dimension value of 24 px, the width is (1080 - 3 *
                // 24) / 2 = 504 px and the height is 504 * 9 / 16 = 283 px, with integer division
                // dropping the half pixel.
                layoutParams.height = layoutParams.width * 9 / 16
                holder.getImageView(R.id.lo).layoutParams = layoutParams
                Glide.with(this@PTZControlFragment).load(presetInfo.filePath).thumbnail(0.5f)
                    .apply(RequestOptions().placeholder(R.drawable.Ro).centerCrop())
                    .into(holder.getImageView(R.id.lo))
                // In edit mode the second image view is shown and its selected state mirrors
                // isDelete. Outside edit mode it is hidden and deselected, so recycled holders
                // don't keep a stale selection.
                if (isEditMode) {
                    holder.getImageView(R.id.Z7).visibility = View.VISIBLE
                    holder.getImageView(R.id.Z7).isSelected = presetInfo.isDelete
                } else {
                    holder.getImageView(R.id.Z7).visibility = View.GONE
                    holder.getImageView(R.id.Z7).isSelected = false
                }
            }
        }.apply {
            // A long press on any item enters edit mode and opens the preset function dialog; the
            // full rebind shows the selection image on every item.
            setItemLongClickListener { _, _ ->
                if (!isEditMode) {
                    isEditMode = true
                    // The dialog is created and shown only when none is held, so repeated long
                    // presses don't stack dialogs; PresetFunListener.onClose clears the field
                    // again.
                    if (presetFunDialogFragment == null) {
                        presetFunDialogFragment = PresetFunDialogFragment()
                        presetFunDialogFragment!!.setOnPresetFunListener(PresetFunListener(this@PTZControlFragment))
                        presetFunDialogFragment?.show(childFragmentManager)
                    }
                }
                notifyDataSetChanged()
            }
            // In edit mode a click flips the item's isDelete flag and adds the item to chooseItems
            // or removes it, keeping the two in step. Outside edit mode the click sends the camera
            // to that preset.
            setItemClickListener { _, position ->
                val presetInfo = mList[position]
                if (isEditMode) {
                    val selected = presetInfo.isDelete
                    presetInfo.isDelete = !selected
                    if (!selected) {
                        chooseItems.add(presetInfo)
                    } else {
                        chooseItems.remove(presetInfo)
                    }
                    notifyItemChanged(position)
                } else {
                    antsCamera?.commandHelper?.callUserPtzPreset(mList[position].preset)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding stays null until this point, which is why every view access goes through
        // binding?.
        binding = DevfunFragmentPtzcontrolBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs(deviceInfo)
        initViews(view)
        // The layout listener is added only while rlRoot is visible. It removes itself on the
        // first layout pass, so uiFocus is set once and the cloud view is first shown with no
        // delay.
        if (binding?.rlRoot?.visibility == View.VISIBLE) {
            Log.d(
                TAG,
                "----------------------------------1 controllerPanel?.height = ${binding?.controllerPanel?.height}"
            )
            binding?.rlRoot?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    uiFocus = true
                    binding?.rlRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    showCloudStatusView(showView = true, fold = false, delayed = 0L)
                }
            })
        }
        // The tip text gets a trailing multiplication sign; tapping the tip hides it (see
        // onClick).
        tvPowerTip = view.findViewById(R.id.TB)
        tvPowerTip?.text = getString(R.string.Of1) + " \u00d7"
        tvPowerTip?.setOnClickListener(this)
        // Both subscriptions are bound to scopeProvider through autoDispose, so they end with that
        // scope; the timer is also disposed in onDestroy.
        registerRxBus()
        initTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        timeDisposable?.dispose()
    }

    private fun initTimer() {
        LogDelegate.debugTagged(TAG, "initTimer")
        // Only battery-only devices get the tip. Five minutes after view creation it becomes
        // visible and the controller panel is asked to lay out again.
        if (deviceInfo?.isSupportFeature(DeviceFeature.batteryOnly) == true) {
            LogDelegate.debugTagged(TAG, "initTimer 1")
            timeDisposable = Observable
                .timer(5, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(scopeProvider)
                .subscribe {
                    LogDelegate.debugTagged(TAG, "initTimer 2")
                    tvPowerTip?.visibility = View.VISIBLE
                    binding?.controllerPanel?.requestLayout()
                }
        }
    }

    /**
     * On the main thread, each CloudStatusEvent re-reads the alarm statuses and re-shows the cloud
     * view after 150 ms.
     */
    private fun registerRxBus() {
        RxBus.getInstance()
            .toObservable(CloudStatusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe {
                setCloudServiceStatus()
                showCloudStatusView(showView = true, fold = false, delayed = 150L)
            }
    }

    fun initViews(view: View) {
        // Sends item taps to toCloudService and stores fold changes in
        // playerViewModel.cloudAdFoldData, which onHiddenChanged reads back.
        binding?.casv?.listener = object : CloudAlarmStatusView.StatusListener {
            override fun onItemClick(type: Int, alarmType: String) {
                toCloudService(type, alarmType)
            }

            override fun onFoldChanged(fold: Boolean) {
                showCloudStatusView(showView = true, fold = fold, delayed = 150L)
                playerViewModel.cloudAdFoldData.value = fold
            }

            override fun onVideoAdClick(type: Int) {
                // Only type 5 starts loading a rewarded video; other types are ignored here.
                if (type == 5) {
                    BannerManager.getInstance().loadRewardVideo(
                        activity as BaseActivity?,
                        uid,
                        null
                    )
                }
            }
        }

        // Must run before the first showCloudStatusView call, so that hasCloudAd is already
        // decided.
        setCloudServiceStatus()

        // With isENABLE false, the whole root refuses clicks.
        binding?.rlRoot?.setNoClick(!isENABLE)
        binding?.mDirctionCtrlView?.addDirectionListener(object :
            DirectionCtrlView.OnDirectionListener {
            override fun onTouchDirection(direction: Int) {
                // While a timelapse runs, the first touch only shows the warning and does not move
                // the camera. Once either dialog button sets isTimelapsedHasShown, later touches
                // go through.
                if (isInTimelapse() && !isTimelapsedHasShown) {
                    getHelper().showMessageDialog(
                        R.string.jY1,
                        R.string.zn1,
                        TimelapseConfirmCallback(this@PTZControlFragment)
                    )
                } else {
                    // The flag is set before posting, so the runnable's first run sends a command
                    // and keeps re-posting itself.
                    isDirectionOnTouched = true
                    directionCode = getDirectionCode(direction)
                    handler.post(runnable)
                }
            }

            // Clearing the flag makes any pending repeat do nothing; stopRunnable then drops every
            // queued callback on the handler and sends the stop command.
            override fun onTouchUp() {
                isDirectionOnTouched = false
                stopRunnable.run()
            }
        })

        // The panorama and preset buttons appear only for devices with the matching feature, and
        // fall-only devices never get the preset button or the bookmark tab.
        if (deviceInfo?.isSupportFeature(DeviceFeature.panoramaSupport) == true) {
            binding?.btnPanorama?.visibility = View.VISIBLE
            binding?.btnPanorama?.setOnClickListener(this)
        } else {
            binding?.btnPanorama?.visibility = View.GONE
        }
        if (deviceInfo?.isSupportFeature(DeviceFeature.presetSupport) == true && !deviceInfo!!.isOnlySupportFall) {
            binding?.btnPreset?.setOnClickListener(this)
            binding?.btnPreset?.visibility = View.VISIBLE
            binding?.bookmarkTab?.visibility = View.VISIBLE
        } else {
            binding?.btnPreset?.visibility = View.GONE
            binding?.bookmarkTab?.visibility = View.GONE
        }
        // The controller tab starts selected, so a first tap on it does nothing (see onClick).
        binding?.iconController?.isSelected = true

        binding?.controllerTab?.setOnClickListener(this)
        binding?.bookmarkTab?.setOnClickListener(this)
        binding?.cruiseTab?.setOnClickListener(this)
        
        // Two-column grid, matching the item width computed in onBindViewData.
        binding?.presetList?.layoutManager = GridLayoutManager(activity, 2)
        binding?.presetList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                val recyclerViewPadding =
                    activity!!.resources.getDimensionPixelSize(R.dimen.n4)
                val itemPadding =
                    activity!!.resources.getDimensionPixelSize(R.dimen.a4)
                // Even positions form the left column and get the outer padding on the left; odd
                // positions get it on the right. The top gets the item padding and the bottom gets
                // none.
                if (itemPosition % 2 == 0) {
                    outRect.set(
                        recyclerViewPadding,
                        itemPadding,
                        itemPadding,
                        0
                    )
                } else {
                    outRect.set(
                        itemPadding,
                        itemPadding,
                        recyclerViewPadding,
                        0
                    )
                }
            }
        })
        binding?.presetList?.adapter = presetAdapter

        binding?.peopleTrack?.setOnClickListener(this)
        binding?.motionTrack?.setOnClickListener(this)
        binding?.autoCruise?.setOnClickListener(this)
        binding?.cruiseRoute?.setOnClickListener(this)
        binding?.cruisePeriod?.setOnClickListener(this)
        binding?.turnOffAutoCruise?.setOnClickListener(this)

        // These casts need the binding and its indicator views to exist, so initViews has to run
        // after onCreateView; a null or non-zjSwitch indicator throws here.
        peopleTrackSwitch = binding?.let {
            binding?.peopleTrack?.indicatorView
        } as zjSwitch
        motionTrackSwitch = binding?.let {
            binding?.motionTrack?.indicatorView
        } as zjSwitch
        autoCruiseSwitch = binding?.let {
            binding?.autoCruise?.indicatorView
        } as zjSwitch

        peopleTrackSwitch.setOnSwitchChangedListener(this)
        autoCruiseSwitch.setOnSwitchChangedListener(this)
        motionTrackSwitch.setOnSwitchChangedListener(this)

        // The subtitle views must exist too, or the !! throws.
        cruisePeriodDescription =
            binding?.let { binding?.cruisePeriod?.subtitleView }!!
        cruiseRouteDescription =
            binding?.let { binding?.cruiseRoute?.subtitleView }!!

        binding?.turnOffAutoCruise?.setOnClickListener(this)

        // Multi-camera devices get a 55 dp bottom margin on llPtz.
        if (deviceInfo?.isMultiCamera() == true) {
            val vLayoutParams =
                (binding?.llPtz?.layoutParams as? FrameLayout.LayoutParams)
                    ?.apply {
                        bottomMargin =
                            DisplayUtils.dpToPxInt(
                                55f,
                                this@PTZControlFragment.requireContext()
                            )
                    }
            binding?.llPtz?.layoutParams = vLayoutParams
        }

        // swallow clicks so that the controls below stay untouchable
        binding?.rlFDControlDisable?.root?.setOnClickListener {
        }

        // Stores which camera opened fall detection under "CurFallDetectionCamera" before opening
        // it.
        binding?.rlFDControlDisable?.btnFDControlDisable?.setOnClickListener {
            SecurePreferences.getDefault().putString("CurFallDetectionCamera", uid)
            deviceDataSource.openFallDetection(activity)
        }

        // The initial visibility comes from the shared view model; setFDControlDisableVisibility
        // can change it later.
        binding?.rlFDControlDisable?.root?.visibility =
            if (playerViewModel.showDisableView) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-fetches the alert switch when the device is known, so alertSwitchOpen
        // holds the server's current value before a panorama starts.
        val account = BaseApplication.instance().appComponent.userDataSource()
            .getUser().geAccount()
        if (deviceInfo != null) {
            try {
                // The report is wrapped so that a failure in the statistic call cannot stop the
                // fetch.
                iYiStatistic.create(context)
                    .setEventName("getAlertSwitchptz1")
                    .setFlag(true)
                    .report()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BaseApplication.instance()
                .appComponent
                .deviceDataSource()
                .fetchAlertSwitch(account, deviceInfo!!.uid!!, object :
                    CommonObserver<AlertSwitchInfo>() {
                    override fun onNext(data: AlertSwitchInfo) {
                        AntsLog.d("getDeviceInfo", "--------ptz-----------3-2$data")
                        alertSwitchOpen = "1" == data.mIsVideo
                        getAlertStatusDone = true
                    }
                })
        }
        AntsLog.d("getDeviceInfo", "--------ptz-----------3-1")
        // The keys are the constant names followed by the uid, so each camera keeps its own
        // reverse settings; both default to false.
        reverselLeftRight =
            SecurePreferences.getDefault().getBooleanWithDefault(
                YUN_TAI_LEFT_AND_RIGHT + uid,
                false
            )
        reverselTopBottom =
            SecurePreferences.getDefault().getBooleanWithDefault(
                YUN_TAI_TOP_AND_BOTTOM + uid,
                false
            )
        // Shows or hides the bear button from the view model's current alert data.
        setRepelBearBtn()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the done flag forces a fresh alert-switch fetch. Clearing the touch flag,
        // sending the stop command and emptying the handler halt a held-down pan.
        getAlertStatusDone = false
        isDirectionOnTouched = false
        antsCamera?.commandHelper?.stopPtzCtrl()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns true and calls onStateChangedFrom only on a real change; setting the same state
     * again does nothing and returns false.
     */
    fun onNewState(newState: State): Boolean {
        if (state != newState) {
            oldState = state
            state = newState
            onStateChangedFrom(oldState, state)
            return true
        }
        return false
    }

    fun onStateChangedFrom(
        oldState: State,
        newState: State
    ) {
    }

    fun onChangeToCruisingState() {
    }

    /**
     * Mirrors the NORMAL branch of onControllerClicked without touching the running-cruise panel.
     */
    fun onChangeToNormalState() {
        if (deviceInfo?.isSupportFeature(DeviceFeature.controlpannelSupport) == true || supportPtz) {
            binding?.controllerPanel?.visibility = View.VISIBLE
        }
        binding?.panoramaPanel?.visibility = View.GONE
    }

    /**
     * In NORMAL, capture starts behind a loading indicator. In CRUISING, control passes to
     * alertToCloseCruiseBeforePanorama. A click during PANORAMA is ignored.
     */
    fun onPanoramaClicked() {
        Log.i(TAG, "onPanoramaClicked: $state")
        when (state) {
            State.NORMAL -> {
                showLoading()
                this.startPanorama()
            }
            State.CRUISING -> {
                alertToCloseCruiseBeforePanorama()
            }
            State.PANORAMA -> {
            }
        }
    }

    /**
     * @param state PANORAMA_CAPTURE_STATE_XXX
     * @param capturePercent [0, 100], a negative value means error
     */
    fun onPanoramaProgress(
        state: Int,
        capturePercent: Int
    ) {
        // A FAILED state or any negative percent ends polling and returns to NORMAL, after
        // updatePanoramaStateAndProgress has shown the percent text.
        if (state == PANORAMA_CAPTURE_STATE_FAILED || capturePercent < 0) {
            updatePanoramaStateAndProgress(state, capturePercent)
            endPanoramaProgressPolling()
            onNewState(State.NORMAL)
        } else {
            // Below 100, the poll is posted again after 2000 ms. For example, state 1 at 40 shows
            // "40%", keeps the panel and reports (true, 40) to the listener. At 100 the listener
            // gets false, the panel closes and the state returns to NORMAL.
            if (capturePercent < 100) {
                updatePanoramaStateAndProgress(state, capturePercent)
                handler.postDelayed(pollingPanoramaRunnable, 2000)
                mDeviceControllerListener?.onPanoramaProgressChanged(true, capturePercent)
            } else {
                mDeviceControllerListener?.onPanoramaProgressChanged(false, capturePercent)
                updatePanoramaStateAndProgress(
                        PANORAMA_CAPTURE_STATE_FINISH, capturePercent
                )
                endPanoramaProgressPolling()
                onNewState(State.NORMAL)
            }
        }
    }

    /**
     * Shows only the cruise panel and refreshes its switches and texts from the camera's latest
     * pizInfo.
     */
    fun onCruiseClicked() {
        binding?.controllerPanel?.visibility = View.GONE
        binding?.panoramaPanel?.visibility = View.GONE
        binding?.presetPanel?.visibility = View.GONE
        binding?.cruisePanel?.visibility = View.VISIBLE
        binding?.cruisingRunningPannel?.visibility = View.GONE
        updateCruiseSetting()
    }

    /**
     * What the controller tab shows depends on the state: the pad in NORMAL (when PTZ is
     * supported), the running-cruise panel in CRUISING, and the panorama panel in PANORAMA. The
     * preset and cruise panels are hidden in every state.
     */
    fun onControllerClicked() {
        when (state) {
            State.NORMAL -> {
                binding?.cruisingRunningPannel?.visibility = View.GONE
                if (deviceInfo?.isSupportFeature(DeviceFeature.controlpannelSupport) == true || supportPtz) {
                    binding?.controllerPanel?.visibility = View.VISIBLE
                }
                binding?.panoramaPanel?.visibility = View.GONE
            }
            State.CRUISING -> {
                binding?.cruisingRunningPannel?.visibility = View.VISIBLE
                binding?.panoramaPanel?.visibility = View.GONE
                binding?.controllerPanel?.visibility = View.GONE
            }
            State.PANORAMA -> {
                binding?.controllerPanel?.visibility = View.GONE
                binding?.panoramaPanel?.visibility = View.VISIBLE
                binding?.cruisingRunningPannel?.visibility = View.GONE
            }
        }
        binding?.presetPanel?.visibility = View.GONE
        binding?.cruisePanel?.visibility = View.GONE
    }

    /**
     * Shows only the preset panel and rebuilds the list; while edit mode is on, updatePresets
     * leaves the list as it is.
     */
    fun onPresetClicked() {
        binding?.controllerPanel?.visibility = View.GONE
        binding?.panoramaPanel?.visibility = View.GONE
        binding?.presetPanel?.visibility = View.VISIBLE
        binding?.cruisePanel?.visibility = View.GONE
        binding?.cruisingRunningPannel?.visibility = View.GONE
        updatePresets()
    }

    /**
     * Adding a preset is allowed while idle or cruising, but not during panorama capture.
     */
    fun onPresetAddClicked() {
        when (state) {
            State.NORMAL -> {
                startAddPreset()
            }
            State.CRUISING -> {
                startAddPreset()
            }
            State.PANORAMA -> {
                alertPanoramaOngoing()
            }
        }
    }

    /**
     * Restores the fold state kept in the view model, then re-shows the cloud view with fold
     * false. The bear button is refreshed only when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        binding?.casv?.setFold(playerViewModel.cloudAdFoldData.value ?: false)
        showCloudStatusView(showView = true, fold = false, delayed = 150L)
        if (!hidden) {
            setRepelBearBtn()
        }
    }

    /**
     * The tracking and cruise rows call onSwitchChanged with the inverted switch value, so a row
     * tap and a switch flip take the same path.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding?.btnPanorama -> {
                onPanoramaClicked()
            }
            binding?.btnPreset -> {
                onPresetAddClicked()
            }
            binding?.controllerTab -> {
                // Tapping the tab that is already selected returns early, so the panels are not
                // rebuilt. Otherwise the three icons are made mutually exclusive before the panel
                // change.
                if (binding?.iconController?.isSelected == true) {
                    return
                }
                binding?.iconController?.isSelected = true
                binding?.iconPreset?.isSelected = false
                binding?.iconCruise?.isSelected = false
                onControllerClicked()
            }
            binding?.bookmarkTab -> {
                if (binding?.iconPreset?.isSelected == true) {
                    return
                }
                binding?.iconPreset?.isSelected = true
                binding?.iconController?.isSelected = false
                binding?.iconCruise?.isSelected = false
                onPresetClicked()
            }
            binding?.cruiseTab -> {
                if (binding?.iconCruise?.isSelected == true) {
                    return
                }
                binding?.iconCruise?.isSelected = true
                binding?.iconPreset?.isSelected = false
                binding?.iconController?.isSelected = false
                onCruiseClicked()
            }
            binding?.peopleTrack -> {
                onSwitchChanged(peopleTrackSwitch, !peopleTrackSwitch.isChecked)
            }
            binding?.motionTrack -> {
                onSwitchChanged(motionTrackSwitch, !motionTrackSwitch.isChecked)
            }
            binding?.autoCruise -> {
                onSwitchChanged(autoCruiseSwitch, !autoCruiseSwitch.isChecked)
            }

            binding?.cruisePeriod -> {
                // The period and route dialogs open only when the cruise info is known and
                // cruising is on (curiseState not 0).
                if (pizInfo == null || pizInfo!!.curiseState.toInt() == 0) return
                val cruisePeriodDialogFragment =
                    CruiseTimeDialogFragment.newInstance(
                    pizInfo!!.startTime,
                    pizInfo!!.endTime
                )
                cruisePeriodDialogFragment.show(childFragmentManager)
            }
            binding?.cruiseRoute -> {
                if (pizInfo == null || pizInfo!!.curiseState.toInt() == 0) return
                // The route dialog gets the preset count, or 0 when the camera info is missing.
                val cruiseModeDialogFragment =
                    CruiseModeDialogFragment.newInstance(
                    pizInfo!!.cruiseMode,
                    antsCamera?.cameraInfo?.deviceInfo?.presets?.size ?: 0
                )
                cruiseModeDialogFragment.show(childFragmentManager)
            }
            // Unchecks the switch and runs the same path as a manual switch-off (command, then
            // NORMAL state), then redraws the controller tab's panels.
            binding?.turnOffAutoCruise -> {
                autoCruiseSwitch.isChecked = false
                onSwitchChanged(autoCruiseSwitch, false)
                onControllerClicked()
            }
            // Tapping the power tip dismisses it; initTimer does not show it again in this view.
            tvPowerTip -> {
                tvPowerTip?.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * True only when the device supports timelapse and the camera reports a non-zero
     * v1_lapse_left_time; a missing device, camera or info gives false.
     */
    private fun isInTimelapse(): Boolean = deviceInfo?.run {
        isSupportFeature(DeviceFeature.timelapseSupport) && antsCamera?.run {
            this.cameraInfo?.deviceInfo?.run {
                v1_lapse_left_time != 0
            } ?: false
        } ?: false
    } ?: false

    /**
     * Nested class that holds the fragment explicitly. Both buttons only mark the warning as seen;
     * neither one moves the camera.
     */
    private class TimelapseConfirmCallback(private val fragment: PTZControlFragment) : DialogClickListener {
        override fun onRightClick(dialog: SimpleDialogFragment) {
            fragment.isTimelapsedHasShown = true
        }

        override fun onLeftClick(dialog: SimpleDialogFragment) {
            fragment.isTimelapsedHasShown = true
        }

    }


    // direction: 0 left, 1 right, 2 up, 3 down
    private fun getDirectionCode(direction: Int): Int {
        // Maps screen directions 0 to 3 to camera codes, applying the reverse flags. With
        // reverselLeftRight true, a touch of 0 sends PTZ_DIRECTION_RIGHT's code and a touch of 1
        // sends LEFT's.
        return when(direction){
            0 -> {
                (if (reverselLeftRight) PanDirection.PTZ_DIRECTION_RIGHT else PanDirection.PTZ_DIRECTION_LEFT).directionCode
            }
            1 -> {
                (if (reverselLeftRight) PanDirection.PTZ_DIRECTION_LEFT else PanDirection.PTZ_DIRECTION_RIGHT).directionCode
            }
            2 -> {
                (if (reverselTopBottom) PanDirection.PTZ_DIRECTION_DOWN else PanDirection.PTZ_DIRECTION_UP).directionCode
            }
            3 -> {
                (if (reverselTopBottom) PanDirection.PTZ_DIRECTION_UP else PanDirection.PTZ_DIRECTION_DOWN).directionCode
            }
            else -> {
                // Any other direction logs an error and gives 0.
                AntsLog.e(TAG, "switch getDirectionCode default")
                0
            }
        }

    }

    /**
     * Repeats itself while the pad is held: each run sends directionCode and re-posts after 1000
     * ms. A hold therefore sends one command per second until isDirectionOnTouched turns false.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (isDirectionOnTouched) {
                if (deviceInfo != null && deviceInfo!!.isSupportFeature(DeviceFeature.batteryOnly)) {
                    val cameraInfo = antsCamera?.cameraInfo
                    val realtimeState = cameraInfo?.realtimeState
                    try {
                        // On battery-only devices, each repeat shows a warning toast when the
                        // charger is not plugged in (charger_plugin not 1) and the battery is
                        // below 20. Exceptions from reading the state are only printed.
                        if (realtimeState != null && realtimeState.charger_plugin != 1 && realtimeState.battery_precent < 20) {
                            getHelper().showToast(R.string.i70)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                antsCamera?.commandHelper?.sendPanDirection(directionCode, 0)
                AntsLog.d(TAG, "directionCode :$directionCode")
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Clears all pending handler work, not only the repeat runnable, and then tells the camera to
     * stop moving.
     */
    var stopRunnable = Runnable {
        handler.removeCallbacksAndMessages(null)
        antsCamera?.commandHelper?.stopPtzCtrl()
    }

    /**
     * Decides tab and row visibility from the device features and returns without changes when the
     * device is unknown. It runs before initViews, which sets listeners on the same views.
     */
    fun initTabs(deviceInfo: DeviceInfo2?) {
        if (deviceInfo == null) return
        if (deviceInfo.isSupportFeature(DeviceFeature.controlpannelSupport) || supportPtz) {
            binding?.controllerTab?.visibility = View.VISIBLE
            setTabsPanelVisible()
            binding?.controllerPanel?.visibility = View.VISIBLE
        }
        if (deviceInfo.isSupportFeature(DeviceFeature.presetSupport)) {
            binding?.bookmarkTab?.visibility = View.VISIBLE
            setTabsPanelVisible()
        }
        // The cruise tab needs an owned device (isMyDevice) and at least one tracking or
        // motion-cruise feature.
        if (deviceInfo.isMyDevice &&
            (deviceInfo.isSupportFeature(DeviceFeature.peopleTrackSupport) ||
                deviceInfo.isSupportFeature(DeviceFeature.motionCruiseSuppport) ||
                deviceInfo.isSupportFeature(DeviceFeature.motionTrackSupport))
        ) {
            binding?.cruiseTab?.visibility = View.VISIBLE
            setTabsPanelVisible()

            // autoCruise appears when either a route-related or a period-related cruise feature is
            // present; the route and period rows each show only with their own features.
            if (deviceInfo.isSupportFeature(DeviceFeature.supportPanoramaCruise) ||
                deviceInfo.isSupportFeature(DeviceFeature.supportPresetCruise)
            ) {
                binding?.autoCruise?.visibility = View.VISIBLE
                binding?.cruiseRoute?.visibility = View.VISIBLE
            } else
                binding?.cruiseRoute?.visibility = View.GONE

            if (deviceInfo.isSupportFeature(DeviceFeature.supportAllDayCruise) ||
                deviceInfo.isSupportFeature(DeviceFeature.supportDefinedCruise)
            ) {
                binding?.autoCruise?.visibility = View.VISIBLE
                binding?.cruisePeriod?.visibility = View.VISIBLE
            } else
                binding?.cruisePeriod?.visibility = View.GONE

            if (deviceInfo.isSupportFeature(DeviceFeature.motionTrackSupport)) {
                binding?.motionTrack?.visibility = View.VISIBLE
            }
            // People tracking replaces motion tracking: when both features exist, only the people
            // row is shown.
            if (deviceInfo.isSupportFeature(DeviceFeature.peopleTrackSupport)) {
                binding?.peopleTrack?.visibility = View.VISIBLE
                binding?.motionTrack?.visibility = View.GONE
            }
        } else {
            // Without the cruise tab, the whole tab panel is hidden, even if the controller or
            // bookmark tab was made visible above.
            binding?.cruiseTab?.visibility = View.GONE
            binding?.tabsPanel?.visibility = View.GONE
        }
        if (binding?.controllerTab?.visibility != View.VISIBLE &&
            binding?.cruiseTab?.visibility != View.VISIBLE &&
            binding?.bookmarkTab?.visibility != View.VISIBLE
        ) {
            // no tab is shown, hide the tab panel
            binding?.tabsPanel?.visibility = View.GONE
        }
        // For a showDid beginning with "A", the tab panel stays only when all three tabs are
        // visible; otherwise it is hidden.
        if (!TextUtils.isEmpty(deviceInfo.showDid)) {
            if (deviceInfo.showDid!!.startsWith("A")) {
                if (!(binding?.controllerTab?.visibility == View.VISIBLE &&
                            binding?.cruiseTab?.visibility == View.VISIBLE &&
                            binding?.bookmarkTab?.visibility == View.VISIBLE)
                ) {
                    binding?.tabsPanel?.visibility = View.GONE
                } else {
                    setTabsPanelVisible()
                }
            }
        }
    }


    /**
     * Fall-only devices never show the tab panel, whatever tabs are enabled.
     */
    private fun setTabsPanelVisible() {
        if (deviceInfo?.isOnlySupportFall == true) {
            binding?.tabsPanel?.visibility = View.GONE
        } else {
            binding?.tabsPanel?.visibility = View.VISIBLE
        }
    }

    /**
     * Reads pizInfo from antsCamera's cached device info. It then sets the cruise switch, the
     * state and the texts, redraws the panels, resumes a running panorama and refreshes the
     * presets. It stops early when pizInfo is unavailable.
     */
    fun initCameraDeviceStatus(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        if (antsCamera?.cameraInfo?.deviceInfo != null) {
            pizInfo = antsCamera!!.cameraInfo.deviceInfo.pizInfo
        }
        if (pizInfo == null) return
        // curiseState 1 checks the switch and moves the state to CRUISING; any other value gives
        // NORMAL.
        if (pizInfo!!.curiseState.toInt() == 1) {
            changeCruiseStatus(true)
            onNewState(State.CRUISING)
        } else {
            changeCruiseStatus(false)
            onNewState(State.NORMAL)
        }
        setCruiseModeText(pizInfo!!.cruiseMode)
        setCruiseTimeText(pizInfo!!.startTime, pizInfo!!.endTime)

        // The panels are redrawn for the new state only when the controller tab is the active one.
        if (binding?.iconController?.isSelected == true) {
            onControllerClicked()
        }
        // 查询全景拍照当前进度
        AntsLog.w(TAG, "---getDeviceInfo---- pollingPanoramaRunnable  pollingPanoramaRunnable 0")
        if (this.deviceInfo?.isSupportFeature(DeviceFeature.panoramaSupport) == true) {
            AntsLog.w(TAG, "---getDeviceInfo---- pollingPanoramaRunnable  pollingPanoramaRunnable 1")
            antsCamera?.commandHelper?.pollingPanoramaCapture(object :
                CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp> {
                override fun onResult(data: AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp) {
                    val percent: Int = data.percent
                    val state: Int = data.state
                    AntsLog.w(
                        TAG,
                        "pollingPanoramaRunnable percent : $percent, state:$state"
                    )
                    // Only a BUSY reply resumes progress tracking, which then keeps polling
                    // through onPanoramaProgress; other replies are ignored.
                    if (state == PANORAMA_CAPTURE_STATE_BUSY) {
                        onPanoramaProgress(state, percent)
                    }
                }

                override fun onError(error: Int) {
                    // Errors other than -3013 are retried after 2000 ms through
                    // pollPanoramaStatus; -3013 stops without retrying.
                    if (-3013 != error) {
                        pollPanoramaStatus()
                    }
                    AntsLog.d(TAG, "pollingPanoramaRunnable onError : $error")
                }

            })
        }
        // Loads the presets from the same cached device info the cruise state came from.
        updatePresets()
    }

    /**
     * Times are seconds from midnight. 0 to 86400 shows the all-day text; otherwise whole hours
     * are shown, so 28800 and 64800 become formatHour(8)-formatHour(18), with minutes dropped by
     * integer division. Nothing is done while detached from an activity.
     */
    private fun setCruiseTimeText(start: Int, end: Int) {
        activity?.let {
            val description = when {
                start == 0 && end == 24 * 3600 -> getString(R.string.sB0)
                else -> {
                    "${DateUtil2.formatHour(start / 3600)}-" +
                            DateUtil2.formatHour(end / 3600)
                }
            }
            cruisePeriodDescription.text = description
        }
    }

    /**
     * Mode 0 gets one label and any other mode gets the other.
     */
    private fun setCruiseModeText(cruiseMode: Byte) {
        when {
            cruiseMode == 0.toByte() -> cruiseRouteDescription.setText(R.string.NB0)
            else -> cruiseRouteDescription.setText(R.string.tB0)
        }
    }

    /**
     * The route and period rows are enabled and selected only while cruising, which matches the
     * click guards in onClick.
     */
    private fun changeCruiseStatus(status: Boolean) {
        autoCruiseSwitch.isChecked = status
        binding?.cruiseRoute?.isEnabled = status
        binding?.cruisePeriod?.isEnabled = status
        binding?.cruiseRoute?.isSelected = status
        binding?.cruisePeriod?.isSelected = status
    }

    /**
     * Runs on the UI thread. BUSY and FINISH keep the panel; any other state hides it and returns
     * to NORMAL.
     */
    fun updatePanoramaStateAndProgress(state: Int, progress: Int) {
        runOnUiThread {
            binding?.panoramaProgress?.text = "$progress%"
            when (state) {
                PANORAMA_CAPTURE_STATE_BUSY, PANORAMA_CAPTURE_STATE_FINISH -> {
                    showPanoramaPanel()
                }
                else -> {
                    hidePanoramaPanel()
                    onNewState(State.NORMAL)
                }
            }
        }
    }

    /**
     * Cancels the scheduled poll and restores the controller pad.
     */
    fun endPanoramaProgressPolling() {
        getHandler().removeCallbacks(pollingPanoramaRunnable)
        hidePanoramaPanel()
    }

    /**
     * Retries a poll 2000 ms later; used after poll errors.
     */
    private fun pollPanoramaStatus() {
        getHandler().postDelayed(pollingPanoramaRunnable, 2000)
    }


    fun showPanoramaPanel() {
        binding?.controllerPanel?.visibility = View.GONE
        binding?.panoramaPanel?.visibility = View.VISIBLE
    }

    /**
     * The pad comes back only for devices with a controller panel (the feature flag or
     * supportPtz).
     */
    fun hidePanoramaPanel() {
        if (deviceInfo?.isSupportFeature(DeviceFeature.controlpannelSupport) == true || supportPtz) {
            binding?.controllerPanel?.visibility = View.VISIBLE
        }
        binding?.panoramaPanel?.visibility = View.GONE
    }

    fun alertPanoramaOngoing() {
    }

    fun alertToCloseCruiseBeforePanorama() {
    }

    /**
     * Takes one of three paths. With a fetched, open alert switch, it asks the camera to start. If
     * no fetch has finished, it fetches first and tries again. If the switch was fetched and is
     * closed, it shows the guide dialog. The loading shown by onPanoramaClicked is dismissed when
     * a reply arrives.
     */
    fun startPanorama() {
        if (alertSwitchOpen && getAlertStatusDone) {
            panoramaStarted = false
            antsCamera?.commandHelper?.startPanoramaCapture(object :
                CameraCommandHelper.OnCommandResponse<Int> {
                override fun onResult(state: Int) {
                    dismissLoading()
                    AntsLog.d(TAG, "start panorama origin state $state")
                    // The reply state must be IDLE (0) for capture to begin. Then the panel shows,
                    // polling starts after 500 ms, the state becomes PANORAMA and the listener
                    // gets progress 0. Any other reply sets NORMAL and shows a toast.
                    if (state == PANORAMA_CAPTURE_STATE_IDLE) {
                        showPanoramaPanel()
                        enablePanoramaCapture()
                        onNewState(State.PANORAMA)
                        mDeviceControllerListener?.onPanoramaProgressChanged(true, 0)
                    } else {
                        onNewState(State.NORMAL)
                        getHelper().showToast(
                                getString(R.string.lC0)
                        )
                    }
                }

                override fun onError(errorCode: Int) {}
            })
        } else if (!getAlertStatusDone) {
            // Same fetch as in onResume. On reply it records the result and calls startPanorama
            // again only if the switch is open; a closed switch just dismisses loading this time,
            // and the guide appears on the next click.
            val account = BaseApplication.instance().appComponent.userDataSource()
                .getUser().geAccount()
            if (deviceInfo != null) {
                try {
                    iYiStatistic.create(context)
                        .setEventName("getAlertSwitchptz2")
                        .setFlag(true)
                        .report()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                BaseApplication.instance()
                    .appComponent
                    .deviceDataSource()
                    .fetchAlertSwitch(account, deviceInfo!!.uid!!, object :
                        CommonObserver<AlertSwitchInfo>() {
                        override fun onNext(data: AlertSwitchInfo) {
                            dismissLoading()
                            alertSwitchOpen = "1" == data.mIsVideo
                            getAlertStatusDone = true
                            if (alertSwitchOpen) {
                                startPanorama()
                            }
                        }
                    })
            }
        } else if (!alertSwitchOpen) {
            dismissLoading()
            showGuidePopupWindow()
        }
    }


    /**
     * Nested class holding the fragment. After the thumbnail is saved, it refreshes the list when
     * the camera reports at most 7 presets and has pizInfo; otherwise it deletes the saved file
     * and shows a failure toast. The preset button is re-enabled on both success and error.
     */
    private class SaveBitmapCallback(private val fragment: PTZControlFragment) : FileHelper.Callback {
        override fun onSuccess(path: String?) {
            val deviceInfo = fragment.antsCamera?.cameraInfo?.deviceInfo
            val isGTLimit = (deviceInfo?.presets?.size ?: 0) > 7
            if (!isGTLimit && deviceInfo?.pizInfo != null) {
                fragment.updatePresets()
            } else {
                path?.let {
                    File(it).delete()
                }
                fragment.getHelper().showToast(R.string.DB0)
            }
            fragment.binding?.btnPreset?.isEnabled = true
        }

        override fun onError(e: Throwable?) {
            fragment.getHelper().showToast(R.string.DB0)
            fragment.binding?.btnPreset?.isEnabled = true
        }

    }


    /**
     * Requires cached presets. It refuses while the pan is moving or when 8 or more presets exist,
     * so 7 presets pass and 8 are refused.
     */
    fun startAddPreset() {
        val presets = antsCamera?.cameraInfo?.deviceInfo?.presets ?: return
        if (antsCamera?.lastAvFrame?.panState?.isPanMoving == true) {
            getHelper().showToast(R.string.EB0)
            return
        }
        if (presets.size > 7) {
            getHelper().showToast(R.string.FB0)
            return
        }

        // The button stays disabled until the snapshot or save callback finishes, so adds cannot
        // overlap.
        binding?.btnPreset?.isEnabled = false
        if (snapshoter != null) {
            snapshoter!!.requestSnapshot(object : PhotoView.PhotoSnapCallback {
                override fun onSnap(bitmap: Bitmap?) {
                    // A null frame counts as a failure and re-enables the button.
                    if (bitmap == null) {
                        getHelper().showToast(R.string.DB0)
                        binding?.btnPreset?.isEnabled = true
                        return
                    }
                    FileHelper.saveBitmap(bitmap, false, context, SaveBitmapCallback(this@PTZControlFragment))
                }
            })
        } else {
            binding?.btnPreset?.isEnabled = true
        }
    }

    private var panoramaStarted: Boolean = false

    /**
     * Handles each scheduled poll by passing the reply to onPanoramaProgress, which decides
     * whether to poll again. Error -3013 is passed in as FAILED with -1 and ends capture; other
     * errors retry after 2000 ms. The reply is dereferenced with !!, so a null reply throws.
     */
    private inner class PanoramaPollCallback(private val fragment: PTZControlFragment) :
        CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp> {
        override fun onResult(data: AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp?) {
            val percent = data!!.percent
            val state = data.state
            fragment.onPanoramaProgress(state, percent)
        }

        override fun onError(err: Int) {
            if (err == -3013) {
                fragment.onPanoramaProgress(PANORAMA_CAPTURE_STATE_FAILED, -1)
            } else {
                fragment.pollPanoramaStatus()
            }
        }

    }

    /**
     * Polling starts only for devices with shareType 0.
     */
    private fun enablePanoramaCapture() {
        if (deviceInfo != null && deviceInfo?.shareType == 0) {
            runOnUiThread {
                getHandler().postDelayed(
                    pollingPanoramaRunnable, 500
                )
            }
        }
    }

    /**
     * Each run asks the camera for the capture schedule once; the callbacks schedule the next run,
     * not this runnable.
     */
    private var pollingPanoramaRunnable = Runnable {
        AntsLog.w(TAG, "------- pollingPanoramaRunnable  pollingPanoramaRunnable ")
        antsCamera?.commandHelper?.pollingPanoramaCapture(
            PanoramaPollCallback(this@PTZControlFragment)
        )
    }

    /**
     * mList backs the grid; chooseItems holds the same PresetInfo objects that are marked isDelete
     * during edit mode.
     */
    private val chooseItems: ArrayList<PresetInfo> = ArrayList()
    private var mList: ArrayList<PresetInfo> = ArrayList()

    /**
     * onDelete asks to remove the chosen presets, onClose leaves edit mode and onConfirm selects
     * every preset.
     */
    private class PresetFunListener(private val fragment: PTZControlFragment) :
        PresetFunDialogFragment.OnPresetFunListener {
        override fun onDelete() {
            fragment.removePreset()
        }

        // Dismisses and drops the dialog so that a later long press can create a new one, then
        // clears the selections.
        override fun onClose() {
            if (fragment.presetFunDialogFragment != null) {
                fragment.presetFunDialogFragment!!.dismiss()
                fragment.presetFunDialogFragment = null
            }
            fragment.cancelEditPreset()
        }

        /**
         * 全选
         */
        override fun onConfirm() {
            fragment.selectAllPreset()
        }

    }

    /**
     * Rebuilds chooseItems from scratch so that no item is added twice.
     */
    fun selectAllPreset() {
        chooseItems.clear()
        for (presetInfo in mList) {
            presetInfo.isDelete = true
            chooseItems.add(presetInfo)
        }
        presetAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the confirmation text from the selection size. It returns without a dialog when
     * nothing is chosen or the camera info is missing.
     */
    fun removePreset() {
        val pizInfo = antsCamera?.cameraInfo?.deviceInfo?.pizInfo ?: return
        val message = when {
            chooseItems.size == 1 -> getString(R.string.HX0)
            (chooseItems.size > 1) -> StringFormatUtils.format3(
                getString(R.string.IX0),
                chooseItems.size
            )
            else -> return
        }.run {
            // Uses a different message when fewer than two presets would remain while cruising in
            // mode 0; for example, 3 presets with 2 selected leaves 1.
            if (mList.size - chooseItems.size < 2 && pizInfo.curiseState == 1.toByte() && pizInfo.cruiseMode == 0.toByte()) {
                StringFormatUtils.format3(
                    getString(R.string.wx1),
                    chooseItems.size
                )
            } else {
                this
            }
        }
        getHelper().showConfirmDialog(message, getString(
            R.string.bS1
        ), getString(
            R.string.BX0
        ), object :
            DialogClickListener {
            override fun onRightClick(dialog: SimpleDialogFragment) {

            }

            // The left button starts deleting from index 0 behind the activity's loading
            // indicator; the right button does nothing.
            override fun onLeftClick(dialog: SimpleDialogFragment) {
                deleteStartPosition = 0
                (activity as BaseActivity?)!!.showLoading()
                doDeletePreset(chooseItems[deleteStartPosition])
            }
        })
    }

    /**
     * Clears every selection flag and edit mode, so updatePresets stops skipping.
     */
    fun cancelEditPreset() {
        chooseItems.clear()
        isEditMode = false
        for (presetInfo1 in mList) {
            presetInfo1.isDelete = false
        }
        presetAdapter.notifyDataSetChanged()
    }

    /**
     * Index into chooseItems of the preset being deleted now.
     */
    private var deleteStartPosition = 0
    /**
     * Deletes one preset at a time and starts the next from the success callback, so the delete
     * commands never overlap. The second argument is true only for the last chosen item: with 3
     * items it is false, false, true.
     */
    private fun doDeletePreset(b: PresetInfo) {
        antsCamera?.commandHelper?.delUserPtzPreset(
            b.preset,
            deleteStartPosition == chooseItems.size - 1,
            object :
                CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp> {
                override fun onResult(result: AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp?) {
                    AntsLog.d(
                        TAG,
                        "delete success : $deleteStartPosition"
                    )
                    // Removes the local thumbnail and its preference entry, whose key is the uid,
                    // PRESET_IMAGE_URL and the index from the reply.
                    FileHelper.delete(File(b.filePath))
                    SecurePreferences.getDefault().remove(
                        uid + "PRESET_IMAGE_URL" + result?.presetIndex.toString()
                    )
                    // The pre-increment moves to the next item before the bound check; after the
                    // last one, edit mode ends and the list reloads.
                    if (++deleteStartPosition < chooseItems.size) {
                        doDeletePreset(chooseItems[deleteStartPosition])
                    } else {
                        cancelEditPreset()
                        (activity as BaseActivity?)!!.dismissLoading()
                        updatePresets()
                    }
                }

                // Any failure abandons the rest of the batch, leaves edit mode and reloads the
                // list from the camera's cached presets.
                override fun onError(err: Int) {
                    AntsLog.d(
                        "delete",
                        "failure : $err"
                    )
                    cancelEditPreset()
                    (activity as BaseActivity?)!!.dismissLoading()
                    updatePresets()
                }

            })
    }

    /**
     * Preset indices last read from the camera's device info.
     */
    private var presets: List<Int>? = emptyList()
    /**
     * While true, updatePresets skips rebuilding, so the selections in mList are kept.
     */
    private var isEditMode = false
    private lateinit var presetAdapter: BaseRecyclerAdapter

    /**
     * Rebuilds mList from the camera's preset indices, attaching the thumbnail path stored under
     * uid + PRESET_IMAGE_URL + index, and sorts it. With no presets, it shows the empty hint
     * instead.
     */
    private fun updatePresets() {
        if (isEditMode) return

        val deviceInfo =
            antsCamera?.cameraInfo?.deviceInfo ?: return
        mList.clear()
        presets = deviceInfo.presets
        if (presets != null && !presets!!.isEmpty()) {
            binding?.emptyPresetHint?.visibility = View.GONE
            binding?.presetList?.visibility = View.VISIBLE
            binding?.editHint?.visibility = View.VISIBLE

            val size = presets!!.size
            for (i in 0 until size) {
                val key = "PRESET_IMAGE_URL" + presets!![i].toString()
                AntsLog.d(TAG, "Preset-Key : $key")
                val presetInfo1 = PresetInfo()
                presetInfo1.filePath =
                    SecurePreferences.getDefault().getString("$uid$key")
                presetInfo1.preset = presets!![i]
                mList.add(presetInfo1)
            }

            // Sorting relies on PresetInfo's own ordering.
            Collections.sort(mList)
        } else {
            binding?.emptyPresetHint?.visibility = View.VISIBLE
            binding?.presetList?.visibility = View.GONE
            binding?.editHint?.visibility = View.GONE
        }

        presetAdapter.notifyDataSetChanged()

    }

    /**
     * Turning motion tracking on or off sends the command behind a loading indicator, except in
     * the dialog case below.
     */
    private fun setMotionTrackStatus(switchView: zjSwitch, enable: Boolean) {
            AntsLog.d("getDeviceInfo", "-----setMotionTrackStatus------------ 1")
        // The dialog path is taken only when enabling while the camera's device info is present
        // and reports a non-zero v1_lapse_left_time; no command is sent on that path.
        if (enable && antsCamera != null && antsCamera!!.cameraInfo != null && antsCamera!!.cameraInfo.deviceInfo != null && (antsCamera == null || antsCamera!!.cameraInfo == null || antsCamera!!.cameraInfo.deviceInfo == null || antsCamera!!.cameraInfo.deviceInfo.v1_lapse_left_time != 0)) {
            getHelper().showMessageDialog(
                R.string.hY1,
                R.string.aT1,
                ConfirmOnClick(switchView)
            )
        } else {
            AntsLog.d("getDeviceInfo", "-----setMotionTrackStatus------------ 2")
            showLoading()
            antsCamera?.commandHelper?.setMotionTrackState(
                enable, object : CameraCommandHelper.OnCommandResponse<ByteArray> {
                    override fun onResult(result: ByteArray?) {
                        dismissLoading()
                        // The switch is set only after the camera accepts, and then the listener
                        // is told.
                        motionTrackSwitch.isChecked = enable
                        AntsLog.d(
                                "getDeviceInfo",
                                "-----setMotionTrackStatus------------ 3"
                        )
                        mDeviceControllerListener?.onMotionTrackChanged(enable)
                    }

                    override fun onError(err: Int) {
                        AntsLog.d(
                                "getDeviceInfo",
                                "-----setMotionTrackStatus------------ 4"
                        )
                        dismissLoading()
                        // On failure, the switch is forced to the opposite of the requested value.
                        motionTrackSwitch.isChecked = !enable
                        getHelper().showToast(R.string.qV1)
                    }
                }
            )
        }
    }

    /**
     * Offers a route to the camera settings screen for this uid; cancel does nothing.
     */
    open fun showGuidePopupWindow() {
        GuideVideoSwitchDialogFragment.newInstance(object :
            GuideVideoSwitchDialogFragment.OnSwitchListener {
            override fun onSettingClick() {
                val intent = Intent()
                ARouter.getInstance().build("/system/camera_setting")
                    .withString("uid", uid).navigation()
            }

            override fun onCancelClick() {}
        }).show(childFragmentManager)
    }

    /**
     * The left button checks the given switch without sending any command.
     */
    private class ConfirmOnClick(private val obj: zjSwitch) : DialogClickListener {
        override fun onRightClick(dialog: SimpleDialogFragment) {}
        override fun onLeftClick(dialog: SimpleDialogFragment) {
            obj.isChecked = true
        }
    }

    /**
     * Hides the cloud view until the first layout and an available ad. After that, visibility
     * depends on the height left: llPtz at 1200 px minus a 150 px tab panel is 1050, and minus a
     * 300 px ad that leaves 750, which is above minHeight 400, so the view shows.
     */
    fun showCloudStatusView(showView: Boolean, fold: Boolean, delayed: Long) {
        if (!uiFocus || !hasCloudAd) {
            binding?.casv?.visibility = View.GONE
            return
        }

        val ptzPanelHeight: Int = binding?.llPtz?.height ?: 0
        val tabsPanelHeight: Int =
            if (binding?.tabsPanel?.visibility == View.VISIBLE) binding?.tabsPanel?.height!!
            else 0

        val totalHeight: Int = ptzPanelHeight - tabsPanelHeight

        val adHeight: Int = resources.getDimensionPixelSize(R.dimen.I3)
        var maxWidth = 600

        // 高度空间小于ad高度 则不显示广告
        if ((totalHeight - adHeight) < minHeight || deviceInfo == null || deviceInfo!!.isOnlySupportFall) {
            binding?.casv?.visibility = View.GONE
        } else {
            binding?.casv?.visibility = View.VISIBLE
        }

        // After the delay, the direction pad is resized to a square from the controller panel
        // height: 500 px gives 480, 600 gives 580, 800 is capped at 600, and 0 leaves it
        // unchanged. Multi-camera devices then replace this with a 150 dp square.
        handler.postDelayed(Runnable {
            try {
                val totalHeight = binding?.controllerPanel?.height ?: 0
                if (totalHeight in 1..maxWidth) {
                    val p = RelativeLayout.LayoutParams(totalHeight - 20, totalHeight - 20)
                    p.addRule(RelativeLayout.CENTER_IN_PARENT)
                    binding?.mDirctionCtrlView?.layoutParams = p
                } else if (totalHeight >= maxWidth) {
                    val p = RelativeLayout.LayoutParams(maxWidth, maxWidth)
                    p.addRule(RelativeLayout.CENTER_IN_PARENT)
                    binding?.mDirctionCtrlView?.layoutParams = p
                }
                if (deviceInfo?.isMultiCamera() == true) {
                    val buttonWidth =
                        DisplayUtils.dpToPxInt(150f, BaseApplication.instance())
                    val p =
                        RelativeLayout.LayoutParams(
                            buttonWidth,
                            DisplayUtils.dpToPxInt(150f, BaseApplication.instance())
                        )
                    p.addRule(RelativeLayout.CENTER_IN_PARENT)
                    binding?.mDirctionCtrlView?.layoutParams = p
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, delayed)


    }

    /**
     * Maps a cloud view item type to a purchase or service screen; unknown types fall back to the
     * same purchase call as type 2.
     */
    fun toCloudService(type: Int, alarmType: String) {
        when (type) {
            1 -> {
                CloudManager.getInstance().openSmartServices("C39", uid)
            }
            2 -> {
                CloudManager.getInstance().launchPurchase("a10", uid)
            }
            3 -> {
                ChinaPurchaseDialogFragment.newInstance("a10", JSONObject()
                        .accumulate("uid", uid)
                        .accumulate("businessTypes", alarmType)
                        .toString()
                ).show(activity)
            }
            4 -> {
                // Type 4 opens the web view only when a uid is present; an empty uid goes to
                // purchase instead.
                if (TextUtils.isEmpty(uid)) {
                    CloudManager.getInstance().launchPurchase("C27", uid)
                } else {
                    CloudManager.getInstance().openWebViewWithUid(uid!!)
                }
            }
            5 -> {
                CloudManager.getInstance().goToBuyAlarmVideo("a49", uid)
            }
            6 -> {
                CloudManager.getInstance().goToBuySeniorAlert("a49", uid)
            }
            else -> {
                CloudManager.getInstance().launchPurchase("a10", uid)
            }
        }
    }

    /**
     * hasCloudAd is true only for non-AP devices that can buy all cloud services and have a
     * non-empty alarm status list, which is passed to the view.
     */
    private fun setCloudServiceStatus() {
        if (wifiAp) {
            hasCloudAd = false
            return
        }

        if (deviceInfo?.canBuyCloudServiceAll() == true) {
            val statuses: List<CloudAlarmStatus>? = CloudAlarmStatusManager.getInstance().getAlarmStatuses(uid)
            if (statuses != null && statuses.size > 0) {
                hasCloudAd = true
                binding?.casv?.setCloudAlarmStatus(0, uid ?: "", statuses)
                return
            }
        }
        hasCloudAd = false
    }

    /**
     * Applies the mode locally and updates the label before the camera answers. On error it
     * restores the previous mode and label and shows a toast. pizInfo must be set beforehand, or
     * the !! throws.
     */
    fun updateCruiseMode(mode: Byte, isNeedSendStatistic: Boolean) {
        val prevMode = pizInfo!!.cruiseMode
        pizInfo!!.cruiseMode = mode
        setCruiseModeText(mode)
        antsCamera?.commandHelper
            ?.setPtzPresetModeAndTime(
                mode.toInt(), 0,
                object : CameraCommandHelper.OnCommandResponse<ByteArray> {
                    override fun onResult(result: ByteArray?) {
                        if (pizInfo != null) {
                            pizInfo!!.cruiseMode = mode
                        }
                    }

                    override fun onError(err: Int) {
                        if (pizInfo != null) {
                            pizInfo!!.cruiseMode = prevMode
                            setCruiseModeText(pizInfo!!.cruiseMode)
                        }
                        getHelper().showToast(R.string.qV1)
                    }
                }
            )
    }

    /**
     * Copies pizInfo from the camera cache and syncs the cruise panel. motionTrackState 1 checks
     * the motion switch, 2 checks the people switch, and any other value clears both.
     */
    fun updateCruiseSetting() {
        if (antsCamera?.cameraInfo?.deviceInfo == null) return
        pizInfo = antsCamera?.cameraInfo?.deviceInfo?.pizInfo
        if (pizInfo == null) return
        motionTrackSwitch.isChecked = pizInfo!!.motionTrackState == 1.toByte()
        peopleTrackSwitch.isChecked = pizInfo!!.motionTrackState == 2.toByte()
        mDeviceControllerListener?.onMotionTrackChanged(motionTrackSwitch.isChecked)
        changeCruiseStatus(pizInfo!!.curiseState == 1.toByte())
        setCruiseModeText(pizInfo!!.cruiseMode)
        setCruiseTimeText(pizInfo!!.startTime, pizInfo!!.endTime)
        AntsLog.d(TAG, "startTime:" + pizInfo!!.startTime + "endTime:" + pizInfo!!.endTime)
    }

    /**
     * Works like updateCruiseMode for the period: the local values and text change first and are
     * rolled back to the previous start and end on error. pizInfo must be non-null.
     */
    fun updateCruiseTime(start: Int, end: Int) {
        if (deviceInfo != null && start == 0) {
        }
        val prevStart = pizInfo!!.startTime
        val prevEnd = pizInfo!!.endTime
        pizInfo!!.startTime = start
        pizInfo!!.endTime = end
        setCruiseTimeText(start, end)
        antsCamera?.commandHelper
            ?.setPTZCruisePeriod(
                start, end,
                object : CameraCommandHelper.OnCommandResponse<ByteArray> {
                    override fun onResult(result: ByteArray?) {
                        if (pizInfo != null) {
                            pizInfo!!.startTime = start
                            pizInfo!!.endTime = end
                        }
                    }

                    override fun onError(err: Int) {
                        if (pizInfo != null) {
                            pizInfo!!.startTime = prevStart
                            pizInfo!!.endTime = prevEnd
                            setCruiseTimeText(pizInfo!!.startTime, pizInfo!!.endTime)
                        }
                        getHelper().showToast(R.string.qV1)
                    }
                }
            )
    }

    /**
     * The cruise switch moves the UI and state before the camera answers; switchCruise puts it
     * back on failure. Enabling people tracking also sets alarm mode 1.
     */
    override fun onSwitchChanged(switchView: zjSwitch?, status: Boolean) {
        // Called both by the switch widgets and by the row taps in onClick.
        if (switchView == autoCruiseSwitch) {
            AntsLog.d(TAG, "onSwitchChanged mSwitchCruise")
            changeCruiseStatus(status)
            switchCruise(status)
            if (status) {
                onNewState(State.CRUISING)
            } else {
                onNewState(State.NORMAL)
            }
        } else if (switchView == motionTrackSwitch) {
            setMotionTrackStatus(motionTrackSwitch, status)
        } else if (switchView == peopleTrackSwitch) {
            // Switching people tracking off sends only the track command; the alarm mode is left
            // as it was.
            if (status) {
                peopleTrackSwitch.isChecked = true
                switchTrack(true)
                swPersonOperator()
            } else {
                peopleTrackSwitch.isChecked = false
                switchTrack(false)
            }
        }
    }

    /**
     * Replaces any earlier listener; it is only called from the panorama, tracking and cruise
     * callbacks.
     */
    fun setDeviceControllerListener(deviceControllerListener: DeviceControllerListener) {
        mDeviceControllerListener = deviceControllerListener
    }

    /**
     * Without a snapshot source, adding a preset is a no-op.
     */
    fun setSnapshoter(snapshot: SnapshotRequester) {
        snapshoter = snapshot
    }

    fun setFDControlDisableVisibility(visibility: Int) {
        binding?.rlFDControlDisable?.root?.visibility = visibility
    }

    fun showBottomMaskView(show: Boolean) {
        // swallow clicks while the mask is shown
        binding?.bottomMaskView?.setOnClickListener {
        }
        binding?.bottomMaskView?.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Shows the draggable bear button only when the view model reports a bear alert for this uid
     * with the argument 20. A tap restarts the audio send, stopping before starting, and then
     * shows a toast. Exceptions are only printed.
     */
    private fun setRepelBearBtn() {
        try {
            if (playerViewModel.hasBearAlert(uid ?: "", 20)) {
                binding?.draggableRepelBear?.visibility = View.VISIBLE
                binding?.draggableRepelBear?.setHasHeader(false)
                binding?.draggableRepelBear?.setOnBearClickListener {
                    playerViewModel.stopSendAac()
                    playerViewModel.startSendAac(context)
                    getHelper().showToast(R.string.J4)
                }
            } else
                binding?.draggableRepelBear?.visibility = View.GONE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The alarm mode follows the people switch: 1 when checked, 0 otherwise; the reply is ignored.
     */
    private fun swPersonOperator() {
        antsCamera?.commandHelper?.setAlarmMode(
            if (peopleTrackSwitch.isChecked) 1 else 0,
            AlarmModeCallback()
        )
    }

    /**
     * Empty callback, so success and failure of the alarm-mode command both go unnoticed.
     */
    private class AlarmModeCallback :
        CameraCommandHelper.OnCommandResponse<com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
        override fun onResult(result: com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {}
        override fun onError(err: Int) {}

    }

    /**
     * Sends the cruise on/off command; only the camera's acceptance updates pizInfo and notifies
     * the listener.
     */
    private fun switchCruise(b: Boolean) {
        antsCamera?.commandHelper
            ?.setPtzCruiseState(
                b,
                object : CameraCommandHelper.OnCommandResponse<ByteArray> {
                    override fun onResult(result: ByteArray?) {
                        if (pizInfo != null) {
                            // Records the cruise state only after the camera accepts it. A failure
                            // puts the switch and the route and period rows back as they were.
                            pizInfo!!.curiseState = if (b) 1.toByte() else 0.toByte()
                        }
                        mDeviceControllerListener?.onCruiseChanged(b)
                    }

                    // On failure, the rows and the switch return to the opposite of b and a toast
                    // is shown.
                    override fun onError(err: Int) {
                        changeCruiseStatus(!b)
                        autoCruiseSwitch.isChecked = !b
                        getHelper().showToast(R.string.qV1)
                    }
                }
            )

    }

    /**
     * Sends the people-track command behind a loading indicator; a failure only shows a toast.
     */
    private fun switchTrack(b: Boolean) {
        showLoading()
        antsCamera?.commandHelper?.setPeopleTrackState(
            b,
            object : CameraCommandHelper.OnCommandResponse<ByteArray> {
                override fun onResult(result: ByteArray?) {
                    dismissLoading()
                    if (pizInfo != null) {
                        // Records 2 for on and 0 for off, the same values updateCruiseSetting
                        // reads back into the switches.
                        pizInfo!!.motionTrackState = if (b) 2.toByte() else 0.toByte()
                    }
                }

                override fun onError(err: Int) {
                    dismissLoading()
                    getHelper().showToast(R.string.qV1)
                }
            }
        )
    }

}
