/*
 * Draws a ring made of a thick dashed outer band and a thin inner circle. While animating, both
 * paints share a SweepGradient whose local matrix is rotated by startDegree, which advances 14.4
 * degrees per draw. A RefreshThread sends a message every 40 ms to a handler that invalidates, so
 * the gradient turns about once per 25 frames. Otherwise both are drawn in plain white.
 * onSizeChanged supplies the radius, oval and shader and starts the thread.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.dorvania.yicamera.util.DisplayUtil;

public class RotatingAnimationView extends View {

    private Paint rotatingPaint;
    private Paint rotatingInnerPaint;
    /**
     * 矩形
     */
    private RectF oavl;
    private static final float START_DEGREE = 0;
    private static final float ROTATE_DEGREE = 360;
    private float startDegree;

    private volatile RefreshThread thread;
    private Shader mShader;
    private Matrix mMatrix = new Matrix();
    private float radius;// 圆心坐标

    private boolean isStartAnimation;
    /**
     * Built without a looper, so it binds to the creating thread's looper and invalidate runs
     * there, whichever thread sends the message.
     */
    private  Handler mMianHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    public RotatingAnimationView(Context context) {
        super(context);
        init();
    }

    public RotatingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void drawArc(Canvas canvas) {
        if (isStartAnimation){
            mMatrix.setRotate(startDegree, radius, radius);
            mShader.setLocalMatrix(mMatrix);
            rotatingPaint.setShader(mShader);
            rotatingInnerPaint.setShader(mShader);
            // The 11 dp stroke is centred 8 dp inside the edge, so the band reaches to about 2.5
            // dp from the edge.
            float outerRadius = radius - DisplayUtil.dpToPx(8.0F);
            getArc(canvas,radius,radius,radius,outerRadius,startDegree,startDegree+360,rotatingPaint);
            canvas.drawArc(oavl, startDegree, 360, false, rotatingInnerPaint);
            // Values past 360 wrap back by 360, which keeps the angle roughly between 0 and 360.
            startDegree = (float) (startDegree+3.6*4);
            if (startDegree> 360) {
                startDegree -= 360;
            }
        }else{
            rotatingPaint.setShader(null);
            rotatingInnerPaint.setShader(null);
            rotatingPaint.setColor(0x99FFFFFF);
            rotatingInnerPaint.setColor(0xFFFFFFFF);
            float outerRadius = radius - DisplayUtil.dpToPx(8.0F);
            getArc(canvas,radius,radius,radius,outerRadius,START_DEGREE,ROTATE_DEGREE,rotatingPaint);
            canvas.drawArc(oavl, START_DEGREE,ROTATE_DEGREE , false, rotatingInnerPaint);
        }
    }

    /**
     * Clips to the sector of radius r from startangel to endangel degrees, then draws a circle of
     * radius r2 inside it. Angles run clockwise because canvas y grows downward, and a 360 degree
     * sweep clips to the whole disc.
     */
    private void getArc(Canvas canvas, float o_x, float o_y, float r, float r2, float startangel, float endangel, Paint paint){
        //大圆的半径 ，左上角坐标(o_x-r,o_y-r)，右下角坐标：(o_x+r,o_y+r)，中心点为(o_x,o_y)
        RectF oval=new RectF(o_x-r,o_y-r,o_x+r,o_y+r);
        Path path=new Path();
        //圆心先走的最起始角度的终点的直线
        path.moveTo(o_x,o_y);
        path.lineTo((float)(o_x+r*Math.cos(startangel*Math.PI/180)),(float)(o_y+r*Math.sin(startangel*Math.PI/180)));
        //画线到endangel（再用圆心画条有辐线到endangel点）
        path.lineTo((float)(o_x+r*Math.cos(endangel*Math.PI/180)),(float)(o_y+r*Math.sin(endangel*Math.PI/180)));
        //画圆到到最开始的点,sweepAngle参数为终点角度-起点角度，执行直线和扇区范围的交
        path.addArc(oval,startangel,endangel-startangel);
        canvas.clipPath(path);
        canvas.drawCircle(o_x,o_y,r2,paint);
    }

    private void init() {
        rotatingInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rotatingInnerPaint.setStyle(Paint.Style.STROKE);
        rotatingInnerPaint.setAntiAlias(true);
        rotatingInnerPaint.setStrokeWidth(DisplayUtil.dpToPxFloat(1.0F));

        // Dash pattern of 1 dp drawn and 3 dp gap, repeated, with a phase offset of 1.
        float[] fl = {
                DisplayUtil.dpToPx(1.0F),
                DisplayUtil.dpToPx(3.0F),
                DisplayUtil.dpToPx(1.0F),
                DisplayUtil.dpToPx(3.0F)
        };
        DashPathEffect effects = new DashPathEffect(fl, 1);

        rotatingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rotatingPaint.setPathEffect(effects);
        rotatingInnerPaint.setAntiAlias(true);
        rotatingPaint.setStyle(Paint.Style.STROKE);
        rotatingPaint.setStrokeWidth(DisplayUtil.dpToPxFloat(11.0F));
        startDegree = START_DEGREE;
        isStartAnimation = true;
    }


    public void endAnimation(){
        isStartAnimation = false;
        // Dropping the reference makes a running RefreshThread's loop condition fail at its next
        // check.
        thread = null;
    }
    public boolean isStartAnimation(){
        return isStartAnimation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mShader is set only in onSizeChanged, so this restarts the thread when an already sized
        // view is reattached.
        if (isStartAnimation && thread == null && mShader != null) {
            thread = new RefreshThread();
            thread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        thread = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawArc(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Uses the smaller side. For example, 200 by 300 gives radius 100, and at density 2.0 the
        // 32 px margin makes the oval span from 32 to 168 px.
        w = w > h ? h : w;// 取宽高里的小值
        radius = w / 2;

        int margin = DisplayUtil.dpToPx(16.0F);
        oavl = new RectF(margin, margin, w - margin, w - margin);

        mShader = new SweepGradient(radius, radius, new int[]{0x00FFFFFF, 0xFFFFFFFF},null);
        if (isStartAnimation && thread == null) {
            thread = new RefreshThread();
            thread.start();
        }
    }

    public void startAnimation(){
        startDegree = START_DEGREE;
        isStartAnimation = true;
        if (thread==null){
            thread = new RefreshThread();
            thread.start();
        }
    }

    public final class RefreshThread extends Thread {
        @Override
        public void run() {
            super.run();
            // thread is volatile and is replaced on start, end and detach, so a superseded thread
            // stops even while the flag stays true.
            while (isStartAnimation && thread == this) {
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mMianHandler.sendEmptyMessage(0);
            }
        }
    }
}
