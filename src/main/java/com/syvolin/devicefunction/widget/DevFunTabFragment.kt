/*
 * Fills a guide page for one of eight tabs, chosen by an index argument, and offers a buy button
 * for the device named by the uid argument. onCreate reads both arguments, and onCreateView
 * inflates the layout. initView then sets the tab's header image, guide image, title and body
 * text, and wires the button.
 */
package com.syvolin.devicefunction.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R

/**
 * <pre>
 *     desc   : 指引tab页面
 * </pre>
 */
class DevFunTabFragment() : BaseFragment() {

    /**
     * Chooses the content in initView; set only in onCreate.
     */
    private var tabId = 0
    private var uid: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to tab 0 and a null uid.
        tabId = arguments?.getInt(KEY_INDEX) ?: 0
        uid = arguments?.getString("uid")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.o2, null)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        val head: ImageView = view.findViewById(R.id.Yc)
        val guide: ImageView = view.findViewById(R.id.Cd)
        val title: TextView = view.findViewById(R.id.JD)
        val context: TextView = view.findViewById(R.id.Lz)
        val btn: LinearLayout = view.findViewById(R.id.aj)
        // Indexes 0 to 7 each pick their own image pair and strings; any other index leaves the
        // layout's own content in place.
        when (tabId) {
            0 -> {
                head.setImageResource(R.drawable.Tn)
                guide.setImageResource(R.drawable.mo)
                title.text = resources.getString(R.string.r81)
                context.text = resources.getString(R.string.w81)
            }
            1 -> {
                head.setImageResource(R.drawable.Vn)
                guide.setImageResource(R.drawable.oo)
                title.text = resources.getString(R.string.c81)
                context.text = resources.getString(R.string.x81)
            }
            2 -> {
                head.setImageResource(R.drawable.Qn)
                guide.setImageResource(R.drawable.jo)
                title.text = resources.getString(R.string.f81)
                context.text = resources.getString(R.string.y81)
            }
            3 -> {
                head.setImageResource(R.drawable.Un)
                guide.setImageResource(R.drawable.no)
                title.text = resources.getString(R.string.s81)
                context.text = resources.getString(R.string.z81)
            }
            4 -> {
                head.setImageResource(R.drawable.Rn)
                guide.setImageResource(R.drawable.ko)
                title.text = resources.getString(R.string.i81)
                context.text = resources.getString(R.string.A81)
            }
            5 -> {
                head.setImageResource(R.drawable.Pn)
                guide.setImageResource(R.drawable.io)
                title.text = resources.getString(R.string.g81)
                context.text = resources.getString(R.string.B81)
            }
            6 -> {
                head.setImageResource(R.drawable.Sn)
                guide.setImageResource(R.drawable.lo)
                title.text = resources.getString(R.string.t81)
                context.text = resources.getString(R.string.C81)
            }
            7 -> {
                head.setImageResource(R.drawable.On)
                guide.setImageResource(R.drawable.ho)
                title.text = resources.getString(R.string.d81)
                context.text = resources.getString(R.string.D81)
            }
        }
        // Each click first launches the purchase flow for this uid and then reports the click
        // event.
        btn.setOnClickListener {
            CloudManager.getInstance().launchPurchase("a21", uid)
            // The qualified context is needed because, inside this lambda, the local TextView
            // named context hides the fragment's own context property.
            BaseApplication.instance.appComponent.yiStatistic().create(this@DevFunTabFragment.context).event("yiiot_camera_playback_privilege_gotobuy_click").report()
        }

    }

    companion object {
        /**
         * Argument key under which onCreate reads the tab index as an Int.
         */
        const val KEY_INDEX = "KEY_INDEX"
    }

}
