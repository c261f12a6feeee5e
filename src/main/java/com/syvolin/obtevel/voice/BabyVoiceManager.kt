/*
 * Keeps one user's voice recordings in a concurrent in-memory cache, mirrored in a local database
 * and in a remote voice service. Construction injects the database and user state, then loads the
 * user's stored voices into the cache on an IO thread. Read methods answer from the cache unless
 * asked to sync, and a list sync reconciles cache and database against the server's list. Remote
 * calls return RxJava Singles that turn network errors into a default value instead of an error.
 * Uploading a recording first asks the server for an upload address, then PUTs the file there
 * through OkHttp and reports the result through callbacks bridged into a Single.
 */
package com.syvolin.obtevel.voice

import android.os.Handler
import android.os.Looper
import app.rx.AppState
import com.google.gson.JsonElement
import com.syvolin.obtevel.BabyDatabase
import com.syvolin.obtevel.BabyHttp
import com.syvolin.obtevel.BaseResponse
import com.syvolin.obtevel.ComponentHolder
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.log.AntsLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

class BabyVoiceManager(userid: String) {

    @Inject
    lateinit var database : BabyDatabase
    @Inject
    lateinit var userManager : AppState

    private val TAG = "BabyVoiceManager"

    // inject first, the fields below read the injected database
    init {
        ComponentHolder.appComponent.injectVoiceManager(this)
    }

    /**
     * Compared by getOrCreate to decide whether the shared instance can be reused.
     */
    private var userId = userid
    private val voiceApi = BabyHttp.retrofit.create(VoiceApi::class.java)
    private val voiceDao: VoiceDao = database.getBabyVoiceDAO()
    /**
     * Keyed by voice id; filled by the background load below and read or changed by callers on
     * other threads, hence a concurrent map.
     */
    private val voiceCache = ConcurrentHashMap<Long, BabyVoice>()

    // singleton, update voice cache with all record when we change it
    companion object Companion {

        private var instance :BabyVoiceManager? = null
        // Reuses the shared instance only when its user id matches; any other id builds a new
        // manager, which replaces the old one and starts a fresh cache load.
        fun getOrCreate(userid :String) : BabyVoiceManager {
            if (instance != null) {
                if (instance!!.userId.equals(userid)) {
                    return instance as BabyVoiceManager
                }
            }
            instance = BabyVoiceManager(userid)
            return instance as BabyVoiceManager
        }

    }


    init {
        // The load runs asynchronously, so the cache can still be empty right after construction;
        // when it arrives it replaces the whole cache contents.
        voiceDao.listVoicesByUser(userid)
            .subscribeOn(Schedulers.io())
            .subscribe {
                result -> run {
                    voiceCache.clear()
                    for (babyVoice in result) {
                        voiceCache[babyVoice.id] = babyVoice
                    }
            }
        }
    }

    fun getTag(): String {
        return TAG
    }

    fun getCacheSize(): Int {
        return voiceCache.size
    }

    /**
     * The cache and database entries are dropped at once, before the server answers, and stay
     * dropped when the server delete fails; a network error maps to false.
     */
    fun deleteVoice(voice: BabyVoice): Single<Boolean> {
        if (voiceCache.containsKey(voice.id)) {
            voiceCache.remove(voice.id)
        }
        voiceDao.deleteVoice(voice)

        val response = voiceApi.deleteRecording(voice.id)
            .onErrorReturn {
                it.printStackTrace()
                BaseResponse()
            }
            .map {
                it.isSuccess()
            }

        return response

    }

    /**
     * A cached voice is returned only when sync is false; a sync fetch hands back the server's
     * voice without storing it, and a failed fetch yields an empty BabyVoice.
     */
    fun getVoice(babyvoiceId: Long, sync: Boolean) : Single<BabyVoice> {
        if (voiceCache.containsKey(babyvoiceId) && !sync) {
            return Single.just(voiceCache[babyvoiceId])
        }
        val response = voiceApi.getRecordingById(babyvoiceId)
            .onErrorReturn {
                it.printStackTrace()
                BaseResponse()
            }
            .map {
                if (it.isSuccess()) {
                    it.data as BabyVoice
                } else {
                    BabyVoice()
                }
            }
        return response
    }

    /**
     * A sync reconciles against the server; if the request fails or has no data, the cache is left
     * as it is and returned sorted by id.
     */
    fun getVoices(sync: Boolean): Single<List<BabyVoice>> {
        if (sync) {
            val response = voiceApi.listRecordings(userId)
                .onErrorReturn {
                    it.printStackTrace()
                    BaseResponse()
                }
                .map {
                    if (it.isSuccess() && it.data != null) {
                        // Starts as every cached id; ids the server also reports are struck off,
                        // so what remains are local-only voices. Example: cache {1,2,3} and server
                        // {2,4} leave [1,3] here, 2 is updated in place, 4 is inserted, 1 and 3
                        // are deleted, and the result is [2,4].
                        val voiceList = ArrayList<Long>()
                        voiceList.addAll(Collections.list(voiceCache.keys()))
                        for (voice in it.data as List<BabyVoice>) {
                            if (voiceCache.containsKey(voice.id)) {
                                val prev = voiceCache[voice.id]!!
                                // Updating the cached object in place keeps any references callers
                                // already hold current.
                                prev.copyFrom(voice)
                                voiceDao.updateVoice(voiceCache[voice.id]!!)
                                voiceList.remove(voice.id)
                            } else {
                                voiceCache[voice.id] = voice
                                voiceDao.insertVoice(voice)
                            }
                        }
                        // delete voices existed in cache but not in server
                        for (voiceId in voiceList) {
                            voiceDao.deleteVoice(voiceCache[voiceId]!!)
                            voiceCache.remove(voiceId)
                        }
                    }
                    val voiceList = voiceCache.values.toList().sortedWith(VoiceIdOrderComparator())
                    voiceList
                }
            return response
        }
        return Single.just(voiceCache.values.toList().sortedWith(VoiceIdComparator()))
    }

    /**
     * Falls back to mode 1 on a network error, a failed response, missing data or unreadable JSON.
     * Example: data {"mode":2} yields 2, while data without "mode" makes get return null, asInt
     * throws, and the catch returns 1.
     */
    fun getDeviceMode(deviceUid: String, userid: String) : Single<Int> {
        return voiceApi.getRecordingMode(deviceUid, userid)
            .onErrorReturn {
                BaseResponse()
            }
            .map {
                if (it.isSuccess() && it.data != null) {
                    try {
                        val mode = (it.data as JsonElement).asJsonObject.get("mode")
                        mode.asInt
                    } catch (e: Exception) {
                        e.printStackTrace()
                        1
                    }
                } else {
                    1
                }
            }
    }

    /**
     * Turns the OkHttp result into the ResponseCallback calls: a success status passes the url
     * this object was built with, not anything read from the body.
     */
    class UploadCallback(private val callback: BabyInfoManager.ResponseCallback<String>?,
                         private val manager: BabyVoiceManager,
                         private val url: String) : okhttp3.Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback?.onFailure(e)
        }

        override fun onResponse(call: Call, response: Response) {
            AntsLog.d(manager.getTag(), "response : " + response)
            // A success status reports the upload url as the result; any other status is a failure.
            response.close()
            if (response.isSuccessful) {
                callback?.onResponse(url)
            } else {
                callback?.onFailure(IOException("Unexpected response $response"))
            }
        }

    }

    /**
     * Completes the Single with true only when the reported string equals the expected url; a
     * failure completes it with false, so the Single never errors.
     */
    class UploadResultListener(private val emitter: SingleEmitter<Boolean>,
                               private val manager: BabyVoiceManager,
                               private val exceptedUrl: String): BabyInfoManager.ResponseCallback<String> {

        override fun onResponse(response: String) {
            AntsLog.d(manager.getTag(), "onComplete string is " + response)
            emitter.onSuccess(response == exceptedUrl)
        }

        override fun onFailure(e: Exception?) {
            e?.printStackTrace()
            emitter.onSuccess(false)
        }

        override fun onProgress(progress: Int) {

        }

    }

    /**
     * Streams a file as the request body, sized by the file's length on disk.
     */
    class ProgressRequestBody(private val file: File, private val mediaType: MediaType?,
        callback: BabyInfoManager.ResponseCallback<String>?) : RequestBody() {
        companion object {
            const val BUFFER_SIZE = 8192
        }

        /**
         * Held weakly, so the body alone does not keep the callback reachable.
         */
        private val callbackRef = WeakReference<BabyInfoManager.ResponseCallback<String>>(callback)

        override fun contentLength(): Long {
            return file.length()
        }

        override fun contentType(): MediaType? {
            return mediaType
        }

        override fun writeTo(sink: BufferedSink) {
            val fileLength = contentLength()
            val fis = FileInputStream(file)
            val buffer = ByteArray(BUFFER_SIZE)
            var uploaded: Long = 0

            val tag = "BabyVoiceManager"

            val handler = Handler(Looper.getMainLooper())

            try {
                var read: Int
                while (true) {
                    // Reads at most BUFFER_SIZE bytes per pass; an empty file hits -1 at once, so
                    // the progress division never runs with a zero length.
                    read = fis.read(buffer, 0, BUFFER_SIZE)
                    if (read == -1) {
                        break
                    }
                    sink.write(buffer, 0, read)

                    // Counts only bytes written before this chunk. Example: a 20000-byte file goes
                    // in chunks of 8192, 8192 and 3616, logging 0, 40 and 81.
                    val progress = (100 * uploaded / fileLength).toInt()
                    AntsLog.d(tag, " progress: " + progress)
                    handler.post {
                    }

                    uploaded += read.toLong()
                }
            } finally {
                fis.close()
            }
        }
    }

    /**
     * Sends the file with a PUT on a new OkHttp client with a 10-second connect timeout; the
     * result arrives later on an OkHttp thread through UploadCallback.
     */
    fun uploadFile(localPath: String, uploadUrl: String, contentType: String,
                   callback: BabyInfoManager.ResponseCallback<String>?) {
        val file = File(localPath)
        // A missing file is reported to the callback synchronously and no request is made.
        if (!file.exists()) {
            callback!!.onFailure(Exception("File not exists "))
            return
        }

        val body = ProgressRequestBody(File(localPath), null, callback)

        val request = Request.Builder()
            .headers(Headers.headersOf("Content-Type", ""))
            .put(body)
            .url(uploadUrl)
            .build()

        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()

        client.newCall(request).enqueue(
            UploadCallback(callback, this, uploadUrl))

    }

    /**
     * Requires the id to be in the cache; the name is changed locally and in the database before
     * the signed server edit, and a server failure does not revert it.
     */
    fun renameVoice(voiceId: Long, name: String): Single<Boolean> {
        voiceCache[voiceId]?.name = name
        voiceDao.updateVoice(voiceCache[voiceId]!!)
        val user = userManager.getUserService()
        val response = voiceApi.editRecording(
            BabyVoice.SignedVoiceEdit(voiceId.toString(), name, user.geAccount(), user.getToken(), user.getTokenSecret())
        ).onErrorReturn {
            it.printStackTrace()
            BaseResponse()
        }.map {
            it.isSuccess()
        }

        return response
    }

    fun updateVoice(voice: BabyVoice): Single<Boolean> {
        val user = userManager.getUserService()
        // Tells the server about an uploaded voice with a request signed by the current account
        // and token pair; errors map to false.
        val response = voiceApi.reportUploadCallback(voice.signUploadRequest(user.geAccount(), user.getToken(), user.getTokenSecret()))
            .onErrorReturn {
                it.printStackTrace()
                BaseResponse()
            }.map {
                it.isSuccess()
            }

        return response
    }

    /**
     * Two steps: fetch an upload address and read its fileUrl, then block on uploadImage to send
     * the file there. The url is returned only when both succeed; otherwise the result is empty.
     */
    fun uploadVoice(dataPath: String): Single<String> {
        val response = voiceApi.getUploadAddress(userManager.getUserService().geAccount())
            .onErrorReturn {
                it.printStackTrace()
                BaseResponse()
            }
            .map {
                if (it.isSuccess()) {
                    AntsLog.d(getTag(), it.data.toString())
                    (it.data as JsonElement).asJsonObject.get("fileUrl").asString
                } else {
                    ""
                }
            }
            .map {
                if (it.isEmpty() || !uploadImage(dataPath, it).blockingGet()) {
                    AntsLog.e(getTag(), "get upload url for voice failed")
                    ""
                } else {
                    it
                }
            }
        return response
    }

    fun setDeviceMode(deviceUid: String, mode: Int): Single<Boolean> {
        val commandRequest = DeviceModeRequest(deviceUid, mode)
        val user = userManager.getUserService()
        // Signs with the account and a key formed by joining token and token secret with an
        // ampersand.
        commandRequest.sign(user.geAccount(), "${user.getToken()}&${user.getTokenSecret()}")
        val response = voiceApi.setRecordingMode(commandRequest)
            .onErrorReturn {
                BaseResponse()
            }
            .map {
                it.isSuccess()
            }

        return response
    }

    fun uploadImage(path: String, url: String): Single<Boolean> {
        AntsLog.d(TAG, "uploadImage image path : $path")
        AntsLog.d(TAG, "uploadImage image url : $url")

        // Bridges the callback-based upload into a Single; UploadResultListener completes it when
        // OkHttp answers.
        return Single.create<Boolean> {
            uploadFile(path, url, "", UploadResultListener(it, this, url))
        }.subscribeOn(Schedulers.io())

    }


    /**
     * Orders voices by ascending id; VoiceIdOrderComparator below compares the same way.
     */
    class VoiceIdComparator : Comparator<BabyVoice> {
        override fun compare(o1: BabyVoice, o2: BabyVoice): Int {
            return (o1.id.compareTo(o2.id))
        }
    }

    class VoiceIdOrderComparator : Comparator<BabyVoice> {
        override fun compare(o1: BabyVoice, o2: BabyVoice): Int {
            return (o1.id.compareTo(o2.id))
        }
    }
}
