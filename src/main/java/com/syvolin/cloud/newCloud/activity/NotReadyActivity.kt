/*
 * Routed at "/cloud/not_ready", this activity only sets a fixed layout on top of the simple bar
 * root activity's setup.
 */
package com.syvolin.cloud.newCloud.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R

@Route(path = "/cloud/not_ready")
class NotReadyActivity : SimpleBarRootActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.y0)
    }
}
