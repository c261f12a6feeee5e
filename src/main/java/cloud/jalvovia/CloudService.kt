/*
 * Builds the query-parameter maps for the cloud-storage, billing, banner, device, push and order
 * endpoints and hands each one to a Retrofit-created CloudApiService. Most public methods follow
 * the same path. They start from a fresh HashMap, often from createBaseParams, which seeds userid
 * and region. They add "seq" and endpoint-specific keys read from the lazily resolved user-info
 * and server-config services, sign the finished map with ParamHelper.signParams and the account
 * hmac for some endpoints, then call the matching api method. Every result except those of
 * reportBannerShow and getRawResponse is composed with applySchedulers, which turns Response<T>
 * into T. Parameter values are read when a method is called, not when its Observable is
 * subscribed.
 */
package cloud.jalvovia

import android.content.Context
import android.text.TextUtils

import com.google.gson.JsonElement
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.Response
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.http.ServerInfo
import com.syvolin.base.util.LocaleUtils
import com.syvolin.cloud.google_billing.bean.GoogleSkuInfo
import com.syvolin.cloud.newCloud.bean.BabyDailyState
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import com.syvolin.cloud.newCloud.bean.CardActivationCodeInfo
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo
import com.syvolin.cloud.newCloud.bean.CloudImageInfoObject
import com.syvolin.cloud.newCloud.bean.CloudTsInfo
import com.syvolin.cloud.newCloud.bean.DeviceAdBanner
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.bean.ExpiredHookTag
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean
import com.syvolin.cloud.newCloud.bean.OrderInfo
import com.syvolin.cloud.newCloud.bean.PlayHook
import com.syvolin.cloud.newCloud.bean.ProductConfig
import com.syvolin.cloud.newCloud.bean.QuarterInfo
import com.syvolin.cloud.newCloud.bean.QuickViewDay
import com.syvolin.cloud.newCloud.bean.RewardTask
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.bean.TrialInfo
import com.syvolin.cloud.newCloud.bean.TrialStatus
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo
import com.syvolin.cloud.newCloud.bean.WechatPayInfo

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

import java.util.Calendar
import java.util.HashMap

import org.json.JSONArray

import app.cloud.CloudUrls
import app.router.AppRouter
import account.UserInfoProvider
import server.config.ServerConfig
import cloud.ellalix.CloudSdk
import app.http.ParamHelper

/**
 * The class stores only the three lazy properties below. Every request method builds its parameter
 * map from scratch, so calls do not influence one another through this object.
 */
class CloudService {
    companion object {
        const val TEN = 10
        const val ELEVEN = 11
        /**
         * ONE is the value compared with optimizeFlag in optimizeImageUrls: only an exact match
         * sends "true".
         */
        const val ONE = 1
        const val SIXTEEN = 16
        const val TWENTY = 20
        const val TWENTY_ONE = 21
        /**
         * Creates a new CloudApiService proxy from the application's Retrofit instance each time
         * it runs. The api property caches one proxy per CloudService, so this is normally called
         * once per instance.
         */
        fun createApiService(): CloudApiService {
            return BaseApplication.getInstance().appComponent.httpEngine().retrofit.create(CloudApiService::class.java)
        }

        /**
         * Looks up the user service through AppRouter under the name "userService" and casts the
         * result. Because userInfo is lazy, a failed lookup or cast shows up on the first request
         * that reads userInfo, not when CloudService is constructed.
         */
        private fun createUserService(): UserInfoProvider {
            return AppRouter.getService(UserInfoProvider::class.java).named("userService").get() as UserInfoProvider
        }

        /**
         * Same lookup pattern as createUserService, under the name "httpConfigService". It is
         * reached only through the lazy httpConfig property.
         */
        private fun createHttpConfigService(): ServerConfig {
            return AppRouter.getService(ServerConfig::class.java).named("httpConfigService").get() as ServerConfig
        }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create one proxy. If
     * the initializer throws, the next access tries again.
     */
    val api by lazy {
        createApiService()
    }
    /**
     * Request methods call getAccount, getRegion, getCountry or getHmac on this provider at the
     * moment they build their map. A request built after an account switch therefore carries the
     * new account's values, while an Observable already returned keeps the old ones.
     */
    val userInfo by lazy {
        createUserService()
    }
    /**
     * serverUrl from this config is sent as appPlatform by many requests. It also decides the
     * app_platform value in the device-setting family of methods.
     */
    val httpConfig by lazy {
        createHttpConfigService()
    }

    /**
     * Uses a plain map rather than createBaseParams, so no region key is sent. The current server
     * URL travels as appPlatform, and the map is not signed.
     */
    fun getAppPlatformInfo(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["userid"] = userInfo.getAccount()
        return api.getAppPlatformInfo(mapParams).compose(applySchedulers())
    }

    /**
     * Sends the same five keys as getBannerConfig; the two methods differ only in which api method
     * they call.
     */
    fun getAdBannerConfig(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.getAdBannerConfig(mapParams).compose(applySchedulers())
    }

    fun getBannerConfig(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.getBannerConfig(mapParams).compose(applySchedulers())
    }

    /**
     * The region is always "CN" here, whatever the user's own region is; only the account varies
     * between callers.
     */
    fun getRegionBanner(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["region"] = "CN"
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.getRegionBanner(mapParams).compose(applySchedulers())
    }

    /**
     * The response is typed as a plain String rather than parsed JSON. The region value comes from
     * the user provider.
     */
    fun getRegionInfo(): Observable<String> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["appSystem"] = "2"
        mapParams["region"] = userInfo.getRegion()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["seq"] = "1"
        return api.getRegionInfo(mapParams).compose(applySchedulers())
    }

    /**
     * Starts from createBaseParams and then overwrites its userid with the caller's userid
     * argument, because a later put on the same key replaces the value. state is always "0", and
     * face_flag is "1" only when faceState is true.
     */
    fun setFaceRecognition(faceState: Boolean, uid: String, mode: String, userid: String, business_type: Int): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["userid"] = userid
        mapParams["mode"] = mode
        mapParams["state"] = "0"
        mapParams["business_type"] = business_type.toString()
        mapParams["face_flag"] = if (!faceState) "0" else "1"
        return api.setFaceRecognition(mapParams).compose(applySchedulers())
    }

    /**
     * The integer status is sent as its decimal text together with the server URL and account.
     */
    fun updateLogoStatus(logoStatus: Int): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["logoStatus"] = logoStatus.toString() + ""
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.updateLogoStatus(mapParams).compose(applySchedulers())
    }


    /**
     * Maps the first three entries of level, by position, to lowLevel, middleLevel and highLevel
     * as "1" or "0". Entries past the third are ignored, and a missing entry leaves its key out.
     * For example, [true, false] sends lowLevel=1 and middleLevel=0 with no highLevel, and an
     * empty array sends none of the three.
     */
    fun updateCloudLevels(uid: String, level: BooleanArray): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        // The timestamp is whole seconds since the epoch.
        mapParams["timestamp"] = (System.currentTimeMillis() / 1000L).toString()
        mapParams["uid"] = uid

        var index = 0
        if (level.isNotEmpty())
            for (isChecked in level) {
                // index++ yields the old value before incrementing, so the first element matches
                // branch 0, the second branch 1 and so on; from the fourth element on no branch
                // matches.
                when (index++) {
                    0 -> mapParams["lowLevel"] = if (isChecked) "1" else "0"
                    1 -> mapParams["middleLevel"] = if (isChecked) "1" else "0"
                    2 -> mapParams["highLevel"] = if (isChecked) "1" else "0"
                }
            }
        mapParams["userid"] = userInfo.getAccount()

        return api.updateCloudLevels(mapParams).compose(applySchedulers())
    }

    /**
     * Optional inputs are left out rather than sent empty. orderCode and uid are included only
     * when non-empty, payType and skuId only when non-zero; for example, payType 0 with skuId 5
     * sends skuId=5 and no payType key. The complete map is passed through ParamHelper.signParams
     * with the account hmac, and that result goes to activateCardRelationAuto.
     */
    fun getCardActivationCode(chargeCardPwd: String, orderCode: String, payType: Int, skuId: Int, uid: String): Observable<CardActivationCodeInfo> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appSystem"] = "2"
        mapParams["chargeCardPwd"] = chargeCardPwd

        if (!TextUtils.isEmpty(orderCode)) {
            mapParams["orderCode"] = orderCode
        }

        if (payType != 0) {
            mapParams["payType"] = payType.toString()
        }

        if (!TextUtils.isEmpty(uid)) {
            mapParams["uid"] = uid
        }

        if (skuId != 0) {
            mapParams["skuId"] = skuId.toString()
        }
        mapParams["appPlatfrom"] = httpConfig.serverUrl
        mapParams["country"] = userInfo.getCountry()
        return api.activateCardRelationAuto(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }


    /**
     * Unsigned lookup that sends only seq, account and region.
     */
    fun getUserRegionInfo():Observable<JsonElement>{
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        return api.getUserRegionInfo(mapParams).compose(applySchedulers())
    }

    /**
     * Calls the same getCloudDeviceList endpoint as getCloudDeviceList, but without the
     * businessType key.
     */
    fun getCloudDeviceListSimple(): Observable<List<CloudDeviceInfo>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        return api.getCloudDeviceList(mapParams).compose(applySchedulers())
    }

    /**
     * Sends only the base map plus seq to a separate getCloudDevices endpoint.
     */
    fun getCloudDevices(): Observable<List<CloudDeviceInfo>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        return api.getCloudDevices(mapParams).compose(applySchedulers())
    }

    /**
     * ipc_type is included only when the caller passes a non-empty string. The start and end times
     * are sent as the decimal text of the given longs, with no unit conversion here, so callers
     * choose the unit.
     */
    fun getCloudTsList(uid: String, startTime: Long, endTime: Long, sceneType: Int, ipc_type:String): Observable<List<CloudTsInfo>> {
        val mapParams = createBaseParams()
        if (!TextUtils.isEmpty(ipc_type)) {
            mapParams["ipc_type"] = ipc_type
        }
        mapParams["seq"] = "1"
        mapParams["uid"] = uid

        mapParams["start_time"] = startTime.toString()
        mapParams["end_time"] = endTime.toString()
        mapParams["scene_type"] = sceneType.toString()
        return api.getCloudTsMetadata(mapParams).compose(applySchedulers())
    }

    fun getLoginInfo():Observable<JsonElement>{
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        // Unlike most timestamp fields in this class, which divide by 1000 to send seconds, this
        // one sends the raw millisecond value.
        mapParams["timestamp"] = System.currentTimeMillis().toString()
        return api.getLoginInfo(mapParams).compose(applySchedulers())
    }


    /**
     * The caller's name goes out under the account key, next to planId and the order code. region
     * is put again with the value createBaseParams already set, and the finished map is signed
     * before createPayOrder is called.
     */
    fun createPayOrder(orderCode: String, name: String, planId: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["region"] = userInfo.getRegion()
        mapParams["orderCode"] = orderCode
        mapParams["account"] = name
        mapParams["planId"] = planId

        return api.createPayOrder(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }

    /**
     * Uses the key "userId" with a capital I, where most other methods use "userid". androidId is
     * passed through unchanged as uniqueId, and the timestamp is in seconds.
     */
    fun getUniqueDeviceInfo(androidId: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userId"] = userInfo.getAccount()
        mapParams["platform"] = "2"
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["uniqueId"] = androidId
        mapParams["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        return api.getUniqueDeviceInfo(mapParams).compose(applySchedulers())
    }


    /**
     * Serializes the URL list into a JSON array string, so an empty list sends "[]" and each URL
     * becomes one array element in list order. optimizeFlag equal to ONE sends "true", and any
     * other value, for example 0 or 2, sends "false". The map is signed with the account hmac.
     */
    fun optimizeImageUrls(imageUrl: List<String>, optimizeFlag: Int): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()

        val jsonArray = JSONArray()
        imageUrl.forEach {
            jsonArray.put(it)
        }
        mapParams["optimizeFlag"] = if (optimizeFlag == ONE) "true" else "false"
        mapParams["urlList"] = jsonArray.toString()
        return api.optimizeImageUrls(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }

    /**
     * Encodes the URL list exactly as optimizeImageUrls does, but sends no flag, before signing
     * and calling getImageUrlList.
     */
    fun getImageUrlList(imageUrl: List<String>): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()

        val jsonArray = JSONArray()
        imageUrl.forEach {
            jsonArray.put(it)
        }
        mapParams["urlList"] = jsonArray.toString()
        return api.getImageUrlList(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }


    /**
     * Sends a seconds timestamp with the account; the response is left as raw JSON for the caller
     * to read.
     */
    fun getServerTime(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["timestamp"] = (System.currentTimeMillis() / 1000L).toString()
        return api.getServerTime(mapParams).compose(applySchedulers())
    }

    /**
     * Same parameters as getServerTime, sent to the getUserTimeInfo endpoint.
     */
    fun getUserTimeInfo(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["timestamp"] = (System.currentTimeMillis() / 1000L).toString()
        return api.getUserTimeInfo(mapParams).compose(applySchedulers())
    }


    /**
     * The map is typed to allow a null uid and is then cast to Map<String, String> for signing.
     * Generic types are erased at runtime, so the cast checks no values, and a null uid stays in
     * the map as null.
     */
    fun getDeviceStatus(uid: String?): Observable<JsonElement> {
        val mapParams = HashMap<String, String?>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["userid"] = userInfo.getAccount()
        return api.getDeviceStatus(ParamHelper.signParams(mapParams as Map<String, String>, userInfo.getHmac())).compose(applySchedulers())
    }

    /**
     * Signed request that combines region, country and server URL with the device uid.
     */
    fun getDeviceServiceInfo(uid: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["uid"] = uid
        mapParams["country"] = userInfo.getCountry()
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        return api.getDeviceServiceInfo(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }


    /**
     * The magic id is sent under the key magicUuid; getMagicStatus builds the same map for a
     * different endpoint.
     */
    fun getMagicInfo(magicId: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["magicUuid"] = magicId
        return api.getMagicInfo(mapParams).compose(applySchedulers())
    }


    /**
     * Reads a single per-user value by key for the current server platform.
     */
    fun getUserKeyValue(key: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["key"] = key
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.getUserKeyValue(mapParams).compose(applySchedulers())
    }


    /**
     * Compares serverUrl with five CloudUrls constants in order and stores the value for the first
     * match as app_platform. When none matches, no app_platform key is sent. This variant omits
     * isShowHit and region but calls the same getDeviceSetting endpoint as getDeviceSetting.
     */
    fun getDeviceSettingLite(context: Context, uid: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        val mapUrl = httpConfig.serverUrl
        if (mapUrl == CloudUrls.homeApp) {
            mapParams["app_platform"] = "1"
        } else if (mapUrl == CloudUrls.brandApp) {
            mapParams["app_platform"] = "2"
        } else if (mapUrl == CloudUrls.neutral) {
            mapParams["app_platform"] = CloudUrls.webIotHost
        } else if (mapUrl == CloudUrls.neutralApe) {
            mapParams["app_platform"] = "4"
        } else if (mapUrl == CloudUrls.neutralSmart) {
            mapParams["app_platform"] = CloudUrls.camerasBuyUrl
        }


        mapParams["app_system"] = "2"
        mapParams["country"] = userInfo.getCountry()
        // The language code is derived from the given context through LocaleUtils, which is why a
        // Context is required.
        mapParams["language"] = LocaleUtils.getLocaleCode(context)
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["userid"] = userInfo.getAccount()
        return api.getDeviceSetting(mapParams).compose(applySchedulers())
    }

    /**
     * Same app_platform selection and endpoint as getDeviceSettingLite, with isShowHit=1 and the
     * user's region added.
     */
    fun getDeviceSetting(context: Context, uid: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        val mapUrl = httpConfig.serverUrl
        if (mapUrl == CloudUrls.homeApp) {
            mapParams["app_platform"] = "1"
        } else if (mapUrl == CloudUrls.brandApp) {
            mapParams["app_platform"] = "2"
        } else if (mapUrl == CloudUrls.neutral) {
            mapParams["app_platform"] = CloudUrls.webIotHost
        } else if (mapUrl == CloudUrls.neutralApe) {
            mapParams["app_platform"] = "4"
        } else if (mapUrl == CloudUrls.neutralSmart) {
            mapParams["app_platform"] = CloudUrls.camerasBuyUrl
        }


        mapParams["app_system"] = "2"
        mapParams["country"] = userInfo.getCountry()
        mapParams["isShowHit"] = "1"
        mapParams["language"] = LocaleUtils.getLocaleCode(context)
        mapParams["region"] = userInfo.getRegion()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["userid"] = userInfo.getAccount()
        return api.getDeviceSetting(mapParams).compose(applySchedulers())
    }

    /**
     * Differs from getDeviceSetting in two ways: it calls getDeviceSettingInfo, and its neutral
     * branch sends the literal "3" where the sibling methods send CloudUrls.webIotHost. Merging
     * these methods would change what that branch sends.
     */
    fun getDeviceSettingInfo(context: Context, uid: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        val mapUrl = httpConfig.serverUrl
        if (mapUrl == CloudUrls.homeApp) {
            mapParams["app_platform"] = "1"
        } else if (mapUrl == CloudUrls.brandApp) {
            mapParams["app_platform"] = "2"
        } else if (mapUrl == CloudUrls.neutral) {
            mapParams["app_platform"] = "3"
        } else if (mapUrl == CloudUrls.neutralApe) {
            mapParams["app_platform"] = "4"
        } else if (mapUrl == CloudUrls.neutralSmart) {
            mapParams["app_platform"] = CloudUrls.camerasBuyUrl
        }


        mapParams["app_system"] = "2"
        mapParams["country"] = userInfo.getCountry()
        mapParams["isShowHit"] = "1"
        mapParams["language"] = LocaleUtils.getLocaleCode(context)
        mapParams["region"] = userInfo.getRegion()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["userid"] = userInfo.getAccount()
        return api.getDeviceSettingInfo(mapParams).compose(applySchedulers())
    }


    /**
     * The card serial goes out under the key sn. userid is put again with the same account value
     * the base map already holds.
     */
    fun getChargeCardInfo(chargeCardSn: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appPlatfrom"] = httpConfig.serverUrl
        mapParams["sn"] = chargeCardSn
        mapParams["userid"] = userInfo.getAccount()
        return api.postChargeCardSn(mapParams).compose(applySchedulers())
    }


    /**
     * TextUtils.isEmpty returns true for null as well as for "", so the !! below runs only for a
     * non-null, non-empty orderCode. appPlatform comes from the caller here, not from httpConfig,
     * and the map is signed before activateChargeCard is called.
     */
    fun redeemChargeCard(chargeCardPwd: String, appPlatform: String, orderCode: String?): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        if (!TextUtils.isEmpty(orderCode)) {
            mapParams["orderCode"] = orderCode!!
        }
        mapParams["appSystem"] = "2"
        mapParams["appPlatfrom"] = appPlatform
        mapParams["country"] = userInfo.getCountry()
        mapParams["region"] = userInfo.getRegion()
        mapParams["chargeCardPwd"] = chargeCardPwd
        return api.activateChargeCard(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }

    /**
     * appPlatform is supplied by the caller rather than read from httpConfig. The response is
     * parsed as TrialInfo.
     */
    fun getTrialInfo(appPlatform: String): Observable<TrialInfo> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = appPlatform
        mapParams["region"] = userInfo.getRegion()
        return api.getTrial(mapParams).compose(applySchedulers())
    }

    /**
     * Same parameters as getTrialInfo, sent to getPlatformServiceInfo and returned as raw JSON.
     */
    fun getPlatformServiceInfo(appPlatform: String): Observable<JsonElement> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = appPlatform
        mapParams["region"] = userInfo.getRegion()
        return api.getPlatformServiceInfo(mapParams).compose(applySchedulers())
    }

    fun getAccountInfo(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.getAccountInfo(mapParams).compose(applySchedulers())
    }


    /**
     * The unwrapped result is an Int, taken from the endpoint's declared Response type.
     */
    fun getUserPayInfo(uid: String): Observable<Int> {
        val mapParams = HashMap<String, String>()
        mapParams["uid"] = uid
        mapParams["userid"] = userInfo.getAccount()
        mapParams["seq"] = "1"
        return api.getUserPayInfo(mapParams).compose(applySchedulers())
    }


    /**
     * Signed status check. queryOrder sends similar keys without a signature.
     */
    fun checkOrderStatus(orderCode: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["orderCode"] = orderCode
        mapParams["region"] = userInfo.getRegion()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.checkOrderStatus(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }


    /**
     * Sends the same keys as getBannerDetail, but calls getBannerMessageBar and yields a single
     * BannerDetailBean.
     */
    fun getBannerDetailBean(): Observable<BannerDetailInfo.BannerDetailBean> {
        val mapParams = HashMap<String, String>()
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["country"] = userInfo.getCountry()
        return api.getBannerMessageBar(mapParams).compose(applySchedulers())
    }

    /**
     * Lists orders for the current account on the configured server platform.
     */
    fun getOrderListResut(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["userid"] = userInfo.getAccount()
        return api.getOrderListResult(mapParams).compose(applySchedulers())
    }

    /**
     * Same keys as getOrderListResut, sent to getPlatformUserInfo.
     */
    fun getPlatformUserInfo(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["userid"] = userInfo.getAccount()
        return api.getPlatformUserInfo(mapParams).compose(applySchedulers())
    }



    /**
     * Unsigned and without a region, unlike the signed order queries further down.
     */
    fun queryOrderDetail(orderCode: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["orderCode"] = orderCode
        return api.getOrderDetail(mapParams).compose(applySchedulers())
    }


    /**
     * Signed prepay request carrying only the base keys, region and order code.
     */
    fun getWechatPayInfo(orderCode: String): Observable<WechatPayInfo> {
        val createBaseParams = createBaseParams()
        createBaseParams["seq"] = "1"
        createBaseParams["region"] = userInfo.getRegion()
        createBaseParams["orderCode"] = orderCode
        return api.createWechatPrepay(ParamHelper.signParams(createBaseParams, userInfo.getHmac())).compose(applySchedulers())
    }


    /**
     * Carries the same extra keys as createPayOrder, but calls createWechatContractOrder and
     * yields a parsed WechatPayInfo.
     */
    fun createWechatPayOrder(orderCode: String, name: String, planId: String): Observable<WechatPayInfo> {
        val createBaseParams = createBaseParams()
        createBaseParams["seq"] = "1"
        createBaseParams["region"] = userInfo.getRegion()
        createBaseParams["orderCode"] = orderCode
        createBaseParams["account"] = name
        createBaseParams["planId"] = planId
        return api.createWechatContractOrder(ParamHelper.signParams(createBaseParams, userInfo.getHmac())).compose(applySchedulers())
    }


    /**
     * Returns a new map on every call, so callers may add or overwrite keys without affecting
     * other requests. Both values are read from userInfo at that moment.
     */
    fun createBaseParams(): HashMap<String, String> {
        val createBaseParams = HashMap<String, String>()
        createBaseParams["userid"] = userInfo.getAccount()
        createBaseParams["region"] = userInfo.getRegion()
        return createBaseParams
    }


    /**
     * Delegates directly to the user provider; it does not cache the answer.
     */
    fun isUserLogin(): Boolean {
        return userInfo.isLoggedIn()
    }


    /**
     * Calls the same getAllBannerList endpoint as getBannerDetailWithModel. With that method's
     * flag false, both send identical parameters.
     */
    fun getBannerDetail(): Observable<BannerDetailInfo> {
        val mapParams = HashMap<String, String>()
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["country"] = userInfo.getCountry()
        return api.getAllBannerList(mapParams).compose(applySchedulers())
    }


    /**
     * incorrectDesc and noRisk are omitted when empty, while eventId and uid are always sent. The
     * timestamp is in seconds.
     */
    fun reportIncorrectEvent(uid: String, eventId: String, incorrectDesc: String, noRisk: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["eventId"] = eventId
        if (!TextUtils.isEmpty(incorrectDesc)) {
            mapParams["incorrectDesc"] = incorrectDesc
        }
        if (!TextUtils.isEmpty(noRisk)) {
            mapParams["noRisk"] = noRisk
        }
        mapParams["uid"] = uid
        return api.reportIncorrectEvent(mapParams).compose(applySchedulers())
    }

    /**
     * With the default false the parameters equal getBannerDetail's; true adds deviceModel=1.
     */
    fun getBannerDetailWithModel(isSupportXiaomi : Boolean = false): Observable<BannerDetailInfo> {
        val mapParams = HashMap<String, String>()
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["country"] = userInfo.getCountry()
        if (isSupportXiaomi){
            mapParams["deviceModel"] = "1"
        }
        return api.getAllBannerList(mapParams).compose(applySchedulers())
    }

    /**
     * Uses the same ordered app_platform selection as the device-setting requests and sends no
     * app_platform key when serverUrl matches none of the constants. It adds uid and did but no
     * region or country.
     */
    fun getDeviceExpireInfo(uid: String, did: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["uid"] = uid
        mapParams["did"] = did
        val mapUrl = httpConfig.serverUrl
        if (mapUrl == CloudUrls.homeApp) {
            mapParams["app_platform"] = "1"
        } else if (mapUrl == CloudUrls.brandApp) {
            mapParams["app_platform"] = "2"
        } else if (mapUrl == CloudUrls.neutral) {
            mapParams["app_platform"] = CloudUrls.webIotHost
        } else if (mapUrl == CloudUrls.neutralApe) {
            mapParams["app_platform"] = "4"
        } else if (mapUrl == CloudUrls.neutralSmart) {
            mapParams["app_platform"] = CloudUrls.camerasBuyUrl
        }

        mapParams["app_system"] = "2"
        mapParams["seq"] = "1"
        return api.getDeviceExpireInfo(mapParams).compose(applySchedulers())
    }
    /**
     * Unsigned platform lookup that sends the server URL with the account.
     */
    fun getPlatformInfo(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.getPlatformInfo(mapParams).compose(applySchedulers())
    }


    /**
     * Unsigned check of a card password that adds country and server URL to the base map.
     */
    fun checkChargeCard(chargeCardPwd: String): Observable<JsonElement> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["country"] = userInfo.getCountry()
        mapParams["chargeCardPwd"] = chargeCardPwd
        return api.checkChargeCard(mapParams).compose(applySchedulers())
    }


    /**
     * appId is the application's package name and appPlatformInt is always "1". deviceModel=1 is
     * added only when the flag is true.
     */
    fun getAppConfigForModel(appCode: String, isSupportXiaomi : Boolean): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["appId"] = BaseApplication.getInstance().getPackageName()
        mapParams["appCode"] = appCode
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["appSystem"] = "2"
        mapParams["appPlatformInt"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["country"] = userInfo.getCountry()
        mapParams["region"] = userInfo.getRegion()
        if (isSupportXiaomi){
            mapParams["deviceModel"] = "1"
        }
        return api.getAppConfigForModel(mapParams).compose(applySchedulers())
    }


    /**
     * Carries no user fields at all, only the package name, the app code and a fixed appPlatform
     * of "1", so it never touches userInfo or httpConfig.
     */
    fun getAppConfig(appCode: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["appId"] = BaseApplication.getInstance().getPackageName()
        mapParams["appCode"] = appCode
        mapParams["appPlatform"] = "1"
        return api.getAppConfig(mapParams).compose(applySchedulers())
    }

    /**
     * region is put again with the value createBaseParams already set; the response is parsed as
     * FreeCloudInfo.
     */
    fun getFreeCloudInfo(uid: String): Observable<FreeCloudInfo> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["region"] = userInfo.getRegion()
        return api.getJudgeEquipmentActive(mapParams).compose(applySchedulers())
    }

    /**
     * The uids string is passed whole under the singular key uid. Any joining of several ids is
     * left to the caller.
     */
    fun getFreeCloudInfoList(uids: String): Observable<List<FreeCloudInfo>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uids
        mapParams["region"] = userInfo.getRegion()
        return api.getActiveEquipmentFreeCloudList(mapParams).compose(applySchedulers())
    }


    /**
     * expireTime and the time range are sent as decimal text. pinCodeHash goes out under the key
     * pincode.
     */
    fun getCloudImages(uid: String, expireTime: Long, startTime: Long, endTime: Long, pinCodeHash: String): Observable<CloudImageInfoObject> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["expire"] = expireTime.toString()
        mapParams["uid"] = uid
        mapParams["start_time"] = startTime.toString()
        mapParams["end_time"] = endTime.toString()
        mapParams["pincode"] = pinCodeHash
        return api.getCloudImages(mapParams).compose(applySchedulers())
    }

    /**
     * The result is unwrapped into a string-to-string map.
     */
    fun getCloudVideoInfo(uid: String, startTime: Long, endTime: Long, pincode: String): Observable<HashMap<String, String>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["start_time"] = startTime.toString()
        mapParams["end_time"] = endTime.toString()
        mapParams["pincode"] = pincode
        return api.getCloudVideos(mapParams).compose(applySchedulers())
    }


    /**
     * Identical to getCloudVideoInfo apart from the added ipc_type, and it calls the same
     * getCloudVideos endpoint.
     */
    fun getCloudVideoInfoByIpc(uid: String, startTime: Long, endTime: Long, pincode: String, ipcType: Int): Observable<HashMap<String, String>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["start_time"] = startTime.toString()
        mapParams["end_time"] = endTime.toString()
        mapParams["pincode"] = pincode
        mapParams["ipc_type"] = ipcType.toString()
        return api.getCloudVideos(mapParams).compose(applySchedulers())
    }

    /**
     * flag=newUser is added only when CloudSdk.moduleConfig.platform equals neutral or
     * neutralSmart. This compares the SDK module platform, not httpConfig.serverUrl.
     */
    fun getNewUserInfo(): Observable<NearlysevendayBean> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        if (CloudSdk.moduleConfig.platform == CloudUrls.neutral || CloudSdk.moduleConfig.platform == CloudUrls.neutralSmart) {
            mapParams["flag"] = "newUser"
        }
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.getNewUserInfo(mapParams).compose(applySchedulers())
    }

    /**
     * bannerId is sent as decimal text together with the server platform and account.
     */
    fun getBannerUrl(bannerId: Int): Observable<String> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["appSystem"] = "2"
        mapParams["bannerId"] = bannerId.toString()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["seq"] = "1"
        return api.getBannerUrl(mapParams).compose(applySchedulers())
    }

    /**
     * When force is true, deviceCache=0 is added; when it is false, the key is absent rather than
     * sent with another value.
     */
    fun getPlanConfig(force: Boolean): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["appSystem"] = "2"
        if (force) {
            mapParams["deviceCache"] = "0"
        }
        mapParams["region"] = userInfo.getRegion()
        mapParams["country"] = userInfo.getCountry()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.getPlanConfig(mapParams).compose(applySchedulers())
    }

    /**
     * userid and region are put again with the same values the base map holds, then seq and the
     * server URL are added.
     */
    fun getTrialStatus(): Observable<TrialStatus> {
        val mapParams = createBaseParams()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.getFreeCloudStorage(mapParams).compose(applySchedulers())
    }


    /**
     * The account is passed to getTaskSignStatus twice: as its own first argument and inside the
     * map through createBaseParams.
     */
    fun getUserCount(): Observable<Int> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.getTaskSignStatus(userInfo.getAccount(), mapParams).compose(applySchedulers())
    }

    /**
     * Signed result query; region is put again with the value the base map already holds.
     */
    fun queryOrderResult(orderCode: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["region"] = userInfo.getRegion()
        mapParams["orderCode"] = orderCode
        return api.queryOrderResult(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }

    //获取服务配置列表接口
    fun getServiceConfig(): Observable<JsonElement> {
        // Unsigned request that sends no region.
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["appSystem"] = "2"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["appPlatform"] = httpConfig.serverUrl

        return api.getServiceConfig(mapParams).compose(applySchedulers())
    }

    //设置服务状态
    fun updateDeviceState(state: Int, uid: String): Observable<JsonElement> {
        // state is sent as the decimal text of the given integer; no platform key is included.
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["state"] = state.toString()
        mapParams["uid"] = uid
        return api.updateDeviceState(mapParams).compose(applySchedulers())
    }

    /**
     * Same ordered app_platform selection as getDeviceExpireInfo, sent to getDeviceCloudStatus
     * with uid and did.
     */
    fun getDeviceCloudStatus(uid: String, did: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["uid"] = uid
        mapParams["did"] = did
        val mapUrl = httpConfig.serverUrl
        if (mapUrl == CloudUrls.homeApp) {
            mapParams["app_platform"] = "1"
        } else if (mapUrl == CloudUrls.brandApp) {
            mapParams["app_platform"] = "2"
        } else if (mapUrl == CloudUrls.neutral) {
            mapParams["app_platform"] = CloudUrls.webIotHost
        } else if (mapUrl == CloudUrls.neutralApe) {
            mapParams["app_platform"] = "4"
        } else if (mapUrl == CloudUrls.neutralSmart) {
            mapParams["app_platform"] = CloudUrls.camerasBuyUrl
        }
        mapParams["app_system"] = "2"
        mapParams["seq"] = "1"
        return api.getDeviceCloudStatus(mapParams).compose(applySchedulers())
    }

    /**
     * Both integers are sent as decimal text. Only seq and the account are added.
     */
    fun reportBannerClick(bannerId: Int, type: Int): Observable<String> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["type"] = type.toString()
        mapParams["bannerId"] = bannerId.toString()
        mapParams["userid"] = userInfo.getAccount()
        return api.reportBannerClick(mapParams).compose(applySchedulers())
    }

    fun getDeviceCloudInfo(uid: String): Observable<DeviceCloudInfo> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        // cloudApi is tested for null before the !! dereference, so when it is absent the &&
        // short-circuits and getCloudStatus is used.
        mapParams["uid"] = uid
        // Subscribed devices of China accounts are queried through a separate endpoint
        return if (CloudSdk.cloudApi != null && CloudSdk.cloudApi!!.isSubscribed(uid) && userInfo.isChina()) {
            api.getDeviceCloudInfoChina(mapParams).compose(applySchedulers())
        } else {
            api.getCloudStatus(mapParams).compose(applySchedulers())
        }
    }

    //获取所服务列表
    fun getServiceListByPlatform(appPlatform: String): Observable<List<ServiceInfo>> {
        // businessTypes is added only when the caller's platform equals neutral or neutralSmart.
        // Region "CN" gets "1,7", and any other region gets the longer list; other platforms send
        // no businessTypes key.
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = appPlatform
        if (CloudUrls.neutral == appPlatform || CloudUrls.neutralSmart == appPlatform) {
            if ("CN" == userInfo.getRegion()) {
                mapParams["businessTypes"] = "1,7"
            } else {
                mapParams["businessTypes"] = "1,7,11,12,18,20,22,21"
            }
        }
        return api.getCloudServiceList(mapParams).compose(applySchedulers())
    }

    //根据订单号获取订单状态
    fun queryOrder(orderCode: String): Observable<String> {
        // Unsigned counterpart of queryOrderResult with the same keys.
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["region"] = userInfo.getRegion()
        mapParams["orderCode"] = orderCode
        return api.queryOrder(mapParams).compose(applySchedulers())
    }

    //获取订单状态是否支付成功接口
    fun queryPayResult(appPlatform: String, orderCode: String, type: String): Observable<JsonElement> {
        // The region is always "CN", while country and account come from the user provider.
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = appPlatform
        mapParams["orderCode"] = orderCode
        mapParams["type"] = type
        mapParams["region"] = "CN"
        mapParams["seq"] = "1"
        mapParams["country"] = userInfo.getCountry()
        mapParams["userid"] = userInfo.getAccount()
        return api.queryPayResult(mapParams).compose(applySchedulers())
    }


    /**
     * Sends the same keys to the same signed getOrderStatus endpoint as getOrderStatus.
     */
    fun getOrderStatusSigned(orderCode: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["orderCode"] = orderCode
        return api.getOrderStatus(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }

    /**
     * Signed request with only the base keys and the order code.
     */
    fun getOrderRefundInfo(orderCode: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["orderCode"] = orderCode
        return api.getOrderRefundInfo(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }


    /**
     * type is always "1"; the result is a mutable list of UnpaidLastOrderInfo.
     */
    fun getUnpaidLastOrders(): Observable<MutableList<UnpaidLastOrderInfo>> {
        val mapParams = createBaseParams()
        mapParams["type"] = "1"
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.getUnpaidLastOrders(mapParams).compose(applySchedulers())
    }

    /**
     * Sends times as decimal text with no ipc_type key.
     */
    fun getVideoTimeline(uid: String, startTime: Long, endTime: Long): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["start_time"] = startTime.toString()
        mapParams["end_time"] = endTime.toString()
        return api.getVideoTimeline(mapParams).compose(applySchedulers())
    }

    /**
     * Identical to getVideoTimeline except for the added ipc_type, and it calls the same endpoint.
     */
    fun getVideoTimelineByIpc(uid: String, startTime: Long, endTime: Long, ipcType: Int): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["start_time"] = startTime.toString()
        mapParams["end_time"] = endTime.toString()
        mapParams["ipc_type"] = ipcType.toString()
        return api.getVideoTimeline(mapParams).compose(applySchedulers())
    }


    /**
     * Unsigned lookup by order code that is parsed into OrderInfo.
     */
    fun getOrderInfoByCode(beforeOrderCode: String): Observable<OrderInfo> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["orderCode"] = beforeOrderCode
        return api.getOrderInfoByCode(mapParams).compose(applySchedulers())
    }


    /**
     * Like getAppConfig, this sends no user fields. It adds appMarketType as decimal text.
     */
    fun getMarketAppInfo(appCode: String, appMarketType: Int): Observable<JsonElement> {

        val mapParams = HashMap<String, String>()
        mapParams["appId"] = BaseApplication.getInstance().getPackageName()
        mapParams["appCode"] = appCode
        mapParams["appPlatform"] = "1"
        mapParams["appMarketType"] = appMarketType.toString()
        return api.getMarketAppInfo(mapParams).compose(applySchedulers())

    }


    /**
     * Country and region are sent next to the base keys, and region is put again with the same
     * value.
     */
    fun getDeviceServiceStatus(uid: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["uid"] = uid
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        mapParams["appPlatfrom"] = httpConfig.serverUrl
        mapParams["country"] = userInfo.getCountry()
        mapParams["region"] = userInfo.getRegion()
        return api.getDeviceServiceStatus(mapParams).compose(applySchedulers())
    }

    //云服务获取云配置数据
    fun getCloudConfig(): Observable<JsonElement> {
        // Signed request built on a plain map that holds the same userid and region keys
        // createBaseParams would add.
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.getCloudConfig(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }


    /**
     * Unsigned; the product ids come back as a mutable list of GoogleSkuInfo.
     */
    fun getGoogleSkuList(): Observable<MutableList<GoogleSkuInfo>> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["country"] = userInfo.getCountry()
        mapParams["region"] = userInfo.getRegion()
        return api.getGoogleSkuProductIds(mapParams).compose(applySchedulers())
    }


    /**
     * Not composed with applySchedulers, so the caller receives the Response<String> wrapper as
     * the api delivers it and must unwrap it itself. bannerId is taken from the bean's id.
     */
    fun reportBannerShow(bannerBean: BannerDetailInfo.BannerDetailBean): Observable<Response<String>> {
        val mapParams = HashMap<String, String>()
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        mapParams["bannerId"] = bannerBean.id.toString()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["country"] = userInfo.getCountry()
        return api.reportBannerShow(mapParams)
    }


    /**
     * Sends account, region and country only, with no platform key.
     */
    fun getProductConfigs(): Observable<MutableList<ProductConfig>> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["region"] = userInfo.getRegion()
        mapParams["country"] = userInfo.getCountry()
        return api.getHomeSkuConfig(mapParams).compose(applySchedulers())
    }

    /**
     * Sends the time range as decimal text with no ipc_type.
     */
    fun getQuickViewDays(uid: String, startTime: Long, endTime: Long): Observable<MutableList<QuickViewDay>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["start_time"] = startTime.toString()
        mapParams["end_time"] = endTime.toString()
        return api.getQuickViewVideos(mapParams).compose(applySchedulers())
    }

    /**
     * ipc_type is always "1"; otherwise it is the same request as getQuickViewDays.
     */
    fun getQuickViewDaysByIpc(uid: String, startTime: Long, endTime: Long): Observable<MutableList<QuickViewDay>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["start_time"] = startTime.toString()
        mapParams["end_time"] = endTime.toString()
        mapParams["ipc_type"] = "1"
        return api.getQuickViewVideos(mapParams).compose(applySchedulers())
    }

    /**
     * The card password goes out under the key cardPw, and region is put again with the same
     * value.
     */
    fun getChargeCardDetail(chargeCardPwd: String): Observable<ChargeCardInfo> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["region"] = userInfo.getRegion()
        mapParams["cardPw"] = chargeCardPwd
        return api.getChargeCardInfo(mapParams).compose(applySchedulers())
    }

    /**
     * currency carries the same value as region, and the single uid argument is sent under the key
     * uids. userid is put again from the account.
     */
    fun verifyPurchase(appPlatform: String, channelId: String, skuid: String, token: String, uid: String): Observable<JsonElement> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appSystem"] = "2"
        mapParams["appPlatform"] = appPlatform
        mapParams["channel"] = channelId
        mapParams["country"] = userInfo.getCountry()
        mapParams["region"] = userInfo.getRegion()
        mapParams["currency"] = userInfo.getRegion()
        mapParams["skuId"] = skuid
        mapParams["token"] = token
        mapParams["uids"] = uid
        mapParams["userid"] = userInfo.getAccount()
        return api.verifyPurchase(mapParams).compose(applySchedulers())
    }

    /**
     * The base userid is overwritten by the caller's userid argument, because a later put on the
     * same key wins.
     */
    fun getBusinessStatus(uid: String, userid: String, business_type: Int): Observable<JsonElement> {
        val mapParams = createBaseParams()
        mapParams["business_type"] = business_type.toString()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["userid"] = userid
        return api.getBusinessStatus(mapParams).compose(applySchedulers())
    }

    /**
     * Adds businessType=9 to the same endpoint that getCloudDeviceListSimple calls without it.
     */
    fun getCloudDeviceList(): Observable<List<CloudDeviceInfo>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["businessType"] = "9"
        return api.getCloudDeviceList(mapParams).compose(applySchedulers())
    }


    /**
     * state is "1" when true and "0" when false.
     */
    fun setModeState(state: Boolean, uid: String, mode: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["mode"] = mode
        mapParams["state"] = if (!state) "0" else "1"
        return api.setModeState(mapParams).compose(applySchedulers())
    }

    /**
     * querySize is always 50 and uids is always an empty string; only the question text, page and
     * ordering vary.
     */
    fun searchQuestions(question: String, queryPage: Int, queryOrders: Int): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["question"] = question
        mapParams["queryPage"] = queryPage.toString()
        mapParams["querySize"] = "50"
        mapParams["uids"] = ""
        mapParams["queryOrders"] = queryOrders.toString()
        return api.searchQuestions(mapParams).compose(applySchedulers())
    }


    /**
     * flag is "1" for a true result and "0" otherwise; the timestamp is in seconds.
     */
    fun reportSearchResult(searchId: String, result: Boolean): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["searchId"] = searchId
        mapParams["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        if (result) {
            mapParams["flag"] = "1"
        } else {
            mapParams["flag"] = "0"
        }
        return api.reportSearchResult(mapParams).compose(applySchedulers())
    }


    /**
     * Looks up a server-side result by requestId for the current account.
     */
    fun getRequestResult(requestId: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["requestId"] = requestId
        return api.getRequestResult(mapParams).compose(applySchedulers())
    }

    /**
     * A null uid or did is sent as an empty string, so both keys are always present.
     */
    fun getDeviceAppInfo(uid: String?, appPlatform: String, did: String?): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["app_platform"] = appPlatform
        mapParams["app_system"] = "2"
        mapParams["seq"] = "1"
        mapParams["uid"] = if (uid == null) "" else uid
        mapParams["did"] = if (did == null) "" else did
        mapParams["userid"] = userInfo.getAccount()
        return api.getDeviceAppInfo(mapParams).compose(applySchedulers())
    }


    /**
     * uid defaults to null and is omitted when null or empty; TextUtils.isEmpty covers both cases,
     * so the !! never sees null.
     */
    fun bindPushToken(token: String, uid: String? = null): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["appSystem"] = "2"
        mapParams["token"] = token
        if (!TextUtils.isEmpty(uid)) {
            mapParams["uid"] = uid!!
        }
        mapParams["userid"] = userInfo.getAccount()
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.bindPushToken(mapParams).compose(applySchedulers())
    }


    /**
     * Builds the same key set as verifyPurchase, including currency set to the region value, and
     * calls getPushConfig.
     */
    fun getPushConfig(appPlatform: String, token: String, uid: String): Observable<JsonElement> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appSystem"] = "2"
        mapParams["appPlatform"] = appPlatform
        mapParams["country"] = userInfo.getCountry()
        mapParams["region"] = userInfo.getRegion()
        mapParams["currency"] = userInfo.getRegion()
        mapParams["token"] = token
        mapParams["uids"] = uid
        mapParams["userid"] = userInfo.getAccount()
        return api.getPushConfig(mapParams).compose(applySchedulers())
    }

    /**
     * A null uid is sent as an empty string. No seq key is added here.
     */
    fun getPlayHookByUid(uid: String?): Observable<PlayHook> {
        val mapParams = HashMap<String, String>()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["uid"] = uid ?: ""
        return api.getPlayHookByUid(mapParams).compose(applySchedulers())
    }

    /**
     * Non-null variant of getPlayHookByUid that calls getDevicePlayHook, also without seq.
     */
    fun getDevicePlayHook(uid: String): Observable<PlayHook> {
        val mapParams = HashMap<String, String>()
        mapParams["uid"] = uid
        mapParams["userid"] = userInfo.getAccount()
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.getDevicePlayHook(mapParams).compose(applySchedulers())
    }

    /**
     * Account-level hook with no uid and no seq.
     */
    fun getPlayHook(): Observable<PlayHook> {
        val mapParams = HashMap<String, String>()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["appPlatform"] = httpConfig.serverUrl

        return api.getPlayHook(mapParams).compose(applySchedulers())
    }

    /**
     * hookType and key are copied from playHook, and expireDays is converted to decimal text.
     */
    fun updatePlayHook(playHook: PlayHook): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["seq"] = "1"
        mapParams["hookType"] = playHook.hookType
        mapParams["expireDays"] = playHook.expireDays.toString()
        mapParams["key"] = playHook.key
        mapParams["userid"] = userInfo.getAccount()

        return api.updatePlayHook(mapParams).compose(applySchedulers())
    }

    /**
     * A null uid becomes an empty string. userid is put twice with the same account value.
     */
    fun setPlayHookForDevice(uid: String?, playHook: PlayHook): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["userid"] = userInfo.getAccount()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["hookType"] = playHook.hookType
        mapParams["expireDays"] = playHook.expireDays.toString()
        mapParams["key"] = playHook.key
        mapParams["uid"] = uid ?: ""
        mapParams["userid"] = userInfo.getAccount()

        return api.setPlayHookForDevice(mapParams).compose(applySchedulers())
    }


    /**
     * Sends the server platform, seq and account only.
     */
    fun getMessageList(): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.getMessageList(mapParams).compose(applySchedulers())
    }


    /**
     * Same keys as getMessageList, parsed into a list of DeviceAdBanner.
     */
    fun getDeviceAdBanners(): Observable<List<DeviceAdBanner>> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.getDeviceAdBannerList(mapParams).compose(applySchedulers())
    }


    /**
     * The timestamp is in seconds, alongside the device uid.
     */
    fun getDeviceTimeInfo(uid: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        mapParams["uid"] = uid
        mapParams["userid"] = userInfo.getAccount()
        return api.getDeviceTimeInfo(mapParams).compose(applySchedulers())
    }


    /**
     * state is "1" to bind and "2" to unbind. The three bindDeviceOrder methods share the endpoint
     * and differ only in an extra bindSource or version key.
     */
    fun bindDeviceOrder(businessOrderCode: String, uid: String, bind: Boolean): Observable<String> {
        val createBaseParams = createBaseParams()
        createBaseParams["seq"] = "1"
        createBaseParams["businessOrderCode"] = businessOrderCode
        createBaseParams["devUid"] = uid
        createBaseParams["state"] = if (!bind) "2" else "1"
        return api.bindDeviceOrder(createBaseParams).compose(applySchedulers())
    }


    /**
     * bindSource is sent as decimal text through a string template.
     */
    fun bindDeviceOrderWithSource(bindSource: Int, businessOrderCode: String, uid: String, bind: Boolean): Observable<String> {
        val createBaseParams = createBaseParams()
        createBaseParams["seq"] = "1"
        createBaseParams["bindSource"] = "$bindSource"
        createBaseParams["businessOrderCode"] = businessOrderCode
        createBaseParams["devUid"] = uid
        createBaseParams["state"] = if (!bind) "2" else "1"
        return api.bindDeviceOrder(createBaseParams).compose(applySchedulers())
    }

    /**
     * Adds version=1 to the plain bindDeviceOrder parameters.
     */
    fun bindDeviceOrderVersion(businessOrderCode: String, uid: String, bind: Boolean): Observable<String> {
        val createBaseParams = createBaseParams()
        createBaseParams["seq"] = "1"
        createBaseParams["businessOrderCode"] = businessOrderCode
        createBaseParams["devUid"] = uid
        createBaseParams["version"] = "1"
        createBaseParams["state"] = if (!bind) "2" else "1"
        return api.bindDeviceOrder(createBaseParams).compose(applySchedulers())
    }


    /**
     * bannerId is taken as a string here, unlike getBannerUrl, which takes an Int.
     */
    fun getBannerInfo(bannerId: String): Observable<String> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["bannerId"] = bannerId
        mapParams["userid"] = userInfo.getAccount()
        return api.getBannerInfo(mapParams).compose(applySchedulers())
    }

    /**
     * Adds country on top of the base map before calling checkQuarterScreen.
     */
    fun getQuarterInfo(): Observable<QuarterInfo> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["region "] = userInfo.getRegion()
        mapParams["country"] = userInfo.getCountry()
        return api.checkQuarterScreen(mapParams).compose(applySchedulers())
    }

    /**
     * The unwrapped result is a Boolean, taken from the endpoint's declared type.
     */
    fun isSubscribed(): Observable<Boolean> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.isSubscribed(mapParams).compose(applySchedulers())
    }

    /**
     * The code is sent with the base map and the server platform.
     */
    fun getCodeInfo(code: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["code"] = code
        mapParams["appPlatform"] = httpConfig.serverUrl
        return api.queryCode(mapParams).compose(applySchedulers())
    }

    /**
     * Calls getPlayBannerList. getCloudAlarmStatusMap returns the same type from a different
     * endpoint and may add appSystem.
     */
    fun getCloudAlarmStatus(): Observable<HashMap<String, MutableList<CloudAlarmStatus>>> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.getPlayBannerList(mapParams).compose(applySchedulers())
    }


    /**
     * Computes today's bounds in the device's default time zone. The current time is truncated to
     * whole seconds and set on a Calendar. Zeroing hour through millisecond gives the start; then
     * setting 23:59:59 while the millisecond stays 0 gives the end. On a 24-hour day the end minus
     * the start is 86,399 seconds.
     */
    fun getBabyDailyState(uid: String): Observable<BabyDailyState> {
        val map = HashMap<String, String>()
        map["seq"] = "1"
        map["userid"] = userInfo.getAccount()
        map["uid"] = uid
        val currentTimeInMillis = System.currentTimeMillis() / 1000
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeInMillis * 1000
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Start of the local day, in seconds since the epoch.
        var start_today = calendar.timeInMillis / 1000
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        // The Calendar still holds the start-of-day date, so only the time fields change here.
        var end_today = calendar.timeInMillis / 1000
        map["startTs"] = start_today.toString()
        map["endTs"] = end_today.toString()
        // The current time is read again for this field, separately from the value used for the
        // day bounds.
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        return api.getBabyDailyStats(map).compose(applySchedulers())
    }


    /**
     * Signed; sends the same keys to the same endpoint as getOrderStatusSigned.
     */
    fun getOrderStatus(orderCode: String): Observable<String> {
        val createBaseParams = createBaseParams()
        createBaseParams["seq"] = "1"
        createBaseParams["orderCode"] = orderCode
        return api.getOrderStatus(ParamHelper.signParams(createBaseParams, userInfo.getHmac())).compose(applySchedulers())
    }

    /**
     * The uids string is passed unchanged; any joining of several ids is left to the caller.
     */
    fun getUserBatchInfo(uids: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["uids"] = uids
        return api.getUserBatchInfo(mapParams).compose(applySchedulers())
    }

    /**
     * Same map as getMagicInfo, sent to getMagicStatus.
     */
    fun getMagicStatus(magicId: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["magicUuid"] = magicId
        return api.getMagicStatus(mapParams).compose(applySchedulers())
    }


    /**
     * appSystem is added only when the server location is CHINA; other locations send just the
     * platform, seq and account.
     */
    fun getCloudAlarmStatusMap(): Observable<HashMap<String, MutableList<CloudAlarmStatus>>> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        if (httpConfig.serverLocation == ServerInfo.ServerLocation.CHINA) {
            mapParams["appSystem"] = "2"
        }
        return api.getPlayBannerList02(mapParams).compose(applySchedulers())
    }

    /**
     * Signed request; region is put again with the same value, and skuType is passed through
     * unchanged.
     */
    fun getSkuInfo(skuType: String): Observable<JsonElement> {
        val createBaseParams = createBaseParams()
        createBaseParams["seq"] = "1"
        createBaseParams["skuType"] = skuType
        createBaseParams["country"] = userInfo.getCountry()
        createBaseParams["region"] = userInfo.getRegion()
        createBaseParams["appPlatform"] = httpConfig.serverUrl
        createBaseParams["appSystem"] = "2"
        return api.getSkuInfo(ParamHelper.signParams(createBaseParams, userInfo.getHmac())).compose(applySchedulers())
    }

    /**
     * The type is sent as decimal text with the account.
     */
    fun getUserStatsByType(type: Int): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["type"] = type.toString()
        return api.getUserStatsByType(mapParams).compose(applySchedulers())
    }


    /**
     * Sends the server platform, region, seq and account, and parses the result into
     * ExpiredHookTag.
     */
    fun getExpiredHookTag(): Observable<ExpiredHookTag> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["region"] = userInfo.getRegion()
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        return api.getExpiredHookTag(mapParams).compose(applySchedulers())
    }

    /**
     * Submits a completed engagement of type INCENTIVE_ADS through the signed submitTaskEngagement
     * endpoint, with serverUrl under the key platform. The response is parsed as RewardTask.
     */
    fun getRewardTask(): Observable<RewardTask> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["platform"] = httpConfig.serverUrl
        mapParams["engagementStatus"] = "COMPLETED"
        mapParams["engagementType"] = "INCENTIVE_ADS"
        return api.submitTaskEngagement(ParamHelper.signParams(mapParams, userInfo.getHmac())).compose(applySchedulers())
    }

    /**
     * Unsigned status lookup by business order code.
     */
    fun getBusinessOrderStatus(businessOrderCode: String): Observable<String> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["businessOrderCode"] = businessOrderCode
        return api.getBusinessOrderStatus(mapParams).compose(applySchedulers())
    }


    /**
     * The caller's businessTypes string is sent unchanged, unlike getServiceListByPlatform, which
     * picks the list itself.
     */
    fun getServiceListByTypes(appPlatform: String, businessTypes: String): Observable<List<ServiceInfo>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = appPlatform
        mapParams["businessTypes"] = businessTypes
        return api.getCloudServiceList(mapParams).compose(applySchedulers())
    }


    /**
     * Generic transformer that turns Observable<Response<T>> into Observable<T> through
     * RetrofitUtil.getIoMainTransformer. T is inferred from each api method's declared Response
     * type.
     */
    fun <T> applySchedulers(): ObservableTransformer<Response<T>, T> {
        return RetrofitUtil.getIoMainTransformer()
    }

    /**
     * Same ordered app_platform selection as the device-setting requests, with did and iccid
     * added.
     */
    fun getSimCardInfo(uid: String, did: String, iccid: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        val mapUrl = httpConfig.serverUrl
        if (mapUrl == CloudUrls.homeApp) {
            mapParams["app_platform"] = "1"
        } else if (mapUrl == CloudUrls.brandApp) {
            mapParams["app_platform"] = "2"
        } else if (mapUrl == CloudUrls.neutral) {
            mapParams["app_platform"] = CloudUrls.webIotHost
        } else if (mapUrl == CloudUrls.neutralApe) {
            mapParams["app_platform"] = "4"
        } else if (mapUrl == CloudUrls.neutralSmart) {
            mapParams["app_platform"] = CloudUrls.camerasBuyUrl
        }
        mapParams["app_system"] = "2"
        mapParams["did"] = did
        mapParams["iccid"] = iccid
        mapParams["seq"] = "1"
        mapParams["uid"] = uid
        mapParams["userid"] = userInfo.getAccount()
        return api.getSimCardInfo(mapParams).compose(applySchedulers())
    }

    /**
     * businessType is sent as decimal text together with the device uid.
     */
    fun getBusinessInfo(businessType: Int, uid: String): Observable<JsonElement> {
        val mapParams = HashMap<String, String>()
        mapParams["appPlatform"] = httpConfig.serverUrl
        mapParams["appSystem"] = "2"
        mapParams["seq"] = "1"
        mapParams["userid"] = userInfo.getAccount()
        mapParams["businessType"] = businessType.toString()
        mapParams["uid"] = uid
        return api.getBusinessInfo(mapParams).compose(applySchedulers())
    }

    /**
     * businessTypes is always "1,9"; it shares getCloudServiceList with the other two service-list
     * methods.
     */
    fun getServiceListForApp(appPlatform: String): Observable<List<ServiceInfo>> {
        val mapParams = createBaseParams()
        mapParams["seq"] = "1"
        mapParams["appPlatform"] = appPlatform
        mapParams["businessTypes"] = "1,9"
        return api.getCloudServiceList(mapParams).compose(applySchedulers())
    }


    /**
     * Returns the Response wrapper untransformed, so envelope checks are left to the caller.
     */
    fun getRawResponse(): Observable<Response<JsonElement>> {
        val createBaseParams = createBaseParams()
        createBaseParams["seq"] = "1"
        createBaseParams["appPlatform"] = httpConfig.serverUrl
        return api.getRawResponse(createBaseParams)
    }
}
