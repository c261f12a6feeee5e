package com.syvolin.yiplayer.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.view.AICloudIndexListView
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.event.TextHolder
import eventbus.RxBus
import java.util.ArrayList
import app.log.LogDelegate
import app.rx.DeviceInfo2

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.OnSeekListener,
    CombinedPlayer.Listener, AdapterView.OnItemClickListener, DragSelectionAreaView.OnSelectionListener {

    /**
     * 初始化播放器
     */
    private fun firstInitPlayer() {
        // playerType: 0 = p2p (SD card), 1 = hls (cloud)
        if (!firstInit) {
            LogDelegate.errorTagged(TAG, "first init player")
            firstInit = true
            when {
                //从云服务进入,播放云视频
                fromCloud -> {
                    binding?.llRadio?.visibility = View.GONE
                    setTvCloudTitleVisible(View.VISIBLE)
                    playerType = 1
                    binding?.tvCloud?.isSelected = true
                }
                else -> {
                    mDeviceInfo?.let { deviceInfo ->
                        when {
                            // With a seek time, the SD card wins only when cloud service is not
                            // both in service and bound. A bound, in-service cloud takes priority
                            // even when a card is present.
                            initSeektime > 0 -> {
                                when {
                                    deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport) && deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)
                                            && playerViewModel.isHaveSdcard(deviceInfo)
                                            && !(mDeviceCloudInfo?.isInService == true && mDeviceCloudInfo?.hasBind() == true) -> {
                                        binding?.tvSdcard?.callOnClick()
                                        playerType = 0
                                        LogDelegate.errorTagged(TAG, "on sd click")
                                    }
                                    deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport) && deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) &&
                                            mDeviceCloudInfo?.isInService == true && mDeviceCloudInfo?.hasBind() == true -> {//支持卡托且支持云服务且已绑定服务
                                        binding?.tvCloud?.callOnClick()
                                        playerType = 1
                                        LogDelegate.errorTagged(TAG, "on cloud click")
                                    }
                                    else -> {
                                        if (!deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport)) {
                                            binding?.tvSdcard?.visibility = View.GONE
                                            binding?.llRadio?.visibility = View.GONE
                                            setTvCloudTitleVisible(View.VISIBLE)
                                        }
                                        when {
                                            // The stored preference defaults to true (SD card), so
                                            // cloud is chosen here only after the flag was
                                            // explicitly saved as false for this account and
                                            // device.
                                            !SecurePreferences.getDefault().getBooleanWithDefault(getPlaybackKey(), true)
                                                    && deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) -> {
                                                binding?.tvCloud?.callOnClick()
                                                playerType = 1
                                                LogDelegate.errorTagged(TAG, "on cloud click")
                                            }
                                            deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)
                                                    && deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport) -> {
                                                binding?.tvSdcard?.callOnClick()
                                                playerType = 0
                                                LogDelegate.errorTagged(TAG, "on sd click")
                                            }
                                            else -> {
                                                binding?.tvCloud?.callOnClick()
                                                playerType = 1
                                                LogDelegate.errorTagged(TAG, "on cloud click")
                                                binding?.llRadio?.visibility = View.GONE
                                                setTvCloudTitleVisible(View.VISIBLE)
                                                playerType = 1
                                            }
                                        }
                                    }
                                }
                            }
                            !deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport)
                                    && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) -> {//不支持卡托且不支持数据卡
                                binding?.llRadio?.visibility = View.GONE
                                setTvCloudTitleVisible(View.VISIBLE)
                                playerType = 1
                            }
                            deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) -> {
                                if (playerViewModel.isHaveSdcard(deviceInfo)) {
                                    if (SecurePreferences.getDefault().getBooleanWithDefault(getPlaybackKey(), true)) {
                                        binding?.tvSdcard?.callOnClick()
                                        playerType = 0
                                    } else {
                                        binding?.tvCloud?.callOnClick()
                                        playerType = 1
                                    }
                                } else {
                                    binding?.tvCloud?.callOnClick()
                                    playerType = 1
                                }
                            }
                            else -> {
                                binding?.llRadio?.visibility = View.GONE
                                setTvCloudTitleVisible(View.VISIBLE)
                                playerType = 0
                            }
                        }
                        // A null uid is passed as an empty string rather than null.
                        playerViewModel.loadCloudImageInfoFromAlert(uid ?: "")
                    }
                    // Only the p2p choice switches the view model's player here. The fromCloud
                    // path never reaches this check, and the cloud paths rely on the tab click
                    // instead.
                    if (playerType == 0) {
                        playerViewModel.changePlaybackPlayer(playerType)
                    }
                }
            }
            LogDelegate.debugTagged(TAG, "current player is ${if (playerType == 0) "p2p" else "hls"}")
            updateSeekbarView()
        }
        playerViewModel.changeLiveStatus(isLiveShow = false)
    }

    /**
     * Returns the last cached device whose cloud info is neither in service nor bound, or null if
     * none match. A cached device with a null uid throws on !!.
     */
    private fun getDeviceWithoutBindService(): DeviceCloudInfo? {
        var deviceCloudInfo: DeviceCloudInfo? = null
        getDeviceDataSource().getDeviceListCache().forEach {
            val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(it.uid!!)
            if (cloudInfo != null && !cloudInfo.isInService && !cloudInfo.hasBind()) {
                deviceCloudInfo = cloudInfo
            }
        }
        return deviceCloudInfo
    }
    /**
     * The key is scoped per account and per uid. A null uid becomes the text "null" in the key.
     */
    private fun getPlaybackKey() = getUserDataSource().getUserService().geAccount() + "_" + uid + "_PLAY_BACK_TO_SDCARD"

    private val sdcardImageInfoList = ArrayList<CloudImageInfo>()
    private var rvSDCardAlertList: AICloudIndexListView? = null

    private fun initSdcardAlertLayout() {
        binding?.let { binding ->
            if (binding.llSdcardAlertContent?.childCount == 0 && sdcardImageInfoList.isNotEmpty()) {
                val rvAlertView = LayoutInflater.from(activity).inflate(R.layout.j5, null, false)
                rvAlertView.findViewById<View>(R.id.Ze).setOnClickListener {
                    activity?.run {
                        // The dialog is not shown on a finishing or destroyed activity.
                        if (!isFinishing && !isDestroyed) {
                            SDcardUpgradeCloseTipDialogFragment().apply {
                                setOnSDcardUpgradeCloseTipListener {
                                    this@BallPlaybackFragment.binding?.llSdcardAlertContent?.removeAllViews()
                                    // This key joins account and uid with no separator, unlike
                                    // getPlaybackKey, which uses "_" between its parts.
                                    SecurePreferences.getDefault().putBoolean("PLAYBACK_ALERT_LIST_" + getUserDataSource().getUserService().getUserAccountWithArea() + uid,
                                        false)
                                }
                            }.show(activity)
                        }
                    }
                }
                val tvOpenCloudTip = rvAlertView.findViewById<TextView>(R.id.bz)
                mDeviceInfo?.let {
                    // The open-cloud tip is clickable and gets its icon only for the user's own
                    // devices without SIM card support.
                    if (it.isMyDevice && !it.isSupportFeature(DeviceFeature.simcardSupport)) {
                        tvOpenCloudTip?.setOnClickListener {
                            // The two stored ints are combined with bitwise and, so the result is
                            // nonzero only where both share a set bit. For example, 1 and 1 gives
                            // 1, 1 and 0 gives 0, and two unset values give 0.
                            CloudManager.getInstance().openSdSevenDayPage("a62",uid,
                                SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) and SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0))
                            getYiStatistic().create(BaseApplication.getInstance()).setEventName("AI_retrieval_click").with("uid", uid ?: "").send()
                        }
                        tvOpenCloudTip?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Ag, 0, 0, 0)
                    }
                }

                // This finishes the host activity first, then posts the uid on RxBus for whoever
                // handles TextHolder.
                rvAlertView.findViewById<TextView>(R.id.Zy).setOnClickListener {
                    activity?.finish()
                    RxBus.getInstance().post(TextHolder(uid))
                    getYiStatistic().create(BaseApplication.getInstance()).setEventName("uv_AIjiansuo_click").send()
                }

                rvSDCardAlertList = rvAlertView.findViewById<AICloudIndexListView>(R.id.ks)
                // The adapter gets a separate list filled from a snapshot, so later changes to
                // sdcardImageInfoList do not reach it.
                val mList: MutableList<CloudImageInfo> = ArrayList()
                mList.addAll(sdcardImageInfoList)
                val cloudImageAdapter = CloudImageAdapter(context, mList)
                rvSDCardAlertList?.setAdapter(cloudImageAdapter)
                // The empty view is looked up in the fragment's own views, not in the inflated
                // alert layout.
                val emptyView = findView<TextView>(R.id.dA)
                rvSDCardAlertList?.setOnScrollListener(onScrollListener)
                rvSDCardAlertList?.emptyView = emptyView
                rvSDCardAlertList?.onItemClickListener = AdapterView.OnItemClickListener { parent,
                                                                                           view, position, id ->
                    onSdcardAlertItemClick(this, parent, view, position, id)
                }

                this.binding?.llSdcardAlertContent?.addView(rvAlertView)
            }
        }
    }

    private var onScrollListener: AbsListView.OnScrollListener? = null

    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private var mDeviceInfo: DeviceInfo2? = null

    /**
     * 组件变量
     */
    private var binding: FragmentPlaybackChinaBinding? = null

    /**
     * view model
     */
    private lateinit var playerViewModel: PlayerViewModel

    /**
     * 是否从云视频跳转而来
     */
    private var fromCloud: Boolean = false

    /**
     * Device UID
     */
    private var uid: String? = null
}
