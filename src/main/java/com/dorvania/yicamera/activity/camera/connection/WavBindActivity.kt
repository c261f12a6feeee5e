/*
 * Drives a sound-based binding step. On creation it joins the bind key, Wi-Fi name and Wi-Fi
 * password extras into newline-separated text, has PcmUtil write that text to an audio file, and
 * registers the file as a sound keyed by R.string.VR0. One click branch starts the repeating
 * playback loop in playRunnable, whose period comes from the file size. The other two branches
 * stop the loop and the icon animation, then open either a barcode connection screen or
 * HotSearchActivity with the intent extras passed on. A QuitEvent on RxBus finishes the activity,
 * and onDestroy clears the handler so nothing is posted afterwards.
 */
package com.dorvania.yicamera.activity.camera.connection

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.WebViewActivity
import com.dorvania.yicamera.activity.ap.HotSearchActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityWavBindBinding
import com.dorvania.yicamera.util.FileUtils
import com.dorvania.yicamera.util.PcmUtil
import com.uber.autodispose.AutoDispose
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import app.config.CountryManager
import event.QuitEvent
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.nio.charset.Charset
import java.util.HashMap

class WavBindActivity : CameraConnectionRootActivity() {
    private var binding: ActivityWavBindBinding? = null
    private var quitDisposable: Disposable? = null

    /**
     * Output location of the generated audio. It is set in onCreate before loadPcm reads it,
     * because reading a lateinit property before assignment throws.
     */
    private lateinit var path: String

    override fun onClick(v: View?) {
        super.onClick(v)
        v ?: return

        when (v.id) {
            // Enables tvNext, swaps the tips and starts the icon animation. The cast requires the
            // icon drawable to be an AnimationDrawable.
            R.id.j31 -> {
                binding?.tvNext?.isEnabled = true
                binding?.tvTip?.visibility = View.GONE
                binding?.tvTip1?.visibility = View.VISIBLE
                binding?.tvTip2?.visibility = View.VISIBLE
                binding?.tvWav?.visibility = View.GONE
                binding?.ivIcon?.drawable?.run {
                    (this as AnimationDrawable).start()
                }
                // 停止重复播放
                if (playId != -1) {
                    stopSound(playId)
                }
                // Removing any pending run before posting keeps a single loop alive even after
                // repeated clicks. The post triggers the first playback at once.
                getHandler()?.removeCallbacks(playRunnable)
                // 开始重复播放
                getHandler()?.post(playRunnable)

                // The did key is added only when the extra exists. A did extra that is present but
                // null is reported as an empty string.
                val maps = HashMap<String, String>()
                if (intent.hasExtra("did")) {
                    val did = intent.getStringExtra("did")
                    maps.put("did", did ?: "")
                }
                StatisticHelper.reportEvent(this@WavBindActivity, "k348", maps)
            }
            // Returns the screen to its idle state, as the RN0 branch does, so playback does not
            // continue behind the next screen.
            R.id.nU0 -> {
                binding?.tvNext?.isEnabled = false
                binding?.tvTip?.visibility = View.VISIBLE
                binding?.tvTip1?.visibility = View.GONE
                binding?.tvTip2?.visibility = View.GONE
                binding?.tvWav?.visibility = View.VISIBLE
                (binding?.ivIcon?.drawable as AnimationDrawable?)?.stop()
                getHandler()?.removeCallbacks(playRunnable)
                // 停止重复播放
                if (playId != -1) {
                    stopSound(playId)
                }
                // The target class depends on CountryManager.isChinaOrSea(). Either way the bind
                // key and routing extras are passed on, and WAV_BIND is set to true.
                val codeIntent = Intent(
                    this,
                    if (CountryManager.isChinaOrSea())
                        ConnectionForBarcodeChinaActivity::class.java
                    else
                        ConnectionForBarcodeActivity::class.java
                )
                codeIntent.putExtra("bindkey", intent.getStringExtra("bindkey"))
                codeIntent.putExtra("INTENT_FROM", intent.getStringExtra("INTENT_FROM"))
                codeIntent.putExtra("did", intent.getStringExtra("did"))
                codeIntent.putExtra("BIND_TYPE", intent.getStringExtra("BIND_TYPE"))
                codeIntent.putExtra("WAV_BIND", true)
                startActivity(codeIntent)

            }
            R.id.RN0 -> {
                binding?.tvNext?.isEnabled = false
                binding?.tvTip?.visibility = View.VISIBLE
                binding?.tvTip1?.visibility = View.GONE
                binding?.tvTip2?.visibility = View.GONE
                binding?.tvWav?.visibility = View.VISIBLE
                (binding?.ivIcon?.drawable as AnimationDrawable?)?.stop()
                getHandler()?.removeCallbacks(playRunnable)
                // 停止重复播放
                if (playId != -1) {
                    stopSound(playId)
                }
                // This route passes on the Wi-Fi credentials instead of the bind key.
                val intent = Intent(this, HotSearchActivity::class.java)
                intent.putExtra("wifiName", getIntent().getStringExtra("wifiName"))
                intent.putExtra("wifiPassword", getIntent().getStringExtra("wifiPassword"))
                intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"))
                intent.putExtra("did", getIntent().getStringExtra("did"))
                startActivity(intent)
            }
        }

    }

    /**
     * Stream id returned by the last playSound call. A value of -1 means nothing has played yet,
     * and it guards the stopSound calls.
     */
    private var playId = -1

    /**
     * Delay between playbacks in milliseconds. It stays 13000 unless loadPcm succeeds and
     * recomputes it from the file size.
     */
    private var playInterval = 13000L

    /**
     * A self-rescheduling loop that cancels its own pending copy, plays the sound at volume 0.7
     * and reposts itself after playInterval. It keeps running until its callbacks are removed.
     */
    private val playRunnable = object : Runnable {
        override fun run() {
            getHandler()?.removeCallbacks(this)
            playId = playSound(R.string.VR0, 0.7f)
            getHandler()?.postDelayed(this, playInterval)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PcmUtil is initialised and path is set here because loadPcm, called at the end of this
        // method, depends on both.
        PcmUtil.getInstance().init()
        path = FileUtils.buildFilePath(this, "pcm", "sample.wav") ?: ""
        setTitle(getString(R.string.w30))
        binding = ActivityWavBindBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitleBarBackground(R.color.Ny)
        binding?.tvWav?.setOnClickListener(this)
        binding?.tvNext?.setOnClickListener(this)
        binding?.tvChangeType?.setOnClickListener(this)
        // Finishes this screen when any QuitEvent is posted. Delivery moves to the main thread,
        // and the subscription is bound to the scope provider and also disposed in onDestroy.
        quitDisposable = RxBus.getInstance().toObservable(QuitEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    getScopeProvider()
                )
            )
            .subscribe { finish() }

        // The BT text is inserted into HT and then located, so the clickable underlined span and
        // the color span cover exactly those characters. LinkMovementMethod makes the span respond
        // to taps.
        val seqStr = getString(R.string.HT, getString(R.string.BT))
        val start = seqStr.indexOf(getString(R.string.BT))
        val seq = SpannableStringBuilder(seqStr)
        seq.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.launch(this@WavBindActivity, "", CloudManager.getInstance().wavTipUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, start, start + getString(R.string.BT).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        seq.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.X3)),
            start,
            start + getString(R.string.BT).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvTip2?.text = seq
        binding?.tvTip2?.movementMethod = LinkMovementMethod.getInstance()
        loadPcm()

        val maps = HashMap<String, String>()
        if (intent.hasExtra("did")) {
            val did = intent.getStringExtra("did")
            maps.put("did", did ?: "")
        }
        StatisticHelper.reportEvent(this@WavBindActivity, "k347", maps)

    }

    /**
     * Each extra is asserted non-null, so a launch without bindkey, wifiName or wifiPassword
     * throws here. The values are joined with newlines into three lines with no trailing newline.
     */
    private fun genPcmData(): String {
        val pcmData = intent.getStringExtra("bindkey")!!.toByteArray(Charset.defaultCharset()).toString(Charsets.UTF_8) + "\n" +
                intent.getStringExtra("wifiName")!!.toByteArray(Charset.defaultCharset()).toString(Charsets.UTF_8) + "\n" +
                intent.getStringExtra("wifiPassword")!!.toByteArray(Charset.defaultCharset()).toString(Charsets.UTF_8)
        return pcmData
    }

    /**
     * Integer division of the file size by BitRate, which keeps whole units and drops the
     * remainder. A null file gives 0.
     */
    private fun getFileLength(file: File?, BitRate: Long): Long {
        return file?.run {
            length() / BitRate
        } ?: 0
    }

    private fun loadPcm() {
        val pcmData = genPcmData()
        // The length passed to PcmUtil is the byte count in the default charset, not the character
        // count.
        val pcmDataLength = pcmData.toByteArray(Charset.defaultCharset()).size
        AntsLog.E("pcm length = $pcmDataLength")
        val ret = PcmUtil.getInstance().genPcmDataSafely(path, pcmData, pcmDataLength, null)
        if (ret) {
            AntsLog.E("pcm data ready")
            val playFile = File(path)
            AntsLog.E("file length = ${playFile.length()}")
            // Uses 16 * 2 * 1024 = 32768 bytes per unit, converted to milliseconds with a 2000 ms
            // gap added. A 327680-byte file gives 10 * 1000 + 2000 = 12000 ms; a 40000-byte file
            // gives 1 * 1000 + 2000 = 3000 ms.
            playInterval = getFileLength(playFile, 16 * 2 * 1024L).times(1000) + 2000
            // Registers the file under R.string.VR0, the same key playRunnable plays. The load
            // callback is ignored.
            addSound(R.string.VR0, path) { _, _, _ -> }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        quitDisposable?.dispose()
        // Clears every pending callback, including playRunnable, so the loop cannot play after
        // destruction.
        getHandler()?.removeCallbacksAndMessages(null)
    }
}
