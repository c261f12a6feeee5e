/*
 * Shows a horizontal, foldable strip of cloud-service status cards for one camera, one card per
 * CloudAlarmStatus. Callers pass the page type, uid and status list through setCloudAlarmStatus,
 * which reports impression events, copies the list and refreshes the adapter. ServiceStatusAdapter
 * reads that shared list, the uid and the showRepurchase flag to pick each card's background,
 * icon, texts and tag label from adType and adStatus. A tap on a card runs an ordered chain of
 * checks in the item click listener, which ends in a CloudManager flow, a posted PageTypeEvent or
 * a StatusListener callback. showRepurchase is read once from preferences at construction and
 * steers both binding and clicks.
 */
package com.syvolin.yiplayer.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.manager.ExpiredHookTagManager
import com.syvolin.cloud.newCloud.manager.RepurchaseManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import eventbus.RxBus
import events.PageTypeEvent
import javax.inject.Inject
import log.AppLogger
import app.rx.AppState
import app.rx.CameraService
import app.rx.EventReporter

/**
 * The adapter, the click listener and SpaceItemDecoration all read statuses, uid and pageType from
 * this outer view, so those fields hold the state for every card.
 */
class CloudAlarmStatusView : LinearLayout, View.OnClickListener {
    private var title: View? = null
    private var tvShow: TextView? = null
    private var rvServcie: RecyclerView? = null
    /**
     * pageType and uid keep these defaults until setCloudAlarmStatus is called, so a bind or click
     * before then looks up the device and cloud info with the default uid.
     */
    private var pageType: Int = PAGETYPE_LIVE
    private var uid: String = ""
    private val statuses = ArrayList<CloudAlarmStatus>()

    @Inject
    lateinit var yiStatistic: EventReporter

    var listener: StatusListener? = null

    /**
     * Read once in initView; a later change to the preference does not reach a view that already
     * exists.
     */
    private var showRepurchase: Boolean = false

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var deviceDataSource: CameraService

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors delegate here, so every instance is injected before initView
     * registers the closures that use the lateinit fields.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        PlayerComponentHolder.playerComponent.injectCloudAlarmStatusView(this)
        initView(context)
    }

    /**
     * A free trial is offered only when all four checks pass: adType is 1, the user supports live,
     * the device is found and it is not a ball camera. For example, adType 1 with no device for
     * uid gives false.
     */
    private fun canShowFreeTrailBtn(adType: Int): Boolean {
        val device = deviceDataSource.findDevice(uid)
        return adType == 1 &&
                userDataSource.isSupportLive() &&
                device != null && !device.isBallCamera()
    }

    /**
     * Turns the view's page type into the page index for getCloudIdForPage: PAGETYPE_ALARM gives
     * 1, and PAGETYPE_LIVE or any other value gives 0.
     */
    private fun convertPageType(pageType: Int): Int {
        return when (pageType) {
            PAGETYPE_ALARM -> 1
            else -> 0
        }
    }

    private fun initView(context: Context?) {
        showRepurchase = SecurePreferences.getDefault().getBooleanWithDefault(
            "PREF_KEY_REPURCHASE_TAG", false
        )
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the inflated children.
        val root = LayoutInflater.from(context).inflate(R.layout.m5, this, true)
        title = root.findViewById(R.id.Yi)
        tvShow = root.findViewById(R.id.bD) as TextView?
        tvShow?.setOnClickListener(this)
        rvServcie = root.findViewById(R.id.os) as RecyclerView?
        rvServcie?.addItemDecoration(SpaceItemDecoration())
        rvServcie?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The click handler is an ordered chain and each matching branch returns early, so moving
        // a check changes which action wins for a card that meets several conditions.
        rvServcie?.adapter = ServiceStatusAdapter().apply {
            this.setItemClickListener(BaseRecyclerAdapter.OnItemClickListener { _, position ->
                val alarmStatus = statuses[position]
                // Video-ad (5) and visitor (6) cards are handled first and never reach the
                // purchase logic below.
                if(alarmStatus.adType == 5) {
                    listener?.onVideoAdClick(alarmStatus.adType)
                    yiStatistic.create(context).event("L335").immediate(true).report()
                    return@OnItemClickListener
                }
                if(alarmStatus.adType == 6) {
                    CloudManager.getInstance().openVisitorExperience("a193", uid)
                    yiStatistic.create(context).event("L342").immediate(true).report()
                    return@OnItemClickListener
                }
                //sim卡流量
                if (alarmStatus.adType == 7) {
                    //sim服务
                    try {
                        // findDevice may return null, in which case a null SIM info and device are
                        // passed on; any exception is printed, and the click ends here either way.
                        val device = deviceDataSource.findDevice(uid)
                        if (userDataSource.isSupportAi()){
                            CloudManager.getInstance().openSimServiceDirect(device?.getSimInfo(), context, device)
                        } else{
                            CloudManager.getInstance().openSimService(device?.getSimInfo(), context, device)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@OnItemClickListener
                }
                // For adType 1 with network, a required repurchase posts the current page type on
                // the bus and stops; otherwise the click falls through to the checks below.
                if (alarmStatus.adType == 1 && userDataSource.isNetworkAvailable()) {
                    if(ExpiredHookTagManager.obtainInstance().isRepurchaseRequired()) {
                        RxBus.getInstance().post(PageTypeEvent(pageType))
                        return@OnItemClickListener
                    }
                }
                // A card with adStatus 6 and type 7 opens cloud authorization and reports L307
                // before any purchase logic.
                if (alarmStatus.adStatus == 6 && alarmStatus.type == 7) {
                    CloudManager.getInstance().openCloudAuthorization(
                        uid, "a169"
                    )
                    yiStatistic.create(context).event("L307").report()
                    return@OnItemClickListener
                }
                val cloudInfo = CloudManager.getInstance().getDeviceCloudInfo(uid)
                // 服务到期需要重新购买
                val expired = if(cloudInfo != null && !cloudInfo.isInService() && cloudInfo.hasBind()) {
                    1
                } else {
                    0
                }
                // With the repurchase flag on, the card routes by subscription state; with it off,
                // it uses the free-trial or purchase routing in the else branch.
                if (showRepurchase) {
                    try {
                        with(RepurchaseManager.instance) {
                            // A null context makes the !! throw, and the surrounding catch prints
                            // it, so the click does nothing further.
                            refresh(context!!)
                            // True when there is no active, uncanceled auto-renewing subscription;
                            // a device in service with auto-renew still on skips straight to the
                            // click report.
                            if (cloudInfo == null ||
                                !cloudInfo.isInService() || !cloudInfo.hasBind() ||
                                !cloudInfo.isAutoRenew() ||
                                (cloudInfo.isAutoRenew() && cloudInfo.isCanceled())) {

                                val device = deviceDataSource?.findDevice(uid)
                                // Phone devices go to cloud help and return before the report;
                                // otherwise an available service opens the upgrade or management
                                // page, then a free trial is tried, then a purchase.
                                if (device != null && device.isPhone()) {
                                    CloudManager.getInstance().goToCloudHelp(uid, "")
                                    return@OnItemClickListener
                                } else if (CloudManager.getInstance().findAvailableService2() != null) {
                                    // 跳转到云存管理列表页面
                                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                                        CloudManager.getInstance().openVipManage()
                                    } else {
                                        context!!.startActivity(Intent(context,
                                            CloudManagementActivity::class.java))
                                    }
                                } else if (canShowFreeTrailBtn(alarmStatus.adType)) {
                                    CloudManager.getInstance().openFreeTrialBuy("a9")
                                } else {
                                    // Only an expired, non-AI device on the live or alarm page
                                    // buys with the page-specific cloud id; every other case uses
                                    // the plain camera purchase.
                                    if (expired != 0 && !userDataSource.isSupportAi() && (pageType == PAGETYPE_LIVE || pageType == PAGETYPE_ALARM)) {
                                        CloudManager.getInstance().openPurchaseForCameraCloud(
                                            count,
                                            ExpiredHookTagManager.obtainInstance().getCloudIdForPage(
                                                uid, convertPageType(pageType), ""
                                            )
                                        )
                                    } else {
                                        CloudManager.getInstance().openPurchaseForCamera(count)
                                    }
                                }
                            }
                            // Every path through this block reports the click except the
                            // phone-device path, which returned above.
                            yiStatistic.create(this@CloudAlarmStatusView.context).event("zhibocard_cloud_click")
                                .with("adStatus", alarmStatus.adStatus.toString())
                                .with("type", pageType.toString()).with("uid", uid).report()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Without the repurchase flag the free trial still wins, and a purchase by
                    // page cloud id also needs type 2.
                    if (canShowFreeTrailBtn(alarmStatus.adType)) {
                        CloudManager.getInstance().openFreeTrialBuy("a9")
                    } else {
                        if (expired != 0 && !userDataSource.isSupportAi() && (pageType == PAGETYPE_LIVE || pageType == PAGETYPE_ALARM) && alarmStatus.type == 2) {
                            CloudManager.getInstance().launchPurchase(
                                ExpiredHookTagManager.obtainInstance().getCloudIdForPage(
                                    uid, convertPageType(pageType), ""
                                ),
                                uid
                            )
                        } else {
                            // The listener gets an empty alarm type for adType 1 and "5" for any
                            // other adType.
                            listener?.onItemClick(alarmStatus.type, if(alarmStatus.adType == 1) "" else "5")
                        }
                    }
                    // The click event name comes from the status itself through uv(), unlike the
                    // fixed name in the repurchase branch.
                    yiStatistic.create(this@CloudAlarmStatusView.context).event(alarmStatus.uv())
                        .with("adStatus", alarmStatus.adStatus.toString())
                        .with("type", pageType.toString()).with("uid", uid).report()
                }
            })
        }
    }

    /**
     * The toggle decides from the list's current visibility, and tvShow is the only view given
     * this listener, so the !! calls act on the view that was clicked.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.bD) {
            //fold
            if (rvServcie?.visibility == View.VISIBLE) {
                tvShow!!.setText(R.string.LO0)
                tvShow!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.Td, 0)
                rvServcie?.visibility = View.GONE
                // Only this user toggle notifies the listener; setFold changes the same views
                // silently.
                listener?.onFoldChanged(true)
            } else {
                tvShow!!.setText(R.string.HO0)
                tvShow!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.Sd, 0)
                rvServcie?.visibility = View.VISIBLE
                listener?.onFoldChanged(false)
            }
        }
    }

    /**
     * Hides only the header view; the toggle text and list are left as they are.
     */
    fun hideTile() {
        title?.visibility = View.GONE
    }

    /**
     * 传入状态
     */
    fun setCloudAlarmStatus(pageType: Int, uid: String, status: List<CloudAlarmStatus>) {
        // One impression event is sent per incoming item, with the new pageType and uid, before
        // they are stored; adTypes 5 and 6 also send an immediate extra event.
        for (item in status) {
            if (showRepurchase) {
                yiStatistic.create(context).event("zhibocard_cloud")
                    .with("adStatus", item.adStatus.toString())
                    .with("type", pageType.toString()).with("uid", uid).report()
            } else {
                yiStatistic.create(context).event(item.pv())
                    .with("adStatus", item.adStatus.toString())
                    .with("type", pageType.toString()).with("uid", uid).report()
            }
            when (item.adType) {
                5 -> {
                    yiStatistic.create(context).event("L334").immediate(true).report()
                }
                6 -> {
                    yiStatistic.create(context).event("L341").immediate(true).report()
                }
            }
        }
        // addAll copies the items into this view's own list, so a later change to the caller's
        // list needs another call here; notifyDataSetChanged then rebinds every card.
        this.pageType = pageType
        this.uid = uid
        statuses.clear()
        statuses.addAll(status)
        rvServcie?.adapter?.notifyDataSetChanged()
    }

    /**
     * 设置折叠器
     */
    fun setFold(fold: Boolean) {
        // Same text, icon and visibility changes as onClick, but onFoldChanged is not called.
        if (fold) {
            tvShow!!.setText(R.string.LO0)
            tvShow!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.Td, 0)
            rvServcie?.visibility = View.GONE
        } else {
            tvShow!!.setText(R.string.HO0)
            tvShow!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.Sd, 0)
            rvServcie?.visibility = View.VISIBLE
        }
    }

    /**
     * An inner class, so binding reads the outer statuses, uid, showRepurchase and injected
     * sources directly.
     */
    inner class ServiceStatusAdapter() : BaseRecyclerAdapter(R.layout.n5) {

        override fun getItemCount(): Int {
            return statuses.size
        }

        override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
            with(holder) {
                // Holders are recycled, so visibility, margin, gravity and text colors are reset
                // first; otherwise a card that hid the tag or changed colors would pass that look
                // to the next card bound in the same holder.
                val status = statuses[position]
                getTextView(R.id.qD)?.visibility = View.VISIBLE
                getTextView(R.id.Tz)?.visibility = View.VISIBLE
                val tvTopMessage = getTextView(R.id.JD) //标题
                val tvBottomMessage = getTextView(R.id.Tz) //副标题
                val topParam = tvTopMessage?.layoutParams as LinearLayout.LayoutParams?
                topParam?.leftMargin = 0
                tvTopMessage.gravity = Gravity.CENTER_VERTICAL
                tvTopMessage.setTextColor(resources.getColor(R.color.Wb))
                tvBottomMessage?.setTextColor(resources.getColor(R.color.Wb))
                // Types 1 to 4 take a fixed title and adText as subtitle; 5 shows adText on top
                // and adTitle below and hides the tag; 6 uses adTip for the tag and its own text
                // color; 7 hides the subtitle.
                when (status.adType) {
                    1 -> {
                        getView(R.id.hi).setBackgroundResource(R.drawable.s4)
                        getImageView(R.id.fe).setImageResource(R.drawable.Jf)
                        tvTopMessage.setText(R.string.M00)
                        tvBottomMessage?.setText(status.adText)
                    }
                    2 -> {
                        getView(R.id.hi).setBackgroundResource(R.drawable.t4)
                        getImageView(R.id.fe).setImageResource(R.drawable.Hf)
                        tvTopMessage.setText(R.string.Px0)
                        tvBottomMessage?.setText(status.adText)
                    }
                    3 -> {
                        getView(R.id.hi).setBackgroundResource(R.drawable.u4)
                        getImageView(R.id.fe).setImageResource(R.drawable.If)
                        tvTopMessage.setText(R.string.qj0)
                        tvBottomMessage?.setText(status.adText)
                    }
                    4 -> {
                        getView(R.id.hi).setBackgroundResource(R.drawable.t4)
                        getImageView(R.id.fe).setImageResource(R.drawable.Hf)
                        tvTopMessage.setText("智能报警")
                        tvBottomMessage?.setText(status.adText)
                    }
                    5 -> {
                        // 视频广告
                        getView(R.id.hi).setBackgroundResource(R.drawable.w4)
                        getImageView(R.id.fe).setImageResource(R.drawable.En)
                        tvTopMessage.setText(status.adText)
                        tvBottomMessage?.setText(status.adTitle)
                        getTextView(R.id.qD)?.visibility = View.GONE
                    }
                    6 -> {
                        getView(R.id.hi).setBackgroundResource(R.drawable.H4)
                        getImageView(R.id.fe).setImageResource(R.drawable.xg)
                        tvTopMessage.setText(status.adTitle)
                        val tvTag = getTextView(R.id.qD)
                        if(TextUtils.isEmpty(status.adTip)) {
                            tvTag?.visibility = View.GONE
                        } else {
                            tvTag?.setBackgroundResource(R.drawable.y4)
                            tvTag?.setText(status.adTip)
                        }
                        tvTopMessage.setTextColor(resources.getColor(R.color.H4))
                        tvBottomMessage?.setTextColor(resources.getColor(R.color.H4))
                        tvBottomMessage?.setText(status.adText)
                    }
                    7 -> {
                        //SIM卡服务
                        getView(R.id.hi).setBackgroundResource(R.drawable.v4)
                        getImageView(R.id.fe).setImageResource(R.drawable.Gf)
                        tvTopMessage.setText(status.adTitle)
                        tvBottomMessage?.visibility = View.GONE

                    }
                }

                // The tag for cards other than 5 and 6 is set by one of three rules: SIM expiry
                // for type 7, cloud info when the repurchase flag is on, and adStatus otherwise.
                if(status.adType != 5 && status.adType != 6) {
                    if (status.adType == 7) {
                        val tvAlarmStatue = getTextView(R.id.qD)
                        val device = deviceDataSource.findDevice(uid)
                        var simInfo = device?.getSimInfo()
                        // The expired tag shows only when SIM info exists and isExpire is true; a
                        // missing device or SIM info hides the tag.
                        if (simInfo !=null && simInfo!!.isExpire) {
                            tvAlarmStatue?.setText(R.string.x10)
                            tvAlarmStatue?.setBackgroundResource(R.drawable.y4)
                        } else {
                            tvAlarmStatue?.visibility = View.GONE
                        }
                    }else if (showRepurchase) {
                        // In repurchase mode the subtitle stays hidden except for an in-service
                        // device without active auto-renew, where it shows the formatted end time.
                        tvBottomMessage?.visibility = View.GONE
                        val cloudManager = CloudManager.getInstance()
                        val alarmInfo = cloudManager.getDeviceCloudInfo(uid)
                        // Tags follow subscription state: unbound or no info gives a trial or
                        // other label, in service gives an in-service label, and out of service
                        // gives the expired label on a different background.
                        if (alarmInfo == null || !alarmInfo.hasBind()) {
                            if (canShowFreeTrailBtn(status.adType)) {
                                getTextView(R.id.qD)?.setText(R.string.Io)
                            } else {
                                getTextView(R.id.qD)?.setText(R.string.U10)
                            }
                            getTextView(R.id.qD).setBackgroundResource(R.drawable.y4)
                        } else if (alarmInfo.isInService()) {
                            getTextView(R.id.qD)?.setText(R.string.H10)
                            if (!alarmInfo.isAutoRenew() || (alarmInfo.isAutoRenew() && alarmInfo.isCanceled())) {
                                tvBottomMessage?.visibility = View.VISIBLE
                                val time = alarmInfo.endTime
                                val formatDate = DateUtil2.formatIsoDate(time)
                                tvBottomMessage?.setText(formatDate)
                            }
                            getTextView(R.id.qD).setBackgroundResource(R.drawable.y4)
                        } else if (!alarmInfo.isInService()) {
                            // 已过期
                            getTextView(R.id.qD)?.setText(R.string.x10)
                            getTextView(R.id.qD).setBackgroundResource(R.drawable.x4)
                        }
                    } else {
                        tvBottomMessage?.visibility = View.VISIBLE
                        val tvAlarmStatue = getTextView(R.id.qD)
                        // adStatus picks the tag text and background, and the label for status 1
                        // also depends on adType; a status outside 1 to 6 keeps whatever text the
                        // holder last had.
                        when (status.adStatus) {
                            1 -> {
                                if (status.adType == 4 || status.adType == 2) {
                                    tvAlarmStatue?.setText(R.string.UY)
                                } else {
                                    tvAlarmStatue?.setText(R.string.hP0)
                                }
                                getTextView(R.id.qD).setBackgroundResource(R.drawable.y4)
                            }
                            2 -> {
                                tvAlarmStatue?.setText(R.string.aM0)
                                getTextView(R.id.qD).setBackgroundResource(R.drawable.y4)
                            }
                            3 -> {
                                tvAlarmStatue?.setText(R.string.XJ0)
                                getTextView(R.id.qD).setBackgroundResource(R.drawable.A4)
                            }
                            4 -> {
                                if (status.adType == 4) {
                                    tvAlarmStatue?.setText(R.string.H10)
                                } else {
                                    tvAlarmStatue?.setText(R.string.d7)
                                }
                                getTextView(R.id.qD).setBackgroundResource(R.drawable.B4)
                            }
                            5 -> {
                                tvAlarmStatue?.setText(R.string.UY)
                                getTextView(R.id.qD).setBackgroundResource(R.drawable.B4)
                            }
                            6 -> {
                                tvAlarmStatue?.setText(R.string.OG)
                                getTextView(R.id.qD).setBackgroundResource(R.drawable.B4)
                                // This runs on every bind, so scrolling or a refresh reports L306
                                // again for the same card.
                                yiStatistic.create(this@CloudAlarmStatusView.context).event("L306").report()
                            }
                        }
                    }
                } else {
                    // Cards 5 and 6 skip the tag rules because their branches above already set or
                    // hid the tag.
                    AppLogger.info("adType == CloudAlarmStatus.AD_TYPE_VIDEO_AD")
                }

                // Runs after the branches above, so without AI support and without the repurchase
                // flag the subtitle is hidden whatever they set.
                if(!userDataSource.isSupportAi() && !showRepurchase) {
                    getTextView(R.id.Tz)?.visibility = View.GONE
                }
                // Comes last and so wins for adType 1 with network: the subtitle shows the
                // discount text when a repurchase is required and is hidden otherwise.
                if(status.adType == 1 && userDataSource.isNetworkAvailable()) {
                    if(ExpiredHookTagManager.obtainInstance().isRepurchaseRequired()) {
                        getTextView(R.id.Tz)?.visibility = View.VISIBLE
                        getTextView(R.id.Tz)?.text = this@CloudAlarmStatusView.context?.getString(R.string.RY0,
                            ExpiredHookTagManager.obtainInstance().getDiscountPercentageText())
                    } else {
                        getTextView(R.id.Tz)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The when takes the first match, so with a single card (position 0, size 1) only the left
     * offset is set.
     */
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view with no adapter position gets -1, which matches neither branch while the list
            // has items.
            val pos = parent.getChildAdapterPosition(view)
            when {
                pos == 0 -> outRect.left = resources.getDimensionPixelSize(R.dimen.a4)
                pos == statuses.size - 1 -> outRect.right = resources.getDimensionPixelSize(R.dimen.a4)
            }
        }
    }

    /**
     * onItemClick gets the status type and an alarm-type string, onFoldChanged only comes from the
     * user toggle, and onVideoAdClick is called with adType 5.
     */
    interface StatusListener {
        fun onItemClick(type: Int, alarmType: String)
        fun onFoldChanged(fold: Boolean)
        fun onVideoAdClick(type: Int)
    }

    companion object {
        /**
         * Values for the pageType passed to setCloudAlarmStatus; the expired-purchase branches act
         * only on these two.
         */
        const val PAGETYPE_LIVE = 0x00
        const val PAGETYPE_ALARM = 0x01
    }
}
