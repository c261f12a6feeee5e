/*
 * Hosts the cloud management screen. On create it starts a Stripe pay session, puts a
 * CloudManageFragment in the main container and looks up a "cloudBiz" Probe service through
 * AppRouter. A "NEW_PAYMENT" boolean extra, whether it arrives at creation or in a new intent,
 * sets the fragment's jump-new flag, and each new intent also makes the fragment request data
 * again. showRepurchaseFragment lays a RepurchaseFragment over the screen in the R.id.Ji
 * container, built from the SKU URL and the session from StripePaySessions; its listener hides the
 * overlay and refreshes the management fragment after a successful purchase. Back presses close
 * that overlay before leaving, and activity results go on to the management fragment.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityCloudMyBinding
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.fragment.RepurchaseFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import log.LogDelegate
import probe.Probe
import app.router.AppRouter
import app.stripe.StripePaySessions

@Route(path = "/cloud/management")
class CloudManagementActivity : BaseActivity() {

    lateinit var cloudManageFragment: CloudManageFragment
    private var binding: ClActivityCloudMyBinding? = null
    private var rlPurchaseContent: View? = null
    var cloudBizService: Probe? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session is created here so that showRepurchaseFragment can later fetch it with
        // getCreateSession.
        StripePaySessions.createCreateSession(this)

        binding = ClActivityCloudMyBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // This is the same overlay container that onBackPressed and the hide and show methods find
        // again by id.
        rlPurchaseContent = binding?.root?.findViewById(R.id.Ji)

        cloudManageFragment = CloudManageFragment()
        if (intent.getBooleanExtra("NEW_PAYMENT", false)) {
            LogDelegate.logMessage("payment oncreate set jump new")
            cloudManageFragment.setJumpNewFlag(true)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.y8, cloudManageFragment).commit()
        // The nullable cast leaves cloudBizService null when the router's get() returns null.
        cloudBizService = AppRouter.getService(Probe::class.java)
            .withName("cloudBiz")
            .get() as Probe?
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (cloudManageFragment != null) {
            if (intent.getBooleanExtra("NEW_PAYMENT", false)) {
                LogDelegate.logMessage("payment onnewintent set jump new")
                cloudManageFragment.setJumpNewFlag(true)
            }
            // Data is fetched again on every new intent, even when the payment extra is absent.
            cloudManageFragment.requestData()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (cloudManageFragment != null) {
            cloudManageFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // While the overlay is visible, back only hides it and consumes the press, so the activity
        // stays open.
        if (binding?.root?.findViewById<View>(R.id.Ji)?.visibility == View.VISIBLE) {
            binding?.root?.findViewById<View>(R.id.Ji)?.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    private fun hideRepurchaseFragment() {
        binding?.root?.findViewById<View>(R.id.Ji)?.visibility = View.GONE
    }

    fun showRepurchaseFragment(userId: String, info: ServiceInfo) {
        try {
            // Hiding first means the overlay becomes visible again only after the new fragment has
            // been committed.
            hideRepurchaseFragment()
            // Concatenation turns the numeric SKU id into a string for the URL lookup, so skuId 12
            // becomes "12".
            val url: String = CloudManager.getInstance().getSkuUrl("" + info.skuId)
            val fragment =
                RepurchaseFragment.newInstance(
                    userId,
                    url, StripePaySessions.getCreateSession()
                )
            fragment.setPurchaseResultListener(object : RepurchaseFragment.PurchaseResultListener {
                override fun onFinish() {
                    hideRepurchaseFragment()
                }

                override fun onResult(isSuccess: Boolean) {
                    hideRepurchaseFragment()
                    // Only a successful purchase refreshes the management data; a failure just
                    // closes the overlay.
                    if (isSuccess) {
                        if (cloudManageFragment != null) {
                            cloudManageFragment.requestData()
                        }
                    }
                }
            })
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(
                R.id.Ji, fragment, RepurchaseFragment::class.java.simpleName
            )
            beginTransaction.commit()
            binding?.root?.findViewById<View>(R.id.Ji)?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
