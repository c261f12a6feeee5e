/*
 * Shows the confirmation screen after a companion device is bound. On creation it sends the final
 * BLE messages and schedules a disconnect, and it requests the companion cat list. The close icon
 * and the done button both post a DeviceListEvent on RxBus and then finish. All delayed steps run
 * on mainHandler, and onDestroy clears that queue before it disconnects.
 */
package com.dorvania.yicamera.bluetooth.companion

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.messages.DeviceListEvent
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.CompanionCatInfo
import com.dorvania.yicamera.bluetooth.BleManager
import com.dorvania.yicamera.db.DeviceManager
import com.syvolin.base.ui.BaseActivity
import eventbus.RxBus

class CompanionBindSuccessActivity : BaseActivity() {

    /**
     * Runs on the main looper and holds the delayed BLE steps, so onDestroy can cancel any that
     * have not run yet.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun finishToList() {
        RxBus.getInstance().post(DeviceListEvent())
        finish()
    }

    // Sends the last commands to the device, then closes the connection.
    private fun sendFinalBleCommandsAndCleanup() {
        val bleManager = BleManager.getInstance(applicationContext)
        // If the manager is not ready, nothing is sent and no disconnect is scheduled here;
        // onDestroy still calls disconnect.
        if (!bleManager.isReady) return

        val json1 = """{"type":"ble","authstate":0}"""
        bleManager.sendJson(json1)

        // Both delays count from this call: the disconnect message goes at 300 ms and disconnect()
        // runs at 800 ms, which gives the message 500 ms to go out before the link closes.
        mainHandler.postDelayed({
            val json2 = """{"type":"disconnect"}"""
            bleManager.sendJson(json2)
        }, 300)

        mainHandler.postDelayed({
            bleManager.disconnect()
        }, 800)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_companion_bind_success)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finishToList()
        }

        findViewById<android.view.View>(R.id.btn_done).setOnClickListener {
            finishToList()
        }
        sendFinalBleCommandsAndCleanup()

        // The callback ignores success, code and result, so nothing on this screen depends on the
        // outcome.
        DeviceManager.getInstance().fetchCompanionCats(object : com.dorvania.yicamera.db.DevicesManager.ResultCallback<List<com.dorvania.yicamera.bean.CompanionCatInfo>> {
            override fun onResult2(success: Boolean, code: Int, result: List<com.dorvania.yicamera.bean.CompanionCatInfo>?) = Unit
        })
    }

    public override fun onDestroy() {
        // Queued sends are cancelled first, so if the screen closes before 800 ms, the disconnect
        // on the next line takes the place of the scheduled one.
        mainHandler.removeCallbacksAndMessages(null)
        BleManager.getInstance(applicationContext).disconnect()
        super.onDestroy()
    }
}
