/*
 * Keeps one shared manager per normalized user account, caching that user's babies and their
 * device bindings and wrapping the baby REST API. Construction injects dependencies and then
 * starts updateBabyList. That sync merges the server list into the DAO and babyMap, then signals
 * updateSubject. getBabyList reads the cache or the database and waits on that subject while a
 * sync is running. Most other methods return a Single that turns network errors into an empty
 * BaseResponse and then reports isSuccess or a default object, touching babyMap or deviceBabyMap
 * only on success. File uploads go through OkHttp with ProgressRequestBody and UploadCallback, and
 * SingleUploadCallback bridges them to a Single.
 */
package com.syvolin.obtevel.babyinfo

import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.http.ParamHelper
import app.rx.AppState
import app.rx.CameraService
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syvolin.obtevel.BabyApi
import com.syvolin.obtevel.BabyDatabase
import com.syvolin.obtevel.BabyHttp
import com.syvolin.obtevel.BabyInfo
import com.syvolin.obtevel.BabyInfoBean
import com.syvolin.obtevel.BabyInfoDao
import com.syvolin.obtevel.BabyServiceStatus
import com.syvolin.obtevel.BabyStorageStatus
import com.syvolin.obtevel.BaseResponse
import com.syvolin.obtevel.ComponentHolder
import com.syvolin.obtevel.mybaby.ObteVelConfig
import com.syvolin.obtevel.mybaby.AlertInfo
import com.syvolin.obtevel.report.FeedbackRequest
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

class BabyInfoManager(userid : String) {
    @Inject
    lateinit var   database: BabyDatabase

    @Inject
    lateinit var userManager: AppState

    @Inject
    lateinit var deviceManager: CameraService

    /**
     * UPDATING is set as soon as updateBabyList is called and lasts until its response is mapped;
     * getBabyList reads it to decide whether to complete at once.
     */
    private var state: STATE = STATE.INITED

    /**
     * In-memory cache keyed by babyId. It is filled from the database by getBabyList, rewritten by
     * updateBabyList and changed by the single-baby calls.
     */
    var babyMap: MutableMap<Long, BabyInfo> = ConcurrentHashMap()

    /**
     * Maps babyId to the device uids known to be bound to it. The bind, unbind, lookup and delete
     * calls each change it.
     */
    var deviceBabyMap: MutableMap<Long, MutableSet<String>> = ConcurrentHashMap()

    private lateinit var babyInfoDao:BabyInfoDao

    private lateinit var userId: String

    /**
     * Last result of getBabyServiceStatus; clearCache resets it to null.
     */
    var serviceStatus: BabyServiceStatus? = null

    /**
     * Emits 1 after each successful server sync has rewritten babyMap, 0 after a failed one. Being
     * a BehaviorSubject, it replays the last value to later getBabyList subscribers at once.
     */
    private lateinit var updateSubject : BehaviorSubject<Int>


    enum class STATE{
        UPDATED,INITED,UPDATING
    }

    companion object {
        var TAG = "BabyInfoManager"
        /**
         * Replaced by getOrCreate whenever the normalized account changes, so callers holding an
         * older instance keep its caches.
         */
        private var instance : BabyInfoManager? = null

        @JvmStatic
        fun reserved() {
        }

        @JvmStatic
        fun getInstance() :BabyInfoManager? {
            // Null until getOrCreate has run once.
            return instance
        }

        /**
         * Keeps the current manager only if its stored userId equals userid, normalized the same
         * way. Otherwise it builds a new one, which starts another sync.
         */
        fun getOrCreate(userid: String): BabyInfoManager{
            Log.d(TAG, "instance babyinfo manager for " + userid)
            if (instance == null || instance!!.userId != (if (userid.isEmpty()) instance!!.userManager.getUserService().geAccount() else userid).replace("CHN_", "")){
                instance = BabyInfoManager(userid)
            }

            return instance!!
        }
    }


    private var babyApi :BabyApi

    init {
        // Injection must run first, because database and userManager are lateinit and are read in
        // the next lines.
        ComponentHolder.appComponent.injectBabyInfoManager(this)
        babyApi = BabyHttp.retrofit.create(BabyApi::class.java)
        babyInfoDao = database.getBabyInfoDAO()

        Log.d(TAG, "new babyinfo manager for " + userid)

        if (userid.isEmpty()){
            this.userId = userManager.getUserService().geAccount()
        }else{
            this.userId = userid
        }

        // Strips the "CHN_" prefix so that, for example, "CHN_12345" and "12345" resolve to the
        // same userId; getOrCreate compares against this form.
        userId = userId.replace("CHN_", "")

        Log.d(TAG, "replaced userid is " + userid)

        // Must exist before the sync below is started, because that sync's mapping step calls
        // updateSubject.onNext when the response arrives.
        updateSubject = BehaviorSubject.create<Int>()
        // Fire-and-forget: the result is dropped, and the sync's effects reach callers only
        // through babyMap, the database and updateSubject.
        updateBabyList().subscribe()
    }


    /**
     * Callback contract that uploadFile hands to ProgressRequestBody and UploadCallback.
     */
    interface ResponseCallback<T> {
        fun onResponse(response: T)

        fun onFailure(e: Exception?)

        fun onProgress(progress: Int)
    }

    /**
     * Streams a file as the request body in 8 KiB chunks. The callback is held weakly, so the body
     * does not keep it alive.
     */
    class ProgressRequestBody(private val file: File, private val mediaType: MediaType?, callback: ResponseCallback<String>?) : RequestBody() {
        private val callbackRef: WeakReference<ResponseCallback<String>> = WeakReference(callback)

        private fun noOp() {

        }

        override fun contentLength(): Long {

            // A known length lets OkHttp send a fixed Content-Length rather than chunked encoding.
            return file.length()
        }

        override fun contentType(): MediaType? {
            return mediaType
        }

        override fun writeTo(sink: BufferedSink) {
            // An empty file never enters the loop below, so a zero fileLength is never used as a
            // divisor.
            val fileLength = contentLength()
            FileInputStream(file).use { inputStream ->
                val buffer = ByteArray(BUFFER_SIZE)

                val handler = Handler(Looper.getMainLooper())

                var progress: Long = 0

                var read = inputStream.read(buffer, 0, BUFFER_SIZE)
                while (read != -1) {
                    sink.write(buffer, 0, read)
                    // Percent counts the bytes sent before this chunk. For a 16 KiB file the log
                    // shows 0, then 50.
                    val percent = (progress * 100 / fileLength).toInt()
                    AntsLog.d(TAG, " progress: $percent")
                    handler.post { noOp() }
                    progress += read.toLong()
                    read = inputStream.read(buffer, 0, BUFFER_SIZE)
                }
            }

        }

        companion object {
            const val BUFFER_SIZE = 8 * 1024
        }
    }


    /**
     * Falls back to "text/plain" when the retriever cannot open the path or reports no MIME type;
     * the retriever is always released.
     */
    private fun getMimeType(filePath: String?): String {
        val retriever = MediaMetadataRetriever()
        var mime = "text/plain"
        try {
            retriever.setDataSource(filePath)

            mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: mime
        } catch (e: Exception) {
        } finally {
            retriever.release()
        }

        return mime
    }

    private fun uploadFile(localPath: String, uploadUrl: String, contentType: String, callback: ResponseCallback<String>?) {
        val file = File(localPath)
        if (!file.exists()) {
            callback!!.onFailure(Exception("File not exists "))
            return
        }
        // With a null media type, OkHttp sends no Content-Type header for this body.
        val fileBody = ProgressRequestBody(file, null, callback)
        val request = Request.Builder()
                .put(fileBody)
                .url(uploadUrl)
                .build()
        // A fresh client is built per upload, with a 10-second connect timeout.
        val okHttpClient = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build()
        val call = okHttpClient.newCall(request)
        // Runs asynchronously. UploadCallback reports a 2xx status through onResponse and any
        // other status or I/O error through onFailure.
        call.enqueue(UploadCallback(callback, uploadUrl))
    }


    /**
     * Network errors become an empty BaseResponse, so the Single emits whatever isSuccess reports
     * rather than an error. The same pattern is used by the other API wrappers below.
     */
    fun sendFeedback(feedbackBody: FeedbackRequest) : Single<Boolean>{
        return babyApi.saveFeedback(feedbackBody)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    return@map it.isSuccess()
                }

    }


    /**
     * Emits the isSuccess of the deleteVideoSummary call for the given id.
     */
    fun isObteVelAvailable(id : Long) : Single<Boolean>{
        return babyApi.deleteVideoSummary(id)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    return@map it.isSuccess()
                }
    }

    /**
     * Keeps only uids that deviceManager can find locally. For example, a server list of [a, b],
     * where only a is known, yields [a].
     */
    fun getDevicesOfBaby(babyId: Long) : Single<List<String>>{
        return babyApi.getEquipment(babyId)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    val result = mutableListOf<String>()
                    val data = it.data
                    if (it.isSuccess() && data != null) {
                        (data as JsonArray).forEach {
                            val uuid = it.asJsonObject["uid"].asString
                            if(deviceManager.findDevice(uuid) != null){
                                result.add(uuid)
                            }

                        }
                    }else{
                        AntsLog.e(TAG, "getDeviceOnBaby failed ")
                    }
                    // Overwrites the cached set even after a failure, leaving it empty in that
                    // case.
                    deviceBabyMap[babyId] = HashSet(result)
                    return@map result
                }
    }


    fun bindBabyIdToDevice(babyid:Long, deviceId: String) : Single<Boolean>{
        // TreeMap keeps keys sorted, giving a stable order for ParamHelper.encryptParams. The key is
        // token&tokenSecret.
        val params = TreeMap<String, String>()
        val currentTimeMillis = System.currentTimeMillis()
        params["uid"] = deviceId
        params["seq"] = "1"
        params["timestamp"] = currentTimeMillis.toString()
        val userService = userManager.getUserService()
        params["userid"] = userService.geAccount()
        val random = userService.getToken() + "&" + userService.getTokenSecret()
        val signature = ParamHelper.encryptParams(params, random)

        // The signature covers uid, seq, timestamp and userid, and the request carries the same
        // timestamp string so the two can be checked against each other.
        return babyApi.bindEquipment(DeviceAuth(deviceId,userId, currentTimeMillis.toString(),signature))
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .subscribeOn(Schedulers.io())
                .map {
                    val success = it.isSuccess()
                    if (!success){
                        AntsLog.e(TAG,"bindBabyIdToDevice failed : " + it.msg)
                    }else{
                        // On success the device is added to the baby's set, creating the set if it
                        // is absent.
                        if (deviceBabyMap.containsKey(babyid)){
                            deviceBabyMap[babyid]!!.add(deviceId)
                        }else{
                            deviceBabyMap[babyid] = mutableSetOf(deviceId)
                        }
                    }
                    return@map success
                }

    }

    /**
     * devices must be non-null: it is read before any request. Success for every device drops the
     * whole babyId entry.
     */
    fun unbindBabyFromDevices(babyid:Long, devices: List<String>?) : Single<Boolean>{
        // Subscribes to one unbind request per device and collects every response, in arrival
        // order, before deciding. An empty list counts as success and clears the entry.
        return Observable.fromIterable(devices!!)
                .flatMapSingle { device -> babyApi.unbindEquipment(babyid, device)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                } }
                .toList()
                .map { responses ->
                    val success = responses.all { it.isSuccess() }
                    if (!success){
                        // Logs only the first failed response's message.
                        AntsLog.e(TAG,"unbindBabyToDevice failed : " + responses.first { !it.isSuccess() }.msg)
                    }else{
                        deviceBabyMap.remove(babyid)
                    }
                    return@map success
                }
    }


    /**
     * Sends the config bean as is and reports isSuccess.
     */
    fun updateObteVelConfig(configBean: ObteVelConfig.ObteVelConfigBean)  : Single<Boolean>{
        return babyApi.switchEquipmentConfig(configBean)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    return@map it.isSuccess()
                }
    }

    /**
     * Emits the cache, or database rows if the cache is empty. It completes at once unless a sync
     * is running, then completes after the sync, re-emitting if it succeeded. Emitter calls after
     * onComplete are ignored.
     */
    fun getBabyList() : Observable<List<BabyInfo>> {
        return Observable.create<List<BabyInfo>>{ emitter ->
            if (babyMap.isNotEmpty()) {
                Log.i(TAG, "getBabyList from cache")
                emitter.onNext(babyMap.values.toList())
                if (state != STATE.UPDATING) {
                    emitter.onComplete()
                }
            } else {
                Log.i(TAG, "getBabyList from database")
                // Blocks the subscribing thread on the DAO query, so subscribers should not
                // subscribe on the main thread.
                val babyInfoList = babyInfoDao.queryByUserId(userId).blockingGet()
                for (babyinfo in babyInfoList){
                    babyMap.put(babyinfo.babyId, babyinfo)
                }
                // With no cached or stored babies nothing is emitted here, and the subscriber
                // waits for updateSubject.
                if (babyInfoList.size > 0) {
                    emitter.onNext(babyMap.values.toList())
                    if (state != STATE.UPDATING) {
                        emitter.onComplete()
                    }
                }
            }

            // Fires immediately if a sync already finished, otherwise when the next sync
            // finishes; only a successful one re-emits.
            emitter.setDisposable(updateSubject
                    .subscribe {
                        if (it == 1) {
                            Log.i(TAG,"getBabyList from internet")
                            emitter.onNext(babyMap.values.toList())
                        }
                        emitter.onComplete()
                    })
        }
    }

    /**
     * The database write is scheduled at call time, whether or not the returned Single is
     * subscribed or the server accepts it.
     */
    fun updateBabyInfo(babyInfo: BabyInfo) : Single<Boolean>{

        Schedulers.io().scheduleDirect {
            babyInfoDao.update(babyInfo)
        }

        // Only fields marked with Gson's @Expose are serialized.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

        val babyInfoBean = babyInfo.toBean(userManager.getUserService().getToken(), userManager.getUserService().getTokenSecret(), false)
        val jsonElement = gson.toJsonTree(babyInfoBean,BabyInfoBean::class.java)
        val jsonObject = jsonElement.asJsonObject
        // An empty headImg is dropped from the JSON, so the request carries no headImg key at all.
        if (TextUtils.isEmpty(babyInfoBean.headImg)) {
            jsonObject.remove("headImg")
        }
        return babyApi.updateBaby(jsonObject)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    val success = it.isSuccess()
                    // babyMap is updated only after the server accepts the change.
                    if(success){
                        babyMap.put(babyInfo.babyId, babyInfo)
                    }
                    else{
                        AntsLog.e(TAG, "updateBaby failed : " + it.msg)
                    }
                    return@map  it.isSuccess()

                }
    }


    /**
     * Goes through getDevicesOfBaby, so it also refreshes deviceBabyMap for this baby.
     */
    fun hasDevicesBound(babyId: Long) : Single<Boolean>{
        return getDevicesOfBaby(babyId).map {
            return@map it.isNotEmpty()
        }
    }


    fun getBabyById(babyId: Long) : Single<BabyInfo>{

        AntsLog.d(TAG, "getBabyById: " + babyId)
        AntsLog.d(TAG, "getBabyById: " + babyId)

        // A cache hit returns immediately, without a database query or a scheduler switch.
        if (babyMap.containsKey(babyId)){
            return Single.just(babyMap[babyId])
        }

        // A query error, such as no matching row, yields a blank BabyInfo instead of an error.
        return babyInfoDao.queryById(babyId)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BabyInfo()
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Resolves the baby bound to a device and records the device under that baby in deviceBabyMap.
     */
    fun getBabyByDeviceId(deviceId: String) : Single<BabyInfo>{
        return babyApi.getBabyEquipment(deviceId)
                .onErrorReturn {
                    it.printStackTrace()
                    AntsLog.d(TAG, " getBabyInfoByDeviceId $deviceId error")
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    if (it.isSuccess() && it.data != null){
                        val babyid = (it.data as BabyInfo).babyId

                        if (deviceBabyMap.containsKey(babyid)){
                            deviceBabyMap[babyid]!!.add(deviceId)
                        }else{
                            deviceBabyMap[babyid] = mutableSetOf(deviceId)
                        }

                        // Prefers the cached instance, so callers share the object held in babyMap
                        // when one exists.
                        if (babyMap[babyid] == null){
                            return@map (it.data as BabyInfo)
                        }else
                         return@map babyMap[babyid]!!

                    }else{
                        // Failure yields a blank BabyInfo; deviceBabyMap is left unchanged.
                        AntsLog.e(TAG, "getBabyInfoByDeviceId failed : " + it.msg)
                        return@map BabyInfo()
                    }
                }
    }


    fun updateBabyList() : Single<List<BabyInfo>>{
        state = STATE.UPDATING
        // retry(3) resubscribes up to three times after an error, so there are at most four
        // requests before the error falls back to an empty failed response.
        val result = babyApi.listBabies(userId)
                .retry(3)
                .onErrorReturn {
                    it.printStackTrace()
                    val response = BaseResponse<List<BabyInfo>>()
                    response.data = ArrayList()
                    return@onErrorReturn response
                }
                .subscribeOn(Schedulers.io())
                .map {
                    // This branch emits 1 on updateSubject. Failure marks UPDATED and emits 0.
                    if (it.data != null && it.isSuccess()){
                        // Blocks inside map, which runs on the io scheduler because of
                        // subscribeOn.
                        val oldBabyList = babyInfoDao.queryByUserId(userId).blockingGet()
                        val olddata = HashMap<Long, BabyInfo>()
                        //sync baby list
                        for (baby in oldBabyList){
                            olddata.put(baby.babyId, baby)
                        }

                        for (babyInfo in (it.data as List<BabyInfo>)){
                            AntsLog.d(TAG, "insert baby to database " + babyInfo)

                            // Merge rule: if local is {1, 2} and the server sends {2, 3}, then 2
                            // keeps its local row refreshed by updateBasicInfo, 3 is inserted, and
                            // 1 is left in olddata to be deleted below.
                            if (olddata.keys.contains(babyInfo.babyId)){
                                olddata[babyInfo.babyId]?.updateBasicInfo(babyInfo)
                                babyInfoDao.update(olddata[babyInfo.babyId]!!)
                                babyMap[babyInfo.babyId] = olddata[babyInfo.babyId]!!
                                olddata.remove(babyInfo.babyId)
                            }else{
                                babyInfoDao.insert(babyInfo)
                                babyMap.put(babyInfo.babyId, babyInfo)
                            }
                        }

                        //remove local babies that the server no longer lists
                        for (babyinfo in  olddata.values){
                            // Babies removed here are dropped from both the database and babyMap.
                            babyInfoDao.delete(babyinfo)
                            babyMap.remove(babyinfo.babyId)
                        }

                        state = STATE.UPDATED

                        updateSubject.onNext(1)

                        return@map babyMap.values.toList()
                    }else{
                        AntsLog.d(TAG, "response is null ")
                        AntsLog.e(TAG, "updateBabyList failed : " + it.msg)
                        state = STATE.UPDATED
                        updateSubject.onNext(0)
                        return@map emptyList<BabyInfo>()
                    }

                }

        return result


    }

    /**
     * The result is also cached in serviceStatus. If not subscribed, status is derived from owned
     * obtevel devices, as the branches below show.
     */
    fun getBabyServiceStatus(babyid: Long, userid: Long): Single<BabyServiceStatus> {
        return babyApi.getStorageStatus(babyid,userid)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    if (it.isSuccess()) {
                        serviceStatus = it.data as BabyServiceStatus
                        if (serviceStatus!!.subscribeStatus != BabyServiceStatus.BABY_SERVICE_ACTIVE) {
                            //check device status and change substatus
                            serviceStatus!!.uids = ArrayList()

                            // Tracks whether the user owns any obtevel-capable device, even one
                            // without active free cloud.
                            var hasDevice = false
                            deviceManager.getDeviceListCache().forEach { e ->
                                if (e.isSupportFeature(DeviceFeature.obteVelSupport) && e.isMyDevice) {
                                    hasDevice = true
                                    // A device is listed in uids only when its free cloud info
                                    // exists and shouldActive is true.
                                    val cloudInfo = CloudManager.getInstance().getFreeCloudInfo(e.uid)
                                    if (cloudInfo != null && cloudInfo.shouldActive()) {
                                        serviceStatus!!.uids!!.add(e.uid)
                                    }
                                }
                            }

                            // Any listed device gives FREE; owned devices with none listed give
                            // INVALID; with no owned capable device, the server's status stays.
                            if (serviceStatus!!.uids!!.size > 0) {
                                serviceStatus!!.subscribeStatus = BabyServiceStatus.BABY_SERVICE_FREE
                            } else if (hasDevice) {
                                serviceStatus!!.subscribeStatus = BabyServiceStatus.BABY_SERVICE_INVALID
                            }
                        }

                        return@map serviceStatus!!
                    } else {
                        // On failure the cached status is replaced by a default BabyServiceStatus.
                        serviceStatus = BabyServiceStatus()
                        return@map serviceStatus
                    }
                }
    }

    fun getDefaultServiceStatus() : Single<BabyServiceStatus> {
        // Uses baby id 1. userId must parse as a Long, because toLong throws at call time
        // otherwise.
        return getBabyServiceStatus(1, userId.toLong())
    }

    /**
     * Clears memory only. The database and state are untouched, so the next getBabyList reloads
     * from the database.
     */
    fun clearCache(){
        serviceStatus = null
        deviceBabyMap.clear()
        babyMap.clear()
    }


    /**
     * Emits a default BabyStorageStatus when the call fails.
     */
    fun getBabyStorageStatus(babyid: Long): Single<BabyStorageStatus> {
        return babyApi.getDiaryStorage(babyid)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    if (it.isSuccess()){
                        return@map  it.data as BabyStorageStatus
                    }else{
                        return@map BabyStorageStatus()
                    }
                }
    }

    fun updateBabySwitch(babyId: Long, diary: Int, sleep: Int): Single<Boolean> {
        val babySwitch = AlertInfo(babyId, diary, sleep)
        val userService = userManager.getUserService()
        // The request is signed with the account, token and token secret before it is sent.
        return babyApi.setBabySwitch(babySwitch.signRequest(userService.geAccount(), userService.getToken(), userService.getTokenSecret()))
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    return@map it.isSuccess()
                }
    }

    fun getBabyIconUploadUrl() : Single<String> {
        return babyApi.getBabyHeadImage(userId)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    // Stays empty when data is null or the call fails, so callers get "" rather
                    // than an error.
                    var url = ""
                    if (it.data != null) {
                        if (it.isSuccess()) {
                            url = (it.data as JsonObject).get("headImg").asString
                        } else {
                            AntsLog.e(TAG, "getBabyIconUploadUrl failed : " + it.msg)
                        }
                    }
                    return@map url
                }
    }

    fun getBabySwitch(babyId: Long): Single<AlertInfo> {
        return babyApi.switchBaby(babyId)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    if (it.isSuccess()){
                        // A missing or non-numeric sleepState or diaryState falls back to
                        // AlertInfo(babyId, 0, 0), as a failed call does.
                        try {
                            val sleepState = (it.data as JsonElement).asJsonObject["sleepState"].asInt
                            val diaryState = (it.data as JsonElement).asJsonObject["diaryState"].asInt
                            return@map AlertInfo(babyId,diaryState,sleepState)
                        }catch (e : Exception){
                            AntsLog.e(TAG,e.message + " return default babyswitch")
                            e.printStackTrace()
                            return@map AlertInfo(babyId,0,0)
                        }

                    }else{
                        AntsLog.e(TAG, "getBabySwitch failed : " + it.msg)
                        return@map AlertInfo(babyId,0,0)
                    }
                }
    }


    fun uploadImage(path : String, url : String) : Single<Boolean> {
        // The MIME type is only logged; uploadFile receives an empty contentType.
        val mimeType = getMimeType(path)
        AntsLog.d(TAG,"uploadImage mimetype : $mimeType")
        AntsLog.d(TAG,"uploadImage image path : $path")
        AntsLog.d(TAG,"uploadImage image url : $url")

        // Emits true after a 2xx upload, because UploadCallback passes back the same url that
        // SingleUploadCallback compares against. A missing file, another status or an I/O error
        // emits an error.
        return Single.create<Boolean> {
            uploadAndCompare(this, path,url,it)
        }.subscribeOn(Schedulers.io())
    }


    /**
     * Uploads through the given manager and hands the emitter to a SingleUploadCallback.
     */
    private fun uploadAndCompare(manager : BabyInfoManager, path : String, url : String, it : SingleEmitter<Boolean>){
        manager.uploadFile(path,url, "", SingleUploadCallback(it,url))
    }


    fun getObteVelConfig(deviceId: String) : Single<ObteVelConfig>{
        return babyApi.getEquipmentConfig(deviceId)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    if (it.isSuccess()){
                        return@map  it.data as ObteVelConfig
                    }else{
                        AntsLog.e(TAG, "getObteVelConfig failed")
                        return@map  ObteVelConfig()
                    }
                }
    }

    /**
     * The returned id is 0 on failure. On success the server id is written into babyInfo before it
     * is cached.
     */
    fun saveBaby(babyInfo: BabyInfo): Single<Long> {
        val babyInfoBean = babyInfo.toBean(userManager.getUserService().getToken(), userManager.getUserService().getTokenSecret(), true)
        AntsLog.d(TAG, "save map is $babyInfoBean")
        return babyApi.saveBaby(babyInfoBean)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    var babyid = 0L
                    if(it.isSuccess()){
                        babyid = (it.data as JsonObject).get("id").asLong
                        babyInfo.babyId = babyid

                        // The database write is scheduled on io and not awaited; babyMap is
                        // updated at once.
                        Schedulers.io().scheduleDirect{
                            babyInfoDao.update(babyInfo)
                        }
                        babyMap.put(babyInfo.babyId,babyInfo)
                    }
                    else{
                        AntsLog.e(TAG, "addBaby failed : " + it.msg)
                    }
                    return@map babyid

                }
    }


    /**
     * Emits an empty list when the call fails.
     */
    fun getBabyTrends(uid: String): Single<List<BabyTrendBean>> {
        return babyApi.fetchBabyTrend(uid)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    if (it.isSuccess()) {
                        return@map  it.data as List<BabyTrendBean>
                    } else {
                        return@map  listOf<BabyTrendBean>()
                    }
                }
    }


    fun deleteBaby(babyInfo: BabyInfo) : Single<Boolean>{
        // The cache and database removal happen at call time, before the server answers, and are
        // not restored if the delete fails.
        if (babyMap.containsValue(babyInfo)){
            babyMap.remove(babyInfo.babyId)
        }

        Schedulers.io().scheduleDirect {
            babyInfoDao.delete(babyInfo)
        }

        return babyApi.deleteBaby(babyInfo.babyId)
                .onErrorReturn {
                    it.printStackTrace()
                    return@onErrorReturn BaseResponse()
                }
                .map {
                    val success = it.isSuccess()
                    if (success){
                        babyMap.remove(babyInfo.babyId)
                        // Unbinding is fire-and-forget, and the entry is removed right after
                        // whatever the unbind outcome.
                        if (!deviceBabyMap[babyInfo.babyId].isNullOrEmpty()){
                            AntsLog.d(TAG,"unbind baby")
                            unbindBabyFromDevices(babyInfo.babyId, deviceBabyMap[babyInfo.babyId]!!.toList()).subscribe()
                        }

                        deviceBabyMap.remove(babyInfo.babyId)

                    }else{
                        AntsLog.e(TAG,"deleteBaby failed : " + it.msg)
                    }
                    return@map it.isSuccess()
                }

    }


    /**
     * Results are discarded. The effect is filling deviceBabyMap for every obtevel-capable device,
     * with errors swallowed.
     */
    fun refreshBabyForDevices(){
        // Reads the device list cache once; each lookup runs independently.
        deviceManager.getDeviceListCache().forEach { cameraDevice ->
            if (cameraDevice.isSupportFeature(DeviceFeature.obteVelSupport)){
                getBabyByDeviceId(cameraDevice.uid)
                        .subscribe(
                                BabyInfoConsumer(),
                                ErrorConsumer()
                        )
            }
        }
    }
}
