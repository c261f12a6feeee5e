/*
 * Lays out a horizontal row of scroll wheels, one for each string array given to setWheelDataSet.
 * That call stores the arrays and the optional starting positions, then builds an adapter and a
 * WheelView for each array and adds it to this layout. When any wheel stops scrolling, the shared
 * listener hands the whole wheel list to the registered callback. Callers can use
 * resolveConstraint to push one wheel past another.
 */
package com.syvolin.yiplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.R;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class TimePickerView extends LinearLayout {
    private int pickerCount = 0;
    private List<Integer> defaultSelectedPositions;
    private List<WheelView> wheelViews;
    private List<String[]> wheelDataSet;
    private List<ArrayWheelAdapter<String>> wheelAdapters;
    private static final String TAG = "TimePickerView";

    private int textColor = 0xFFFFFFFF;
    private float textSize = 14;
    /**
     * Read when each wheel is built; it defaults to true when attributes come from XML but stays
     * false for the one-argument constructor, which passes no attributes.
     */
    private boolean isCyclic;

    public TimePickerView(Context context) {
        super(context);
        initView(context,null);
    }

    public TimePickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * Reads colour, size and cyclic flag from the styled attributes, using 14 for the size and
     * true for cyclic when those attributes are absent.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.rB);
            textColor = typedArray.getColor(R.styleable.tB,0xFFFFFFFF);//默认白色
            textSize = typedArray.getDimension(R.styleable.sB,14);
            isCyclic = typedArray.getBoolean(R.styleable.uB,true);
            typedArray.recycle();
        }
        setOrientation(HORIZONTAL);
    }

    /**
     * Only affects wheels built by a later setWheelDataSet call; wheels that already exist keep
     * their setting.
     */
    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    private void updateView() {
        for (int i = 0; i < pickerCount; ++i) {
            ArrayWheelAdapter<String> numericWheelAdapter  = new ArrayWheelAdapter<>(getContext(),wheelDataSet.get(i));
            numericWheelAdapter.setTextColor(textColor);
            wheelAdapters.add(numericWheelAdapter);
            WheelView wheelView = new WheelView(getContext());
            // Wheels share the row's spare width equally through the weight of 1, and take a fixed
            // height from a dimension resource.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    getResources().getDimensionPixelSize(
                            R.dimen.E2),1.0f);
            wheelView.setViewAdapter(numericWheelAdapter);
            // Starting positions are used only when exactly one is supplied per wheel; otherwise
            // each wheel starts in the middle, e.g. an array of 24 items starts at index 12 and
            // one of 5 items at index 2.
            if (defaultSelectedPositions != null && !defaultSelectedPositions.isEmpty() && defaultSelectedPositions.size() == pickerCount) {
                wheelView.setCurrentItem(defaultSelectedPositions.get(i));
            } else {
                if (wheelDataSet != null && !wheelDataSet.isEmpty() && wheelDataSet.size() == pickerCount) {
                    wheelView.setCurrentItem(wheelDataSet.get(i).length / 2);
                }
            }
            wheelView.setDrawShadows(false);
            wheelView.setWheelBackground(R.color.wb);
            wheelView.setTextColor(getResources().getColor(R.color.L2),getResources().getColor(R.color.Wb));
            wheelView.addScrollingListener(wheelScrollListener);
            wheelView.setCyclic(isCyclic);
            wheelViews.add(wheelView);
            addView(wheelView,layoutParam);
        }
    }

    /**
     * Built as a field initializer, so it is assigned before any constructor body runs and is set
     * by the time updateView attaches it.
     */
    private OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            if (wheelDataSet.isEmpty()) {
                return;
            }
            if (mOnWheelViewScrolledListener != null) {
                mOnWheelViewScrolledListener.onWheelViewScrolled(wheelViews);
            }
        }
    };

    /**
     * 确保end位于start之后；start在末尾时end回到0
     * */
    public void resolveConstraint(WheelView wheelViewStart,WheelView wheelViewEnd) {
        // Nothing happens when end is already after start. With start at 5 and end at 3, the gap
        // is -3+5+1 = 3, which moves end to 6. With 24 items in the first array and start at 23,
        // an end of 10 gets a gap of -10 and returns to 0. The last index always comes from the
        // first data array, whichever arrays the two wheels show.
        AntsLog.d(TAG, " wheelViewStart.getCurrentItem(): " + wheelViewStart.getCurrentItem() +
                " wheelViewEnd.getCurrentItem(): " + wheelViewEnd.getCurrentItem());
        int gap;
        if (wheelViewEnd.getCurrentItem() <= wheelViewStart.getCurrentItem()) {
            if (wheelViewStart.getCurrentItem() == wheelDataSet.get(0).length - 1) {///如果start已经到头了，从end滑到0
                gap = -wheelViewEnd.getCurrentItem();
            } else {///start在中间时，end紧挨start以后
                gap = -wheelViewEnd.getCurrentItem() + wheelViewStart.getCurrentItem() + 1;
            }
            // Moves by gap items relative to the current one rather than setting the item
            // directly, animated over 500 ms.
            wheelViewEnd.scroll(gap,500);
        }
    }

    public interface OnWheelViewScrolledListener {
        void onWheelViewScrolled(List<WheelView> wheelViews);
    }


    ///监听滚轮滑动结果
    private OnWheelViewScrolledListener mOnWheelViewScrolledListener;

    /**
     * Holds a single listener; a later call replaces the earlier one, and null disables callbacks.
     */
    public void setOnWheelViewScrolledListener(OnWheelViewScrolledListener listener) {
        mOnWheelViewScrolledListener= listener;
    }

    /**
     * 设置滚轮数据源
     */
    public void setWheelDataSet(List<String[]> arrayList,List<Integer> selectedPositions) {
        // Replaces the stored arrays and starts fresh wheel and adapter lists before rebuilding;
        // arrayList must not be null, since its size is read.
        wheelDataSet = arrayList;
        wheelViews = new ArrayList<>();
        wheelAdapters = new ArrayList<>();
        pickerCount = arrayList.size();
        defaultSelectedPositions = selectedPositions;
        updateView();
    }
}
