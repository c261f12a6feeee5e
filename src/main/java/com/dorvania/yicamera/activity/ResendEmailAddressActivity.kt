/*
 * Screen shown after an email change is requested. It displays the pending address, polls the
 * server every five seconds through checkStatus and ChangeEmailCallback until the change is
 * confirmed, and lets the user resend the confirmation mail or leave. initView schedules the first
 * poll, and each unconfirmed or failed poll calls checkResult to schedule the next. onDestroy
 * clears the handler so no queued poll starts afterwards. Leaving returns RESULT_OK with the
 * CHANGE_EMAIL_RESULT flag, which the callback sets on confirmation.
 */
package com.dorvania.yicamera.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import app.cloud2.CloudApi3
import app.cloud2.JsonResponseHandler
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.databinding.ActivityResendEmailAddressBinding
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.KeyboardListener
import com.syvolin.base.util.StringFormatUtils
import org.json.JSONObject

class ResendEmailAddressActivity : SimpleBarRootActivity() {
    /**
     * Public and nullable because ChangeEmailCallback reads and updates these views directly.
     */
    var binding: ActivityResendEmailAddressBinding? = null
    private var keyBoardListener: KeyboardListener? = null
    /**
     * Delay between polls: 5 × 1000 = 5000 ms.
     */
    private val loopTime = 5 * 1000L
    /**
     * Set to true only by ChangeEmailCallback on confirmation, and sent back by goBack.
     */
    var changeEmailResult = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResendEmailAddressBinding.inflate(layoutInflater)
        setContentView(
            binding?.getRoot()
        )
        title = getString(R.string.resend_email_title)
        initView()
    }

    // Polls the server until the new address has been confirmed
    private val checkStatus = Runnable {
        // Drops every pending callback and message on the handler before sending, so no queued
        // duplicate poll remains while this request is in flight.
        handler.removeCallbacksAndMessages(null)
        val user = AccountManager.getInstance().user
        val api = CloudApi3(user.userToken, user.userTokenSecret)
        val useraccount = user.userAccount
        // The callback either ends polling on confirmation or calls checkResult to schedule
        // another poll.
        api.changeEmailStatus(useraccount, ChangeEmailCallback(this, user))
    }

    private fun initView() {
        // Releases any earlier listener so a repeated call does not leave two listeners attached.
        if (keyBoardListener != null) keyBoardListener!!.release()
        keyBoardListener = KeyboardListener(this)
        val email = intent.getStringExtra("NEW_USER_EMAIL_ADDRESS")
        if (binding != null && binding!!.etEmailAddress != null) binding!!.etEmailAddress!!.setText(email)
        val emailnote = StringFormatUtils.format3(
            getString(R.string.change_email_note), email
        )
        if (binding != null && binding!!.changeEmailNote != null) binding!!.changeEmailNote!!.text = Html.fromHtml(emailnote)
        // The first poll runs 5000 ms after the view is set up.
        handler.postDelayed(checkStatus, loopTime)
        if (binding != null && binding!!.tvResendEmail != null) binding!!.tvResendEmail!!.setOnClickListener(this)
        if (binding != null && binding!!.tvCancelEmailChange != null) binding!!.tvCancelEmailChange!!.setOnClickListener(this)
    }

    private fun resendChangeEmail() {
        // The button is disabled and blanked while the request runs. Both response handlers below
        // restore it.
        if (binding != null && binding!!.tvResendEmail != null) binding!!.tvResendEmail!!.isEnabled = false
        if (binding != null && binding!!.tvResendEmail != null) binding!!.tvResendEmail!!.text = ""
        if (binding != null && binding!!.tvResendingEmail != null) binding!!.tvResendingEmail!!.visibility = View.VISIBLE
        val user = AccountManager.getInstance().user
        val api = CloudApi3(user.userToken, user.userTokenSecret)
        val useraccount = user.userAccount
        // Sends the text currently in the email field, which is the launch extra unless the user
        // has edited it.
        api.changeEmail(
            useraccount, (if (binding != null && binding!!.etEmailAddress != null) binding!!.etEmailAddress!!.text else null).toString(),
            object : JsonResponseHandler() {
                override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
                    val code = response.optInt("code", -1)
                    if (binding != null && binding!!.tvResendEmail != null) binding!!.tvResendEmail!!.isEnabled = true
                    if (binding != null && binding!!.tvResendEmail != null) binding!!.tvResendEmail!!.text = getString(R.string.resend_email)
                    if (binding != null && binding!!.tvResendingEmail != null) binding!!.tvResendingEmail!!.visibility = View.INVISIBLE
                    // Only code 20000 shows a success message. Other codes just restore the
                    // button.
                    if (code == 20000) {
                        getHelper().showMessage(getString(R.string.resend_email_success))
                    }
                }

                override fun handleResponse(statusCode: Int, errorResponse: String) {
                    if (binding != null && binding!!.tvResendEmail != null) binding!!.tvResendEmail!!.isEnabled = true
                    if (binding != null && binding!!.tvResendEmail != null) binding!!.tvResendEmail!!.text = getString(R.string.resend_email)
                    if (binding != null && binding!!.tvResendingEmail != null) binding!!.tvResendingEmail!!.visibility = View.INVISIBLE
                }
            })
    }

    /**
     * Removing before posting keeps at most one queued checkStatus, so two calls within five
     * seconds still produce a single poll 5000 ms after the last call.
     */
    fun checkResult() {
        handler.removeCallbacks(checkStatus)
        handler.postDelayed(checkStatus, loopTime)
    }

    override fun onDestroy() {
        // Stops queued polls so none starts after the screen is destroyed.
        handler.removeCallbacksAndMessages(null)
        keyBoardListener?.release()
        super.onDestroy()
    }

    fun goBack() {
        // Writes the flag onto the intent that launched this screen and returns that intent as the
        // result.
        intent.putExtra("CHANGE_EMAIL_RESULT", changeEmailResult)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        goBack()
    }

    override fun onNavigationIconClick(v: View?) {
        goBack()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Clicks on views with other ids are handled only by the superclass.
        if (v != null && v.id == R.id.l61) {
            resendChangeEmail()
        } else if (v != null && v.id == R.id.b41) {
            goBack()
        }
    }
}
