/*
 * Two callbacks, each handed the SimpleDialogFragment whose left or right button they concern.
 */
package com.syvolin.base.ui;

/**
 * 点击listener
 */
public interface DialogClickListener {
    void onLeftClick(SimpleDialogFragment df);

    void onRightClick(SimpleDialogFragment df);
}
