/*
 * Drives the voice-memo settings screen. Each public request method subscribes to a
 * VoiceMemoManager call on the main thread, bound to this view model's lifetime through
 * AutoDispose. Each publishes its outcome to one of the LiveData fields, where null signals an
 * error. A voice upload runs in stages: fetch an upload URL for the file name, PUT the file there
 * through OkHttp, and save the voice record only after a true result. UploadCallback turns the
 * HTTP response into success or failure, and EmitterUploadCallback turns that into a Boolean on
 * the Rx stream. getCurrentAlertDateText and getTime only format alert days and start times for
 * display.
 */
package com.syvolin.zendevo.settings

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.zendevo.VoiceMemoManager
import app.http.ProgressRequestBody
import app.http.ResultCallback
import app.log.Logger
import app.rx.CommonObserver
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.google.gson.JsonElement
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.util.Md5Utils
import com.syvolin.zendevo.R
import com.syvolin.zendevo.bean.TimePeriod
import com.syvolin.zendevo.bean.VoiceBean
import com.syvolin.zendevo.bean.VoiceListBean
import com.syvolin.zendevo.bean.VoiceMemo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Headers.Companion.headersOf
import okhttp3.OkHttpClient
import okhttp3.Request

class VoiceMemoViewModel : AutoDisposeViewModel() {
    val memoListObservable = MutableLiveData<List<VoiceMemo>>()
    val voiceListObserver = MutableLiveData<VoiceListBean>()
    /**
     * Receives the server reply of addUpdateMemo and deleteMemo, or null when either request
     * fails.
     */
    val resultObserver = MutableLiveData<String>()
    /**
     * Set to true after a voice record is accepted and to null on any failure, so observers must
     * treat null as the error case.
     */
    val uploadVoiceObserver = MutableLiveData<Boolean>()
    /**
     * Carries the server message when deleteVoice meets code 83002, whether that code arrives in
     * the reply body or as an APIException.
     */
    val deleteVoiceObserver = MutableLiveData<String>()
    /**
     * Log tag, also read by both upload callbacks through their model reference.
     */
    val TAG = VoiceMemoViewModel::class.simpleName

    /**
     * Day labels indexed from zero; getCurrentAlertDateText maps day number n to entry n - 1.
     */
    private var alertDates: Array<String> = BaseApplication.getInstance().resources.getStringArray(R.array.A)

    /**
     * Sends file as the body of a PUT to url on a new client with a 20-second connect timeout. The
     * call runs asynchronously, and its result reaches callback through UploadCallback; callback
     * is also handed to ProgressRequestBody.
     */
    private fun internalUploadFile(file: File, url: String, callback: ResultCallback<String>?) {
        val body = ProgressRequestBody(file, null, callback)
        val request = Request.Builder()
                .headers(headersOf("Content-Type", ""))
                .put(body)
                .url(url)
                .build()
        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .build()
        okHttpClient.newCall(request).enqueue(UploadCallback(callback, this, url))
    }

    /** 判断手机语言是否是中文  */
    private fun isChina(): Boolean {
        val locale = BaseApplication.getInstance().resources.configuration.locale
        Logger.delegate.debug("country = ${locale.country} languauge = ${locale.language}")
        // Only the language part is compared, so any zh locale counts whatever its country.
        return locale.language == Locale("zh").language
    }

    /**
     * Each subscription starts a new upload, subscribed on an io thread, and gets one Boolean for
     * it.
     */
    private fun startUploadVoice(file: File, url: String): Observable<Boolean> {
        return Observable.create<Boolean> { e ->
            internalUploadFile(file, url, EmitterUploadCallback(e, this, url))
        }.subscribeOn(Schedulers.io())
    }

    fun addUpdateMemo(memo: VoiceMemo) {
        // Posts the server reply to resultObserver, or null after the base observer has handled an
        // error.
        VoiceMemoManager.instance.uploadVoiceMemo(memo).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<String>() {
                    override fun onNext(t: String) {
                        resultObserver.value = t
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        resultObserver.value = null
                    }
                })
    }

    fun deleteMemo(id: String, uid: String) {
        VoiceMemoManager.instance.deleteVoiceMemo(id, uid).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<String>() {
                    override fun onNext(t: String) {
                        // Reloads the list for uid so memoListObservable reflects the deletion.
                        getMemoList(uid)
                        resultObserver.value = t
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        resultObserver.value = null
                    }
                })
    }

    fun deleteVoice(voiceBean: VoiceBean) {
        // Routes by the numeric code field of the JSON reply for this voice id.
        VoiceMemoManager.instance.fetchVoiceMemoInfo(voiceBean.id.toString()).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<JsonElement>() {
                    override fun onNext(t: JsonElement) {
                        val code = t.asJsonObject.get("code").asInt
                        when (code) {
                            20000 -> {
                                // Code 20000 is reported on uploadVoiceObserver as true.
                                uploadVoiceObserver.value = true
                            }
                            83002 -> {
                                // Code 83002 forwards the reply's msg text to deleteVoiceObserver
                                // instead of uploadVoiceObserver.
                                deleteVoiceObserver.value = t.asJsonObject.get("msg").asString
                            }
                            else -> {
                                // Any other code posts null, the same as a failed request.
                                uploadVoiceObserver.value = null
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The same code 83002 can also arrive as an APIException; its message goes
                        // the same way as the body's msg.
                        if (e is RetrofitUtil.APIException && e.code == 83002) {
                            deleteVoiceObserver.value = e.message

                        } else {
                            uploadVoiceObserver.value = null
                        }
                    }
                })
    }

    /**
     * Returns K2 for empty input and J2 for exactly seven entries. Five entries starting with 2
     * and ending with 6 give I2, and exactly 1,7 gives H2. Any other list joins its alertDates
     * labels with commas; for example, "1,3" gives alertDates[0] + "," + alertDates[2].
     */
    fun getCurrentAlertDateText(date: String, context: Context): String? {
        if(TextUtils.isEmpty(date)) return context.getString(R.string.K2)
        // Trailing empty pieces are dropped, so "1,3," splits to two entries; empty pieces inside
        // the list are skipped by the loop below.
        val result = date.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        when {
            result.size == 7 -> return context.getString(R.string.J2)
            (result.size == 5 && result[0] == "2" && result[4] == "6") -> return context.getString(R.string.I2)
            (result.size == 2 && result[0] == "1" && result[1] == "7") -> return context.getString(R.string.H2)
            else -> {
            }
        }
        val sb = StringBuffer()
        for (res in result) {
            if (!TextUtils.isEmpty(res)) {
                // Day numbers start at 1. A value that is not a number throws
                // NumberFormatException, and one outside 1..alertDates.size throws
                // ArrayIndexOutOfBoundsException.
                sb.append(alertDates[res.toInt() - 1])
                sb.append(",")
            }
        }
        // Removes the trailing comma; when nothing was appended, an empty string is returned.
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    fun getMemoList(uid: String) {
        // Loads memos for uid into memoListObservable; null there means the fetch failed.
        VoiceMemoManager.instance.fetchVoiceMemoList(uid).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<List<VoiceMemo>>() {
                    override fun onNext(t: List<VoiceMemo>) {
                        memoListObservable.value = t
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        memoListObservable.value = null
                    }
                })
    }

    /**
     * 获取时间
     */
    fun getTime(timePeriod: TimePeriod, contentResolver: ContentResolver): String {
        var time = ""
        try {
            // A null setting, or any value other than "24", falls through to the 12-hour format.
            val timeType = Settings.System.getString(contentResolver,
                    Settings.System.TIME_12_24)/*动态获取12/24小时制*/
            // startTime is read as HHmm: "0930" gives hour 9 and min 30, so timeStamp = (9*3600 +
            // 30*60)*1000 = 34200000 ms after the epoch.
            val hour = timePeriod.startTime.substring(0, 2).toInt()
            val min = timePeriod.startTime.substring(2, 4).toInt()
            val timeStamp = (hour * 3600 + min * 60) * 1000
            if ("24" == timeType) {
                val sdf = SimpleDateFormat("HH:mm")
                // Formatting in UTC makes that epoch offset print as the wall-clock time itself,
                // 09:30 here, whatever the device's zone.
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                return sdf.format(timeStamp)
            } else {
                // Devices whose language is Chinese get Locale.CHINA for the am/pm marker; all
                // others use English.
                val sdf = SimpleDateFormat("hh:mm a", if (isChina()) Locale.CHINA else Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                return sdf.format(timeStamp)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, such as a startTime shorter than four characters or
        // containing non-digits, so the caller gets an empty string.
        return time
    }

    fun getVoiceList(id: Int) {
        // Loads the voice list for id into voiceListObserver, with null on failure.
        VoiceMemoManager.instance.fetchVoiceList(id).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<VoiceListBean>() {
                    override fun onNext(t: VoiceListBean) {
                        voiceListObserver.value = t
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        voiceListObserver.value = null
                    }
                })
    }

    fun updateVoice(voiceBean: VoiceBean) {
        // Saves voiceBean unchanged and sets uploadVoiceObserver to true once the server replies.
        VoiceMemoManager.instance.uploadVoice(voiceBean).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<String>() {
                    override fun onNext(t: String) {
                        uploadVoiceObserver.value = true
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        uploadVoiceObserver.value = null
                    }
                })
    }

    /**
     * Uploads file, then saves voiceBean pointing at it. uploadVoiceObserver gets true only when
     * both the PUT and the save succeed, and null when any stage fails.
     */
    fun uploadVoice(file: File, name: String, voiceBean: VoiceBean) {
        // Holds the upload URL from the first stage so the later stage can store it on voiceBean.
        var url = ""
        // The file's name is the key the server issues an upload URL for.
        val key = file.name
        VoiceMemoManager.instance.uploadVoiceFile(key).subscribeOn(Schedulers.io())
                .flatMap {
                    url = it.uploadUrl
                    startUploadVoice(file, it.uploadUrl)
                }.flatMap {
                    // A failed file upload (false) ends the chain, so no voice is saved without its file.
                    if (!it) throw IOException("voice file upload failed")
                    // Fields are set only after a successful upload, so a failed attempt leaves
                    // voiceBean unchanged.
                    voiceBean.isSelect = 1
                    voiceBean.url = url
                    voiceBean.name = name
                    // The MD5 is computed from the local file, the same file that was just
                    // uploaded.
                    voiceBean.md5 = Md5Utils.getFileMd5(file)
                    VoiceMemoManager.instance.uploadVoice(voiceBean)
                }.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<String>() {
                    override fun onNext(t: String) {
                        uploadVoiceObserver.value = true
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        uploadVoiceObserver.value = null
                    }
                })
    }
}
