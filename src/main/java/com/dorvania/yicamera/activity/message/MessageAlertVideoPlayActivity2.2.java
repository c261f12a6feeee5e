package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.PlatformUtils;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.manager.ExpiredHookTagManager;
import com.syvolin.cloud.newCloud.media.MediaPlayerControl;
import com.syvolin.log.AntsLog;
import com.syvolin.media.Hls2Mp4;
import com.syvolin.yiplayer.bean.UnpaidRemindInfo;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;

import app.annotation.NotNull;
import app.api.ApiRequests;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.alert.AlertVideoDownloadTask;
import app.log.LogKt;
import app.rx.CommonObserver;

import java.io.File;
import org.json.JSONObject;

/**
 * Plays an alert video reached through the "/message/alert/video2" route. It also handles
 * downloading the clip, recording and sharing it, the pincode check and the unpaid-order reminder.
 */
@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    protected ImageView alertShare;
    protected ImageView alertVoice;
    private MediaPlayerControl mAlertVideoView;
    /**
     * Starts true, matching the state closeSpeaker leaves behind.
     */
    private boolean isVoiceOff = true;
    private boolean isOnCreate = false;
    private boolean isPlayComplete;

    private Alert info;
    private Hls2Mp4 mRecorder;
    protected String videoPath;
    /**
     * -1 means no page has been selected yet.
     */
    private int mLastSelectIndex = -1;
    private int mSelectIndex = -1;
    private UnpaidRemindInfo unpaidRemindInfo = null;

    private boolean isOnError = false;
    private int mVideoCurrentTime;
    private DeviceInfo mDevice;
    private boolean watchedAd = false;


    public static void setOnCreate(MessageAlertVideoPlayActivity2 activity, boolean isOnCreate) {
        activity.isOnCreate = isOnCreate;
    }

    public static void setPlayComplete(MessageAlertVideoPlayActivity2 activity, boolean isPlayComplete) {
        activity.isPlayComplete = isPlayComplete;
    }

    public static void setLastSelectIndex(MessageAlertVideoPlayActivity2 activity, int mLastSelectIndex) {
        activity.mLastSelectIndex = mLastSelectIndex;
    }

    public static void setSelectIndex(MessageAlertVideoPlayActivity2 activity, int mSelectIndex) {
        activity.mSelectIndex = mSelectIndex;
    }

    public static void setVideoCurrentTime(MessageAlertVideoPlayActivity2 activity, int mVideoCurrentTime) {
        activity.mVideoCurrentTime = mVideoCurrentTime;
    }

    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        mDevice.sdStatus = deviceInfo.tfstat;
    }

    private void getExpiredHookTag() {
        // The expired-hook tag is not loaded on the China server.
        if (CountryManager.isChinaServer()) {
            return;
        }
        ExpiredHookTagManager instances = ExpiredHookTagManager.obtainInstance();
        instances.loadExpiredHookTag(getUid());
    }


    private void getOrderPayRemindAndBanner() {
        // getUid returns "" when there is no alert, so this also covers a missing alert.
        if (TextUtils.isEmpty(getUid())) {
            return;
        }
        // The old reminder is cleared before the request. A failed call or a non-20000 code then
        // leaves it null instead of showing stale data.
        unpaidRemindInfo = null;
        ApiRequests.getOrderPayRemindBanner(getUid())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject jsonObject) {
                        // Only code 20000 is treated as success. Any other code leaves
                        // unpaidRemindInfo null.
                        if (20000 != jsonObject.optInt("code"))
                            return;
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            if (getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this) == null) {
                                setUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this, new UnpaidRemindInfo());
                            }
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setBannerShow(data.optInt("bannerShow", 0));
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setReminderType(data.optInt("reminderType", 0));
                            // businessType defaults to 1, while the other numeric fields default
                            // to 0.
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setBusinessType(data.optInt("businessType", 1));
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setDays(data.optInt("days", 0));
                            getUnpaidRemindInfo(MessageAlertVideoPlayActivity2.this).setOrderCode(data.optString("orderCode"));
                            // Before playback completes the reminder is only stored. The view is
                            // refreshed here only when playback has already completed.
                            if (!isPlayComplete(MessageAlertVideoPlayActivity2.this)) {
                                return;
                            }
                            refreshReminderView(MessageAlertVideoPlayActivity2.this);
                        }

                    }
                });
    }

    private void checkHighlight() {
        try {
            // 云分享按键，是否能使用
            if (this.getIntent().getBooleanExtra("KEY_FROM_HIGHLIGHT", false)
                    && AccountManager.getInstance().shouldShowCloudPrompt(info.getDeviceDid(), info.getAlertTime())) {
                // The highlight allowance is kept per account and area under two keys: the day it
                // was last reset and a comma-terminated list of alert ids. The list holds at most
                // AppConfig2.getRetryLimit() entries per day.
                String timeData = AppDateUtil.todayDateString();
                String cacheTimeData;
                User user = AccountManager.getInstance().getUser();
                if (timeData.equals(SecurePreferences.getDefault().getString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_TIME"))) {
                    String checkHighlightIDContent = SecurePreferences.getDefault().getString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID");
                    if (TextUtils.isEmpty(checkHighlightIDContent)) {
                        // 同一天，但是id 为空
                        checkHighlightIDContent = info.alertMid() + ",";
                        SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID", checkHighlightIDContent);
                        watchedAd = true;
                        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight empty id ");
                    } else {
                        // 同一天，id 不为空
                        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight exist id = " + checkHighlightIDContent);
                        // An id already in today's list sets watchedAd without being checked
                        // against the limit.
                        if (checkHighlightIDContent.contains(info.alertMid())) {
                            checkHighlightIDContent = checkHighlightIDContent + info.alertMid() + ",";
                            SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID", checkHighlightIDContent);
                            watchedAd = true;
                            LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight contains id " + info.alertMid());
                        } else {
                            // String.split drops trailing empty strings, so a stored "a1,b2,"
                            // counts as 2 entries. With a limit of 3, "c3," can still be appended,
                            // giving "a1,b2,c3,".
                            String[] strContent = checkHighlightIDContent.split(",");
                            if (strContent != null && strContent.length >= AppConfig2.getRetryLimit()) {
                                LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight over limit");
                            } else {
                                checkHighlightIDContent = checkHighlightIDContent + info.alertMid() + ",";
                                SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID", checkHighlightIDContent);
                                watchedAd = true;
                                LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight not enough");
                            }
                        }
                    }
                } else {
                    // 不是同一天
                    cacheTimeData = timeData;
                    SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_TIME", cacheTimeData);
                    String content = info.alertMid() + ",";
                    SecurePreferences.getDefault().putString(user.getUserAccountWithArea() + "PREF_KEY_CHECK_HIGHLIGHT_ID", content);
                    watchedAd = true;
                    LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight new day ");
                }
            }

            // 分享按键
            if (this.getIntent().getBooleanExtra("deviceShareMessage", false)) {
                if (!AccountManager.getInstance().shouldShowCloudPrompt(info.getDeviceDid(), info.getAlertTime()) || watchedAd) {
                    alertShare.callOnClick();
                } else {
                    LogKt.debugTagged("MessageAlertVideoPlayActivity2", "checkHighlight cannot share ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPincode() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                // A device with isSetPincode == 1 must pass the pincode screen first. Its result
                // comes back under request code 1001.
                if (getDevice(MessageAlertVideoPlayActivity2.this) != null && getDevice(MessageAlertVideoPlayActivity2.this).isSetPincode == 1) {//已经设置pincode，需要校验pincode
                    Intent pincodeSettingIntent = new Intent(MessageAlertVideoPlayActivity2.this, CameraPincodeSettingActivity.class);
                    pincodeSettingIntent.putExtra("uid", getDevice(MessageAlertVideoPlayActivity2.this).UID);
                    pincodeSettingIntent.putExtra("pincodeType", "checkPincode");//校验pincode使用
                    startActivityForResult(pincodeSettingIntent, 1001);
                    setStartFromPincode(MessageAlertVideoPlayActivity2.this, true);
                    LogKt.debugTagged("MessageAlertVideoPlayActivity2", "start from pincode");
                } else {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "checkPinCode uid=" + getDeviceUid(MessageAlertVideoPlayActivity2.this));
                    // Without a pincode, any leftover freeze state for this uid is reset to its
                    // defaults: 1 try and start -1. The write happens only when the stored values
                    // differ from these.
                    int failCount = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + getDeviceUid(MessageAlertVideoPlayActivity2.this), 1);
                    long startTime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + getDeviceUid(MessageAlertVideoPlayActivity2.this), -1L);
                    if (startTime >= 0 || failCount > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + getDeviceUid(MessageAlertVideoPlayActivity2.this), -1L);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + getDeviceUid(MessageAlertVideoPlayActivity2.this), 1);
                    }
                }
            }
        });

    }

    /**
     * The icon and isVoiceOff are kept in step with the player's mute state.
     */
    private void closeSpeaker() {
        mAlertVideoView.setMute(true);
        alertVoice.setImageResource(R.drawable.alert_voice_off);
        isVoiceOff = true;
    }

    private void configLayout(Configuration newConfig, boolean isNaviBarHide) {
        // Any orientation other than landscape, including undefined, gets the portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupViewInLandscapeLayout(isNaviBarHide);
        } else {
            setupViewInPortraitLayout();
        }
    }

    private void continuePlayAlert() {
        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "continuePlayAlert");
        videoClick(info);
    }

    private void doDownloadVideo(final Alert info, final String playPath) {
        AlertVideoDownloadTask task = new AlertVideoDownloadTask(info, this, new AlertVideoDownloadTask.DownloadCallback() {
            @Override
            public void onDownloaded(@NotNull Alert info, @NotNull String result) {
                // The progress is set on both the latest alert and the callback's alert, since
                // they may be separate objects. Only the callback's alert is saved.
                getLatestAlertInfo(MessageAlertVideoPlayActivity2.this).setMDownloadTaskProgress(Alert.Companion.getDownloadProgressSucceed());
                info.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressSucceed());
                AlertRepo.Companion.saveAlert(info);
                // Playback is switched only if the downloaded alert is still the latest one and
                // the activity is alive. A late download for an alert the user has left is stored
                // but not played.
                if (info.getMId().equals(getLatestAlertInfo(MessageAlertVideoPlayActivity2.this).getMId()) && !isFinishing()) {
                    StatisticHelper.onClickAlertVideoEvent(MessageAlertVideoPlayActivity2.this, true);
                    invokeDownloadAlertVideoStatistic(MessageAlertVideoPlayActivity2.this, info, true);
                    resetPlayView(info, playPath);
                }
            }

            @Override
            public void onFailed(@NotNull Alert info) {
                getLatestAlertInfo(MessageAlertVideoPlayActivity2.this).setMDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                info.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressFailure());
                AlertRepo.Companion.saveAlert(info);
                try {
                    // For privileged platforms whose video URL is on one of the two listed hosts,
                    // a fixed message replaces the usual failure handling. If this check throws,
                    // the normal failure path below still runs.
                    if (PlatformUtils.isPrivileged() && (info.getMVideoUrl().contains("mi-img.com") || info.getMVideoUrl().contains("xiaomi.com"))) {
                        getHelper().showMessage("自2025年7月1日起，使用小米三方登陆的一代机设备将暂停报警列表功能。");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The toast, the jump to the live page and the statistics apply only to the alert
                // still being shown.
                if (info.getMId().equals(getLatestAlertInfo(MessageAlertVideoPlayActivity2.this).getMId()) && !isFinishing()) {
                    getHelper().showToast(R.string.alert_video_download_failed);
                    openLivePage(MessageAlertVideoPlayActivity2.this, info);
                    StatisticHelper.onClickAlertVideoEvent(MessageAlertVideoPlayActivity2.this, false);
                    invokeDownloadAlertVideoStatistic(MessageAlertVideoPlayActivity2.this, info, false);
                }
            }

        });
        task.execute(info.getMVideoUrl(), playPath);
    }

    private void doStartRecord(String url, final String recordFilePath, final boolean isShare) {
        if (mRecorder == null) {
            mRecorder = new Hls2Mp4();
        }
        // The error flag is cleared before a new run, so an error from an earlier recording cannot
        // suppress this one.
        isOnError = false;
        mRecorder.setInfoListener(new Hls2Mp4.InfoListener() {
            @Override
            public void onStart() {
                isOnError = false;
            }

            @Override
            public void onComplete() {
                // An onComplete that follows onError is ignored once. The flag is cleared here so
                // the next completion is handled.
                if (isOnError(MessageAlertVideoPlayActivity2.this)){
                    isOnError = false;
                    return;
                }
                // A positive play_time means only that span is cut from the recording. Otherwise
                // the whole recording goes to the album.
                if (getInfo(MessageAlertVideoPlayActivity2.this) != null && getInfo(MessageAlertVideoPlayActivity2.this).getPlay_time() > 0) {
                    // Dialogs, toasts and the loading view are touched here, so the work is posted
                    // to the UI thread.
                    runOnUiThread(() -> finishRecord(recordFilePath, isShare));
                } else {
                    runOnUiThread(() -> saveRecord(recordFilePath, isShare));
                }
            }

            @Override
            public void onProgress(int totalDuration) {
            }

            @Override
            public void onBytes(int bytes) {

            }

            @Override
            public void onCancel() {
                runOnUiThread(() -> cancelRecord());
            }

            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onError(int status) {
                isOnError = true;
                runOnUiThread(() -> showRecordError());
            }

            private void cancelRecord() {
                callCancelRecord(MessageAlertVideoPlayActivity2.this);
            }

            private void finishRecord(String recordFilePath, boolean isShare) {
                callCancelRecord(MessageAlertVideoPlayActivity2.this);
                String recordFileDir = FileUtils.getRecordDir() + "/";
                File dirFile = new File(recordFileDir);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                // The clip is named from the alert's timestamp and placed under the record
                // directory. The directory is created above if it is absent.
                String clipFilePath = recordFileDir + AppDateUtil.formatMillisTimestamp(readInfoTimestamp(MessageAlertVideoPlayActivity2.this)) + ".mp4";
                showLoading();
                videoPath = recordFilePath;
                launchClip(MessageAlertVideoPlayActivity2.this, videoPath, getInfo(MessageAlertVideoPlayActivity2.this).getPlay_time(), clipFilePath, isShare);
            }

            private void saveRecord(String recordFilePath, boolean isShareRecord) {
                AlbumManager.getInstance().prepareAlbumFile(getApplicationContext(), recordFilePath);
                // Sharing waits for the album save callback, which supplies the album URL.
                AlbumManager.getInstance().saveToAlbum(recordFilePath, true, albumVideoUrl -> shareRecord(isShareRecord, recordFilePath, albumVideoUrl));
                AntsLog.d("MessageAlertVideoPlayActivity2", "saveAlertVideo filePath=" + recordFilePath);
                AlbumManager.getInstance().refreshAlbumFile(getApplicationContext(), recordFilePath);
                callCancelRecord(MessageAlertVideoPlayActivity2.this);
            }

            private void shareRecord(boolean isShareRecord, String recordFilePath, String albumVideoUrl) {
                if (isShareRecord) {

                    // On the China server sharing goes through the album share dialog. Elsewhere
                    // shareAlertVideo is used.
                    if (CountryManager.isChinaServer()) {
                        AlbumShareDialogFragment instance = AlbumShareDialogFragment.Companion.newInstance(true, recordFilePath);
                        instance.show(MessageAlertVideoPlayActivity2.this);
                    } else {
                        shareAlertVideo(recordFilePath);
                    }
                } else {
                    Handler handler = getHandler2(MessageAlertVideoPlayActivity2.this);
                    handler.sendEmptyMessage(1000);
                }
            }

            private void showRecordError() {
                callCancelRecord(MessageAlertVideoPlayActivity2.this);
                getHelper().showToast(R.string.video_record_failed);
            }
        });
        mRecorder.start(url, recordFilePath, null, null);
    }

    private void downloadAlertVideoStatistic(Alert info, boolean isSuccess) {
        if (info == null || TextUtils.isEmpty(info.getMVideoUrl())) {
            return;
        }
        // The per-URL state is -1 for never reported, 0 for last failed and 1 for last succeeded.
        // The first attempt reports SUCCESS or FAILURE. A success after a stored 0 reports
        // SUCCESS_AFTER_FAILURE. Other repeats report nothing.
        if (getHelper().getInt("DOWNLOAD_ALERT_VIDEO" + info.getMVideoUrl(), -1) == -1) {
            StatisticHelper.reportDownloadAlertVideo(MessageAlertVideoPlayActivity2.this, isSuccess ? StatisticHelper.DownloadAlertVideoEvent.SUCCESS : StatisticHelper.DownloadAlertVideoEvent.FAILURE);
        } else if (getHelper().getInt("DOWNLOAD_ALERT_VIDEO" + info.getMVideoUrl(), -1) == 0 && isSuccess) {
            StatisticHelper.reportDownloadAlertVideo(MessageAlertVideoPlayActivity2.this, StatisticHelper.DownloadAlertVideoEvent.SUCCESS_AFTER_FAILURE);
        }
        // The state is always updated, so a later failure resets it to 0.
        getHelper().putInt("DOWNLOAD_ALERT_VIDEO" + info.getMVideoUrl(), isSuccess ? 1 : 0);
    }

    /**
     * Looks up the system navigation bar dimension by name for the given orientation. Returns 0
     * when the platform has no such resource, so callers can add the result without checking.
     */
    private int getNavigationBarHeight(int orientation) {
        int id = getResources().getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
        if (id > 0) {
            return getResources().getDimensionPixelSize(id);
        } else {
            return 0;
        }
    }

    private long getInfoTimestamp() {
        return info.getAlertTime();
    }

    /**
     * Returns "" rather than null when there is no alert, so callers can test it with
     * TextUtils.isEmpty.
     */
    private String getUid() {
        if (info == null) {
            return "";
        }
        return info.getDeviceDid();
    }

    public static void setOnError(MessageAlertVideoPlayActivity2 activity, boolean isOnError) {
        activity.isOnError = isOnError;
    }
}
