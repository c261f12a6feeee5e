/*
 * Shows a centered dialog that asks whether to pay now or later, and reports a show event each
 * time its view is built. Either button first dismisses the dialog, then logs the choice with the
 * stored SKU id and tells the listener. setPayMethodListener and setSKUId should be called before
 * the dialog is shown. Both only set plain fields, and nothing saves those fields in a Bundle.
 */
package com.dorvania.yicamera.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;

public class CloudServiceOrderCancleDialog extends DialogFragment {

    private CancelPayListener payMethodListener;

    /**
     * Passed unchanged to both click reports, so it is null if setSKUId was never called.
     */
    private String skuid;

    private void initView(View view) {
        StatisticHelper.onClick(getActivity(),
                StatisticHelper.ClickEvent.ActivateSuccessPage_PayImpede_show);

        ImageView close = view.findViewById(R.id.IL);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView pay = view.findViewById(R.id.V51);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The click statistic is sent only when a listener is set, so without one the
                // dialog just closes. "1" marks pay now and "2" below marks pay later.
                if (payMethodListener != null) {
                    StatisticHelper.reportPayImpedeClick(getActivity(), "1",skuid);
                    payMethodListener.onPay();
                }
            }
        });

        TextView payLater = view.findViewById(R.id.W51);
        payLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (payMethodListener != null) {
                    StatisticHelper.reportPayImpedeClick(getActivity(), "2",skuid);
                    payMethodListener.onPayLater();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df, container);
    }

    /**
     * Dialog大小根据屏幕自适应
     */
    @Override
    public void onStart() {
        super.onStart();
        // Touching outside closes the dialog, and its width is 90% of the screen width; for
        // example, 1080 pixels gives 972.
        getDialog().setCanceledOnTouchOutside(true);
        //获取Dialog的window
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置Dialog的宽度为屏幕宽度的90%
        params.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.9f);
        //将属性设置给窗体
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the inflated view, so it runs here and not in onCreate.
        initView(view);
    }

    public void setPayMethodListener(CancelPayListener payMethodListener) {
        this.payMethodListener = payMethodListener;
    }

    public void setSKUId(String skuid) {
        this.skuid = skuid;
    }

    public interface CancelPayListener {
        void onPay();

        void onPayLater();
    }
}
