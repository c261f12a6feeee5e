/*
 * Holds the expired-service tag for cloud service and drives the repurchase screen. The tag is
 * fetched only for a bound device that is out of service. It is stored on the main thread, and
 * then a CloudStatusEvent is posted. The cloud ID, discount text, repurchase check and purchase
 * URL all read this stored tag, so they fall back to defaults until a load succeeds. A successful
 * purchase clears the tag. The app shares one instance, reached through obtainInstance.
 */
package com.syvolin.cloud.newCloud.manager

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.rx.CommonObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.cloud.newCloud.bean.ExpiredHookTag
import com.syvolin.cloud.newCloud.fragment.RepurchaseFragment
import app.event.file.CloudStatusEvent
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.stripe.StripeHelper

/**
 * 过期挂钩标签管理器
 *
 * 用于查询过期挂钩标签
 * 以及显示、隐藏再购买页面
 */
class ExpiredHookTagManager {
    /**
     * 过期挂钩标签
     */
    var expiredHookTag: ExpiredHookTag? = null

    /**
     * 获取折扣百分比文本
     *
     * @return 折扣百分比文本
     */
    fun getDiscountPercentageText(): String {
        // With no tag loaded this returns "0". Otherwise it returns the discount as text, so a
        // discountPercentage of 15 gives "15".
        return if (expiredHookTag == null) {
            "0"
        } else "" + expiredHookTag!!.discountPercentage
    }

    /**
     * 加载过期挂钩标签
     *
     * @param uid 设备UID
     */
    fun loadExpiredHookTag(uid: String?) {
        val deviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)
        // If the device is unknown, in service or unbound, no request is made and the stored tag
        // is left unchanged.
        if (deviceCloudInfo != null && !deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()) {
            //请求接口
            CloudManager.getInstance().queryExpiredHook()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ExpiredHookTag>() {
                    override fun onNext(expiredHookTag: ExpiredHookTag) {
                        try {
                            // The tag is stored before the event is posted, so listeners that
                            // react to CloudStatusEvent read the new tag.
                            this@ExpiredHookTagManager.expiredHookTag = expiredHookTag
                            RxBus.getInstance().post(CloudStatusEvent())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // On failure only CommonObserver's default handling runs, and the stored
                        // tag is not touched.
                        super.onError(e)
                    }
                })
        }
    }

    /**
     * 获取当前页面的云服务ID
     *
     * @param uid     设备UID
     * @param page    页面索引
     * @param cloudId 云服务ID
     * @return 当前页面的云服务ID
     */
    fun getCloudIdForPage(uid: String?, page: Int, cloudId: String?): String {
        // The parameter is copied into a local var so it can be reassigned.
        var cloudId = cloudId
        val deviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)
        // The checks are the same as for loading, plus a tag must be present. Otherwise the
        // caller's ID is returned, with null turned into "".
        if (deviceCloudInfo != null && !deviceCloudInfo.isInService() && deviceCloudInfo.hasBind() && expiredHookTag != null) {
            if (page == PAGE_FIRST) { // 第一页
                // Each page maps expiredTag 0, 1 and 2 to its own fixed ID, and any other tag
                // keeps the caller's ID. For example, PAGE_SECOND with tag 1 returns "a180". A
                // page outside 0..2 keeps the caller's ID.
                cloudId = when (expiredHookTag!!.expiredTag) {
                    0 -> "a179"
                    1 -> "a177"
                    2 -> "a178"
                    else -> if (cloudId == null) "" else cloudId
                }
            } else if (page == PAGE_SECOND) { // 第二页
                cloudId = when (expiredHookTag!!.expiredTag) {
                    0 -> "a182"
                    1 -> "a180"
                    2 -> "a181"
                    else -> if (cloudId == null) "" else cloudId
                }
            } else if (page == PAGE_THIRD) { // 第三页
                cloudId = when (expiredHookTag!!.expiredTag) {
                    0 -> "a176"
                    1 -> "a174"
                    2 -> "a175"
                    else -> if (cloudId == null) "" else cloudId
                }
            }
        }
        return cloudId ?: ""
    }

    /**
     * 隐藏购买视图
     *
     * @param purchaseView 购买视图
     */
    fun hidePurchaseContent(purchaseView: View?) {
        purchaseView?.visibility = View.GONE
    }

    /**
     * 判断是否需要重新购买
     *
     * @return true表示需要重新购买，false表示不需要
     */
    fun isRepurchaseRequired(): Boolean {
        if (expiredHookTag != null) {
            val expiredTag = expiredHookTag!!.expiredTag
            // 标签为1且没有可用服务
            return expiredTag == 1 && CloudManager.getInstance().findAvailableService2() == null
        }
        return false
    }

    /**
     * 显示购买视图并添加片段
     *
     * @param activity     活动
     * @param purchaseView 购买视图
     * @param userId       用户ID
     * @param cloudId      云服务ID
     */
    fun showRepurchaseFragment(
        activity: FragmentActivity?,
        purchaseView: View?,
        userId: String,
        cloudId: String,
        stripeHelper: StripeHelper?
    ) {
        // With a null activity or view, nothing is shown.
        if (activity != null && purchaseView != null) {
            try {
                // The container is hidden first and shown again only after the commit. If any step
                // throws, the view stays hidden and the exception is only printed.
                hidePurchaseContent(purchaseView)
                // discountCode is null when no tag has been loaded.
                var recommendBuyUrl = CloudManager.getInstance()
                    .buildRecommendBuyUrl(cloudId, expiredHookTag?.discountCode)

                val fragment = RepurchaseFragment.newInstance(userId, recommendBuyUrl, stripeHelper)
                fragment.setPurchaseResultListener(object : RepurchaseFragment.PurchaseResultListener {
                    // Both finishing and a result hide the container again.
                    override fun onFinish() {
                        hidePurchaseContent(purchaseView)
                    }

                    override fun onResult(result: Boolean) {
                        hidePurchaseContent(purchaseView)
                        if (result) {
                            //清除过期标签并发送云状态事件
                            expiredHookTag = null
                            RxBus.getInstance().post(CloudStatusEvent())
                            if (CloudManager.getInstance().shouldShowUpgrade()) {
                                CloudManager.getInstance().openVipManage()
                            } else {
                                ARouter.getInstance().build("/cloud/management").navigation()
                            }
                        }
                    }
                })
                val fragmentTransaction = activity.supportFragmentManager
                    .beginTransaction()
                // replace removes any fragment already in the container, so a repeat call swaps in
                // a fresh RepurchaseFragment.
                fragmentTransaction.replace(
                    purchaseView.id,
                    fragment,
                    RepurchaseFragment::class.java.simpleName
                )
                // commit schedules the transaction rather than running it at once. The container
                // is made visible right away, before the fragment attaches.
                fragmentTransaction.commit()
                purchaseView.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 单例对象
     */
    object SingletonHolder {
        /**
         * The instance is created once, when SingletonHolder is first accessed.
         */
        val instance = ExpiredHookTagManager()
    }

    companion object {
        const val TAG = "ExpiredHookTagManager"
        /**
         * These page indices, 0 to 2, are the only pages for which getCloudIdForPage substitutes
         * an ID.
         */
        const val PAGE_FIRST = 0 // 第一页
        const val PAGE_SECOND = 1 // 第二页
        const val PAGE_THIRD = 2 // 第三页

        /**
         * The companion caches SingletonHolder.instance, so obtainInstance and
         * SingletonHolder.instance return the same object.
         */
        private val singleton: ExpiredHookTagManager = SingletonHolder.instance

        /**
         * 获取单例实例
         *
         * @return ExpiredHookTagManager实例
         */
        @JvmStatic
        fun obtainInstance(): ExpiredHookTagManager {
            return singleton
        }
    }
}
