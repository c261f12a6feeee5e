/*
 * Streams a file as an OkHttp request body in 8192-byte chunks, logging percentage progress as
 * each chunk is written. The declared length is the file's size at the time of the call. The
 * callback is held only through a weak reference, so this body does not keep it alive.
 */
package app.http

import android.os.Handler
import android.os.Looper
import app.log.Logger
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference

class ProgressRequestBody(private val file: File, private val mediaType: MediaType?, callback: ResultCallback<String>?): RequestBody() {
    private val callbackRef: WeakReference<ResultCallback<String>?> = WeakReference(callback)
    private val BUFFER_SIZE = 8192
    private fun noop() {
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = contentLength()
        FileInputStream(file).use { fis ->
        val buffer = ByteArray(BUFFER_SIZE)
        var uploaded: Long = 0
        val handler = Handler(Looper.getMainLooper())
        while (true) {
            val read = fis.read(buffer, 0, BUFFER_SIZE)
            if (read == -1) {
                return
            }
            sink.write(buffer, 0, read)
            // Progress counts only the bytes sent before this chunk, so a 20000-byte file logs 0,
            // 40 and 81 and never 100.
            val progress = (uploaded * 100 / fileLength).toInt()
            Logger.delegate.debugTagged("VoiceManager", " progress: $progress")
            handler.post {
                this@ProgressRequestBody.noop()
            }
            uploaded += read.toLong()
        }
        }
    }
}
