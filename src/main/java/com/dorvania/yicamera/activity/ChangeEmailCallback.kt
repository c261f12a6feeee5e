/*
 * Handles the server's reply to an email-change status query made by ResendEmailAddressActivity. A
 * reply with code 20000 and data "1" marks the change as confirmed, switches the screen to its
 * success state and copies the entered address into the given User. Any other reply, or a failed
 * request, calls the activity's checkResult so it polls again after its delay. The success branch
 * schedules nothing, so polling stops once the change is confirmed.
 */
package com.dorvania.yicamera.activity

import android.view.View
import app.cloud2.JsonResponseHandler
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.User
import org.json.JSONObject

class ChangeEmailCallback(private val activity: ResendEmailAddressActivity, private val user: User) : JsonResponseHandler() {
    override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
        val code = response.optInt("code", -1)
        if (code == 20000) {
            // A missing data field defaults to "0", so it counts as not yet confirmed.
            val data = response.optString("data", "0")
            if (data == "1") {
                activity.changeEmailResult = true
                if (activity.binding != null && activity.binding!!.tvEmailTitle != null) activity.binding!!.tvEmailTitle!!.text = activity.getString(R.string.change_email_success_title)
                if (activity.binding != null && activity.binding!!.changeEmailNote != null) activity.binding!!.changeEmailNote!!.visibility = View.GONE
                if (activity.binding != null && activity.binding!!.changeEmailSuccess != null) activity.binding!!.changeEmailSuccess!!.visibility = View.VISIBLE
                if (activity.binding != null && activity.binding!!.flResendEmail != null) activity.binding!!.flResendEmail!!.visibility = View.GONE
                if (activity.binding != null && activity.binding!!.tvCancelEmailChange != null) activity.binding!!.tvCancelEmailChange!!.visibility = View.GONE
                user.userEmail = (if (activity.binding != null && activity.binding!!.etEmailAddress != null) activity.binding!!.etEmailAddress!!.text else null).toString()
            } else {
                activity.checkResult()
            }
        } else {
            activity.checkResult()
        }
    }

    override fun handleResponse(statusCode: Int, errorResponse: String) {
        activity.checkResult()
    }
}
