/*
 * A bottom-anchored calendar dialog that marks the days having alerts and returns the picked date.
 * The alerts are counted for one chosen device, or for every visible device when none is chosen,
 * and for the chosen categories. setSelectData and setSelectTime must be called before the view is
 * created, because onViewCreated reads them to run the alert query and preselect the date. The
 * inner calendar listener only moves the selection. onDateChangedListener hears the date only when
 * the confirm button is pressed, and every click closes the dialog.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.ScreenUtil
import com.dorvania.yicamera.util.TimeUtil
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.view.calendar.CalendarDay
import com.syvolin.base.view.calendar.MaterialCalendarView
import com.syvolin.base.view.calendar.OnDateChangedListener
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import app.config.CountryManager

class AlertCalendarDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var mCalendarView: MaterialCalendarView? = null
    private var selectedCategories: MutableList<Int> = arrayListOf()
    private var selectedDeviceId: String? = null

    var onDateChangedListener: OnDateChangedListener? = null

    override fun inflaterView() = R.layout.xi

    override fun onResume() {
        super.onResume()
        // The latest selectable date is reset to today on each resume, so it keeps following the
        // current day.
        mCalendarView?.maximumDate = CalendarDay.today()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.KN0)?.setOnClickListener(this)
        view.findViewById<View>(R.id.VO0)?.setOnClickListener(this)

        // The purchase banner is shown only when a purchase notice is needed. Its height follows
        // the width at a 198:1038 ratio; for example, a 1000 px width gives 198000 / 1038 = 190 px
        // with integer division.
        if (CloudManager.getInstance().needsPurchaseNotice()) {
            view.findViewById<View>(R.id.ZZ)?.visibility = View.VISIBLE
            val bannerWidth =
                ScreenUtil.getScreenWidth(requireActivity()) - resources.getDimensionPixelSize(R.dimen.E6) * 2
            val params = LinearLayout.LayoutParams(bannerWidth, bannerWidth * 198 / 1038)
            view.findViewById<View>(R.id.H11)?.layoutParams = params
            view.findViewById<View>(R.id.H11)?.setOnClickListener(this)
        }

        mCalendarView = view.findViewById(R.id.lb)

        mCalendarView?.selectedDate = selectedDate
        mCalendarView?.showOtherDates = true
        mCalendarView?.setOnDateChangedListener(object : OnDateChangedListener {
            override fun onDateChanged(widget: MaterialCalendarView, date: CalendarDay?) {
                mCalendarView?.selectedDate = date
            }

        })
        //查询历史日期
        initAlertDataCalendar()


    }

    private fun initAlertDataCalendar() {
        val listUid: MutableList<String> = arrayListOf()
        // A null or empty selectedDeviceId means the query covers the uid of every visible device.
        if (TextUtils.isEmpty(selectedDeviceId)) {
            val devices = DevicesManager.getInstance().getVisibleDevices()
            for (info in devices) {
                listUid.add(info.uid)
            }
        }
        // blockingGet holds the calling thread, here the view-creation path, until the query
        // returns.
        val data = AlertRepo.queryAlertIds(
            if (TextUtils.isEmpty(selectedDeviceId)) listUid.toTypedArray() else arrayOf(
                selectedDeviceId!!
            ), selectedCategories.toIntArray()
        ).blockingGet()
        val calendarDay: MutableList<CalendarDay> = arrayListOf()
        var alertDays = "["
        if (data != null && data.size >= 0) {
            for (i in data.indices) {
                val calendarDayKey = data[i]
                alertDays = "$alertDays$calendarDayKey,"
                // Each returned key is a dash-formatted date string, parsed into both a
                // CalendarDay and its start time in milliseconds.
                val day = DateUtil2.parseCalendarDay(TimeUtil.parseDashDate(data[i]).time)
                val time = TimeUtil.parseDashDate(data[i]).time
                // A day is kept when Alert.serverTimeOffset falls before its start or within
                // 86400000 ms after it. For example, with a day starting at T, an offset of T +
                // 90,000,000 matches neither branch, so that day is not marked.
                when {
                    Alert.serverTimeOffset < time -> {
                        day?.let { calendarDay.add(it) }
                    }
                    // one day in milliseconds
                    Alert.serverTimeOffset >= time && Alert.serverTimeOffset < time + 86400000L -> {
                        day?.let { calendarDay.add(it) }
                    }
                }

            }
            mCalendarView!!.setAlertCalendar(calendarDay.toTypedArray())

        }
        // The logged text keeps a trailing comma, so two keys a and b appear as "[a,b,]".
        alertDays += "]"

        AntsLog.d(TAG, " alert days are: $alertDays")

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // On the China server, the banner goes straight to purchase for the selected device.
            // Elsewhere, it opens either the upgrade purchase or the cloud feature page, both with
            // the id "a130", and only this path reports msg_calendar_click.
            R.id.H11 -> {
                if (CountryManager.isChinaServer()) {
                    CloudManager.getInstance().launchPurchase("", selectedDeviceId)
                } else {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openCloudVipBuy("a130")
                    } else {
                        ARouter.getInstance()
                            .build("/system/cloud_feature")
                            .withString(
                                "INTENT_KEY_WEBLOAD_TITLE",
                                getString(com.syvolin.yiplayer.R.string.On1)
                            )
                            .withString("extra", getString(com.syvolin.yiplayer.R.string.Ln1))
                            .withString("cloud_id", "a130")
                            .navigation()
                    }
                    StatisticHelper.reportEvent(
                        requireContext(), "msg_calendar_click", hashMapOf()
                    )
                }
            }
            R.id.VO0 -> {
                // Confirming passes the calendar's current selection, which may be null if nothing
                // is selected.
                onDateChangedListener?.onDateChanged(mCalendarView!!, mCalendarView!!.selectedDate)
            }
        }
        // The dialog closes after every click, whatever view was pressed.
        dismissAllowingStateLoss()
    }


    override fun layoutGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun layoutAnimation(): Int {
        return R.style.F4
    }

    /**
     * The device id and categories only take effect if set before onViewCreated runs the alert
     * query.
     */
    fun setSelectData(selectedDeviceId: String, selectedCategories: MutableList<Int>) {
        this.selectedDeviceId = selectedDeviceId
        this.selectedCategories = selectedCategories
    }

    /**
     * The preselected date defaults to today unless setSelectTime is called before the view is
     * created.
     */
    private var selectedDate: CalendarDay = CalendarDay.today()

    fun setSelectTime(selectedDate: CalendarDay) {
        this.selectedDate = selectedDate
    }

    companion object {
        private const val TAG: String = "AlertCalendarDialogFragment"
    }
}
