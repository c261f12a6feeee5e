/*
 * Exposes native functions to web pages through @JavascriptInterface, so page script can read app,
 * user and device data, post events on RxBus, open routes and pass calls on to a WebBridge
 * listener. Construction injects the AppState, CameraService, HttpEngine and EventReporter fields
 * through the application component, and the bridged methods rely on those fields. Most methods
 * take one loosely typed argument and convert it with toString, an is-check or a cast before use.
 * Calls that need the hosting screen go through the nullable listener. While it is unset they do
 * nothing, or return an empty or "0" string. Subclasses can override the open methods.
 */
package app.injection

import app.activity.ActivityStack
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import app.decision.WebBridge
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCameraManage
import com.syvolin.log.AntsLog
import app.rx.AppState
import app.rx.CameraService
import app.rx.EventReporter
import app.rx.UserProfile
import app.event.MineQrScanEvent
import app.event.OpenCameraEvent
import app.event.UnreadCountHolder
import app.event.UnreadState
import eventbus.RxBus
import di.HttpEngine
import log.AppLog
import messages.DeviceManageEvent
import app.messages.TokenExpiredEvent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.push3.PushWindowSchemeHandler
import app.router.AppRouter
import wendu.dsbridge.CompletionHandler
import h5.UrlHolder
import javax.inject.Inject

open class BaseApi {
    @Inject
    lateinit var userDataSource: AppState
    @Inject
    lateinit var deviceDataSource: CameraService
    @Inject
    lateinit var httpEngine: HttpEngine
    @Inject
    lateinit var yiStatistic: EventReporter

    /**
     * Set by the hosting screen. Each call routed through it is skipped while it is null, and the
     * methods that return a value fall back to a default string.
     */
    var listener: WebBridge? = null

    val payChannel: String = "dhpay"

    init {
        // 注入依赖
        BaseApplication.instance().appComponent.inject(this)
    }

    //数据上报
    @JavascriptInterface
    fun onEvent(any: Any) {
        // Parses the argument as a JSON object holding a category name, a data array of key/value
        // pairs and an optional logType bitmask. Any parse or send failure is logged, and the
        // event is dropped.
        try {
            var builder = yiStatistic.create(BaseApplication.instance())
            val json = JSONObject(any.toString())
            // A missing category gives an empty name, because optString returns an empty string
            // when the key is absent.
            val category = json.optString("category")
            if (category != null) {
                builder = builder.setName(category)
            }
            val dataArray = json.optJSONArray("data")
            val mode = json.optInt("logType",0)
            if (dataArray != null){
                val size = dataArray.length()
                // Each entry must be a JSON object. A non-object entry makes getJSONObject throw,
                // and the catch abandons the whole event.
                for (i in 0 until size){
                    val data = dataArray.getJSONObject(i)
                    val key = data.optString("key")
                    val value = data.optString("value")
                    builder = builder.with(key, value)
                }
            }
            // A logType of 0, or a missing one, sends through the builder's default channels.
            // Otherwise bit 0x01 selects Yi, 0x02 Braze and 0x04 Firebase, so logType 5 sends to
            // Yi and Firebase only.
            if (mode > 0) {
                //引入位运算控制各个渠道的上报
                val sendBraze = mode and 0x02 == 0x02
                val sendFirebase =mode and 0x04 == 0x04
                builder.setSendYi(mode and 0x01 == 0x01)
                    .setSendBraze(sendBraze)
                    .setSendFirebase(sendFirebase)
                    .send()
            } else {
                builder.send()
            }
        } catch (e: Exception) {
            AppLog.error("onEvent error $e")
        }
    }

    @JavascriptInterface
    fun getPlatform(any: Any):String {
        return "Android"
    }

    @JavascriptInterface
    fun getPackageName(any: Any):String {
        return BaseApplication.instance().packageName
    }

    /**
     * Reads versionName and keeps only the text before the first underscore, so "3.2.1_beta" gives
     * "3.2.1". A package lookup failure or a null versionName gives an empty string.
     */
    @JavascriptInterface
    fun getVersionName(any: Any?):String {
        val packageName = BaseApplication.instance().packageName
        var version = ""
        try {
            val pm = BaseApplication.instance().packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            version = pi.versionName ?: ""

            val temp = version.split("_")
            if (temp.isNotEmpty()) {
                version = temp[0]
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return version
    }

    @JavascriptInterface
    fun getAppName(any: Any):String {
        // Known package names map to fixed app labels. Any other package uses the HTTP header
        // value from AppState, or "neutral_smart" when that value is null.
        when (BaseApplication.instance().packageName) {
            "com.kamivision.yismart" -> {
                return "neutral_smart"
            }
            "com.yitechnology.kamihome" -> {
                return "kami"
            }
            "com.belvavia.yismart" -> {
                return "yismart"
            }
            "com.dorvania.yicamera.yilife" -> {
                return "yilife"
            }
            "com.belvavia.smartcamera.yuanren.international",
            "com.belvavia.smartcamera.international",
            "com.belvavia.smartcamera" ,
            "com.belvavia.smartcamera.yuanren" ->{
                return "neutral"
            }
            "com.dorvania.yicamera" -> {
                return "yihome"
            }
            else -> {
                return userDataSource.getHttpHeader() ?: "neutral_smart"
            }
        }
    }

    @JavascriptInterface
    fun getHost(any: Any):String {
        return httpEngine.serverConfig.location.value
    }

    @JavascriptInterface
    fun moreBtnIsShow(any: Any) {
        listener?.openPage(any.toString())
    }

    @JavascriptInterface
    open fun pushWindow(msg: Any?): String {
        // Tells the page "1" when PushWindowSchemeHandler handles the message, and "0" otherwise.
        return if (PushWindowSchemeHandler.handleMessage(msg)) {
            "1"
        } else {
            "0"
        }
    }

    @JavascriptInterface
    fun saveLocalStorage(key_value: Any) {
        AntsLog.d(
            "saveLocalStorage",
            "------------------------- key_value = $key_value"
        )
        // Expects one "key_value" string. It is stored in SecurePreferences only when splitting on
        // underscores yields exactly two non-empty parts, so "lang_en" saves en under lang.
        // "a_b_c", "_x" or a non-string argument is ignored.
        if (key_value is String) {
            val key_values = key_value.split("_")
            if (key_values.size == 2) {
                if (!TextUtils.isEmpty(key_values[0])
                    && !TextUtils.isEmpty(key_values[1])
                ) {
                    AntsLog.d(
                        "saveLocalStorage",
                        "------------------------- key_values[0] = " + key_values[0]
                    )
                    AntsLog.d(
                        "saveLocalStorage",
                        "------------------------- key_values[1] = " + key_values[1]
                    )
                    val securePreferences = SecurePreferences.getDefault()
                    securePreferences.putString(key_values[0], key_values[1])
                }
            }
        }
    }

    @JavascriptInterface
    fun getLocalStorage(key: Any): String {
        AntsLog.d("getLocalStorage", "------------------------- key = $key")
        var value = ""
        if (key is String) {
            val securePreferences = SecurePreferences.getDefault()
            // A non-string key and a key with no stored entry both give an empty string.
            value = securePreferences.getStringWithDefault(key as String?, "")
        }
        AntsLog.d("getLocalStorage", "------------------------- value = $value")
        return value
    }

    @JavascriptInterface
    fun getDebug(args: Any): Int {
        // Reports 1 when AppState says isServiceExpired, else 0.
        return if (userDataSource.isServiceExpired()) 1 else 0
    }

    @JavascriptInterface
    fun setDebug(any: Any) {
        AppLog.debug("setdebug $any")
        // The argument is cast to Boolean, so any other type sent by the page throws
        // ClassCastException.
        userDataSource.setAutoSync(any as Boolean)
    }


    fun getDebugMode(arg: Any): Int {
        return if (userDataSource.isLoggedIn()) 1 else 0
    }

    @JavascriptInterface
    fun shouldShowDebug(args: Any): Int {
        return if (userDataSource.isAutoPlay()) 1 else 0
    }

    @JavascriptInterface
    fun refreshPage(url: Any) {
        // Wraps the URL text in a UrlHolder and posts it on RxBus for its subscribers to act on.
        RxBus.getInstance().post(UrlHolder(url.toString()))
    }

    @JavascriptInterface
    fun closeCurrentPage(args: Any) {
        listener?.finish()
    }

    @JavascriptInterface
    fun switchSplashAd(any: Any) {
        listener?.openUrl(any.toString())
    }

    @JavascriptInterface
    fun showLoading(any: Any) {
        listener?.sendEvent(any)
    }

    @JavascriptInterface
    fun dismissLoading(any: Any) {
        listener?.notifyAny(any)
    }


    @JavascriptInterface
    open fun showAdVideo(any: Any?) {
        listener?.setStatusText(any?.toString())

    }


    //儿童应用
    @JavascriptInterface
    fun babyDiary(args: Any) {
        ARouter.getInstance().build("/baby/service").navigation()
    }

    @JavascriptInterface
    fun aboutActivity(any: Any) {
        // Unlike the ARouter routes in this class, this route navigates from the top activity
        // reported by ActivityStack.
        AppRouter.buildRoute("/app/about")
            .navigate(ActivityStack.getTopActivity())
    }

    @JavascriptInterface
    fun photoAlbum(args: Any) {
        ARouter.getInstance().build("/system/album").navigation()
    }

    @JavascriptInterface
    fun weiRouter(args: Any) {
        // The path extra is added only for a non-empty string argument. Otherwise the store route
        // opens without it.
        val postcard = ARouter.getInstance().build("/device/store")
        if (args is String) {
            if (!TextUtils.isEmpty(args as String?)) {
                postcard.withString("path", args as String?)
            }
        }
        postcard.navigation()
    }

    @JavascriptInterface
    fun scanQRCode(args: Any) {
        RxBus.getInstance().post(OpenCameraEvent())
    }

    @JavascriptInterface
    open fun scanQRCodeMine(args: Any) {
        RxBus.getInstance().post(MineQrScanEvent())
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getDeviceList(arg: Any): JSONArray {
        // Builds one JSON object per device. accumulate on a fresh object acts like put, so each
        // key holds a single value. The nickname key carries getFromUser and the category key
        // carries getShareType.
        val list = deviceDataSource.getAllDevices()
        val array = JSONArray()
        list.forEach {
            val json = JSONObject()
            json.accumulate("uid", it.getUid())
            json.accumulate("did", it.getShowDid())
            json.accumulate("name", it.getNickName())
            json.accumulate("model", it.getServerModel())
            json.accumulate("nickname", it.getFromUser())
            json.accumulate("category", it.getShareType())
            array.put(json)
        }
        return array
    }

    @JavascriptInterface
    fun manageDeviceResult(json: Any) {
        val result = json.toString()
        // A non-empty argument is forwarded as the result text. An empty one is replaced by every
        // device uid, each followed by a comma, so two devices give "a,b," and no devices give an
        // empty string.
        if (result.isNotEmpty()) {
            RxBus.getInstance().post(DeviceManageEvent(true, json.toString()))
        } else {
            // 未传结果时上报全部设备的uid
            val builder = StringBuilder()
            deviceDataSource.getAllDevices().forEach {
                builder.append(it.getUid())
                builder.append(",")
            }
            RxBus.getInstance().post(DeviceManageEvent(true, builder.toString()))
        }
    }

    @JavascriptInterface
    fun getAbilitySet(args: Any): JSONArray {
        return deviceDataSource.getDeviceJsonList()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getDeviceInfo(did: Any): String {
        // Returns an empty string when no listener is set or when the listener gives null.
        return listener?.getJsonResult(did) ?: ""
    }

    @JavascriptInterface
    fun getVersionInfo(args: Any): String {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = BaseApplication.instance().packageManager.getPackageInfo(
                BaseApplication.instance().packageName,
                PackageManager.GET_CONFIGURATIONS
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Builds "prefix;versionCode;versionName", with the prefix chosen from the component
        // platform: "android_neutral", "android_neutral_ape", "android_" plus the HTTP header for
        // the two yiSmart platforms, or plain "android". If getPackageInfo failed, packageInfo
        // stays null and the !! throws.
        return if (BaseApplication.instance().appComponent.platform() == "neutral") {
            val version =
                "android_neutral" + ";" + packageInfo!!.versionCode + ";" + packageInfo.versionName
            version
        } else if (BaseApplication.instance().appComponent.platform() == "yuanren") {
            val version =
                "android_neutral_ape" + ";" + packageInfo!!.versionCode + ";" + packageInfo.versionName
            version
        } else if (BaseApplication.instance().appComponent.platform() == "yiSmartGoogle" ||
                BaseApplication.instance().appComponent.platform() == "yiSmartChina"
        ) {
            val version =
                "android_" + userDataSource.getHttpHeader() + ";" + packageInfo!!.versionCode + ";" + packageInfo.versionName
            version
        } else {
            "android" + ";" + packageInfo!!.versionCode + ";" + packageInfo.versionName
        }
    }

    @JavascriptInterface
    @Throws(PackageManager.NameNotFoundException::class)
    open fun logout(args: Any) {
        // Posts a TokenExpiredEvent carrying -1 and leaves the actual sign-out to its subscribers.
        RxBus.getInstance().post(TokenExpiredEvent(-1))
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getUserInfo(user: Any): String {
        // Returns the resolved userid together with the token, token secret, country and region
        // from the user profile, as a JSON string.
        val info: UserProfile = userDataSource.getUserService()
        val json = JSONObject()

        //获取userid
        var userid = BaseApplication.instance().userId
        // Prefers the application's userId and falls back to the account from the user service.
        if (TextUtils.isEmpty(userid)) {
            userid = userDataSource.getUserService().geAccount()
        }
        json.accumulate("userid", userid)
        json.accumulate("token", info.getToken())
        json.accumulate("tokensecret", info.getTokenSecret())
        json.accumulate("country", info.getCountry())
        json.accumulate("region", info.getRegion())


        //如果user id还是为空，则采集userid为空的次数
        if (TextUtils.isEmpty(userid)) {
            // An empty userid is still returned, but it is counted with a statistic event. Errors
            // while sending that event are swallowed, so the page still gets its JSON.
            try {
                yiStatistic.create(BaseApplication.instance())
                    .setName("BaseAPI_userId_null_2")
                    .send()
            } catch (e: Exception) {

            }
        }

        return json.toString()
    }

    @JavascriptInterface
    fun getUserId(args: Any): String {
        //获取userid
        var userid = BaseApplication.instance().userId
        if (TextUtils.isEmpty(userid)) {
            userid = userDataSource.getUserService().geAccount()
        }

        //如果user id还是为空，则采集userid为空的次数
        if (TextUtils.isEmpty(userid)) {
            try {
                yiStatistic.create(BaseApplication.instance())
                    .setName("BaseAPI_userId_null_1")
                    .send()
            } catch (e: Exception) {
            }

        }

        // May return an empty string after reporting BaseAPI_userId_null_1. The suffix differs
        // from the one in getUserInfo, so the two entry points can be told apart in the
        // statistics.
        return userid
    }

    @JavascriptInterface
    fun contactCustomerService(any: Any) {
        // Only the listed package names have a customer-service route. For any other package the
        // call does nothing.
        when (BaseApplication.instance().packageName) {
            "com.belvavia.smartcamera",
            "com.belvavia.smartcamera.yuanren",
            "com.belvavia.smartcamera.international",
            "com.belvavia.smartcamera.yuanren.international" -> {
                ARouter.getInstance().build("/app/iot/my_customer_service").navigation()
            }
            "com.dorvania.yicamera" -> {
                ARouter.getInstance().build("/app/my_customer_service").navigation()
            }
            else -> {

            }
        }
    }


    @JavascriptInterface
    fun rebootDevice(any: Any) {
        if (any is String) {
            // The argument is looked up as a device id. A non-string argument, an unknown id, or
            // no camera returned by AntsCameraManage ends the call silently. connect is issued on
            // the camera object before the reboot command.
            deviceDataSource.findDevice(any)?.let {
                val camera = deviceDataSource.getP2PDevice(it)
                val antsCamera = AntsCameraManage.getAntsCamera(camera)
                antsCamera?.let {
                    it.connect()
                    it.commandHelper.rebootDevice()
                }
            }
        }
    }

    //调用系统浏览器打开
    @JavascriptInterface
    fun openBrowser(any: Any) {
        if (any is String && !TextUtils.isEmpty(any)) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from an activity.
            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(any))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.instance().startActivity(intent)
        }
    }

    @JavascriptInterface
    fun openAbnormalSound(any: Any) {
        if (any is String && !TextUtils.isEmpty(any)) {
            // Any non-empty string is passed to resetDevice unchanged.
            deviceDataSource.resetDevice(any)
        }
    }

    @JavascriptInterface
    fun getData(any: Any): String {
        return listener?.serializeAny(any) ?: ""
    }

    @JavascriptInterface
    fun setData(any: Any) {
        listener?.showToast(any.toString())
    }

    @JavascriptInterface
    fun stringPhoneType(any: Any): String {
        // Reports the board and the model joined by a space.
        return Build.BOARD + " " + Build.MODEL
    }

    @JavascriptInterface
    fun showToast(any: Any) {

    }


    @JavascriptInterface
    open fun startNewPage(any: Any) {
        Log.d("BaseApi", "-------------------- startNewPage ")
        listener?.postAny(any)
    }


    @JavascriptInterface
    open fun getIsAppImplementFunc(method: Any): String {
        // Gives "0" when no listener is set or when the listener returns null.
        return listener?.resolveMethod(method.toString()) ?: "0"
    }


    @JavascriptInterface
    fun brazeAnalytics(any: Any) {

        AppLog.debug("brazeAnalytics $any")
        try {
            // The name field is required: getString throws if it is missing, and the catch drops
            // the event. Each entry in the optional parameters object is added as a string, then
            // the event is sent with Braze switched on.
            val json = JSONObject(any.toString())
            val builder = yiStatistic.create(BaseApplication.instance())
            val name = json.getString("name")
            builder.setName(name)
            val parameterJson = json.optJSONObject("parameters")

            parameterJson?.let {
                for (key in it.keys()) {
                    val value = it.optString(key)
                    builder.with(key, value)
                    AppLog.debug("braze key = $key value = ${it.optString(key)}")
                }
            }
            builder.setSendBraze(true)
            builder.send()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 购买会员的上报
    @JavascriptInterface
    fun brazeLogPurchase(any: Any) {
        AppLog.debug("brazeLogPurchase $any")
        // Passes the raw argument text as content, with Yi sending off and Braze sending on. No
        // name is set.
        yiStatistic.create(BaseApplication.instance())
            .setContent(any.toString())
            .setSendYi(false)
            .setSendBraze(true)
            .send()
    }

    @JavascriptInterface
    open fun getMyPageShareTip(any: Any?): String {
        AntsLog.d("getMyPageShareTips", "------------------------- getMyPageShareTips = " + deviceDataSource?.getDeviceCount())
        // Returns the device count as a decimal string.
        return deviceDataSource?.getDeviceCount().toString()
    }

    @JavascriptInterface
    fun buyCloudWillExpire(any: Any) {
        if (any is String) {
            listener?.onBuyCloudWillExpire(any)
        }
    }

    @JavascriptInterface
    fun webviewContentHeight(any: Any) {
        Log.d("webviewContentHeight", "--------webviewContentHeight----------------- any = $any")
        // Only an Int argument is used as the height. Any other type sets the height to 0.
        if (any is Int) {
            listener?.setWebViewHeight(any)
        } else {
            listener?.setWebViewHeight(0)
        }
    }

    @JavascriptInterface
    fun myNoticeRedDot(any: Any) {
        Log.d("WrapperWebview", "------------------------- any = $any")
       // The cast needs a Boolean argument. Any other type throws ClassCastException.
       RxBus.getInstance().post(UnreadState(any as Boolean))
    }

    //打开我的通知
    @JavascriptInterface
    open fun myNotice(any: Any) {
        ARouter.getInstance().build("/app/my_notification").navigation()
    }

    //我的账单订单的小红点：
    @JavascriptInterface
    fun myAccountOrderRedDot(any: Any) {
        Log.d("WrapperWebview", "--------myAccountOrderRedDot----------------- any = $any")
        // A string that parses as an integer becomes the unread count. A non-numeric string or a
        // non-string argument posts 0.
        if (any is String) {
            try {
                val value = Integer.parseInt(any)
                RxBus.getInstance().post(UnreadCountHolder(value))
            } catch (e: Exception) {
                RxBus.getInstance().post(UnreadCountHolder(0))
            }
        } else {
            RxBus.getInstance().post(UnreadCountHolder(0))
        }

    }

    /**
     * This two-argument overload takes a dsbridge CompletionHandler, so the listener can answer
     * the page later instead of returning a value.
     */
    @JavascriptInterface
    fun  scanQRCode(any: Any, callback: CompletionHandler<String>){
        listener?.callWithCallback(any,callback)
    }

    @JavascriptInterface
    fun  wechatBind(any: Any, callback: CompletionHandler<String>) {
        listener?.callAsync(any,callback)
    }

    /**
     * The body is empty, so this does nothing unless a subclass overrides it.
     */
    @JavascriptInterface
    open fun  sendEvent(message: Any) {
    }

}
