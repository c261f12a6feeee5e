/*
 * A centred dialog with three buttons. One only closes it; the other two close it and then call
 * onError or onConfirm on the optional listener. The listener lives in a field written by
 * setOnDetectFeedbackTipListener and read through the static accessor. If no listener has been
 * set, all three buttons just close the dialog.
 */
package com.syvolin.yiplayer.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.yiplayer.R;

public class DetectFeedbackDialogFragment extends BaseDialogFragment {
    private DetectFeedbackTipListener mOnDetectFeedbackTipListener;

    public static DetectFeedbackTipListener getOnDetectFeedbackTipListener(DetectFeedbackDialogFragment fragment) {
        return fragment.mOnDetectFeedbackTipListener;
    }

    @Override
    public int getWidth() {
        // The width is the screen's shorter side minus a C4 margin on each side. For example, 1080
        // px with a 48 px margin gives 984 px.
        return DisplayUtils.getShorterSide(BaseApplication.getInstance()) - getResources().getDimensionPixelSize(R.dimen.C4) * 2;
    }

    @Override
    public int inflaterView() {
        return R.layout.S2;
    }

    @Override
    public int layoutGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.md).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss also works after the host has saved its state, where a
                // plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.fA).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the callback runs. The listener is checked for
                // null because setting it is optional.
                dismissAllowingStateLoss();
                if (getOnDetectFeedbackTipListener(DetectFeedbackDialogFragment.this) != null) {
                    getOnDetectFeedbackTipListener(DetectFeedbackDialogFragment.this).onError();
                }
            }
        });
        view.findViewById(R.id.jC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (getOnDetectFeedbackTipListener(DetectFeedbackDialogFragment.this) != null) {
                    getOnDetectFeedbackTipListener(DetectFeedbackDialogFragment.this).onConfirm();
                }
            }
        });
    }

    /**
     * Set this before the user can tap a button; passing null removes the callbacks.
     */
    public void setOnDetectFeedbackTipListener(DetectFeedbackTipListener onDetectFeedbackTipListener) {
        mOnDetectFeedbackTipListener = onDetectFeedbackTipListener;
    }

    public interface DetectFeedbackTipListener {
        void onError();

        void onConfirm();
    }
}
