/*
 * Runs AI magic jobs, which send a photo from the device to the cloud and save the processed
 * picture back into the album. submitTask and submitRectTask check the shared tasks list, create
 * and persist an AIMagicTask, and call startMagic. startMagic chains several steps: it fetches
 * upload URLs, PUTs the JPEG bytes, queries for a magic id, polls each second for the result, and
 * on the main thread hands the result URL to Glide. Glide delivers the result into
 * WholeMagicTarget or PartMagicTarget, which save the picture. A failure at any step deletes the
 * stored task, removes it from tasks, calls the task callback's onError and posts
 * AIMagicChangedEvent. The single instance comes from the companion object and is shared with both
 * targets.
 */
package com.dorvania.yicamera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.Toast
import log.AppLog.delegate
import messages.AIMagicChangedEvent
import com.bumptech.glide.Glide
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.syvolin.base.BaseApplication
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.Callback2
import com.dorvania.yicamera.db.AiMagicDbManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.bean.RectInfo
import com.syvolin.yiplayer.task.AIMagicTask
import eventbus.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.apache.http.client.methods.HttpPut
import org.apache.http.entity.ByteArrayEntity
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.util.EntityUtils

class AIMagicUtil {

    /**
     * Collected by addBitmap; submitTask and submitRectTask empty it before starting a task, and
     * releaseResources or recycleAsync recycle and empty it.
     */
    val bitmaps = ArrayList<Bitmap>()
    private val resultPaths = ArrayList<String>()
    private val resultUrls = ArrayList<String>()

    /**
     * Tasks that are still running, in memory, and shared with both targets. The submit methods
     * refuse new work once this list holds 5 entries or already holds the same filePath. Each
     * target removes its own task after saving, and removeTask or the error handlers remove it on
     * failure.
     */
    val tasks = ArrayList<AIMagicTask>()
    /**
     * Both targets dispose this in saveBitmap when they store a result.
     */
    internal var subscription: Disposable? = null

    /**
     * Restores tasks only for accounts with the plus service, and runs on the io scheduler because
     * the restore reads the task database.
     */
    fun restoreTasksIfEnabled() {
        if (CloudManager.getInstance().hasPlusService()) {
            Schedulers.io().scheduleDirect {
                restoreTasks()
            }
        }
    }

    private fun restoreTasks() {
        // If the database read throws, the exception is printed and swallowed, and any tasks
        // already restarted stay in tasks. The change event is posted once, after every stored
        // task has been looked at.
        try {
            val sporadicTasks = AiMagicDbManager.getInstance().currentTasks
            sporadicTasks?.forEach {
                // only tasks that have not finished yet (status 0 or 2) are restarted
                if (it.status == 0 || it.status == 2) {
                    tasks.add(it)
                    startMagic(it)
                }
            }
            RxBus.getInstance().post(AIMagicChangedEvent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addBitmap(bitmap: Bitmap) {
        bitmaps.add(bitmap)
    }

    /**
     * A finished task's picture has been saved into the album's AI magic folder: the album's AI
     * magic list is read again, off the main thread, so that it shows the new picture.
     */
    fun notifyTaskSaved(task: AIMagicTask) {
        delegate.debugTagged(TAG, "task saved path = ${task.resultFilePath}")
        Schedulers.io().scheduleDirect {
            AlbumUtil.getInstance().loadAiMagicPhotos()
        }
    }

    /**
     * Cancels the first task whose filePath matches by disposing its pipeline, then drops it from
     * tasks. The break is needed: removing from the list and then letting the for loop go on would
     * throw ConcurrentModificationException. No event is posted when nothing matches.
     */
    fun removeTask(filePath: String) {
        for (task in tasks) {
            if (task.filePath == filePath) {
                task.disposable?.dispose()
                tasks.remove(task)
                RxBus.getInstance().post(AIMagicChangedEvent())
                break
            }
        }
    }

    /**
     * Polls the cloud for the whole-image result of magicId. The returned observable emits one URL
     * and completes.
     */
    fun checkWholeResult(magicId: String, aiMagicTask: AIMagicTask): Observable<String> {
        delegate.debugTagged(TAG, "checkResult: magicId=${magicId}")
        // A task whose pipeline was already disposed is deleted and removed on the main thread,
        // and yields an empty string instead of polling.
        if (aiMagicTask.disposable != null && aiMagicTask.disposable!!.isDisposed) {
            delegate.debugTagged(TAG, "ai task disposed")
            AiMagicDbManager.getInstance().deleteTask(aiMagicTask)
            AndroidSchedulers.mainThread().scheduleDirect { removeTask(aiMagicTask.filePath) }
            return Observable.just("")
        }
        // A tick fires every second, and switchMap drops a query that is still pending when the
        // next tick arrives. Replies that are JsonNull (not ready) are skipped, and take(1) ends
        // the polling at the first real reply.
        return Observable.interval(1, TimeUnit.SECONDS)
                .switchMap {
                    CloudManager.getInstance().queryMagicItem(magicId)
                }.filter {
                    it !is JsonNull
                }.map {
                    // With optimizeFlag 1 the server's magicUrl is used. With any other value the
                    // local filePath is used, so Glide loads the original file. For example, a
                    // 1280-pixel-wide photo had its flag set to 0 in uploadWholeBitmaps and
                    // resolves to its own path.
                    var magicUrl = if (aiMagicTask.optimizeFlag == 1) it.asJsonObject.get("magicUrl").asString else aiMagicTask.filePath
                    delegate.debugTagged(TAG, "magicUrl: $magicUrl  result = $it")
                    aiMagicTask.wholeMagicUrl = magicUrl
                    // The reply's bvaArea is kept as rectJson, and the task is persisted before
                    // the URL is emitted, so a restored task keeps both values.
                    aiMagicTask.rectJson = it.asJsonObject.get("bvaArea").asString
                    AiMagicDbManager.getInstance().updateTask(aiMagicTask)
                    magicUrl
                }.take(1)
    }

    /**
     * The part counterpart of checkWholeResult: the reply itself is the URL string, and empty
     * strings are skipped just like JsonNull.
     */
    fun checkPartResult(magicId: String, aiMagicTask: AIMagicTask): Observable<String> {
        delegate.debugTagged(TAG, "checkResult: magicId=${magicId}")
        if (aiMagicTask.disposable != null && aiMagicTask.disposable!!.isDisposed) {
            delegate.debugTagged(TAG, "ai task disposed")
            AiMagicDbManager.getInstance().deleteTask(aiMagicTask)
            AndroidSchedulers.mainThread().scheduleDirect { removeTask(aiMagicTask.filePath) }
            return Observable.just("")
        }
        return Observable.interval(1, TimeUnit.SECONDS)
                .switchMap {
                    CloudManager.getInstance().queryMagicItemList(magicId)
                }.filter {
                    it !is JsonNull && !TextUtils.isEmpty(it.asString)
                }.map {
                    aiMagicTask.partMagicUrl = it.asString
                    aiMagicTask.partMagicUrl ?: ""
                }.take(1)
    }

    /**
     * Recycles and empties everything synchronously on the calling thread. A bitmap that fails to
     * recycle is logged and the loop goes on.
     */
    fun releaseResources() {
        for (bitmap in bitmaps) {
            try {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        bitmaps.clear()
        resultPaths.clear()
        resultUrls.clear()
    }

    /**
     * Does the same work as releaseResources on the io scheduler and then emits the empty string.
     * Because the observable is cold, nothing is recycled until a caller subscribes.
     */
    fun recycleAsync(): Observable<String> {
        return Observable.just("")
                .observeOn(Schedulers.io())
                .map {
                    for (bitmap in bitmaps) {
                        try {
                            if (!bitmap.isRecycled) {
                                bitmap.recycle()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    bitmaps.clear()
                    resultPaths.clear()
                    resultUrls.clear()
                    it
                }
    }

    /**
     * Starts the pipeline for a task and stores its Disposable on the task, so that removeTask can
     * cancel it. The disposal checks in the upload loops and in checkWholeResult and
     * checkPartResult also read that Disposable.
     */
    fun startMagic(aiMagicTask: AIMagicTask) {
        delegate.debugTagged(TAG, "start ai magic $aiMagicTask")
        // The targets set status 1 (whole) or 3 (part) after saving, so these tasks are already
        // finished.
        if (aiMagicTask.status == 1 || aiMagicTask.status == 3) {
            delegate.debugTagged(TAG, "ai task status is 1 or 3, ignore")
            return
        }
        // Only status 0 takes the whole-image path. Any other status, such as the 2 set by
        // submitRectTask, crops and uploads the selected region instead.
        if (aiMagicTask.status == 0) {
            delegate.debugTagged(TAG, "start whole ai magic")
            aiMagicTask.disposable = CloudManager.getInstance().cloudDetails
                    .observeOn(Schedulers.io())
                    .flatMap {
                        uploadWholeBitmaps(aiMagicTask, it)
                    }
                    .flatMap {
                        resolveMagicV2Uuid(aiMagicTask, it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ loadWholeBitmap(aiMagicTask, it) }, { handleWholeError(aiMagicTask, it) })
        } else {
            delegate.debugTagged(TAG, "start part ai magic")
            aiMagicTask.disposable = CloudManager.getInstance().cloudDetails
                    .observeOn(Schedulers.io())
                    .flatMap {
                        cropAndUploadParts(aiMagicTask, it)
                    }
                    .flatMap {
                        resolvePartUuid(aiMagicTask, it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ loadPartBitmap(aiMagicTask, it) }, { handlePartError(aiMagicTask, it) })
        }
    }

    /**
     * Runs on the io scheduler. It reads the upload URLs from urlList and PUTs each bitmap in
     * aiMagicTask.bitmaps to the URL at the same index. It then asks the cloud, via
     * queryUrlsOptimized, to process the URLs that were uploaded.
     */
    private fun uploadWholeBitmaps(aiMagicTask: AIMagicTask, r: JsonElement): Observable<JsonElement> {
        delegate.debugTagged(TAG, "get upload url success")
        aiMagicTask.imagePaths.clear()
        val resultArray = r.asJsonObject.getAsJsonArray("urlList")
        resultArray.forEach {
            aiMagicTask.imagePaths.add(it.asString)
        }
        // For a missing source file it returns JsonNull. Gson throws IllegalStateException when
        // resolveMagicV2Uuid calls asJsonObject on JsonNull, so the chain ends in
        // handleWholeError.
        if (!File(aiMagicTask.filePath).exists()) {
            delegate.debugTagged(TAG, "file not exists")
            AiMagicDbManager.getInstance().deleteTask(aiMagicTask)
            AndroidSchedulers.mainThread().scheduleDirect { removeTask(aiMagicTask.filePath) }
            return Observable.just(JsonNull.INSTANCE)
        }
        val bitmap = BitmapFactory.decodeFile(aiMagicTask.filePath)
        // Source images wider than 640 pixels get optimizeFlag 0, which checkWholeResult later
        // uses to choose the local file over the server URL.
        if (bitmap.width > 640) {
            aiMagicTask.optimizeFlag = 0
        }
        aiMagicTask.bitmaps.add(bitmap)
        for (i in 0 until aiMagicTask.bitmaps.size) {
            val covertBitmap = aiMagicTask.bitmaps[i]
            try {
                // This check runs before each upload, so a task cancelled through removeTask stops
                // between files rather than uploading the rest.
                if (aiMagicTask.disposable != null && aiMagicTask.disposable!!.isDisposed) {
                    delegate.debugTagged(TAG, "ai task disposed")
                    AiMagicDbManager.getInstance().deleteTask(aiMagicTask)
                    AndroidSchedulers.mainThread().scheduleDirect { removeTask(aiMagicTask.filePath) }
                    return Observable.just(JsonNull.INSTANCE)
                }
                // 实例化HTTPClient
                val httpclient = DefaultHttpClient()
                val httpput = HttpPut(aiMagicTask.imagePaths[i])
                val baos = ByteArrayOutputStream()
                // The bitmap is encoded as JPEG at quality 100 into memory, and those bytes are
                // the PUT body.
                covertBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val jpgByteArray = baos.toByteArray()
                httpput.entity = ByteArrayEntity(jpgByteArray)
                // 请求HTTPClient
                try {
                    val response = httpclient.execute(httpput)
                    val content = EntityUtils.toString(response.entity)
                    delegate.debugTagged("result:", content)
                    delegate.debugTagged(TAG, "返回上传状态码: " + response.statusLine.statusCode)
                } finally {
                    // The shutdown in finally frees the client's connections even when execute or
                    // reading the response throws.
                    httpclient.connectionManager.shutdown()
                }
                // The URL is recorded whatever the status code is, but only after execute returns.
                // An exception skips this line, so the failed upload is left out of the processing
                // request.
                aiMagicTask.resultPaths.add(aiMagicTask.imagePaths[i])
                if (!covertBitmap.isRecycled) {
                    covertBitmap.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return CloudManager.getInstance().queryUrlsOptimized(aiMagicTask.resultPaths, aiMagicTask.optimizeFlag)
    }

    /**
     * Takes the magicV2Uuid from the processing reply, keeps it on the task, and starts polling
     * for the result.
     */
    private fun resolveMagicV2Uuid(aiMagicTask: AIMagicTask, it: JsonElement): Observable<String> {
        val magicId = it.asJsonObject.get("magicV2Uuid").asString
        aiMagicTask.wholeMagicId = magicId
        return checkWholeResult(magicId, aiMagicTask)
    }

    /**
     * The url may be a remote result or the local source path (see checkWholeResult).
     * WholeMagicTarget saves it or reports the failure.
     */
    private fun loadWholeBitmap(aiMagicTask: AIMagicTask, url: String) {
        delegate.debugTagged(TAG, "start load bitmap path = ${aiMagicTask.filePath} url = $url")
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(url)
                .into(WholeMagicTarget(aiMagicTask, this, url))
    }

    /**
     * The error path for every step of the whole-image chain. It calls removeTask on the current
     * thread, which is the main thread because the chain observes there.
     */
    private fun handleWholeError(aiMagicTask: AIMagicTask, it: Throwable) {
        val filePath = aiMagicTask.filePath
        delegate.errorTagged(TAG, "ai magic error: $it path = $filePath")
        AiMagicDbManager.getInstance().deleteTask(aiMagicTask)
        removeTask(aiMagicTask.filePath)
        aiMagicTask.callback?.onError(0, it.message)
        RxBus.getInstance().post(AIMagicChangedEvent())
    }

    /**
     * Queues a task on a region of the image. rectInfo holds a center point and a size. It returns
     * false, after a toast, when 5 tasks are already running or this file is already queued, and
     * also when any step here throws.
     */
    fun submitRectTask(filePath: String, rectInfo: RectInfo, callback: Callback2<AIMagicTask>): Boolean {
        return try {
            if (tasks.size >= 5) {
                Toast.makeText(BaseApplication.getContext(), R.string.ai_magic_task_limit, Toast.LENGTH_SHORT).show()
                return false
            }
            for (task in tasks) {
                if (task.filePath == filePath) {
                    Toast.makeText(BaseApplication.getContext(), R.string.ai_magic_task_exists, Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            val aiMagicTask = AIMagicTask()
            aiMagicTask.userId = CloudManager.getInstance().regionConfig.getUserService().getUserAccountWithArea()
            aiMagicTask.timestamp = System.currentTimeMillis()
            aiMagicTask.filePath = filePath
            aiMagicTask.callback = callback
            // Status 2 sends startMagic down the crop-and-upload path.
            aiMagicTask.status = 2
            aiMagicTask.rectInfo = rectInfo
            bitmaps.clear()
            // The task goes into tasks before startMagic, so that an early failure can find it
            // there and remove it.
            tasks.add(aiMagicTask)
            startMagic(aiMagicTask)
            AiMagicDbManager.getInstance().insertTask(aiMagicTask)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Queues a task on the whole image, with the same limit and duplicate checks as
     * submitRectTask. Status is left as the constructor sets it, and startMagic branches on that
     * value.
     */
    fun submitTask(filePath: String, callback: Callback2<AIMagicTask>): Boolean {
        return try {
            if (tasks.size >= 5) {
                Toast.makeText(BaseApplication.getContext(), R.string.ai_magic_task_limit, Toast.LENGTH_SHORT).show()
                return false
            }
            for (task in tasks) {
                if (task.filePath == filePath) {
                    Toast.makeText(BaseApplication.getContext(), R.string.ai_magic_task_exists, Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            val aiMagicTask = AIMagicTask()
            aiMagicTask.userId = CloudManager.getInstance().regionConfig.getUserService().getUserAccountWithArea()
            aiMagicTask.timestamp = System.currentTimeMillis()
            aiMagicTask.filePath = filePath
            aiMagicTask.callback = callback
            bitmaps.clear()
            tasks.add(aiMagicTask)
            startMagic(aiMagicTask)
            AiMagicDbManager.getInstance().insertTask(aiMagicTask)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The part counterpart of uploadWholeBitmaps: it crops rectInfo out of the source and uploads
     * only the cropped image.
     */
    private fun cropAndUploadParts(aiMagicTask: AIMagicTask, r: JsonElement): Observable<JsonElement> {
        delegate.debugTagged(TAG, "get upload url success")
        aiMagicTask.imagePaths.clear()
        val resultArray = r.asJsonObject.getAsJsonArray("urlList")
        resultArray.forEach {
            aiMagicTask.imagePaths.add(it.asString)
        }
        if (!File(aiMagicTask.filePath).exists()) {
            delegate.debugTagged(TAG, "file not exists")
            AiMagicDbManager.getInstance().deleteTask(aiMagicTask)
            AndroidSchedulers.mainThread().scheduleDirect { removeTask(aiMagicTask.filePath) }
            return Observable.just(JsonNull.INSTANCE)
        }
        val bitmap = BitmapFactory.decodeFile(aiMagicTask.filePath)
        val rectInfo = aiMagicTask.rectInfo
        // the rect is given by its center point and size
        val left = rectInfo.x - rectInfo.w / 2
        val top = rectInfo.y - rectInfo.h / 2
        val cropBitmap = cropBitmap(bitmap, left, top,
                left + rectInfo.w, top + rectInfo.h)
        aiMagicTask.bitmaps.add(cropBitmap)
        // Bitmap.createBitmap can return the source itself when the crop covers all of it. The
        // source is recycled only when a new bitmap was made, so the bitmap about to be uploaded
        // stays usable.
        if (cropBitmap != bitmap) {
            bitmap.recycle()
        }
        for (i in 0 until aiMagicTask.bitmaps.size) {
            val covertBitmap = aiMagicTask.bitmaps[i]
            try {
                if (aiMagicTask.disposable != null && aiMagicTask.disposable!!.isDisposed) {
                    delegate.debugTagged(TAG, "ai task disposed")
                    AiMagicDbManager.getInstance().deleteTask(aiMagicTask)
                    AndroidSchedulers.mainThread().scheduleDirect { removeTask(aiMagicTask.filePath) }
                    return Observable.just(JsonNull.INSTANCE)
                }
                // 实例化HTTPClient
                val httpclient = DefaultHttpClient()
                val httpput = HttpPut(aiMagicTask.imagePaths[i])
                val baos = ByteArrayOutputStream()
                covertBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val jpgByteArray = baos.toByteArray()
                httpput.entity = ByteArrayEntity(jpgByteArray)
                // 请求HTTPClient
                try {
                    val response = httpclient.execute(httpput)
                    val content = EntityUtils.toString(response.entity)
                    delegate.debugTagged("result:", content)
                    delegate.debugTagged(TAG, "返回上传状态码: " + response.statusLine.statusCode)
                } finally {
                    httpclient.connectionManager.shutdown()
                }
                aiMagicTask.resultPaths.add(aiMagicTask.imagePaths[i])
                if (!covertBitmap.isRecycled) {
                    covertBitmap.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Unlike the whole-image path, no optimize flag is sent.
        return CloudManager.getInstance().queryUrls(aiMagicTask.resultPaths)
    }

    /**
     * Reads magicPartUuid from the processing reply, keeps it on the task and starts part polling.
     */
    private fun resolvePartUuid(aiMagicTask: AIMagicTask, it: JsonElement): Observable<String> {
        val magicId = it.asJsonObject.get("magicPartUuid").asString
        aiMagicTask.wholeMagicId = magicId
        return checkPartResult(magicId, aiMagicTask)
    }

    /**
     * Hands the part result to PartMagicTarget, which saves it or reports the failure.
     */
    private fun loadPartBitmap(aiMagicTask: AIMagicTask, url: String) {
        delegate.debugTagged(TAG, "start load bitmap path = ${aiMagicTask.filePath}")
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(url)
                .into(PartMagicTarget(aiMagicTask, this))
    }

    /**
     * The error path for the part chain, with the same clean-up as handleWholeError.
     */
    private fun handlePartError(aiMagicTask: AIMagicTask, it: Throwable) {
        val filePath = aiMagicTask.filePath
        delegate.errorTagged(TAG, "ai magic error: $it path = $filePath")
        AiMagicDbManager.getInstance().deleteTask(aiMagicTask)
        removeTask(aiMagicTask.filePath)
        aiMagicTask.callback?.onError(0, it.message)
        RxBus.getInstance().post(AIMagicChangedEvent())
    }

    /**
     * Clamps the rectangle to the bitmap's bounds before cutting. For example, on a 550-pixel-wide
     * source, right=600 becomes 550, so the width is 150. When the clamped area is empty, require
     * throws IllegalArgumentException, which inside the pipeline reaches handlePartError.
     */
    fun cropBitmap(sourceBitmap: Bitmap, left: Int, top: Int, right: Int, bottom: Int): Bitmap {
        val cropLeft = Math.max(0, left)
        val cropTop = Math.max(0, top)
        val cropRight = Math.min(sourceBitmap.width, right)
        val cropBottom = Math.min(sourceBitmap.height, bottom)
        val width: Int = cropRight - cropLeft
        val height: Int = cropBottom - cropTop
        require(!(width <= 0 || height <= 0)) { "Invalid crop area" }
        return Bitmap.createBitmap(sourceBitmap, cropLeft, cropTop, width, height)
    }

    /**
     * Both getters return the live lists themselves, typed as read-only List.
     */
    val tasks2: List<AIMagicTask>
        get() = tasks
    val bitmaps2: List<Bitmap>
        get() = bitmaps

    /**
     * Stops results reaching the caller for this file by dropping the callback. The task keeps
     * running, and only the first match is changed.
     */
    fun clearCallback(filePath: String) {
        for (task in tasks) {
            if (task.filePath == filePath) {
                task.callback = null
                break
            }
        }
    }

    /**
     * With inJustDecodeBounds set, only the file header is read, so no pixel memory is allocated.
     * The result is (0, 0) only when something throws; otherwise it is whatever BitmapFactory put
     * in outWidth and outHeight.
     */
    fun readImageSize(filePath: String): Pair<Int, Int> {
        var width = 0
        var height = 0
        try {
            // 读取文件头
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            width = options.outWidth
            height = options.outHeight
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return Pair(width, height)
    }

    companion object {
        const val TAG = "AIMagicUtil"

        /**
         * A SYNCHRONIZED lazy creates at most one instance, even when the first access comes from
         * several threads.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AIMagicUtil()
        }

        @JvmStatic
        val instance: AIMagicUtil by instanceLazy

        /**
         * The same instance, by the name Kotlin callers use and, on the JVM, the one Java callers use.
         */
        @JvmStatic
        @JvmName("obtainInstance")
        fun getInstance(): AIMagicUtil = instance
    }
}
