/*
 * Shows settings for a camera that was shared with the current user: a copyable device ID, an
 * optional battery gauge, an optional link to a further settings screen, a delete button and a
 * value-added-service section. The uid extra selects the device from DevicesManager, and the
 * screen closes at once if none is found. Each resume re-runs the cloud and alarm checks; each
 * check sets its own flag (showCloud or showAlarm) and then calls refreshValuedService, which
 * reads both flags to decide what is visible. Status rows get a label style and a click listener
 * chosen from one of three states. Deleting revokes the share and returns to MainActivity.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.view.LabelLayout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.jetbrains.annotations.NotNull;
import app.cloud.CloudUrls;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.config.GlobalFlags;
import app.event.SyncOptions;
import app.event.UidCarrier;
import app.rx.CommonObserver;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/system/camera_share_setting")
public class CameraSharedSettingActivity extends SimpleBarRootActivity {

    private static final String TAG = "CameraSharedSettingActivity";

    /**
     * Looked up in onCreate; nothing else in this class reads it.
     */
    private ImageView mIVEditCameraName;

    private TextView tvCameraSettingName;

    /**
     * Schedules the hiding of the copy tip; cleared and nulled in onDestroy.
     */
    private Handler mHandler = new Handler();
    private String uid;
    /**
     * Device looked up by uid in onCreate; every later method reads it, and onCreate finishes the
     * activity when it is null.
     */
    private DeviceInfo mDevice;

    //充电相关控件
    private FrameLayout flPower;
    private ProgressBar powerProgress;
    private View ivCharge;
    private TextView tvPower;
    private TextView tvCopySucTips;
    private String deviceId;
    private TextView tvCameraUid;
    private TextView tvCameraDIDCopy;
    private LinearLayout mValuedLayout;
    private LabelLayout myCloudLayout;
    private TextView myCloudDescription;
    /**
     * Set by the cloud check and read by refreshValuedService; it stays false until updateCloud
     * runs.
     */
    private boolean showCloud;

    private LabelLayout llAlarmSetting;
    private TextView tvAlarmSettingDescription;
    /**
     * Set by the alarm path and read by refreshValuedService together with showCloud.
     */
    private boolean showAlarm;
    private TextView mTvValueAddedService;
    /**
     * Row states passed to onItemClick to choose the click action; IN_SERVICE and EXPIRED are
     * handled alike for the cloud row.
     */
    private static final int IN_SERVICE = 1;
    private static final int EXPIRED = 2;
    private static final int UNSUBSCRIBE = 3;

    @Override
    public void onClick(View v) {
        // Both branches share this method through setOnClickListener(this); the intent built here
        // is never started.
        HashMap<String, String> map = new HashMap<>();
        Intent editCameraNameActivityi = new Intent();
        editCameraNameActivityi.putExtra("uid", uid);
        if (v.getId() == R.id.s8) {
            // Asks for confirmation before anything is revoked.
            doDeleteDevice();
        } else if (v.getId() == R.id.QM0) {
            //复制成功显示提示，1.5s后消失
            map.put("YiPage_SettingList_camera_Copy number_click", "success");
            StatisticHelper.reportEvent(this, "YiPage_SettingList_camera_name_click", map);
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (mDevice != null && !TextUtils.isEmpty(mDevice.showDid)) {
                clip.setText(mDevice.showDid); // 复制
                tvCopySucTips.setVisibility(View.VISIBLE);
            }
            // The hide runnable is posted even when nothing was copied, in which case it only sets
            // an already hidden tip to GONE.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvCopySucTips.setVisibility(View.GONE);
                }
            }, 1500);
        }
    }

    private void doDeleteDevice() {
        // Only the left button starts the revoke; the right button just closes the dialog.
        getHelper().showConfirmDialog(R.string.Cj1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                if (mDevice != null) {
                    deleteSharedDevice(mDevice);
                }

            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    private void deleteSharedDevice(final DeviceInfo deviceInfo) {
        // The loading indicator is dismissed first in the callback, so it clears on success and on
        // failure alike.
        showLoading();
        DeviceShareManager.getInstance().revokeShareByInvitee(deviceInfo.UID, new DeviceShareManager.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int code, Boolean result) {
                dismissLoading();
                if (success) {
                    // After a successful revoke, the cloud line info is refreshed, the ad config
                    // is re-fetched outside the China server, and two RxBus events are posted:
                    // SyncOptions, and UidCarrier with the removed uid.
                    CloudManager.getDefaultInstance().requestViplineInfo(true);
                    if (!CountryManager.isChinaServer()) {
                        AccountManager.getInstance().fetchAdConfig(true, null);
                    }
                    RxBus.getInstance().post(new SyncOptions());
                    RxBus.getInstance().post(new UidCarrier(deviceInfo.UID));

                    // CLEAR_TOP with SINGLE_TOP brings back the existing MainActivity and drops
                    // the screens above it, then this one finishes.
                    Intent intent = new Intent(CameraSharedSettingActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the screen stays open and only a toast is shown.
                    getHelper().showToast(R.string.ep1);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.U1);
        setTitle(R.string.WB2);
        uid = getIntent().getStringExtra("uid");
        // Views are looked up before the null check, but no listener is attached until the device
        // is known to exist.
        mDevice = DevicesManager.getInstance().findByUid(uid);
        tvCameraUid = findView(R.id.F11);
        tvCameraDIDCopy = findView(R.id.QM0);
        mIVEditCameraName = findView(R.id.n20);
        tvCameraSettingName = findView(R.id.i20);
        if (mDevice == null) {
            finish();
            return;
        }
        tvCopySucTips = findView(R.id.lP0);

        tvCameraDIDCopy.setOnClickListener(this);

        if (mDevice != null) {
            if (!TextUtils.isEmpty(mDevice.nickName)) {
                tvCameraSettingName.setText(mDevice.nickName);
            }
            // An empty showDid becomes "", so the ID text is never set to null.
            deviceId = TextUtils.isEmpty(mDevice.showDid) ? "" : mDevice.showDid;
            tvCameraUid.setText(deviceId);
            // The extra settings row appears only with speak permission, support for both talk
            // modes, and a device not powered by battery.
            if (mDevice.hasSpeakPermission() && mDevice.isSupportTalk_single() && mDevice.isSupportTalk_two() && !mDevice.poweredByBattery()) {
                findView(R.id.eR).setVisibility(View.VISIBLE);
                findView(R.id.OL0).setVisibility(View.VISIBLE);
                findView(R.id.eR).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CameraSharedSettingActivity.this, CameraShareSettingBaseActivity.class);
                        intent.putExtra("uid", uid);
                        startActivity(intent);
                    }
                });
            }
        }

        //充电相关获取
        flPower = findView(R.id.fr);
        powerProgress = findView(R.id.De0);
        ivCharge = findView(R.id.LE);
        tvPower = findView(R.id.gW0);
        // Battery devices take their level from the intent extras in showBatteryPower; other
        // devices hide the gauge.
        if (mDevice != null && mDevice.poweredByBattery()) {
            showBatteryPower();
        } else {
            flPower.setVisibility(View.GONE);
        }

        Button btnDel = (Button) findView(R.id.s8); //删除设备
        btnDel.setOnClickListener(this);

        mValuedLayout = findView(R.id.d00);

        myCloudLayout = findView(R.id.p80);
        myCloudDescription = (TextView) myCloudLayout.getDescriptionView();
        // Returning true from onResourceReady tells Glide the listener has handled the image, so
        // it is set here as the cloud title's left drawable on the UI thread, and a GIF is started
        // by hand. Returning false on failure leaves Glide's usual failure handling in place.
        GlideUtils.submitGifResource(this, R.drawable.J40, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myCloudLayout.getTitleView().setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                        // 手动启动 gif 动画
                        if (resource != null && resource instanceof GifDrawable) {
                            ((GifDrawable) resource).start();
                        }
                    }
                });
                return true;
            }
        });
        llAlarmSetting = findView(R.id.PP);
        // The listener set here is replaced by onItemClick once the alarm state is known.
        llAlarmSetting.setOnClickListener(this);
        tvAlarmSettingDescription = (TextView) llAlarmSetting.getDescriptionView();
        mTvValueAddedService = findView(R.id.r21);
        if (mDevice.isCallOnly()) {
            findView(R.id.OL0).setVisibility(View.GONE);
            findView(R.id.eR).setVisibility(View.GONE);
            findView(R.id.r21).setVisibility(View.GONE);
            findView(R.id.d00).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks keeps the pending hide runnable from running after the activity
        // is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks run on every resume, so the rows show state read each time the screen comes
        // back.
        updateCloud();
        updateAlarm();
    }

    public void updateAlarm() {
        // The condition comes down to: not the China server, or a VIP user. Otherwise the alarm
        // row is hidden without a network call.
        if ((CountryManager.isChinaServer() && AppConfig2.isVipUser()) || !CountryManager.isChinaServer()) {
            // The fetched list itself is unused; both onNext and onError go on to
            // updateAlarmState, so the row is drawn even when the request fails. AutoDispose ends
            // the subscription with the activity scope.
            CloudManager.getDefaultInstance().getCloudDeviceList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
                        @Override
                        public void onNext(List<CloudDeviceInfo> deviceCloudInfos) {
                            updateAlarmState();
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                            updateAlarmState();
                        }
                    });
        } else {
            showAlarm = false;
            refreshValuedService();
        }
    }

    private void updateAlarmState() {
        // Devices with 4G and 4G cloud support, devices that cannot buy cloud service, and
        // SIM-card devices never show the alarm row.
        if (mDevice != null && mDevice.isSupport4G() && mDevice.isSupport4gCloud()) {
            showAlarm = false;
            refreshValuedService();
        } else if (mDevice == null || !mDevice.canBuyCloudService() || mDevice.isSupportFeature(DeviceFeature.simcardSupport)) {
            showAlarm = false;
            refreshValuedService();
        } else {
            showAlarm = true;
            refreshValuedService();
            // Status comes from CloudManager's per-device cache. No entry counts as unsubscribed;
            // status 30 counts as expired. If an entry matches none of the three checks, the label
            // and click listener are left as they were.
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(uid);
            if (deviceCloudInfo != null) {
                if (!deviceCloudInfo.hasBind()) {
                    unSubscribe(tvAlarmSettingDescription);
                    onItemClick(false, UNSUBSCRIBE, llAlarmSetting);
                } else if (deviceCloudInfo.isInService()) {
                    inUse(tvAlarmSettingDescription);
                    onItemClick(false, IN_SERVICE, llAlarmSetting);
                } else if (deviceCloudInfo.getServiceStatus() == 30) {
                    expired(tvAlarmSettingDescription);
                    onItemClick(false, EXPIRED, llAlarmSetting);
                }
            } else {
                unSubscribe(tvAlarmSettingDescription);
                onItemClick(false, UNSUBSCRIBE, llAlarmSetting);
            }
        }
    }

    private void refreshValuedService() {
        // Example: showCloud false, showAlarm true, viewable non-call-only device gives a visible
        // section with only the alarm row. Whichever check runs last decides visibility, using
        // both flags.
        if (hasViewPermission() && ((showCloud || showAlarm) && !mDevice.isCallOnly())) {
            mTvValueAddedService.setVisibility(View.VISIBLE);
            mValuedLayout.setVisibility(View.VISIBLE);
            myCloudLayout.setVisibility(showCloud ? View.VISIBLE : View.GONE);
            llAlarmSetting.setVisibility(showAlarm ? View.VISIBLE : View.GONE);
        } else {
            mTvValueAddedService.setVisibility(View.GONE);
            mValuedLayout.setVisibility(View.GONE);
        }
    }

    private boolean hasViewPermission() {
        // The owner, or a sharee with view permission, may see the value-added section.
        return mDevice.isMyDevice() || mDevice.hasViewPermission();
    }

    /**
     * The three state styles below differ in text, color and background; inUse removes the
     * background.
     */
    private void inUse(TextView textView) {
        textView.setText(R.string.bm);
        textView.setTextColor(getResources().getColor(R.color.H0));
        textView.setBackground(null);
    }

    private void unSubscribe(TextView textView) {
        textView.setText(R.string.h51);
        textView.setTextColor(getResources().getColor(R.color.Ny));
        textView.setBackgroundResource(R.drawable.cx0);
    }

    private void expired(TextView textView) {
        textView.setText(R.string.jZ0);
        textView.setTextColor(getResources().getColor(R.color.Ny));
        textView.setBackgroundResource(R.drawable.ax0);
    }

    private void updateCloud() {
        // The cloud row needs both the global flag and device cloud support; otherwise it is
        // hidden right away.
        if (GlobalFlags.defaultFlag && mDevice.isSupportCloudDevice())
            updateCloudState();
        else {
            showCloud = false;
            refreshValuedService();
        }
    }

    private void updateCloudState() {
        // Outside the China server, or for devices that cannot buy cloud service, the cloud row is
        // hidden.
        if (!CountryManager.isChinaServer() || !mDevice.canBuyCloudService()) {
            showCloud = false;
            refreshValuedService();
        } else {
            // This early return skips the refresh, so showCloud and visibility keep whatever they
            // were before.
            if (mDevice != null && mDevice.isSupport4G() && mDevice.isSupport4gCloud()) {
                return;
            }
            // The row is shown before the request finishes; its label and click action are filled
            // in by onNext.
            showCloud = true;
            refreshValuedService();
            CloudManager.getDefaultInstance().getDeviceCloudInfoObservable(mDevice.UID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new CommonObserver<DeviceCloudInfo>() {
                        @Override
                        public void onNext(DeviceCloudInfo deviceCloudInfo) {
                            // Unlike the alarm path, any state besides bound, in service and
                            // status 30 falls back to unsubscribed.
                            myCloudLayout.setGravity(Gravity.CENTER);
                            if (!deviceCloudInfo.hasBind()) {
                                unSubscribe(myCloudDescription);
                                onItemClick(true, UNSUBSCRIBE, myCloudLayout);
                            } else if (deviceCloudInfo.isInService()) {
                                inUse(myCloudDescription);
                                onItemClick(true, IN_SERVICE, myCloudLayout);
                            } else if (deviceCloudInfo.getServiceStatus() == 30) {
                                expired(myCloudDescription);
                                onItemClick(true, EXPIRED, myCloudLayout);
                            } else {
                                unSubscribe(myCloudDescription);
                                onItemClick(true, UNSUBSCRIBE, myCloudLayout);
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                            // Only an API error with code 50004 is drawn as unsubscribed; other
                            // errors leave the row unchanged.
                            if (e instanceof RetrofitUtil.APIException) {
                                RetrofitUtil.APIException exception = (RetrofitUtil.APIException) e;
                                if (exception.code == 50004) {
                                    unSubscribe(myCloudDescription);
                                    onItemClick(true, UNSUBSCRIBE, myCloudLayout);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Despite its name, this installs the row's click listener rather than handling a click;
     * calling it again replaces the earlier listener.
     */
    private void onItemClick(final boolean isMyCloud, final int currentState, LabelLayout layout) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyCloud) {
                    if (currentState == IN_SERVICE || currentState == EXPIRED) {
                        // An in-service or expired cloud row routes to "/cloud_china/my" with the
                        // group from CloudUrls, passing uid and request code 2002. Any other state
                        // opens the purchase flow.
                        String type = CloudUrls.instance.getNeutral();
                        ARouter.getInstance()
                                .build("/cloud_china/my", type)
                                .withString("uid", uid)
                                .navigation(CameraSharedSettingActivity.this, 2002);
                    } else {
                        CloudManager.getDefaultInstance().launchPurchase("", uid);
                    }
                } else {
                    // An unsubscribed alarm row opens the alarm-video purchase; in service or
                    // expired opens the China purchase dialog.
                    if (currentState == UNSUBSCRIBE) {
                        CloudManager.getDefaultInstance().goToBuyAlarmVideo("", uid);
                    } else {
                        goToPurchaseAlarmService();
                    }
                }
            }
        });
    }

    private void goToPurchaseAlarmService() {
        JSONObject desc = new JSONObject();
        String descStr = "";
        try {
            // Builds {"uid": uid, "businessTypes": 5}; accumulate on a fresh key just stores the
            // value. If JSON fails, descStr stays "" and the dialog still opens.
            desc.accumulate("uid", uid).accumulate("businessTypes", 5);
            descStr = desc.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChinaPurchaseDialogFragment.Companion.newInstance("", descStr)
                .show(this);
    }

    /**
     * 显示电池电量
     */
    private void showBatteryPower() {
        // Level and charging state come only from the launching intent; a missing POWER extra
        // gives 0, which hides the gauge.
        boolean isCharge = getIntent().getBooleanExtra("CHARGE", false);
        int power = getIntent().getIntExtra("POWER", 0);
        if (power > 0) {
            flPower.setVisibility(View.VISIBLE);
            Drawable batteryBg;
            if (isCharge) {
                ivCharge.setVisibility(View.VISIBLE);
                batteryBg = getResources().getDrawable(R.drawable.Si0);
            } else {
                ivCharge.setVisibility(View.GONE);
                batteryBg = getResources().getDrawable(R.drawable.Ti0);
            }
            // Each new progress drawable copies the old one's bounds so the bar keeps its size
            // when it is swapped.
            batteryBg.setBounds(powerProgress.getProgressDrawable().getBounds());
            powerProgress.setProgressDrawable(batteryBg);
            // Levels snap to buckets: 6–25 gives 25, 26–50 gives 50, 51–75 gives 75, 76 and up
            // gives 100. Example: power 30 shows 50. When not charging, the 6–25 bucket also swaps
            // in its own drawable.
            if (power >= 6 && power <= 25) {
                if (!isCharge) {
                    batteryBg = getResources().getDrawable(R.drawable.Ui0);
                    batteryBg.setBounds(powerProgress.getProgressDrawable().getBounds());
                    powerProgress.setProgressDrawable(batteryBg);
                }
                powerProgress.setProgress(25);
            } else if (power >= 26 && power <= 50) {
                powerProgress.setProgress(50);
            } else if (power >= 51 && power <= 75) {
                powerProgress.setProgress(75);
            } else if (power >= 76) {
                powerProgress.setProgress(100);
            } else {
                // Only 1–5 reaches this branch, since power > 0 was already checked: the bar shows
                // 5, a warning icon goes on the text, and when not charging a separate drawable is
                // used.
                powerProgress.setProgress(5);
                tvPower.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e60, 0);
                if (!isCharge) {
                    batteryBg = getResources().getDrawable(R.drawable.Ri0);
                    batteryBg.setBounds(powerProgress.getProgressDrawable().getBounds());
                    powerProgress.setProgressDrawable(batteryBg);
                }
            }
        } else {
            flPower.setVisibility(View.GONE);
        }
    }
}
