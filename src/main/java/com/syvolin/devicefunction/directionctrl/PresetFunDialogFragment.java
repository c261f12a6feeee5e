/*
 * Bottom-anchored panel offering close, confirm and delete actions for a preset, each passed to an
 * optional listener. Views are wired in onViewCreated and the window is restyled in onStart each
 * time the fragment starts. Only close dismisses the panel itself; confirm and delete leave it
 * open for the listener to decide.
 */
package com.syvolin.devicefunction.directionctrl;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syvolin.base.util.DisplayUtils;
import com.syvolin.yiplayer.R;

public class PresetFunDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "PresetFunDialogFragment";
    private OnPresetFunListener mOnPresetFunListener;

    @Override
    public void onClick(View v) {
        // Close dismisses with state loss allowed, so it does not throw if state was already
        // saved, and then notifies the listener.
        if (v.getId() == R.id.R3) {
            dismissAllowingStateLoss();
            if (mOnPresetFunListener != null)
                mOnPresetFunListener.onClose();
        } else if (v.getId() == R.id.Bt) {
            // Confirm and delete do not dismiss; the listener must close the dialog if needed.
            if (mOnPresetFunListener != null)
                mOnPresetFunListener.onConfirm();
        } else if (v.getId() == R.id.c7) {
            if (mOnPresetFunListener != null)
                mOnPresetFunListener.onDelete();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window may be null, so the transparent background is set only when one exists.
        Window window = getDialog().getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.m2, container);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Tapping outside does not close it, so close is the only built-in way out besides
            // back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.wb));
            // This second setLayout replaces the full-screen size just set: width becomes the
            // shorter screen side and height wraps the content.
            dialog.getWindow().setLayout(DisplayUtils.getShorterSide(getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // Zero dim keeps the content behind the panel fully visible.
            lp.dimAmount = 0f;
            dialog.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.R3).setOnClickListener(this);
        view.findViewById(R.id.Bt).setOnClickListener(this);
        view.findViewById(R.id.c7).setOnClickListener(this);
    }

    public void setOnPresetFunListener(OnPresetFunListener onPresetFunListener) {
        mOnPresetFunListener = onPresetFunListener;
    }

    /**
     * Shows with no tag, so findFragmentByTag cannot locate a dialog opened this way.
     */
    public void show(FragmentManager manager) {
        show(manager.beginTransaction(), null);
    }

    /**
     * The tag argument is ignored; TAG is always used.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        show(manager.beginTransaction(), TAG);
    }

    public interface OnPresetFunListener {
        void onClose();

        void onDelete();

        void onConfirm();
    }
}
