/*
 * An Android screen that edits a voice memo's list of daily time periods. Rows show in a
 * RecyclerView, and one period at a time is edited in a bottom popup with hour and minute wheels.
 * Periods arrive in the "KEY_VOICE_MEMO" intent extra and are held in timeList. They go back as
 * the "Timeperiods" result when the user leaves through back or the navigation icon. Tapping the
 * add card or a row sets currentTime and opens the popup. Save writes the wheel choice into
 * currentTime, rejects a start time already used by another row or by any period of any memo in
 * VoiceMemoManager, then appends or replaces the period. The repeat-day string comes from a
 * separate screen opened with request code 2010, and the add card is hidden while five or more
 * periods exist.
 */
package com.syvolin.zendevo.settings

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.view.zjSwitch
import com.syvolin.devicefunction.widget.WheelView
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.bean.TimePeriod
import com.syvolin.zendevo.bean.VoiceMemo
import com.syvolin.zendevo.databinding.ActivityVoiceTimeBinding
import com.syvolin.yiplayer.view.RecyclerViewNoLastDivider
import app.log.Logger
import app.zendevo.VoiceMemoManager
import kankan.wheel.widget.adapters.ArrayWheelAdapter

class VoiceTimeActivity : DualBaseActivity(), BaseRecyclerAdapter.OnItemClickListener {
    private var binding: ActivityVoiceTimeBinding? = null

    // UI使用变量
    private var popupWindow: PopupWindow? = null
    /**
     * Holds the hour list, 00 to 23; its index is the hour part of startTime.
     */
    private var wvStartTime: WheelView? = null
    /**
     * Holds the minute list, 00 to 59, not an end time; its index supplies the last two characters
     * of startTime.
     */
    private var wvEndTime: WheelView? = null
    private var tvTimeTitle: TextView? = null
    private var popAlertDateText: TextView? = null
    private var customizeSave: TextView? = null
    private var popDeleteAlertBtn: Button? = null

    private lateinit var voiceMemoViewModel: VoiceMemoViewModel
    /**
     * Entries are two-digit strings whose index equals their number, which setCurrentAlarmTime
     * relies on when it selects by parsed value.
     */
    private val hourList  = mutableListOf<String>()
    private val minuteList = mutableListOf<String>()
    /**
     * Working copy that rows edit in place (enable switch, repeat days); the whole list is
     * returned in onNavigationIconClick.
     */
    private val timeList = mutableListOf<TimePeriod>()

    /**
     * Either a fresh TimePeriod from the add card or the very object held in timeList from
     * onItemClick, so edits to it show up in that row.
     */
    private var currentTime: TimePeriod? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceTimeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        setTitle(getString(R.string.voice_time_title))

        voiceMemoViewModel = ViewModelProvider(this).get(VoiceMemoViewModel::class.java)

        // The popup and its wheels are built before anything can open it, and initView attaches
        // the adapter before initData notifies it.
        initPopupWindow()

        initView()

        initData()
    }

    private fun initData() {
        if (intent.hasExtra("KEY_VOICE_MEMO")) {
            // The !! throws if the key exists but holds null.
            val voiceMemo = intent.getParcelableExtra<VoiceMemo>("KEY_VOICE_MEMO")!!
            timeList.clear()
            timeList.addAll(voiceMemo.timePerious)
            adapter.notifyDataSetChanged()
            // Five periods is the cap: the add card disappears at that count and reappears below
            // it.
            if (timeList.size >= 5) {
                binding?.cardViewAdd?.visibility = View.GONE
            } else {
                binding?.cardViewAdd?.visibility = View.VISIBLE
            }
        }
    }

    private fun initPopupWindow() {
        val contentView = layoutInflater.inflate(R.layout.popup_voice_time, null)
        wvEndTime = contentView!!.findViewById(R.id.wv_end_time)
        wvStartTime = contentView.findViewById(R.id.wv_start_time)

        contentView.findViewById<View>(R.id.btn_cancel).setOnClickListener(this)
        contentView.findViewById<View>(R.id.btn_choose_date).setOnClickListener(this)

        contentView.findViewById<View>(R.id.btn_delete_alert).setOnClickListener(this)
        popDeleteAlertBtn = contentView.findViewById<View>(R.id.btn_delete_alert) as Button
        customizeSave = contentView.findViewById<View>(R.id.tv_save) as TextView
        popAlertDateText = contentView.findViewById<View>(R.id.tv_pop_alert_date) as TextView
        customizeSave?.setOnClickListener(this)

        setAramTimeAdapter()

        // Full screen width, height of its content.
        popupWindow = PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        popupWindow!!.animationStyle = R.style.PopupAnimation
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // Undoes the 0.5 dimming applied in showPopupWindow.
        popupWindow!!.setOnDismissListener { getHelper().setWindowAlpha(1f, false) }
    }

    private fun initView() {
        binding?.recyclerView?.adapter = this.adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.addItemDecoration(RecyclerViewNoLastDivider(com.syvolin.base.util.DensityUtils.dpToPxInt(1f, this), Color.parseColor("#EDEFF2")))
        binding?.recyclerView?.setHasFixedSize(true)

        adapter.setItemClickListener(this)
        binding?.cardViewAdd?.setOnClickListener(this)
    }

    /**
     * Binds each row from timeList by position, so every change to timeList must be followed by
     * notifyDataSetChanged.
     */
    private val adapter = object : BaseRecyclerAdapter(R.layout.item_voice_time) {
        override fun onBindViewData(viewHolder: AntsViewHolder?, position: Int) {
            viewHolder?.let {
                val itemData = timeList[position]
                it.getTextView(R.id.tv_time)?.text =
                    voiceMemoViewModel.getTime(itemData, contentResolver)
                it.getTextView(R.id.tv_alert_date)?.text =
                    voiceMemoViewModel.getCurrentAlertDateText(
                        itemData.repeatday,
                        this@VoiceTimeActivity
                    )
                val swc = it.getView(R.id.switch_enable) as zjSwitch?
                swc?.setChecked(itemData.enable == 1)
                // Set again on every bind so a recycled switch writes into the item now shown; the
                // change goes straight into the TimePeriod without a refresh.
                swc?.setOnSwitchChangedListener { _, checked ->
                    itemData.enable = if (checked) 1 else 0
                }
            }
        }

        override fun getItemCount(): Int {
            return timeList.size
        }

    }

    /**
     * 设置定时闹钟页面Adapter， 时，分设置
     */
    private fun setAramTimeAdapter() {
        // Cleared first so a second call does not double the entries.
        hourList.clear()

        // 小时
        for (i in 0..23) {
            // Pads single digits, e.g. 7 becomes "07".
            if (i < 10) {
                hourList.add("0$i")
            } else {
                hourList.add(i.toString())
            }
        }

        minuteList.clear()

        // 分钟
        for (i in 0..59) {
            if (i < 10) {
                minuteList.add("0$i")
            } else {
                minuteList.add(i.toString())
            }
        }

        val hoursAdapter = ArrayWheelAdapter(this, hourList.toTypedArray())
        val minutesAdapter = ArrayWheelAdapter(this, minuteList.toTypedArray())

        wvEndTime!!.setViewAdapter(minutesAdapter)
        wvStartTime!!.setViewAdapter(hoursAdapter)

        wvEndTime!!.isCyclic = true
        wvStartTime!!.isCyclic = true

        // Starts at index 30 and 12; setCurrentAlarmTime overrides this each time the popup opens.
        wvEndTime!!.currentItem = minuteList.size / 2
        wvStartTime!!.currentItem = hourList.size / 2
    }

    /**
     * 自定义报警时间配置
     */
    private fun setCurrentAlarmTime() {
        // A period with no startTime opens at 12:00.
        var hour = 12
        var minute = 0
        if (!TextUtils.isEmpty(this.currentTime?.startTime)) {
            try {
                // startTime is "HHmm", e.g. "0930" gives hour 9 and minute 30. A short or
                // non-numeric string is caught, keeping whatever was parsed before the failure.
                hour = this.currentTime!!.startTime!!.substring(0, 2).toInt()
                minute = this.currentTime!!.startTime!!.substring(2, 4).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        wvStartTime!!.currentItem = hour
        wvEndTime!!.currentItem = minute
    }

    private fun showPopupWindow() {
        customizeSave?.setText(R.string.confirm)
        // "2,3,4,5,6" is the repeat string used whenever the period has none.
        popAlertDateText?.text = voiceMemoViewModel.getCurrentAlertDateText(this.currentTime?.repeatday ?: "2,3,4,5,6",this)
        getHelper().setWindowAlpha(0.5f, true)
        setCurrentAlarmTime()
        // Made focusable before showing so the popup takes input.
        popupWindow!!.isFocusable = true
        popupWindow!!.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2010 matches the request code used when opening the date chooser. For a new, unsaved
        // period the chosen days stay on currentTime until save.
        if (requestCode == 2010 && resultCode == RESULT_OK) {
            currentTime?.repeatday = data?.getStringExtra("CustomizeAlertDateIndex") ?: "2,3,4,5,6"
            adapter.notifyDataSetChanged()
            popAlertDateText?.text = voiceMemoViewModel.getCurrentAlertDateText(this.currentTime?.repeatday ?: "2,3,4,5,6", this)
        }
    }

    /**
     * Back returns the same result as the navigation icon instead of discarding edits.
     */
    override fun onBackPressed() {
        onNavigationIconClick(null)
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        if (v == null) return

        if (v.id == R.id.card_view_add) {
            // A new period is not yet in timeList, so delete is hidden.
            currentTime = TimePeriod()
            showPopupWindow()
            popDeleteAlertBtn?.visibility = View.GONE
        } else if (v.id == R.id.tv_save) {
            // Kept so a rejected save can put the old start time back; a new period gets back "".
            val previousStartTime = currentTime?.startTime ?: ""
            currentTime?.apply {
                // E.g. hour index 9 and minute index 30 give "0930".
                val startTime = "" + hourList[wvStartTime!!.currentItem] + minuteList[wvEndTime!!.currentItem]
                this.startTime = startTime
            }

            var editPosition = -1

            // A match with currentTime records its index and skips only that element. Any other
            // row with the same startTime shows a dialog and leaves onClick with the popup still
            // open.
            timeList.forEach() {
                if (currentTime == it) {
                    editPosition = timeList.indexOf(it)
                    Logger.debug("ignore self compare")
                    return@forEach
                }
                if (currentTime?.startTime == it.startTime) {
                    getHelper().showMessageDialogById(R.string.time_duplicate, null)
                    currentTime?.startTime = previousStartTime
                    return
                }
            }
            // Checks the periods of every memo known to VoiceMemoManager and names the memo that
            // already uses the time.
            VoiceMemoManager.instance.voiceMemos.forEach {
                it.timePerious.forEach() { tp ->
                    if (currentTime?.startTime == tp.startTime) {
                        val occupiedMessage =
                            StringFormatUtils.format2(getString(R.string.time_occupied), it.name)
                        getHelper().showSingleButtonMessageDialog(
                            occupiedMessage,
                            R.string.confirm,
                            null
                        )
                        //占用别的闹钟的时间段，结束执行
                        currentTime?.startTime = previousStartTime
                        return
                    }
                }
            }
            // A new period is appended; an edited one is replaced at its index, keeping row order.
            if (editPosition == -1) {
                timeList += currentTime!!
            } else {
                timeList.removeAt(editPosition);
                timeList.add(editPosition, currentTime!!)
            }
            if (timeList.size >= 5) {
                binding?.cardViewAdd?.visibility = View.GONE
            } else {
                binding?.cardViewAdd?.visibility = View.VISIBLE
            }
            adapter.notifyDataSetChanged()
            if (popupWindow?.isShowing == true) {
                popupWindow!!.dismiss()
            }
        } else if (v.id == R.id.btn_cancel) {
            if (popupWindow?.isShowing == true) {
                popupWindow!!.dismiss()
            }
        } else if (v.id == R.id.btn_delete_alert) {
            // Removal uses equality with currentTime; the button is only visible for rows opened
            // from the list.
            timeList.remove(currentTime)
            adapter.notifyDataSetChanged()
            if (timeList.size >= 5) {
                binding?.cardViewAdd?.visibility = View.GONE
            } else {
                binding?.cardViewAdd?.visibility = View.VISIBLE
            }
            if (popupWindow?.isShowing == true) {
                popupWindow!!.dismiss()
            }
        } else if (v.id == R.id.btn_choose_date) {
            // Passes the current repeat string to the chooser, whose result returns through
            // onActivityResult.
            ARouter.getInstance()
                .build("/system/choosedate")
                .withString("CustomizeAlertDateIndex", currentTime?.repeatday ?: "2,3,4,5,6")
                .withBoolean("NEED_UPDATE", true)
                .navigation(this,2010)
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // The row's own object is edited, not a copy.
        currentTime = timeList[position]
        showPopupWindow()
        popDeleteAlertBtn?.visibility = View.VISIBLE
    }

    override fun onNavigationIconClick(v: View?) {
        val data = Intent()
        // Copied into an ArrayList because the extra requires that type; the result is always
        // RESULT_OK.
        data.putParcelableArrayListExtra("Timeperiods", ArrayList(timeList))
        setResult(RESULT_OK, data)
        finish()
    }
}
