package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvolin.base.view.RoundImageView2;

/**
 * Image with rounded corners for the disarm backup QR code: RoundImageView2's clipping under the
 * tag that layout uses.
 */
public class RoundImageView extends RoundImageView2 {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
