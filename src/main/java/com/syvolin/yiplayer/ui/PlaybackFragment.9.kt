package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProviders
import app.calrerio.CalreRioManager
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.DateUtil2
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import app.rx.SeekBarEvent
import alert.PlaybackEvent
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import app.log.Logger
import java.lang.ref.WeakReference
import javax.inject.Inject

class PlaybackFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.ProgressListener, CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var yiStatistic: EventReporter

    private lateinit var playerViewModel: PlayerViewModel

    private var binding: FragmentPlaybackBinding? = null

    private val mVideoDays = ArrayList<CloudVideoDay>()

    private var timeStamp: String? = null
    private var isNearlysevenday = false
    private lateinit var cloudVideoViewModel: CloudVideoViewModel
    private var isFullVideo = false

    var mIsSelectDownloadTime = false

    private var canAutoSetSdSeekBarTime = false

    private val cloudImageInfoList = ArrayList<CloudImageInfo>()

    private lateinit var imageAdapter: CloudImageAdapter
    private val videoDownloadRecordListener = VideoDownloadRecordListener(this)

    /**
     * A null play-day count falls back to -3, which fails the check, so unknown counts as not
     * nearby; -2 and above pass, e.g. -2 gives true and -3 gives false.
     */
    private val isNearbySevenDay: Boolean
        get() {
            val inMonitorDays = BaseApplication.getInstance().getPlayDays() ?: -3
            return inMonitorDays >= -2
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view creation; later changes to the play-day count are not picked up until
        // the view is recreated.
        isNearlysevenday = isNearbySevenDay

        Logger.d(TAG, "on activity created set viewmodel")
        // Both view models are scoped to the parent fragment, so they are shared with it and its
        // other children; this throws if the fragment is not nested.
        playerViewModel = ViewModelProviders.of(parentFragment!!)[PlayerViewModel::class.java]
        cloudVideoViewModel = ViewModelProviders.of(parentFragment!!)[CloudVideoViewModel::class.java]
        playerViewModel.setControlListener(this)
        // The listener holds this fragment only through a weak reference, so the manager's list
        // does not by itself keep the fragment alive.
        CalreRioManager.getInstance().addListener(videoDownloadRecordListener)

        initView()

        // Events arrive on the main thread, and the subscription is disposed with the scope
        // provider's lifecycle.
        RxBus.getInstance().toObservable(PlaybackEvent::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
            }


    }

    private var mDeviceInfo: DeviceInfo2? = null
    private fun tvCloudSelected(): Boolean {
        return true
    }



    override fun seekToTime(timeStamp: Long) {
        Logger.d(TAG, "parseParams mStartPlayingDeviceTime:$timeStamp")
        // This can run before onViewCreated; without the guard, touching the lateinit view model
        // would throw.
        if (::playerViewModel.isInitialized) {
            playerViewModel.onProgressChanging(0)
            playerViewModel.seekToWithDay(timeStamp)
        }
    }

    override fun seekToWithDay(time: Long) {
        AntsLog.d(TAG, "not full seek to $timeStamp")
        isFullVideo = false
        if (::playerViewModel.isInitialized) playerViewModel.seekToWithDay(time)
        // The seek bar moves even when the view model is not ready yet.
        binding?.cameraVideoSeekBar?.setProgress(time)
    }


    override fun setScrollEnable(enabled: Boolean, childView: View) {
        if (tvCloudSelected() && binding?.cloudImageListView != null) {
            binding?.cloudImageListView?.setScrollEnable(enabled, childView)
        }
    }




    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun updateStatus(mStatus: Int, deviceDate: Long) {
        if (mStatus == CloudTimelineViewModel.LOAD_STATUS_FAILED) {
            setCloudEnable(false)
            // Requires a live binding; with the view destroyed, these non-null assertions throw.
            binding?.cloudImageListView!!.cloudImageInfoList.clear()
            binding?.cloudImageListView!!.notifyDataSetChanged()
            binding?.cloudPrompt!!.visibility = View.GONE
            refreshView("", "")
        } else if (mStatus == CloudTimelineViewModel.LOAD_STATUS_LOADED) {
            setCloudEnable(true)
            if (tvCloudSelected()) {
                binding?.ivEdit!!.visibility = View.VISIBLE
            } else {
                binding?.ivEdit!!.visibility = View.GONE
            }
        }
    }

    override fun setCloudImage(list: List<CloudImageInfo>) {
        cloudImageInfoList.clear()
        cloudImageInfoList.addAll(list)
        imageAdapter.notifyDataSetChanged()
        binding?.tvStatus?.visibility = View.GONE
        showCloudPrompt()
    }

    override fun setSDcardImage(list: List<CloudImageInfo>?) {
    }

    override fun getIntent(): Any {
        return "getIntent()"
    }

    override fun setInitSeekTime(initSeektime: Long) {
        Logger.e(TAG, "seek time " + DateUtil2.formatDateTimeSeconds(initSeektime))
        setInitSeektime(initSeektime)
    }



    override fun setEvents(list: ArrayList<SeekBarEvent>?) {
        binding?.videoSeekBar?.setEvents(list)
        Logger.d(TAG, "set cloud events")
        if (list.isNullOrEmpty()) {
            binding?.ivEdit?.visibility = View.GONE
            // Null and empty lists both report a null payload, so listeners cannot tell them
            // apart. Requires playerViewModel to be initialized.
            playerViewModel.playerListener?.onInfo(38, null)
        } else {
            binding?.videoSeekBar?.visibility = View.VISIBLE
            // Edit is shown only for the user's own device; with no device info, visibility is
            // left as it was.
            if (mDeviceInfo != null && mDeviceInfo?.isMyDevice!!) {
                binding?.ivEdit?.visibility = View.VISIBLE
            }
           playerViewModel.playerListener?.onInfo(38, list)
            binding?.tvStatus?.visibility = View.GONE
        }
    }

    override fun setAlertEvents(alertEvents: MutableList<AlertItem>?) {
        binding?.videoSeekBar?.setAlertEvents(alertEvents)
        binding?.cameraVideoSeekBar?.setAlertEvents(alertEvents)
    }

    override fun scrolledY(y: Int) {

    }

    override fun seekToDate(index: Int) {
        // Callers may be off the main thread; the seek bar time is reset to 0 after each date
        // change.
        runOnUiThread {
            playerViewModel.dateChanged(index)
            binding?.videoSeekBar?.updateTime(0)
        }

    }

    override fun setCameraEvents(list: ArrayList<CloudVideoDay>?, currentDay : Int,eventArrayList: ArrayList<SeekBarEvent>) {
        Log.e(TAG, "set camera events ${list?.size},eventArrayList:${eventArrayList.size}")
        // Nothing is updated while the fragment is hidden.
        if (list == null || isHidden) {
            Log.e(TAG, "camera video day is null, return directly")
            return
        }
        // On first P2P playback that is not live, the newest day is selected, e.g. 7 days gives
        // index 6; the non-empty check avoids index -1.
        if (playerType == 0 && !playerViewModel.liveStatus && !playerViewModel.isP2PFirstSeeked && list.isNotEmpty()) {
            playerViewModel.dateChanged(list.size - 1)
        }
        // With no handler, neither the days nor the position are applied.
        handler?.post {
            setVideoDay(list)
            binding?.recDateView?.setPosition(currentDay)
        }
    }

    override fun setProgress(timeStamp: Long) {
        // player type 1 plays HLS
        if (playerType == 1) {
            binding?.videoSeekBar?.setProgress(timeStamp)
            Logger.d(TAG, "set hls progress $timeStamp")
        } else {
            Logger.d(TAG, "set p2p progress $timeStamp")
            Logger.d(TAG, "set p2p progress----------- ${DateUtil2.formatDateTimeSeconds(timeStamp)}")
            if (canAutoSetSdSeekBarTime) {
                binding?.cameraVideoSeekBar?.setProgress(timeStamp)
            }
            playerViewModel.playerListener?.onInfo(26, timeStamp)
        }
    }

    override fun setQuickView(
        list: ArrayList<CloudVideoDay>,
        timeStamp: String?,
        datePosition: Int
    ) {
            Logger.d(TAG, "set quick view")
            setVideoDay(list)
            this.timeStamp = timeStamp
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true
        binding?.recDateView?.setPosition(datePosition)

    }

    override fun setVideoDay(list: ArrayList<CloudVideoDay>) {
        // Copies the elements so later changes to the caller's list do not alter mVideoDays.
        mVideoDays.clear()
        mVideoDays.addAll(list)
        binding?.recDateView?.setVideoDays(list)
        // An active pro plan overrides the hide above and shows both views even with no days or
        // devices.
        if (list.isNullOrEmpty() || deviceDataSource.deviceListCache.isEmpty()) {
            binding?.recDateView?.visibility = View.GONE
            if (BaseApplication.getInstance().isFenraTiaPlanActive) {
                binding?.videoSeekBar?.visibility = View.VISIBLE
                binding?.recDateView?.visibility = View.VISIBLE
            } else {
                binding?.videoSeekBar?.visibility = View.GONE
            }
        } else {
            binding?.recDateView?.visibility = View.VISIBLE
            binding?.videoSeekBar?.visibility = View.VISIBLE
            binding?.tvStatus?.visibility = View.GONE
        }
    }



    private class VideoDownloadRecordListener(bindingPlayback: PlaybackFragment) :
        AbsDownloadRecordListener() {
        private val binding: WeakReference<PlaybackFragment>

        init {
            binding = WeakReference(bindingPlayback)
        }

        override fun onsDownloadStatusChange(record: List<VideoCalreRio>) {
        }
    }
}
