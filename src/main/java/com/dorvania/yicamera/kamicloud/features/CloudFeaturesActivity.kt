/*
 * Shows a cloud-feature introduction screen and, when the next button is pressed, sends the user
 * to a cloud help page or to one of several purchase flows. onCreate may skip the screen entirely
 * and open an upgrade purchase instead. Otherwise it reads the intent extras into fields, adds the
 * comparison fragment, and sets up the button text and listeners. gotoNext later reads those
 * fields to choose a CloudManager call, so the extras must be read in onCreate before any click. A
 * UiOptions event on RxBus closes the screen, and that subscription is disposed in onDestroy.
 */
package com.dorvania.yicamera.kamicloud.features

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.base.AlertPushManager
import com.dorvania.yicamera.databinding.ActivityCloudFeaturesNewBinding
import com.dorvania.yicamera.db.DeviceManager
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.DensityUtils
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import app.event.file.UiOptions
import eventbus.RxBus
import app.log.Logger

@Route(path = "/system/cloud_feature")
class CloudFeaturesActivity : BaseActivity() {

    private var uid: String? = ""
    private var cloudId: String = ""
    /**
     * The -1 default is overwritten in onCreate with the extra's own default of 0, so a missing
     * extra leads to the non-negative purchase branches in gotoNext.
     */
    private var unbindNumber: Int = -1
    private var from: String? = ""
    private var binding: ActivityCloudFeaturesNewBinding? = null
    var title: String = ""

    private var hideGooglePay: Boolean = false
    private lateinit var tabTitles: Array<String>

    private var disposable: Disposable? = null
    var trailStatus = 0
    private var needGoStrip: Boolean = false

    private val viewModel: CloudFeatureViewModel by lazy {
        ViewModelProviders.of(this).get(CloudFeatureViewModel::class.java)
    }

    private fun checkforlogin() {
        if (!AlertPushManager.getInstance().user.isLogin) {
            val uri = Uri.parse("googlechrome://navigate?url=" + intent.data)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(packageManager) == null) {
                intent.data = uri
            }
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the layout is inflated, and the return stops the rest of onCreate from
        // running on an activity that is already finishing.
        if (CloudManager.getInstance().shouldShowUpgrade()) {
            CloudManager.getInstance().openCloudVipBuy(intent.getStringExtra("cloud_id") ?: "")
            finish()
            return
        }
        binding = ActivityCloudFeaturesNewBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.wx)

        uid = intent.getStringExtra("uid")
        hideGooglePay = intent.getBooleanExtra("HIDE_GOOGLE_PAY", false)
        cloudId = intent.getStringExtra("cloud_id") ?: ""
        needGoStrip = intent.getBooleanExtra("need_go_strip", false)

        // The fragment is added only on first creation, because on recreation the fragment manager
        // restores it and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            val cloudComparisionFragment = CloudComparisionFragment()
            supportFragmentManager.beginTransaction().add(R.id.Aq, cloudComparisionFragment).commit()
        }

        tabTitles = arrayOf(getString(R.string.M42), getString(R.string.K42))

        setObservers()
        setListeners()

        // Only a caller that explicitly passes a negative value reaches the launchPurchase branch
        // in gotoNext.
        unbindNumber = intent.getIntExtra("unBindNumber", 0)
        from = intent.getStringExtra("INTENT_KEY_CLOUD_FEATURES_FROM") ?: ""

        val titleStr = intent.getStringExtra("INTENT_KEY_WEBLOAD_TITLE") ?: ""
        title = titleStr

        // When a title is given, the description view is made visible even if no description text
        // was passed.
        if (!TextUtils.isEmpty(titleStr)) {
            binding?.tvTitle?.text = titleStr

            val desc = intent.getStringExtra("extra")
            if (!TextUtils.isEmpty(desc)) {
                binding?.tvDesc?.text = desc
            }
            binding?.tvDesc?.visibility = View.VISIBLE

            // Push the content container down below the title and description
            val containerLp = binding?.flContainer?.layoutParams as FrameLayout.LayoutParams?
            if (containerLp != null) {
                containerLp.topMargin = DensityUtils.dpToPxInt(195f, this)
            }
        }
        // This first access creates the view model lazily, bound to this activity.
        viewModel.checkTrailStatus()
    }

    @RequiresApi(Build.VERSION_CODES.P)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    private fun handleNotch() {
    }

    private fun setObservers() {
        // The button label is chosen once from isFeatureEnabled; nothing here updates it if that
        // value changes later.
        if (!CloudManager.getInstance().isFeatureEnabled) {
            binding?.btnNext?.text = getString(R.string.e52)
        } else {
            binding?.btnNext?.text = getString(R.string.f52)
        }
    }

    private fun setupTabLayout() {
    }

    private fun setupViewPager() {
    }

    private fun setListeners() {
        // Any UiOptions event closes this screen, and the callback runs on the main thread.
        // AutoDispose ties the subscription to the activity's scope, and the stored handle is also
        // disposed in onDestroy.
        disposable = RxBus.getInstance().toObservable(UiOptions::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                finish()
            }

        binding?.btnNext?.setOnClickListener {
            gotoNext()
        }

        binding?.backButton?.setOnClickListener { onBackPressed() }
    }


    private fun gotoNext() {
        Logger.log("feature uid = $uid")
        // This source only closes the screen: no purchase flow is opened and no statistics event
        // is sent.
        if (from == "fromBindCameraSG") {
            finish()
            return
        }
        var device = DeviceManager.getInstance().findByUid(uid ?: "")
        // Phone devices go to the help page and return early, which also skips the event below. An
        // unknown uid gives a null device and falls through to the purchase branches.
        if (device?.isPhone == true) {
            CloudManager.getInstance().goToCloudHelp(uid ?: "", cloudId)
            return
        }
        else {
            // hideGooglePay is checked before unbindNumber. For example, with hideGooglePay false,
            // unbindNumber 2 and needGoStrip true, handleCameraCloud(this, 2, cloudId) is called.
            if (hideGooglePay) {
                CloudManager.getInstance().goToNewBuyWebView(cloudId, uid, unbindNumber)
            } else if (unbindNumber >= 0) {
                if(needGoStrip) {
                  CloudManager.getInstance().handleCameraCloud(this, unbindNumber, cloudId)
                } else {
                    CloudManager.getInstance().openPurchaseForCameraCloud(unbindNumber, cloudId)
                }
            } else {
                CloudManager.getInstance().launchPurchase(cloudId, uid)
            }
        }

        // The event is sent only after one of the purchase branches has run, and only when
        // EVENT_NAME is present and non-empty.
        if (intent.hasExtra("EVENT_NAME") && !TextUtils.isEmpty(intent.getStringExtra("EVENT_NAME"))) {
            StatisticHelper.sendEvent(this, false, intent.getStringExtra("EVENT_NAME"), HashMap())
        }
    }

    private fun needBackToNoCloudIntroductions(from: String?): Boolean {
        return true
    }

    override fun onBackPressed() {
        needBackToNoCloudIntroductions(from)
        super.onBackPressed()
    }

    private fun skipAction() {
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the RxBus subscription so it cannot call finish on a destroyed activity.
        disposable?.dispose()
    }
}
