/*
 * Shows a titled screen with an OK button, and every way of leaving it logs out all accounts and
 * restarts the app at the login home screen. The OK button calls finishMe directly, back press
 * calls it after the default handling, and the navigation icon goes through onBackPressed, so all
 * three exits share the same logout path.
 */
package com.dorvania.yicamera.loginoff

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.databinding.ActivityLoginOffSuccessBinding
import com.dorvania.yicamera.login.LoginHomeActivity

@StabilityInferred(parameters = 0)
class LoginoffSuccessActivity : SimpleBarRootActivity() {
    private lateinit var binding: ActivityLoginOffSuccessBinding

    /**
     * The default handling runs first, then finishMe, so pressing back never simply returns to the
     * previous screen while still logged in.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishMe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginOffSuccessBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        setTitle(getString(R.string.ZP))
        binding.tvOK.setOnClickListener { finishMe() }
    }

    /**
     * Routed through onBackPressed so the toolbar icon gets the same logout behaviour as the back
     * key.
     */
    override fun onNavigationIconClick(v: View?) {
        onBackPressed()
    }

    // Logs out and restarts at the login screen in a fresh task.
    private fun finishMe() {
        AccountManager.getInstance().logoutAll(this)
        val intent = Intent(this, LoginHomeActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK; combined, they remove every
        // activity in the current task, so back from the login screen cannot return to a logged-in
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
