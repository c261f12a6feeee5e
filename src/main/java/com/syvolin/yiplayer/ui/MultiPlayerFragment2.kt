/*
 * Hosts a grid of up to four camera players, where each slot shows either a live fragment or a
 * cloud-playback fragment for the device assigned to that slot. Slots are filled from a
 * comma-separated device list saved per account, from the shared device list, or from a
 * SelectedMapHolder posted on RxBus. deviceMap (slot to device) and layoutMap (slot to container
 * id) together decide which child fragment goes into which container. The activity-scoped
 * MultiPlayerViewModel drives full screen, live/cloud switching, PIN entry and seeking through
 * LiveData that is acted on only while the fragment is resumed. Child fragments are cached per
 * device uid and reused until updateView rebuilds them, and an AlertHolder stream runs a countdown
 * that pauses live players once it runs out.
 */
package com.syvolin.yiplayer.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.uber.autodispose.autoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.QuarterInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.manager.CloudVideoManager
import com.syvolin.yiplayer.DeviceInfoWrapper
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.SelectedMapHolder
import com.syvolin.yiplayer.databinding.FragmentMultiPlayer2Binding
import com.syvolin.yiplayer.viewmodel.MultiPlayerViewModel

import app.image.DeviceTypeUtils
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import alert.AlertHolder
import eventbus.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

/**
 * Implements View.OnClickListener so that the containers, the unlock view, the PIN panel and the
 * empty-state views all share one onClick that dispatches on the view id.
 */
class MultiPlayerFragment2 : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    /**
     * enabled is recomputed in onViewCreated before initData and updateView read it. When neither
     * isSupportAi nor enabled is true, only slot 0 gets a device, and slots 1 to 3 get
     * UnlockFragment.
     */
    private val quarterInfo = QuarterInfo(false, "")

    /**
     * Obtained from the activity's ViewModelProvider, so the activity and this fragment share one
     * instance. Its viewWidth and viewHeight size the whole grid.
     */
    lateinit var multiPlayerViewModel: MultiPlayerViewModel
    /**
     * 2dp in pixels, set in onCreate. Each cell uses it on its inner side and twice that value
     * vertically.
     */
    private var margin = 0

    /**
     * Read from the SHOW_MULTI_CLOUD_PLAYER argument. When false, queryVideoDays returns at once.
     * The value is also passed to every live fragment.
     */
    private var mutiCloudPlayer = false

    private var onUpsellButtonClickListener: OnUpsellButtonClickListener? = null

    /**
     * A click on any player container dereferences this, so setOnMultiPlayerListener must be
     * called before the first such click.
     */
    private lateinit var onMultiPlayerListener: OnMultiPlayerListener

    /**
     * Caps the number of slots at four. This matches the length of playStatus and the four ids put
     * into layoutMap.
     */
    private val playerNum = 4
    /**
     * Slot index 0..3 mapped to a device or to null. updateDevice writes all four keys, some
     * possibly null, while initData only writes the slots it resolves.
     */
    private var deviceMap = hashMapOf<Int, DeviceInfo2?>()
    /**
     * Slot index mapped to a container view id, filled in onViewCreated. The view model reports
     * container ids, and this map turns them back into slots.
     */
    private var layoutMap = hashMapOf<Int, Int>()
    /**
     * Keyed by device uid, not by slot, so a lookup from a slot always goes through
     * deviceMap[slot].uid.
     */
    private val cloudFragments = hashMapOf<String, CloudVideoFragment2>()
    private val liveFragments = hashMapOf<String, SinglePlayerFragment2>()
    /**
     * One entry per slot: true means the slot plays live and false means cloud playback.
     * playerSwitchData flips a single entry, and timingData sets all four to false.
     */
    private var playStatus = booleanArrayOf(true, true, true, true)

    // 当前点击哪个屏幕全屏
    private fun fullScreenPlay(@IdRes index: Int) {
        // index is either a container id from layoutMap or 0. A non-zero id enlarges that
        // container to the full view size and collapses its row partner to 0x0. The other row
        // wrapper is hidden.
        if (index != 0) {
            // 显示全屏
            val lpView =
                LinearLayout.LayoutParams(
                    multiPlayerViewModel.viewWidth,
                    multiPlayerViewModel.viewHeight
                )
            // 隐藏其他屏幕
            val lpHide =
                LinearLayout.LayoutParams(0, 0)
            when (index) {
                R.id.oa -> {
                    binding?.fragmentContainer1?.layoutParams = lpView
                    binding?.fragmentContainer2?.layoutParams = lpHide
                    binding?.fragmentContainer2?.visibility = View.GONE
                    binding?.llContainer2?.visibility = View.GONE
                }
                R.id.pa -> {
                    binding?.fragmentContainer2?.layoutParams = lpView
                    binding?.fragmentContainer1?.layoutParams = lpHide
                    binding?.fragmentContainer1?.visibility = View.GONE
                    binding?.llContainer2?.visibility = View.GONE
                }
                R.id.qa -> {
                    binding?.fragmentContainer3?.layoutParams = lpView
                    binding?.fragmentContainer4?.layoutParams = lpHide
                    binding?.fragmentContainer4?.visibility = View.GONE
                    binding?.llContainer1?.visibility = View.GONE
                }
                R.id.ra -> {
                    binding?.fragmentContainer4?.layoutParams = lpView
                    binding?.fragmentContainer3?.layoutParams = lpHide
                    binding?.fragmentContainer3?.visibility = View.GONE
                    binding?.llContainer1?.visibility = View.GONE
                }
            }
            // 移除不要显示的Fragment
            val ft1 = childFragmentManager.beginTransaction()
            // Only slots that are in live mode and have a device lose their live fragment. The
            // removed instances stay in liveFragments, so the grid branch below can re-add the
            // same objects. Cloud fragments stay attached.
            layoutMap.forEach { entry ->
                if (entry.value != index && playStatus[entry.key] && deviceMap[entry.key] != null) {
                    val fragment = liveFragments[deviceMap[entry.key]!!.uid]
                    if (fragment != null && fragment.isAdded) {
                        ft1.remove(fragment)
                    }
                }
            }
            // Allowing state loss keeps the commit from throwing if it runs after the host has
            // saved its state.
            ft1.commitAllowingStateLoss()
        } else { // 0代表正常播放
            // Each cell gets half of the view size, e.g. viewWidth 1080 gives 540. The cast
            // requires the containers to sit in LinearLayouts, and apply edits the existing params
            // object in place.
            val layoutPlayer1 = (binding?.fragmentContainer1?.layoutParams as LinearLayout.LayoutParams).apply {
                width = multiPlayerViewModel.viewWidth / 2
                height = multiPlayerViewModel.viewHeight / 2
                rightMargin = margin
                bottomMargin = margin * 2
            }
            val layoutPlayer2 = (binding?.fragmentContainer2?.layoutParams as LinearLayout.LayoutParams).apply {
                width = multiPlayerViewModel.viewWidth / 2
                height = multiPlayerViewModel.viewHeight / 2
                leftMargin = margin
                bottomMargin = margin * 2
            }
            val layoutPlayer3 = (binding?.fragmentContainer3?.layoutParams as LinearLayout.LayoutParams).apply {
                width = multiPlayerViewModel.viewWidth / 2
                height = multiPlayerViewModel.viewHeight / 2
                rightMargin = margin
                topMargin = margin * 2
            }
            val layoutPlayer4 = (binding?.fragmentContainer4?.layoutParams as LinearLayout.LayoutParams).apply {
                width = multiPlayerViewModel.viewWidth / 2
                height = multiPlayerViewModel.viewHeight / 2
                leftMargin = margin
                topMargin = margin * 2
            }
            // Undoes every GONE that the full-screen branch may have set, whichever container was
            // enlarged.
            binding?.fragmentContainer1?.visibility = View.VISIBLE
            binding?.fragmentContainer2?.visibility = View.VISIBLE
            binding?.fragmentContainer3?.visibility = View.VISIBLE
            binding?.fragmentContainer4?.visibility = View.VISIBLE
            binding?.llContainer1?.visibility = View.VISIBLE
            binding?.llContainer2?.visibility = View.VISIBLE

            // Re-adds each live-mode slot's cached fragment into its own container. Fragments that
            // are still attached are skipped, and each add uses its own transaction.
            layoutMap.forEach { entry ->
                if (playStatus[entry.key] && deviceMap[entry.key] != null) {
                    // 按照屏幕不同，添加不同的Fragment
                    val fragment = liveFragments[deviceMap[entry.key]!!.uid]
                    if (fragment != null && !fragment.isAdded) {
                        val ft1 = childFragmentManager.beginTransaction()
                        ft1.add(entry.value, fragment).commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Returns the cached instance for uid, or creates one with the current seekTime and the given
     * resId. A cached instance keeps its creation arguments, so playerSwitch replaces those
     * arguments itself when it reuses one.
     */
    private fun generateCloudFragment(uid: String, @IdRes resId: Int, isNeedPinCode: Boolean = true): CloudVideoFragment2 {
        var fragment = cloudFragments[uid]

        if (null == fragment) {
            fragment = CloudVideoFragment2.newInstance(uid, isNeedPinCode, seekTime, resId)
            cloudFragments[uid] = fragment
        }
        return fragment
    }

    /**
     * Seek position handed to cloud fragments. timingData sets it, and a per-slot switch resets it
     * to 0. In playerSwitch, a value above 0 selects the guide variant.
     */
    private var seekTime: Long = 0

    /**
     * Same caching rule as generateCloudFragment, keyed by uid. The live fragment also receives
     * the mutiCloudPlayer flag.
     */
    private fun generatePlayerFragment(uid: String, @IdRes resId: Int, isNeedPinCode: Boolean = true): SinglePlayerFragment2 {
        var fragment = liveFragments[uid]

        if (null == fragment) {
            fragment = SinglePlayerFragment2.newInstance(uid, isNeedPinCode, resId, mutiCloudPlayer)
            liveFragments[uid] = fragment
        }

        return fragment
    }

    @Inject
    lateinit var yiStatistic: EventReporter

    /**
     * Only acts when the PIN panel is visible. It slides the panel 239dp to the right while fading
     * it out.
     */
    private fun hideKeyboard(): Boolean {
        if (binding?.flPincode?.visibility == View.VISIBLE) {
            binding?.flPincode?.let {
                moveAnimation(it, "translationX", 0f, DisplayUtils.dpToPxInt(239f, requireContext()).toFloat(), false)
            }
            return false
        }
        return false
    }

    /**
     * Builds deviceMap before queryVideoDays runs. It is called from onViewCreated after layoutMap
     * and quarterInfo.enabled are set.
     */
    private fun initData() {
        Log.d("queryVideoDays", "------------------1------------ ")
        // The key is a fixed prefix plus the account string, so each account keeps its own saved
        // list. An empty or missing value falls back to the shared devices.
        val macAddress = SecurePreferences.getDefault().getString("MUTI_PLAYER_DEVICE" + userDataSource.getUserService().geAccount())

        val items = deviceDataSource.getSharedDevices()

        if (TextUtils.isEmpty(macAddress)) {
            Log.d("queryVideoDays", "---------------2--------------- ")
            // Restricted users get a single screen: only the first shared device goes into slot 0.
            // Otherwise the first shared devices fill slots in order, up to four, e.g. six devices
            // fill slots 0 to 3.
            if (!userDataSource.isSupportAi() && !quarterInfo.enabled) {
                // 未订阅商品的保存(单屏)
                if (items != null && items.size > 0) {
                    deviceMap[0] = items[0]
                }
            } else if (items != null) {
                for (i in items.indices) {
                    if (i == playerNum) {
                        break
                    }
                    deviceMap[i] = items[i]
                }
            }
        } else {
            try {
                Log.d("queryVideoDays", "--------------3---------------- ")
                // 反序列化
                val array = macAddress!!.split(",".toRegex()).toTypedArray()
                if (userDataSource.isSupportAi() || quarterInfo.enabled) {
                    for (i in array.indices) {
                        if (i == playerNum) {
                            break
                        }
                        val items = deviceDataSource.findDevice(array[i])
                        if (items != null) {
                            deviceMap[i] = items
                        }
                    }
                } else {
                    // Restricted users use only the first saved entry, even when more are stored.
                    if (array.isNotEmpty()) {
                        val items = deviceDataSource.findDevice(array[0])
                        if (items != null) {
                            deviceMap[0] = items
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs after deviceMap is built, because it collects uids from it.
        queryVideoDays()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept in a nullable field, and every later access goes through binding?.
        binding = FragmentMultiPlayer2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Set in onCreate from the application context. On tablets, updateView gives no player to
     * devices that support simcardSupport.
     */
    private var isPad = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.flBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        // Both counter views open the cloud promotion with their own code and report a click event
        // immediately.
        binding?.liveTimer?.root?.setOnClickListener {
            CloudManager.getInstance().showCloudPromotion("a242")
            yiStatistic.create(context).event("split_counter_click").immediately(true).report()
        }
        binding?.liveLimitBuy?.root?.setOnClickListener {
            CloudManager.getInstance().showCloudPromotion("a243")
            yiStatistic.create(context).event("split_counter_buy_click").immediately(true).report()
        }

        // Fixes the grid's parent to the view model's width and height, centred horizontally in
        // its RelativeLayout.
        val lpParent =
            RelativeLayout.LayoutParams(
                multiPlayerViewModel.viewWidth,
                multiPlayerViewModel.viewHeight
            )
        lpParent.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding?.llPlayerContainer?.layoutParams = lpParent
        // Must be filled before initData and updateView, which look up containers by slot.
        layoutMap[0] = R.id.oa
        layoutMap[1] = R.id.pa
        layoutMap[2] = R.id.qa
        layoutMap[3] = R.id.ra

        // Same 2x2 cell sizing as the restore branch of fullScreenPlay. apply mutates the
        // container's own params.
        val layoutPlayer1 =
            (binding?.fragmentContainer1?.layoutParams as LinearLayout.LayoutParams).apply {
                width = multiPlayerViewModel.viewWidth / 2
                height = multiPlayerViewModel.viewHeight / 2
                rightMargin = margin
                bottomMargin = margin * 2
            }
        val layoutPlayer2 =
            (binding?.fragmentContainer2?.layoutParams as LinearLayout.LayoutParams).apply {
                width = multiPlayerViewModel.viewWidth / 2
                height = multiPlayerViewModel.viewHeight / 2
                leftMargin = margin
                bottomMargin = margin * 2
            }
        val layoutPlayer3 =
            (binding?.fragmentContainer3?.layoutParams as LinearLayout.LayoutParams).apply {
                width = multiPlayerViewModel.viewWidth / 2
                height = multiPlayerViewModel.viewHeight / 2
                rightMargin = margin
                topMargin = margin * 2
            }
        val layoutPlayer4 =
            (binding?.fragmentContainer4?.layoutParams as LinearLayout.LayoutParams).apply {
                width = multiPlayerViewModel.viewWidth / 2
                height = multiPlayerViewModel.viewHeight / 2
                leftMargin = margin
                topMargin = margin * 2
            }
        binding?.fragmentContainer1?.setOnClickListener(this)
        binding?.fragmentContainer2?.setOnClickListener(this)
        binding?.fragmentContainer3?.setOnClickListener(this)
        binding?.fragmentContainer4?.setOnClickListener(this)
        binding?.llUnlock?.setOnClickListener(this)
        // True unless the user is restricted and has no entitlement and no hasFenraTiaAccess. It
        // has to be set before initData and updateView read it.
        quarterInfo.enabled = !userDataSource.isRestrictedUser() || CloudManager.getInstance().hasAnyEntitlement() || hasFenraTiaAccess

        // 设置pin码
        binding?.flPincode?.setOnClickListener(this)
        // initData fills deviceMap, and updateView then builds the players from it, so the order
        // matters.
        initData()

        updateView()

        // 购买
        binding?.btnPositive?.setOnClickListener {
            onUpsellButtonClickListener?.onBuyButtonClicked()
        }

        // 查看更多
        binding?.btnNegative?.setOnClickListener {
            onUpsellButtonClickListener?.onLearnMoreClicked()
        }

        // 关闭页面
        binding?.upsellCloseIcon?.setOnClickListener {
            onUpsellButtonClickListener?.closeIconClicked()
            toggleUpsellLayoutVisibility(false)
        }
    }

    /**
     * Collects the uids of the non-null slots and asks for their cloud video days. A non-empty
     * result is passed to the view model, and errors are ignored. Nothing is requested when no
     * slot has a device.
     */
    fun queryVideoDays() {
        if (!mutiCloudPlayer) {
            return
        }
        val uids = arrayListOf<String>()
        deviceMap.forEach { entry ->
            entry.value?.let {
                uids.add(it.uid)
            }
        }
        if (uids.isNotEmpty()) {
            CloudManager.getInstance().loadVideoDaysForUids(
                uids.toTypedArray(),
                object : CloudVideoManager.CloudVideoCallback<List<CloudVideoDay>> {
                    override fun onSuccess(result: List<CloudVideoDay>?) {
                        result?.let {
                            if (it.isNotEmpty()) {
                                multiPlayerViewModel.updateCloudVideoDay(it)
                            }
                        }
                    }

                    override fun onError2(code: Int) {}
                }
            )
        }
    }

    /**
     * Set in onCreateView. Calls through binding?. do nothing while it is null.
     */
    private var binding: FragmentMultiPlayer2Binding? = null
    /**
     * Counts AlertHolder events while the countdown runs. The remaining value is liveLimitSec
     * minus this field.
     */
    private var liveCurrentSec = 0
    private var liveLimitSec = 0
    /**
     * Read from the PRO_MONITORING_STATUS argument. It feeds quarterInfo.enabled and is forwarded
     * to SelectMutiPlayerActivity.
     */
    private var hasFenraTiaAccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveLimitSec = CloudManager.getInstance().getPendingCount()
        // Injection must happen before the observers below are registered, since they use the
        // injected sources.
        PlayerComponentHolder.playerComponent.injectMultiPlayer2(this)
        margin = DisplayUtils.dpToPxInt(2f, requireContext())
        isPad = DeviceTypeUtils.isTablet(BaseApplication.getInstance())
        if (arguments != null) {
            mutiCloudPlayer = requireArguments().getBoolean(SHOW_MULTI_CLOUD_PLAYER, false)
            hasFenraTiaAccess = requireArguments().getBoolean("PRO_MONITORING_STATUS", false)
        }

        multiPlayerViewModel = ViewModelProviders.of(requireActivity()).get(MultiPlayerViewModel::class.java)
        // Each observer checks for RESUMED, so a value that arrives while the fragment is only
        // started is ignored.
        multiPlayerViewModel.fullScreenData().observe(this) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED)
                fullScreenPlay(it)
        }
        multiPlayerViewModel.playerSwitchData().observe(this) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Finds the slot whose container id matches, flips it between live and cloud,
                // clears the seek position and then rebuilds that slot.
                layoutMap.forEach { entry ->
                    if (it == entry.value) {
                        playStatus[entry.key] = !playStatus[entry.key]
                        seekTime = 0
                        playerSwitch(it)
                    }
                }
            }
        }

        multiPlayerViewModel.pinCodeData().observe(this) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED)
                showPincode(it)
        }
        // Puts every slot into cloud mode at the given time, e.g. time T gives each device slot a
        // cloud fragment with CLOUD_SEEK_TIME T. It then tells the view model to seek.
        multiPlayerViewModel.timingData().observe(this) { time ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                seekTime = time
                playStatus = booleanArrayOf(false, false, false, false)
                layoutMap.forEach { entry ->
                    playerSwitch(entry.value)
                }
                multiPlayerViewModel.seekToTime(time)
            }
        }
        // A new selection replaces all four slots and rebuilds the players. autoDispose ties the
        // subscription to scopeProvider.
        RxBus.getInstance().toObservable(SelectedMapHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe {
                updateDevice(it.selectedMap)
                updateView()
            }
        RxBus.getInstance().toObservable(AlertHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe {
                // Each event counts down one step. With liveLimitSec 60, events 1 to 61 show 60
                // down to 0 and pass 59 down to -1 to the live fragments. Event 62 sees -1, shows
                // the buy prompt and pauses every live fragment. Each show event is reported only
                // when its view changes to visible.
                if (userDataSource.isDarkMode()) {
                    if (liveLimitSec - liveCurrentSec >= 0) {
                        if (binding?.liveTimer?.root?.visibility != View.VISIBLE) {
                            yiStatistic.create(context).event("split_counter_show").immediately(true).report()
                        }
                        binding?.liveTimer?.root?.visibility = View.VISIBLE
                        binding?.liveLimitBuy?.root?.visibility = View.GONE
                        binding?.liveTimer?.tvTimer?.text = "${(liveLimitSec - liveCurrentSec)}"
                        liveCurrentSec++
                        liveFragments.forEach { fragment ->
                            fragment.value.setLiveLimitSec(liveLimitSec - liveCurrentSec)
                        }
                        binding?.flBack?.visibility = View.GONE
                    } else {
                        if (binding?.liveLimitBuy?.root?.visibility != View.VISIBLE) {
                            yiStatistic.create(context).event("split_counter_buy_show").immediately(true).report()
                        }
                        binding?.liveTimer?.root?.visibility = View.GONE
                        binding?.liveLimitBuy?.root?.visibility = View.VISIBLE
                        liveFragments.forEach { fragment ->
                            fragment.value.setShowLiveLimit(true)
                            fragment.value.pause()
                        }
                        binding?.flBack?.visibility = View.VISIBLE
                    }
                } else {
                    binding?.liveTimer?.root?.visibility = View.GONE
                    binding?.liveLimitBuy?.root?.visibility = View.GONE
                    binding?.flBack?.visibility = View.GONE
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the back button in step with the buy prompt when the fragment resumes, since the
        // prompt shows it and the countdown hides it.
        if (binding?.liveLimitBuy?.root?.visibility == View.VISIBLE) {
            binding?.flBack?.visibility = View.VISIBLE
        } else {
            binding?.flBack?.visibility = View.GONE
        }
    }

    // 更新layoutMap中指定布局的播放器，进行播放/停止操作
    @Synchronized
    private fun playerSwitch(@IdRes index: Int) {
        // index is a container id. Only the slot mapped to it is handled, and a slot without a
        // device changes nothing.
        layoutMap.forEach { entry ->
            if (entry.value == index) {
                deviceMap[entry.key]?.let {
                    val ft = childFragmentManager.beginTransaction()
                    val fragment: Fragment?
                    if (playStatus[entry.key]) {
                        fragment = cloudFragments[it.uid]
                        if (fragment != null && fragment.isAdded) {
                            ft.hide(fragment)
                        }
                        // 此播放器本来是停止的，需要开始播放
                        // 看有没有已经添加的播放器，有则播放，无则添加
                        val singlePlayerFragment2 = liveFragments[it.uid]
                        if (singlePlayerFragment2 != null) {
                            val bundle = Bundle().apply {
                                putString("uid", it.uid)
                                putBoolean("is_need_pin_code", true)
                                putBoolean(SHOW_MULTI_CLOUD_PLAYER, mutiCloudPlayer)
                                putInt("intent_key_live_layout_id", index)
                            }
                            singlePlayerFragment2.arguments = bundle
                            if (singlePlayerFragment2.isAdded) {
                                ft.show(singlePlayerFragment2)
                            } else {
                                ft.add(index, singlePlayerFragment2)
                            }
                        } else {
                            Log.d("playerSwitch", "ft?.add(layoutId, singlePlayerFragment2)")
                            val singlePlayerFragment = generatePlayerFragment(it.uid, index, true)
                            ft.add(index, singlePlayerFragment)
                        }
                    } else {
                        // Cloud mode mirrors the live branch, hiding the live fragment and passing
                        // the current seekTime to the cloud fragment.
                        fragment = liveFragments[it.uid]
                        if (fragment != null && fragment.isAdded) {
                            ft.hide(fragment)
                        }
                        var cloud: CloudVideoFragment2?
                        // 云播放器缓存模式，需要判断播放器是否有播放器存在，没有则新加
                        cloud = cloudFragments[it.uid]
                        if (cloud != null) {
                            val bundle = Bundle().apply {
                                putString("uid", it.uid)
                                putBoolean("is_need_pin_code", true)
                                putLong("CLOUD_SEEK_TIME", seekTime)
                                putInt("intent_key_cloud_layout_id", index)
                            }
                            cloud.arguments = bundle
                            if (cloud.isAdded) {
                                ft.show(cloud)
                            } else {
                                ft.add(index, cloud)
                            }
                        } else {
                            cloud = generateCloudFragment(it.uid, index, true)
                            ft.add(index, cloud)
                        }
                        // Only a MutiPlayerActivity2 host is asked to show a guide. It uses the
                        // slot index, or 3 while full screen is active, and the flag is true only
                        // when seekTime is above 0.
                        activity?.let { fragmentActivity ->
                            if (fragmentActivity is MutiPlayerActivity2) {
                                var i = entry.key
                                if (multiPlayerViewModel.fullScreenData().value != 0) {
                                    i = 3
                                }
                                val k = fragmentActivity
                                if (seekTime > 0){
                                    k.checkAndShowGuide(i, true)
                                }else {
                                    k.checkAndShowGuide(i, false)
                                }
                            }
                        }
                    }
                    // Every step above goes into one transaction per matching slot.
                    ft.commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.O9) {
            hideKeyboard()
        } else if (v.id == R.id.oa || v.id == R.id.pa || v.id == R.id.qa || v.id == R.id.ra) {
            // Any player container click toggles the menu and reports position 0, whichever slot
            // was clicked.
            multiPlayerViewModel.toggleShowMenu()
            onMultiPlayerListener.onAddCameraClicked(0)
        } else if (v.id == R.id.Ox) {
            // With no shared devices this opens device type selection. With devices but no filled
            // slot it opens SelectMutiPlayerActivity with quarterInfo and the access flag.
            // Otherwise it does nothing.
            if (deviceDataSource.getSharedDevices().isEmpty()) {
                yiStatistic.create(context).event("home_multiplescreen").with("result", "home_multiplescreen_paid_bind").report()
                ARouter.getInstance().build("/camera/type_select").navigation()
            } else {
                if (deviceMap.isEmpty() || deviceMap.values.toList().isEmpty()) {
                    // 跳转到SelectMutiPlayerActivity页面
                    yiStatistic.create(context).event("home_multiplescreen").with("result", "home_multiplescreen_paid_add").report()
                    val multiPlayIntent = Intent(context, SelectMutiPlayerActivity::class.java)
                    multiPlayIntent.putExtra("QUARTER_INFO", quarterInfo)
                    multiPlayIntent.putExtra("PRO_MONITORING_STATUS", hasFenraTiaAccess)
                    startActivity(multiPlayIntent)
                }
            }
        } else if (v.id == R.id.vq) {
            // The menu only toggles when shared devices exist.
            if (!deviceDataSource.getSharedDevices().isEmpty()) {
                multiPlayerViewModel.toggleShowMenu()
            }
        } else if (v.id == R.id.Xj) {
            // Reports the event, then opens the cloud purchase flow or the cloud feature page
            // depending on shouldShowUpgrade. It always ends by toggling the menu.
            yiStatistic.create(context).event("Multiview_LearnMore").immediately(false).withUserInfo(true).report()
            if (CloudManager.getInstance().shouldShowUpgrade()) {
                CloudManager.getInstance().openCloudVipBuy("a27")
            } else {
                ARouter.getInstance().build("/system/cloud_feature")
                    .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.Fn1))
                    .withString("extra", getString(R.string.Gn1))
                    .withString("cloud_id", "a27")
                    .withBoolean("need_go_strip", true)
                    .navigation()
            }
            multiPlayerViewModel.toggleShowMenu()
        }
    }

    /**
     * 设置pin码
     */
    private fun showPincode(@IdRes index: Int) {
        // Acts only on the slot with that container id and with a device. It places a
        // PincodeFragment for that device's uid and slides the panel in from 239dp.
        layoutMap.forEach { entry ->
            if (entry.value == index) {
                deviceMap[entry.key]?.let {
                    yiStatistic.create(context).event("home_multiplescreen").with("result", "home_multiplescreen_unlock").report()
                    val fragment = PincodeFragment()
                    val bundle = Bundle()
                    bundle.putString("uid", it.uid)
                    fragment.arguments = bundle
                    fragment.setCloseListener(object : PincodeFragment.CloseListener {
                        override fun onVerifyResult(verifySuccess: Boolean) {
                            // On success every cached live and cloud fragment gets
                            // updatePincode(index), not only the slot's own. The panel is hidden
                            // whether or not verification succeeds.
                            if (verifySuccess) {
                                liveFragments.forEach { entry ->
                                    entry.value.updatePincode(index)
                                }
                                cloudFragments.forEach { entry ->
                                    entry.value.updatePincode(index)
                                }
                            }
                            hideKeyboard()
                        }
                    })
                    // Uses plain commit. It is reached only from the resumed check in the
                    // pinCodeData observer.
                    childFragmentManager.beginTransaction().replace(
                        R.id.D9,
                        fragment
                    ).commit()
                    binding?.flPincode?.let { flPincodeView ->
                        moveAnimation(flPincodeView, "translationX", DisplayUtils.dpToPxInt(239f, requireContext()).toFloat(), 0f, true)
                    }
                }
            }
        }
    }

    /**
     * 移动动画
     */
    private fun moveAnimation(
        view: View,
        translation: String,
        tranStart: Float,
        tranEnd: Float,
        moveIn: Boolean
    ) {
        // The translation and the fade run together for 300ms. moveIn chooses whether the fade
        // goes from 0 to 1 or from 1 to 0, and the listener receives both moveIn and the view.
        val moveAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(view, translation, tranStart, tranEnd)
        val alphaAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(
                view,
                "alpha",
                if (moveIn) 0.0f else 1.0f,
                if (moveIn) 1.0f else 0.0f
            )
        val animatorSet = AnimatorSet()
        animatorSet.play(moveAnimator).with(alphaAnimator)
        moveAnimator.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimator.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = 300
        animatorSet.addListener(FragmentVisibilityListener(moveIn, view))
        animatorSet.start()
    }

    private fun updateDevice(selectedMap: HashMap<Int, DeviceInfoWrapper?>) {
        // After this, deviceMap always holds keys 0 to 3, with null where selectedMap has no entry
        // or no deviceInfo.
        deviceMap.clear()
        for (i in 0 until playerNum) {
            deviceMap[i] = selectedMap[i]?.deviceInfo
        }
        queryVideoDays()
    }

    /**
     * Has three outcomes: an empty panel when no shared devices exist, an empty panel with other
     * texts when no slot is filled, and otherwise a full rebuild of the players.
     */
    private fun updateView() {
        if (deviceDataSource.getSharedDevices().isEmpty()) {
            binding?.llUnlock?.visibility = View.VISIBLE
            binding?.llPlayerContainer?.visibility = View.GONE
            binding?.rlEmpty?.visibility = View.VISIBLE
            binding?.rlEmpty?.setOnClickListener(this)
            binding?.tvTip?.text = getString(R.string.SF0)
            binding?.tvActivate?.text = getString(R.string.RF0)
            binding?.tvActivate?.setOnClickListener(this)
            if (!userDataSource.isSupportAi() && !quarterInfo.enabled) binding?.llUnlock?.visibility = View.VISIBLE
        } else if (deviceMap.isEmpty() || deviceMap.values.toList().isEmpty()) {
            binding?.llUnlock?.visibility = View.VISIBLE
            binding?.llPlayerContainer?.visibility = View.GONE
            binding?.rlEmpty?.visibility = View.VISIBLE
            binding?.rlEmpty?.setOnClickListener(this)
            binding?.tvTip?.text = getString(R.string.QF0)
            binding?.tvActivate?.text = getString(R.string.PF0)
            binding?.tvActivate?.setOnClickListener(this)
            if (!userDataSource.isSupportAi() && !quarterInfo.enabled) binding?.llUnlock?.visibility = View.VISIBLE
        } else {
            binding?.llUnlock?.visibility = View.GONE
            binding?.llPlayerContainer?.visibility = View.VISIBLE
            binding?.rlEmpty?.visibility = View.GONE

            // 先把上次的fragment进行销毁
            val ft2 = childFragmentManager.beginTransaction()
            // 清空缓存
            for (fragment in cloudFragments.values) {
                ft2.remove(fragment)
            }
            cloudFragments.clear()
            for (fragment in liveFragments.values) {
                ft2.remove(fragment)
            }
            liveFragments.clear()
            ft2.commitAllowingStateLoss()
            val ft1 = childFragmentManager.beginTransaction()
            // A slot with no device, or with a simcard device on a tablet, leaves its container
            // empty. Each slot gets a live or cloud fragment according to playStatus. A failure in
            // one slot is logged and does not stop the others.
            deviceMap.forEach { entry ->
                try {
                    // 平板上不添加simcard设备
                    if (entry.value != null &&
                        !(entry.value!!.isSupportFeature(DeviceFeature.simcardSupport) && isPad)
                    ) {
                        // 按照屏幕不同，添加不同的Fragment
                        if (playStatus[entry.key]) {
                            // 看有没有已经添加的播放器，有则播放，无则添加
                            ft1.add(layoutMap[entry.key]!!, generatePlayerFragment(entry.value!!.uid, layoutMap[entry.key]!!))
                        } else {
                            ft1.add(layoutMap[entry.key]!!, generateCloudFragment(entry.value!!.uid, layoutMap[entry.key]!!))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Restricted users get UnlockFragment in the containers of slots 1 to 3, in the same
            // transaction as the players.
            if (!userDataSource.isSupportAi() && !quarterInfo.enabled) {
                binding?.llUnlock?.visibility = View.VISIBLE
                ft1.add(R.id.pa, UnlockFragment())
                ft1.add(R.id.qa, UnlockFragment())
                ft1.add(R.id.ra, UnlockFragment())
            }
            ft1.commitAllowingStateLoss()
        }

        // AI support hides the unlock view whichever branch ran above.
        if (userDataSource.isSupportAi()) {
            binding?.llUnlock?.visibility = View.GONE
        }
    }

    fun setIsFreeTrialForProSecurity(isFreeTrialAvail: Boolean) {
        // Chooses the buy button text by trial availability. It does nothing before the view
        // exists.
        binding?.btnPositive?.setText(if (isFreeTrialAvail) R.string.aC1 else R.string.UD1)
    }

    fun setOnMultiPlayerListener(onMultiPlayerListener: OnMultiPlayerListener) {
        this.onMultiPlayerListener = onMultiPlayerListener
    }

    fun setOnUpsellClickListener(onUpsellButtonClickListener: OnUpsellButtonClickListener?) {
        this.onUpsellButtonClickListener = onUpsellButtonClickListener
    }

    companion object {
        /**
         * Key of the boolean argument that onCreate reads into mutiCloudPlayer. It is exposed so
         * that callers can build that argument.
         */
        private const val SHOW_MULTI_CLOUD_PLAYER = "SHOW_MULTI_CLOUD_PLAYER"
        fun getShowMultiCloudPlayerKey(): String {
            return SHOW_MULTI_CLOUD_PLAYER
        }
    }

    interface OnMultiPlayerListener {
        fun onAddCameraClicked(position: Int)
    }

    interface OnUpsellButtonClickListener {
        fun onBuyButtonClicked()
        fun onLearnMoreClicked()
        fun closeIconClicked()
    }

    /**
     * Used by the close icon with false. Other callers can show the upsell layout again.
     */
    fun toggleUpsellLayoutVisibility(show: Boolean) {
        if (show) {
            binding?.proSecurityUpsellLayout?.visibility = View.VISIBLE
        } else {
            binding?.proSecurityUpsellLayout?.visibility = View.GONE
        }
    }
}
