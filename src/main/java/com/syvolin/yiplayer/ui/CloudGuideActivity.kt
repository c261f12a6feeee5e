package com.syvolin.yiplayer.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity

/**
 * The cloud service guide that PlaybackChinaFragment opens for a camera (extras deviceid and
 * fromWhere). It leads to the China purchase page for that camera.
 */
open class CloudGuideActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, ChinaPurchaseActivity::class.java).putExtra("uid", intent.getStringExtra("deviceid")))
        finish()
    }
}
