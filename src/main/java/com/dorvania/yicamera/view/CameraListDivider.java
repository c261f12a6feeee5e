package com.dorvania.yicamera.view;

import androidx.annotation.ColorInt;

import com.syvolin.yiplayer.view.RecyclerViewNoLastDivider;

/**
 * The 1px line between the rows of a camera list, in the given color; the last row gets none.
 */
public class CameraListDivider extends RecyclerViewNoLastDivider {

    public CameraListDivider(@ColorInt int dividerColor) {
        super(dividerColor);
    }
}
