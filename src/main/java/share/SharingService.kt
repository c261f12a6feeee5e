/*
 * Wraps the sharing calls of ApiRequests as RxJava Observables. Every method applies the same
 * chain: subscribeOn moves the request work to the io scheduler, and observeOn delivers results on
 * the Android main thread, so subscribers may update views. Methods that return JSONObject hand
 * back the raw response unchanged through an identity map, while the two fetch methods parse its
 * data array into bean lists. A single instance is exposed as shared.
 */
package share

import app.api.ApiRequests
import com.dorvania.yicamera.share.bean.SharingInviteInfo
import com.dorvania.yicamera.share.bean.SharingInviteeList
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class SharingService {

    private object Holder { val service = SharingService() }

    companion object {

        const val STATE_TYPE_ONE = 2
        const val STATE_TYPE_TWO = 4
        const val STATE_TYPE_THREE = 3
        const val STATE_TYPE_FOUR = 4

        @JvmField val shared:SharingService = SharingService.Holder.service
    }

    fun fetchByCipher(cipher: String) : Observable<JSONObject> {
        return ApiRequests.initShareInvitee(cipher)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    jsonObject -> jsonObject
                }
    }

    /**
     * uids is passed as one string and shareRightJson may be null; both go to
     * updateUserShareInvite as given.
     */
    fun shareToUsers(shareId: Int, uids: String, shareRight:Int, shareRightJson: String?) : Observable<JSONObject> {
        return ApiRequests.updateUserShareInvite(shareId,uids,shareRight, shareRightJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    jsonObject ->
                    jsonObject
                }
    }

    /**
     * All six arguments go straight to sendShareInvite; nothing is checked or encoded here.
     */
    fun shareByLink(dynamicLink:String, shareRight:Int, shareToEmail:String,
                    shareType: Int, uids: String, shareRightJson: String?) : Observable<JSONObject> {
        return ApiRequests.sendShareInvite(dynamicLink, shareRight, shareToEmail, shareType, uids,shareRightJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { jsonObject ->
                    jsonObject
                }
    }

    fun cancelShare(shareId:Int, type: Int) : Observable<JSONObject> {
        return ApiRequests.postShareInviteeAction(shareId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { jsonObject ->
                    jsonObject
                }
    }

    fun updateShareRights(shareId:Int, uids: String) : Observable<JSONObject> {
        return ApiRequests.cancelUserShareInvite(shareId,uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    jsonObject ->
                    jsonObject
                }
    }

    fun fetchInvites() : Observable<List<SharingInviteInfo>> {
        return ApiRequests.getUserShareInvite()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    jsonObject ->
                    var arrayData = jsonObject.optJSONArray("data")
                    // If the response has no data array, optJSONArray returns null and the !!
                    // throws NullPointerException inside map. Subscribers then receive that as
                    // onError rather than an empty list.
                    SharingInviteInfo.parseInfoList(arrayData!!)
                }
    }

    fun fetchInvitees() : Observable<List<SharingInviteeList>> {
        return ApiRequests.getUserShareInviteeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    jsonObject ->
                    var arrayData = jsonObject.optJSONArray("data")
                    // Same data-array parsing as fetchInvites, with the same onError outcome when
                    // data is missing.
                    SharingInviteeList.parseInfoList(arrayData!!)
                }
    }
}
