/*
 * Holds the monitoring state of the current account in LiveData fields and fills it from network
 * calls. Some calls are launched on a main-thread coroutine scope over repository flows. Others
 * are returned as Rx Observables that run on io and deliver on the main thread. getCurrentUserId
 * picks the account every request is sent for. getLatestAlarmTrigger reschedules itself 30 seconds
 * later while the alarm state is 0 or 1; otherwise it hands off to fetchMonitorArmState, which
 * posts armState and armedCounts. Most status checks combine alarm and armState with the static
 * FenraTiaSetup.monitorConfig, and resetState or clearState empty the shared state.
 */
package com.dorvania.yicamera.ui.fenratia

import androidx.lifecycle.MutableLiveData
import app.api.ApiRequests
import app.config.AppConfig2
import app.messages.DeviceNameHolder
import fenratia.FenraTiaSetup
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.ProDeviceModel
import com.dorvania.yicamera.data.dto.body.InviterUserCommonRequest
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.Alarm
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.MonitorArmState
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfo
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.share.bean.SharingInviteeList
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.syvolin.base.util.SecurePreferences
import eventbus.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.TimerTask
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The companion's getInstance returns the instance held by the application. The repository
 * supplies the flow-based calls, and ApiRequests supplies the Observable ones.
 */
class MonitoringManager @Inject constructor(var dataRepository: DataRepository) {

    /**
     * Set by getCameraListObservable, which replaces it with a new list on each read; clearState
     * empties the current list in place.
     */
    private var cameraInfoList = MutableLiveData<ArrayList<MonitorCameraInfo>>()
    fun getCameraList() = cameraInfoList.value
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Collect blocks run on the
     * main thread here, though they still post with postValue.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val alarm = MutableLiveData<Alarm>()
    var testModeLiveData = MutableLiveData<Boolean>()
    val armState = MutableLiveData<MonitorArmState>()
    val inviteeList = MutableLiveData<SharingInviteeList>()
    val proDeviceModels = MutableLiveData<List<ProDeviceModel>>()
    /** The E911 result the device list hides its E911 entry on; nothing in the app posts it yet. */
    val e911LiveData = MutableLiveData<Boolean>()
    /**
     * A cancelled java.util.Timer cannot take new tasks, so polling builds a fresh Timer before
     * each schedule; resetState cancels the current one.
     */
    var timer = java.util.Timer()

    /**
     * If "data" is missing, getJSONObject throws before the try, which ends the stream with an
     * error. Inside, optString gives "" and optBoolean gives false for absent keys, so the config
     * fields come back filled rather than null.
     */
    fun getMonitorConfigObservable(): Observable<MonitorConfigResponse?> {
        return ApiRequests.getMonitorConfig(getCurrentUserId()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                val data = it.getJSONObject("data")
                try {
                    val configResponse = MonitorConfigResponse()
                    val configInfo =
                        MonitorConfigResponse.MonitorConfigInfo(
                            data?.optString("id"),
                            data?.optString("userId"),
                            data?.optBoolean("enable"),
                            data?.optBoolean("mode"),
                            data?.optString("step"),
                            data?.optBoolean("disarmPincodeEnable"),
                            data?.optBoolean("disarmBiometricsEnable"),
                            data?.optString("alarmPermitNumber"),
                            data?.optString("alarmPermitExpirationDate"),
                            data?.optBoolean("setupFinish"),
                            data?.optString("createdTime"),
                            data?.optString("updatedTime")
                        )
                    configResponse.data = configInfo
                    configResponse
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
    }

    /**
     * A null id counts as present. Otherwise the id must match some eiNumber in the last loaded
     * camera list, so before getCameraListObservable has run, every non-null id is reported as
     * absent.
     */
    fun isCameraInList(did: String?): Boolean {
        if (did == null) {
            return true
        }
        if (getCameraList().isNullOrEmpty() || getCameraList()?.none { it.eiNumber == did } == true) {
            return false
        }
        return true
    }

    /**
     * A null cached config counts as disabled, and cloud access is required even when the config
     * says enabled.
     */
    fun isMonitorEnabled(): Boolean =
        FenraTiaSetup.monitorConfig?.data?.enable == true && DevicesManager.getInstance()
            .hasCloudAccess()

    fun isAlarmActive(): Boolean = alarm.value?.alarmState == 1

    /**
     * Compares against the signed-in account, so this is true when getCurrentUserId has switched
     * to the sharer's id because inviteeList is set.
     */
    fun isSharedAccount(): Boolean =
        getCurrentUserId() != AccountManager.getInstance().user.userAccount

    /**
     * Both preference checks apply only when the test URL switch is 1; on any other value they
     * return false whatever flag is stored.
     */
    fun isAlarmTriggeredPref(): Boolean =
        AppConfig2.getTestUrlSwitch() == 1 && SecurePreferences.getDefault()
            .getBooleanWithDefault(
                "KEY_PRO_MONITORING_ALARM_TRIGGERED",
                false
            )

    fun isTestModePref(): Boolean =
        AppConfig2.getTestUrlSwitch() == 1 && SecurePreferences.getDefault().getBooleanWithDefault(
            "KEY_PRO_MONITORING_TEST_MODE",
            false
        )

    fun isAlarmStateOneOrThree(): Boolean = alarm.value?.alarmState == 1 || alarm.value?.alarmState == 3

    fun isPlanActive(): Boolean = (armState.value?.isPlanInService() ?: false) && isMonitorEnabled()

    fun isPlanActiveAndEnabled(): Boolean = (armState.value?.isPlanInService() ?: false) && isMonitorEnabled() && FenraTiaSetup.isSetupFinished()

    /**
     * With no arm state loaded yet this reports inactive. Otherwise inactive means neither in
     * service nor expired, so an expired plan is not counted as inactive.
     */
    fun isPlanInactive(): Boolean = if (armState.value == null) {
        true
    } else !((armState.value?.isPlanInService() ?: false)) && !(armState.value?.isPlanExpired()
        ?: false)

    fun isPlanInService(): Boolean = (armState.value?.isPlanInService() ?: false)

    fun isStandardAlert(): Boolean = (alarm.value?.isStandardAlert ?: false)

    /**
     * The test-mode preference can force true even when the config's mode is false or no config is
     * cached.
     */
    fun isModeEnabled(): Boolean = FenraTiaSetup.monitorConfig?.data?.mode == true || isTestModePref()

    /**
     * Unlike clearState, this sets test mode to false rather than null, keeps cameraInfoList and
     * armedCounts, and stops any pending alarm poll.
     */
    fun resetState() {
        alarm.value = null
        inviteeList.value = null
        armState.value = null
        testModeLiveData.value = false
        timer.cancel()
    }

    /**
     * Parses the whole help reply with Gson into BaseResponse.
     */
    fun getBaseResponseObservable(): Observable<BaseResponse?>? {
        return ApiRequests.sendMonitorHelp(getCurrentUserId()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                try {
                    Gson().fromJson(it.toString(), BaseResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
    }

    /**
     * Passes the JSON through unchanged; only the threading is added.
     */
    fun getInviterJsonObservable(type: Int, inviterUserId: String): Observable<JSONObject> {
        return ApiRequests.deployMonitor(type, inviterUserId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).map {
                it
            }
    }

    /**
     * Sends a config edit that carries only mode, setupFinish and the user id, with all other
     * fields null. Only a reply with data updates the cached config, stores the test-mode
     * preference and posts the reply's data to testModeLiveData.
     */
    fun setMonitorTestMode(mode: Boolean) {
        scope.launch {
            val currentUserId = getInstance().getCurrentUserId()
            val monitorConfig = MonitorConfig(
                null,
                null,
                null,
                null,
                null,
                mode = mode,
                null,
                FenraTiaSetup.monitorConfig?.data?.setupFinish,
                currentUserId
            )
            dataRepository.editMonitorConfig(monitorConfig).collect { response ->
                response.data?.let {
                    setModeOnConfig(mode)
                    SecurePreferences.getDefault()
                        .putBoolean("KEY_PRO_MONITORING_TEST_MODE", mode)
                    testModeLiveData.postValue(it.data)
                }
            }
        }
    }

    /**
     * Changes the cached config in place; when no config data is cached, nothing happens.
     */
    fun setModeOnConfig(mode: Boolean) {
        if (FenraTiaSetup.Companion != null && FenraTiaSetup.monitorConfig?.data != null) {
            FenraTiaSetup.monitorConfig?.data?.mode = mode
        }
    }

    /**
     * Posts the latest alarm. When that alarm has an event id and state 0, it announces the device
     * name over RxBus and calls getLatestAlarmTrigger, which starts the 30-second polling.
     */
    fun checkLatestAlarmTrigger(name: String) {
        scope.launch {
            val currentUserId = getCurrentUserId()
            val monitorConfig = InviterUserCommonRequest(currentUserId)
            dataRepository.getLatestAlarmTrigger(monitorConfig).collect { response ->
                response.data?.let { alarm ->
                    this@MonitoringManager.alarm.postValue(alarm)
                    if (alarm.eventObjectId != null && alarm.alarmState == 0) {
                        RxBus.getInstance().post(DeviceNameHolder(name))
                        getInstance().getLatestAlarmTrigger()
                    }
                }
            }
        }
    }

    /**
     * Resets the player preferences to 0, false, 0 and an empty string.
     */
    fun clearPlayerPrefs() {
        SecurePreferences.getDefault().putInt("ManualPhoneOrientation", 0)
        SecurePreferences.getDefault()
            .putBoolean("PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST", false)
        SecurePreferences.getDefault()
            .putLong("PRO_MONITORING_PLAYER_FROM_ACTIVITY_TIME", 0)
        SecurePreferences.getDefault()
            .putString("PRO_MONITORING_PLAYER_ALARM_TRIGGER_UID", "")
    }

    /**
     * Unlike resetState, this leaves the poll timer running, zeroes armedCounts and resets the
     * stored last dialog time.
     */
    fun clearState() {
        cameraInfoList.value?.clear()
        alarm.value = null
        testModeLiveData.value = null
        armState.value = null
        inviteeList.value = null
        armedCounts.value = Pair(0, 0)
        SecurePreferences.getDefault()
            .putLong("pref_key_last_fenratia_dialog_time", 0)
    }

    /**
     * Only a reply with a non-null userArmState is used. When the user is armed (1), it counts the
     * set-up cameras that are not armed: three set-up cameras with one armed post Pair(STATE_ON,
     * 2). Any other state posts Pair(STATE_OFF, 0).
     */
    fun fetchMonitorArmState() {
        scope.launch {
            val inviterUserCommonRequest = InviterUserCommonRequest(getCurrentUserId())
            dataRepository.getMonitoringState(inviterUserCommonRequest).collect { response ->
                response.data?.data?.let {
                    if (it.userArmState != null) {
                        armState.postValue(it)
                        RxBus.getInstance().post(ProSecurityArmStateEvent(it))
                        if (it.userArmState == 1) {
                            val cameras =
                                DevicesManager.getInstance().deviceList.filter { device ->
                                    device.setupFenraTiaCamera()
                                }
                            val armStates = cameras.count { camera -> camera.fenraTiaArmed().not() }
                            armedCounts.postValue(Pair(STATE_ON, armStates))
                        } else armedCounts.postValue(Pair(STATE_OFF, 0))
                    }
                }
            }
        }
    }


    /**
     * Posts the reply's data for this event to alertsLiveData; a response without data leaves the
     * previous value in place.
     */
    fun getAlarmTriggerAlerts(eventObjectId: String, invitedUserId: String) {
        scope.launch {
            dataRepository.getAlarmTriggerAlerts(eventObjectId, invitedUserId)
                .collect { response ->
                    response.data?.let {
                        alertsLiveData.postValue(it.data)
                    }
                }
        }
    }

    val alertsLiveData = MutableLiveData<JsonElement>()

    /**
     * The first value is STATE_ON or STATE_OFF, and the second is the number of set-up cameras
     * that are not armed.
     */
    var armedCounts = MutableLiveData<Pair<Int, Int>>(Pair(0, 0))

    // The names the screens observe these under.
    val alarmLiveData: MutableLiveData<Alarm> get() = alarm
    val armStateLiveData: MutableLiveData<MonitorArmState> get() = armState
    val armedCountsLiveData: MutableLiveData<Pair<Int, Int>> get() = armedCounts

    /**
     * Returns the uid only when isAlarmVideoAvailable holds, otherwise null.
     */
    fun getAlarmUid(): String? =
        if (isAlarmVideoAvailable()) alarm.value?.uid else null

    // A set invitee list means the user is working on the sharer's account.
    fun getCurrentUserId(): String =
        if (inviteeList.value != null) inviteeList.value?.shareBy.toString()
        else AccountManager.getInstance().user.userAccount!!

    /**
     * An alarm with no eventObjectId is given state -3 before posting, so it takes the else branch
     * and refreshes the arm state. States 0 and 1 instead schedule another call 30 seconds later.
     */
    fun getLatestAlarmTrigger() {
        scope.launch {
            val currentUserId = getInstance().getCurrentUserId()
            val inviterUserCommonRequest = InviterUserCommonRequest(currentUserId)
            dataRepository.getLatestAlarmTrigger(inviterUserCommonRequest).collect { response ->
                response.data?.let {
                    if (it.eventObjectId == null) {
                        it.alarmState = -3
                    }
                    alarm.postValue(it)
                    RxBus.getInstance().post(MonitoringEvent(it))
                    if (it.alarmState == 0 || it.alarmState == 1) {
                        try {
                            // Cancelling the old timer before replacing it stops an earlier
                            // scheduled poll from firing alongside the new one.
                            timer.cancel()
                            timer.purge()
                        } catch (e: Exception) {

                        }
                        try {
                            // Poll again in 30 seconds while monitoring is enabled
                            timer = java.util.Timer()
                            timer.schedule(object : TimerTask() {
                                override fun run() {
                                    // Checks enable when the task fires, so turning monitoring off
                                    // ends the loop after the current wait.
                                    if (FenraTiaSetup.monitorConfig?.data?.enable == true) {
                                        getLatestAlarmTrigger()
                                    }
                                }
                            }, 30_000)
                        } catch (e: Exception) {
                        }
                    } else {
                        fetchMonitorArmState()
                    }
                }
            }
        }
    }

    /**
     * Each call replaces cameraInfoList and writes arm flags onto the device list. With an empty
     * reply, every device gets armStatus 0 and is marked not set up. Otherwise only devices whose
     * UID matches an eiNumber are updated, marked set up when armStatus is 1; the rest keep their
     * earlier values. The map runs after observeOn, so setValue is called on the main thread.
     */
    fun getCameraListObservable(): Observable<List<MonitorCameraInfo>> {
        return ApiRequests.getMonitorCamera(getCurrentUserId()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).map { responseJson ->
                val infoList = MonitorCameraInfo.parseInfoList2(responseJson.optJSONArray("data")!!)
                cameraInfoList.setValue(ArrayList(infoList))
                if (infoList.isEmpty()) {
                    DevicesManager.getInstance().deviceList.forEach { cameras ->
                        cameraInfoList.getValue() ?: cameraInfoList.setValue(ArrayList())
                        cameras.armStatus = 0
                        cameras.setupFenraTiaCamera = false
                    }
                } else
                    DevicesManager.getInstance().deviceList.forEach { cameras ->
                        infoList.forEach { info ->
                            if (cameras.UID == info.eiNumber) {
                                cameras.armStatus = info.armStatus!!
                                cameras.setupFenraTiaCamera = info.armStatus == 1
                            }
                        }
                    }
                infoList
            }
    }

    /**
     * Returns at once without cloud access. Each owned device whose stringModel matches a model
     * gets that model's parameters; if several models match, the last one in the list is applied
     * last.
     */
    fun fetchSupportedCameras() {
        if (DevicesManager.getInstance().hasCloudAccess().not()) return
        scope.launch {
            dataRepository.getFenraTiaDeviceModels().collect { proDeviceModel ->
                proDeviceModel.data?.let {
                    proDeviceModels.postValue(it)
                    DevicesManager.getInstance().ownDevices.forEach { device ->
                        it.forEach { model ->
                            if (device.stringModel == model.model) {
                                device.setProsecurityParam(model)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a Success response with data updates the primary contact; all other states are ignored.
     */
    fun fetchUserDetail() {
        scope.launch {
            dataRepository.getPrimaryContactInfo(getCurrentUserId()).collect { response ->
                when (response) {
                    is Resource2.Success -> {
                        response.data?.let {
                            FenraTiaSetup.setPrimaryContact(it)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Requires an unfinished alarm or the test-triggered preference, finished setup, and a
     * non-empty equVideoUrls.
     */
    fun isAlarmVideoAvailable(): Boolean =
        (alarm.value?.isAlarmFinished == false || isAlarmTriggeredPref()) && FenraTiaSetup.isSetupFinished() && alarm.value?.equVideoUrls != null && alarm.value?.equVideoUrls?.length!! > 0


    companion object {
        // The holder some Java callers reach the instance through.
        @JvmField
        val INSTANCE_HOLDER = InstanceHolder

        /**
         * Used as the first element of armedCounts.
         */
        const val STATE_OFF = 0
        const val STATE_ON = 1

        /**
         * Returns the instance held by the application object rather than building a new one.
         */
        @JvmStatic
        fun getInstance(): MonitoringManager = AntsApplication.getAntsApplication().monitoringManager
    }

    object InstanceHolder {
        fun getInstance(): MonitoringManager = MonitoringManager.getInstance()
    }
}
