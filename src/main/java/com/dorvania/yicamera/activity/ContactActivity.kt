/*
 * Shows a contact screen with email and phone rows and, when the chatbot config is available,
 * chatbot rows with a switch that hides the chat bubble. onCreate wires the click listeners, logs
 * a page visit and restores the switch from SecurePreferences, then calls
 * queryServiceListandUpdateView. That query sets whether tvTip or tvPhone is visible, and onClick
 * later reads tvTip's visibility to choose between opening the cloud feature page and opening the
 * dialer.
 */
package com.dorvania.yicamera.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityContactBinding
import com.dorvania.yicamera.util.DisplayUtil
import com.dorvania.yicamera.view.zjSwitch
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import app.config.ChatbotConfigManager
import app.config.CountryManager
import events.ChatbotHideChangedEvent
import app.rx.CommonObserver
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/system/contact")
class ContactActivity : SimpleBarRootActivity(), View.OnClickListener {

    private lateinit var binding: ActivityContactBinding

    var showCloudTip = false

    /**
     * Shows the loading indicator, then fetches the cloud service list. Results arrive on the main
     * thread, and the subscription is disposed with the activity's scope. Success and error both
     * dismiss the indicator before touching views.
     */
    private fun queryServiceListandUpdateView() {
        showLoading()
        CloudManager.getInstance().fetchServiceList().observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<List<ServiceInfo>>(scopeProvider))
            .subscribe(object : CommonObserver<List<ServiceInfo>>() {
                override fun onNext(serviceInfos: List<ServiceInfo>) {
                    dismissLoading()
                    // Outside the US, a successful fetch leaves the views as the layout sets them.
                    // The decision reads isInService2 and the plan flag, not the received list.
                    if (CountryManager.isUsCountry()) {

                        var inServiveState = CloudManager.getInstance().isInService2()

                        //美国地区不在服务器状态才展示
                        if (!inServiveState) {
                            // When not in service, an active plan shows the number and no plan
                            // shows the tip; when in service, the number is shown. So tvTip ends
                            // up visible only when neither is true.
                            if (BaseApplication.getInstance().isFenraTiaPlanActive()) {
                                binding.tvTip?.visibility = View.GONE
                                binding.tvPhone?.visibility = View.VISIBLE
                            } else {
                                binding.tvTip?.visibility = View.VISIBLE
                                binding.tvPhone?.visibility = View.GONE
                            }
                        } else {
                            binding.tvTip?.visibility = View.GONE
                            binding.tvPhone?.visibility = View.VISIBLE
                        }
                        binding.flPhone?.visibility = View.VISIBLE
                    }
                }

                // On failure the number is shown and the tip hidden, so the dr branch in onClick
                // dials instead of routing. flPhone is left as it was.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    binding.tvTip?.visibility = View.GONE
                    binding.tvPhone?.visibility = View.VISIBLE

                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.K72)
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.flEmail?.setOnClickListener(this)
        binding.flPhone?.setOnClickListener(this)
        StatisticHelper.sendEvent(this, false, "free_phno_pg_vst", hashMapOf())

        //ai客服相关逻辑
        if (ChatbotConfigManager.isAvailable()) {
            binding.flHideBubble?.visibility = View.VISIBLE
            binding.flStartChat?.visibility = View.VISIBLE

            binding.flHideBubble?.setOnClickListener(this)
            binding.flStartChat?.setOnClickListener(this)

            val indicatorView = binding.llChatBotSwitch?.getIndicatorView()
            val switchButton = if (indicatorView is zjSwitch) {
                indicatorView
            } else {
                null
            }
            // The switch mirrors the stored KEY_CONST_CHATBOT_HIDE flag. Each toggle writes the
            // new value and posts ChatbotHideChangedEvent on RxBus so subscribers learn of the
            // change.
            switchButton?.setChecked(SecurePreferences.getDefault().getBoolean("KEY_CONST_CHATBOT_HIDE"))
            switchButton?.setOnSwitchChangedListener { view, isChecked ->
                SecurePreferences.getDefault().putBoolean("KEY_CONST_CHATBOT_HIDE", isChecked)
                RxBus.getInstance().post(ChatbotHideChangedEvent())
            }
            val defaultTextView = binding.llCustomerService?.getTitleView()

            // Runs after layout, when tvStartNow.x is known, and caps the title width at that x
            // minus 28 dp. For example, x = 600 px with 28 dp converting to 56 px gives 544 px.
            // Falls back to 10 when tvStartNow is absent.
            binding.tvStartNow?.post {
                val customerServiceMaxWidth = binding.tvStartNow?.let { it.x - DisplayUtil.dpToPx(28F) }
                defaultTextView?.maxWidth = customerServiceMaxWidth?.toInt() ?: 10
            }
        }


        queryServiceListandUpdateView()
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            // Opens a chooser for a mailto SENDTO intent; any exception is printed and swallowed.
            R.id.Iq -> {
                try {
                    val email = "support@vendor.example"
                    val data: Uri = Uri.parse("mailto:$email")
                    val intent = Intent(Intent.ACTION_SENDTO, data)
                    intent.putExtra(Intent.EXTRA_EMAIL, email)
                    startActivity(Intent.createChooser(intent, "Send Email"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.dr -> {
                // tvTip is visible only after a US fetch found neither service nor an active plan.
                // In that case the click is logged and routed to the cloud feature page with a
                // title, event name and cloud id. Otherwise ACTION_DIAL prefills a fixed number in
                // the dialer without calling.
                if (binding.tvTip?.visibility == View.VISIBLE) {
                    StatisticHelper.sendEvent(this, true, "free_phno_clk_vst", hashMapOf())
                    ARouter.getInstance().build("/system/cloud_feature")
                        .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.SV0))
                        .withString("EVENT_NAME", "free_phno_cpsn_try")
                        .withString("cloud_id", "a124").navigation()
                } else {
                    try {
                        val phone: Uri = Uri.parse("tel:+1 (555) 010-0000")
                        val intent = Intent(Intent.ACTION_DIAL, phone)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            R.id.pr -> {
                ChatbotConfigManager.openQuestionActivity(false)
                AntsLog.i("ContactActivity", "CuvoInitConfigs.openChatView: called")
            }
        }
    }

    companion object {
        private const val TAG = "ContactActivity"
    }
}
