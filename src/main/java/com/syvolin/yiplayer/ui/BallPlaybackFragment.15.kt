package com.syvolin.yiplayer.ui

import account.AccountManager
import android.view.View
import android.widget.AdapterView
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import config.AppConfig
import app.rx.DeviceInfo2
import app.log.Logger
import java.util.ArrayList

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {
    private lateinit var playerViewModel: PlayerViewModel

    private var mDeviceInfo: DeviceInfo2? = null
    private var binding: FragmentPlaybackChinaBinding? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private var fromCloud = false
    private var mCurrentDatePosition = 0
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()

    // Shows or hides the cloud and SD card prompts for the current player type and device state.
    override fun showCloudPrompt() {
        Logger.debugTagged(TAG, "show cloud promp type = " + playerType)
        // Type 1 is the branch that shows the cloud list. Any other value takes the SD card
        // branch, which hides the cloud list.
        if (playerType == 1) {
            binding?.flEmpty?.visibility = View.GONE
            binding?.tvStatus?.visibility = View.GONE
            // A null mDeviceInfo passes both device checks, so with no device and no cloud images
            // this prompt branch is still entered.
            if (cloudImageInfoList.isEmpty() && (mDeviceInfo == null || !mDeviceInfo!!.isOthers()) &&
                (mDeviceInfo == null || mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport))
            ) {
                binding?.llTip?.visibility = View.GONE
                binding?.rlTitle?.visibility = View.VISIBLE
                // Kotlin binds && tighter than ||, so this reads (fromCloud && deviceList2 empty)
                // || deviceListCache empty. An empty cache alone shows the no-device view,
                // whatever fromCloud is.
                if (fromCloud && deviceDataSource.deviceList2.isEmpty() || deviceDataSource.deviceListCache.isEmpty()) {
                    binding?.rlTitle?.visibility = View.GONE
                    binding?.llNoDevice?.visibility = View.VISIBLE
                } else if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport) &&
                    !(mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind())
                ) {
                    binding?.llNoDevice?.visibility = View.GONE
                    if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.hasVideo()) {
                        binding?.recDateView?.visibility = View.VISIBLE
                        binding?.videoSeekBar?.visibility = View.VISIBLE
                        binding?.tvStatus?.visibility = View.GONE
                    } else {
                        binding?.tvStatus?.setText(R.string.E72)
                        binding?.tvStatus?.visibility = View.VISIBLE
                        binding?.recDateView?.visibility = View.GONE
                        binding?.videoSeekBar?.visibility = View.GONE
                    }
                    // An available service takes precedence over the purchase notice. The new-user
                    // prompt only shows when no service is available.
                    if (CloudManager.instance.findAvailableService2() != null) {
                        if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)) {
                            binding?.llToBind?.visibility = View.VISIBLE
                            if (fromCloud) {
                                binding?.rlTitle?.visibility = View.GONE
                                binding?.tvStatus?.visibility = View.GONE
                            }
                        }
                        binding?.llNoCloud?.visibility = View.GONE
                        binding?.llNewUser?.visibility = View.GONE
                    } else {
                        if (CloudManager.instance.needsPurchaseNotice) {
                            binding?.llNewUser?.visibility = View.VISIBLE
                            binding?.llToBind?.visibility = View.GONE
                            binding?.llNoCloud?.visibility = View.GONE
                            if (fromCloud) {
                                binding?.tvStatus?.visibility = View.GONE
                                binding?.rlTitle?.visibility = View.GONE
                            }
                        } else {
                            binding?.llNoCloud?.visibility = View.VISIBLE
                            binding?.llNewUser?.visibility = View.GONE
                            binding?.llToBind?.visibility = View.GONE
                        }
                    }
                } else if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport) &&
                    mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind()
                ) {
                    binding?.llToBind?.visibility = View.GONE
                    binding?.llNoCloud?.visibility = View.GONE
                }
            } else {
                Logger.debugTagged(TAG, "has cloud image, ignore cloud prompt")
                binding?.llNoDevice?.visibility = View.GONE
                binding?.llToBind?.visibility = View.GONE
                binding?.llNoCloud?.visibility = View.GONE
                binding?.llNewUser?.visibility = View.GONE
                if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.hasVideo()) {
                    binding?.recDateView?.visibility = View.VISIBLE
                    binding?.videoSeekBar?.visibility = View.VISIBLE
                    binding?.tvStatus?.visibility = View.GONE
                } else {
                    binding?.tvStatus?.setText(R.string.E72)
                    binding?.tvStatus?.visibility = View.VISIBLE
                    binding?.recDateView?.visibility = View.GONE
                    binding?.videoSeekBar?.visibility = View.GONE
                }
            }
            // This runs after the branches above. For the primary or secondary account without a
            // cloud purchase, it hides the date list and seek bar when there is no video, even in
            // cases the branches above left untouched.
            if ((AppConfig.primaryAccountId() == AccountManager.currentUser().accountId() ||
                        AppConfig.secondaryAccountId() == AccountManager.currentUser().accountId()) &&
                !CloudManager.instance.isCloudPurchased()
            ) {
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo!!.hasVideo()) {
                    binding?.recDateView?.visibility = View.GONE
                    binding?.videoSeekBar?.visibility = View.GONE
                }
            }
            // The temporary tip is hidden first, so it only reappears through setCloudBindTip when
            // the selected date has video.
            binding?.llCloudTempTip?.visibility = View.GONE
            if (binding?.recDateView != null && binding?.recDateView?.hasVideo(mCurrentDatePosition) == true) {
                setCloudBindTip()
            }
            binding?.llCloudList?.visibility = View.VISIBLE
        } else {
            binding?.tvStatus?.visibility = View.GONE
            if (mDeviceInfo != null && mDeviceInfo!!.isOthers()) {
                binding?.flEmpty?.visibility = View.VISIBLE
            } else if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind()) {
                // A device already bound and in service is checked against the bound service. Any
                // other device falls through to the available-service check below.
                if (CloudManager.instance.findBoundService() != null) {
                    if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)) {
                        binding?.llToBind?.visibility = View.VISIBLE
                    }
                    binding?.llNewUser?.visibility = View.GONE
                    binding?.llNoCloud?.visibility = View.GONE
                } else {
                    binding?.flEmpty?.visibility = View.VISIBLE
                }
            } else {
                binding?.flEmpty?.visibility = View.GONE
                if (CloudManager.instance.findAvailableService2() != null) {
                    if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)) {
                        binding?.llToBind?.visibility = View.VISIBLE
                    }
                    binding?.llNewUser?.visibility = View.GONE
                    binding?.llNoCloud?.visibility = View.GONE
                } else if (CloudManager.instance.needsPurchaseNotice) {
                    binding?.llToBind?.visibility = View.GONE
                    binding?.rlIotNewUser?.visibility = View.VISIBLE
                    binding?.llNewUser?.visibility = View.VISIBLE
                    binding?.llNoCloud?.visibility = View.GONE
                } else {
                    binding?.llToBind?.visibility = View.GONE
                    binding?.llNewUser?.visibility = View.GONE
                    binding?.llNoCloud?.visibility = View.VISIBLE
                }
            }
            // SD views need both an SD card and an open device. If a format prompt is needed, the
            // seek bar and date view stay hidden.
            if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!) && mDeviceInfo!!.isOpen()) {
                if (!playerViewModel.needShowSdFormat(mDeviceInfo!!)) {
                    binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                    binding?.sdcardDateView?.visibility = View.VISIBLE
                } else {
                    binding?.flSdcardAlertContent?.visibility = View.GONE
                    binding?.cameraVideoSeekBar?.visibility = View.GONE
                    binding?.sdcardDateView?.visibility = View.GONE
                }
                binding?.tvStatus?.visibility = View.GONE
            } else {
                binding?.cameraVideoSeekBar?.visibility = View.GONE
                binding?.sdcardDateView?.visibility = View.GONE
                binding?.tvStatus?.setText(R.string.D72)
                binding?.tvStatus?.visibility = View.VISIBLE
            }
            // This comes after the SD card section, so an empty device cache overrides the
            // tvStatus and llNewUser set there and disables both source tabs.
            if (deviceDataSource.deviceListCache.isEmpty()) {
                binding?.rlTitle?.visibility = View.GONE
                binding?.llNewUser?.visibility = View.GONE
                binding?.tvStatus?.visibility = View.GONE
                binding?.llNoDevice?.visibility = View.VISIBLE
                binding?.llNoCloud?.visibility = View.GONE
                binding?.tvSdcard?.isEnabled = false
                binding?.tvCloud?.isEnabled = false
            } else {
                binding?.llNoDevice?.visibility = View.GONE
                binding?.tvSdcard?.isEnabled = true
                binding?.tvCloud?.isEnabled = true
            }
            binding?.llCloudList?.visibility = View.GONE
            // The cloud icon shows only on the user's own cloud-capable device whose cloud service
            // is not in service, including when no cloud info has loaded.
            if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport) &&
                mDeviceInfo!!.isMyDevice() && !(mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService())
            ) {
                binding?.ivCloud?.visibility = View.VISIBLE
            } else {
                binding?.ivCloud?.visibility = View.GONE
            }
        }
        // This runs last for both player types, so a device without cloudSupport never keeps a
        // cloud prompt or the cloud list. A null device is left as set above.
        if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport)) {
            binding?.llNoCloud?.visibility = View.GONE
            binding?.llNewUser?.visibility = View.GONE
            binding?.llCloudList?.visibility = View.GONE
        }
        // This is called after every visibility change above, so it sees the final state of the
        // views.
        updateSdCardAbnormalInfo()
    }

}
