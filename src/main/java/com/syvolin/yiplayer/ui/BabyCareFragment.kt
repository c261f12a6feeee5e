/*
 * Shows a baby's daily cry count, soothe count and consolation time, fetched from CloudManager for
 * the uid given at creation. The create factory stores the uid in arguments. onViewCreated binds
 * the three text views, reads the uid and starts the first load with a loading indicator.
 * onHiddenChanged reloads each time the fragment is shown again, and getBabyDailyStats passes the
 * consolation total to updateStatistics for formatting.
 */
package com.syvolin.yiplayer.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvolin.base.ui.BaseFragment
import com.syvolin.cloud.newCloud.bean.BabyDailyState
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BabyCareFragment : BaseFragment() {

    private var uid: String? = null
    private var tvCryCount: TextView? = null
    private var tvSootheCount: TextView? = null
    private var tvConsolationTime: TextView? = null

    companion object {
        // 用于创建实例的静态方法
        fun create(uid: String): BabyCareFragment {
            val fragment = BabyCareFragment()
            val args = Bundle()
            args.putString("uid", uid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.m3, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloading on show keeps the counts current when the fragment is toggled with hide and
        // show rather than recreated.
        if(!hidden){
            getBabyDailyStats()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvCryCount = view.findViewById(R.id.Pz)
        tvSootheCount = view.findViewById(R.id.hD)
        tvConsolationTime = view.findViewById(R.id.Kz)

        // Retrieve the argument
        uid = arguments?.getString("uid")
        // 显示加载动画
        showLoading()
        getBabyDailyStats()
    }


    @SuppressLint("CheckResult")
    fun getBabyDailyStats() {
        // Fetches on the IO scheduler and delivers on the main thread. AutoDispose ties the
        // subscription to scopeProvider, so results arriving after that scope ends are dropped. A
        // missing uid is sent as an empty string.
        CloudManager.getInstance().getBabyDailyState(this.uid ?: "").subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(
            { dailyState: BabyDailyState ->
                try {
                    dismissLoading()
                    tvCryCount?.text = "${dailyState.cryCount}"
                    tvSootheCount?.text = "${dailyState.sootheCount}"
                    // Splits total seconds into minutes and a remainder, so 125 s becomes 2 and 5.
                    // A null total throws here and is caught after the two counts are already
                    // shown.
                    updateStatistics(
                        dailyState.totalConsolationSeconds!! / 60,
                        dailyState.totalConsolationSeconds!! % 60
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }) { throwable: Throwable? ->
            dismissLoading()
            helper.showToast(
                getString(R.string.Io1)
            )
        }
    }



    fun updateStatistics(consolationMinutes: Long, consolationSeconds: Long) {
        try {
            val timeText = "${consolationMinutes}m ${consolationSeconds}s"

            // 创建 SpannableString 对象
            val spannableString = SpannableString(timeText)

            // 设置 "m" 和 "s" 的字体大小为前面数字的一半
            val minuteIndex = consolationMinutes.toString().length
            val secondIndex = timeText.length
            spannableString.setSpan(RelativeSizeSpan(0.5f), minuteIndex, minuteIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(RelativeSizeSpan(0.5f), secondIndex - 1, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置文本到 TextView
            tvConsolationTime?.text = spannableString
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
