/*
 * Builds a horizontal row of scroll wheels, one per string array passed to setWheelDataSet,
 * sharing the width equally at the wheel_view_height dimension. Text color comes from XML
 * attributes, and cyclic mode comes from them or from setCyclic. Both are read only when
 * setWheelDataSet builds the wheels, so they must be set first. When any wheel stops scrolling,
 * the listener receives the full wheel list, and resolveConstraint can then keep a second wheel
 * strictly after a first.
 */
package com.syvolin.cloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syvolin.cloud.R;
import com.syvolin.devicefunction.widget.WheelView;
import com.syvolin.devicefunction.widget.WheelScrollListener;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import app.log.LogKt;

public class TimePickerView extends LinearLayout {
    private static final String TAG = "TimePickerView";

    public TimePickerView(Context context) {
        super(context);
        initView(context, null);
    }

    public TimePickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private List<WheelView> wheelViews;
    private List<ArrayWheelAdapter<String>> wheelAdapters;
    /**
     * Number of wheels, equal to the size of the data set last passed in.
     */
    private int pickerCount = 0;
    private List<String[]> wheelDataSet;
    /**
     * Initial index per wheel, used only when its count matches the wheel count.
     */
    private List<Integer> defaultSelectedPositions;
    private boolean isCyclic;
    private int textColor = Color.parseColor("#323643");
    private float textSize = 14f;

    private void initView(Context context, @Nullable AttributeSet attrs) {

        // With an attribute set, a missing text color falls back to white and a missing cyclic
        // flag to true. Built in code with no attrs, the field defaults #323643 and false stay.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimePickerView);
            textColor = typedArray.getColor(R.styleable.TimePickerView_tpv_text_color, Color.WHITE);
            textSize = typedArray.getDimension(R.styleable.TimePickerView_tpv_text_size, 14f);
            isCyclic = typedArray.getBoolean(R.styleable.TimePickerView_tpv_is_cyclic, true);
            typedArray.recycle();
        }

        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void updateView() {

        for (int i = 0; i < pickerCount; i++) {
            ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<>(getContext(), wheelDataSet.get(i));
            wheelAdapter.setTextColor(textColor);

            wheelAdapters.add(wheelAdapter);

            WheelView wheelView = new WheelView(getContext());
            // WRAP_CONTENT width with weight 1 makes the wheels share the row's spare width
            // evenly.
            LayoutParams profile = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.wheel_view_height), 1);
            wheelView.setViewAdapter(wheelAdapter);
            // Preset positions apply only when there is one per wheel; otherwise each wheel starts
            // at its middle entry, length / 2, e.g. 24 entries start at 12 and 7 entries at 3.
            if (defaultSelectedPositions != null && !defaultSelectedPositions.isEmpty() && defaultSelectedPositions.size() == pickerCount) {
                wheelView.setCurrentItem(defaultSelectedPositions.get(i));
            } else {
                if (wheelDataSet != null && !wheelDataSet.isEmpty() && wheelDataSet.size() == pickerCount) {
                    int pos = wheelDataSet.get(i).length / 2;
                    wheelView.setCurrentItem(pos);
                }
            }
            wheelView.setDrawShadows(false);
            wheelView.setWheelBackground(R.color.wheel_background);
            wheelView.setTextColor(getResources().getColor(R.color.wheel_text_color), Color.parseColor("#323643"));
            wheelView.addScrollingListener(wheelScrollListener);
            wheelView.setCyclic(isCyclic);

            wheelViews.add(wheelView);

            addView(wheelView, profile);
        }
    }

    private WheelScrollListener wheelScrollListener = new WheelScrollListener() {
        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Fires only once a scroll settles; passing every wheel lets the listener compare
            // them, e.g. through resolveConstraint.
            if (!wheelDataSet.isEmpty() && mOnWheelViewScrolledListener != null) {
                mOnWheelViewScrolledListener.onWheelViewScrolled(wheelViews);
            }
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    };

    /**
     * If the end wheel is at or before the start wheel, it scrolls forward by the gap plus one;
     * e.g. start 5 and end 3 scroll by 3 to land on 6. When the start is on the last entry of the
     * first data array, no later entry exists, so the end wheel scrolls back by its own index to
     * entry 0. That bound uses wheelDataSet.get(0), so the start wheel is taken to be the first.
     */
    public void resolveConstraint(WheelView wheelViewStart, WheelView wheelViewEnd) {

        LogKt.debugTagged(TAG, " wheelViewStart.getCurrentItem(): " + wheelViewStart.getCurrentItem() + " wheelViewEnd.getCurrentItem(): " + wheelViewEnd.getCurrentItem());

            if(wheelViewEnd.getCurrentItem() <= wheelViewStart.getCurrentItem()){
                if(wheelViewStart.getCurrentItem() == wheelDataSet.get(0).length-1){
                    wheelViewEnd.scroll(- wheelViewEnd.getCurrentItem(),500);
                }else {
                    wheelViewEnd.scroll(wheelViewStart.getCurrentItem() - wheelViewEnd.getCurrentItem() + 1,500);
                }
            }
    }

    /**
     * Affects only wheels built by a later setWheelDataSet call; existing wheels keep their mode.
     */
    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    public interface OnWheelViewScrolledListener {
        void onWheelViewScrolled(List<WheelView> wheelViews);
    }

    private OnWheelViewScrolledListener mOnWheelViewScrolledListener;

    public void setOnWheelViewScrolledListener(OnWheelViewScrolledListener onWheelViewScrolledListener) {
        mOnWheelViewScrolledListener = onWheelViewScrolledListener;
    }

    /**
     * The data set must be non-null because its size sets pickerCount; defaultSelectedPositions
     * may be null, in which case the wheels start at their middle entries.
     */
    public void setWheelDataSet(List<String[]> wheelDataSet, List<Integer> defaultSelectedPositions) {

        this.wheelDataSet = wheelDataSet;

        wheelViews = new ArrayList<>();
        wheelAdapters = new ArrayList<>();
        pickerCount = wheelDataSet.size();
        this.defaultSelectedPositions = defaultSelectedPositions;
        updateView();

    }

}
