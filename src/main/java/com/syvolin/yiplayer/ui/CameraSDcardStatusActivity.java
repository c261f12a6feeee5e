/*
 * Shows the SD card state of the device named by the "uid" extra: a ring with free space, a state
 * label, a usage sentence and a remaining-days sentence. The numbers come from the camera's cached
 * device-info response, reached through deviceDataSource and
 * PlayerComponentHolder.cameraInterface. If any link in that chain is null, usage stays 0 and
 * tfstat stays 0, so the screen shows 100% free in the normal state. The button opens payment page
 * "a42", using the same two-flag trial test that sets its label.
 */
package com.syvolin.yiplayer.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import app.rx.CameraService;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;

import javax.inject.Inject;

public class CameraSDcardStatusActivity extends SimpleBarRootActivity implements View.OnClickListener {
    @Inject
    protected EventReporter yiStatistic;
    @Inject
    protected CameraService deviceDataSource;
    protected DeviceInfo2 mDeviceInfo;
    protected String uid;

    @Override
    public void onClick(View v) {
        // Only the solution button is registered, so other ids do nothing.
        if (v.getId() == R.id.ez) {
            CloudManager.getDefaultInstance().openPaymentPage("a42", uid,
                    SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1
                            && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1);
            yiStatistic.create(this).event("uv_shiyong_click").report();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerComponentHolder.playerComponent.injectCameraSDcardStatus(this);

        setContentView(R.layout.M);
        setTitle(R.string.bP1);
        yiStatistic.create(this).event("uv_sdzhuangtai").report();
        ImageView ivSdStatus = findView(R.id.Cf);
        TextView tvEmmNum = findView(R.id.VB);
        RoundProgressBar RingProgress = findView(R.id.Yr);
        TextView tvSDSolution = findView(R.id.ez);
        tvSDSolution.setOnClickListener(this);
        // Both preferences must equal 1 for the trial label; otherwise the layout's own text
        // remains.
        if (SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1
                && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1) {
            tvSDSolution.setText(R.string.XE0);
        }

        uid = getIntent().getStringExtra("uid");
        // findDevice may return null for an unknown uid, and the code below checks for that before
        // reading the camera.
        mDeviceInfo = deviceDataSource.findDevice(uid);

        long sdPercent = 0;
        byte tfstat = 0;
        if (mDeviceInfo != null) {
            AntsCamera antsCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(mDeviceInfo);
            if (antsCamera != null && antsCamera.getCameraInfo() != null && antsCamera.getCameraInfo().deviceInfo != null) {
                AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp mDeviceInfo1 = antsCamera.getCameraInfo().deviceInfo;
                // The cast keeps only the low 8 bits of the reported status for the checks below.
                tfstat = (byte) mDeviceInfo1.tfstat;
                if (mDeviceInfo1.total > 0) {
                    // Used share is rounded to a whole percent. For example, total 1000 and free
                    // 150 give 850*100.0/1000 = 85. The total > 0 check avoids dividing by zero,
                    // leaving 0.
                    sdPercent = Math.round((mDeviceInfo1.total - mDeviceInfo1.free) * 100.0 / mDeviceInfo1.total);
                }
            }
        }

        TextView tvSdState = findView(R.id.qD);
        TextView tvErrorInfo = findView(R.id.uD);

        // The ring and number show free space, not used space: 85 used gives "15%".
        long freePercent = 100 - sdPercent;
        tvEmmNum.setText(freePercent + "%");
        RingProgress.setProgress(freePercent);
        // Usage up to 80% uses colour s2 and the normal label. Above that, for example 85, both
        // switch to l4 and the warning label.
        if (sdPercent <= 80) {
            tvEmmNum.setTextColor(getResources().getColor(R.color.s2));
            RingProgress.setCircleProgressColor(getResources().getColor(R.color.s2));
            tvSdState.setText(R.string.KE0);
        } else {
            tvEmmNum.setTextColor(getResources().getColor(R.color.l4));
            RingProgress.setCircleProgressColor(getResources().getColor(R.color.l4));
            tvSdState.setText(R.string.LE0);
        }

        // Codes 0, 1, 2, 4 and 7 get image hf, and only 2 and 7 change the label. Code 7 also
        // turns the label red and shows the error text. Any other code gets image gf and label
        // NE0, replacing the usage-based label.
        if (tfstat == 0 || tfstat == 1 || tfstat == 2 || tfstat == 4 || tfstat == 7) {
            ivSdStatus.setImageResource(R.drawable.hf);
            if (tfstat == 2) {
                tvSdState.setText(R.string.ME0);
            } else if (tfstat == 7) {
                tvSdState.setText(R.string.IG);
                tvSdState.setTextColor(Color.parseColor("#E42749"));
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        } else {
            ivSdStatus.setImageResource(R.drawable.gf);
            tvSdState.setText(R.string.NE0);
        }
        TextView tvUseAgeTip = findView(R.id.uC);
        // The used percent, for example "85%", is coloured inside the sentence. On success the Yj
        // view is hidden. If the text is missing, indexOf returns -1, setSpan throws, and the
        // plain sentence is shown with Yj still visible.
        String usePercent = getString(R.string.RE0, sdPercent + "%");
        try {
            int keywordStartIndex = usePercent.indexOf(sdPercent + "%");
            SpannableStringBuilder builder = new SpannableStringBuilder(usePercent);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.s2));
            builder.setSpan(colorSpan, keywordStartIndex, keywordStartIndex + (sdPercent + "%").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUseAgeTip.setText(builder);
            findView(R.id.Yj).setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            tvUseAgeTip.setText(usePercent);
        }


        // A missing "day" extra gives 0. Only the exact number-plus-unit text is coloured; if
        // fullTip lacks it, the catch shows the plain sentence.
        int surDays = getIntent().getIntExtra("day", 0);
        TextView tvDays = findView(R.id.fE);
        String surDaysStr = surDays + getString(R.string.SE0);
        String fullTip = getString(R.string.QE0, surDays);
        try {
            int keywordStartIndex = fullTip.indexOf(surDaysStr);
            SpannableStringBuilder builder = new SpannableStringBuilder(fullTip);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.s2));
            builder.setSpan(colorSpan, keywordStartIndex, keywordStartIndex + surDaysStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDays.setText(builder);
        }catch (Exception e){
            e.printStackTrace();
            tvDays.setText(fullTip);
        }
    }
}
