package com.syvolin.yiplayer.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.manager.NewCloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import alert.PlaybackEvent
import app.log.LogDelegate
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import java.util.Date

class PlaybackFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private val ONE_HOUR_MILLI_SECONDS: Long = 3600_000
    private var binding : FragmentPlaybackBinding?  = null

    private var sdCurrentDatePostion = 0
    private var cameraSeekBarInited = false
    private val mVideoDays = ArrayList<CloudVideoDay>()
    private var mCurrentDatePosition = 0
    private var mSeekTime: Long = 0
    private lateinit var playerViewModel: PlayerViewModel
    private var rightSelectProgress: Long = 0
    private var leftSelectProgress: Long = 0
    private var uid: String? = null
    private var timeStamp: String? = null
    private var nearlysevendayNumber = 0
    private var mDeviceInfo: DeviceInfo2? = null
    private var canAutoSetSdSeekBarTime = true

    private fun recordComplete() {
        runOnUiThread {
            binding?.ivDownloadAnim?.visibility = View.GONE
        }
    }

    // check whether video included the lastest one hour or not
    private val isLatest1HourVideoIncluded: Boolean
        private get() {
            val now = Date().time
            // Uses the absolute distance, so an edge up to one hour past now in either direction
            // also counts.
            return Math.abs(now - leftSelectProgress) < ONE_HOUR_MILLI_SECONDS || Math.abs(now - rightSelectProgress) < ONE_HOUR_MILLI_SECONDS
        }

    //判断当前是否有7天套餐服务
    private val isNearbySevenDay: Boolean
        private get() {
            val nearlySevenDayBean = NewCloudManager.instance.getNearlySevenDayInfo()
            val serverTime = if (nearlySevenDayBean != null) nearlySevenDayBean.endTime - System.currentTimeMillis() else 0L
            // Remaining package time in whole days, rounded up: 1.5 days left gives 2. With no
            // package info the value is 0, and an expired package goes to 0 or below, so both
            // count as within 7 days.
            nearlysevendayNumber = Math.ceil(serverTime.toDouble() / (24 * 60 * 60 * 1000))
                .toInt()
            return (userDataSource.isSupportAi && nearlysevendayNumber <= 7)
        }

    companion object {
        private fun onDeleteResult(f: PlaybackFragment, id: String?) {
            if (id != null) {
                f.playerViewModel.start()
                // Throws if uid is null. The deleted range is the current left and right
                // selection.
                f.deleteCloudImageList(f.uid!!, f.leftSelectProgress, f.rightSelectProgress)
                f.playerViewModel.deleteData(f.mCurrentDatePosition)
                f.helper.showToast(R.string.qt0)
            } else {
                f.helper.showToast(R.string.pt0)
            }
        }

        private fun onDateSelected(f: PlaybackFragment, position: Int, userSelect: Boolean) {
            // Out-of-range positions, a missing or disabled date view, or an empty uid leave the
            // current position unchanged.
            if (position < 0 || position >= f.mVideoDays.size) {
                return
            }
            if (f.binding == null || f.binding!!.recDateView == null) {
                return
            }
            val dateView = f.binding!!.recDateView
            if (dateView == null || !dateView.isEnabled || TextUtils.isEmpty(f.uid)) {
                return
            }
            f.mCurrentDatePosition = position
            f.playerViewModel.dateChanged(position)
            LogDelegate.debugTagged(f.TAG, "date changed position = $position")
            // When the date view reports video for this day, the seek bar is disabled and the
            // cloud bind tip is shown.
            if (f.binding?.recDateView?.hasVideo(f.mCurrentDatePosition) == true) {
                f.binding?.videoSeekBar?.isEnabled = false
                f.setCloudBindTip()
            } else {
                f.binding?.videoSeekBar?.isEnabled = true
            }
            val day = f.mVideoDays[position]
            if (f.uid != null) {
                // The day's timeStamp is in seconds. The range covers that whole day in
                // milliseconds, end inclusive: timeStamp 1000 gives 1,000,000 to 87,399,999.
                f.playerViewModel.getAlertEvents(
                    1000L * day.timeStamp,
                    1000L * day.timeStamp + 24 * 3600 * 1000 - 1, f.uid!!, f
                )
            }
        }

        private fun onSdDateSelected(f: PlaybackFragment, position: Int, userSelect: Boolean) {
            // The position is checked against the SD date view's own day list, not mVideoDays,
            // before it is stored.
            if (position < 0 || f.binding == null || f.binding!!.sdcardDateView == null || position >= (f.binding!!.sdcardDateView?.videoDays?.size ?: 0)) {
                LogDelegate.errorTagged(
                    f.TAG,
                    "position is incorrect " + position + " + day size = " + f.binding?.sdcardDateView?.videoDays?.size
                )
                return
            }
            f.sdCurrentDatePostion = position
            val day = f.binding!!.sdcardDateView!!.videoDays[f.sdCurrentDatePostion]
            // Only a user's pick moves playback to the first event of the day. Programmatic
            // selection keeps the current time.
            if (userSelect && day != null && day.seekBarEventList != null && !day.seekBarEventList.isEmpty()) {
                f.playerViewModel.setCurrentTimeStamp(day.seekBarEventList[0].startTimeValue)
            }
            // On devices without new SD support, an empty day with no video pushes its empty list
            // to the seek bar, which clears it.
            if (f.mDeviceInfo != null && !f.mDeviceInfo!!.isSupportNewSD && day != null && day.seekBarEventList.isEmpty() && !day.isHasVideo) {
                f.binding!!.cameraVideoSeekBar?.setEvents(day.seekBarEventList)
            }
            if (f.uid != null) {
                val day = f.binding?.sdcardDateView?.videoDays ?: return
                if (day?.get(position) == null) {
                    return
                }
                f.playerViewModel.getAlertEvents(
                    1000L * day[position].timeStamp,
                    1000L * day[position].timeStamp + 24 * 3600 * 1000 - 1 , f.uid!!, f
                )
            }
            f.playerViewModel.dateChanged(position)
            LogDelegate.debugTagged(f.TAG, "sdcard date changed position = $position")
        }

        private fun onPlaybackPositionChanged(f: PlaybackFragment, time: Int) {
            // The selection time is refreshed 600 ms later, not at once.
            f.handler.postDelayed({
                f.updateSelectTime()
            }, 600)
        }

        private fun onRecordingTipCheck(f: PlaybackFragment): Boolean {
            val isRecordingTip = PlayerComponentHolder.cameraInterface.isRecording()
            // The dialog needs a PlayerFragment parent, but the recording state is returned either
            // way.
            if (isRecordingTip && f.parentFragment is PlayerFragment) {
                (f.parentFragment as PlayerFragment).showRecordTipDialog()
            }

            return isRecordingTip
        }

        private fun onLoadingStateChanged(f: PlaybackFragment, isLoading: Boolean) {
            if (isLoading) {
                f.showLoading()
            } else {
                f.dismissLoading()
            }
        }

        private fun resetSdSeekBarAutoSet(f: PlaybackFragment) {
            f.canAutoSetSdSeekBarTime = true
        }

        private fun runSeek(f: PlaybackFragment) {
            f.doSeekExec(f.mSeekTime)
        }

        private fun onDeviceEvent(f: PlaybackFragment, event: PlaybackEvent) {
            // show the SD card views when the device has an SD card and is open
            val deviceInfo = f.mDeviceInfo
            if (deviceInfo != null) {
                // Without an SD card, or with a closed device, the SD views keep their current
                // visibility.
                if (!f.playerViewModel.isHaveSdcard(deviceInfo)) {
                    return
                }
                if (deviceInfo.isOpen) {
                    f.binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                    f.binding?.sdcardDateView?.visibility = View.VISIBLE
                    f.binding?.tvStatus?.visibility = View.GONE
                }
            }
        }

        private fun applySeekToDate(f: PlaybackFragment, position: Int) {
            // Player type 1 drives the cloud date view. Other types move the SD date view only
            // when the position is within its loaded days.
            if (f.getPlayerType() == 1) {
                f.binding?.videoSeekBar?.isEnabled = true
                f.binding?.recDateView?.setEnabled(true)
                f.binding?.recDateView?.setPosition(position)
            } else {
                val length = f.binding?.sdcardDateView?.getVideoDays()?.size
                if (length != null && length > position) {
                    f.binding?.sdcardDateView?.setPosition(position)
                }
            }
        }

        private fun setCameraEventsLoaded(f: PlaybackFragment, sdCurrentDatePostion: Int, sdVideoDays: ArrayList<CloudVideoDay>, seekBarEvents: ArrayList<SeekBarEvent>) {
            f.sdCurrentDatePostion = sdCurrentDatePostion
            // The first load installs the day list and position. Later loads only refresh, and
            // reload alerts for the last cloud day.
            if (!f.cameraSeekBarInited) {
                Log.e(f.TAG, "first init camera seek bar")
                f.cameraSeekBarInited = true
                f.binding?.sdcardDateView?.videoDays = sdVideoDays
                f.binding?.sdcardDateView?.setPosition(f.sdCurrentDatePostion)
                // A day without video shows its own events. A day with video, or a position past
                // the list, shows the passed events.
                if (sdVideoDays.size > sdCurrentDatePostion && !sdVideoDays[sdCurrentDatePostion].isHasVideo) {
                    f.binding?.cameraVideoSeekBar?.setEvents(sdVideoDays[sdCurrentDatePostion].seekBarEventList)
                } else {
                    f.binding?.cameraVideoSeekBar?.setEvents(seekBarEvents)
                }
            } else {
                LogDelegate.debugTagged(f.TAG, "update camera seek bar")
                f.binding?.sdcardDateView?.updateVideoDays()
                f.binding?.cameraVideoSeekBar?.setEvents(seekBarEvents)
                if (!f.mVideoDays.isEmpty() && f.uid != null) {
                    val time = f.mVideoDays[f.mVideoDays.size - 1].timeStamp
                    f.playerViewModel.getAlertEvents(
                        1000L * time,
                        1000L * time + 24 * 3600 * 1000 - 1,
                        f.uid!!, f
                    )
                }
            }
        }
    }
}
