package com.syvolin.yiplayer.ui

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import app.event.CloudTabEvent
import app.log.LogKt
import alert.PlaybackEvent
import com.dorvania.yicamera.util.AlertTimelineUtil
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class PlaybackChinaFragment : BasePlaybackFragment(),
    View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener,
    DragSelectionAreaView.DragChangeListener {

    @Inject
    lateinit var deviceDataSource: CameraService

    var binding: FragmentPlaybackChinaBinding? = null

    private var uid: String? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    /**
     * SD卡pos
     */
    private var sdCurrentDatePostion: Int = 0
    private var cameraSeekBarInited: Boolean = false
    private lateinit var playerViewModel: PlayerViewModel

    private var cloudAlertFragment: BaseFragment? = null
    private var fromCloud: Boolean = false

    private fun registerRxBus() {
        // Show the SD card views again when the camera is on
        RxBus.getInstance().toObservable(PlaybackEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                // This only ever reveals the SD views; a closed camera or missing card leaves them
                // as they are.
                mDeviceInfo?.let { device ->
                    if (playerViewModel.isHaveSdcard(device)) {
                        if (device.isOpen()) {
                            binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                            binding?.sdcardDateView?.visibility = View.VISIBLE
                            binding?.tvStatus?.visibility = View.GONE
                        }
                    }
                }
            }

        RxBus.getInstance().toObservable(CloudTabEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { _ ->
                // 切换到云录制
                binding?.tvCloud?.callOnClick()
            }
    }

    private fun applySeekToDate(player: PlaybackChinaFragment, position: Int) {
        if (player.playerType == 1) {
            player.binding?.videoSeekBar?.isEnabled = true
            player.binding?.recDateView?.isEnabled = true
            player.binding?.recDateView?.setPosition(position)
        } else {
            // Out-of-range positions are ignored for the SD date view; the cloud branch applies
            // them unchecked.
            if (player.binding?.sdcardDateView?.videoDays != null) {
                if ((player.binding?.sdcardDateView?.videoDays?.size ?: 0) > position) {
                    player.binding?.sdcardDateView?.setPosition(position)
                }
            }
        }
    }

    /**
     * Null videoDays throws on either branch. When the selected day has no video, that day's own
     * seekBarEventList is shown instead of eventList. A position past the end of videoDays falls
     * back to eventList on first init, but leaves the seek bar untouched on later updates.
     */
    private fun applyCameraEvents(player: PlaybackChinaFragment, sdCurrentDatePostion: Int, videoDays: ArrayList<CloudVideoDay>?, eventList: ArrayList<SeekBarEvent>) {
        player.sdCurrentDatePostion = sdCurrentDatePostion
        // Runs once: the date view gets its list and position only here, and later calls just
        // refresh the days it already holds.
        if (!player.cameraSeekBarInited) {
            Log.e(TAG, "first init camera seek bar")
            player.cameraSeekBarInited = true
            player.binding?.sdcardDateView?.videoDays = videoDays!!
            player.binding?.sdcardDateView?.setPosition(player.sdCurrentDatePostion)
            if (videoDays!!.size > sdCurrentDatePostion) {
                if (!videoDays[sdCurrentDatePostion].isHasVideo) {
                    player.setSdCardSeekBarEvent(videoDays[sdCurrentDatePostion].seekBarEventList)
                } else {
                    player.setSdCardSeekBarEvent(eventList)
                }
            } else {
                player.setSdCardSeekBarEvent(eventList)
            }
        } else {
            LogKt.info(TAG, "update camera seek bar")
            // do update camera seek bar
            player.binding?.sdcardDateView?.updateVideoDays()
            if (videoDays!!.size > sdCurrentDatePostion && videoDays[sdCurrentDatePostion].isHasVideo) {
                player.setSdCardSeekBarEvent(eventList)
            } else if (videoDays.size > sdCurrentDatePostion) {
                player.setSdCardSeekBarEvent(videoDays[sdCurrentDatePostion].seekBarEventList)
            }

        }
    }

    private fun setCloudBindTip() {
        // The bind tip needs the cloud tab selected, an unbound service, a device without a bound
        // service, and cloud support on the current device.
        if (binding?.tvCloud?.isSelected == true
            && CloudManager.getInstance().getUnboundService() != null
            && getDeviceWithoutBindService() != null
            && mDeviceInfo != null
            && mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport)
        ) {
            binding?.ivImageNotice?.setImageResource(R.drawable.ic_cloud_temp_notice)
            binding?.cloudTempArrow?.setImageResource(R.drawable.ic_cloud_temp_arrow)
            binding?.llToBind?.visibility = View.GONE
            // Within seven days the tip is hidden and no click listener is set.
            if (isNearbySevenDay()) {
                binding?.llCloudTempTip?.visibility = View.GONE
                return
            }
            binding?.llCloudTempTip?.setOnClickListener {
                if (userDataSource.isCloudEntryDirect()) {
                    CloudManager.getInstance().openCloudBindEntry()
                } else {
                    if (CloudManager.getInstance().hasBindableService()) {
                        CloudManager.getInstance().showBindServiceDialog()
                    } else {
                        startActivity(Intent(context, CloudManagementActivity::class.java))
                    }
                }
            }
            return
        }
        // Any failed condition above hides the tip.
        binding?.llCloudTempTip?.visibility = View.GONE
    }

    private fun setCloudSeekBarEvent(events: List<SeekBarEvent>) {
        // colorful events only with an active cloud service for this camera
        val cloudActive = CloudManager.getInstance().hasCloudService(uid ?: "")
                && CloudManager.getInstance().isCloudServiceActive(uid ?: "")
        // A null uid is passed as an empty string, so no uid gets plain events.
        val needColorful = userDataSource.supportsColorfulSeekBar(uid ?: "") && cloudActive
        setSeekBarEvent(events, binding?.videoSeekBar, cloudAlertFragment, needColorful)
    }

    private fun setCloudViewWithoutPlan() {
        // With no uid the previously loaded device and cloud info stay in use.
        if (!uid.isNullOrEmpty()) {
            mDeviceInfo = deviceDataSource.getDeviceInfo(uid!!)
            mDeviceCloudInfo = CloudManager.getInstance().getDeviceCloudInfo(uid!!)
        }
        if (mDeviceCloudInfo == null) {
            binding?.tvStatus?.setText(R.string.cloud_no_service_tip)
            binding?.tvStatus?.visibility = View.VISIBLE
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
            // Launched from the activity list or from cloud, the no-service text stays hidden even
            // though the cloud views are gone.
            if (SecurePreferences.getDefault().getBooleanWithDefault("PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST", false) || fromCloud) {
                binding?.tvStatus?.visibility = View.GONE
            }
            if (BaseApplication.getInstance().isFenraTiaPlanActive()) {
                // An active pro-monitoring plan on a set-up camera shows the cloud views even
                // without cloud info.
                if (mDeviceInfo != null && mDeviceInfo!!.setupFenraTiaCamera()) {
                    showCloudDateViewAndSeekBar()
                    binding?.tvStatus?.visibility = View.GONE
                }
            }
        } else {
            showCloudDateViewAndSeekBar()
            binding?.tvStatus?.visibility = View.GONE
        }
    }

    private fun setColorfulEvents(list: List<SeekBarEvent>, alertEvents: List<AlertItem>, seekBar: CameraHistorySeekBar?) {
        try {
            // Colors are merged only onto a seek bar that already has events. Any exception,
            // including a failed ArrayList cast, is printed and leaves the bar as it was.
            if (seekBar?.getmEvents() != null && !seekBar.getmEvents().isEmpty()) {
                val alertRanges = AlertTimelineUtil.convertAlertEvents(alertEvents as ArrayList<AlertItem>)
                seekBar.setColorfulEvents(AlertTimelineUtil.mergeColorfulEvents(list as ArrayList<SeekBarEvent>, alertRanges))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applySdcardImage(player: PlaybackChinaFragment) {
        if (player.mDeviceInfo != null
            && (!player.mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) || player.mDeviceInfo!!.isSupport4gCloud)
        ) {
            // Only the user's own camera on wifi-only, with the China fragment and no cloud
            // service in force, can get the SD alert list. Every other path only hides it.
            if (player.mDeviceInfo!!.isMyDevice && player.playerViewModel.useChinaFragment() && player.userDataSource.isWifiOnly() && (player.mDeviceCloudInfo == null || !player.mDeviceCloudInfo!!.isInService)
            ) {
                val camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(player.mDeviceInfo!!)
                var tfState = false

                // tfState stays false for tfstat 2, 3, 5, 8, 9 or 10, and for tfstat 0 with total
                // 0. Any other value counts as a usable card.
                if (camera != null && camera.getCameraInfo().deviceInfo != null && camera.getCameraInfo().deviceInfo.tfstat != 5
                    && camera.getCameraInfo().deviceInfo.tfstat != 2 && camera.getCameraInfo().deviceInfo.tfstat != 3
                    && camera.getCameraInfo().deviceInfo.tfstat != 8 && camera.getCameraInfo().deviceInfo.tfstat != 9
                    && camera.getCameraInfo().deviceInfo.tfstat != 10
                    && (camera.getCameraInfo().deviceInfo.tfstat != 0 || camera.getCameraInfo().deviceInfo.total != 0)
                ) {
                    tfState = true
                }

                if (tfState) {
                    var isCheckedAlert =
                        SecurePreferences.getDefault().getBooleanWithDefault("PLAYBACK_ALERT_LIST_" + player.userDataSource.userService.userAccountWithArea + player.uid, true)
                    if (isCheckedAlert) {
                        player.initSdcardAlertLayout()
                        player.binding?.llSdcardAlertContent?.visibility = View.VISIBLE
                        player.initNewSdCardLayout()
                        return
                    } else {
                        player.binding?.llSdcardAlertContent?.visibility = View.GONE
                        player.initNewSdCardLayout()
                        return
                    }
                } else {
                    player.binding?.llSdcardAlertContent?.visibility = View.GONE
                    player.initNewSdCardLayout()
                    return
                }

            }
        }
        // Every path ends in initNewSdCardLayout, so the SD layout is built whether or not the
        // alert list shows.
        player.binding?.llSdcardAlertContent?.visibility = View.GONE
        player.initNewSdCardLayout()
    }
}
