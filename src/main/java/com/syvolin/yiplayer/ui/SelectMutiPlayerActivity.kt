/*
 * Full-screen activity that places a SelectMutiPlayerFragment in the content view. When the
 * launching intent carries QUARTER_INFO, it copies that value, the selected position and the
 * monitoring flag into the fragment's arguments. Otherwise the fragment gets no arguments.
 * Immersive mode is applied again on resume and on configuration change.
 */
package com.syvolin.yiplayer.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.DisplayUtils

class SelectMutiPlayerActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        DisplayUtils.setImmersive(this)
        val selectMutiPlayerFragment: Fragment = SelectMutiPlayerFragment()

        if (intent.hasExtra("QUARTER_INFO")) {
            val bundle = Bundle()
            bundle.putSerializable("QUARTER_INFO", intent.getSerializableExtra("QUARTER_INFO"))
            // A missing position becomes -1, and a missing status flag becomes false.
            bundle.putInt("SELECTED_POSITION", intent.getIntExtra("SELECTED_POSITION", -1))
            bundle.putBoolean(
                "PRO_MONITORING_STATUS",
                intent.getBooleanExtra("PRO_MONITORING_STATUS", false)
            )
            selectMutiPlayerFragment.arguments = bundle
        }

        // replace runs on every onCreate, including after recreation, so a fragment restored into
        // the content view is swapped for the new one.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, selectMutiPlayerFragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        DisplayUtils.setImmersive(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DisplayUtils.setImmersive(this)
    }
}
