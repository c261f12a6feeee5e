/*
 * Records microphone clips, uploads them and plays alarm audio, keeping all state in
 * companion-level fields that the whole process shares. startRecording creates the single
 * MediaRecorder and starts a 100 ms poll that sends a coarse loudness level to the caller on the
 * main thread. stopRecording must follow to release the recorder and end the poll. fetchUploadUrl
 * gets an upload URL, PUTs the file to it and emits the URL without its query string, or an empty
 * string on any failure. playAlarmVoice and stopPlayback share one MediaPlayer, which stays alive
 * between plays until stopPlayback releases it.
 */
package app.voice

import android.media.MediaPlayer
import android.media.MediaRecorder
import app.api.ApiRequests
import app.http.ProgressRequestBody
import app.http.ResultCallback
import com.dorvania.yicamera.util.FileNameUtils
import com.syvolin.base.BaseApplication
import com.syvolin.log.AntsLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * 语音录制帮助类
 *
 */
class VoiceRecordManager {
    companion object {
        const val TAG = "VoiceRecordManager"

        /**
         * Only one recorder exists at a time: startRecording replaces it, and stopRecording
         * releases it and sets it back to null.
         */
        private var mediaRecorder: MediaRecorder? = null
        /**
         * Receives the loudness levels; stopRecording clears it first, so later ticks report
         * nothing.
         */
        private var amplitudeCallback: callback3.ResultCallback<Any>? = null
        private var recordingDisposable: Disposable? = null
        private var mediaPlayer: MediaPlayer? = null

        /**
         * 上传[did]设备的音频文件[fileName]到[uploadUrl]
         */
        fun bindVoiceToDevice(fileName: String,
                                   did: String,
                                   md5Code: String,
                                   uploadUrl: String): Observable<Boolean> {
            // Runs on the io scheduler, and isUploadSuccess reduces the server reply to a Boolean;
            // a missing code defaults to 0, which counts as failure.
            return ApiRequests.uploadAlarmFile(fileName, did, md5Code, uploadUrl)
                .subscribeOn(Schedulers.io())
                .map { isUploadSuccess(it) }
        }
        /**
         * 判断是否上传成功，通过[json]的 code 是否为 20000
         */
        private fun isUploadSuccess(json: JSONObject): Boolean {
            return json.optInt("code", 0) == 20000;
        }

        fun getTag(): String {
            return TAG;
        }

        /**
         * PUTs the file on a new OkHttpClient with a 20-second connect timeout. The result arrives
         * later on OkHttp's callback thread, and a successful upload passes uploadUrl itself back
         * to the callback.
         */
        private fun uploadFile(filePath: String, uploadUrl: String, callback: ResultCallback<String>?) {
            // 创建一个文件对象
            val file = File(filePath)

            // 创建 ProgressRequestBody 对象，用于支持进度更新
            val requestBody: ProgressRequestBody = ProgressRequestBody(file, null, callback)

            val request: Request = Request.Builder()
                .headers(Headers.headersOf("Content-Type", ""))
                .put(requestBody)
                .url(uploadUrl)
                .build()

            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .build()

            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback?.onFailure(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    AntsLog.d(getTag(), "response : $response");
                    response.close()
                    // Any 2xx status counts as success; any other status becomes an IOException
                    // for the callback.
                    if (response.isSuccessful) {
                        callback?.onSuccess(uploadUrl)
                    } else {
                        callback?.onFailure(IOException("Unexpected response $response"))
                    }
                }
            })
        }

        /**
         * Wraps uploadFile in a Single that never errors, so a failed upload emits false. Because
         * uploadFile hands back uploadUrl on success, the equality check is true for every
         * successful response.
         */
        private fun uploadAndVerify(filePath: String, url: String): Single<Boolean> {
            return Single.create<Boolean> {emitter ->
                uploadFile(filePath, url, object : ResultCallback<String> {
                    override fun onSuccess(response: String) {
                        AntsLog.d(getTag(), "onComplete string is $response");
                        emitter.onSuccess(response == url)
                    }

                    override fun onFailure(throwable: Exception?) {
                        throwable?.printStackTrace()
                        emitter.onSuccess(false)
                    }

                    override fun onProgress(progress: Int) {
                    }
                })
            }.subscribeOn(Schedulers.io())
        }

        /**
         * A failed URL request becomes an empty JSONObject, so the error surfaces downstream as an
         * empty-string emission instead of an error.
         */
        fun fetchUploadUrl(csName: String, filePath: String, did: String): Observable<String> {
            return ApiRequests.getAlarmFileUrl(csName)
                .onErrorReturn { it.printStackTrace(); JSONObject() }
                .map { extractUploadUrl(it) }
                .map { extractUrlPrefix(filePath, it) }
        }

        private fun extractUploadUrl(json: JSONObject): String? {
            AntsLog.d(getTag(), "-------------1------------$json")
            val dataJson = json.optJSONObject("data")
            return dataJson?.optString("uploadUrl")
        }

        private fun extractUrlPrefix(filePath: String, url: String?): String {
            // blockingGet holds the thread running this map until the upload finishes. Only the
            // part before the first question mark is kept, so name.aac?x=1 becomes name.aac. A
            // null or empty URL, or a failed upload, returns an empty string.
            return if (url.isNullOrEmpty() || !uploadAndVerify(filePath, url).blockingGet()) {
                AntsLog.e(getTag(), "get upload url for voice failed")
                ""
            } else {
                url.split("?")[0]
            }
        }

        /**
         * Returns the path of a new custom_audio_<millis>.aac file holding 16 kHz mono AAC audio.
         * If prepare or start throws, the recorder is released and nulled and the exception is
         * rethrown, so no callback is stored and no monitor starts.
         */
        fun startRecording(_simpleCallback: callback3.ResultCallback<Any>): String {
            val timeStamp = System.currentTimeMillis()
            val fileName = "custom_audio_$timeStamp.aac"
            val filePath = FileNameUtils.getAudioFilePath(BaseApplication.getInstance(), fileName)

            mediaRecorder = MediaRecorder()
            mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder!!.setAudioSamplingRate(16000)
            mediaRecorder!!.setAudioChannels(1)
            mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder!!.setOutputFile(filePath)
            try {
                mediaRecorder!!.prepare()
                mediaRecorder!!.start()
            } catch (e: Exception) {
                mediaRecorder!!.release()
                mediaRecorder = null
                throw e
            }
            amplitudeCallback = _simpleCallback
            startAmplitudeMonitor()
            return filePath
        }

        fun stopRecording() {
            try {
                amplitudeCallback = null
                if (mediaRecorder != null) {
                    try {
                        // stop throws a RuntimeException when no valid audio was captured; it is
                        // caught so that reset and release still run.
                        mediaRecorder!!.stop()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                    mediaRecorder!!.reset()
                    mediaRecorder!!.release()
                }
                mediaRecorder = null
                if (recordingDisposable != null && !recordingDisposable!!.isDisposed) {
                    recordingDisposable!!.dispose()
                }
                recordingDisposable = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun startAmplitudeMonitor() {
            // Ticks start at once and repeat every 100 ms, and are observed on the main thread, so
            // the callback runs there.
            recordingDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { l ->
                    if (mediaRecorder != null) {
                        // maxAmplitude reports the peak since the previous call, so each tick
                        // covers about the last 100 ms.
                        val voiceValue = mediaRecorder!!.maxAmplitude.toDouble() / 1
                        if (voiceValue > 1) {
                            // The log is truncated before scaling, so levels move in steps of 20.
                            // A peak of 3000 gives a log10 of 3.47, which is truncated to 3 and
                            // reported as 60; a peak of 1 or less reports 0.
                            val n = Math.log10(voiceValue).toInt() * 20

                            if (amplitudeCallback != null) {
                                amplitudeCallback!!.onSuccess(n)
                            }
                        } else {
                            if (amplitudeCallback != null) {
                                amplitudeCallback!!.onSuccess(0)
                            }
                        }
                    }
                }
        }

        /**
         * Reuses the existing player after a reset, or creates one, then prepares synchronously on
         * the calling thread before starting. Any exception goes to onErrorListener with
         * MEDIA_ERROR_UNKNOWN and extra 0.
         */
        fun playAlarmVoice(
            url: String,
            onPreparedListener: MediaPlayer.OnPreparedListener,
            onCompletionListener: MediaPlayer.OnCompletionListener,
            onErrorListener: MediaPlayer.OnErrorListener
        ) {
            AntsLog.d("playAlarmVoice", "---------------------------------- $url")
            try {
                if (mediaPlayer != null) {
                    mediaPlayer!!.reset()
                } else {
                    mediaPlayer = MediaPlayer()
                }
                mediaPlayer!!.setOnPreparedListener(onPreparedListener)
                mediaPlayer!!.setOnErrorListener(onErrorListener)
                mediaPlayer!!.setOnCompletionListener(onCompletionListener)
                mediaPlayer!!.setDataSource(url)
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()
            } catch (e: Exception) {
                e.printStackTrace()
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            }
        }

        fun stopPlayback() {
            if (mediaPlayer != null) {
                try {
                    // stop throws IllegalStateException when the player cannot be stopped in its
                    // current state; catching it lets release still run, and nulling the field
                    // makes the next playAlarmVoice build a fresh player.
                    mediaPlayer!!.stop()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        }
    }

}
