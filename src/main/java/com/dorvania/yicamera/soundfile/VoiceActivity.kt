/*
 * Registers the ARouter path /player/voice for an activity that only sets its content view from a
 * layout resource on creation.
 */
package com.dorvania.yicamera.soundfile

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.syvolin.base.ui.BaseActivity

@Route(path = "/player/voice")
@StabilityInferred(parameters = 1)
class VoiceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.G)
    }
}
