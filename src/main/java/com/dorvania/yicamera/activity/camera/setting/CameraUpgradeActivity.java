/*
 * Shows a camera's current firmware version and any newer release, and drives the upgrade,
 * rollback and silent-upgrade setting. On create, the update info either comes prepared in the
 * intent or is gathered through a chain: device info, then camera version, then a server check.
 * Each path ends in setVersionData, which fills the views and sets the isUpdate and isNewVersion
 * flags that onClick later reads. An upgrade checks battery and SD card, asks for confirmation,
 * then tracks progress with a simulated animation or a self-rescheduling poll on getHandler(). The
 * poll stops only through doUpgradeImmediately, doDownloadFailed or onDestroy; mDeviceUpdateInfo
 * is the state shared by all these steps.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.CameraUpgradeProgressFragment;
import com.dorvania.yicamera.util.CameraAppUtils;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlVersionRecoverResp;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.LocaleUtils;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper.OnCommandResponse;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import org.json.JSONObject;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.log.LogKt;

@Route(path = "/camera/upgrade")
public class CameraUpgradeActivity extends SimpleBarRootActivity implements View.OnClickListener, zjSwitch.OnSwitchChangeListener {

    private static final String TAG = "CameraUpgradeActivity";

    /**
     * Values of update_stat in polled device info: 2 ends the poll as a finished download, 3 as a
     * failed one, and any other value lets polling go on.
     */
    private static final int STATE_DOWNLOAD_FINISHED = 2;
    private static final int STATE_DOWNLOAD_FAILED = 3;

    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;
    /**
     * Set once the camera reports it can update without a TF card. doUpgradeImmediately then shows
     * a reboot notice with a single OK instead of a confirm dialog whose cancel re-enables the
     * button.
     */
    private boolean mAllowUpdateWithoutTf = false;
    private Button btnUpgrade;
    /**
     * Becomes true once an upgrade is confirmed. From then on every onPause reports
     * isDownloadSuccess, the model and the last progress to statistics.
     */
    private boolean isButtonClicked = false;
    private boolean isDownloadSuccess = false;
    /**
     * Starts empty and is filled field by field by the lookup chain, unless the intent's "bundle"
     * extra supplies a ready parcelable that replaces it.
     */
    private DeviceUpdateInfo mDeviceUpdateInfo = new DeviceUpdateInfo();

    private TextView txtTitle;
    private TextView tvUpgradeLabel;
    private LabelLayout llSilentUpgrade;
    private zjSwitch swSilentUpgrade;
    private boolean isNewVersion = false;  // 软件是否是最新版本
    /**
     * Read together with isNewVersion in onClick. isUpdate alone starts an upgrade, both true show
     * the "already latest" dialog, and neither leads to rollback or that same dialog.
     */
    private boolean isUpdate = false;
    /**
     * Set to null whenever it is dismissed, so later progress callbacks that check for null skip
     * it.
     */
    private CameraUpgradeProgressFragment mProgressDialog;
    /**
     * Last known progress, 0 to 100. It is reset when an upgrade starts, and a value of 100 on the
     * M20Mi path means the next poll reply finishes the upgrade.
     */
    private int progress;
    /**
     * Delays in milliseconds before the first poll and between polls. doUpgrade overwrites both
     * per device type: 5000/2000 for most cameras and 3000/1500 for M20Mi.
     */
    private int firstCheckInterval = 5 * 1000;
    private int continueCheckInterval = 2 * 1000;
    /**
     * Counts M20Mi polls since the upgrade started that gave no usable progress or failed.
     * Successful polls do not reset it, so failure, failure, progress, failure reaches 3 and ends
     * the upgrade as failed.
     */
    private int getUpgradeInfoErrorCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown, so the screen stays on through the
        // polling period.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera_upgrade);
        setTitle(R.string.camera_upgrade_title);
        String uid = getIntent().getStringExtra("uid");
        // The device is looked up by the "uid" extra. If it is not found, the activity closes
        // before any view or camera is touched.
        mDevice = DevicesManager.getInstance().findByUid(uid);

        if (mDevice == null) {
            finish();
            return;
        }

        // Connects at once so the command requests issued below and later can reach the camera.
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();
        txtTitle = (TextView) findViewById(R.id.txt_title);
        tvUpgradeLabel = (TextView) findViewById(R.id.tv_upgrade_label);
        llSilentUpgrade = (LabelLayout) findView(R.id.ll_silent_upgrade);
        llSilentUpgrade.setOnClickListener(this);
        swSilentUpgrade = (zjSwitch) llSilentUpgrade.getIndicatorView();
        swSilentUpgrade.setOnSwitchChangedListener(this);
        btnUpgrade = (Button) findView(R.id.btn_upgrade);
        isNewVersion = false;
        isUpdate = false;

        // Loading indicator 1 covers the lookup chain: camera info, then camera version, then the
        // server check. Each end of the chain dismisses it.
        if (getIntent().hasExtra("bundle")) {
            Bundle extra = getIntent().getBundleExtra("bundle");
            // With a prepared parcelable, no camera or server query is made and the page is filled
            // straight away.
            mDeviceUpdateInfo = extra.getParcelable("CAMERA_UPDATE_INFO_PARCELABLE");
            setVersionData();
        } else {
            showLoading(1);
            mAntsCamera.getCommandHelper().getDeviceInfo(new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {

                @Override
                public void onResult(SMsgAVIoctrlDeviceInfoResp deviceInfo) {

                    // The stored firmware branch replaces nSname only when it is non-empty;
                    // otherwise the default value stays.
                    if (mDevice != null && !TextUtils.isEmpty(mDevice.firmwareBranch)) {
                        mDeviceUpdateInfo.nSname = mDevice.firmwareBranch;
                    }

                    mDeviceUpdateInfo.nProtocol = CameraAppUtils.getRegionCode();
                    // Rollback support is derived from the extended rollback field being greater
                    // than zero.
                    mDeviceUpdateInfo.nSupportRecover = deviceInfo.v2_extend_version_rollback > 0;

                    mAntsCamera.getCommandHelper().doGetCameraVersion(new OnCommandResponse<String>() {

                        @Override
                        public void onResult(String version) {
                            // The version is kept both in the camera's cached info and in
                            // nCurrentVersion, which getNewVersion sends to the server.
                            mAntsCamera.getCameraInfo().firmwareVersion = version;
                            mDeviceUpdateInfo.nCurrentVersion = version;
                            getNewVersion();
                        }

                        @Override
                        public void onError(int error) {
                            // When the version cannot be read, the page still renders, with no new
                            // version, an empty message and no update offered.
                            dismissLoading(1);
                            getHelper().showToast(R.string.upgrade_check_failed);
                            mDeviceUpdateInfo.mNewVersion = "";
                            mDeviceUpdateInfo.mNewMessage = "";
                            mDeviceUpdateInfo.mNeedUpdate = false;
                            setVersionData();
                        }

                    });
                }

                @Override
                public void onError(int error) {
                    // Only the indicator is dismissed here; setVersionData is not called, so the
                    // views keep their layout defaults.
                    dismissLoading(1);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending poll so the runnable does not run against a destroyed activity.
        getHandler().removeCallbacks(getUpgradeInfoRunnable);
    }

    @Override
    public void onPause() {
        // Runs on every pause after an upgrade was confirmed, so a single upgrade can be reported
        // more than once, each time with the progress at that moment.
        if (isButtonClicked) {
            StatisticHelper.reportCameraUpdateResult(this, isDownloadSuccess, mDevice.model, progress);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void checkSDCardInfoAndDoRollback() {
        // The button is disabled first to block repeated taps. Every branch that stops before the
        // confirm dialog re-enables it, and the battery check does so itself.
        btnUpgrade.setEnabled(false);
        if (shouldDisableUpgrade()) {
            return;
        }
        showLoading(2);
        mAntsCamera.connect();
        mAntsCamera.getCommandHelper().getDeviceInfo(new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {

            @Override
            public void onResult(SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                dismissLoading(2);
                // A camera that reports without-TF support (interface_version at least 1 and
                // update_without_tf equal to 1) skips the card check. Otherwise a total or free
                // size of zero or less means no usable card.
                if (deviceInfo.interface_version >= 1 && deviceInfo.update_without_tf == 1) {
                    mAllowUpdateWithoutTf = true;
                    doRollback();
                } else if (deviceInfo.total <= 0 || deviceInfo.free <= 0) {
                    getHelper().showLongToastById(R.string.upgrade_sd_card_required);
                    btnUpgrade.setEnabled(true);
                } else {
                    doRollback();
                }
            }

            @Override
            public void onError(int error) {
                dismissLoading(2);
                btnUpgrade.setEnabled(true);
            }

        });
    }

    private void checkSDCardInfoAndDoUpgrade() {
        btnUpgrade.setEnabled(false);
        if (shouldDisableUpgrade()) {
            return;
        }
        showLoading(2);
        mAntsCamera.connect();
        mAntsCamera.getCommandHelper().getDeviceInfo(new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {

            @Override
            public void onResult(SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                dismissLoading(2);
                // A server sdFlag of 1 demands a card even from cameras that can update without
                // one. For example, update_without_tf=1 with total=0 still gets the toast and no
                // upgrade.
                if (mDeviceUpdateInfo.sdFlag == 1 && (deviceInfo.total <= 0 || deviceInfo.free <= 0)) {
                    getHelper().showLongToastById(R.string.upgrade_sd_card_required);
                    btnUpgrade.setEnabled(true);
                    return;
                }
                if (deviceInfo.interface_version >= 1 && deviceInfo.update_without_tf == 1) {
                    mAllowUpdateWithoutTf = true;
                    doUpgrade();
                } else if (deviceInfo.total <= 0 || deviceInfo.free <= 0) {
                    getHelper().showLongToastById(R.string.upgrade_sd_card_required);
                    btnUpgrade.setEnabled(true);
                } else {
                    doUpgrade();
                }
            }

            @Override
            public void onError(int error) {
                dismissLoading(2);
                btnUpgrade.setEnabled(true);
            }

        });
    }


    private void doRollback() {

        // The left button confirms the rollback; the right button only re-enables the upgrade
        // button.
        getHelper().showConfirmDialog(R.string.upgrade_rollback_confirm, new DialogClickListener() {

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {

                mAntsCamera.getCommandHelper().setVersionRecover(new OnCommandResponse<SMsgAVIoctrlVersionRecoverResp>() {
                    @Override
                    public void onResult(SMsgAVIoctrlVersionRecoverResp sMsgAVIoctrlVersionRecoverResp) {
                        AntsLog.d(TAG, "setVersionRecover getResult=" + sMsgAVIoctrlVersionRecoverResp.getResult());
                        // Only result 1 counts as accepted. The app then returns to MainActivity,
                        // and CLEAR_TOP with SINGLE_TOP drop the activities above an existing
                        // MainActivity. Any other result leaves the page as it is.
                        if (sMsgAVIoctrlVersionRecoverResp.getResult() == 1) {
                            Intent i = new Intent(CameraUpgradeActivity.this, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);
                            finish();
                        }
                    }

                    @Override
                    public void onError(int error) {
                        AntsLog.d(TAG, "setVersionRecover onError=" + error);
                        // The failure notice has empty handlers, so closing it does nothing
                        // further.
                        getHelper().showMessageDialog(R.string.upgrade_rollback_failed, R.string.dialog_ok, new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {
                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {
                            }
                        });
                    }
                });
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                btnUpgrade.setEnabled(true);
            }
        });
    }

    private void doUpgrade() {

        getHelper().showConfirmDialog(R.string.upgrade_confirm, new DialogClickListener() {

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {

                // Non-M20Mi cameras are sent the download path directly. An error reply ends the
                // upgrade as failed; progress is read by polling device info. M20Mi devices
                // instead trigger a getDeviceProductInfo request and are polled first after
                // 3000 ms, then every 1500 ms.
                if (!mDevice.isM20Mi()) {
                    // The success reply is ignored because progress comes from polling device
                    // info; only an error reply ends the upgrade here.
                    mAntsCamera.getCommandHelper().doSendUpgradeCommand(mDeviceUpdateInfo.mDownloadPath, new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {

                        @Override
                        public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                        }

                        @Override
                        public void onError(int error) {
                            doDownloadFailed();
                        }
                    });


                    firstCheckInterval = 5 * 1000;
                    continueCheckInterval = 2 * 1000;
                } else {
                    // Both outcomes of this request are ignored; progress is read later through
                    // checkDeviceUpdate polls.
                    HttpClientFactory.getClient(mDevice.isM20Mi()).getDeviceProductInfo(mDevice.DID, mDevice.productId, new ApiCallback<String>() {

                        @Override
                        public void onSuccess(int rCode, String object) {
                        }

                        @Override
                        public void onFailure(int rCode, Bundle bundle) {
                        }
                    });

                    firstCheckInterval = 3 * 1000;
                    continueCheckInterval = 1500;
                }


                StatisticHelper.onClick(CameraUpgradeActivity.this, StatisticHelper.ClickEvent.UPGRADE);
                // The dialog's maximum is 100, matching the 0 to 100 progress values, and a touch
                // outside cannot close it.
                mProgressDialog = CameraUpgradeProgressFragment.createDialog(100);
                mProgressDialog.show(getSupportFragmentManager(), "progress");
                mProgressDialog.setCanceledOnTouchOutside(false);

                // Both counters are reset so a retry after a failure starts from zero progress
                // with no carried-over errors.
                progress = 0;
                getUpgradeInfoErrorCount = 0;
                if (mDevice.isBallCamera()) {
                    // 球机通过10秒的时间来模拟进度（虚假的进度）
                    ValueAnimator animator = ValueAnimator.ofInt(1, 10);
                    animator.setDuration(10 * 1000);
                    animator.addUpdateListener(animation -> {
                        if (mProgressDialog != null) {
                            int p = (int) animation.getAnimatedValue() * 10;
                            mProgressDialog.setProgress(p);
                        }
                        if (((int) animation.getAnimatedValue()) >= 10) {
                            // 升级完成
                            doUpgradeImmediately();
                        }
                    });
                    animator.start();
                } else if (mDevice.isM20Mi()) {
                    // Removing the callback before posting keeps a single polling chain, even if
                    // an earlier one is still pending.
                    getHandler().removeCallbacks(getUpgradeInfoRunnable);
                    getHandler().postDelayed(getUpgradeInfoRunnable, firstCheckInterval);
                } else {
                    getHandler().removeCallbacks(getUpgradeInfoRunnable);
                    getHandler().postDelayed(getUpgradeInfoRunnable, firstCheckInterval);
                }

                // Set after the work has started, so statistics are reported from the next onPause
                // onward.
                isButtonClicked = true;
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                btnUpgrade.setEnabled(true);
            }
        });
    }

    private Runnable getUpgradeInfoRunnable = new Runnable() {

        @Override
        public void run() {
            // Each run sends one query and reschedules itself without waiting for the reply, so
            // replies can overlap. The loop stops only when the callback is removed.
            doGetUpgradeInfo();
            // Removing before reposting keeps at most one pending copy of this runnable in the
            // handler.
            getHandler().removeCallbacks(getUpgradeInfoRunnable);
            getHandler().postDelayed(getUpgradeInfoRunnable, continueCheckInterval);
        }
    };

    private void doGetUpgradeInfo() {
        // M20Mi progress comes from the update server; other cameras report it in device info over
        // the P2P command channel.
        if (mDevice.isM20Mi()) {
            HttpClientFactory.getClient(mDevice.isM20Mi()).checkDeviceUpdate(mDevice.model, mDevice.showDid, mDevice.productId, mDeviceUpdateInfo.nSname, mDeviceUpdateInfo.nProtocol, mDevice.UID, mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<DeviceUpdateInfo>() {
                @Override
                public void onSuccess(int rCode, DeviceUpdateInfo object) {
                    // Replies that arrive while the activity is finishing are dropped, so no
                    // dialogs appear on a closing page.
                    if (isFinishing()) {
                        return;
                    }

                    int p = -1;
                    // Completion is declared one poll after 100% was recorded. For example, a
                    // reply with "installing" sets progress to 100, and the next reply calls
                    // doUpgradeImmediately.
                    if (progress == 100) {
                        getUpgradeInfoErrorCount = 0;
                        doUpgradeImmediately();
                    } else {
                        // "downloading" with a progress between 0 and 100 uses that value, and
                        // "downloaded" or "installing" count as 100. Anything else, including not
                        // updating or an out-of-range value, leaves p at -1 and counts as an
                        // error.
                        if (object != null && object.xUpdating) {
                            if ("downloading".equals(object.xOtaStatus) && (object.xOtaProgress >= 0 && object.xOtaProgress <= 100)) {
                                p = object.xOtaProgress;
                            } else if ("downloaded".equals(object.xOtaStatus) || "installing".equals(object.xOtaStatus)) {
                                p = 100;
                            }
                        }

                        if (p != -1) {
                            progress = p;
                            if (mProgressDialog != null) {
                                mProgressDialog.setProgress(progress);
                            }
                        } else {
                            getUpgradeInfoErrorCount++;
                        }

                        // Three unusable or failed replies in total since the upgrade began end it
                        // as a failed download.
                        if (getUpgradeInfoErrorCount >= 3) {
                            doDownloadFailed();
                        }
                    }
                }

                @Override
                public void onFailure(int rCode, Bundle bundle) {

                    if (isFinishing()) {
                        return;
                    }

                    getUpgradeInfoErrorCount++;
                    if (getUpgradeInfoErrorCount >= 3) {
                        doDownloadFailed();
                    }
                }
            });
        } else {
            mAntsCamera.getCommandHelper().getDeviceInfo(new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {

                @Override
                public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                    // Progress is taken as the raw value, but the dialog is updated only for
                    // values above zero, so a 0 reading never moves the bar back.
                    progress = result.update_progress;

                    if (result.update_progress > 0 && mProgressDialog != null) {
                        mProgressDialog.setProgress(result.update_progress);
                    }
                    // A finished download (2) completes the upgrade, a failed one (3) ends it, and
                    // any other state waits for the next poll.
                    if (result.update_stat == STATE_DOWNLOAD_FINISHED) {
                        doUpgradeImmediately();
                    } else if (result.update_stat == STATE_DOWNLOAD_FAILED) {
                        doDownloadFailed();
                    }
                }

                @Override
                public void onError(int error) {
                    // A failed query re-enables the button but leaves the poll scheduled, so the
                    // next run queries again.
                    btnUpgrade.setEnabled(true);
                }
            });
        }
    }

    public void doUpgradeImmediately() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                // Clears the stored per-camera flags, keyed by the camera UID, that mark a pending
                // update and its last prompt time.
                getHelper().putBoolean("NEED_UPDATE" + mAntsCamera.getUID(), false);
                getHelper().putLong("UPDATE_UPGRADE_PROMPT_TIME" + mAntsCamera.getUID(), 0);

                // Stops scheduling new polls. Replies already in flight can still arrive after
                // this.
                getHandler().removeCallbacks(getUpgradeInfoRunnable);

                isDownloadSuccess = true;

                // The dialog is closed and released only while it is visible. Dismissing with
                // state loss allowed keeps this from failing after the activity's state has been
                // saved.
                if (mProgressDialog != null && mProgressDialog.isVisible()) {
                    mProgressDialog.setProgress(100);
                    mProgressDialog.dismissAllowingStateLoss();
                    mProgressDialog = null;
                }
                // For cameras that update without a card, and for M20Mi, a notice whose OK reboots
                // is shown. Other cameras get a confirm dialog whose cancel skips the reboot and
                // re-enables the button.
                if (mAllowUpdateWithoutTf || mDevice.isM20Mi()) {
                    getHelper().showMessageDialog(R.string.upgrade_reboot_notice, R.string.dialog_ok, new DialogClickListener() {

                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            doRebootDevice();
                            getHelper().showToast(R.string.upgrade_rebooting);
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }
                    });
                } else {
                    getHelper().showConfirmDialog(R.string.upgrade_reboot_confirm, new DialogClickListener() {

                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            doRebootDevice();
                            getHelper().showToast(R.string.upgrade_rebooting);
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                            btnUpgrade.setEnabled(true);
                        }
                    });
                }
            }
        }, 500);
    }

    public void doDownloadFailed() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                // Stops polling, marks the attempt unsuccessful for the onPause report and
                // re-enables the button so the user can retry.
                getHandler().removeCallbacks(getUpgradeInfoRunnable);

                isDownloadSuccess = false;
                btnUpgrade.setEnabled(true);

                if (mProgressDialog != null && mProgressDialog.isVisible()) {
                    mProgressDialog.dismissAllowingStateLoss();
                    mProgressDialog = null;
                }
                getHelper().showMessageDialog(R.string.upgrade_download_failed, R.string.dialog_ok, null);
            }
        });
    }

    private void doRebootDevice() {
        // The reboot command is sent without waiting for a reply, then the app returns to the
        // existing MainActivity and closes this page.
        mAntsCamera.getCommandHelper().rebootDevice();
        Intent i = new Intent(CameraUpgradeActivity.this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    /**
     * When disableUpgrade says so, given whether cloud info exists and the SD status, this returns
     * without a server request, after dismissing the indicator and calling setVersionData.
     */
    private void getNewVersion() {
        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
        if (mDevice.disableUpgrade(deviceCloudInfo != null, mDevice.sdStatus)) {
            LogKt.debugTagged(TAG, "ignore upgrade");
            dismissLoading(1);
            setVersionData();
            return;
        }
        HttpClientFactory.getClient(mDevice.isM20Mi()).checkDeviceUpdate(mDevice.model, mDevice.showDid, mDevice.productId, mDeviceUpdateInfo.nSname, mDeviceUpdateInfo.nProtocol, mDevice.UID, mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<DeviceUpdateInfo>() {

            @Override
            public void onSuccess(int rCode, DeviceUpdateInfo object) {
                dismissLoading(1);
                // Only code 20000 with a body counts as a valid answer. Any other reply clears the
                // update fields the same way a network failure does.
                if (rCode == 20000 && object != null) {
                    mDeviceUpdateInfo.mNeedUpdate = object.mNeedUpdate;
                    mDeviceUpdateInfo.mForceUpdate = object.mForceUpdate;
                    mDeviceUpdateInfo.mNewVersion = object.mNewVersion;
                    mDeviceUpdateInfo.mNewMessage = object.mNewMessage;
                    mDeviceUpdateInfo.multiMessage = object.multiMessage;
                    mDeviceUpdateInfo.mDownloadPath = object.mDownloadPath;
                } else {
                    getHelper().showToast(R.string.upgrade_check_failed);
                    mDeviceUpdateInfo.mNeedUpdate = false;
                    mDeviceUpdateInfo.mForceUpdate = false;
                    mDeviceUpdateInfo.mNewVersion = "";
                    mDeviceUpdateInfo.mNewMessage = "";
                    mDeviceUpdateInfo.multiMessage = "";
                    mDeviceUpdateInfo.mDownloadPath = "";
                }
                setVersionData();
            }

            @Override
            public void onFailure(int rCode, Bundle exception) {
                dismissLoading(1);
                getHelper().showToast(R.string.upgrade_check_failed);
                mDeviceUpdateInfo.mNeedUpdate = false;
                mDeviceUpdateInfo.mForceUpdate = false;
                mDeviceUpdateInfo.mNewVersion = "";
                mDeviceUpdateInfo.mNewMessage = "";
                mDeviceUpdateInfo.mDownloadPath = "";
                setVersionData();
            }

        });
    }

    private void getPreVersion() {
        mAntsCamera.getCommandHelper().getPreVersion(new OnCommandResponse<String>() {

            @Override
            public void onResult(String preVersion) {
                AntsLog.i(TAG, "getPreVersion-onResult:" + preVersion);
                mDeviceUpdateInfo.nPreVersion = preVersion;
                getNewVersion();
            }

            @Override
            public void onError(int error) {
                AntsLog.i(TAG, "getPreVersion-onError =" + error);
                dismissLoading(1);
            }
        });
    }

    private void setVersionData() {
        // The silent-upgrade row appears only for a positive nSilentUpgrade on non-H30 devices.
        // Value 2 means on, matching the 2/1 that onSwitchChanged sends.
        if (mDeviceUpdateInfo.nSilentUpgrade > 0 && !mDevice.isDeviceH30()) {
            llSilentUpgrade.setVisibility(View.VISIBLE);
            swSilentUpgrade.setChecked(mDeviceUpdateInfo.nSilentUpgrade == 2);
        } else {
            llSilentUpgrade.setVisibility(View.GONE);
        }

        TextView txtUpgradeInfo = (TextView) findViewById(R.id.txt_upgrade_info);
        String nLocaleCode = LocaleUtils.getLocaleCode(this);
        String newMessage = mDeviceUpdateInfo.mNewMessage;

        // The message starts as mNewMessage. Outside zh-CN, a non-empty multiMessage replaces it
        // as raw text, and if multiMessage parses as JSON, the entry for the locale code wins. For
        // example, "en-US" with {"en-US":"Fixes"} shows "Fixes".
        if (!nLocaleCode.equals("zh-CN") &&
                !TextUtils.isEmpty(mDeviceUpdateInfo.multiMessage)) {
            newMessage = mDeviceUpdateInfo.multiMessage;
        }
        if (!TextUtils.isEmpty(mDeviceUpdateInfo.multiMessage)) {
            try {
                JSONObject jsonObject = new JSONObject(mDeviceUpdateInfo.multiMessage);
                // 获取当前语言的content
                String msg = jsonObject.optString(nLocaleCode);
                newMessage = !TextUtils.isEmpty(msg) ? msg : newMessage;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        txtUpgradeInfo.setText(newMessage);
        txtUpgradeInfo.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView txtCurrentVersion = (TextView) findViewById(R.id.txt_current_version);
        txtCurrentVersion.setText(mDeviceUpdateInfo.nCurrentVersion);

        TextView txtNewVersion = (TextView) findViewById(R.id.txt_new_version);

        mDeviceUpdateInfo.nSupportRecover = false;
        AntsLog.d(TAG, mDeviceUpdateInfo.toString());

        // With a known current version, mNeedUpdate sets upgrade mode and an empty or identical
        // new version sets latest mode. A differing new version without mNeedUpdate leaves both
        // flags as they were.
        if (!TextUtils.isEmpty(mDeviceUpdateInfo.nCurrentVersion)) {
            if (mDeviceUpdateInfo.mNeedUpdate) {
                txtTitle.setText(R.string.upgrade_title);
                tvUpgradeLabel.setText(R.string.upgrade_new_version_label);
                txtCurrentVersion.setText(mDeviceUpdateInfo.nCurrentVersion);
                txtNewVersion.setText(mDeviceUpdateInfo.mNewVersion);
                btnUpgrade.setText(R.string.upgrade_button);
                isUpdate = true;
            } else {
                if (TextUtils.isEmpty(mDeviceUpdateInfo.mNewVersion) ||
                        mDeviceUpdateInfo.nCurrentVersion.compareTo(mDeviceUpdateInfo.mNewVersion) == 0) {
                    txtTitle.setText(R.string.upgrade_already_latest);
                    tvUpgradeLabel.setText(R.string.upgrade_current_version_label);
                    txtCurrentVersion.setText(mDeviceUpdateInfo.nCurrentVersion);
                    txtNewVersion.setText(mDeviceUpdateInfo.nCurrentVersion);
                    btnUpgrade.setText(R.string.upgrade_button);
                    TextView txtLastUpgradeMessage = (TextView) findViewById(R.id.txt_last_upgrade_message);
                    txtLastUpgradeMessage.setText(R.string.upgrade_last_message);
                    isNewVersion = true;
                    isUpdate = true;
                }
            }
            btnUpgrade.setVisibility(View.VISIBLE);
            btnUpgrade.setOnClickListener(this);
        } else {
            // With no current version, the button is made visible only when an update is needed.
            // The listener is still attached, so a visible button responds either way.
            txtNewVersion.setText(mDeviceUpdateInfo.mNewVersion);
            if (!mDeviceUpdateInfo.mNeedUpdate) {
                TextView currentVersion = (TextView) findViewById(R.id.tv_upgrade_label);
                currentVersion.setText(R.string.upgrade_new_version_label);
            } else {
                isUpdate = true;
                isNewVersion = false;
                btnUpgrade.setVisibility(View.VISIBLE);
            }
            btnUpgrade.setText(R.string.upgrade_button);
            btnUpgrade.setOnClickListener(this);
        }

        // 升级逻辑：当前版本>=云端配置版本，不升级
        if (!TextUtils.isEmpty(mDeviceUpdateInfo.nCurrentVersion)
                && !TextUtils.isEmpty(mDeviceUpdateInfo.mNewVersion)) {
            try {
                // Versions are compared part by part as numbers, then by build stamp. For example,
                // "1.2.0" against "1.1.9" counts as current, so the page shows as current and the
                // button is hidden, while "1.9.0" against "1.10.0" does not.
                if (CameraAppUtils.isCompareVersionNewer(mDeviceUpdateInfo.nCurrentVersion, mDeviceUpdateInfo.mNewVersion)) {

                    txtTitle.setText(R.string.upgrade_title);
                    tvUpgradeLabel.setText(R.string.upgrade_current_version_label);
                    txtCurrentVersion.setText(mDeviceUpdateInfo.nCurrentVersion);
                    txtNewVersion.setText(mDeviceUpdateInfo.nCurrentVersion);

                    btnUpgrade.setText(R.string.upgrade_button);
                    isNewVersion = true;
                    isUpdate = true;

                    TextView currentVersion = (TextView) findViewById(R.id.tv_upgrade_label);
                    currentVersion.setText(R.string.upgrade_new_version_label);
                    // Outside the ja-JP language tag, the release notes are cleared. Hiding the
                    // button leaves no way to start an upgrade from this state.
                    if (!CountryManager.updateLanguageTag().equals("ja-JP")) {
                        txtUpgradeInfo.setText("");
                    }
                    btnUpgrade.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                AntsLog.E("parse info error " + ex.toString());
            }
        }

        // sd卡状态异常不能升级
        if (mDeviceUpdateInfo.sdFlag == 1) {
            // Reads the device info cached on the camera, not a fresh query, so the card sizes are
            // whatever was last received.
            SMsgAVIoctrlDeviceInfoResp obj = mAntsCamera.getCameraInfo().deviceInfo;
            if (obj.total <= 0 || obj.free <= 0) {
                txtTitle.setText(R.string.upgrade_already_latest);
                tvUpgradeLabel.setText(R.string.upgrade_current_version_label);
                txtCurrentVersion.setText(mDeviceUpdateInfo.nCurrentVersion);
                txtNewVersion.setText(mDeviceUpdateInfo.nCurrentVersion);
                btnUpgrade.setText(R.string.upgrade_button);
                isNewVersion = true;
                isUpdate = true;

                TextView currentVersion = (TextView) findViewById(R.id.tv_upgrade_label);
                currentVersion.setText(R.string.upgrade_new_version_label);
                if (!CountryManager.updateLanguageTag().equals("ja-JP")) {
                    txtUpgradeInfo.setText("");
                }
                btnUpgrade.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_silent_upgrade) {
            // A tap on the row goes through onSwitchChanged with the inverted state, so a row tap
            // and a switch toggle send the same command.
            onSwitchChanged(swSilentUpgrade, !swSilentUpgrade.isChecked());
        } else if (v.getId() == R.id.btn_upgrade) {
            // Decision order: isUpdate without isNewVersion upgrades, both flags show the "latest"
            // dialog, and with neither flag nSupportRecover decides between rollback and that
            // dialog.
            if (isUpdate && !isNewVersion) {
                checkSDCardInfoAndDoUpgrade();
            } else if (isUpdate && isNewVersion) {
                showIsNewVersionDialog();
            } else {
                if (mDeviceUpdateInfo.nSupportRecover) {
                    checkSDCardInfoAndDoRollback();
                } else {
                    showIsNewVersionDialog();
                }
            }
        }
    }

    private void showIsNewVersionDialog() {
        getHelper().showMessageDialog(R.string.upgrade_already_latest, R.string.dialog_ok, new DialogClickListener() {

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }
        });
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean status) {
        if (switchView == swSilentUpgrade) {
            AntsLog.d(TAG, "silentUpgrade status:" + status);
            // Sends 2 for on and 1 for off and ignores the reply. The switch shows the requested
            // state at once, whatever the camera answers.
            mAntsCamera.getCommandHelper().setSilentUpgrade(status ? 2 : 1, new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {

                @Override
                public void onResult(SMsgAVIoctrlDeviceInfoResp result) {

                }

                @Override
                public void onError(int error) {

                }
            });
            swSilentUpgrade.setChecked(status);
        }

    }

    /**
     * Only battery-powered devices can be blocked. An unknown realtime state, a plugged-in charger
     * (1) or a battery at 30% or more allow the upgrade; for example, 29% unplugged shows the
     * low-battery dialog and returns true.
     */
    private boolean shouldDisableUpgrade() {
        if (mDevice == null || !mDevice.poweredByBattery()) {
            return false;
        }
        SMsAVIoctrlGetRealtimeStateResp realtimeState = mAntsCamera.getCameraInfo().realtimeState;
        if (realtimeState == null || realtimeState.charger_plugin == 1 || realtimeState.battery_precent >= 30) {
            return false;
        }
        // Re-enables the button the caller disabled, since the caller returns at once when this
        // method returns true.
        btnUpgrade.setEnabled(true);
        getHelper().showMessageDialog(R.string.upgrade_low_battery, R.string.upgrade_low_battery_tip, null);
        return true;
    }
}
