/*
 * Shows a reward-video prompt dialog that cannot be closed by touching outside it, and reports
 * statistics events whose names come from the fragment arguments. On view creation the fragment
 * injects its YiStatistic, sends the "KEY_EXPLOSURE" event if one is given, and wires the cancel
 * and entrance buttons. The entrance button dismisses the dialog, sends the "KEY_CLICK" event, and
 * asks BannerManager to load the reward video for the "uid" argument.
 */
package com.syvolin.cloud.newCloud.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.rx.YiStatistic
import cloud.ellalix.CloudSdk
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.BannerManager
import javax.inject.Inject

class VideoAdFragment : BaseDialogFragment() {

    @Inject
    lateinit var yiStatistic: YiStatistic

    override fun getWidth(): Int {
        // The width is the shorter screen side minus a 20dp margin on each side. For example, a
        // 1080px shorter side at 3x density gives 1080 - 60 * 2 = 960px.
        return DisplayUtils.getShorterSide(BaseApplication.instance()) - DisplayUtils.dpToPxInt(20f, requireContext()) * 2
    }

    override fun inflaterView(): Int {
        return R.layout.X2
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before the first use of yiStatistic below, because reading the
        // lateinit field earlier throws.
        CloudSdk.cloudComponent.injectVideoAd(this)
        var explosureAlarm:String?=null
        val explosureArg = arguments?.getString("KEY_EXPLOSURE")
        // A missing or empty argument leaves explosureAlarm null, so no exposure event is sent.
        if (!TextUtils.isEmpty(explosureArg)) {
            explosureAlarm = explosureArg
        }
        if (!TextUtils.isEmpty(explosureAlarm)) {
            val createBuilder = yiStatistic.create(context)
            createBuilder.setEvent(explosureAlarm!!).send()
        }
        val btnCancel: ImageView? = view.findViewById(R.id.Ta)
        val btnEntrance: TextView? = view.findViewById(R.id.ap)
        btnCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val tvNotice: TextView? = view.findViewById(R.id.dp)
        // The notice shows the two strings on separate lines.
        tvNotice?.text = (getString(R.string.P40)+ "\n"+getString(R.string.Q40))
        btnEntrance?.setOnClickListener {
            // The dialog is dismissed first. Arguments are still read afterwards to report the
            // click and load the reward video.
            dismissAllowingStateLoss()
            val clickReport = arguments?.getString("KEY_CLICK")
            if (!TextUtils.isEmpty(clickReport)) {
                val createBuilder = yiStatistic.create(context)
                createBuilder.setEvent(clickReport!!).send()
            }
            // The host activity must be a BaseActivity or the cast throws. The uid is null when
            // the argument is absent.
            BannerManager.getInstance().loadRewardVideo(requireActivity() as BaseActivity, arguments?.getString("uid"),null)
        }
    }

}
