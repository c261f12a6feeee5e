/*
 * Shows a dialog with year, month and day picker columns limited to the range from the date given
 * to setInitDate up to today's date. show() reads today from Calendar and calls setupPickers,
 * which fills the three columns and installs their select listeners. When the year or month
 * changes, updateMonths and updateDays rebuild the columns below it and clamp the selection into
 * range. The year, month and day fields hold the current choice and are shared by the listeners
 * and the confirm handler, which reports it as a date string. setInitDate must run before show, or
 * the range starts at 1-1-1.
 */
package widget.datepicker

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.syvolin.obtevel.R
import com.syvolin.obtevel.view.PickerView
import java.text.DecimalFormat
import java.text.Format
import java.util.Calendar

class DatePickerDialog2(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private var btnConfirm: TextView? = null
    var listener: DateSelectListener? = null

    private var pvYear: PickerView? = null
    private var pvMonth: PickerView? = null
    private var pvDay: PickerView? = null

    /**
     * Start of the selectable range. These defaults apply until setInitDate is called; month is
     * 1-based.
     */
    private var startYear = 1
    private var startMonth = 1
    private var startDay = 1

    var formatter: DecimalFormat? = null
    var monthStrings = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    /**
     * Indexed by day minus one to turn a day number into a two-digit label.
     */
    var dayStrings = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31")

    var monthNames = listOf("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December")

    /**
     * Current selection; month is 1-based, so it is shifted by one before being given to Calendar.
     */
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0


    private var selectedDate: String? = null
    private var selectedLabel: String? = null

    var xOffset = 0f
    var yOffset = 0f

    var dayLists: Array<ArrayList<String>?>? = null
    var calendar: Calendar? = null
    private var clickListener: View.OnClickListener? = null

    private fun onConfirmClick(view: View) {
        val viewId = view.id
        if (viewId == btnConfirm?.id) {
            val format: Format = DecimalFormat("00")
            // Year is not padded while month and day are. For example, 2023, 3 and 7 give
            // "2023-03-07". The label argument is passed as null.
            val newDate = String.format("%s-%s-%s", year, format.format(month), format.format(day))

            selectedDate = newDate

            listener?.onDateSelected(newDate, null)

        }
    }

    /**
     * Months are rebuilt before days because updateDays reads the month that updateMonths has just
     * clamped.
     */
    private fun updateYear(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int, view: View, label: String) {
        year = label.toInt()
        updateMonths(startYear, startMonth, startDay, endYear, endMonth, endDay)
        updateDays(startYear, startMonth, startDay, endYear, endMonth, endDay)
    }

    private fun updateMonth(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int, view: View, label: String) {
        // The month number comes from the label's position in monthNames, so picker labels must be
        // taken from that same list.
        month = monthNames.indexOf(label) + 1
        updateDays(startYear, startMonth, startDay, endYear, endMonth, endDay)
    }

    private fun updateDay(view: View, label: String) {
        day = label.toInt()
    }

    init {
        // monthNames is replaced by the string array resource and must hold twelve entries,
        // because month lists index it up to 11. The content view is set before initViews looks up
        // the pickers.
        val view = LayoutInflater.from(context).inflate(R.layout.w2, null)
        formatter = DecimalFormat("00")
        calendar = Calendar.getInstance()
        val monthArray = getContext().resources.getStringArray(R.array.q)

        monthNames = monthArray.toList()
        setContentView(view)
        initViews(view)
    }

    fun setWindowPosition(gravity: Int, xOffset: Float, yOffset: Float) {
        this.xOffset = xOffset
        this.yOffset = yOffset

        // Throws if the dialog has no window. params.y takes yOffset, while xOffset is only kept
        // in the field.
        val params = window!!.attributes
        params.gravity = gravity
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.y = this.yOffset.toInt()
        params.horizontalMargin = 12.0f
        window!!.setBackgroundDrawableResource(R.drawable.X3)
        window!!.attributes = params
    }

    fun setInitDate(year: Int, month: Int, day: Int) {
        startYear = year
        startMonth = month
        startDay = day
    }

    /**
     * The end of the range is recomputed on every show. Calendar.MONTH is 0-based, hence the +1.
     */
    override fun show() {
        super.show()
        val calendar = Calendar.getInstance()
        val endYear = calendar[Calendar.YEAR]
        val endMonth = calendar[Calendar.MONTH] + 1
        val endDay = calendar[Calendar.DAY_OF_MONTH]
        setupPickers(startYear, startMonth, startDay, endYear, endMonth, endDay)
    }

    fun setOnDateSelectListener(listener: DateSelectListener) {
        this.listener = listener
    }

    private fun initViews(view: View) {
        btnConfirm = view.findViewById(R.id.Q4)
        pvYear = view.findViewById(R.id.zu)
        pvMonth = view.findViewById(R.id.Qe)
        pvDay = view.findViewById(R.id.d6)
        clickListener = View.OnClickListener { v -> onConfirmClick(v) }
        btnConfirm?.setOnClickListener(clickListener)
    }

    private fun updateDays(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int) {
        var endDay = endDay
        var startDay = startDay
        // Moves the calendar to the first day of the selected month so that getActualMaximum
        // returns that month's length. For February 2024 this is 29.
        calendar!![year, month - 1] = 1
        val dayLimit = calendar!!.getActualMaximum(Calendar.DAY_OF_MONTH)
        // With a start of 2020-05-10 and today 2024-03-15, May 2020 shows days 10 to 31, March
        // 2024 shows 1 to 15, and any other month shows 1 to its length.
        if (startYear == endYear && startMonth == endMonth) {
            // range within a single month: keep the given days
        } else if (year == startYear && month == startMonth) {
            endDay = dayLimit
        } else if (year == endYear && month == endMonth) {
            startDay = 1
        } else {
            startDay = 1
            endDay = dayLimit
        }
        val dayList = ArrayList<String>()
        for (currentDay in startDay..endDay) {
            dayList.add(dayStrings[currentDay - 1])
        }
        pvDay?.setDataList(dayList)
        // Keeps the earlier day where possible. Day 31 becomes 30 on moving to April. The picker
        // index is the offset from the first listed day.
        day = if (day < startDay) {
            startDay
        } else if (day > endDay) {
            endDay
        } else {
            day
        }
        pvDay?.setSelected(day - startDay)
    }

    private fun updateMonths(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int) {
        var endMonth = endMonth
        var startMonth = startMonth
        // With a start of 2020-05 and an end of 2024-03, the year 2020 shows May to December, 2024
        // shows January to March, and the years between show all twelve.
        if (year == startYear && year != endYear) {
            endMonth = 12
        } else if (year == endYear && year != startYear) {
            startMonth = 1
        } else if (startYear == endYear) {
            // range within a single year: keep the given months
        } else {
            startMonth = 1
            endMonth = 12
        }
        val monthList = ArrayList<String>()
        for (currentMonth in startMonth..endMonth) {
            monthList.add(monthNames[currentMonth - 1])
        }
        pvMonth?.setDataList(monthList)
        // Clamps the month the same way, so a choice of January becomes May after switching to the
        // start year.
        month = if (month < startMonth) {
            startMonth
        } else if (month > endMonth) {
            endMonth
        } else {
            month
        }
        pvMonth?.setSelected(month - startMonth)
    }

    private fun setupPickers(startYear: Int, startMonth: Int, startDay: Int, endYear: Int, endMonth: Int, endDay: Int) {
        // Fills four prefix lists of dayStrings, of lengths 28, 29, 30 and 31, indexed 0 to 3.
        dayLists = arrayOfNulls<ArrayList<String>?>(4)
        run { // 28, 29, 30, 31
            var month = 0
            while (month < 4) {
                val dayList = ArrayList<String>()
                for (currentDay in 0 until month + 28) {
                    dayList.add(dayStrings[currentDay])
                }
                dayLists!![month] = dayList
                month += 1
            }
        }
        val yearList = ArrayList<String>()
        for (currentYear in startYear..endYear) {
            yearList.add(currentYear.toString())
        }
        pvYear?.setDataList(yearList)
        pvYear?.setCanScrollLoop(false)
        pvYear?.setSelected(0)
        // Matches the field to index 0, the start year selected above.
        year = startYear
        pvYear?.setOnSelectListener { v, s -> this.updateYear(startYear, startMonth, startDay, endYear, endMonth, endDay, v, s) }
        // The month column stops at endMonth only when the whole range lies inside one year.
        val monthLimit = if (startYear == endYear) endMonth else 12
        yearList.clear()
        for (currentMonth in startMonth..monthLimit) {
            yearList.add(monthNames[currentMonth - 1])
        }
        pvMonth?.setDataList(yearList)
        pvMonth?.setCanScrollLoop(false)
        pvMonth?.setSelected(0)
        month = startMonth
        pvMonth?.setOnSelectListener { v, s -> this.updateMonth(startYear, startMonth, startDay, endYear, endMonth, endDay, v, s) }
        yearList.clear()
        // If the range spans more than one month, the start month's length from Calendar is the
        // limit; otherwise today's day is. For a start of 2024-02-10 this gives 29.
        val dayLimit = if (startYear != endYear || startMonth != monthLimit) {
            calendar!![startYear, startMonth - 1] = startDay
            calendar!!.getActualMaximum(Calendar.DAY_OF_MONTH)
        } else {
            endDay
        }
        for (currentDay in startDay..dayLimit) {
            // The two-digit formatter gives the same labels as dayStrings, for example "05".
            yearList.add(formatter!!.format(currentDay.toLong()))
        }
        pvDay?.setDataList(yearList)
        pvDay?.setCanScrollLoop(false)
        pvDay?.setSelected(0)
        day = startDay
        pvDay?.setOnSelectListener { v, s -> this.updateDay(v, s) }
    }

    /**
     * date has the form built in onConfirmClick; the confirm handler always passes null as label.
     */
    interface DateSelectListener {
        fun onDateSelected(date: String?, label: String?)
    }
}
