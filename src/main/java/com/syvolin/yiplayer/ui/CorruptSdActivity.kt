/*
 * An activity that shows a scrollable SD-card tip with two buttons. The labels and actions of both
 * buttons depend on CloudManager.isInService2. When that is false, each button reports its own
 * event, then either opens the VIP purchase flow or routes to "/system/cloud_feature". The two
 * buttons differ only in the cloud id they pass, "a132" or "a131". When it is true, only the
 * confirm button does anything more: it stores the current time under a key built from the "uid"
 * extra. Either button then finishes the activity.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import app.rx.EventReporter
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.DialogCorruptSdBinding
import javax.inject.Inject

class CorruptSdActivity : BaseActivity() {

    private lateinit var binding: DialogCorruptSdBinding

    @Inject
    lateinit var yiStatistic: EventReporter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCorruptSdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must happen before any click, because both click handlers use yiStatistic.
        PlayerComponentHolder.playerComponent.injectCorruptSd(this)
        binding.tvTip.movementMethod = ScrollingMovementMethod.getInstance()

        binding.tvConfirm.setOnClickListener {
            if (!CloudManager.getInstance().isInService2) {
                yiStatistic.create(this).event("SDErrMsgCfm_Clk").report()
                // shouldShowUpgrade picks between the purchase page and the routed feature page;
                // both receive the same cloud id.
                if (CloudManager.getInstance().shouldShowUpgrade()) {
                    CloudManager.getInstance().openCloudVipBuy("a132")
                } else {
                    ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.In1))
                            .withString("extra", getString(R.string.Hn1))
                            .withString("EVENT_NAME", "SDErrMsg_FeaCampTry_Clk")
                            .withString("cloud_id", "a132")
                            .navigation()
                }
            } else {
                // If the "uid" extra is missing, string concatenation makes the key end in "null".
                SecurePreferences.getDefault().putLong("SD_CORRUPT_SHOW_TIME" + intent.getStringExtra("uid"), System.currentTimeMillis())
            }
            finish()
        }
        binding.tvContinue.setOnClickListener {
            if (!CloudManager.getInstance().isInService2) {
                yiStatistic.create(this).event("SDErrMsgBtn_Clk").report()
                if (CloudManager.getInstance().shouldShowUpgrade()) {
                    CloudManager.getInstance().openCloudVipBuy("a131")
                } else {
                    ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.In1))
                            .withString("extra", getString(R.string.Hn1))
                            .withString("EVENT_NAME", "SDErrMsg_FeaCampTry_Clk")
                            .withString("cloud_id", "a131")
                            .navigation()
                }
            }
            finish()
        }
        // Labels are set once, in onCreate, so a change in service state while the activity is
        // open does not update them.
        binding.tvContinue.text = if (CloudManager.getInstance().isInService2) getString(R.string.sS1) else getString(R.string.dC1)
        binding.tvConfirm.text = if (CloudManager.getInstance().isInService2) getString(R.string.eC1) else getString(R.string.sS1)
    }
}
