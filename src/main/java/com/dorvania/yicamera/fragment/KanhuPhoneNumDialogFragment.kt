/*
 * Shows a centered dialog where the user enters a phone number, requests a verification code for
 * it and confirms with that code. Tapping send validates the number, fires the code request and
 * starts a 60-second countdown on the send label. Tapping confirm sends the number and code to the
 * server; on success it passes the number to the registered listener and dismisses. The countdown
 * timer is shared state: the request error path, a successful check, close and onDestroyView all
 * cancel and clear it, so a new one is built on the next send.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.FragmentDialogKanhuPhoneNumBinding
import com.dorvania.yicamera.util.DisplayUtil
import com.dorvania.yicamera.util.ValidatorUtil
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.log.AntsLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiRequests
import org.json.JSONObject

class KanhuPhoneNumDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Receives the verified number after a successful check, or an empty string when the dialog is
     * closed.
     */
    interface OnKanhuPhoneNumListener {
        fun onPhoneNumSelected(phoneNum: String?)
    }

    private var binding: FragmentDialogKanhuPhoneNumBinding? = null

    private var mOnKanhuPhoneNumListener: OnKanhuPhoneNumListener? = null
    override fun inflaterView(): Int {
        return R.layout.uj
    }

    public override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    public override fun layoutAnimation(): Int {
        return R.style.F4
    }

    override fun getWidth(): Int {

        // The dialog width is the screen width minus the C4 dimension on each side; for example, a
        // 1080 px screen with a 48 px dimension gives 984 px.
        return DisplayUtil.getScreenWidth(BaseApplication.getInstance()) - resources.getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.C4) * 2
    }

    private var countDownTimer: CountDownTimer? = null

    fun setOnKanhuPhoneNumListener(onKanhuDayListener: OnKanhuPhoneNumListener?) {
        mOnKanhuPhoneNumListener = onKanhuDayListener
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDialogKanhuPhoneNumBinding.bind(view)
        arguments?.let {
            // A non-empty checkRuleMobilePhone argument pre-fills the number field, while a
            // missing or empty one leaves the field as it is.
            if (!TextUtils.isEmpty(it.getString("checkRuleMobilePhone"))) {
                binding?.etNum?.getEdittext()?.setText(it.getString("checkRuleMobilePhone"))
            }
        }
        binding?.tvConfirm?.setOnClickListener(this)
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvSendCode?.setOnClickListener(this)
    }

    private fun sendCode(mobile: String) {
        // The response is ignored; on error the countdown is stopped and the label restored.
        // AutoDispose disposes the request with the fragment's scope.
        ApiRequests.requestUserLockVerifyCode(mobile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<JSONObject>(scopeProvider))
            .subscribe({
            }) {
                // error
                stopCountDownTimer()
                // The label has to be restored here because cancelling a CountDownTimer does not
                // run onFinish.
                binding?.tvSendCode?.setText(R.string.sJ0)
            }
    }

    private fun startCountDownTimer() {
        // An existing timer is reused and restarted, and a new one is created only after
        // stopCountDownTimer has cleared the field.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds left are shown; for example, 42500 ms remaining gives 42s.
                    binding?.tvSendCode?.text = "${millisUntilFinished / 1000}s"
                    AntsLog.d(TAG, "---------------------------- millisUntilFinished = $millisUntilFinished")
                }

                override fun onFinish() {
                    AntsLog.d(TAG, "---------------------------- onFinish() = ")
                    binding?.tvSendCode?.setText(R.string.sJ0)
                }

            }
        }
        countDownTimer?.start()
        // Sets the label straight away so it does not wait for the first tick.
        binding?.tvSendCode?.text = "60s"
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
        // Clearing the field makes the next startCountDownTimer build a fresh timer.
        countDownTimer = null
    }

    override fun onDestroyView() {
        // Cancelling here stops ticks and onFinish from touching the label after the view is gone.
        stopCountDownTimer()
        super.onDestroyView()
    }

    private fun verifyCode(mobile: String, code: String) {
        ApiRequests.checkVerifyCode(mobile, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<JSONObject>(scopeProvider))
            .subscribe({
                val jsonObject = it
                AntsLog.d("verifyCode", "--------------------------- verifyCode = $jsonObject")
                // Only a response whose code field is 20000 counts as success; any other value,
                // like a request error, shows the same toast and keeps the dialog open.
                if (jsonObject != null && jsonObject.optInt("code") == 20000) {
                    stopCountDownTimer()
                    mOnKanhuPhoneNumListener?.onPhoneNumSelected(mobile)
                    this@KanhuPhoneNumDialogFragment.dismissAllowingStateLoss()
                } else {
                    getHelper()?.showShortToastById(R.string.tJ0)
                }
            }) {
                // error
                getHelper()?.showShortToastById(R.string.tJ0)
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                verifyCode(binding?.etNum?.getEdittext()?.getText().toString(), binding?.etCode?.text.toString())
            }

            R.id.iv_close -> {
                // An empty string tells the listener that the dialog was closed without a verified
                // number.
                mOnKanhuPhoneNumListener?.onPhoneNumSelected("")
                stopCountDownTimer()
                this@KanhuPhoneNumDialogFragment.dismissAllowingStateLoss()
            }

            R.id.tv_send_code -> {
                val phoneNum = binding?.etNum?.getEdittext()?.getText().toString()
                // An invalid number sends no request and starts no countdown; an empty field and a
                // non-empty invalid number shake the field with different messages.
                if (ValidatorUtil.isValidPhoneNumber(phoneNum)) {
                    sendCode(phoneNum)
                    startCountDownTimer()
                } else {
                    if (TextUtils.isEmpty(phoneNum)) {
                        binding?.etNum?.startErrorAnimation(getString(R.string.MU2))
                    } else {
                        binding?.etNum?.startErrorAnimation(getString(R.string.mU2))
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "KanhuPhoneNumDialogFragment"
    }
}
