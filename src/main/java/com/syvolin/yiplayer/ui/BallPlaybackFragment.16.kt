package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.UserDataSource
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import logging.LogDelegate

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, UserDataSource.PlayerViewListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private val cloudImageInfoList = ArrayList<CloudImageInfo>()
    private var binding: FragmentPlaybackChinaBinding? = null
    private lateinit var playerViewModel: PlayerViewModel
    private var uid: String? = null

    private var fromCloud = false
    private var firstStatisticFreeBuy = false
    private var isFreeUser = false
    private var sdState = -1

    override fun showEventLoading() {
        showLoading()
    }

    override fun showPincode() {
        disableButtons(false)
    }

    fun showSdCardAbnormal(): Boolean {
        // This is false when the parent is neither player fragment, including when there is no
        // parent.
        return when (parentFragment) {
            is BallCameraPlayerFragment -> {
                (parentFragment as BallCameraPlayerFragment).showSdCardAbnormal()
            }

            is MultiCameraPlayerFragment -> {
                (parentFragment as MultiCameraPlayerFragment).showSdCardAbnormal()
            }

            else -> {
                false
            }
        }
    }

    // Splits the remaining seconds into days, hours, minutes and seconds for the tip text
    fun startCount(endTime: Long) {
        // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
        val dd = (endTime / (24 * 60 * 60)).toInt()
        val hh = (endTime % (24 * 60 * 60) / (60 * 60)).toInt()
        val mm = (endTime % (60 * 60) / 60).toInt()
        val ss = (endTime % 60).toInt()
        val stringBuilder = StringBuilder(getString(R.string.CB1))
        // Units that come to zero are left out, so 3600 shows only hours and 0 shows only the
        // fixed prefix and suffix.
        if (dd > 0) {
            stringBuilder.append(getString(R.string.yB1, dd))
        }
        if (hh > 0) {
            stringBuilder.append(getString(R.string.AB1, hh))
        }
        if (mm > 0) {
            stringBuilder.append(getString(R.string.BB1, mm))
        }
        if (ss > 0) {
            stringBuilder.append(getString(R.string.DB1, ss))
        }
        stringBuilder.append(getString(R.string.zB1))
        binding?.cloudTempTip?.text = stringBuilder
    }

    fun statisticFreeBuy() {
        // The flag is cleared before reporting, so the exposure is counted once until the flag is
        // set again.
        if (firstStatisticFreeBuy) {
            firstStatisticFreeBuy = false
            yiStatistic.create(BaseApplication.getApp())
                .event("cloudReplayPageFreeTrialResidentButtonExposure")
                .with("entrance", if (fromCloud) "云回放页" else "直播-云回放页")
                .with("hookId", "4")
                .with("uid", uid ?: "")
                .report()
        }
    }

    override fun toCloudTab() {
        binding?.tvCloud?.callOnClick()
    }

    fun tvSdcardSelected(): Boolean {
        // This returns false rather than throwing when the view is gone, for example before
        // binding or after the view is destroyed.
        if (binding?.tvSdcard == null) return false
        return binding?.tvSdcard?.isSelected!!
    }

    override fun updateImagePosition() {
        if (binding?.videoSeekBar == null) {
            return
        }
        val time = binding?.videoSeekBar?.progress ?: 0L
        LogDelegate.log(TAG, "updateImagePosition time:$time")
        // Nothing is selected while the progress is zero or negative, or when there are no images.
        if (time <= 0 || cloudImageInfoList.isNullOrEmpty()) {
            return
        }
        // Binary search over the images, which are ordered by descending createTime
        var start = 0
        var end = cloudImageInfoList.size - 1
        while (start <= end) {
            val mid = (start + end) / 2
            val midValue = cloudImageInfoList[mid].createTime
            if (mid == end) {
                binding?.cloudImageListView?.setSelection(end)
                break
            }
            // A smaller createTime lies later in the list, so the match must be at a lower index.
            if (midValue < time) {
                end = mid - 1
            } else if (midValue >= time && cloudImageInfoList[mid + 1].createTime <= time) {
                binding?.cloudImageListView?.setSelection(mid)
                break
            } else {
                start = mid + 1
            }
        }
    }

    fun updateSdCardAbnormalInfo() {
        // Only the China layout has these views, so every other layout skips the whole update.
        if (!playerViewModel.useChinaFragment()) {
            return
        }
        try {
            if (parentFragment is BallCameraPlayerFragment) {
                isFreeUser = (parentFragment as BallCameraPlayerFragment).getIsFreeUser()
                sdState = (parentFragment as BallCameraPlayerFragment).sdCardAbnormalState
            } else if (parentFragment is MultiCameraPlayerFragment) {
                isFreeUser = (parentFragment as MultiCameraPlayerFragment).getIsFreeUser()
                sdState = (parentFragment as MultiCameraPlayerFragment).sdCardAbnormalState
            }
            // An abnormal card hides every cloud, SD card and seek bar view and pauses playback.
            // Only the region's abnormal image stays visible.
            if (showSdCardAbnormal()) {
                if (userDataSource.isChinaRegion()) {
                    binding?.ivSdAbnormalChina?.visibility = View.VISIBLE
                } else {
                    binding?.ivSdAbnormalSea?.visibility = View.VISIBLE
                }
                binding?.apply {
                    tvStatus?.visibility = View.GONE
                    rlIotNewUser?.visibility = View.GONE
                    llNewUser?.visibility = View.GONE
                    ivCloud?.visibility = View.GONE
                    sdcardDateView?.visibility = View.GONE
                    recDateView?.visibility = View.GONE
                    videoSeekBar?.visibility = View.GONE
                    cameraVideoSeekBar?.visibility = View.GONE
                    llSdcardStatus?.visibility = View.GONE
                    llSdcardContent?.visibility = View.GONE
                    llSdcardAlertContent?.visibility = View.GONE
                }

                playerViewModel.pause()
                if (parentFragment is BallCameraPlayerFragment) {
                    (parentFragment as BallCameraPlayerFragment).hideCameraControl()
                } else if (parentFragment is MultiCameraPlayerFragment) {
                    (parentFragment as MultiCameraPlayerFragment).hideCameraControl()
                }
            } else {
                // This applies only while the SD card tab is selected. Otherwise any abnormal
                // image left over is hidden.
                if (tvSdcardSelected()) {
                    if (!playerViewModel.isHaveSdcard()) {
                        playerViewModel.pause()
                        if (parentFragment is BallCameraPlayerFragment) {
                            (parentFragment as BallCameraPlayerFragment).hideCameraControl()
                        } else if (parentFragment is MultiCameraPlayerFragment) {
                            (parentFragment as MultiCameraPlayerFragment).hideCameraControl()
                        }
                    }
                    // A cloud placeholder still showing on the SD tab is swapped for the region's
                    // abnormal image. Otherwise all SD card status views are cleared before the
                    // parent shows its tip.
                    if (binding?.ivCloud != null && binding?.ivCloud?.visibility == View.VISIBLE) {
                        binding?.ivCloud?.visibility = View.GONE
                        binding?.tvStatus?.visibility = View.GONE
                        if (userDataSource.isChinaRegion()) {
                            binding?.ivSdAbnormalChina?.visibility = View.VISIBLE
                        } else {
                            binding?.ivSdAbnormalSea?.visibility = View.VISIBLE
                        }
                    } else {
                        binding?.llSdcardStatus?.visibility = View.GONE
                        binding?.llSdcardContent?.visibility = View.GONE
                        binding?.llSdcardAlertContent?.visibility = View.GONE
                        binding?.ivSdAbnormalChina?.visibility = View.GONE
                        binding?.ivSdAbnormalSea?.visibility = View.GONE
                    }
                    if (parentFragment is BallCameraPlayerFragment) {
                        (parentFragment as BallCameraPlayerFragment).showSdcardStatusTip()
                    } else if (parentFragment is MultiCameraPlayerFragment) {
                        (parentFragment as MultiCameraPlayerFragment).showSdcardStatusTip()
                    }
                } else {
                    binding?.ivSdAbnormalChina?.visibility = View.GONE
                    binding?.ivSdAbnormalSea?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isLoading(): Boolean {
        // This is false when the host is not a BaseActivity.
        return (activity as? BaseActivity)?.isLoading() ?: false
    }

    override fun updateTodaySdEvent() {
        // Any exception is printed and ignored, and an absent date view leaves nothing marked.
        try {
            binding?.apply {
                val today = sdcardDateView?.videoDays?.y3()
                today?.isHasVideo = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
