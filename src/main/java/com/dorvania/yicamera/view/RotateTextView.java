/*
 * Text view that rotates its canvas by mDegress degrees, 45 by default, about its centre before
 * drawing. It also enlarges its measured box to make room for the rotated text.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 将TextView 刷新，强制它旋转指定度数。
 */

public class RotateTextView extends TextView {

    public RotateTextView(Context context){
        super(context);
    }

    public RotateTextView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    private int mDegress = 45;

    @Override
    public void onDraw(Canvas canvas){
        canvas.rotate(mDegress,getWidth()/2F,getHeight()/2F);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int length = getMeasuredWidth();
        // The measured height is ignored here: a measured width of 100 px gives a 135 by 160 px
        // box.
        setMeasuredDimension(35+length, 60+length);
    }

    public void setmDegress(int mDegress) {
        this.mDegress = mDegress;
    }
}
