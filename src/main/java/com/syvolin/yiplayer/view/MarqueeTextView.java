/*
 * Text view that reports itself as focused at all times, so a marquee set through ellipsize keeps
 * scrolling even while another view holds input focus.
 */
package com.syvolin.yiplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯textview
 * */
public class MarqueeTextView extends AppCompatTextView {

    //一定要设为true，要不然没有滚动
    @Override
    public boolean isFocused() {
        return true;
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
