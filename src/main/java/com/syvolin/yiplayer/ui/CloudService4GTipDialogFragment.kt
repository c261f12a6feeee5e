/*
 * Shows a centered tip dialog that states a date, with the date highlighted in color, and a button
 * that closes it. onCreate injects the service and reads the time and uid before onViewCreated
 * builds the text. For a non-empty uid the button first calls checkAccountActive and dismisses
 * only when that call emits a value. With no uid it dismisses at once.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.decoder.util.DateUtil
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import app.rx.CameraService
import app.rx.CommonObserver
import javax.inject.Inject

class CloudService4GTipDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Read from KEY_TIME with a default of 0, and multiplied by 1000 before formatting, so it is
     * treated as seconds.
     */
    private var time: Long = 0
    private var uid: String = ""

    @Inject
    lateinit var deviceDataSource: CameraService

    override fun layoutGravity(): Int = Gravity.CENTER

    override fun getWidth(): Int =
        DisplayUtils.getScreenWidth(BaseApplication.instance)
            .minus(resources.getDimensionPixelSize(R.dimen.G4) * 2)

    override fun inflaterView(): Int {
        return R.layout.A3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onClick, which reads the lateinit deviceDataSource.
        PlayerComponentHolder.playerComponent.inject4gCloudServiceTipDialog(this)
        time = arguments?.getLong(KEY_TIME) ?: 0
        uid = arguments?.getString("uid") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvGo = view.findViewById<TextView>(R.id.Fz)
        val tvTime = view.findViewById<TextView>(R.id.Uz)
        tvGo.setOnClickListener(this)

        val date = DateUtil.formatToEventDateStyle(time * 1000)
        val string = getString(R.string.LG0, date)
        val formatString = "* $string"
        val style = SpannableStringBuilder(formatString)
        // Highlight only the date inside the formatted text.
        val index = formatString.indexOf(date!!)
        // The span starts where the date appears after the "* " prefix; for example, index 12 with
        // a 10-character date colors positions 12 through 21.
        style.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.s2)),
            index,
            index + date.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvTime.text = style
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.Fz) {
            if (!TextUtils.isEmpty(uid)) {
                deviceDataSource.checkAccountActive(uid, object : CommonObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        dismissAllowingStateLoss()
                    }
                })
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TAG = "CloudService4GTipDialogFragment"
        const val KEY_TIME = "KEY_TIME"
    }
}
