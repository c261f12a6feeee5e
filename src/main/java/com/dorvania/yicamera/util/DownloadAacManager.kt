/*
 * Downloads one AAC file per URL into files/aac, names it by the URL's MD5, and records each URL's
 * status in a private SharedPreferences file. startDownload returns early while a transfer is
 * pending or when the URL is empty. It also returns early when the stored status is DONE and the
 * file exists with data. Otherwise it marks the URL ON_DOWNLOADING and hands the transfer to
 * DownloadManager2, whose callback records DONE or FAIL. A single shared instance keeps this state
 * across calls.
 */
package com.dorvania.yicamera.util

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.syvolin.base.util.Md5Utils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.TextLengthUtils
import com.syvolin.log.AntsLog
import java.io.File

@StabilityInferred(parameters = 0)
class DownloadAacManager private constructor() {
    /**
     * Makes a repeated startDownload return at once. It is set just before the transfer begins and
     * is cleared in the completion and failure callbacks.
     */
    private var downloading: Boolean = false
    private var aacFile: File? = null
    private var prefs: SharedPreferences? = null
    private var url: String = ""
    /**
     * Serves as both the key for this URL's status in prefs and the base name of the cached .aac
     * file.
     */
    private var urlMd5: String = ""
    private var downloadTask: DownloadManager2.DownloadTask? = null

    fun startDownload(context: Context, url: String) {
        if (downloading) {
            return
        }
        if (TextLengthUtils.isEmpty(url)) {
            return
        }
        this.url = url
        AntsLog.d(TAG, "url = $url")
        urlMd5 = Md5Utils.getBytesMd5(this.url.toByteArray())
        AntsLog.d(TAG, "url md5 = $urlMd5")
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val aacFilePath = context.filesDir.path + "/aac/"
        val aacDir = File(aacFilePath)
        if (aacDir.exists() == false) {
            aacDir.mkdirs()
        }
        val aacFilePath1 = aacFilePath + urlMd5 + ".aac"
        AntsLog.d(TAG, "aacFilePath = $aacFilePath1")
        aacFile = File(aacFilePath1)
        // A download is skipped only when all three checks pass. A status of ON_DOWNLOADING or
        // FAIL, a missing file, or a zero-length file sends the URL through a fresh download.
        if (prefs?.getString(urlMd5, "") == STATUS_DONE && aacFile?.exists() == true && (aacFile?.length()?:0L) > 0) {
            AntsLog.d(TAG, "downloaded")
            markDone()
            return
        }
        AntsLog.i(TAG, "startDownload...")
        // commit writes synchronously, so the ON_DOWNLOADING status is stored before the transfer
        // starts.
        prefs?.edit()?.putString(urlMd5, STATUS_DOWNLOADING)?.commit()
        downloading = true
        val downloader = DownloadManager2()
        val aacAbsolutePath = aacFile?.absolutePath
        if (aacAbsolutePath != null) {
            downloadTask = downloader.download(this.url, aacAbsolutePath, object : DownloadManager2.DownloadCallback {
                override fun onProgressUpdate(progress: Int) {
                    AntsLog.d(TAG, "progress: $progress  threadName = ${Thread.currentThread().name}");
                }

                override fun onDownloadComplete() {
                    AntsLog.d(TAG, "onDownloadComplete  threadName = ${Thread.currentThread().name}");
                    // On success the absolute file path is also published under
                    // PREF_KEY_DRIVE_BEAR_AWAY_AAC_PATH in SecurePreferences, and then the status
                    // becomes DONE.
                    downloading = false
                    SecurePreferences.getDefault().putString(
                        "PREF_KEY_DRIVE_BEAR_AWAY_AAC_PATH",
                        aacFile?.absolutePath
                    );
                    markDone()
                }

                override fun onFailure(downloadedBytes: Long) {
                    downloading = false
                    prefs?.edit()?.putString(urlMd5, STATUS_FAIL)?.commit()
                }
            })
        }

    }

    /**
     * Writes DONE under the current urlMd5. Before startDownload has set prefs, the safe calls
     * make this do nothing.
     */
    fun markDone(){
        prefs?.edit()?.putString(urlMd5, STATUS_DONE)?.commit()
    }
    companion object {
        const val TAG = "DownloadAacUtils"
        const val PREFS_NAME = "downloading_sp"
        const val STATUS_DOWNLOADING = "ON_DOWNLOADING"
        const val STATUS_FAIL = "FAIL"
        const val STATUS_DONE = "DONE"
        /**
         * Created eagerly, so every getInstance caller shares the same busy flag, file and status
         * keys.
         */
        private val INSTANCE = DownloadAacManager()

        fun getInstance(): DownloadAacManager {
            return INSTANCE
        }
    }
}
