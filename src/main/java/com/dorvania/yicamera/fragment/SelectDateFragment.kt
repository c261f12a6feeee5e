/*
 * Shows a bottom-anchored, full-width calendar dialog for choosing a date, with marked days and
 * month paging. The host must call setData before the view is created, because onViewCreated reads
 * selectedDate, dateList and the click listener only once. The calendar reports date changes back
 * to the dialog, which updates the month label and enables the forward arrow unless the shown
 * month is the current month. Button clicks either dismiss the dialog or page the calendar.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogDateSelectBinding
import com.dorvania.yicamera.util.TimeUtil
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.view.calendar.CalendarDay
import com.syvolin.calendar.entity.NDate
import calendar.CalendarClickListener
import calendar.CalendarDateListener

class SelectDateFragment : DialogFragment(), View.OnClickListener {
    private var binding: DialogDateSelectBinding? = null
    private var onCalendarClickListener: CalendarClickListener? = null
    /**
     * Set only through setData; when it is null the calendar opens without jumping and the month
     * label keeps its layout text.
     */
    private var selectedDate: CalendarDay? = null;
    private val dateList: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogBinding = DialogDateSelectBinding.inflate(inflater, container, false)
        binding = dialogBinding
        return dialogBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val lp = window!!.attributes
        // Factor 1f makes the window exactly as wide as the screen, for example 1080 px on a
        // 1080-px display.
        lp.width = (1f * requireActivity().resources.displayMetrics.widthPixels).toInt()
        window.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentMonthSelectedDate: CalendarDay? = selectedDate;
        currentMonthSelectedDate?.let {
            binding?.tvMonth?.text = DateUtil2.formatYearMonth(it.calendar.timeInMillis)
            // The date is converted to an ISO string because jumpDate takes text rather than
            // millis.
            binding?.emuiCalendar?.jumpDate(TimeUtil.formatDateIso(it.calendar.timeInMillis))
        }
        binding?.emuiCalendar?.toMonth()
        // Each string in dateList is passed unchanged to the calendar as a point to mark.
        binding?.emuiCalendar?.setPointList(dateList)
        binding?.emuiCalendar?.setOnCalendarChangedListener(object : CalendarDateListener {
            override fun onDateSelected(date: NDate?) {
                date?.let {
                    binding?.tvMonth?.text =
                        DateUtil2.formatYearMonth(it.localDate.toDate().time)
                    // Disabling the arrow while the current month is shown keeps paging from
                    // moving past that month.
                    binding?.ivNext?.isEnabled =
                        !DateUtil2.isSameMonthAsNow(it.localDate.toDate().time)
                }
            }

            override fun onCalendarStateChanged(isMonthSate: Boolean) {
            }
        })
        binding?.emuiCalendar?.setOnCalendarClickListener(onCalendarClickListener)
        binding?.ivPrev?.setOnClickListener(this)
        binding?.ivNext?.setOnClickListener(this)
        binding?.ivClose?.setOnClickListener(this)
        // The arrow starts disabled and is re-enabled by onDateSelected or by the branch that
        // pages backward.
        binding?.ivNext?.setEnabled(false)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.SE -> {
                    dismissAllowingStateLoss()
                }

                R.id.wI -> {
                    // Enabled before paging back, because any earlier month has a later month to
                    // return to.
                    binding?.ivNext?.setEnabled(true)
                    binding?.emuiCalendar?.toLastPager()
                }

                R.id.HH -> {
                    binding?.emuiCalendar?.toNextPager()
                }
            }
        }
    }

    /**
     * Copies the list's elements, so later changes to the caller's list do not affect dateList;
     * calling this after onViewCreated does not update the calendar.
     */
    fun setData(
        date: CalendarDay,
        list: List<String>,
        onCalendarClickListener: CalendarClickListener?,
    ) {
        this.selectedDate = date
        dateList.clear()
        dateList.addAll(list)
        this.onCalendarClickListener = onCalendarClickListener
    }
}
