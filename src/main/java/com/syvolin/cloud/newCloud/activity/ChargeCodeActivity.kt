/*
 * Takes a charge card code typed by the user, checks it through CloudManager.verifyPassword, and
 * hands the parsed ChargeCardInfo to a confirmation screen. onCreate wires the text field so the
 * confirm button is enabled only at exactly 18 characters, and a confirm click runs chargeCard.
 * The request result is observed on the main thread and tied to scopeProvider through AutoDispose,
 * so it stops with the activity's lifecycle. A usable card opens the confirm screen with the "uid"
 * extra this activity received and then closes this screen; a rejected or failed check leaves it
 * open with a toast or a tip message.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonElement
import app.rx.CommonObserver
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityChargeCodeBinding
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.cloud.CloudUrls
import cloud.ellalix.CloudSdk
import io.reactivex.android.schedulers.AndroidSchedulers
import log.LogDelegate

/**
 *
 * 充值卡号输入界面
 */
class ChargeCodeActivity : SimpleBarRootActivity() {
    /**
     * Set in onCreate; every later access goes through safe calls, so a null binding turns each UI
     * update into a no-op.
     */
    private var binding : ClActivityChargeCodeBinding ?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClActivityChargeCodeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.charge_code_title))

        binding?.etPassword?.requestFocus()
        binding?.etPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The clear icon is shown once text exists; only the ivCancel click handler below
                // hides it again.
                if(s.isNotEmpty()) {
                    binding?.ivCancel?.visibility = View.VISIBLE
                }
                // Confirm is enabled only for an 18-character code
                binding?.tvConfirm?.isEnabled = s.length == 18
            }
        })

        // setText("") fires afterTextChanged with length 0, which also disables confirm, so
        // clearing needs no separate button update.
        binding?.ivCancel?.setOnClickListener {
            binding?.ivCancel?.visibility = View.GONE
            binding?.etPassword?.setText("")
        }

        binding?.tvConfirm?.setOnClickListener {
            chargeCard()
        }


    }


    /**
     * Loading stays visible until onNext or onError dismisses it; the field's text is sent exactly
     * as typed.
     */
    private fun chargeCard() {
        showLoading()
        CloudManager.instance
            .verifyPassword(binding?.etPassword?.text.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    dismissLoading()
                    // A JSON null literal prints as "null", so an empty server answer is reported
                    // as failure without parsing.
                    if ("null" == t.toString()) {
                        helper.showToast(R.string.operation_failed)
                    } else {
                        try {
                            // A JSON shape that does not match ChargeCardInfo throws here and ends
                            // in the catch, which shows the same generic failure toast.
                            val info = Gson().fromJson(t, ChargeCardInfo::class.java)
                            if (info != null) {
                                // status is tested before used, so a card with status 1 and used 1
                                // shows only the invalid message.
                                if (info.status == 1) {
                                    helper.showToast(R.string.charge_card_invalid)
                                } else {
                                    if (info.used == 1) {
                                        helper.showToast(R.string.charge_card_used)
                                    } else {
                                        // uid comes from the intent that started this screen and
                                        // is passed on unchanged, null included.
                                        val uid = intent.getStringExtra("uid")
                                        LogDelegate.log("charge uid = "+uid)
                                        // When the module's appType equals the main app type, the
                                        // confirm screen is opened by ARouter path; otherwise
                                        // ChargeCodeConfirmActivity is started directly. Both
                                        // routes use the same "uid" and "cschargeinfo" keys.
                                        if(CloudSdk.moduleConfig.appType == CloudUrls.mainAppType) {
                                            ARouter.getInstance().build("/system/charge_code_confirm")
                                                .withString("uid",uid)
                                                .withSerializable("cschargeinfo",info)
                                                .navigation()
                                        }else{
                                            // This local intent shadows the activity's own intent
                                            // for the rest of this block.
                                            val intent = Intent(baseContext,ChargeCodeConfirmActivity::class.java)
                                            intent.putExtra("uid",uid)
                                            intent.putExtra("cschargeinfo",info)
                                            startActivity(intent)
                                        }

                                        // Finishing happens only after navigation, so every
                                        // rejection path keeps the user on this screen to edit the
                                        // code.
                                        finish()
                                    }
                                }
                            } else {
                                helper.showToast(R.string.operation_failed)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            helper.showToast(R.string.operation_failed)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    // Four API error codes each put their own string into tvTip in the error
                    // color; for example 60009 reuses charge_card_invalid. Any other error,
                    // including non-API exceptions, falls back to a generic toast.
                    if (e is RetrofitUtil.APIException && e.code == 60044) {
                        binding?.tvTip?.setText(getString(R.string.charge_error_60044))
                        binding?.tvTip?.setTextColor(resources.getColor(R.color.charge_tip_error))
                    } else if (e is RetrofitUtil.APIException && e.code == 60009) {
                        binding?.tvTip?.setText(getString(R.string.charge_card_invalid))
                        binding?.tvTip?.setTextColor(resources.getColor(R.color.charge_tip_error))
                    } else if (e is RetrofitUtil.APIException && e.code == 60407) {
                        binding?.tvTip?.setText(getString(R.string.charge_error_60407))
                        binding?.tvTip?.setTextColor(resources.getColor(R.color.charge_tip_error))
                    } else if (e is RetrofitUtil.APIException && e.code == 60406) {
                        binding?.tvTip?.setText(getString(R.string.charge_error_60406))
                        binding?.tvTip?.setTextColor(resources.getColor(R.color.charge_tip_error))
                    } else {
                        helper.showToast(R.string.operation_failed)
                    }
                }
            })
    }




}
