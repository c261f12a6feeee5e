/*
 * A process-wide singleton that wraps VoiceRepository calls and owns one MediaPlayer and one
 * MediaRecorder for voice memos. Each repository call comes back as an Observable subscribed on
 * the IO scheduler, and the two list fetches cache what they emit in voiceMemos and voiceList.
 * voiceService is set only by register(), which VoiceComponentHolder.init calls, so a network
 * method used earlier throws UninitializedPropertyAccessException. The player and recorder are
 * reused across calls, and releasePlayer and stopRecording free them.
 */
package app.zendevo

import android.media.MediaPlayer
import android.media.MediaRecorder
import app.voice2.VoiceRepository
import com.google.gson.JsonElement
import com.syvolin.zendevo.bean.VoiceBean
import com.syvolin.zendevo.bean.VoiceListBean
import com.syvolin.zendevo.bean.VoiceMemo
import com.syvolin.zendevo.bean.VoiceUrl
import com.syvolin.log.AntsLog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VoiceMemoManager private constructor() {
  @Inject
  lateinit var voiceService: VoiceRepository
  /**
   * Only fetchVoiceMemoList writes this list, and each emission replaces the whole contents.
   */
  val voiceMemos = mutableListOf<VoiceMemo>()

  /**
   * Null until fetchVoiceList emits, then holds the most recent bean.
   */
  var voiceList: VoiceListBean? = null

  fun uploadVoiceMemo(memo: VoiceMemo): Observable<String> {
    return voiceService.saveVoiceMemo(memo).subscribeOn(Schedulers.io())
  }

  fun deleteVoiceMemo(id: String, uid: String): Observable<String> {
    return voiceService.deleteVoiceMemo(id, uid).subscribeOn(Schedulers.io())
  }

  fun fetchVoiceMemoInfo(id: String): Observable<JsonElement> {
    return voiceService.deleteVoiceRecord(id).subscribeOn(Schedulers.io())
  }

  fun fetchVoiceMemoList(uid: String): Observable<List<VoiceMemo>> {
    // The cache changes only when something subscribes. The same list is then passed on downstream
    // unchanged.
    return voiceService.getVoiceMemoList(uid).subscribeOn(Schedulers.io()).map {
      voiceMemos.clear()
      voiceMemos.addAll(it)
      it
    }
  }

  fun fetchVoiceList(id: Int): Observable<VoiceListBean> {
    return voiceService.getVoiceRecordList(id).subscribeOn(Schedulers.io()).map {
      voiceList = it
      it
    }
  }

  fun register() {
    VoiceComponentHolder.component.injectVoiceMemoManager(this)
  }

  fun releasePlayer() {
    // stop() throws IllegalStateException if the player cannot stop in its current state, such as
    // never prepared. That is printed so that release still runs.
    if (mediaPlayer != null) {
      try {
        mediaPlayer?.stop()
      } catch (e: IllegalStateException) {
        e.printStackTrace()
      }
      mediaPlayer?.release()
      mediaPlayer = null
    }
  }

  private var mediaPlayer: MediaPlayer? = null


  fun playUrl(url: String,
              onPreparedListener: MediaPlayer.OnPreparedListener?,
              onCompletionListener: MediaPlayer.OnCompletionListener?,
              onErrorListener: MediaPlayer.OnErrorListener?) {
    AntsLog.d(TAG, "---------------------------------- $url")
        try {
          // reset() puts an existing player back to idle, so setDataSource is allowed again; a new
          // player is created only on first use.
          if (mediaPlayer != null) {
            mediaPlayer?.reset()
          } else {
            mediaPlayer = MediaPlayer()
          }
          // These listeners replace any set by an earlier call.
          mediaPlayer?.setOnPreparedListener(onPreparedListener)
          mediaPlayer?.setOnErrorListener(onErrorListener)
          mediaPlayer?.setOnCompletionListener(onCompletionListener)
          mediaPlayer?.setDataSource(url)
          // prepare() is synchronous and blocks the caller while the URL loads. Failures are
          // printed and reported to the error listener.
          mediaPlayer?.prepare()
          mediaPlayer?.start()
        } catch (e: Exception) {
          e.printStackTrace()
          // Every failure is reported as MEDIA_ERROR_UNKNOWN with extra 0, whatever its cause.
          onErrorListener?.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

  private var mediaRecorder: MediaRecorder? = null

  /**
   * 开始录音
   */
  fun startRecording(filePath: String): String {
    //音频录制
    mediaRecorder?.release()
    // The old recorder was released just above. The fresh one is set up in the order MediaRecorder
    // requires: audio source, then output format, then encoder and file.
    mediaRecorder = MediaRecorder()
    mediaRecorder?.run {
      setAudioSource(MediaRecorder.AudioSource.MIC)
      // Records 16000 Hz mono AAC written as an ADTS stream.
      setAudioSamplingRate(16000)
      setAudioChannels(1)
      setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
      setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
      setOutputFile(filePath)
      try {
        prepare()
        start()
      } catch (e: Exception) {
        // The failed recorder is freed and nulled, so stopRecording will not touch it, and the
        // exception is rethrown.
        release()
        mediaRecorder = null
        throw e
      }
    }

    return filePath
  }


  /**
   * 停止录音
   */
  fun stopRecording() {
    try {
          if (mediaRecorder != null) {
            // stop() throws if recording never started or captured nothing. That error is only
            // printed, and finally always frees the recorder.
            mediaRecorder?.stop()
          }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        mediaRecorder?.reset()
        mediaRecorder?.release()
        mediaRecorder = null
      }
    }

  fun uploadVoice(voiceBean: VoiceBean): Observable<String> {
    return voiceService.updateVoiceRecord(voiceBean).subscribeOn(Schedulers.io())
  }

  fun uploadVoiceFile(filePath: String): Observable<VoiceUrl> {
    return voiceService.getVoiceUrl(filePath).subscribeOn(Schedulers.io())
  }

  companion object {
    val TAG: String = VoiceMemoManager::class.java.simpleName

    @JvmField
    val instance: VoiceMemoManager = SingletonHolder.getInstance()


    private object SingletonHolder {
      private val voiceMemoManager = VoiceMemoManager()
      fun getInstance(): VoiceMemoManager {
        return voiceMemoManager
      }
    }
  }
}
