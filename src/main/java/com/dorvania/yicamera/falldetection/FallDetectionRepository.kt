/*
 * Wraps the fall-detection server calls of ApiRequests as RxJava Observables that subscribe on the
 * IO scheduler and deliver on the Android main thread. Most methods hand the response JSONObject
 * on unchanged, while the contact, zone config and verification fetches map it into typed beans.
 * The contact fetch also stores its result in contactInfo and sets contactLoaded, and that state
 * lives on the one shared instance. Each map runs after observeOn, so parsing and the cache write
 * happen on the main thread, and only when a subscribed request emits.
 */
package com.dorvania.yicamera.falldetection

import app.api.ApiRequests
import com.dorvania.yicamera.R
import com.dorvania.yicamera.falldetection.bean.FallDetectionConfigInfo
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo
import com.dorvania.yicamera.falldetection.bean.FallDetectionVerifyStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import login.LoginState
import org.json.JSONObject

class FallDetectionRepository {

    /**
     * Starts as an empty bean. In this class only parseContactInfo replaces it, so saveContact and
     * updateContact leave it as it was until the next fetchContactInfo.
     */
    var contactInfo: FallDetectionContactInfo = FallDetectionContactInfo()

    /**
     * Stays false until a contact response reaches parseContactInfo; nothing here resets it.
     */
    var contactLoaded = false

    companion object {

        /**
         * Java callers read this as a static field. It is the same object that InstanceHolder
         * holds.
         */
        @JvmField
        val instance: FallDetectionRepository = InstanceHolder.repository

        // Maps a server result code to the string resource shown to the user.
        @JvmStatic
        fun errorCodeToStringRes(code: Int): Int {
            // Codes 20244 and 20245 share one message. Any unlisted code, for example 12345, falls
            // back to R.string.qV1.
            return when (code) {
                20000 -> R.string.sJ1
                40120 -> R.string.VO
                40124 -> R.string.vJ1
                50205 -> R.string.Cs1
                20244 -> R.string.Ot2
                20245 -> R.string.Ot2
                20246 -> R.string.tJ1
                20247 -> R.string.Pt2
                else -> R.string.qV1
            }
        }
    }

    /**
     * This object is public, so InstanceHolder.repository and instance both reach the single
     * repository.
     */
    object InstanceHolder {
        val repository = FallDetectionRepository()
    }

    fun saveContact(contactInfo: FallDetectionContactInfo.ContactInfo): Observable<JSONObject> {
        return ApiRequests.addCareUser(contactInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The response passes through unchanged, as in every other method here that
                // returns a raw JSONObject.
                it
            }
    }

    fun submitFallSetup(url: String, fallSetupHelpbean: LoginState): Observable<JSONObject> {
        return ApiRequests.sendFallSetupHelp(url, fallSetupHelpbean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }

    fun fetchById(id: Int): Observable<JSONObject> {
        // Calls deleteCareUser with the given id and forwards its response unchanged.
        return ApiRequests.deleteCareUser(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }

    fun queryOrder(orderCode: String): Observable<JSONObject> {
        // Forwards orderCode to extendSubscription and returns the raw response.
        return ApiRequests.extendSubscription(orderCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }

    private fun parseContactInfo(response: JSONObject): FallDetectionContactInfo {
        // The flag is set before parsing, so it stays true even if parsing throws and contactInfo
        // keeps its earlier value.
        contactLoaded = true
        contactInfo = FallDetectionContactInfo.parseContactInfo(response)
        return contactInfo
    }

    fun fetchContactInfo(): Observable<FallDetectionContactInfo> {
        return ApiRequests.getCareUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Each emission overwrites the cached contactInfo and returns that same object to
                // the subscriber.
                parseContactInfo(it)
            }
    }

    fun fetchSettings(): Observable<JSONObject> {
        return ApiRequests.getSupportCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }

    private fun parseConfigInfo(response: JSONObject): FallDetectionConfigInfo {
        val json = response.optJSONObject("data")
        // optJSONObject yields null when "data" is missing or is not an object. The !! then
        // throws, and the map turns that into an onError for fetchConfigInfo's subscriber.
        return FallDetectionConfigInfo.parseConfig(json!!)
    }

    fun fetchConfigInfo(uid: String): Observable<FallDetectionConfigInfo> {
        return ApiRequests.getFallZoneInfo(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                parseConfigInfo(it)
            }
    }

    fun fetchByType(uid: String, type: Int): Observable<JSONObject> {
        // The type value is forwarded unchanged to getPresignedUrl along with the uid.
        return ApiRequests.getPresignedUrl(uid, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }

    fun fetchVerifyStatus(uid: String): Observable<FallDetectionVerifyStatus> {
        return ApiRequests.getFallVerify2(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                parseVerifyStatus(it)
            }
    }

    private fun parseVerifyStatus(response: JSONObject): FallDetectionVerifyStatus {
        val json = response.optJSONObject("data")
        // As in parseConfigInfo, a response without a "data" object ends fetchVerifyStatus with an
        // error.
        return FallDetectionVerifyStatus.parseVerifyStatus(json!!)
    }

    fun requestPhoneCode(phoneNumber: String?): Observable<JSONObject> {
        // A null phoneNumber is passed on as is, with no check here.
        return ApiRequests.sendMobileOtp(phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }

    fun saveConfigInfo(uid: String, config: FallDetectionConfigInfo): Observable<JSONObject> {
        return ApiRequests.updateFallZoneInfo(uid, config)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }

    fun updateContact(contactInfo: FallDetectionContactInfo.ContactInfo): Observable<JSONObject> {
        return ApiRequests.updateCareUser(contactInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }

    fun verifyContactOtp(contactId: Int, contactType: String?, otp: String?, countryCode: String?, phoneNumber: String?): Observable<JSONObject> {
        // The arguments go to ApiRequests in the same order, and the nullable ones are forwarded
        // without checks.
        return ApiRequests.verifyContactOtp(contactId, contactType, otp, countryCode, phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }

    fun reportFallImage(uid: String, fallImageUrl: String): Observable<JSONObject> {
        return ApiRequests.verifyFallImage(uid, fallImageUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
    }
}
