/*
 * Builds, in code, a vertical picker panel with four parts: a header row with left and right text
 * buttons and a centre caption, a row of scrolling wheels, an optional repeat-days row, and an
 * optional delete button. Clicks on these parts go to an OnSelectActionListener. The constructor
 * reads XML attributes and creates each fixed child view once. Later, setWheelDataSetAndLabels
 * stores the wheel data and calls updateView, which re-places the panel's parts and rebuilds one
 * wheel per data array. Each finished scroll, and each load of non-empty data, hands the list of
 * wheels to an OnWheelViewScrolledListener.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.log.AntsLog;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * 时间选择控件
 */
public class DateTimePickerView  extends LinearLayout {
    private static final String TAG = "DateTimePickerView";
    /**
     * One String array per wheel, in column order: array i feeds wheel i. resolveConstraint also
     * reads the length of array 0.
     */
    private List<String[]> wheelDataSet;

    /**
     * Wheels built by the last updateView, in the same order as wheelDataSet; the same list object
     * is passed to listeners and returned by getWheelViews.
     */
    private List<WheelView> wheelViews;

    /**
     * Adapters kept in step with wheelViews, one per wheel.
     */
    private List<ArrayWheelAdapter<String>> wheelAdapters;

    /**
     * Replaces the data, labels and default selections, then rebuilds the wheels. The three lists
     * are created fresh, so views from an earlier call are dropped. pickerCount follows the data
     * size and overrides the XML value. Defaults are used only when their count matches the wheel
     * count; otherwise each wheel starts at the middle of its array. Example: arrays of 24 and 60
     * items with no defaults start at 12 and 30.
     */
    public void setWheelDataSetAndLabels(List<String[]> wheelDataSet, List<String> wheelLabels, List<Integer> defaultSelectedPositions) {
        this.wheelDataSet = wheelDataSet;
        this.wheelLabels = wheelLabels;
        wheelViews = new ArrayList<>();
        wheelAdapters = new ArrayList<>();
        wheelLabelTextViews = new ArrayList<>();
        // Null data gives a count of 0, so updateView builds no wheel columns.
        pickerCount = wheelDataSet == null?0:wheelDataSet.size();
        this.defaultSelectedPositions = defaultSelectedPositions;
        // Must run after the new lists are assigned, because updateView appends the new wheels,
        // adapters and labels to them.
        updateView();
        //数据初始化后  就主动触发一次监听
        if (null != wheelDataSet && !wheelDataSet.isEmpty() && mOnWheelViewScrolledListener != null) {
            // Runs after updateView, so the listener sees the new wheels already at their starting
            // positions; it is skipped for null or empty data.
            mOnWheelViewScrolledListener.onWheelViewScrolled(wheelViews);
        }
    }
    /**
     * Label text shown above each wheel. A non-null list also adds 40dp label rows and moves the
     * highlight image down by the same amount.
     */
    private List<String> wheelLabels;
    /**
     * One label view per built wheel, even when labels are not shown; read by getWheelLabel.
     */
    private List<TextView> wheelLabelTextViews;
    /**
     * Starting index for each wheel; ignored unless its size equals pickerCount.
     */
    private List<Integer> defaultSelectedPositions;
    // 需要显示的文字
    private String leftButtonText;
    private String rightButtonText;
    /**
     * When true, the header row goes below the wheels and the repeat row instead of on top.
     */
    private boolean isBottomButton;
    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;
    private TextView tvDelete;
    private TextView tvRepeatLabel;
    private TextView tvRepeatDays;
    private RelativeLayout topContainer;
    private RelativeLayout bottomContainer;
    private RelativeLayout pickerViewContainer;
    /**
     * Layout params are kept as fields so updateBottomButton can re-add the same views with the
     * same params, and setShowRepeatDay can change the picker's bottom margin.
     */
    LinearLayout.LayoutParams pickerViewParams;
    LinearLayout.LayoutParams tvDeleteParams;
    LinearLayout.LayoutParams bottomParams;
    private boolean showRepeatDay;
    private String repeatLabel;
    private String repeatDays;
    /**
     * Number of wheels: first taken from the XML attribute (default 1), then replaced by the data
     * size in setWheelDataSetAndLabels.
     */
    private int pickerCount = 1;
    private int textColor = Color.BLACK;
    /**
     * Held in pixels; updateView applies it to wheel labels with COMPLEX_UNIT_PX.
     */
    private float textSize = sp2Px(14);
    private OnWheelViewScrolledListener mOnWheelViewScrolledListener;
    private OnSelectActionListener onSelectActionListener;
    private LinearLayout centerContainer;
    private int buttonTextColor = Color.RED;
    /**
     * Read only in updateView, so a new value reaches the wheels the next time data is set.
     */
    private boolean isCyclic;
    private boolean isShowDelete;
    /**
     * Caption drawn inside the picker area, set by the four-argument overload; null adds nothing.
     * It stays in place across later three-argument calls.
     */
    private String extraText = null;

    /**
     * Receives the wheels themselves, not the selected values; read getCurrentItem on each wheel
     * to get the indexes.
     */
    public interface OnWheelViewScrolledListener {
        void onWheelViewScrolled(List<WheelView> wheelViews);
    }


    /**
     * One callback for each clickable part: the repeat row, the right button, the left button and
     * the delete button. Each passes this view.
     */
    public interface OnSelectActionListener {
        void onRepeatDayClicked(DateTimePickerView dateTimePickerView);
        void onSave(DateTimePickerView dateTimePickerView);
        void onCancel(DateTimePickerView dateTimePickerView);
        void onDelete(DateTimePickerView dateTimePickerView);
    }
    /**
     * A single instance shared by every wheel. It reports only when a scroll ends, and passes all
     * the wheels so a listener can compare columns, for example by calling resolveConstraint.
     */
    private OnWheelScrollListener wheelScrollListener=new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
        @Override
        public void onScrollingFinished(WheelView wheel) {
            // This listener is attached only inside updateView, which runs after wheelDataSet is
            // assigned, so the field is already set here.
            if (!wheelDataSet.isEmpty()) {
                if (null != mOnWheelViewScrolledListener) {
                    mOnWheelViewScrolledListener.onWheelViewScrolled(wheelViews);
                }
            }
        }
    };

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors funnel into this one; the child views are created once, in initView.
     */
    public DateTimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }
    /**
     * Only stored; the new order is applied by updateBottomButton on the next
     * setWheelDataSetAndLabels call.
     */
    public void setBottomButton(boolean bottomButton) {
        isBottomButton = bottomButton;
    }
    /**
     * Only stored; the delete button is added or left out when updateBottomButton next runs.
     */
    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }
    /**
     * Stores the caption first, because updateView, reached through the delegate call, reads
     * extraText.
     */
    public void setWheelDataSetAndLabels(List<String[]> wheelDataSet, List<String> wheelLabels,
                                          List<Integer> defaultSelectedPositions,String extraText){
        this.extraText = extraText;
        setWheelDataSetAndLabels(wheelDataSet, wheelLabels, defaultSelectedPositions);
    }
    public RelativeLayout getBottomContainer() {
        return bottomContainer;
    }

    /**
     * Returns a new list with each wheel's current index, in column order. It relies on
     * setWheelDataSetAndLabels having run, since wheelViews is created there.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selectedPositions = new ArrayList<>();
        for (int i = 0; i < wheelViews.size(); i++) {
            WheelView wheelView = wheelViews.get(i);
            int selectedPosition = wheelView.getCurrentItem(); // 获取当前选中的位置
            selectedPositions.add(selectedPosition);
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
     * Index follows wheel order. A view exists for each wheel even when no labels were given; it
     * is then empty and not attached.
     */
    public TextView getWheelLabel(int index) {
        return wheelLabelTextViews.get(index);
    }
    public List<WheelView> getWheelViews() {
        return wheelViews;
    }

    /**
     * Reads the attributes, then sets orientation, then builds children. The order matters because
     * generateContainerView uses the texts, colors and flags read here.
     */
    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Rj);
        leftButtonText = typedArray.getString(R.styleable.Yj);
        rightButtonText = typedArray.getString(R.styleable.dk);
        pickerCount = typedArray.getInt(R.styleable.ak, 1);

        textColor = typedArray.getColor(R.styleable.Tj, Color.BLACK);
        textSize = typedArray.getDimension(R.styleable.Sj, sp2Px(14));

        repeatLabel = typedArray.getString(R.styleable.ck);
        showRepeatDay = typedArray.getBoolean(R.styleable.ek, false);

        // Falls back to textColor, read just above, so the button color matches the text unless
        // set on its own.
        buttonTextColor = typedArray.getColor(R.styleable.Vj, textColor);

        repeatDays = typedArray.getString(R.styleable.bk);
        isBottomButton = typedArray.getBoolean(R.styleable.Wj, false);
        isCyclic = typedArray.getBoolean(R.styleable.Xj, false);

        // Recycled after the last read; the TypedArray must not be used past this point.
        typedArray.recycle();

       setOrientation(VERTICAL);

        generateContainerView();
    }

    /**
     * Converts through the display metrics. The int cast drops the fraction before the result
     * widens back to float. Example: at a scale of 3.0, 14sp gives 42.0.
     */
    private float sp2Px(float sp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * Same conversion for dp, truncated to whole pixels. Example: 15dp at density 2.75 gives
     * 41.25, which becomes 41.
     */
    private int dp2Px(float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }
    //生成顶部按钮栏、选择容器、底部重复日期栏和删除按钮
    private void generateContainerView() {
        topContainer = new RelativeLayout(getContext());
        tvLeft = new TextView(getContext());
        // The two button ids let the centre caption use RIGHT_OF and LEFT_OF rules, so its text
        // stays between the buttons.
        tvLeft.setId(R.id.bT0);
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
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);

        tvRight = new TextView(getContext());
        tvRight.setId(R.id.vX0);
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
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);

        tvCenter = new TextView(getContext());
        // Two minimum lines keep the header height the same whether the caption is empty or wraps.
        tvCenter.setMinLines(2);
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvCenter.setTextColor(buttonTextColor);
        tvCenter.setGravity(Gravity.CENTER);
        tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerParams.addRule(RelativeLayout.RIGHT_OF, tvLeft.getId());
        centerParams.addRule(RelativeLayout.LEFT_OF, tvRight.getId());
        centerParams.leftMargin = dp2Px(8);
        centerParams.rightMargin = dp2Px(8);


        topContainer.addView(tvLeft, leftParams);
        topContainer.addView(tvRight, rightParams);
        topContainer.addView(tvCenter, centerParams);
        topContainer.setPadding(dp2Px(15), dp2Px(15), dp2Px(15), dp2Px(15));

        //选择容器
        pickerViewContainer = new RelativeLayout(getContext());
        pickerViewContainer.setGravity(Gravity.CENTER);
        pickerViewContainer.setBackground(getResources().getDrawable(R.drawable.Ni));
        pickerViewContainer.setPadding(0, dp2Px(15), 0, dp2Px(15));
        // Only horizontal margins are set here; setShowRepeatDay changes the bottom margin.
        pickerViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerViewParams.rightMargin = dp2Px(15);
        pickerViewParams.leftMargin = dp2Px(15);

        // Holds one weighted column per wheel; filled in updateView.
        centerContainer = new LinearLayout(getContext());
        centerContainer.setOrientation(HORIZONTAL);
        centerContainer.setGravity(Gravity.CENTER);

        //控制底部重复日期容器
        bottomContainer = new RelativeLayout(getContext());

        tvRepeatLabel = new TextView(getContext());
        tvRepeatLabel.setGravity(Gravity.CENTER);
        tvRepeatLabel.setText(repeatLabel);
        tvRepeatLabel.setTextColor(getResources().getColor(R.color.G3));
        tvRepeatLabel.setTextSize(14);
        tvRepeatLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams  repeatParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        repeatParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        repeatParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomContainer.addView(tvRepeatLabel, repeatParams);
        tvRepeatDays = new TextView(getContext());
        tvRepeatDays.setTextSize(12);
        // The stored repeat string is formatted by CameraAppUtils before display; setRepeatDays
        // repeats this step.
        tvRepeatDays.setText(CameraAppUtils.formatRepeatDays(getContext(), repeatDays));
        tvRepeatDays.setTextColor(getResources().getColor(R.color.s5));
        // This second call is the one that takes effect, so the days text starts in textColor.
        tvRepeatDays.setTextColor(textColor);
        tvRepeatDays.setGravity(Gravity.CENTER);
        tvRepeatDays.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.lB, 0);
        tvRepeatDays.setCompoundDrawablePadding(dp2Px(5));
        RelativeLayout.LayoutParams daysParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        daysParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        daysParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomContainer.addView(tvRepeatDays, daysParams);
        bottomContainer.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.Oi));
        bottomContainer.setPadding(dp2Px(15), dp2Px(10), dp2Px(15), dp2Px(10));
        // The whole row, not just the days text, triggers onRepeatDayClicked.
        bottomContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectActionListener != null) {
                    onSelectActionListener.onRepeatDayClicked(DateTimePickerView.this);
                }
            }
        });
        // Fixed 48dp height with 15dp margins on all sides.
        bottomParams = generateDefaultLayoutParams();
        bottomParams.bottomMargin = dp2Px(15);
        bottomParams.topMargin = dp2Px(15);
        bottomParams.rightMargin = dp2Px(15);
        bottomParams.leftMargin = dp2Px(15);
        bottomParams.height = dp2Px(48);
        if (showRepeatDay) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

        //删除按钮
        tvDelete = new TextView(getContext());
        tvDelete.setBackground(getResources().getDrawable(R.drawable.Oi));
        tvDelete.setTextColor(getResources().getColor(R.color.O7));
        tvDelete.setTextSize(14);
        tvDelete.setGravity(Gravity.CENTER);
        tvDelete.setText(getResources().getString(R.string.tw0));
        // Full width and 48dp tall, with a 30dp gap above to set it apart from the other parts.
        tvDeleteParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp2Px(48));
        tvDeleteParams.bottomMargin = dp2Px(15);
        tvDeleteParams.topMargin = dp2Px(30);
        tvDeleteParams.rightMargin = dp2Px(15);
        tvDeleteParams.leftMargin = dp2Px(15);
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectActionListener != null) {
                    onSelectActionListener.onDelete(DateTimePickerView.this);
                }
            }
        });
        // First placement of the parts; updateView calls this again each time data is set.
        updateBottomButton();
    }

    //重新排下布局
    private void updateBottomButton() {
        removeAllViews();
        if (isBottomButton) {
            addView(pickerViewContainer,pickerViewParams);
            addView(bottomContainer,bottomParams);
            addView(topContainer,generateDefaultLayoutParams());
        } else {
             addView(topContainer,generateDefaultLayoutParams());
            addView(pickerViewContainer,pickerViewParams);
            addView(bottomContainer,bottomParams);
        }
        if (isShowDelete) {
            addView(tvDelete, tvDeleteParams);
        }
    }

    /**
     * Rebuilds the picker area, stacking children in the RelativeLayout. The highlight image and
     * the optional caption are placed by top margin, and the wheel row is added last so it draws
     * over them.
     */
    private void updateView() {
        updateBottomButton();
        pickerViewContainer.removeAllViews();
        centerContainer.removeAllViews();
        ImageView ivLine = new ImageView(getContext());
        ivLine.setImageResource(R.drawable.we);
        // Equals the 40dp label row height, keeping the highlight band level with the wheels when
        // labels push them down.
        int extraMarginHeight = 0;
        if(wheelLabels!=null){
            extraMarginHeight = dp2Px(40);
        }
        LayoutParams ivLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp2Px(36));
        ivLineParams.leftMargin = dp2Px(15);
        ivLineParams.rightMargin = dp2Px(15);
        // The band runs from 57dp to 93dp, so its centre is at 75dp, half of the 150dp wheel
        // height. That places it over each wheel's middle row.
        ivLineParams.topMargin = dp2Px(57)+extraMarginHeight;
        pickerViewContainer.addView(ivLine,ivLineParams);

        //添加额外的文字
        if(extraText!=null){
            TextView tvExtra = new TextView(getContext());
            tvExtra.setText(extraText);
            tvExtra.setTextColor(getContext().getResources().getColor(R.color.G3));

            RelativeLayout.LayoutParams tvExtraParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Position and size depend on the wheel count; for any count other than 1 or 2 no rule
            // or margin is set, so the caption sits at the container's top-left.
            if(pickerCount==2){
                tvExtraParams.topMargin = dp2Px(63)+extraMarginHeight;
                tvExtra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvExtraParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }else if(pickerCount==1){
                tvExtraParams.topMargin = dp2Px(65)+extraMarginHeight;
                tvExtra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Half the screen width plus 10dp places the caption just right of the single
                // centred wheel.
                tvExtraParams.leftMargin = ScreenUtil.getScreenWidth(getContext())/2+dp2Px(10);
            }
            pickerViewContainer.addView(tvExtra,tvExtraParams);
        }

        for (int i = 0; i < pickerCount; i++) {
            LinearLayout pickerContainer = new LinearLayout(getContext());
            pickerContainer.setOrientation(VERTICAL);
            pickerContainer.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView tvWheelLabel = new TextView(getContext());
            tvWheelLabel.setTextColor(textColor);
            tvWheelLabel.setGravity(Gravity.CENTER);
            // Label text is used only when the label count equals the wheel count; otherwise the
            // label is empty.
            tvWheelLabel.setText(wheelLabels != null && wheelLabels.size() == pickerCount ? wheelLabels.get(i) : "");
            tvWheelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            wheelLabelTextViews.add(tvWheelLabel);
            LayoutParams tvWheelLabelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2Px(40));
            if(wheelLabels!=null){
                pickerContainer.addView(tvWheelLabel, tvWheelLabelParams);
            }


            // i is below pickerCount, which equals wheelDataSet.size(), so the index stays in
            // range.
            ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<>(getContext(), wheelDataSet.get(i));
            wheelAdapters.add(wheelAdapter);
            WheelView wheelView = new WheelView(getContext());
            LayoutParams wheelViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp2Px(150));
            wheelView.setViewAdapter(wheelAdapter);
            // 设置默认选中的位置
            if (defaultSelectedPositions != null && !defaultSelectedPositions.isEmpty() && defaultSelectedPositions.size() == pickerCount) {
                wheelView.setCurrentItem(defaultSelectedPositions.get(i));
            } else if (wheelDataSet != null && !wheelDataSet.isEmpty() && wheelDataSet.size() == pickerCount) {
                // 默认选中每个列表的中间位置
                int defaultPosition = wheelDataSet.get(i).length / 2;
                wheelView.setCurrentItem(defaultPosition);
            }
            wheelView.setCyclic(isCyclic);

            // 添加滚动监听器
            wheelView.addScrollingListener(wheelScrollListener);
            wheelViews.add(wheelView);
            pickerContainer.addView(wheelView, wheelViewParams);

            // Zero width with weight 1 makes all wheel columns share the row width equally.
            LayoutParams containerParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            containerParams.weight = 1.0f;

            centerContainer.addView(pickerContainer, containerParams);
        }
        LayoutParams centerParams = new LayoutParams(LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerViewContainer.addView(centerContainer, centerParams);
    }

    /**
     * Keeps the end wheel after the start wheel. When the end index is not greater than the start
     * index, it scrolls the end wheel forward to start plus 1. If the start sits on the last item
     * of array 0, it instead scrolls the end wheel back to 0. Example: start 5 and end 3 scroll by
     * 3, reaching 6. With 24 items, start 23 and end 10 scroll by -10, reaching 0.
     */
    public void resolveConstraint(WheelView wheelViewStart, WheelView wheelViewEnd) {
        WheelView secondPicker = wheelViewEnd;
        WheelView firstPicker = wheelViewStart;
        AntsLog.d(TAG," wheelViewStart.getCurrentItem(): " + firstPicker.getCurrentItem()
                +" wheelViewEnd.getCurrentItem(): " + secondPicker.getCurrentItem());
        if (secondPicker.getCurrentItem() <= firstPicker.getCurrentItem()) {
            if(firstPicker.getCurrentItem()==wheelDataSet.get(0).length-1){
                secondPicker.scroll(-secondPicker.getCurrentItem(), 500);
            }else{
                secondPicker.scroll((firstPicker.getCurrentItem() -secondPicker.getCurrentItem())+1, 500);
            }
        }
    }
    /**
     * Updates both buttons; the centre caption keeps its own color.
     */
    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
        tvLeft.setTextColor(buttonTextColor);
        tvRight.setTextColor(buttonTextColor);
    }

    public void setCenterText(String  centerText) {
        this.tvCenter.setText(centerText);
    }

    public void setCenterTextColor(@ColorInt int textColor) {
        this.tvCenter.setTextColor(textColor);
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels.
     */
    public void setCenterTextSize(float textSize) {
        this.tvCenter.setTextSize(textSize);
    }

    /**
     * Clears any running animation first so it does not keep changing the caption after the new
     * visibility is set.
     */
    public void setCenterTextViewVisibility(int visibility) {
        tvCenter.clearAnimation();
        tvCenter.setVisibility(visibility);
    }

    /**
     * Only stored; the wheels pick it up when they are next rebuilt.
     */
    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        tvLeft.setText(leftButtonText);
    }

    public void setOnSelectActionListener(OnSelectActionListener onSelectActionListener) {
        this.onSelectActionListener = onSelectActionListener;
    }

    public void setOnWheelViewScrolledListener(OnWheelViewScrolledListener mOnWheelViewScrolledListener) {
        this.mOnWheelViewScrolledListener = mOnWheelViewScrolledListener;
    }

    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
        tvRepeatDays.setText(CameraAppUtils.formatRepeatDays(getContext(),repeatDays));
    }

    public void setRepeatLabel(String repeatLabel) {
        this.repeatLabel = repeatLabel;
        tvRepeatLabel.setText(repeatLabel);
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        tvRight.setText(rightButtonText);
    }
    /**
     * A hidden row gives the picker area a 30dp bottom margin, while a visible row sets it to 0,
     * since the row brings its own 15dp margins.
     */
    public void setShowRepeatDay(boolean showRepeatDay) {
        this.showRepeatDay = showRepeatDay;
        bottomContainer.setVisibility(showRepeatDay?View.VISIBLE:View.GONE);
        if (!showRepeatDay) {
            pickerViewParams.bottomMargin =  ScreenUtil.dpToPx(30);
        } else {
             pickerViewParams.bottomMargin =0;
        }

    }

    /**
     * Wheel labels read textColor only in updateView, so existing labels keep their old color
     * until the next data set.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        tvRepeatDays.setTextColor(textColor);
        tvRepeatLabel.setTextColor(textColor);
    }

    /**
     * The stored value later sizes wheel labels in pixels in updateView, while these four views
     * take it through setTextSize(float) in scaled-pixel units.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        tvRepeatLabel.setTextSize(textSize);
        tvRepeatDays.setTextSize(textSize);
        tvLeft.setTextSize(textSize);
        tvRight.setTextSize(textSize);

    }
}
