package com.dorvania.yicamera.kamicloud.features

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.event.file.UiOptions
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * All cloud features ("/system/cloud_feature_upsell"): SettingUpsellActivity's "see all", and the
 * page a camera's pairing opens once the camera has received its free cloud trial
 * (INTENT_KEY_SHOW_FREETRAIL_ACTIVE true shows that the trial is active). CloudFeatureAdapter's
 * two pages, the features and the plan comparison, sit under the tab titles M42 and K42; the
 * button does what SettingUpsellActivity's turn-on does. Any UiOptions event on RxBus closes it.
 */
@Route(path = "/system/cloud_feature_upsell")
class CloudFeaturesUpsellActivity : BaseActivity() {

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cloud_features_upsell)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.wx)

        if (intent.getBooleanExtra("INTENT_KEY_SHOW_FREETRAIL_ACTIVE", false)) {
            findViewById<View>(R.id.tvFreeTrialActive).visibility = View.VISIBLE
        }

        val tabTitles = arrayOf(getString(R.string.M42), getString(R.string.K42))
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = CloudFeatureAdapter(this)
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        val btnNext = findViewById<TextView>(R.id.btnNext)
        // Subscribers who are already in service see the same text as on SettingUpsellActivity's
        // turn-on button.
        if (CloudManager.getInstance().isInService2()) {
            btnNext.text = getString(R.string.cV0)
        }
        btnNext.setOnClickListener { gotoNext() }
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }

        disposable = RxBus.getInstance()
            .toObservable(UiOptions::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                finish()
            }
    }

    /**
     * In service: the upgrade flow when offered, otherwise cloud management. Not in service: the
     * purchase page.
     */
    private fun gotoNext() {
        if (CloudManager.getInstance().isInService2()) {
            if (CloudManager.getInstance().shouldShowUpgrade()) {
                CloudManager.getInstance().openVipManage()
            } else {
                startActivity(Intent(this, CloudManagementActivity::class.java))
            }
        } else {
            CloudManager.getInstance().openPurchase()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
