/*
 * Builds the temperature card from a layout holding the chart and the slide cursor. It makes the
 * chart the cursor's listener, so cursor positions are answered from the chart's points and
 * samples. New data goes to the chart first, then the cursor is redrawn.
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

public class BabyTemperatureView extends LinearLayout {
  private BabyTemperatureChartView babyTemperatureChartView;
  private BabyChartSlideCursorView babyChartSlideCursorView;

  public BabyTemperatureView(Context context) {
    this(context, null);
  }

  public BabyTemperatureView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BabyTemperatureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater mInflater = LayoutInflater.from(context);
    mInflater.inflate(R.layout.baby_temperature_view, this, true);
    babyTemperatureChartView = findViewById(R.id.baby_temperature_chart_view);
    babyChartSlideCursorView = findViewById(R.id.baby_chart_slide_cursor_view);
    // Must run after inflation, because both views come from the inflated layout.
    babyChartSlideCursorView.setChartSlideProgressListener(babyTemperatureChartView);
  }

  public void setTemperatureData(List<ReportData.TemperatureSample> data, int unitType) {
    babyTemperatureChartView.setTemperatureData(data,unitType);
    // Follows the chart update so the cursor redraws against the new points.
    babyChartSlideCursorView.postInvalidate();
  }

}
