/*
 * A centered dialog that asks for a code, checks it locally with TextLengthUtils and then through
 * PlayerComponentHolder.cameraInterface, and reports success to a VerifyCodeListener. The layout
 * comes from inflaterView and the base class hosts it. onViewCreated binds the views and raises
 * the keyboard, onStart sizes the window, and onClick drives verification. A code that is locally
 * invalid, rejected or failing shows the tip view and leaves the dialog open for another try.
 */
package com.syvolin.yiplayer.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.TextLengthUtils
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.Callback2
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R

/**
 * 验证码弹框
 */
class VerifyCodeFragment:BaseDialogFragment(),View.OnClickListener {
    private var tvTip: TextView? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var etCode: EditText? = null

    private var mOnVerifyCodeListener: VerifyCodeListener? = null

    interface VerifyCodeListener {
        fun onVerified()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTip = view.findViewById(R.id.ID)
        tvCancel = view.findViewById(R.id.Wy)
        tvConfirm = view.findViewById(R.id.Fz)
        etCode = view.findViewById(R.id.y8)
        tvCancel?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
        etCode?.requestFocus()
        // The keyboard is shown 200 ms later on the handler from getHandler. If context is null,
        // the cast throws and the catch skips the keyboard; a null handler also skips it.
        try {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            getHandler()?.postDelayed({
                imm.showSoftInput(etCode, 0)
            }, 200)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun inflaterView(): Int {
        return R.layout.j3
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        //设置背景色透明
        window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),R.color.wb))
        //去掉系统Dialog的底边padding
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        params?.gravity = layoutGravity() //dialog对其方式
        // The width is the shorter screen side minus the g4 margin on both sides, e.g. 1080 - 2 *
        // 48 = 984 px when g4 is 48 px.
        params?.width = DisplayUtils.getShorterSide(BaseApplication.getInstance()) - resources.getDimensionPixelSize(
            R.dimen.g4
        ) * 2
        // A zero from layoutAnimation leaves windowAnimations as it was.
        if (layoutAnimation() != 0 && params != null) {
            params.windowAnimations = layoutAnimation()//设置进入退出动画效果
        }
        window?.attributes = params
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onClick(v: View?) {
        v?.run{
          when(this.id){
              R.id.Wy -> dismissAllowingStateLoss()
              R.id.Fz -> {
                  val codeStr = etCode?.text.toString()
                  if(TextLengthUtils.isInvalid(codeStr)){
                      tvTip?.visibility = View.VISIBLE
                      // Because run is inline, this return leaves onClick, so no request is sent
                      // for a locally invalid code.
                      return
                  }
                  tvTip?.visibility = View.GONE
                  PlayerComponentHolder.cameraInterface.verifyCode(codeStr,object :Callback2<Boolean>{
                      override fun onError(code: Int, msg: String?) {
                          tvTip?.visibility = View.VISIBLE
                      }

                      override fun onSuccess(data: Boolean) {
                          if (data){
                              // Only a true result marks the cloud data for refresh and notifies
                              // the listener before dismissing; false is handled like an error.
                              CloudManager.getInstance().markPendingRefresh()
                              mOnVerifyCodeListener?.onVerified()
                              this@VerifyCodeFragment.dismissAllowingStateLoss()
                          }else{
                              tvTip?.visibility = View.VISIBLE
                          }
                      }

                  })
              }
          }
        }
    }

    fun setOnVerifyCodeListener(listener: VerifyCodeListener){
        this.mOnVerifyCodeListener = listener
    }
}
