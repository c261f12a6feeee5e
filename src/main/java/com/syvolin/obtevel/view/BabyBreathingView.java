/*
 * Combines the grid and the chart from an inflated layout and feeds breathing values to the chart.
 * addData clamps and scales raw values into a rolling window of at most 11 samples. setData or the
 * test timers pass the list on to the chart.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.syvolin.obtevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态呼吸组合View
 */
public class BabyBreathingView extends RelativeLayout {

    private BabyBreathingChartView babyBreathingChartView;
    private List<Integer> breathData = new ArrayList<Integer>();
    private List<Integer> breathDataTemp = new ArrayList<Integer>();

    public BabyBreathingView(Context context) {
        this(context, null);
    }

    public BabyBreathingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyBreathingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view itself; the container and the chart are looked up
        // from it below.
        LayoutInflater.from(context).inflate(R.layout.layoutK3, this, true);

        final int scale = getResources().getDisplayMetrics().widthPixels;
        final int mViewWidth = scale * (2 + 84) / 375;
        // Same size formula as the grid and chart views: their height plus twice the line width.
        final int mViewHeight = scale * 60 / 375 + getResources().getDimensionPixelSize(R.dimen.breathingLineWidth) * 2;

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(mViewWidth, mViewHeight);
        findViewById(R.id.viewIdContainer).setLayoutParams(rl);
        babyBreathingChartView = findViewById(R.id.viewIdChart);
        // One LayoutParams object gives the container and the chart the same size.
        babyBreathingChartView.setLayoutParams(rl);
    }

    //测试调用
    public void test1(){
        // After 5 seconds this starts test2, which then re-posts itself every second without end.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                test2();
            }
        }, 5000);
    }

    //测试调用
    public void test2(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                babyBreathingChartView.setBreathingData(breathDataTemp);
                test2();
            }
        }, 1000);
    }

    public void addData(float data){
        // Clamps to 80, then scales 0–80 to 0–100. For example, 60 becomes round(7500/80) = 94.
        // Values below 0 are not clamped.
        if (data > 80)
            data = 80;

        breathData.add(Math.round(data*100/80));
        // Removing the oldest value keeps at most 11 samples, which matches the 11 x positions the
        // chart can place.
        if(breathData.size() > 11)  breathData.remove(0);
        // Both fields now refer to the same list, so the chart is given the live list.
        breathDataTemp = breathData;
    }

    public void getData(){
        // Appends ten fixed values to the existing list.
        breathData.add(Math.round(42));
        breathData.add(Math.round(40));
        breathData.add(Math.round(52));
        breathData.add(Math.round(47));
        breathData.add(Math.round(30));
        breathData.add(Math.round(37));
        breathData.add(Math.round(40));
        breathData.add(Math.round(45));
        breathData.add(Math.round(42));
        breathData.add(Math.round(55));

        if(breathData.size() > 11)  breathData.remove(0);
        breathDataTemp = breathData;
    }

    public void setData(List<Integer> data){
        // Replaces the reference the timer pushes; a later addData points it back at breathData.
        breathDataTemp = data;
        babyBreathingChartView.setBreathingData(breathDataTemp);
    }

}
