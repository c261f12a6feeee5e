/*
 * Holds the state behind a camera's message-notification settings screen and sends changes to both
 * the camera and the cloud. Three groups of flags drive it. Device flags come from the camera's
 * command channel or the AI-push endpoint. Server flags come from the push-notify endpoint. Alarm
 * state lives in mMoveFlag and the device's videoAlertFlag. Each xxxSwitch() ANDs the relevant
 * flags together, and the view re-reads them whenever refreshUI fires. Switching a detection on
 * enables the camera or AI side and calls setPushNotify(type, true) once that side confirms;
 * switching it off calls setPushNotify(type, false). Loaders return early when mDevice or
 * mAntsCamera is null, but the detection setters read mAntsCamera with !!, so it must be set
 * before any detection is switched on.
 */
package com.dorvania.yicamera.activity.camera.setting.notifysetting

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.ApiRequests
import app.cloud2.CloudApi3
import app.cloud2.JsonResponseHandler
import app.config.AppConfig2
import app.config.CountryManager
import api.yi.ApiCallback
import api.yi.HttpClientFactory
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.dorvania.yicamera.bean.CameraUsesTag
import com.dorvania.yicamera.bean.DeviceInfo
import com.google.gson.Gson
import com.tutk.IOTC.AVIOCTRLDEFs
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.log.AntsLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.Collections

/**
 * Passes itself to AutoDispose.autoDisposable, so the Rx requests are bound to this view model's
 * scope; camera command callbacks and CloudApi3 handlers are plain callbacks without that binding.
 */
class CameraMessageNotifySettingViewModel : AutoDisposeViewModel() {
    /**
     * The type constants 1 to 9 are internal keys only: setPushNotify maps each one to its server
     * JSON field name, and setTxDetect maps only types 1 to 4 onto its four arguments.
     */
    companion object {
        const val TAG = "CameraMessageNotifySettingViewModel"
        /**
         * Separate log tag used only by the switch getters' diagnostic output.
         */
        const val TAG2 = "CameraMessageNotifySettingViewModel_switch"
        /**人体检测*/
        private const val PERSON_DETECT = 1

        /**宠物检测*/
        private const val PET_DETECT = 2

        /**车辆检测*/
        private const val VEHICLE_DETECT = 3

        /**其他移动检测*/
        private const val OTHER_MOVE_DETECT = 4

        /**声音提示*/
        private const val VOICE_DETECT = 5

        /**婴儿哭声检测*/
        private const val BABY_CRY_DETECT = 6

        /**人脸检测*/
        private const val FACE_DETECT = 7

        /**离线通知*/
        private const val DEVICE_ON_OFF_LINE = 8

        /**设备来电*/
        private const val DEVICE_CALL = 9
    }


    /**
     * Device record set by the caller. Its videoAlertFlag is part of the other-move, pet, person
     * and vehicle switches and is rewritten by getAlarmInfo and setAlertInfo.
     */
    var mDevice: DeviceInfo? = null
    /**
     * Passed as-is to the AI-push and device-tag requests, while the push-notify requests use
     * mDevice.getUid() instead.
     */
    var uid: String? = null
    var mAntsCamera: AntsCamera? = null
    /**
     * Alert switch record loaded by getAlarmInfo; setAlertInfo does nothing until it is loaded.
     */
    var mAlertInfo: AlertSwitchInfo? = null
    /**
     * These three carry Unit, so they only signal events, and the view pulls the real state
     * through the getters. LiveData.value must be assigned on the main thread.
     */
    val refreshUI = MutableLiveData<Unit>()
    val showLoading = MutableLiveData<Unit>()
    val dismissLoading = MutableLiveData<Unit>()

    /**
     * Copied from the selected tag's moveFlag, or set to 1 once openAlarm's command returns. The
     * motion switches and the other-move hint check compare it against 1.
     */
    var mMoveFlag = 0
    /**
     * Cloud service info; while it is null, isHighAlarmInService reports false and every check
     * built on it treats high alarm as inactive.
     */
    var mDeviceCloudInfo: DeviceCloudInfo? = null
    /**
     * Tag list from requestCameraUsesData, sorted by CameraUsesTag's natural order, against which
     * getDeviceBindTag matches the bound tag id.
     */
    private var mTags: List<CameraUsesTag> = ArrayList()


    /**
     * Tag whose moveFlag seeds mMoveFlag; chosen by id match, or else the first tag in sorted
     * order.
     */
    private var mCurrentSelectTag: CameraUsesTag? = null

    private fun showLoading() {
        showLoading.value = Unit
    }

    private fun dismissLoading() {
        dismissLoading.value = Unit
    }

    /**
     * Asks the cloud which tag is bound to uid and selects it from mTags, so it is only useful
     * after mTags is filled. Example: sorted tags [A, B] with bound id "B" select B and set
     * mMoveFlag to B.moveFlag, while a missing or unknown id selects A. With an empty mTags
     * nothing changes.
     */
    private fun getDeviceBindTag() {
        CloudApi3(
            AccountManager.getInstance().user.getUserToken(),
            AccountManager.getInstance().user.tokenSecret
        )
            .getDeviceTags(uid, object : JsonResponseHandler() {
                override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
                    AntsLog.e(TAG, "getDeviceBindTag===$response")
                    AntsLog.e(TAG, "getDeviceBindTag=== statusCode $statusCode")
                    if (statusCode == 200 && response != null) {
                        val jsonObject = response.optJSONObject("data")
                        jsonObject?.let {
                            val id = it.optString("id")
                            AntsLog.e(TAG, "getDeviceBindTag===$id")
                            // Ids are compared as strings, and every tag whose id matches triggers
                            // its own refresh.
                            if (!TextUtils.isEmpty(id) && mTags.isNotEmpty()) {
                                mTags.forEach { tag ->
                                    if (id == tag.id) {
                                        mCurrentSelectTag = tag
                                        mMoveFlag = mCurrentSelectTag?.moveFlag ?: 0
                                        renderMessageNotifyUI()
                                    }
                                }
                            }
                        }
                        // Applies only while nothing is selected, so a tag picked by the loop
                        // above or by an earlier call is kept. This fallback also covers a
                        // response without a data object.
                        if (mCurrentSelectTag == null && mTags.isNotEmpty()) {
                            mCurrentSelectTag = mTags[0]
                            mMoveFlag = mCurrentSelectTag!!.moveFlag
                            renderMessageNotifyUI()
                        }
                    }
                }

                // Responses routed here are only logged; the selected tag and mMoveFlag stay as
                // they were.
                override fun handleResponse(statusCode: Int, response: String?) {
                    AntsLog.e(TAG, "=error==$response")
                }
            })
    }

    /**
     * Flags for what the camera itself has enabled. Person, baby-cry and voice come from the
     * camera's device-info reply. Accurate-person, pet, vehicle and other-move come from
     * getTxDetect and are set true by setTxDetect on success.
     */
    private var deviceAccuratePersonFlag = false//精准人形检测
    private var devicePersonFlag = false//人体侦测
    private var devicePetFlag = false//宠物识别
    private var deviceVehicleFlag = false//车辆识别
    private var deviceOtherMoveFlag = false//其他移动识别
    private var deviceVoiceFlag = false//声音提醒
    private var deviceBabyCryFlag = false//婴儿哭声
    private var deviceFaceFlag = false//人脸侦测

    /**
     * Per-type push switches as stored on the server. getPushNotify fills them all at once;
     * setPushNotify updates them one at a time after a 20000 reply.
     */
    private var serverPersonFlag = false//人体侦测
    private var serverPetFlag = false//宠物识别
    private var serverVehicleFlag = false//车辆识别
    private var serverOtherMoveFlag = false//其他移动识别
    private var serverVoiceFlag = false//声音提醒
    private var serverFaceFlag = false//人脸侦测
    private var serverOfflineFlag = false//掉线侦测
    private var serverBabyCryFlag = false//婴儿哭声
    private var serverDeviceCallFlag = false//设备来电

    /**
     * Copies device-info fields into flags. Person needs the human-detect field to equal 1 and the
     * device to support either human-detect variant, so a 1 on a device supporting neither still
     * gives false. Baby cry and voice count as on only when their field equals 2. A null reply or
     * a null mDevice leaves every flag unchanged.
     */
    private fun handleDeviceInfo(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        deviceInfo ?: return
       val device = this.mDevice ?: return
        devicePersonFlag = deviceInfo.v1_extend_human_detect.toInt() == 1 && (device.isSupportHuman_detect || device.isSupportHuman_detect_only)
        deviceBabyCryFlag = deviceInfo.baby_crying_mode == 2
        deviceVoiceFlag = deviceInfo.v1_extend_abnormal_sound.toInt() == 2
    }


    /**
     * Tells the camera to open its alarm. When the command answers, mMoveFlag becomes 1 whatever
     * the returned info holds; an error leaves mMoveFlag unchanged.
     */
    private fun openAlarm() {
        val antsCamera = mAntsCamera!!
        antsCamera.commandHelper.doOpenOrCloseAlarm(true,
            object :
                CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                override fun onResult(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                    mMoveFlag = 1
                    renderMessageNotifyUI()
                }

                override fun onError(error: Int) {
                }
            })
    }

    /**
     * All state changes post through this one event, so the view watches a single LiveData.
     */
    private fun renderMessageNotifyUI() {
        refreshUI.value = Unit
    }

    //设置警报开关
    private fun setPushNotify(type: Int, status: Boolean) {
        // Sends one push switch keyed by type. Only on code 20000 is it mirrored into the matching
        // server flag. Example: PET_DETECT with status false sends {petDetect: "0"} and, on
        // success, sets serverPetFlag false. An unknown type sends an empty map and changes no
        // flag. A null mDevice skips the call before loading is shown.
        val device = this.mDevice ?: return
        showLoading()
        val map = LinkedHashMap<String, String>()
        val flag = if (status) "1" else "0"
        when (type) {
            PERSON_DETECT -> {
                map["peopleDetect"] = flag//人形识别
            }
            PET_DETECT -> {
                map["petDetect"] = flag//宠物识别
            }
            VEHICLE_DETECT -> {
                map["carDetect"] = flag//车辆识别
            }
            OTHER_MOVE_DETECT -> {
                map["motionDetect"] = flag//其他移动识别
            }
            BABY_CRY_DETECT -> {
                map["babyCryingDetect"] = flag//哭声识别
            }
            FACE_DETECT -> {
                map["faceDetect"] = flag//人脸识别
            }
            VOICE_DETECT -> {
                map["audioDetect"] = flag//声音识别
            }
            DEVICE_CALL -> {
                map["deviceCallDetect"] = flag//设备来电提醒
            }
            DEVICE_ON_OFF_LINE -> {
                map["deviceStateDetect"] = flag//设备离线提醒
            }
            else -> {}
        }
        ApiRequests.updatePushNotify(device.getUid(), map)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer { json: JSONObject? ->
                if (json != null && json.optInt("code") == 20000) {
                    when (type) {
                        PERSON_DETECT -> {
                            serverPersonFlag = status
                        }
                        PET_DETECT -> {
                            serverPetFlag = status
                        }
                        VEHICLE_DETECT -> {
                            serverVehicleFlag = status
                        }
                        OTHER_MOVE_DETECT -> {
                            serverOtherMoveFlag = status
                        }
                        BABY_CRY_DETECT -> {
                            serverBabyCryFlag = status
                        }
                        FACE_DETECT -> {
                            serverFaceFlag = status
                        }
                        VOICE_DETECT -> {
                            serverVoiceFlag = status
                        }
                        DEVICE_ON_OFF_LINE -> {
                            serverOfflineFlag = status
                        }
                        DEVICE_CALL -> {
                            serverDeviceCallFlag = status
                        }
                        else -> {}
                    }
                    renderMessageNotifyUI()
                }
                // Loading is dismissed on every reply and on error, but refreshUI fires only on
                // success, so a rejected change leaves the switch at its old state.
                dismissLoading()
            }, Consumer { dismissLoading() })
    }

    /**
     * On only when the camera reports abnormal sound enabled and the server's audio push is on.
     */
    fun voiceSwitch(): Boolean {
        AntsLog.d(
            TAG2,
            "voiceSwitch() deviceVoiceFlag:$deviceVoiceFlag serverVoiceFlag:$serverVoiceFlag"
        )
        return deviceVoiceFlag && serverVoiceFlag
    }

    /**
     * Also requires the voice flag. Baby cry reads as on only when sound detection, baby-cry mode
     * and the server switch are all true.
     */
    fun babyCrySwitch(): Boolean {
        AntsLog.d(
            TAG2,
            "babyCrySwitch() deviceBabyCryFlag:$deviceBabyCryFlag serverBabyCryFlag:$serverBabyCryFlag"
        )
        return deviceVoiceFlag && deviceBabyCryFlag && serverBabyCryFlag
    }

    /**
     * Has no device-side term; the server flag alone decides it.
     */
    fun deviceCallSwitch(): Boolean {
        AntsLog.d(TAG2, "deviceCallSwitch() serverDeviceCallFlag:$serverDeviceCallFlag")
        return serverDeviceCallFlag
    }

    fun faceSwitch(): Boolean {
        return deviceFaceFlag && serverFaceFlag
    }

    /**
     * Unlike the other motion switches, it has no device flag term. Server push, mMoveFlag equal
     * to 1 and videoAlertFlag are enough. A null mDevice reads as off.
     */
    fun otherMoveSwitch(): Boolean {
        val device = this.mDevice ?: return false
        AntsLog.d(
            TAG2,
            "otherMoveSwitch() deviceOtherMoveFlag:$deviceOtherMoveFlag mMoveFlag:$mMoveFlag device.videoAlertFlag:${device.videoAlertFlag} serverOtherMoveFlag:$serverOtherMoveFlag"
        )
        return serverOtherMoveFlag && mMoveFlag == 1 && device.videoAlertFlag
    }

    fun petSwitch(): Boolean {
        val device = this.mDevice ?: return false
        AntsLog.d(
            TAG2,
            "petSwitch() devicePetFlag:$devicePetFlag mMoveFlag:$mMoveFlag device.videoAlertFlag:${device.videoAlertFlag} serverPetFlag:$serverPetFlag"
        )
        return devicePetFlag && serverPetFlag && mMoveFlag == 1 && device.videoAlertFlag
    }

    /**
     * Either the camera's human detection or the AI accurate-person flag satisfies the device
     * part. Example: devicePersonFlag false and deviceAccuratePersonFlag true, with server push
     * on, mMoveFlag 1 and videoAlertFlag true, returns true.
     */
    fun personSwitch(): Boolean {
        val device = this.mDevice ?: return false
        AntsLog.d(
            TAG2,
            "personSwitch() devicePersonFlag:$devicePersonFlag deviceAccuratePersonFlag:$deviceAccuratePersonFlag mMoveFlag:$mMoveFlag device.videoAlertFlag:${device.videoAlertFlag} serverPersonFlag:$serverPersonFlag"
        )
        return (devicePersonFlag||deviceAccuratePersonFlag) && serverPersonFlag && mMoveFlag == 1 && device.videoAlertFlag
    }

    fun vehicleSwitch(): Boolean {
        val device = this.mDevice ?: return false
        AntsLog.d(
            TAG2,
            "vehicleSwitch() deviceVehicleFlag:$deviceVehicleFlag mMoveFlag:$mMoveFlag device.videoAlertFlag:${device.videoAlertFlag} serverVehicleFlag:$serverVehicleFlag"
        )
        return deviceVehicleFlag && serverVehicleFlag && mMoveFlag == 1 && device.videoAlertFlag
    }


    /**
     * Loads every server push flag in one request. For each key, only the string "1" reads as on;
     * any other value, or a missing key, reads as off.
     */
    fun getPushNotify() {
        val device = this.mDevice ?: return
        showLoading()
        ApiRequests.getPushNotify(device.getUid())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer { json: JSONObject? ->
                if (json != null && json.optInt("code") == 20000) {
                    val data = json.optString("data")
                    // The data field arrives as a string containing JSON, so it is parsed a second
                    // time here.
                    val switch = JSONObject(data)
                    serverPersonFlag = switch.optString("peopleDetect") == "1"//人形识别
                    serverPetFlag = switch.optString("petDetect") == "1"//宠物识别
                    serverVehicleFlag = switch.optString("carDetect") == "1"//车辆识别
                    serverOtherMoveFlag = switch.optString("motionDetect") == "1"//其他移动识别
                    serverBabyCryFlag = switch.optString("babyCryingDetect") == "1"//哭声识别
                    serverFaceFlag = switch.optString("faceDetect") == "1"//人脸识别
                    serverVoiceFlag = switch.optString("audioDetect") == "1"//声音识别
                    serverOfflineFlag = switch.optString("deviceStateDetect") == "1"//设备离线提醒
                    serverDeviceCallFlag = switch.optString("deviceCallDetect") == "1"//设备来电提醒
                    renderMessageNotifyUI()
                }
                dismissLoading()
            }, Consumer { dismissLoading() })
    }

    /**
     * Asks the camera for its device info, stores it on the camera's cameraInfo, then recomputes
     * the person, baby-cry and voice flags from it. An error only clears loading and leaves the
     * flags as they were.
     */
    fun getAntsCameraInfo() {
        val antsCamera = this.mAntsCamera ?: return
        showLoading()
        antsCamera.commandHelper
            .getDeviceInfo(object :
                CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                override fun onResult(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                    dismissLoading()
                    AntsLog.d(TAG, "get device info return success.")
                    mAntsCamera!!.cameraInfo.deviceInfo = deviceInfo
                    handleDeviceInfo(deviceInfo)
                    renderMessageNotifyUI()
                }

                override fun onError(errorCode: Int) {
                    dismissLoading()
                }
            })
    }

    /**
     * High alarm counts as active only when cloud info exists and is both in service and of the
     * senior-alert kind.
     */
    fun isHighAlarmInService(): Boolean {
        val deviceCloudInfo = this.mDeviceCloudInfo ?: return false
        return deviceCloudInfo.isInService() && deviceCloudInfo.isSeniorAlert()
    }

    fun supportScreenDetect(): Boolean {
        val device = this.mDevice ?: return false
        return device.isScreenCamera
    }

    /**
     * Either human-detect capability counts; handleDeviceInfo applies the same test.
     */
    fun supportDevicePeronDetect(): Boolean {
        val device: DeviceInfo = this.mDevice ?: return false
        return device.isSupportHuman_detect || device.isSupportHuman_detect_only
    }

    fun supportBabyCryDetect(): Boolean {
        val device = this.mDevice ?: return false
        return device.isSupportBaby_cry
    }

    fun supportVoiceDetect(): Boolean {
        val device = this.mDevice ?: return false
        return device.isSupportAbnormal_voice
    }

    fun supportFaceDetect(): Boolean {
        val device = this.mDevice ?: return false
        return device.faceDetactAISupport()
    }

    /**
     * True when high alarm is active but the AI other-move flag is off, or when the alarm is not
     * fully on. Example: mMoveFlag 0 returns true even without high alarm, as does a false
     * videoAlertFlag.
     */
    fun isNeedShowOtherMoveHintDialog(): Boolean {
        val device = this.mDevice ?: return false
        return (isHighAlarmInService() && !deviceOtherMoveFlag) || (mMoveFlag != 1 || !device.videoAlertFlag)
    }

    /**
     * True if the device supports human detection but the camera has it off, or if high alarm is
     * active without the AI accurate-person flag.
     */
    fun isNeedShowPersonHintDialog(): Boolean {
        return ((supportDevicePeronDetect() && !devicePersonFlag) || (isHighAlarmInService() && !deviceAccuratePersonFlag))
    }

    fun isNeedShowPetHintDialog(): Boolean {
        return isHighAlarmInService() && !devicePetFlag
    }

    fun isNeedShowVehicleHintDialog(): Boolean {
        return isHighAlarmInService() && !deviceVehicleFlag
    }

    fun isNeedShowVoiceHintDialog(): Boolean {
        return !deviceVoiceFlag
    }

    fun isNeedShowBabyCryHintDialog(): Boolean {
        return !deviceBabyCryFlag
    }

    /**
     * Requires the China server, a VIP user, ownership of the device and no 4G support.
     * setPersonDetect combines it with isHighAlarmInService before requesting AI person detection.
     */
    fun showHighAlarm(): Boolean {
        val device = this.mDevice ?: return false
        return CountryManager.isChinaServer() && AppConfig2.isVipUser() && device.isMyDevice && !device.isSupport4G
    }

    //设置侦测开关
    private fun setTxDetect(type: Int) {
        // Sends all four AI flags in one request, so the chosen type is forced true and the others
        // keep their current values. Example: PET_DETECT with deviceVehicleFlag true sends pet and
        // vehicle as true, with person and move taken from their flags. Subscription happens on
        // the io scheduler and results are observed on the main thread.
        showLoading()
        ApiRequests.updateAiPushPropFlags(
            uid,
            type == PERSON_DETECT || deviceAccuratePersonFlag,//精准人形检测
            type == PET_DETECT || (devicePetFlag),//宠物检测
            type == VEHICLE_DETECT || (deviceVehicleFlag),//车辆识别
            type == OTHER_MOVE_DETECT || (deviceOtherMoveFlag)//其他移动识别
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer {
                AntsLog.d(TAG, "------------------- updateTxDetect = $it")
                dismissLoading()
                // A 20000 code counts as success: the local flag is set true and server push
                // for the same type is then turned on. Types outside these four only reach
                // setPushNotify.
                if (it != null && it.optInt("code") == 20000) {
                when (type) {
                    PERSON_DETECT -> {
                        deviceAccuratePersonFlag = true
                    }
                    PET_DETECT -> {
                        devicePetFlag = true
                    }
                    VEHICLE_DETECT -> {
                        deviceVehicleFlag = true
                    }
                    OTHER_MOVE_DETECT -> {
                        deviceOtherMoveFlag = true
                    }
                }
                setPushNotify(type, true)
                }
            }, Consumer {
                dismissLoading()
            })
    }

    /**
     * Reads the four AI flags. Missing keys default to 0 and count as off. A missing data object
     * leaves the flags unchanged but still triggers a refresh.
     */
    fun getTxDetect() {
        showLoading()
        ApiRequests.getAiPush(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer {
                AntsLog.d(TAG, "------------------- getTxDetect = $it")
                if (it != null && it.optInt("code") == 20000) {
                    val data = it.optJSONObject("data")
                    data?.apply {
                        deviceAccuratePersonFlag = optInt("aiPeople", 0) == 1
                        devicePetFlag = optInt("aiPet", 0) == 1
                        deviceVehicleFlag = optInt("aiCar", 0) == 1
                        deviceOtherMoveFlag = optInt("aiMove", 0) == 1
                    }
                    renderMessageNotifyUI()
                }
                dismissLoading()
            }, Consumer { dismissLoading() })
    }

    //设置警报开关
    fun setAlertInfo() {
        // Sets mFlag and pushFlagVideo to "1" on the loaded record before sending it, so the
        // in-memory record changes even if the update fails. On success, mDevice.videoAlertFlag
        // becomes true, which satisfies that term of the motion switches. Both the client choice
        // and the boolean argument depend on isH18OrM20Mi.
        val info: AlertSwitchInfo = mAlertInfo ?: return
        showLoading()
        val device: DeviceInfo = mDevice ?: return
        info.mFlag = "1"
        info.pushFlagVideo = "1"
        val client = HttpClientFactory.getClient(device.isH18OrM20Mi())
        client.updateAlertSwitch(
            device!!.DID,
            AccountManager.getInstance().user.getUserAccount(),
            mAlertInfo,
            !device.isH18OrM20Mi(), object : ApiCallback<Void?>() {
                override fun onSuccess(successCode: Int, data: Void?) {
                    dismissLoading()
                    mAlertInfo!!.pushFlagVideo = "1"
                    mDevice!!.videoAlertFlag = true
                    renderMessageNotifyUI()
                }

                override fun onFailure(errorCode: Int, data: Bundle?) {
                    dismissLoading()
                }
            })
    }

    fun getAlarmInfo() {
        // Reports a statistic event, then loads the alert record.
        val device: DeviceInfo = mDevice ?: return
        showLoading()
        StatisticHelper.reportEvent(
            BaseApplication.getAppContext(),
            "getAlertSwitchcmnsvm",
            null
        )
        val client = HttpClientFactory.getClient(device.isH18OrM20Mi())
        client.getAlertSwitch(
            device.DID,
            AccountManager.getInstance().user.getUserAccount(),
            object : ApiCallback<AlertSwitchInfo?>() {
                override fun onSuccess(successCode: Int, data: AlertSwitchInfo?) {
                    dismissLoading()
                    mAlertInfo = data
                    // videoAlertFlag is true only when pushFlagVideo is exactly "1", so a null
                    // record turns it off.
                    mDevice!!.videoAlertFlag = "1" == mAlertInfo?.pushFlagVideo
                    renderMessageNotifyUI()
                }

                override fun onFailure(errorCode: Int, data: Bundle?) {
                    dismissLoading()
                    // Failure still refreshes, so the view redraws from the existing state.
                    renderMessageNotifyUI()
                }
            })
    }

    /**
     * Loads all usage tags, sorts them, then chains getDeviceBindTag, which needs mTags filled.
     * Any parse error is caught and logged, leaving mTags unchanged and skipping the bind lookup.
     */
    fun requestCameraUsesData() {
        CloudApi3(
            AccountManager.getInstance().user.getUserToken(),
            AccountManager.getInstance().user.tokenSecret
        )
            .getIotTags(object : JsonResponseHandler() {
                override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
                    AntsLog.e(TAG, "===$response")
                    try {
                        if (response.optInt("code") == 20000) {
                            // The TypeToken subclass keeps the ArrayList<CameraUsesTag> element
                            // type, so Gson builds tag objects rather than maps.
                            mTags = Gson().fromJson(
                                response.optString("data"),
                                CameraUsesTagListTypeToken().type
                            )
                            Collections.sort(mTags)
                            getDeviceBindTag()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AntsLog.e(TAG, "requestCameraUsesData error ")
                    }
                }

                override fun handleResponse(statusCode: Int, response: String?) {
                    AntsLog.e(TAG, "=error==$response")
                }
            })
    }

    fun setDeviceCallNotify(check: Boolean) {
        setPushNotify(DEVICE_CALL, check)
    }

    /**
     * Turning on sets abnormal sound to 2 on the camera and enables server audio push only if the
     * reply confirms 2. Turning off changes only the server switch, so the camera keeps sound
     * detection on.
     */
    fun setVoiceDetect(check: Boolean) {
        if (check) {
            showLoading()
            val antsCamera = mAntsCamera!!
            antsCamera.commandHelper
                .setAbnormalSound(2,
                    object :
                        CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                        override fun onResult(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                            dismissLoading()
                            val switch = deviceInfo?.v1_extend_abnormal_sound
                            val level = deviceInfo?.v1_extend_abnormal_sound_sensitivity
                            AntsLog.e("===", " obj sound switch:  $switch sentivity: $level")
                            deviceVoiceFlag = deviceInfo != null && deviceInfo.v1_extend_abnormal_sound.toInt() == 2
                            if (deviceVoiceFlag) {
                                setPushNotify(VOICE_DETECT, true)
                            } else {
                                renderMessageNotifyUI()
                            }
                        }

                        override fun onError(error: Int) {
                            deviceVoiceFlag = false
                            renderMessageNotifyUI()
                            dismissLoading()
                        }
                    })
        } else {
            setPushNotify(VOICE_DETECT, false)
        }
    }

    /**
     * Turning on sends two camera commands without waiting between them: abnormal sound 2 and
     * baby-crying mode 2. Only the second reply can enable server baby-cry push. Each reply
     * dismisses loading on its own.
     */
    fun setBabyCryDetect(checked: Boolean) {
        if (checked) {
            showLoading()
            val antsCamera = mAntsCamera!!
            antsCamera.commandHelper
                .setAbnormalSound(2,
                    object :
                        CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                        override fun onResult(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                            dismissLoading()
                            deviceVoiceFlag = deviceInfo != null && deviceInfo.v1_extend_abnormal_sound.toInt() == 2
                            renderMessageNotifyUI()
                        }

                        override fun onError(error: Int) {
                            dismissLoading()
                            deviceVoiceFlag = false
                            renderMessageNotifyUI()
                        }
                    })
            val antsCamera1 = mAntsCamera!!
            antsCamera1.commandHelper
                .setBabyCryingMode(2,
                    object :
                        CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                        override fun onResult(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                            AntsLog.d(TAG, "setBabyCryingMode onResult")
                            dismissLoading()
                            deviceBabyCryFlag = deviceInfo != null && deviceInfo.baby_crying_mode == 2
                            if (deviceBabyCryFlag) {
                                setPushNotify(BABY_CRY_DETECT, true)
                            } else {
                                renderMessageNotifyUI()
                            }
                        }

                        override fun onError(error: Int) {
                            AntsLog.d(TAG, "setBabyCryingMode onError=$error")
                            deviceBabyCryFlag = false
                            renderMessageNotifyUI()
                            dismissLoading()
                        }
                    })
        } else {
            setPushNotify(BABY_CRY_DETECT, false)
        }
    }

    /**
     * Turning on sets face-detect mode 1 on the camera and then enables server face push whatever
     * the reply holds. An error only dismisses loading.
     */
    fun setFaceDetect(check: Boolean) {
        if (check) {
            showLoading()
            val antsCamera = mAntsCamera!!
            antsCamera.commandHelper
                .setFaceDetectMode(1,
                    object :
                        CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                        override fun onResult(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                            dismissLoading()
                            AntsLog.d(TAG, "setFaceDetectMode onResult, " + "alarmMode:" + deviceInfo?.face_detect ?: "null")
                            setPushNotify(FACE_DETECT, true)
                        }

                        override fun onError(error: Int) {
                            dismissLoading()
                            AntsLog.d(TAG, "setFaceDetectMode onError$error")
                        }
                    })
        } else {
            setPushNotify(FACE_DETECT, false)
        }
    }

    /**
     * openAlarm and setAlertInfo are started alongside the detection request without waiting for
     * them. With high alarm active, server push follows from setTxDetect once the AI other-move
     * flag is accepted. Otherwise server push is enabled directly.
     */
    fun setOtherMoveDetect(checked: Boolean) {
        if (checked) {
            openAlarm()
            setAlertInfo()
            if (isHighAlarmInService()) {
                setTxDetect(OTHER_MOVE_DETECT)
            } else {
                setPushNotify(OTHER_MOVE_DETECT, true)
            }
        } else {
            setPushNotify(OTHER_MOVE_DETECT, false)
        }
    }

    /**
     * Pet always goes through setTxDetect, which enables server push only after the AI flag is
     * accepted; vehicle below follows the same path.
     */
    fun setPetDetect(checked: Boolean) {
        if (checked) {
            openAlarm()
            setAlertInfo()
            setTxDetect(PET_DETECT)
        } else {
            setPushNotify(PET_DETECT, false)
        }
    }

    fun setVehicleDetect(checked: Boolean) {
        if (checked) {
            openAlarm()
            setAlertInfo()
            setTxDetect(VEHICLE_DETECT)
        } else {
            setPushNotify(VEHICLE_DETECT, false)
        }
    }

    /**
     * Turning on starts several requests in parallel: openAlarm, setAlertInfo, camera alarm mode 1
     * and, for eligible high-alarm users, AI person detection. Both the camera reply and
     * setTxDetect can call setPushNotify(PERSON_DETECT, true).
     */
    fun setPersonDetect(checked: Boolean) {
        if (checked) {
            showLoading()
            openAlarm()
            setAlertInfo()
            val antsCamera = mAntsCamera!!
            antsCamera.commandHelper
                .setAlarmMode(1,
                    object :
                        CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                        override fun onResult(info: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                            dismissLoading()
                            // Unlike handleDeviceInfo, this does not check device support; a
                            // human-detect value of 1 in the reply is enough.
                            devicePersonFlag = info != null && info.v1_extend_human_detect.toInt() == 1
                            if (devicePersonFlag) {
                                setPushNotify(PERSON_DETECT, true)
                            } else {
                                renderMessageNotifyUI()
                            }
                        }

                        override fun onError(error: Int) {
                            dismissLoading()
                            devicePersonFlag = false
                            renderMessageNotifyUI()
                            app.log.delegate.info("setPersonDetectMode onError:$error")
                        }
                    })
            if (showHighAlarm() && isHighAlarmInService()) {
                setTxDetect(PERSON_DETECT)
            }
        } else {
            setPushNotify(PERSON_DETECT, false)
        }
    }

    fun setDeviceOfflineNotify(isChecked: Boolean) {
        setPushNotify(DEVICE_ON_OFF_LINE, isChecked)
    }

}
