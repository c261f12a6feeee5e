/*
 * Three PickerView wheels for year, month and day, limited to an inclusive start and end date.
 * setDate stores the bounds and calls setDateToPickerView, which fills the wheels, selects the
 * start date and installs listeners. Choosing a year rebuilds the month list and then the day
 * list. Choosing a month rebuilds the day list. Each choice then reports the current year, month
 * and day to onSelectListener. onMeasure splits the width into sevenths and places the wheels and
 * the unit labels that onDraw paints over a highlight band.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 滚动日期选择器
 */
public class ScrollDatePicker extends ViewGroup {
    private static final String TAG = "DatePicker";
    // 月份
    static  String[] monthlist = {"1", "2", "3", "4", "5", "6", "7", "8",
            "9", "10", "11", "12"};

    // day列表
    final static String[] daylist = {"01", "02", "03", "04", "05", "06", "07", "08",
            "09", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23", "24",
            "25", "26", "27", "28", "29", "30", "31"};

    /**
     * Child wheels, added by init in the order year, month, day.
     */
    PickerView yearPicker;
    PickerView monthPicker;
    PickerView dayPicker;
    /**
     * Filled by setDateToPickerView with four lists holding the first 28, 29, 30 and 31 day
     * labels.
     */
    ArrayList<String>[] daylists;
    /**
     * Horizontal band centred vertically and 18% of the view height tall, filled yellow behind the
     * labels.
     */
    Rect heightRect;


    /**
     * Unit labels drawn to the right of each wheel; set once in init.
     */
    String textYear;
    String textMonth;
    String textDay;
    /**
     * Text size, baseline and label x positions are computed in onMeasure and reused by every
     * onDraw.
     */
    float textSize;
    float textY;
    int selectedTextColor;
    float yearTextX;
    float monthTextX;
    float dayTextX;
    Paint textPaint;

    /**
     * Shared Calendar used only to ask how many days a month has; each use overwrites its fields
     * first.
     */
    Calendar calendar;
    DecimalFormat decimalFormat;

    /**
     * Inclusive bounds from setDate, with 1-based months.
     */
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;

    /**
     * Current selection with a 1-based month. resetMonthList and resetDayList clamp it into the
     * bounds.
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;

    OnDateSelectListener onSelectListener;


    /**
     * Called with the year, the 1-based month and the day after a selection on any wheel.
     */
    public interface OnDateSelectListener{
        void onDateSelected(int year, int month, int day);
    }

    /**
     * Static wrappers that the anonymous wheel listeners call to rebuild a wheel on the given
     * picker.
     */
    public static void refreshDayList(ScrollDatePicker datePicker){
        datePicker.resetDayList();
    }

    public static void refreshMonthList(ScrollDatePicker datePicker){
        datePicker.resetMonthList();

    }

    /**
     * Every constructor runs init, which only creates and adds the wheels; they get data when
     * setDate is called.
     */
    public ScrollDatePicker(Context context) {
        super(context);
        init(context);
    }

    public ScrollDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // ViewGroup skips onDraw by default, so without this the band and labels would not be
        // painted.
        setWillNotDraw(false);
        yearPicker = new PickerView(context);
        monthPicker = new PickerView(context);
        dayPicker = new PickerView(context);
        addView(yearPicker);
        addView(monthPicker);
        addView(dayPicker);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textYear = "年";
        textMonth = "月";
        textDay = "日";

        calendar = Calendar.getInstance();
        // Pads to two digits, so 5 formats as "05"; used for the initial month and day labels.
        decimalFormat = new DecimalFormat("00");

    }

    /**
     * Rebuilds the day wheel for selectedYear and selectedMonth. It trims to startDay in the start
     * month and to endDay in the end month, then clamps selectedDay into the shown range.
     */
    private void resetDayList(){
        Log.i(TAG,  "resetDayList: " + selectedYear + "  " + selectedMonth);
        int startOfDay, endOfDay;
        // Calendar months are zero-based, hence the minus one. Day 1 keeps the date inside the
        // target month, so getActualMaximum reports that month's length, e.g. 30 for month 4.
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // When the whole range lies in one month, both day bounds apply whatever is selected.
        if(startYear == endYear && startMonth == endMonth){
            // 开始月等于结束月
            startOfDay = startDay;
            endOfDay = endDay;
        }else if(selectedYear == startYear && selectedMonth == startMonth){
            // 第一个月
            startOfDay = startDay;
            endOfDay = count;
        }else if(selectedYear == endYear && selectedMonth == endMonth){
            // 最后一个月
            startOfDay = 1;
            endOfDay = endDay;
        }else{
            // 非第一个月和最后一个月
            startOfDay = 1;
            endOfDay = count;
        }
        ArrayList<String> list = new ArrayList<>();
        for(int i = startOfDay; i <= endOfDay; i++){
            list.add(daylist[i - 1]);
        }
        dayPicker.setDataList(list);
        // Example: the old selection is 31, the new month ends at 30 and startOfDay is 1.
        // selectedDay becomes 30 and the wheel index is 29.
        if(selectedDay < startOfDay){
            selectedDay = startOfDay;
        }else if(selectedDay > endOfDay){
            selectedDay = endOfDay;
        }
        // The wheel index is relative to the first shown day, not the day number.
        dayPicker.setSelected(selectedDay - startOfDay);
    }

    /**
     * Rebuilds the month wheel for selectedYear in the same way. The start year starts at
     * startMonth, the end year stops at endMonth, and other years show 1 to 12. selectedMonth is
     * then clamped.
     */
    private void resetMonthList(){
        int startOfMonth, endOfMonth;
        if(startYear == endYear){
            // 开始年等于结束年
            startOfMonth = startMonth;
            endOfMonth = endMonth;
        }else if(selectedYear == startYear && selectedYear != endYear){
           // 第一年
            startOfMonth = startMonth;
            endOfMonth = 12;
        }else if(selectedYear == endYear){
            // 最后一年
            startOfMonth = 1;
            endOfMonth = endMonth;
        }else{
            // 非第一年跟最后一年
            startOfMonth = 1;
            endOfMonth = 12;
        }
        ArrayList<String> list = new ArrayList<>();

        for(int i = startOfMonth; i <= endOfMonth; i++){
            list.add(monthlist[i - 1]);
        }
        monthPicker.setDataList(list);
        if(selectedMonth < startOfMonth){
            selectedMonth = startOfMonth;
        }else if(selectedMonth > endOfMonth){
            selectedMonth = endOfMonth;
        }
        // Example: startOfMonth 3 and selectedMonth 5 select index 2.
        monthPicker.setSelected(selectedMonth - startOfMonth);
    }


    /**
     * Sets up the initial state, with the first year, startMonth and startDay selected, and wires
     * the cascading listeners. setDate calls it after the bounds are stored, because every list is
     * derived from them.
     */
    private void setDateToPickerView(){

        daylists = new ArrayList[4];
        for(int i = 0; i < 4; i ++){
            ArrayList<String> list = new ArrayList<>();
            for(int j = 0; j < 28 + i; j ++){
                list.add(daylist[j]);
            }
            daylists[i] = list;
        }



        ArrayList<String> list = new ArrayList<>();
        // 设置年为数据
        for(int i = startYear; i <= endYear; i++){
            list.add(String.valueOf(i));
        }

        yearPicker.setDataList(list);
        yearPicker.setCanScrollLoop(false);
        yearPicker.setSelected(0);
        // Matches wheel index 0, the first year in the list.
        selectedYear = startYear;
        yearPicker.setOnSelectListener(new PickerView.OnItemSelectListener() {
            @Override
            public void onItemSelected(View view, String text) {
                selectedYear = Integer.valueOf(text);
                // Months are rebuilt before days, so resetDayList sees the clamped selectedMonth.
                refreshMonthList(ScrollDatePicker.this);
                refreshDayList(ScrollDatePicker.this);
                onSelectListener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            }
        });

        int maxMonth;
        // 设置月为数据
        if(startYear == endYear){
            // 开始年等于结束年
            maxMonth = endMonth;
        }else {
            maxMonth = 12;
        }
        list.clear();
        for(int i = startMonth; i <= maxMonth; i++){
            // Labels are zero-padded, e.g. "03". Integer.valueOf in the month listener parses that
            // back to 3.
            list.add(decimalFormat.format(i));
        }

        monthPicker.setDataList(list);
        monthPicker.setCanScrollLoop(false);
        monthPicker.setSelected(0);
        selectedMonth = startMonth;
        monthPicker.setOnSelectListener(new PickerView.OnItemSelectListener() {
            @Override
            public void onItemSelected(View view, String text) {
                // Only the day list depends on the month, so the year is left as is.
                selectedMonth = Integer.valueOf(text);
                refreshDayList(ScrollDatePicker.this);
                onSelectListener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            }
        });




        // 设置天数据
        list.clear();
        int endOfDay;
        // Initially the start month is shown. It ends at endDay if the range ends in that month,
        // and otherwise at that month's length.
        if(startYear == endYear && startMonth == endMonth){
            // 开始月等于结束月
            endOfDay = endDay;
        }else {
            calendar.set(startYear, startMonth - 1, startDay);
            endOfDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        for(int i = startDay; i <= endOfDay; i++){
            list.add(decimalFormat.format(i));
        }

        dayPicker.setDataList(list);
        dayPicker.setCanScrollLoop(false);
        dayPicker.setSelected(0);
        selectedDay = startDay;
        dayPicker.setOnSelectListener(new PickerView.OnItemSelectListener() {
            @Override
            public void onItemSelected(View view, String text) {
                selectedDay = Integer.valueOf(text);
                onSelectListener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            }
        });

        // Requests a redraw so the labels and band appear with the new data.
        invalidate();
    }


    /**
     * Left empty because onMeasure already positions the three children.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the measured size from the specs; every following position is derived from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Log.i(TAG, "onMeasure: " + width + "  " + height);
        // Example: width 700 gives pickerWidth 100. The year wheel spans 0 to 200, the month wheel
        // 300 to 400 and the day wheel 500 to 600. The labels are centred in the 200, 400 and 600
        // slots.
        int pickerWidth = width/7;
        textSize = (float)height * 1/7;
        textPaint.setTextSize(textSize);
        float textWidth = textPaint.measureText(textYear);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Font top is negative and bottom positive. Subtracting their average from height/2 puts
        // the text's vertical centre on the view's middle.
        textY = height/2 -  (fontMetrics.top + fontMetrics.bottom) / 2;
        yearTextX = pickerWidth * 2 + (pickerWidth - textWidth) / 2;
        textWidth = textPaint.measureText(textMonth);
        monthTextX = pickerWidth * 4 + (pickerWidth - textWidth) / 2;
        // the day label is placed with the month label's width
        textPaint.measureText(textDay);
        dayTextX = pickerWidth * 6 + (pickerWidth - textWidth) / 2;
        // Example: height 500 gives offset 90 and a band from 205 to 295.
        int offset = (int)((float)height * 0.18f);
        heightRect = new Rect(0, (height - offset)/ 2, width, (height + offset)/ 2);


        yearPicker.layout(0, 0 , pickerWidth * 2, height);
        // OR-ing EXACTLY with the size works because the mode lives in the top bits and the size
        // in the lower bits.
        yearPicker.measure(MeasureSpec.EXACTLY |  pickerWidth * 2, MeasureSpec.EXACTLY | height);
        monthPicker.layout(pickerWidth * 3, 0, pickerWidth * 4, height);
        monthPicker.measure(MeasureSpec.EXACTLY | pickerWidth, MeasureSpec.EXACTLY | height);
        dayPicker.layout(pickerWidth * 5, 0, pickerWidth * 6, height);
        dayPicker.measure(MeasureSpec.EXACTLY | pickerWidth, MeasureSpec.EXACTLY | height);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }



    @Override
    public void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw: ");
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.YELLOW);
        // The band is drawn first so the black labels sit on top of it.
        canvas.drawRect(heightRect, textPaint);
        textPaint.setColor(Color.BLACK);
        canvas.drawText(textYear, yearTextX, textY, textPaint);
        canvas.drawText(textMonth, monthTextX, textY, textPaint);
        canvas.drawText(textDay, dayTextX, textY, textPaint);

        super.onDraw(canvas);
    }


    /**
     * 设置起始时间和结束时间
     */
    public void setDate(int startyear, int startmonth, int startday, int endyear, int endmonth, int endday){

        Log.i(TAG, "setDate: ");
        // Storing all six bounds before setDateToPickerView runs matters, because it reads them. A
        // new call resets the selection to the start date.
        startYear = startyear;
        startMonth = startmonth;
        startDay = startday;
        endYear = endyear;
        endMonth = endmonth;
        endDay = endday;
        setDateToPickerView();

    }


    public OnDateSelectListener getOnSelectListener(){
        return onSelectListener;
    }

    public void setOnSelectListener(OnDateSelectListener onSelectListener){
        this.onSelectListener = onSelectListener;
    }


}
