/*
 * Asks the user to pick a reason for deleting an account, with optional free text, and then either
 * finishes or logs out. A radio group records the choice in reasonPosition. The confirm branch of
 * onClick refuses to continue until a reason is set, reports statistics events and opens
 * LoginoffSuccessActivity. The other branch and the back key both log out of all accounts and
 * restart at LoginHomeActivity in a fresh task. Tapping outside only dismisses the dialog with no
 * logout, and back presses never cancel it because the key listener consumes them.
 */
package com.dorvania.yicamera.loginoff

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.DialogLoginoffReasonBinding
import com.dorvania.yicamera.login.LoginHomeActivity
import com.dorvania.yicamera.util.ToastUtil

class ConfirmWXloginOffReasonDialog : DialogFragment(), View.OnClickListener{

    /**
     * Holds "1" to "7" for the checked radio button and stays null until one is checked.
     */
    var reasonPosition: String? = null
    private var binding: DialogLoginoffReasonBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLoginoffReasonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        params.width = (activity!!.resources.displayMetrics.widthPixels * 0.75f).toInt()
        window.attributes = params
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.LN0 -> {
                dismissAllowingStateLoss()
                AccountManager.getInstance().logoutAll(activity)
                val intent = Intent(activity, LoginHomeActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes the existing activities from the task,
                // so the login screen becomes its only activity.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                activity?.finish()
            }
            R.id.cV0 -> {
                // With no reason chosen, the dialog stays open and only shows a toast.
                if (reasonPosition == null) {
                    ToastUtil.showShortToast(getString(R.string.SQ))
                    return
                }
                val params = HashMap<String, String>()
                // The event name carries the choice; for example, reasonPosition "3" reports
                // profile_delete_account_confirm_reason3, with an empty parameter map.
                StatisticHelper.reportEvent(activity, "profile_delete_account_confirm_reason$reasonPosition", params)
                val reason = binding?.etReason?.text
                // Free text counts only if it is non-blank after trimming, and then a second event
                // is reported; the text itself is not sent.
                if (!TextUtils.isEmpty(reason.toString().trim())) {
                    StatisticHelper.reportEvent(activity, "profile_delete_account_confirm_reason8", params)
                }

                startActivity(Intent(context, LoginoffSuccessActivity::class.java))
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvCancelReason?.setOnClickListener(this)
        binding?.tvOK?.setOnClickListener(this)
        dialog?.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the back key, so the dialog is not cancelled and logout
                // runs instead.
                logout()
                return@setOnKeyListener true
            }
            false
        }
        binding?.rgReason?.setOnCheckedChangeListener { _, checkedId: Int ->
            if (checkedId == R.id.ng0) {

                reasonPosition = "1"
            } else if (checkedId == R.id.og0) {

                reasonPosition = "2"
            } else if (checkedId == R.id.pg0) {
                reasonPosition = "3"
            } else if (checkedId == R.id.qg0) {
                reasonPosition = "4"
            } else if (checkedId == R.id.rg0) {
                reasonPosition = "5"
            } else if (checkedId == R.id.sg0) {
                reasonPosition = "6"
            } else if (checkedId == R.id.tg0) {
                // Any other checked id leaves the previous value in place.
                reasonPosition = "7"
            }
        }
    }

    /**
     * Has the same effect as the logout branch in onClick, except that the dialog is dismissed
     * after the new activity starts rather than before.
     */
    private fun logout() {
        AccountManager.getInstance().logoutAll(activity)
        val homeIntent = Intent(activity, LoginHomeActivity::class.java)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(homeIntent)
        dismissAllowingStateLoss()
        activity?.finish()
    }
}
