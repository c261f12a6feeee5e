/*
 * Centered tip dialog with two buttons. One button notifies an optional close listener and then
 * dismisses the dialog; the other only dismisses it.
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

public class SDcardUpgradeCloseTipDialogFragment extends BaseDialogFragment {
    /**
     * Optional; when it is null, the close button still dismisses the dialog.
     */
    private SDcardUpgradeCloseTipListener mOnSDcardUpgradeCloseTipListener;

    @Override
    public int inflaterView() {
        return R.layout.R2;
    }

    @Override
    public int getWidth() {
        // The shorter screen side minus a margin on each side, e.g. 1080 px with a 40 px margin
        // gives 1000 px.
        return DisplayUtils.getShorterSide(BaseApplication.getInstance()) - getResources().getDimensionPixelSize(R.dimen.D4) * 2;
    }

    @Override
    public int layoutGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.dz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dismiss, while the dialog is still attached.
                if (mOnSDcardUpgradeCloseTipListener != null) {
                    mOnSDcardUpgradeCloseTipListener.onClose();
                }
                // dismissAllowingStateLoss lets the dismiss go through even after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.Wy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

    public void setOnSDcardUpgradeCloseTipListener(SDcardUpgradeCloseTipListener listener) {
        this.mOnSDcardUpgradeCloseTipListener = listener;
    }
    public interface SDcardUpgradeCloseTipListener {
        void onClose();
    }
}
