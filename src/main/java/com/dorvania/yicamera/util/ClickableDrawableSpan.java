package com.dorvania.yicamera.util;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * An icon set into a tutorial or camera-type text, aligned as given (2 is centred, as
 * DynamicDrawableSpan.ALIGN_CENTER).
 */
public class ClickableDrawableSpan extends ImageSpan {

    public ClickableDrawableSpan(Context context, int drawableRes, int verticalAlignment) {
        super(context, drawableRes, verticalAlignment);
    }
}
