/*
 * Lets a signed-in user bind a new email with a password, checking input locally, then with the
 * server, then requesting a verification code. A confirm click runs checkValidation and then
 * checkEmail. On code 20253, checkEmail hands off to sendEmail, which opens VerifyEmailActivity
 * with the email, the account's mobile and the password. The activity closes only when that screen
 * returns RESULT_OK, or when the user picks skip in the back dialog. All input is read through the
 * shared binding, and the loading indicator shown in checkEmail is dismissed by whichever callback
 * ends the chain.
 */
package com.dorvania.yicamera.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityBindNewEmailBinding
import com.dorvania.yicamera.util.ValidatorUtil
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import app.api.ApiRequests
import app.rx.CommonObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class BindNewEmailActivity : BaseActivity(),View.OnClickListener{

    /**
     * Set in onCreate; every later read goes through safe calls on it.
     */
    private var binding: ActivityBindNewEmailBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindNewEmailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.ivBack?.setOnClickListener(this)
        binding?.tvConfirm?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when(v.id){
            R.id.UD -> {
                onBackPressed()
            }
            R.id.VO0 -> {
                // Local checks run first, so a failure shows one message and sends no request.
                if (!checkValidation()) return
                checkEmail()
            }
        }
    }

    /**
     * Both system back and the R.id.UD click land here, and super is never called. onContinue is
     * empty, so that choice only closes the dialog and keeps the form. Only onSkip finishes the
     * activity.
     */
    override fun onBackPressed() {
        val dialog = BindEmailDialog()
        dialog.setRightButtonText(getString(R.string.bind_email_leave))
        dialog.setTip(getString(R.string.bind_email_leave_tip))
        dialog.setClickListener(object :BindEmailDialog.BindEmailClickListener{
            override fun onContinue() {
            }

            override fun onSkip() {
                this@BindNewEmailActivity.finish()
            }
        })
        dialog.show(supportFragmentManager,"")
    }

    private fun checkEmail(){
        // For code 20253 the indicator stays up into sendEmail, which dismisses it. Every other
        // branch below dismisses it directly.
        showLoading()
        val email = binding?.etEmail?.text.toString().trim()
        ApiRequests.checkEmail(email).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JSONObject>(){
                override fun onNext(data: JSONObject) {
                    // A response without a code gets -1 and falls to the generic failure message.
                    when (data.optInt("code", -1)) {
                        20253 -> {
                            // The email is read from the field again, the mobile comes from the
                            // current account, and the password is passed untrimmed.
                            sendEmail(binding?.etEmail?.text.toString().trim(),
                                AccountManager.getInstance().user.userMobile,binding?.etPassword?.text.toString())
                        }
                        20244 ->{
                            dismissLoading()
                            helper.showMessage(getString(R.string.email_unavailable))
                        }
                        20254 ->{
                            dismissLoading()
                            val dialog = BindTipDialog()
                            dialog.setCancellable(true)
                            dialog.setTip(getString(R.string.email_bind_tip))
                            dialog.show(supportFragmentManager, "")
                        }
                        else ->{
                            dismissLoading()
                            helper.showMessage(getString(R.string.request_failed))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    helper.showMessage(getString(R.string.request_failed))
                }
            })
    }

    private fun checkValidation(): Boolean {
        // Checks run in a fixed order and stop at the first failure.
        val email: String = binding?.etEmail?.text.toString().trim()
        if (TextUtils.isEmpty(email)) {
            helper.showMessage(getString(R.string.email_empty))
            return false
        }
        if (!ValidatorUtil.isValidEmail(email) || email.contains("@.") || email.contains("..")) {
            helper.showMessage(getString(R.string.email_invalid))
            return false
        }
        val password = binding?.etPassword?.text.toString()
        if (TextUtils.isEmpty(password)) {
            helper.showMessageRes(R.string.password_empty)
            return false
        }
        // Bounds are inclusive: 7 characters fail, 8 and 16 pass, 17 fail.
        if (password.length < 8 || password.length > 16) {
            helper.showMessage(getString(R.string.password_length_invalid))
            return false
        }

        if (!ValidatorUtil.isValidPassword(password)) {
            helper.showMessage(getString(R.string.password_format_invalid))
            // Of these checks, only a format failure is also reported to statistics.
            StatisticHelper.reportInternationalLogin(
                application,
                StatisticHelper.InternationalLoginEvent.INCORRECT_PASSWORD_FORMAT
            )
            return false
        }
        // The confirmation is compared exactly and untrimmed, so a trailing space causes a
        // mismatch.
        if (password != binding?.etPasswordConfirm?.text.toString()) {
            helper.showMessage(getString(R.string.password_mismatch))
            return false
        }
        return true
    }

    /**
     * 发送邮箱验证码
     */
    private fun sendEmail(email: String, mobile: String, password: String){
        // The indicator from checkEmail is dismissed on success, on a non-20000 code and on error.
        ApiRequests.getEmailVerifyCode(email, "3", mobile).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JSONObject>(){
                override fun onNext(data: JSONObject) {
                    dismissLoading()
                    val code = data.optInt("code", -1);
                    if(code == 20000){
                        val intent = Intent(this@BindNewEmailActivity,VerifyEmailActivity::class.java)
                        intent.putExtra("USER_EMAIL",email);
                        intent.putExtra("USER_MOBILE",mobile)
                        intent.putExtra("USER_PASSWORD",password)
                        // The flag is always false on this path.
                        intent.putExtra("FIRST_LOGIN_FLAG",false)
                        // Request code 0 is the value checked in onActivityResult.
                        startActivityForResult(intent,0)
                    }else{
                        helper.showMessage(getString(R.string.request_failed))
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    helper.showMessage(getString(R.string.request_failed))
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as the user backing out of verification, leaves this form open
        // for another try.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
