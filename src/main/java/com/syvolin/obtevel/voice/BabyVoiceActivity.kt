package com.syvolin.obtevel.voice

import android.os.Bundle
import com.syvolin.obtevel.R
import com.syvolin.base.ui.BaseActivity

/**
 * 宝宝语音的列表页面入口，是独立界面
 *
 */
class BabyVoiceActivity : BaseActivity() {

    /**
     * Hosts BabyVoiceListFragment in fragment_container, adding a new instance only when there is
     * no saved state to restore from.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_baby_voice)
        if (savedInstanceState == null) {
            val fragment = BabyVoiceListFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }
    }

}
