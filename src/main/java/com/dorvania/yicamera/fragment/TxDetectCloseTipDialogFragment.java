/*
 * A centered confirmation dialog with a title, a description, a dismiss control and a confirm
 * control. The caller sets the texts and the listener through the setters before the view is
 * created, because onViewCreated reads them only once. Tapping confirm closes the dialog and then
 * notifies the listener, while the dismiss control only closes it.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.yiplayer.R;

public class TxDetectCloseTipDialogFragment extends BaseDialogFragment {
    /**
     * Optional callback that is notified after the dialog has been dismissed through the confirm
     * control; it may stay null.
     */
    private TxDetectCloseListener mOnTxDetectCloseListener;
    private String title;
    private String desc;
    private String rightText;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setOnTxDetectCloseListener(TxDetectCloseListener onTxDetectCloseListener) {
        mOnTxDetectCloseListener = onTxDetectCloseListener;
    }

    @Override
    public int inflaterView() {
        return com.dorvania.yicamera.R.layout.Jf;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(com.dorvania.yicamera.R.id.c11)).setText(title);
        ((TextView) view.findViewById(com.dorvania.yicamera.R.id.OP0)).setText(desc);
        TextView tvRight = view.findViewById(com.dorvania.yicamera.R.id.l01);
        // The confirm label keeps its layout text when rightText is null or empty, so callers only
        // need to set it to override.
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
        // The dismiss control closes the dialog without calling the listener; the state-loss
        // variant avoids a crash if the host has already saved its state.
        view.findViewById(com.dorvania.yicamera.R.id.KN0).setOnClickListener(v -> dismissAllowingStateLoss());
        tvRight.setOnClickListener(v -> {
            // Dismissal happens before the callback, so the listener runs with the dialog already
            // closing.
            dismissAllowingStateLoss();
            if (mOnTxDetectCloseListener != null) {
                mOnTxDetectCloseListener.onConfirm();
            }
        });
    }

    @Override
    public int layoutGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        // The width leaves a margin of the n3 dimension on each side, for example a 1080 px screen
        // with a 40 px margin gives 1080 - 80 = 1000 px.
        return ScreenUtil.getScreenWidth(BaseApplication.getInstance()) - getResources().getDimensionPixelSize(R.dimen.n3) * 2;
    }

    public interface TxDetectCloseListener {
        void onConfirm();
    }

}
