/*
 * Drives the fall-detection contact screens. Each public request method calls
 * FallDetectionRepository, observes on the main thread, ties the subscription to this view model
 * through AutoDispose, and posts the outcome to one MutableLiveData that the UI observes. Most
 * results are integer codes: the body's "code", or -1 if it is absent, the OkHttpException ecode
 * on HTTP failures, and 0 on any other error. Supported countries are gathered into fdCountryList,
 * and the phone code and country code fall back to "+81" and "JP" when null.
 */
package com.dorvania.yicamera.falldetection.contact

import androidx.lifecycle.MutableLiveData
import app.config.CountryManager
import app.rx.CommonObserver
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.dorvania.yicamera.bean.gson.LocaleInfo
import com.dorvania.yicamera.falldetection.FallDetectionRepository
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.okhttp.exception.OkHttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class FallContactViewModel : AutoDisposeViewModel() {
    /**
     * Receives null when the fetch fails, so observers must handle a null value as the failure
     * case.
     */
    var fdContactUsersResult = MutableLiveData<FallDetectionContactInfo>()
    /**
     * Holds the response "code" for an add, or an error code. A value of 0 means the failure was
     * not an OkHttpException.
     */
    var addFDContactUserResult = MutableLiveData<Int>()
    var updateFDContactUserResult = MutableLiveData<Int>()
    var deleteFDContactUserResult = MutableLiveData<Boolean>()
    var fdOtpSendResult = MutableLiveData<Int>()
    var fdOtpVerifyResult = MutableLiveData<Int>()

    /**
     * Shared by getFDSupportCountry, which fills it, and getSupportCountryList, which returns this
     * same instance rather than a copy.
     */
    val fdCountryList = ArrayList<LocaleInfo>()
    /**
     * Nullable, so callers read it through getCurPhoneCode, which substitutes "+81" for null.
     */
    var phoneCode: String? = "+81"
    var phoneCountryCode: String? = "JP"


    fun getFDContactUsers() {
        // Only this fetch and getFDSupportCountry set subscribeOn(Schedulers.io()). The other
        // requests subscribe on whatever scheduler the repository stream or the caller supplies.
        FallDetectionRepository.instance.fetchContactInfo().subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<FallDetectionContactInfo>() {
                override fun onNext(t: FallDetectionContactInfo) {
                    fdContactUsersResult.value = t
                }

                override fun onError(e: Throwable) {
                    fdContactUsersResult.value = null
                }
            })

    }

    fun addFDContactUser(contactInfo: FallDetectionContactInfo.ContactInfo) {
        FallDetectionRepository.instance.saveContact(contactInfo).observeOn(
            AndroidSchedulers.mainThread()
        )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    // optInt returns -1 when "code" is missing or not numeric, so -1 means the
                    // response had no usable code.
                    val code = t.optInt("code", -1)
                    addFDContactUserResult.value = code
                }

                override fun onError(e: Throwable) {
                    // An HTTP-level failure reports its ecode, and other throwables report 0, so
                    // the observer can tell the two apart.
                    if (e is OkHttpException) {
                        addFDContactUserResult.value = e.ecode
                    } else {
                        addFDContactUserResult.value = 0
                    }
                }
            })

    }

    fun updateFDContactUser(contactInfo: FallDetectionContactInfo.ContactInfo) {
        FallDetectionRepository.instance.updateContact(contactInfo).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    val code = t.optInt("code", -1)
                    updateFDContactUserResult.value = code
                }

                override fun onError(e: Throwable) {
                    if (e is OkHttpException) {
                        updateFDContactUserResult.value = e.ecode
                    } else {
                        updateFDContactUserResult.value = 0
                    }
                }
            })
    }

    /**
     * Deletes by contact id through fetchById and reduces the response to a boolean.
     */
    fun deleteFDContactUser(id: Int) {
        FallDetectionRepository.instance.fetchById(id).observeOn(
            AndroidSchedulers.mainThread()
        )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    val code = t.optInt("code", -1)
                    // Only a code of exactly 20000 counts as success. For example, a response with
                    // code 40001, or with no code and so -1, yields false.
                    deleteFDContactUserResult.value = code == 20000
                }

                override fun onError(e: Throwable) {
                    deleteFDContactUserResult.value = false
                }
            })
    }

    private fun getFDSupportCountry() {
        FallDetectionRepository.instance.fetchSettings().subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    val data = t.optJSONArray("data")
                    if (data != null) {
                        // The list is cleared only when "data" is present, so a response without
                        // it leaves the previous countries in place.
                        fdCountryList.clear()
                        val localeList = ArrayList<LocaleInfo>()
                        // Takes a copy of CountryManager.localeList to match against.
                        localeList.addAll(CountryManager.localeList)
                        // Each server code is matched to the first locale with an equal code.
                        // Result order follows the server array, unmatched codes are skipped, and
                        // repeated codes add repeated entries. For example, ["JP","XX","JP"]
                        // produces two JP entries.
                        for (i in 0 until data.length()) {
                            val code = data.optString(i)
                            val localeii = localeList.size
                            for (ii in 0 until localeii) {
                                if (localeList[ii].code == code) {
                                    fdCountryList.add(localeList[ii])
                                    break
                                }
                            }
                        }
                    }
                }

                // Errors are ignored, which leaves fdCountryList unchanged. If it stays empty,
                // getSupportCountryList falls back to Japan.
                override fun onError(e: Throwable) {

                }
            })
    }

    fun formatPhoneCode(code: String?): String {
        // Returns the given code unchanged, or "+81" when it is null.
        return code ?: "+81"
    }

    fun getCurPhoneCode(): String {
        return phoneCode ?: "+81"
    }

    fun getCurPhoneCountryCode(): String {
        return phoneCountryCode ?: "JP"
    }

    fun getSupportCountryList(): ArrayList<LocaleInfo> {
        // The Japan entry is added to fdCountryList itself, so it remains for later calls until
        // getFDSupportCountry clears the list on a response that contains "data".
        if (fdCountryList.isEmpty()) {
            val defaultLocaleInfo = LocaleInfo()
            defaultLocaleInfo.code = "JP"
            defaultLocaleInfo.phoneCode = "+81"
            defaultLocaleInfo.english = "Japan"
            defaultLocaleInfo.chinese = "日本"
            defaultLocaleInfo.server = "SEA"
            fdCountryList.add(defaultLocaleInfo)
        }
        return fdCountryList
    }

    /**
     * The phone number is forwarded as given, including null, and the result follows the same code
     * rules as add and update.
     */
    fun sendFDOtpToUserPhone(phoneNumber: String?) {
        FallDetectionRepository.instance.requestPhoneCode(phoneNumber).observeOn(
            AndroidSchedulers.mainThread()
        )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    val code = t.optInt("code", -1)
                    fdOtpSendResult.value = code
                }

                override fun onError(e: Throwable) {
                    if (e is OkHttpException) {
                        fdOtpSendResult.value = e.ecode
                    } else {
                        fdOtpSendResult.value = 0
                    }
                }
            })
    }

    /***
     * 验证手机接收的otp
     */
    fun verifyFDUserPhoneOtp(
        contactId: Int,
        contactType: String?,
        otp: String?,
        countryCode: String?,
        phoneNumber: String?
    ) {
        // Forwards all five arguments in order without validation, and reports the result on
        // fdOtpVerifyResult using the same code rules as the other requests.
        FallDetectionRepository.instance.verifyContactOtp(contactId, contactType, otp, countryCode, phoneNumber)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    val code = t.optInt("code", -1)
                    fdOtpVerifyResult.value = code
                }

                override fun onError(e: Throwable) {
                    if (e is OkHttpException) {
                        fdOtpVerifyResult.value = e.ecode
                    } else {
                        fdOtpVerifyResult.value = 0
                    }
                }
            })
    }
}
