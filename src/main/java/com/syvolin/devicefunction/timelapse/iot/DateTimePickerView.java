/*
 * A vertical picker panel with three sections: a top bar holding cancel, centre and save texts, a
 * row of scroll wheels built from caller data, and an optional repeat row that shows day numbers
 * as text. The constructor reads XML attributes, builds the bar and the repeat row, and stacks the
 * sections. No wheels exist until setWheelDataSetAndLabels supplies the data and rebuilds the
 * wheel row. Bar and row clicks go to OnPickerActionListener. Finished wheel scrolls go to
 * OnWheelViewScrolledListener, which receives every wheel at once.
 */
package com.syvolin.devicefunction.timelapse.iot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.R;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * pickerview 封装, 自定义pickerlist, 可选择上方title栏 和 下方repeat栏
 * 左按钮为 取消按钮, 右按钮为 保存按钮
 */
public class DateTimePickerView extends LinearLayout {


    private static final String TAG = "DateTimePickerView";
    /**
     * Read when the wheels are built, so a change via setCyclic reaches only wheels built later.
     */
    private boolean isCyclic;
    /**
     * Called after any wheel stops scrolling and once after each setWheelDataSetAndLabels call
     * with non-empty data, so it also sees the starting positions.
     */
    private OnWheelViewScrolledListener mOnWheelViewScrolledListener;

    public interface OnWheelViewScrolledListener {
        public void onWheelViewScrolled(List<WheelView> wheelViews);
    }

    public interface OnPickerActionListener {
        public void onRepeatDayClicked(DateTimePickerView pickerView);

        public void onCancel(DateTimePickerView pickerView);

        public void onSave(DateTimePickerView pickerView);
    }

    /**
     * Receives the left button as cancel, the right button as save, and any tap on the repeat row.
     */
    private OnPickerActionListener onSelectActionListener;
    /**
     * 设置 按钮栏是否位于底部
     */
    private boolean isBottomButton;

    /**
     * 设置 设置左边按钮文字
     */
    private String leftButtonText;
    /**
     * 设置 右边按钮文字
     */
    private String rightButtonText;
    /**
     * 设置 wheelView个数
     */
    private int pickerCount = 1;
    /**
     * 设置 wheelView标题
     */
    private List<String> wheelLabels;

    /**
     * 设置 wheelView数据
     */
    private List<String[]> wheelDataSet;

    /**
     * 设置 默认选中wheelviews index, 集合大小需要与wheelviews集合大小一致
     */
    private List<Integer> defaultSelectedPositions;

    /**
     * wheelviews
     */
    private List<WheelView> wheelViews;

    /**
     * wheelView adapters
     */
    private List<ArrayWheelAdapter<String>> wheelAdapters;

    /**
     * wheelview标题容器 textview list
     */
    private List<TextView> wheelLabelTextViews;

    /**
     * 设置 默认字体颜色，包括标题，重复内容, 默认为黑色
     */
    private int textColor = Color.BLACK;
    /**
     * 设置 取消/保存按钮颜色
     */
    private int buttonTextColor = Color.RED;
    /**
     * 设置 滚轮标题大小
     */
    private float textSize = sp2Px(14);
    /**
     * 设置 取消/保存按钮 父容器
     */
    private RelativeLayout topContainer;
    /**
     * 设置 左按钮textview
     */
    private TextView tvLeft;
    /**
     * 设置 中间文字提示
     */
    private TextView tvCenter;
    /**
     * 设置 右按钮textview
     */
    private TextView tvRight;
    /**
     * 设置 滚轮 父容器
     */
    private LinearLayout pickerViewContainer;
    /**
     * 设置 重复板块 父容器
     */
    private RelativeLayout bottomContainer;
    /**
     * 设置 重复板块 title label
     */
    private TextView tvRepeatLabel;
    /**
     * 设置 重复板块 内容 展示week内容
     */
    private TextView tvRepeatDays;
    /**
     * 设置 所选择的重复板块内容, tv_repeat_days 依据该内容转换成对应week
     */
    private String repeatDays;
    /**
     * 设置 重复title label
     */
    private String repeatLabel;
    /**
     * 设置 重复板块是否显示
     */
    private boolean showRepeatDay;
    /**
     * 设置 滚轮布局params
     */
    LayoutParams pickerViewParams;
    /**
     * 底部布局params
     */
    LayoutParams bottomParams;


    /**
     * 滚轮公共滚动监听器, 滚动结束后通知 mOnWheelViewScrolledListener
     */
    private OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        // 滚动完成
        @Override
        public void onScrollingFinished(WheelView wheel) {
            // wheelDataSet is still null before setWheelDataSetAndLabels, but no wheel can finish
            // a scroll before that call creates the wheels.
            if (!wheelDataSet.isEmpty() && mOnWheelViewScrolledListener != null) {
                mOnWheelViewScrolledListener.onWheelViewScrolled(wheelViews);
            }
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

    };


    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors lead here, so attributes are read and the layout is built on every creation
     * path.
     */
    public DateTimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);

    }

    /**
     * Truncates toward zero: 15dp at density 2.75 is 41.25 px, which becomes 41.
     */
    private int dp2Px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * 生成上方按钮栏, 滚轮区域及重复板块
     */
    private void generateContainerView() {
        //top button container
        topContainer = new RelativeLayout(getContext());
        //left
        tvLeft = new TextView(getContext());
        // The ids are needed because the centre text's RIGHT_OF and LEFT_OF rules anchor to these
        // two views by id.
        tvLeft.setId(R.id.WA);
        tvLeft.setText(leftButtonText);
        tvLeft.setTextColor(buttonTextColor);
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectActionListener != null) {
                    onSelectActionListener.onCancel(DateTimePickerView.this);
                }
            }
        });
        tvLeft.setPadding(0, dp2Px(8), 0, dp2Px(8));
        RelativeLayout.LayoutParams tvLeftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvLeftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        //right
        tvRight = new TextView(getContext());
        tvRight.setId(R.id.jC);
        tvRight.setText(rightButtonText);
        tvRight.setTextColor(buttonTextColor);
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectActionListener != null) {
                    onSelectActionListener.onSave(DateTimePickerView.this);
                }
            }
        });
        RelativeLayout.LayoutParams tvRightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvRightParams.addRule(RelativeLayout.CENTER_VERTICAL);

        //notice text
        tvCenter = new TextView(getContext());
        // Two minimum lines keep the bar at the same height whether the centre text is empty or
        // short.
        tvCenter.setMinLines(2);
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvCenter.setTextColor(getResources().getColor(R.color.V4));
        tvCenter.setGravity(Gravity.CENTER);
        tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams noticeTvParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        noticeTvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Placed between the two buttons with 30dp margins on each side, so long centre text wraps
        // instead of overlapping a button.
        noticeTvParams.addRule(RelativeLayout.RIGHT_OF, tvLeft.getId());
        noticeTvParams.addRule(RelativeLayout.LEFT_OF, tvRight.getId());
        noticeTvParams.leftMargin = dp2Px(30);
        noticeTvParams.rightMargin = dp2Px(30);
        topContainer.addView(tvLeft, tvLeftParams);
        topContainer.addView(tvRight, tvRightParams);
        topContainer.addView(tvCenter, noticeTvParams);

        topContainer.setPadding(dp2Px(15), dp2Px(15), dp2Px(15), dp2Px(15));


        //picker area
        pickerViewContainer = new LinearLayout(getContext());
        pickerViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        pickerViewContainer.setGravity(Gravity.CENTER);
        pickerViewContainer.setBackgroundColor(Color.WHITE);
        pickerViewContainer.setPadding(0, dp2Px(15), 0, dp2Px(15));
        pickerViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


        //bottom container
        bottomContainer = new RelativeLayout(getContext());
        tvRepeatLabel = new TextView(getContext());
        tvRepeatLabel.setGravity(Gravity.CENTER);
        tvRepeatLabel.setText(repeatLabel);
        tvRepeatLabel.setTextColor(textColor);
        RelativeLayout.LayoutParams tvRepeatLabelParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvRepeatLabelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvRepeatLabelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomContainer.addView(tvRepeatLabel, tvRepeatLabelParams);

        tvRepeatDays = new TextView(getContext());
        tvRepeatDays.setTextSize(13);
        tvRepeatDays.setText(getWeekDays(getContext(), repeatDays));
        tvRepeatDays.setTextColor(textColor);
        tvRepeatDays.setGravity(Gravity.CENTER);
        tvRepeatDays.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.Yd, 0);
        tvRepeatDays.setCompoundDrawablePadding(dp2Px(5));
        RelativeLayout.LayoutParams tvRepeatDaysParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvRepeatDaysParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvRepeatDaysParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomContainer.addView(tvRepeatDays, tvRepeatDaysParams);

        bottomContainer.setBackgroundColor(Color.WHITE);
        bottomContainer.setPadding(dp2Px(15), dp2Px(10), dp2Px(15), dp2Px(10));
        bottomContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectActionListener != null) {
                    onSelectActionListener.onRepeatDayClicked(DateTimePickerView.this);
                }
            }
        });
        // Built after the three sections exist, because updateBottomButton adds them to this view.
        bottomParams = generateDefaultLayoutParams();
        bottomParams.bottomMargin = dp2Px(15);
        bottomParams.topMargin = dp2Px(15);

        // Initial visibility comes from the attribute. setShowRepeatDay changes it later without
        // rebuilding.
        if (showRepeatDay) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
        // Adds the sections to this view in the order chosen by isBottomButton.
        updateBottomButton();
    }

    /**
     * Turns a comma-separated list of day numbers into display text. Empty or null input and three
     * exact patterns each map to their own string resource. Any other list is spelled out day by
     * day.
     */
    public static String getWeekDays(Context context, String weekDays) {
        if (TextUtils.isEmpty(weekDays)) {
            return context.getString(R.string.lF0);
        } else if (weekDays.equals("2,3,4,5,6")) {
            return context.getString(R.string.Oz0);
        } else if (weekDays.equals("1,7")) {
            return context.getString(R.string.Nz0);
        } else if (weekDays.equals("1,2,3,4,5,6,7")) {
            return context.getString(R.string.Mz0);
        } else {
            // Each number n picks entry n-1 of the string array and is followed by "、". For "1,3"
            // the result is entry 0, "、", entry 2. Each number must be an integer from 1 to the
            // array length.
            StringBuilder sb = new StringBuilder();
            String[] split = weekDays.split(",");
            String[] stringArray = context.getResources().getStringArray(R.array.a);
            for (String day : split) {
                sb.append(stringArray[Integer.parseInt(day) - 1]);
                sb.append("、");
            }
            // Removes the separator that follows the last day.
            return sb.toString().substring(0, sb.length() - 1);
        }
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Attributes must be read before generateContainerView, because that method copies these
        // fields into the new views.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.mg);
        leftButtonText = array.getString(R.styleable.tg);
        rightButtonText = array.getString(R.styleable.yg);
        pickerCount = array.getInt(R.styleable.vg, 1);
        textColor = array.getColor(R.styleable.og, Color.BLACK);
        textSize = array.getDimension(R.styleable.ng, sp2Px(14));
        repeatLabel = array.getString(R.styleable.xg);
        showRepeatDay = array.getBoolean(R.styleable.zg, false);
        // With no button colour attribute, the buttons use the text colour resolved on the line
        // above.
        buttonTextColor = array.getColor(R.styleable.qg, textColor);
        repeatDays = array.getString(R.styleable.wg);
        isBottomButton = array.getBoolean(R.styleable.rg, false);
        isCyclic= array.getBoolean(R.styleable.sg, false);

        array.recycle();

        // Vertical, so the bar, the wheel row and the repeat row stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        generateContainerView();
    }

    /**
     * Truncates to whole pixels like dp2Px but returns a float for the textSize field.
     */
    private float sp2Px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * Clears this view and adds the three sections again. With isBottomButton the bar goes last,
     * under the wheels and the repeat row. Otherwise it goes first.
     */
    private void updateBottomButton() {
        removeAllViews();
        if (isBottomButton) {
            addView(pickerViewContainer, pickerViewParams);
            addView(bottomContainer, bottomParams);
            addView(topContainer, generateDefaultLayoutParams());
        } else {
            addView(topContainer, generateDefaultLayoutParams());
            addView(pickerViewContainer, pickerViewParams);
            addView(bottomContainer, bottomParams);
        }
    }

    /**
     * Requires the lists that setWheelDataSetAndLabels creates, and is only called from there. It
     * builds one column of label plus wheel per data array, reusing the current colour, size and
     * cyclic settings.
     */
    private void updateView() {
        updateBottomButton();
        // Drops the previous wheel columns so a second data set replaces the old wheels instead of
        // adding to them.
        pickerViewContainer.removeAllViews();
        for (int i = 0; i < pickerCount; i++) {
            LinearLayout pickerContainerLayout = new LinearLayout(getContext());
            pickerContainerLayout.setOrientation(LinearLayout.VERTICAL);
            pickerContainerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView pickerViewLabel = new TextView(getContext());
            pickerViewLabel.setTextColor(textColor);
            pickerViewLabel.setGravity(Gravity.CENTER);
            // Labels are used only when their count equals the wheel count. Otherwise each label
            // is blank, though its 40dp row is still reserved.
            pickerViewLabel.setText(wheelLabels != null && wheelLabels.size() == pickerCount ? wheelLabels.get(i) : "");
            pickerViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            wheelLabelTextViews.add(pickerViewLabel);
            pickerContainerLayout.addView(pickerViewLabel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2Px(40)));
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), wheelDataSet.get(i));
            wheelAdapters.add(adapter);
            WheelView wheelView = new WheelView(getContext());
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp2Px(150));
            wheelView.setViewAdapter(adapter);
            //默认选中index
            if (defaultSelectedPositions != null && !defaultSelectedPositions.isEmpty() && defaultSelectedPositions.size() == pickerCount) {
                // Default positions are used only when one is given per wheel. Otherwise each
                // wheel starts at the middle item: length / 2, so 24 items start at 12 and 5 items
                // at 2.
                int index = defaultSelectedPositions.get(i);
                wheelView.setCurrentItem(index);
            } else if (wheelDataSet != null && !wheelDataSet.isEmpty() && wheelDataSet.size() == pickerCount) { // 默认选中最中间
                wheelView.setCurrentItem(wheelDataSet.get(i).length / 2);
            }
            // Cyclic mode and the shared scroll listener are set on each new wheel.
            wheelView.setCyclic(isCyclic);
            wheelView.addScrollingListener(wheelScrollListener);
            wheelViews.add(wheelView);
            pickerContainerLayout.addView(wheelView, layoutParams);
            // Zero width with weight 1 gives every column an equal share of the row. With three
            // wheels, each gets a third.
            LayoutParams containerLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.weight = 1;
            pickerViewContainer.addView(pickerContainerLayout, containerLayoutParams);
        }
    }

    public RelativeLayout getBottomContainer() {
        return bottomContainer;
    }

    /**
     * 获取滚轮选中index
     */
    public List<Integer> getSelectedPositions() {
        // Reads the live position of each wheel in build order, so it needs
        // setWheelDataSetAndLabels to have run first.
        List<Integer> selectedPositions = new ArrayList<>();
        for (int i = 0; i < wheelViews.size(); i++) {
            selectedPositions.add(wheelViews.get(i).getCurrentItem());
        }
        return selectedPositions;
    }

    public RelativeLayout getTopContainer() {
        return topContainer;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRepeatDays() {
        return tvRepeatDays;
    }

    public TextView getTvRepeatLabel() {
        return tvRepeatLabel;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    /**
     * The index follows the order of the data arrays in the most recent setWheelDataSetAndLabels
     * call.
     */
    public TextView getWheelLabel(int position) {
        return wheelLabelTextViews.get(position);
    }

    public List<WheelView> getWheelViews() {
        return wheelViews;
    }

    /**
     * 约束时间
     */
    public void resolveConstraint(WheelView wheelViewStart, WheelView wheelViewEnd) {
        AntsLog.d(TAG, " wheelViewStart.getCurrentItem(): " + wheelViewStart.getCurrentItem() + " wheelViewEnd.getCurrentItem(): " + wheelViewEnd.getCurrentItem());
        if (wheelViewEnd.getCurrentItem() <= wheelViewStart.getCurrentItem()) {
            // When start is already on the last item, no later item exists, so end scrolls back by
            // its own position to item 0.
            if (wheelViewStart.getCurrentItem() == wheelDataSet.get(0).length - 1) {
                wheelViewEnd.scroll(-wheelViewEnd.getCurrentItem(), 500);
            } else {
                // Scrolls end to one past start. With start 5 and end 3 the distance is 3, leaving
                // end at 6. The second argument, 500, is the scroll duration.
                int distance = wheelViewStart.getCurrentItem() - wheelViewEnd.getCurrentItem() + 1;
                wheelViewEnd.scroll(distance, 500);
            }
        }
    }

    /**
     * Only stores the flag. The sections are reordered on the next updateBottomButton, which
     * setWheelDataSetAndLabels triggers.
     */
    public void setBottomButton(boolean bottomButton) {
        isBottomButton = bottomButton;
    }


    /**
     * Updates both buttons at once and keeps the stored colour consistent with them.
     */
    public void setButtonTextColor(int color) {
        buttonTextColor = color;
        tvLeft.setTextColor(color);
        tvRight.setTextColor(color);
    }

    public void setCenterOnClickListener(OnClickListener l) {
        tvCenter.setOnClickListener(l);
    }

    public void setCenterText(String centerText) {
        tvCenter.setText(centerText);
    }

    public void setCenterTextColor(@ColorInt int color) {
        tvCenter.setTextColor(color);
    }

    public void setCenterTextSize(float centerTextSize) {
        tvCenter.setTextSize(centerTextSize);
    }

    /**
     * Any running animation is cleared first so the new visibility shows at once.
     */
    public void setCenterTextViewVisibility(int visible) {
        tvCenter.clearAnimation();
        tvCenter.setVisibility(visible);
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    public void setLeftButtonText(String text) {
        leftButtonText = text;
        tvLeft.setText(text);
    }

    public void setOnSelectActionListener(OnPickerActionListener onSelectActionListener) {
        this.onSelectActionListener = onSelectActionListener;
    }

    public void setOnWheelViewScrolledListener(OnWheelViewScrolledListener listener) {
        mOnWheelViewScrolledListener = listener;
    }

    /**
     * Stores the raw day list and shows its converted text, following the same rules as the
     * initial text built from the attribute.
     */
    public void setRepeatDays(String repeatText) {
        repeatDays = repeatText;
        tvRepeatDays.setText(getWeekDays(getContext(), repeatText));
    }

    public void setRepeatLabel(String repeatLabelText) {
        repeatLabel = repeatLabelText;
        tvRepeatLabel.setText(repeatLabelText);
    }

    public void setRightButtonText(String text) {
        rightButtonText = text;
        tvRight.setText(text);
    }

    /**
     * Toggles between VISIBLE and GONE, so a hidden row takes no space.
     */
    public void setShowRepeatDay(boolean showRepeatDay) {
        this.showRepeatDay = showRepeatDay;
        bottomContainer.setVisibility(showRepeatDay ? View.VISIBLE :View.GONE);
    }

    /**
     * Existing wheel labels keep their colour. The stored colour reaches only labels built by the
     * next updateView.
     */
    public void setTextColor(int color) {
        textColor = color;
        tvRepeatDays.setTextColor(color);
        tvRepeatLabel.setTextColor(color);
    }

    /**
     * Also stored for the wheel labels built by the next updateView.
     */
    public void setTextSize(float size) {
        textSize = size;
        tvRepeatLabel.setTextSize(size);
        tvRepeatDays.setTextSize(size);
        tvLeft.setTextSize(size);
        tvRight.setTextSize(size);
    }

    /**
     * Replaces all wheel state: new lists, a wheel count equal to the data size (0 for null), then
     * a full rebuild. Earlier wheels, adapters and labels are dropped.
     */
    public void setWheelDataSetAndLabels(List<String[]> dataSet, List<String> wheelLabels, List<Integer> defaultSelectedPositions) {
        wheelDataSet = dataSet;
        this.wheelLabels = wheelLabels;
        wheelViews = new ArrayList<>();
        wheelAdapters = new ArrayList<>();
        wheelLabelTextViews = new ArrayList<>();
        pickerCount = dataSet == null ? 0 : dataSet.size();
        this.defaultSelectedPositions = defaultSelectedPositions;
        updateView();
        // Reports the starting positions once the wheels exist. A null or empty data set builds no
        // wheels and sends no report.
        if (dataSet != null && !dataSet.isEmpty() && mOnWheelViewScrolledListener != null) {
            mOnWheelViewScrolledListener.onWheelViewScrolled(wheelViews);
        }
    }

}
