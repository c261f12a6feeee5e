/*
 * Cloud-service notice banner that fills itself from CloudManager's cached NearlysevendayBean
 * while it is being built. Taps on the banner go to navigateToOldPerson. setData shows the banner
 * only on the China server for users whose new-user flag is not 1, and it picks the icon from the
 * overdue flag. The close area hides the banner and calls an optional CloseNoticeListener.
 */
package com.dorvania.yicamera.notice;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.config.CountryManager;

public class TimelapsedSettingNoticeView extends LinearLayout implements View.OnClickListener{
    private FrameLayout fl_close;
    private RelativeLayout rl_root;
    private CloseNoticeListener closeNoticeListener;

    private boolean isOldUser=false;
    private ImageView iv_notice;
    private TextView tv_content;

    public TimelapsedSettingNoticeView(Context context) {
        this(context, null);
    }

    public TimelapsedSettingNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.iB, this, true);
        fl_close = view.findViewById(R.id.Rr);
        fl_close.setOnClickListener(this::onClick);
        rl_root=view.findViewById(R.id.xm0);
        rl_root.setOnClickListener(this::onClick);
        iv_notice=view.findViewById(R.id.zM);
        tv_content=view.findViewById(R.id.y41);
        // setData runs once here with whatever CloudManager holds at construction, so newer cloud
        // info appears only if setData is called again.
        setData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xm0){
            CloudManager.getDefaultInstance().navigateToOldPerson();
        }else if (v.getId() == R.id.Rr) {
            rl_root.setVisibility(GONE);
            if (closeNoticeListener != null) closeNoticeListener.close();
        }
    }

    public void setCloseNoticeListener(CloseNoticeListener listener) {
        this.closeNoticeListener = listener;
    }

    public interface CloseNoticeListener{
        void close();
    }

    public void setData() {
        NearlysevendayBean bean= CloudManager.getDefaultInstance().getNearlySevenDayInfo();
        // A missing bean or a non-China server hides the banner. This check uses isChinaServer
        // rather than the country check used by TaskIconView.
        if (bean==null||  !CountryManager.isChinaServer()){
            rl_root.setVisibility(GONE);
            return;
        }
        // A new-user flag of 1 hides the banner; any other value shows it.
        if (bean.getNewUserFlag() == 1) {
            rl_root.setVisibility(GONE);
        } else {
            boolean isoverdue=bean.getIsoverdue();
            rl_root.setVisibility(VISIBLE);
            // An overdue account gets drawable r60; otherwise it gets S50.
            iv_notice.setImageResource(isoverdue?R.drawable.r60: R.drawable.S50);
            // The broadcast tip is rendered as HTML without any preprocessing.
            tv_content.setText(Html.fromHtml(bean.getDirectBroadcastTips()));
        }
    }
}
