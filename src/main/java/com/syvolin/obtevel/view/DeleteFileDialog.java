/*
 * Shows a centred delete confirmation with a message, an optional notice and an optional toggle
 * image, whose on/off value reaches the listener on confirm. Text and toggle flags go into the
 * instance-state bundle and come back in onCreate, so they survive recreation. The listener is not
 * saved, so after recreation the buttons only dismiss until setConfirmListener is called again.
 * Views are looked up in onViewCreated, and onStart sizes the window to 70% of the screen width.
 */
package com.syvolin.obtevel.view;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.syvolin.obtevel.R;
import com.syvolin.base.view.CenterTextView;

public class DeleteFileDialog extends DialogFragment implements View.OnClickListener {


    private CenterTextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private ImageView iv_select;
    private TextView tv_notice;

    private String content;
    private String notice;

    private DeleteConfirmListener confirmListener;

    /* 显示选中按钮 */
    private boolean showSelect;
    /* 是否选中状态 */
    private boolean isSelect;

    /**
     * Needed for the framework to recreate the fragment; the fields are then restored from the
     * bundle in onCreate.
     */
    public DeleteFileDialog() {
    }

    public DeleteFileDialog(String content, String notice, boolean showSelect) {
        this.content = content;
        this.notice = notice;
        this.showSelect = showSelect;
    }

    private void initView(View view) {
        tv_confirm = view.findViewById(R.id.Ur);
        tv_confirm.setOnClickListener(this);
        tv_content = view.findViewById(R.id.Vr);
        tv_content.setText(content);
        tv_cancel = view.findViewById(R.id.Mr);
        tv_cancel.setOnClickListener(this);
        iv_select = view.findViewById(R.id.bc);
        iv_select.setOnClickListener(this);
        iv_select.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        // Shows the selected image when isSelect came back from the bundle; otherwise the layout's
        // default image stays.
        if (isSelect) {
            iv_select.setImageResource(R.drawable.B0);
        }
        tv_notice = view.findViewById(R.id.js);

        setContent();
    }

    /**
     * Null or empty strings are skipped, so the layout's own text remains.
     */
    private void setContent() {
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        if (!TextUtils.isEmpty(notice)) {
            tv_notice.setText(notice);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm passes the current toggle value and then dismisses. A touch outside cancels the
        // dialog without calling either listener method.
        if (id == R.id.Ur) {
            if (this.confirmListener != null) {
                confirmListener.onConfirm(isSelect);
            }
            dismiss();
        } else if (id == R.id.Mr) {
            if (this.confirmListener != null) {
                confirmListener.cancel();
            }
            dismiss();
        } else if (id == R.id.bc) {
            // Flips the toggle and swaps the image to match it.
            isSelect = !isSelect;
            iv_select.setImageResource(isSelect ? R.drawable.B0 : R.drawable.C0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, which is why it is set here rather
        // than in onStart.
        this.setStyle(STYLE_NO_TITLE, R.style.af);
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
            notice = savedInstanceState.getString("notice");
            showSelect = savedInstanceState.getBoolean("showSelect");
            isSelect = savedInstanceState.getBoolean("isSelect");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
        outState.putString("notice", notice);
        outState.putBoolean("showSelect", showSelect);
        outState.putBoolean("isSelect", isSelect);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a0, container);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // E.g. a 1080 px wide screen gives a 756 px dialog.
        lp.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.7f);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void setConfirmListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface DeleteConfirmListener {
        void onConfirm(boolean isSelect);

        void cancel();
    }
}
