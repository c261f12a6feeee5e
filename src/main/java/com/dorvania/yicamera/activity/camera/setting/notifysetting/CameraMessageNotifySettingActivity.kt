/*
 * Shows and edits one camera's push settings: switches for person, pet, vehicle, other motion,
 * sound, baby cry and camera call alerts, a device online/offline push switch, and WeChat push.
 * onCreate runs a fixed sequence. It reads the uid from the intent, resolves the DeviceInfo and
 * camera into the shared ViewModel, starts the connection and builds the HTTP client. It then
 * binds the switches and starts the remote reads; later steps depend on the model and switches
 * that earlier steps fill. Every toggle reaches onSwitchChanged, which sends it to a setter that
 * may require the paid alarm service or a confirm dialog, and the switch is put back when the user
 * declines or a request fails. The ViewModel owns the detection state and emits refresh and
 * loading events, while WeChat and offline-push state are read and written here directly.
 */
package com.dorvania.yicamera.activity.camera.setting.notifysetting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cloud2.CloudApi3
import app.cloud2.JsonResponseHandler
import app.config.CountryManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.activity.camera.setting.CameraBarcodeActivity
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmWeixinPublicActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.base.NotificationSettings
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.YiEvent
import com.dorvania.yicamera.databinding.ActivityCameraMessageNotifySettingBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.fragment.BuyAlarmServiceTipDialogFragment
import com.dorvania.yicamera.view.zjSwitch
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import org.json.JSONObject

/**
 * Registered as the switch listener for each zjSwitch bound in initView and as the click listener
 * for the offline-notify and WeChat public rows, so every user action arrives through
 * onSwitchChanged or onClick.
 */
class CameraMessageNotifySettingActivity : SimpleBarRootActivity(), com.dorvania.yicamera.view.OnSwitchChangedListener {

    private var binding: ActivityCameraMessageNotifySettingBinding? = null

    /**
     * Built in initHttpClient from the logged-in user's token pair; weChatPush and jumpToWeChat
     * return early while it is null.
     */
    private var mHttpClient: CloudApi3? = null

    /**
     * Set only from a successful getWeixinDeviceStatus reply; onSwitchChanged uses it to choose
     * between the QR-code binding flow and a direct push toggle.
     */
    private var isBindWeixin = false // 用户是否绑定微信

    /**
     * Account name sent with every WeChat status, QR-code and push request.
     */
    private var userid: String? = null

    /**
     * Set once the QR-code screen has been launched, so that the next onResume reads the WeChat
     * status again and then clears the flag.
     */
    private var toWeixin = false
    /**
     * Set at the end of onCreate; onResume does nothing until then.
     */
    private var isCreated = false

    /**
     * Retry budget shared by deviceCMInfo and yiCameraInfo failures. For example, a failure at 0
     * retries and stores 1, a failure at 1 retries and stores 2, and a failure at 2 calls
     * hideCameraLayout. Nothing here resets it, so the budget covers the activity's whole life.
     */
    private var getDeviceInfoTimes = 0

    /**
     * Number of 500 ms re-polls made so far by checkConnect, capped by MAX_CHECK_CONNECT_TIMES.
     */
    private var checkConnectTimes = 0
    /**
     * Kept in a field so that doConnectSuccessLogic can remove a pending post of this same
     * instance with removeCallbacks.
     */
    private val checkConnectRunnable = Runnable {
        checkConnect()
    }


    /**
     * Holds the uid, device, camera and detection state; assigned before any other step in
     * onCreate because almost every helper here delegates to it.
     */
    private lateinit var mModel: CameraMessageNotifySettingViewModel
    /**
     * These lateinit switches are assigned in initView from each row's indicatorView; reading one
     * before that throws UninitializedPropertyAccessException, so renderMessageNotifyUI and
     * isNeedShowDeviceOnOffHint depend on initView having run.
     */
    private lateinit var vehicleSwitch: zjSwitch
    private var faceSwitch: zjSwitch? = null
    private lateinit var personSwitch: zjSwitch
    private lateinit var petSwitch: zjSwitch
    private lateinit var cameraCallSwitch: zjSwitch
    private lateinit var otherMoveSwitch: zjSwitch
    private lateinit var babyCrySwitch: zjSwitch
    private lateinit var voiceSwitch: zjSwitch
    private lateinit var swWeChat: zjSwitch
    /**
     * Taken from the intent extra "NeedConnect", defaulting to true. On the China server it
     * controls whether tryGetCameraInfo queries the camera and whether needHideCameraLayout checks
     * the connection.
     */
    private var isNeedConnect = false
    private lateinit var swDevOfflineNotify: zjSwitch


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraMessageNotifySettingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setTitle(R.string.Xt0)
        mModel = ViewModelProvider(this).get(CameraMessageNotifySettingViewModel::class.java)
        // Must come before initCamera, which reads the uid that this step stores in the model.
        parseIntentParams()
        // May call finish() when no device matches the uid, but onCreate keeps going, so the
        // following steps still run with a null device in the model.
        initCamera()
        initHttpClient()
        needHideCameraLayout()
        // Runs before initOnOffLine and needShowWeChat because their network callbacks write
        // swDevOfflineNotify and swWeChat.
        initView()
        initOnOffLine()
        needShowWeChat()
        tryGetCameraInfo()
        isCreated = true
        StatisticHelper.reportYiEvent(this, YiEvent.Yiiot_Camerasetting_Click)
        needShowAlarmSwitchUI()
        initMessageNotifyStatus()
        // Observers are attached after the requests above have started; a LiveData observer gets
        // the latest value of each source once the activity is started, so results posted in the
        // meantime still reach the UI.
        setObservers()
    }

    private fun getUid() = mModel.uid

    private fun isHighAlarmInService() = mModel.isHighAlarmInService()

    private fun supportScreenDetect() = mModel.supportScreenDetect()


    private fun supportVoiceDetect() = mModel.supportVoiceDetect()

    private fun supportBabyCryDetect() = mModel.supportBabyCryDetect()

    private fun supportFaceDetect() = mModel.supportFaceDetect()

    /**
     * Sets each detection row's visibility from device capability. The person row shows when the
     * device detects people itself or the high-alarm UI applies, pet and vehicle rows need
     * showHighAlarm, and other motion always shows.
     */
    private fun needShowAlarmSwitchUI() {
        binding?.llPersonDetect?.visibility = if (supportPersonDetect()) View.VISIBLE else View.GONE
        binding?.llPetDetect?.visibility = if (showHighAlarm()) View.VISIBLE else View.GONE
        binding?.llVehicleDetect?.visibility = if (showHighAlarm()) View.VISIBLE else View.GONE
        binding?.llOtherMotionDetect?.visibility =  View.VISIBLE
        binding?.llSoundDetect?.visibility = if (supportVoiceDetect()) View.VISIBLE else View.GONE
        binding?.llBabyCryDetect?.visibility = if (supportBabyCryDetect()) View.VISIBLE else View.GONE
        binding?.llCameraCall?.visibility =  if (supportScreenDetect()) View.VISIBLE else View.GONE
    }

    private fun showHighAlarm() = mModel.showHighAlarm()

    private fun getAntCamera() = mModel.mAntsCamera

    private fun getDeviceInfo() = mModel.mDevice

    private fun setDeviceInfo(device: DeviceInfo) {
        mModel.mDevice = device
    }

    /**
     * Starts four independent reads: alarm and usage data, push settings, camera info and the TX
     * detection state; their results come back through the model's refreshUI.
     */
    private fun initMessageNotifyStatus() {
        requestCameraUsesData()
        getPushNotify()
        getAntsCameraInfo()
        getTxDetect()
    }

    /**
     * True when either on-device person detection or the high-alarm UI applies; onSwitchChanged
     * checks only the device half to decide whether turning person detection on needs the paid
     * service.
     */
    private fun supportPersonDetect() = supportDevicePeronDetect() || showHighAlarm()

    private fun supportDevicePeronDetect() = mModel.supportDevicePeronDetect()

    /**
     * Only for the China country setting. The WeChat status read starts even when the row then
     * stays hidden for CM or Mstar AEC devices; for other devices the notify-mode title and row
     * are shown at once.
     */
    private fun needShowWeChat() {
        val device  = getDeviceInfo() ?: return
        if (CountryManager.isChinaCountry()) {
            weChatPush()
            if (device.isDeviceCM() || device.isMstarAudioAECSupport()) {
                binding?.llWeixin?.visibility = View.GONE
            } else {
                binding?.llWeixin?.visibility = View.VISIBLE
                binding?.tvNotifyModeTitle?.visibility = View.VISIBLE
                binding?.llNotifyMode?.visibility = View.VISIBLE
            }
        } else {
            binding?.llWeixin?.visibility = View.GONE
        }
    }

    /**
     * Alarm info is requested before the camera usage data; both go through the model.
     */
    private fun requestCameraUsesData() {
        mModel.getAlarmInfo()
        mModel.requestCameraUsesData()
    }

    /**
     * The CloudApi3 client signs WeChat requests with the user's token and token secret; userid
     * comes from the same account.
     */
    private fun initHttpClient() {
        val user = AccountManager.getInstance().getUser()
        mHttpClient = CloudApi3(user.getUserToken(), user.getUserTokenSecret())
        userid = AccountManager.getInstance().getUser().getUserAccount()
    }

    /**
     * Each row's indicatorView is cast to zjSwitch and given this activity as its listener. The
     * cast is non-nullable, so binding must already be set.
     */
    private fun initView() {
        cameraCallSwitch = binding?.llCameraCall?.indicatorView as zjSwitch
        cameraCallSwitch.setOnSwitchChangedListener(this)
        binding?.llCameraCall?.setSubtitle(StringFormatUtils.format3(getString(R.string.ds0), getString(R.string.mr0)))
        personSwitch = binding?.llPersonDetect?.indicatorView as zjSwitch
        personSwitch.setOnSwitchChangedListener(this)
        binding?.llPersonDetect?.setSubtitle(StringFormatUtils.format3(getString(R.string.rB0), getString(R.string.kB0)))
        petSwitch = binding?.llPetDetect?.indicatorView as zjSwitch
        petSwitch.setOnSwitchChangedListener(this)
        binding?.llPetDetect?.setSubtitle(StringFormatUtils.format3(getString(R.string.rB0), getString(R.string.lB0)))
        vehicleSwitch = binding?.llVehicleDetect?.indicatorView as zjSwitch
        vehicleSwitch.setOnSwitchChangedListener(this)
        binding?.llVehicleDetect?.setSubtitle(StringFormatUtils.format3(getString(R.string.rB0), getString(R.string.mB0)))
        otherMoveSwitch = binding?.llOtherMotionDetect?.indicatorView as zjSwitch
        otherMoveSwitch.setOnSwitchChangedListener(this)
        binding?.llOtherMotionDetect?.setSubtitle(StringFormatUtils.format3(getString(R.string.rB0), getString(R.string.nB0)))
        voiceSwitch = binding?.llSoundDetect?.indicatorView as zjSwitch
        voiceSwitch.setOnSwitchChangedListener(this)
        binding?.llSoundDetect?.setSubtitle(StringFormatUtils.format3(getString(R.string.rB0), getString(R.string.oB0)))
        babyCrySwitch = binding?.llBabyCryDetect?.indicatorView as zjSwitch
        babyCrySwitch.setOnSwitchChangedListener(this)
        binding?.llBabyCryDetect?.setSubtitle(StringFormatUtils.format3(getString(R.string.rB0), getString(R.string.pB0)))

        // Row clicks go to onClick, which dispatches on the view id.
        binding?.llDevOfflineNotify?.setOnClickListener(this)
        swDevOfflineNotify = binding?.llDevOfflineNotify?.indicatorView as zjSwitch
        swDevOfflineNotify.setOnSwitchChangedListener(this)

        swWeChat = binding?.llWeixin?.indicatorView as zjSwitch
        swWeChat.setOnSwitchChangedListener(this)
        binding?.llWeixinPublic?.setOnClickListener(this)
    }

    private fun setObservers() {
        // Any refreshUI emission re-reads every switch from the model; the emitted value itself is
        // ignored.
        mModel.refreshUI.observe(this) {
            renderMessageNotifyUI()
        }
        mModel.showLoading.observe(this) {
            this@CameraMessageNotifySettingActivity.showLoading()
        }
        mModel.dismissLoading.observe(this) {
            dismissLoading()
        }
    }

    /**
     * Copies the model's state onto seven switches; the face switch is not set here.
     */
    private fun renderMessageNotifyUI() {
        personSwitch.isChecked = mModel.personSwitch()
        petSwitch.isChecked = mModel.petSwitch()
        vehicleSwitch.isChecked = mModel.vehicleSwitch()
        otherMoveSwitch.isChecked = mModel.otherMoveSwitch()
        voiceSwitch.isChecked = mModel.voiceSwitch()
        babyCrySwitch.isChecked = mModel.babyCrySwitch()
        cameraCallSwitch.isChecked = mModel.deviceCallSwitch()
    }


    /**
     * Turning on asks for confirmation first when the model says a hint is needed. The left button
     * sends true and the right button turns the switch back off. The early return keeps the
     * request from being sent before the user answers. Turning off, or turning on with no hint
     * needed, goes straight to the model.
     */
    private fun setPersonDetect(isOpen: Boolean) {
        if (isOpen) {
            if (mModel.isNeedShowPersonHintDialog()) {
                showPushHintDialog(StringFormatUtils.format3(getString(R.string.aC0), getString(R.string.kB0)), object : DialogClickListener {
                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        mModel.setPersonDetect(true)
                    }

                    override fun onRightClick(dialog: SimpleDialogFragment) {
                        personSwitch.isChecked = false
                    }
                })
                return
            }
        }
        mModel.setPersonDetect(isOpen)
    }

    /**
     * Same confirm-then-send flow as setPersonDetect, using the model's pet hint check.
     */
    private fun setPetDetect(isOpen: Boolean) {
        if (isOpen) {
            if (mModel.isNeedShowPetHintDialog()) {
                showPushHintDialog(StringFormatUtils.format3(getString(R.string.aC0), getString(R.string.lB0)), object : DialogClickListener {
                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        mModel.setPetDetect(true)
                    }

                    override fun onRightClick(dialog: SimpleDialogFragment) {
                        petSwitch.isChecked = false
                    }
                })
                return
            }
        }
        mModel.setPetDetect(isOpen)
    }

    /**
     * Same confirm-then-send flow as setPersonDetect, using the model's vehicle hint check.
     */
    private fun setVehicleDetect(isOpen: Boolean) {
        if (isOpen) {
            if (mModel.isNeedShowVehicleHintDialog()) {
                showPushHintDialog(StringFormatUtils.format3(getString(R.string.aC0), getString(R.string.mB0)), object : DialogClickListener {
                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        mModel.setVehicleDetect(true)
                    }

                    override fun onRightClick(dialog: SimpleDialogFragment) {
                        vehicleSwitch.isChecked = false
                    }
                })
                return
            }
        }
        mModel.setVehicleDetect(isOpen)
    }

    /**
     * Same confirm-then-send flow as setPersonDetect, using the model's other-motion hint check.
     */
    private fun setOtherMoveDetect(isOpen: Boolean) {
        if (isOpen) {
            if (mModel.isNeedShowOtherMoveHintDialog()) {
                showPushHintDialog(StringFormatUtils.format3(getString(R.string.aC0), getString(R.string.nB0)), object : DialogClickListener {
                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        mModel.setOtherMoveDetect(true)
                    }

                    override fun onRightClick(dialog: SimpleDialogFragment) {
                        otherMoveSwitch.isChecked = false
                    }
                })
                return
            }
        }
        mModel.setOtherMoveDetect(isOpen)
    }

    /**
     * Same confirm-then-send flow as setPersonDetect, using the model's sound hint check.
     */
    private fun setVoiceDetect(isOpen: Boolean) {
        if (isOpen) {
            if (mModel.isNeedShowVoiceHintDialog()) {
                showPushHintDialog(
                    StringFormatUtils.format3(
                        getString(R.string.aC0),
                        getString(R.string.oB0)
                    ), object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment) {
                            mModel.setVoiceDetect(true)
                        }

                        override fun onRightClick(dialog: SimpleDialogFragment) {
                            voiceSwitch.isChecked = false
                        }
                    })
                return
            }
        }
        mModel.setVoiceDetect(isOpen)
    }

    /**
     * Same confirm-then-send flow as setPersonDetect, using the model's baby-cry hint check.
     */
    private fun setBabyCryDetect(isOpen: Boolean) {
        if (isOpen) {
            if (mModel.isNeedShowBabyCryHintDialog()) {
                showPushHintDialog(
                    StringFormatUtils.format3(
                        getString(R.string.aC0),
                        getString(R.string.pB0)
                    ), object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment) {
                            mModel.setBabyCryDetect(true)
                        }

                        override fun onRightClick(dialog: SimpleDialogFragment) {
                            babyCrySwitch.isChecked = false
                        }
                    })
                return
            }
        }
        mModel.setBabyCryDetect(isOpen)
    }

    /**
     * Face detection is sent to the model with no hint dialog.
     */
    private fun setFaceDetect(isOpen: Boolean) {
        mModel.setFaceDetect(isOpen)
    }

    private fun initOnOffLine() {
        // 根据服务器配置和摄像机类型确定是否显示设备上下线通知
        val antsCam = getAntCamera() ?: return
        val device = getDeviceInfo() ?: return
        // The row appears only for the China server, camera type 2 and a non-CM device, and only
        // then is its current value fetched.
        if (CountryManager.isChinaServer() && antsCam.getCameraType() == 2 && (!device.isDeviceCM())) {
            binding?.llDevOfflineNotify?.visibility = View.VISIBLE
            devOfflinePush()
        } else {
            binding?.llDevOfflineNotify?.visibility = View.GONE
        }
    }

    private fun getTxDetect() {
        mModel.getTxDetect()
    }

    /**
     * Shows loading and reads the device's online-state push property, dismissing loading on every
     * reply. The switch changes only when the first callback value is true, and it is checked only
     * when pv equals 1; for example, a pv of null or 0 leaves it off.
     */
    private fun devOfflinePush() {
        val device = getDeviceInfo() ?: return
        if (CountryManager.isChinaServer()) {
            showLoading()
            NotificationSettings.getInstance().getOnlineStatePushProp(device.uid) { token, prop, pv ->
                dismissLoading()
                if (token) {
                    val isChecked = pv != null && pv == 1
                    swDevOfflineNotify.isChecked = isChecked
                }
            }
        }
    }

    /**
     * Same confirm flow as the detection setters, except that the need for a hint is decided
     * locally by isNeedShowDeviceOnOffHint.
     */
    private fun setDeviceOnOfflineNotify(isOpen: Boolean) {
        if (isOpen) {
            if (isNeedShowDeviceOnOffHint()) {
                showPushHintDialog(getText(R.string.OE0),object : DialogClickListener {
                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        mModel.setDeviceOfflineNotify(true)
                    }

                    override fun onRightClick(dialog: SimpleDialogFragment) {
                        swDevOfflineNotify.isChecked = false
                    }
                })
                return
            }
        }
        mModel.setDeviceOfflineNotify(isOpen)
    }

    /**
     * True only when every detection switch and the WeChat switch are off; the camera-call switch
     * is not counted. For example, with only pet detection on, this returns false and the change
     * goes straight to the model.
     */
    private fun isNeedShowDeviceOnOffHint(): Boolean {
        return !personSwitch.isChecked
                && !petSwitch.isChecked
                && !vehicleSwitch.isChecked
                && !otherMoveSwitch.isChecked
                && !voiceSwitch.isChecked
                && !babyCrySwitch.isChecked
                && !swWeChat.isChecked
    }

    /**
     * The uid may be null here; initCamera then skips the device lookup and finishes the activity.
     */
    private fun parseIntentParams() {
        val uid = intent.getStringExtra("uid")
        mModel.uid = uid
        isNeedConnect = intent.getBooleanExtra("NeedConnect", true)
    }

    /**
     * 请求是否需要隐藏摄像机功能设置项
     */
    private fun needHideCameraLayout() {
        val device = getDeviceInfo() ?: return
        val antCamera = getAntCamera() ?: return
        // On the China server the toast shows only when the caller asked not to connect and the
        // device is offline, the camera is not connected or no device info is cached. Elsewhere it
        // shows whenever the device is offline.
        if (CountryManager.isChinaServer()) {
            if (!isNeedConnect
                && (!device.online || !antCamera.isConnected() || antCamera.getCameraInfo().deviceInfo == null)
            ) {
                hideCameraLayout()
                return
            }
        } else {
            if (!device.online) {
                hideCameraLayout()
            }
        }
    }


    private fun tryGetCameraInfo() {
        // Queries the camera only on the China server and only when the caller asked for a
        // connection.
        if (CountryManager.isChinaServer() && isNeedConnect) {
            yiCameraInfo()
        }
    }

    /**
     * A failed request clears the switch and hides the public-account row. A JSON reply counts
     * only with code 20000 and a data object.
     */
    private fun weChatPush() {
        val mHttpClient = mHttpClient ?: return
        mHttpClient.getWeixinDeviceStatus(userid, getUid(),
            object : JsonResponseHandler() {
                override fun handleResponse(statusCode: Int, response: String?) {
                    swWeChat.isChecked = false
                    binding?.llWeixinPublic?.visibility = View.GONE
                }

                override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
                    val code = response.optInt("code")
                    val data = response.optJSONObject("data")
                    if (code == 20000 && data != null) {
                        // push_flag defaults to 1, so a bound account whose reply lacks the flag
                        // shows push as on.
                        val push_flag = data.optInt("push_flag", 1)
                        isBindWeixin = data.optBoolean("bind_openid")
                        if (isBindWeixin) {
                            swWeChat.isChecked = push_flag == 1
                            binding?.llWeixinPublic?.visibility = View.VISIBLE
                            binding?.tvNotifyModeTitle?.visibility = View.VISIBLE
                            binding?.llNotifyMode?.visibility = View.VISIBLE
                        } else {
                            swWeChat.isChecked = false
                            binding?.llWeixinPublic?.visibility = View.GONE
                        }
                    }  else {
                        swWeChat.isChecked = false
                        binding?.llWeixinPublic?.visibility = View.GONE
                    }
                }
            })
    }


    /**
     * Fetches the QR code for binding and passes it to CameraBarcodeActivity under "extra", then
     * sets toWeixin. Any other code or a failed request turns the switch back off.
     */
    private fun jumpToWeChat() {
        val mHttpClient = mHttpClient ?: return
        showLoading(GET_DEVICE_INFO_ID)
        mHttpClient.getWeixinQrcode(userid, getUid(), object : JsonResponseHandler() {
            override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
                dismissLoading(GET_DEVICE_INFO_ID)
                AntsLog.d(TAG, "weixin get_qrcode_success:$response")
                if (response != null && response.has("code") && 20000 == response.optInt("code")) {
                    val image = response.optString("qrCode")
                    val intent = Intent(
                        this@CameraMessageNotifySettingActivity,
                        CameraBarcodeActivity::class.java
                    )
                    intent.putExtra("extra", image)
                    startActivity(intent)
                    toWeixin = true
                    return
                }
                swWeChat.isChecked = false
            }

            override fun handleResponse(statusCode: Int, response: String?) {
                dismissLoading(GET_DEVICE_INFO_ID)
                AntsLog.d(TAG, "weixin get_qrcode_fail")
                swWeChat.isChecked = false
            }
        })
    }

    private fun getPushNotify() {
        mModel.getPushNotify()
    }



    /**
     * When the camera is not connected yet, this starts a connection and requests the info once
     * after 1000 ms on the main looper, whether or not the connection succeeded by then.
     */
    private fun getAntsCameraInfo() {
        val antCamera = getAntCamera() ?: return
        if (antCamera.isConnected()) {
            mModel.getAntsCameraInfo()
        } else {
            antCamera.connect()
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                mModel.getAntsCameraInfo()
            }, 1000)
        }
    }

    /**
     * An empty uid skips the lookups, which leaves the device null and finishes the activity. The
     * P2P camera comes from CameraFactory and starts connecting here; later steps check
     * isConnected before using it.
     */
    private fun initCamera() {
        val uid = getUid() ?: return
        if (!TextUtils.isEmpty(uid)) {
            mModel.mDevice = DevicesManager.getInstance().findByUid(uid)
            mModel.mDeviceCloudInfo = CloudManager.getInstance().getDeviceCloudInfo(uid)
        }
        val device = getDeviceInfo()
        if (device == null) {
            finish()
            return
        }
        val antsCamera = CameraFactory.getAntsCameraForDevice(device.toP2PDevice()) ?: return
        mModel.mAntsCamera = antsCamera
        antsCamera.connect()
    }

    /**
     * Turning camera-call alerts off happens only after confirmation. The left button sends false
     * and the right button turns the switch back on.
     */
    private fun showCloseCameraCall() {
        getHelper().showConfirmDialog(
            R.string.fs0, R.string.uy2, R.string.nu1,
            object : DialogClickListener {
                override fun onLeftClick(dialog: SimpleDialogFragment) {
                    mModel.setDeviceCallNotify(false)
                }

                override fun onRightClick(dialog: SimpleDialogFragment) {
                    cameraCallSwitch.isChecked = true
                }
            })
    }

    /**
     * The left button sends the disable request to the server; the right button turns the switch
     * back on.
     */
    private fun showCloseWeChatPush() {
        //关闭微信推送
        getHelper().showConfirmDialog(R.string.hT2, R.string.xQ1, R.string.KT1, object : DialogClickListener {
            override fun onLeftClick(dialog: SimpleDialogFragment) {
                setWeChatPush(false)
            }

            override fun onRightClick(dialog: SimpleDialogFragment) {
                swWeChat.isChecked = true
            }
        })
    }

    private fun setWeChatPush(flag: Boolean) {
        showLoading(SET_WECHAT_PUSH_CODE)
        // The server takes the flag as a string: true becomes "1" and false becomes "0".
        val active = if (flag) "1" else "0"
        mHttpClient!!.setWeixinDeviceStatus(userid, getUid(), active, object : JsonResponseHandler() {
            override fun handleJsonResponse(statusCode: Int, resopnseJson: JSONObject) {
                dismissLoading(SET_WECHAT_PUSH_CODE)
                AntsLog.d(TAG, "weixin set_weixin_push_success:$resopnseJson")
                // On success the switch keeps the state the user chose.
                if (resopnseJson.optInt("code") == 20000) {
                    return
                } else {
                    swWeChat.isChecked = !flag //服务器返回结果不对，状态需要还原
                }
            }

            override fun handleResponse(statusCode: Int, response: String?) {
                dismissLoading(SET_WECHAT_PUSH_CODE)
                AntsLog.d(TAG, "weixin set_weixin_push_fail")
                swWeChat.isChecked = !flag //服务器请求失败，状态需要还原
            }
        })
    }

    /**
     * Used when WeChat is not yet bound. The left button starts the QR-code binding flow and the
     * right button turns the switch back off.
     */
    private fun showOpenWeChatPush() {
        getHelper().showConfirmDialog(R.string.iT2, R.string.xQ1, R.string.VE0, object : DialogClickListener {
            override fun onLeftClick(dialog: SimpleDialogFragment) {
                jumpToWeChat()
            }

            override fun onRightClick(dialog: SimpleDialogFragment) {
                swWeChat.isChecked = false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (!isCreated) return
        // After returning from the QR-code screen, the status is read again 5 seconds later so
        // that a binding made there can show up in the switch and rows.
        if (toWeixin) {
            toWeixin = false
            doInUI({
                weChatPush()
                dismissLoading()
            }, 5000)
        }
    }

    /**
     * Shows a toast and clears every loading indicator; no view visibility is changed here.
     */
    private fun hideCameraLayout() {
        getHelper().showToast(R.string.dp1)
        dismissAllLoading()
    }

    /**
     * Polls the connection every 500 ms. Calls with counts 0 to 3 re-post, and the call at count 4
     * proceeds as if connected, so the wait is about 2 seconds at most.
     */
    private fun checkConnect() {
        val antCamera = getAntCamera() ?: return
        if (antCamera.isConnected()) {
            AntsLog.d(TAG, "连接成功")
            doConnectSuccessLogic()
        } else {
            if (checkConnectTimes < MAX_CHECK_CONNECT_TIMES) {
                AntsLog.d(TAG, "继续等待")
                mHandler.postDelayed(checkConnectRunnable, 500)
                checkConnectTimes++
            } else {
                AntsLog.d(TAG, "等待超时")
                doConnectSuccessLogic()
            }
        }
    }


    /**
     * 摄像机连接成功后,获取deviceinfo
     */
    private fun doConnectSuccessLogic() {
        // Removes any pending poll so a retry arriving through this method does not leave a second
        // poll running.
        mHandler.removeCallbacks(checkConnectRunnable)
        // CM devices refresh their info through DevicesManager; other devices are queried over the
        // camera command channel.
        if (getDeviceInfo()!!.isDeviceCM()) {
            deviceCMInfo()
        } else {
            yiCameraInfo()
        }
    }


    /**
     * CM-返回serverDevice信息
     */
    private fun deviceCMInfo() {
        // On success the refreshed DeviceInfo replaces the model's device and the server-info
        // loading is dismissed. Failures retry through doConnectSuccessLogic until the shared
        // retry budget runs out.
        val antCamera = getAntCamera() ?: return
        DevicesManager.getInstance().refreshDeviceInfo(antCamera, object : DevicesManager.DeviceInfoCallback {
            override fun onSuccess2(info: DeviceInfo) {
                dismissLoading(GET_SERVER_DEVICE_INFO_ID)
                setDeviceInfo(info)
            }

            override fun onFailure(code: Int, msg: String) {
                if (getDeviceInfoTimes < MAX_GET_DEVICE_INFO_TIMES) {
                    doConnectSuccessLogic()
                    getDeviceInfoTimes++
                } else {
                    hideCameraLayout()
                }
                AntsLog.i(TAG, msg)
            }
        })
    }

    /**
     * Success only logs and clears the GET_DEVICE_INFO_ID loading indicator. Errors use the same
     * shared retry counter as deviceCMInfo.
     */
    private fun yiCameraInfo() {
        val antCamera = getAntCamera() ?: return
        antCamera.getCommandHelper()
            .getDeviceInfo(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                override fun onResult(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                    AntsLog.d(TAG, "get device info return success.")
                    dismissLoading(GET_DEVICE_INFO_ID)
                }

                override fun onError(error: Int) {
                    AntsLog.d(TAG, "get device info return error:$error")
                    if (getDeviceInfoTimes < MAX_GET_DEVICE_INFO_TIMES) {
                        doConnectSuccessLogic()
                        getDeviceInfoTimes++
                    } else {
                        hideCameraLayout()
                    }
                }
            })
    }

    override fun onSwitchChanged(switchView: zjSwitch, sts0: Boolean) {
        // sts is mutable because the WeChat branch may invert it before writing it back.
        var sts = sts0
        if (switchView == swWeChat) {
            getHelper().isNetworkAvailable()
            AntsLog.d(TAG, "isBindWeixin=$isBindWeixin status=$sts")
            // Without a network, sts is inverted and written back below, which restores the
            // previous state. For example, turning the switch on offline sets it back to off and
            // shows a toast.
            if (getHelper().isNetworkAvailable()) {
                // Unbound and turning on starts the QR-code flow, bound and turning on enables
                // push directly, and turning off asks for confirmation first.
                if (!isBindWeixin && sts) {
                    showOpenWeChatPush()
                } else if (sts) {
                    setWeChatPush(true)
                } else {
                    showCloseWeChatPush()
                }
            } else {
                sts = !sts
                getHelper().showToast(R.string.rG0)
            }
            // With a network this writes back the user's choice; the dialogs or request callbacks
            // above may revert it later.
            switchView.isChecked = sts
            // Reports the switch value at this moment, before any dialog answer or server reply.
            StatisticHelper.reportOnOff(this, "WechatAlertSettingResult", swWeChat.isChecked)
        } else if (switchView == cameraCallSwitch) {
            // Turning camera-call alerts on is sent at once; turning them off goes through a
            // confirm dialog.
            if (sts) {
                mModel.setDeviceCallNotify(true)
            } else {
                showCloseCameraCall()
            }
        } else if (switchView == personSwitch) {
            // When the device detects people itself, no service check applies. Otherwise turning
            // person detection on needs the high-alarm service, and without it the switch is reset
            // and the purchase dialog is shown.
            if (sts && !supportDevicePeronDetect()){
                if (isHighAlarmInService()) {
                    setPersonDetect(true)
                } else {
                    personSwitch.isChecked = false
                    showBuyGuildDialog()
                }
            } else {
                setPersonDetect(sts)
            }
        } else if (switchView == petSwitch) {
            // Pet and vehicle detection always need the high-alarm service to turn on; turning
            // them off is never blocked.
            if (sts && !isHighAlarmInService()) {
                petSwitch.isChecked = false
                showBuyGuildDialog()
            } else {
                setPetDetect(sts)
            }
        } else if (switchView == vehicleSwitch) {
            if (sts && !isHighAlarmInService()) {
                vehicleSwitch.isChecked = false
                showBuyGuildDialog()
            } else {
                setVehicleDetect(sts)
            }
        } else if (switchView == otherMoveSwitch) {
            setOtherMoveDetect(sts)
        } else if (switchView == voiceSwitch) {
            setVoiceDetect(sts)
        } else if (switchView == babyCrySwitch) {
            setBabyCryDetect(babyCrySwitch.isChecked)
        } else if (switchView == swDevOfflineNotify) {
            setDeviceOnOfflineNotify(sts)
        }

    }

    /**
     * In every caller here the left button is the confirm path and the right button reverts the
     * switch.
     */
    private fun showPushHintDialog(content: CharSequence, callBack: DialogClickListener) {
        getHelper().showMessageDialogCancelable(
            content,
            getString(R.string.uy2),
            getString(R.string.kD2),
            false,
            callBack
        )
    }

    /**
     * The purchase tip dialog receives the camera uid in its arguments along with its cloud id.
     */
    private fun showBuyGuildDialog() {
        val fragment = BuyAlarmServiceTipDialogFragment()
        fragment.setCloudId("a153")
        val args = Bundle()
        args.putString("uid", getUid())
        fragment.arguments = args
        fragment.show(this)
    }

    /**
     * The intent with the uid is built on every click but is only used by the B00 branch. The A00
     * and NS branches act like a switch toggle by passing the inverse of the current state.
     */
    override fun onClick(v: View) {
        val intent = Intent()
        intent.putExtra("uid", getUid())
        when (v.id) {
            R.id.A00 -> onSwitchChanged(swWeChat, !swWeChat.isChecked)
            R.id.B00 -> {
                intent.setClass(this@CameraMessageNotifySettingActivity, CameraAlarmWeixinPublicActivity::class.java)
                startActivity(intent)
            }
            R.id.NS -> {
                onSwitchChanged(swDevOfflineNotify, !swDevOfflineNotify.isChecked)
            }
        }
    }

    companion object {
        private const val BIND_WECHAT_CODE = 1
        /**
         * GET_DEVICE_INFO_ID, GET_SERVER_DEVICE_INFO_ID and SET_WECHAT_PUSH_CODE are keys that
         * pair each showLoading call with its dismissLoading.
         */
        private const val GET_DEVICE_INFO_ID = 1
        private const val GET_SERVER_DEVICE_INFO_ID = 8
        /**
         * Four polls at 500 ms each bound the connect wait in checkConnect to about 2 seconds.
         */
        private const val MAX_CHECK_CONNECT_TIMES = 4
        /**
         * Number of device-info retries allowed after a failure before hideCameraLayout is shown.
         */
        private const val MAX_GET_DEVICE_INFO_TIMES = 2
        private const val SET_WECHAT_PUSH_CODE = 5  // 微信推送
        private const val TAG = "CameraMessageNotifySettingActivity"
    }
}
