/*
 * Hosts the humidity chart and the slide cursor inflated from one layout, and wires the chart in
 * as the cursor's progress listener so the cursor asks the chart for the point and texts at its
 * position.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syvolin.obtevel.R;
import com.syvolin.obtevel.report.ReportData;

import java.util.List;

/**
 * 报表湿度视图
 */
public class BabyHumidityView extends LinearLayout{
    private BabyHumidityChartView babyHumidityChartView;
    private BabyChartSlideCursorView babyChartSlideCursorView;

    public BabyHumidityView(Context context) {
        this(context, null);
    }

    public BabyHumidityView(Context context,  @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    public BabyHumidityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.t3, this, true);
        babyHumidityChartView = findViewById(R.id.K1);
        babyChartSlideCursorView = findViewById(R.id.H1);
        // Without this link the cursor has no source for its points and texts.
        babyChartSlideCursorView.setChartSlideProgressListener(babyHumidityChartView);
    }

    /**
     * 数据加载完毕调用此方法
     */
    public void setHumidityData(List<ReportData.HumiditySample> list) {
        // The chart rebuilds its points first, then the cursor is redrawn so it reflects the new
        // data.
        babyHumidityChartView.setHumidityData(list);
        babyChartSlideCursorView.postInvalidate();
    }
}
