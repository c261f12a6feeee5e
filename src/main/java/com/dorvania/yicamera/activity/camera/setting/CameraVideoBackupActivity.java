/*
 * Shows and edits a camera's video backup settings: whether backup is on, whether it goes to
 * router storage or an external disk, the HD or SD resolution, and how long recordings are kept.
 * On create it looks up the device by the "uid" extra and connects the camera. isM20Mi devices
 * load their settings from one HTTP call; other devices load from the server device settings and
 * from a P2P command whose reply races an 18-second countdown. handleVideoBackup merges what
 * arrived into videoBackupInfo and copies its four editable values into the backup* snapshot
 * fields, then initViewData draws the screen from the storage sizes. Clicks and the switch edit
 * only videoBackupInfo; leaving compares it with the snapshot and saves through saveConfig,
 * sometimes after a confirmation dialog.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.VideoBackupInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import org.jetbrains.annotations.NotNull;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import app.rx.CommonObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens to its own switch through OnSwitchChangeListener and to every clickable row through the
 * overridden onClick, so all user edits enter through onClick and onSwitchChanged.
 */
public class CameraVideoBackupActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {
    public static final String TAG = "CameraVideoBackupActivity";
    /**
     * Values of VideoBackupInfo.isSdcard; only BACKUP_SDCARED_NORMAL lets initViewData go past its
     * first check, and any other value shows the ck0 not-found layout.
     */
    public static final int BACKUP_SDCARED_ABNORMAL = 0;
    public static final int BACKUP_SDCARED_NORMAL = 1;
    /**
     * Values of the enable field, compared in initViewData, getCloudState and
     * onNavigationIconClick.
     */
    public static final int BACKUP_SWITCH_DISABLE = 0;
    public static final int BACKUP_SWITCH_ENABLE = 1;
    /**
     * Resolution values; setBackupResolution changes no icons for any other value but still stores
     * it.
     */
    public static final int BACKUP_RESOLUTION_HD = 0;
    public static final int BACKUP_RESOLUTION_SD = 1;
    /**
     * Compared against isMiRouter; initViewData treats every value other than
     * BACKUP_IS_NOT_MI_ROUTER as supported.
     */
    public static final int BACKUP_IS_NOT_MI_ROUTER = 0;
    public static final int BACKUP_IS_MI_ROUTER = 1;

    /**
     * Retention periods, numbered from shortest to longest. onNavigationIconClick relies on this
     * numeric order to detect a shortened period, for example MONTH (2) changed to DAY (0).
     */
    public static final int BACKUP_DAY = 0;
    public static final int BACKUP_WEEK = 1;
    public static final int BACKUP_MONTH = 2;
    public static final int BACKUP_UNLIMITED = 3;
    /**
     * Backup targets stored in userPath. diskTotalSpaceShow shows the router figures only for
     * BACKUP_PATH_ROUTER when router storage exists.
     */
    public static final int BACKUP_PATH_ROUTER = 0;
    public static final int BACKUP_PATH_EXT_DISK = 1;
    /**
     * Working copy of the settings that the UI edits. It stays null until loading succeeds, and in
     * that case onNavigationIconClick simply closes.
     */
    private VideoBackupInfo videoBackupInfo;
    private TextView tvRouterSpace;
    private LabelLayout llRouterBackupSwitch, llDiskRouter, llDiskMobile, llDiskBackupHD, llDiskBackupSD,
            llDiskBackupDay, llDiskBackupWeek, llDiskBackupMonth, llDiskBackupUnlimited;
    private ImageView ivDiskBackupWeek, ivDiskBackupHD, ivDiskBackupSD, ivDiskBackupDay, ivDiskBackupMonth,
            ivDiskBackupUnlimited, ivDiskRouter, ivDiskMobile, ivRouter;
    private TextView titleViewDiskRouter, titleViewDiskMobile, titleViewDiskBackupHD, titleViewDiskBackupSD,
            tvRouterDes1, tvRouterDes2, tvResolutionTitle, tvCameraVideoCanNotBackup, tvVideoBackupTutorial;
    private ScrollView svRouterBackupLayout;
    private LinearLayout llRouterBackupLayout, llNotFind, llResolutionSetting;
    private zjSwitch swVideoBackup;
    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;
    private DeviceSettings mServerDeviceInfo;
    private String uid;
    /**
     * Snapshot of the four editable values as loaded, set in handleVideoBackup. It is compared on
     * exit and restored when the user declines the shorter-period dialog.
     */
    private int backupEnable = BACKUP_SWITCH_DISABLE;
    private int backupResolution = BACKUP_RESOLUTION_HD;
    private int backupPeriod = BACKUP_DAY;
    private int backupUserPath = BACKUP_PATH_ROUTER;

    /**
     * Target that initViewData found with under 1 GB free while backup was on; -1 means none was
     * found.
     */
    private int backupNotEnoughUserPath = -1;
    private static final int CLOUD_STORE_STATE = 0;
    /**
     * P2P reply for devices outside the isM20Mi path; handleVideoBackup needs it together with
     * mServerDeviceInfo.
     */
    private AVIOCTRLDEFs.SMsAVIoctrlVideoBackupGetResp mSMsAVIoctrlVideoBackupGetResp;
    /**
     * Drives the countdown task once per second. It is cancelled by the P2P reply, by the P2P
     * error, by the countdown reaching zero, or by onDestroy. A cancelled java.util.Timer can't be
     * scheduled again, so the P2P query runs at most once per activity.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left for the P2P reply. The task decrements it, and a reply that arrives once it has
     * dropped to 0 or below is ignored.
     */
    private int timeOut = 18;
    /**
     * Keys passed to showLoading and dismissLoading, so each request's progress indicator is
     * dismissed by that request's own callback.
     */
    private static final int GET_VIDEO_BACKUP_SERVER = 1;
    private static final int GET_VIDEO_BACKUP_P2P = 2;
    private static final int SET_VIDEO_BACKUP_SERVER = 3;


    /**
     * Routes hardware back through the same compare-and-save logic as the navigation icon.
     */
    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    /**
     * Each row id maps to the index constants that the setters use: oT and nT are router and
     * external disk, iT and kT are HD and SD, and hT, mT, jT and lT are day, week, month and
     * unlimited. The setters change only videoBackupInfo and the icons, and nothing is sent until
     * the user leaves.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Clicking the switch row acts like flipping the switch, so turning backup on still goes
        // through the cloud check.
        if (id == R.id.ZX) {
            onSwitchChanged(swVideoBackup, !swVideoBackup.isChecked());
        } else if (id == R.id.oT) {
            setBackupPath(0);
        } else if (id == R.id.nT) {
            setBackupPath(1);
        } else if (id == R.id.iT) {
            setBackupResolution(0);
        } else if (id == R.id.kT) {
            setBackupResolution(1);
        } else if (id == R.id.hT) {
            setBackupDuration(0);
        } else if (id == R.id.mT) {
            setBackupDuration(1);
        } else if (id == R.id.jT) {
            setBackupDuration(2);
        } else if (id == R.id.lT) {
            setBackupDuration(3);
        } else if (id == R.id.B21) {
            startActivity(new Intent(this, CameraVideoBackupCheckTutorialActivity.class));
        } else if (id == R.id.IN0) {
            // Opens a web page in WebViewActivity from the tvCameraVideoCanNotBackup text, which
            // the not-found layouts make visible.
            WebViewActivity.launch(this, "", "http://www.vendor.example/home_faq/faq/55/?lang=cn");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The device lookup must succeed before the camera is built, and initView must run before
        // getVideoBackup because the load callbacks write to the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b2);
        setTitle(R.string.yP0);
        titleBar.setBackgroundColor(getResources().getColor(R.color.sx));
        setBaseLineColor(getResources().getColor(R.color.sx));
        setTitleTextColor(getResources().getColor(R.color.Ny));
        setNavigationIcon(R.drawable.V30);
        // The caller passes the device uid; if no device matches, the activity closes before
        // touching the camera.
        uid = getIntent().getStringExtra("uid");
        mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null) {
            finish();
            return;
        }
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        // The connection is started before getVideoBackup sends its P2P command.
        mAntsCamera.connect();
        initView();
        setViewListener();
        getVideoBackup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the countdown task from touching views after the activity is gone.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onNavigationIconClick(View v) {
        AntsLog.d(TAG, "onNavigationIconClick videoBackupInfo=" + videoBackupInfo);
        if (videoBackupInfo == null) {
            finish();
        } else if (backupEnable == videoBackupInfo.enable && backupUserPath == videoBackupInfo.userPath
                && backupResolution == videoBackupInfo.resolution && backupPeriod == videoBackupInfo.backupPeriod) {
            finish();
        } else {
            AntsLog.d(TAG, "videoBackupInfo.backupPeriod=" + videoBackupInfo.backupPeriod + "org backupPeriod=" + backupPeriod);
            // The message is chosen by the new period. Because the new value is below the loaded
            // one, it can only be DAY, WEEK or MONTH, and each has its own string.
            if (videoBackupInfo.backupPeriod < backupPeriod) {
                switch (videoBackupInfo.backupPeriod) {
                    case BACKUP_DAY: {
                        popupDialog(R.string.sP0);
                        break;
                    }
                    case BACKUP_WEEK: {
                        popupDialog(R.string.uP0);
                        break;
                    }
                    case BACKUP_MONTH: {
                        popupDialog(R.string.tP0);
                        break;
                    }
                    default:
                        break;
                }
            } else {
                // A longer period, or an edit to only the switch, path or resolution, is saved
                // straight away.
                saveConfig();
            }
        }

    }

    /**
     * Runs on the timer thread and posts its work to the UI thread each second. With timeOut
     * starting at 18 and the first run immediate, the run that sees 0 comes about 18 seconds
     * later. That run cancels the timer, dismisses the P2P loading indicator and shows the
     * not-found layout. The decrement after it leaves timeOut negative, which makes a late
     * onResult skip handleVideoBackup.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (timeOut < 1) {
                        timer.cancel();
                        dismissLoading(GET_VIDEO_BACKUP_P2P);
                        llRouterBackupSwitch.setVisibility(View.GONE);
                        llNotFind.setVisibility(View.VISIBLE);
                    }
                    AntsLog.d(TAG, "TimerTask timeOut=" + timeOut);
                    timeOut--;
                }
            });
        }
    };


    /**
     * Called only when the user turns backup on. It fetches the device's cloud info, observes it
     * on the main thread and binds it to the activity's lifecycle through AutoDispose. If cloud
     * storage is open, bound and in service, backup is refused: the switch goes back off and a
     * dialog is shown. Otherwise the switch, the options panel and videoBackupInfo.enable take the
     * requested state.
     */
    private void getCloudState(final boolean enable) {
        showLoading();
        CloudManager.getDefaultInstance().getDeviceCloudInfoObservable(mDevice.UID).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<DeviceCloudInfo>() {
                    @Override
                    public void onNext(DeviceCloudInfo deviceCloudInfo) {
                        dismissLoading();
                        if (deviceCloudInfo.isOpenCloud() && deviceCloudInfo.hasBind() && deviceCloudInfo.isInService()) {
                            swVideoBackup.setChecked(false);
                            popupSingleDialog(R.string.LO0);
                        } else {
                            if (enable) {
                                llRouterBackupLayout.setVisibility(View.VISIBLE);
                            } else {
                                llRouterBackupLayout.setVisibility(View.GONE);
                            }
                            swVideoBackup.setChecked(enable);
                            videoBackupInfo.enable = enable ? BACKUP_SWITCH_ENABLE : BACKUP_SWITCH_DISABLE;
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        // An API error with code 50004 is handled like the no-conflict case, so
                        // backup is allowed. Any other error leaves the switch off and shows a
                        // message.
                        if (e instanceof RetrofitUtil.APIException
                                && ((RetrofitUtil.APIException) e).code == 50004) {
                            if (enable) {
                                llRouterBackupLayout.setVisibility(View.VISIBLE);
                            } else {
                                llRouterBackupLayout.setVisibility(View.GONE);
                            }
                            swVideoBackup.setChecked(enable);
                            videoBackupInfo.enable = enable ? BACKUP_SWITCH_ENABLE : BACKUP_SWITCH_DISABLE;
                        } else {
                            swVideoBackup.setChecked(false);
                            getHelper().showMessage(R.string.TN0);
                        }
                    }
                });
    }


    /**
     * isM20Mi devices get the whole VideoBackupInfo from one HTTP call. Other devices need two
     * independent sources: the server device settings for the four editable values, and the P2P
     * reply for the storage figures. Both callbacks call handleVideoBackup; on its non-isDeviceM20
     * path it draws only once both are present, so whichever arrives second draws the screen.
     */
    private void getVideoBackup() {
        if (mDevice.isM20Mi()) {
            showLoading(GET_VIDEO_BACKUP_SERVER);
            HttpClientFactory.getClient(mDevice.isM20Mi()).getVideoBackupInfo(mDevice.DID, new ApiCallback<VideoBackupInfo>() {
                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                    dismissLoading(GET_VIDEO_BACKUP_SERVER);
                    // A failed load leaves nothing to edit, so the switch row is hidden and the
                    // not-found layout is shown. videoBackupInfo stays null, so leaving just
                    // finishes.
                    llRouterBackupSwitch.setVisibility(View.GONE);
                    llNotFind.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(int successCode, VideoBackupInfo result) {
                    dismissLoading(GET_VIDEO_BACKUP_SERVER);
                    videoBackupInfo = result;
                    handleVideoBackup();
                }
            });
        } else {
            showLoading(GET_VIDEO_BACKUP_SERVER);
            DevicesManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {
                @Override
                public void onFailure(int errorCode, Bundle errorInfo) {
                    dismissLoading(GET_VIDEO_BACKUP_SERVER);
                    llRouterBackupSwitch.setVisibility(View.GONE);
                    llNotFind.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(int successCode, DeviceSettings result) {
                    dismissLoading(GET_VIDEO_BACKUP_SERVER);
                    mServerDeviceInfo = result;
                    handleVideoBackup();
                }
            });

            showLoading(GET_VIDEO_BACKUP_P2P);
            // Starts the countdown at once and repeats every second while the P2P reply is
            // awaited.
            timer.schedule(task, 0, 1000);
            mAntsCamera.getCommandHelper().getVideoBackup(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlVideoBackupGetResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsAVIoctrlVideoBackupGetResp videoBackup) {
                    timer.cancel();
                    dismissLoading(GET_VIDEO_BACKUP_P2P);
                    mSMsAVIoctrlVideoBackupGetResp = videoBackup;
                    // A reply that arrives after the countdown ran out is dropped, because the
                    // not-found layout is already showing.
                    if (timeOut > 0) {
                        handleVideoBackup();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    timer.cancel();
                    dismissLoading(GET_VIDEO_BACKUP_P2P);
                    llRouterBackupSwitch.setVisibility(View.GONE);
                    llNotFind.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void handleVideoBackup() {
        // For isDeviceM20 devices the HTTP result is used as it is. For other devices it builds a
        // new VideoBackupInfo from the P2P reply and overwrites enable, resolution, backupPeriod
        // and userPath with the server's routerBackup values, so storage figures come from the
        // camera and the choices come from the server. In both cases the four values are copied
        // into the backup* snapshot before initViewData draws.
        if (mDevice.isDeviceM20()) {
            if (videoBackupInfo != null) {
                backupEnable = videoBackupInfo.enable;
                backupResolution = videoBackupInfo.resolution;
                backupPeriod = videoBackupInfo.backupPeriod;
                backupUserPath = videoBackupInfo.userPath;
                initViewData();
            }
        } else {
            // Returns without drawing until both sources are present; only the later of the two
            // callbacks gets past this check.
            if (mServerDeviceInfo != null && mServerDeviceInfo.routerBackup != null && mSMsAVIoctrlVideoBackupGetResp != null) {
                videoBackupInfo = new VideoBackupInfo();
                videoBackupInfo.setBackupInfo(mSMsAVIoctrlVideoBackupGetResp);
                videoBackupInfo.enable = mServerDeviceInfo.routerBackup.enable;
                videoBackupInfo.resolution = mServerDeviceInfo.routerBackup.resolution;
                videoBackupInfo.backupPeriod = mServerDeviceInfo.routerBackup.backupPeriod;
                videoBackupInfo.userPath = mServerDeviceInfo.routerBackup.userPath;
                backupEnable = videoBackupInfo.enable;
                backupResolution = videoBackupInfo.resolution;
                backupPeriod = videoBackupInfo.backupPeriod;
                backupUserPath = videoBackupInfo.userPath;
                initViewData();
            }
        }
    }

    /**
     * Looks up every row and pulls the title, icon and switch views out of the LabelLayout rows;
     * onClick matches on the same ids.
     */
    private void initView() {
        llRouterBackupSwitch = findView(R.id.ZX);
        llDiskRouter = findView(R.id.oT);
        llDiskMobile = findView(R.id.nT);
        llDiskBackupHD = findView(R.id.iT);
        llDiskBackupSD = findView(R.id.kT);
        llDiskBackupDay = findView(R.id.hT);
        llDiskBackupWeek = findView(R.id.mT);
        llDiskBackupMonth = findView(R.id.jT);
        llDiskBackupUnlimited = findView(R.id.lT);
        svRouterBackupLayout = findView(R.id.VC0);
        llRouterBackupLayout = findView(R.id.YX);
        tvResolutionTitle = findView(R.id.nX0);
        ivRouter = findView(R.id.SI);
        tvRouterDes1 = findView(R.id.zX0);
        tvRouterDes2 = findView(R.id.AX0);
        tvCameraVideoCanNotBackup = findView(R.id.IN0);
        llNotFind = findView(R.id.oW);
        tvRouterSpace = findView(R.id.BX0);
        tvVideoBackupTutorial = findView(R.id.B21);
        llResolutionSetting = findView(R.id.LX);
        // The switch sits inside the switch row, so a click on the row and a toggle of the switch
        // both end in onSwitchChanged.
        swVideoBackup = (zjSwitch) llRouterBackupSwitch.getIndicatorView();
        titleViewDiskRouter = llDiskRouter.getTitleView();
        titleViewDiskMobile = llDiskMobile.getTitleView();
        titleViewDiskBackupHD = llDiskBackupHD.getTitleView();
        titleViewDiskBackupSD = llDiskBackupSD.getTitleView();
        ivDiskRouter = llDiskRouter.getIconView();
        ivDiskMobile = llDiskMobile.getIconView();
        ivDiskBackupHD = llDiskBackupHD.getIconView();
        ivDiskBackupSD = llDiskBackupSD.getIconView();
        ivDiskBackupDay = llDiskBackupDay.getIconView();
        ivDiskBackupWeek = llDiskBackupWeek.getIconView();
        ivDiskBackupMonth = llDiskBackupMonth.getIconView();
        ivDiskBackupUnlimited = llDiskBackupUnlimited.getIconView();
    }

    private void initViewData() {
        // Draws the screen from the sizes in videoBackupInfo and may also change its userPath.
        // Sizes are in megabytes, since they are multiplied by 1024*1024 before being formatted as
        // bytes, so size / 1024 gives whole gigabytes by integer division. For example, 5119 MB
        // gives 4, which is under the 5 GB threshold, and 1023 MB gives 0, which is under the 1 GB
        // threshold. With backup off, a target needs at least 5 GB free to be offered; with backup
        // on, a current target under 1 GB raises a warning and gets the WD icon.
        AntsLog.d(TAG, "initViewData " + videoBackupInfo.toString());
        // An abnormal SD card state skips everything else and shows the ck0 not-found layout at
        // the end of the method.
        if (videoBackupInfo.isSdcard == BACKUP_SDCARED_NORMAL) {
            if (videoBackupInfo.isMiRouter != BACKUP_IS_NOT_MI_ROUTER) {
                // Titles and row states are set first, so the branches below can override them for
                // full or missing targets.
                routerSpaceShow(videoBackupInfo);
                setRouterState(videoBackupInfo);
                // Off hides the options panel but keeps the switch, and on shows both. Any other
                // enable value leaves the visibility unchanged.
                if (videoBackupInfo.enable == BACKUP_SWITCH_DISABLE) {
                    swVideoBackup.setChecked(false);
                    svRouterBackupLayout.setVisibility(View.VISIBLE);
                    llRouterBackupSwitch.setVisibility(View.VISIBLE);
                    llRouterBackupLayout.setVisibility(View.GONE);
                    llNotFind.setVisibility(View.GONE);
                } else if (videoBackupInfo.enable == BACKUP_SWITCH_ENABLE) {
                    swVideoBackup.setChecked(true);
                    llRouterBackupLayout.setVisibility(View.VISIBLE);
                    svRouterBackupLayout.setVisibility(View.VISIBLE);
                    llRouterBackupSwitch.setVisibility(View.VISIBLE);
                }

                // With no storage of either kind nothing can be backed up, so the switch and panel
                // are hidden and the not-found layout is shown with two lines of text.
                if (videoBackupInfo.backupRouterTotalSize == 0 && videoBackupInfo.backupExtDiskTotalSize == 0) {
                    ivRouter.setBackgroundResource(R.drawable.Sw);
                    tvRouterDes1.setText(R.string.kP0);
                    tvRouterDes2.setVisibility(View.VISIBLE);
                    tvRouterDes2.setText(R.string.jP0);
                    tvCameraVideoCanNotBackup.setVisibility(View.VISIBLE);
                    llRouterBackupSwitch.setVisibility(View.GONE);
                    svRouterBackupLayout.setVisibility(View.GONE);
                    llNotFind.setVisibility(View.VISIBLE);
                } else {
                    // Both targets exist. With backup off, the branches below pick a default
                    // target with at least 5 GB free, preferring the router, and disable the other
                    // row if it has less.
                    if (videoBackupInfo.backupRouterTotalSize != 0
                            && videoBackupInfo.backupExtDiskTotalSize != 0) {
                        // Both targets are under 5 GB while backup is off, so neither can be
                        // offered. The same not-found layout is shown as in the no-storage case,
                        // with its own text.
                        if (videoBackupInfo.backupRouterFreeSize / 1024 < 5
                                && videoBackupInfo.backupExtDiskFreeSize / 1024 < 5) {
                            if (videoBackupInfo.enable == BACKUP_SWITCH_DISABLE) {
                                ivRouter.setBackgroundResource(R.drawable.Sw);
                                tvRouterDes1.setText(R.string.WO0);
                                tvRouterDes2.setVisibility(View.INVISIBLE);
                                tvCameraVideoCanNotBackup.setVisibility(View.VISIBLE);
                                llRouterBackupSwitch.setVisibility(View.GONE);
                                svRouterBackupLayout.setVisibility(View.GONE);
                                llNotFind.setVisibility(View.VISIBLE);
                            }
                        } else if (videoBackupInfo.backupRouterFreeSize / 1024 < 5
                                && videoBackupInfo.backupExtDiskFreeSize / 1024 >= 5) {
                            // The router is under 5 GB and the disk has room, so the disk becomes
                            // the default and the router row is disabled.
                            if (videoBackupInfo.enable == BACKUP_SWITCH_DISABLE) {
                                videoBackupInfo.userPath = BACKUP_PATH_EXT_DISK;
                                titleViewDiskRouter.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.bP0))));
                                llDiskRouter.setEnabled(false);
                            }
                        } else if (videoBackupInfo.backupRouterFreeSize / 1024 >= 5) {
                            // The router has 5 GB or more, so it becomes the default, and the disk
                            // row is also disabled if the disk has under 5 GB. Example: 10240 MB
                            // on the router and 3072 MB on the disk give 10 and 3, so the router
                            // is chosen and the disk row is disabled.
                            if (videoBackupInfo.enable == BACKUP_SWITCH_DISABLE) {
                                videoBackupInfo.userPath = BACKUP_PATH_ROUTER;
                                if (videoBackupInfo.backupExtDiskFreeSize / 1024 < 5) {
                                    titleViewDiskMobile.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.UO0))));
                                    llDiskMobile.setEnabled(false);
                                }
                            }
                        }
                        // With backup on, the saved target is kept. If that target has under 1 GB
                        // free, a dialog is raised, its row is disabled and its icon is swapped to
                        // WD. The other target's row is disabled if it has under 5 GB.
                        if (videoBackupInfo.enable == BACKUP_SWITCH_ENABLE) {
                            if (videoBackupInfo.userPath == BACKUP_PATH_ROUTER) {
                                if (videoBackupInfo.backupRouterFreeSize / 1024 < 1) {
                                    llDiskRouter.setEnabled(false);
                                    backupNotEnoughUserPath = BACKUP_PATH_ROUTER;
                                    titleViewDiskRouter.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.aP0))));
                                    popupSingleDialog(R.string.XO0);
                                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.WD);
                                    ivDiskRouter.setImageDrawable(drawable);
                                }
                                if (videoBackupInfo.backupExtDiskFreeSize / 1024 < 5) {
                                    llDiskMobile.setEnabled(false);
                                    titleViewDiskMobile.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.UO0))));
                                }
                            } else {
                                if (videoBackupInfo.backupExtDiskFreeSize / 1024 < 1) {
                                    backupNotEnoughUserPath = BACKUP_PATH_EXT_DISK;
                                    llDiskMobile.setEnabled(false);
                                    titleViewDiskMobile.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.TO0))));
                                    popupSingleDialog(R.string.PO0);
                                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.WD);
                                    ivDiskMobile.setImageDrawable(drawable);
                                }
                                if (videoBackupInfo.backupRouterFreeSize / 1024 < 5) {
                                    llDiskRouter.setEnabled(false);
                                    titleViewDiskRouter.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.bP0))));
                                }
                            }
                        }
                    }
                    // Router storage only, no external storage
                    if (videoBackupInfo.backupRouterTotalSize != 0 && videoBackupInfo.backupExtDiskTotalSize == 0) {
                        // Router-only storage under 5 GB. With backup off, the not-found layout is
                        // shown. With backup on and the router as target, under 1 GB raises the
                        // warning. With backup on and the disk as target, the disk row is marked
                        // and disabled, and so is the router row.
                        if (videoBackupInfo.backupRouterFreeSize / 1024 < 5) {
                            if (videoBackupInfo.enable == BACKUP_SWITCH_DISABLE) {
                                ivRouter.setBackgroundResource(R.drawable.Sw);
                                tvRouterDes1.setText(R.string.YO0);
                                tvRouterDes2.setVisibility(View.INVISIBLE);
                                tvCameraVideoCanNotBackup.setVisibility(View.VISIBLE);
                                llRouterBackupSwitch.setVisibility(View.GONE);
                                svRouterBackupLayout.setVisibility(View.GONE);
                                llNotFind.setVisibility(View.VISIBLE);
                            } else if (videoBackupInfo.userPath == BACKUP_PATH_ROUTER) {
                                if (videoBackupInfo.backupRouterFreeSize / 1024 < 1) {
                                    popupSingleDialog(R.string.XO0);
                                    backupNotEnoughUserPath = BACKUP_PATH_ROUTER;
                                    titleViewDiskRouter.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.aP0))));
                                    llDiskRouter.setEnabled(false);
                                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.WD);
                                    ivDiskRouter.setImageDrawable(drawable);
                                }
                            } else {
                                if (videoBackupInfo.backupRouterFreeSize / 1024 < 5) {
                                    titleViewDiskRouter.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.bP0))));
                                    llDiskRouter.setEnabled(false);
                                }
                                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.WD);
                                ivDiskMobile.setImageDrawable(drawable);
                                llDiskMobile.setEnabled(false);
                            }

                        } else {
                            // The router has room. The disk row gets the same no-disk title that
                            // routerSpaceShow uses and is disabled. A saved disk target is kept
                            // but marked WD while backup is on; in every other case the target
                            // becomes the router.
                            titleViewDiskMobile.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.RO0))));
                            llDiskMobile.setEnabled(false);
                            if (videoBackupInfo.enable == BACKUP_SWITCH_ENABLE
                                    && videoBackupInfo.userPath == BACKUP_PATH_EXT_DISK) {
                                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.WD);
                                ivDiskMobile.setImageDrawable(drawable);
                            } else {
                                videoBackupInfo.userPath = BACKUP_PATH_ROUTER;
                            }


                        }
                    }
                    // External storage only, no router storage
                    if (videoBackupInfo.backupRouterTotalSize == 0 && videoBackupInfo.backupExtDiskTotalSize != 0) {
                        // Mirrors the router-only case, with the thresholds applied to the
                        // external disk; an enabled disk target under 1 GB raises the PO0 warning.
                        if (videoBackupInfo.backupExtDiskFreeSize / 1024 < 5) {
                            if (videoBackupInfo.enable == BACKUP_SWITCH_DISABLE) {
                                ivRouter.setBackgroundResource(R.drawable.Sw);
                                tvRouterDes1.setText(R.string.QO0);
                                tvRouterDes2.setVisibility(View.INVISIBLE);
                                tvCameraVideoCanNotBackup.setVisibility(View.VISIBLE);
                                svRouterBackupLayout.setVisibility(View.GONE);
                                llRouterBackupSwitch.setVisibility(View.GONE);
                                llNotFind.setVisibility(View.VISIBLE);
                            } else if (videoBackupInfo.backupExtDiskFreeSize / 1024 < 1) {
                                popupSingleDialog(R.string.PO0);
                                backupNotEnoughUserPath = BACKUP_PATH_EXT_DISK;
                                titleViewDiskMobile.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.TO0))));
                                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.WD);
                                ivDiskMobile.setImageDrawable(drawable);
                                llDiskMobile.setEnabled(false);
                            }

                        } else {
                            //disable router button
                            titleViewDiskRouter.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.ZO0))));
                            llDiskRouter.setEnabled(false);
                            // A saved router target is kept but marked while backup is on; in
                            // every other case the target becomes the external disk.
                            if (videoBackupInfo.enable == BACKUP_SWITCH_ENABLE
                                    && videoBackupInfo.userPath == BACKUP_PATH_ROUTER) {
                                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.WD);
                                ivDiskRouter.setImageDrawable(drawable);
                            } else {
                                videoBackupInfo.userPath = BACKUP_PATH_EXT_DISK;
                            }
                        }
                    }
                    // Applying the values through the setters updates the icons and the space text
                    // and writes the same values back into videoBackupInfo. A userPath forced
                    // above while backup is off no longer matches the snapshot, so leaving later
                    // counts as an edit and saves.
                    setBackupPath(videoBackupInfo.userPath);
                    setBackupResolution(videoBackupInfo.resolution);
                    setBackupDuration(videoBackupInfo.backupPeriod);
                    AntsLog.d(TAG, "mDevice.isDeviceH19=" + mDevice.isDeviceH19());
                    // These device models get no resolution choice, so that row is hidden.
                    if (mDevice.isDeviceH19() || mDevice.isDeviceH20() || mDevice.isDeviceM20()
                            || mDevice.isDeviceY20() || mDevice.isDeviceH30() || mDevice.isDeviceY19()
                            || mDevice.isDeviceCM()) {
                        llResolutionSetting.setVisibility(View.GONE);
                    }
                }
                // Runs even when no storage was found, so the space line always reflects the
                // latest figures.
                diskTotalSpaceShow(videoBackupInfo);

            } else {
                // Reached when isMiRouter equals BACKUP_IS_NOT_MI_ROUTER: the not-found layout is
                // shown with the Ij0 picture and the rP0 text.
                ivRouter.setBackgroundResource(R.drawable.Ij0);
                tvRouterDes1.setText(R.string.rP0);
                tvRouterDes2.setVisibility(View.INVISIBLE);
                tvCameraVideoCanNotBackup.setVisibility(View.VISIBLE);
                llRouterBackupSwitch.setVisibility(View.GONE);
                llNotFind.setVisibility(View.VISIBLE);
            }
        } else {
            ivRouter.setBackgroundResource(R.drawable.ck0);
            tvRouterDes1.setText(R.string.pP0);
            tvRouterDes2.setVisibility(View.INVISIBLE);
            tvCameraVideoCanNotBackup.setVisibility(View.VISIBLE);
            llRouterBackupSwitch.setVisibility(View.GONE);
            llNotFind.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the row titles. A target with a nonzero total shows its free and total space, each
     * converted from megabytes to bytes (for example 2048 becomes 2048*1024*1024) for
     * Formatter.formatFileSize. A target with a zero total gets a fixed text instead.
     */
    private void routerSpaceShow(VideoBackupInfo videoBackupInfo) {
        if (videoBackupInfo.backupRouterTotalSize != 0) {
            titleViewDiskRouter.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.VO0), Formatter.formatFileSize(this, videoBackupInfo.backupRouterFreeSize * 1024 * 1024),
                    Formatter.formatFileSize(this, videoBackupInfo.backupRouterTotalSize * 1024 * 1024))));
        } else {
            titleViewDiskRouter.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.ZO0))));
        }
        if (videoBackupInfo.backupExtDiskTotalSize != 0) {
            titleViewDiskMobile.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.OO0), Formatter.formatFileSize(this, videoBackupInfo.backupExtDiskFreeSize * 1024 * 1024),
                    Formatter.formatFileSize(this, videoBackupInfo.backupExtDiskTotalSize * 1024 * 1024))));
        } else {
            titleViewDiskMobile.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.RO0))));
        }
        titleViewDiskBackupHD.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.hP0))));
        titleViewDiskBackupSD.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.iP0))));
        llDiskBackupDay.getTitleView().setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.MO0))));
        llDiskBackupWeek.getTitleView().setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.AP0))));
        llDiskBackupMonth.getTitleView().setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.dP0))));

    }

    private void diskTotalSpaceShow(VideoBackupInfo videoBackupInfo) {
        long deviceUsedSize, deviceTotalSize;
        // Uses the disk's free and camera-used figures when the target is not the router or the
        // router has no storage; otherwise it uses the router's. Example: userPath ROUTER with a
        // router total of 0 still shows the disk figures.
        if (videoBackupInfo.userPath != BACKUP_PATH_ROUTER || videoBackupInfo.backupRouterTotalSize == 0) {
            deviceTotalSize = videoBackupInfo.backupExtDiskFreeSize;
            deviceUsedSize = videoBackupInfo.backupExtDiskCamUsedSize;
        } else {
            deviceTotalSize = videoBackupInfo.backupRouterFreeSize;
            deviceUsedSize = videoBackupInfo.backupRouterCamUsedSize;
        }
        tvRouterSpace.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.qP0), Formatter.formatFileSize(this, deviceTotalSize * 1024 * 1024),
                Formatter.formatFileSize(this, deviceUsedSize * 1024 * 1024))));
    }

    /**
     * Selection is shown inversely: the chosen period's icon is disabled and the others are
     * enabled. Values outside 0 to 3 leave the icons as they were but are still stored.
     */
    private void setBackupDuration(int wday) {
        if (wday == BACKUP_DAY) {
            ivDiskBackupDay.setEnabled(false);
            ivDiskBackupWeek.setEnabled(true);
            ivDiskBackupMonth.setEnabled(true);
            ivDiskBackupUnlimited.setEnabled(true);
        } else if (wday == BACKUP_WEEK) {
            ivDiskBackupDay.setEnabled(true);
            ivDiskBackupWeek.setEnabled(false);
            ivDiskBackupMonth.setEnabled(true);
            ivDiskBackupUnlimited.setEnabled(true);
        } else if (wday == BACKUP_MONTH) {
            ivDiskBackupDay.setEnabled(true);
            ivDiskBackupWeek.setEnabled(true);
            ivDiskBackupMonth.setEnabled(false);
            ivDiskBackupUnlimited.setEnabled(true);
        } else if (wday == BACKUP_UNLIMITED) {
            ivDiskBackupDay.setEnabled(true);
            ivDiskBackupWeek.setEnabled(true);
            ivDiskBackupMonth.setEnabled(true);
            ivDiskBackupUnlimited.setEnabled(false);
        }
        videoBackupInfo.backupPeriod = wday;
    }

    /**
     * Uses the same inverse icon scheme for the two targets. It also refreshes the space line,
     * because that line depends on userPath.
     */
    private void setBackupPath(int path) {
        if (path == BACKUP_PATH_ROUTER) {
            ivDiskRouter.setEnabled(false);
            ivDiskMobile.setEnabled(true);
        } else if (path == BACKUP_PATH_EXT_DISK) {
            ivDiskRouter.setEnabled(true);
            ivDiskMobile.setEnabled(false);
        }
        videoBackupInfo.userPath = path;
        diskTotalSpaceShow(videoBackupInfo);
    }

    /**
     * Uses the inverse icon scheme for HD and SD. The value is stored in videoBackupInfo, which is
     * what saveConfig sends.
     */
    private void setBackupResolution(int status) {
        if (status == BACKUP_RESOLUTION_HD) {
            ivDiskBackupHD.setEnabled(false);
            ivDiskBackupSD.setEnabled(true);
        } else if (status == BACKUP_RESOLUTION_SD) {
            ivDiskBackupHD.setEnabled(true);
            ivDiskBackupSD.setEnabled(false);
        }
        videoBackupInfo.resolution = status;
    }

    /**
     * Rows for targets with a zero total size are disabled and the others enabled; initViewData
     * may disable them again afterwards.
     */
    private void setRouterState(VideoBackupInfo videoBackupInfo) {
        if (videoBackupInfo.backupRouterTotalSize == 0) {
            llDiskRouter.setEnabled(false);
        } else {
            llDiskRouter.setEnabled(true);
        }
        if (videoBackupInfo.backupExtDiskTotalSize == 0) {
            llDiskMobile.setEnabled(false);
        } else {
            llDiskMobile.setEnabled(true);
        }
    }

    /**
     * All rows go to this activity's onClick, and the switch goes to onSwitchChanged.
     */
    private void setViewListener() {
        llRouterBackupSwitch.setOnClickListener(this);
        llDiskRouter.setOnClickListener(this);
        llDiskMobile.setOnClickListener(this);
        llDiskBackupHD.setOnClickListener(this);
        llDiskBackupSD.setOnClickListener(this);
        llDiskBackupDay.setOnClickListener(this);
        llDiskBackupWeek.setOnClickListener(this);
        llDiskBackupMonth.setOnClickListener(this);
        llDiskBackupUnlimited.setOnClickListener(this);
        swVideoBackup.setOnSwitchChangedListener(this);
        tvVideoBackupTutorial.setOnClickListener(this);
        tvCameraVideoCanNotBackup.setOnClickListener(this);
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean status) {
        if (switchView == swVideoBackup) {
            if (status) {
                getCloudState(status);
            } else {
                swVideoBackup.setChecked(false);
                llRouterBackupLayout.setVisibility(View.GONE);
                videoBackupInfo.enable = BACKUP_SWITCH_DISABLE;
            }
        }
    }

    /**
     * Confirms a shorter retention period. The left button saves the edits and closes. The right
     * button puts period, path and resolution back to the loaded snapshot and stays on the screen,
     * leaving the enable state as edited.
     */
    public void popupDialog(int resId) {
        getHelper().showDialog(resId, R.string.uy2, R.string.JT1, true, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                saveConfig();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                setBackupDuration(backupPeriod);
                setBackupPath(backupUserPath);
                setBackupResolution(backupResolution);
            }
        });
    }

    /**
     * Informational dialog with one button and no action on click.
     */
    public void popupSingleDialog(int resId) {
        getHelper().showSingleButtonDialogByIdCancelable(resId, R.string.JT1, true, null);
    }

    /**
     * Sends the edited values and closes the activity once the reply comes, whether it succeeded
     * or failed; a failure only adds a message. isM20Mi devices send videoBackupInfo whole over
     * HTTP. Other devices copy the four editable values into the server settings' routerBackup and
     * save that, then trigger a sync for this uid on success. If the needed data is missing, no
     * request is made and the activity stays open.
     */
    public void saveConfig() {
        if (mDevice.isM20Mi()) {
            if (videoBackupInfo != null) {
                showLoading(SET_VIDEO_BACKUP_SERVER);
                HttpClientFactory.getClient(mDevice.isM20Mi()).setVideoBackupInfo(mDevice.DID, videoBackupInfo, new ApiCallback<Boolean>() {
                    @Override
                    public void onFailure(int errorCode, Bundle errorInfo) {
                        dismissLoading(SET_VIDEO_BACKUP_SERVER);
                        getHelper().showMessage(R.string.b3);
                        finish();
                    }

                    @Override
                    public void onSuccess(int successCode, Boolean result) {
                        dismissLoading(SET_VIDEO_BACKUP_SERVER);
                        finish();
                    }
                });
            }
        } else {
            if (mServerDeviceInfo != null && mServerDeviceInfo.routerBackup != null) {
                mServerDeviceInfo.routerBackup.enable = videoBackupInfo.enable;
                mServerDeviceInfo.routerBackup.resolution = videoBackupInfo.resolution;
                mServerDeviceInfo.routerBackup.backupPeriod = videoBackupInfo.backupPeriod;
                mServerDeviceInfo.routerBackup.userPath = videoBackupInfo.userPath;
                AntsLog.d(TAG, "mServerDeviceInfoRouterBackup.mEnable=" + mServerDeviceInfo.routerBackup.enable);
                showLoading(SET_VIDEO_BACKUP_SERVER);
                DevicesManager.getInstance().saveServerRouterBackup(mServerDeviceInfo, mServerDeviceInfo.routerBackup, new ApiCallback() {
                    @Override
                    public void onSuccess(int successCode, Object result) {
                        dismissLoading(SET_VIDEO_BACKUP_SERVER);
                        DevicesManager.getInstance().triggerSyncForUid(uid);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, Bundle errorInfo) {
                        dismissLoading(SET_VIDEO_BACKUP_SERVER);
                        getHelper().showMessage(R.string.b3);
                        finish();
                    }

                });
            }
        }
    }

}
