/*
 * Shows the details of a pending cloud service order, passed in as the serializable "chooseOrder"
 * ServiceInfo extra. The tip link opens the purchase home for services that come from Apple and is
 * hidden for all others. requestData shows a loading indicator and queries the order by its code,
 * with results observed on the main thread and tied to the activity's scope. The loading indicator
 * is dismissed on both outcomes: a result fills in the dates, the device tip and a summary in
 * updateUI, and an error shows a message.
 */
package com.syvolin.cloud.newCloud.activity

import android.os.Bundle
import android.view.View
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.DateUtil2
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityPendingServiceBinding
import com.syvolin.cloud.newCloud.bean.OrderInfo
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.CommonObserver

class PendingServiceActivity : SimpleBarRootActivity() {
    private var binding: ClActivityPendingServiceBinding? = null
    private lateinit var serviceInfo: ServiceInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClActivityPendingServiceBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.aQ0)
        // The non-null cast throws if the extra is missing or has another type, so callers must
        // always supply it.
        serviceInfo = intent.getSerializableExtra("chooseOrder") as ServiceInfo
        if(serviceInfo.isFromApple()){
            binding?.tvPendingTip?.setOnClickListener {
                CloudManager.getInstance().goToPurchaseHome()
            }
        }else{
            binding?.tvPendingTip?.visibility = View.GONE
        }
        requestData()
    }

    private fun requestData(){
        showLoading()
        CloudManager.getInstance().queryOrder(serviceInfo.orderCode)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<OrderInfo>() {
                override fun onNext(orderInfo: OrderInfo) {
                    dismissLoading()
                    updateUI(orderInfo)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    helper.showMessage(R.string.yj1)
                }
            })
    }

    private fun updateUI(orderInfo: OrderInfo) {
        binding?.tvValidTime?.text = getString(
            R.string.WP0,
            DateUtil2.formatMonthDayYear(orderInfo.startTime)
        )
        // Both ends of the range use the same month-day-year format and are joined as "start -
        // end".
        binding?.tvServiceTime?.text =
            DateUtil2.formatMonthDayYear(orderInfo.startTime) + " - " +
                    DateUtil2.formatMonthDayYear(orderInfo.endTime)
        // The tip shows only when changeStatus is 1 and the service comes from Apple, so
        // changeStatus 1 on any other service stays hidden.
        val showDeviceTip = orderInfo.changeStatus == 1 && serviceInfo.isFromApple()
        binding?.rlDeviceTip?.visibility = if (showDeviceTip) View.VISIBLE else View.GONE
        // The parts are joined with commas, e.g. serviceMax 3, serviceLoop 7 and serviceCycle 12
        // give "3 <label>,7-<label>,<12 label>".
        val serviceContent = StringBuilder()
            .append(orderInfo.serviceMax).append(" ")
            .append(getString(R.string.VN0))
            .append(",")
            .append(orderInfo.serviceLoop)
            .append("-")
            .append(getString(R.string.WM0))
            .append(",")
            .append(
                if (orderInfo.serviceCycle == 12)
                    getString(R.string.h32)
                else getString(R.string.hi1)
            )
        binding?.tvServiceContent?.text = serviceContent.toString()
    }
}
