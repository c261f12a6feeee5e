/*
 * Keeps one user's voice records in an in-memory map keyed by voice id, mirrors them into a local
 * database table and syncs them with a remote API. The companion holds a single VoiceManager that
 * is replaced whenever a different user id is requested. Reads can come from the map or, with sync
 * set, from the server, which then reconciles the map and the database. Uploading a file first
 * fetches an upload url from the API, then PUTs the file there through OkHttp, and reports the
 * outcome through callbacks that end in a Boolean Single. Every API call turns errors into a
 * default BaseResponse, so the returned Singles report failure as false, "" or an empty Voice
 * rather than as an error.
 */
package com.dorvania.yicamera.soundfile

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.YiHttpManager
import com.dorvania.yicamera.room.AppDataBase
import com.google.gson.JsonElement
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
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

@StabilityInferred(parameters = 0)
class VoiceManager(private var userId: String) {

    val TAG = "VoiceManager"

    private var voiceApi: VoiceApi
    private var voiceDao: VoiceDao
    /**
     * Concurrent because the init load writes it from an io thread while the public methods read
     * and change it from callers' threads.
     */
    private val voiceCache = ConcurrentHashMap<Long, Voice>()
    private var userManager: AccountManager

    companion object VoiceManagerCompanion {
        private var instance: VoiceManager? = null
        /**
         * Only the user id is compared: the same id returns the held manager, and any other id
         * builds a fresh one, with its own cache load, that replaces it.
         */
        fun getOrCreate(userId: String): VoiceManager {
            if (instance != null && instance!!.userId == userId) {
                return instance!!
            }
            instance = VoiceManager(userId)
            return instance!!
        }

        internal class ProgressRequestBody(
            file: File,
            mediaType: MediaType?,
            callback: YiHttpManager.UploadCallback<String>?
        ) : RequestBody() {
            companion object ProgressRequestBodyCompanion {
                const val BUFFER_SIZE = 8192
            }

            private val file = file
            private val mediaType = mediaType
            private val callbackRef = WeakReference(callback)

            override fun contentLength(): Long {
                return file.length()
            }

            override fun contentType(): MediaType? {
                return mediaType
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                // For a 20000-byte file the chunks are 8192, 8192 and 3616 bytes, and the logged
                // progress is 0, 40 and 81. An empty file ends the loop at once, so fileLength is
                // never used as a zero divisor.
                var total: Long = 0
                val fileLength = contentLength()
                val inFile = FileInputStream(file)
                val buffer = ByteArray(BUFFER_SIZE)
                var read = 0
                val handler = Handler(Looper.getMainLooper())
                while (inFile.read(buffer, 0, BUFFER_SIZE).also { read = it } != -1) {
                    sink.write(buffer, 0, read)
                    // progress is reported for the bytes written before this chunk
                    val progress = (100 * total / fileLength).toInt()
                    AntsLog.d("VoiceManager", " progress: $progress")
                    handler.post {
                    }
                    total += read.toLong()
                }
            }
        }

        internal class UploadResponseCallback(
            private val callback: YiHttpManager.UploadCallback<String>?,
            private val voiceManager: VoiceManager,
            private val url: String
        ) : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                AntsLog.d(voiceManager.TAG, "response : $response")
                // The status code is still readable after close, so success is judged after the
                // body is released.
                response.close()
                if (response.isSuccessful) {
                    callback?.onSuccess(url)
                } else {
                    callback?.onFailure(IOException("Unexpected response $response"))
                }
            }
        }

        internal class UploadStringCallback(
            private val emitter: SingleEmitter<Boolean>,
            private val voiceManager: VoiceManager,
            private val url: String
        ) : YiHttpManager.UploadCallback<String> {
            override fun onSuccess(it: String) {
                AntsLog.d(voiceManager.TAG, "onComplete string is $it")
                // UploadResponseCallback passes back the upload url, so this is true whenever the
                // upload succeeded.
                emitter.onSuccess(it == url)
            }

            /**
             * A failure is emitted as a successful false, so the Single from uploadImage never
             * errors.
             */
            override fun onFailure(e: Exception?) {
                e?.printStackTrace()
                emitter.onSuccess(false)
            }

            override fun onProgress(progress: Int) {
            }

        }
    }


    init {
        ApiClient()
        voiceApi = ApiClient.retrofit.create(VoiceApi::class.java)
        // Throws if the database instance is null, so the database must be set up before the first
        // manager is built.
        voiceDao = AppDataBase.getInstance()!!.voiceDAO()
        userManager = AccountManager.getInstance()
        // The cache is filled asynchronously on the io scheduler. Until the load arrives,
        // getVoiceCount and non-sync getVoices see an empty cache. Entries a sync getVoices has
        // put in meanwhile are newer than the load, so they are kept rather than cleared.
        voiceDao.getVoicesByUser(userId)
            .subscribeOn(Schedulers.io())
            .subscribe { voices ->
                voices.forEach {
                    voiceCache.putIfAbsent(it.id, it)
                }
            }
    }

    /**
     * Only PUTs the file to uploadUrl and reports through the callback. The callback gets the url
     * on a 2xx response and an IOException otherwise.
     */
    private fun uploadFile(
        localPath: String,
        uploadUrl: String,
        contentType: String,
        callback: YiHttpManager.UploadCallback<String>?
    ) {
        val file = File(localPath)
        if (!file.exists()) {
            // A missing file fails right away, and the callback must be non-null on this path.
            callback!!.onFailure(Exception("File not exists "))
            return
        }
        val progressRequestBody = ProgressRequestBody(file, null, callback)


        val request: Request = Request.Builder()
            .headers(Headers.headersOf("Content-Type", ""))
            .put(progressRequestBody)
            .url(uploadUrl)
            .build()
        // Each upload builds its own client, with a 10-second connect timeout.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
        okHttpClient.newCall(request)
            .enqueue(UploadResponseCallback(callback, this, uploadUrl))
    }

    fun getUserManager(): AccountManager {
        return userManager
    }

    fun setUserManager(userManager: AccountManager) {
        this.userManager = userManager
    }

    /**
     * The new name goes into the cache and the database before the server call and stays there
     * whatever the server answers. The voice must already be cached, or the !! on the database
     * update throws.
     */
    fun renameVoice(voiceId: Long, name: String): Single<Boolean> {
        voiceCache[voiceId]?.name = name
        voiceDao.updateVoice(voiceCache[voiceId]!!)

        val user = getUserManager().getUser()
        return voiceApi.updateName(
            Voice.NameBody(
                voiceId.toString(),
                name, user.geAccount(),
                user.geAccount(),
                user.getToken(),
                user.getTokenSecret()
            )
        )
            .onErrorReturn {
                it.printStackTrace()
                BaseResponse()
            }
            .map {
                return@map it.isSuccess
            }
    }

    /**
     * Sends the voice to the server only. The cache and the database are left unchanged.
     */
    fun updateVoice(voice: Voice): Single<Boolean> {
        val user = getUserManager().getUser()
        return voiceApi.uploadCallback(
            voice.toBean(
                user.geAccount(),
                user.getToken(),
                user.getTokenSecret()
            )
        )
            .onErrorReturn {
                it.printStackTrace()
                BaseResponse()
            }
            .map {
                return@map it.isSuccess
            }
    }


    /**
     * The upload is started on an io thread when the Single is subscribed, and the result is true
     * only when the PUT returned a 2xx status.
     */
    fun uploadImage(path: String, url: String): Single<Boolean> {
        AntsLog.d(TAG, "uploadImage image path : $path")
        AntsLog.d(TAG, "uploadImage image url : $url")
        return Single.create<Boolean> {
            uploadFile(path, url, "", UploadStringCallback(it, this, url))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Resolves to the upload url when both the address request and the upload succeed, and to ""
     * otherwise. For example, a failed address request yields "", and the upload is never
     * attempted.
     */
    fun getUploadUrl(dataPath: String): Single<String> {
        return voiceApi.getUploadAddress(getUserManager().getUser().geAccount(), "4", "3")
            .onErrorReturn {
                it.printStackTrace()
                BaseResponse()
            }
            .map { response ->
                var url = ""
                if (response.isSuccess) {
                    AntsLog.d(TAG, "" + response.data)
                    url = (response.data as JsonElement).asJsonObject["url"].asString
                }
                url
            }
            .map { newUrlStr ->
                var newUrlStr = newUrlStr
                // blockingGet waits for the whole upload on whatever thread runs this map.
                if (newUrlStr.isEmpty() || !uploadImage(dataPath, newUrlStr).blockingGet()) {
                    AntsLog.e(TAG, "get upload url for voice failed")
                    newUrlStr = ""
                }
                newUrlStr
            }
    }

    /**
     * The cache and the database entries are dropped before the server call, so a failed server
     * delete still leaves the voice gone locally.
     */
    fun deleteVoice(voice: Voice): Single<Boolean> {
        // 本地数据库移除
        if (voiceCache.containsKey(voice.id)) {
            voiceCache.remove(voice.id)
        }
        voiceDao.deleteVoice(voice)

        // 接口移除
        return voiceApi.deleteVoice(voice.id)
            .onErrorReturn {
                it.printStackTrace()
                BaseResponse()
            }
            .map {
                return@map it.isSuccess
            }
    }

    /**
     * A remote fetch does not write into the cache, and a failed one yields an empty Voice().
     */
    fun getVoice(babyvoiceId: Long, sync: Boolean): Single<Voice> {
        return if (voiceCache.containsKey(babyvoiceId) && !sync) {
            Single.just(voiceCache[babyvoiceId])
        } else {
            voiceApi.getVoice(babyvoiceId)
                .onErrorReturn {
                    it.printStackTrace()
                    BaseResponse()
                }
                .map {
                    return@map if (it.isSuccess) {
                        return@map it.data as Voice
                    } else {
                        return@map Voice()
                    }
                }
        }
    }

    /**
     * Returns 0 until the init load has filled the cache.
     */
    fun getVoiceCount(): Int {
        return this.voiceCache.size
    }


    /**
     * Without sync, returns a snapshot of the cache sorted by id. With sync, the server list
     * becomes the source of truth for both the cache and the database.
     */
    fun getVoices(sync: Boolean): Single<List<Voice>> {
        return if (!sync) {
            return Single.just(voiceCache.values.toList().sortedWith(compareBy { it.id }))
        } else {
            voiceApi.getVoiceListByRefId(userId, "3")
                .onErrorReturn {
                    it.printStackTrace()
                    BaseResponse()
                }
                .map {
                    if (it.isSuccess && it.data != null) {
                        // Every key that the remote list does not claim is left here and is
                        // deleted below. For example, with cache {1, 2, 3} and remote {2, 4},
                        // voice 2 is updated, 4 is inserted, 1 and 3 are deleted, and the result
                        // is [2, 4].
                        val cachedKeys = mutableListOf<Long>()
                        cachedKeys.addAll(Collections.list(voiceCache.keys()))
                        (it.data as List<Voice>).forEach { v ->
                            if (voiceCache.containsKey(v.id)) {
                                // Updated in place, so objects already handed out from the cache
                                // see the remote values.
                                voiceCache[v.id]!!.updateFromRemoteItem(v)
                                voiceDao.updateVoice(voiceCache[v.id]!!)
                                cachedKeys.remove(v.id)
                            } else {
                                voiceCache[v.id] = v
                                voiceDao.insertVoice(v)
                            }
                        }

                        // 将在远端不存在的数据，从本地数据库移除
                        cachedKeys.forEach { key ->
                            voiceDao.deleteVoice(voiceCache[key]!!)
                            voiceCache.remove(key)
                        }
                    }
                    // If the request failed or returned no data, the cache is untouched and its
                    // current contents are returned.
                    voiceCache.values.toList().sortedWith(compareBy { it.id })
                }
        }
    }
}
