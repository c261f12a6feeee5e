/*
 * Shows a full-width payment sheet for a cloud-service order at the bottom of the screen. setData
 * must fill the order fields before the view is created, because initView reads them once to show
 * the SKU name, both prices and the service period. Which payment buttons appear depends on the
 * subscription type and on AppConfig2 switches. Every button only forwards to the listener, so the
 * caller must handle closing and paying; the sheet never dismisses itself and ignores outside
 * touches.
 */
package com.dorvania.yicamera.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.syvolin.log.AntsLog;

import app.config.AppConfig2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class CloudServiceOrderDialog extends DialogFragment {

    private PayMethodListener payMethodListener;

    String skuName;
    int discountPayAmount;// 折扣后价格
    long endTime;
    long startTime;
    int payAmount;//原价格
    String orderCode;
    int subscribeType;//订阅类型

    private void initView(View view) {
        StatisticHelper.onClick(getActivity(),
                StatisticHelper.ClickEvent.ActivateSuccessPage_PayFloat_Show);

        RelativeLayout wxPay = view.findViewById(R.id.Km0);
        wxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payMethodListener != null) {
                    payMethodListener.onWeixinPayClicked();
                }
            }
        });

        // The same check runs again for the divider below, which shows only when both payment
        // buttons are visible.
        wxPay.setVisibility(showWeixinPayBtn() ? View.VISIBLE : View.GONE);

        RelativeLayout aliPay = view.findViewById(R.id.Ol0);
        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payMethodListener != null) {
                    payMethodListener.onAliPayClicked();
                }
            }
        });
        aliPay.setVisibility(showAliPayBtn() ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.vD).setVisibility(showWeixinPayBtn() && showAliPayBtn() ? View.VISIBLE : View.GONE);


        AntsLog.d("ConfigJson", "-----------------------------CloudServiceOrderDialog : wechatPay = " + showWeixinPayBtn());
        AntsLog.d("ConfigJson", "-----------------------------CloudServiceOrderDialog : aliPay = " + showAliPayBtn());

        ImageView close = view.findViewById(R.id.Db0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.onClick(getActivity(),
                        StatisticHelper.ClickEvent.ActivateSuccessPage_PayFloatCloseBtn_Click);
                // Closing only reports the click and notifies the listener; the listener has to
                // dismiss the sheet.
                if (payMethodListener != null) {
                    payMethodListener.onCloseClicked();
                }
            }
        });


        TextView cloudTime = view.findViewById(R.id.Fb0);
        TextView cloudName = view.findViewById(R.id.Eb0);
        TextView realPrice = view.findViewById(R.id.A41);
        TextView payRealPrice = view.findViewById(R.id.H61);
        // This text shows the original price with a strike-through. realPrice shows the discounted
        // price, without the ¥ sign.
        payRealPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        cloudName.setText(skuName);

        // Both amounts are divided by 100 and shown with two decimals; for example, a payAmount of
        // 1990 becomes 19.90 and a discountPayAmount of 990 becomes 9.90.
        double money = payAmount / (double) 100;
        double moneysj = discountPayAmount / (double) 100;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(money);//format 返回的是字符串
        String p2 = decimalFormat.format(moneysj);//format 返回的是字符串

        payRealPrice.setText("￥" + p);
        realPrice.setText(p2);


        //格式化日期时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        // DateFormat.format reads the long as milliseconds since the epoch, so startTime and
        // endTime must be in milliseconds. The two dates are joined with a hyphen.
        String startTimeStr = formatter.format(startTime);
        String endTimeStr = formatter.format(endTime);
        cloudTime.setText(startTimeStr + "-" + endTimeStr);


    }

    /**
     * 根据订阅类型判断是否显示支付宝支付按钮
     */
    private boolean showAliPayBtn() {
        // Type 1 needs each method's auto-renew switch and any other type needs the one-time
        // switch. Both cases also need the method's general switch.
        if (subscribeType == 1) {
            return
                    AppConfig2.isAliPayEnabled() && AppConfig2.isAliAutoRenewPayEnabled();
        } else {
            return
                    AppConfig2.isAliPayEnabled() && AppConfig2.isAliOnePayEnabled();

        }
    }

    /**
     * 根据订阅类型判断是否显示微信支付按钮
     */
    private boolean showWeixinPayBtn() {
        // Same rule as showAliPayBtn, using the WeChat switches.
        if (subscribeType == 1) {
            return
                    AppConfig2.isWechatPayEnabled() && AppConfig2.isWechatAutoRenewPayEnabled();
        } else {
            return
                    AppConfig2.isWechatPayEnabled() && AppConfig2.isWechatOnePayEnabled();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dm);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bf, container);
    }


    /**
     * Dialog大小根据屏幕自适应
     */
    @Override
    public void onStart() {
        super.onStart();
        // Outside touches do not close the sheet, so the user must use the close button or a
        // payment option.
        getDialog().setCanceledOnTouchOutside(false);
        //获取Dialog的window
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置Dialog的宽度为屏幕宽度
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        //将属性设置给窗体
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Must run before the dialog's view is created; later calls change the fields but do not
     * refresh the displayed text.
     */
    public void setData(String skuName, int payAmount, long startTime, long endTime, int discountPayAmount, String orderCode, int subscribeType) {
        this.skuName = skuName;
        this.payAmount = payAmount;
        this.endTime = endTime;
        this.startTime = startTime;
        this.discountPayAmount = discountPayAmount;
        this.orderCode = orderCode;
        this.subscribeType = subscribeType;
    }

    public void setPayMethodListener(PayMethodListener payMethodListener) {
        this.payMethodListener = payMethodListener;
    }

    public interface PayMethodListener {
        void onCloseClicked();

        void onAliPayClicked();

        void onWeixinPayClicked();
    }
}
