/*
 * Dialog that lets the user choose how to delete cloud recordings for a date: the whole day, a
 * segment, or cancel. The all-day button appears only when showAllDay is set, and both it and the
 * message embed dateStr. A tap on either delete button reports a mode constant to the
 * DeleteModeListener, then dismisses. dateStr and showAllDay survive recreation through the saved
 * state, but the listener does not, so a restored instance closes itself. The show overloads all
 * run executePendingTransactions, so the dialog is added before show returns.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.cloud.R;

/**
 * 云录像删除方式弹窗
 */
public class CloudVideoDeleteFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Mode codes sent to DeleteModeListener: 0 for the whole day, 1 for a segment; Cancel sends
     * neither.
     */
    public static final int DELETE_MODE_ALLDAY = 0;
    public static final int DELETE_MODE_SEGMENT = 1;

    public interface DeleteModeListener {
        void onDeleteModeSelected(int mode);
    }

    private DeleteModeListener listener;
    private String dateStr;
    private TextView mTvMessage, mTvAllDay, mTvSegment, mTvCancel;
    /**
     * Default tag used by show(FragmentManager) when adding this dialog.
     */
    public static final String TAG = "TalkModeDialogFragment";
    private static final String KEY_DATE_STR = "dateStr";
    private static final String KEY_SHOW_ALL_DAY = "showAllDay";
    private boolean showAllDay;

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setListener(DeleteModeListener listener) {
        this.listener = listener;
    }

    public void setShowAllDay(boolean showAllDay) {
        this.showAllDay = showAllDay;
    }

    /**
     * Builds a cancelable dialog with no listener; setListener must be called before a delete tap,
     * or that tap only dismisses.
     */
    public static CloudVideoDeleteFragment newInstance(String dateStr,boolean showAllDay) {
        return newInstance(dateStr,showAllDay,null,true);
    }

    /**
     * The listener lives in a field, so a recreated instance has a null listener and closes. The
     * date string and all-day flag are kept in the saved instance state.
     */
    public static CloudVideoDeleteFragment newInstance(String dateStr,boolean showAllDay, DeleteModeListener listener, boolean cancelable) {
        CloudVideoDeleteFragment dialog = new CloudVideoDeleteFragment();
        dialog.setListener(listener);
        dialog.setDateStr(dateStr);
        dialog.setCancelable(cancelable);
        dialog.setShowAllDay(showAllDay);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener is called before dismiss, so it runs while the dialog is still attached;
        // with a null listener the tap just closes.
        if (id == R.id.Do) {
            if (null != listener) {
                listener.onDeleteModeSelected(DELETE_MODE_ALLDAY);
            }
            dismiss();
        } else if (id == R.id.lq) {
            if (null != listener) {
                listener.onDeleteModeSelected(DELETE_MODE_SEGMENT);
            }
            dismiss();
        } else if (id == R.id.To) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0); // 不设置样式, 使用默认主题
        if (savedInstanceState != null) {
            dateStr = savedInstanceState.getString(KEY_DATE_STR);
            showAllDay = savedInstanceState.getBoolean(KEY_SHOW_ALL_DAY);
            // The caller's listener is not restored, so the recreated dialog closes instead of
            // dropping the chosen mode.
            if (listener == null) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Pairs with the restore in onCreate; the listener cannot be written to a Bundle, so only
        // these two values are kept.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_DATE_STR, dateStr);
        outState.putBoolean(KEY_SHOW_ALL_DAY, showAllDay);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置 Dialog 背景透明
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        View view = inflater.inflate(R.layout.H0, container);

        // 消息内容
        mTvMessage = view.findViewById(R.id.Jp);
        // The message resource receives dateStr as its format argument.
        String message = getString(R.string.sL0, dateStr);
        mTvMessage.setText(message);

        // 三个按钮
        mTvAllDay = view.findViewById(R.id.Do);
        mTvSegment = view.findViewById(R.id.lq);
        mTvCancel = view.findViewById(R.id.To);
        // When hidden, the button still gets the click listener below, but a GONE view receives no
        // taps.
        if (showAllDay) {
            mTvAllDay.setVisibility(View.VISIBLE);
            String tvAllDayText = StringFormatUtils.format2(getString(R.string.iL0), dateStr);
            mTvAllDay.setText(tvAllDayText);
        } else {
            mTvAllDay.setVisibility(View.GONE);
        }

        mTvAllDay.setOnClickListener(this);
        mTvSegment.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {

            // 设置宽度 306dp
            int width = DisplayUtils.dpToPxInt(306f,getActivity());
            int height = WindowManager.LayoutParams.WRAP_CONTENT; // 自适应

            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Uses TAG, so a lookup by that tag finds this dialog.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Both FragmentManager overloads go through the transaction overload, so the immediate
        // execution below applies to every show call.
        FragmentTransaction ft = manager.beginTransaction();
        show(ft, tag);
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        int id = super.show(transaction, tag);
        // Runs the add at once, so the dialog is in the FragmentManager when show returns and a
        // lookup by tag right after finds it.
        getFragmentManager().executePendingTransactions();
        return id;
    }
}
