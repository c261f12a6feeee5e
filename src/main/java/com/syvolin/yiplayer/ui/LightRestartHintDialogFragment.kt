/*
 * Shows a centered hint dialog with an animated GIF, a "don't remind" checkbox row and two
 * buttons, and records the user's choice. The camera uid comes in through the arguments Bundle
 * built by newInstance and is read in onCreate. onViewCreated wires every clickable view to
 * onClick. onClick either routes to the camera settings screen or saves a preference, and each
 * branch reports its own analytics event.
 */
package com.syvolin.yiplayer.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.rx.EventReporter
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.PlayerComponentHolder
import javax.inject.Inject

class LightRestartHintDialogFragment : BaseDialogFragment(), View.OnClickListener {
  private var llCb_no_remind: LinearLayout? = null
  private var mIv_White_Light: ImageView? = null
  private var mCb_no_remind: CheckBox? = null
  private var mTv_Goto_System: TextView? = null
  private var mTv_Know: TextView? = null
  private var uid: String? = null

  @Inject
  lateinit var yiStatistic: EventReporter

  override fun inflaterView(): Int {
    return R.layout.dialog_light_restart_hint
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection has to run before any click, because every onClick branch uses yiStatistic.
    PlayerComponentHolder.playerComponent.injectLightRestartHintDialog(this)

    // With no arguments, uid stays null and is still passed to the router as a null extra.
    if (arguments != null) {
      uid = arguments!!.getString("uid")
    }
  }

  override fun layoutGravity(): Int {
    return Gravity.CENTER
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Key events are not consumed
    dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog1, keyCode, event -> false })

    mIv_White_Light = view.findViewById(R.id.iv_white_light)
    this.mCb_no_remind = view.findViewById(R.id.cb_no_remind)
    // The image view must already be looked up here, since it is the GIF's load target.
    GlideUtils.loadGif(requireActivity(), R.drawable.light_restart_hint, mIv_White_Light)
    mTv_Goto_System = view.findViewById(R.id.tv_goto_system)
    mTv_Know = view.findViewById(R.id.tv_know)
    llCb_no_remind = view.findViewById(R.id.ll_cb_no_remind)
    mTv_Goto_System?.setOnClickListener(this)
    mTv_Know?.setOnClickListener(this)
    llCb_no_remind?.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    if (v == mTv_Goto_System) {
      dismissAllowingStateLoss()
      // This shared flag is cleared only on the settings path; dismissing with the other button
      // leaves it unchanged.
      isActiveStatus = false
      ARouter.getInstance()
          .build("/system/camera_setting_base")
          .withString("uid", uid)
          .navigation()
      val eventReportProcessor1 = yiStatistic.create(requireActivity())
      eventReportProcessor1.setEvent("yiiot_camerarestart_hint2_click").report()
    } else if (v == mTv_Know) {
      dismissAllowingStateLoss()
      // A checked box writes false under the hint key; otherwise only the current time is stored
      // under the separate time key.
      if (mCb_no_remind != null && mCb_no_remind!!.isChecked) {
        SecurePreferences.getDefault().putBoolean("PREF_KEY_LIGHT_RESTART_HINT", false)
      } else {
        SecurePreferences.getDefault().putLong("PREF_KEY_LIGHT_RESTART_HINT_TIME", System.currentTimeMillis())
      }
      val eventReportProcessor2 = yiStatistic.create(requireActivity())
      eventReportProcessor2.setEvent("yiiot_camerarestart_hint1_click").report()
    } else if (v == llCb_no_remind) {
      if (mCb_no_remind != null) {
        // The whole row toggles the checkbox, so tapping anywhere on the row flips its state.
        mCb_no_remind!!.isChecked = !mCb_no_remind!!.isChecked
      }
      val eventReportProcessor3 = yiStatistic.create(requireActivity())
      eventReportProcessor3.setEvent("yiiot_camerarestart_hint3_click").report()
    }
  }

  companion object {
    private val TAG = "LightRestartHintDialogFragment"

    /**
     * Shared by all instances through the companion object; it starts true and only the
     * settings-button branch sets it false.
     */
    @JvmStatic
    var isActiveStatus = true

    /**
     * The "uid" key written here must match the key that onCreate reads.
     */
    fun newInstance(uid: String): LightRestartHintDialogFragment {
      val fragment = LightRestartHintDialogFragment()
      val bundle = Bundle()
      bundle.putString("uid", uid)
      fragment.arguments = bundle
      return fragment
    }
  }
}
