/*
 * Binds the app's cloud-storage, ordering and payment, banner, AI and device calls to HTTP
 * endpoints through Retrofit, with one request per method. Every method takes its inputs as a map
 * of strings. The annotation on that map decides where the entries go: @QueryMap appends them to
 * the URL, @FieldMap form-encodes them into the body, and @Body hands the whole map to the
 * converter as the request body. Every method returns an RxJava Observable wrapping a Response,
 * and the Response's type argument fixes how the payload is read; JsonElement leaves parsing to
 * the caller. The interface holds no state, so its methods impose no call order on one another.
 */
package cloud.jalvovia

import com.google.gson.JsonElement
import com.syvolin.base.http.Response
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import java.util.HashMap

/**
 * Retrofit builds the implementation at runtime from these annotations, so a method name never
 * reaches the wire. Two methods with the same verb and path send identical requests. Because every
 * return type is an Observable, the Retrofit instance needs an RxJava 2 call adapter. Nothing is
 * sent until subscription, and each subscription issues a fresh HTTP call, so subscribing twice
 * sends the request twice.
 */
interface CloudApiService {

    @GET("/search/v8/ai/search")
    fun aiSearch(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/search/v8/ai/keywords")
    fun getAiSearchKeywords(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @PUT("/search/v8/ai/search/flag")
    fun setAiSearchSwitch(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/search/v8/ai/search/check")
    fun checkAiSearch(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * The payload is a raw JsonElement, so the caller extracts the flag itself, unlike
     * getSearchUserFlag below, which types its payload as Boolean.
     */
    @GET("/vas/v8/search/ai_flag")
    fun getSearchAiFlag(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/search/user_flag")
    fun getSearchUserFlag(@QueryMap params: Map<String, String?>): Observable<Response<Boolean>>

    @PUT("/vas/v8/cloud/ai_search_flag")
    fun setAiSearchFlag(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @POST("orderpay/v8/additional/freetrial")
    fun requestAdditionalFreeTrial(@Body params: Map<String, String?>): Observable<Response<JsonElement>>

    @POST("/orderpay/v8/welcomeGift/get")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getWelcomeGift(@Body params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * The data is read as a list, so the server must return an array of ServiceInfo objects for
     * this call.
     */
    @GET("/vas/v8/cloud/service")
    fun getCloudServiceList(@QueryMap params: Map<String, String?>): Observable<Response<List<ServiceInfo>>>

    @GET("/vas/v8/cloud/service/logo")
    fun getServiceLogo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @POST("/vas/v8/cloud/service/logo")
    fun postServiceLogo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * Returns the same DeviceCloudInfo type as getCloud4gStatus and getDeviceCloudInfoChina, so
     * one handler can consume the results of all three paths.
     */
    @GET("/vas/v8/cloud/status")
    fun getCloudStatus(@QueryMap params: Map<String, String?>): Observable<Response<DeviceCloudInfo>>

    @GET("/vas/v8/cloud/4g/status")
    fun getCloud4gStatus(@QueryMap params: Map<String, String?>): Observable<Response<DeviceCloudInfo>>

    /**
     * The payload is typed as String, so any data the server returns reaches the caller as text,
     * not as a parsed object.
     */
    @PUT("/vas/v8/cloud/setBind")
    fun setCloudBind(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    /**
     * Typed as HashMap<String, String>, so the data must be a flat JSON object whose values are
     * all strings. Nested objects or arrays would not fit this type.
     */
    @GET("/vas/v8/cloud/videos")
    fun getCloudVideos(@QueryMap params: Map<String, String?>): Observable<Response<HashMap<String, String>>>

    /**
     * DELETE carries no body here; the items to delete are identified only by the query parameters
     * in the map.
     */
    @DELETE("/vas/v8/cloud/videos")
    fun deleteCloudVideos(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/vas/v8/cloud/deleteOrderByBusinessOrderCode")
    fun deleteOrderByBusinessOrderCode(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    /**
     * GET reads and PUT writes the same css_flag path. setCssFlag and setCssFlagValue below share
     * verb, path and signature, so they send byte-identical requests for the same map.
     */
    @GET("/vas/v8/cloud/css_flag")
    fun getCssFlag(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @PUT("/vas/v8/cloud/css_flag")
    fun setCssFlag(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @PUT("/vas/v8/cloud/css_flag")
    fun setCssFlagValue(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    /**
     * Unlike most reads here, which use JsonElement, the image listing comes back already bound to
     * CloudImageInfoObject.
     */
    @GET("/vas/v8/cloud/images")
    fun getCloudImages(@QueryMap params: Map<String, String?>): Observable<Response<CloudImageInfoObject>>

    /**
     * Declared as a MutableList, so the caller may reorder or trim the days in place without
     * copying them first.
     */
    @GET("/vas/v8/cloud/videos/quickview")
    fun getQuickViewVideos(@QueryMap params: Map<String, String?>): Observable<Response<MutableList<QuickViewDay>>>

    /**
     * getAlertDeviceList and getCloudDevices also yield List<CloudDeviceInfo>, so their results
     * can share one adapter or merge routine despite coming from different paths.
     */
    @GET("/vas/v8/cloud/deviceList")
    fun getCloudDeviceList(@QueryMap params: Map<String, String?>): Observable<Response<List<CloudDeviceInfo>>>

    @GET("/vas/v8/alert/deviceList")
    fun getAlertDeviceList(@QueryMap params: Map<String, String?>): Observable<Response<List<CloudDeviceInfo>>>

    /**
     * The metadata comes back as a list of CloudTsInfo, one element per entry the server returns;
     * an empty array yields an empty list.
     */
    @GET("/vas/v8/cloud/ts/metadata")
    fun getCloudTsMetadata(@QueryMap params: Map<String, String?>): Observable<Response<List<CloudTsInfo>>>

    @GET("/vas/v8/clock/permission")
    fun getClockPermission(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @POST("/vas/v8/clock")
    fun postClock(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/clock/info")
    fun getClockInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * The payload is typed as Int, so the interval arrives as a number. What unit it uses is not
     * stated in this interface.
     */
    @GET("/vas/v8/play/interval")
    fun getPlayInterval(@QueryMap params: Map<String, String?>): Observable<Response<Int>>


    /**
     * Starts with /v8 rather than a /vas or /orderpay service prefix, but the leading slash still
     * makes it resolve from the host root.
     */
    @GET("/v8/daily/summary/quickviewV2")
    fun getDailyQuickViewV2(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>




    /**
     * Shares the endpoint name with getPaperworkSkuList and getPaperworkSkuListSecondary but
     * targets v9, so switching between those methods changes the server version, not the shape of
     * the client call.
     */
    @GET("/orderpay/v9/getPaperworkSkuList")
    fun getPaperworkSkuListV9(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * getNearlySevenDay also returns NearlysevendayBean, so both endpoints' payloads must fit that
     * one bean.
     */
    @GET("/orderpay/v8/newuser")
    fun getNewUserInfo(@QueryMap params: Map<String, String?>):Observable<Response<NearlysevendayBean>>

    @FormUrlEncoded
    @POST("/orderpay/v8/card/active/relation/auto")
    fun activateCardRelationAuto(@FieldMap params: Map<String, String?>):Observable<Response<CardActivationCodeInfo>>

    @GET("/orderpay/v8/getTrial")
    fun getTrial(@QueryMap params: Map<String, String?>):Observable<Response<TrialInfo>>

    /**
     * The result stays a raw JsonElement; the caller decides how to read the check's outcome from
     * the tree.
     */
    @GET("/orderpay/v8/address/check")
    fun checkAddress(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/orderpay/v8/freecloudstorage")
    fun getFreeCloudStorage(@QueryMap params: Map<String, String?>):Observable<Response<TrialStatus>>

    @GET("/v8/app/vipConfig")
    fun getVipConfig(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/vmanager/app/version")
    fun getAppVersion(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/vmanager/app/v2/version")
    fun getAppVersionV2(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/v8/baby/daily/stats")
    fun getBabyDailyStats(@QueryMap params: Map<String, String?>):Observable<Response<BabyDailyState>>

    /**
     * Returns the same WechatPayInfo type as createWechatPrepay, whereas createWechatPreentrust
     * yields a plain String. Each WeChat call needs its own result handling.
     */
    @FormUrlEncoded
    @POST("/orderpay/v8/wx/pay/contractorder")
    fun createWechatContractOrder(@FieldMap params: Map<String, String?>):Observable<Response<WechatPayInfo>>

    @GET("/orderpay/v8/order/shopify_url")
    fun getShopifyUrl(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * The product ids come back as a MutableList of GoogleSkuInfo, from the google_billing bean
     * package rather than newCloud.
     */
    @GET("/orderpay/v8/product/getSkuThirdPartyProductId")
    fun getGoogleSkuProductIds(@QueryMap params: Map<String, String?>):Observable<Response<MutableList<GoogleSkuInfo>>>

    @GET("/orderpay/v8/createToken")
    fun createToken(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * Activates through a POST with an empty body; the map is sent only as query parameters.
     */
    @POST("/orderpay/v8/device/active")
    fun activateDevice(@QueryMap params: Map<String, String?>):Observable<Response<String>>

    /**
     * The order is created from query parameters alone, with an empty body. The result is kept as
     * JsonElement, so the caller extracts whatever order data it needs.
     */
    @POST("/orderpay/v8/createOrder")
    fun createOrder(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/orderpay/v8/detail")
    fun getOrderDetail(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * Same verb and path as getPaperworkSkuListSecondary, so the two methods issue identical
     * requests for the same map.
     */
    @GET("/orderpay/v8/getPaperworkSkuList")
    fun getPaperworkSkuList(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/orderpay/v8/getNewPaperworkSkuList")
    fun getNewPaperworkSkuList(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/orderpay/v9/paperwork/card4g")
    fun getPaperworkCard4g(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>
    /**
     * Typed as String, so a banner returned by this call reaches the caller as text for it to
     * interpret.
     */
    @GET("/orderpay/v8/getRenewalFailOrderBanner")
    fun getRenewalFailOrderBanner(@QueryMap params: Map<String, String?>):Observable<Response<String>>

    @GET("/orderpay/v8/pro/getPaperworkSkuList")
    fun getProPaperworkSkuList(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/orderpay/v8/getPaperworkSkuList")
    fun getPaperworkSkuListSecondary(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/orderpay/v8/card/auto/sku")
    fun getCardAutoSku(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * The configuration arrives as a MutableList of ProductConfig, which the caller may filter in
     * place.
     */
    @GET("/orderpay/v8/homeSku/queryConfig")
    fun getHomeSkuConfig(@QueryMap params: Map<String, String?>):Observable<Response<MutableList<ProductConfig>>>

    @GET("/orderpay/v8/streaming/config")
    fun getStreamingConfig(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/orderpay/v8/userGroup/freeTrialRenewRemindWindow")
    fun getFreeTrialRenewRemindWindow(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/orderpay/v8/userGroup/getCloudPageOptimizationConfig")
    fun getCloudPageOptimizationConfig(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/orderpay/v8/userGroup/getVideoScreenDevice")
    fun getVideoScreenDevice(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * Reads a single BannerDetailInfo.BannerDetailBean, the nested type, whereas getAllBannerList
     * below returns the enclosing BannerDetailInfo.
     */
    @GET("/cms/v8/banner/getBannerMessageBar")
    fun getBannerMessageBar(@QueryMap params: Map<String, String?>):Observable<Response<BannerDetailInfo.BannerDetailBean>>

    /**
     * A reporting call made with GET; the statistics travel in the query string, and the String
     * payload is left for the caller to ignore or inspect.
     */
    @GET("/cms/v8/banner/bannerMessageBarStatistics")
    fun reportBannerMessageBarStatistics(@QueryMap params: Map<String, String?>):Observable<Response<String>>

    @GET("/cms/v8/banner/statistics")
    fun getBannerStatistics(@QueryMap params: Map<String, String?>):Observable<Response<String>>

    @GET("/cms/v8/videoLagConfig/info")
    fun getVideoLagConfig(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/cms/v8/banner/getPopupWindow")
    fun getPopupWindow(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * The window content comes back as a String, not a parsed object.
     */
    @GET("/cms/v8/banner/window/information")
    fun getBannerWindowInformation(@QueryMap params: Map<String, String?>):Observable<Response<String>> //获取弹窗内容

    @GET("/cms/v8/banner/all/list")
    fun getAllBannerList(@QueryMap params: Map<String, String?>):Observable<Response<BannerDetailInfo>>

    @GET("/cms/v8/banner/window/statistics")
    fun getBannerWindowStatistics(@QueryMap params: Map<String, String?>):Observable<Response<String>>

    @GET("/orderpay/v8/nearlysevenday")
    fun getNearlySevenDay(@QueryMap params: Map<String, String?>):Observable<Response<NearlysevendayBean>>
    /**
     * Sends its entries as form fields in the body, while postChargeCardSn below sends its entries
     * as query parameters with an empty body. A map cannot move between the two without the server
     * seeing the keys in a different place.
     */
    @FormUrlEncoded
    @POST("/orderpay/v8/charge/card/active")
    fun activateChargeCard(@FieldMap params: Map<String, String?>):Observable<Response<String>>

    @POST("/orderpay/v8/charge/card/sn")
    fun postChargeCardSn(@QueryMap params: Map<String, String?>):Observable<Response<String>>

    /**
     * The card details are bound to ChargeCardInfo, unlike checkChargeCard, which leaves its
     * result as JsonElement.
     */
    @GET("/orderpay/v8/check/card/information")
    fun getChargeCardInfo(@QueryMap params: Map<String, String?>):Observable<Response<ChargeCardInfo>>


    @GET("/orderpay/v8/queryCode")
    fun queryCode(@QueryMap params: Map<String, String?>):Observable<Response<String>>

    @GET("/orderpay/v8/order/config")
    fun getOrderConfig(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * Returns a single FreeCloudInfo, while getActiveEquipmentFreeCloudList under the /uids path
     * returns a list of the same type.
     */
    @GET("/orderpay/v8/judge/equipment/active")
    fun getJudgeEquipmentActive(@QueryMap params: Map<String, String?>):Observable<Response<FreeCloudInfo>>

    /**
     * Alipay pre-entrust, status and contract calls are all form posts returning String, so the
     * caller parses any structured data out of that text.
     */
    @FormUrlEncoded
    @POST("/orderpay/v8/ali/pay/preentrustweb")
    fun createAliPreentrust(@FieldMap params: Map<String, String?>):Observable<Response<String>>

    @FormUrlEncoded
    @POST("/orderpay/v8/ali/pay/status")
    fun getAliPayStatus(@FieldMap params: Map<String, String?>):Observable<Response<String>>

    @FormUrlEncoded
    @POST("/orderpay/v8/ali/pay/contractorder")
    fun createAliContractOrder(@FieldMap params: Map<String, String?>):Observable<Response<String>>

    /**
     * The prepay result is bound to WechatPayInfo, the same type createWechatContractOrder
     * returns.
     */
    @FormUrlEncoded
    @POST("/orderpay/v8/wx/pay/prepay")
    fun createWechatPrepay(@FieldMap params: Map<String, String?>):Observable<Response<WechatPayInfo>>

    @FormUrlEncoded
    @POST("/orderpay/v8/wx/pay/preentrustweb")
    fun createWechatPreentrust(@FieldMap params: Map<String, String?>):Observable<Response<String>>

    @FormUrlEncoded
    @POST("/orderpay/v8/wx/pay/status")
    fun getWechatPayStatus(@FieldMap params: Map<String, String?>):Observable<Response<String>>

    /**
     * Unlike the Alipay form posts above, this read passes its parameters in the query and uses
     * GET.
     */
    @GET("/orderpay/v8/ali/pay/info")
    fun getAliPayInfo(@QueryMap params: Map<String, String?>):Observable<Response<String>>

    @GET("/orderpay/v8/getExpiredHookTag")
    fun getExpiredHookTag(@QueryMap params: Map<String, String?>):Observable<Response<ExpiredHookTag>>

    /**
     * The quarter-screen check binds its result to QuarterInfo.
     */
    @GET("/orderpay/v8/check/quarterscreen")
    fun checkQuarterScreen(@QueryMap params: Map<String, String?>):Observable<Response<QuarterInfo>>

    @GET("/urs/v8/task/sign/{userid}")
    fun getTaskSignStatus(@Path("userid") userId:String,@QueryMap params: Map<String, String?>):Observable<Response<Int>> // 获取签到结果:

    @GET("/urs/v8/task/list/state")
    fun getTaskListState(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>> // 每日任务查询:

    /**
     * Uses GET yet returns OrderInfo, the same type getOrderInfoByCode returns.
     */
    @GET("/orderpay/v8/change/order")
    fun changeOrder(@QueryMap params: Map<String, String?>):Observable<Response<OrderInfo>>


    /**
     * getPlayPageHook, getMainPageHook and getSingleAppMessageHook all bind to PlayHook, so one
     * renderer can take the result of any of the three.
     */
    @GET("/vas/v9/play/page/hook")
    fun getPlayPageHook(@QueryMap params: Map<String, String?>):Observable<Response<PlayHook>> // 获取回放页浮窗运营接口
    @GET("/vas/v9/main/page/hook")
    fun getMainPageHook(@QueryMap params: Map<String, String?>):Observable<Response<PlayHook>> // 获取首页浮窗运营接口
    @GET("/vas/v9/message/single/app/hook")
    fun getSingleAppMessageHook(@QueryMap params: Map<String, String?>):Observable<Response<PlayHook>> // 获取 通过消息通知浮窗运营接口
    /**
     * 主流浮窗
     */
    @GET("/vas/v9/play/remove/hook")
    fun removePlayHook(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>> // 上报关闭回放主流运营位:
    /**
     * Like removePlayHook, this reporting call uses GET with query parameters, and its JsonElement
     * result is left to the caller.
     */
    @GET("/vas/v9/main/remove/hook")
    fun removeMainHook(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>> // 主流页运营位:

    /*--- 活跃免费云服务接口 --------------------------------*/
    @GET("/orderpay/v8/judge/equipment/active/uids")
    fun getActiveEquipmentFreeCloudList(@QueryMap params: Map<String, String?>):Observable<Response<List<FreeCloudInfo>>>



/*--- 获取用户未支付订单 ---------------------*/
    @GET("/orderpay/v8/unpay/lastorder")
    fun getUnpaidLastOrders(@QueryMap params: Map<String, String?>):Observable<Response<MutableList<UnpaidLastOrderInfo>>>

    /**
     * Claims through a POST whose body is empty; every input rides in the query string.
     */
    @POST("/orderpay/v8/videoScreen/receiveFreeOrder")
    fun receiveVideoScreenFreeOrder(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * Follows the same empty-body POST pattern as receiveVideoScreenFreeOrder, with a raw
     * JsonElement result.
     */
    @POST("/orderpay/v8/noSdEquipment/receiveFreeTrialOrder")
    fun receiveNoSdFreeTrialOrder(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /*--- 历史录像部分bannel和回放 ---------------------*/
    @GET("/vas/v9/equipment/play/bannerList")
    fun getPlayBannerList(@QueryMap params: Map<String, String?>):Observable<Response<HashMap<String, MutableList<CloudAlarmStatus>>>>

    /**
     * Same result type as getPlayBannerList. The data must be a JSON object whose values are
     * arrays, each read into a MutableList of CloudAlarmStatus under its string key.
     */
    @GET("/vas/v9/equipment/play/bannerList02")
    fun getPlayBannerList02(@QueryMap params: Map<String, String?>):Observable<Response<HashMap<String, MutableList<CloudAlarmStatus>>>>


    /**
     * getMagicPart and postMagicPart share a path. The GET puts the map in the URL, while the POST
     * sends the same map as a JSON body, so the server receives identical keys in different
     * places.
     */
    @GET("/v8/ai/magicPart")
    fun getMagicPart(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v8/ai/magicPart")
    fun postMagicPart(@Body params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * The magicV2 pair follows the same split as magicPart: query parameters for the GET, a JSON
     * body for the POST.
     */
    @GET("/v8/ai/magicV2")
    fun getMagicV2(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v8/ai/magicV2")
    fun postMagicV2(@Body params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * The generated result is returned as a raw JsonElement for the caller to read.
     */
    @GET("/v8/ai/magic/gen_url")
    fun getMagicGenUrl(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>


    //提交任务处理
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/marketing/v8/taskEngagement/engagement")
    fun submitTaskEngagement(@Body params: Map<String, String?>):Observable<Response<RewardTask>>
    /*--- AI告警 部分 ---------------------*/
    @GET("/v8/ai/alert/leftCredit")
    fun getAlertLeftCredit(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /*--- AI告警灵敏度 部分 ---------------------*/
    @GET("/v8/ai/alert/level/config")
    fun getAiAlertLevelConfig(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * The GET on the same level/config path is getAiAlertLevelConfig. This POST sends the new
     * settings as query parameters with an empty body.
     */
    @POST("/v8/ai/alert/level/config")
    fun postAlertLevelConfig(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * Updates the event through query parameters alone, with an empty POST body.
     */
    @POST("/v8/ai/alert/update/event")
    fun updateAlertEvent(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    /**
     * Terminates through a POST with an empty body, and the JsonElement result is left for the
     * caller to inspect.
     */
    @POST("/orderpay/v8/pro/terminate")
    fun terminateProOrder(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @GET("/vas/v9/cloud/page/hook2")
    fun getCloudPageHook2(@QueryMap params: Map<String, String?>):Observable<Response<JsonElement>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v8/h5/user/guide/status")
    fun postUserGuideStatus(@Body params:Map<String,String?>):Observable<Response<JsonElement>>

    /**
     * Targets a /v5 path, the only one here below v8, and still resolves from the host root.
     */
    @GET("/v5/app/bind")
    fun bindApp(@QueryMap params:Map<String,String?>): Observable<Response<JsonElement>>

    // 主流运营位接口
    @GET("/vas/v9/equipment/banner/list")
    fun getDeviceAdBannerList(@QueryMap params:Map<String,String?>):Observable<Response<List<DeviceAdBanner>>>

    @GET("/vas/v8/getAppPlatformInfo")
    fun getAppPlatformInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/cms/v8/banner/getAdBannerConfig")
    fun getAdBannerConfig(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/cms/v8/banner/getBannerConfig")
    fun getBannerConfig(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/cms/v8/banner/getRegionBanner")
    fun getRegionBanner(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * The region comes back as plain text typed String, unlike getUserRegionInfo, whose result is
     * a JsonElement.
     */
    @GET("/vas/v8/getRegionInfo")
    fun getRegionInfo(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    /**
     * A PUT with no body; the recognition setting travels as query parameters.
     */
    @PUT("/vas/v8/setFaceRecognition")
    fun setFaceRecognition(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @PUT("/vas/v8/updateLogoStatus")
    fun updateLogoStatus(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @PUT("/vas/v8/updateCloudLevels")
    fun updateCloudLevels(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getUserRegionInfo")
    fun getUserRegionInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getCloudDevices")
    fun getCloudDevices(@QueryMap params: Map<String, String?>): Observable<Response<List<CloudDeviceInfo>>>

    @GET("/vas/v8/getLoginInfo")
    fun getLoginInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * The order is created from form fields in the body, unlike createOrder, which sends query
     * parameters with an empty POST body.
     */
    @FormUrlEncoded
    @POST("/orderpay/v8/createPayOrder")
    fun createPayOrder(@FieldMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/vas/v8/getUniqueDeviceInfo")
    fun getUniqueDeviceInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * One of the few /vas calls that form-encodes its map into the body instead of the query.
     */
    @FormUrlEncoded
    @POST("/vas/v8/optimizeImageUrls")
    fun optimizeImageUrls(@FieldMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getImageUrlList")
    fun getImageUrlList(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * The server time arrives as a raw JsonElement, so the caller picks out and converts the value
     * itself.
     */
    @GET("/vas/v8/getServerTime")
    fun getServerTime(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getUserTimeInfo")
    fun getUserTimeInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getDeviceStatus")
    fun getDeviceStatus(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getDeviceServiceInfo")
    fun getDeviceServiceInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getMagicInfo")
    fun getMagicInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getUserKeyValue")
    fun getUserKeyValue(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getDeviceSetting")
    fun getDeviceSetting(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getDeviceSettingInfo")
    fun getDeviceSettingInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getPlatformServiceInfo")
    fun getPlatformServiceInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getAccountInfo")
    fun getAccountInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * Typed as Int, so the pay information arrives as a single number.
     */
    @GET("/orderpay/v8/getUserPayInfo")
    fun getUserPayInfo(@QueryMap params: Map<String, String?>): Observable<Response<Int>>

    @GET("/orderpay/v8/checkOrderStatus")
    fun checkOrderStatus(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/orderpay/v8/getOrderListResult")
    fun getOrderListResult(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getPlatformUserInfo")
    fun getPlatformUserInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * The event report is a POST with an empty body, and all inputs go in the URL.
     */
    @POST("/vas/v8/reportIncorrectEvent")
    fun reportIncorrectEvent(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getDeviceExpireInfo")
    fun getDeviceExpireInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getPlatformInfo")
    fun getPlatformInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/orderpay/v8/checkChargeCard")
    fun checkChargeCard(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getAppConfigForModel")
    fun getAppConfigForModel(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getAppConfig")
    fun getAppConfig(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * Typed as String, so the banner URL comes back as text with no further parsing.
     */
    @GET("/cms/v8/banner/getBannerUrl")
    fun getBannerUrl(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/orderpay/v8/getPlanConfig")
    fun getPlanConfig(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * queryOrderResult, queryOrder, getOrderStatus and getBusinessOrderStatus all return String
     * payloads that the caller must interpret.
     */
    @GET("/orderpay/v8/queryOrderResult")
    fun queryOrderResult(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/vas/v8/getServiceConfig")
    fun getServiceConfig(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * A PUT with no body; the new device state is carried only in the query string.
     */
    @PUT("/vas/v8/updateDeviceState")
    fun updateDeviceState(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getDeviceCloudStatus")
    fun getDeviceCloudStatus(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * The click report uses POST with an empty body; the show report in reportBannerShow follows
     * the same pattern.
     */
    @POST("/cms/v8/banner/reportBannerClick")
    fun reportBannerClick(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    /**
     * The third endpoint bound to DeviceCloudInfo, alongside getCloudStatus and getCloud4gStatus.
     */
    @GET("/vas/v8/getDeviceCloudInfoChina")
    fun getDeviceCloudInfoChina(@QueryMap params: Map<String, String?>): Observable<Response<DeviceCloudInfo>>

    @GET("/orderpay/v8/queryOrder")
    fun queryOrder(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/orderpay/v8/queryPayResult")
    fun queryPayResult(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/orderpay/v8/getOrderStatus")
    fun getOrderStatus(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/orderpay/v8/getOrderRefundInfo")
    fun getOrderRefundInfo(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/vas/v8/getVideoTimeline")
    fun getVideoTimeline(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    /**
     * Binds to OrderInfo, the same type changeOrder returns, so both results can feed the same
     * order handling.
     */
    @GET("/orderpay/v8/getOrderInfoByCode")
    fun getOrderInfoByCode(@QueryMap params: Map<String, String?>): Observable<Response<OrderInfo>>

    @GET("/vas/v8/getMarketAppInfo")
    fun getMarketAppInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getDeviceServiceStatus")
    fun getDeviceServiceStatus(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/vas/v8/getCloudConfig")
    fun getCloudConfig(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @POST("/cms/v8/banner/reportBannerShow")
    fun reportBannerShow(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    /**
     * Verification sends its data as query parameters with an empty POST body, so the size of the
     * URL limits how much it can carry.
     */
    @POST("/orderpay/v8/verifyPurchase")
    fun verifyPurchase(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getBusinessStatus")
    fun getBusinessStatus(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @PUT("/vas/v8/setModeState")
    fun setModeState(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/vas/v8/searchQuestions")
    fun searchQuestions(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @POST("/vas/v8/reportSearchResult")
    fun reportSearchResult(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getRequestResult")
    fun getRequestResult(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getDeviceAppInfo")
    fun getDeviceAppInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * Binds the push token through query parameters on a POST with no body.
     */
    @POST("/vas/v8/bindPushToken")
    fun bindPushToken(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getPushConfig")
    fun getPushConfig(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * getPlayHookByUid, getDevicePlayHook and getPlayHook all return PlayHook, the same type as
     * the v9 page hooks above.
     */
    @GET("/vas/v8/getPlayHookByUid")
    fun getPlayHookByUid(@QueryMap params: Map<String, String?>): Observable<Response<PlayHook>>

    @GET("/vas/v8/getDevicePlayHook")
    fun getDevicePlayHook(@QueryMap params: Map<String, String?>): Observable<Response<PlayHook>>

    @GET("/vas/v8/getPlayHook")
    fun getPlayHook(@QueryMap params: Map<String, String?>): Observable<Response<PlayHook>>

    /**
     * The hook is updated with a PUT whose body is empty; the changes travel in the query string.
     */
    @PUT("/vas/v8/updatePlayHook")
    fun updatePlayHook(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @PUT("/vas/v8/setPlayHookForDevice")
    fun setPlayHookForDevice(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getMessageList")
    fun getMessageList(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getDeviceTimeInfo")
    fun getDeviceTimeInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * Binding is a POST with an empty body, and the String result reaches the caller unparsed.
     */
    @POST("/orderpay/v8/bindDeviceOrder")
    fun bindDeviceOrder(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/cms/v8/banner/getBannerInfo")
    fun getBannerInfo(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    /**
     * Typed as Boolean, so the subscription check arrives already converted, like
     * getSearchUserFlag.
     */
    @GET("/vas/v8/isSubscribed")
    fun isSubscribed(@QueryMap params: Map<String, String?>): Observable<Response<Boolean>>

    @GET("/vas/v8/getUserBatchInfo")
    fun getUserBatchInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getMagicStatus")
    fun getMagicStatus(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/orderpay/v8/getSkuInfo")
    fun getSkuInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getUserStatsByType")
    fun getUserStatsByType(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * The business order status is returned as a String for the caller to interpret.
     */
    @GET("/orderpay/v8/getBusinessOrderStatus")
    fun getBusinessOrderStatus(@QueryMap params: Map<String, String?>): Observable<Response<String>>

    @GET("/vas/v8/getSimCardInfo")
    fun getSimCardInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    @GET("/vas/v8/getBusinessInfo")
    fun getBusinessInfo(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>

    /**
     * Like most reads here, the payload is a raw JsonElement, so any shape the server sends
     * reaches the caller for parsing.
     */
    @GET("/vas/v8/getRawResponse")
    fun getRawResponse(@QueryMap params: Map<String, String?>): Observable<Response<JsonElement>>
}
