package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import com.syvolin.base.view.AICloudIndexListView
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.view.ScrollDateView
import javax.inject.Inject
import app.rx.AppState
import app.rx.EventReporter

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
CombinedPlayer.PlayerViewListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null

    @Inject
    lateinit var userDataSource: AppState

    private var rvSDCardAlertList: AICloudIndexListView? = null

    private val mVideoDays = ArrayList<CloudVideoDay>()

    @Inject
    lateinit var yiStatistic: EventReporter
    private val sdcardImageInfoList = ArrayList<CloudImageInfo>()

    override fun setSDcardImage(list: MutableList<CloudImageInfo>?) {
        // A null list clears the previous images rather than keeping them.
        sdcardImageInfoList.clear()
        if (list != null) {
            sdcardImageInfoList.addAll(list)
        }
        AntsLog.d("setSDcardImage", "-------------- ${sdcardImageInfoList.size}")
        // Elements are copied above before posting, so the UI update reads this fragment's list.
        // Nothing is posted while the fragment has no activity.
        activity?.runOnUiThread(setSdcardImageOnUiThread)
    }

    override fun setScrollEnable(enabled: Boolean, childView: View) {
        // Only the list for the selected source gets the scroll change.
        if (tvSdcardSelected()) {
            rvSDCardAlertList?.setScrollEnable(enabled, childView)
        } else {
            binding?.cloudImageListView?.setScrollEnable(enabled, childView)
        }
    }

    override fun setVideoDay(list: ArrayList<CloudVideoDay>) {
        mVideoDays.clear()
        mVideoDays.addAll(list)
        binding?.recDateView?.setVideoDays(list)
        // Both bars need recorded days and at least one cached device. The else branch leaves
        // tvStatus's visibility unchanged.
        if (list.isNotEmpty() && deviceDataSource.getDeviceListCache().isNotEmpty()) {
            binding?.recDateView?.visibility = View.VISIBLE
            binding?.videoSeekBar?.visibility = View.VISIBLE
            binding?.tvStatus?.visibility = View.GONE
        } else {
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
        }
    }

}
