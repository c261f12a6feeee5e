/*
 * Keeps one user's baby profiles and their links to devices in step across an in-memory cache, a
 * local database reached through dao, and a remote HTTP api. Building a manager injects its
 * dependencies, creates the api from BabyHttp.retrofit and starts updateBabyList. That refresh
 * merges the server rows into the database and babylist, then emits on babyUpdateEvent, which
 * getBabyList waits on while the state is UPDATING. babyDeviceMap, from baby id to bound device
 * uids, is updated by the lookup, bind, unbind and delete calls from the server's answers. Most
 * calls turn network errors into fallback responses through onErrorReturn, so callers usually get
 * false, 0, an empty object or an empty list instead of an error, and the companion holds one
 * manager that is replaced when a different user id is requested.
 */
package com.syvolin.obtevel

import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.bean.IDeviceDataSource
import com.syvolin.base.bean.IUserDataSource
import com.syvolin.base.http.XSignUtil
import com.syvolin.obtevel.bean.BabyBindInfo
import com.syvolin.obtevel.mybaby.ObteVelConfig
import com.syvolin.obtevel.mybaby.BabySwitch
import com.syvolin.obtevel.report.FeedbackBody
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * One manager serves one user id, and the companion's instance(userid) builds a new manager
 * whenever the id changes, so all the state below belongs to a single user.
 */
class BabyInfoManager(userid: String) {
    /**
     * Filled by Injector.inject in init, which has to run before dao is read from database.
     */
    @Inject
    lateinit var database: IBabyDataBase
    @Inject
    lateinit var userManager: IUserDataSource
    @Inject
    lateinit var deviceManager: IDeviceDataSource
    /**
     * Assigned in init from the constructor argument and used for the list query, the database
     * query, the avatar path request and updateBabyServiceStatus.
     */
    private var userId: String

    /**
     * Becomes UPDATING as soon as updateBabyList is called, and UPDATED when its map step ends on
     * either branch; getBabyList reads it to decide whether to complete right after emitting
     * cached data.
     */
    private var updated = STATE.INITED

    /**
     * Receives 1 after every finished refresh, whether it succeeded or not; as a BehaviorSubject
     * it replays the last value to each new subscriber.
     */
    private val babyUpdateEvent: BehaviorSubject<Int>

    private var api: BabyInfoApi

    private var dao: BabyInfoDAO

    /**
     * Cache keyed by baby id; a ConcurrentHashMap, so writes from map steps on io threads and
     * reads by callers can overlap without ConcurrentModificationException.
     */
    private var babylist: MutableMap<Long, BabyInfo> = ConcurrentHashMap()

    /**
     * Baby id to the set of device uids found bound to it; the inner sets are plain HashSets,
     * which is why getBabyInfoByDeviceId adds to them inside synchronized(this).
     */
    private var babyDeviceMap: MutableMap<Long, MutableSet<String>> = ConcurrentHashMap()


    /**
     * Order matters: inject first so database is set, then build api and dao, and assign userId
     * and babyUpdateEvent before updateBabyList, because that call reads userId at once and its
     * result emits on the subject; the Single's value is discarded.
     */
    init {
        Injector.inject(this)
        api = BabyHttp.retrofit.create(BabyInfoApi::class.java)
        dao = database.babyInfoDAO
        Log.d(TAG, "new babyinfo manager for $userid")
        this.userId = userid
        babyUpdateEvent = BehaviorSubject.create()
        updateBabyList().subscribe()
    }

    fun setBabyServiceStatus(babyServiceStatus: BabyServiceStatus?) {
        this.babyServiceStatus = babyServiceStatus
    }

    fun getBabylist(): MutableMap<Long, BabyInfo> {
        return babylist
    }

    /**
     * Replaces the map reference itself, so later reads and writes go to the supplied map.
     */
    fun setBabylist(babylist: MutableMap<Long, BabyInfo>) {
        this.babylist = babylist
    }

    fun setBabyDeviceMap(babyDeviceMap: MutableMap<Long, MutableSet<String>>) {
        this.babyDeviceMap = babyDeviceMap
    }

    fun getBabyServiceStatus(): BabyServiceStatus? {
        return babyServiceStatus
    }

    private var babyServiceStatus: BabyServiceStatus? = null

    fun getBabyDeviceMap(): MutableMap<Long, MutableSet<String>> {
        return babyDeviceMap
    }

    /**
     * Empties the caches in place without touching the database or the refresh state, so the next
     * getBabyList reloads rows from the database.
     */
    fun reset() {
        babyServiceStatus = null
        babyDeviceMap.clear()
        babylist.clear()
    }


    /**
     * Fire and forget. Each obtevel device's result lands in babyDeviceMap, and errors are
     * ignored.
     */
    fun getBabyOnAllDevice() {
        val devices = deviceManager.devices
        devices.forEach {
            // Only devices with the obteVelSupport feature are asked; each Single is subscribed on
            // its own and fills babyDeviceMap from its own map step.
            if (it.isSupport(DeviceFeature.obteVelSupport)) {
                val deviceUid = it.uid
                getBabyInfoByDeviceId(deviceUid)
                        .subscribe({}, {})
            }
        }


    }


    /**
     * Keeps only uids the local device manager knows and replaces the babyDeviceMap entry with
     * them instead of merging. Example: the server returns uids a and b, only a is known locally,
     * so the result is [a] and babyDeviceMap[babyId] becomes {a}; on failure or null data the
     * entry becomes an empty set.
     */
    fun getDeviceOnBaby(babyId: Long): Single<List<String>> {
        return api.getDevicesOnBaby(babyId).onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map { baseResponse ->

                    val result = ArrayList<String>()
                    if (baseResponse.isSuccess && baseResponse.data != null) {
                        // data has to be a JsonArray of objects with a uid string; an element
                        // without uid makes asString throw, and the Single fails.
                        for (it in baseResponse.data as JsonArray) {
                            val uid = it.asJsonObject.get("uid").asString
                            //如果创建了这个设备,增加到map中
                            if (deviceManager.getDeviceByUid(uid) != null) {
                                result.add(uid)
                            }
                        }
                    } else {
                        AntsLog.e(TAG, "getDeviceOnBaby failed ")
                    }
                    // Copied into a HashSet, so repeated uids collapse in the map while the
                    // returned list keeps them.
                    val set = HashSet<String>()
                    set.addAll(result)
                    babyDeviceMap[babyId] = set
                    result
                }

    }

    private enum class STATE {
        UPDATED, INITED, UPDATING
    }

    /**
     * Reconciles the server list with the stored rows. Matching ids are updated in place, new ids
     * are added, and stored ids the server no longer returns are deleted. Example: database {1,2}
     * and server {2,3} gives 2 updated, 3 added and 1 deleted. Both the success and the failure
     * path emit on babyUpdateEvent.
     */
    fun updateBabyList(): Single<List<BabyInfo>> {
        // Set while the method runs, before anyone subscribes to the returned Single.
        updated = STATE.UPDATING
        // retry(3) resubscribes up to three more times on error, and only after that does
        // onErrorReturn hand the error to ErrorToEmptyJsonResponse.
        return api.getBabyList(userId)
                .retry(3)
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.data != null && it.isSuccess) {
                        // The query runs and waits on the thread executing this map step.
                        val oldlists = dao.queryByUserId(userId).blockingGet()
                        // Stored rows indexed by id; whatever is left in this map after the server
                        // loop is the set of rows to delete.
                        val map = HashMap<Long, BabyInfo>()
                        oldlists.forEach { bi ->
                            map[bi.getBabyId()] = bi
                        }
                        (it.data as List<BabyInfo>).forEach { it1 ->
                            AntsLog.d(TAG, "insert baby to database ${it1.toString()}");
                            if (map.keys.contains(it1.getBabyId())) {
                                // The server copy is merged into the stored instance, which is
                                // then written and cached, and its id is removed from map so the
                                // delete loop below skips it.
                                map[it1.getBabyId()]?.update(it1)
                                dao.updateBaby(map[it1.getBabyId()]!!)
                                babylist[it1.getBabyId()] = map[it1.getBabyId()]!!
                                map.remove(it1.getBabyId())
                            } else {
                                dao.addBaby(it1)
                                babylist[it1.getBabyId()] = it1
                            }
                        }
                        map.values.forEach { bi ->
                            dao.deleteBaby(bi)
                            babylist.remove(bi.getBabyId())
                        }
                        updated = STATE.UPDATED
                        babyUpdateEvent.onNext(1)
                        // Returns the whole cache, which can also hold entries other methods
                        // added, not only the server rows.
                        babylist.values.toList()
                    } else {
                        AntsLog.d(TAG, "response is null ")
                        AntsLog.e(TAG, "updateBabyList failed : ${it.msg}")
                        // The state leaves UPDATING even on failure, and 1 is still emitted, so
                        // pending getBabyList subscribers get the current list and complete.
                        updated = STATE.UPDATED
                        babyUpdateEvent.onNext(1)
                        listOf<BabyInfo>()
                    }
                }
    }

    /**
     * Emits the cached list, or the database rows if the cache is empty, and completes right away
     * unless a refresh is running. It then waits for babyUpdateEvent. That is a BehaviorSubject,
     * so if a refresh has already finished, the last value 1 is replayed at once. Values sent
     * after onComplete are dropped by the emitter.
     */
    fun getBabyList():Observable<List<BabyInfo>> = Observable.create { babyEmitter->
        if (babylist.isNotEmpty()) {
            Log.i(TAG,"getBabyList from cache")
            babyEmitter.onNext(babylist.values.toList())
            if (updated != STATE.UPDATING) {
                babyEmitter.onComplete()
            }
        } else {
            Log.i(TAG,"getBabyList from database")
            // The query waits on whichever thread subscribes to this Observable.
            val babys = dao.queryByUserId(userId).blockingGet()
            babys.forEach {
                babylist[it.getBabyId()] = it
            }
            // If the database has no rows, nothing is emitted here, and the subscriber waits for a
            // network refresh to finish.
            if (babys.size > 0) {
                babyEmitter.onNext(babylist.values.toList())
                if (updated != STATE.UPDATING) {
                    babyEmitter.onComplete()
                }
            }
        }
        // Subscribing to the BehaviorSubject replays a past 1 at once, so after a finished refresh
        // the cache is emitted again and the emitter completes; if the emitter had already
        // completed, that value is dropped and the new subscription is disposed at once. Example:
        // two cached babies during a refresh give one emission of two, then another when 1
        // arrives, then completion.
        babyEmitter.setDisposable(babyUpdateEvent.filter {
            it == 1
        }.subscribe {
            Log.i(TAG,"getBabyList from internet")
            babyEmitter.onNext(babylist.values.toList())
            babyEmitter.onComplete()
        })
    }

    /**
     * A cache hit returns at once; otherwise the database is read on io, errors go to
     * ErrorToEmptyBabyInfo, and the row found is not put into babylist.
     */
    fun getBabyById(babyId: Long): Single<BabyInfo> {
        AntsLog.d(TAG, "getBabyById: $babyId")
        AntsLog.d(TAG, "getBabyById: $babyId")
        if(babylist.containsKey(babyId))
            return Single.just(babylist[babyId])
        else
            return dao.getBabyByIdAsync(babyId).onErrorReturn(ErrorToEmptyBabyInfo.INSTANCE).subscribeOn(
                    Schedulers.io()
            )
    }

    /**
     * The cache removal and the scheduled database delete both happen before the server answers,
     * so they stand even if the server rejects the delete; on success bound devices are unbound
     * and the device entry is dropped.
     */
    fun deleteBaby(babyInfo: BabyInfo): Single<Boolean> {
        if (babylist.containsValue(babyInfo)) {
            babylist.remove(babyInfo.getBabyId())
        }
        Schedulers.io().scheduleDirect {
            dao.deleteBaby(babyInfo)
        }
        return api.deleteBaby(babyInfo.getBabyId())
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map {
                    if (it.isSuccess) {
                        babylist.remove(babyInfo.getBabyId())
                        val boundDevices = babyDeviceMap[babyInfo.getBabyId()]
                        if (boundDevices != null && boundDevices.isNotEmpty()) {
                            AntsLog.d(TAG, "unbind baby")
                            // The unbind result is not awaited; the babyDeviceMap entry is removed
                            // just after, whatever that call returns.
                            unbindBabyToDevice(babyInfo.getBabyId(), babyDeviceMap[babyInfo.getBabyId()]!!.toList()).subscribe()
                        }
                        babyDeviceMap.remove(babyInfo.getBabyId())
                    } else {
                        AntsLog.e(TAG, "deleteBaby failed : ${it.msg}")
                    }
                    it.isSuccess
                }
    }

    /**
     * The database write is scheduled straight away and does not depend on the server, while
     * babylist is updated only after the server reports success.
     */
    fun updateBaby(babyInfo: BabyInfo): Single<Boolean> {
        Schedulers.io().scheduleDirect {
            dao.updateBaby(babyInfo)
        }
        val gson = GsonBuilder().b().create()

        val userToken = userManager.user.token
        val map = babyInfo.toBabyInfoBean(userToken, userManager.user.secret, false)
        val jsonTree = gson.toJsonTree(map, BabyInfoBean::class.java)
        val jsonObject = jsonTree.asJsonObject
        // An empty or null headImg is left out of the JSON body, so the request carries no headImg
        // field.
        if (TextUtils.isEmpty(map.headImg)) {
            jsonObject.remove("headImg")
        }
        return api.updateBaby(jsonObject)
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map {
                    if (it.isSuccess) {
                        babylist[babyInfo.getBabyId()] = babyInfo
                    } else {
                        AntsLog.e(TAG, "updateBaby failed : ${it.msg}")
                    }
                    it.isSuccess
                }
    }

    /**
     * On success the new id from data.id is set on the same BabyInfo, a database write is
     * scheduled and the baby is cached under that id; 0L is returned on failure.
     */
    fun addBaby(babyInfo: BabyInfo): Single<Long> {
        val userToken = userManager.user.token
        val map = babyInfo.toBabyInfoBean(userToken, userManager.user.secret, true)
        AntsLog.d(TAG, "save map is " + map.toString())
        return api.saveBaby(map)
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map {
                    if (it.isSuccess) {
                        // data has to be a JsonObject with a numeric id member, or the cast or
                        // asLong throws and the Single fails.
                        babyInfo.setId((it.data as JsonObject).get("id").asLong)
                        Schedulers.io().scheduleDirect {
                            dao.updateBaby(babyInfo)
                        }
                        babylist[babyInfo.getBabyId()] = babyInfo
                        babyInfo.getBabyId()
                    } else {
                        AntsLog.e(TAG, "addBaby failed : ${it.msg}")
                         0L
                    }
                }
    }

    /**
     * Errors map through BabyInfoFallback(deviceId). On success the device uid joins its baby's
     * set and the cached instance is returned when there is one, otherwise the server copy; on
     * failure a new empty BabyInfo is returned.
     */
    fun getBabyInfoByDeviceId(deviceId: String): Single<BabyInfo> {
        return api.getBabyInfoOnDevice(deviceId)
                .onErrorReturn(BabyInfoFallback(deviceId))
                .map {
                    if (it.isSuccess && it.data != null) {
                        val baby = it.data as BabyInfo
                        // getBabyOnAllDevice runs one of these per device, so the check-then-add
                        // on a shared set is locked on this manager.
                        synchronized(this) {
                            if (babyDeviceMap.containsKey(baby.getBabyId())) {
                                babyDeviceMap[baby.getBabyId()]!!.add(deviceId)
                            } else {
                                babyDeviceMap[baby.getBabyId()] = hashSetOf(deviceId)
                            }
                        }
                        babylist[baby.getBabyId()] ?: it.data as BabyInfo
                    }else{
                        AntsLog.e(TAG, "getBabyInfoByDeviceId failed : ${it.msg}")
                        BabyInfo()
                    }
                }

    }

    /**
     * True when at least one server-bound device is also known locally; it also replaces
     * babyDeviceMap[babyId] through getDeviceOnBaby.
     */
    fun getBabyBinded(babyId: Long): Single<Boolean> {

        return getDeviceOnBaby(babyId).map { !it.isEmpty() }
    }

    fun bindBabyIdToDevice(babyid: Long, deviceId: String): Single<Boolean> {
        // TreeMap iterates keys in sorted order when XSignUtil.sign reads them; the same tsamp
        // string goes into both the signature and the request body, so the two match.
        val params = TreeMap<String?, String?>()
        val tsamp = System.currentTimeMillis()
        params["babyId"] = babyid.toString()
        params["uid"] = deviceId
        params["seq"] = "1"
        params["timestamp"] = tsamp.toString()
        params["userid"] = userManager.user.userId
        val tokenWithSet = "${userManager.user.token}&${userManager.user.secret}"
        val sign = XSignUtil.sign(params, tokenWithSet)
        return api.bindBaby(BabyBindInfo(babyid, deviceId, userId, tsamp.toString(), sign))
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .subscribeOn(Schedulers.io())
                .map {
                    var bind = true
                    if (it.isSuccess) {
                        // Same merge as in getBabyInfoByDeviceId: binding baby 5 to uid x twice
                        // still leaves the set {x}.
                        if (babyDeviceMap.containsKey(babyid)) {
                            babyDeviceMap[babyid]!!.add(deviceId)
                        } else {
                            babyDeviceMap[babyid] = hashSetOf(deviceId)
                        }
                    } else {
                        AntsLog.e(TAG, "bindBabyIdToDevice failed : ${it.msg}")
                        bind = false
                    }
                    bind
                }
    }

    fun unbindBabyToDevice(babyid: Long, devices: List<String>?): Single<Boolean> {
        // Requires a non-null list. Every uid is sent, and the whole babyDeviceMap entry for
        // babyid is dropped only when all of them succeed.
        return Observable.fromIterable(devices!!)
                .flatMapSingle { api.unbindBaby(babyid, it).onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE) }
                .toList()
                .map { responses ->
                    val success = responses.all { it.isSuccess }
                    // all on an empty list is true, so an empty devices list sends no requests,
                    // counts as success and removes the entry.
                    if (success) {
                        babyDeviceMap.remove(babyid)
                    } else {
                        AntsLog.e(TAG, "unbindBabyToDevice failed : ${responses.firstOrNull { !it.isSuccess }?.msg}")
                    }
                    success
                }
    }


    /**
     * The URL is taken from the headImg field of the response bean by HeadImgUrlExtractor.
     */
    fun getBabyIconUploadUrl(): Single<String> {
        return api.getBabyAvatarUploadPath(userId)
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map (HeadImgUrlExtractor.INSTANCE)
    }

    /**
     * Stateless, so the one shared INSTANCE is used for every mapping.
     */
    internal class HeadImgUrlExtractor : Function<BabyInfoBean, String> {
        @Throws(Exception::class)
        override fun apply(babyInfoBean: BabyInfoBean): String {
            return babyInfoBean.headImg
        }

        companion object {
            internal val INSTANCE = HeadImgUrlExtractor()
        }
    }


    fun getBabySwitch(babyId: Long): Single<BabySwitch> {
        return api.getBabySwitch(babyId)
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map (BabySwitchMapper(babyId))
    }

    /**
     * The switch body is built from the current user's id, token and secret.
     */
    fun updateBabySwith(babyId: Long, diary: Int, sleep: Int): Single<Boolean> {
        val babySwitch1 = BabySwitch(babyId, diary, sleep)
        val user = userManager.getUser()
        return api.setBabySwitch(babySwitch1.toBody(user.userId, user.token, user.secret))
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map (SuccessPredicateAlt.INSTANCE)
    }

    fun getObtevelConfig(deviceId: String): Single<ObteVelConfig> {
        return api.getObteVelConfig(deviceId)
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map (CameraConfigMapper.INSTANCE)
    }

    fun updateObteVelConfig(configBean: ObteVelConfig.ObteVelConfigBean): Single<Boolean> {
        return api.updateObteVelConfig(configBean)
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map (SuccessPredicate.INSTANCE)
    }

    /**
     * Stores the server status in babyServiceStatus and may recompute it from local devices; on
     * failure the field becomes a new BabyServiceStatus, so after this map step
     * getBabyServiceStatus() is never null.
     */
    fun getBabyServiceStatus(babyid: Long, userid: Long): Single<BabyServiceStatus> {
        return api.getBabyServiceStatus(babyid, userid)
                .onErrorReturn(ErrorToEmptyServiceStatusResponse.INSTANCE)
                .map {
                    var isCloud = false;
                    if (it.isSuccess) {
                        babyServiceStatus = it.data as BabyServiceStatus
                        // A status of NONE is kept as the server sent it. Otherwise list is
                        // rebuilt from obtevel cloud devices whose free cloud info should be
                        // activated. Any entry makes it ACTIVE. Cloud devices with no entries make
                        // it INACTIVE. With no cloud devices, the server status is kept.
                        if (getBabyServiceStatus()!!.status != BabyServiceStatus.Status.NONE) {
                            getBabyServiceStatus()!!.list = ArrayList<String>()
                            deviceManager.devices.forEach {
                                if (it.isSupport(DeviceFeature.obteVelSupport)) {
                                    if (it.isCloud()) {
                                        isCloud = true
                                        val info = CloudManager.instance.getFreeCloudInfo(it.uid)
                                        if (info != null && info.shouldActive()) {
                                            getBabyServiceStatus()!!.list!!.add(it.uid);
                                        }
                                    }
                                }
                            }
                            // Example: two obtevel cloud devices, one whose free cloud info
                            // shouldActive, give list [that uid] and ACTIVE; if neither qualifies,
                            // list is empty and the status becomes INACTIVE.
                            if (getBabyServiceStatus()!!.list!!.size > 0) {
                                getBabyServiceStatus()!!.status = BabyServiceStatus.Status.ACTIVE;
                            } else if (isCloud) {
                                getBabyServiceStatus()!!.status = BabyServiceStatus.Status.INACTIVE;
                            }
                        }
                        getBabyServiceStatus()
                    } else {
                        babyServiceStatus = BabyServiceStatus()
                        getBabyServiceStatus()
                    }
                }
    }


    /**
     * Passes the fixed baby id 1 and userId parsed as Long; a non-numeric userId throws
     * NumberFormatException when this is called, not inside the Single.
     */
    fun updateBabyServiceStatus(): Single<BabyServiceStatus> {
        return getBabyServiceStatus(1L, userId.toLong())
    }

    fun getBabyStorageStatus(babyid: Long): Single<BabyStorageStatus> {
        return api.getBabyStorageStatus(babyid)
                .onErrorReturn(ErrorToEmptyStorageStatusResponse.INSTANCE)
                .map (StorageStatusMapper.INSTANCE)
    }

    /**
     * Starts from text/plain; a null path or a RuntimeException from setDataSource keeps that
     * default, and the retriever is released either way.
     */
    private fun getMimeType(filePath: String?): String {

        val retriever = MediaMetadataRetriever()
        var mimetype = "text/plain";
        if (filePath != null) {
            try {
                retriever.setDataSource(filePath)
                mimetype = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            } catch (ignored: RuntimeException) {
            }
        }
        retriever.release()


        return mimetype

    }

    /**
     * The result is true only when the string passed to onComplete equals url; a failure becomes
     * an error that keeps only the exception's message.
     */
    fun uploadImage(path: String, url: String): Single<Boolean> {
        val type = getMimeType(path);

        AntsLog.d(TAG,"uploadImage mimetype : $type")
        AntsLog.d(TAG,"uploadImage image path : $path")
        AntsLog.d(TAG,"uploadImage image url : $url")
        return Single.create<Boolean> {
            internalUploadFile(path, url, "", object : UploadCallback<String> {
                override fun onProgress(progress: Int) {
                }

                override fun onFailure(e: Exception?) {
                    it.onError(Throwable(e?.message))
                }

                override fun onComplete(response: String) {
                    AntsLog.d(TAG,"onComplete string is $response")
                    it.onSuccess(response == url)
                }
            })

        }.subscribeOn(Schedulers.io())

    }

    /**
     * A missing file fails at once through the callback, which has to be non-null then. Otherwise
     * the file is sent as a PUT body through a new OkHttpClient with a 10 second connect timeout,
     * and UploadFileCallback reports the outcome.
     */
    private fun internalUploadFile(localPath: String, uploadUrl: String, contentType: String, callback: UploadCallback<String>?) {
        val file = File(localPath)
        if (!file.exists()) {
            callback!!.onFailure(Exception("File not exists "))
            return
        }

        // Built with a null media type, so the body supplies no Content-Type.
        val requestBodyProgress = ProgressRequestBody(file, null, callback)

        val request = Request.Builder()
                .put(requestBodyProgress)
                .url(uploadUrl)
                .build()

        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
        val call = okHttpClient.newCall(request)

        call.enqueue(UploadFileCallback(callback, uploadUrl))
    }

    fun feedback(feedbackBody: FeedbackBody): Single<Boolean> {
        return api.feedback(feedbackBody)
                .onErrorReturn(ErrorToEmptyJsonResponse.INSTANCE)
                .map(SuccessChecker.INSTANCE)
    }

    fun deleteNightVideo(id:Long):Single<Boolean>{
        return api.deleteNightVideo(id)
                .onErrorReturn(JsonElementFallbackNine.INSTANCE)
                .map (SuccessChecker.INSTANCE)
    }

    /**
     * Streams the file to the request sink in 8192-byte chunks; contentLength is the file's length
     * at the moment it is asked for.
     */
    internal class ProgressRequestBody(private val file: File, mediaType: MediaType?, callback: UploadCallback<String>?) : RequestBody() {
        private val callbackRef: WeakReference<UploadCallback<String>?>
        private var mediaType: MediaType? = null

        init {
            this.mediaType = mediaType
            callbackRef = WeakReference(callback)
        }

        override fun contentType(): MediaType? {
            return mediaType
        }

        @Throws(IOException::class)
        override fun contentLength(): Long {
            return file.length()
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // Progress is a percentage of bytes sent before the current chunk. Example: a
            // 20000-byte file gives 0, then 8192*100/20000 = 40, then 16384*100/20000 = 81. An
            // empty file reads -1 at once, so the loop never divides by a total of 0.
            var uploaded: Long = 0
            val total = contentLength()
            // use closes the stream even when a write to the sink throws.
            FileInputStream(file).use { inputStream ->
            val buff = ByteArray(BUFFER_SIZE)
            var progress: Int

            val handler = Handler(Looper.getMainLooper())
            var read = inputStream.read(buff, 0, BUFFER_SIZE)
            while (read != -1) {
                sink.write(buff, 0, read)
                progress = (uploaded * 100 / total).toInt()
                AntsLog.d(TAG," progress: $progress")
                handler.post { }
                uploaded += read.toLong()
                read = inputStream.read(buff, 0, BUFFER_SIZE)
            }
            }
        }

        companion object {
            private const val BUFFER_SIZE = 8192
        }
    }

    /**
     * An upload ends in onComplete or onFailure; uploadImage's implementation ignores onProgress.
     */
    interface UploadCallback<T> {
        fun onProgress(progress: Int)
        fun onFailure(e: Exception?)
        fun onComplete(response: T)
    }


    companion object {
        @JvmStatic
        private var sInstance: BabyInfoManager? = null
        private var TAG = "BabyInfoManager"

        /**
         * Returns the last manager built, or null before the first call to instance(userid).
         */
        @JvmStatic
        fun instance(): BabyInfoManager? {
            return sInstance
        }

        /**
         * Reuses the manager only when its userId matches; any other id builds a new manager,
         * which starts its own refresh.
         */
        fun instance(userid: String): BabyInfoManager {
            Log.d(TAG, "instance babyinfo manager for $userid")
            sInstance = if (sInstance == null || sInstance?.userId != userid) {
                BabyInfoManager(userid)
            } else {
                sInstance
            }
            return sInstance!!
        }

    }

}
