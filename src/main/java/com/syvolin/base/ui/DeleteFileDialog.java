/*
 * Confirmation dialog with a content text, a notice text and a tappable selection icon. Confirm
 * passes the current selection to OnConfirmListener.onConfirm and cancel calls
 * OnConfirmListener.cancel, and both then dismiss. The texts and the selection are written to the
 * saved state and read back in onCreate, so initView shows them again after recreation. onStart
 * centres the window and sizes it to a share of the screen width.
 */
package com.syvolin.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syvolin.base.R;

public class DeleteFileDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_confirm;
    private TextView tv_cancel;

    /**
     * Not written to the saved state, so after recreation it is null until setConfirmListener is
     * called again, and confirm or cancel then only dismiss.
     */
    private OnConfirmListener confirmListener;

    private String content;
    private TextView tv_content;

    private ImageView iv_select;
    private boolean isSelect;
    private TextView tv_notice;
    private String notice;

    /**
     * Both texts are kept in the saved state, so a dialog recreated by the system through the
     * no-arg constructor shows them again.
     */
    public DeleteFileDialog(String content, String notice) {
        this.content = content;
        this.notice = notice;
    }

    public DeleteFileDialog() {
    }

    /**
     * Called from onViewCreated, after the saved-state fields are restored in onCreate. The
     * selected icon is applied only when isSelect is true; otherwise the layout's own icon stays.
     */
    private void initView(View view) {
        tv_confirm = view.findViewById(R.id.pc);
        tv_confirm.setOnClickListener(this);
        tv_content=view.findViewById(R.id.qc);
        tv_content.setText(content);
        tv_cancel=view.findViewById(R.id.oc);
        tv_cancel.setOnClickListener(this);
        iv_select=view.findViewById(R.id.K5);
        iv_select.setOnClickListener(this);
        if (isSelect) {
            iv_select.setImageResource(R.drawable.B0);
        }
        tv_notice=view.findViewById(R.id.sc);
        setContent();

    }

    private void setContent() {
        // TextUtils.isEmpty is true for both null and "", so a missing text leaves whatever the
        // layout holds.
        if(!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }
        if(!TextUtils.isEmpty(notice)){
            tv_notice.setText(notice);
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.pc) {
            // The listener runs before dismiss, with the selection as it is at the moment of the
            // tap.
            if(confirmListener!=null){
                confirmListener.onConfirm(isSelect);
            }
            dismiss();

        } else if (i == R.id.oc) {
            if(confirmListener!=null){
                confirmListener.cancel();
            }
           dismiss();

        } else if (i == R.id.K5) {
            // Selection starts false and is kept in the saved state. Each tap flips it and swaps
            // the icon between two drawables.
            isSelect = !isSelect;
            iv_select.setImageResource(isSelect ? R.drawable.B0 : R.drawable.C0);

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ze);
        // Null on a first creation, so the constructor values are kept; on recreation the no-arg
        // constructor leaves them null and they are read back here.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
            notice = savedInstanceState.getString("notice");
            isSelect = savedInstanceState.getBoolean("isSelect");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
        outState.putString("notice", notice);
        outState.putBoolean("isSelect", isSelect);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.t0, container);
    }
    /**
     * 重新设置Dialog的大小
     */
    public void onStart() {
        super.onStart();
        // Dismissing by an outside touch goes through no onClick branch, so the listener's cancel
        // is not called.
        getDialog().setCanceledOnTouchOutside(true);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getActivity().getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // For a screen 1080 px wide the width is (int)(1080 × 0.7) = 756 px; the height is left as
        // the window attributes already hold it.
        lp.width = (int) (d.widthPixels * 0.7f); // 宽度为屏幕宽度的70%
        dialogWindow.setAttributes(lp);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * onConfirm receives the selection flag at the moment confirm is tapped; cancel is called only
     * from the cancel button.
     */
    public interface OnConfirmListener {
        void onConfirm(boolean isSelect);
        void cancel();
    }

    public void setConfirmListener(OnConfirmListener dialogCallback) {
        this.confirmListener = dialogCallback;
    }
}
