/*
 * Shows a centered dialog about a free cloud-service period, read from cloudFreeInterests, which
 * the caller sets before the view is created. onCreate runs component injection. onViewCreated
 * then sizes the header image and fills in the day count and the formatted end date, coloring the
 * date. It also wires the close and link taps and stores false under a per-uid preference key.
 */
package com.syvolin.yiplayer.ui

import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import alert.CloudFreeInterests
import com.decoder.util.DateUtil
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R

class CloudServiceTipDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Read only in onViewCreated. When null, both times fall back to 0, so 0 days are shown.
     */
    var cloudFreeInterests: CloudFreeInterests? = null
    /**
     * Passed to the cloud page on link tap and appended to the preference key.
     */
    var uid:String? = ""

    override fun layoutGravity(): Int {
        return Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    override fun getWidth(): Int {
        // Screen width minus one G4 margin per side. onViewCreated repeats this to size the header
        // image.
        return DisplayUtils.getScreenWidth(BaseApplication.getInstance()) - resources.getDimensionPixelSize(R.dimen.G4)*2
    }

    override fun inflaterView(): Int {
        return R.layout.C3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayerComponentHolder.playerComponent.injectCloudServiceTipDialog(this)
    }


    override fun onClick(v: View?) {
        val id = v?.id
        // Only the close view registers this listener, so any other id is ignored.
        if (id == R.id.Fz) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeView = view.findViewById<TextView>(R.id.Fz)
        val headerImage = view.findViewById<ImageView>(R.id.Uc)
        val daysText = view.findViewById<TextView>(R.id.JD)
        val contentText = view.findViewById<TextView>(R.id.Uz)
        val linkText = view.findViewById<TextView>(R.id.HB)
        closeView.setOnClickListener(this)
        //图片长宽比是这个，比例要一致
        val width = (DisplayUtils.getScreenWidth(BaseApplication.getInstance()) - resources.getDimensionPixelSize(R.dimen.G4)*2)
        // Keeps the 915:318 ratio with integer division, e.g. width 915 px gives height 318 px.
        val height =width * 318/915
        headerImage.layoutParams = RelativeLayout.LayoutParams(width, height)
        val endTime = cloudFreeInterests?.endTime ?: 0L
        val startTime = cloudFreeInterests?.startTime ?: 0L
        resourceDaysText(daysText, endTime, startTime)
        val timeString = DateUtil.formatToEventDateStyle(cloudFreeInterests?.endTime ?: 0L)
        // Milliseconds to whole days, truncated: 259200000 ms gives 3, and 1.5 days gives 1.
        val days = (endTime-startTime)/ 86400000L
        val text = getString(R.string.qN0, days, timeString)
        //富文本样式
        val style = SpannableStringBuilder(text)
        // Finds the formatted date inside the localized sentence so that only that span is
        // colored.
        val index = text.indexOf(timeString)
        style.setSpan(ForegroundColorSpan(resources.getColor(R.color.s2)), index, index+timeString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        contentText.text = style
        linkText.setOnClickListener {  CloudManager.getInstance().openCloudPage("a19", uid)}
        linkText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        linkText.paint.isAntiAlias = true
        val key = "PREF_KEY_SHOW_FREE_CLOUD" + uid
        // Written as false every time the view is created, under a separate key for each uid.
        SecurePreferences.getDefault().putBoolean(key, false)
    }

    private fun resourceDaysText(daysText: TextView, endTime: Long, startTime: Long) {
        // Same truncating day count as the content text.
        daysText.text = getString(R.string.rN0, (endTime-startTime)/ 86400000L)
    }

}
