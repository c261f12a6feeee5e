/*
 * Shows a centered tip dialog for closing motion detection, filling in the layout, gravity and
 * width hooks of BaseDialogFragment. When the arguments carry BATTERY_POWERED set to true, three
 * texts in the layout are replaced with other strings. One view only dismisses the dialog. The fO0
 * view dismisses it and then calls the optional MovingDetectCloseListener.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.yiplayer.R;

public class MovingDetectCloseTipDialogFragment extends BaseDialogFragment {

    private boolean isPoweredByBattery = false;

    /**
     * Optional; when it is null, the fO0 click only dismisses the dialog.
     */
    private MovingDetectCloseListener mOnMovingDetectCloseListener;

    @Override
    public int inflaterView() {
        return com.dorvania.yicamera.R.layout.Hf;
    }

    @Override
    public int layoutGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or the flag false, the texts defined in the layout stay unchanged.
        if (getArguments() != null && getArguments().getBoolean("BATTERY_POWERED", false)) {
            ((TextView) view.findViewById(com.dorvania.yicamera.R.id.c11)).setText(com.dorvania.yicamera.R.string.ep2);
            ((TextView) view.findViewById(com.dorvania.yicamera.R.id.gP0)).setText(com.dorvania.yicamera.R.string.JT);
            ((TextView) view.findViewById(com.dorvania.yicamera.R.id.fO0)).setText(com.dorvania.yicamera.R.string.JU0);
        }
        // Closes the dialog without notifying the listener.
        view.findViewById(com.dorvania.yicamera.R.id.KN0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The fO0 view, whose text the battery branch may replace, is the only path that reaches
        // onClose. dismissAllowingStateLoss does not throw if the state has already been saved.
        view.findViewById(com.dorvania.yicamera.R.id.fO0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mOnMovingDetectCloseListener != null)
                    mOnMovingDetectCloseListener.onClose();
            }
        });
    }

    @Override
    public int getWidth() {
        // Subtracts a margin on each side; for example, a 1080 px screen and a 48 px dimension
        // give a width of 1080 - 96 = 984 px.
        return ScreenUtil.getScreenWidth(BaseApplication.getInstance()) - getResources().getDimensionPixelSize(R.dimen.H4) * 2;
    }

    public void setOnMovingDetectCloseListener(MovingDetectCloseListener listener) {
        mOnMovingDetectCloseListener = listener;
    }

    public interface MovingDetectCloseListener {
        void onClose();
    }
}
