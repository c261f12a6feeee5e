/*
 * Verifies an email address with a 4-digit code and then attaches it to an account, in one of two
 * flows chosen by the FIRST_LOGIN_FLAG intent extra. On a first login, confirming registers the
 * account through AccountManager, using the mobile, email, password and both codes passed in the
 * intent. It then shows a tip dialog that cannot be cancelled, and its confirm button saves the
 * agreement and policy version numbers and opens the welcome guide or main screen in a fresh task.
 * Otherwise, confirming binds a new email to the logged-in user, stores the returned token on a
 * background thread, and finishes with RESULT_OK. The code view's text callback keeps verifyCode
 * current, and it is read only when confirm is pressed. Leaving during a first login offers to
 * skip binding and log in with the SMS code instead.
 */
package com.dorvania.yicamera.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.AppManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.login.WelcomeGuideActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.databinding.ActivityVerifyEmailBinding
import com.jyn.vcview.VerificationCodeView
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import api.yi.HttpClientFactory
import app.config.AppConfig2
import app.config.CountryManager
import app.cloud2.CloudApi
import app.cloud2.JsonResponseHandler
import app.api.ApiRequests
import app.rx.CommonObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class VerifyEmailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set once in onCreate. Every view access goes through safe calls, so nothing touches the
     * views before inflation.
     */
    private var binding: ActivityVerifyEmailBinding? = null
    /**
     * Holds the latest contents of the code view, which can be shorter than 4 characters. Confirm
     * stays disabled until exactly 4 are entered, so the bind requests only ever receive a full
     * code.
     */
    private var verifyCode: String = ""
    /**
     * Chooses the registration or bind-new-email path on confirm, the mobile number used for
     * resending, and what back does.
     */
    private var firstLogin = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyEmailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.ivBack?.setOnClickListener(this)
        binding?.tvResend?.setOnClickListener(this)
        binding?.tvConfirm?.setOnClickListener(this)
        // A missing extra defaults to true, so the activity then runs the registration flow.
        firstLogin = intent.getBooleanExtra("FIRST_LOGIN_FLAG", true)
        binding?.etVerifyCode?.requestFocus()
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard call is posted 200 ms later, so currentFocus is read when the post runs
            // rather than right after requestFocus.
            handler.postDelayed({ imm.showSoftInput(this@VerifyEmailActivity.currentFocus, 0) }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts disabled; only the text-change callback below can enable it.
        binding?.tvConfirm?.isEnabled = false
        binding?.etVerifyCode?.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onTextChange(v: View?, content: String?) {
                app.log.debug("input content $content")
                // Confirm is only possible once the full 4-digit code is entered
                binding?.tvConfirm?.isEnabled = content != null && content.length == 4
                // A null text is stored as an empty string, so verifyCode itself is never null.
                verifyCode = content ?: ""
            }

            // Intentionally empty; the text-change callback above does the work.
            override fun onComplete(view: View?, content: String?) {
            }

        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // This id routes through onBackPressed, so it gets the same first-login skip dialog as
            // the system back key.
            R.id.UD -> onBackPressed()
            R.id.jX0 -> {
                showLoading()
                // Resends the code. The mobile number comes from the intent on a first login, and
                // from the signed-in user otherwise, since that user already has a stored mobile.
                ApiRequests.getEmailVerifyCode(intent.getStringExtra("USER_EMAIL"), "3",
                    if (firstLogin) intent.getStringExtra("USER_MOBILE") else AccountManager.getInstance().user.userMobile
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<JSONObject>() {
                        override fun onNext(response: JSONObject) {
                            dismissLoading()
                            // A missing code reads as -1, so it falls into the failure message
                            // like any other code that is not 20000.
                            val code = response.optInt("code", -1)
                            if (code == 20000) {
                                getHelper().showMessage(getString(R.string.verify_code_sent))
                            } else {
                                getHelper().showMessage(getString(R.string.request_failed))
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            getHelper().showMessage(getString(R.string.request_failed))
                        }
                    })
            }
            // Both branches show loading first. Every result and error path in bindEmail and
            // bindNewEmail calls dismissLoading.
            R.id.VO0 -> {
                if (firstLogin) {
                    showLoading()
                    bindEmail()
                } else {
                    showLoading()
                    bindNewEmail()
                }
            }
        }
    }

    private fun bindEmail() {
        // The observable emits an Int status code, which is passed to handleResult; only 20000
        // counts as success.
        AccountManager.getInstance().registerByEmailCode(
            CountryManager.getDialCode(),
            intent.getStringExtra("USER_MOBILE"),
            intent.getStringExtra("USER_EMAIL"),
            intent.getStringExtra("USER_PASSWORD"),
            verifyCode,
            intent.getStringExtra("USER_VERIFICATION_CODE")
        )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<Int>() {
                override fun onNext(response: Int) {
                    val code = response
                    handleResult(code)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    if (e is OkHttpException) {
                        // For ecode 40120 the error names the wrong code. Every other failure
                        // shows the generic request_failed text.
                        if (e.ecode == 40120) {
                            getHelper().showMessage(getString(R.string.verify_code_error))
                        } else {
                            getHelper().showMessage(getString(R.string.request_failed))
                        }
                    } else {
                        getHelper().showMessage(getString(R.string.request_failed))
                    }
                }

                private fun handleResult(code: Int) {
                    dismissLoading()
                    // On success the tip dialog cannot be cancelled, so its confirm button is the
                    // only way on. refresh and setConfig run at once, before the user taps
                    // confirm.
                    if (code == 20000) {
                        val bindTipDialog = BindTipDialog()
                        bindTipDialog.setCancellable(false)
                        bindTipDialog.setTip(getString(R.string.bind_email_success_tip))
                        bindTipDialog.setClickListener(object : BindTipDialog.ClickListener {
                            override fun onConfirm() {
                                startMainActivity()
                            }
                        })
                        bindTipDialog.show(supportFragmentManager, "")
                        AppManager.getInstance().refresh()
                        setConfig()
                    } else {
                        getHelper().showMessageRes(R.string.request_failed)
                    }
                }
            })
    }

    private fun bindNewEmail() {
        // The map step runs on the io scheduler, so the account update and client reset happen off
        // the main thread. Only the status code is passed on to the main thread.
        ApiRequests.bindEmail(
            intent.getStringExtra("USER_EMAIL"),
            intent.getStringExtra("USER_PASSWORD"),
            verifyCode
        )
            .observeOn(Schedulers.io())
            .map { response ->
                val errorCode = response.optInt("code", -1)
                if (errorCode == 20000) {
                    // Store the new credentials and re-register the session
                    val user = AccountManager.getInstance().user
                    // The token and secret come from the response's data object and are written
                    // onto the shared user object.
                    val accountInfo = response.optJSONObject("data")
                    user.userToken = accountInfo.optString("token")
                    user.userTokenSecret = accountInfo.optString("token_secret")
                    user.userEmail = intent.getStringExtra("USER_EMAIL")
                    // These run after the new token and email are set on the user. The clients and
                    // app headers are rebuilt after the token changes.
                    HttpClientFactory.resetClients()
                    AccountManager.getInstance().registerMiPush(AntsApplication.getAntsApplication())
                    HttpClientFactory.registerAppHeaders(AntsApplication.getAntsApplication())
                    AppManager.getInstance().refresh()
                }
                // Codes other than 20000 pass through unchanged, and handleResult turns 40120,
                // 20244 and 20245 into specific messages.
                errorCode
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<Int>() {
                override fun onNext(response: Int) {
                    handleResult(response)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    if (e is OkHttpException) {
                        // These ecodes mirror the status codes handled in handleResult; 20244 and
                        // 20245 both show email_bind_error.
                        when (e.ecode) {
                            20244 -> getHelper().showMessage(getString(R.string.email_bind_error))
                            20245 -> getHelper().showMessage(getString(R.string.email_bind_error))
                            else -> getHelper().showMessage(getString(R.string.request_failed))
                        }
                    } else {
                        getHelper().showMessage(getString(R.string.request_failed))
                    }
                }

                private fun handleResult(code: Int) {
                    dismissLoading()
                    // On success, RESULT_OK is set only when the tip dialog is confirmed. No
                    // refresh or setConfig happens here, because the map step already called
                    // refresh.
                    if (code == 20000) {
                        val bindTipDialog = BindTipDialog()
                        bindTipDialog.setCancellable(false)
                        bindTipDialog.setTip(getString(R.string.bind_email_success_tip))
                        bindTipDialog.setClickListener(object : BindTipDialog.ClickListener {
                            override fun onConfirm() {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        })
                        bindTipDialog.show(supportFragmentManager, "")
                    } else if (code == 40120) {
                        getHelper().showMessage(getString(R.string.verify_code_error))
                    } else if (code == 20244) {
                        getHelper().showMessage(getString(R.string.email_bind_error))
                    } else if (code == 20245) {
                        getHelper().showMessage(getString(R.string.email_bind_error))
                    } else {
                        getHelper().showMessageRes(R.string.request_failed)
                    }
                }
            })
    }

    /**
     * The regions are checked in order and the first match wins; if none match, nothing is stored.
     * Example: an EU server with Israel as the country skips the first branch because of its
     * Israel check, and stores the ISR keys. A SEA server with Taiwan as the country skips the
     * fourth branch and stores the TW keys.
     */
    private fun saveAgreementPolicyVersionNum() {
        if (CountryManager.isEuServer() && !CountryManager.isIsraelCountry()) {
            val agreementNum = this.resources.getInteger(R.integer.agreement_eu_version_num)
            val policyNum = this.resources.getInteger(R.integer.policy_eu_version_num)
            getHelper().putInt("AGREEMENT_EU_VERSION_NUM", agreementNum)
            getHelper().putInt("POLICY_EU_VERSION_NUM", policyNum)
        } else if (CountryManager.isIsraelCountry()) {
            val agreementNum = this.resources.getInteger(R.integer.agreement_isr_version_num)
            val policyNum = this.resources.getInteger(R.integer.policy_isr_version_num)
            getHelper().putInt("AGREEMENT_ISR_VERSION_NUM", agreementNum)
            getHelper().putInt("POLICY_ISR_VERSION_NUM", policyNum)
        } else if (CountryManager.isUsaServer()) {
            val agreementNum = this.resources.getInteger(R.integer.agreement_usa_version_num)
            val policyNum = this.resources.getInteger(R.integer.policy_usa_version_num)
            getHelper().putInt("AGREEMENT_USA_VERSION_NUM", agreementNum)
            getHelper().putInt("POLICY_USA_VERSION_NUM", policyNum)
        } else if (CountryManager.isSeaServer() && !CountryManager.isTaiwanCountry()) {
            val agreementNum = this.resources.getInteger(R.integer.agreement_sea_version_num)
            val policyNum = this.resources.getInteger(R.integer.policy_sea_version_num)
            getHelper().putInt("AGREEMENT_SEA_VERSION_NUM", agreementNum)
            getHelper().putInt("POLICY_SEA_VERSION_NUM", policyNum)
        } else if (CountryManager.isTaiwanCountry()) {
            val agreementNum = this.resources.getInteger(R.integer.agreement_tw_version_num)
            val policyNum = this.resources.getInteger(R.integer.policy_tw_version_num)
            getHelper().putInt("AGREEMENT_TW_VERSION_NUM", agreementNum)
            getHelper().putInt("POLICY_TW_VERSION_NUM", policyNum)
        }
    }

    /**
     * Asks for the remote app configuration for the current account, server, language and stored
     * city code. It returns without a request if the version name cannot be read or is empty.
     */
    internal fun setConfig() {
        var appVersion: String? = ""
        try {
            appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            appVersion = ""
        }
        if (TextUtils.isEmpty(appVersion)) {
            return
        }
        // Sends "1" for a dogfood build and "0" otherwise.
        val isDebug = if (CountryManager.dogfoodBuild) "1" else "0"
        // A missing city code is sent as an empty string.
        val cityCode = SecurePreferences.getDefault().getStringWithDefault("KEY_CITY_CODE", "")
        CloudApi().getAppConfigWithCity(
            AccountManager.getInstance().user.userAccount,
            appVersion,
            isDebug,
            CountryManager.getServerCode(),
            CountryManager.updateLanguageTag(),
            cityCode,
            object : JsonResponseHandler() {
                override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
                    val errorCode = response.optInt("code", -1)
                    val data = response.optJSONObject("data")
                    // Only a 20000 code with a non-null data object replaces the loaded config.
                    // Any other response, and any raw string reply, is ignored.
                    if (errorCode == 20000 && data != null) {
                        AppConfig2.loadConfigJson(data)
                    }
                }

                override fun handleResponse(statusCode: Int, response: String) {

                }

            }
        )
    }

    internal fun startMainActivity() {
        // Saves the version numbers before leaving, so the next screen can read them.
        saveAgreementPolicyVersionNum()
        // Reads a stored boolean through the helper, defaulting to true. This is a different
        // source from the intent extra of the same name that sets firstLogin.
        if (getHelper().getBoolean("FIRST_LOGIN_FLAG", true)) {
            val intent = Intent(this@VerifyEmailActivity, WelcomeGuideActivity::class.java)
            // CLEAR_TASK together with NEW_TASK starts the target as the only activity in a new
            // task, so the back key cannot return to the login screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            val intent = Intent(this@VerifyEmailActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        finish()
    }

    override fun onBackPressed() {
        // A first login never closes directly here. The dialog decides whether to stay on this
        // screen or log in by SMS code.
        if (firstLogin) {
            // On first login, leaving offers to skip binding and log in with the SMS code instead
            val bindEmailDialog = BindEmailDialog()
            bindEmailDialog.setTip(getString(R.string.bind_email_exit_tip))
            bindEmailDialog.setRightButtonText(getString(R.string.bind_email_skip))
            bindEmailDialog.setClickListener(object : BindEmailDialog.BindEmailClickListener {
                // Does nothing beyond what the dialog itself does, so the user stays on this
                // screen to finish binding.
                override fun onContinue() {
                }

                override fun onSkip() {
                    showLoading()
                    // Logs in with the mobile number and SMS code from the intent, skipping email
                    // binding completely.
                    AccountManager.getInstance().loginBySmsCode(
                        CountryManager.getDialCode(),
                        intent.getStringExtra("USER_MOBILE"),
                        intent.getStringExtra("USER_VERIFICATION_CODE")
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(scopeProvider))
                        .subscribe(object : CommonObserver<Int>() {
                            override fun onNext(response: Int) {
                                handleResult(response)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                if (e is OkHttpException) {
                                    when (e.ecode) {
                                        20244 -> getHelper().showMessage(getString(R.string.email_bind_error))
                                        20245 -> getHelper().showMessage(getString(R.string.email_bind_error))
                                        // 40124 is shown as a login-code error, because this path
                                        // checks the SMS code, not the email code.
                                        40124 -> getHelper().showMessageRes(R.string.login_code_error)
                                        else -> getHelper().showMessage(getString(R.string.request_failed))
                                    }
                                } else {
                                    getHelper().showMessage(getString(R.string.request_failed))
                                }
                            }

                            private fun handleResult(code: Int) {
                                dismissLoading()
                                // Unlike the bind path, success goes straight to the next screen
                                // with no tip dialog, after refreshing and loading the config.
                                if (code == 20000) {
                                    AppManager.getInstance().refresh()
                                    setConfig()
                                    startMainActivity()
                                } else {
                                    getHelper().showMessage(getString(R.string.request_failed))
                                }
                            }
                        })
                }
            })
            bindEmailDialog.show(supportFragmentManager, "")
        } else {
            // Outside a first login, back finishes with no result set, so the caller receives
            // Android's default RESULT_CANCELED.
            super.onBackPressed()
        }
    }
}
