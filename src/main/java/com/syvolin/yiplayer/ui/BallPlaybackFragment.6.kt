package com.syvolin.yiplayer.ui

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import data.DeviceInfo
import java.util.Date
import app.log.Logger

class BallPlaybackFragment  : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {
    private var mDeviceInfo: DeviceInfo? = null

    private var uid: String? = null
    private var nearlysevendayNumber: Int = 0
    private lateinit var playerViewModel: PlayerViewModel

    private val mVideoDays = ArrayList<CloudVideoDay>()

    private var   sdCurrentDatePostion: Int = 0
    private var   mCurrentDatePosition: Int = 0

    /**
     * 3,600,000 ms.
     */
    private val ONE_HOUR_MILLI_SECONDS: Long = 3600 * 1000

    private var binding //使用xml实现的类
            : FragmentPlaybackChinaBinding? = null


    private var mSeekTime: Long = 0
    private var mIsSelectDownloadTime = false

    private var mClickTime: Long = 0

    private var deleteVideoDay: CloudVideoDay? = null

    private var leftSelectProgress: Long = 0
    private var rightSelectProgress: Long = 0

    private var timeStamp: String? = null
    private var canAutoSetSdSeekBarTime = false

    /**
     * The runnable reads mSeekTime only when it runs, so a delayed post always seeks to the most
     * recently stored time, not the time at posting.
     */
    private val mSeekRunnable = Runnable { doSeekExec(mSeekTime) }

    private val mResetCanAutoSetSdSeekBarTimeRunnable = Runnable { canAutoSetSdSeekBarTime = true }

    // Refreshes the selection range shortly after the seek bar changed
    private fun postUpdateSelectTime(value: Int) {
        getHandler().postDelayed({ updateSelectTime() }, 600L)
    }

    // While recording, shows the record tip of the parent player and consumes the event
    private fun showRecordTipIfRecording(): Boolean {
        val isRecording = PlayerComponentHolder.getCameraInterface().isRecording()
        if (isRecording) {
            // The tip is shown only by a known parent type. Recording still consumes the event
            // when the parent is neither.
            if (parentFragment != null && parentFragment is BallCameraPlayerFragment) {
                (parentFragment as BallCameraPlayerFragment).showRecordTipDialog()
            } else if (parentFragment != null && parentFragment is MultiCameraPlayerFragment) {
                (parentFragment as MultiCameraPlayerFragment).showRecordTipDialog()
            }
        }
        return isRecording
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    private fun onDeleteDayResult(result: String?) {
        // Cleared whether or not the delete succeeded.
        mIsSelectDownloadTime = false
        if (result != null) {
            playerViewModel.deleteData(mCurrentDatePosition)
            // The view model entry is removed before this check, so it is dropped even when no day
            // is held.
            if (deleteVideoDay == null) {
                AntsLog.e(TAG, "delete day is null, return directly")
                return
            }
            val startTime = deleteVideoDay!!.timeStamp
            // Day timestamps are in seconds; 86399 marks the last second of that day (T to T+86399
            // covers 24 hours minus one second). Both ends are converted to milliseconds before
            // deleting.
            val endTime = deleteVideoDay!!.timeStamp + 86399L
            deleteCloudImageList(uid!!, startTime * 1000, endTime * 1000)
            getHelper().showMessage(R.string.qt0)
        } else {
            getHelper().showMessage(R.string.pt0)
        }
    }

    private fun onDeleteRangeResult(result: String?) {
        if (result != null) {
            playerViewModel.start()
            // The selected range is already in milliseconds, unlike day timestamps, so it is
            // passed without conversion.
            deleteCloudImageList(uid!!, leftSelectProgress, rightSelectProgress)
            playerViewModel.deleteData(mCurrentDatePosition)
            getHelper().showMessage(R.string.qt0)
        } else {
            getHelper().showMessage(R.string.pt0)
        }
    }

    // Shows the free cloud trial entry only for own devices without cloud service when enabled by config
    private fun updateFreeBuyCloud(hasCloud: Boolean) {
        if (hasCloud) {
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else {
            if (getPlayerType() == 1 && mDeviceInfo != null && mDeviceInfo!!.isMyDevice()
                && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)
            ) {
                // All four conditions must hold to show the entry. Any miss hides it.
                if (CloudManager.getInstance().findDeviceCloudInfo(uid) == null
                    && playerViewModel.showBottomYIWebView.value != true
                    && SecurePreferences.getInstance().getBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)
                    && SecurePreferences.getInstance().getInt("PAGE_SHOWFREETRIAL", 0) == 1
                ) {
                    binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                    statisticFreeBuy()
                    return
                }
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                return
            }
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        }
    }

    private fun onCloudDateChanged(position: Int, byUser: Boolean) {
        if (position >= 0 && position < mVideoDays.size) {
            val recDateView = binding?.recDateView
            if (recDateView != null && recDateView.isEnabled && !TextUtils.isEmpty(uid)) {
                mCurrentDatePosition = position
                playerViewModel.dateChanged(position)
                Logger.debug(TAG, "date changed position = $position")
                if (binding?.recDateView?.hasVideo(mCurrentDatePosition) == true) {
                    binding?.videoSeekBar?.isEnabled = false
                    setCloudBindTip()
                } else {
                    binding?.videoSeekBar?.isEnabled = true
                }
                if (uid != null) {
                    val day = mVideoDays[position]
                    val timeStamp = day.timeStamp
                    // The query window runs from the day start to its last millisecond, e.g. 1000
                    // s maps to 1,000,000 to 87,399,999 ms.
                    playerViewModel.getAlertEvents(timeStamp * 1000, timeStamp * 1000 + 86399999L, uid!!, this)
                }
            }
        }
    }

    private fun onSdcardDateChanged(position: Int, byUser: Boolean) {
        if (position >= 0 && binding?.sdcardDateView != null
            && position < (binding?.sdcardDateView?.videoDays?.size ?: 0)
        ) {
            sdCurrentDatePostion = position
            val day = binding?.sdcardDateView?.videoDays?.get(sdCurrentDatePostion)
            // Only a user selection moves the current time to the first event of the day.
            // Programmatic changes keep the current time.
            if (byUser && day != null) {
                val seekBarEventList = day.seekBarEventList
                if (seekBarEventList != null && seekBarEventList.isNotEmpty()) {
                    playerViewModel.setCurrentTimeStamp(day.seekBarEventList[0].getTime())
                }
            }
            if (mDeviceInfo != null) {
                if (!mDeviceInfo!!.isSupportNewSD() && day != null && day.seekBarEventList.isEmpty()
                    && !day.isHasVideo
                ) {
                    binding?.cameraVideoSeekBar?.setEvents(day.seekBarEventList)
                }
            }
            if (uid != null) {
                // If the day list is gone at this point, the method returns before dateChanged and
                // the debug log.
                val selectedDay = binding?.sdcardDateView?.videoDays?.get(position) ?: return
                val timeStamp = selectedDay.timeStamp
                playerViewModel.getAlertEvents(timeStamp * 1000, timeStamp * 1000 + 86399999L, uid!!, this)
            }
            playerViewModel.dateChanged(position)
            Logger.debug(TAG, "sdcard date changed position = $position")
            return
        }
        Logger.warn(TAG, "position is incorrect $position + day size = ${binding?.sdcardDateView?.videoDays?.size}")
    }

    private fun isLatest1HourVideoIncluded(): Boolean {
        val now = Date().getTime()
        // True when either edge of the selection lies within one hour of now, on either side of
        // it.
        return ((Math.abs(now - leftSelectProgress) < ONE_HOUR_MILLI_SECONDS) ||
                (Math.abs(now - rightSelectProgress) < ONE_HOUR_MILLI_SECONDS))
    }

    private fun isNearbySevenDay(): Boolean {
        var remainingTime: Long = 0
        var cloudInfoBean: NearlysevendayBean? = CloudManager.getInstance().getNearlySevenDayInfo()
        if (cloudInfoBean != null) {
            remainingTime = cloudInfoBean.getEndTime() - System.currentTimeMillis()
        }
        // Rounds partial days up: 1.5 days left gives 2. With no seven-day info, or once the end
        // time has passed, the value is 0 or negative and still counts as within 7.
        nearlysevendayNumber = Math.ceil(remainingTime / (24.0 * 60 * 60 * 1000)).toInt()
        return (getUserDataSource().isSupportAi() && nearlysevendayNumber <= 7)
    }

    private fun messageClick(alertInfo: AlertItem) {
        AntsLog.d(TAG, " messageClick")
        if (!getHelper().isNetworkAvailable()) {
            getHelper().showToast(R.string.Km1)
            return
        }
        getActivity()
        if (mDeviceInfo == null) {
            getHelper().showToast(R.string.OX0)
            return
        }
        // Clicks within 800 ms of the last accepted click are dropped. mClickTime only updates
        // after the network and device checks pass.
        if (System.currentTimeMillis() - mClickTime < 800) {
            return
        }
        mClickTime = System.currentTimeMillis()

        var info: DeviceCloudInfo? = CloudManager.getInstance().findDeviceCloudInfo(
            uid ?: ""
        )
        // Cloud playback needs the service to be both active and bound. Otherwise the code falls
        // back to SD card handling.
        if (info != null && info.isInService && info.hasBind()) {
            //Cloud is avaliable
            if(parentFragment != null && parentFragment is BallCameraPlayerFragment){
                (parentFragment as BallCameraPlayerFragment).toPlayback(alertInfo.getAlertTime())
            }else if(parentFragment != null && parentFragment is MultiCameraPlayerFragment){
                (parentFragment as MultiCameraPlayerFragment).toPlayback(alertInfo.getAlertTime())
            }
        } else {
            // Cloud is not avaliable
            if (mDeviceInfo != null) {
                // Order matters: devices without SD support get a toast, video alerts end
                // silently, and only the remaining cases show the dialog.
                if (!mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
                    getHelper().showToast(R.string.Wz0)
                    return
                }
            }
            if (mDeviceInfo != null) {
                if (mDeviceInfo!!.isVideoAlertFlag) {
                    return
                }
            }
            showVideoImageCloseDialog()
        }
    }

}
