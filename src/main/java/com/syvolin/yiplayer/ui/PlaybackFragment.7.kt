package com.syvolin.yiplayer.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.view.View
import android.widget.AdapterView
import app.rx.DeviceInfo2
import app.calrerio.CalreRioManager
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.log.Log

class PlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackBinding? = null
    private var uid: String? = null
    private lateinit var playerViewModel: PlayerViewModel
    private var fromCloud = false
    private val mVideoDays = ArrayList<CloudVideoDay>()
    private var isNeedPinCode = false
    private var mIsSelectDownloadTime = false
    private var timeStamp: String? = null
    private var mIsRecord = false
    private var mDeviceInfo: DeviceInfo2? = null
    private var canAutoSetSdSeekBarTime = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ez -> {
                // Set before the early return, so tapping the already-selected tab still turns
                // this on.
                canAutoSetSdSeekBarTime = true
                // Tapping the selected tab again does nothing else: the player is not rebuilt and
                // the saved choice is not rewritten.
                if (binding?.tvCloud?.isSelected == true) {
                    return
                }
                binding?.tvCloud?.isSelected = true
                binding?.tvSdcard?.isSelected = false
                Log.info(TAG, "change current player to hls")
                playerType = 1
                // The player type changes before the seek bar is redrawn, so the redraw reads the
                // new type.
                playerViewModel.changePlaybackPlayer(playerType)
                updateSeekbarView()
                // The saved flag is true only when the SD-card tab was picked last, false for
                // cloud.
                SecurePreferences.getDefault().putBoolean(getPlaybackKey(), false)
            }
            R.id.CC -> {
                canAutoSetSdSeekBarTime = true
                if (binding?.tvSdcard?.isSelected == true) {
                    return
                }
                binding?.tvCloud?.isSelected = false
                binding?.tvSdcard?.isSelected = true
                Log.info(TAG, "change current player to p2p")
                playerType = 0
                playerViewModel.changePlaybackPlayer(playerType)
                updateSeekbarView()
                SecurePreferences.getDefault().putBoolean(getPlaybackKey(), true)
            }
            R.id.Vx -> {
                if (isNeedPinCode) {
                    Log.info(TAG, "need pincode to proceed")
                    return
                }
                // A pending PIN check blocks this navigation entirely.
                ARouter.getInstance().build("/cloud/imageindex")
                    .withString("uid", uid)
                    .withParcelableArrayList("CURRENT_DATE", mVideoDays)
                    .withString("cloudImageIndexVideoTimeStamp", timeStamp)
                    .navigation(activity, 4011)
            }
            R.id.Vd -> {
                // The edit icon's selected state is the edit mode toggle: a second tap leaves edit
                // mode and undoes what entering it showed.
                if (binding?.ivEdit?.isSelected == true) {
                    binding?.ivEdit?.isSelected = false

                    // The radio row comes back only for device playback on a device with SD-card
                    // support.
                    if (!fromCloud && mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) binding?.llRadio?.visibility =
                        View.VISIBLE

                    binding?.rlTime?.visibility = View.GONE
                    binding?.rlEdit?.visibility = View.GONE
                    binding?.llTip?.visibility = View.GONE
                    binding?.dragSelectAreaView?.visibility = View.GONE
                    mIsSelectDownloadTime = false

                    // Playback resumes on leaving edit mode, and the return keeps the enter-mode
                    // steps below from running.
                    playerViewModel.resume()
                    return
                }
                binding?.ivEdit?.isSelected = true
                binding?.llRadio?.visibility = View.GONE
                // Placeholder times until a range is chosen on the drag selection view.
                binding?.tvStartTime?.text = "--:--:--"
                binding?.tvFinishTime?.text = "--:--:--"
                binding?.rlTime?.visibility = View.VISIBLE
                binding?.rlEdit?.visibility = View.VISIBLE
                binding?.llTip?.visibility = View.VISIBLE
                binding?.tvTip?.text = Html.fromHtml(getString(R.string.WD0))
                binding?.flEmpty?.visibility = View.GONE
                binding?.ivDownload?.visibility = View.VISIBLE
                binding?.ivDelete?.visibility = View.VISIBLE
                binding?.tvConfirm?.visibility = View.GONE

                // If a recording is still running when edit mode opens, its progress animation is
                // shown right away.
                if (CalreRioManager.getInstance().isRecording()) {
                    binding?.ivDownloadAnim?.visibility = View.VISIBLE
                    // The animation starts only when the drawable really is an AnimationDrawable;
                    // any other drawable is left still.
                    binding?.ivDownloadAnim?.drawable?.let { (it as? AnimationDrawable)?.start() }
                }
            }
            // Routes through the edit icon so the enter/leave toggle lives in one place.
            R.id.Wy -> binding?.ivEdit?.callOnClick()
            R.id.ky -> ARouter.getInstance().build("/camera/type_select").navigation()
            R.id.KD -> {
                if (CloudManager.getInstance().shouldShowUpgrade()) {
                    CloudManager.getInstance().openCloudManagement()
                } else {
                    startActivity(Intent(context, CloudManagementActivity::class.java))
                }
            }
            R.id.LD -> {
                // SIM-capable devices with 4G cloud support buy the 4G service, and the return
                // skips the regular purchase below.
                if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && mDeviceInfo!!.isSupport4gCloud()) {
                    buy4GService()
                    return
                }
                CloudManager.getInstance().launchPurchase("C4", uid)
            }
            R.id.nd -> {
                if (getUserDataSource().isSupportAi()) {
                    CloudManager.getInstance().openPurchaseForCloud("a5")
                } else {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openCloudVipBuy("a128")
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.On1))
                            .withString("extra", getString(R.string.Ln1))
                            .withString("cloud_id", "a128")
                            .navigation()
                    }
                }
                // The free-trial event is reported only when playback was opened from the cloud.
                if (fromCloud) {
                    getYiStatistic().create(context).event("Cloud_FreeTrial").timed(false).immediate(true).report()
                }
            }
            R.id.Ri, R.id.Vi -> {
                // 4G devices with a SIM card buy the 4G service instead of cloud storage
                if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && mDeviceInfo!!.isSupport4gCloud()) {
                    buy4GService()
                } else {
                    val cloudInfo = CloudManager.getInstance().getNearlySevenDayInfo()
                    cloudInfo?.let { cloud ->
                        if (cloud.newUserFlag == 1 && System.currentTimeMillis() < cloud.endTime) {
                            CloudManager.getInstance().goToNewWithUid("a5", uid)
                        } else {
                            CloudManager.getInstance().launchPurchase("a5", uid)
                        }
                    } ?: run {
                        CloudManager.getInstance().launchPurchase(if (fromCloud) "a5" else "a10", uid)
                    }
                }

                if (fromCloud) {
                    getYiStatistic().create(context).event("Cloud_FreeTrial").timed(false).immediate(true).report()
                }
            }
            R.id.zq -> {
                if (getUserDataSource().isSupportAi()) {
                    if (CloudManager.getInstance().needsPurchaseNotice()) {
                        getYiStatistic().create(context).event("cloudChannel_watching").with("new", "success").report()
                        getYiStatistic().create(context).event("NewCustomerPage_Click").with("enter", "cloudTab").report()
                        CloudManager.getInstance().launchPurchase("C3", uid)
                    } else {
                        getYiStatistic().create(context).event("cloudChannel_watching").with("regular", "success").report()
                        CloudManager.getInstance().launchPurchase("C4", uid)
                    }
                } else {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openCloudVipBuy(if (fromCloud) "a5" else "a128")
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.On1))
                            .withString("extra", getString(R.string.Ln1))
                            .withString("cloud_id", if (fromCloud) "a5" else "a128")
                            .navigation()
                    }
                }
                if (fromCloud) {
                    getYiStatistic().create(context).event("Cloud_FreeTrial").timed(false).immediate(true).report()
                }
            }
            R.id.g5 -> {
                // no action for this view
            }
            R.id.Td -> ARouter.getInstance().build("/cloud/videodownload").navigation()
            R.id.Sd -> {
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvConfirm?.text = getString(R.string.KR1)
                binding?.tvConfirm?.visibility = View.VISIBLE
                // Remembered so the shared confirm button later records instead of deleting.
                mIsRecord = true
                doRecordOrDeleteAVData(true)
            }
            R.id.Hd -> {
                deleteConfirm()
            }
            R.id.Fz -> {
                // One confirm button serves both actions; mIsRecord decides which one runs.
                if (mIsRecord) {
                    doRecordAVData()
                } else {
                    doDeleteAVData()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides both date views; portrait shows only the one for the current player
        // type, 1 for cloud and otherwise SD card.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.recDateView?.visibility = View.GONE
        } else {
            if (playerType == 1)
                binding?.recDateView?.visibility = View.VISIBLE
            else
                binding?.sdcardDateView?.visibility = View.VISIBLE
        }
        // After the layout change each date view is repositioned at its current position.
        binding?.sdcardDateView?.takeIf { binding !== null }?.let {
            it.setDateViewPosition(it.currentPosition, true)
        }
        binding?.recDateView?.takeIf { binding !== null }?.let {
            it.setDateViewPosition(it.currentPosition, true)
        }
    }

}
