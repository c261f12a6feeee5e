/*
 * Shows one device's cloud-stored images in a sticky-header grid, lets the user jump to a day
 * through a calendar popup, and returns the tapped image's time to the caller. onCreate injects
 * dependencies, wires the views, reads the device uid from the intent and loads the first window
 * of images. Every loader writes into cloudImageInfoList, which the adapter displays, and then
 * calls notifyDataSetChanged. The list is treated as newest first: pull-down adds images newer
 * than its first entry at the front, and pull-up adds images older than its last entry at the end.
 */
package com.syvolin.cloud.newCloud.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.DateUtil2
import com.dorvania.yicamera.view.AlertPullToRefresh
import com.dorvania.yicamera.view.AlertPullToRefresh.OnFooterRefreshListener
import com.dorvania.yicamera.view.AlertPullToRefresh.OnHeaderRefreshListener
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.base.view.StickyGridHeadersGridView
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView.OnHeaderSwapListener
import com.syvolin.base.view.calendar.CalendarDay
import com.syvolin.base.view.calendar.MaterialCalendarView
import com.syvolin.base.view.calendar.OnDateChangedListener
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.adapter.CloudImageIndexAdapter
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudImageManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.log.AppLog
import cloud.ellalix.CloudSdk
import player2.ResultCallback
import zk.DataSourceQualifier
import java.util.Collections
import javax.inject.Inject

/**
 * description : 云相册页面
 */
@Route(path = "/cloud/imageindex")
class CloudImageIndexActivity : SimpleBarRootActivity(), OnItemClickListener, OnHeaderSwapListener {
    /**
     * Filled by injectImageIndex in onCreate; it is dereferenced with !! when the device is looked
     * up, so injection must come first.
     */
    @JvmField
    @DataSourceQualifier
    @Inject
    var deviceDataSource: CameraService? = null
    @JvmField
    @DataSourceQualifier
    @Inject
    var userDataSource: AppState? = null
    /**
     * Header refresh fetches newer images and footer refresh fetches older ones; both anchor on
     * the ends of cloudImageInfoList.
     */
    var cloudImagePullToRefresh: AlertPullToRefresh? = null
    private var cloudImageGridView: StickyGridHeadersGridView? = null
    private var cloudImageEmptyLayout: View? = null
    private var popupCalendar: AntsPopupWindow? = null
    /**
     * Filled once from the "CURRENT_DATE" intent extra and passed unchanged to every image query.
     */
    private val mVideoDays = ArrayList<CloudVideoDay>()
    /**
     * 最新一天月,日
     */
    private var dateTextView: TextView? = null
    /**
     * Sits inside the popup content view; its highlighted days come from getImageDataCalendar.
     */
    private var mCalendarView: MaterialCalendarView? = null
    private var mUid: String? = null
    private var mPinCode: String? = null
    /**
     * 设备信息
     */
    private var deviceInfo: DeviceInfo2? = null
    /**
     * 云服务信息
     */
    private var cloudDeviceInfo: DeviceCloudInfo? = null
    /**
     * 探头支持云视频的最大天数
     */
    private var maxVideoActiveDays = 0
    /**
     * 查询的开始时间
     */
    private var queryStartTime: Long = 0
    /**
     * 查询的结束时间
     */
    private var queryEndTime: Long = 0
    /**
     * 日历数据是否已初始化
     */
    private var inited = false
    @JvmField
    @DataSourceQualifier
    @Inject
    var cloudImageManager: CloudImageManager? = null

    /**
     * Built over cloudImageInfoList itself, so list changes only appear after
     * notifyDataSetChanged.
     */
    var adapter: CloudImageIndexAdapter? = null
    val cloudImageInfoList = ArrayList<CloudImageInfo>()
    /**
     * Merges the entries from filterDevices with the stored image days; returns null when there
     * are no device entries and no stored days.
     */
    private fun getImageDataCalendar(): List<String>? {

        deviceInfo?.isSupportFeature(DeviceFeature.cloudVideoAiIndexSupport)

        var selectData: MutableList<String> = ArrayList()
        if (!TextUtils.isEmpty(mUid)) {
            selectData.add(mUid!!)
        }

        val list = listOf(1,2,3,4,5,6,9,10,11,12,20,21,22,23,24,27,28,29,30)
        //过滤没有包含该标签的设备
        var devices = CloudSdk.cloudApi?.filterDevices(selectData,list)
        var dates = cloudImageManager?.getImageDays2(mUid)
        // Device entries missing from dates come first, then all of dates, so no entry repeats.
        // Example: devices [a, b] and dates [b, c] give [a, b, c]; if devices is empty, dates is
        // returned as is.
        if(devices !=null && devices.isNotEmpty()){
            if(dates != null && dates.isNotEmpty()){
                val newDatas = mutableListOf<String>()
                devices?.forEach {
                    if(dates.contains(it)){
                        AppLog.debug("already has")
                    }else{
                        newDatas.add(it)
                    }
                }
                newDatas.addAll(dates)
                return newDatas
            }else{
                //设备没图；直接返回
                return devices
            }
        }else{
            return dates
        }
    }

    /**
     * Builds a full-screen, focusable popup around the calendar view.
     */
    private fun getPopWindowByView(contentView: View): AntsPopupWindow {
        val popupWindow = AntsPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.setFocusable(true)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.setAnimationStyle(R.style.nf)

        // 点击弹窗任意位置即关闭
        contentView.setOnTouchListener { v, event ->
            popupWindow.dismiss()
            // Returning false leaves the touch unconsumed after the dismiss.
            false
        }

        return popupWindow
    }

    /**
     * 初始化有云服务的日期数据
     */
    private fun initImageDataCalendar() {
        // Null, empty or unparseable entries leave the calendar's highlighted days unchanged; only
        // parsed days are passed to setAlertCalendar.
        val days = getImageDataCalendar()

        days?.run {
            if (days != null && days.isNotEmpty()) {
                // 初始化日历显示日期
                val dayList = ArrayList<CalendarDay>()
                for (dayStr in days) {
                    if (dayStr == null) {
                        continue
                    }
                    // Entries that parseIsoDate cannot read as ISO dates are skipped.
                    var parseIsoDate = DateUtil2.parseIsoDate(dayStr) ?: continue
                    val day = DateUtil2.parseCalendarDay(parseIsoDate.getTime())
                    if (day != null) {
                        dayList.add(day)
                    }
                }
                mCalendarView!!.setAlertCalendar(dayList.toTypedArray())
            }}
        AppLog.info(TAG, "initAlertDataCalendar days:$days")

    }

    /**
     * 初始化查询时间
     */
    private fun initQueryTime() {
        // All query times are in seconds. The -1 and +1 cancel, so queryEndTime is the start of
        // the next day. The start is maxVideoActiveDays - 1 days before today's midnight, e.g. 8
        // gives seven days back, an 8-day window including today.
        val todayBegin = DateUtil2.startOfTodayMillis / 1000
        // 当天的23:59:59为结束时间
        queryEndTime = todayBegin + 24 * 60 * 60 - 1 + 1
        // 往前推maxVideoActiveDays - 1天的开始时间
        queryStartTime = todayBegin - maxVideoActiveDays * 24 * 60 * 60L + 24 * 60 * 60
    }

    /**
     * Requests images from startTime to startTime + days × 86400 seconds with -1 as the limit. For
     * the first load, queryStartTime plus maxVideoActiveDays days lands exactly on queryEndTime.
     */
    private fun loadCloudImageData(startTime: Long, days: Int) {
        showLoading()
        cloudImageManager!!.queryCloudImages(mVideoDays, mUid ?: "", mPinCode ?: "", startTime, startTime + (days * 86400L), -1, object : ResultCallback<MutableList<CloudImageInfo>> {
            override fun onSuccess(cloudImageInfos: MutableList<CloudImageInfo>?) {
                dismissLoading()
                // A successful result replaces the whole list and switches between grid and empty
                // layout; a failure only hides the loading view and keeps the old list.
                cloudImageInfoList.clear()
                if (cloudImageInfos != null && cloudImageInfos.isNotEmpty()) {
                    cloudImageInfoList.addAll(cloudImageInfos)
                    cloudImageEmptyLayout!!.visibility = View.GONE
                    cloudImageGridView!!.visibility = View.VISIBLE
                } else {
                    cloudImageEmptyLayout!!.visibility = View.VISIBLE
                    cloudImageGridView!!.visibility = View.GONE
                }
                adapter!!.notifyDataSetChanged()
            }

            override fun onFailure() {
                dismissLoading()
            }
        })
    }

    /**
     * Only the date label reacts; the first click rebuilds the highlighted days once, then every
     * click shows the popup below the title bar.
     */
    override fun onClick(v: View) {
        val i = v.id
        if (R.id.Y5 == i) {
            if (!inited) {
                inited = true
                initImageDataCalendar()
            }
            popupCalendar!!.showAsDropDown(titleBar)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field is read below.
        CloudSdk.cloudComponent.injectImageIndex(this)
        setContentView(R.layout.o0)
        setTitle(R.string.R20)
        dateTextView = findView(R.id.Y5)
        dateTextView?.run { setOnClickListener(this@CloudImageIndexActivity) }
        cloudImageGridView = findView(R.id.q4)
        cloudImageEmptyLayout = findView(R.id.p4)
        // A missing or null extra leaves mVideoDays empty.
        if (intent.hasExtra("CURRENT_DATE")) {
            mVideoDays.addAll(intent.getParcelableArrayListExtra<CloudVideoDay>("CURRENT_DATE") ?: ArrayList<CloudVideoDay>())
        }
        adapter = CloudImageIndexAdapter(this@CloudImageIndexActivity, cloudImageInfoList)

        cloudImageGridView?.run {
            setAdapter(this@CloudImageIndexActivity.adapter)
        }

        cloudImageGridView?.run {
            onItemClickListener = this@CloudImageIndexActivity
        }
        cloudImageGridView?.run {
            setOnHeaderSwapListener(this@CloudImageIndexActivity)
        }
        cloudImagePullToRefresh = findView(R.id.t4)
        cloudImagePullToRefresh?.run {
            setmHeaderTextId(R.string.NO0)
        }
        cloudImagePullToRefresh?.run {
            setmFooterTextId(R.string.OO0)
        }
        cloudImagePullToRefresh?.run {
            setIsFooterLoad(true)
        }
        cloudImagePullToRefresh?.run {
            setOnHeaderRefreshListener(HeaderRefreshListener())
        }
        cloudImagePullToRefresh?.run {
            setOnFooterRefreshListener(FooterRefreshListener())
        }

        // The label starts at today's month/day and later follows the calendar and header swaps.
        dateTextView?.run { text = DateUtil2.formatMonthDaySlash(System.currentTimeMillis()) }

        val contentView = layoutInflater.inflate(R.layout.R0, null)
        mCalendarView = contentView.findViewById<View>(R.id.p3) as MaterialCalendarView
        popupCalendar = getPopWindowByView(contentView)
        mCalendarView!!.showOtherDates = true
        // Days after today cannot be picked.
        mCalendarView!!.maximumDate = DateUtil2.parseCalendarDay(System.currentTimeMillis())
        mCalendarView!!.setOnDateChangedListener(DateChangedListener())

        mUid = intent.getStringExtra("uid")
        // Without a uid the activity finishes before any lookup or query.
        if (TextUtils.isEmpty(mUid)) {
            finish()
            return
        }

        deviceInfo = deviceDataSource!!.findDevice(mUid ?: "")
        cloudDeviceInfo = CloudManager.getInstance().findDeviceCloudInfo(mUid ?: "")
        initImageDataCalendar()

        deviceInfo?.run {
            mPinCode = pinCode
        }
        cloudDeviceInfo?.run {
            // Stored one larger than the cloud service's day count.
            this@CloudImageIndexActivity.maxVideoActiveDays = maxVideoActiveDays + 1
        }

        // Also covers a missing cloud info, where the value is still 0; 31 is used as the window
        // length.
        if (maxVideoActiveDays <= 1) {
            maxVideoActiveDays = 31
        }
        // Must follow the maxVideoActiveDays adjustment, because the query window is derived from
        // it.
        initQueryTime()
        loadCloudImageData(queryStartTime, maxVideoActiveDays)
    }

    /**
     * Turns a picked day into that day's start and end seconds by appending the HHmmss constants
     * to the date string and parsing it.
     */
    inner class DateChangedListener : OnDateChangedListener {
        override fun onDateChanged(widget: MaterialCalendarView, date: CalendarDay?) {

            date?.run {
                dateTextView!!.text = this.toMonthAndDayString()
                val selectEndTime: Long
                val selectStartTime: Long

                selectEndTime = DateUtil2.parseCompactDateTime(date.toFullTimeString() + CALENDAR_END_TIME) / 1000
                selectStartTime = DateUtil2.parseCompactDateTime(date.toFullTimeString() + CALENDAR_START_TIME) / 1000
                popupCalendar!!.dismiss()
                AppLog.info(TAG, "onDateChanged selectEndTime:$selectEndTime,selectStartTime:$selectStartTime")
                // Loads exactly one day from the picked day's start; selectEndTime is only logged.
                loadCloudImageData(selectStartTime, 1)
            }
        }
    }

    /**
     * Loads up to 100 images older than the last one shown and appends them.
     */
    inner class FooterRefreshListener : OnFooterRefreshListener {
        override fun onFooterRefresh(refreshView: AlertPullToRefresh) {
            if (cloudImageInfoList.isEmpty()) {
                return
            }
            // createTime is in milliseconds. Example: 1,700,000,000,500 gives an end of
            // 1,700,000,000 s, and the query spans 1,697,407,999 to 1,699,999,999, so the last
            // image's own second is left out.
            val lastTime = cloudImageInfoList[cloudImageInfoList.size - 1].createTime
            val mQueryEndTime = lastTime / 1000
            val mQueryStartTime = mQueryEndTime - 30 * 24 * 60 * 60 - 1
            AppLog.info(TAG, "onFooterRefresh :mQueryStartTime:$mQueryStartTime")
            cloudImageManager!!.queryCloudImages(mVideoDays, mUid!!, mPinCode ?: "", mQueryStartTime, mQueryEndTime - 1, 100, object : ResultCallback<MutableList<CloudImageInfo>> {
                override fun onSuccess(result: MutableList<CloudImageInfo>?) {
                    cloudImagePullToRefresh!!.onFooterRefreshComplete()
                    if (result != null && !result.isEmpty()) {
                        cloudImageInfoList.addAll(result)
                        adapter!!.notifyDataSetChanged()
                    }
                }

                override fun onFailure() {
                    cloudImagePullToRefresh!!.onFooterRefreshComplete()
                }
            })
        }
    }

    /**
     * Loads images newer than the first one shown and puts them at the front.
     */
    inner class HeaderRefreshListener : OnHeaderRefreshListener {
        override fun onHeaderRefresh(refreshView: AlertPullToRefresh) {
            if (cloudImageInfoList.isEmpty()) {
                return
            }
            val firstTime = cloudImageInfoList[0].createTime
            val mQueryEndTime = queryEndTime
            // Adding one second keeps the current first image from coming back; mQueryEndTime is
            // only logged.
            val mQueryStartTime = firstTime / 1000 + 1
            AppLog.info(TAG, "onHeaderRefresh :queryEndTime:$mQueryEndTime,mQueryStartTime:$mQueryStartTime")
            cloudImageManager!!.queryCloudImagesByDays(mVideoDays, mUid!!, mPinCode ?: "", mQueryStartTime, 1,true, object : ResultCallback<MutableList<CloudImageInfo>> {
                override fun onSuccess(result: MutableList<CloudImageInfo>?) {
                    cloudImagePullToRefresh!!.onHeaderRefreshComplete()
                    if (result != null && !result.isEmpty()) {
                        // Sorted in CloudImageInfo's natural order before being inserted at index
                        // 0.
                        Collections.sort(result)
                        cloudImageInfoList.addAll(0, result)
                        adapter!!.notifyDataSetChanged()
                    }
                }

                override fun onFailure() {
                    cloudImagePullToRefresh!!.onHeaderRefreshComplete()
                }
            })
        }
    }

    /**
     * Keeps the date label and the calendar selection in step with the image whose header is now
     * on top; index addresses cloudImageInfoList directly.
     */
    override fun onHeaderSwap(index: Int) {
        val cloudImageInfo = cloudImageInfoList[index]
        dateTextView!!.text = DateUtil2.formatMonthDaySlash(cloudImageInfo.createTime)
        mCalendarView!!.selectedDate = DateUtil2.parseCalendarDay(cloudImageInfo.createTime)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        AppLog.info(TAG, "position:$position")
        // Positions outside the list are ignored. A valid tap returns the image's createTime as
        // "CLOUD_SEEK_TIME" with RESULT_OK and closes the page.
        if (position >= 0 && position < cloudImageInfoList.size) {
            val cloudImageInfo = cloudImageInfoList[position]
            val intent = Intent()
            intent.putExtra("CLOUD_SEEK_TIME", cloudImageInfo.createTime)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        private const val TAG = "CloudImageIndexActivity"
        private const val LOAD_DATA_SIZE = 80
        /**
         * HHmmss suffixes that mark the start and end of a picked calendar day.
         */
        protected const val CALENDAR_START_TIME = "000000"
        protected const val CALENDAR_END_TIME = "235959"
    }
}
