/*
 * Drives the player's bottom promotional entries and the unpaid-order reminder.
 * getPlayerBottomImageHook builds a Runnable that downloads a type-specific image into a
 * BottomImageTarget, which calls back into the handle*Hook methods or setBottomHookImage. Those
 * methods size the entry to the screen, wire the click and close listeners and set the show flags,
 * hiding lower-priority entries so the 3-day hook beats no-space, no-space beats one-hour, and the
 * type 3 image yields to all three. getOrderPayRemindSea queries unpaid orders at most once a
 * minute, keeps the first acceptable order and posts it on RxBus. getUnpaidInfo, isSeaUnpaid and
 * gotoPayUnpaidOrder read that stored order afterwards.
 */
package com.syvolin.yiplayer.viewmodel

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.image.ImageLoader2
import app.log.delegate
import app.rx.CommonObserver
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo
import com.syvolin.cloud.newCloud.fragment.SeaUnpaidPurchaseFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.widget.RemindIcon
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.ui.BasePlayerFragment
import eventbus.RxBus

/**
 * 播放器底部入口
 */
class PlayerBLViewModel : AutoDisposeViewModel() {
    var shareDeviceHookCloseFlag = false
    var shouldShowShareHook = false
    /**
     * Each show flag turns true when its hook is displayed and false when the user closes it or a
     * higher-priority hook displaces it.
     */
    var showlive3Day = false
    var showLiveOneHour = false
    var showNoSpace = false
    /**
     * First order of the latest result, kept only when it is open and passes the appSystem check;
     * it is nulled before every refresh or replay.
     */
    private var unpaidLastOrderInfo: UnpaidLastOrderInfo? = null
    /**
     * Last list delivered by the query, replayed when a call falls inside the one-minute window.
     */
    private var unpaidLastOrderInfoList: List<UnpaidLastOrderInfo>? = null
    /**
     * Time of the last real query; starting at 0 makes the first call always query.
     */
    private var getOrderPayRemindSeaTimestamp: Long = 0

    internal fun handleLive3DayHook(
        res: BitmapDrawable?,
        view: View,
        ivPic: ImageView,
        ivClose: ImageView,
        fragment: BasePlayerFragment,
        uid: String,
    ) {
        // Without an attached activity, nothing is shown, wired or changed.
        val activity = fragment.activity ?: return
        setBottomHookImage(res, view, ivPic, activity)
        // Shown unconditionally because this hook has top priority; below, it hides rlLive1 and
        // rlNoSpace and clears their flags.
        view.visibility = View.VISIBLE
        showlive3Day = true
        ivPic.setOnClickListener {
            CloudManager.getInstance().launchPurchase("a56", uid)
            fragment.onEventWithNoParam("No_entry_3d_click")
        }
        ivClose.setOnClickListener {
            showlive3Day = false
            view.visibility = View.GONE
            // Records the close time under a key suffixed with uid, so each uid keeps its own
            // record.
            SecurePreferences.getDefault()
                .putLong("PREF_KEY_NEXT_TIP_LIVE_2_TIME" + uid, System.currentTimeMillis())
        }
        fragment.rlLive1.visibility = View.GONE
        fragment.rlNoSpace.visibility = View.GONE
        showLiveOneHour = false
        showNoSpace = false
        fragment.onEventWithNoParam("No_entry_3d_uv")
    }

    internal fun handleLiveOneHourHook(
        res: BitmapDrawable?,
        view: View,
        ivPic: ImageView,
        ivClose: ImageView,
        fragment: BasePlayerFragment,
        uid: String
    ) {
        val activity = fragment.activity ?: return
        setBottomHookImage(res, view, ivPic, activity)
        // Lowest of the three hooks: it stays hidden whenever rlLive2 or rlNoSpace is already
        // visible, and then sets no listeners and no flag.
        if (fragment.rlLive2.visibility == View.VISIBLE || fragment.rlNoSpace.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        } else {
            showLiveOneHour = true
            view.visibility = View.VISIBLE
            ivPic.setOnClickListener {
                CloudManager.getInstance().goToBuySeniorAlert("a55", uid)
                fragment.onEventWithNoParam("Watch_2th_click")
            }
            ivClose.setOnClickListener {
                showLiveOneHour = false
                view.visibility = View.GONE
                SecurePreferences.getDefault()
                    .putLong("PREF_KEY_NEXT_TIP_LIVE_1_TIME" + uid, System.currentTimeMillis())
            }
            fragment.onEventWithNoParam("Watch_1th_uv")
        }
    }

    internal fun handleNoSpaceHook(
        res: BitmapDrawable?,
        view: View,
        ivPic: ImageView,
        ivClose: ImageView,
        fragment: BasePlayerFragment,
        uid: String
    ) {
        val activity = fragment.activity ?: return
        setBottomHookImage(res, view, ivPic, activity)
        // Yields only to rlLive2; otherwise it shows itself and pushes out rlLive1.
        if (fragment.rlLive2.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        } else {
            showNoSpace = true
            view.visibility = View.VISIBLE
            ivPic.setOnClickListener {
                CloudManager.getInstance().launchPurchase("a57", uid)
                fragment.onEventWithNoParam("Slip_time_click")
            }
            ivClose.setOnClickListener {
                showNoSpace = false
                view.visibility = View.GONE
                SecurePreferences.getDefault()
                    .putLong("PREF_KEY_NEXT_TIP_NO_SPACE_TIME" + uid, System.currentTimeMillis())
            }
            fragment.rlLive1.visibility = View.GONE
            showLiveOneHour = false
            fragment.onEventWithNoParam("Slip_time_uv")
        }
    }

    /**
     * Only the first element is examined. An empty list or a closed first order resets the
     * countdown to 0 and posts noValidData. An order whose products.appSystem is 1 posts
     * noValidData without being stored and without touching the countdown. Any other order is
     * stored and posted, and sets the countdown from unPayReward, or 0 if that is missing.
     */
    private fun handlegetOrderPayRemindSeaResult(t: List<UnpaidLastOrderInfo>) {
        if (t.isEmpty() || (t[0].isClosed)) {
            RemindIcon.setTime(0)
            RxBus.getInstance().post(UnpaidLastOrderInfo.noValidData())
        } else {
            val unpaidLastOrderInfo = t[0]
            if (unpaidLastOrderInfo.products != null && unpaidLastOrderInfo.products!!.appSystem == 1) {
                RxBus.getInstance().post(UnpaidLastOrderInfo.noValidData())
            } else {
                this.unpaidLastOrderInfo = t.get(0)
                RxBus.getInstance().post(t.get(0))
                if (unpaidLastOrderInfo.unPayReward != null) {
                    RemindIcon.setTime(unpaidLastOrderInfo.unPayReward!!.countdownMillis)
                } else {
                    RemindIcon.setTime(0)
                }
            }
        }
    }

    fun getOrderPayRemindSea(uid: String?) {
        // 限制1分钟内只调用一次
        if (System.currentTimeMillis() - getOrderPayRemindSeaTimestamp >= 60 * 1000) {
            getOrderPayRemindSeaTimestamp = System.currentTimeMillis()
            unpaidLastOrderInfo = null
            // The subscription is bound to this view model's AutoDispose scope, so results stop
            // arriving once that scope ends.
            CloudManager.getInstance().queryUnpaidOrders().`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<List<UnpaidLastOrderInfo>>() {
                    override fun onNext(t: List<UnpaidLastOrderInfo>) {
                        unpaidLastOrderInfoList = t
                        handlegetOrderPayRemindSeaResult(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        } else {
            // If no query has delivered a list yet, a throttled call only logs.
            unpaidLastOrderInfoList?.let {
                unpaidLastOrderInfo = null
                handlegetOrderPayRemindSeaResult(it)
            }
            delegate.debug("getOrderPayRemindSea repeat, drop")
        }
    }

    fun getPlayerBottomImageHook(
        view: View,
        ivPic: ImageView,
        ivClose: ImageView,
        fragment: BasePlayerFragment,
        uid: String,
        type: Int
    ): Runnable {
        return try {
            // A type 3 entry yields to any visible hook container: it is hidden at once and a
            // no-op Runnable is returned.
            if (type == 3 && (fragment.rlLive1.visibility == View.VISIBLE || fragment.rlLive2.visibility == View.VISIBLE || fragment.rlNoSpace.visibility == View.VISIBLE)) {
                view.visibility = View.GONE
                return Runnable {}
            }
            // The activity is captured here, so the Runnable uses this instance whenever it is
            // run.
            val activity = fragment.activity
            if (activity == null) return Runnable {}
            // Each type maps to its own image string resource; any other type gets an empty URL.
            val url = when (type) {
                0 -> fragment.getString(R.string.Z22)
                1 -> fragment.getString(R.string.a32)
                2 -> fragment.getString(R.string.c32)
                3 -> fragment.getString(R.string.b32)
                else -> ""
            }
            // 返回一个Runnable对象，用于更新底部图片
            return Runnable {
                try {
                    // 加载图片到视图中
                    ImageLoader2.downloadInto(
                        activity,
                        url,
                        // 创建一个BottomImageTarget对象，用于加载图片
                        BottomImageTarget(view, type, this, ivPic, ivClose, fragment, uid, activity)
                    )
                } catch (e: Exception) {
                    // 打印异常信息
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Runnable {}
        }
    }

    fun getUnpaidInfo(): UnpaidLastOrderInfo? {
        return unpaidLastOrderInfo
    }

    fun gotoPayUnpaidOrder(activity: FragmentActivity, userId: String) {
        // Returns silently unless the activity is a BaseActivity and a stored order has products;
        // this check also makes the cast in UnpaidOrderResultListener hold.
        if (activity !is BaseActivity || unpaidLastOrderInfo?.products == null) {
            return
        }
        // Orders with payType 40 or 41 only get a message, not the payment sheet.
        if (unpaidLastOrderInfo?.payType == 40 || unpaidLastOrderInfo?.payType == 41) {
            activity.helper.showMessage(R.string.Mu1)
            return
        }
        // Opens a SeaUnpaidPurchaseFragment on the continue-pay URL under the tag goToPayReminder,
        // with its result routed to UnpaidOrderResultListener.
        val payUrl = CloudManager.getInstance().buildContinuePayUrl(unpaidLastOrderInfo!!, "a206")
        val unpaidPurchaseFragment = SeaUnpaidPurchaseFragment.createInstance(payUrl, userId)
        unpaidPurchaseFragment.setPurchaseResultListener(UnpaidOrderResultListener(activity))
        val fragmentManager = activity.supportFragmentManager
        unpaidPurchaseFragment.show(fragmentManager, "goToPayReminder")
    }

    /**
     * True only while a stored order exists and is not closed.
     */
    fun isSeaUnpaid(): Boolean {
        return unpaidLastOrderInfo != null && !unpaidLastOrderInfo!!.isClosed
    }

    /**
     * 设置底部图片的钩子。
     *
     * @param res   使用BitmapDrawable对象表示图片资源
     * @param view  使用View对象表示要设置钩子的视图
     * @param iv    使用ImageView对象表示要设置钩子的图片
     * @param activity 使用Activity对象表示当前活动
     */
    fun setBottomHookImage(res: BitmapDrawable?, view: View, iv: ImageView, activity: Activity) {
        // 当res为null时，将view的可见性设置为GONE
        if (res == null) {
            view.visibility = View.GONE
            return
        }

        // 获取res的bitmap对象
        val bitmap = res.bitmap ?: return

        // 获取bitmap的宽度和高度
        val picWidth = bitmap.width
        val picHeight = bitmap.height

        // 获取左右边距
        val maxWidth = activity.resources.getDimensionPixelSize(R.dimen.n4)

        // 计算图片显示宽度：屏幕宽度减去两侧边距
        val statusHeight = DensityUtils.getScreenWidth(activity) - maxWidth * 2

        // 计算缩放后的图片高度
        val imageHeight = picHeight * statusHeight / picWidth

        // 设置view的宽度和高度
        val layoutParams = view.layoutParams
        layoutParams?.width = statusHeight
        layoutParams?.height = imageHeight
        view.layoutParams = layoutParams

        // 设置iv的宽度和高度
        val picLayoutParams = iv.layoutParams
        // The image view gets the same size as its container, so the picture fills the entry
        // exactly.
        picLayoutParams.width = statusHeight
        picLayoutParams.height = imageHeight
        iv.layoutParams = picLayoutParams

        // 设置iv的图片资源
        iv.setImageDrawable(res)
    }
}
