/*
 * Runs a two-step phone screen. The user enters a number and requests an SMS code, then submits
 * the code either to finish a WeChat login or to bind the number to the signed-in account.
 * isBindPhoneView switches between the two view groups and decides what Back and a successful send
 * do. phone holds the number only after the server accepts a code request. Whether
 * authRefreshToken is present picks the submit path. A successful WeChat login fills the shared
 * User, launches the next screen, posts FinishEvent and fetches app config, while a 60-second
 * CountDownTimer gates the resend control.
 */
package com.dorvania.yicamera.login

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.activity.login.WelcomeGuideActivity
import com.dorvania.yicamera.AppManager
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.User
import com.dorvania.yicamera.bean.WeChatLoginInfo
import com.dorvania.yicamera.databinding.ActivityBindPhoneBinding
import com.dorvania.yicamera.util.ClickThrottle
import com.dorvania.yicamera.util.ValidatorUtil
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import app.cloud.CloudUrls
import app.cloud2.CloudApi
import app.cloud2.CloudApi3
import app.cloud2.JsonResponseHandler
import app.config.CountryManager
import app.event.FinishEvent
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject

class BindingPhoneActivity : SimpleBarRootActivity(), TextWatcher,
    View.OnClickListener {
    private var binding: ActivityBindPhoneBinding? = null
    private var timer: CountDownTimer? = null
    /**
     * Read once from the launching intent. When it is non-empty, submitting a code goes through
     * weChatLogin instead of bindPhone, and the dialog's right button can retry the login.
     */
    var authRefreshToken: String? = null
    /**
     * Set only from a successful code request, so the bind step and resend use the number the
     * server accepted, not whatever the input field holds later.
     */
    var phone: String? = null

    /**
     * True while the code-entry group is shown. Back then returns to number entry, and a later
     * successful send keeps the existing phone instead of switching views again.
     */
    var isBindPhoneView = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        authRefreshToken = intent.getStringExtra("auth_refresh_token")
        setTitle(getString(R.string.UP))
        initView()
    }

    private fun initView() {
        binding?.apply {
            etPhone.addTextChangedListener(this@BindingPhoneActivity)
            etVerifyCode.addTextChangedListener(this@BindingPhoneActivity)
            tvSendVerifyCode.setOnClickListener(this@BindingPhoneActivity)
            ivBindPhone.setOnClickListener(this@BindingPhoneActivity)
            tvResentCode.setOnClickListener(this@BindingPhoneActivity)
        }
    }

    /**
     * Clears both fields so returning to the first step starts fresh; any running countdown is
     * left as it is.
     */
    private fun showInputPhoneView() {
        isBindPhoneView = false
        this.title = getString(R.string.UP)
        binding?.groupInputPhone?.visibility = View.VISIBLE
        binding?.groupBindPhone?.visibility = View.GONE
        binding?.etVerifyCode?.setText("")
        binding?.etPhone?.setText("")
    }

    private fun showBindPhoneView() {
        isBindPhoneView = true
        this.title = getString(R.string.jQ)

        // Masks the middle four digits of the phone number
        val model = getString(R.string.c72) + "\t" + phone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        // For phone 13812345678 the regex keeps groups 138 and 5678, giving 138****5678 after the
        // label and a tab. A number without 11 consecutive digits is shown unmasked.
        binding?.tvSendCode?.text = model
        binding?.groupBindPhone?.visibility = View.VISIBLE
        binding?.groupInputPhone?.visibility = View.GONE
    }

    private fun initTimer() {
        // Counts down 60 seconds in one-second ticks. The resend control stays disabled and shows
        // the remaining seconds, then onFinish re-enables it with its plain label and a different
        // colour.
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms left shows 59s. A final tick under one
                // second yields 0 and is skipped, so the label never reads 0s.
                val time = millisUntilFinished / 1000

                if (time > 0) {
                    binding?.tvResentCode?.isEnabled = false
                    val unit = getString(R.string.b72)
                    val resendCode = "$unit （${time}s）"
                    binding?.tvResentCode?.text = resendCode
                    binding?.tvResentCode?.setTextColor(resources.getColor(R.color.K5))
                }
            }

            override fun onFinish() {
                binding?.tvResentCode?.isEnabled = true
                binding?.tvResentCode?.text = getString(R.string.b72)
                binding?.tvResentCode?.setTextColor(resources.getColor(R.color.B3))
            }
        }.start()
    }

    /**
     * Both buttons are re-evaluated on any edit of either field: sending needs a non-empty number,
     * and submitting needs a non-empty code. The number's format is checked only on click.
     */
    override fun afterTextChanged(s: Editable?) {
        binding?.tvSendVerifyCode?.isEnabled = !TextUtils.isEmpty(binding?.etPhone?.editableText.toString())
        binding?.ivBindPhone?.isEnabled = !TextUtils.isEmpty(binding?.etVerifyCode?.editableText.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from touching views after the screen is destroyed.
        timer?.cancel()
    }

    override fun onNavigationIconClick(v: View?) {
        // Routed through onBackPressed so the toolbar icon also steps back from the code view
        // rather than closing the screen.
        onBackPressed()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Each branch is gated by ClickThrottle so rapid taps don't fire duplicate network requests.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.DY0 -> {
                if (!ClickThrottle.shouldAllowClick()) return
                // Validates the typed number before sending; phone itself is updated only once the
                // server accepts the request.
                if (ValidatorUtil.isValidPhoneNumber(binding?.etPhone?.editableText.toString()))
                    doGetSmsValidationCode(binding?.etPhone?.editableText.toString(), "", "1")
                else getHelper().showMessage(getString(R.string.mU2))
            }
            R.id.fE -> {
                if (!ClickThrottle.shouldAllowClick()) return
                // Trimmed so a code of only spaces counts as empty and is rejected before any
                // request.
                val smsCode = binding?.etVerifyCode?.text.toString().trim()
                if (TextUtils.isEmpty(smsCode)) {
                    getHelper().showMessage(getString(R.string.vU2))
                    return
                }
                // With a token, the WeChat login is sent with opt type "1", the stored phone and
                // the code. Without one, the code binds the number to the already signed-in
                // account.
                if (!TextUtils.isEmpty(authRefreshToken))
                    weChatLogin("1", authRefreshToken, phone, smsCode)
                else
                    bindPhone(phone, smsCode)
            }
            R.id.kX0 -> {
                if (!ClickThrottle.shouldAllowClick()) return
                // Resend reuses the stored phone and ignores any later edit of the number field.
                doGetSmsValidationCode(phone, "", "1")
            }
        }
    }

    /**
     * Shows loading until either callback fires. handleResponse covers replies not handled as JSON
     * and shows a generic failure message.
     */
    private fun doGetSmsValidationCode(x: String?, client_code: String?, type: String?) {
        showLoading()
        val api = CloudApi3(x, client_code)

        api.requestValidationCodeAsync(
            x,
            client_code,
            type,
            object : JsonResponseHandler() {
                override fun handleResponse(statusCode: Int, response: String?) {
                    dismissLoading()
                    AntsLog.e("===", "statusCode:$statusCode")
                    AntsLog.e("===", "response:$response")
                    getHelper().showMessage(resources.getString(R.string.MO))
                }

                override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
                    dismissLoading()
                    AntsLog.i("TAG", "验证码发送成功$response")
                    val code = response.optInt("code", -1)
                    // On code 20000, the first success stores the number and switches to the code
                    // view. Every success then cancels any running timer before starting a new
                    // one, so two countdowns never race on the same label.
                    if (code == 20000) {
                        if (!isBindPhoneView) {
                            phone = x
                            showBindPhoneView()
                        }
                        timer?.cancel()
                        initTimer()
                    } else if (code == 40120) {
                        getHelper().showMessage(resources.getString(R.string.uU2))
                    } else if (code == 41502) {
                        getHelper().showMessage(resources.getString(R.string.tU2))
                    } else if (code == 20264) {
                        getHelper().showMessage(resources.getString(R.string.qR))
                    } else {
                        getHelper().showMessage(resources.getString(R.string.MO))
                    }
                }
            })
    }

    /**
     * Both the code submit and the dialog's right button call this. The right button passes an
     * empty phone and code, which the log line labels as direct login.
     */
    private fun weChatLogin(opt_type: String, auth_refresh_token: String?, x: String?, smsCode: String?) {
        showLoading()
        CloudApi().loginWeChat("", auth_refresh_token,
            x, smsCode, "13", opt_type, object : JsonResponseHandler() {
                override fun handleResponse(statusCode: Int, response: String?) {
                    dismissLoading()
                }

                override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
                    dismissLoading()
                    AntsLog.i("TAG", if (TextUtils.isEmpty(x)) "跳过直接登录" else "绑定手机号登录")
                    // The whole JSON is mapped into WeChatLoginInfo by Gson. Only code "20000"
                    // proceeds to setUserData, codes 20315 and 20305 open a dialog, and the rest
                    // show messages.
                    if (!TextUtils.isEmpty(response.toString())) {
                        val info = Gson().fromJson(response.toString(), WeChatLoginInfo::class.java)
                        info?.let {
                            val code = info.code
                            AntsLog.i("TAG", "code：$code")
                            if (TextUtils.equals(code, "20000")) {
                                setUserData(info)
                            } else if (TextUtils.equals(code, "40111") || TextUtils.equals(code, "40120")) {
                                getHelper().showMessage(resources.getString(R.string.TO))
                            } else if (TextUtils.equals(code, "20315")) {
                                showDialog(getString(R.string.hQ), getString(R.string.ZB2), getString(R.string.VP))
                            } else if (TextUtils.equals(code, "20213")) {
                                getHelper().showMessage(getString(R.string.AQ))
                            } else if (TextUtils.equals(code, "20264")) {
                                getHelper().showMessage(resources.getString(R.string.qR))
                            } else if (TextUtils.equals(code, "20314")) {
                                getHelper().showMessage(resources.getString(R.string.eP))
                            } else if (TextUtils.equals(code, "20313")) {
                                getHelper().showMessage(resources.getString(R.string.fP))
                            } else if (TextUtils.equals(code, "20303")) {
                                getHelper().showMessage(resources.getString(R.string.YO))
                            } else if (TextUtils.equals(code, "20304")) {
                                getHelper().showMessage(getString(R.string.BQ))
                            } else if (TextUtils.equals(code, "20305")) {
                                showDialog(getString(R.string.gQ), "", getString(R.string.JT1))
                            } else if (TextUtils.equals(code, "20306")) {
                                getHelper().showMessage(getString(R.string.CQ))
                            } else if (TextUtils.equals(code, "20311")) {
                                getHelper().showMessage(getString(R.string.DQ))
                            } else if (TextUtils.equals(code, "20309")) {
                                getHelper().showMessage(getString(R.string.EQ))
                            } else if (TextUtils.equals(code, "20310")) {
                                getHelper().showMessage(getString(R.string.FQ))
                            } else if (TextUtils.equals(code, "20318")) {
                                getHelper().showMessage(getString(R.string.GQ))
                            } else {
                                getHelper().showMessage(getString(R.string.oQ))
                            }
                        }
                    }else {
                        getHelper().showMessage(getString(R.string.oQ))
                    }
                }
            })
    }

    /**
     * Authenticates with the current account's token and secret from AccountManager, so a user
     * must already be signed in.
     */
    private fun bindPhone(mobile: String?, sms_code: String?) {
        showLoading()
        CloudApi(AccountManager.getInstance().user.userToken, AccountManager.getInstance().user.userTokenSecret)
            .bindMobile(mobile, sms_code, object : JsonResponseHandler() {
                override fun handleResponse(statusCode: Int, response: String?) {
                    dismissLoading()
                }

                override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
                    dismissLoading()
                    try {
                        // getString throws JSONException when "code" is absent. The catch then
                        // only logs, so no message is shown in that case.
                        when (response.getString("code")) {
                            "20000" -> {
                                getHelper().showMessage(getString(R.string.nH0))
                                // Only success closes the screen; every error leaves the user on
                                // the code view to retry.
                                finish()
                            }
                            "41503" -> {
                                getHelper().showMessage(getString(R.string.qQ))
                            }
                            "40120" -> {
                                getHelper().showMessage(getString(R.string.rQ))
                            }
                            "20272" -> {
                                getHelper().showMessage(getString(R.string.HQ))
                            }
                            "40124" -> {
                                getHelper().showMessage(getString(R.string.hQ))
                            }
                            else ->
                                getHelper().showMessage(getString(R.string.xW1))
                        }
                    } catch (e: JSONException) {
                        dismissLoading()
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onBackPressed() {
        // Back from the code view returns to number entry instead of leaving the activity.
        if (isBindPhoneView) showInputPhoneView()
        else super.onBackPressed()
    }

    /**
     * With an empty leftText the dialog shows a single button. The left button returns to number
     * entry, and the right one retries the WeChat login without a phone. The aS0 view in the
     * content layout opens LoginGuideActivity.
     */
    private fun showDialog(content: String?, leftText: String?, rightText: String?) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.jf, null)
        view.findViewById<TextView>(R.id.XT0)?.text = content
        view.findViewById<View>(R.id.aS0)?.setOnClickListener {
            startActivity(Intent(this@BindingPhoneActivity, LoginGuideActivity::class.java))
        }
        SimpleDialogFragment.newInstance().setContentView(view)
            .setSingleButton(TextUtils.isEmpty(leftText))
            .setLeftButtonText(leftText)
            .setRightButtonText(rightText)
            .setLeftButtonTextColor(R.color.u1)
            .setRightButtonTextColor(R.color.B4)
            .setDialogClickListener(object : DialogClickListener {
                override fun onLeftClick(fragment: SimpleDialogFragment?) {
                    showInputPhoneView()
                }

                override fun onRightClick(fragment: SimpleDialogFragment?) {
                    if (!TextUtils.isEmpty(authRefreshToken)) weChatLogin("1", authRefreshToken, "", "")
                }
            }).show(supportFragmentManager)
    }

    /**
     * Does nothing unless both the info and its data are present. Copies the returned profile and
     * tokens into the shared User from AccountManager, then refreshes app state and moves on to
     * the next screen.
     */
    private fun setUserData(data: WeChatLoginInfo?) {
        data ?: return
        data.data ?: return
        AntsLog.i("TAG", "${data.data.name}登录成功")
        val user: User = AccountManager.getInstance().user
        user.userAccount = data.data.userid.toString()
        user.userEmail = data.data.email
        user.userNickName = data.data.name
        user.userIcon = data.data.img
        user.userMobile = data.data.mobile
        user.userToken = data.data.token
        user.userTokenSecret = data.data.token_secret
        user.userType = "20"
        // Must run after userAccount is set, since it compares the stored last user id with the
        // new account.
        checkLastUser()
        AppManager.getInstance().reinitialize()
        AccountManager.getInstance().registerMiPush(this)
        // The trial query result goes to BooleanObserver, which ignores it. AutoDispose ties the
        // subscription to this screen's scope.
        CloudManager.getInstance().queryTrialInfo(CloudUrls.neutral)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(BooleanObserver())
        startMainActivity()
        // Runs after startMainActivity has already called finish; the request is still issued and
        // its reply goes to ConfigResponseCallback.
        setConfig()
    }

    /**
     * No config is requested without a readable version name. The debug flag is "1" for dogfood
     * builds and "0" otherwise, and a missing city code is sent as an empty string.
     */
    private fun setConfig() {
        var mVersionName: String? = ""
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            mVersionName = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(mVersionName)) return
        val sIsDebug = if (CountryManager.dogfoodBuild) "1" else "0"
        val citycode = SecurePreferences.getDefault().getString("KEY_CITY_CODE", "")
        val api = CloudApi()
        api.getAppConfigWithCity(
            AccountManager.getInstance().user.userAccount,
            mVersionName,
            sIsDebug,
            CountryManager.getServerCode(),
            CountryManager.updateLanguageTag(),
            citycode,
            ConfigResponseCallback()
        )
    }

    private fun startMainActivity() {
        // Stores phone under the current country code key. It can be null if no code request ever
        // succeeded on this screen.
        SecurePreferences.getDefault().putString(CountryManager.getCountryCode(), phone)
        // FIRST_LOGIN_FLAG defaults to true, so with no stored value the welcome guide opens.
        // Otherwise MainActivity starts as a new, cleared task.
        if (getHelper().getBoolean("FIRST_LOGIN_FLAG", true)) {
            startActivity(Intent(this@BindingPhoneActivity, WelcomeGuideActivity::class.java))
        } else {
            val intent = Intent(this@BindingPhoneActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        // FinishEvent is posted to RxBus subscribers before this screen finishes.
        RxBus.getInstance().post(FinishEvent())
        finish()
    }

    private fun checkLastUser() {
        // When the stored last user id differs from the new account, the saved device-sharing
        // recent contacts are removed so they don't carry over to another account.
        if (SecurePreferences.getDefault().getString("LAST_USER_ID") != AccountManager.getInstance().user.userAccount) {
            SecurePreferences.getDefault().remove("deviceShareRecentContacts")
        }
    }
}
