package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import app.log.AppLogger

class PlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.ProgressListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackBinding? = null
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()

    override fun showEventLoading() {
        showLoading()
    }

    override fun showPincode() {
        disableButtons(false)
    }

    /**
     * endTime is split as seconds into days, hours, minutes and seconds, and zero parts are left
     * out. 90061 gives 1 day, 1 h, 1 min, 1 s; 3600 puts only the hour part between the opening
     * and closing strings.
     */
    fun startCount(endTime: Long) {
        val tempDay = endTime / (24 * 3600)
        val tempHour = (endTime % (24 * 3600)) / 3600
        val tempMin = endTime % 3600 / 60
        val tempSec = endTime % 3600 % 60
        val tempStr = StringBuilder(getString(R.string.CB1))
        if (tempDay > 0) {
            tempStr.append(getString(R.string.yB1, tempDay.toInt()))
        }
        if (tempHour > 0) {
            tempStr.append(getString(R.string.AB1, tempHour.toInt()))
        }
        if (tempMin > 0) {
            tempStr.append(getString(R.string.BB1, tempMin.toInt()))
        }
        if (tempSec > 0) {
            tempStr.append(getString(R.string.DB1, tempSec.toInt()))
        }
        tempStr.append(getString(R.string.zB1))
        binding?.cloudTempTip?.text = tempStr
    }

    override fun toCloudTab() {
        binding?.tvCloud?.callOnClick()
    }

    override fun updateImagePosition() {
        val time = binding?.videoSeekBar?.progress ?: return
        AppLogger.log(TAG, "updateImagePosition time:$time")
        // No selection is made for zero or negative progress.
        if (time <= 0) {
            return
        }
        if (cloudImageInfoList.isNullOrEmpty()) {
            return
        }
        // Binary search over the image list (ordered by descending create time)
        var start = 0
        var end = cloudImageInfoList.size - 1
        // Picks the entry at or after progress whose next entry is at or before it. For times
        // 50,40,30: progress 35 selects index 1, 60 selects 0, 10 selects 2.
        while (start <= end) {
            val mid = (start + end) / 2
            val midValue = cloudImageInfoList[mid].createTime
            // The last candidate is selected as-is. This also keeps mid + 1 below in range, since
            // mid < end past this check.
            if (mid == end) {
                binding?.cloudImageListView?.setSelection(end)
                break
            }
            if (midValue < time) {
                end = mid - 1
            } else if (midValue >= time) {
                if (cloudImageInfoList[mid + 1].createTime <= time) {
                    binding?.cloudImageListView?.setSelection(mid)
                    break
                }
                start = mid + 1
            }
        }
    }

    override fun updateTodaySdEvent() {
        try {
            // 标记今日有数据
            binding?.sdcardDateView?.videoDays?.lastOrNull()?.isHasVideo = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isLoading(): Boolean {
        // Returns false while detached or when the host activity is not a BaseActivity.
        if (activity != null && activity is BaseActivity) {
            return  (activity as BaseActivity).isLoading
        }
        return false
    }
}
