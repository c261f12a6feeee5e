/*
 * Confirmation handler for an all-day delete: the left button runs the all-day delete for the
 * fragment and day held by the wrapped CloudVideoDeleteListener, and the right button does
 * nothing.
 */
package com.syvolin.cloud.newCloud.fragment;

import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;

public class DeleteConfirmCallback implements DialogClickListener {
    public final CloudVideoDeleteListener deleteListener;

    public DeleteConfirmCallback(CloudVideoDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onLeftClick(SimpleDialogFragment dialog) {
        CloudVideoFragment.callDoAllDayVideoDelete(
                deleteListener.videoFragment,
                deleteListener.videoDay
        );
    }

    @Override
    public void onRightClick(SimpleDialogFragment dialog) {
    }
}
