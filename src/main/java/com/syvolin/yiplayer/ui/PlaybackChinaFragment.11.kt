package com.syvolin.yiplayer.ui

import android.os.Parcelable
import android.view.View
import android.widget.AdapterView

import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.cloud.newCloud.bean.CalreRioInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel

import app.rx.DeviceInfo2
import app.calrerio.CalreRioDao
import app.calrerio.CalreRioManager

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener,
    DragSelectionAreaView.DragChangeListener {

    private var fromCloud:Boolean = false

    private var cloudAlertFragment: BaseFragment? = null
    private var sdcardFragment: BaseFragment? = null
    private var firstStatisticFreeBuy: Boolean = false
    private var binding: FragmentPlaybackChinaBinding? = null
    private var mClickTime = 0L
    private var leftSelectProgress = 0L
    private var rightSelectProgress = 0L
    private var mIsSelectDownloadTime = false
    private var mDeviceInfo: DeviceInfo2? = null
    /**
     * Must be assigned before startDownloadVideo reads currentSpeed, or access throws.
     */
    private lateinit var playerViewModel: PlayerViewModel
    private var uid: String? = null


    private fun showColorfuServiceUpdateTipDialog() {
        val colorfulCloudTipFragment = ColorfulCloudTipFragment()
        colorfulCloudTipFragment.setClickListener(UpdateTipCallback(colorfulCloudTipFragment))
        colorfulCloudTipFragment.show(childFragmentManager, "showColorfulCloudTipDialog")
        onEventWithNoParam(if (isCloudPlayBack) "Q01" else "L203")

    }

    internal inner class UpdateTipCallback(var colorfulCloudTipFragment: ColorfulCloudTipFragment) :
        ColorfulCloudTipFragment.ClickListener {
        override fun onConfirm() {
            CloudManager.getInstance().goToUpdateDeviceService(requireActivity(),            deviceDataSource.getDeviceByUid(uid),
                if (isCloudPlayBack) "a136" else "a146", uid)
            if (isCloudPlayBack) {
                yiStatistic.create(BaseApplication.getApplication()).event("Q05").with("uid", uid ?: "").send()
            } else {
                onEventWithNoParam("L205")
            }
        }
        override fun onShown() {
            colorfulCloudTipFragment.setBtn(getString(R.string.hL0))
            if (isCloudPlayBack) {
                yiStatistic.create(BaseApplication.getApplication()).event("Q04").with("uid", uid ?: "").send()
            } else {
                onEventWithNoParam("L204")
            }
        }

    }

    /**
     * 弹出开通彩云的对话框
     */
    private fun showColorfulCloudDialog(alertType: String) {
        // Requires the parent to be a PlayerFragment, or the cast throws. A null free-user flag
        // counts as not free.
        val freeUser = (parentFragment as PlayerFragment).getIsAlarmFreeUser()
        val colorfulCloudFragment = ColorfulCloudFragment()
        colorfulCloudFragment.setClickListener(object : ColorfulCloudFragment.ClickListener {
            override fun onShown() {
                val device = mDeviceInfo
                if (isCloudPlayBack) {
                    colorfulCloudFragment.setBtn((if (freeUser == true) getString(R.string.dL0) else getString(R.string.hL0)))
                } else if (device != null && !device.isMyDevice()) {
                    colorfulCloudFragment.setBtn((getString(R.string.LY0)))
                } else {
                    colorfulCloudFragment.setBtn(if (freeUser == true) getString(R.string.dL0) else getString(R.string.hL0))
                }
                // In cloud playback, Q03 is logged on show and Q04 on confirm. Both append a
                // free-trial or open-service label to alertType.
                if (isCloudPlayBack) {
                    yiStatistic.create(BaseApplication.getApplication()).event("Q03")
                        .with("clouldnoalert",
                            alertType + if (freeUser == true) "（免费试用）" else "（去开通）")
                        .with("uid", uid ?: "").send()
                } else {
                    onEventWithNoParam("L199")
                }
            }

            override fun onConfirm() {
                val device = mDeviceInfo

                if (isCloudPlayBack) {
                    if (freeUser == true) {
                        CloudManager.getInstance().openFreeAlertPurchaseWithCloud(activity,
                            if (isCloudPlayBack) "a136" else "a146", uid ?: "")
                    } else {
                        CloudManager.getInstance()
                            .goToBuySeniorAlertBuy(if (isCloudPlayBack) "a136" else "a146", uid ?: "")
                    }
                } else if (device != null && !device.isMyDevice()) {
                    CloudManager.getInstance()
                        .goToBuySeniorAlertBuy(if (isCloudPlayBack) "a136" else "a146", uid ?: "")

                } else {
                    if (freeUser == true) {
                        CloudManager.getInstance().openFreeAlertPurchaseWithCloud(activity,
                            if (isCloudPlayBack) "a136" else "a146", uid ?: "")
                    } else {
                        CloudManager.getInstance()
                            .goToBuySeniorAlertBuy(if (isCloudPlayBack) "a136" else "a146", uid ?: "")
                    }
                }

                if (isCloudPlayBack) {
                    yiStatistic.create(BaseApplication.getApplication()).event("Q04")
                        .with("clouldnoalert",
                            alertType + if (freeUser == true) "（免费试用）" else "（去开通）")
                        .with("uid", uid ?: "").send()
                } else {
                    onEventWithNoParam("L200")
                }
            }
        })
        colorfulCloudFragment.show(childFragmentManager, "showColorfulCloudDialog")
    }

    private fun showDownLoadAndDeleteEntrance(
        deviceByUid: DeviceInfo2?
    ) {
        // While rlTime is shown, both entrances stay hidden whatever the device is, so this check
        // must run before the device checks.
        if (binding?.rlTime?.visibility == View.VISIBLE) {
            binding?.ivDelete?.visibility = View.GONE
            binding?.ivDownload?.visibility = View.GONE
            return
        }
        if (null == deviceByUid) {
            binding?.ivDelete?.visibility = View.VISIBLE
            binding?.ivDownload?.visibility = View.VISIBLE
            return
        }
        // Entrances are hidden only when the user lacks AI support and the device belongs to
        // someone else. A null device shows both.
        if (!userDataSource.isSupportAi && deviceByUid.isOthers) {
            binding?.ivDelete?.visibility = View.GONE
            binding?.ivDownload?.visibility = View.GONE
        } else {
            binding?.ivDelete?.visibility = View.VISIBLE
            binding?.ivDownload?.visibility = View.VISIBLE
        }
    }

    private fun showLLNoCloud() {
        binding?.llNoCloud?.visibility = View.VISIBLE
        logBuyAgainOrBuyNow()
    }

    private fun showLLToBind() {
        binding?.llToBind?.visibility = View.VISIBLE
        // The binding prompt replaces both the seek bar and the date view.
        binding?.videoSeekBar?.visibility = View.GONE
        binding?.recDateView?.visibility = View.GONE
        // The bind event is logged only when an SD card is reported inserted.
        if (userDataSource.isSdCardInserted) {
            yiStatistic.create(BaseApplication.getApplication()).event("uv_cloudtab_BindDevice").send()
        }
    }

    private fun showVideoAdFrament() {
    }

    private fun showVideoImageCloseDialog() {
        helper.showConfirmDialog(
            R.string.xW,
            R.string.bS1,
            R.string.YS1,
            object : DialogClickListener {
                override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
                    // The settings page is opened without asking for the PIN code.
                    ARouter.getInstance().build("/system/camera_setting")
                        .withString("uid", uid)
                        .withBoolean("is_need_pin_code", false).navigation()
                }

                override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
                }
            })
    }

    private fun startDownloadVideo() {
        yiStatistic.create(context).event("YiPage_Playback_Download_Click").send()
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true

        // Mic muting happens only when hosted inside a PlayerFragment.
        if (parentFragment != null && parentFragment is PlayerFragment) {
            (parentFragment as BasePlayerFragment).setCloudMicMute()
        }
        val userService = userDataSource.userService
        // The range comes from the drag-selected left and right bounds. The last argument stamps
        // when the request was made.
        val info = CalreRioInfo(
            playerViewModel.currentSpeed,
            userService.getUserAccountWithArea(),
            uid,
            1,
            leftSelectProgress,
            rightSelectProgress,
            System.currentTimeMillis()
        )
        // The DAO is initialised before the insert and gets the application context, which
        // outlives this fragment.
        CalreRioDao.getInstance().init(requireContext().applicationContext)
        CalreRioDao.getInstance().insert(info)
        // The record is saved before the download starts, so the stored row and the running task
        // share the same info object.
        CalreRioManager.getInstance().startCalreRio(info, scopeProvider)
        // Leaves selection mode once the download is queued.
        mIsSelectDownloadTime = false
        val intent =
            ARouter.getInstance().build("/cloud/videodownload")
        intent.navigation()
    }

    private fun startGetCloudAlertInfoByTime(day: CloudVideoDay) {
        var needColorful = false
        // The colourful overlay is requested only when the device is online and has an active
        // cloud service. A null uid is checked as an empty string.
        if (userDataSource.isDeviceOnlineUid(uid.orEmpty()) && CloudManager.getInstance()
                .hasActiveService(uid.orEmpty())
        ) {
            needColorful = true
        }
        getAlertByTime(day, cloudAlertFragment, needColorful)

    }

    private fun startGetSDAlertInfoByTime(day: CloudVideoDay) {
        val needShowSDColorful = needShowSDColorful()
        getAlertByTime(day, sdcardFragment, needShowSDColorful)
    }

    fun startPlayVideo(
        mLocalVideoUrl: String?,
        alertInfo: AlertItem?, isBallCamera: Boolean
    ) {
        // 800ms 内的重复点击忽略
        if (System.currentTimeMillis() - mClickTime < 800L) {
            return
        }
        mClickTime = System.currentTimeMillis()
        // alertInfo must be non-null and Parcelable; otherwise the cast throws before navigation
        // starts.
        ARouter.getInstance().build(
            if (isBallCamera) "/message/alert/videoball"
            else "/message/alert/video2"
        )
            .withString("path", mLocalVideoUrl).withString("uid", uid)
            .withParcelable("alertInfo", alertInfo as Parcelable).navigation()
    }

    private fun statisticFreeBuy() {
        // The flag is cleared before sending, so the exposure is logged at most once each time it
        // is set to true.
        if(firstStatisticFreeBuy){
            firstStatisticFreeBuy = false
            yiStatistic.create(BaseApplication.getApplication())
                .event("cloudReplayPageFreeTrialResidentButtonExposure")
                .with("entrance", if(fromCloud)"云回放页" else"直播-云回放页")
                .with("hookId", "4")
                .with("uid", uid ?: "").send()
        }
    }

    private fun toSeconds(milliSeconds: Long): Long {
        // Integer division truncates, e.g. 1999 ms gives 1 s.
        return milliSeconds / 1000
    }
    private fun updateChinaNewUser() {
        val nearlySevenDayInfo: NearlysevendayBean? = CloudManager.getInstance().nearlySevenDayInfo
        if (nearlySevenDayInfo != null) {
            // The server tip shows only when newUserFlag is 1, the current epoch time is before
            // endTime, and the account has at least one device. Otherwise the default text is
            // restored.
            if (nearlySevenDayInfo.newUserFlag == 1 && System
                    .currentTimeMillis() < nearlySevenDayInfo.endTime && deviceDataSource.getDeviceList2()
                        .isNotEmpty()
            ) {
                binding?.tvNewBuy?.text =
                    nearlySevenDayInfo.buttonTips
                binding?.ivNewTip?.visibility = View.VISIBLE
            } else {
                binding?.tvNewBuy?.setText(R.string.AN0)
                binding?.ivNewTip?.visibility = View.GONE
            }
        } else {
            binding?.tvNewBuy?.setText(R.string.AN0)
            binding?.ivNewTip?.visibility = View.GONE
        }
    }

}
