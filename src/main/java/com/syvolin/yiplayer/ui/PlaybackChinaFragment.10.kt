package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.cloud.CloudUrls
import device.DeviceInfo
import log.AppLog
import cloud.ellalix.CloudSdk

// This file shows part 9 of 17 of the PlaybackChinaFragment class. This part holds the
// helper that decides which cloud, SD-card and device views the playback screen shows.
// Members used here that are declared in other parts:
//   private fun logBuyAgainOrBuyNow()
//   private fun setCloudBindTip()
//   private fun setCloudViewWithoutPlan()
//   private fun showCloudDateViewAndSeekBar()
//   private fun showLLNoCloud()
//   private fun showLLToBind()
//   fun getDeviceDataSource()
//   fun showCloudAIReminder()
//   fun updateSdCardAbnormalInfo()
class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener,
        CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener,
        AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    var binding: FragmentPlaybackChinaBinding? = null
    private var fromCloud = false
    private var mCurrentDatePosition = 0
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private var mDeviceInfo: DeviceInfo? = null
    private lateinit var playerViewModel: PlayerViewModel
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()

    companion object {

        // Sets the visibility of the cloud, SD-card and device views for one fragment. Player type
        // 1 is the cloud layout and any other value is the SD-card layout. A null binding makes
        // every view write a no-op. playerViewModel must be initialised before a non-1 type
        // reaches the SD-card check, or the lateinit read throws.
        private fun showCloudPrompt(fragment: PlaybackChinaFragment): Unit {
            AppLog.debugTagged(fragment.TAG, "show cloud promp type = ${fragment.playerType}")
            if (fragment.playerType == 1) {
                fragment.binding?.flEmpty?.visibility = View.GONE
                fragment.binding?.tvStatus?.visibility = View.GONE
                // The `== false` checks skip this branch when mDeviceInfo is null, so a null
                // device with no images falls through to the prompt logic below.
                if (fragment.cloudImageInfoList.isNotEmpty() || fragment.mDeviceInfo?.canBuyCloudServiceAll() == false || fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
                    AppLog.debugTagged(fragment.TAG, "has cloud image, ignore cloud prompt")
                    fragment.binding?.llNoDevice?.visibility = View.GONE
                    fragment.binding?.llToBind?.visibility = View.GONE
                    fragment.binding?.llNoCloud?.visibility = View.GONE
                    fragment.binding?.llNewUser?.visibility = View.GONE

                    fragment.setCloudViewWithoutPlan()
                } else {
                    fragment.binding?.llTip?.visibility = View.GONE
                    fragment.binding?.rlTitle?.visibility = View.VISIBLE
                    // `&&` binds tighter than `||`, so an empty device cache always shows
                    // llNoDevice. The cloud cache only counts when fromCloud is set.
                    if (fragment.fromCloud && fragment.getDeviceDataSource().getCloudDeviceListCache().isEmpty()
                            || fragment.getDeviceDataSource().getDeviceListCache().isEmpty()) {
                        fragment.binding?.rlTitle?.visibility = View.GONE
                        fragment.binding?.llNoDevice?.visibility = View.VISIBLE
                    } else if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
                            && !(fragment.mDeviceCloudInfo?.isInService() == true && fragment.mDeviceCloudInfo!!.hasBind())) {
                        fragment.binding?.llNoDevice?.visibility = View.GONE
                        fragment.setCloudViewWithoutPlan()
                        // An available service to bind is checked before the purchase notice, so a
                        // bindable service hides llNewUser even when a notice is due.
                        if (CloudManager.getInstance().findAvailableService2() != null) {
                            // 4G devices only get the bind prompt when they support 4G cloud
                            if (fragment.mDeviceInfo != null && (!fragment.mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) || fragment.mDeviceInfo!!.isSupport4gCloud())) {
                                fragment.showLLToBind()
                                if (fragment.fromCloud) {
                                    fragment.binding?.rlTitle?.visibility = View.GONE
                                    fragment.binding?.tvStatus?.visibility = View.GONE
                                }
                            }
                            fragment.binding?.llNoCloud?.visibility = View.GONE
                            fragment.binding?.llNewUser?.visibility = View.GONE
                        } else if (CloudManager.getInstance().needsPurchaseNotice()) {
                            fragment.binding?.llNewUser?.visibility = View.VISIBLE
                            fragment.logBuyAgainOrBuyNow()
                            fragment.binding?.llToBind?.visibility = View.GONE
                            fragment.binding?.llNoCloud?.visibility = View.GONE
                            if (fragment.fromCloud) {
                                fragment.binding?.tvStatus?.visibility = View.GONE
                                fragment.binding?.rlTitle?.visibility = View.GONE
                            }
                        } else {
                            fragment.showLLNoCloud()
                            fragment.binding?.llNewUser?.visibility = View.GONE
                            fragment.binding?.llToBind?.visibility = View.GONE
                        }
                    } else if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
                            && fragment.mDeviceCloudInfo?.isInService() == true && fragment.mDeviceCloudInfo!!.hasBind()) {
                        fragment.binding?.llToBind?.visibility = View.GONE
                        fragment.binding?.llNoCloud?.visibility = View.GONE
                        fragment.showCloudDateViewAndSeekBar()
                    }
                }
                // For the two neutral variants this runs after the branch above and re-applies the
                // no-plan view unless cloud is paused, overriding whatever the branch chose.
                if (CloudUrls.getNeutral() == CloudSdk.getModuleConfig().getVariant() || CloudUrls.getNeutralSmart() == CloudSdk.getModuleConfig().getVariant()) {
                    if (!CloudManager.getInstance().isPaused()) {
                        fragment.setCloudViewWithoutPlan()
                    }
                }
                fragment.binding?.llCloudTempTip?.visibility = View.GONE

                if (fragment.binding?.recDateView?.hasVideo(fragment.mCurrentDatePosition) == true) {
                    fragment.setCloudBindTip()
                }
                // llCloudList is always made visible in the cloud layout, but the cloudSupport
                // check at 206 can hide it again.
                fragment.binding?.llCloudList?.visibility = View.VISIBLE
            } else {
                fragment.binding?.tvStatus?.visibility = View.GONE
                // When overseas purchase is possible, only flEmpty is shown and the bind and
                // purchase prompts are left untouched.
                if (fragment.mDeviceInfo?.canBuyCloudServiceOversea() == true) {
                    fragment.binding?.flEmpty?.visibility = View.VISIBLE
                } else if (fragment.mDeviceCloudInfo?.isInService() == true && fragment.mDeviceCloudInfo!!.hasBind()) {
                    // A bound plan still in service only leads to the bind prompt when a free
                    // service exists. Otherwise it falls back to flEmpty.
                    if (CloudManager.getInstance().findFreeService() != null) {
                        if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true) {
                            if (fragment.mDeviceInfo!!.isSupport4gCloud()) {
                                fragment.showLLToBind()
                            }
                        } else if (fragment.mDeviceInfo != null) {
                            fragment.showLLToBind()
                        }
                        fragment.binding?.llNewUser?.visibility = View.GONE
                        fragment.binding?.llNoCloud?.visibility = View.GONE
                    } else {
                        fragment.binding?.flEmpty?.visibility = View.VISIBLE
                    }
                } else {
                    fragment.binding?.flEmpty?.visibility = View.GONE
                    if (CloudManager.getInstance().findAvailableService2() != null) {
                        // SIM-card devices get the bind prompt only with 4G cloud support. A null
                        // mDeviceInfo gets none.
                        if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true) {
                            if (fragment.mDeviceInfo!!.isSupport4gCloud()) {
                                fragment.showLLToBind()
                            }
                        } else if (fragment.mDeviceInfo != null) {
                            fragment.showLLToBind()
                        }
                        fragment.binding?.llNewUser?.visibility = View.GONE
                        fragment.binding?.llNoCloud?.visibility = View.GONE
                    } else if (CloudManager.getInstance().needsPurchaseNotice()) {
                        fragment.binding?.llToBind?.visibility = View.GONE
                        fragment.binding?.rlIotNewUser?.visibility = View.VISIBLE
                        fragment.binding?.llNewUser?.visibility = View.VISIBLE
                        fragment.logBuyAgainOrBuyNow()
                        fragment.binding?.llNoCloud?.visibility = View.GONE
                    } else {
                        fragment.binding?.llToBind?.visibility = View.GONE
                        fragment.binding?.llNewUser?.visibility = View.GONE
                        fragment.showLLNoCloud()
                    }
                }

                // SD playback views need a device that has a card and is open. A card that needs
                // formatting hides the seek bar and date view, so the format prompt is shown
                // instead.
                if (fragment.mDeviceInfo != null && fragment.playerViewModel.isHaveSdcard(fragment.mDeviceInfo!!) && fragment.mDeviceInfo!!.isOpen()) {
                    if (fragment.playerViewModel.needShowSdFormat(fragment.mDeviceInfo!!)) {
                        fragment.binding?.flSdcardAlertContent?.visibility = View.GONE
                        fragment.binding?.cameraVideoSeekBar?.visibility = View.GONE
                        fragment.binding?.sdcardDateView?.visibility = View.GONE
                    } else {
                        fragment.binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                        fragment.binding?.sdcardDateView?.visibility = View.VISIBLE
                    }
                    fragment.binding?.tvStatus?.visibility = View.GONE
                } else {
                    fragment.binding?.cameraVideoSeekBar?.visibility = View.GONE
                    fragment.binding?.sdcardDateView?.visibility = View.GONE
                    fragment.binding?.tvStatus?.setText(R.string.D72)
                    fragment.binding?.tvStatus?.visibility = View.VISIBLE
                    // The status text is suppressed when the player was opened from the activity
                    // list or from cloud, even though playback is unavailable.
                    if (SecurePreferences.getDefault().getBooleanWithDefault(
                                    "PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST",
                                    false
                            ) || fragment.fromCloud
                    ) {
                        fragment.binding?.tvStatus?.visibility = View.GONE
                    }
                }

                // This runs after the prompt logic, so an empty device cache wins over it. It
                // hides the prompts and disables both source tabs.
                if (fragment.getDeviceDataSource().getDeviceListCache().isEmpty()) {
                    fragment.binding?.rlTitle?.visibility = View.GONE
                    fragment.binding?.llNewUser?.visibility = View.GONE
                    fragment.binding?.tvStatus?.visibility = View.GONE
                    fragment.binding?.llNoDevice?.visibility = View.VISIBLE
                    fragment.binding?.llNoCloud?.visibility = View.GONE
                    fragment.binding?.tvSdcard?.isEnabled = false
                    fragment.binding?.tvCloud?.isEnabled = false

                } else {
                    fragment.binding?.llNoDevice?.visibility = View.GONE
                    fragment.binding?.tvSdcard?.isEnabled = true
                    fragment.binding?.tvCloud?.isEnabled = true
                }

                fragment.binding?.llCloudList?.visibility = View.GONE
                // The buy icon needs cloud support, purchasability and no in-service plan. A null
                // mDeviceCloudInfo counts as not in service.
                if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && fragment.mDeviceInfo!!.canBuyCloudServiceAll() && (fragment.mDeviceCloudInfo == null || !fragment.mDeviceCloudInfo!!.isInService())) {
                    fragment.binding?.ivCloud?.visibility = View.VISIBLE
                    // This is logged at most once per call, because the branches at 145 and 198
                    // can both fire.
                    fragment.logBuyAgainOrBuyNow()
                } else {
                    fragment.binding?.ivCloud?.visibility = View.GONE
                }
            }

            // This applies to both layouts. A null mDeviceInfo does not hide the cloud views,
            // because only an explicit false does.
            if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
                fragment.binding?.llNoCloud?.visibility = View.GONE
                fragment.binding?.llNewUser?.visibility = View.GONE
                fragment.binding?.llCloudList?.visibility = View.GONE
            }
            //选中SD卡报警提示
            fragment.updateSdCardAbnormalInfo()
            fragment.showCloudAIReminder()
        }
    }

}
