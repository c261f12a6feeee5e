/*
 * Draws a smooth curve of breathing values as a filled area, with a ring marker at each sample,
 * sized from the screen width. setBreathingData turns each value (0 to 100) into a point, builds a
 * stroke path and a closed area path from those points, then asks for a redraw. onDraw paints the
 * stroke, the area and the rings in that order. Point positions use BabyBreathingGridView's static
 * row and column counts, so the curve lines up with that grid.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syvolin.obtevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝呼吸值动态折线图
 */

public class BabyBreathingChartView extends RelativeLayout {

    private Paint linePaint;
    private Paint areaPaint;
    private Paint bigCirclePaint;
    private Paint smallCirclePaint;
    private Path linePath;
    private Path areaPath;

    /**
     * Rebuilt on each setBreathingData call; drawCircle puts a ring marker at each point.
     */
    private List<PointF> pointFS  = new ArrayList<PointF>();
    private List<Integer> breathData = null;

    private int mViewWidth;     //曲线图宽度
    private int mViewHeight;    //曲线图高度
    private int mColWidth;      //网格的单格宽度
    private int mLineWidth;     //网格的线宽

    public BabyBreathingChartView(Context context) {
        this(context, null);
    }

    public BabyBreathingChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyBreathingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; without this call nothing in this view would be
        // drawn.
        setWillNotDraw(false);
        // initDimension must run before initPaint, because the gradient and the stroke width are
        // built from these sizes.
        initDimension();
        initPaint();
    }

    private void drawArea(Canvas canvas){
        canvas.drawPath(areaPath,areaPaint);
    }

    private void drawCircle(Canvas canvas){
        for(PointF p:pointFS){
            // The outer circle has radius 2×line width in the line colour and the inner circle has
            // radius 1×line width in white, which makes a ring.
            canvas.drawCircle(p.x,p.y,mLineWidth*2,bigCirclePaint);
            canvas.drawCircle(p.x,p.y,mLineWidth,smallCirclePaint);
        }
    }

    private void drawLine(Canvas canvas) {
        canvas.drawPath(linePath,linePaint);
    }

    private void initDimension() {
        // Sizes scale against a 375-unit design width. For example, widthPixels 750 gives width
        // 172, height 120 and column width 16.
        final int scale = getResources().getDisplayMetrics().widthPixels;
        mViewWidth = scale * (2 + 84) / 375;
        mViewHeight = scale * 60 / 375;
        mColWidth = scale * 8 / 375;
        mLineWidth = getResources().getDimensionPixelSize(R.dimen.breathingLineWidth);
        setMeasuredDimension(mViewWidth, mViewHeight + mLineWidth * 2);
    }

    private void initPaint() {

        linePath = new Path();
        areaPath = new Path();

        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(getResources().getColor(R.color.colorLowerV1));
        // Vertical gradient from the line colour at the top to 0 (fully transparent) at
        // mViewHeight, so the area fades out toward the bottom.
        Shader shader = new LinearGradient(mViewWidth/2,0,mViewWidth/2,mViewHeight,getResources().getColor(R.color.colorLowerV1),0, Shader.TileMode.REPEAT);
        areaPaint.setShader(shader);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getResources().getColor(R.color.colorLowerV1));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(mLineWidth);

        bigCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bigCirclePaint.setColor(getResources().getColor(R.color.colorLowerV1));
        bigCirclePaint.setStyle(Paint.Style.FILL);

        smallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallCirclePaint.setColor(Color.WHITE);
        smallCirclePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The area is painted after the line and the rings last, so the rings sit on top.
        drawLine(canvas);
        drawArea(canvas);
        drawCircle(canvas);
    }

    //设置呼吸数据并更新
    public void setBreathingData(List<Integer> breathData) {
        // With null or empty data, the points and both paths stay empty and the redraw paints
        // nothing.
        pointFS.clear();

        this.breathData = breathData;
        linePath = new Path();
        areaPath = new Path();

        // Top of the grid. With widthPixels 750: 120 − 7×16 = 8.
        int breathNeedTopY = mViewHeight - BabyBreathingGridView.rowCount * mColWidth;
        if(breathData != null && breathData.size() > 0) {
            for(int i = 0; i < breathData.size(); i++){
                // Points are right-aligned. The last value always lands at colCount×mColWidth +
                // mLineWidth, which is the grid's last column line. With 11 values the first one
                // sits at x = mLineWidth, the axis. With fewer values the curve starts further
                // right.
                float x = (i + BabyBreathingGridView.colCount - breathData.size() + 1) * mColWidth + mLineWidth;
                // Maps 0 to the bottom and 100 to the grid top using integer division. With the
                // sizes above, a value of 50 gives 120 − 112×50/100 = 64.
                float y = mViewHeight - (mViewHeight - breathNeedTopY) * breathData.get(i) / 100;
                pointFS.add(new PointF(x,y));
            }

            PointF p0,p1;     //p0, 前点 ；p1,后点
            PointF p = new PointF();
            PointF p2 = new PointF();
            // The area starts at the bottom under the first point, follows the curve, drops to the
            // bottom under the last point and is then closed.
            areaPath.moveTo(pointFS.get(0).x, mViewHeight);
            areaPath.lineTo(pointFS.get(0).x,pointFS.get(0).y);
            linePath.moveTo(pointFS.get(0).x,pointFS.get(0).y);
            for(int i=0;i<pointFS.size()-1;i++){
                p0 = pointFS.get(i);
                p1 = pointFS.get(i+1);

                // Both control points share the midpoint x and take the y of their own end point,
                // so the curve is flat at every sample.
                float wt = (p0.x + p1.x) / 2 ;

                p.y = p0.y;
                p.x = wt;
                p2.y = p1.y;
                p2.x = wt ;
                areaPath.cubicTo(p.x,p.y,wt,p2.y,p1.x,p1.y);
                linePath.cubicTo(p.x,p.y,p2.x,p2.y,p1.x,p1.y);
            }
            areaPath.lineTo(pointFS.get(pointFS.size()-1).x, mViewHeight);
            areaPath.close();
        }
        // postInvalidate can also be called off the UI thread; it schedules onDraw with the new
        // paths.
        postInvalidate();
    }

}
