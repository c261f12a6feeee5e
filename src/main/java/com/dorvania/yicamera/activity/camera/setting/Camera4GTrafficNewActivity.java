/*
 * Shows a camera's 4G SIM card status: remaining data as a ring and percentage, plan name or
 * total, service period, expiry date, ICCID and a QR code, plus top-up, QR save, ICCID copy and
 * two reminder switches. onCreate binds every view, restores both switches from SecurePreferences,
 * then queries the card info for the "uid" extra. The query callbacks store the result in the
 * simInfo field and call updateView, which fills the views through fillCloudProgress and getFlow2.
 * The charge and QR-save click handlers later read that stored simInfo, so they work fully only
 * after a successful answer.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityHelper;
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
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.math.BigDecimal;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

/**
 * Reached through the ARouter path below; it also listens to its own switch changes so toggles are
 * saved as they happen.
 */
@Route(path = "/camera/4gnew")
public class Camera4GTrafficNewActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final String TAG = "Camera4GTrafficNewActivity";
    private zjSwitch mTrafficSwitch, mExpirationSwitch;
    private LabelLayout mTrafficAlert, mExpirationReminder;
    private TextView mTotalTraffic;
    private TextView mAvailableTraffic;
    private RoundProgressBar mRoundProgressBar;
    private TextView mTextProgress;
    private TextView mTextCopy;
    private TextView mServicePeriod;
    private TextView mExpireTime;
    private TextView mTvCharge;
    private TextView mDownloadQr;
    private TextView mSimCardId;
    /**
     * Set only in updateView; copyId does nothing while it is still null or empty.
     */
    private String mIccId;
    private String uid;
    private TextView mTv4GTip;
    private RelativeLayout rl4GTip, rl_pb;
    /**
     * Last SimInfo received from the query, or null before an answer or when the server returned
     * null.
     */
    private SimInfo simInfo;
    //get sim card info
    private void get4GCardNewContent(String uid){
        // The loading indicator is dismissed on every outcome: success, failure, and an exception
        // thrown while starting the request.
        showLoading();
        try {
            HttpClientFactory.getClient(false).querySimInfo(AccountManager.getInstance().getUser().getUserAccount(), uid,
                    new ApiCallback<SimInfo>() {
                @Override
                public void onSuccess(int code, SimInfo simInfo) {
                    AntsLog.e(TAG, "get4GNewCardContent success " + code);
                    dismissLoading();
                    // Stored before the check below so that the charge button and downloadQrcode
                    // can use it later.
                    Camera4GTrafficNewActivity.this.simInfo= simInfo;
                    // Card details are shown only for a system card (isSystemCard == 1) with a
                    // non-empty payUrl; anything else, including a null result, shows the 4G tip
                    // and hides the progress area.
                    if(Camera4GTrafficNewActivity.this.simInfo!=null && Camera4GTrafficNewActivity.this.simInfo.isSystemCard == 1 && !TextUtils.isEmpty(Camera4GTrafficNewActivity.this.simInfo.payUrl)){
                        updateView(simInfo);
                        rl_pb.setVisibility(View.VISIBLE);
                    }else{
                        rl4GTip.setVisibility(View.VISIBLE);
                        rl_pb.setVisibility(View.GONE);
                        mTv4GTip.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int code, Bundle errorBundle) {
                    // Code 50018 opens a dialog whose two buttons both close this screen; codes
                    // 50033 and 50035 only show a toast.
                    if(code == 50018){
                        showNotSupportTrafficTip();
                    }else if(code == 50033 || code == 50035){
                        getIotHelper().showToastMessage(R.string.UD0);
                    }else {
                        // Other codes change the layout only when the error bundle carries a
                        // non-empty "key_error_response" text; without it the views stay as they
                        // are.
                        if (null != errorBundle && errorBundle.containsKey("key_error_response") &&
                                !TextUtils.isEmpty(errorBundle.getString("key_error_response"))) {
                            getIotHelper().showErrorMessage(errorBundle.getString("key_error_response"));
                            // Here simInfo is the field, because onFailure has no such parameter.
                            // Code 20000 keeps the progress area visible when no card info is held
                            // yet or the held card is not marked 0; every other case shows the tip
                            // text instead.
                            if(code == 20000 && (simInfo == null || code != 20000 || simInfo.isSystemCard != 0)){
                                mTv4GTip.setVisibility(View.GONE);
                                rl_pb.setVisibility(View.VISIBLE);
                            }else{
                                mTv4GTip.setVisibility(View.VISIBLE);
                                mTv4GTip.setText(R.string.UD0);
                                rl_pb.setVisibility(View.GONE);
                            }
                        }
                    }
                    dismissLoading();
                    // After any failure the copy link is hidden, because no ICCID was loaded to
                    // copy.
                    mTextCopy.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            dismissLoading();
            AntsLog.E(e.toString());
        }
    }

    private void showNotSupportTrafficTip(){
        getIotHelper().showConfirmDialog(R.string.hE0, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                finish();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                finish();
            }
        });
    }

    /**
     * Formats a size by dividing by 1024 until the value drops below 1024 or the "G" unit is
     * reached, using integer division. Example: 5,242,880 gives 5120 M, then 5 G, so the result is
     * "5G". 1536 gives "1M" because the remainder is dropped. Zero and negative values give "0G".
     */
    public String getFlow(long flow) {
        if (flow > 0) {
            String arr[] = {"K", "M", "G"};
            int i = 0;
            while (true) {
                long temp = flow / 1024;
                if (temp > 0 && i < 2) {
                    flow = temp;
                    i++;
                } else {
                    break;
                }
            }
            return String.valueOf(flow) + arr[i];
        } else {
            return "0G";
        }
    }

    /**
     * Treats the input so that 1,048,576 and above shows in G with two decimals, and anything
     * below shows in MB with one decimal. Example: 1,572,864 gives "1.50G" and 512 gives "0.5MB".
     */
    public String getFlow2(long flow) {
        if (flow / (1024 * 1024) > 0) {
            return StringFormatUtils.format2("%.2f", flow / (1024f * 1024)) + "G";
        } else {
            return StringFormatUtils.format2("%.1f", flow / 1024f) + "MB";
        }
    }


    private void updateView(SimInfo simInfo) {
        // Percent of data left, rounded. Example: flowSize 2048 with usedFlowSize 512 gives 1536 *
        // 100 / 2048 = 75. A zero flowSize gives 0 and avoids dividing by zero.
        long percent = simInfo.flowSize == 0 ? 0 : Math.round((simInfo.flowSize - simInfo.usedFlowSize) * 100.0d / simInfo.flowSize);
        fillCloudProgress(percent);
        mTotalTraffic.setText(getString(R.string.Vs2) + getFlow2(simInfo.flowSize));
        // Payment-page cards show the plan name and a period in days (cycleForDays). A zero
        // flowSize there replaces the ring with a full bar and the Dt0 text. Other cards show the
        // total and a period of mealCycle months counted as 30 days each.
        if (simInfo.usePaymentPage()) {
            if (simInfo.flowSize == 0) {
                mTotalTraffic.setText(R.string.Ct0);
                mAvailableTraffic.setText(getString(R.string.bS0) + " : " + getString(R.string.Dt0));
                mTextProgress.setText(R.string.Dt0);
                mRoundProgressBar.setProgress(100);
                mRoundProgressBar.setCircleProgressColor(getResources().getColor(R.color.X3));
                mTextProgress.setTextColor(getResources().getColor(R.color.X3));
            } else {
                if (!TextUtils.isEmpty(simInfo.mealName) && !"null".equals(simInfo.mealName)) {
                    mTotalTraffic.setText(simInfo.mealName);
                } else {
                    mTotalTraffic.setText("");
                }
                mAvailableTraffic.setText(getString(R.string.bS0) + " : " + getFlow2(simInfo.flowSize - simInfo.usedFlowSize));
            }
            mServicePeriod.setText(StringFormatUtils.format2(getString(R.string.Ws2), String.valueOf(simInfo.cycleForDays)));
        } else {
            mTotalTraffic.setText(getString(R.string.Vs2) + getFlow2(simInfo.flowSize));
            mAvailableTraffic.setText(getString(R.string.bS0) + " : " + getFlow2(simInfo.flowSize - simInfo.usedFlowSize));
            mServicePeriod.setText(StringFormatUtils.format2(getString(R.string.Ws2), String.valueOf(simInfo.mealCycle * 30l)));
        }
        // An endTime of 0 overrides the period set above and shows "--" as the expiry. Otherwise
        // endTime is in seconds, is multiplied by 1000 for the date formatter, and its slashes
        // become dots.
        if (simInfo.endTime == 0) {
            mExpireTime.setText(StringFormatUtils.format2(getString(R.string.Rs2), "--"));
            mServicePeriod.setText(getString(R.string.Xs2));
        } else {
            mExpireTime.setText(StringFormatUtils.format2(getString(R.string.Rs2), AppDateUtil.formatDateOnly(simInfo.endTime * 1000L).replace("/", ".")));
        }

        mSimCardId.setText(getString(R.string.Ps2) + simInfo.iccid);
        mIccId = simInfo.iccid;
        mTextCopy.setVisibility(View.VISIBLE);
        // The network callback can arrive after the screen has closed, and Glide must not be
        // started for a finishing or destroyed activity.
        if (!isFinishing() && !isDestroyed()) {
            GlideUtils.loadCenterCrop(this, simInfo.qrcode, (ImageView) findView(R.id.Gf0));
        }
        if(!TextUtils.isEmpty(simInfo.payUrl)){
            mTvCharge.setVisibility(View.VISIBLE);
        }
        mTv4GTip.setVisibility(View.GONE);
        rl4GTip.setVisibility(View.GONE);
        findView(R.id.pS0).setVisibility(View.VISIBLE);
    }

    /**
     * Receives the percent left computed in updateView. Values above 1 are shown as whole numbers.
     * Exactly 1 goes through the BigDecimal branch and still shows "1". Zero and negative values,
     * where used exceeds the total, are clamped to 0 and get the O5 ring color.
     */
    private void fillCloudProgress(long usedPercent) {
        StringBuilder sb = new StringBuilder();
        if (usedPercent > 1) {
            int progressValue = Long.valueOf(usedPercent).intValue();
            sb.append(progressValue);
        } else if (usedPercent > 0) {
            BigDecimal decimal = new BigDecimal(usedPercent);
            decimal = decimal.setScale(1, BigDecimal.ROUND_DOWN);
            long progressValueFloat = decimal.longValue();
            sb.append(progressValueFloat);
        } else {
            sb.append("0");
            usedPercent = 0;
        }
        sb.append("%");
        if(usedPercent == 0){
            mRoundProgressBar.setCircleProgressColor(getResources().getColor(R.color.O5));
            mTextProgress.setTextColor(getResources().getColor(R.color.X3));
        }else{
            mRoundProgressBar.setCircleProgressColor(getResources().getColor(R.color.X3));
            mTextProgress.setTextColor(getResources().getColor(R.color.X3));
        }
        mRoundProgressBar.setProgress((float) usedPercent);
        SpannableString spannableString = new SpannableString(sb.toString());
        // Shrinks only the trailing "%" character to 8dp, so the number stays at the view's own
        // text size.
        spannableString.setSpan(new AbsoluteSizeSpan(8, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextProgress.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.el) {
            downloadQrcode();
        } else if (id == R.id.jP0) {
            copyId();
        } else if (id == R.id.qJ0) {
            // The new state is saved through onSwitchChanged before the switch is flipped, so
            // tapping the row acts like tapping the switch.
            onSwitchChanged(mTrafficSwitch, !mTrafficSwitch.isChecked());
            mTrafficSwitch.setChecked(!mTrafficSwitch.isChecked());
        } else if (id == R.id.Yo) {
            onSwitchChanged(mExpirationSwitch, !mExpirationSwitch.isChecked());
            mExpirationSwitch.setChecked(!mExpirationSwitch.isChecked());
        } else if (id == R.id.SN0) { //charge
            try {
                Intent intent = null;
                // Payment-page cards open the in-app purchase page. The URL is built from payUrl
                // plus the iccid, device UID, nickname, packageType=1 and deviceNo. Other cards
                // open payUrl with ACTION_VIEW. Any exception is caught and printed, including a
                // null simInfo before the query has answered.
                if (simInfo.usePaymentPage()) {
                    DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
                    intent = new Intent(this, ChinaPurchaseActivity.class);
                    intent.putExtra("path", new StringBuilder(simInfo.payUrl)
                            .append("?iccid=").append(simInfo.iccid)
                            .append("&uid=").append(deviceInfo.UID)
                            .append("&name=").append(deviceInfo.nickName)
                            .append("&packageType=1")
                            .append("&deviceNo=").append(simInfo.deviceNo).toString());
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(simInfo.payUrl));
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(id == R.id.pS0){
            CloudManager.getDefaultInstance().openAiWebview();
        }
    }

    private void downloadQrcode() {
        // The target folder is created first if it is missing, so saving the bitmap has a
        // directory to write to.
        String path = FileUtils.getExternalUserDirPath() + "/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        ImageView qrImageView = (ImageView) findView(R.id.Gf0);
        // When no image has loaded yet, the QR code load is retried (if card info exists) and the
        // IB2 message is shown instead of saving.
        if (qrImageView.getDrawable() == null || simInfo == null) {
            if(simInfo!=null) {
                GlideUtils.loadCenterCrop(this, simInfo.qrcode, (ImageView) findView(R.id.Gf0));
            }
            getHelper().showMessage(R.string.IB2);
        } else {
            // Assumes that Glide left a BitmapDrawable in the view. The image is written as JPEG
            // to qrcode.jpg and added to the album only after a successful write.
            Bitmap bitmap = ((BitmapDrawable) qrImageView.getDrawable()).getBitmap();
            String fileTarget = path + "qrcode.jpg";
            boolean bool = BitmapUtil.saveBitmap(bitmap, fileTarget, Bitmap.CompressFormat.JPEG);
            if (bool) {
                AlbumManager.getInstance().addToAlbum(getApplicationContext(), fileTarget);
                getHelper().showMessage(R.string.d62);
            } else {
                GlideUtils.loadCenterCrop(this, simInfo.qrcode, (ImageView) findView(R.id.Gf0));
                getHelper().showMessage(R.string.IB2);
            }
        }
    }

    private void copyId() {
        if (TextUtils.isEmpty(mIccId)) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("iccid", mIccId));
        getHelper().showMessage(R.string.qA0);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Views must all be bound before get4GCardNewContent runs at the end, because its
        // callbacks write to them.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.I);
        setTitle(R.string.rt0);
        setBaseLineTitleBarColor(getResources().getColor(R.color.Ny));
        rl4GTip = (RelativeLayout) findView(R.id.ui0);
        rl_pb = (RelativeLayout) findView(R.id.qm0);
        mTv4GTip = (TextView) findView(R.id.JJ0);
        mTv4GTip.setOnClickListener(this);
        mRoundProgressBar = (RoundProgressBar) findView(R.id.bn0);
        mTextProgress = (TextView) findView(R.id.d61);
        mTotalTraffic=(TextView)findView(R.id.R61);
        mAvailableTraffic = (TextView) findView(R.id.Q31);
        mServicePeriod = (TextView) findView(R.id.y61);
        mExpireTime = (TextView) findView(R.id.X41);
        mTvCharge = (TextView) findView(R.id.SN0);
        mTvCharge.setOnClickListener(this);
        // Placeholder "0" values stay on screen until a successful answer reaches updateView.
        mServicePeriod.setText(StringFormatUtils.format2(getString(R.string.Ws2), "0"));
        mExpireTime.setText(StringFormatUtils.format2(getString(R.string.Rs2), "0"));
        mDownloadQr = (TextView) findView(R.id.el);
        mDownloadQr.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDownloadQr.setOnClickListener(this);
        mSimCardId = (TextView) findView(R.id.KA0);
        mTextCopy = (TextView) findView(R.id.jP0);
        mTextCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTextCopy.setOnClickListener(this);
        mTrafficAlert = (LabelLayout) findView(R.id.qJ0);
        mTrafficSwitch = (zjSwitch) mTrafficAlert.getIndicatorView();
        mTrafficSwitch.setOnSwitchChangedListener(this);
        mTrafficAlert.setOnClickListener(this);
        findView(R.id.pS0).setOnClickListener(this);

        mExpirationReminder = (LabelLayout) findView(R.id.Yo);
        mExpirationSwitch = (zjSwitch) mExpirationReminder.getIndicatorView();
        mExpirationSwitch.setOnSwitchChangedListener(this);
        mExpirationReminder.setOnClickListener(this);
        // The preference keys are fixed strings with no uid in them, so both reminder settings are
        // shared by every device.
        boolean trafficAlertChecked = SecurePreferences.getDefault().getBoolean("TRAFFIC_ALERT");
        boolean expireReminderChecked = SecurePreferences.getDefault().getBoolean("EXPIRATION_REMINDER");
        mTrafficSwitch.setChecked(trafficAlertChecked);
        mExpirationSwitch.setChecked(expireReminderChecked);
        uid = getIntent().getStringExtra("uid");
        get4GCardNewContent(uid);
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean isChecked) {
        // Only the two switches of this screen are handled; any other view is ignored.
        if (switchView == mTrafficSwitch) {
            SecurePreferences.getDefault().putBoolean("TRAFFIC_ALERT", isChecked);
        } else if (switchView == mExpirationSwitch) {
            SecurePreferences.getDefault().putBoolean("EXPIRATION_REMINDER", isChecked);

        }
    }
}
