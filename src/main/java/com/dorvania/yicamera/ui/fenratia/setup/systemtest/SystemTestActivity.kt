/*
 * Runs the first screen of the system test. The Next and Skip buttons either open a
 * SystemTestArmDisarmFragment in the layout's fragment container or go on to
 * SystemTestModeActivity. The fragment is kept in systemArmDisarmFragment and shown with the
 * toolbar and base line hidden. Its StateListener close callback removes it and brings them back.
 * Activity results, back presses, orientation changes and instance state are passed on to the
 * fragment. When SystemTestModeActivity returns RESULT_OK for request 10013, this activity opens
 * SecuritySetupActivity with CLEAR_TOP and a next-step extra, then finishes.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityPmSystemTestBinding
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.DisplayUtils

class SystemTestActivity : SimpleBarRootActivity() {
    private var binding: ActivityPmSystemTestBinding? = null

    private var systemArmDisarmFragment: SystemTestArmDisarmFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so the landscape fullscreen
        // setup runs ahead of super.onCreate and setContentView.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        super.onCreate(savedInstanceState)
        binding = ActivityPmSystemTestBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.gn2))
        initView()
    }

    private fun initView() {
        binding?.btnNext?.setOnClickListener(this)
        binding?.btnSkip?.setOnClickListener(this)
    }

    /**
     * Each call builds a new fragment for the given step and replaces whatever container R.id.Qs
     * holds. The commit is asynchronous, so callers that call setCurrentStep right after this run
     * before the transaction executes.
     */
    private fun showSystemArmDisarmFragment(alarmTestStep: SystemTestArmDisarmFragment.TestStep) {
        systemArmDisarmFragment = SystemTestArmDisarmFragment(alarmTestStep).apply {
            setStateListener(object : SystemTestArmDisarmFragment.StateListener {
                override fun close() {
                    removeSystemArmDisarmFragment()
                }
            })
        }
        supportFragmentManager.beginTransaction().replace(
            R.id.Qs,
            systemArmDisarmFragment!!
        ).commit()
        binding?.fragmentContainer?.visibility = View.VISIBLE
        DisplayUtils.setLightStatusBar(this, true)
        hideToolBar(true)
        hideBaseLine(true)
    }

    /**
     * The close callback also reaches this method. The field keeps its reference after removal,
     * but hiding the container makes onBackPressed fall through to normal back handling again.
     */
    fun removeSystemArmDisarmFragment() {
        if (systemArmDisarmFragment != null) {
            supportFragmentManager.beginTransaction().remove(systemArmDisarmFragment!!).commit()
        }
        binding?.fragmentContainer?.visibility = View.GONE
        DisplayUtils.setLightStatusBar(this, true)
        hideToolBar(false)
        hideBaseLine(false)
    }

    /**
     * Swaps the arm/disarm card for its icon, recolours the trigger text and relabels both
     * buttons. onClick picks its branch by comparing button text with string resources, so this
     * relabelling changes what Next and Skip do next.
     */
    fun armDisarmTestSuccess() {
        binding?.cvArmDisarm?.visibility = View.GONE
        binding?.ivArmDisarm?.visibility = View.VISIBLE
        binding?.cvTriggerText?.setTextColor(ContextCompat.getColor(this, R.color.Ny))
        binding?.cvTriggerText?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.z
            )
        )
        binding?.btnNext?.text = getString(R.string.Wm2)
        binding?.btnSkip?.text = getString(R.string.cn2)
    }

    /**
     * Uses the same request code, 10013, as the Skip path, so its result is handled by the same
     * branch of onActivityResult.
     */
    fun alarmTriggerTestSuccess() {
        val intent = Intent(this@SystemTestActivity, SystemTestModeActivity::class.java)
        startActivityForResult(intent, 10013)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed to the fragment only while it is attached, so a removed fragment
        // receives nothing.
        if (systemArmDisarmFragment?.isAdded == true) {
            systemArmDisarmFragment?.onActivityResult(requestCode, resultCode, data)
        }
        if (resultCode == Activity.RESULT_OK &&
            requestCode == 10013
        ) {
            // The negative request code means no result comes back here; this activity finishes
            // straight after the launch.
            startActivityForResult(Intent(this, SecuritySetupActivity::class.java).setSystemTestFlags(), -1, null)
            finish()
        }
    }

    /**
     * apply returns the same Intent, so the flag and extra are added in place and the call chains
     * inside the launch.
     */
    private fun Intent.setSystemTestFlags() = apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        putExtra("PRO_MO_IS_NEXT_STEP", true)
    }

    /**
     * Back presses are handled in this order. With no fragment shown, normal back handling runs.
     * If the player is fullscreen or the screen is landscape, the screen is forced to portrait and
     * fullscreen is left. Otherwise the fragment is asked to confirm leaving.
     */
    override fun onBackPressed() {
        if (binding?.fragmentContainer?.visibility == View.GONE) {
            super.onBackPressed()
        } else if (systemArmDisarmFragment?.exoPlayerFullscreen == true ||
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            systemArmDisarmFragment?.exitFullscreen()
        } else {
            systemArmDisarmFragment?.showConfirmationDialog()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val btnText: CharSequence?
        when (v?.id) {
            R.id.g9 -> {
                btnText = binding?.btnNext?.text
                // If the binding is null, btnText is null and toString() gives "null", so the
                // comparison fails and the StartAlarmTest branch runs.
                if (btnText.toString() == getString(R.string.en2)) {
                    showSystemArmDisarmFragment(SystemTestArmDisarmFragment.TestStep.Init)
                    systemArmDisarmFragment?.setCurrentStep(SystemTestArmDisarmFragment.TestStep.Init)
                } else {
                    showSystemArmDisarmFragment(SystemTestArmDisarmFragment.TestStep.StartAlarmTest)
                    systemArmDisarmFragment?.setCurrentStep(SystemTestArmDisarmFragment.TestStep.StartAlarmTest)
                }
            }
            R.id.O9 -> {
                btnText = binding?.btnSkip?.text
                // While Skip shows string dn2, it only marks the arm/disarm test as passed. With
                // any other label, it opens the mode step under request 10013.
                if (btnText.toString() == getString(R.string.dn2)) {
                    armDisarmTestSuccess()
                } else {
                    val intent = Intent(this@SystemTestActivity, SystemTestModeActivity::class.java)
                    startActivityForResult(intent, 10013)
                }
            }
            else -> {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape puts the fragment's player into fullscreen, and any other orientation takes it
        // out.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            systemArmDisarmFragment?.enterFullscreen()
        } else {
            systemArmDisarmFragment?.exitFullscreen()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The fragment writes its state into the same bundle before the activity's own state is
        // saved.
        systemArmDisarmFragment?.saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        systemArmDisarmFragment?.restoreInstanceState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }
}
