package com.syvolin.yiplayer.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.syvolin.base.util.DateUtil2
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import app.rx.CameraService
import app.rx.DeviceInfo
import app.rx.SeekBarEvent
import app.log.Logger
import app.calrerio.CalreRioBallManager
import app.calrerio.CalreRioManager

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {
    private var binding: FragmentPlaybackChinaBinding? = null

    private lateinit var playerViewModel: PlayerViewModel
    @Inject
    lateinit var deviceDataSource: CameraService

    private var fromCloud = false
    private var isFullVideo = false
    private var leftSelectProgress: Long = 0
    private var leftSelectTimeX: Float = 0f
    private var rightSelectProgress: Long = 0
    private var rightSelectTimeX: Float = 0f
    private var uid: String? = null
    private var timer: Disposable? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    private var mDeviceInfo: DeviceInfo? = null
    private var mCurrentDatePosition: Int = 0
    private val mVideoDays = ArrayList<CloudVideoDay>()
    private var mIsSelectDownloadTime = false

    private var sdCurrentDatePostion: Int = 0

    private var mSeekTime: Long = 0
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()

    private var canAutoSetSdSeekBarTime = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides both date views. Portrait shows the record date view for playerType 1,
        // and the SD date view only when the device has a card and isOpen is set.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.recDateView?.visibility = View.GONE
        } else {
            if (playerType == 1) {
                binding?.recDateView?.visibility = View.VISIBLE
            } else {
                if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!) && mDeviceInfo!!.isOpen) {
                    binding?.sdcardDateView?.visibility = View.VISIBLE
                } else {
                    binding?.sdcardDateView?.visibility = View.GONE
                }
            }
        }

        // Re-applies each view's current position after the layout change.
        binding?.sdcardDateView?.let { dateView ->
            binding?.sdcardDateView?.setDateViewPosition(dateView.currentPosition, true)
        }
        binding?.recDateView?.let { dateView ->
            binding?.recDateView?.setDateViewPosition(dateView.currentPosition, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must run before deviceDataSource is used in the lookup below.
        PlayerComponentHolder.INSTANCE.playerComponent.inject(this)
        if(arguments!=null){
            uid = arguments!!.getString("uid")
            fromCloud = arguments!!.getBoolean("FROM_CLOUD")
            isFullVideo = arguments!!.getBoolean("FROM_FULL_VIDEO", false)
            // For a null or empty uid no lookup is made, so mDeviceInfo and mDeviceCloudInfo stay
            // null.
            if (uid?.isNotEmpty() == true) {
                mDeviceInfo = deviceDataSource.findDevice(uid!!)
                mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid!!)
            }
        }
        binding = FragmentPlaybackChinaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        CalreRioManager.getInstance().removeListener(videoDownloadRecordListener)
        CalreRioBallManager.getInstance().removeListener(videoDownloadRecordBallListener)
        // Drops the pending seek and reset runnables so neither fires after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        if (timer != null) {
            if (timer?.isDisposed == false) {
                timer?.dispose()
            }
            timer = null
        }
    }

    override fun onDragChanged(isLeft: Boolean, x: Float) {
        val selectTime = binding?.videoSeekBar?.getCurrentSelectTime(x) ?: return
        // Both the x position and the time of each edge are kept, so the selected range can be
        // read back later.
        if (isLeft) {
            leftSelectTimeX = x
            leftSelectProgress = selectTime
            binding?.dragSelectAreaView?.setLeftSelectTime(selectTime)
            binding?.tvStartTime?.text = DateUtil2.formatClock(selectTime)
        } else {
            rightSelectTimeX = x
            rightSelectProgress = selectTime
            binding?.dragSelectAreaView?.setRightSelectTime(selectTime)
            binding?.tvFinishTime?.text = DateUtil2.formatClock(selectTime)
        }
    }

    override fun onDragingStateChanged(isViewDraging: Boolean) {
        Logger.debug(TAG, "draging state changed $isViewDraging")
        when (playerType) {
            1 -> {
                // While a download range is being selected in playerType 1, drag state is not
                // forwarded to the player.
                if (!mIsSelectDownloadTime) {
                    playerViewModel.dragStateChanged(isViewDraging)
                }
            }
            else -> {
                playerViewModel.dragStateChanged(isViewDraging)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.debug(TAG, "onhidden, do nothing")
        } else {
            if (userDataSource.isLogin()) {
                updateChinaNewUser()
            }

            firstInitPlayer()
            if (playerType == 0) {
                // These casts need the view model lists to be ArrayList instances; any other List
                // type throws ClassCastException.
                val videoDays = playerViewModel.cameraVideoDays as ArrayList<CloudVideoDay>
                val currentDay = playerViewModel.cameraCurrentDay
                val eventsList = playerViewModel.cameraEvents as ArrayList<SeekBarEvent>
                setCameraEvents(videoDays, currentDay, eventsList)
                playerViewModel.resume()
            }
            canAutoSetSdSeekBarTime = true
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent) {
            binding?.cloudImageListView -> {
                val info = cloudImageInfoList[position]
                playerViewModel.seekTo(info.createTime)
                playerViewModel.playerListener?.onInfo(50, null)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        if (playerType == 0) {
            // In playerType 0, playback keeps running through onPause while
            // PlayerFragment.isIgnorePause is set.
            if (PlayerFragment.isIgnorePause) {
                Logger.debug(TAG, "onPause: ignorePause")
            } else {
                playerViewModel.pause()
            }
        } else {
            playerViewModel.pause()
        }
    }

    override fun onProgressChanged(seekBar: CameraHistorySeekBar, time: Long) {
        when (playerType) {
            1 -> {
                if (!mIsSelectDownloadTime) {
                    // Checks the index against mVideoDays before reading it. A day with no video
                    // clears the changing time instead of seeking.
                    if (mVideoDays.isNullOrEmpty() || mCurrentDatePosition >= mVideoDays.size || !mVideoDays[mCurrentDatePosition].isHasVideo) {
                        playerViewModel.updateChangingTime(-1)
                        Logger.debug(TAG, "no video, do nothing")
                    } else {
                        playerViewModel.seekTo(time)
                        playerViewModel.playerListener?.onInfo(50, null)
                    }
                }
            }
            else -> {
                // Only seek when the chosen time is recent enough and the current day has events
                if (Date().time - time > INVALID_TIME_DIFF || playerViewModel.cameraVideoDays[sdCurrentDatePostion].seekBarEventList.isEmpty()) {
                    // With an SD card present, an out-of-range time is ignored and the bar stays
                    // enabled. Without one, the bar is switched off.
                    if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!)) {
                        return
                    }
                    binding?.cameraVideoSeekBar?.isEnabled = false
                    return
                }
                // Auto-setting of the SD seek bar time stays off while the user drags. The reset
                // is re-posted on every move, so it runs 3000 ms after the last one.
                canAutoSetSdSeekBarTime = false
                handler.removeCallbacks(mResetCanAutoSetSdSeekBarTimeRunnable)
                handler.postDelayed(mResetCanAutoSetSdSeekBarTimeRunnable, 3000)

                mSeekTime = time
                handler.removeCallbacks(mSeekRunnable)
                handler.postDelayed(mSeekRunnable, 1000)

                playerViewModel.updateChangingTime(-1)
            }
        }
    }

    override fun onProgressChanging(time: Long, fromSeekBar: Boolean) {
        if (playerType == 1) {
            playerViewModel.onProgressChanging(time)
            // Seek bar moves during download-range selection update the selection labels but not
            // the changing time.
            if (fromSeekBar && !mIsSelectDownloadTime) {
                playerViewModel.updateChangingTime(time)
            }
            updateSelectTime()
        } else {
            // Reads the day only when sdCurrentDatePostion is inside videoDays, so a stale
            // position cannot index past the list.
            if (fromSeekBar && binding?.sdcardDateView?.videoDays != null && (binding?.sdcardDateView?.videoDays?.size?:0) > sdCurrentDatePostion && binding?.sdcardDateView?.videoDays?.get(sdCurrentDatePostion)?.isHasVideo == true){
                playerViewModel.updateChangingTime(time)
            }
        }
    }
}
