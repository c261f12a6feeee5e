/*
 * Plays up to four shared cameras in a grid, with an empty state, a pin-code unlock panel and a
 * title bar that hides itself. onViewCreated injects dependencies, subscribes to SelectedMapHolder
 * events from the bus, works out the cell size and sets quarterInfo.enabled. It then runs
 * initData, which fills the slots and opens cameras, and initView, which picks the visible layout.
 * deviceMap, playerMap, reconnectRunnableMap and coverMap are all keyed by slot index 0–3, and
 * updateDevice rewrites them when a new selection arrives. Lifecycle callbacks pause, resume and
 * release every player and record how long the screen was viewed.
 */
package com.syvolin.yiplayer.ui

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.uber.autodispose.AutoDispose
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.QuarterInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CameraPlayer
import com.syvolin.yiplayer.DeviceInfoWrapper
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.SelectedMapHolder
import com.syvolin.yiplayer.databinding.FragmentMutiPlayerBinding

import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import app.rx.AppState

import eventbus.RxBus

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * CheckResult is suppressed because the Disposable returned by prepare.subscribe in
 * ReconnectRunnable is not kept; that stream is bound to scopeProvider through AutoDispose
 * instead.
 */
@SuppressLint("CheckResult")
class MutiPlayerFragment : BaseFragment(), View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Handles clicks from the views registered in onViewCreated and initView. Every branch except
     * the first logs a home_multiplescreen event, whose result value names the action, before it
     * acts.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.Sc -> {
                activity?.onBackPressed()
            }

            R.id.JC -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_add"
                ).send()
                // The selection activity receives the current quarterInfo under the QUARTER_INFO
                // key.
                val intent = Intent(context, SelectMutiPlayerActivity::class.java)
                intent.putExtra(QUARTER_INFO, quarterInfo)
                startActivity(intent)
            }

            R.id.vq -> {
                // With no shared devices the user is sent to the camera type selection route and
                // this screen closes; otherwise the same selection activity as the JC branch
                // opens.
                if (deviceDataSource.getSharedDevices().isEmpty()) {
                    yiStatistic.create(context).event("home_multiplescreen").with(
                        "result",
                        "home_multiplescreen_paid_bind"
                    ).send()
                    ARouter.getInstance().build(CAMERA_TYPE_SELECT).navigation()
                    activity?.finish()
                } else {
                    yiStatistic.create(context).event("home_multiplescreen").with(
                        "result",
                        "home_multiplescreen_paid_add"
                    ).send()
                    val intent = Intent(context, SelectMutiPlayerActivity::class.java)
                    intent.putExtra(QUARTER_INFO, quarterInfo)
                    startActivity(intent)
                }
            }

            R.id.tvUnClick -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_unpaid"
                ).send()
                // tvUnClick is only shown when neither AI support nor quarterInfo.enabled holds,
                // which is also when initData limits the grid to slot 0.
                CloudManager.getInstance().openPurchaseForCloud("a27")
                activity?.finish()
            }

            R.id.Kq -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_unlock"
                ).send()
                val pincodeFragment = PincodeFragment()
                val bundle = Bundle()
                // pincodeIndex must point to a filled slot before a pin-code cover is clicked, otherwise
                // this throws.
                val deviceInfo = deviceMap[pincodeIndex]!!
                // PincodeFragment receives the uid of the slot at pincodeIndex as its only
                // argument.
                bundle.putString("uid", deviceInfo.getUid())
                pincodeFragment.arguments = bundle
                pincodeFragment.closeListener = object : PincodeFragment.CloseListener {
                    override fun onVerifyResult(verifySuccess: Boolean) {
                        // On success the slot's wrapper is flagged pendingUpdate, its coverMap
                        // entry is removed and only that slot is redrawn; the panel slides out
                        // whether or not the check passed.
                        if (verifySuccess) {
                            (deviceMap[pincodeIndex])?.pendingUpdate = true
                            coverMap.remove(pincodeIndex)
                            binding?.playerLayout?.updateView(pincodeIndex)
                        }
                        hideKeyboard()
                    }
                }
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_pincode_container, pincodeFragment)
                    .commit()
                // Slides the panel on translationX from 239 dp right of its place to 0 while it
                // fades in; moveAnimation makes it visible when the animation starts.
                binding?.flPincode?.let {
                    moveAnimation(
                        it,
                        "translationX",
                        DensityUtils.getInstance().dpToPxInt(239f, context!!)
                            .toFloat(),
                        0f,
                        true
                    )
                }
            }
        }
    }

    /**
     * Both are loaded from resources in onViewCreated, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var CAMERA_INITING_STRING: String
    lateinit var CAMERA_BUFFING_STRING: String

    private var binding: FragmentMutiPlayerBinding? = null

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    /**
     * Slot index 0–3 mapped to the selected device. Empty slots have no key at all, which is why
     * initView can use isEmpty to detect "nothing selected".
     */
    val deviceMap: HashMap<Int, DeviceInfoWrapper?> = HashMap()
    /**
     * Slot index to its player; the fragment pauses, resumes, stops and destroys every entry, and
     * updateDevice removes a slot's entry when its device is dropped.
     */
    val playerMap: HashMap<Int?, CameraPlayer?> = HashMap()
    /**
     * One ReconnectRunnable per filled slot, rebuilt with a zero retry count whenever the slot is
     * assigned.
     */
    val reconnectRunnableMap: HashMap<Int, ReconnectRunnable> = HashMap()

    /**
     * Pixel size of one grid cell, computed in onViewCreated and passed to
     * playerLayout.setCellSize.
     */
    var width = 0
    var height = 0

    /**
     * Stays -1 until a slot is chosen; the Kq branch needs it to name a filled slot.
     */
    var pincodeIndex = -1
    /**
     * Set to true by showMenu and to false by hideRunnable.
     */
    var showMenu = true
    /**
     * Start of the current visible period, reset in onResume; onPause subtracts it to get the
     * viewing duration.
     */
    private var enterTime = System.currentTimeMillis()
    /**
     * Its enabled flag is set in onViewCreated before initData runs. Together with isSupportAi it
     * decides whether four slots or only one are allowed.
     */
    val quarterInfo =
        QuarterInfo(false, "")

    @Inject
    lateinit var yiStatistic: EventReporter

    /**
     * When true, ReconnectRunnable skips the device status query and calls prepare on the slot's
     * player directly.
     */
    var wifiAp = false

    /**
     * Slot index to a cover object; a successful pin-code check removes that slot's entry.
     */
    val coverMap: HashMap<Int?, Any> = HashMap()

    /**
     * Slides the pin-code panel 239 dp to the right and fades it out, but only if it is visible,
     * so a hidden panel is not animated again. It always returns false.
     */
    private fun hideKeyboard(): Boolean {
        if (binding?.flPincode?.visibility == View.VISIBLE) {
            binding?.flPincode?.let {
                moveAnimation(
                    it,
                    "translationX",
                    0f,
                    DensityUtils.getInstance().dpToPxInt(239f, context!!)
                        .toFloat(),
                    false
                )
            }
        }
        return false
    }

    /**
     * Fills deviceMap from the comma-separated uids saved under MUTI_PLAYER_DEVICE or, if none are
     * saved, from the shared devices in list order. With AI support or quarterInfo.enabled up to
     * four slots are filled, otherwise only slot 0. For example, saved uids "a,b,c,d,e" with four
     * slots allowed map to positions 0–3. If findDevice returns null for "b", slot 1 stays absent
     * and the later uids keep their positions.
     */
    private fun initData() {
        val selectedUids = SecurePreferences.getDefault().getString("MUTI_PLAYER_DEVICE")
        val allDevices = ArrayList<DeviceInfo2>()
        allDevices.addAll(deviceDataSource.getSharedDevices())
        // The data source is given a copy of the shared-device list as its devices.
        deviceDataSource.setDevices(allDevices)
        if (TextUtils.isEmpty(selectedUids)) {
            if (userDataSource.isSupportAi() || quarterInfo.enabled) {
                var i = 0
                val size = allDevices.size
                while (i < size) {
                    if (i == 4) {
                        break
                    }
                    val device = allDevices[i]
                    deviceMap[i] =
                        (DeviceInfoWrapper(device))
                    i++
                }
            } else {
                if (allDevices.isNotEmpty()) {
                    val device = allDevices[0]
                    deviceMap[0] = DeviceInfoWrapper(device)
                }
            }
        } else {
            // An exception here leaves deviceMap with whatever slots were filled before it
            // occurred.
            try {
                val uids = selectedUids?.split(",")
                if (userDataSource.isSupportAi() || quarterInfo.enabled) {
                    var i = 0
                    val size = uids!!.size
                    while (i < size) {
                        if (i == 4) {
                            break
                        }
                        val uid = uids[i]
                        val device = deviceDataSource.findDevice(uid)
                        if (device != null) {
                            deviceMap[i] =
                                (DeviceInfoWrapper(device))
                        }
                        i++
                    }
                } else {
                    // Only the first saved uid is used when a single slot is allowed.
                    val device = deviceDataSource.findDevice(uids!![0])
                    if (device != null) {
                        deviceMap[0] =
                            (DeviceInfoWrapper(device))
                    }
                }
            } catch (exception: Exception) {
            }
        }

        // Counts filled slots and opens the camera for each device whose isMyDevice() is false;
        // the count picks which statistic is sent below.
        var deviceCount = 0
        for (deviceInfo in deviceMap.values) {
            if (deviceInfo != null) {
                deviceCount++
                if (!deviceInfo.isMyDevice()) {
                    PlayerComponentHolder.cameraInterface.openCamera(deviceInfo.getUid())
                }
            }
        }
        // Each filled slot gets a ReconnectRunnable that carries its index and uid.
        for (i in 0 until 4) {
            if (deviceMap[i] != null) {
                reconnectRunnableMap[i] = ReconnectRunnable()
                reconnectRunnableMap[i]?.index = i
                reconnectRunnableMap[i]?.uid = deviceMap[i]!!.getUid()
            }
        }

        // A count of 0 sends no event.
        when (deviceCount) {
            1 -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_1D"
                ).send()
            }

            2 -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_2D"
                ).send()
            }

            3 -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_3D"
                ).send()
            }

            4 -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_4D"
                ).send()
            }
        }
    }

    /**
     * In the grid state, the tvUnClick prompt appears only when neither AI support nor
     * quarterInfo.enabled holds. The adapter is attached once, so later calls from updateDevice
     * keep the same one.
     */
    private fun initView() {
        if (deviceDataSource.getSharedDevices().isEmpty()) {  //没有设备
            binding?.tvSelect?.visibility = View.GONE
            binding?.playerLayout?.visibility = View.GONE
            binding?.rlEmpty?.visibility = View.VISIBLE
            binding?.tvTip?.text = getString(R.string.muti_player_no_device_tip)
            binding?.tvActivate?.text = getString(R.string.muti_player_add_device)
        } else if (deviceMap.isEmpty()) { //有设备未选择
            binding?.tvSelect?.visibility = View.VISIBLE
            binding?.playerLayout?.visibility = View.GONE
            binding?.rlEmpty?.visibility = View.VISIBLE
            binding?.tvTip?.text = getString(R.string.muti_player_no_selected_tip)
            binding?.tvActivate?.text = getString(R.string.muti_player_select_device)
        } else {
            if (!userDataSource.isSupportAi() && !quarterInfo.enabled) {
                val tvUnClick = findView<View>(R.id.tvUnClick)
                tvUnClick.visibility = View.VISIBLE
                tvUnClick.setOnClickListener(this)
            }
            binding?.tvSelect?.visibility = View.VISIBLE
            binding?.playerLayout?.setCellSize(width, height)
            binding?.playerLayout?.visibility = View.VISIBLE
            binding?.rlEmpty?.visibility = View.GONE

            if (binding?.playerLayout?.adapter == null) {
                binding?.playerLayout?.adapter = adapter
            }
        }
    }

    /**
     * Runs a 300 ms animation that moves the named property from tranStart to tranEnd together
     * with an alpha fade, both eased in and out. Alpha goes from 0 to 1 when moveIn is true and
     * from 1 to 0 otherwise.
     */
    fun moveAnimation(view: View, translation: String, tranStart: Float, tranEnd: Float, moveIn: Boolean) {
        val animator: Animator = ObjectAnimator.ofFloat(view, translation, tranStart, tranEnd)
        val alphaAnimator: Animator = ObjectAnimator.ofFloat(
            view,
            "alpha",
            if (moveIn) 0f else 1f,
            if (!moveIn) 0f else 1f
        )
        val set = AnimatorSet()
        set.play(animator).with(alphaAnimator)
        animator.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimator.interpolator = AccelerateDecelerateInterpolator()
        set.duration = 300
        // Shows the view before it slides in and hides it after it slides out
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (moveIn) {
                    view.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!moveIn) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        set.start()
    }

    /**
     * Built with this fragment as its owner and attached to playerLayout by initView.
     */
    private val adapter: MutiPlayerAdapter = MutiPlayerAdapter(this, R.layout.adapter_muti_player)

    /**
     * Applies a new slot selection received from the bus. It first copies pendingUpdate from the
     * current wrapper with the same uid onto each new wrapper, so a flag set by a successful
     * pin-code check carries over. Then, for slots 0–3, empty slots lose their key and their
     * player is stopped and destroyed, while filled slots get a fresh ReconnectRunnable. Finally
     * cameras are opened for devices that are not the user's own and the view is refreshed.
     */
    private fun updateDevice(selectedMap: HashMap<Int, DeviceInfoWrapper?>) {
        for (deviceInfo in selectedMap.values) {
            for (deviceInfo2 in deviceMap.values) {
                if (deviceInfo?.getUid() == deviceInfo2?.getUid()
                ) {
                    if (deviceInfo != null) {
                        deviceInfo.pendingUpdate = deviceInfo2!!.pendingUpdate
                    }
                }
            }
        }
        for (i in 0 until 4) {
            // Removing the key after assigning null keeps deviceMap free of null values for empty
            // slots, which initView's isEmpty check relies on.
            deviceMap[i] = selectedMap[i]
            if (deviceMap[i] == null) {
                deviceMap.remove(i)
                playerMap[i]?.stop()
                playerMap[i]?.onDestroy()
                playerMap.remove(i)
            } else {
                reconnectRunnableMap[i] = ReconnectRunnable()
                reconnectRunnableMap[i]?.index = i
                reconnectRunnableMap[i]?.uid = deviceMap[i]!!.getUid()
            }
        }

        for (deviceInfo in deviceMap.values) {
            if (deviceInfo != null && !deviceInfo.isMyDevice()) {
                PlayerComponentHolder.cameraInterface.openCamera(deviceInfo.getUid())
            }
        }

        initView()
        binding?.playerLayout?.updateView()
    }


    /**
     * Posted 5 s after each showMenu call; it slides the title bar up by 70 dp, hides it and then
     * redraws the grid.
     */
    private val hideRunnable: Runnable = Runnable {
        showMenu = false
        binding?.rlTitle?.let {
            moveAnimation(
                it,
                "translationY",
                0f,
                -DensityUtils.getInstance().dpToPxInt(70f, context!!)
                    .toFloat(),
                false
            )
        }
        binding?.playerLayout?.updateView()
    }

    fun onIdleClick() {
        showMenu()
    }

    /**
     * Resets the 5 s auto-hide timer on every call, and slides the title bar back in only when it
     * is currently gone.
     */
    private fun showMenu() {
        showMenu = true
        if (binding?.rlTitle?.visibility == View.GONE) {
            binding?.rlTitle?.let {
                moveAnimation(
                    it,
                    "translationY",
                    -DensityUtils.getInstance().dpToPxInt(70f, context!!)
                        .toFloat(),
                    0f,
                    true
                )
            }
        }
        // Removing the pending callback first keeps only one hide queued, so repeated taps extend
        // the timer instead of stacking hides.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 5000)
        binding?.playerLayout?.updateView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentMutiPlayerBinding.inflate(inflater, container, false)
        return binding?.getRoot()
    }

    /**
     * Subscription to SelectedMapHolder events, disposed in onDestroy.
     */
    private var rx: Disposable? = null

    /**
     * Drops every callback and message pending on handler, including hideRunnable, before
     * releasing all players.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        for (cameraPlayer in playerMap.values) {
            cameraPlayer?.stop()
            cameraPlayer?.onDestroy()
        }
        if (rx != null) {
            rx!!.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come first, because deviceDataSource, userDataSource and yiStatistic
        // are used below.
        PlayerComponentHolder.playerComponent.injectMutiPlayer(this)
        // Selections are observed on the main thread because updateDevice changes views.
        rx = RxBus.getInstance().toObservable(
            SelectedMapHolder::class.java
        ).observeOn(AndroidSchedulers.mainThread()).subscribe { holder: SelectedMapHolder ->
            updateDevice(
                holder.selectedMap
            )
        }
        val layoutParams = binding?.rlContainer?.layoutParams as FrameLayout.LayoutParams
        CAMERA_BUFFING_STRING = getString(R.string.camera_buffering)
        CAMERA_INITING_STRING = getString(R.string.camera_initializing)
        val density = DensityUtils.getInstance()
        density.updateNavigationBarHeight(activity!!)

        // Each cell is a 16:9 tile in a 2×2 grid sized from the shorter side plus the navigation
        // bar, less a 1 dp gap. For example, with a shorter side of 1080, no navigation bar and 1
        // dp = 3 px, height2 is 1080 and width2 is 1920, giving a 958×538 cell.
        val height2 =
            density.getShorterSide(context!!) + density.navigationBarHeight

        val width2 = height2 * 16 / 9
        height = (height2 - density.dpToPxInt(1f, context!!)) / 2
        width = (width2 - density.dpToPxInt(1f, context!!)) / 2

        val max = density.getLongerSide(context!!)
        var temVal = (max - density.dpToPxInt(1f, context!!)) / 2

        // If the longer side can't fit two cells of that width, width is capped and height is
        // rederived at 16:9. For example, a temVal of 900 gives 900×506; a longer side of 1920
        // gives a temVal of 958, which is not below 958, so nothing changes.
        if (temVal < width) {
            width = temVal
            height = (width * 9) / 16
        }

        binding?.ivBack?.setOnClickListener(this)
        binding?.rlContainer?.setOnClickListener { onIdleClick() }
        binding?.tvSelect?.setOnClickListener(this)
        binding?.flContainer?.setOnClickListener {
            // Taps on flContainer are forwarded as clicks on the first tile's pin-code cover (Kq).
            view.findViewById<RelativeLayout>(R.id.Kq).callOnClick()
        }
        binding?.flPincode?.setOnClickListener { hideKeyboard(); onIdleClick() }
        binding?.rlEmpty?.setOnClickListener(this)

        // Enabled unless isRestricted() is true and isInService2 is false; initData and initView
        // both read it, so it must be set before they run.
        quarterInfo.enabled = !userDataSource.isRestricted() || CloudManager.getInstance().isInService2

        initData()
        initView()
    }

    /**
     * Tapping any grid item only reveals the menu and restarts its hide timer.
     */
    override fun onItemClick(view: View?, position: Int) {
        onIdleClick()
    }

    /**
     * Pauses every player and builds a statistic for the current slot count with the time since
     * enterTime as its duration.
     */
    override fun onPause() {
        super.onPause()
        for (cameraPlayer in playerMap.values) {
            cameraPlayer?.pause()
        }
        var deviceCount = 0
        for (deviceInfo in deviceMap.values) {
            if (deviceInfo != null) {
                deviceCount++
            }
        }

        when (deviceCount) {
            1 -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_1D"
                ).setDuration(System.currentTimeMillis() - enterTime)
            }

            2 -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_2D"
                ).setDuration(System.currentTimeMillis() - enterTime)
            }

            3 -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_3D"
                ).setDuration(System.currentTimeMillis() - enterTime)
            }

            4 -> {
                yiStatistic.create(context).event("home_multiplescreen").with(
                    "result",
                    "home_multiplescreen_4D"
                ).setDuration(System.currentTimeMillis() - enterTime)
            }
        }
    }

    /**
     * Restarts the viewing timer and shows the menu, which schedules its auto-hide, then redraws
     * and resumes every player.
     */
    override fun onResume() {
        super.onResume()
        enterTime = System.currentTimeMillis()
        showMenu()
        binding?.playerLayout?.updateView()
        for (cameraPlayer in playerMap.values) {
            cameraPlayer?.resume()
        }
    }

    /**
     * Reconnect timeout in milliseconds, 20 s.
     */
    val RECONNECT_TIMEOUT: Long = 20000

    /**
     * Retries the connection of one slot, found by index in playerMap and by uid for the device
     * lookup. Outside wifiAp mode it queries the device version inside an Observable bound to
     * scopeProvider and hands the result to ViewPasswordObserver. In wifiAp mode it prepares the
     * slot's player again and counts the retry.
     */
    inner class ReconnectRunnable : Runnable {
        var index = 0
        var retryCount = 0
        var uid = ""

        override fun run() {
            if (!wifiAp) {
                val prepare = Observable.create<String> { emitter ->
                    queryDeviceStatus(
                        this@MutiPlayerFragment, this, emitter
                    )
                }.`as`(
                    AutoDispose.autoDisposable(scopeProvider)
                )
                prepare.subscribe(ViewPasswordObserver(this@MutiPlayerFragment, this))
            } else {
                val player = playerMap[index]
                player?.prepare()
                retryCount++
            }
        }
    }

    /**
     * Passes cameraInterface's callback on to the emitter by wrapping it in ViewPasswordEmitter;
     * findDevice must return a device for the uid, otherwise the !! throws.
     */
    private fun queryDeviceStatus(
        fragment: MutiPlayerFragment,
        reconnectRunnable: ReconnectRunnable,
        emitter: ObservableEmitter<String>
    ) {
        PlayerComponentHolder.cameraInterface.queryDeviceVersion(
            fragment.deviceDataSource.findDevice(
                reconnectRunnable.uid
            )!!,
            ViewPasswordEmitter(emitter)
        )
    }

    /**
     * Holds the intent extra keys, the router paths and the item type codes; CAMERA_TYPE_SELECT is
     * the route used when no shared devices exist.
     */
    companion object {
        const val QUARTER_INFO = "QUARTER_INFO"
        const val SELECTED_POSITION = "SELECTED_POSITION"

        const val MUTI_PLAY_LAND = "/muti/fullscreen"

        const val CAMERA_TYPE_SELECT = "/camera/type_select"

        const val TYPE_VIDEO: Int = 0

        const val TYPE_UNLOCK: Int = 1

        const val TYPE_RENEW: Int = 2

        private const val TYPE_ADD: Int = 3

        const val TYPE_EMPTY: Int = 4
    }
}
