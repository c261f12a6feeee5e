package com.syvolin.yiplayer.ui

import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.view.View
import android.widget.AdapterView
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.DeviceInfo2
import logging.LogcatUtil
import app.calrerio.CalreRioManager

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null

    private lateinit var playerViewModel: PlayerViewModel

    private var fromCloud = false
    private var mIsRecord = true//是否被录制

    // uid 为自己区分是当前设备，还是其它设备
    private var uid: String? = null

    //云服务信息
    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    private var mDeviceInfo: DeviceInfo2? = null


    /**
     * 分段视频 进行删除
     */
    private fun doSegmentVideoDelete() {
        binding?.tvStartTime?.text = "--:--:--"//开始时间显示
        binding?.tvFinishTime?.text = "--:--:--"//结束时间显示
        binding?.rlTime?.visibility = View.VISIBLE
        binding?.rlEdit?.visibility = View.VISIBLE
        binding?.llTip?.visibility = View.VISIBLE
        binding?.tvTip?.text = Html.fromHtml(getString(R.string.WD0))
        binding?.flEmpty?.visibility = View.GONE
        binding?.tvConfirm?.visibility = View.GONE

        if (CalreRioManager.getInstance().isRecording()) {
            binding?.ivDownloadAnim?.visibility = View.VISIBLE
            (binding?.ivDownloadAnim?.drawable as? AnimationDrawable)?.start()
        }
        // The date picker is locked while segment editing is shown.
        binding?.recDateView?.setEnabled(false)
        mIsRecord = false
        binding?.ivDownload?.visibility = View.GONE
        binding?.ivDelete?.visibility = View.GONE
        binding?.ivDownloadAnim?.visibility = View.GONE
        binding?.tvFreeBuyCloud?.visibility = View.GONE

        // tvConfirm was hidden above; it is shown again here with the confirm text.
        binding?.tvConfirm?.text = getString(R.string.FS1)
        binding?.tvConfirm?.visibility = View.VISIBLE
        // Called last, once the edit UI is in place, with mIsRecord already false.
        doRecordOrDeleteAVData(mIsRecord)
    }

    // 进入为云回放的时候，屏蔽p2p选项卡
    private fun firstInitPlayer() {
        // Tab selection runs only once per fragment, while stopping live polling below runs on
        // every call.
        if (!firstInit) {
            LogcatUtil.e(TAG, "first init player")
            firstInit = true
            // Entering from cloud forces playerType 1 (hls) and hides the SD/cloud switch.
            if (fromCloud) {
                binding?.llRadio?.visibility = View.GONE// 隐藏
                setTvCloudTitleVisible(View.VISIBLE)
                playerType = 1
                binding?.tvCloud?.isSelected = true//设置云播放被选中
            } else {
                mDeviceInfo?.let {
                    // 选择初始的回放选项卡，选定后跳出，继续加载云图片信息
                    run selectTab@{
                        // With a seek time, tabs are tried in order. The first match leaves only
                        // the run block, so the cloud image load below still runs.
                        if (initSeektime > 0L) {
                            if (it.isSupportFeature(DeviceFeature.sdcardSupport) && it.isSupportFeature(DeviceFeature.cloudSupport)) {
                                // A bound, in-service cloud wins over the SD card.
                                if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind()) {
                                    binding?.tvCloud?.callOnClick()
                                    LogcatUtil.e(TAG, "on cloud click")
                                    return@selectTab
                                }
                            }

                            if (it.isSupportFeature(DeviceFeature.sdcardSupport) && it.isSupportFeature(DeviceFeature.cloudSupport) && playerViewModel.isHaveSdcard(it)) {
                               // This is the exact opposite of the check above: no cloud info, not
                               // in service, or not bound.
                               if (  mDeviceCloudInfo ==null||( !mDeviceCloudInfo!!.isInService()|| !mDeviceCloudInfo!!.hasBind())){
                                   // An unset preference counts as true, which still clicks cloud
                                   // although the cloud service is unusable.
                                   SecurePreferences.getDefault().getBooleanWithDefault("PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST", true).let {
                                       if (!it) {
                                           binding?.tvSdcard?.callOnClick()
                                       }else{
                                           binding?.tvCloud?.callOnClick()
                                       }
                                   }
                                   LogcatUtil.e(TAG, "on sd click")
                                   return@selectTab
                               }
                            }

                            // Hiding the switch does not return, so the checks below still pick
                            // the tab.
                            if (!it.isSupportFeature(DeviceFeature.sdcardSupport)){  //没有SD卡 需要隐藏相关UI
                                //隐藏 SD卡
                                binding?.tvSdcard?.visibility = View.GONE
                                binding?.llRadio?.visibility = View.GONE
                                setTvCloudTitleVisible(View.VISIBLE)
                            }

                            //判断上次播放的状态
                            if (!SecurePreferences.getDefault().getBooleanWithDefault(getPlaybackKey(), true) && it.isSupportFeature(DeviceFeature.cloudSupport)) {
                                binding?.tvCloud?.callOnClick()
                                LogcatUtil.e(TAG, "on cloud click")
                                return@selectTab
                            }

                            if (it.isSupportFeature(DeviceFeature.cloudSupport) && it.isSupportFeature(DeviceFeature.sdcardSupport)) {
                                binding?.tvSdcard?.callOnClick()
                                LogcatUtil.e(TAG, "on sd click")
                                return@selectTab
                            }
                            binding?.tvCloud?.callOnClick()
                            LogcatUtil.e(TAG, "on cloud click")
                            //隐藏 SD卡
                            binding?.llRadio?.visibility = View.GONE
                            setTvCloudTitleVisible(View.VISIBLE)
                            playerType = 1

                        } else {

                            // Without a seek time, no SD support plus either no SIM or 4G cloud
                            // means cloud only.
                            if (!it.isSupportFeature(DeviceFeature.sdcardSupport) && (!it.isSupportFeature(DeviceFeature.simcardSupport) || it.isSupport4gCloud())) {

                               //隐藏 SD卡
                               binding?.llRadio?.visibility = View.GONE
                               setTvCloudTitleVisible(View.VISIBLE)
                               playerType = 1

                            } else if (it.isSupportFeature(DeviceFeature.cloudSupport) && (!it.isSupportFeature(DeviceFeature.simcardSupport) || it.isSupport4gCloud())) {
                                if (playerViewModel.isHaveSdcard(it)) {
                                    if (SecurePreferences.getDefault().getBooleanWithDefault(getPlaybackKey(), true)
                                    ) {
                                        // cloudSupport is already true in this branch. SD is
                                        // chosen only when the cloud service is missing, not in
                                        // service or unbound.
                                        if (it.isSupportFeature(DeviceFeature.sdcardSupport) && it.isSupportFeature(DeviceFeature.cloudSupport) &&( mDeviceCloudInfo == null || (!mDeviceCloudInfo!!.isInService() || !mDeviceCloudInfo!!.hasBind()))
                                        ) {
                                            binding?.tvSdcard?.callOnClick()
                                            playerType = 0
                                            return@selectTab
                                        }

                                        binding?.tvCloud?.callOnClick()
                                        playerType = 1
                                    } else {
                                        binding?.tvCloud?.callOnClick()
                                        playerType = 1
                                    }
                                } else {//只有云播
                                    binding?.tvCloud?.callOnClick()
                                    playerType = 1
                                }
                            } else {
                                //隐藏 SD卡
                                binding?.llRadio?.visibility = View.GONE
                                setTvCloudTitleVisible(View.VISIBLE)
                                playerType = 0
                            }
                        }
                    }
                    // Only reached when mDeviceInfo is set. A null uid loads with an empty string.
                    playerViewModel.loadCloudImageInfoFromAlert(uid ?: "")
                }
                // This also runs when mDeviceInfo is null, keeping the previous playerType.
                playerViewModel.changePlaybackPlayer(playerType)
            }
            // 0 is logged as p2p, and any other value as hls.
            LogcatUtil.d(TAG, "current player is ${if (playerType == 0) "p2p" else "hls"}")
            updateSeekbarView()
        }
        // 停止轮询现场数据
        playerViewModel.changeLiveStatus(false)
    }

    private fun getAlertByTime(day: CloudVideoDay, cloudTagsFragment: BaseFragment?, needColorful: Boolean) {
        // 获取告警信息【一天的告警数据，需要刷选】
        val startOffset = day.timeStamp * 1000L
        // timeStamp is in seconds, and the end is the last millisecond of that day. For example,
        // 1000 gives 1,000,000 to 1,000,000 + 86,400,000 − 1 = 87,399,999. The Long start keeps
        // the sum in Long.
        val endOffset = day.timeStamp * 1000L + 24 * 3600 * 1000 - 1

        if (needColorful) {
            if (day.isHasVideo) {
                cloudTagsFragment?.getAlertWithTime(startOffset, endOffset)
                playerViewModel.getAlertEvents(
                    startOffset,
                    endOffset,
                    uid ?: "",
                    this,
                    true
                )
            } else {
                // A day without video clears the cloud tags with an empty 0..0 range, but only
                // while the cloud tab is shown.
                if (isCloudTab()) {
                    cloudTagsFragment?.getAlertWithTime(0, 0)
                }
            }
        } else {
            playerViewModel.getAlertEvents(startOffset, endOffset, uid ?: "", this)
        }
    }





    /**
     *  返回设备列表未绑定的云服务
     */
    private fun getDeviceWithoutBindService(): DeviceCloudInfo? {
        var kv: DeviceCloudInfo? = null
        // Returns the last matching device in cache order, or null if none match. A cached device
        // with a null uid throws.
        getDeviceDataSource().getDeviceListCache().forEach { deviceInfo2 ->
            run {
                val tempCloud = CloudManager.getInstance().findDeviceCloudInfo(deviceInfo2.uid!!)
                if (tempCloud != null) {
                    if (!tempCloud.isInService() && !tempCloud.hasBind()) {
                        kv = tempCloud
                    }
                }

            }

        }
        return kv
    }

    /**
     * 存储上次播放的地方  是SD卡还是云盘
     */
    private fun getPlaybackKey(): String {
        // The key is scoped per account and per device. A null uid becomes the text "null" in the
        // key.
        return getUserDataSource().getUserService().geAccount() + "_" + uid + "_PLAY_BACK_TO_SDCARD"
    }
}
