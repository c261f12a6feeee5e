/*
 * Shows the introduction to sound-based binding and lets the user continue to WavBindActivity or
 * switch to HotSearchActivity, passing the incoming intent extras to whichever screen is chosen.
 * It reports event k346 on creation and closes itself when a QuitEvent arrives on RxBus.
 */
package com.dorvania.yicamera.activity.camera.connection

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.activity.ap.HotSearchActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityWavTipBinding
import com.uber.autodispose.AutoDispose
import event.QuitEvent
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap

class WavTipActivity : SimpleBarRootActivity() {
    private var binding: ActivityWavTipBinding? = null
    private var quitDisposable: Disposable? = null

    override fun onClick(v: View?) {
        super.onClick(v)
        v ?: return

        when (v.id) {
            R.id.nU0 -> {
                // WavBindActivity reads bindkey, wifiName and wifiPassword with non-null
                // assertions. All three must therefore be present in this activity's own intent
                // for the next screen to start without throwing.
                val intent = Intent(this, WavBindActivity::class.java)
                intent.putExtra("bindkey", getIntent().getStringExtra("bindkey"))
                intent.putExtra("wifiName", getIntent().getStringExtra("wifiName"))
                intent.putExtra("wifiPassword", getIntent().getStringExtra("wifiPassword"))
                intent.putExtra("did", getIntent().getStringExtra("did"))
                intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"))
                startActivity(intent)
            }
            R.id.RN0 -> {
                // This route passes on the same extras except bindkey.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWavTipBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.w30))
        setTitleBarBackground(R.color.Ny)
        binding?.tvNext?.setOnClickListener(this)
        binding?.tvChangeType?.setOnClickListener(this)
        // WavBindActivity subscribes to the same event, so one QuitEvent closes both screens.
        // Delivery runs on the main thread, and the subscription is bound to the scope provider
        // and disposed again in onDestroy.
        quitDisposable = RxBus.getInstance().toObservable(QuitEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    getScopeProvider()
                )
            )
            .subscribe { finish() }

        // did is reported only when the extra exists. A present but null value becomes an empty
        // string.
        val maps = HashMap<String, String>()
        if (intent.hasExtra("did")) {
            val did = intent.getStringExtra("did")
            maps.put("did", did ?: "")
        }
        StatisticHelper.reportEvent(this@WavTipActivity, "k346", maps)

    }

    override fun onDestroy() {
        super.onDestroy()
        quitDisposable?.dispose()
    }
}
