/*
 * Builds, in code rather than from a layout file, a vertical picker with three parts: a row
 * holding two text buttons, a horizontal row of scroll wheels, and an optional repeat-days row.
 * The constructor reads styled attributes into fields and creates the three containers once.
 * setWheelDataSetAndLabels then builds one labelled wheel column per data array and re-adds the
 * containers in the order set by isBottomButton. Clicks on the buttons and on the repeat row go to
 * a PickerActionListener. When exactly two wheels exist and the constraint flag is set, the end of
 * each scroll goes to a ConstraintListener, which can call resolveConstraint to keep the second
 * wheel ahead of the first.
 */
package com.syvolin.devicefunction.timelapse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.syvolin.devicefunction.widget.WheelScrollListener;
import com.syvolin.devicefunction.widget.WheelView;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.R;

import java.util.ArrayList;
import java.util.List;

public class DateTimePickerView extends LinearLayout
{
    private static final String TAG = "DateTimePickerView";
    /**
     * These four strings come from attributes and are copied into their text views in
     * generateContainerView; the public setters update both the field and the view.
     */
    private String leftButtonText;
    private String rightButtonText;
    private String repeatLabel;
    private String repeatDays;
    private boolean showRepeatDay;
    /**
     * Read only in updateBottomButton, so a change shows only when the layout is next rebuilt.
     */
    private boolean isBottomButton;//是否底部按钮
    /**
     * Checked at the end of every scroll, so changing it takes effect on the next scroll.
     */
    private boolean needConstraint;//是否校验首尾轮
    /**
     * Applied to each wheel when updateView creates it; wheels that already exist keep their old
     * setting.
     */
    private boolean isCyclic;//是否无限旋转

    /**
     * Replaced by the number of data arrays in setWheelDataSetAndLabels, so the attribute value
     * matters only before data is set.
     */
    private int pickerCount = 1;
    private int textColor = Color.BLACK;
    private int buttonTextColor = Color.RED;
    /**
     * Kept in pixels; updateView applies it to the wheel labels with COMPLEX_UNIT_PX.
     */
    private float textSize = sp2Px(14);


    private RelativeLayout topContainer;
    private LinearLayout pickerViewContainer;
    private RelativeLayout bottomContainer;

    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvRepeatLabel;
    private TextView tvRepeatDays;

    private PickerActionListener onSelectActionListener;
    private ConstraintListener onConstraintListener;

    //各列数据集合
    private List<String[]> wheelDataSet;
    //最外层label数据集合
    private List<String> wheelLabels;
    /**
     * Used only when it holds exactly one position per column; otherwise each wheel starts at its
     * middle entry.
     */
    private List<Integer> defaultSelectedPositions;

    //各列wheelView集合
    private List<WheelView> wheelViews;
    /**
     * Parallel to wheelViews and wheelLabelTextViews: index i in each list belongs to column i.
     * All three lists are rebuilt on each call to setWheelDataSetAndLabels.
     */
    private List<ArrayWheelAdapter<String>> wheelAdapters;
    private List<TextView> wheelLabelTextViews;

    /**
     * Both are created once in generateContainerView and reused each time updateBottomButton
     * re-adds the containers.
     */
    LayoutParams pickerViewParams;
    LayoutParams bottomParams;

    /**
     * The left button triggers onCancel, the right button onSave, and a tap anywhere on the repeat
     * row onRepeatDayClicked.
     */
    public interface PickerActionListener
    {
        void onSave(DateTimePickerView view);

        void onCancel(DateTimePickerView view);

        void onRepeatDayClicked(DateTimePickerView view);
    }

    /**
     * Receives the first and second wheels after a scroll ends, only when there are exactly two
     * wheels and needConstraint is set.
     */
    public interface ConstraintListener
    {
        void onConstraintWheelViewScrolled(WheelView wheelViewStart, WheelView wheelViewEnd);
    }


    public DateTimePickerView(Context context)
    {
        this(context, null);
    }

    public DateTimePickerView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DateTimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before the containers are built, because generateContainerView
        // copies the texts, colors and visibility flag from the fields.
        initView(context, attrs, defStyleAttr);

    }

    /**
     * Added to every wheel in updateView, so a scroll in either wheel triggers the constraint
     * callback.
     */
    private WheelScrollListener wheelScrollListener = new WheelScrollListener()
    {
        @Override
        public void onScrollingStarted(WheelView wheel)
        {

        }

        @Override
        public void onScrollingFinished(WheelView wheel)
        {
            // Guards against a data set that was given with no columns.
            if (wheelDataSet.isEmpty()) return;
            // The listener decides what to do, typically by calling resolveConstraint with the
            // same two wheels.
            if (wheelViews.size() == 2 && needConstraint)
            {
                if (onConstraintListener != null)
                {
                    onConstraintListener.onConstraintWheelViewScrolled(wheelViews.get(0), wheelViews.get(1));
                }
            }
        }
    };

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        // The TypedArray must be recycled once all values are read, which the code does before
        // building any views.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mg);
        leftButtonText = ta.getString(R.styleable.tg);
        rightButtonText = ta.getString(R.styleable.yg);
        pickerCount = ta.getInt(R.styleable.vg, 1);
        textColor = ta.getColor(R.styleable.og, Color.BLACK);
        textSize = ta.getDimension(R.styleable.ng, sp2Px(14));
        repeatLabel = ta.getString(R.styleable.xg);
        showRepeatDay = ta.getBoolean(R.styleable.zg, false);
        // The default is the textColor read on the line above, so the buttons match the general
        // text color unless the attribute is set.
        buttonTextColor = ta.getColor(R.styleable.qg, textColor);
        repeatDays = ta.getString(R.styleable.wg);
        isBottomButton = ta.getBoolean(R.styleable.rg, false);//默认按钮在顶部
        needConstraint = ta.getBoolean(R.styleable.ug, false);//默认不校验相邻wheelview的数值
        isCyclic = ta.getBoolean(R.styleable.sg, false);//默认不自动折返
        ta.recycle();

        setOrientation(LinearLayout.VERTICAL);
        generateContainerView();

    }


    /**
     * Main entry point. Call the configuration setters such as setBottomButton and setCyclic
     * first, because they take effect only through the updateView call made here. wheelDataSet
     * must not be null, since its size becomes the column count.
     */
    public void setWheelDataSetAndLabels(List<String[]> wheelDataSet, List<String> labels, List<Integer> defaultPositions)
    {
        this.wheelLabels = labels;
        // New lists replace the old ones, so a second call does not add to the previous columns.
        this.wheelViews = new ArrayList<>();
        this.wheelAdapters = new ArrayList<>();
        this.wheelDataSet = wheelDataSet;
        this.wheelLabelTextViews = new ArrayList<>();
        this.pickerCount = wheelDataSet.size();
        this.defaultSelectedPositions = defaultPositions;
        updateView();
    }

    /**
     * Rebuilds every column from scratch: a label, then a wheel bound to an adapter over that
     * column's strings, then an equal-width slot in the picker row.
     */
    private void updateView()
    {
        updateBottomButton();
        // Clears the previous wheels, so each column's views exist only once.
        pickerViewContainer.removeAllViews();
        for (int i = 0; i < pickerCount; i++)
        {
            LinearLayout childContainer = new LinearLayout(getContext());
            childContainer.setOrientation(LinearLayout.VERTICAL);
            childContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView tvLabel = new TextView(getContext());
            tvLabel.setTextColor(textColor);
            tvLabel.setGravity(Gravity.CENTER);
            // A label list whose size differs from the column count is ignored and every label is
            // left blank.
            tvLabel.setText(wheelLabels != null && wheelLabels.size() == pickerCount ? wheelLabels.get(i) : "");
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            wheelLabelTextViews.add(tvLabel);

            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2Px(40));
            childContainer.addView(tvLabel, params);

            ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter(getContext(), wheelDataSet.get(i));
            wheelAdapters.add(wheelAdapter);

            WheelView wheelView = new WheelView(getContext());
            LinearLayout.LayoutParams wheelViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2Px(150));
            wheelView.setViewAdapter(wheelAdapter);
            // Explicit positions take priority. Otherwise a column with 7 entries starts at index
            // 7 / 2 = 3, and one with 4 entries starts at index 2.
            if (defaultSelectedPositions != null && !defaultSelectedPositions.isEmpty() && defaultSelectedPositions.size() == pickerCount)
            {
                wheelView.setCurrentItem(defaultSelectedPositions.get(i));
            } else if (wheelDataSet != null && !wheelDataSet.isEmpty() && wheelDataSet.size() == pickerCount)
            {
                wheelView.setCurrentItem(wheelDataSet.get(i).length / 2);
            }
            wheelView.setCyclic(isCyclic);
            wheelView.addScrollingListener(wheelScrollListener);
            wheelViews.add(wheelView);
            childContainer.addView(wheelView, wheelViewParams);
            // Zero width with weight 1 gives every column an equal share of the row's width.
            LayoutParams wheelContainerParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            wheelContainerParams.weight = 1;
            pickerViewContainer.addView(childContainer, wheelContainerParams);

        }
    }

    /**
     * The LinearLayout is cleared and refilled so the containers appear in the order the flag
     * requires.
     */
    private void updateBottomButton()
    {
        removeAllViews();
        if (isBottomButton)
        {
            // In bottom mode the wheels come first, then the repeat row, with the button row last.
            addView(pickerViewContainer, pickerViewParams);
            addView(bottomContainer, bottomParams);
            addView(topContainer, generateDefaultLayoutParams());
        } else
        {
            addView(topContainer, generateDefaultLayoutParams());
            addView(pickerViewContainer, pickerViewParams);
            addView(bottomContainer, bottomParams);
        }
    }

    /**
     * Called once from initView. It creates the three containers and their fixed child views, then
     * calls updateBottomButton so the view shows a layout before any wheel data is set.
     */
    private void generateContainerView()
    {
        topContainer = new RelativeLayout(getContext());
        tvLeft = new TextView(getContext());
        tvLeft.setText(leftButtonText);
        tvLeft.setTextColor(buttonTextColor);
        tvLeft.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onSelectActionListener != null)
                {
                    onSelectActionListener.onCancel(DateTimePickerView.this);
                }
            }
        });

        RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        tvRight = new TextView(getContext());
        tvRight.setText(rightButtonText);
        tvRight.setTextColor(buttonTextColor);
        tvRight.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onSelectActionListener != null)
                {
                    onSelectActionListener.onSave(DateTimePickerView.this);
                }
            }
        });
        RelativeLayout.LayoutParams rlLpRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlLpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        topContainer.addView(tvLeft, rlLp);
        topContainer.addView(tvRight, rlLpRight);

        topContainer.setPadding(dp2Px(15), dp2Px(15), dp2Px(15), dp2Px(15));
        pickerViewContainer = new LinearLayout(getContext());
        pickerViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        pickerViewContainer.setGravity(Gravity.CENTER);
        pickerViewContainer.setBackgroundColor(Color.WHITE);
        pickerViewContainer.setPadding(0, dp2Px(15), 0, dp2Px(15));
        pickerViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        bottomContainer = new RelativeLayout(getContext());
        tvRepeatLabel = new TextView(getContext());
        tvRepeatLabel.setGravity(Gravity.CENTER);
        tvRepeatLabel.setText(repeatLabel);
        tvRepeatLabel.setTextColor(textColor);
        RelativeLayout.LayoutParams lpRepeatLabel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpRepeatLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpRepeatLabel.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomContainer.addView(tvRepeatLabel, lpRepeatLabel);

        tvRepeatDays = new TextView(getContext());
        tvRepeatDays.setTextSize(13);
        // Uses the same day-string formatting that setRepeatDays applies later.
        tvRepeatDays.setText(getWeekDays(getContext(), repeatDays));
        tvRepeatDays.setTextColor(textColor);
        tvRepeatDays.setGravity(Gravity.CENTER);
        // Places the drawable at the end (right) of the repeat-days text.
        tvRepeatDays.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.Yd, 0);
        tvRepeatDays.setCompoundDrawablePadding(dp2Px(5));
        RelativeLayout.LayoutParams lpRepeatDays = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpRepeatDays.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpRepeatDays.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomContainer.addView(tvRepeatDays, lpRepeatDays);

        bottomContainer.setBackgroundColor(Color.WHITE);
        bottomContainer.setPadding(dp2Px(15), dp2Px(10), dp2Px(15), dp2Px(10));
        // The whole repeat row is clickable, not only the text views inside it.
        bottomContainer.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onSelectActionListener != null)
                {
                    onSelectActionListener.onRepeatDayClicked(DateTimePickerView.this);
                }
            }
        });
        // Stored so that updateBottomButton can reuse these margins on every re-add.
        bottomParams = generateDefaultLayoutParams();
        bottomParams.bottomMargin = dp2Px(15);
        bottomParams.topMargin = dp2Px(15);
        if (showRepeatDay)
        {
            bottomContainer.setVisibility(VISIBLE);
        } else
        {
            bottomContainer.setVisibility(GONE);
        }
        updateBottomButton();
    }


    public void setRightButtonText(String text)
    {
        this.rightButtonText = text;
        tvRight.setText(text);
    }


    /**
     * Turns a comma-separated list of day numbers into display text. Empty or null input, and
     * three exact lists, return a single string resource; any other list is converted entry by
     * entry.
     */
    public static String getWeekDays(Context context, String numbers)
    {
        if (TextUtils.isEmpty(numbers))
        {
            return context.getString(R.string.wU1);
        }
        // Only exact matches are caught here, so "6,5,4,3,2" or a list with spaces goes through
        // the general path below.
        if (numbers.equals("2,3,4,5,6"))
        {
            return context.getString(R.string.eX1);
        }
        if (numbers.equals("1,7"))
        {
            return context.getString(R.string.fX1);
        }
        if (numbers.equals("1,2,3,4,5,6,7"))
        {
            return context.getString(R.string.MS1);
        }
        StringBuilder builder = new StringBuilder();
        String[] days = numbers.split(",");
        // Each number n selects entry n - 1 of the array, so numbers must start at 1 and stay
        // within the array's length. For "3,5" the builder gets entry 2 + "、" + entry 4 + "、".
        String[] dayStrings = context.getResources().getStringArray(R.array.a);
        for (String day : days)
        {
            builder.append(dayStrings[Integer.parseInt(day) - 1]).append("、");
        }
        // Drops the single trailing separator that the loop appends after the last day.
        return builder.toString().substring(0, builder.length() - 1);
    }

    public void setRepeatDays(String repeatDays)
    {
        this.repeatDays = repeatDays;
        tvRepeatDays.setText(getWeekDays(getContext(), repeatDays));
    }

    public void setLeftButtonText(String text)
    {
        this.leftButtonText = text;
        tvLeft.setText(leftButtonText);
    }


    public void setRepeatLabel(String repeatLabel)
    {
        this.repeatLabel = repeatLabel;
        tvRepeatLabel.setText(repeatLabel);
    }

    /**
     * Changes only the repeat-row views. Existing wheel labels keep their color, and labels built
     * by the next updateView use the new one.
     */
    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
        tvRepeatDays.setTextColor(textColor);
        tvRepeatLabel.setTextColor(textColor);
    }

    /**
     * Updates the repeat-row views and both buttons; wheel labels pick up the stored size only
     * when updateView next builds them.
     */
    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
        tvRepeatLabel.setTextSize(textSize);
        tvRepeatDays.setTextSize(textSize);
        tvLeft.setTextSize(textSize);
        tvRight.setTextSize(textSize);
    }

    public void setButtonTextColor(int buttonTextColor)
    {
        this.buttonTextColor = buttonTextColor;
        tvLeft.setTextColor(buttonTextColor);
        tvRight.setTextColor(buttonTextColor);
    }

    /**
     * Only stores the flag; setWheelDataSetAndLabels must run afterwards for the order of the
     * containers to change.
     */
    public void setBottomButton(boolean bottomButton)
    {
        isBottomButton = bottomButton;
    }

    public void setNeedConstraint(boolean needConstraint)
    {
        this.needConstraint = needConstraint;
    }

    /**
     * Only stores the flag; wheels created by the next updateView use it.
     */
    public void setCyclic(boolean cyclic)
    {
        isCyclic = cyclic;
    }

    /**
     * Unlike the flags above, this takes effect immediately by switching the row between VISIBLE
     * and GONE.
     */
    public void setShowRepeatDay(boolean showRepeatDay)
    {
        this.showRepeatDay = showRepeatDay;
        if (showRepeatDay)
        {
            bottomContainer.setVisibility(VISIBLE);
        } else
        {
            bottomContainer.setVisibility(GONE);
        }
    }


    /**
     * Returns one current index per wheel, in column order. It requires setWheelDataSetAndLabels
     * to have run, because wheelViews is created there.
     */
    public List<Integer> getSelectedPositions()
    {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < wheelViews.size(); i++)
        {
            positions.add(wheelViews.get(i).getCurrentItem());
        }
        return positions;
    }

    public void setOnSelectActionListener(PickerActionListener onSelectActionListener)
    {
        this.onSelectActionListener = onSelectActionListener;
    }

    public void setOnConstraintListener(ConstraintListener listener)
    {
        this.onConstraintListener = listener;
    }


    /**
     * 约束wheelViewEnd，wheelViewEnd表示为后面的wheelView，如果它的值小于等于wheelViewStart，会强制变成wheelViewStart+1的值；
     * 若wheelViewStart已是最后一项，则wheelViewEnd滚回第一项
     */
    public void resolveConstraint(WheelView wheelViewStart, WheelView wheelViewEnd)
    {
        AntsLog.d(TAG," wheelViewStart.getCurrentItem(): "+wheelViewStart.getCurrentItem()+" wheelViewEnd.getCurrentItem(): "+wheelViewEnd.getCurrentItem());
        // Acts only when the second wheel is at or before the first. For example, start 3 and end
        // 2 scrolls the end wheel by 3 - 2 + 1 = 2, to index 4.
        if (wheelViewEnd.getCurrentItem() <= wheelViewStart.getCurrentItem())
        {
            // Uses the length of the first column as the start wheel's range, so the start wheel
            // is assumed to be column 0.
            if (wheelViewStart.getCurrentItem() == wheelDataSet.get(0).length - 1)
            {
                // Scrolling by minus the current index moves the end wheel back to index 0; 500 is
                // the scroll duration passed to the wheel.
                wheelViewEnd.scroll(-wheelViewEnd.getCurrentItem(),500);
            } else
            {
                wheelViewEnd.scroll(wheelViewStart.getCurrentItem() - wheelViewEnd.getCurrentItem() + 1,500);
            }
        }
    }

    /**
     * Returns the live list, so changes made to it by the caller affect this view's own wheel
     * list.
     */
    public List<WheelView> getWheelViews()
    {
        return wheelViews;
    }

    /**
     * The cast truncates, so for example 15dp at a density of 1.5 gives 22 pixels, not 22.5.
     */
    private int dp2Px(float dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2Px(float sp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public RelativeLayout getTopContainer()
    {
        return topContainer;
    }

    public RelativeLayout getBottomContainer()
    {
        return bottomContainer;
    }

    public TextView getTvRight()
    {
        return tvRight;
    }

    public TextView getTvLeft()
    {
        return tvLeft;
    }

    public TextView getTvRepeatDays()
    {
        return tvRepeatDays;
    }

    public TextView getTvRepeatLabel()
    {
        return tvRepeatLabel;
    }

    /**
     * position is the column index. It is valid only after setWheelDataSetAndLabels has built the
     * labels.
     */
    public TextView getWheelLabel(int position)
    {
        return wheelLabelTextViews.get(position);
    }
}
