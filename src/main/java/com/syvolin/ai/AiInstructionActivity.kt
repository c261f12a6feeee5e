/*
 * Introduces the AI search feature and decides where its open button leads, based on cloud service
 * status and a stored agreement. Without service, the purchase flow opens. With service but no
 * recorded agreement, an agreement dialog appears first. Otherwise the user goes straight on. The
 * KEY_AI_SEARCH_ALERT intent extra picks the destination: the "/ai/search" route when true, the
 * device setting screen when false or absent. A third button opens the AI search guide.
 */
package com.syvolin.ai

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager

class AiInstructionActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.G)
        val backView: View? = this.findView(R.id.Xa)
        backView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@AiInstructionActivity.finish()
            }
        })
        val openView: View? = this.findView(R.id.mq)
        openView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The checks run in order, service first and agreement second, so a user without
                // service never sees the agreement dialog.
                if (!CloudManager.getInstance().isInService2) {
                    CloudManager.getInstance().openPurchase()
                } else if (!SecurePreferences.getDefault()
                        .getBoolean(
                            CloudManager.getInstance().regionConfig.getUserService()
                                .getUserAccountWithArea() + "KEY_AI_SEARCH_AGREE"
                        )
                ) {
                    try {
                        val agreeFragment = AiSearchAgreeFragment()
                        agreeFragment.setListener(object : DialogClickListener {
                            // Declining only closes the dialog, which the fragment dismisses by
                            // itself; nothing is stored, so the dialog appears again on the next
                            // tap.
                            override fun onLeftClick(dialog: SimpleDialogFragment?) {
                            }

                            override fun onRightClick(dialog: SimpleDialogFragment?) {
                                // The agreement is saved before navigating, so later taps skip the
                                // dialog and go through the last two branches.
                                SecurePreferences.getDefault().putBoolean(
                                    CloudManager.getInstance().regionConfig.getUserService()
                                        .getUserAccountWithArea()
                                            + "KEY_AI_SEARCH_AGREE",
                                    true
                                )
                                if (this@AiInstructionActivity.getIntent()
                                        .getBooleanExtra("KEY_AI_SEARCH_ALERT", false)
                                ) {
                                    ARouter.getInstance().build("/ai/search").navigation()
                                } else {
                                    this@AiInstructionActivity.startActivity(
                                        Intent(
                                            this@AiInstructionActivity,
                                            AiDeviceSettingActivity::class.java
                                        )
                                    )
                                }
                            }
                        })
                        agreeFragment.show(this@AiInstructionActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (this@AiInstructionActivity.getIntent()
                        .getBooleanExtra("KEY_AI_SEARCH_ALERT", false)
                ) {
                    ARouter.getInstance().build("/ai/search").navigation()
                } else {
                    this@AiInstructionActivity.startActivity(
                        Intent(
                            this@AiInstructionActivity,
                            AiDeviceSettingActivity::class.java
                        )
                    )
                }
            }
        })
        val guideView: View? = this.findView(R.id.eq)
        guideView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CloudManager.getInstance().goToAiSearchGuide()
            }
        })
    }
}
