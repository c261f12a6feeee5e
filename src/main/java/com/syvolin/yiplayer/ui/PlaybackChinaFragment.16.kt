package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.calrerio.CalreRioManager
import app.log.LogKt
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.view.AICloudIndexListView
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import javax.inject.Inject

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {
    internal var binding: FragmentPlaybackChinaBinding? = null
    private lateinit var cloudVideoViewModel: CloudVideoViewModel

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState
    private var mDeviceInfo: DeviceInfo2? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private var tvToSubscribe: TextView? = null
    private var tvPlanPurchase: TextView? = null
    private var isNearlysevenday = false
    private val cloudImageInfoList: ArrayList<CloudImageInfo>
    private val sdcardImageInfoList: ArrayList<CloudImageInfo>
    private var canAutoSetSdSeekBarTime: Boolean = false
    var mClickTime: Long = 0

    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var imageAdapter: CloudImageAdapter
    private val videoDownloadRecordListener: VideoDownloadRecordListener = VideoDownloadRecordListener(this)

    private var uid: String? = null
    private var timeStamp: String? = null
    var mIsSelectDownloadTime = false
    private var isFullVideo = false
    private var rvSDCardAlertList: AICloudIndexListView? = null
    private var isCloudFirstSeeked = false
    private var fromCloud = false

    init {
        cloudImageInfoList = ArrayList()
        sdcardImageInfoList = ArrayList()
        canAutoSetSdSeekBarTime = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showVideoAdFrament()
        isNearlysevenday = isNearbySevenDay()
        LogKt.debugTagged(TAG, "on activity created set viewmodel")
        // Scoped to the parent fragment, so both view models are shared with it and its other
        // children.
        playerViewModel = ViewModelProviders.of(requireParentFragment())[PlayerViewModel::class.java]
        cloudVideoViewModel = ViewModelProviders.of(requireParentFragment())[CloudVideoViewModel::class.java]
        playerViewModel.setControlListener(this)
        CalreRioManager.getInstance().addListener(videoDownloadRecordListener)
        initView(view)
        registerRxBus()
    }

    override fun onTouchWhenDisabled() {}

    override fun scrolledY(y: Int) {}

    override fun seekToDate(index: Int) {
        runOnUiThread { seekToDateLambda4(this@PlaybackChinaFragment, index) }
    }

    override fun seekToTime(timeStamp: Long) {
        LogKt.debugTagged(TAG, "parseParams mStartPlayingDeviceTime:$timeStamp")
        // Seek callbacks can arrive before onViewCreated assigns playerViewModel, so the seek is
        // skipped until then.
        if (this::playerViewModel.isInitialized) {
            playerViewModel.onProgressChanging(0)
            playerViewModel.seekToWithDay(timeStamp)
        }
    }

    override fun seekToWithDay(time: Long) {
        AntsLog.d(TAG, "not full seek to $timeStamp")
        isFullVideo = false
        if (this::playerViewModel.isInitialized) {
            playerViewModel.seekToWithDay(time)
        }
        // The SD seek bar still moves even when the view model is not ready.
        binding?.cameraVideoSeekBar?.setProgress(time)
    }

    override fun setAlertEvents(alertEvents: List<AlertItem>?) {
        binding?.videoSeekBar?.setAlertEvents(alertEvents)
        binding?.cameraVideoSeekBar?.setAlertEvents(alertEvents)
        //判断是不是云端流程
        if (binding?.tvCloud?.isSelected == true) {
            // The cloud seek bar gets colored events only while the device is online. A null uid
            // is checked as "".
            if (!userDataSource.isDeviceOnlineUid(uid ?: "")) {
                return
            }
            val events = binding?.videoSeekBar?.getmEvents()
            setColorfulEvents(events, alertEvents, binding?.videoSeekBar)
        } else {
            // This is the SD card path. It is colored only when needShowSDColorful allows it.
            if (!needShowSDColorful()) {
                return
            }
            val events = binding?.cameraVideoSeekBar?.getmEvents()
            setColorfulEvents(events, alertEvents, binding?.cameraVideoSeekBar)
        }
    }

    /**
     * Updates the camera video days and events.
     *
     * @param list camera video days
     */
    override fun setCameraEvents(list: ArrayList<CloudVideoDay>?, currentDay: Int, eventArrayList: ArrayList<SeekBarEvent>) {
        Log.e(TAG, "set camera events " + list?.size + ",eventArrayList:" + eventArrayList.size)
        // A hidden fragment ignores the update, but onResume feeds the view model's stored days
        // back in later.
        if (list == null || this.isHidden) {
            Log.e(TAG, "camera video day is null, return directly")
            return
        }
        if (getPlayerType() == 0 && !playerViewModel.getLiveStatus()) {
            //如果有数据，快速设置回放日期
            if (!playerViewModel.isP2PFirstSeeked() && !list.isEmpty()) {
                // Selects the last day in the list, so five days select index 4. The isEmpty check
                // keeps the index from becoming -1. This happens only before the first P2P seek
                // and when not live.
                playerViewModel.dateChanged(list.size - 1)
            }
        }
        // If handler is null, the seek bar update is silently dropped.
        handler?.post { setCameraEventsLambda23(this@PlaybackChinaFragment, currentDay, list, eventArrayList) }
    }

    override fun setCloudImage(list: List<CloudImageInfo>) {
        cloudImageInfoList.clear()
        cloudImageInfoList.addAll(list)
        imageAdapter.notifyDataSetChanged()
        binding?.tvStatus?.visibility = View.GONE
        showCloudPrompt()
    }

    override fun setEvents(list: ArrayList<SeekBarEvent>?) {
        setCloudSeekBarEvent(list)
        LogKt.debugTagged(TAG, "set cloud events")
        if (list != null && list.isNotEmpty()) {
            showCloudDateViewAndSeekBar()
            // The listener gets the event list, or null when there are none. Download and delete
            // are hidden in the null case.
            playerViewModel.getPlayerListener()?.onInfo(38, list)
            binding?.tvStatus?.visibility = View.GONE
            showDownLoadAndDeleteEntrance(mDeviceInfo)
        } else {
            playerViewModel.getPlayerListener()?.onInfo(38, null)
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
        }
        updateOrderPayRemind()
    }

    override fun setInitSeekTime(initSeektime: Long) {
        LogKt.errorTagged(TAG, "seek time ${DateUtil2.formatDateTimeSeconds(initSeektime)}")
        this.setInitSeektime(initSeektime)
    }

    override fun setProgress(timeStamp: Long) {
        if (getPlayerType() == 1) {
            binding?.videoSeekBar?.setProgress(timeStamp)
            LogKt.debugTagged(TAG, "set hls progress $timeStamp")
        } else {
            LogKt.debugTagged(TAG, "set p2p progress $timeStamp")
            LogKt.debugTagged(TAG, "set p2p progress-----------" + " ${DateUtil2.formatDateTimeSeconds(timeStamp)}")
            // Starts false, so P2P progress does not move the SD seek bar until this flag is
            // enabled. The listener is notified either way.
            if (canAutoSetSdSeekBarTime) {
                binding?.cameraVideoSeekBar?.setProgress(timeStamp)
            }
            playerViewModel.getPlayerListener()?.onInfo(26, timeStamp)
        }
    }

    override fun setQuickView(list: ArrayList<CloudVideoDay>, timeStamp: String?, datePosition: Int) {
        LogKt.debugTagged(TAG, "set quick view")
        setVideoDay(list)
        this.timeStamp = timeStamp
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true
        binding?.recDateView?.setPosition(datePosition)
    }

    override fun setSDcardImage(list: List<CloudImageInfo>?) {
        sdcardImageInfoList.clear()
        if (list != null) {
            // A null list leaves the SD list empty rather than keeping old items.
            sdcardImageInfoList.addAll(list)
        }
        AntsLog.d("setSDcardImage", "-------------- " + sdcardImageInfoList.size)
        // No UI refresh happens if the fragment is detached from its activity.
        activity?.runOnUiThread { setSDcardImageLambda22(this@PlaybackChinaFragment) }
    }

    /**
     * Scrolling is forwarded to whichever list matches the selected SD or cloud tab.
     */
    override fun setScrollEnable(enabled: Boolean, childView: View) {
        if (tvSdcardSelected()) {
            rvSDCardAlertList?.setScrollEnable(enabled, childView)
        } else {
            binding?.cloudImageListView?.setScrollEnable(enabled, childView)
        }
    }

    override fun onResume() {
        super.onResume()
        AntsLog.d(TAG, "onResume")
        uid?.let {
            // Re-read on every resume so the service check below sees the current state.
            mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(it)
        }
        showCloudPrompt()
        // For type 1 (HLS), this branch runs once per fragment because isCloudFirstSeeked is set
        // and never cleared here. fromCloud skips it entirely.
        if (!fromCloud && (getPlayerType() != 1 || !isCloudFirstSeeked)) {
            if (getPlayerType() == 1) {
                isCloudFirstSeeked = true
                AntsLog.d(TAG, "onResume1")
            } else {
                // The casts require the view model to hand back ArrayList instances. For player
                // type 0 this block and the one below both run, so camera events are applied twice
                // on resume.
                setCameraEvents(playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>, playerViewModel.getCameraCurrentDay(), playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>)
                AntsLog.d(TAG, "onResume2")
            }
        }

        if (getPlayerType() == 0) {
            setCameraEvents(playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>, playerViewModel.getCameraCurrentDay(), playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>)
        }
        // Only the owner's device with cloud service in effect queries the cloud flag
        if (userDataSource.isSupportAi() && mDeviceInfo != null && mDeviceInfo!!.isMyDevice && (!mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) || mDeviceInfo!!.isSupport4gCloud) && mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService) {
            queryCloudFlag()
        }

        // Prompt texts depend on whether live is supported.
        if (userDataSource.isSupportLive()) {
            tvToSubscribe?.setText(getString(R.string.Io))
            tvPlanPurchase?.setText(getString(R.string.Jo))
        } else {
            tvToSubscribe?.setText(getString(R.string.TM0))
            tvPlanPurchase?.setText(getString(R.string.nx1))
        }
    }
}
