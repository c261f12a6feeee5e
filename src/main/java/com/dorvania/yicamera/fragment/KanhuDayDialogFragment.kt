/*
 * Shows a bottom dialog with a wheel of durations. The wheel displays the strings of array Q,
 * while integer array h holds the hour value for each position, so the two arrays must match index
 * by index. Callers set day and unit before the view is created to preselect a value. A change
 * listener retitles the dialog in days or hours. On confirm, the hour value at the wheel's
 * position goes to the listener's onHourSelected, and then the dialog dismisses.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.FragmentDialogKanhuDayBinding
import com.syvolin.base.ui.BaseDialogFragment
import kankan.wheel.widget.adapters.ArrayWheelAdapter

class KanhuDayDialogFragment : BaseDialogFragment(), View.OnClickListener {
    override fun layoutAnimation(): Int {
        return R.style.F4
    }

    override fun inflaterView(): Int {
        return R.layout.rj
    }

    override fun layoutGravity(): Int {
        return Gravity.BOTTOM
    }

    private var binding: FragmentDialogKanhuDayBinding? = null
    private var mOnKanhuDayListener: OnKanhuDayListener? = null
    /**
     * The preset is read only in onViewCreated, so changing day or unit afterwards does not move
     * the wheel.
     */
    var day = "0"
    var unit = "0"

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                Log.d(TAG, "--------------------- wwStartTime.currentItem = ${binding?.wwStartTime?.currentItem}")
                // If the binding or the wheel is null, index 0 is used, so the first value of h is
                // reported.
                mOnKanhuDayListener?.onHourSelected(array_kanhu_day[binding?.wwStartTime?.currentItem ?: 0])
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Filled in onCreate, which runs before onViewCreated and any click, so both always see it
     * initialized.
     */
    lateinit var array_kanhu_day: IntArray
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        array_kanhu_day = resources.getIntArray(R.array.h)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDialogKanhuDayBinding.bind(view)
        binding?.tvConfirm?.setOnClickListener(this)
        val startTimes = resources.getStringArray(R.array.Q)
        val startTimeAdapter = ArrayWheelAdapter<String>(context, startTimes)
        startTimeAdapter.setItemResource(R.layout.sj)
        startTimeAdapter.setItemTextResource(R.id.GP0)
        binding?.wwStartTime?.setSelectTextColor(resources.getColor(R.color.X3))
        binding?.wwStartTime?.setViewAdapter(startTimeAdapter)
        binding?.wwStartTime?.setCyclic(false)

        // Values of 24 hours or more are shown in days
        binding?.wwStartTime?.addChangingListener { wheel, oldValue, newValue ->
            val data = array_kanhu_day[newValue]
            // For example, 72 hours shows 3 through qJ0, and 12 hours shows 12 through rJ0. The
            // integer division drops the remainder, so 30 hours shows as 1.
            if (data >= 24) {
                binding?.tvDayTitle?.text = getString(R.string.qJ0, "${data / 24}")
            } else {
                binding?.tvDayTitle?.text = getString(R.string.rJ0, "$data")
            }
        }
        // A unit of "1" means day counts days and is turned into hours, so "2" gives 48. Any other
        // unit takes day as hours. If day is not an integer string, toInt throws.
        var tempSec = if (unit == "1") {
            day.toInt() * 24
        } else {
            day.toInt()
        }
        var position = 0
        // The first position whose hour value equals the preset wins. If none matches, the wheel
        // stays at position 0.
        for (i in 0 until array_kanhu_day.size) {
            if (array_kanhu_day[i] == tempSec) {
                position = i
                break
            }
        }
        binding?.wwStartTime?.setCurrentItem(position)
    }

    fun setOnKanhuDayListener(listener: OnKanhuDayListener?) {
        mOnKanhuDayListener = listener
    }

    interface OnKanhuDayListener {
        fun onHourSelected(hour: Int)
    }

    companion object {
        private const val TAG: String = "KanhuDayDialogFragment"
    }
}
