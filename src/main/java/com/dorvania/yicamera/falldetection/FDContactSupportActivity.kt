/*
 * Offers fall detection users several ways to reach support: live chat through the cloud manager,
 * the phone dialer, the device's email app, and a help request built from the signed-in account.
 * callFallSetupHelp packs account and profile data into a LoginState, shows a loading indicator
 * and hands the request to the view model. The observer registered in onCreate hides the indicator
 * and opens the email app when the result is true. Both email paths catch
 * ActivityNotFoundException and show a toast when no email app is installed.
 */
package com.dorvania.yicamera.falldetection

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.databinding.ActivityFdContactsupportBinding
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.config.AppConfig2
import login.LoginState

class FDContactSupportActivity : SimpleBarRootActivity() {
    private var binding: ActivityFdContactsupportBinding? = null
    /**
     * Resolved lazily on first use, scoped to this activity, so the same view model instance is
     * returned across configuration changes.
     */
    private val viewModel: FallDetectionViewModel by lazy {
        ViewModelProviders.of(this)[FallDetectionViewModel::class.java]
    }

    private fun intiView() {
        val verifiedEmail = AccountManager.getInstance().user.userEmail

        // The account email fills the placeholder in the string resource.
        binding?.tvEmailDesc?.text =
            String.format(getString(R.string.fd_contact_support_email_desc), verifiedEmail)
        binding?.tvStartLiveChat?.setOnClickListener {
            CloudManager.getInstance().openCustomerService()
        }

        binding?.tvViaPhoneCall?.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:+15555550100")
            startActivity(callIntent)
        }

        binding?.tvViaSupportEmail?.setOnClickListener {
            try {
                // ACTION_MAIN with CATEGORY_APP_EMAIL launches the default email app's main
                // screen, with no recipient or text filled in.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this@FDContactSupportActivity, getString(R.string.no_email_app_found), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun setUpObservers() {
        // Paired with callFallSetupHelp: the loading shown there is dismissed here for every
        // result, but the email app opens only when the result is true.
        viewModel.callFallSetupHelpResult.observe(this) {
            dismissLoading()
            if (it) {
                try {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this@FDContactSupportActivity,
                        getString(R.string.no_email_app_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }

    fun callFallSetupHelp() {
        val verifiedEmail = AccountManager.getInstance().user.userEmail
        // Without a signed-in email the method returns before showing loading, so no request is
        // sent and the screen does not change.
        if (TextUtils.isEmpty(verifiedEmail)) {
            return
        }

        var url = "https://api.vendor.example/web/zendesk/ticket"
        // When the log switch is on, the request goes to the test endpoint instead of the
        // production one.
        if (AppConfig2.isLogSwitchOn()) {
            url = "https://test-api.vendor.example/web/zendesk/ticket"
        }

        val recentRegions = arrayListOf<String>("fall_detect_setup")

        val accountDetails = LoginState.AccountDetails()
        accountDetails.accountEmail = verifiedEmail
        accountDetails.accountRegion = AccountManager.getInstance().user.region
        accountDetails.accountID = AccountManager.getInstance().user.userAccount
        accountDetails.platform = "Android"
        accountDetails.failureReason = "pulled from setup verification"

        // Description lines are built but not used
        val deviceRegion = accountDetails.accountRegion
        "$deviceRegion\n"

        val accountId = accountDetails.accountID
        "$accountId\n"

        val email = accountDetails.accountEmail
        "$email\n"

        val platform = accountDetails.platform
        "$platform\n"

        val failureReason = accountDetails.failureReason


        val userProfile = LoginState.UserProfile()
        userProfile.email = verifiedEmail
        userProfile.name = AccountManager.getInstance().user.userFirstName

        // Carries the tag list, the fixed device label, the account details, the user profile and
        // the status text in one object for the view model call.
        val loginState = LoginState()
        loginState.recentRegions = recentRegions
        loginState.deviceName = "[google] Fall Detect Support"
        loginState.accountDetails = accountDetails
        loginState.userProfile = userProfile
        loginState.statusMessage = "urgent"

        // Stays visible until the observer in setUpObservers receives a result.
        showLoading()
        viewModel.callFallSetupHelp(url, loginState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdContactsupportBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.title_bar_background))
        setTitle(R.string.fd_contact_support_title)
        intiView()
        setUpObservers()
    }
}
