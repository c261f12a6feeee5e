/*
 * This is the contract the host supplies to the cloud module. It mixes an Rx Observable for the
 * token, callbacks for image and device queries, and plain synchronous calls for subscription
 * checks, filtering and user removal.
 */
package cloud.ellalix

import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import io.reactivex.Observable
import org.json.JSONObject
import player2.ResultCallback

/**
 * 云录制模块对外的 API 接口。
 * 宿主工程通过 [CloudSdk.cloudApi] 属性注入实现。
 */
interface CloudApi {
    fun fetchToken(uid: String): Observable<String?>
    fun fetchImages(uid: String, startTime: Long, endTime: Long, categories: List<Int>, callback: ResultCallback<List<CloudImageInfo>>)
    fun fetchDeviceInfo(sn: String, callback: ResultCallback<JSONObject?>)
    /**
     * Answers synchronously, so an implementation must not block on network work here.
     */
    fun isSubscribed(uid: String): Boolean
    fun filterDevices(deviceList: List<String>, categories: List<Int>): List<String>
    fun removeUsers(uids: String?)
}
