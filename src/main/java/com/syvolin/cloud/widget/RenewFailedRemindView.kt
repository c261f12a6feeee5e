/*
 * Banner for a failed renewal whose click behaviour depends on type. A TYPE_HOME banner hides
 * itself and stores today's ISO date under RENEW_FAILED_ORDER_TIME. Any other type only hides its
 * red dot. Both paths show loading and hand observeCloudData's result to RenewFailedSubscriber, so
 * set baseActivity, type and onClickListener before the first click.
 */
package com.syvolin.cloud.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers

class RenewFailedRemindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
)
    : ConstraintLayout(context, attrs) {
    private var cvRedDot: View? = null
    /**
     * Defaults to 0, which is TYPE_HOME.
     */
    var type = 0

    /**
     * A separate interface from View.OnClickListener. RenewFailedSubscriber calls it with the
     * emitted string.
     */
    var onClickListener: OnClickListener? = null
    var baseActivity:BaseActivity? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.k1, this)
        cvRedDot = view.findViewById(R.id.G5)
        setOnClickListener {
            baseActivity?.showLoading()
            if (type == TYPE_HOME) {
                visibility = GONE
                SecurePreferences.getDefault()
                    .putString("RENEW_FAILED_ORDER_TIME", DateUtil2.todayIsoDate())
            } else {
                hideRedDot()
            }
            CloudManager.getInstance().observeCloudData()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RenewFailedSubscriber(this))
        }
    }

    private fun hideRedDot() {
        cvRedDot?.visibility = GONE
    }

    /**
     * The dot shows only for non-home banners whose lastUrl differs from the value stored under
     * RENEW_FAILED_ORDER. The subscriber stores that value for TYPE_MINE, so the dot stays hidden
     * until lastUrl changes.
     */
    fun show() {
        visibility = VISIBLE
        if (type != TYPE_HOME &&
            CloudManager.getInstance().lastUrl != SecurePreferences.getDefault()
                .getStringWithDefault("RENEW_FAILED_ORDER", "")
        ) {
            cvRedDot?.visibility = VISIBLE
        } else {
            hideRedDot()
        }
    }

    companion object {
        const val TYPE_HOME = 0
        const val TYPE_MINE = 1
    }

    interface OnClickListener {
        fun onClick(orderCode:String)
    }
}
