/*
 * Backs the camera setup screens of the monitoring flow. It loads the user's own devices, the
 * monitored-camera list and the supported models, saves which cameras are armed or disarmed, and
 * records setup progress steps on the server. Results go out through MutableLiveData fields
 * wrapped in Resource2, and most repository calls first set Loading and then forward each value
 * the Flow emits. A successful camera save calls setAlertInfo for newly armed cameras when the
 * user arm state is 1. setAlertInfo pushes alert switches to the server and then configures the
 * camera over P2P, ending in setPersonDetectionP2P.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.base.AlertPushManager
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.SmartAISupportInfo
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.ProDeviceModel
import com.dorvania.yicamera.data.dto.body.AddDeviceToProMoRequest
import com.dorvania.yicamera.data.dto.body.MonitorCameraRequest
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfoResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.camera.sdk.CameraCommandHelper
import com.tutk.IOTC.AVIOCTRLDEFs
import api.yi.ApiCallback
import api.yi.HttpClientFactory
import app.api.ResultObserver
import app.messages.CloudRefreshInfo
import eventbus.RxBus
import fenratia.FenraTiaSetup
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject

class CameraSetUpViewModel @Inject constructor(private val dataRepository: DataRepository) :
    BaseViewModel() {
    var monitorCameras =
        MutableLiveData<Resource2<MonitorCameraInfoResponse>>()

    /**
     * Written only by saveCameraList, once per status the save flow emits.
     */
    var cameraStatus = MutableLiveData<Resource2<Boolean>>()

    /**
     * Filled either directly by getDeviceList or later by the server-refresh callback in
     * getServerDeviceList.
     */
    var data = MutableLiveData<Resource2<List<DeviceInfo>>>()

    var supportedModels = MutableLiveData<Resource2<List<ProDeviceModel>>>()

    var selectedCamera = MutableLiveData<Resource2<List<ProDeviceModel>>>()

    /**
     * Shared by both the "3-1" and "3-2" step calls, so an observer sees whichever call emitted
     * last.
     */
    var userPops = MutableLiveData<Resource2<UserPropsResponse>>()

    /**
     * Written only by the final "5-1" step, kept apart from userPops so completion can be observed
     * on its own.
     */
    var setupCompleted = MutableLiveData<Resource2<UserPropsResponse>>()

    /**
     * The callback ignores success and code, so even after a failed refresh it publishes the owned
     * devices DevicesManager currently holds.
     */
    private fun getServerDeviceList() {
        DevicesManager.getInstance()
            .refreshDevices(
                AntsApplication.getAntsApplication(),
                object : DevicesManager.ResultCallback<Any?> {
                    override fun onResult2(success: Boolean, code: Int, datas: Any?) {
                        val list = DevicesManager.getInstance().deviceList
                        val devices = list.filter {
                            it.isMyDevice
                        }
                        data.value = Resource2.Success(devices)
                    }
                })
    }

    /**
     * Missing config values fall back to defaults: "0" for mFlag and both push flags, and "2" for
     * the interval. The request always sets video push to "1", keeps audio as stored, turns an
     * mFlag of "0" into "1" and keeps any other value, and forces the interval to 0. For example,
     * stored mFlag "0" with interval "2" sends mFlag "1" and interval 0.
     */
    fun setAlertInfo(cameraUid: String) {
        val camera = DevicesManager.getInstance().findByUid(cameraUid)
        val mFlag = camera?.getDeviceConfig("mFlag") ?: "0"
        val pushFlagVideo = camera?.getDeviceConfig("pushFlagVideo") ?: "0"
        val pushFlagAudio = camera?.getDeviceConfig("pushFlagAudio") ?: "0"
        val pushInterval = camera?.getDeviceConfig("pushinterval") ?: "2"
        // Video alerts with motion enabled and no interval are already in place
        if (pushFlagVideo == "1" && mFlag != "0" && pushInterval == "0") {
            return
        }

        val alertInfo = AlertSwitchInfo().apply {
            this.pushFlagVideo = "1"
            this.pushFlagAudio = pushFlagAudio
            this.mFlag = if (mFlag == "0") "1" else mFlag
            this.pushinterval = 0
        }
        // The client is chosen by isH18OrM20Mi, and the negation of that same flag is passed as
        // the fourth argument.
        HttpClientFactory.getClient(camera?.isH18OrM20Mi!!)
            .setAlertSwitch(
                camera?.DID,
                AlertPushManager.getInstance().user.userAccount,
                alertInfo,
                !camera?.isH18OrM20Mi!!,
                object : ApiCallback<Void>() {
                    // The sent values are first mirrored into local config so the early-return
                    // check sees them next time. Then the camera is connected and told to sync
                    // from the server, set sensitivity 0 and set ring 2 where supported. Last,
                    // person detection is set: mode 1 for proSecurityCompatiblePlus cameras,
                    // otherwise mode 0 only when the model supports cloud person detection.
                    override fun onSuccess(resultCode: Int, data: Void?) {
                        camera?.updateDeviceConfig("pushFlagVideo", alertInfo.pushFlagVideo)
                        camera?.updateDeviceConfig("pushFlagAudio", alertInfo.pushFlagAudio)
                        camera?.updateDeviceConfig("mFlag", alertInfo.mFlag)
                        camera?.updateDeviceConfig("pushinterval", alertInfo.pushinterval.toString())
                        val cam = CameraFactory.getAntsCameraForDevice(camera?.toP2PDevice())
                        cam?.connect()
                        cam?.commandHelper?.triggerDeviceSyncInfoFromServer(0, null)
                        cam?.commandHelper?.setAlarmSensitivity(0, null)
                        if (camera != null && camera.alarmRingSupport() && cam != null) {
                            cam.commandHelper?.setAlarmRing(2, null)
                        }
                        if (!camera!!.proSecurityCompatiblePlus) {
                            if (SmartAISupportInfo.isCloudPersonDetectSupported(camera.stringModel.orEmpty())) {
                                setPersonDetectionP2P(0, camera)
                            }
                        } else {
                            setPersonDetectionP2P(1, camera)
                        }
                    }

                    // A failure leaves local config unchanged, so the early-return check will not
                    // skip the next attempt.
                    override fun onFailure(errorCode: Int, errorInfo: Bundle) {}
                })

    }

    private fun setCloudAISetting(deviceInfo: DeviceInfo?) {
        DevicesManager.getInstance().setAiSetting(
            2,
            deviceInfo?.UID,
            deviceInfo?.stringModel,
            5,
            1,
        ).`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : ResultObserver<JSONObject?>() {
                override fun onSuccess(result: JSONObject?) {
                    deviceInfo?.personEnabled = true
                }

                override fun onFailure(error: OkHttpException) {
                    deviceInfo?.personEnabled = false
                }
            })
    }

    /**
     * Does nothing unless the device supports human moving detection. personEnabled is set only in
     * the asynchronous response, so it has not changed yet when this method returns.
     */
    fun setPersonDetectionP2P(mode: Int, deviceInfo: DeviceInfo?) {
        if (deviceInfo != null && deviceInfo.humanMovingDetectionSupport()) {
            val antsCamera = CameraFactory.getAntsCameraForDevice(
                deviceInfo.toP2PDevice()
            )
            antsCamera?.connect()
            antsCamera?.commandHelper
                ?.setAlarmMode(mode, object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?> {
                    override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                        deviceInfo.personEnabled = true
                    }

                    override fun onError(error: Int) {
                        deviceInfo.personEnabled = false
                    }
                })
        }
    }

    /**
     * Publishes only devices where isMyDevice is true; an empty list is published as it is.
     */
    fun getDeviceList() {
        val deviceList = DevicesManager.getInstance().deviceList.filter {
            it.isMyDevice
        }
        // Devices without a firmware version need a refresh from the server
        if (deviceList.isNotEmpty()) {
            // The first owned device with an empty firmwareVersion starts a single server refresh
            // and returns without publishing. data is then set by the refresh callback instead.
            deviceList.forEach {
                if (TextUtils.isEmpty(it.firmwareVersion)) {
                    getServerDeviceList()
                    return
                }
            }
        }
        viewModelScope.launch { data.value = Resource2.Success(deviceList) }
    }

    fun getMonitoringCameraList(monitorCameraInfoRequest: MonitorCameraRequest) {
        viewModelScope.launch {
            monitorCameras.value = Resource2.Loading()
            val cameras = dataRepository.getMonitorCamera(monitorCameraInfoRequest)
            cameras.collect {
                monitorCameras.value = it
                monitorCameras.value?.data?.let {
                    it.data?.forEach {
                        it.id
                    }
                }
            }
        }
    }

    /**
     * Without cloud access this returns silently: no Loading is emitted and supportedModels keeps
     * its previous value.
     */
    fun getFenraTiaDeviceModels() {
        if (!DevicesManager.getInstance().hasCloudAccess()) return
        viewModelScope.launch {
            supportedModels.value = Resource2.Loading()
            val models = dataRepository.getFenraTiaDeviceModels()
            models.collect {
                supportedModels.value = it
            }
        }
    }

    /**
     * deviceDetail carries comma-separated UID strings for armed and disarmed cameras, applied to
     * DevicesManager's fenraTiaDevices once the save succeeds.
     */
    fun saveCameraList(deviceDetail: AddDeviceToProMoRequest) {
        viewModelScope.launch {
            cameraStatus.value = Resource2.Loading()
            val statusFlow = dataRepository.saveCameraListForFenraTia(deviceDetail)
            // This block runs for every emitted status, not just the final one. Flags and refresh
            // events are applied only when a success status is emitted.
            statusFlow.collect { it ->
                cameraStatus.value = it
                if (it !is Resource2.Success) return@collect
                // split(",") does no trimming, so "A, B" yields "A" and " B", and " B" would not
                // match a UID. A null string gives an empty list.
                val armedList = deviceDetail.armedUids?.split(",") ?: emptyList()
                val disArmedList = deviceDetail.disarmedUids?.split(",") ?: emptyList()
                // Only devices already in fenraTiaDevices are updated. A UID listed as both armed
                // and disarmed ends up with setupFenraTiaCamera false, because the disarm check
                // runs second.
                DevicesManager.getInstance().fenraTiaDevices.forEach {
                    if (armedList.contains(it.UID)) {
                        it.setupFenraTiaCamera = true
                        // Alert switches are pushed only while the user arm state is 1. Otherwise
                        // the camera is just flagged as set up.
                        if (MonitoringManager.getInstance().armStateLiveData.value?.userArmState == 1) {
                            setAlertInfo(it.UID)
                        }

                    }
                    if (disArmedList.contains(it.UID)) {
                        it.setupFenraTiaCamera = false
                    }
                }
                // Armed and disarmed UIDs are posted as two separate CloudRefreshInfo events
                // carrying the raw strings. A null or empty string posts nothing.
                deviceDetail.armedUids?.let {
                    if (it.isNotEmpty())
                        RxBus.getInstance().post(CloudRefreshInfo(false, deviceDetail.armedUids))
                }
                deviceDetail.disarmedUids?.let {
                    if (it.isNotEmpty())
                        RxBus.getInstance().post(CloudRefreshInfo(false, deviceDetail.disarmedUids))
                }
            }
        }
    }

    /**
     * Records step "3-1" and carries over setupFinish from FenraTiaSetup.monitorConfig, which is
     * null if that config is not loaded.
     */
    fun setUpStepToCameraSelection() {
        viewModelScope.launch {
            userPops.value = Resource2.Loading()
            val response = dataRepository.editMonitorConfig(
                MonitorConfig(
                    step = "3-1",
                    setupFinish = FenraTiaSetup.monitorConfig?.data?.setupFinish,
                )
            )
            response.collect {
                userPops.value = it
            }
        }
    }

    /**
     * Records step "3-2" and marks both alarm play and alarm sensitivity as set, keeping the
     * current setupFinish value.
     */
    fun setUpStepToCameraSetUpCompleted() {
        viewModelScope.launch {
            userPops.value = Resource2.Loading()
            val response = dataRepository.editMonitorConfig(
                MonitorConfig(
                    proPlayAlarmSet = true,
                    proAlarmSensitivitySet = true,
                    step = "3-2",
                    setupFinish = FenraTiaSetup.monitorConfig?.data?.setupFinish,
                )
            )
            response.collect {
                userPops.value = it
            }
        }
    }

    /**
     * Records the final step "5-1" with setupFinish forced to true. Alarm sensitivity is reported
     * as false here, unlike step "3-2".
     */
    fun setUpStepToMonitoringSetUpCompleted() {
        viewModelScope.launch {
            setupCompleted.value = Resource2.Loading()
            val response = dataRepository.editMonitorConfig(
                MonitorConfig(
                    proPlayAlarmSet = true,
                    proAlarmSensitivitySet = false,
                    step = "5-1",
                    setupFinish = true,
                )
            )
            response.collect {
                setupCompleted.value = it
            }
        }
    }
}
