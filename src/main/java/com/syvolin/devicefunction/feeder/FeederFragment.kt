/*
 * Hosts a device's feeder controls and a cloud alarm status panel inside a parent fragment whose
 * PlayerViewModel it shares. onCreate reads the uid argument and looks up the device.
 * onViewCreated then subscribes to cloud status events and wires the views. setCloudServiceStatus
 * sets the hasCloudAd flag, and showCloudStatusView turns that flag into the panel's visibility.
 * The two run as a pair on setup, on each CloudStatusEvent, and the fold-change callback and
 * onHiddenChanged also call showCloudStatusView. Panel item clicks are routed by type through
 * toCloudService to cloud purchase or service screens.
 */
package com.syvolin.devicefunction.feeder

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.databinding.DevfunFragmentFeederBinding
import com.syvolin.yiplayer.view.CloudAlarmStatusView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.image.CloudAlarmStatusManager
import app.event.file.CloudStatusEvent
import app.rx.DeviceInfo2
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * <pre>
 *     desc   : 喂食机
 * </pre>
 */
class FeederFragment : BaseFragment() {

    /**
     * Set in onCreateView; every access uses safe calls, so calls made before the view exists do
     * nothing.
     */
    private var binding: DevfunFragmentFeederBinding? = null
    private lateinit var playerViewModel: PlayerViewModel
    /**
     * True only while the panel has alarm statuses to show; showCloudStatusView reads it.
     */
    private var hasCloudAd = false
    private var deviceInfo: DeviceInfo2? = null
    private var uid: String? = ""

    private fun initView() {
        // Item clicks go to toCloudService, fold changes are stored in the shared view model, and
        // only video ad type 5 loads a reward video.
        binding?.casv?.listener = object : CloudAlarmStatusView.StatusListener {
            override fun onItemClick(type: Int, alarmType: String) {
                toCloudService(type, alarmType)
            }

            override fun onFoldChanged(isFold: Boolean) {
                showCloudStatusView(true, isFold, 150)
                // Stored in the parent-scoped view model so onHiddenChanged can restore the same
                // fold state later.
                playerViewModel.cloudAdFoldData.value = isFold
            }

            override fun onVideoAdClick(type: Int) {
                if (type == 5) {
                    BannerManager.getInstance().loadRewardVideo(activity as BaseActivity?, uid, null)
                }
            }
        }
        setCloudServiceStatus()
        showCloudStatusView(true, false, 0)
        // Each button opens a page for this device; a null uid is passed as an empty string.
        binding?.tvFeed?.setOnClickListener { BaseApplication.instance.appComponent.deviceDataSource().openPlaybackPage(uid ?: "", requireActivity()) }
        binding?.tvFeedPlan?.setOnClickListener { BaseApplication.instance.appComponent.deviceDataSource().openDeviceSettings(uid ?: "", requireActivity()) }
        binding?.tvFeedRecord?.setOnClickListener { BaseApplication.instance.appComponent.deviceDataSource().openLivePage(uid ?: "", requireActivity()) }
        // swallow clicks so they don't reach the views underneath the mask
        binding?.bottomMaskView?.setOnClickListener { }
    }

    private fun registerRxBus() {
        // Events are handled on the main thread, and the subscription is disposed with this
        // fragment's scope, so each CloudStatusEvent refreshes the panel only while the fragment
        // is alive.
        RxBus.getInstance()
            .toObservable(CloudStatusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                setCloudServiceStatus()
                showCloudStatusView(true, false, 150)
            }
    }

    private fun setCloudServiceStatus() {
        deviceInfo?.let {
            // The flag stays true only if the device was found, can buy cloud services and has a
            // non-null, non-empty status list. For example, an empty list falls through to false.
            // The early return skips the reset below.
            if (it.canBuyCloudServiceAll()) {
                CloudAlarmStatusManager.getInstance().getAlarmStatuses(uid)?.let {
                    if (it.isNotEmpty()) {
                        hasCloudAd = true
                        binding?.casv?.setCloudAlarmStatus(0, uid ?: "", it)
                        return
                    }
                }
            }
        }
        hasCloudAd = false
    }

    private fun showCloudStatusView(showView: Boolean, fold: Boolean, delayed: Long) {
        // Visibility follows hasCloudAd alone: VISIBLE when true, GONE otherwise.
        if (hasCloudAd) {
            binding?.casv?.let {
                it.setVisibility(View.VISIBLE)
            }
        } else {
            binding?.casv?.let {
                it.setVisibility(View.GONE)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a parent fragment and a "uid" argument; if either is missing, this throws.
        playerViewModel = ViewModelProviders.of(parentFragment!!)[PlayerViewModel::class.java]
        uid = arguments?.getString("uid")
        deviceInfo = BaseApplication.instance.appComponent.deviceDataSource().findDevice(uid!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DevfunFragmentFeederBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A null stored fold value is treated as unfolded.
        binding?.casv?.setFold(playerViewModel.cloudAdFoldData.value ?: false)
        showCloudStatusView(true, false, 150)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set when the listener and status are
        // applied.
        registerRxBus()
        initView()
    }

    fun showBottomMaskView(show: Boolean) {
        // swallow clicks so they don't reach the views underneath the mask
        binding?.bottomMaskView?.setOnClickListener { }
        binding?.bottomMaskView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Maps panel item types to cloud screens; any type outside 1 to 6 falls back to the same
     * purchase as type 2.
     */
    fun toCloudService(type: Int, alarmType: String) {
        when (type) {
            1 -> CloudManager.getInstance().openSmartServices("C39", uid)
            2 -> CloudManager.getInstance().launchPurchase("a10", uid)
            3 -> ChinaPurchaseDialogFragment.newInstance("a10", JSONObject().accumulate("uid", uid).accumulate("businessTypes", alarmType)
                    .toString()).show(activity)

            4 -> {
                // A null or empty uid launches a purchase instead, so the web view only ever
                // receives a non-empty uid.
                if (TextUtils.isEmpty(uid)) {
                    CloudManager.getInstance().launchPurchase("C27", uid)
                } else {
                    CloudManager.getInstance().openWebViewWithUid(uid!!)
                }
            }
            5 -> CloudManager.getInstance().goToBuyAlarmVideo("a49", uid)
            6 -> CloudManager.getInstance().goToBuySeniorAlert("a49", uid)
            else -> CloudManager.getInstance().launchPurchase("a10", uid)
        }
    }
}
