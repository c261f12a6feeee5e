package com.syvolin.base.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The base of the library's popup windows, built from a context or from a content view and size.
 */
public class AntsPopupWindow extends PopupWindow {

    public AntsPopupWindow(Context context) {
        super(context);
    }

    public AntsPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Shows below the anchor at the given height, e.g. from the anchor down to the tab bar.
     */
    public void showBelowAnchor(int height, View anchor) {
        setHeight(height);
        showAsDropDown(anchor);
    }
}
