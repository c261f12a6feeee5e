package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import app.calrerio.CalreRioBallManager
import app.calrerio.CalreRioDao
import app.calrerio.CalreRioManager
import app.log.Logger
import app.rx.DeviceInfo2
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.FileUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CalreRioInfo
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean
import com.syvolin.cloud.newCloud.fragment.VideoAdFragment
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.AlertInfo
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener, AdapterView.OnItemClickListener,
    DragSelectionAreaView.DragChangeListener {

    private lateinit var playerViewModel: PlayerViewModel  //播放器的ViewModel

    private var binding: FragmentPlaybackChinaBinding? = null
    private var uid: String? = null  //设备uid
    private var mDeviceInfo: DeviceInfo2? = null
    private var mClickTime: Long = 0   //点击时间，防抖用的

    private var fromCloud = false  //是否从云录界面进入的

    private var leftSelectProgress: Long = 0
    private var rightSelectProgress: Long = 0
    private var mIsSelectDownloadTime = false

    private fun setTvCloudTitleVisible(visible: Int) {
        binding?.tvCloudTitle?.visibility = visible
        // Order matters: SIM support wins over the SD and cloud checks. With no device info, or
        // when no branch matches, only visibility changes and the old text stays.
        if (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true) {
            binding?.tvCloudTitle?.text = getString(R.string.bE0)
        } else if (mDeviceInfo?.isSupportFeature(DeviceFeature.sdcardSupport) == false) {
            binding?.tvCloudTitle?.text = getString(R.string.SD0)
        } else if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
            binding?.tvCloudTitle?.text = getString(R.string.bE0)
        }
    }

    /**
     * 每天最多弹出一次激励视频广告（从云录进入时不弹）
     */
    private fun showVideoAdFrament() {
        // Any exception only prints a stack trace, and the playback screen carries on without the
        // ad.
        try {
            if (getUserDataSource().isSupportAi()) {
                // Returns before the stored date is touched, so an unavailable ad does not use up
                // the daily slot.
                if (!BannerManager.getInstance().isVideoAdAvailable(uid)) {
                    return
                }
                val todayDate = DateUtil2.todayIsoDate()
                // Entering from the cloud-record screen skips the ad and leaves the stored date
                // unchanged, so a later normal entry the same day can still show it.
                if (fromCloud) {
                    Logger.delegate.debug(TAG, "showVideoAdFrament fromCloud return")
                } else {
                    val videoadDate =
                        SecurePreferences.getDefault().getString("KEY_REWARD_PLAYBACK")
                    // The date is stored before the ad is shown, so a failed show still uses up
                    // today's slot. Comparing whole ISO dates means the ad may show again just
                    // after midnight.
                    if (todayDate != videoadDate) {
                        SecurePreferences.getDefault().putString("KEY_REWARD_PLAYBACK", todayDate)
                        Logger.delegate.debug(TAG, "showVideoAdFrament shwo KEY_REWARD_PLAYBACK")
                        var videoadFramgment = VideoAdFragment()
                        val bundle = Bundle()
                        bundle.putString("KEY_EXPLOSURE", "L275")
                        bundle.putString("KEY_CLICK", "L276")
                        bundle.putString("uid", uid)
                        videoadFramgment.setArguments(bundle)
                        videoadFramgment.show(activity)
                    } else {
                        Logger.delegate.debug(TAG, "showVideoAdFrament already show today KEY_REWARD_PLAYBACK")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showVideoImageCloseDialog() {
        getHelper().showDialog(R.string.xW,
            R.string.bS1,
            R.string.YS1,
            object : DialogClickListener {
                override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
                    ARouter.getInstance().build("/system/camera_setting")
                        .withString("uid", uid)
                        .withBoolean("is_need_pin_code", false)
                        .navigation()
                }

                override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {}
            })
    }


    /**
     * Saves download records for the selected range, starts the cloud download for them and opens
     * the download screen that matches the device type.
     */
    private fun startDownloadVideo() {
        getYiStatistic().create(context).event("YiPage_Playback_Download_Click").send()
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true

        // Cloud audio on the parent player is muted before the download starts. Other parents are
        // left as they are.
        if (parentFragment != null && parentFragment is BallCameraPlayerFragment) {
            (parentFragment as BallCameraPlayerFragment).setCloudMicMute()
        } else if (parentFragment != null && parentFragment is MultiCameraPlayerFragment) {
            (parentFragment as MultiCameraPlayerFragment).setCloudMicMute()
        }

        val userProfile = getUserDataSource().userService
        // All branches start from the same range, leftSelectProgress to rightSelectProgress, with
        // the current playback speed.
        mIsSelectDownloadTime = false

        val currentTime = System.currentTimeMillis()
        // Mixed ball cameras are checked first, then dual IJK cameras. Every other device gets two
        // records, IPC and ball, each with its own manager and download screen.
        if (mDeviceInfo != null && mDeviceInfo!!.isMixBallCamera) {
            var calreRioInfoIpc =
                CalreRioInfo(
                    playerViewModel.getCurrentSpeed(),
                    userProfile.getUserAccountWithArea(),
                    uid,
                    1,
                    leftSelectProgress,
                    rightSelectProgress,
                    System.currentTimeMillis()
                )

            // The DAO is initialised with the application context before each insert, so the
            // record is saved before the download starts.
            CalreRioDao.getInstance().init(context!!.applicationContext)
            CalreRioDao.getInstance().insertRecord(calreRioInfoIpc)
            CalreRioManager.getInstance().startCalreRio(calreRioInfoIpc, scopeProvider)

            mIsSelectDownloadTime = false
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else if (mDeviceInfo != null && mDeviceInfo!!.isDualIjkCamera) {
            val calreRioInfoBall: CalreRioInfo
            if (mDeviceInfo != null && mDeviceInfo!!.isMultiCamera) {
                // Multi cameras need three output paths. Other dual cameras use a pair and pass
                // null for the third.
                val fileNames = FileUtils.createFilePathTriple(".mp4")
                calreRioInfoBall =
                    CalreRioInfo(
                        playerViewModel.getCurrentSpeed(),
                        userProfile.getUserAccountWithArea(),
                        uid,
                        1,
                        leftSelectProgress,
                        rightSelectProgress,
                        System.currentTimeMillis(),
                        fileNames[0],
                        fileNames[1],
                        fileNames[2]
                    )
            } else {
                val fileNames = FileUtils.createFilePathPair(".mp4")
                calreRioInfoBall =
                    CalreRioInfo(
                        playerViewModel.getCurrentSpeed(),
                        userProfile.getUserAccountWithArea(),
                        uid,
                        1,
                        leftSelectProgress,
                        rightSelectProgress,
                        System.currentTimeMillis(),
                        fileNames.first,
                        fileNames.second,
                        null
                    )
            }

            CalreRioDao.getInstance().init(context!!.applicationContext)
            CalreRioDao.getInstance().insertRecord(calreRioInfoBall)
            CalreRioManager.getInstance()
                .startCalreRio(calreRioInfoBall, scopeProvider)

            mIsSelectDownloadTime = false
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else {
            var calreRioInfoIpc =
                CalreRioInfo(
                    playerViewModel.getCurrentSpeed(),
                    userProfile.getUserAccountWithArea(),
                    uid,
                    1,
                    leftSelectProgress,
                    rightSelectProgress,
                    currentTime,
                    1
                )

            // Shares currentTime with the IPC record but is offset by 1 ms, so the two records
            // inserted together never carry the same time value. Type 2 marks this record and type
            // 1 the IPC one.
            var calreRioInfoBall =
                CalreRioInfo(
                    playerViewModel.getCurrentSpeed(),
                    userProfile.getUserAccountWithArea(),
                    uid,
                    1,
                    leftSelectProgress,
                    rightSelectProgress,
                    currentTime + 1,
                    2
                )


            CalreRioDao.getInstance().init(context!!.applicationContext)
            CalreRioDao.getInstance().insertRecord(calreRioInfoIpc)
            CalreRioDao.getInstance().insertRecord(calreRioInfoBall)
            CalreRioManager.getInstance()
                .startCalreRioWithIpc(calreRioInfoIpc, scopeProvider)
            CalreRioBallManager.getInstance()
                .startCalreRioWithType(calreRioInfoBall, scopeProvider)

            ARouter.getInstance().build("/cloud/videodownloadball")
                .navigation();
        }
    }

    /**
     * 启动播放界面
     */
    fun startPlayVideo(mLocalVideoUrl: String?, info: AlertInfo?, isBallCamera: Boolean) {
        // Debounce: a call within 800 ms of the last accepted call is ignored. mClickTime only
        // moves on accepted calls, so taps every 500 ms open one screen per 800 ms window, not one
        // per tap.
        if (System.currentTimeMillis() - mClickTime < 800) {
            return
        }
        mClickTime = System.currentTimeMillis()
        // info must be non-null in both branches, because the cast to Parcelable throws on null.
        if (isBallCamera) {
            ARouter.getInstance().build("/message/alert/videoball")
                .withString("path", mLocalVideoUrl)
                .withString("uid", uid)
                .withParcelable("alertInfo", info as Parcelable)
                .navigation()
        } else {
            ARouter.getInstance().build("/message/alert/video2")
                .withString("path", mLocalVideoUrl)
                .withString("uid", uid)
                .withParcelable("alertInfo", info as Parcelable)
                .navigation()
        }
    }

    /**
     * Integer division truncates, e.g. 1999 ms gives 1 s.
     */
    private fun toSeconds(milliSeconds: Long): Long {
        return milliSeconds / 1000
    }

    /*********************************  新用户优惠 start  *********************************/
    private fun updateChinaNewUser() {
        val bean: NearlysevendayBean? =
            CloudManager.getInstance().getNearlySevenDayInfo()
        if (bean != null) {
            // The offer shows only when newUserFlag is 1, the current time is before endTime and
            // at least one device is bound. Otherwise the default text shows and the tip is
            // hidden.
            if (bean.newUserFlag == 1 && System.currentTimeMillis() < bean.endTime && !getDeviceDataSource().getDeviceList2()
                    .isEmpty()
            ) {
                binding?.tvNewBuy?.text = bean.buttonTips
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
    /*********************************  新用户优惠 end  *********************************/
}
