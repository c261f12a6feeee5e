/*
 * Takes a card serial from the "CARD_SN" extra, turns it into a charge code through
 * CloudSdk.cloudApi.fetchDeviceInfo, then checks that code with CloudManager.verifyPassword and
 * opens the confirmation screen for a usable card. The screen has no input of its own: onCreate
 * either starts this chain or finishes at once when no serial is given. One loading indicator
 * spans both requests, and each response path ends with finish(), so results appear only as
 * toasts.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.cloud.CloudUrls
import cloud.ellalix.CloudSdk
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import player2.ResultCallback

class ChargeCodeSnActivity : SimpleBarRootActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cl_activity_charge_code_sn)
        setTitle(getString(R.string.charge_code_title))

        // A missing extra becomes "", so the single isEmpty check covers both an absent and an
        // empty serial.
        var cardSn = intent.getStringExtra("CARD_SN") ?: ""
        if (!TextUtils.isEmpty(cardSn)) {
            chargeCardSn(cardSn)
        }else{
            finish()
        }
    }


    private fun chargeCardSn(sn: String) {
        showLoading()
        // The safe call skips the request entirely when cloudApi is null.
        CloudSdk.cloudApi?.fetchDeviceInfo(sn, object : ResultCallback<JSONObject?> {
            override fun onSuccess(result: JSONObject?) {
                if (result != null) {
                    // optInt gives 0 and optString gives "" for missing keys, so a response
                    // without them reaches the generic failure toast.
                    val code = result.optInt("code")
                    val data = result.optString("data")
                    // Only code 20000 with non-empty data goes on; for example
                    // {"code":20000,"data":""} still ends in operation_failed.
                    if (!TextUtils.isEmpty(data) && code == 20000) {
                        chargeCardPw(data)
                        // The return skips dismissLoading and finish, so loading stays up while
                        // chargeCardPw runs, and that method dismisses it and finishes the screen
                        // itself.
                        return
                    } else if (code == 60044) {
                        helper.showToast(R.string.charge_error_60044)
                    } else if (code == 60009) {
                        helper.showToast(R.string.charge_card_invalid)
                    } else if (code == 60407) {
                        helper.showToast(R.string.charge_error_60407)
                    } else if (code == 60406) {
                        helper.showToast(R.string.charge_error_60406)
                    }else{
                        helper.showToast(R.string.operation_failed)
                    }
                } else {
                    helper.showToast(R.string.operation_failed)
                }
                dismissLoading()
                finish()
            }

            override fun onFailure() {
                dismissLoading()
                helper.showToast(R.string.operation_failed)
                finish()
            }
        })
    }


    /**
     * Applies the same parsing and status/used checks as ChargeCodeActivity, but forwards no uid
     * and reports every outcome as a toast.
     */
    private fun chargeCardPw(pw: String) {
        CloudManager.instance
            .verifyPassword(pw)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({ t ->
                dismissLoading()
                // Guards both a null element and the JSON null literal before Gson parses it.
                if (t != null && "null" != t.toString()) {
                    try {
                        val info = Gson().fromJson(t, ChargeCardInfo::class.java)
                        if (info != null) {
                            // status is tested before used, so a card with both set to 1 reports
                            // only the invalid message.
                            if (info.status == 1) {
                                helper.showToast(R.string.charge_card_invalid)
                            } else {
                                if (info.used == 1) {
                                    helper.showToast(R.string.charge_card_used)
                                } else {
                                    // The appType check picks between the ARouter path and a
                                    // direct activity start; both routes pass the card under
                                    // "cschargeinfo".
                                    if(CloudSdk.moduleConfig.appType == CloudUrls.mainAppType) {
                                        ARouter.getInstance().build("/system/charge_code_confirm")
                                            .withSerializable("cschargeinfo",info)
                                            .navigation()
                                    }else{
                                        val intent = Intent(baseContext,ChargeCodeConfirmActivity::class.java)
                                        intent.putExtra("cschargeinfo",info)
                                        startActivity(intent)
                                    }
                                }
                            }
                        } else {
                            helper.showToast(R.string.operation_failed)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        helper.showToast(R.string.operation_failed)
                    }

                } else {
                    helper.showToast(R.string.operation_failed)
                }
                // Reached after every success-path branch, including after the confirm screen has
                // been started.
                finish()
            }
            ) { throwable ->
                dismissLoading()
                // Maps the same four API error codes to the same strings as the serial lookup
                // step; any other throwable gives the generic failure toast before finishing.
                if (throwable is RetrofitUtil.APIException && throwable.code == 60044) {
                    helper.showToast(R.string.charge_error_60044)
                } else if (throwable is RetrofitUtil.APIException && throwable.code == 60009) {
                    helper.showToast(R.string.charge_card_invalid)
                } else if (throwable is RetrofitUtil.APIException && throwable.code == 60407) {
                    helper.showToast(R.string.charge_error_60407)
                } else if (throwable is RetrofitUtil.APIException && throwable.code == 60406) {
                    helper.showToast(R.string.charge_error_60406)
                } else {
                    helper.showToast(R.string.operation_failed)
                }
                finish()
            }
    }
}
