/*
 * Downloads an upgrade APK into the app's external "upgrade" folder while a progress dialog is
 * shown, then hands the file to the installer. startDownload names both the file and its
 * SharedPreferences record after the MD5 of the URL, so the same URL maps to the same file and
 * state across runs. A DONE record with a non-empty file skips straight to install. Otherwise the
 * record is set to ON_DOWNLOADING and a DownloadManager2 task is started, and its callbacks drive
 * the dialog. installApk marks the record DONE, closes the dialog and installs, and a
 * StabilityMarker posted on RxBus cancels the running task.
 */
package com.dorvania.yicamera.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import androidx.fragment.app.FragmentManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.fragment.UpgradeLoadingFragment
import com.syvolin.base.util.Md5Utils
import com.syvolin.log.AntsLog
import eventbus.RxBus
import java.io.File

@SuppressLint("CheckResult")
class ApkDownloadUtilsV2 {
    /**
     * Held so that a StabilityMarker event can cancel it; it is replaced on each new download.
     */
    private var downloadTask: DownloadManager2.DownloadTask? = null

    private var loadingFragment: UpgradeLoadingFragment? = null
    private var apkFile: File? = null
    private var prefs: SharedPreferences? = null
    private var url: String = ""

    /**
     * Used as the prefs key and as part of the file name. It is set only by startDownload, so
     * installApk depends on an earlier startDownload call on this instance.
     */
    private var apkMd5: String = ""

    companion object {
        const val TAG = "DownloadApkUtilsV2"
        const val SP_NAME = "downloading_sp"
        const val STATUS_DOWNLOADING = "ON_DOWNLOADING"
        const val STATUS_DONE = "DONE"
    }

    /**
     * Each instance subscribes to StabilityMarker events for its whole lifetime, and any such
     * event interrupts the current task through cancel(true).
     */
    init {
        RxBus.getInstance().toObservable(StabilityMarker::class.java)
            .subscribe {
                cancelDownload(it)
            }
    }

    /**
     * Does nothing when no download has been started on this instance.
     */
    private fun cancelDownload(stabilityMarker: StabilityMarker?) {
        downloadTask?.cancel(true)
    }

    fun startDownload(context: Context, fm: FragmentManager, url: String) {
        val sdCardState = Environment.getExternalStorageState()
        // Returns silently, before any dialog is shown, when external storage is not mounted.
        if (sdCardState != Environment.MEDIA_MOUNTED) {
            AntsLog.w(TAG, "sdcard not mounted")
            return
        }

        this.url = url
        val externalFilesDir = context.getExternalFilesDir("upgrade") ?: return
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs()
            return
        }
        // The same URL always gives the same hash and therefore the same "Yi_google_<hash>.apk"
        // path. A partly written file is then resumed by DownloadManager2, which reads its current
        // length.
        apkMd5 = Md5Utils.getBytesMd5(url.toByteArray())
        AntsLog.d(TAG, "url md5 = $apkMd5")
        prefs = context.getSharedPreferences(
            SP_NAME,
            Context.MODE_PRIVATE
        )
        apkFile = File(externalFilesDir, "Yi_google_${apkMd5}.apk")
        loadingFragment = UpgradeLoadingFragment.newInstance(100)
        fm.beginTransaction().add(loadingFragment ?: return, "tag")
            .commitAllowingStateLoss()
        loadingFragment?.isCancelable = true
        loadingFragment?.setCanceledOnTouchOutside(false)
        // Falls back to an empty string when there is no record for this URL.
        val lastState = prefs?.getString(apkMd5, "")
        // All three conditions must hold. A DONE record whose file was deleted or emptied falls
        // through to a fresh download.
        if (lastState == STATUS_DONE && apkFile?.exists() == true && (apkFile?.length() ?: 0L) > 0) {
            AntsLog.d(TAG, "downloaded")
            installApk(context)
        } else {
            AntsLog.i(TAG, "startDownload...")
            // commit writes synchronously, so the record is stored before the task starts. An
            // interrupted run leaves ON_DOWNLOADING, which does not match DONE, so the next call
            // downloads again and resumes the partial file.
            prefs?.edit()?.putString(apkMd5, STATUS_DOWNLOADING)?.commit()
            val downloadManager = DownloadManager2()
            downloadTask = downloadManager.download(
                url,
                apkFile?.absolutePath ?: return,
                object : DownloadManager2.DownloadCallback {
                    // Shows a toast and closes the dialog. The record stays ON_DOWNLOADING and the
                    // partial file is kept.
                    override fun onFailure(downloadedBytes: Long) {
                        ToastUtil.showShortToast(R.string.Al1)
                        loadingFragment?.dismissAllowingStateLoss()
                    }

                    override fun onDownloadComplete() {
                        AntsLog.d(
                            TAG,
                            "onDownloadComplete  threadName = ${Thread.currentThread().name}"
                        )
                        installApk(context)
                    }

                    // Receives a percentage computed by DownloadManager2, delivered on the main
                    // thread through AsyncTask's progress mechanism.
                    override fun onProgressUpdate(progress: Int) {
                        AntsLog.d(TAG, "progress: $progress  threadName = ${Thread.currentThread().name}")
                        loadingFragment?.setProgress(progress)
                    }
                })
        }
    }

    /**
     * Reached both from the cached-file path and from the completion callback. It writes DONE
     * before installing.
     */
    fun installApk(context: Context) {
        prefs?.edit()?.putString(apkMd5, STATUS_DONE)?.commit()
        loadingFragment?.dismissAllowingStateLoss()
        UpgradeDownloader.installApk(context, apkFile?.absolutePath)
    }
}
