/*
 * Hosts a baby diary tab and a baby report tab, each a fragment in one container, with a shared
 * drop-down calendar for picking the day shown. onCreate resolves a time zone from the baby's
 * first linked device, builds the calendar popup, then shows the tab named by the intent extra.
 * showDiary and showReport create their fragment on first use, fetch which days have content, and
 * mark those days on the calendar. Picking a date in the calendar updates the date label and
 * passes the chosen time to each resumed fragment. gmtstr must be set before either tab is shown,
 * because both fetches and getTodayZeroTime read it.
 */
package com.syvolin.obtevel.diary

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.material.tabs.TabLayout
import com.uber.autodispose.autoDispose
import com.syvolin.obtevel.BabyInfo
import com.syvolin.obtevel.BabyReportFragment
import com.syvolin.obtevel.BabyDiaryManager
import com.syvolin.obtevel.BabyReportManager
import com.syvolin.obtevel.ComponentHolder
import com.syvolin.obtevel.R
import com.syvolin.obtevel.ReportCalendarDay
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.obtevel.calendar.CalendarDay
import com.syvolin.obtevel.calendar.CalendarUtils
import com.syvolin.obtevel.calendar.MaterialCalendarView
import com.syvolin.obtevel.calendar.OnDateChangedListener
import com.syvolin.obtevel.databinding.ActivityBabyDiaryBinding
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.view.AntsPopupWindow
import app.obtevel.util.DateUtil2
import app.rx.CameraService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class BabyDiaryActivity : SimpleBarRootActivity(), View.OnClickListener {
    /**
     * Values of the "baby_show_fragment" intent extra: 0 opens the diary, and any other value
     * opens the report. selectTab is also compared against SHOW_REPORT.
     */
    companion object {
        @JvmStatic
        val SHOW_DIARY = 0

        @JvmStatic
        val SHOW_REPORT = 1
    }

    private var binding: ActivityBabyDiaryBinding? = null

    @Inject
    lateinit var devicesManager: CameraService

    @Inject
    lateinit var babyInfoManager: BabyInfoManager

    /**
     * Index of the tab last shown: 0 for diary, 1 for report. onClick uses it to decide whether
     * the hint may appear.
     */
    private var selectTab: Int = 0
    private var babyInfo: BabyInfo? = null
    private var babyDiaryFragment: BabyDiaryFragment? = null
    private var showFragment: Int = 0
    private var babyReportFragment: BabyReportFragment? = null
    private var mAlpha = 0f


    private var babyDiaryManager: BabyDiaryManager? = null

    /**
     * Cached days that have data, one array per tab. Each is filled once by its fetch and
     * reapplied to the calendar whenever that tab is shown again; it stays null until the fetch
     * returns.
     */
    private var babyReportCalendar: Array<CalendarDay>? = null
    private var babyDiaryCalendar: Array<CalendarDay>? = null

    private var babyId: Long = 0
    /**
     * Time zone id used for every day conversion. It is the system default unless the baby's first
     * device reports a non-empty zone, and it is assigned in onCreate before any tab is shown.
     */
    private lateinit var gmtstr: String
    private var showHint: Boolean = false
    private var mCalendarView: MaterialCalendarView? = null
    private var diffTopMargin: Int = 0
    private var scrollHeight: Int = 0
    private var calendarPopup: AntsPopupWindow? = null
    /**
     * Starts at today and is replaced by each date picked in the calendar. It is reapplied to the
     * view when the calendar is rebuilt.
     */
    private var selectedDate: CalendarDay = CalendarDay.today()

    //初始化日历弹窗
    private fun initCalendarPopWindow(contentView: View) {
        //创建所需宽高的PopupWindow
        calendarPopup = AntsPopupWindow(
            contentView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        ).apply {
            // Not focusable, so the popup does not take input focus from the activity.
            setFocusable(false)
        }
        //点击外部区域，让PopupWindow消失

        calendarPopup?.setBackgroundDrawable(BitmapDrawable())
        calendarPopup?.animationStyle = R.style.nf
        // Any touch on the popup's root hides the hint and dismisses the popup. Returning false
        // leaves the event unconsumed, so the calendar inside can still receive it.
        contentView.setOnTouchListener { view, motionEvent ->
            if (binding?.layoutHint?.visibility == View.VISIBLE) {
                binding?.layoutHint?.visibility = View.GONE
            }
            calendarPopup?.dismiss()
            false
        }
        // Hides the hint on every dismissal, including those from outside touches and date picks.
        calendarPopup?.setOnDismissListener {
            if (binding?.layoutHint?.visibility == View.VISIBLE) {
                binding?.layoutHint?.visibility = View.GONE
            }
        }

    }

    //初始化日历View
    private fun initCalendarView(): View {
        val inflate = LayoutInflater.from(this).inflate(R.layout.Z, null)
        val calendarContainer = inflate.findViewById<View>(R.id.Z4) as LinearLayout
        val linearParams = calendarContainer.layoutParams as RelativeLayout.LayoutParams
        // Converts a 56 dp bottom margin to pixels for the calendar container.
        linearParams.setMargins(0, 0, 0, DensityUtils.dpToPxInt(56F, this))
        calendarContainer.layoutParams = linearParams
        mCalendarView = inflate.findViewById<View>(R.id.s3) as MaterialCalendarView

        mCalendarView?.currentDate = CalendarDay.today()
        // Sets today as both the shown date and the maximum date, so no future day can be picked.
        mCalendarView?.maximumDate = CalendarDay.today()
        mCalendarView?.setShowOtherDates(true)

        mCalendarView?.setOnDateChangedListener(object : OnDateChangedListener {
            override fun onDateChanged(
                widget: MaterialCalendarView,
                date: CalendarDay?,
            ) {
                // Assumes the widget always passes a non-null date; a null would throw here.
                selectedDate = date!!
                mCalendarView?.selectedDate = date
                calendarPopup?.dismiss()
                // Updates the date label first, then forwards the same millisecond time to each
                // fragment that exists and is resumed.
                setDiaryTime(selectedDate.date.time)
                if (babyDiaryFragment != null && babyDiaryFragment?.isResumed == true) {
                    babyDiaryFragment?.loadDiaryForSelectTime(selectedDate.date.time)
                }
                if (babyReportFragment != null && babyReportFragment?.isResumed == true) {
                    babyReportFragment?.setSelectedTime(selectedDate.date.time)
                }


            }
        })
        mCalendarView?.selectedDate = selectedDate

        return inflate
    }

    private fun showDiary() {
        // Selecting the tab fires onTabSelected if the tab was not already selected, and that
        // listener calls showDiary again. The inner call creates the fragment, so this outer call
        // finds it non-null and adds it only once.
        selectTab = 0
        binding?.tabLayout?.getTabAt(selectTab)?.select()
        if (babyDiaryFragment == null) {
            val args = Bundle()
            args.putLong("baby_id", babyId)
            args.putString("device_timezone_id", this.gmtstr)
            babyDiaryFragment = BabyDiaryFragment().apply { arguments = args }
            supportFragmentManager.beginTransaction().add(R.id.kd, babyDiaryFragment!!)
                .commitAllowingStateLoss()
            // Day heads are fetched only when the fragment is first created and no cached days
            // exist.
            if (babyDiaryCalendar == null || babyDiaryCalendar!!.isEmpty()) {
                this.babyDiaryManager = BabyDiaryManager.getInstance(ComponentHolder.settingsManager.geAccount(), babyId)
                babyDiaryManager?.fetchDiaryHeads(babyId)?.observeOn(AndroidSchedulers.mainThread())?.autoDispose(this.scopeProvider)?.subscribe(object : Consumer<List<BabyDiary.DiaryStat>> {
                    override fun accept(value: List<BabyDiary.DiaryStat>) {
                        val showDays = ArrayList<CalendarDay>()
                        // Only days with a positive diary count are marked. Each date is read in
                        // the device time zone, so the marked day follows the device's calendar.
                        value.forEach { diaryStat ->
                            if (diaryStat.count > 0) {
                                //转换时区
                                val timeZoneId = gmtstr
                                val calFirst = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
                                calFirst.timeInMillis = diaryStat.date
                                showDays.add(CalendarDay.from(calFirst))
                            }
                        }
                        if (showDays.isNotEmpty()) {
                            // If the last marked day does not start on the same day as now, the
                            // fragment's "no diary today" tip is reset.
                            if (DateUtil2.getDayStart(showDays[showDays.size - 1].getDate().time) != DateUtil2.getDayStart(System.currentTimeMillis())) {
                                babyDiaryFragment?.resetTodayNoDiaryTip()
                            }
                        }
                        babyDiaryCalendar = showDays.toTypedArray()
                        mCalendarView?.setAlertCalendar(babyDiaryCalendar)
                    }
                })

            }
        }
        // Hides the report fragment only if it is visible, then shows the diary fragment.
        if ((babyReportFragment?.isVisible) == true) {
            supportFragmentManager.beginTransaction().hide(babyReportFragment!!)
                .commitAllowingStateLoss()
        }
        supportFragmentManager.beginTransaction().show(babyDiaryFragment!!).commitAllowingStateLoss()
        // Applies the cached marks, which may still be null while the fetch runs; the callback
        // reapplies them when it returns. A null minimum lets the diary calendar go back without
        // limit.
        mCalendarView?.setAlertCalendar(babyDiaryCalendar)
        mCalendarView?.minimumDate = null
    }

    private fun showReport() {
        // This re-enters through the tab listener the same way showDiary does, and the fragment is
        // likewise created only once.
        selectTab = 1
        binding?.tabLayout?.getTabAt(selectTab)?.select()
        if (babyReportFragment == null) {
            val args = Bundle()
            args.putLong("baby_id", babyId)
            args.putString("device_timezone_id", this.gmtstr)
            babyReportFragment = BabyReportFragment().apply { arguments = args }
            supportFragmentManager.beginTransaction().add(R.id.kd, babyReportFragment!!)
                .commitAllowingStateLoss()
            if (babyReportCalendar == null || babyReportCalendar!!.isEmpty()) {
                val reportManager =
                    BabyReportManager.getInstance(ComponentHolder.settingsManager.geAccount(), babyId, "")
                val todayZeroTime = getTodayZeroTime()
                // One day in milliseconds. The query runs from six days before today's midnight to
                // the next midnight, a seven-day span ending with today; for midnight T the range
                // is T - 518400000 to T + 86400000.
                val editDaySince = 86400000
                val singleReportCalendar = reportManager
                    .fetchCalendar(todayZeroTime - 6L * editDaySince.toLong(), todayZeroTime + editDaySince.toLong())
                    .observeOn(AndroidSchedulers.mainThread())
                singleReportCalendar?.autoDispose(this.scopeProvider)?.subscribe(object : Consumer<List<ReportCalendarDay>> {
                    override fun accept(value: List<ReportCalendarDay>) {
                        val showDays = mutableListOf<CalendarDay>()
                        value.forEach {
                            //转换时区
                            val timeZoneId = gmtstr
                            val cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
                            if (it.dataCount != 0) {
                                // dataTime is multiplied by 1000, so it is treated as seconds;
                                // days whose dataCount is 0 are skipped.
                                cal.timeInMillis = it.dataTime * 1000
                                showDays.add(CalendarDay.from(cal))
                            }
                        }
                        babyReportCalendar = showDays.toTypedArray()
                        mCalendarView?.setAlertCalendar(babyReportCalendar)
                    }
                })
            }
        }

        if ((babyDiaryFragment?.isVisible) == true) {
            supportFragmentManager.beginTransaction().hide(babyDiaryFragment!!)
                .commitAllowingStateLoss()
        }
        supportFragmentManager.beginTransaction().show(babyReportFragment!!)
            .commitAllowingStateLoss()
        mCalendarView?.setAlertCalendar(babyReportCalendar)
        //最早时间为6天前 包括今天 7天的日历
        val minimumDate = CalendarDay.today().calendar.clone() as Calendar
        minimumDate.add(Calendar.DAY_OF_MONTH, -6)
        // A lower bound of six days ago matches the seven-day span fetched above.
        mCalendarView?.minimumDate = CalendarDay.from(minimumDate)
    }

    /**
     * Returns {years, months, days} between the given time and now. If the day of month is lower
     * than the birth day, one month is borrowed and the length of the previous month is added; for
     * example, day 5 against day 20 gives -15, and with a 30-day previous month that becomes 15
     * days, one month fewer.
     */
    fun getAge(birthDayInSeconds: Long): IntArray {
        val birthDay: Calendar = GregorianCalendar()
        birthDay.timeInMillis = birthDayInSeconds
        val today = Calendar.getInstance()
        var dayCurrent = 0
        var dayBorth = 0
        dayCurrent = today[Calendar.DAY_OF_MONTH]
        dayBorth = birthDay[Calendar.DAY_OF_MONTH]
        var age = today[Calendar.YEAR] - birthDay[Calendar.YEAR]
        //day
        var dayMinus = dayCurrent - dayBorth
        var monthMinus = today[Calendar.MONTH] - birthDay[Calendar.MONTH]
        if (dayMinus < 0) {
            monthMinus--
            today.add(Calendar.MONTH, -1)
            dayMinus += today.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        //month
        if (monthMinus < 0) {
            monthMinus += 12
            monthMinus %= 12
            age--
        }
        println("年龄：${age}年${monthMinus}月${dayMinus}天")
        return intArrayOf(age, monthMinus, dayMinus)
    }

    /**
     * Expects the three-element array from getAge. With zero years the string takes only months
     * and days; otherwise it takes all three.
     */
    fun getAgeString(ageArry: IntArray): String {
        val y = ageArry[0]
        val m = ageArry[1]
        val d = ageArry[2]
        return if (y == 0) {
            getString(R.string.Wi0, m, d) //不足一岁  x个月x天
        } else {
            getString(R.string.Xi0, y, m, d) // x岁x个月x天
        }
    }

    /**
     * Midnight today in the device time zone, in epoch milliseconds. The result differs from local
     * midnight when gmtstr differs from the system zone.
     */
    fun getTodayZeroTime(): Long {
        val timeZoneId = gmtstr
        val calFirst = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
        calFirst[Calendar.HOUR_OF_DAY] = 0
        calFirst[Calendar.MINUTE] = 0
        calFirst[Calendar.SECOND] = 0
        calFirst[Calendar.MILLISECOND] = 0
        return calFirst.timeInMillis
    }

    override fun onBackPressed() {
        // Dismisses the popup before the activity closes, and reports RESULT_CANCELED to the
        // caller.
        calendarPopup?.dismiss()
        super.onBackPressed()
        setResult(RESULT_CANCELED, null)
        finish()
    }

    /**
     * Clicks with ids Sm and Vm switch tabs, Ti toggles the calendar popup, and Za dismisses the
     * hint.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.Sm -> {
                showDiary()
            }

            R.id.Vm -> {
                showReport()
            }
            R.id.Ti -> {
                // The preference is read again on each toggle because the Za branch can set it
                // true during this activity.
                showHint =
                    SecurePreferences.getDefault().getBooleanWithDefault("baby_diary_show_hint", false)
                // The hint appears only on the report tab and only until it has been dismissed
                // once.
                if (!showHint && selectTab == SHOW_REPORT) {
                    binding?.layoutHint?.visibility = View.VISIBLE
                }
                // Toggles the popup; it drops down anchored below diaryTimeLayout.
                if (calendarPopup!!.isShowing == true) {
                    calendarPopup?.dismiss()
                } else {
                    calendarPopup?.showAsDropDown(binding?.diaryTimeLayout)
                }
            }

            R.id.Za -> {
                // Stores the flag so the hint is not shown again.
                SecurePreferences.getDefault().putBoolean("baby_diary_show_hint", true)
                binding?.layoutHint?.visibility = View.GONE
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyDiaryBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.Hf0)
        // Injection must happen before babyInfoManager and devicesManager are read below.
        ComponentHolder.appComponent.injectBabyDiaryActivity(this)

        babyId = intent.getLongExtra("baby_id", 0)
        showFragment = intent.getIntExtra("baby_show_fragment", 0)

        // Only the first device linked to the baby is consulted for its time zone. If the map has
        // no entry, or the device has no zone, the system default zone is kept.
        val devIds = babyInfoManager.deviceBabyMap[babyId]
        gmtstr = TimeZone.getDefault().id
        if (devIds != null && devIds.size > 0) {
            val device = devicesManager.findDevice(devIds.first())
            if (device != null && !TextUtils.isEmpty(device.timezone)) {
                gmtstr = device.timezone
            }
        }
        // CalendarUtils receives the same zone before the calendar view is built.
        CalendarUtils.setTimeZone(TimeZone.getTimeZone(gmtstr))
        initCalendarPopWindow(initCalendarView())
        binding?.rlDiaryTime?.setOnClickListener(this)
        binding?.ivClose?.setOnClickListener(this)
        showHint =
            SecurePreferences.getDefault().getBooleanWithDefault("baby_diary_show_hint", false)
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // tab!! assumes the library never passes null. Both branches close an open popup
            // before switching; only the diary branch also hides the hint.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabPos = tab!!.position
                when (tabPos) {
                    0 -> {
                        if (calendarPopup!!.isShowing == true) {
                            calendarPopup?.dismiss()
                        }

                        if (binding?.layoutHint?.visibility == View.VISIBLE) {
                            binding?.layoutHint?.visibility = View.GONE
                        }
                        selectTab = 0
                        showDiary()
                    }
                    1 -> {
                        if (calendarPopup!!.isShowing == true) {
                            calendarPopup?.dismiss()
                        }
                        selectTab = 1
                        showReport()
                    }
                }
            }
        })

        scrollHeight = resources.getDimensionPixelSize(R.dimen.x2) - resources.getDimensionPixelSize(
            R.dimen.W2
        )
        diffTopMargin =
            resources.getDimensionPixelSize(R.dimen.s4) - resources.getDimensionPixelSize(R.dimen.p4)

        // Any value other than SHOW_DIARY, including an unexpected one, opens the report tab.
        if (showFragment == SHOW_DIARY) {
            showDiary()
        } else {
            showReport()
        }
    }





    /**
     * The label shows a fixed string only when the time equals today's CalendarDay time exactly;
     * any other value is formatted as a date. The calendar's selection is then moved to the same
     * instant through a calendar from CalendarUtils.
     */
    fun setDiaryTime(time: Long) {
        if (time == CalendarDay.today().getDate().time) {
            binding?.tvDiaryTime?.text = getString(R.string.Eh0)
        } else {
            binding?.tvDiaryTime?.text = DateUtil2.formatDateChinese(time)
        }

        val cal = CalendarUtils.currentCalendar()
        cal.timeInMillis = time
        mCalendarView?.setSelectedDate(cal)

    }
}
