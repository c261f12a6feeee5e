/*
 * Downloads a URL to a file on an AsyncTask, resuming from whatever bytes the file already holds.
 * download creates a DownloadTask and executes it with the URL and the destination path as its two
 * parameters. The task sends an HTTP Range request starting at the current file length. It appends
 * when the server answers 206 and rewrites from the start otherwise, reporting percent progress
 * and the outcome through DownloadCallback on the main thread.
 */
package com.dorvania.yicamera.util

import android.os.AsyncTask
import com.syvolin.yistatistic.self.httpengine.okHttpClient.HttpClientManager
import com.syvolin.log.AntsLog
import java.io.File
import java.io.FileOutputStream
import okhttp3.Request

class DownloadManager2 {
    companion object {
        private val TAG = "DownloadManager"
        private val BUFFER_SIZE = 4096
    }

    interface DownloadCallback {
        fun onProgressUpdate(progress: Int)
        fun onDownloadComplete()
        fun onFailure(downloadedBytes: Long)
    }

    class DownloadTask(private val callback: DownloadCallback) :
        AsyncTask<String, Int, Boolean>() {

        /**
         * Resume offset: the file length at start, or 0 after a non-206 reply. This value is what
         * onFailure receives, not the bytes read in this run.
         */
        private var downloadedBytes: Long = 0

        override fun doInBackground(vararg params: String): Boolean {
            try {
                val url = params[0]
                val destinationPath = params[1]
                val file = File(destinationPath)
                downloadedBytes = 0
                // For example, a 3,000-byte partial file yields "Range: bytes=3000-".
                if (file.exists()) {
                    downloadedBytes = file.length()
                }
                val request = Request.Builder()
                    .url(url)
                    .header("Range", "bytes=$downloadedBytes-")
                    .build()
                val response = HttpClientManager.execute4(request)
                // Any non-2xx status ends the task as a failure.
                if (!response.isSuccessful) {
                    response.close()
                    return false
                }
                // Any other success code means the whole body is coming, so the offset is reset.
                // The stream opened below then overwrites the file instead of appending.
                if (response.code != 206) {
                    downloadedBytes = 0
                }
                var totalSize = 0L
                response.body?.let {
                    // For a 206 the body length covers only the remaining part, so the offset is
                    // added: 3,000 bytes on disk plus 7,000 remaining gives 10,000.
                    totalSize = it.contentLength() + downloadedBytes
                }
                val input = response.body?.byteStream()
                input?.use { inputStream ->
                    val output = FileOutputStream(file, downloadedBytes > 0)
                    output.use {
                        var readBytes: Int
                        val buffer = ByteArray(BUFFER_SIZE)
                        // Progress counts from the bytes already on disk; the field keeps the resume offset
                        var readTotal = downloadedBytes

                        while (inputStream.read(buffer).also { readBytes = it } != -1) {
                            // Checked once per buffer; returning here keeps the bytes already
                            // written for a later resume. After cancel, AsyncTask runs onCancelled
                            // instead of onPostExecute, so no callback fires.
                            if (isCancelled) {
                                return false
                            }
                            output.write(buffer, 0, readBytes)
                            readTotal += readBytes
                            // For example, 5,000 of 10,000 bytes publishes 50.
                            publishProgress((100 * readTotal / totalSize).toInt())
                        }
                    }
                }

                return true
            } catch (e: Exception) {
                AntsLog.e(TAG, "Error downloading file", e)
                return false
            }
        }

        override fun onPostExecute(result: Boolean) {
            handleResult(result)
        }

        /**
         * Maps true to onDownloadComplete and false to onFailure with the resume offset.
         */
        fun handleResult(result: Boolean) {
            super.onPostExecute(result)
            if (result) {
                callback.onDownloadComplete()
            } else {
                callback.onFailure(downloadedBytes)
            }
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // values[0] is the single percentage passed to publishProgress.
            values[0]?.let { callback.onProgressUpdate(it) }
        }
    }

    /**
     * execute uses AsyncTask's default serial executor, so tasks started here run one after
     * another.
     */
    fun download(url: String, destinationPath: String, callback: DownloadCallback): DownloadTask {
        return DownloadTask(callback).apply {
            execute(url, destinationPath)
        }
    }
}
