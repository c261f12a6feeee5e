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
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.calrerio.CalreRioManager
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import log.AppLog
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

/**
 * 国内版本的回放逻辑在这加
 */
class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener,
    DragSelectionAreaView.DragChangeListener {

    var binding: FragmentPlaybackChinaBinding? = null

    private var uid: String? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    private lateinit var playerViewModel: PlayerViewModel

    private var fromCloud = false
    private var isFullVideo = false

    private var mSeekTime: Long = 0

    private var leftSelectProgress: Long = 0
    private var leftSelectTimeX = 0f
    private var mCurrentDatePosition = 0
    private var mIsSelectDownloadTime = false
    private var rightSelectProgress: Long = 0
    private var rightSelectTimeX = 0f
    private var sdCurrentDatePostion = 0
    private var timer: Disposable? = null
    private val mVideoDays = ArrayList<CloudVideoDay>()
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()
    private var canAutoSetSdSeekBarTime = false

    @Inject
    lateinit var deviceDataSource: CameraService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Injection must happen before deviceDataSource is used below.
        PlayerComponentHolder.getPlayerComponent().inject(this)
        if (arguments != null) {
            uid = requireArguments().getString("uid")
            fromCloud = requireArguments().getBoolean("FROM_CLOUD")
            isFullVideo = requireArguments().getBoolean("FROM_FULL_VIDEO", false)
            if (!uid.isNullOrEmpty()) {
                // uid is known to be non-empty here, so the non-null assertions hold.
                mDeviceInfo = deviceDataSource.findDevice(uid!!)
                mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid!!)
            }
        }
        binding = FragmentPlaybackChinaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides both date views; portrait shows only the one for the current player
        // type.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.sdcardDateView?.setVisibility(View.GONE)
            binding?.recDateView?.setVisibility(View.GONE)
        } else {
            if (getPlayerType() == 1) {
                if (binding?.videoSeekBar?.getVisibility() == View.VISIBLE) {
                    binding?.recDateView?.setVisibility(View.VISIBLE)
                }
            } else {
                // The SD date view is shown only for an open device that has an SD card.
                if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!) && mDeviceInfo!!.isOpen) {
                    binding?.sdcardDateView?.setVisibility(View.VISIBLE)
                } else {
                    binding?.sdcardDateView?.setVisibility(View.GONE)
                }
            }
        }
        // Re-applies each date view's current position after the layout change, falling back to 0
        // when the view is absent.
        binding?.sdcardDateView?.setDateViewPosition(
            binding?.sdcardDateView?.getCurrentPosition() ?: 0, true
        );
        binding?.recDateView?.setDateViewPosition(
            binding?.recDateView?.getCurrentPosition() ?: 0, true
        );
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            AppLog.log(TAG, "onhidden, do nothing")
        } else {

            if (userDataSource.isSupportAi()) {
                updateChinaNewUser()
            }

            firstInitPlayer()
            if (getPlayerType() == 0) {
                setCameraEvents(
                    playerViewModel.cameraVideoDays as ArrayList<CloudVideoDay>,
                    playerViewModel.cameraCurrentDay,
                    playerViewModel.cameraEvents as ArrayList<SeekBarEvent>
                )
            }
            playerViewModel.resume()
            // After resume, the SD seek bar may again follow the playing time automatically.
            canAutoSetSdSeekBarTime = true
        }
        // Runs on both hide and show, so the parent's accurate-time text and seeks stay in sync
        // either way.
        if (userDataSource.isSupportAi()) {
            val playerFragment = getParentFragment()
            if (playerFragment != null && playerFragment is PlayerFragment) {
                playerFragment.updateSDAccurateText()
                if (playerFragment.showSdAccurateTime != 0L) {
                    playerFragment.updateSDAccurateSeek()
                }

                if (playerFragment.hasAlarmService()) {
                    binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.setVisibility(View.GONE)
                }
                if (playerFragment.showCloudAccurateTime != 0L) {
                    playerFragment.updateCloudAccurateSeek()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The parent can ask for pause to be skipped, for example to keep playing across a
        // transient pause.
        if (PlayerFragment.isIgnorePause()) {
            AppLog.log(TAG, "onPause: ignorePause")
        } else {
            playerViewModel.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener and every pending handler callback, including delayed seeks and the
        // auto-set reset, so none run after destroy.
        CalreRioManager.getInstance().removeListener(videoDownloadRecordListener)
        getHandler().removeCallbacksAndMessages(null)
        if (timer != null) {
            if (!timer!!.isDisposed()) {
                timer?.dispose()
            }
        }
        timer = null
    }

    override fun onProgressChanging(time: Long, fromSeekBar: Boolean) {
        val playerType = getPlayerType()
        if (playerType == 1) {
            playerViewModel.onProgressChanging(time)
            // While a download range is being selected, dragging must not move the playback time,
            // but the selection times are still refreshed.
            if (fromSeekBar && !mIsSelectDownloadTime) {
                playerViewModel.updateChangingTime(time)
            }
            updateSelectTime()
        } else if (fromSeekBar) {
            // SD drags update the changing time only when sdCurrentDatePostion is within the day
            // list and that day has video.
            if (binding?.sdcardDateView?.getVideoDays() != null
                && binding?.sdcardDateView?.getVideoDays()!!.size > sdCurrentDatePostion
                && binding?.sdcardDateView?.getVideoDays()!![sdCurrentDatePostion].isHasVideo
            ) {
                playerViewModel.updateChangingTime(time)
            }
        }
    }

    override fun onProgressChanged(seekBar: CameraHistorySeekBar, time: Long) {
        val playerType = getPlayerType()
        if (playerType == 1) {
            if (!mIsSelectDownloadTime) {
                // Cloud seeking runs only when the selected day exists and has video; otherwise
                // the changing time is reset to -1 and nothing seeks.
                if (mVideoDays.isNotEmpty() && mCurrentDatePosition < mVideoDays.size && mVideoDays.get(
                        mCurrentDatePosition
                    )?.isHasVideo!!
                ) {
                    playerViewModel.seekTo(time)
                } else {
                    playerViewModel.updateChangingTime(-1)
                    AppLog.log(TAG, "no video, do nothing")
                }
            }
        } else {
            // Close to now and the selected day has events: seek after a short delay
            if (Date().getTime() - time <= INVALID_TIME_DIFF) {
                val videoDays = playerViewModel.cameraVideoDays
                if (videoDays[sdCurrentDatePostion].seekBarEventList.isNotEmpty()) {
                    // Suspends automatic SD seek bar updates for 3000 ms so the chosen time isn't
                    // overwritten right away. The reset runnable turns them back on, and removing
                    // it first restarts the 3 s window on every drag.
                    canAutoSetSdSeekBarTime = false
                    getHandler().removeCallbacks(mResetCanAutoSetSdSeekBarTimeRunnable)
                    getHandler().postDelayed(mResetCanAutoSetSdSeekBarTimeRunnable, 3000)
                    mSeekTime = time
                    // Debounces the seek: any pending seek is dropped, so only the last release
                    // within 1000 ms seeks, to mSeekTime.
                    getHandler().removeCallbacks(mSeekRunnable)
                    getHandler().postDelayed(mSeekRunnable, 1000)
                    // Clears the changing time, as the no-video path does, while the delayed seek
                    // is pending.
                    playerViewModel.updateChangingTime(-1)
                    return
                }
            }
            // Without device info or an SD card, the camera seek bar is disabled after a release.
            if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!)) {

            } else {
                binding?.cameraVideoSeekBar?.setEnabled(false)
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent == binding?.cloudImageListView) {
            val cloudImageInfo = cloudImageInfoList.get(position)
            playerViewModel.seekTo(cloudImageInfo.createTime)
        }
    }

    override fun onDragChanged(isLeft: Boolean, x: Float) {
        // Returns without changes when the seek bar is absent; each handle keeps both its x and
        // its time.
        val progress = binding?.videoSeekBar?.getCurrentSelectTime(x) ?: return
        if (isLeft) {
            leftSelectTimeX = x
            leftSelectProgress = progress
            binding?.dragSelectAreaView?.setLeftSelectTime(progress)
            binding?.tvStartTime?.setText(DateUtil2.formatClock(progress))
        } else {
            rightSelectTimeX = x
            rightSelectProgress = progress
            binding?.dragSelectAreaView?.setRightSelectTime(progress)
            binding?.tvFinishTime?.setText(DateUtil2.formatClock(progress))
        }
    }

    override fun onDragingStateChanged(isViewDraging: Boolean) {
        AppLog.log(TAG, "draging state changed $isViewDraging")
        val playerType = getPlayerType()
        if (playerType == 1) {
            // During download range selection, drag state is not forwarded for type 1, so playback
            // isn't disturbed.
            if (!mIsSelectDownloadTime) {
                playerViewModel.dragStateChanged(isViewDraging)
                val playerFragment = getParentFragment()
                if (playerFragment != null && playerFragment is PlayerFragment) {
                    playerFragment.updateCloudAccurateSeek()
                }
            }
        } else {
            playerViewModel.dragStateChanged(isViewDraging)
            val playerFragment = getParentFragment()
            if (playerFragment != null && playerFragment is PlayerFragment) {
                playerFragment.updateSDAccurateSeek()
            }
        }
    }
}
