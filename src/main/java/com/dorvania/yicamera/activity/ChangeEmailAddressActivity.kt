/*
 * Lets a signed-in user request a new account email address. The field starts with the stored
 * address; a text watcher enables the change button only when the trimmed text differs from it and
 * toggles a format warning from a regex check. A valid click sends the account and the trimmed
 * address through CloudApi3, locking the screen until a response arrives. Code 20000 opens
 * ResendEmailAddressActivity under request 10008, and when that reports success this screen
 * finishes with RESULT_OK. Back and the navigation icon share one path that asks before discarding
 * a valid, changed address.
 */
package com.dorvania.yicamera.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.dialog.DiscardChangeDialog
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.KeyboardListener
import app.cloud2.CloudApi3
import app.cloud2.JsonResponseHandler
import org.json.JSONObject
import java.util.regex.Pattern

/** 修改邮箱地址-更改邮箱入口界面 */
class ChangeEmailAddressActivity : SimpleBarRootActivity() {
    /** 更改邮箱 */
    private var tv_change_email: TextView? = null
    /**
     * Shown in place of the button's label while a change request is pending.
     */
    private var tv_loading: ProgressBar? = null

    /** 邮箱地址 */
    private var et_email_address: EditText? = null

    /** 邮箱地址格式错误提示 */
    private var tv_email_notice: TextView? = null
    /**
     * Released both before a new one is created in initView and in onDestroy.
     */
    private var keyBoardListener: KeyboardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.i2)
        title = getString(R.string.LN)
        initView()
    }

    override fun onBackPressed() {
        dealBack()
    }

    override fun onNavigationIconClick(view: View?) {
        dealBack()
    }

    /** 初始化布局 */
    private fun initView() {
        keyBoardListener?.release()
        keyBoardListener = KeyboardListener(this)

        et_email_address = findViewById(R.id.un)
        tv_change_email = findViewById(R.id.c41)
        tv_email_notice = findViewById(R.id.U41)
        tv_loading = findViewById(R.id.y51)

        // Filled before the watcher is attached, so this initial text does not trigger it; the
        // button's starting state is set by hand below.
        et_email_address?.setText(AccountManager.getInstance().user.userEmail)
        et_email_address?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //更改邮箱地址按钮变灰
                tv_change_email?.let { tvChangeEmail ->
                    tvChangeEmail.isEnabled = !TextUtils.equals(
                        et_email_address?.text.toString().trim(),
                        AccountManager.getInstance().user.userEmail
                    )
                }
                tv_change_email?.let {
                    tv_change_email?.alpha = if (it.isEnabled) 1f else 0.65f
                }
                //更改邮箱地址格式提醒
                if (isEmail(et_email_address?.text?.toString() ?: "")) {
                    tv_email_notice?.apply { visibility = View.INVISIBLE }
                    et_email_address?.setBackgroundResource(R.drawable.k9)
                } else {
                    tv_email_notice?.apply { visibility = View.VISIBLE }
                    et_email_address?.setBackgroundResource(R.drawable.m9)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        //更改邮箱地址
        tv_change_email?.setOnClickListener(this)

        // Starts disabled because the field still holds the stored address.
        tv_change_email?.isEnabled = false
        tv_change_email?.alpha = 0.65f

    }

    /**
     * Only the change button acts; an invalid address shows the warning and returns without
     * sending anything.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.c41 -> {
                //1、判断新的邮箱地址格式是否正确，错误就给个提示并改变输入框背景
                if (!isEmail(et_email_address?.text?.toString() ?: "")) {
                    tv_email_notice?.apply { visibility = View.VISIBLE }
                    et_email_address?.setBackgroundResource(R.drawable.m9)
                    return
                }

                //2、进入下一步
                tv_change_email?.isEnabled = false
                tv_change_email?.text = ""
                tv_loading?.visibility = View.VISIBLE
                dealChangeEmail()
            }

            else -> {

            }
        }
    }

    /** 更改邮箱 */
    private fun dealChangeEmail() {
        // Locks the field and button and shows the spinner; both response handlers restore them
        // before anything else, so the screen is usable again whatever the outcome.
        et_email_address?.isEnabled = false
        tv_change_email?.isEnabled = false
        tv_change_email?.text = ""
        tv_loading?.visibility = View.VISIBLE
        val user = AccountManager.getInstance().user
        val cloudApi3 = CloudApi3(user.userToken, user.userTokenSecret)
        cloudApi3.changeEmail(
            user.userAccount,
            et_email_address?.text.toString().trim(),
            object : JsonResponseHandler() {
                override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
                    // A missing code reads as -1 and, like any code other than 20000 or 40123,
                    // shows nothing.
                    val code = response.optInt("code", -1)
                    et_email_address?.isEnabled = true
                    tv_change_email?.isEnabled = true
                    tv_change_email?.text = getString(R.string.MN)
                    tv_loading?.visibility = View.INVISIBLE
                    when (code) {
                        20000 -> {
                            val intent = Intent(
                                this@ChangeEmailAddressActivity,
                                ResendEmailAddressActivity::class.java
                            )
                            intent.putExtra(
                                "NEW_USER_EMAIL_ADDRESS",
                                et_email_address?.text.toString().trim()
                            ) //新的邮箱地址
                            // 10008 is the request code onActivityResult matches on.
                            startActivityForResult(intent, 10008)
                        }

                        40123 -> {
                            helper.showMessage(getString(R.string.IO))
                        }

                        else -> {

                        }
                    }
                }

                // Error path: only the UI is restored, with no message shown.
                override fun handleResponse(statusCode: Int, errorResponse: String) {
                    et_email_address?.isEnabled = true
                    tv_change_email?.isEnabled = true
                    tv_change_email?.text = getString(R.string.MN)
                    tv_loading?.visibility = View.INVISIBLE
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        keyBoardListener?.release()
    }

    /**
     * Acts only on RESULT_OK for 10008 when data carries CHANGE_EMAIL_RESULT true; then this
     * activity's own launching intent is returned as the result. Any other result leaves the
     * screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10008 -> {
                    val changeEmailResult = data?.getBooleanExtra("CHANGE_EMAIL_RESULT", false)
                        ?: return //true表示修改邮箱成功
                    if (changeEmailResult) {
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }

            }
        }
    }

    /**
     * An invalid address exits without asking; a valid one that differs from the stored address,
     * compared untrimmed so a trailing space counts, opens DiscardChangeDialog, where confirm
     * finishes and cancel stays.
     */
    private fun dealBack() {
        if (!isEmail(et_email_address?.text.toString())) {
            finish()
            return
        }

        if (!TextUtils.equals(
                AccountManager.getInstance().user.userEmail,
                et_email_address?.text.toString()
            )
        ) {
            val discardChangeDialog = DiscardChangeDialog()
            discardChangeDialog.setConfirmListener(object :
                DiscardChangeDialog.ConfirmListener {
                override fun confirm() {
                    finish()
                }

                override fun cancel() {

                }
            })
            discardChangeDialog.show(
                supportFragmentManager,
                ChangeEmailAddressActivity::class.java.name
            )
        } else {
            finish()
        }
    }

    /** 判断是否电子邮箱格式 */
    private fun isEmail(email: String): Boolean {
        //最简单的邮箱地址格式判断
        val regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
        return Pattern.matches(regex, email.trim())
    }
}
