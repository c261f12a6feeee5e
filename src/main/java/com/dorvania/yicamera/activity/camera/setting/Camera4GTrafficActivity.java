/*
 * Shows the data plan of a camera's 4G SIM card, for the device whose "uid" comes in the launching
 * intent. onCreate binds the views, restores the two alert toggles from SecurePreferences and
 * starts the SIM-info request. On success, updateView fills the usage ring, totals, service
 * period, expiry date, ICCID, QR code image and charge link. Until that response arrives, simInfo
 * is null and mIccId is unset, so the copy and QR-save actions do nothing useful. Taps on the
 * page's controls all go through onClick, which dispatches by view id.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.math.BigDecimal;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

@Route(path = "/camera/4g")
public class Camera4GTrafficActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private RoundProgressBar mRoundProgressBar;
    private TextView mTextProgress;
    private TextView mTotalTraffic;
    private TextView mServicePeriod;
    private TextView mExpireTime;
    private TextView mDownloadQr;
    private TextView mSimCardId;
    private TextView mTextCopy;
    private LabelLayout mTrafficAlert;
    private zjSwitch mTrafficSwitch;
    private LabelLayout mExpirationReminder;
    private zjSwitch mExpirationSwitch;
    private TextView mTvCharge;

    /**
     * Null until the first successful response; replaced by each later one.
     */
    private SimInfo simInfo;
    /**
     * Kept separately so copyId can tell whether a card number has been received yet.
     */
    private String mIccId;
    /**
     * Device uid from the intent, reused by the charge action to look up the device's name.
     */
    private String uid;

    private void copyId() {
        // Nothing to copy before updateView has stored a card number.
        if (TextUtils.isEmpty(mIccId))
            return;

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text labelled "iccid", holding just the card number.
        cmb.setPrimaryClip(ClipData.newPlainText("iccid", mIccId));
        getHelper().showToast(R.string.copy_success);
    }

    private void downloadQrcode() {
        // A trailing slash is added so the file name can be appended directly below.
        String wDirectory = FileUtils.getExternalUserDirPath() + "/";
        File wDirFile = new File(wDirectory);
        if (!wDirFile.exists()) {
            wDirFile.mkdirs();
        }
        ImageView qrcodeIv = (ImageView) findView(R.id.iv_qrcode);
        // 保存二维码到本地
        if (qrcodeIv.getDrawable() == null || simInfo == null) {
            if (simInfo != null) {
                GlideUtils.loadCenterCrop(Camera4GTrafficActivity.this, simInfo.qrcode, (ImageView) findView(R.id.iv_qrcode));
            }
            getHelper().showToast(R.string.qrcode_save_failed);
            return;
        }
        Bitmap qrcodeBitmap = ((BitmapDrawable) qrcodeIv.getDrawable()).getBitmap();
        // A fixed file name, so every save targets the same path.
        String fileName = wDirectory + "qrcode.jpg";
        if (BitmapUtil.saveBitmap(qrcodeBitmap, fileName, Bitmap.CompressFormat.JPEG)) {
            // The saved file is passed to AlbumManager's scan so other apps can find it.
            AlbumManager.getInstance().scanFile(getApplicationContext(), fileName);
            getHelper().showToast(R.string.qrcode_save_success);
        } else {
            // A failed write triggers a fresh load of the QR image before the failure toast.
            GlideUtils.loadCenterCrop(Camera4GTrafficActivity.this, simInfo.qrcode, (ImageView) findView(R.id.iv_qrcode));
            getHelper().showToast(R.string.qrcode_save_failed);
        }
    }


    /**
     * Renders the remaining-traffic percentage in the ring and its label. For example, 57 becomes
     * "57%" in the normal colour, and -3 becomes "0%" in the low colour.
     */
    private void fillCloudProgress(long progress) {
        StringBuilder textProgress = new StringBuilder();
        // Values above 1 are printed as an int.
        if (progress > 1) {
            Long progressLong = progress;
            textProgress.append(String.valueOf(progressLong.intValue())); // 去掉小数输出
        } else if (progress > 0) {
            // For a long input this branch only receives 1, which the rounding leaves as 1.
            progress = new BigDecimal(progress).setScale(1, BigDecimal.ROUND_DOWN).longValue();
            textProgress.append(String.valueOf(progress));
        } else {
            progress = 0;
            textProgress.append("0");
        }
        textProgress.append("%");
        // Ten percent or less (including the zero case) switches both ring and text to the low
        // colour.
        if (progress <= 10) {
            mRoundProgressBar.setCircleProgressColor(getResources().getColor(com.syvolin.cloud.R.color.cloud_progress_low));
            mTextProgress.setTextColor(getResources().getColor(com.syvolin.cloud.R.color.cloud_progress_low));
        } else {
            mRoundProgressBar.setCircleProgressColor(getResources().getColor(com.syvolin.cloud.R.color.cloud_progress_normal));
            mTextProgress.setTextColor(getResources().getColor(com.syvolin.cloud.R.color.cloud_progress_normal));
        }
        mRoundProgressBar.setProgress(progress);
        SpannableString spannableString = new SpannableString(textProgress.toString());
        // Only the last character, the "%", is drawn at 8 dip, so the number stands out.
        spannableString.setSpan(new AbsoluteSizeSpan(8, true), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextProgress.setText(spannableString);
    }

    /**
     * The loading indicator is dismissed on every path: failure, success and a thrown exception.
     */
    private void get4GCardContent(String uid) {
        showLoading();
        try {
            HttpClientFactory.getClient(false).getSimCardInfo(AccountManager.getInstance().getUser().getUserAccount(),
                    uid, new ApiCallback() {
                        @Override
                        public void onFailure(int i, Bundle bundle) {
                            // 50018 means the card has no traffic service. The dialog closes the
                            // whole screen whichever button is pressed.
                            if (i == 50018) {
                                showNotSupportTrafficTip();
                            } else if (i == 50033
                                    || i == 50035) {
                                getIotHelper().showMessage(R.string.sim_card_unavailable);
                            } else if (bundle != null && bundle.containsKey("key_error_response")
                                    && !TextUtils.isEmpty(bundle.getString("key_error_response"))) {
                                getIotHelper().showErrorMessage(bundle.getString("key_error_response"));
                            }
                            dismissLoading();
                            // The copy link is hidden because no card number will be available
                            // after a failure.
                            mTextCopy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(int i, Object o) {
                            AntsLog.E("get4GCardContent success " + i);
                            dismissLoading();
                            simInfo = (SimInfo) o;
                            updateView(simInfo);
                        }
                    });
        } catch (Exception e) {
            dismissLoading();
            AntsLog.E(e.toString());
        }
    }

    private void showNotSupportTrafficTip() {
        ActivityHelper activityHelper = getIotHelper();
        activityHelper.showDialog(R.string.traffic_not_supported, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                finish();
            }


            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                finish();
            }
        });
    }

    private void updateView(SimInfo simInfo) {
        long totalFlow = simInfo.flowSize; //总流量
        long usedFlow = simInfo.usedFlowSize;//已用流量
        //设置百分比
        long leftPercent = 0;
        if (totalFlow != 0) {
            // Integer arithmetic truncates. For example, a total of 1024000 with 256000 used gives
            // 768000*100/1024000 = 75. With a zero total the percentage stays 0.
            leftPercent = (totalFlow - usedFlow) * 100 / totalFlow;//剩余流量百分比
        }
        fillCloudProgress(leftPercent);
        //设置流量
        mTotalTraffic.setText(getString(R.string.traffic_total_prefix) + getFlow(simInfo.flowSize));
        // A payment-page plan overrides what fillCloudProgress just drew: fixed texts, a full ring
        // in the payment colour, and the traffic detail block hidden.
        if (simInfo.usePaymentPage()) {
            mTotalTraffic.setText(R.string.traffic_payment_page_total);
            mTextProgress.setText(R.string.traffic_payment_page_progress);
            mRoundProgressBar.setProgress(100);
            mRoundProgressBar.setCircleProgressColor(getResources().getColor(R.color.traffic_payment_progress));
            mTextProgress.setTextColor(getResources().getColor(R.color.traffic_payment_progress));
            findView(R.id.layout_traffic_detail).setVisibility(View.GONE);
        } else {
            mTotalTraffic.setText(getString(R.string.traffic_total_prefix) + getFlow(simInfo.flowSize));
        }
        //设置服务时间
        mServicePeriod.setText(StringFormatUtils.format2(getString(R.string.traffic_service_period), String.valueOf(simInfo.mealCycle * 30L)));
        //过期时间
        mExpireTime.setText(StringFormatUtils.format2(getString(R.string.traffic_expire_time), AppDateUtil.formatDateOnly(simInfo.endTime * 1000L)));
        //卡号
        mSimCardId.setText(getString(R.string.traffic_sim_card_id) + simInfo.iccid);
        mIccId = simInfo.iccid;
        mTextCopy.setVisibility(View.VISIBLE);
        //加载二维码
        GlideUtils.loadCenterCrop(Camera4GTrafficActivity.this, simInfo.qrcode,
                (ImageView) findView(R.id.iv_qrcode));
        //充值链接
        if (!TextUtils.isEmpty(simInfo.payUrl)) {
            mTvCharge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Treats the size as kilobytes and divides by 1024 at most twice, truncating each time. For
     * example, 3145728 becomes 3072 and then 3, giving "3G", and 1536 gives "1M". Sizes past the G
     * range keep growing in G.
     */
    public String getFlow(long size) {
        String[] units = {"K", "M", "G"};
        int index = 0;
        while (size / 1024 > 0 && index < 2) {
            size = size / 1024;
            index++;
        }
        return String.valueOf(size) + units[index];
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_download_qr) {// 下载二维码
            downloadQrcode();
        } else if (id == R.id.tv_copy) {//复制
            copyId();
        } else if (id == R.id.ll_traffic_alert) {// 流量过低告警
            // The new value is persisted first with the inverted state, then the switch itself is
            // flipped, so a tap anywhere on the row acts like a tap on the switch.
            onSwitchChanged(mTrafficSwitch, !mTrafficSwitch.isChecked());
            mTrafficSwitch.setChecked(!mTrafficSwitch.isChecked());
        } else if (id == R.id.ll_expiration_reminder) {// 到期提醒
            onSwitchChanged(mExpirationSwitch, !mExpirationSwitch.isChecked());
            mExpirationSwitch.setChecked(!mExpirationSwitch.isChecked());
        } else if (id == R.id.tv_charge) {//充值
            try {
                Intent intent;
                // Payment-page plans open the in-app purchase screen with the query built here
                // from the card and the stored device entry. Other plans hand payUrl to whatever
                // app handles ACTION_VIEW.
                if (simInfo.usePaymentPage()) {
                    DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
                    String url2 = new StringBuilder(simInfo.payUrl)
                            .append("?iccid=").append(simInfo.iccid)
                            .append("&uid=").append(deviceInfo.UID)
                            .append("&name=").append(deviceInfo.nickName)
                            .append("&deviceNo=").append(simInfo.deviceNo).toString();
                    intent = new Intent(this, ChinaPurchaseActivity.class);
                    intent.putExtra("path", url2);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(simInfo.payUrl));
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_4g_traffic);
        setTitle(R.string.camera_4g_traffic_title);
        setBaseLineTitleBarColor(getResources().getColor(R.color.baseline_title_bar));

        mRoundProgressBar = (RoundProgressBar) findView(R.id.round_progress_bar);
        mTextProgress = (TextView) findView(R.id.tv_text_progress);
        mTotalTraffic = (TextView) findView(R.id.tv_total_traffic);
        mServicePeriod = (TextView) findView(R.id.tv_service_period);
        mExpireTime = (TextView) findView(R.id.tv_expire_time);
        mTvCharge = (TextView) findView(R.id.tv_charge);
        mTvCharge.setOnClickListener(this);
        // The period and expiry show "0" until the SIM info arrives.
        mServicePeriod.setText(StringFormatUtils.format2(getString(R.string.traffic_service_period), "0"));
        mExpireTime.setText(StringFormatUtils.format2(getString(R.string.traffic_expire_time), "0"));

        mDownloadQr = (TextView) findView(R.id.tv_download_qr);
        mDownloadQr.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDownloadQr.setOnClickListener(this);

        mSimCardId = (TextView) findView(R.id.tv_sim_card_id);
        mTextCopy = (TextView) findView(R.id.tv_copy);
        mTextCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTextCopy.setOnClickListener(this);

        mTrafficAlert = (LabelLayout) findView(R.id.ll_traffic_alert);
        // Each row's indicator view is its switch. Both the switch and the row report to this
        // activity.
        mTrafficSwitch = (zjSwitch) mTrafficAlert.getIndicatorView();
        mTrafficSwitch.setOnSwitchChangedListener(this);
        mTrafficAlert.setOnClickListener(this);

        mExpirationReminder = (LabelLayout) findView(R.id.ll_expiration_reminder);
        mExpirationSwitch = (zjSwitch) mExpirationReminder.getIndicatorView();
        mExpirationSwitch.setOnSwitchChangedListener(this);
        mExpirationReminder.setOnClickListener(this);

        // The saved toggle states are restored before the request, so they appear immediately.
        boolean trafficAlert = SecurePreferences.getDefault().getBoolean("TRAFFIC_ALERT");
        boolean expirationAlert = SecurePreferences.getDefault().getBoolean("EXPIRATION_REMINDER");

        mTrafficSwitch.setChecked(trafficAlert);
        mExpirationSwitch.setChecked(expirationAlert);

        uid = getIntent().getStringExtra("uid");
        // Requires the "uid" extra; a missing one is passed on unchanged to the request.
        get4GCardContent(uid);
    }

    @Override
    public void onSwitchChanged(zjSwitch switchButton, boolean isChecked) {
        // Switches are matched by identity. Any other switch is ignored.
        if (switchButton == mTrafficSwitch) {
            SecurePreferences.getDefault().putBoolean("TRAFFIC_ALERT", isChecked);
        } else if (switchButton == mExpirationSwitch) {
            SecurePreferences.getDefault().putBoolean("EXPIRATION_REMINDER", isChecked);
        }
    }
}
