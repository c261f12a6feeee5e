package com.syvolin.yiplayer.ui

import alert.PlaybackEvent
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.google.gson.JsonObject
import com.uber.autodispose.AutoDispose
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import app.event.CloudTabEvent
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.log.Logger

class BallPlaybackFragment : BasePlaybackFragment(),
    View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null
    private var cameraSeekBarInited = false
    private var mDeviceInfo: DeviceInfo2? = null

    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private val mVideoDays = ArrayList<CloudVideoDay>()
    private lateinit var playerViewModel: PlayerViewModel

    private var uid: String? = null
    private var timeStamp: String? = null
    private var sdCurrentDatePostion: Int = 0


    private fun queryCloudFlag() {
        CloudManager.getInstance()
            .requestDeviceJson(
                uid!!,
                userDataSource.userService.geAccount()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { jsonElement ->
                Log.d("getCloudFlag", "url--------------jsonElement.toString() = $jsonElement")
                if (jsonElement.isJsonObject) {
                    // Only a flag of 1 hides the tip; any other value shows it. A response that is
                    // not a JSON object leaves it as it is.
                    val flag = (jsonElement as JsonObject)["flag"].asInt
                    binding?.rlCloudPlaybackTip?.visibility = if (flag == 1) View.GONE else View.VISIBLE
                }
            }
    }

    private fun recordComplete() {
        runOnUiThread {
            binding?.ivDownloadAnim?.visibility = View.GONE
        }
    }

    private fun registerRxBus() {
        RxBus.getInstance()
            .toObservable(PlaybackEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                mDeviceInfo?.run {
                    // This only ever reveals the views. Without a card, or when not open, they
                    // stay as they are.
                    if (playerViewModel.isHaveSdcard(this) && this.isOpen) {
                        binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                        binding?.sdcardDateView?.visibility = View.VISIBLE
                        binding?.tvStatus?.visibility = View.GONE
                    }
                }
            }
        RxBus.getInstance()
            .toObservable(CloudTabEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                // Runs the cloud tab's own click handling, as if the user had tapped it.
                binding?.tvCloud?.callOnClick()
            }
    }


    private fun setCloudBindTip() {
        if (binding?.tvCloud?.isSelected == true
            && CloudManager.getInstance().getCloudInfo() != null && getDeviceWithoutBindService() != null
        ) {

            // A missing device, or one without cloud support, hides the tip.
            mDeviceInfo?.let {
                if (it.isSupportFeature(DeviceFeature.cloudSupport)) {
                    binding?.ivImageNotice?.setImageResource(R.drawable.Ij)
                    binding?.cloudTempArrow?.setImageResource(R.drawable.Im)
                    binding?.llToBind?.visibility = View.GONE
                } else {
                    binding?.llCloudTempTip?.visibility = View.GONE
                    return
                }
            } ?: run {
                binding?.llCloudTempTip?.visibility = View.GONE
                return
            }

            if (isNearbySevenDay()) {
                binding?.llCloudTempTip?.visibility = View.GONE
                return
            }
            binding?.llCloudTempTip?.setOnClickListener {
                // AI support takes priority over the upgrade check; the management screen is the
                // fallback.
                if (userDataSource.isSupportAi) {
                    CloudManager.getInstance().navigateToOldPerson()
                } else {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openVipManage()
                    } else {
                        startActivity(Intent(context, CloudManagementActivity::class.java))
                    }
                }
            }
        } else {
            binding?.llCloudTempTip?.visibility = View.GONE
        }
    }


companion object {
    private fun seekToDatePosition(
        fragment: BallPlaybackFragment,
        index: Int
    ) {
        // Type 1 re-enables its controls before seeking. Other types seek only when the index
        // falls within the loaded days.
        if (fragment.playerType == 1) {
            fragment.binding?.videoSeekBar?.isEnabled = true
            fragment.binding?.recDateView?.isEnabled = true
            fragment.binding?.recDateView?.setPosition(index)
        } else {
            if (fragment.binding?.sdcardDateView?.videoDays != null) {
                if ((fragment.binding?.sdcardDateView?.videoDays?.size ?: 0) > index)
                    fragment.binding?.sdcardDateView?.setPosition(index)
            }
        }
    }

    private fun updateCameraEvents(
        fragment: BallPlaybackFragment,
        index: Int,
        videoDays: ArrayList<CloudVideoDay>?,
        events: ArrayList<SeekBarEvent>
    ) {
        fragment.sdCurrentDatePostion = index

        // Only the first call sets the day list and position; later calls just refresh the days in
        // place and replace the events.
        if (fragment.cameraSeekBarInited == false) {
            Log.e(fragment.TAG, "first init camera seek bar")
            fragment.cameraSeekBarInited = true
            // videoDays must be non-null on the first call, or this throws.
            fragment.binding?.sdcardDateView?.setVideoDays(videoDays!!)
            fragment.binding?.sdcardDateView?.setPosition(fragment.sdCurrentDatePostion)
            fragment.binding?.cameraVideoSeekBar?.setEvents(events)
        } else {
            Logger.log(
                fragment.TAG,
                "update camera seek bar"
            )
            fragment.binding?.sdcardDateView?.updateVideoDays()
            fragment.binding?.cameraVideoSeekBar?.setEvents(events)
            // The date view and seek bar are already refreshed by this point; only the alert-event
            // reload is skipped when there are no days or no uid.
            if (fragment.mVideoDays.size == 0 || fragment.uid == null) return
            val day = fragment.mVideoDays[fragment.mVideoDays.size - 1]
            // Query the whole day of the last entry in mVideoDays: 24 * 60 * 60 * 1000 is
            // 86,400,000 ms, and minus one makes the end the day's last millisecond, e.g. start 0
            // gives end 86,399,999.
            fragment.playerViewModel.getAlertEvents(day.timeStamp,
                day.timeStamp + 24 * 60 * 60 * 1000 - 1,
                fragment.uid!!,
                fragment)
        }
    }

    private fun setSdcardImage(fragment: BallPlaybackFragment) {
        fragment.mDeviceInfo?.run {
            //带SIM卡的设备 不显示SD卡事件列表
            if (!isSupportFeature(DeviceFeature.simcardSupport)) {

                if (isMyDevice && fragment.playerViewModel.useChinaFragment() && fragment.userDataSource.isWifiOnly) {
                    //如果大陆设备开通云录制服务,则不显示
                    if (fragment.mDeviceCloudInfo?.isInService == true) {
                        // This return only leaves the run block, so execution still reaches the
                        // final line and hides the list.
                        return@run
                    }

                    val camera = PlayerComponentHolder.getCameraInterface().getCameraByDevice(this)
                    // The list appears only when tfstat is none of 2, 3, 5, 8, 9 or 10, and it is
                    // not 0 with total also 0.
                    if (camera != null && camera.cameraInfo.deviceInfo != null
                        && camera.cameraInfo.deviceInfo.tfstat != 5
                        && camera.cameraInfo.deviceInfo.tfstat != 2
                        && camera.cameraInfo.deviceInfo.tfstat != 3
                        && camera.cameraInfo.deviceInfo.tfstat != 8
                        && camera.cameraInfo.deviceInfo.tfstat != 9
                        && camera.cameraInfo.deviceInfo.tfstat != 10
                        && (camera.cameraInfo.deviceInfo.tfstat != 0 || camera.cameraInfo.deviceInfo.total != 0)
                    ) {
                        //SD卡事件列表 开关控制, 默认打开
                        val open = SecurePreferences.getInstance().getBooleanWithDefault(
                            "PLAYBACK_ALERT_LIST_" + fragment.userDataSource.userService.userAccountWithArea + fragment.uid,
                            true
                        );
                        if (open) {
                            fragment.initSdcardAlertLayout()
                            fragment.binding?.llSdcardAlertContent?.visibility = View.VISIBLE
                        } else {
                            fragment.binding?.llSdcardAlertContent?.visibility = View.GONE
                        }
                        // Returning here is the only way to skip the final line. Every other path,
                        // such as SIM-card devices, other users' devices or in-service cloud, ends
                        // up hidden.
                        return
                    }
                }
            }
        }
        fragment.binding?.llSdcardAlertContent?.visibility = View.GONE
    }
}

private fun setNotice() {
}
}
