/*
 * Shows a small two-button dialog that passes the user's choice to a VideoSwitchListener and then
 * closes. The listener is given to newInstance and kept in a field rather than in arguments, so an
 * instance rebuilt through the default constructor has none, and its buttons only dismiss. Views
 * are inflated in onCreateView, the buttons are wired in onActivityCreated, and onStart fixes the
 * width. Every show overload goes through a transaction that is executed at once.
 */
package com.dorvania.yicamera.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.DisplayUtil;

public class GuideVideoSwitchDialogFragment extends DialogFragment implements View.OnClickListener{

    private static final String TAG = "GuideVideoSwitchDialogFragment";

    private View rootView;
    private TextView cancel;
    private TextView toSetting;
    private VideoSwitchListener listener;

    public static GuideVideoSwitchDialogFragment newInstance(VideoSwitchListener listener) {
        GuideVideoSwitchDialogFragment fragment = new GuideVideoSwitchDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private void setListener(VideoSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * 定义接口，用于回调
     */
    public interface VideoSwitchListener{
        void onSettingClick();
        void onCancelClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cancel = rootView.findViewById(R.id.Wb);
        toSetting = rootView.findViewById(R.id.lG0);
        cancel.setOnClickListener(this);
        toSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Wb) {
            // The null check covers an instance without a listener; the dialog is dismissed either
            // way.
            if (listener != null){
                listener.onCancelClick();
            }
            dismiss();
        } else if (id == R.id.lG0) {
            if (listener != null){
                listener.onSettingClick();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clearing the window background lets the layout's own background define the dialog's
        // visible shape.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = inflater.inflate(R.layout.Vf, container);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 306 dp is converted to pixels for the width; the height wraps the content.
            int mWidth = DisplayUtil.dpToPx(306.0F);
            int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            Window window = dialog.getWindow();
            window.setLayout(mWidth, mHeight);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        show(transaction, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // executePendingTransactions runs the commit now, so the dialog and its views exist as
        // soon as show returns rather than on a later frame.
        int result = super.show(transaction, tag);
        getFragmentManager().executePendingTransactions();
        return result;
    }
}
