/*
 * Downloads an alert's video on a background thread and reports the result to a DownloadCallback
 * on the main thread. doInBackground takes the source URL as params[0] and the destination file
 * path as params[1]. For an m3u8 alert both are handed to Hls2Mp4, and its listener delivers the
 * callback itself. Otherwise the whole HTTP body is fetched, decrypted with the alert's
 * videoPassword when one is set, and written to the path, and the task returns that path or null.
 * Both onPostExecute and the FFmpeg clipping path end in onDownloadFinish, which maps the path or
 * null to onDownloaded or onFailed.
 */
package app.alert

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.log.delegate
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.util.FileNameUtils
import com.dorvania.yicamera.util.PacketDecryptUtil
import com.syvolin.base.ui.BaseActivity
import com.syvolin.log.AntsLog
import com.syvolin.media.Hls2Mp4
import ffmpeg.FFmpegCmd
import ffmpeg.FFmpegRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.StandardCopyOption

/**
 * The activity is held weakly so that a pending download does not keep a closed screen in memory.
 * It may be null, and callbacks still fire in that case.
 */
class AlertVideoDownloadTask(info: Alert, activity: BaseActivity?, callback: DownloadCallback)
    : AsyncTask<String, Void, String>() {
    private val TAG = "AlertVideoDownload"
    private val mainHandler = Handler(Looper.getMainLooper())
    private val alert = info
    private val activityRef = WeakReference(activity)
    private val callback = callback
    private var needClip = false
    /**
     * Set to the destination path only after the file has been fully written in the
     * direct-download branch, so null after doInBackground means that branch failed. The m3u8
     * branch never sets it.
     */
    var outputPath: String? = null
    var outputFile: File?= null
    interface DownloadCallback {
        fun onDownloaded(info: Alert, result: String)
        fun onFailed(info: Alert)
    }
    init {
        AntsLog.d(TAG, " alert: " + info.mId)
    }

    /**
     * params must hold at least two elements: the source URL and the destination path.
     */
    override fun doInBackground(vararg params: String?): String? {
        if (alert.isM3u8) {
            val mp = Hls2Mp4()
            mp.setInfoListener(object : Hls2Mp4.InfoListener {
                override fun onCancelled() {}
                override fun onInfo(code: Int) {}
                override fun onSizeChanged(bytes: Int) {}

                override fun onComplete() {
                    // Posting moves the result onto the main thread before dismissLoading and the
                    // callback run. The original params go along so notifySuccess can hand back
                    // params[1].
                    mainHandler.post({notifySuccess(params)})
                }

                override fun onError(code: Int) {
                    mainHandler.post({mainHandler.post{ notifyFailure()}})
                }

                override fun onProgress(progress: Int) {
                }

                override fun onStart() {}
            })

            mp.start(params.get(0), params.get(1), null, null)
        } else {
            // Allows two attempts at most. Only a FileNotFoundException decrements this and loops
            // again, while success and every other exception set it to 0. For example, 2 becomes 1
            // after a FileNotFoundException, and the second try then ends with 0.
            var loopTime = 2
            var responseCode : String ?= null
            var fos: FileOutputStream? = null
            var connection: HttpURLConnection? = null
            while (loopTime > 0) {
                try {
                    AntsLog.d(TAG, "download video, url:" + params[0] + ", path:" + params[1])
                    val url = URL(params[0])
                    val conn = url.openConnection() as HttpURLConnection
                    connection = conn
                    conn.connectTimeout = 5000
                    conn.readTimeout = 15000
                    // Captured before the body is read, so the HTTP status is still available for
                    // the failure report below if reading or writing later fails.
                    responseCode = "${conn.responseCode}"
                    val inputStream = conn.inputStream
                    outputFile = File(params[1])
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    val bytes = ByteArray(2048)
                    var readLength = -1
                    try {
                        // The whole body is collected in memory first, because decryptPacket is
                        // handed the complete array.
                        while (inputStream.read(bytes).also { readLength = it } != -1) {
                            byteArrayOutputStream.write(bytes, 0, readLength)
                        }
                    } finally {
                        inputStream.close()
                    }
                    var dataPacket = byteArrayOutputStream.toByteArray()
                    byteArrayOutputStream.close()
                    // TextUtils.isEmpty treats null and "" alike, so a missing or empty
                    // videoPassword leaves the bytes unchanged.
                    dataPacket =
                        if (TextUtils.isEmpty(alert.videoPassword)) dataPacket else PacketDecryptUtil.decryptPacket(dataPacket, alert.videoPassword)
                    outputFile?.let {
                        if (!it.exists()) {
                            it.createNewFile()
                        }
                    }
                    // FileOutputStream truncates an existing file, so a video already at this path
                    // is overwritten.
                    fos = FileOutputStream(outputFile)
                    fos?.let {
                        it.write(dataPacket)
                        outputPath = params[1]
                        AntsLog.d(TAG, "---------------------------------0")
                        try {
                            it.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Cleared so that the finally block does not close the same stream again.
                    fos = null

                    loopTime = 0
                } catch (e: FileNotFoundException) {
                    AntsLog.d(TAG, " file not find, retry one time")
                    e.printStackTrace()
                    loopTime--
                    try {
                        fos?.close()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    fos = null
                } catch (e: Exception) {
                    e.printStackTrace()
                    outputFile?.let {
                        if (it.exists()) {
                            it.delete()
                        }
                    }

                    try {
                        fos?.close()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    fos = null
                    loopTime = 0
                }
                finally {
                    connection?.disconnect()
                    connection = null
                    try {
                        fos?.close()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    fos = null
                }
            }
            // A failure is reported only when the server answered with a status. If the connection
            // itself failed, responseCode stays null and nothing is reported.
            if (outputPath == null && responseCode != null) {
                StatisticHelper.reportDownloadAlertVideoFail(activityRef.get() as Context?, responseCode)
            }
        }
        return outputPath
    }

    /**
     * The callback is skipped only when the activity is still referenced and finishing. If the
     * activity has been collected, the callback still runs, just without dismissLoading.
     */
    private fun notifySuccess(ss: Array<out String?>) {
        if ((activityRef.get() == null || !activityRef.get()!!.isFinishing())) {
            activityRef.get()?.dismissLoading()
            callback.onDownloaded(alert, ss[1]!!)
        }
    }

    /**
     * Error counterpart of notifySuccess for the Hls2Mp4 listener, with the same activity check.
     */
    private fun notifyFailure() {
        if ((activityRef.get() == null || !activityRef.get()!!.isFinishing())) {
            activityRef.get()?.dismissLoading()
            callback.onFailed(alert)
        }
    }

    override fun onPostExecute(s: String?) {
        super.onPostExecute(s)
        AntsLog.d(
            TAG,
            "---------------------------------0 onPostExecute needClip = $needClip"
        )
        onDownloadFinish(s)
    }

    /**
     * Returns true when alert.play_time is positive and a clip has been started. In that case the
     * result arrives later through runFinish, not through this return value. Zero or negative
     * lengths leave the file untouched.
     */
    fun clipIfNeeded(path: String?): Boolean {
        val videoLength = alert.play_time
        if (videoLength > 0) {
            clipVideo(path, videoLength)
            return true
        }
        return false
    }

    private fun clipVideo(path: String?, videoLength: Int) {
        AntsLog.d(TAG, "---------------------------------1")
        // The cut goes to a separate temporary .mp4 because path is the command's input. The
        // result replaces path only after FFmpeg completes.
        val outFilePath =
            FileNameUtils.getTempFilePath(AntsApplication.getAntsApplication(), ".mp4")
        // For example, a play_time of 12 yields the arguments "0.0" and "12.0".
        val cmds = arrayOf(FFmpegCmd.createCutCommand(path, outFilePath, "0.0", videoLength.toString() + ".0"))
        FFmpegRunner.execute5(object : FFmpegRunner.ExecuteCallback {
            override fun onError(errorCode: Int) {
                AntsLog.d(TAG, "---------------------------------onError")
                // On failure the unclipped download is reported, using outputPath rather than the
                // path argument.
                runFinish(this@AlertVideoDownloadTask, outputPath)
            }

            override fun onCompleted() {
                AntsLog.d(TAG, "---------------------------------onCompleted")
                val tempFile = File(outFilePath)
                // If FFmpeg produced no file, path keeps the unclipped video but is still reported
                // as the result.
                if (tempFile.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AntsLog.d(
                            TAG,
                            "--------------------------------- >= O"
                        )
                        // Files.move with REPLACE_EXISTING needs API 26 (O), so older devices use
                        // File.renameTo instead.
                        java.nio.file.Files.move(tempFile.toPath(), File(path).toPath(), StandardCopyOption.REPLACE_EXISTING)
                    } else {
                        AntsLog.d(TAG, "--------------------------------- < O")
                        tempFile.renameTo(File(path))
                    }
                }
                runFinish(this@AlertVideoDownloadTask, path)
            }
        }, *cmds)
    }

    private fun runFinish(task: AlertVideoDownloadTask, s: String?) {
        task.onDownloadFinish(s)
    }

    private fun onDownloadFinish(s: String?) {
        AntsLog.d(TAG, "downloadFinish $s mActivity = $activityRef")
        if ((activityRef.get() == null || !activityRef.get()!!.isFinishing())) {
            AntsLog.d(TAG, "postExecute $s")
            // For m3u8, the Hls2Mp4 listener delivers the callback through notifySuccess or
            // notifyFailure, so nothing is delivered here.
            if (alert.isM3u8) {
                delegate.debug("onPostExecute: m3u8")
            } else {
                activityRef.get()?.dismissLoading()
                // A null s means the direct download produced no file, and it maps to onFailed.
                if (s != null) {
                    callback.onDownloaded(alert, s)
                } else{
                    callback.onFailed(alert)
                }
            }
        }
    }
}
