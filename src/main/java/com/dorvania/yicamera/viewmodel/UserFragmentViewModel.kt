/*
 * Decides whether the user screen shows a red dot on the order-history entry. When a preference
 * enables it, requestOrderHistory queries unpaid orders. It sets orderHistoryRedDotFlag when the
 * first order is open, posts that order or an empty marker on RxBus, and sets the RemindIcon
 * countdown. shouldShowOrderHistoryRedDot combines the flag with the per-account DailyVisitTracker
 * check. onOrderHistoryClick records a visit only while the flag is set.
 */
package com.dorvania.yicamera.viewmodel

import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.uber.autodispose.AutoDispose
import com.syvolin.base.util.DailyVisitTracker
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.widget.RemindIcon
import eventbus.RxBus
import app.rx.CommonObserver

class UserFragmentViewModel : AutoDisposeViewModel() {
    //是否展示“订单记录”红点
    var orderHistoryRedDotFlag: Boolean = false

    fun onOrderHistoryClick() {
        if (orderHistoryRedDotFlag){
            // 用户打开，记录下来
            DailyVisitTracker.recordUserVisit(AccountManager.getInstance().user.getUserAccount())
        }
    }
    //请求订单历史记录
    fun requestOrderHistory() {
        // 如果没开启优化，不走订单记录是否展示红点的逻辑
        if (!SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_PAY_SUCCESS_RATE_OPTIMIZATION", false)) return
        // 重置变量
        orderHistoryRedDotFlag = false
        // AutoDispose ties the subscription to this view model's lifecycle, so a reply arriving
        // after disposal is dropped.
        CloudManager.getInstance().queryUnpaidOrders().`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<List<UnpaidLastOrderInfo>>(){
                override fun onNext(t: List<UnpaidLastOrderInfo>) {
                    // 没有有效的未支付订单，重置计时和数据
                    if (t.isEmpty() || t[0].isClosed){
                        RemindIcon.setTime(0L)
                        RxBus.getInstance()
                            .post(UnpaidLastOrderInfo.noValidData())
                    }else{
                        // 如果有未完成订单，记录下来
                        orderHistoryRedDotFlag = true
                        RxBus.getInstance().post(t[0])
                        if (t[0].unPayReward!= null){
                            RemindIcon.setTime((t[0]!!.unPayReward!!.countdownMillis))
                        }else{
                            RemindIcon.setTime(0L)
                        }
                    }
                }
            })
    }
    //是否显示订单记录红点
    fun shouldShowOrderHistoryRedDot():Boolean{
        return orderHistoryRedDotFlag &&
                DailyVisitTracker.checkUserVisitToday(AccountManager.getInstance().user.getUserAccount())
    }

}
