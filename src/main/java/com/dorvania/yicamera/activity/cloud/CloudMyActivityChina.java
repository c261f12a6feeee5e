/*
 * Shows a camera's cloud-storage subscription page for the device named by the "uid" extra. Each
 * resume fetches the cloud service state, and updateCloudState redraws the due date, the
 * uploaded-video durations, the snapshot and the renew button from it. The upload switch's real
 * position comes from a separate device JSON request, made only for owned devices that are in
 * service. Turning the switch on may first pass a router-backup check before setCloudSwitch sends
 * the mode, and turning it off first asks for confirmation in a dialog. A failed or refused
 * request puts the switch back where it was, and the other rows open download, AI, FAQ,
 * introduction and purchase pages.
 */
package com.dorvania.yicamera.activity.cloud;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CloudFreeInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.fragment.CloudUploadCloseTipDialogFragment;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.view.RoundImageView2;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.config.CountryManager;

import app.config2.ServerUrls;

import app.rx.CommonObserver;

import org.jetbrains.annotations.NotNull;

import api.yi.ApiCallback;

import eventbus.RxBus;

import event.CloudStateChangedEvent;

import com.uber.autodispose.AutoDispose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

@Route(group = "neutral", path = "/cloud_china/my")
public class CloudMyActivityChina extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {
    public static final String TAG = "CloudMyActivityInternational";
    private String uid;
    private TextView cloudUploadVideoText;
    private TextView cloudDueDateText;
    private RoundImageView2 cloudCameraSnapImg;
    private String nickname;
    private AntsCamera mAntsCamera;
    private LabelLayout myCloudSwitchLabel;
    private zjSwitch myCloudSwitch;
    private View vBlock, ivLogo, tvRenew;
    private LabelLayout myCloudVideoDownloadLabel;
    private boolean isMyDevice;
    private long cloudEndTime = 0L;
    private long cloudStartTime = 0L;
    private CloudFreeInfo mInfo;
    private DeviceCloudInfo mCloudStateInfo;
    /**
     * Starts true, so the page counts as expired until a cloud state arrives; updateCloudState
     * sets it false only while the service is in service.
     */
    private boolean isExpire = true;
    private DeviceInfo mDevice;
    private View mClickedView;
    /**
     * Id of the loading indicator shown during the router-backup check, so showLoading and
     * dismissLoading pair up by this id.
     */
    private static final int GET_VIDEO_BACKUP_SERVER = 1;
    /**
     * True when the device has no pin code set (isSetPincode == 0), and also when no device was
     * found.
     */
    private boolean isCheckedPinCode = true;
    /**
     * Copied from the last cloud state; when false, setCloudSwitch always requests detection mode
     * "0".
     */
    private boolean isSupportAllDay;

    @Override
    public void onBackPressed() {
        // Back behaves like the navigation icon, so leaving by either path returns RESULT_OK.
        onNavigationIconClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k2);
        setTitle(R.string.kA0);
        setBackground(R.color.cz);
        uid = getIntent().getStringExtra("uid");
        // Null when no stored device matches the uid; the camera connection and the pin, snapshot,
        // ownership and nickname steps below are then skipped.
        mDevice = DeviceManager.getInstance().findByUid(uid);

        if (mDevice != null) {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            mAntsCamera.connect();
        }

        cloudUploadVideoText = (TextView) findView(R.id.zf);

        cloudDueDateText = (TextView) findView(R.id.Qe);

        TextView cloudCameraNameText = (TextView) findView(R.id.Ie);
        cloudCameraSnapImg = (RoundImageView2) findView(R.id.Je);
        myCloudVideoDownloadLabel = (LabelLayout) findView(R.id.w80);
        myCloudSwitchLabel = (LabelLayout) findView(R.id.v80);
        myCloudSwitch = (zjSwitch) myCloudSwitchLabel.getIndicatorView();
        myCloudSwitch.setOnSwitchChangedListener(this);
        vBlock = findView(R.id.X81);
        ivLogo = findView(R.id.mH);
        tvRenew = findView(R.id.bX0);
        tvRenew.setOnClickListener(this);

        String snapImg = "";
        if (mDevice != null) {
            isCheckedPinCode = mDevice.isSetPincode == 0;
            snapImg = mDevice.getLastDeviceSnapPath();
            if (mDevice.shareType == DeviceInfo.MINE) {
                isMyDevice = true;
            }
            // Group-live devices hide the upload switch, and updateCloudState gives them only the
            // download row and the durations.
            if (mDevice.isSupportGroupLive()) {
                myCloudSwitchLabel.setVisibility(View.GONE);
            }
            nickname = mDevice.getNickName();
        }
        cloudCameraNameText.setText(nickname);

        // The switch starts off and both rows are disabled until getCloudStateInfo and
        // getCloudFlag report the real state.
        showCloudModel(false);
        myCloudSwitchLabel.setOnClickListener(this);
        myCloudVideoDownloadLabel.setOnClickListener(this);
        findView(R.id.D51).setOnClickListener(this);

        initLabel();


        // When no snapshot file exists, including when no device was found, the placeholder
        // drawable is set directly.
        File file = new File(snapImg);
        if (file.exists()) {
            // Disk and memory caching are skipped so a snapshot rewritten at the same path is read
            // again rather than served stale.
            Glide.with(this).asBitmap().load(snapImg).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.f80).centerCrop().into(cloudCameraSnapImg);
        } else {
            cloudCameraSnapImg.setImageResource(R.drawable.f80);
        }
        StatisticHelper.onClick(this, StatisticHelper.ClickEvent.PAGE_MY_CLOUD);
        findView(R.id.F80).setOnClickListener(this);
        findView(R.id.E80).setOnClickListener(this);

    }

    /**
     * Puts the page into its no-subscription state: switch off, switch row and download row
     * disabled. Used at start and when the service has no start or end time.
     */
    private void initLabel() {
        showCloudModel(false);
        myCloudSwitchLabel.setLayoutEnable(false);
        myCloudVideoDownloadLabel.setLayoutEnable(false);
    }

    /**
     * Only the dialog's confirm turns uploads off, sending the off request with detection
     * unforced.
     */
    private void showCloseTip() {
        CloudUploadCloseTipDialogFragment cloudUploadCloseTipDialogFragment = new CloudUploadCloseTipDialogFragment();
        cloudUploadCloseTipDialogFragment.setCloudUploadCloseListener(new CloudUploadCloseTipDialogFragment.CloudUploadCloseListener() {
            @Override
            public void onConfirm() {
                if (mDevice != null && mDevice.isDeviceCM()) {
                    setCloudSwitch(false, false);
                } else {
                    setCloudSwitch(false, false);
                }
            }
        });
        cloudUploadCloseTipDialogFragment.show(this);
    }

    private void showCloudModel(boolean isShow) {
        myCloudSwitch.setChecked(isShow);
    }

    /**
     * Reads the device's cloud JSON for this uid and the signed-in account off the main thread,
     * then handles it on the main thread. A "flag" of 1 checks the switch and any other value
     * unchecks it; a non-object response leaves the switch unchanged.
     */
    private void getCloudFlag() {
        CloudManager.getDefaultInstance().requestDeviceJson(uid, AlertPushManager.getInstance().getUser().geAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement jsonElement) throws Exception {
                        Log.d("getCloudFlag", "url--------------jsonElement.toString() = " + jsonElement.toString());
                        if (jsonElement.isJsonObject()) {
                            JsonObject jsonObject = (JsonObject) jsonElement;
                            int flag = jsonObject.get("flag").getAsInt();
                            jsonObject.get("mode").getAsInt();
                            showCloudModel(flag == 1);
                        }
                    }
                });
    }

    /**
     * Shows a loading indicator, then hands a successful result to updateCloudState; on error it
     * only hides the indicator, so the page keeps its previous state.
     */
    private void getCloudStateInfo() {
        showLoading();
        CloudManager.getDefaultInstance().getDeviceCloudInfoObservable(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<DeviceCloudInfo>() {
                    @Override
                    public void onNext(DeviceCloudInfo deviceCloudInfo) {
                        dismissLoading();
                        updateCloudState(deviceCloudInfo);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });
    }

    /**
     * Rebuilds the page from one cloud state result. Snapshot, block and logo are made visible and
     * renew hidden first, because an earlier expired result may have swapped them.
     */
    private void updateCloudState(DeviceCloudInfo deviceCloudInfo) {
        mCloudStateInfo = deviceCloudInfo;
        cloudCameraSnapImg.setVisibility(View.VISIBLE);
        vBlock.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvRenew.setVisibility(View.GONE);
        int subtype = deviceCloudInfo.getSubtype();
        isSupportAllDay = deviceCloudInfo.isSupportAllDay();
        cloudStartTime = deviceCloudInfo.getStartTime();
        cloudEndTime = deviceCloudInfo.getEndTime();
        long sumVideoDuration = deviceCloudInfo.getSumVideoDuration();
        long todayVideoDuration = deviceCloudInfo.getTodayVideoDuration();

        // Group-live devices only enable downloads and show durations; the due-date and switch
        // logic below is skipped.
        if (mDevice != null && mDevice.isSupportGroupLive()) {
            myCloudVideoDownloadLabel.setLayoutEnable(true);
            updateCloudUpTime(sumVideoDuration, todayVideoDuration, subtype);
            return;
        }

        // A zero start or end time means no subscription period, so the rows are disabled and
        // nothing else is drawn.
        if (deviceCloudInfo.getStartTime() == 0 || deviceCloudInfo.getEndTime() == 0) {
            initLabel();
            return;
        }

        // A past end date gives a negative count, clamped to 0; for example an end three days ago
        // gives -3, shown as 0.
        int dayInterval = TimeUtil.daysBetween(System.currentTimeMillis(), deviceCloudInfo.getEndTime());
        if (dayInterval < 0) {
            dayInterval = 0;
        }
        if (deviceCloudInfo.isInService()) {
            isExpire = false;
            // Shared devices always show the switch off and, via setLayoutEnable(isMyDevice),
            // cannot toggle it; only owners fetch the real flag.
            if (!isMyDevice) {
                showCloudModel(false);
            } else {
                getCloudFlag();
            }

            myCloudSwitchLabel.setLayoutEnable(isMyDevice);

            cloudDueDateText.setTextColor(getResources().getColor(R.color.M0));
            cloudUploadVideoText.setTextColor(getResources().getColor(R.color.t5));
            cloudDueDateText.setText(StringFormatUtils.format2(getString(R.string.r01), dayInterval));
            updateCloudUpTime(sumVideoDuration, todayVideoDuration, subtype);

            // Under a week left replaces the plain due text with an HTML warning: 3 days uses the
            // z41 text with 3, while 7 keeps the r01 text.
            if (dayInterval < 7) {
                CharSequence remainDayContent = StringFormatUtils.format2(getResources().getString(R.string.z41), dayInterval);
                remainDayContent = Html.fromHtml(remainDayContent.toString());
                cloudDueDateText.setText(remainDayContent);
            }
        } else {
            isExpire = true;
            showCloudModel(false);
            myCloudSwitchLabel.setLayoutEnable(false);
            // An expired but bound service swaps the snapshot area for the renew button and shows
            // the expired texts.
            if (deviceCloudInfo.hasBind()) {
                cloudDueDateText.setText(R.string.w7);
                cloudDueDateText.setTextColor(getResources().getColor(R.color.d2));
                cloudUploadVideoText.setText(R.string.v7);
                cloudCameraSnapImg.setVisibility(View.GONE);
                vBlock.setVisibility(View.GONE);
                ivLogo.setVisibility(View.GONE);
                tvRenew.setVisibility(View.VISIBLE);
            }

        }
        myCloudVideoDownloadLabel.setLayoutEnable(true);
        // The due-date line is shown in China, or elsewhere only when the service is not in
        // service.
        if (CountryManager.isChinaCountry() || !deviceCloudInfo.isInService()) {
            cloudDueDateText.setVisibility(View.VISIBLE);
        } else {
            cloudDueDateText.setVisibility(View.GONE);
        }
    }

    /**
     * Each duration under 60 uses a single-value format; otherwise it is split by 60, e.g. 135
     * gives 2 and 15. China shows today's duration, while other countries show the total together
     * with the subtype.
     */
    private void updateCloudUpTime(long sumVideoDuration, long todayVideoDuration, int subType) {
        String sumTime;
        String todayTime;
        if (sumVideoDuration < 60) {
            sumTime = StringFormatUtils.format2(getString(R.string.Nb1), subType, sumVideoDuration);
        } else {
            sumTime = StringFormatUtils.format2(getString(R.string.Mb1), subType, sumVideoDuration / 60, sumVideoDuration % 60);
        }
        if (todayVideoDuration < 60) {
            todayTime = StringFormatUtils.format2(getString(R.string.Pb1), todayVideoDuration);
        } else {
            todayTime = StringFormatUtils.format2(getString(R.string.Ob1), todayVideoDuration / 60, todayVideoDuration % 60);
        }

        if (CountryManager.isChinaCountry()) {
            cloudUploadVideoText.setText(todayTime);
        } else {
            cloudUploadVideoText.setText(sumTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume makes the page reflect changes made on pages it opened, such
        // as a purchase or renewal.
        getCloudStateInfo();
    }

    @Override
    public void onNavigationIconClick(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Remembers the last tapped view before dispatching on its id.
        mClickedView = v;
        // Tapping anywhere on the switch row toggles it by hand and runs the same handling as
        // sliding the switch.
        if (v.getId() == R.id.v80) {
            // The indicator is flipped first, so onSwitchChanged may still set it back.
            boolean target = !myCloudSwitch.isChecked();
            myCloudSwitch.setChecked(target);
            onSwitchChanged(myCloudSwitch, target);
        } else if (v.getId() == R.id.w80) {
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else if (v.getId() == R.id.E80) {
            CloudManager.getDefaultInstance().openAiWebview();
        } else if (v.getId() == R.id.F80) {
            // The region-chosen address is used only in China; other countries open the
            // introduction route instead.
            String url = CountryManager.isChinaCountry() ? "https://api-activity.camera-vendor.example/valueAddedServicePrivilegeInt.html" :
                    CountryManager.isEuServer() ? "https://api-activity.camera-vendor.example/myPrivilegeIntroduction-eu.html  " : "https://api-activity.camera-vendor.example/myPrivilegeIntroduction.html";
            if (CountryManager.isChinaCountry()) {
                goBuyCloudService(true, url);
            } else {
                ARouter.getInstance().build("/system/cloud_introduction").navigation();
            }
        } else if (v.getId() == R.id.bX0) {
            // The renew button starts the purchase flow for this device's uid.
            CloudManager.getDefaultInstance().launchPurchase("a53", uid);
        } else if (v.getId() == R.id.D51) {
            // The FAQ address depends on whether the country is China or uses the EU server.
            String url = CountryManager.isChinaCountry() ? "https://app.camera-vendor.example/cnApph5/homeFaq/"
                    : CountryManager.isEuServer() ? "https://api.camera-tech.example/homecamera/yut_2_cloud_euro.html" : "https://api.camera-tech.example/homecamera/yut_2_cloud.html";
            CloudManager.getDefaultInstance().goToPath(url);
        }
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean status) {
        if (switchView == myCloudSwitch) {
            if (!status) {
                showCloseTip();
                myCloudSwitch.setChecked(true);
                return;
            }
            if (mDevice != null && mDevice.isDeviceCM()) {
                setCloudSwitch(status, false);
            } else {
                if (CountryManager.isChinaCountry() && status) {
                    checkRouteBackupState(status);
                } else {
                    setCloudSwitch(status, false);
                }
            }
            StatisticHelper.reportOnOff(this, "CloudSettingResult", myCloudSwitch.isChecked());
        }
    }

    /**
     * Sends the cloud mode for this uid, forcing detection mode when the device lacks all-day
     * recording: with isSupportAllDay false, both open and closed send "0", and only an all-day
     * device without forced detection sends "1". An error sets the switch to !open; success sets
     * it to open, posts CloudStateChangedEvent and asks the device to sync from the server.
     */
    private void setCloudSwitch(final boolean open, boolean isOpenDetection) {
        showLoading();
        isOpenDetection = isOpenDetection || !isSupportAllDay;
        CloudManager.getDefaultInstance().setCloudMode(open, uid, isOpenDetection ? "0" : "1")
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        showCloudModel(!open);
                    }

                    @Override
                    public void onNext(String t) {
                        dismissLoading();
                        showCloudModel(open);
                        RxBus.getInstance().post(new CloudStateChangedEvent());
                        mDevice.triggerCameraSyncFromServer();
                    }
                });
    }

    /**
     * Opens the given address in a web view together with the uid and the flag.
     */
    public void goBuyCloudService(boolean flag, final String url) {
        CloudManager.getDefaultInstance().openWebView(url, uid, flag);
    }


    /**
     * Fetches the device's server settings before turning uploads on. An enabled router backup
     * (enable == 1) shows a dialog and reverts the switch without sending anything. Null settings
     * or a disabled backup go on to setCloudSwitch, and a failed fetch reverts the switch.
     */
    private void checkRouteBackupState(final boolean open) {
        showLoading(GET_VIDEO_BACKUP_SERVER);
        DeviceManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int id, DeviceSettings mServerDeviceInfo) {
                dismissLoading(GET_VIDEO_BACKUP_SERVER);
                if (mServerDeviceInfo != null) {
                    if (mServerDeviceInfo.routerBackup != null && mServerDeviceInfo.routerBackup.enable == 1) {
                        getHelper().showConfirmDialog(R.string.E7, R.string.JT1, null);
                        myCloudSwitch.setChecked(!open);
                        return;
                    }
                }
                setCloudSwitch(open, false);
            }

            @Override
            public void onFailure(int id, Bundle err) {
                dismissLoading(GET_VIDEO_BACKUP_SERVER);
                myCloudSwitch.setChecked(!open);
            }
        });
    }

    /**
     * Picks a 4G purchase path from the SIM info and dereferences mDevice, so a device must be
     * present. A system card with a pay URL opens either an in-app payment page with iccid, uid,
     * name, package type 2 and device number appended, or the bare pay URL in an external viewer.
     * A card with only an iccid opens the traffic query page, and no SIM info falls back to the 4G
     * traffic screen.
     */
    private void buy4GService() {
        SimInfo simInfo = mDevice.getSimInfo();
        Intent intent;
        if (simInfo != null && simInfo.isSystemCard == 1 && !TextUtils.isEmpty(simInfo.payUrl)) {
            String payUrl;
            if (simInfo.usePaymentPage()) {
                payUrl = new StringBuilder(simInfo.payUrl)
                        .append("?iccid=").append(simInfo.iccid)
                        .append("&uid=").append(mDevice.UID)
                        .append("&name=").append(mDevice.nickName)
                        .append("&packageType=").append(2)
                        .append("&deviceNo=").append(simInfo.deviceNo)
                        .toString();
                intent = new Intent(this, ChinaPurchaseActivity.class);
                intent.putExtra("path", payUrl);
            } else {
                payUrl = simInfo.payUrl;
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payUrl));
            }
            startActivity(intent);
        } else if (simInfo != null && !TextUtils.isEmpty(simInfo.iccid)) {
            String iccid = simInfo.iccid;
            //跳转到流量查询
            String url = new StringBuilder(ServerUrls.trafficQueryUrl)
                    .append("?queryCode=").append(iccid)
                    .append("&iccidSource=").append(simInfo.iccidSource)
                    .append("&packageType=").append(2)
                    .toString();
            intent = new Intent(this, ChinaPurchaseActivity.class);
            intent.putExtra("path", url);
            startActivity(intent);
        } else {
            intent = new Intent(this, Camera4GTrafficNewActivity.class);
            intent.putExtra("uid", mDevice.getUid());
            startActivity(intent);
        }
    }
}
