/*
 * Shows the cloud setting upsell screen reached through the route /system/cloud_setting_upsell and
 * handles its four buttons in the activity's own onClick. See-all opens the feature upsell route,
 * and back closes the screen. Turn-off also closes the screen, but first reports RESULT_OK to the
 * caller. Turn-on branches on the CloudManager service state. While the activity lives it listens
 * on RxBus for UiOptions events and closes on any of them; the subscription starts in onCreate and
 * is disposed in onDestroy.
 */
package com.dorvania.yicamera.kamicloud.features

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivitySettingUpsellBinding
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.event.file.UiOptions
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

@Route(path = "/system/cloud_setting_upsell")
class SettingUpsellActivity : BaseActivity(), View.OnClickListener {
    private var binding: ActivitySettingUpsellBinding? = null

    private var disposable: Disposable? = null

    /**
     * Every UiOptions event closes this screen on the main thread, whatever the event contains.
     * AutoDispose ties the stream to the activity's scopeProvider.
     */
    private fun registerRx() {
        disposable = RxBus.getInstance()
            .toObservable(UiOptions::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                onBackPressed()
            }
    }

    private fun unregisterRx() {
        disposable?.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingUpsellBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Clears the translucent status bar flag and lets the window draw the bar background,
        // which statusBarColor needs in order to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.wx)
        binding?.backButton?.setOnClickListener(this)
        binding?.tvSeeAll?.setOnClickListener(this)
        binding?.tvTurnOff?.setOnClickListener(this)
        binding?.tvTurnOn?.setOnClickListener(this)
        registerRx()

        // A user already in service sees a different label on the turn-on button, matching the
        // branch in onClick that does not purchase.
        if (CloudManager.getInstance().isInService2()) {
            binding?.tvTurnOn?.text = getString(R.string.cV0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSeeAll -> {
                ARouter.getInstance().build("/system/cloud_feature_upsell").navigation()
            }

            R.id.backButton -> {
                onBackPressed()
            }

            R.id.tvTurnOff -> {
                setResult(RESULT_OK)
                onBackPressed()
            }

            // In service, this opens the upgrade flow if CloudManager asks for it and the
            // management screen otherwise. Not in service, it opens the purchase flow.
            R.id.tvTurnOn -> {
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
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterRx()
    }

}
