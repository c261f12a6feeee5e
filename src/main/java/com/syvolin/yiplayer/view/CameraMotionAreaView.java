/*
 * Custom view that strokes two rectangles: an outer frame covering width by height pixels, and an
 * inner area given by its top-left and bottom-right corners. Callers resize the frame with
 * setSize(width, height), which also drives measurement, and move the inner area with the
 * four-argument setSize; each one triggers a redraw.
 */
package com.syvolin.yiplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.syvolin.yiplayer.R;

public class CameraMotionAreaView extends View {

    private Paint paint1;
    private Paint paint2;
    /**
     * Frame size in pixels, 640 by 360 until setSize changes it; both onMeasure and onDraw read
     * it.
     */
    private int width = 640;
    private int height = 360;
    private int nTopLeftX =50;
    private int nTopLeftY =50;
    private int nBottomRightX =200;
    private int nBottomRightY =200;


    public CameraMotionAreaView(Context context) {
        this(context,null);
    }

    public CameraMotionAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public CameraMotionAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(getResources().getColor(R.color.p4));
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(5);

        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(getResources().getColor(R.color.s2));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(5);
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both rectangles share the view's pixel space, so the inner corners are relative to its
        // top-left; the defaults draw a 150-pixel square inset 50 pixels.
        Rect rect1 = new Rect(0,0,width,height);
        canvas.drawRect(rect1,paint1);

        Rect rect2 = new Rect(nTopLeftX,nTopLeftY,nBottomRightX,nBottomRightY);
        canvas.drawRect(rect2,paint2);


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Because this runs after super, the parent's measure specs are overridden and the view
        // measures exactly width by height.
        setMeasuredDimension(width,height);
    }

    public void setSize(int width, int height){
        this.width = width;
        this.height = height;
        // This updates the measured size right away, and asks for a new layout and a redraw.
        setMeasuredDimension(width,height);
        requestLayout();
        postInvalidate();
    }

    public void setSize(int left_x, int left_y, int right_x, int right_y){
        this.nTopLeftX = left_x;
        this.nTopLeftY = left_y;
        this.nBottomRightX = right_x;
        this.nBottomRightY = right_y;
        // Only a redraw is posted because the frame size is unchanged; postInvalidate may be
        // called from a non-UI thread.
        postInvalidate();
    }
}
