/*
 * Runs a screen where a user who arrived with a mobile number and SMS code attaches an email
 * account, either one that already exists or a new one. A tap on the confirm view runs
 * checkValidation, then bindEmail asks the server about the email. Based on the returned code and
 * the selected tab, it then registers through AccountManager in bindExistEmail, requests a
 * verification mail and opens VerifyEmailActivity in sendEmail, or shows a tip dialog or toast. A
 * successful bind shows a non-cancellable dialog whose confirm calls startMainActivity, which
 * stores agreement and policy version numbers and replaces the task. Pressing back offers a skip
 * that logs in with the SMS code alone and hands the result to UnbindObserver. All network results
 * are observed on the main thread and disposed through the activity's scopeProvider.
 */
package com.dorvania.yicamera.login

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dorvania.yicamera.AppManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.login.ResetPasswordActivity
import com.dorvania.yicamera.activity.login.WelcomeGuideActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityBindEmailBinding
import com.dorvania.yicamera.util.ValidatorUtil
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import app.api.ApiRequests
import app.cloud2.CloudApi
import app.cloud2.JsonResponseHandler
import app.config.AppConfig2
import app.config.CountryManager
import app.rx.CommonObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class BindEmailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Every access goes through safe calls, so nothing touches views until onCreate has inflated
     * the binding.
     */
    private var binding: ActivityBindEmailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindEmailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The existing-account tab starts selected, so a confirm tap before any tab change binds
        // as an existing account, and tabClick(true) returns early at this point.
        binding?.tvOld?.isSelected = true
        binding?.flOld?.isSelected = true
        binding?.tvOld?.setOnClickListener(this)
        binding?.tvNew?.setOnClickListener(this)
        binding?.tvConfirm?.setOnClickListener(this)
        binding?.ivBack?.setOnClickListener(this)
        binding?.tvForgotPassword?.setOnClickListener(this)
    }

    /**
     * 检查邮箱状态后绑定邮箱
     */
    private fun bindEmail(
        email: String,
        password: String,
        mobile: String,
        countryCode: String,
        isExist: Boolean,
        smsCode: String
    ) {
        // Loading stays visible across the chained calls: every path either dismisses it here or
        // hands off to bindExistEmail or sendEmail, whose observers dismiss it.
        showLoading()
        ApiRequests.checkEmail(email)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    // A response without a code yields -1 and falls through to the generic failure
                    // toast.
                    when (t.optInt("code", -1)) {
                        // With the existing tab selected, 20254 continues straight into
                        // registration and keeps the loading indicator up; with the new tab
                        // selected it stops and shows a cancellable tip instead.
                        20254 -> {
                            if (isExist) {
                                bindExistEmail(email, password, mobile, countryCode, smsCode)
                            } else {
                                dismissLoading()
                                BindTipDialog().also {
                                    it.setCancellable(true)
                                    it.setTip(getString(R.string.email_registered_tip))
                                }.show(supportFragmentManager, "")
                            }
                        }
                        20253 -> {
                            if (isExist) {
                                dismissLoading()
                                // Runs this activity's onClick with tvNew as the view, as if the
                                // user had tapped it, before the tip dialog appears.
                                binding?.tvNew?.callOnClick()
                                BindTipDialog().also {
                                    it.setCancellable(true)
                                    it.setTip(getString(R.string.email_not_registered_tip))
                                }.show(supportFragmentManager, "")
                            } else {
                                // For a new account, no registration happens here; the
                                // mail-verification step in sendEmail takes over and dismisses
                                // loading itself.
                                sendEmail(email, mobile, password, smsCode)
                            }
                        }
                        20244 -> {
                            dismissLoading()
                            helper.showToast(getString(R.string.email_unavailable_tip))
                        }
                        else -> {
                            dismissLoading()
                            helper.showToast(getString(R.string.bind_email_failed))
                        }
                    }
                }

                // Any stream or network failure from checkEmail ends in the same generic failure
                // toast after the base observer's handling.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    helper.showToast(getString(R.string.bind_email_failed))
                }
            })
    }

    /**
     * 注册历史email
     */
    internal fun bindExistEmail(
        email: String,
        password: String,
        mobile: String,
        countryCode: String,
        smsCode: String
    ) {
        // The server result code can arrive either as the emitted Int or as the ecode of an
        // OkHttpException in onError, so both handlers map the shared codes (20253, 20261, 20254)
        // to the same dialogs.
        AccountManager.getInstance().registerByMobileOrEmail(
            countryCode,
            mobile,
            email,
            password,
            smsCode
        )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<Int>() {
                override fun onNext(t: Int) {
                    // Loading is dismissed before any branch, so each outcome below only has to
                    // show its own message.
                    dismissLoading()
                    when (t) {
                        20253 -> {
                            binding?.tvNew?.callOnClick()
                            BindTipDialog().also {
                                it.setCancellable(true)
                                it.setTip(getString(R.string.email_not_registered_tip))
                            }.show(supportFragmentManager, "")
                        }
                        20261 -> {
                            BindTipDialog().also {
                                it.setCancellable(true)
                                it.setTip(getString(R.string.email_already_bound_tip))
                            }.show(supportFragmentManager, "")
                        }
                        20254 -> {
                            BindTipDialog().also {
                                it.setCancellable(true)
                                it.setTip(getString(R.string.bind_email_conflict_tip))
                            }.show(supportFragmentManager, "")
                        }
                        // The success dialog cannot be cancelled, so its confirm, routed through
                        // StartMainListener to startMainActivity, is the only way onward; login
                        // bookkeeping and the config fetch start immediately while the dialog is
                        // still showing.
                        20000 -> {
                            BindTipDialog().also {
                                it.setCancellable(false)
                                it.setTip(getString(R.string.bind_email_success_tip))
                                it.setClickListener(StartMainListener(this@BindEmailActivity))
                            }.show(supportFragmentManager, "")
                            AppManager.getInstance().onLoginSuccess()
                            setConfig()
                        }
                        else -> {
                            helper.showToast(getString(R.string.bind_email_failed))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    // Only OkHttpException carries a server code; any other throwable gets the
                    // generic failure toast.
                    if (e is OkHttpException) {
                        val errCode = e.ecode
                        when (errCode) {
                            20244, 20245 ->
                                helper.showToast(getString(R.string.email_unavailable_tip))
                            20253 -> {
                                binding?.tvNew?.callOnClick()
                                BindTipDialog().also {
                                    it.setCancellable(true)
                                    it.setTip(getString(R.string.email_not_registered_tip))
                                }.show(supportFragmentManager, "")
                            }
                            20261 -> {
                                BindTipDialog().also {
                                    it.setCancellable(true)
                                    it.setTip(getString(R.string.email_already_bound_tip))
                                }.show(supportFragmentManager, "")
                            }
                            // 40125 shares the conflict tip with 20254, while 20245, 40124 and
                            // 40125 are handled only on this error path, not in onNext.
                            20254, 40125 -> {
                                BindTipDialog().also {
                                    it.setCancellable(true)
                                    it.setTip(getString(R.string.bind_email_conflict_tip))
                                }.show(supportFragmentManager, "")
                            }
                            40124 ->
                                helper.showToast(R.string.email_locked_tip)
                            else ->
                                helper.showToast(getString(R.string.bind_email_failed))
                        }
                    } else
                        helper.showToast(getString(R.string.bind_email_failed))
                }
            })
    }

    /**
     * Shows the toast for the first rule that fails and returns false; the email is trimmed before
     * checks but the password is used exactly as typed.
     */
    private fun checkValidation(isExist: Boolean): Boolean {
        val email = binding?.etEmail?.text.toString().trim()
        val password = binding?.etPassword?.text.toString()
        if (TextUtils.isEmpty(email)) {
            helper.showToast(getString(R.string.email_empty_tip))
            return false
        }
        // An address containing "@." or ".." is rejected here even when ValidatorUtil accepts it.
        if (!ValidatorUtil.isValidEmail(email) || email.contains("@.") || email.contains("..")) {
            helper.showToast(getString(R.string.email_format_error_tip))
            return false
        }
        if (TextUtils.isEmpty(password)) {
            helper.showToast(R.string.password_empty_tip)
            return false
        }
        if (isExist) {
            if (TextUtils.isEmpty(password)) {
                helper.showToast(getString(R.string.password_input_tip))
                return false
            }
        } else {
            // New accounts need 8 to 16 characters inclusive: a 7- or 17-character password stops
            // here, a 12-character one goes on to the format check.
            if (password.length < 8 || password.length > 16) {
                helper.showToast(getString(R.string.password_length_tip))
                return false
            }
            if (!ValidatorUtil.isValidPassword(password)) {
                helper.showToast(getString(R.string.password_format_tip))
                // Only the format failure reports a statistics event; the other validation
                // failures only toast.
                StatisticHelper.reportInternationalLogin(
                    application,
                    StatisticHelper.InternationalLoginEvent.INCORRECT_PASSWORD_FORMAT
                )
                return false
            }
            // The confirmation must match character for character, untrimmed, so a trailing space
            // in only one field fails.
            val passwordConfirm = binding?.etPasswordConfirm?.text.toString()
            if (password != passwordConfirm) {
                helper.showToast(getString(R.string.password_mismatch_tip))
                return false
            }
        }
        return true
    }

    /**
     * 保存协议与隐私的版本号
     */
    private fun saveAgreementPolicyVersionNum() {
        // Branch order decides the region: Israel is excluded from the EU branch and caught next
        // whatever its server, and Taiwan is excluded from the SEA branch and caught after it; if
        // no branch matches, nothing is stored.
        val agreementCount: Int
        val policyCount: Int
        when {
            CountryManager.isEuServer() && !CountryManager.isIsraelCountry() -> {
                agreementCount = resources.getInteger(R.integer.agreement_eu_version_num)
                policyCount = resources.getInteger(R.integer.policy_eu_version_num)
                helper.putInt("AGREEMENT_EU_VERSION_NUM", agreementCount)
                helper.putInt("POLICY_EU_VERSION_NUM", policyCount)
            }
            CountryManager.isIsraelCountry() -> {
                agreementCount = resources.getInteger(R.integer.agreement_isr_version_num)
                policyCount = resources.getInteger(R.integer.policy_isr_version_num)
                helper.putInt("AGREEMENT_ISR_VERSION_NUM", agreementCount)
                helper.putInt("POLICY_ISR_VERSION_NUM", policyCount)
            }
            CountryManager.isUsaServer() -> {
                agreementCount = resources.getInteger(R.integer.agreement_usa_version_num)
                policyCount = resources.getInteger(R.integer.policy_usa_version_num)
                helper.putInt("AGREEMENT_USA_VERSION_NUM", agreementCount)
                helper.putInt("POLICY_USA_VERSION_NUM", policyCount)
            }
            CountryManager.isSeaServer() && !CountryManager.isTaiwanCountry() -> {
                agreementCount = resources.getInteger(R.integer.agreement_sea_version_num)
                policyCount = resources.getInteger(R.integer.policy_sea_version_num)
                helper.putInt("AGREEMENT_SEA_VERSION_NUM", agreementCount)
                helper.putInt("POLICY_SEA_VERSION_NUM", policyCount)
            }
            CountryManager.isTaiwanCountry() -> {
                agreementCount = resources.getInteger(R.integer.agreement_tw_version_num)
                policyCount = resources.getInteger(R.integer.policy_tw_version_num)
                helper.putInt("AGREEMENT_TW_VERSION_NUM", agreementCount)
                helper.putInt("POLICY_TW_VERSION_NUM", policyCount)
            }
        }
    }

    internal fun sendEmail(
        email: String,
        mobile: String,
        password: String,
        verificationCode: String
    ) {
        // On code 20000 the next screen receives everything needed to finish registration later,
        // including FIRST_LOGIN_FLAG as true; this activity stays on the back stack.
        ApiRequests.getEmailVerifyCode(email, "3", mobile)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    dismissLoading()
                    val code = t.optInt("code", -1)
                    if (code == 20000) {
                        val intent = Intent(this@BindEmailActivity, VerifyEmailActivity::class.java)
                        intent.putExtra("USER_EMAIL", email)
                        intent.putExtra("USER_MOBILE", mobile)
                        intent.putExtra("USER_PASSWORD", password)
                        intent.putExtra("USER_VERIFICATION_CODE", verificationCode)
                        intent.putExtra("FIRST_LOGIN_FLAG", true)
                        startActivity(intent)
                    } else {
//                        发送邮箱失败
                        helper.showToast(getString(R.string.bind_email_failed))
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
//                    发送邮箱失败
                    helper.showToast(getString(R.string.bind_email_failed))
                }
            })
    }

    internal fun setConfig() {
        // A failed lookup or an empty or null version name ends setConfig without any request, so
        // config is only fetched with a real version.
        var versionName: String? = ""
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        if (TextUtils.isEmpty(versionName)) {
            return
        }

        // The dogfood build flag is sent as the string "1" or "0", and a missing stored city code
        // is sent as an empty string.
        val dogfood = if (CountryManager.dogfoodBuild) "1" else "0"
        val cityCode = SecurePreferences.getDefault()
            .getStringWithDefault("KEY_CITY_CODE", "")
        CloudApi()
            .getAppConfigWithCity(
                AccountManager.getInstance().user.userAccount,
                versionName,
                dogfood,
                CountryManager.getServerCode(),
                CountryManager.updateLanguageTag(),
                cityCode,
                ConfigVersionCallback()
            )
    }

    /**
     * Applies the returned config only when the code is 20000 and a data object is present; any
     * other response is ignored, so a failed fetch leaves AppConfig2 unchanged.
     */
    class ConfigVersionCallback : JsonResponseHandler() {
        override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
            val resultCode = response.optInt("code", -1)
            val data = response.optJSONObject("data")
            if (resultCode == 20000 && data != null) {
                AppConfig2.loadConfigJson(data)
            }
        }

        override fun handleResponse(statusCode: Int, response: String) {
        }
    }

    internal fun startMainActivity() {
        //先保存同意版本号
        saveAgreementPolicyVersionNum()
        // Without a stored flag the default true applies, so the user goes to WelcomeGuideActivity
        // rather than MainActivity.
        val isFirst: Boolean = helper!!.getBoolean("FIRST_LOGIN_FLAG", true)
        val intent = Intent()
        if (isFirst) {
            intent.setClass(this@BindEmailActivity, WelcomeGuideActivity::class.java)
        } else {
            intent.setClass(this@BindEmailActivity, MainActivity::class.java)
        }
        // CLEAR_TASK together with NEW_TASK empties the existing task, so back from the next
        // screen cannot reach this or earlier login screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Lets the success dialog call back into the activity through BindTipDialog.ClickListener.
     */
    class StartMainListener(private val activity: BindEmailActivity) :
        BindTipDialog.ClickListener {
        override fun onConfirm() {
            activity.startMainActivity()
        }
    }

    /**
     * Re-selecting the active tab returns early, so the confirmation field is only cleared on a
     * real switch; the existing tab hides that field and the password tip and shows
     * forgot-password, and the new tab does the reverse.
     */
    private fun tabClick(isExist: Boolean) {
        if (isExist) {
            val tvOld = binding?.tvOld ?: return
            if (tvOld.isSelected) return
            binding?.tvPasswordTip?.visibility = View.GONE
            binding?.flNew?.isSelected = false
            binding?.flOld?.isSelected = true
            binding?.tvNew?.isSelected = false
            tvOld.isSelected = true
            binding?.etPasswordConfirm?.visibility = View.GONE
            binding?.etPasswordConfirm?.setText("")
            binding?.tvForgotPassword?.visibility = View.VISIBLE
        } else {
            val tvNew = binding?.tvNew ?: return
            if (tvNew.isSelected) return
            binding?.tvPasswordTip?.visibility = View.VISIBLE
            binding?.flNew?.isSelected = true
            binding?.flOld?.isSelected = false
            tvNew.isSelected = true
            binding?.tvOld?.isSelected = false
            binding?.etPasswordConfirm?.visibility = View.VISIBLE
            binding?.etPasswordConfirm?.setText("")
            binding?.tvForgotPassword?.visibility = View.GONE
        }
    }

    /**
     * Finishes the skip path: on 20000 it runs the same login steps as a successful bind but goes
     * to startMainActivity directly, with no confirmation dialog.
     */
    class UnbindObserver(private val activity: BindEmailActivity) :
        CommonObserver<Int>() {
        private fun handleUnbindResult(t: Int) {
            activity.dismissLoading()
            if (t == 20000) {
                AppManager.getInstance().onLoginSuccess()
                activity.setConfig()
                activity.startMainActivity()
            } else {
                activity.helper.showToast(activity.getString(R.string.bind_email_failed))
            }
        }

        override fun onNext(t: Int) {
            handleUnbindResult(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            activity.dismissLoading()
            // Unlike bindExistEmail, only the email-unavailable codes and 40124 get specific
            // toasts here; every other server code gets the generic failure.
            if (e is OkHttpException) {
                val errCode = e.ecode
                when (errCode) {
                    20244, 20245 ->
                        activity.helper.showToast(activity.getString(R.string.email_unavailable_tip))
                    40124 ->
                        activity.helper.showToast(R.string.email_locked_tip)
                    else -> activity.helper.showToast(activity.getString(R.string.bind_email_failed))
                }
            } else {
                activity.helper.showToast(activity.getString(R.string.bind_email_failed))
            }
        }
    }

    private fun unbindMobile() {
        showLoading()
        // Logs in with the mobile and SMS code passed in by the launching intent, using the
        // current country code, so the account continues without an email.
        AccountManager.getInstance().loginBySmsCode(
            CountryManager.getCountryCode(),
            intent.getStringExtra("USER_MOBILE"),
            intent.getStringExtra("USER_VERIFICATION_CODE")
        )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(UnbindObserver(this))
    }

    /**
     * Does not call super, so back never closes the screen directly; only the dialog's skip leads
     * on, and onContinue takes no action here.
     */
    override fun onBackPressed() {
        BindEmailDialog().also {
            it.setClickListener(object : BindEmailDialog.BindEmailClickListener {
                override fun onContinue() {

                }

                override fun onSkip() {
                    unbindMobile()
                }
            })
        }.show(supportFragmentManager, "")
    }

    override fun onClick(v: View?) {
        // Dispatches by view id; the confirm branch is the only one that reads input and starts a
        // network request.
        when (v?.id) {
            R.id.UD -> onBackPressed()
            R.id.gV0 -> tabClick(true)
            R.id.jU0 -> tabClick(false)
            R.id.GR0 -> toActivity(ResetPasswordActivity::class.java)
            R.id.VO0 -> {
                // The bind mode comes from tvOld's selected state, the same state tabClick
                // toggles, so validation and binding always follow the visible tab.
                val isExist = binding?.tvOld?.isSelected == true
                if (!checkValidation(isExist)) return
                val email = binding?.etEmail?.text.toString().trim()
                val password = binding?.etPassword?.text.toString()
                // Missing intent extras become empty strings here, while unbindMobile passes the
                // extras on unchanged.
                val mobile = intent.getStringExtra("USER_MOBILE") ?: ""
                val countryCode = CountryManager.getCountryCode()
                val verificationCode =
                    intent.getStringExtra("USER_VERIFICATION_CODE") ?: ""
                bindEmail(email, password, mobile, countryCode, isExist, verificationCode)
            }
        }
    }
}
