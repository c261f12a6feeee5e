package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProviders
import app.calrerio.CalreRioBallManager
import app.calrerio.CalreRioManager
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import app.log.LogDelegate
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.DateUtil2
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import javax.inject.Inject

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null
    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var cloudVideoViewModel: CloudVideoViewModel
    @Inject
    lateinit var deviceDataSource: CameraService
    private var isNearlysevenday: Boolean = false
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()
    private lateinit var imageAdapter: CloudImageAdapter
    private var timeStamp: String? = null
    // Lets playback progress move the SD-card seek bar
    private var canAutoSetSdSeekBarTime = false
    /**
     * Start, complete and failure refresh the notice. Update only forwards the record, so frequent
     * progress callbacks skip setNotice.
     */
    private val videoDownloadRecordListener = object:CalreRioManager.VideoDownloadRecordListener{
        override fun onRecordStart(recordVideoInfo: CalreRioManager.RecordVideoInfo?) {
            setNotice()
            downloadEvent(recordVideoInfo)
        }

        override fun onRecordUpdate(recordVideoInfo: CalreRioManager.RecordVideoInfo?) {
            downloadEvent(recordVideoInfo)
        }

        override fun onRecordComplete(recordVideoInfo: CalreRioManager.RecordVideoInfo?) {
            setNotice()
            downloadEvent(recordVideoInfo)
        }

        override fun onRecordFailure(recordVideoInfo: CalreRioManager.RecordVideoInfo?) {
            setNotice()
            downloadEvent(recordVideoInfo)
        }
    }

    /**
     * Mirrors the listener above for the ball record manager, so both managers drive the same
     * notice and download handling.
     */
    private val videoDownloadRecordBallListener = object:CalreRioBallManager.VideoDownloadRecordListener{
        override fun onRecordStart(recordVideoInfo: CalreRioBallManager.RecordVideoInfo?) {
            setNotice()
            downloadEvent(recordVideoInfo)
        }

        override fun onRecordUpdate(recordVideoInfo: CalreRioBallManager.RecordVideoInfo?) {
            downloadEvent(recordVideoInfo)
        }

        override fun onRecordComplete(recordVideoInfo: CalreRioBallManager.RecordVideoInfo?) {
            setNotice()
            downloadEvent(recordVideoInfo)
        }

        override fun onRecordFailure(recordVideoInfo: CalreRioBallManager.RecordVideoInfo?) {
            setNotice()
            downloadEvent(recordVideoInfo)
        }
    }

    private var fromCloud = false
    private var isCloudFirstSeeked = false
    private var isFullVideo = false
    var mClickTime: Long = 0
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private var mDeviceInfo: DeviceInfo2? = null
    var onScrollListener: AbsListView.OnScrollListener? = null
    private var uid: String? = null




    override fun seekToTime(timestamp: Long) {
        LogDelegate.debugTagged(TAG, "parseParams mStartPlayingDeviceTime:$timestamp")
        // seekToTime can arrive before onViewCreated assigns playerViewModel. Touching the
        // lateinit first would throw UninitializedPropertyAccessException.
        if (this::playerViewModel.isInitialized) {
            // Progress is reset to 0 before the seek is issued.
            playerViewModel.onProgressChanging(0)
            playerViewModel.seekToWithDay(timestamp)
        }
    }

    override fun onTouchWhenDisabled() {
        binding?.videoSeekBar?.isEnabled = true
    }

    override fun onResume() {
        super.onResume()
        setNotice()
        AntsLog.d(TAG, "onResume")
        // Cloud info is looked up again on each resume, so the in-service check below uses the
        // latest value. With no uid, the previous value is kept.
        if (uid != null) {
            val dataSource: CloudManager = CloudManager.getInstance()
            mDeviceCloudInfo = dataSource.findDeviceCloudInfo(uid!!)
        }
        showCloudPrompt()

        // The cloud branch runs once: setting isCloudFirstSeeked makes the condition false on
        // every later resume. Other player types push camera events on each resume that is not
        // from cloud.
        if (!fromCloud && (getPlayerType() != 1 || !isCloudFirstSeeked)) {
            if (getPlayerType() == 1) {
               isCloudFirstSeeked = true
                AntsLog.d(TAG, "onResume1")
            } else {
                setCameraEvents(playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>, playerViewModel.getCameraCurrentDay(), playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>)
                AntsLog.d(TAG, "onResume2")
            }
        }


        // For player type 0, this runs in addition to the branch above, so setCameraEvents can be
        // called twice in one resume.
        if (getPlayerType() == 0) {
            setCameraEvents(playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>, playerViewModel.getCameraCurrentDay(), playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>)
        }

        // The cloud flag is queried only when AI is supported, the device is the user's own, it
        // lacks simcardSupport and cloud service is active. A null mDeviceInfo or mDeviceCloudInfo
        // skips the query.
        if (getUserDataSource().isSupportAi) {
            if (mDeviceInfo != null){
                if (mDeviceInfo!!.isMyDevice() && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)){
                    if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService) {
                        queryCloudFlag()
                    }
                }
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showVideoAdFrament()
        isNearlysevenday = isNearbySevenDay()

        LogDelegate.debugTagged(TAG, "on activity created set viewmodel")
        // This requires a parent fragment, and the view models are scoped to it, so siblings under
        // the same parent share this state.
        playerViewModel = ViewModelProviders.of(parentFragment!!).get(PlayerViewModel::class.java)
        cloudVideoViewModel = ViewModelProviders.of(parentFragment!!).get(CloudVideoViewModel::class.java)
        playerViewModel.setControlListener(this)
        CalreRioManager.getInstance().addListener(videoDownloadRecordListener)
        CalreRioBallManager.getInstance().addListener(videoDownloadRecordBallListener)
        initView()
        registerRxBus()
    }


    override fun scrolledY(scrolledY: Int) {
        playerViewModel.getPlayerListener()?.onInfo(51, scrolledY)
    }


    override fun seekToDate(index: Int) {
        runOnUiThread { applySeekToDate(this@BallPlaybackFragment, index) }

    }

    override fun seekToWithDay(time: Long) {
        AntsLog.d(TAG, "not full seek to $timeStamp")
        isFullVideo = false
        if (this::playerViewModel.isInitialized) {
            playerViewModel.seekToWithDay(time)
        }
        // Unlike setProgress, this moves the SD seek bar regardless of canAutoSetSdSeekBarTime.
        binding?.cameraVideoSeekBar?.setProgress(time)

    }

    override fun setAlertEvents(alertEvents: List<AlertItem>?) {
        binding?.videoSeekBar?.setAlertEvents(alertEvents)
        binding?.cameraVideoSeekBar?.setAlertEvents(alertEvents)
    }


    var mIsSelectDownloadTime: Boolean = false
    override fun setCameraEvents(eventDays: ArrayList<CloudVideoDay>?, sdCurrentDatePostion: Int, eventArrayList: ArrayList<SeekBarEvent>) {
        Log.e(TAG, "set camera events " + eventDays?.size + ",eventArrayList:" + eventArrayList.size)

        // A hidden fragment ignores camera events, and nothing here replays them once it is shown
        // again.
        if (eventDays == null || isHidden) {
            Log.e(TAG, "camera video day is null, return directly")
            return
        }

        // 如果是p2p直连，且不是直播，且P2P没有seek过,定位到最后一天
        if (getPlayerType() == 0 && !playerViewModel.getLiveStatus() && !playerViewModel.isP2PFirstSeeked) {
            // An empty list would make the last-day index -1.
            if (!eventDays.isEmpty()) {
                playerViewModel.dateChanged(eventDays.size - 1)
            }
        }

        // The events are posted rather than applied inline, so they run after the dateChanged call
        // above. If handler is null, nothing is applied.
        handler?.post { applyCameraEvents(this@BallPlaybackFragment, sdCurrentDatePostion, eventDays, eventArrayList) }

    }

    override fun setCloudImage(list: List<CloudImageInfo>) {
        // The same list instance is cleared and refilled, then the adapter is notified.
        cloudImageInfoList.clear()
        cloudImageInfoList.addAll(list)
        imageAdapter.notifyDataSetChanged()
        binding?.tvStatus?.visibility = View.GONE
        showCloudPrompt()

    }


    override fun setEvents(eventArrayList: ArrayList<SeekBarEvent>?) {

        // The list, null or empty included, goes to the seek bar before the emptiness check.
        binding?.videoSeekBar?.setEvents(eventArrayList)

        LogDelegate.debugTagged(TAG, "set cloud events")
        // tvStatus is hidden only when events exist. On an empty list, the listener gets null and
        // the download and delete buttons are hidden.
        if (eventArrayList != null && !eventArrayList.isEmpty()) {
            binding?.videoSeekBar?.visibility = View.VISIBLE
            playerViewModel.getPlayerListener()?.onInfo(38, eventArrayList)
            binding?.tvStatus?.visibility = View.GONE
            binding?.ivDownload?.visibility = View.VISIBLE
            binding?.ivDelete?.visibility = View.VISIBLE
        }else{
            playerViewModel.getPlayerListener()?.onInfo(38,null)
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
        }
    }

    override fun setInitSeekTime(initSeektime: Long) {
        LogDelegate.errorTagged(TAG,"seek time ${DateUtil2.formatDateTimeSeconds(initSeektime)}")

        setInitSeektime(initSeektime)
    }


    override fun setProgress(timestamp: Long) {
        // Type 1 progress moves videoSeekBar. Any other type moves cameraVideoSeekBar only while
        // canAutoSetSdSeekBarTime is set, but is always forwarded as info 26.
        if (getPlayerType() == 1) {
            binding?.videoSeekBar?.setProgress(timestamp)
            LogDelegate.debugTagged(TAG, "set hls progress $timestamp")

        } else {
            LogDelegate.debugTagged(TAG, "set p2p progress $timestamp")
            LogDelegate.debugTagged(TAG, "set p2p progress----------- ${DateUtil2.formatDateTimeSeconds(timestamp)}")
            if (canAutoSetSdSeekBarTime) {
                binding?.cameraVideoSeekBar?.setProgress(timestamp)
            }
            playerViewModel.getPlayerListener()?.onInfo(26, timestamp)
        }



    }

    override fun setQuickView(list: ArrayList<CloudVideoDay>, timestamp: String?, getCurrentDayPosition: Int) {
        LogDelegate.debugTagged(TAG, "set quick view")
        setVideoDay(list)
        this.timeStamp = timestamp
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true
        binding?.recDateView?.setPosition(getCurrentDayPosition)
    }




}
