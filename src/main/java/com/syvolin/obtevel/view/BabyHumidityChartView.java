/*
 * Draws a daily humidity report chart: a dashed grid with y labels, time labels, a row of thirteen
 * dots, a title, a "low ~ top %" range and a smoothed curve through the samples. setHumidityData
 * turns each sample into a screen point stored in mShowPoints, with y -1 marking a missing sample,
 * and onDraw renders everything from that list. As the slide cursor's listener, it answers
 * onSlideProgress with the stored point for a cursor index and onShowData with time and humidity
 * text, so sample index i and cursor position i refer to the same slot. All positions are sums of
 * fixed dimension resources, and all x positions scale to mWidth.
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

/**
 * 报表湿度 自定义曲线折线图
 */
public class BabyHumidityChartView extends RelativeLayout implements BabyChartSlideCursorView.ChartSlideProgressListener{
    //离散点数量
    private int CIRCLE_POINT_NUM = 13;
    //湿度数据点数量
    private int HUMIDITY_DATA_NUM = BabyChartSlideCursorView.SEEKBAR_MAX;
    //数值画笔
    private Paint textYPaint;
    private Paint textXPaint;
    /**
     * Pixel sizes read once in initDimension; every drawing position is built from sums of these
     * fields.
     */
    private int height_1dp;
    private int height_2dp;
    private int height_19dp;
    private int height_20dp;
    private int height_38dp;
    private int height_100dp;
    private int height_158dp;
    private int margin_5dp;
    private int margin_20dp;
    private int margin_30dp;
    private int margin_170dp;
    private int margin_189dp;
    private float font_10sp;
    private float font_16sp;
    private Paint lineYPaint;
    private Paint circlePointPaint;
    /**
     * Display width from the display metrics, not the view's measured width; grid lines, dots,
     * labels and sample x positions are all spread across it.
     */
    private int mWidth;
    /**
     * Canvas of the current onDraw pass, kept so drawHumidity can draw without a parameter; it is
     * only meaningful during that pass.
     */
    private Canvas mCanvas;

    private Paint humidityPaint;
    private Paint titlePaint;
    private List<ReportData.HumiditySample> humidityData;      //湿度监测点
    /**
     * Lowest and highest humidity among existing samples; they keep their previous values when a
     * list has no existing sample.
     */
    private int low = 0;
    private int top = 0;
    /**
     * Range text drawn at the top right; it shows this initial value until setHumidityData
     * receives a non-null list.
     */
    private String humidity = "0 ~ 0 %";
    //曲线画笔
    private Paint chartLinePaint;
    //chart 曲线点
    private List<PointF> mShowPoints = new ArrayList<>();

    /**
     * Y labels from top to bottom, one for each of the first four dashed lines, in the same order
     * as the bands in getHumidityPonitY.
     */
    private String[] textY = {"100", "70", "40", "10"};
    /**
     * drawTextX places these by index: left edge, first gap, middle, second gap, right edge.
     */
    private String[] textX = {"00:00AM", "06:00AM", "12:00AM", "06:00PM", "12:00PM"};

    private Context context;

    public BabyHumidityChartView(Context context) {
        this(context, null);
    }

    public BabyHumidityChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyHumidityChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // ViewGroups skip onDraw by default, so without this nothing the chart paints would
        // appear.
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        initDimension();
        initPaint();
        // A null list only clears mShowPoints, so the first draw shows the grid and default range
        // text with no curve.
        setHumidityData(null);
        //相当于Activity的声明周期
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Log.d("BabyHumidityChartView", "BabyHumidityChartView onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Log.d("BabyHumidityChartView", "BabyHumidityChartView onViewDetachedFromWindow");
                // Frees the drawing cache enabled in the constructor once the view leaves the
                // window.
                destroyDrawingCache();
            }
        });
    }

    private void initDimension(){
        mWidth = context.getResources().getDisplayMetrics().widthPixels;
        height_1dp     = getResources().getDimensionPixelSize(R.dimen.J2);
        height_2dp     = getResources().getDimensionPixelSize(R.dimen.U2);
        height_19dp     = getResources().getDimensionPixelSize(R.dimen.I2);
        height_20dp     = getResources().getDimensionPixelSize(R.dimen.N2);
        height_38dp     = getResources().getDimensionPixelSize(R.dimen.c3);
        height_100dp     = getResources().getDimensionPixelSize(R.dimen.v2);
        height_158dp     = getResources().getDimensionPixelSize(R.dimen.D2);
        margin_5dp   = getResources().getDimensionPixelSize(R.dimen.x4);
        margin_20dp   = getResources().getDimensionPixelSize(R.dimen.d4);
        margin_30dp   = getResources().getDimensionPixelSize(R.dimen.j4);
        margin_170dp   = getResources().getDimensionPixelSize(R.dimen.Z3);
        margin_189dp   = getResources().getDimensionPixelSize(R.dimen.b4);
        font_10sp      = getResources().getDimensionPixelSize(R.dimen.e2);
        font_16sp      = getResources().getDimensionPixelSize(R.dimen.k2);
    }

    private void initPaint(){
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(getResources().getColor(R.color.t2));
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextSize(font_16sp);

        humidityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        humidityPaint.setColor(getResources().getColor(R.color.K2));
        humidityPaint.setStyle(Paint.Style.FILL);
        humidityPaint.setTextSize(font_16sp);

        textYPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textYPaint.setColor(getResources().getColor(R.color.K2));
        textYPaint.setStyle(Paint.Style.FILL);
        textYPaint.setTextSize(font_10sp);

        textXPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textXPaint.setColor(getResources().getColor(R.color.j2));
        textXPaint.setStyle(Paint.Style.FILL);
        textXPaint.setTextSize(font_10sp);

        lineYPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineYPaint.setColor(getResources().getColor(R.color.o2));
        lineYPaint.setStyle(Paint.Style.STROKE);
        lineYPaint.setStrokeWidth(height_1dp);
        // Dashes and gaps of 10 px each for the grid lines.
        lineYPaint.setPathEffect(new DashPathEffect(new float[]{10,10,10,10},0));

        circlePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePointPaint.setColor(getResources().getColor(R.color.g3));
        circlePointPaint.setStyle(Paint.Style.FILL);

        chartLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chartLinePaint.setColor(getResources().getColor(R.color.A1));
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
        Log.d("BabyHumidityChartView", "BabyHumidityChartView onDraw");
        mCanvas = canvas;
        // The grid is painted first so the labels, dots and curve are drawn on top of it.
        drawLineY(canvas);
        drawTextY(canvas);
        drawTextX(canvas);
        drawCirPoint(canvas);
        drawChartLine(canvas);

        drawTitle(canvas);
        drawHumidity();
    }

    private void drawLineY(Canvas canvas) {
        // The first line sits at height_100dp + height_20dp; the next three follow every
        // height_1dp + height_38dp and the fifth a shorter height_1dp + height_19dp below, giving
        // three tall bands and one short one.
        int y = height_100dp + height_20dp;
        canvas.drawLine(0,y,mWidth,y,lineYPaint);
        y = y + height_1dp + height_38dp;
        canvas.drawLine(0,y,mWidth,y,lineYPaint);
        y =  y + height_1dp + height_38dp;
        canvas.drawLine(0,y,mWidth,y,lineYPaint);
        y =  y + height_1dp + height_38dp;
        canvas.drawLine(0,y,mWidth,y,lineYPaint);
        y =  y + height_1dp + height_19dp;
        canvas.drawLine(0,y,mWidth,y,lineYPaint);
    }

    private void drawTextY(Canvas canvas) {
        int x = margin_5dp;
        // Each label's baseline is placed half its glyph height above its grid line; the later y
        // expressions rebuild the second to fourth line positions from the same steps as
        // drawLineY, and the fifth line gets no label.
        int w = getTextHeight(textYPaint, textY[0]);
        int y = height_100dp + height_20dp   - w/2;
        canvas.drawText(textY[0],x,y,textYPaint);
         w = getTextHeight(textYPaint, textY[1]);
         y = height_100dp + height_38dp   - w/2 + height_20dp + height_1dp;
        canvas.drawText(textY[1],x,y,textYPaint);
         w = getTextHeight(textYPaint, textY[2]);
         y = height_100dp + height_38dp - w/2 + height_20dp + height_1dp*2 + height_38dp;
        canvas.drawText(textY[2],x,y,textYPaint);
         w = getTextHeight(textYPaint, textY[3]);
         y = height_100dp + height_38dp - w/2 + height_20dp + height_1dp*3 + height_38dp*2;
        canvas.drawText(textY[3],x,y,textYPaint);
    }

    private void drawTextX(Canvas canvas) {
        int h = getTextHeight(textXPaint, textX[0]);
        // All time labels share one baseline: height_100dp + margin_170dp plus the first label's
        // glyph height.
        int y = height_100dp + margin_170dp + h;
        int texWidth = getTextWidth(textXPaint, textX[0]);
        // Centres the first label on x = margin_30dp, where the first dot and the first sample
        // sit.
        int leftX = margin_30dp - texWidth/2;
        canvas.drawText(textX[0],leftX,y,textXPaint);
        //绘制右侧时间: 最后一个圆所在的中心线,(值-文字宽)/2 +margin
        texWidth = getTextWidth(textXPaint, textX[4]);
        // Centres the last label on mWidth - margin_30dp, the mirror of the left label.
        int rightX = mWidth  - (margin_30dp - texWidth/2) -texWidth;
        canvas.drawText(textX[4],rightX,y,textXPaint);
        //绘制中间时间
        texWidth = getTextWidth(textXPaint, textX[2]);
        int middleX = (mWidth-texWidth)/2;
        canvas.drawText(textX[2],middleX,y,textXPaint);
        //绘制06:00AM中间值
        texWidth = getTextWidth(textXPaint, textX[1]);
        // Centres the second label in the gap between the right edge of the first label and the
        // left edge of the middle one.
        int x = ((middleX-leftX-getTextWidth(textXPaint, textX[0]))-texWidth)/2+leftX+getTextWidth(textXPaint, textX[0]);
        canvas.drawText(textX[1],x,y,textXPaint);
        //绘制06:00PM中间值
        texWidth = getTextWidth(textXPaint, textX[3]);
        // mWidth/2 plus half the middle label's width is about the middle label's right edge, so
        // this centres the fourth label between that edge and the start of the right label.
        x = ((rightX-mWidth/2-getTextWidth(textXPaint, textX[2])/2)-texWidth)/2+middleX+getTextWidth(textXPaint, textX[2]);
        canvas.drawText(textX[3],x,y,textXPaint);
    }

    private void drawCirPoint(Canvas canvas) {
        int radius = height_2dp;
        // startX + radius puts the first dot's centre at margin_30dp.
        int startX = margin_30dp - radius;
        int centerY = height_100dp + margin_189dp + radius;
        for (int ii = 0; ii < CIRCLE_POINT_NUM; ii++) {
            //圆点之间等间距分布
            int space = (mWidth - startX * 2 - radius * 2 * CIRCLE_POINT_NUM) / (CIRCLE_POINT_NUM - 1);
            canvas.drawCircle(startX + radius + (space + radius * 2) * ii, centerY, radius, circlePointPaint);
        }
    }

    private void drawChartLine(Canvas canvas) {
        // Also guards the get(0) below.
        if (mShowPoints.size() == 0) {
            return;
        }
        PointF point = new PointF();
        PointF nextPoint = new PointF();
        Path path = new Path();
        boolean isNewLine = true;
        List<Path> paths = new ArrayList<>();
        //移动到第一个点
        path.moveTo(mShowPoints.get(0).x, mShowPoints.get(0).y);
        // Stops one short of the end because each step reads the following point; the last point
        // is reached only as nextPoint.
        for (int i = 0; i < mShowPoints.size() - 1; i++) {
            point = mShowPoints.get(i);

            // A y of -1 marks a missing sample; an open segment is closed into paths and the next
            // valid point starts a new Path, so gaps stay blank instead of being bridged.
            if (point.y == -1) {
                //本次不画点，上个点是最后一个点
                if (isNewLine) {
                    continue;
                } else {
                    paths.add(path);
                    isNewLine = true;
                    continue;
                }
            }

            //不是无数字区，两点连接正常画线
            if (isNewLine) {
                //如果是新的线段，新建path保存
                path = new Path();
                path.moveTo(point.x, point.y);
                isNewLine = false;
            }
            //如果不是最后一个点
            //拿到下一个点
            nextPoint = mShowPoints.get(i + 1);
            // The segment is closed before any curve is drawn toward the missing point.
            if (nextPoint.y == -1) {
                //下一个点无数据时，提起画笔，结束此次线段
                if (isNewLine) {
                    continue;
                } else {
                    paths.add(path);
                    isNewLine = true;
                    continue;
                }
            }

            // Both control points sit at the horizontal midpoint, one at each end's height, giving
            // an S-shaped curve that is flat at each sample; e.g. (100,200) to (140,260) uses
            // controls (120,200) and (120,260).
            float wt = (point.x + nextPoint.x) / 2;
            PointF p3 = new PointF();
            PointF p4 = new PointF();
            p3.y = point.y;
            p3.x = wt;
            p4.y = nextPoint.y;
            p4.x = wt;
            path.cubicTo(p3.x, p3.y, p4.x, p4.y, nextPoint.x, nextPoint.y);
            path.moveTo(nextPoint.x, nextPoint.y);
        }
        // Adds the segment still open when the loop ends.
        paths.add(path);

        for (Path p : paths) {
            canvas.drawPath(p, chartLinePaint);
        }
    }

    private void drawHumidity(){
        String showString = humidity;
        // Right-aligns the range text margin_20dp from the right edge, with its baseline one glyph
        // height below margin_20dp.
        mCanvas.drawText(showString,
                mWidth-getTextWidth(humidityPaint, showString)-margin_20dp,getTextHeight(humidityPaint, showString)+margin_20dp,humidityPaint);
    }

    private void drawTitle(Canvas canvas){
        String title = getResources().getString(R.string.Rh0);
        canvas.drawText(title,margin_20dp,getTextHeight(titlePaint, title)+margin_20dp,titlePaint);
    }

    /**
     * Values in (70,100), (40,70) and (10,40) step down by height_38dp/29 per unit from a band's
     * lower position, values in (0,10) by height_19dp/9, and 70, 40 and 10 get fixed positions.
     * 100 or more lands at height_20dp, 0 or below at height_158dp, and height_100dp is added
     * last. E.g. 85 gives height_20dp + height_1dp + height_38dp - 15*height_38dp/29, using
     * integer division.
     */
    private int getHumidityPonitY(int humidity) {
        int y = height_20dp;
        if (humidity < 100) {
            if (humidity < 100 && humidity > 70) {
                y = (height_20dp + height_1dp + height_38dp - (humidity - 70)*height_38dp/29);
            } else if (humidity == 70) {
                y = height_20dp + height_1dp*2 + height_38dp;
            } else if (humidity < 70 && humidity > 40) {
                y = (height_20dp + height_1dp*2 + height_38dp*2 - (humidity - 40)*height_38dp/29);
            } else if (humidity == 40) {
                y = height_20dp + height_1dp*3 + height_38dp*2;
            } else if (humidity < 40 && humidity > 10) {
                y = (height_20dp + height_1dp*3 + height_38dp*3 - (humidity - 10)*height_38dp/29);
            } else if (humidity == 10) {
                y = height_20dp + height_1dp*4 + height_38dp*3;
            } else if (humidity < 10 && humidity > 0) {
                y = (height_20dp + height_1dp*4 + height_38dp*3 + height_19dp - (humidity)*height_19dp/9);
            } else {
                y = height_158dp;
            }
        }
        return height_100dp + y;
    }

    private int getTextWidth(Paint paint, String text) {
        // Truncates the measured advance width to whole pixels.
        return (int) paint.measureText(text);
    }

    private int getTextHeight(Paint paint, String text) {
        // Uses the glyph bounds of this exact string, so heights differ between strings with and
        // without descenders.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    public void setHumidityData(List<ReportData.HumiditySample> list) {
        // Points are cleared first so a null list leaves no stale curve.
        mShowPoints.clear();
        humidityData = list;

        if (list == null) {
            return;
        }
        // The first existing sample seeds both low and top; samples with isExist false are left
        // out of the range.
        boolean isFirstNoEmptyPoint = true;
        //查找湿度最高值和最低值
        for (ReportData.HumiditySample humidity : list) {
            if (!humidity.isExist()) {
                continue;
            }
            if (isFirstNoEmptyPoint) {
                low = humidity.getHumidity();
                top = humidity.getHumidity();
                isFirstNoEmptyPoint = false;
            }
            if (humidity.getHumidity() > top) {
                top = humidity.getHumidity();
            }
            if (humidity.getHumidity() < low) {
                low = humidity.getHumidity();
            }
        }
        // Rebuilt for every non-null list, even one with no existing sample, in which case it
        // repeats the previous low and top.
        this.humidity = low + " ~ " + top + " %";
        for (int i = 0; i < list.size(); i++) {
            //获取点显示的X轴坐标(margin_30dp表示两端空出的距离)
            int x = margin_30dp + (mWidth-margin_30dp*2)*i / HUMIDITY_DATA_NUM;
            ReportData.HumiditySample h = list.get(i);
            if (h.isExist()) {
                mShowPoints.add(new PointF(x, getHumidityPonitY(h.getHumidity())));
            } else {
                // Missing samples keep their x slot with y -1, so indices stay aligned with cursor
                // positions and drawChartLine can break the curve there.
                mShowPoints.add(new PointF(x, -1));
            }
        }
        // postInvalidate schedules a redraw and may be called from a non-UI thread.
        postInvalidate();
    }

    /**
     * 移动到哪个位置
     */
    @Override
    public String[] onShowData(int p) {
        // Texts returned when no data has been set.
        String timeText = "--:--";
        String sleepText = "";
        if (humidityData != null) {
            //时间处理
            timeText = calculateTime(p);

            ReportData.HumiditySample humidity = null;
            // A position past the end falls back to the last sample; an empty list leaves humidity
            // null and the humidity text empty.
            if (humidityData.size() > p) {
                humidity = humidityData.get(p);
            } else if (humidityData.size() > 0) {
                humidity = humidityData.get(humidityData.size()-1);
            }
            if (humidity != null && humidity.isExist()) {
                sleepText = humidity.getHumidity() + " %";
            } else {
                sleepText = "";
            }
        }
        return new String[] {timeText, sleepText};
    }

    //拖动过程中的曲线坐标点
    @Override
    public PointF onSlideProgress(int p) {
        // The returned PointF is the instance stored in mShowPoints, not a copy; null means there
        // is no data.
        if (mShowPoints.size() == 0) {
            return null;
        }
        PointF point;
        // Positions past the end clamp to the last point.
        if (p >= mShowPoints.size()) {
            point = mShowPoints.get(mShowPoints.size()-1);
        } else {
            point = mShowPoints.get(p);
        }
        return point;
    }

    /**
     * 将选择的点还原成时间
     */
    private String calculateTime(int p) {
        // timeWidth is samples per hour; the remainder within the hour times MINUTE_INTERVAL gives
        // minutes. If timeWidth were 12 and MINUTE_INTERVAL 5, p = 186 gives hour 15, minute 30
        // and "03:30 PM".
        int timeWidth = HUMIDITY_DATA_NUM/BabyChartSlideCursorView.HOUR_OF_DAY;
        int hour = p/timeWidth;
        int minute = p%timeWidth * BabyChartSlideCursorView.MINUTE_INTERVAL;
        String am = "AM";
        if (hour == BabyChartSlideCursorView.HOUR_OF_DAY) {
            return "12:00 PM";
        }else{
            if (hour >= 12) {
                if(hour == 12){
                    return "12:" + (minute > 0 ? minute + " PM" : "00 " + am);
                }else {
                    am = "PM";
                    // Hours 13 to 23 are shifted down by 12 and zero-padded to two digits.
                    return (hour - 12 < 10 ? "0" : "") + (hour - 12) + ":" + (minute > 0 ? minute : "00") + " " + am;
                }
            }else if(hour >= 10){
                return hour + ":" + (minute > 0 ? minute : "00") + " " + am;
            }else {
                // Hours below 10 get a leading zero.
                return "0" + hour + ":" + (minute > 0 ? minute : "00") + " " + am;
            }
        }
    }
}
