/*
 * Runs the fall-detection requests for a screen and publishes each outcome to its own LiveData
 * field, which the UI observes. Most methods take an Rx stream from the FallDetectionRepository
 * singleton, deliver it on the main thread, and tie it to this ViewModel through AutoDispose so it
 * stops when the ViewModel is cleared. A JSON "code" of 20000 counts as success; other codes and
 * errors become false, an empty string or null, depending on the field. The verify-status result
 * is also saved per uid in SecurePreferences. The image upload reads the device's last snapshot
 * file, re-encodes it as JPEG and posts the bytes.
 */
package com.dorvania.yicamera.falldetection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiRequests
import app.api.ResultObserver
import app.rx.CommonObserver
import com.dorvania.yicamera.falldetection.FallDetectionRepository
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.falldetection.bean.FallDetectionConfigInfo
import com.dorvania.yicamera.falldetection.bean.FallDetectionVerifyStatus
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.base.util.SecurePreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import login.LoginState
import okhttp3.Response
import org.json.JSONObject

class FallDetectionViewModel : AutoDisposeViewModel() {

    /**
     * Set by extendFallDetectionPlan: true only when the order query returns code 20000, and false
     * for any other code or an error.
     */
    var extendPlanResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the fallImageUrl from getFallDetectionImgUrl; every failure path posts an empty string
     * rather than null.
     */
    var uploadImgUrl: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the address parsed from the upload response in uploadFallDetectionImgUrl, or an empty
     * string when any step fails.
     */
    var uploadImgResult: MutableLiveData<String> = MutableLiveData()

    /**
     * A null value tells observers that the config fetch failed.
     */
    var configInfo: MutableLiveData<FallDetectionConfigInfo> = MutableLiveData()
    var setConfigResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Set by verifyFallDetectionConfig: true only when the report returns code 20000.
     */
    var startVerifyResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * A null value tells observers that the status request failed.
     */
    var verifyStatus: MutableLiveData<FallDetectionVerifyStatus> = MutableLiveData()

    var callFallSetupHelpResult: MutableLiveData<Boolean> = MutableLiveData()

    fun callFallSetupHelp(url: String, fallSetupHelpbean: LoginState) {
        FallDetectionRepository.instance
                .submitFallSetup(url, fallSetupHelpbean)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<JSONObject>() {
                    override fun onNext(result: JSONObject) {
                        // A code other than 20000 posts nothing, so observers get no value for
                        // that case; false is posted only from onError.
                        if (result.optInt("code", -1) == 20000) {
                            callFallSetupHelpResult.value = true
                        }
                    }

                    override fun onError(e: Throwable) {
                        callFallSetupHelpResult.value = false
                    }
                })

    }

    fun extendFallDetectionPlan(orderCode: String) {
        FallDetectionRepository.instance
                .queryOrder(orderCode)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<JSONObject>() {
                    override fun onNext(result: JSONObject) {
                        // optInt falls back to -1 when "code" is missing or not numeric, so such a
                        // reply counts as failure.
                        extendPlanResult.value = result.optInt("code", -1) == 20000
                    }

                    override fun onError(e: Throwable) {
                        extendPlanResult.value = false
                    }
                })

    }

    fun getFallDetectionConfig(uid: String) {
        // This is the only repository call here with subscribeOn(Schedulers.io()); the other calls
        // run on whatever scheduler the repository streams already use.
        FallDetectionRepository.instance
                .fetchConfigInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<FallDetectionConfigInfo>() {
                    override fun onNext(config: FallDetectionConfigInfo) {
                        configInfo.value = config
                    }

                    override fun onError(e: Throwable) {
                        configInfo.value = null
                    }
                })
    }

    fun getFallDetectionImgUrl(uid: String, type: Int) {
        FallDetectionRepository.instance
                .fetchByType(uid, type)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<JSONObject>() {
                    override fun onNext(result: JSONObject) {
                        try {
                            if (result.optInt("code", -1) == 20000) {
                                // optJSONObject returns null when "data" is absent, so the
                                // optString call then throws; the catch below turns that into an
                                // empty string. optString itself returns an empty string for a
                                // missing key, never null.
                                val url = result.optJSONObject("data").optString("fallImageUrl")
                                uploadImgUrl.value = url ?: ""
                            } else {
                                uploadImgUrl.value = ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            uploadImgUrl.value = ""
                        }
                    }

                    override fun onError(e: Throwable) {
                        uploadImgUrl.value = ""
                    }
                })

    }

    fun getFallDetectionVerifyStatus(uid: String) {
        FallDetectionRepository.instance
                .fetchVerifyStatus(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<FallDetectionVerifyStatus>() {
                    override fun onNext(result: FallDetectionVerifyStatus) {
                        verifyStatus.value = result
                        // Status 1 stores true and any other status stores false. The preference
                        // key adds the uid to a fixed prefix, so each device keeps its own flag.
                        if (result.status == 1) {
                            SecurePreferences.getDefault().putBoolean("INTENT_KEY_FD_VERIFY_STATUS" + uid, true)
                        } else {
                            SecurePreferences.getDefault().putBoolean("INTENT_KEY_FD_VERIFY_STATUS" + uid, false)
                        }

                    }

                    override fun onError(e: Throwable) {
                        verifyStatus.value = null
                        // Only OkHttpException codes 81001 and 81003 clear the stored flag; any
                        // other error leaves the last saved value in place.
                        if (e is OkHttpException && (e.ecode == 81001 || e.ecode == 81003)) {
                            SecurePreferences.getDefault().putBoolean("INTENT_KEY_FD_VERIFY_STATUS" + uid, false)
                        }
                    }
                })
    }


    fun setFallDetectionConfig(uid: String, config: FallDetectionConfigInfo) {
        FallDetectionRepository.instance
                .saveConfigInfo(uid, config)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<JSONObject>() {
                    override fun onNext(result: JSONObject) {
                        val resCode = result.optInt("code", -1)
                        setConfigResult.value = resCode == 20000
                    }

                    override fun onError(e: Throwable) {
                        setConfigResult.value = false
                    }
                })
    }

    /**
     * Reads and encodes the file on the calling thread before the upload starts. Any exception
     * while opening, decoding or compressing the file posts an empty string through the outer
     * catch.
     */
    fun uploadFallDetectionImgUrl(url: String, mDeviceInfo: DeviceInfo) {
        var fis: FileInputStream? = null
        var baos: ByteArrayOutputStream? = null
        try {
            val picPath = mDeviceInfo.showLastDeviceSnapPath()
            fis = FileInputStream(picPath)
            // decodeStream returns null for data that is not a decodable image, so the compress
            // call below then throws, and the outer catch handles it.
            val btm = BitmapFactory.decodeStream(fis)
            baos = ByteArrayOutputStream()
            // JPEG quality 100 keeps as much of the snapshot as the format allows, at the cost of
            // a larger upload.
            btm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            // toByteArray copies the buffer before the request starts, so closing the streams in
            // finally does not change the uploaded bytes.
            ApiRequests.uploadBytes(url, baos.toByteArray()).subscribe(object : ResultObserver<Response>() {
                override fun onFailure(error: OkHttpException?) {
                    uploadImgResult.value = ""
                }

                override fun onSuccess(resp: Response?) {
                    try {
                        // the uploaded image address follows "url=" in the response text
                        val result = resp.toString()
                        // For response text ending in "url=X}", start points at "url=",
                        // substring(start + 4) gives "X}", and removing braces leaves "X". If
                        // "url=" is absent, indexOf returns -1 and the substring starts at index 3
                        // without throwing.
                        val start = result.indexOf("url=")
                        uploadImgResult.value = result.substring(start + 4).replace("}", "")
                        uploadImgResult.value?.let { Log.e("uploadImgResult: ", it) }
                    } catch (e: Exception) {
                        uploadImgResult.value = ""
                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
            uploadImgResult.value = ""

        } finally {
            // Both closes share one try, so if closing fis throws, baos.close is skipped and the
            // error is only printed.
            try {
                fis?.close()
                baos?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports the uploaded image address for uid, which is typically the value from
     * uploadImgResult or uploadImgUrl, to start verification. The outcome goes to
     * startVerifyResult.
     */
    fun verifyFallDetectionConfig(uid: String, fallImageUrl: String) {

        FallDetectionRepository.instance
                .reportFallImage(uid, fallImageUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<JSONObject>() {
                    override fun onNext(result: JSONObject) {
                        val resCode = result.optInt("code", -1)
                        startVerifyResult.value = resCode == 20000
                    }

                    override fun onError(e: Throwable) {
                        startVerifyResult.value = false
                    }
                })
    }
}
