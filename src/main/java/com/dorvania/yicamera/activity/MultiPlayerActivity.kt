/*
 * Multi-camera player screen that adds a paid monitoring upsell on top of the shared player. After
 * creation it decides whether the fragment's upsell layout is shown, using a stored dismissal date
 * and three account checks. The close icon stores today's date, so later starts on the same day
 * leave the upsell as it is. The buy button opens a purchase dialog, and the learn-more button
 * opens an introduction screen or a not-available screen. When a purchase result or an OK intro
 * result comes back, the monitoring arm state is fetched again and the upsell is hidden.
 */
package com.dorvania.yicamera.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.billing.BillingManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.purchase.PurchaseNotAvailableActivity
import com.dorvania.yicamera.ui.fenratia.purchase.SecurityPurchaseFragment
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.IntroductionActivity
import com.dorvania.yicamera.view.IntroView
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.ui.MultiPlayerFragment2
import com.syvolin.yiplayer.ui.MutiPlayerActivity2

class MultiPlayerActivity: MutiPlayerActivity2(), MultiPlayerFragment2.OnUpsellButtonClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity with the player so the fragment's buy, learn-more and close
        // buttons reach the overrides below.
        setOnUpsellClickListener(this)
    }

    /**
     * Runs after onCreate has finished, so the upsell decision is made once the player is set up.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // After the upsell was closed, leave it untouched until a later day
        val lastShownDate = SecurePreferences.getDefault().getStringWithDefault("PRO_MONITORING_MULTI_VIEW_UPSELL_LAST_SHOWN", "")
        // The dates are compared as strings. An empty value means the upsell was never closed, so
        // the checks run. If the stored value equals today, the comparison is false and the method
        // returns, leaving the layout unchanged.
        val isShowUpsell = if ( (lastShownDate == "") || (DateUtil2.currentDateCompact  > lastShownDate!!) )
            // The upsell is shown only when all three checks are true: the banner is allowed, the
            // cloud service is active and the monitoring plan is inactive.
            AccountManager.getInstance().shouldShowBanner() && CloudManager.getInstance().isInService2 && MonitoringManager.getInstance().isPlanInactive()
        else
            return

        if (isShowUpsell) {
            multiPlayerFragment2.toggleUpsellLayoutVisibility(true)
            // Only the shown path sets the free-trial flag. The hidden path leaves it unchanged.
            multiPlayerFragment2.setIsFreeTrialForProSecurity(true)
        } else {
            multiPlayerFragment2.toggleUpsellLayoutVisibility(false)
        }
    }

    override fun onBuyButtonClicked() {
        openSecurityPurchaseFragment()
    }

    override fun onLearnMoreClicked() {
        // The same banner check gates the intro. Accounts that fail it go to
        // PurchaseNotAvailableActivity instead.
        if (AccountManager.getInstance().shouldShowBanner()) {
            // Five intro pages. The first, second and fifth pass two extra arguments (the fifth
            // with a null color), and the third and fourth use the shorter form.
            val subscriptionPackagesList = arrayListOf(
                    IntroView.IntroDetail(
                            getString(R.string.pro_security_intro_title_1),
                            getString(R.string.pro_security_intro_description_1),
                            R.drawable.pro_security_intro_1,
                            getString(R.string.pro_security_intro_detail_1),
                            R.color.base_color_info,
                            1
                    ),
                    IntroView.IntroDetail(
                            getString(R.string.pro_security_intro_title_2),
                            getString(R.string.pro_security_intro_description_2),
                            R.drawable.pro_security_intro_2,
                            getString(R.string.pro_security_intro_detail_2),
                            R.color.base_color_alarm,
                            1
                    ),
                    IntroView.IntroDetail(
                            getString(R.string.pro_security_intro_title_3),
                            getString(R.string.pro_security_intro_description_3),
                            R.drawable.pro_security_intro_3,
                            getString(R.string.pro_security_intro_detail_3)
                    ),
                    IntroView.IntroDetail(
                            getString(R.string.pro_security_intro_title_4),
                            getString(R.string.pro_security_intro_description_4),
                            R.drawable.pro_security_intro_4,
                            getString(R.string.pro_security_intro_detail_4)
                    ),
                    IntroView.IntroDetail(
                            getString(R.string.pro_security_intro_title_5),
                            getString(R.string.pro_security_intro_description_5),
                            R.drawable.pro_security_intro_5,
                            getString(R.string.pro_security_intro_detail_5),
                            null,
                            1
                    )
            )

            // IntroductionActivity reads these extras. Request code 10015 must match the check in
            // onActivityResult, or the refresh after the intro never runs.
            val intent = Intent(this, IntroductionActivity::class.java)
            intent.putExtra("INTRO_TYPE", 2)
            intent.putExtra("INTRO_DETAIL", subscriptionPackagesList)
            intent.putExtra("TITLE", getString(R.string.pro_security_intro_title))
            intent.putExtra("NEED_CLOSE", false)
            startActivityForResult(intent, 10015)
        } else {
            // This screen is started without a result, so nothing is refreshed when it closes.
            val intent = Intent(this, PurchaseNotAvailableActivity::class.java)
            startActivity(intent)
        }
    }

    override fun closeIconClicked() {
        // Stores today's date, which makes the date check in onPostCreate return early for the
        // rest of that day.
        SecurePreferences.getDefault().putString("PRO_MONITORING_MULTI_VIEW_UPSELL_LAST_SHOWN", DateUtil2.currentDateCompact)
    }

    private fun openSecurityPurchaseFragment() {
        val securityPurchaseFragment = SecurityPurchaseFragment()
        // The result flag is ignored. Any reported result queries purchase history again, fetches
        // the arm state and hides the upsell.
        securityPurchaseFragment.setPurchaseResultListener(object : SecurityPurchaseFragment.PurchaseResultListener{
            override fun onResult(result: Boolean) {
                BillingManager.instance.queryPurchaseHistory()
                MonitoringManager.getInstance().fetchMonitorArmState()
                multiPlayerFragment2.toggleUpsellLayoutVisibility(false)
            }
        })
        // Any exception thrown while showing the dialog is printed and dropped, so the purchase
        // sheet just does not appear.
        try {
            val fm: FragmentManager = this.supportFragmentManager
            securityPurchaseFragment.show(fm)
            securityPurchaseFragment.setCanceledOnTouchOutside(true)
            securityPurchaseFragment.setCanceledOnKeyBack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match. A cancelled intro leaves the upsell
        // showing.
        if (resultCode == RESULT_OK && requestCode == 10015) {
            MonitoringManager.getInstance().fetchMonitorArmState()
            multiPlayerFragment2.toggleUpsellLayoutVisibility(false)
        }
    }

    /**
     * Repeats the date and account checks made in onPostCreate.
     */
    private fun showHideProSecurityUpsell() {
        val lastShownDate = SecurePreferences.getDefault().getStringWithDefault("PRO_MONITORING_MULTI_VIEW_UPSELL_LAST_SHOWN", "")
        val isShowUpsell = if ( (lastShownDate == "") || (DateUtil2.currentDateCompact  > lastShownDate!!) )
            AccountManager.getInstance().shouldShowBanner() && CloudManager.getInstance().isInService2 && MonitoringManager.getInstance().isPlanInactive()
        else
            return

        if (isShowUpsell) {
            multiPlayerFragment2.toggleUpsellLayoutVisibility(true)
            multiPlayerFragment2.setIsFreeTrialForProSecurity(true)
        } else {
            multiPlayerFragment2.toggleUpsellLayoutVisibility(false)
        }
    }

    companion object {
        const val INTENT_KEY_PRO_MONITORING_STATUS = "PRO_MONITORING_STATUS"
    }
}
