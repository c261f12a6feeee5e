/*
 * Shows six labels taken from string resources as tappable chips in a flow layout, and hands the
 * tapped label's text to ItemClickListener. The constructor inflates the layout and keeps the
 * hosting Activity. setData must then be called to build the chips. getPosition can map such a
 * label back to an index in CountryManager.localeList, comparing it with either the Chinese or the
 * English name depending on the current locale.
 */
package com.dorvania.yicamera.login.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.gson.LocaleInfo;
import com.dorvania.yicamera.view.FlowLayout;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import java.util.Locale;

/**
 * 选择国家时默认的国家列表
 */
public class SelectCountryDefaultView extends LinearLayout {
    private FlowLayout fl_flow_layout;
    private ItemClickListener itemClickListener;
    /**
     * Java runs field initializers after the LinearLayout super constructor, so getContext()
     * already returns the constructor's context here. The order of this array is the order of the
     * chips.
     */
    private final String[] country = new String[]{getContext().getString(R.string.LL2), getContext().getString(R.string.KL2), getContext().getString(R.string.St2), getContext().getString(R.string.Mu1), getContext().getString(R.string.Ut1), getContext().getString(R.string.LT0)};
    private Activity activity;
    private Locale locale;

    public interface ItemClickListener {
        void onItemClick(String content);
    }

    public SelectCountryDefaultView(Context context) {
        this(context, null);
    }


    public SelectCountryDefaultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化view
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        // This cast requires the context to be an Activity; any other context makes construction
        // throw ClassCastException.
        activity = (Activity) context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the inflated content becomes a child of this view and
        // inflate returns this view itself, which is where the flow layout is looked up.
        View view = layoutInflater.inflate(R.layout.dA, this, true);
        fl_flow_layout = view.findViewById(R.id.Wr);

    }

    /**
     * 将dp转为px,用于适配屏幕大小问题
     *
     * @param dp 需要转为px的dp值
     */
    private int dp2Px(float dp) {
        // 将dp值转为px值
        float pxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
        // The cast truncates toward zero: at a density of 2.75, 18dp gives 49.5 and returns 49.
        return (int) pxValue;
    }

    /**
     * Returns the index of the first localeList entry whose name equals content exactly, or -1
     * when none does. For each entry, isChina() decides whether the chinese or the english field
     * is compared.
     */
    private int getPosition(String content) {
        AntsLog.e("==", "==点击content=" + content);
        for (int i = 0; i < CountryManager.localeList.size(); i++) {
            LocaleInfo localeInfo = CountryManager.localeList.get(i);
            if (isChina()) {
                AntsLog.e("==", "==点击content=" + i + ":" + localeInfo.chinese);
                if (localeInfo.chinese.equals(content)) {
                    AntsLog.e("==", "==点击content 333=");
                    return i;
                }
            } else {
                if (localeInfo.english.equals(content)) {
                    AntsLog.e("==", "==点击content 333=");
                    return i;
                }
            }


        }
        return -1;
    }

    /**
     * The configuration locale is read once and cached, so later locale changes are not seen by
     * this view. The result is true for country CN or any Chinese-language locale, for example
     * zh_TW.
     */
    private boolean isChina() {
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
        return "CN".equals(locale.getCountry()) || locale.getLanguage().equals(new Locale("zh").getLanguage());
    }

    public void setData() {
        // Clearing first means each call rebuilds the chips from scratch instead of appending a
        // second set.
        fl_flow_layout.removeAllViews();
        for (int i = 0; i < country.length; i++) {
            //动态创建TextView的布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, dp2Px(18), dp2Px(5));
            TextView textview = new TextView(activity);
            textview.setGravity(Gravity.CENTER);
            //内边距
            textview.setPadding(dp2Px(18), dp2Px(6), dp2Px(18), dp2Px(6));
            textview.setLayoutParams(params);
            //设置背景
            textview.setBackgroundResource(R.drawable.Bp0);

            textview.setTextColor(Color.parseColor("#686868"));
            //赋值
            textview.setText(country[i]);
            textview.setTextSize(13);
            // The listener is read at click time, so one set after setData still receives clicks;
            // with none set, taps are ignored.
            textview.setOnClickListener(view -> {
                AntsLog.e("==", "111");
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(textview.getText().toString());
                }

            });
            //为该Textview添加到相应的父容器
            fl_flow_layout.addView(textview);
        }


    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
