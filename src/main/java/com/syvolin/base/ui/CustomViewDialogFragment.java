/*
 * Dialog fragment that shows either a caller-supplied View or a layout resource, with up to two
 * buttons found by id and wired to a single click listener. A click optionally dismisses the
 * dialog and then reports a left or right click to the OnDialogClickListener. Callers configure it
 * through the chained setters before showing it, since onCreateView and onViewCreated read those
 * fields. newInstance sets the instance to be retained so the configuration survives activity
 * recreation, and every show overload ends by running pending transactions so the dialog is added
 * before show returns.
 */
package com.syvolin.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvolin.base.R;

public class CustomViewDialogFragment extends DialogFragment {

    private static final String TAG = "CustomViewDialogFragment";

    @LayoutRes
    private int contentViewRes;

    private View contentView;

    @IdRes
    private int leftBtnId;

    @IdRes
    private int rightBtnId;
    /**
     * Defaults to true: a button click dismisses the dialog before the listener is called.
     */
    private boolean isDismissDialog = true;

    private OnDialogClickListener mListener;


    public interface OnDialogClickListener {
        /**
         * 左侧按钮的监听
         */
        void onLeftClick(DialogFragment dialog);

        /**
         * 右侧按钮的监听
         */
        void onRightClick(DialogFragment dialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(contentView != null){
            // A View can have only one parent, so a supplied view still attached to an earlier
            // container, for example when a retained fragment builds its view again, is detached
            // before being returned.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            return contentView;
        }
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(contentViewRes, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // Replaces the window background with the V7 color resource each time the dialog
                // starts.
                getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.V7));
            }
        }
    }

    /**
     * 设置点击事件
     */
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        //设置左侧按钮的点击事件
        View btnLeft = v.findViewById(leftBtnId);
        // A button id not found in the view leaves nothing wired, so dialogs with one button or
        // none work.
        if (btnLeft != null) {
            btnLeft.setOnClickListener(btnClickListener);
        }

        //设置右侧按钮的点击事件
        View btnRight = v.findViewById(rightBtnId);
        if (btnRight != null) {
            btnRight.setOnClickListener(btnClickListener);
        }

    }

    /**
     * 按钮的点击监听
     */
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs before the listener, so the listener receives an already dismissed dialog;
            // setDismissDialog(false) leaves dismissing to the listener.
            if (isDismissDialog) {
                dismiss();
            }


            if (mListener == null) {
                return;
            }
            // When both ids are equal, only onLeftClick is called.
            if (v.getId() == leftBtnId) {
                mListener.onLeftClick(CustomViewDialogFragment.this);
            } else if (v.getId() == rightBtnId) {
                mListener.onRightClick(CustomViewDialogFragment.this);
            }
        }
    };

    public static CustomViewDialogFragment newInstance() {
        return newInstance(null);
    }

    /**
     * 设置自定义view
     */
    public CustomViewDialogFragment setContentView(View view){
        contentView = view;
        return this;
    }

    public CustomViewDialogFragment setContentViewRes(@LayoutRes int viewRes) {
        this.contentViewRes = viewRes;
        return this;
    }

    public CustomViewDialogFragment setDialogClickListener(OnDialogClickListener l) {
        this.mListener = l;
        return this;
    }

    public CustomViewDialogFragment setDismissDialog(boolean dismissDialog) {
        this.isDismissDialog = dismissDialog;
        return this;
    }

    public CustomViewDialogFragment setLeftBtnId(@IdRes int leftBtnId) {
        this.leftBtnId = leftBtnId;
        return this;
    }

    public CustomViewDialogFragment setRightBtnId(@IdRes int rightBtnId) {
        this.rightBtnId = rightBtnId;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    /**
     * Retaining the instance keeps its fields, the listener included, across activity recreation.
     */
    public static CustomViewDialogFragment newInstance(OnDialogClickListener l) {
        CustomViewDialogFragment fragment = new CustomViewDialogFragment();
        fragment.setDialogClickListener(l);
        fragment.setRetainInstance(true);
        return fragment;
    }

    public void show(FragmentManager manager, OnDialogClickListener l) {
        setDialogClickListener(l);
        show(manager, TAG);
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        show(transaction, tag);
    }

    @Override
    public int show(final FragmentTransaction transaction, final String tag) {
        int show = super.show(transaction, tag);
        // Runs the commit scheduled by super.show at once; the commit id from super.show is
        // returned unchanged.
        getFragmentManager().executePendingTransactions();
        return show;
    }
}
