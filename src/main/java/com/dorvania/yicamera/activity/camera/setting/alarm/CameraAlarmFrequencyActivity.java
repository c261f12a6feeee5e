/*
 * Lets the user pick a motion-alarm frequency for one device on a snapping seek bar and reports
 * the choice over RxBus when leaving. onCreate looks up the device by the uid extra, connects its
 * camera, positions the step labels and reads the starting frequency. handleAlarmFrequency then
 * redraws the bar and texts from the shared selectFrequency field. onStopTrackingTouch snaps the
 * thumb to a step, updates that field and redraws. onNavigationIconClick posts a FrequencyInfo
 * only when the value differs from the one passed in, while the action button and onResume follow
 * the device's cloud state.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.config.CountryManager;
import app.event.DeviceUidBean;
import app.event.FrequencyInfo;
import eventbus.RxBus;

public class CameraAlarmFrequencyActivity extends SimpleBarRootActivity implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "CameraAlarmFrequencyActivity";
    private static final String DID_A392D803 = "A392D803";

    /**
     * Seek bar positions for the three-stop layout: 0, 50 and 100 are the stops, and 25 and 75 are
     * the snapping boundaries.
     */
    private static final int MAXPROCRESS = 100;
    private static final int MAXPROCRESS_ONE_HALF = 50;
    private static final int MAXPROCRESS_QUARTER = 25;
    private static final int MAXPROCRESS_QUARTER_THREE = 75;
    private static final int MAXPROCRESS_ZERO = 0;

    private SeekBar frequencySeekBar;

    private TextView tvAction;
    private TextView tvDesc;
    private TextView title;
    private TextView mTvFrequency;
    private TextView mTvCloseNote;
    private TextView mTvCloseWarn;
    private TextView mTvReciveAlertMessageSize;
    private TextView frequencyExplainText;
    private TextView frequencyHigh;
    private TextView frequencyHighText;
    private TextView frequencyMedium;
    private TextView frequencyClose;
    private TextView frequencyCloseText;
    private View frequencyLine;
    private View frequencyMediumBar;
    private View frequencyHighBar;
    private View frequencyCloseBar;
    private RelativeLayout frequencyCloudUpsell;
    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;
    private String uid;

    /**
     * Frequency code shared by the seek bar handler, handleAlarmFrequency and the exit path. 2 is
     * the leftmost stop, then 1, then 0; 3 is the rightmost stop, and the slider produces it only
     * when isAlarmFreqCloseSet is true.
     */
    private int selectFrequency;

    @Override
    public void onBackPressed() {
        // Back reuses the toolbar exit, so a changed frequency is posted either way.
        onNavigationIconClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.M0);
        setTitle(R.string.Zu0);

        uid = getIntent().getStringExtra("uid");
        mDevice = DeviceManager.getInstance().findByUid(uid);
        // Without a device record the screen closes at once; finish does not stop the rest of
        // onCreate, hence the explicit return.
        if (mDevice == null) {
            finish();
            return;
        }
        // Connects only when the factory returns a camera for this device.
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        if (null != mAntsCamera) {
            mAntsCamera.connect();
        }

        tvAction = (TextView) findView(R.id.fK0);
        tvDesc = (TextView) findView(R.id.OP0);
        title = (TextView) findView(R.id.KF0);
        mTvFrequency = (TextView) findView(R.id.v20);
        mTvReciveAlertMessageSize = (TextView) findView(R.id.w20);
        frequencyExplainText = (TextView) findView(R.id.mt);
        frequencySeekBar = (SeekBar) findView(R.id.tt);
        frequencySeekBar.setOnSeekBarChangeListener(this);

        // Devices with a bound, in-service cloud plan post a DeviceUidBean on RxBus. Otherwise a
        // China server shows a purchase dialog, and other servers open either the upgrade purchase
        // or the cloud feature page.
        tvAction.setOnClickListener(v -> {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
            if (deviceCloudInfo != null && deviceCloudInfo.hasBind() && deviceCloudInfo.isInService()) {
                RxBus.getInstance().post(new DeviceUidBean(uid));
            }else if(CountryManager.isChinaServer()){
                View contentView = LayoutInflater.from(this).inflate(R.layout.Ve, null);

                View cancel = contentView.findViewById(R.id.SE);
                View confirm = contentView.findViewById(R.id.Oa);

                getHelper().showCustomDialog(contentView, confirm,cancel,
                        true, false, false, null, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment fragment) {
                        // The left button dismisses the dialog, records a statistics event and
                        // starts the purchase for this uid; the right button only dismisses.
                        fragment.dismiss();
                        StatisticHelper.reportEvent(CameraAlarmFrequencyActivity.this,"cloudChannel_deviceSetting_frequency",null);
                        CloudManager.getDefaultInstance().launchPurchase(null,uid);


                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment fragment) {
                        fragment.dismiss();
                    }
                });

            }else {
                // When an upgrade applies, the purchase page opens and the feature page is
                // skipped.
                if(CloudManager.getDefaultInstance().shouldShowUpgrade()){
                    CloudManager.getDefaultInstance().openCloudVipBuy("a11");
                    return;
                }
                ARouter.getInstance()
                        .build("/system/cloud_feature")
                        .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.OT1))
                        .withString("extra", getString(R.string.NT1))
                        .withString("cloud_id", "a11")
                        .navigation();
            }
        });
        frequencyLine = findView(R.id.qt);
        frequencyMedium = (TextView) findView(R.id.rt);
        frequencyHigh = (TextView) findView(R.id.nt);
        frequencyClose = (TextView) findView(R.id.ht);
        frequencyHighText = (TextView) findView(R.id.pt);
        frequencyCloseText = (TextView) findView(R.id.kt);
        mTvCloseNote = (TextView) findView(R.id.s20);
        mTvCloseWarn = (TextView) findView(R.id.t20);

        frequencyMediumBar = findView(R.id.st);
        frequencyHighBar = findView(R.id.ot);
        frequencyCloseBar = findView(R.id.jt);
        frequencyCloudUpsell = (RelativeLayout) findView(R.id.lt);

        // With the extra close step the bar has four stops. The close labels are therefore shown,
        // and the middle marks are moved to one third and two thirds of the track.
        if (mDevice != null && mDevice.isAlarmFreqCloseSet()) {
            frequencyHigh.setGravity(Gravity.CENTER);
            frequencyClose.setVisibility(View.VISIBLE);
            frequencyCloseText.setVisibility(View.VISIBLE);
            frequencyCloseBar.setVisibility(View.VISIBLE);
            // Posted so it runs after layout, when getWidth returns real sizes; run directly in
            // onCreate, the widths would still be zero.
            frequencyHighText.post(new Runnable() {
                @Override
                public void run() {
                    int oneThirdWidth = frequencyLine.getWidth() / 3;
                    frequencyMediumBar.setX(oneThirdWidth);
                    frequencyHighBar.setX(oneThirdWidth * 2);

                    // Centres each label over its bar: x = barX - (labelWidth - barWidth) / 2.
                    // Example: a 300 px track puts the bar at x 100; with a 4 px bar and a 40 px
                    // label, the label goes to 82.
                    frequencyMedium.setX(frequencyMediumBar.getX() - (frequencyMedium.getWidth() - frequencyMediumBar.getWidth()) / 2);
                    frequencyHigh.setX(frequencyHighBar.getX() - (frequencyHigh.getWidth() - frequencyHighBar.getWidth()) / 2);
                    frequencyHighText.setX(frequencyHighBar.getX() - (frequencyHighText.getWidth() - frequencyHighBar.getWidth()) / 2);
                    frequencyHighText.setGravity(Gravity.CENTER);
                }
            });
        }

        // A missing extra defaults to 2, the leftmost stop; the same default is used for the
        // comparison on exit.
        selectFrequency = getIntent().getIntExtra("AlarmFrequencyID", 2);
        handleAlarmFrequency();
    }

    /**
     * Redraws everything from selectFrequency alone, so it can run after any change. It first
     * resets the close note, the warning and the cloud upsell, so only the current branch's
     * choices remain.
     */
    private void handleAlarmFrequency() {
        mTvCloseNote.setVisibility(View.GONE);
        mTvCloseWarn.setVisibility(View.GONE);
        frequencyCloudUpsell.setVisibility(View.VISIBLE);
        // In the four-stop layout this stop sits at 67 of 100; in the three-stop layout it is the
        // right end.
        if (selectFrequency == 0) {
            if (mDevice != null && mDevice.isAlarmFreqCloseSet()) {
                frequencySeekBar.setProgress(67);
            } else {
                frequencySeekBar.setProgress(MAXPROCRESS);
            }

            if (mDevice != null && mDevice.poweredByBattery()) {
                mTvFrequency.setText(R.string.iv0);
            } else if (mDevice != null) {
                mTvFrequency.setText(R.string.iv0);
            }

            if (mDevice != null && mDevice.isSupportAlarmFreqHigh(mDevice.firmwareVersion)) {
                mTvFrequency.setText(R.string.iv0);
            } else {
                mTvFrequency.setText(R.string.iv0);
            }

        } else if (selectFrequency == 1) {
            // Middle-left stop: 33 in the four-stop layout, 50 in the three-stop layout.
            if (mDevice != null && mDevice.isAlarmFreqCloseSet()) {
                frequencySeekBar.setProgress(33);
            } else {
                frequencySeekBar.setProgress(MAXPROCRESS_ONE_HALF);
            }

            if (mDevice != null && mDevice.poweredByBattery()) {
                mTvFrequency.setText(R.string.Tv0);
            } else if (mDevice != null) {
                mTvFrequency.setText(R.string.Tv0);
            }

            if (mDevice != null && mDevice.isSupportAlarmFreqHigh(mDevice.firmwareVersion)) {
                mTvFrequency.setText(R.string.Tv0);
            } else {
                mTvFrequency.setText(R.string.Tv0);
            }
        } else if (selectFrequency == 2) {
            // Leftmost stop, 0 in both layouts.
            frequencySeekBar.setProgress(MAXPROCRESS_ZERO);

            if (mDevice != null && mDevice.poweredByBattery()) {
                mTvFrequency.setText(R.string.qv0);
            } else if (mDevice != null) {
                mTvFrequency.setText(R.string.qv0);
            }

            if (mDevice != null && mDevice.isSupportAlarmFreqHigh(mDevice.firmwareVersion)) {
                mTvFrequency.setText(R.string.qv0);
            } else {
                mTvFrequency.setText(R.string.qv0);
            }
        }else if (selectFrequency == 3) {
            frequencySeekBar.setProgress(MAXPROCRESS);

            if (mDevice != null && mDevice.poweredByBattery()) {
                mTvFrequency.setText(R.string.bv0);
            } else if (mDevice != null) {
                mTvFrequency.setText(R.string.bv0);
            }

            if (mDevice != null && mDevice.isSupportAlarmFreqHigh(mDevice.firmwareVersion)) {
                mTvFrequency.setText(R.string.bv0);
            } else {
                mTvFrequency.setText(R.string.bv0);
            }
            mTvCloseNote.setVisibility(View.VISIBLE);
            if (mDevice.poweredByBattery()){
                mTvCloseWarn.setVisibility(View.VISIBLE);
            }
            frequencyCloudUpsell.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNavigationIconClick(View v) {
        // Posts a FrequencyInfo only when the selection differs from the value passed in, so
        // listeners hear nothing if the user changed nothing; the screen finishes in both cases.
        if (getIntent().getIntExtra("AlarmFrequencyID", 2) == selectFrequency) {
            finish();
        } else {
            RxBus.getInstance().post(new FrequencyInfo(selectFrequency));
            finish();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the heading, description and button text follow the current
        // cloud state after the user returns from a purchase or feature page.
        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
        if (deviceCloudInfo != null && deviceCloudInfo.hasBind() && deviceCloudInfo.isInService()){
            title.setText(R.string.Vv0);
            tvDesc.setText(R.string.Xv0);
            tvAction.setText(getResources().getString(R.string.Wv0));
        }else {
            title.setText(R.string.ov0);
            tvDesc.setText(R.string.gv0);
            tvAction.setText(R.string.hv0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snapping happens only when the finger lifts; onProgressChanged is empty, so dragging
        // changes nothing else.
        int progress = seekBar.getProgress();
        // Snap the seek bar to the nearest frequency step
        if (mDevice != null && mDevice.isAlarmFreqCloseSet()){
            // 100/3 is integer division, giving 33, so the four-stop boundaries are 16.5, 50 and
            // 83.5. Example: 16 snaps to 0 (code 2), 17 to 33 (code 1), 83 to 67 (code 0) and 84
            // to 100 (code 3).
            if (progress <= (100/3 * 0.5)){
                seekBar.setProgress(0);
                selectFrequency = 2;
            }else if (progress > (100/3 * 0.5) && progress <= 50){
                seekBar.setProgress(33);
                selectFrequency = 1;
            }else if (progress > 50 && progress <= (100 - 100/3 * 0.5)){
                seekBar.setProgress(67);
                selectFrequency = 0;
            }else if (progress >= (100 - 100/3 * 0.5)){
                seekBar.setProgress(100);
                selectFrequency = 3;
            }
        }else {
            // Three-stop layout: up to 25 snaps to 0 (code 2), 26 to 74 snaps to 50 (code 1), and
            // 75 or more snaps to 100 (code 0).
            if (progress <= MAXPROCRESS_QUARTER) {
                seekBar.setProgress(MAXPROCRESS_ZERO);
                selectFrequency = 2;
            } else if (progress > MAXPROCRESS_QUARTER && progress < MAXPROCRESS_QUARTER_THREE) {
                seekBar.setProgress(MAXPROCRESS_ONE_HALF);
                selectFrequency = 1;
            } else if (progress >= MAXPROCRESS_QUARTER_THREE) {
                seekBar.setProgress(MAXPROCRESS);
                selectFrequency = 0;
            }
        }

        // Redraws the labels for the snapped value; the choice is published only on exit, through
        // onNavigationIconClick.
        handleAlarmFrequency();
    }
}
