/*
 * Builds signed data-collection and service requests for the cloud API and returns them as Rx
 * Observables. Every query method follows the same order: take the HTTP engine from the
 * application component, fill a key-sorted TreeMap of parameters, sign it with the user service's
 * hmac secret, add the resulting hmac entry, create the Retrofit interface, and compose
 * applySchedulers2 to unwrap the response. The only stored state is profileService, resolved once
 * when the repository is constructed, while appComponent is looked up again on every access.
 */
package app.datacollection.repo

import app.account.AppHost
import app.cloud.api.CloudOrderApi
import app.cloud.api.DataCollectionApi
import app.datacollection.model.ServiceImageUrl
import app.datacollection.model.ServiceInfo2
import app.http.ParamHelper
import app.router.AppRouter
import com.syvolin.base.http.Response
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.BaseApplication
import com.syvolin.profile.bean.DataCollectionSwitchInfo
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.util.TreeMap

class DataCollectionRepository {

    /**
     * A getter with no backing field, so each use calls BaseApplication.getInstance() again
     * instead of keeping a component captured at construction.
     */
    private val appComponent get() = BaseApplication.getInstance().appComponent

    /**
     * The router lookup runs in the initializer, so it happens when the repository is constructed,
     * not on first use.
     */
    @JvmField
    val profileService: AppHost = AppRouter.getService(AppHost::class.java).module("profile").getService()

    /**
     * Turns a stream of Response<T> into a stream of T using RetrofitUtil's io-main transformer;
     * each query composes it with its own result type.
     */
    fun <T> applySchedulers2(): ObservableTransformer<Response<T>, T> {
        return RetrofitUtil.getIoMainTransformer()
    }

    fun queryBusinessTypes(businessTypes:Int):Observable<MutableList<ServiceInfo2>>{
        val apiClient = appComponent.httpEngine()
        // A TreeMap keeps the keys in sorted order, so the parameters are iterated in the same
        // order on every call regardless of insertion order.
        var params: TreeMap<String, String> = TreeMap()
        params["userid"] = profileService.appVersion
        params["appPlatform"] =
            appComponent.platform()
        params["businessTypes"] = businessTypes.toString()

        // Signing happens before hmac is put, so at call time the map holds only the request
        // fields; if the returned map has no hmac key, an empty string is sent instead.
        val hmac = ParamHelper.signParams(params, appComponent.userDataSource().getUserService().getHmac())
        params["hmac"] = hmac["hmac"] ?: ""
        return apiClient.retrofit.create(CloudOrderApi::class.java)
            .getEquipmentAndOrders(params)
            .compose(applySchedulers2<MutableList<ServiceInfo2>>())
    }

    fun queryDataCollectionSwitch():Observable<DataCollectionSwitchInfo>{
        val apiClient = appComponent.httpEngine()
        var params: TreeMap<String, String> = TreeMap()
        params["seq"] = "1"
        params["userid"] = profileService.appVersion

        val hmac = ParamHelper.signParams(params, appComponent.userDataSource().getUserService().getHmac())
        params["hmac"] = hmac["hmac"] ?: ""
        return apiClient.retrofit.create(DataCollectionApi::class.java)
            .getSwitch(params)
            .compose(applySchedulers2<DataCollectionSwitchInfo>())
    }

    /**
     * 数据收集
     */
    fun queryDataCollectionConfig():Observable<ServiceImageUrl>{
        val apiClient = appComponent.httpEngine()
        var params: TreeMap<String, String> = TreeMap()
        params["userid"] = profileService.appVersion
        params["appPlatform"] =
            appComponent.platform()
        params["appSystem"] = "2"
        params["seq"] = "1"
        val hmac = ParamHelper.signParams(params, appComponent.userDataSource().getUserService().getHmac())
        params["hmac"] = hmac["hmac"] ?: ""
        return apiClient.retrofit.create(CloudOrderApi::class.java)
            .getSmartServiceImageUrl(params)
            .compose(applySchedulers2<ServiceImageUrl>())
    }
    /**
     * The Int switch is sent via toString(), so 1 becomes "1"; the result is typed Any, so no
     * specific response shape is parsed here.
     */
    fun setDataCollectionSwitch(dataCollectionSwitch:Int):Observable<Any>{
        val apiClient = appComponent.httpEngine()
        var params: TreeMap<String, String> = TreeMap()
        params["seq"] = "1"
        params["userid"] = profileService.appVersion
        params["dataCollectionSwitch"] = dataCollectionSwitch.toString()
        val hmac = ParamHelper.signParams(params, appComponent.userDataSource().getUserService().getHmac())
        params["hmac"] = hmac["hmac"] ?: ""
        return apiClient.retrofit.create(DataCollectionApi::class.java)
            .postSwitch(params)
            .compose(applySchedulers2<Any>())
    }

    fun queryOperations(operation:Int):Observable<MutableList<String>>{
        val apiClient = appComponent.httpEngine()
        var params: TreeMap<String, String> = TreeMap()
        params["userid"] = profileService.appVersion
        params["appPlatform"] =
            appComponent.platform()
        params["appSystem"] = "2"
        params["operation"] =  operation.toString()
        // Unlike the other queries, this one also sends region and country, read from the user
        // service each time the request is built, so they match the user at call time.
        params["region"] = appComponent.userDataSource().getUserService().getRegion()
        params["country"] = appComponent.userDataSource().getUserService().getCountry()
        params["seq"] = "1"

        val hmac = ParamHelper.signParams(params, appComponent.userDataSource().getUserService().getHmac())
        params["hmac"] = hmac["hmac"] ?: ""
        return apiClient.retrofit.create(CloudOrderApi::class.java)
            .getUnpaidOrderCodes(params)
            .compose(applySchedulers2<MutableList<String>>())
    }

}
