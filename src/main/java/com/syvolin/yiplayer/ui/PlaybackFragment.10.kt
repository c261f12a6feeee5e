package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.cloud.CloudUrls
import app.rx.DeviceInfo2
import logging.AppLogger
import cloud.ellalix.CloudSdk

class PlaybackFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private lateinit var playerViewModel: PlayerViewModel
    /**
     * While binding is null, every visibility update in this class is skipped without error.
     */
    private var binding: FragmentPlaybackBinding? = null

    private var mCurrentDatePosition: Int = 0

    private var mDeviceInfo: DeviceInfo2? = null
    private var fromCloud = false

    /**
     * A non-empty list makes showCloudPrompt skip the purchase and bind prompts and show playback
     * views instead.
     */
    private val cloudImageInfoList = arrayListOf<CloudImageInfo>()
    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    /**
     * Sets panel visibility for playerType 1 (cloud) or otherwise the SD card path. Each view may
     * be written several times, and the last write decides.
     */
    override fun showCloudPrompt() {
        AppLogger.log(TAG, "show cloud promp type = $playerType")
        if (playerType == 1) {//云录像
            binding?.flEmpty?.isVisible = false
            binding?.tvStatus?.isVisible = false
            // A null mDeviceInfo passes both device checks: null is not "others", and null cloud
            // support is not false. So the prompt path runs before device info is known.
            if (cloudImageInfoList.isEmpty()
                && mDeviceInfo?.isOthers() != true
                && mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) != false
            ) {
                binding?.llTip?.isVisible = false
                binding?.rlTitle?.isVisible = true


                // Precedence makes this (fromCloud && no cloud devices) || no devices, so an empty
                // device list always shows the no-device panel, whatever fromCloud is.
                if (fromCloud && getDeviceDataSource().getCloudDeviceList().isEmpty() || (getDeviceDataSource().getDeviceList().isEmpty())) {
                    binding?.rlTitle?.isVisible = false
                    binding?.llNoDevice?.isVisible = true
                } else {
                    if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true) {
                        // Null cloud info counts as not in service, so the purchase and bind
                        // prompts are shown.
                        if (!(mDeviceCloudInfo?.isInService() == true && mDeviceCloudInfo?.hasBind() == true)) {

                            binding?.llNoDevice?.isVisible = false

                            if (mDeviceCloudInfo?.hasVideo() == true) {
                                binding?.recDateView?.isVisible = true
                                binding?.videoSeekBar?.isVisible = true
                                binding?.tvStatus?.isVisible = false
                            } else {
                                binding?.tvStatus?.setText(R.string.E72)
                                binding?.tvStatus?.isVisible = true
                                binding?.recDateView?.isVisible = false
                                binding?.videoSeekBar?.isVisible = false

                                // Assignments later in this method win. This re-shows the seek bar
                                // and date view and hides the E72 status just set when the
                                // preference flag is on or the player came from cloud.
                                if (SecurePreferences.getDefault().getBooleanWithDefault(
                                        "PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST",
                                        false
                                    )
                                    || fromCloud
                                ) {
                                    binding?.tvStatus?.isVisible = false
                                    binding?.videoSeekBar?.isVisible = true
                                    binding?.recDateView?.isVisible = true
                                }
                            }

                            // At most one of bind, new-user and no-cloud is shown, in this
                            // priority. For a SIM device without 4G cloud, or a null device,
                            // llToBind is left as it was rather than hidden.
                            if (CloudManager.getInstance().findAvailableService2() != null) {
                                if (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true && mDeviceInfo?.isSupport4gCloud() == false) {
                                    //不支持4G云的SIM卡设备不显示绑定
                                } else if (mDeviceInfo != null) {
                                    binding?.llToBind?.isVisible = true
                                    if (fromCloud) {
                                        binding?.tvStatus?.isVisible = false
                                    }
                                }
                                binding?.llNoCloud?.isVisible = false
                                binding?.llNewUser?.isVisible = false
                            } else if (CloudManager.getInstance().needsPurchaseNotice()) {
                                binding?.llNewUser?.isVisible = true
                                binding?.llToBind?.isVisible = false
                                binding?.llNoCloud?.isVisible = false
                                if (fromCloud) {
                                    binding?.tvStatus?.isVisible = false
                                }
                            } else {
                                binding?.llNoCloud?.isVisible = true
                                binding?.llNewUser?.isVisible = false
                                binding?.llToBind?.isVisible = false
                            }
                        }
                    }

                    // A device in service and already bound needs neither the bind nor the
                    // no-cloud prompt, whatever ran before.
                    if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
                        && mDeviceCloudInfo?.isInService() == true
                        && mDeviceCloudInfo?.hasBind() == true
                    ) {
                        binding?.llToBind?.isVisible = false
                        binding?.llNoCloud?.isVisible = false
                    }
                }

            } else {
                AppLogger.log(TAG, "has cloud image, ignore cloud prompt")
                binding?.llNoDevice?.isVisible = false
                binding?.llToBind?.isVisible = false
                binding?.llNoCloud?.isVisible = false
                binding?.llNewUser?.isVisible = false

                if (mDeviceCloudInfo?.hasVideo() == true) {
                    binding?.recDateView?.isVisible = true
                    binding?.videoSeekBar?.isVisible = true
                    binding?.tvStatus?.isVisible = false
                } else {
                    binding?.tvStatus?.setText(R.string.E72)
                    binding?.tvStatus?.isVisible = true
                    binding?.recDateView?.isVisible = false
                    binding?.videoSeekBar?.isVisible = false

                    // Unlike the prompt path, an active pro monitoring plan also reveals the seek
                    // bar here.
                    if (SecurePreferences.getDefault().getBooleanWithDefault(
                            "PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST",
                            false
                        )
                        || fromCloud
                        || BaseApplication.getInstance().isFenraTiaPlanActive()
                    ) {
                        binding?.tvStatus?.isVisible = false
                        binding?.videoSeekBar?.isVisible = true
                        binding?.recDateView?.isVisible = true

                    }
                }
            }

            val cloudConfig = CloudUrls
            // When the channel matches either neutral value and cloud is not paused, this hides
            // the date view and seek bar again whenever there is no video. That overrides any
            // reveal above unless the pro plan is active and setupFenraTiaCamera() returns
            // true.
            if (cloudConfig.getNeutral() == CloudSdk.moduleConfig.getChannel() || cloudConfig.getNeutralSmart() == CloudSdk.moduleConfig.getChannel()) {
                if(!CloudManager.getInstance().isPaused()) {
                    if (mDeviceCloudInfo?.hasVideo() != true) {
                        binding?.recDateView?.isVisible = false
                        binding?.videoSeekBar?.isVisible = false
                        if (BaseApplication.getInstance().isFenraTiaPlanActive()) {
                            if (mDeviceInfo?.setupFenraTiaCamera() == true) {
                                binding?.recDateView?.isVisible = true
                                binding?.videoSeekBar?.isVisible = true
                            }
                        }
                    }
                }
            }

            binding?.llCloudTempTip?.isVisible = false

            // The bind tip depends on the date view having video for mCurrentDatePosition, so the
            // position must already match the selected date.
            if (binding?.recDateView?.hasVideo(mCurrentDatePosition) == true) {
                setCloudBindTip()
            }


            binding?.llCloudList?.isVisible = true
        } else {
            binding?.tvStatus?.isVisible = false

            if (mDeviceInfo?.isOthers() == true) {
                binding?.flEmpty?.isVisible = true
            } else {
                if (mDeviceCloudInfo?.isInService() == true && mDeviceCloudInfo?.hasBind() == true) {
                    // This checks findFreeService, not findAvailableService2 as the unbound branch
                    // below does. With no free service, only the empty view is shown.
                    if (CloudManager.getInstance().findFreeService() != null) {
                        if (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true && mDeviceInfo?.isSupport4gCloud() == false) {
                            //不支持4G云的SIM卡设备不显示绑定
                        } else if (mDeviceInfo != null) {
                            binding?.llToBind?.isVisible = true
                        }
                        binding?.llNewUser?.isVisible = false
                        binding?.llNoCloud?.isVisible = false
                    } else {
                        binding?.flEmpty?.isVisible = true
                    }
                } else {
                    binding?.flEmpty?.isVisible = false
                    if (CloudManager.getInstance().findAvailableService2() != null) {
                        if (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true && mDeviceInfo?.isSupport4gCloud() == false) {
                            //不支持4G云的SIM卡设备不显示绑定
                        } else if (mDeviceInfo != null) {
                            binding?.llToBind?.isVisible = true
                        }
                        binding?.llNewUser?.isVisible = false
                        binding?.llNoCloud?.isVisible = false

                    } else if (CloudManager.getInstance().needsPurchaseNotice()) {
                        binding?.llToBind?.isVisible = false
                        binding?.rlIotNewUser?.isVisible = true
                        binding?.llNewUser?.isVisible = true
                        binding?.llNoCloud?.isVisible = false
                    } else {
                        binding?.llToBind?.isVisible = false
                        binding?.llNewUser?.isVisible = false
                        binding?.llNoCloud?.isVisible = true
                    }
                }
            }


            // A local copy allows smart casting from the mutable nullable field for the calls
            // below.
            val deviceInfo = mDeviceInfo
            if (deviceInfo != null && playerViewModel.isHaveSdcard(deviceInfo) && deviceInfo.isOpen()) {//sd卡设备
                // A card that needs formatting hides the seek bar and date view but still
                // suppresses the D72 status.
                if (!playerViewModel.needShowSdFormat(deviceInfo)) {
                    binding?.cameraVideoSeekBar?.isVisible = true
                    binding?.sdcardDateView?.isVisible = true
                } else {
                    binding?.cameraVideoSeekBar?.isVisible = false
                    binding?.sdcardDateView?.isVisible = false
                }
                binding?.tvStatus?.isVisible = false
            } else {
                binding?.cameraVideoSeekBar?.isVisible = false
                binding?.sdcardDateView?.isVisible = false
                binding?.tvStatus?.setText(R.string.D72)
                binding?.tvStatus?.isVisible = true

                if (SecurePreferences.getDefault().getBooleanWithDefault(
                        "PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST",
                        false
                    ) || fromCloud
                ) {
                    binding?.tvStatus?.isVisible = false
                }
            }

            // With no devices, this overrides the status and new-user panels set above and
            // disables both source tabs.
            if (getDeviceDataSource().getDeviceList().isEmpty()) {
                binding?.rlTitle?.isVisible = false
                binding?.llNewUser?.isVisible = false
                binding?.tvStatus?.isVisible = false
                binding?.llNoDevice?.isVisible = true
                binding?.llNoCloud?.isVisible = false
                binding?.tvSdcard?.isEnabled = false
                binding?.tvCloud?.isEnabled = false
            } else {
                binding?.llNoDevice?.isVisible = false
                binding?.tvSdcard?.isEnabled = true
                binding?.tvCloud?.isEnabled = true
            }

            binding?.llCloudList?.isVisible = true
            if (getUserDataSource().isCloudEntryHidden()) {
                binding?.ivCloud?.isVisible = false
            } else {
                // A null mDeviceCloudInfo falls through to the device checks even if an available
                // service exists.
                if (mDeviceCloudInfo != null && (mDeviceCloudInfo?.isInService() == true || CloudManager.getInstance()
                        .findAvailableService2() != null)
                ) {
                    binding?.ivCloud?.isVisible = false
                } else {
                    // Precedence reads this as null device || (SIM device without 4G cloud).
                    // Either case hides the cloud entry.
                    if (mDeviceInfo == null || mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true && mDeviceInfo?.isSupport4gCloud() == false) {
                        binding?.ivCloud?.isVisible = false
                    } else {
                        binding?.ivCloud?.isVisible = true
                    }
                }
            }
        }

        // Applies to both player types and wins over everything above. It runs only when device
        // info is present and reports no cloudSupport; a null device skips it.
        if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
            binding?.llNoCloud?.isVisible = false
            binding?.llNewUser?.isVisible = false
            binding?.llCloudList?.isVisible = false
        }

    }

}
