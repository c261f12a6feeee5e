/*
 * Shows a tutorial about cloud alerts: a button that opens the cloud purchase flow and reports a
 * statistic event, and a tip built from two string resources with a clickable drawable placed
 * between them.
 */
package com.dorvania.yicamera.activity.cloud

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityAlertTutorialBinding
import com.dorvania.yicamera.util.ClickableDrawableSpan
import com.syvolin.cloud.newCloud.manager.CloudManager

class AlertTutorialActivity : SimpleBarRootActivity() {
    private var binding: ActivityAlertTutorialBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAlertTutorialBinding.inflate(layoutInflater)
        setContentView(binding?.getRoot())

        setTitle(getString(R.string.j0))

        binding?.moreButton?.setOnClickListener(View.OnClickListener { view: View? ->
            CloudManager.getInstance().openPurchase()
            val eventMap = HashMap<String?, String?>()
            eventMap.put("Tip3", "success")
            StatisticHelper.reportEvent(this, "cloudChannel_alerts_info", eventMap)
        })

        // The appended "1" is a one-character slot that the drawable span covers, so the icon
        // appears in its place.
        val content: String? = getString(R.string.sV2) + "1"
        val spanableInfo = SpannableStringBuilder(content)
        // The span covers only the last character, the placeholder.
        spanableInfo.setSpan(
            ClickableDrawableSpan(this, R.drawable.cQ, 2),
            spanableInfo.length - 1, spanableInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val content2: String? = getString(R.string.tV2)
        // Exclusive-exclusive flags keep this appended text outside the drawable span.
        spanableInfo.append(content2)
        binding?.tvTip1?.setText(spanableInfo)
    }
}
