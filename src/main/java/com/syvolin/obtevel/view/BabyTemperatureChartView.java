/*
 * Draws a one-day temperature chart and answers the slide cursor's queries about it.
 * setTemperatureData turns a list of samples into screen points in mShowPoints, with y = -1 for a
 * missing sample, and also works out the header range text and the unit. onDraw then paints the
 * dashed grid, the axis labels, the dot row, the curve segments built from those points, the title
 * and the range. The cursor calls onSlideProgress and onShowData with the same index used for
 * samples, so a cursor position maps straight to one point and one sample.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvolin.obtevel.R;
import com.syvolin.obtevel.report.ReportData;

import java.util.ArrayList;
import java.util.List;

public class BabyTemperatureChartView extends RelativeLayout implements BabyChartSlideCursorView.ChartSlideProgressListener {
  /**
   * Lowest and highest reading among samples that exist. They keep their previous values when a
   * new data set has none.
   */
  private int low = 0, top = 0;
  private List<ReportData.TemperatureSample> temperatureData;
  private int mWidth;
  /**
   * Number of x-axis slots. It is shared with the cursor's seekbar maximum, so a progress value
   * indexes both the sample list and mShowPoints.
   */
  private int TEMPERATURE_DATA_NUM = BabyChartSlideCursorView.SEEKBAR_MAX;
  private Paint titlePaint;
  private Paint textYPaint, lineYPaint, textXPaint, temperaturePaint;
  private Paint circlePointPaint, chartLinePaint;
  private float font_10sp, font_16sp;
  private int height_1dp, height_2dp;
  private int height_20dp, height_38dp, height_19dp, height_100dp, height_158dp;
  private int margin_5dp, margin_20dp;
  private int margin_30dp, margin_170dp, margin_189dp;
  private int CIRCLE_POINT_NUM = 13;
  /**
   * Set at the start of each onDraw; drawTemperature draws through it, so it must only run from
   * inside onDraw.
   */
  private Canvas mCanvas;
  private Context context;
  /**
   * Header text shown until setTemperatureData computes a real range.
   */
  private String temperature = "0~0 ℃";
  private String unit;
  private int unitType = 1;
  // a point with y == -1 marks a missing sample
  private List<PointF> mShowPoints = new ArrayList<>();

  private String[] textY_C = {"30", "20", "10", "0"};
  private String[] textY_F = {"90", "60", "30", "0"};
  private String[] textY = textY_C;

  private String[] textX = {"00:00AM", "06:00AM", "12:00AM", "06:00PM", "12:00PM"};

  public BabyTemperatureChartView(Context context) {
    this(context, null);
  }

  public BabyTemperatureChartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BabyTemperatureChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    // A ViewGroup skips onDraw unless this flag is cleared, and all of the chart is drawn in
    // onDraw.
    setWillNotDraw(false);
    setDrawingCacheEnabled(true);
    initDimension();
    initPaint();
    // With null data this leaves mShowPoints empty and unit null, so nothing is plotted and
    // onShowData returns the "--:--" placeholder.
    setTemperatureData(null, 1);
    addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
      @Override
      public void onViewDetachedFromWindow(View v) {
        Log.d("BabyTemperatureView", "BabyTemperatureChartView onViewDetachedFromWindow");
        destroyDrawingCache();
      }

      @Override
      public void onViewAttachedToWindow(View v) {
        Log.d("BabyTemperatureView", "BabyTemperatureChartView onViewAttachedToWindow");
      }
    });
  }

  private void initDimension() {
    // Every x position uses the screen width, not the measured view width, so the layout assumes
    // the view spans the full display.
    mWidth = context.getResources().getDisplayMetrics().widthPixels;
    height_1dp = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
    height_2dp = getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
    height_19dp = getResources().getDimensionPixelSize(R.dimen.dimen_19dp);
    height_20dp = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
    height_38dp = getResources().getDimensionPixelSize(R.dimen.dimen_38dp);
    height_100dp = getResources().getDimensionPixelSize(R.dimen.dimen_100dp);
    height_158dp = getResources().getDimensionPixelSize(R.dimen.dimen_158dp);
    margin_5dp = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
    margin_20dp = getResources().getDimensionPixelSize(R.dimen.dimen_margin_20dp);
    margin_30dp = getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
    margin_170dp = getResources().getDimensionPixelSize(R.dimen.dimen_170dp);
    margin_189dp = getResources().getDimensionPixelSize(R.dimen.dimen_189dp);
    font_10sp = getResources().getDimensionPixelSize(R.dimen.dimen_10sp);
    font_16sp = getResources().getDimensionPixelSize(R.dimen.dimen_16sp);
  }

  private void initPaint() {
    titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    titlePaint.setColor(getResources().getColor(R.color.chart_title_text));
    titlePaint.setStyle(Paint.Style.FILL);
    titlePaint.setTextSize(font_16sp);
    temperaturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    temperaturePaint.setColor(getResources().getColor(R.color.chart_label_text));
    temperaturePaint.setStyle(Paint.Style.FILL);
    temperaturePaint.setTextSize(font_16sp);
    textYPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textYPaint.setColor(getResources().getColor(R.color.chart_label_text));
    textYPaint.setStyle(Paint.Style.FILL);
    textYPaint.setTextSize(font_10sp);
    textXPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textXPaint.setColor(getResources().getColor(R.color.chart_axis_x_text));
    textXPaint.setStyle(Paint.Style.FILL);
    textXPaint.setTextSize(font_10sp);
    lineYPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    lineYPaint.setColor(getResources().getColor(R.color.chart_grid_line));
    lineYPaint.setStyle(Paint.Style.STROKE);
    lineYPaint.setStrokeWidth(height_1dp);
    lineYPaint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 0));
    circlePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    circlePointPaint.setColor(getResources().getColor(R.color.chart_circle_point));
    circlePointPaint.setStyle(Paint.Style.FILL);
    chartLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    chartLinePaint.setColor(getResources().getColor(R.color.chart_line));
    chartLinePaint.setStyle(Paint.Style.STROKE);
    chartLinePaint.setStrokeWidth(height_2dp);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Kept for drawTemperature, which takes no canvas argument and must come after this
    // assignment.
    mCanvas = canvas;
    drawLineY(canvas);
    drawTextY(canvas);
    drawTextX(canvas);
    drawCirPoint(canvas);
    drawChartLine(canvas);
    drawTitle(canvas);
    drawTemperature();
  }

  // dashed horizontal grid lines
  private void drawLineY(Canvas canvas) {
    // Taking each height_Ndp as N, the five lines fall at y = 120, 159, 198, 237 and 257. The
    // first four match the labels in drawTextY and the band edges in the getTemperaturePonitY_
    // methods.
    int startY = height_100dp + height_20dp;
    canvas.drawLine(0, startY, mWidth, startY, lineYPaint);
    int hei_38dp = startY + height_1dp + height_38dp;
    canvas.drawLine(0, hei_38dp, mWidth, hei_38dp, lineYPaint);
    hei_38dp = hei_38dp + height_1dp + height_38dp;
    canvas.drawLine(0, hei_38dp, mWidth, hei_38dp, lineYPaint);
    hei_38dp = hei_38dp + height_1dp + height_38dp;
    canvas.drawLine(0, hei_38dp, mWidth, hei_38dp, lineYPaint);
    hei_38dp = hei_38dp + height_1dp + height_19dp;
    canvas.drawLine(0, hei_38dp, mWidth, hei_38dp, lineYPaint);
  }

  private void drawTextY(Canvas canvas) {
    int x = margin_5dp;
    int textHeight = getTextHeight(textYPaint, textY[0]);
    // Subtracting half the text's ink height moves the baseline up, so each label sits just above
    // its grid line.
    int y = (height_100dp + height_20dp) - textHeight / 2;
    canvas.drawText(textY[0], x, y, textYPaint);
    textHeight = getTextHeight(textYPaint, textY[1]);
    y = (height_100dp + height_20dp + height_1dp + height_38dp) - textHeight / 2;
    canvas.drawText(textY[1], x, y, textYPaint);
    textHeight = getTextHeight(textYPaint, textY[2]);
    y = (height_100dp + height_20dp + height_1dp * 2 + height_38dp * 2) - textHeight / 2;
    canvas.drawText(textY[2], x, y, textYPaint);
    textHeight = getTextHeight(textYPaint, textY[3]);
    y = (height_100dp + height_20dp + height_1dp * 3 + height_38dp * 3) - textHeight / 2;
    canvas.drawText(textY[3], x, y, textYPaint);
  }

  // evenly spaced dots along the time axis
  private void drawCirPoint(Canvas canvas) {
    int x = margin_30dp - height_2dp;
    int y = height_100dp + margin_189dp + height_2dp;
    // The gap is chosen so the first dot centre lands at margin_30dp and the last at mWidth -
    // margin_30dp. That is the same span setTemperatureData uses for sample x values, give or take
    // integer-division rounding.
    int distance = (mWidth - 2 * x - 2 * height_2dp * CIRCLE_POINT_NUM) / (CIRCLE_POINT_NUM - 1);
    for (int i = 0; i < CIRCLE_POINT_NUM; i++) {
      canvas.drawCircle(x + height_2dp + i * (distance + height_2dp * 2), y, height_2dp, circlePointPaint);
    }
  }

  // draws smooth curve segments, breaking the line at missing samples
  private void drawChartLine(Canvas canvas) {
    if (mShowPoints.size() == 0) {
      return;
    }
    PointF startPoint, endPoint;
    PointF controlPoint0 = new PointF();
    PointF controlPoint1 = new PointF();
    // True while no path is open. The next existing point starts a new Path, and a missing point
    // closes the current one into paths.
    boolean hasOneNegative = true;
    List<Path> paths = new ArrayList<>();
    Path chartLine = new Path();
    for (int i = 0; i < mShowPoints.size() - 1; i++) {
      startPoint = mShowPoints.get(i);
      // A missing start point cannot begin a segment. If a path is open, it is finished here,
      // which breaks the line.
      if (startPoint.y == -1) {
        if (!hasOneNegative) {
          hasOneNegative = true;
          paths.add(chartLine);
        }
        continue;
      } else if (hasOneNegative) {
        hasOneNegative = false;
        chartLine = new Path();
        chartLine.moveTo(startPoint.x, startPoint.y);
      }
      endPoint = mShowPoints.get(i + 1);
      // A missing end point also ends the open path, so no curve is ever drawn towards a y = -1
      // point.
      if (endPoint.y == -1) {
        if (!hasOneNegative) {
          hasOneNegative = true;
          paths.add(chartLine);
        }
        continue;
      }
      // Both control points sit at the midpoint x, with the start and end y values. This gives
      // each segment flat tangents at both ends, so joined segments meet smoothly. Example: y
      // values [a, -1, b, c] give one path holding only a move to a, then a second path with a
      // curve from b to c.
      controlPoint0.x = controlPoint1.x = (startPoint.x + endPoint.x) / 2;
      controlPoint0.y = startPoint.y;
      controlPoint1.y = endPoint.y;
      chartLine.cubicTo(controlPoint0.x, controlPoint0.y, controlPoint1.x, controlPoint1.y, endPoint.x, endPoint.y);
      chartLine.moveTo(endPoint.x, endPoint.y);
    }
    // Adds the path that is still open or was last built, so a run ending at the last point still
    // gets drawn.
    paths.add(chartLine);
    for (Path path : paths) {
      canvas.drawPath(path, chartLinePaint);
    }
  }

  private void drawTextX(Canvas canvas) {
    // The baseline sits one label height below the 100dp + 170dp offset.
    int y = height_100dp + margin_170dp + getTextHeight(textXPaint, textX[0]);
    int firstWidth = getTextWidth(textXPaint, textX[0]);
    int firstX = margin_30dp - firstWidth / 2;
    canvas.drawText(textX[0], firstX, y, textXPaint);
    int lastWidth = getTextWidth(textXPaint, textX[4]);
    // Works out to mWidth - margin_30dp - lastWidth / 2, which centres the last label on the last
    // dot, as the first is centred on margin_30dp.
    int lastX = mWidth - (margin_30dp - lastWidth / 2) - lastWidth;
    canvas.drawText(textX[4], lastX, y, textXPaint);
    int textWidth = getTextWidth(textXPaint, textX[2]);
    int startX = (mWidth - textWidth) / 2;
    canvas.drawText(textX[2], startX, y, textXPaint);
    // Centres the second label in the gap between the end of the first label and the start of the
    // centred middle label.
    int secondX = (startX - firstX - firstWidth - getTextWidth(textXPaint, textX[1])) / 2 + firstX + firstWidth;
    canvas.drawText(textX[1], secondX, y, textXPaint);
    int fourthWidth = getTextWidth(textXPaint, textX[3]);
    // startX + textWidth is the right edge of the middle label; the fourth label is centred in the
    // gap between that edge and the last label.
    int fourthX = (lastX - mWidth / 2 - textWidth / 2 - fourthWidth) / 2 + startX + textWidth;
    canvas.drawText(textX[3], fourthX, y, textXPaint);
  }

  private void drawTitle(Canvas canvas) {
    String title = getResources().getString(R.string.baby_temperature_title);
    // The title sits at the top-left margin, with its baseline pushed down by its own height so
    // the text lies inside the margin box.
    canvas.drawText(title, margin_20dp, margin_20dp + getTextHeight(titlePaint, title), titlePaint);
  }

  private void drawTemperature() {
    // Right-aligns the range text with a margin_20dp inset, level with the title.
    int x = mWidth - getTextWidth(temperaturePaint, temperature) - margin_20dp;
    int y = getTextHeight(temperaturePaint, temperature) + margin_20dp;
    mCanvas.drawText(temperature, x, y, temperaturePaint);
  }

  private int getTextHeight(Paint paint, String text) {
    Rect bounds = new Rect();
    // Measures the ink bounds of these exact glyphs, so the height differs between strings (for
    // example digits versus text with descenders).
    paint.getTextBounds(text, 0, text.length(), bounds);
    return bounds.height();
  }

  private int getTextWidth(Paint paint, String text) {
    return (int) paint.measureText(text);
  }

  // maps a Celsius value onto the chart's y axis
  private int getTemperaturePonitY_C(int temperature) {
    // Bands match the grid: 20 degrees over 20dp above the 30 line, and 10 degrees per 38dp band
    // below it; 50 and above clamps to the top. Taking each height_Ndp as N, 25 gives 100 + 20 + 1
    // + 38 - 19 = 140, halfway between the 30 line (121) and the 20 line (159).
    int Y = height_100dp;
    if (temperature >= 50) {
      return Y;
    }
    if (temperature < 50 && temperature > 30) {
      // For values above 30, (30 - temperature) is negative, so the point moves up from the 30
      // line; 40 gives 100 + 20 - 10 = 110.
      return Y + height_20dp + (30 - temperature) * height_20dp / 20;
    } else if (temperature == 30) {
      return Y + height_20dp + height_1dp;
    } else if (temperature < 30 && temperature > 20) {
      return Y + height_20dp + height_1dp + height_38dp + (20 - temperature) * height_38dp / 10;
    } else if (temperature == 20) {
      return Y + height_20dp + height_1dp * 2 + height_38dp;
    } else if (temperature < 20 && temperature > 10) {
      return Y + height_20dp + height_1dp * 2 + height_38dp * 2 + (10 - temperature) * height_38dp / 10;
    } else if (temperature == 10) {
      return Y + height_20dp + height_1dp * 3 + height_38dp * 2;
    } else if (temperature < 10 && temperature > 0) {
      return Y + height_20dp + height_1dp * 3 + height_38dp * 3 + (0 - temperature) * height_38dp / 10;
    } else if (temperature == 0) {
      return Y + height_20dp + height_1dp * 4 + height_38dp * 3;
    } else if (temperature < 0 && temperature > -20) {
      // Below zero the offset is positive and goes down past the 0 line; at -20 or less it clamps
      // to height_100dp + height_158dp.
      return Y + height_20dp + height_1dp * 4 + height_38dp * 3 + (0 - temperature) * height_38dp / 10;
    } else {
      return Y + height_158dp;
    }
  }

  // maps a Fahrenheit value onto the chart's y axis
  private int getTemperaturePonitY_F(int temperature) {
    // Same layout as the Celsius mapping, but the labels are 90, 60, 30 and 0. That means 20
    // degrees over 20dp above 90 and 30 degrees per 38dp band below it. Taking each height_Ndp as
    // N, 75 gives 100 + 20 + 1 + 38 - 19 = 140.
    int Y = height_100dp;
    if (temperature >= 110) {
      return Y;
    }
    if (temperature < 110 && temperature > 90) {
      return Y + height_20dp - (temperature - 90) * height_20dp / 20;
    } else if (temperature == 90) {
      return Y + height_20dp + height_1dp;
    } else if (temperature < 90 && temperature > 60) {
      return Y + height_20dp + height_1dp + height_38dp - (temperature - 60) * height_38dp / 30;
    } else if (temperature == 60) {
      return Y + height_20dp + height_1dp * 2 + height_38dp;
    } else if (temperature < 60 && temperature > 30) {
      return Y + height_20dp + height_1dp * 2 + height_38dp * 2 - (temperature - 30) * height_38dp / 30;
    } else if (temperature == 30) {
      return Y + height_20dp + height_1dp * 3 + height_38dp * 2;
    } else if (temperature < 30 && temperature > 0) {
      return Y + height_20dp + height_1dp * 3 + height_38dp * 3 - temperature * height_38dp / 30;
    } else if (temperature == 0) {
      return Y + height_20dp + height_1dp * 4 + height_38dp * 3;
    } else if (temperature < 0 && temperature > -20) {
      return Y + height_20dp + height_1dp * 4 + height_38dp * 3 + (0 - temperature) * height_38dp / 30;
    } else {
      return Y + height_158dp;
    }
  }

  @Override
  public String[] onShowData(int progress) {
    String time = "--:--", value = "";
    if (temperatureData != null) {
      time = calculateTime(progress);
      ReportData.TemperatureSample sample = null;
      // A progress past the end of the list reads the last sample instead of failing, and an empty
      // list gives no value.
      if (temperatureData.size() <= progress) {
        sample = temperatureData.isEmpty() ? null : temperatureData.get(temperatureData.size() - 1);
      } else {
        sample = temperatureData.get(progress);
      }
      if (sample != null && sample.isExist()) {
        value = sample.getTemperature() + " " + unit;
      }
    }
    String[] res = {time, value};
    return res;
  }

  private String calculateTime(int progress) {
    // Hour is the number of whole per-hour slot groups in progress, and the remainder becomes
    // minutes through MINUTE_INTERVAL. Both depend on TEMPERATURE_DATA_NUM dividing evenly by
    // HOUR_OF_DAY.
    int hour = progress / (TEMPERATURE_DATA_NUM / BabyChartSlideCursorView.HOUR_OF_DAY);
    int minute = (progress % (TEMPERATURE_DATA_NUM / BabyChartSlideCursorView.HOUR_OF_DAY)) * BabyChartSlideCursorView.MINUTE_INTERVAL;
    String time;
    // Follows textX: noon reads 12:00 AM and the end of the day reads 12:00 PM. Hours 13 to 23
    // read 01 to 11 PM.
    if (hour == BabyChartSlideCursorView.HOUR_OF_DAY) {
      return "12:00 PM";
    }
    if (hour >= 12) {
      if (hour == 12 && minute == 0) {
        return "12:00 AM";
      }
      int h = hour > 12 ? hour - 12 : hour;
      // The hour is zero-padded, but the minute only becomes "00" when it is zero; any other
      // minute is printed as its plain number.
      time = (h < 10 ? "0" : "") + h + ":" + (minute > 0 ? minute : "00") + " PM";
    } else {
      if (hour >= 10) {
        time = hour + ":" + (minute > 0 ? minute : "00") + " AM";
      } else {
        time = "0" + hour + ":" + (minute > 0 ? minute : "00") + " AM";
      }
    }
    return time;
  }

  @Override
  public PointF onSlideProgress(int pro) {
    // Null tells the cursor there is nothing to follow. A returned point can still have y = -1
    // when the sample at that index is missing.
    if (mShowPoints.size() == 0) {
      return null;
    }
    PointF point;
    if (pro >= mShowPoints.size()) {
      // Clamps to the last point, just as onShowData clamps to the last sample.
      point = mShowPoints.get(mShowPoints.size() - 1);
    } else {
      point = mShowPoints.get(pro);
    }
    return point;
  }

  public void setTemperatureData(List<ReportData.TemperatureSample> data, int unitType) {
    this.unitType = unitType;
    mShowPoints.clear();
    temperatureData = data;
    if (data == null) {
      return;
    }
    // The flag seeds low and top from the first existing sample, so missing samples never enter
    // the range.
    boolean flag = true;
    for (ReportData.TemperatureSample sample : data) {
      if (sample.isExist()) {
        if (flag) {
          flag = false;
          low = top = sample.getTemperature();
        }
        if (sample.getTemperature() > top) {
          top = sample.getTemperature();
        }
        if (sample.getTemperature() < low) {
          low = sample.getTemperature();
        }
      }
    }
    unit = getResources().getString(R.string.temperature_unit_c);

    // unit type 0 is Fahrenheit
    if (this.unitType == 0) {
      unit = getResources().getString(R.string.temperature_unit_f);
      textY = textY_F;
      for (int i = 0; i < data.size(); i++) {
        // The multiplication runs before the division, so index 0 lands on margin_30dp and index
        // TEMPERATURE_DATA_NUM lands on mWidth - margin_30dp. Missing samples keep their x so gaps
        // stay in place.
        int x = margin_30dp + i * (mWidth - 2 * margin_30dp) / TEMPERATURE_DATA_NUM;
        if (data.get(i).isExist()) {
          mShowPoints.add(new PointF(x, getTemperaturePonitY_F(data.get(i).getTemperature())));
        } else {
          mShowPoints.add(new PointF(x, -1));
        }
      }
    } else {
      textY = textY_C;
      for (int i = 0; i < data.size(); i++) {
        int x = margin_30dp + i * (mWidth - 2 * margin_30dp) / TEMPERATURE_DATA_NUM;
        if (data.get(i).isExist()) {
          mShowPoints.add(new PointF(x, getTemperaturePonitY_C(data.get(i).getTemperature())));
        } else {
          mShowPoints.add(new PointF(x, -1));
        }
      }
    }
    // Example: readings 36 and 38 with the Celsius unit give "36 ~ 38" followed by the unit
    // string.
    temperature = low + " ~ " + top + " " + unit;
    // Schedules a redraw, which can be requested from any thread.
    postInvalidate();
  }

}
