package com.syvolin.yiplayer.ui

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.DateUtil2
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CalreRioInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import javax.inject.Inject
import app.log.LogKt
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import app.calrerio.CalreRioDao
import app.calrerio.CalreRioManager

class PlaybackFragment: BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {
    private lateinit var playerViewModel: PlayerViewModel
    private var binding: FragmentPlaybackBinding? = null
    @Inject lateinit var deviceDataSource: CameraService
    @Inject lateinit var yiStatistic: EventReporter
    @Inject lateinit var userDataSource: AppState
    private val mVideoDays: ArrayList<CloudVideoDay> = ArrayList()
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()
    private var uid: String? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private var leftSelectTimeX = 0f
    private var rightSelectTimeX = 0f
    private var leftSelectProgress: Long = 0
    private var rightSelectProgress: Long = 0
    /**
     * Readable from outside; only this fragment changes it.
     */
    var mIsSelectDownloadTime: Boolean = false
        private set

    private lateinit var imageAdapter: CloudImageAdapter

    private fun setCloudBindTip() {
        with(binding) {
            // Hide the tip and stop when the binding is gone, the cloud tab is not selected, there
            // is no free service or unbound device, or the device lacks cloudSupport.
            if (this?.tvCloud == null || this?.tvCloud?.isSelected != true ||
                CloudManager.getInstance().findFreeService() == null || getDeviceWithoutBindService() == null ||
                mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) != true) {
                this?.llCloudTempTip?.visibility = View.GONE
                return
            }
            this?.ivImageNotice?.setImageResource(R.drawable.Ij)
            this?.cloudTempArrow?.setImageResource(R.drawable.Im)
            this?.llToBind?.visibility = View.GONE
            // Inside the nearby-seven-day window the tip is hidden; otherwise only a click handler
            // is attached and visibility is left as it was.
            if (isNearbySevenDay()) {
                this?.llCloudTempTip?.visibility = View.GONE
            } else this?.llCloudTempTip?.setOnClickListener {
                // AI-capable users go to navigateToOldPerson; others go to VIP management when an
                // upgrade should be offered, else to CloudManagementActivity.
                if (userDataSource.isSupportAi()){
                    CloudManager.getInstance().navigateToOldPerson()
                }else {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openVipManage()
                    } else {
                        startActivity(Intent(context, CloudManagementActivity::class.java))
                    }
                }

            }
        }
    }

    private fun setNotice() {}

    private fun startDownloadVideo() {
        yiStatistic.create(context).event("YiPage_Playback_Download_Click").report()
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true
        val userProfile = userDataSource.getUserService()
        // The record takes the range last computed by updateSelectTime.
        val calreRioInfo = CalreRioInfo(playerViewModel.getCurrentSpeed(), userProfile.getUserAccountWithArea(), uid, 1,
            leftSelectProgress, rightSelectProgress, System.currentTimeMillis())
        // The DAO is initialised before the insert. context!! throws if the fragment is not
        // attached.
        CalreRioDao.getInstance().init(context!!.applicationContext)
        CalreRioDao.getInstance().insertRecord(calreRioInfo)
        CalreRioManager.getInstance().startCalreRio(calreRioInfo, scopeProvider)
        // Clearing the flag turns updateSelectTime into a no-op until selection mode is entered
        // again.
        mIsSelectDownloadTime = false
        ARouter.getInstance().build("/cloud/videodownload").navigation()
    }

    /**
     * Integer division truncates, so 1999 becomes 1.
     */
    private fun toSeconds(milliSeconds: Long): Long {
        return milliSeconds / 1000
    }

    private fun tvCloudSelected(): Boolean {
        return binding?.tvCloud != null && binding?.tvCloud?.isSelected!!
    }

    private fun updateChinaNewUser(){
        val nearlySevenDayInfo = CloudManager.getInstance().nearlySevenDayInfo

        if (nearlySevenDayInfo == null){
            binding?.tvNewBuy?.setText(R.string.AN0)
            binding?.ivNewTip?.visibility = View.GONE
        }else {
            // The new-user button text needs all three: flag equal to 1, current time before
            // endTime, and at least one device. Anything else falls back to the default text.
            if (nearlySevenDayInfo.newUserFlag == 1 && System.currentTimeMillis() < nearlySevenDayInfo.endTime &&
                    (deviceDataSource.getDeviceList2().isNotEmpty())) {
                binding?.tvNewBuy?.text = nearlySevenDayInfo.buttonTips
                binding?.ivNewTip?.visibility = View.VISIBLE
            }else {
                binding?.tvNewBuy?.setText(R.string.AN0)
                binding?.ivNewTip?.visibility = View.GONE
            }

        }
    }

    private fun updateSeekbarView() {
        // playerType 0 shows the SD-card views, and only while the device isOpen. Any other value
        // shows the cloud views.
        if (playerType == 0) {
            binding?.ivEdit?.visibility = View.GONE
            binding?.tvSource?.setText(R.string.QD0)
            binding?.sdcardDateView?.visibility = if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
            binding?.cameraVideoSeekBar?.visibility = if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
        } else {
            if (mDeviceInfo?.isMyDevice == true) {
                binding?.ivEdit?.visibility = View.VISIBLE
            }
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.tvSource?.setText(R.string.RD0)
            // Cloud date and seek bars are shown only when the device list cache is non-empty. An
            // active pro monitoring plan below forces them visible even with an empty cache.
            if (deviceDataSource.getDeviceListCache().isNotEmpty()) {
                binding?.recDateView?.visibility = View.VISIBLE
                binding?.videoSeekBar?.visibility = View.VISIBLE
            }
            binding?.cameraVideoSeekBar?.visibility = View.GONE
            if (BaseApplication.getInstance().isFenraTiaPlanActive) {
                if (binding?.videoSeekBar?.visibility == View.GONE) {
                    binding?.recDateView?.visibility = View.VISIBLE
                    binding?.videoSeekBar?.visibility = View.VISIBLE
                }
            }
        }
        showCloudPrompt()
    }

    private fun updateSelectTime() {
        // This does nothing outside download-time selection mode.
        if (!mIsSelectDownloadTime) return

        // The progress pair is stored even when the drag area is hidden. Only the drag area and
        // time labels wait for it to be visible.
        binding?.videoSeekBar?.updateSelectTime(leftSelectTimeX, rightSelectTimeX)?.let {
            leftSelectProgress = it.first
            rightSelectProgress = it.second
            if (binding?.dragSelectAreaView?.visibility == View.VISIBLE) {
                binding?.dragSelectAreaView?.setSelectTime(leftSelectProgress, rightSelectProgress)
                binding?.tvStartTime?.text = DateUtil2.formatClock(leftSelectProgress)
                binding?.tvFinishTime?.text = DateUtil2.formatClock(rightSelectProgress)
            }
        }
    }

    override fun isInited(): Boolean {
        return getFirstInit()
    }

    override fun changeDevice(uid: String) {
        this.uid = uid
        mDeviceInfo = deviceDataSource.findDevice(uid)
        mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)
    }

    override fun clearData() {
        cloudImageInfoList.clear()
        imageAdapter.notifyDataSetChanged()
        // Days stay in the list but lose their video flag and events, so the date view redraws
        // with no marks.
        mVideoDays.forEach {
            it.isHasVideo = false
            it.seekBarEventList?.clear()
        }
        binding?.recDateView?.updateVideoDays()
        binding?.videoSeekBar?.clearEvents()
    }

    override fun isLoading(isLoading: Boolean) {
        LogKt.delegate.info(TAG, "hls player is loading $isLoading")
        // Buttons are disabled while loading and re-enabled when loading ends.
        disableButtons(!isLoading)
    }

    override fun enableSeekBar(enable: Boolean) {

    }

    override fun dismissEventLoading() {
        dismissLoading()
    }
}
