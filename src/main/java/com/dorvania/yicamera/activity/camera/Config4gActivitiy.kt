/*
 * Offers two ways to start a 4G camera setup. One waits for a 4G connection with an empty APN. The
 * other generates and scans a setup barcode, with the sim4G flag set and empty Wi-Fi credentials.
 */
package com.dorvania.yicamera.activity.camera

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.connection.GenerateAndScanBarcodeActivity
import com.dorvania.yicamera.activity.camera.connection.Wait4GConnectionActivity
import com.dorvania.yicamera.bean.ApnInfo
import com.syvolin.callspi.app.SimpleBarRootActivity

class Config4gActivitiy : SimpleBarRootActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.O2)
        // findView returns a nullable view; when it is null, that option simply gets no click
        // handler.
        val waitView: View? = findView(R.id.Nd)
        waitView?.setOnClickListener {
            val intent = Intent(this, Wait4GConnectionActivity::class.java)
            // A fresh ApnInfo means no APN is set up on this path, and BIND_TYPE is fixed to "-".
            intent.putExtra("APN_INFO", ApnInfo())
            intent.putExtra("INTENT_FROM", "4G连接")
            intent.putExtra("BIND_TYPE", "-")
            startActivity(intent)
        }
        val scanView: View? = findView(R.id.Sd)
        scanView?.setOnClickListener {
            val intent = Intent(this, GenerateAndScanBarcodeActivity::class.java)
            intent.putExtra("sim4G", true)
            intent.putExtra("wifiName", "")
            intent.putExtra("wifiPassword", "")
            // The caller's INTENT_FROM passes through when present; otherwise the same fixed label
            // as the wait path is used.
            intent.putExtra("INTENT_FROM", if (this.intent.hasExtra("INTENT_FROM")) this.intent.getStringExtra("INTENT_FROM") else "4G连接")
            startActivity(intent)
        }
    }
}
