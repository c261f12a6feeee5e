package com.dorvania.yicamera.view;

import androidx.annotation.ColorInt;

/**
 * The line between the rows of a list, in the given color and height (1px by default); the last
 * row gets none.
 */
public class RecyclerViewNoLastDivider extends com.syvolin.yiplayer.view.RecyclerViewNoLastDivider {

    public RecyclerViewNoLastDivider(int dividerHeight, @ColorInt int dividerColor) {
        super(dividerHeight, dividerColor);
    }
}
