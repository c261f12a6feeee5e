package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.calrerio.CalreRioManager
import app.log.LogKt
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import com.syvolin.base.util.DateUtil2
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import io.reactivex.disposables.Disposable
import java.util.Date
import javax.inject.Inject

class PlaybackFragment : BasePlaybackFragment(), CombinedPlayer.ControlListener,
    DragSelectionAreaView.DragChangeListener, CameraHistorySeekBar.SeekBarListener,
    View.OnClickListener, AdapterView.OnItemClickListener {
    @Inject
    lateinit var deviceDataSource: CameraService

    private val mVideoDays = arrayListOf<CloudVideoDay>()
    private var mCurrentDatePosition: Int = 0//当前选中的天数
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private val cloudImageInfoList = arrayListOf<CloudImageInfo>()
    private var isFullVideo = false
    private var fromCloud = false
    private lateinit var playerViewModel: PlayerViewModel
    private var binding: FragmentPlaybackBinding? = null
    private var timer: Disposable? = null
    private var isCloudFirstSeeked = false
    private var uid: String? = null

    private var mDeviceInfo: DeviceInfo2? = null

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent == binding?.cloudImageListView) {
            // position indexes cloudImageInfoList directly, so the list must keep the same order
            // as the list view's items.
            val cloudImageInfo = cloudImageInfoList[position]
            this.playerViewModel.seekTo(cloudImageInfo.createTime)
        }
    }


    override fun onTouchWhenDisabled() {

    }

    private var mIsSelectDownloadTime = false
    override fun onDragingStateChanged(isViewDraging: Boolean) {
        LogKt.delegate.log(TAG, "draging state changed $isViewDraging")
        // In playerType 1, drag state isn't forwarded while a download time range is being
        // selected.
        if (playerType == 1) {
            if (!mIsSelectDownloadTime) {
                this.playerViewModel.dragStateChanged(isViewDraging)
            }
        } else {
            this.playerViewModel.dragStateChanged(isViewDraging)
        }
    }

    private val INVALID_TIME_DIFF: Long = 0
    private var canAutoSetSdSeekBarTime: Boolean = false
    private var sdCurrentDatePostion: Int = 0
    private var mSeekTime: Long = 0
    override fun onProgressChanged(seekBar: CameraHistorySeekBar, time: Long) {
        if (playerType != 1) {
            // 仅在时间足够近且当天有事件时延迟跳转，否则无SD卡时禁用进度条
            if (Date().time - time > INVALID_TIME_DIFF || this.playerViewModel.cameraVideoDays.get(
                    sdCurrentDatePostion
                ).seekBarEventList.isEmpty()
            ) {
                if (mDeviceInfo == null || !this.playerViewModel.isHaveSdcard(mDeviceInfo!!)) {
                    binding?.cameraVideoSeekBar?.isEnabled = false
                }
            } else {
                // A real seek moves the scrubbed time into mSeekTime and reposts mSeekRunnable, so
                // a burst of changes leaves one run, 1000 ms after the last one. Auto-setting the
                // SD bar stays off for 3000 ms from that last change.
                canAutoSetSdSeekBarTime = false
                handler.removeCallbacks(mResetCanAutoSetSdSeekBarTimeRunnable)
                handler.postDelayed(mResetCanAutoSetSdSeekBarTimeRunnable, 3000L)
                mSeekTime = time
                handler.removeCallbacks(mSeekRunnable)
                handler.postDelayed(mSeekRunnable, 1000L)
                this.playerViewModel.updateChangingTime(-1L)
            }
        } else if (!mIsSelectDownloadTime) {
            // The bounds check keeps a stale day index from throwing when the day list is empty or
            // shorter.
            if (mVideoDays.isNotEmpty() && mCurrentDatePosition < mVideoDays.size && mVideoDays[mCurrentDatePosition].isHasVideo) {
                this.playerViewModel.seekTo(time)
            } else {
                this.playerViewModel.updateChangingTime(-1)
                LogKt.delegate.log(TAG, "no video, do nothing")
            }
        }
    }

    override fun onProgressChanging(time: Long, fromSeekBar: Boolean) {
        if (playerType == 1) {
            this.playerViewModel.onProgressChanging(time)
            if (fromSeekBar && !mIsSelectDownloadTime) {
                this.playerViewModel.updateChangingTime(time)
            }
            updateSelectTime()
        } else {
            if (fromSeekBar) {
                // The size check keeps sdCurrentDatePostion within the day list before get is
                // called.
                if (binding?.sdcardDateView?.getVideoDays() != null && (binding?.sdcardDateView?.getVideoDays()?.size ?: 0) > sdCurrentDatePostion) {
                    val day: CloudVideoDay? =
                        binding?.sdcardDateView?.getVideoDays()?.get(sdCurrentDatePostion)
                    if (day != null && day.isHasVideo) {
                        this.playerViewModel.updateChangingTime(time)
                    }
                }
            }
        }
    }

    private var leftSelectProgress: Long = 0
    private var rightSelectProgress: Long = 0
    private var leftSelectTimeX = 0f
    private var rightSelectTimeX = 0f
    override fun onDragChanged(isLeft: Boolean, x: Float) {
        if (binding?.videoSeekBar != null) {
            // The non-null assertions below rely on getCurrentSelectTime returning a value
            // whenever videoSeekBar exists.
            val selectTime = binding?.videoSeekBar?.getCurrentSelectTime(x)
            if (isLeft) {
                leftSelectTimeX = x
                leftSelectProgress = selectTime!!
                binding?.dragSelectAreaView?.setLeftSelectTime(selectTime)
                binding?.tvStartTime?.text = (DateUtil2.formatClock(selectTime))
            } else {
                rightSelectTimeX = x
                rightSelectProgress = selectTime!!
                binding?.dragSelectAreaView?.setRightSelectTime(selectTime)
                binding?.tvFinishTime?.text = (DateUtil2.formatClock(selectTime))
            }
        }
    }

    private val mSeekRunnable = Runnable { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must come before findDevice below. Reading the lateinit deviceDataSource
        // earlier would throw.
        PlayerComponentHolder.getPlayerComponent().inject(this)
        if (arguments != null) {
            uid = requireArguments().getString("uid")
            fromCloud = requireArguments().getBoolean("FROM_CLOUD")
            isFullVideo = requireArguments().getBoolean("FROM_FULL_VIDEO", false)
            // With no uid, mDeviceInfo stays null, which makes onProgressChanged disable the SD
            // seek bar.
            if (!uid.isNullOrEmpty()) {
                mDeviceInfo = deviceDataSource.findDevice(uid!!)
                mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid!!)
            }
        }
        binding = FragmentPlaybackBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private val videoDownloadRecordListener = VideoDownloadRecordListener()

    /**
     * Auto-setting comes back only while the fragment is visible. Showing it again turns it back
     * on in onHiddenChanged.
     */
    private val mResetCanAutoSetSdSeekBarTimeRunnable = Runnable {
        if (!isHidden) {
            // 当用户操作时，该值 可被重新赋值
            canAutoSetSdSeekBarTime = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener goes from the manager instance when the fragment is destroyed, so the
        // manager no longer calls into it.
        CalreRioManager.getInstance().removeListener(videoDownloadRecordListener)
        // Null clears every pending post on this handler, including the seek and reset runnables,
        // so none can run after destroy.
        handler.removeCallbacksAndMessages(null)
        if (timer != null) {
            if (!timer!!.isDisposed) {
                timer!!.dispose()
            }
        }
        timer = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            LogKt.delegate.log(TAG, "onhidden, do nothing")
        } else {
            if (userDataSource.isChinaUser()) {
                updateChinaNewUser()
            }
            firstInitPlayer()
            if (playerType == 0) {
                // These casts throw ClassCastException if the view model returns lists that aren't
                // ArrayList.
                setCameraEvents(
                    this.playerViewModel.cameraVideoDays as ArrayList<CloudVideoDay>,
                    this.playerViewModel.cameraCurrentDay,
                    this.playerViewModel.cameraEvents as ArrayList<SeekBarEvent>
                )
            }
            this.playerViewModel.resume()
            canAutoSetSdSeekBarTime = true
        }
    }

    override fun onPause() {
        super.onPause()
        this.playerViewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        setNotice()
        AntsLog.d(TAG, "onResume")
        if (uid != null) {
            // Cloud info is looked up again on each resume so showCloudPrompt uses the current
            // value.
            mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid!!)
        }
        showCloudPrompt()
        // For playerType 1 this branch runs once per fragment, because isCloudFirstSeeked stays
        // true afterwards.
        if (!fromCloud && (playerType != 1 || !isCloudFirstSeeked)) {
            if (playerType == 1) {
                isCloudFirstSeeked = true
                AntsLog.d(TAG, "onResume1")

            } else {
                setCameraEvents(
                    this.playerViewModel.cameraVideoDays as ArrayList<CloudVideoDay>,
                    this.playerViewModel.cameraCurrentDay,
                    this.playerViewModel.cameraEvents as ArrayList<SeekBarEvent>
                )
                AntsLog.d(TAG, "onResume2")
            }
        }

        if (playerType == 0) {
            setCameraEvents(
                this.playerViewModel.cameraVideoDays as ArrayList<CloudVideoDay>,
                this.playerViewModel.cameraCurrentDay,
                this.playerViewModel.cameraEvents as ArrayList<SeekBarEvent>
            )
        }
    }
}
