package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AIMagicUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.bean.UnpaidRemindInfo;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;

import appconfig.AppConfig;
import app.injector.FreeTrailReplace;
import ffmpeg.FFmpegCmd;
import ffmpeg.FFmpegRunner;

import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, 
        ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    private View tvNoAlarmService;
    private View llNoAlarmService;
    private ImageView ivCover;
    private ImageView ivBlur;
    private View clNew;
    private View flNew;

    private View clA;
    private View clB;
    private View clC;
    private Disposable blurDisposable;
    private LinearLayout llAlarmReminder;
    private TextView tvReminderTitle;
    private TextView tvReminderText;
    private TextView tvReminderBuy;
    private TextView tvCloud;
    private TextView tvLock;
    private TextView tvAlarm;
    private TextView tvPlayback;
    private View tvToFull;

    private UnpaidRemindInfo unpaidRemindInfo = null;

    private LinearLayout llAlarmUnpaidReminder;
    private TextView tvUnpaidReminderTitle;
    private TextView tvUnpaidReminderText;
    private TextView tvUnpaidReminderBuy;
    private boolean startBlur = false;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvUpsellTitle;
    private TextView tvUpsellCancel;
    private TextView tvUpsellConfirm;
    private boolean isUpsellFree = false;
    private boolean isNotNow = false;
    private int adStatus = 0;

    private void showVideoImageCloseDialog(final DeviceInfo deviceInfo) {
        getHelper().showDialog(R.string.FY, R.string.uy2, R.string.rz2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                Intent iSetting = new Intent();
                iSetting.putExtra("uid", deviceInfo.UID);
                // Share type 1 opens the shared-device settings without a PIN flag. All other
                // types open owner settings and ask for the PIN.
                if (deviceInfo.shareType == 1) {
                    iSetting.setClass(MessageAlertVideoPlayActivity2.this, CameraSharedSettingActivity.class);
                } else {
                    iSetting.putExtra("is_need_pin_code", true);
                    iSetting.setClass(MessageAlertVideoPlayActivity2.this, CameraSettingActivity.class);
                }
                startActivity(iSetting);
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

            }
        });
    }


    protected ImageView alertVoice;

    private void speakerEnabled(boolean enabled) {
        alertVoice.setEnabled(enabled);
    }

    // Periodically shows a blurred snapshot of the playing video, or the default image when none is available.
    private void startBlur() {
        // Set before the interval starts. stopBlur clears it.
        startBlur = true;
        // The default image shows at once, so the view is not empty before the first snapshot
        // arrives.
        ivBlur.setImageResource(R.drawable.a80);
         // The first tick fires 50 ms after subscribing. Snapshots are taken and blurred on the io
         // scheduler, and the bitmap is applied on the main thread. AutoDispose ends the stream
         // with the activity scope, and blurDisposable lets stopBlur end it earlier.
         blurDisposable = Observable.interval(50, 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Long aLong) throws Exception {
                        if (getAlertVideoView(MessageAlertVideoPlayActivity2.this) != null
                                && isStartBlur(MessageAlertVideoPlayActivity2.this)) {
                            Bitmap bitmap = getAlertVideoView(MessageAlertVideoPlayActivity2.this).getSnapshot();
                            if (bitmap != null) {
                                // Blur radius is 40.
                                return FileUtils.fastBlur(bitmap, 40);
                            }
                        }
                        // Used when there is no video view, the flag is off or the snapshot is
                        // null, so a tick still emits an image. A null decode is filtered in the
                        // subscriber.
                        return BitmapFactory.decodeResource(getResources(), R.drawable.a80);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            getIvBlur(MessageAlertVideoPlayActivity2.this).setImageBitmap(bitmap);
                            getIvBlur(MessageAlertVideoPlayActivity2.this).setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    // Cuts the first videoLength seconds of srcPath into a temp file and moves it over srcPath.
    private void startClip(final String srcPath, final int videoLength, final String destPath, final boolean isShare) {
        AntsLog.d("MessageAlertVideoPlayActivity2", "---------------------------------1");
        final String tempPath = FileUtils.getTempFilePath(AntsApplication.getAntsApplication(), ".mp4");
        // Keeps the range from 0.0 to videoLength seconds, written with ".0" appended. For
        // example, 6 becomes "0.0" to "6.0". The cut goes to a temp file, and destPath is only
        // used later by saveVideo.
        FFmpegCmd ffmpegCmd = FFmpegCmd.createCutCommand(srcPath, tempPath, "0.0", String.valueOf(videoLength) + ".0");

        FFmpegRunner.execute(new FFmpegRunner.ExecuteCallback() {
            @Override
            public void onCompleted() {
                AntsLog.d("MessageAlertVideoPlayActivity2", "---------------------------------onCompleted");
                File tempFile = new File(tempPath);
                if (tempFile.exists()) {
                    // Files.move is only used on API 26 and above. Older versions use
                    // File.renameTo, whose boolean result is ignored, so a failed rename leaves
                    // srcPath uncut.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "--------------------------------- >= O");
                        try {
                            // REPLACE_EXISTING is needed because srcPath still exists. On
                            // IOException the temp file stays and srcPath keeps the full video.
                            Files.move(tempFile.toPath(), new File(srcPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity2", "--------------------------------- < O");
                        tempFile.renameTo(new File(srcPath));
                    }
                }
                // The share dialog is built from the videoPath field, not from srcPath.
                if (isShare) {
                    dismissLoading();
                    AlbumShareDialogFragment.Companion.newInstance(true, videoPath).show(MessageAlertVideoPlayActivity2.this);
                } else {
                    saveVideo(MessageAlertVideoPlayActivity2.this, destPath);
                }
            }

            // Failure takes the same path as success, so loading is still dismissed and the user
            // still gets the share dialog or the save. They work on the file as it was before the
            // cut.
            @Override
            public void onError(int errCode) {
                if (isShare) {
                    dismissLoading();
                    AlbumShareDialogFragment.Companion.newInstance(true, videoPath).show(MessageAlertVideoPlayActivity2.this);
                } else {
                    saveVideo(MessageAlertVideoPlayActivity2.this, destPath);
                }
            }
        }, ffmpegCmd);
    }

    private boolean mIsRecording;
    protected String videoPath;
    private String downloadingPath;

    /**
     * mIsRecording blocks a second recording while one is set up. It is not cleared here.
     */
    private void startRecord(boolean isShare) {
        if (!mIsRecording) {
            mIsRecording = true;
            showLoading();
            // A new .mp4 path is created on each call, so earlier downloads are not overwritten.
            downloadingPath = com.syvolin.base.util.FileUtils.createLegacyFilePath(".mp4");
            doStartRecord(videoPath, downloadingPath, isShare);
        }
    }

    private Alert info;
    private void startSnapshot() {
        // The catch only covers errors while building the chain. dismissLoading keeps the spinner
        // from staying up. Errors inside the stream go to BitmapSaveSubscriber.
        try {
            // The click event is only reported when AI magic is shown. The snapshot is taken
            // either way.
            if (showAIMagic()) {
                StatisticHelper.reportEvent(this, "alerts_magicai_click", null);
            }
            showLoading();
            AIMagicUtil
                    .obtainInstance()
                    .recycleAsync()
                    .observeOn(Schedulers.io())
                    .map(s1 -> mapSnapshotName(s1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new BitmapSaveSubscriber(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissLoading();
        }
    }


    /**
     * Can be called when blur never started or was already stopped: dispose only runs on a live
     * subscription.
     */
    private void stopBlur() {
        startBlur = false;
        ivBlur.setVisibility(View.GONE);
        if (blurDisposable != null && !blurDisposable.isDisposed()) {
            blurDisposable.dispose();
        }
    }

    /**
     * Static accessors give code that holds only the activity reference access to its private
     * state.
     */
    public static int readAdStatus(MessageAlertVideoPlayActivity2 activity) {
        return activity.adStatus;
    }

    public static long readInfoTimestamp(MessageAlertVideoPlayActivity2 activity) {
        return activity.getInfoTimestamp();
    }

    private void toLivePage(Alert info) {
        // An unknown UID shows a message instead of opening live view.
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(info.getDeviceDid());
        if (deviceInfo == null) {
            getHelper().showMessage(R.string.ij1);
        } else {
            toLive(deviceInfo, true, info.getMTime());
        }
    }

    public static TextView readAlbumTitle(MessageAlertVideoPlayActivity2 activity) {
        return activity.albumTitle;
    }

    public static String readUid(MessageAlertVideoPlayActivity2 activity) {
        return activity.getUid();
    }

    private MessageAlertPlayAdapter messageAlertPlayAdapter;
    private TextView albumTitle;

    private void updateReminderView() {
        // Nothing changes when there is no reminder info or it says not to show one.
        // parseReminderDetail must run before the title and text are read.
        if (unpaidRemindInfo != null && unpaidRemindInfo.showReminder()) {
            unpaidRemindInfo.parseReminderDetail(MessageAlertVideoPlayActivity2.this, 0);
            // The unpaid and regular reminders are mutually exclusive: showing one always hides
            // the other.
            if (unpaidRemindInfo.isUnpaid()) {
                llAlarmReminder.setVisibility(View.GONE);
                llAlarmUnpaidReminder.setVisibility(View.VISIBLE);
                tvUnpaidReminderTitle.setText(unpaidRemindInfo.getReminderTitle());
                tvUnpaidReminderText.setText(unpaidRemindInfo.getReminderText());
                // Listeners are replaced on every call, so repeated updates do not stack handlers.
                tvUnpaidReminderBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unpaidRemindInfo.onBuyClick(MessageAlertVideoPlayActivity2.this,
                                readUid(MessageAlertVideoPlayActivity2.this));
                        StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                                unpaidRemindInfo.getClickEvent(), new HashMap<>());
                    }
                });
            } else {
                llAlarmUnpaidReminder.setVisibility(View.GONE);
                llAlarmReminder.setVisibility(View.VISIBLE);
                tvReminderTitle.setText(unpaidRemindInfo.getReminderTitle());
                tvReminderText.setText(unpaidRemindInfo.getReminderText());
                // For non-cloud reminders the four feature icons and labels are swapped. For cloud
                // the layout defaults stay.
                if (!unpaidRemindInfo.isCloud()) {
                    tvCloud.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cW, 0, 0);
                    tvLock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.eW, 0, 0);
                    tvAlarm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.gW, 0, 0);
                    tvPlayback.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iW, 0, 0);
                    tvCloud.setText(getString(R.string.Tu0));
                    tvLock.setText(getString(R.string.E10));
                    tvAlarm.setText(getString(R.string.Gu0));
                    tvPlayback.setText(getString(R.string.Cu0));
                }
                tvReminderBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (unpaidRemindInfo != null) {
                            unpaidRemindInfo.onBuyClick(MessageAlertVideoPlayActivity2.this,
                                    readUid(MessageAlertVideoPlayActivity2.this));
                            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                                    unpaidRemindInfo.getClickEvent(), new HashMap<>());
                        }
                    }
                });
            }
            // Reported on every call that shows a reminder, so repeated updates report again.
            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                    unpaidRemindInfo.getExposeEvent(), new HashMap<>());
        }
    }

    private DeviceInfo mDevice;
    private LinearLayout videoProgressLayout;
    private View newUpsellView;

    private void showBVAAlertUpsell(boolean hasBindCloud) {
        // Skipped for devices that only support fall alerts. A null device counts as showing the
        // upsell.
        if (mDevice == null || !mDevice.isOnlySupportFall()) {
            llNoAlarmService.setVisibility(View.VISIBLE);

            final View title = findView(R.id.RS0);
            final TextView desc = (TextView) findView(R.id.uS0);
            final TextView action = (TextView) findView(R.id.QV0);
            final TextView desc2 = (TextView) findView(R.id.s21);

            title.setVisibility(View.GONE);
            desc.setText(R.string.a20);
            action.setText(R.string.b20);
            desc2.setText(R.string.c20);
            // The full-screen entry is offered only when cloud is bound.
            tvToFull.setVisibility(hasBindCloud ? View.VISIBLE : View.GONE);
            tvNoAlarmService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An existing BVA service leads to an upgrade or to management with the
                    // AI-alert check. Without one, the buy flow opens with source "a156".
                    if (CloudManager.getDefaultInstance().findBvaAlertService() != null) {
                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                            CloudManager.getDefaultInstance().openVipManage();
                        } else {
                            Intent intent = new Intent(MessageAlertVideoPlayActivity2.this, CloudManagementActivity.class);
                            intent.putExtra("INTENT_KEY_CHECK_AI_ALERT", true);
                            startActivity(intent);
                        }
                    } else {
                        CloudManager.getDefaultInstance().goToBuyNewCloud("a156", readUid(MessageAlertVideoPlayActivity2.this));
                    }
                    HashMap<String, String> map = new HashMap<>();
                    // A fixed button label sent with the click event.
                    map.put("buttonName", "功能升级立即体验");
                    StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                            "Q76_alert_after_6s_hook_view", map);
                }
            });

            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                    "Q75_alert_after_6s_hook_view", new HashMap<>());
        }
    }
    private void updateUpsell(boolean isFree) {
        // This exposure is reported even when a feature flag later picks a different layout.
        if (CloudManager.getDefaultInstance().shouldAlertHook()) {
            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "cloudReplayPageHookExposure", null);
        }
        // Stored so later code can tell which upsell variant is on screen.
        isUpsellFree = isFree;

        int alertReg = AccountManager.getInstance().getUser().getUserRegisterType();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvConfirm.getLayoutParams();
        // In the free case only one variant applies, in this priority: alert3, then the new 6 s
        // layout, then the hook, then the default right-aligned button.
        if (isFree) {
            // isNotNow is false only when the upsell is free, and true on the paid path.
            isNotNow = false;
            if (AppConfig.isAlert3Enabled()) {
                messageAlertPlayAdapter.setShowLock(true);
                flNew.setVisibility(View.VISIBLE);
                // Register type 1 shows clA. Every other type shows clC, and clB is always hidden.
                if (alertReg == 1) {
                    clA.setVisibility(View.VISIBLE);
                    clB.setVisibility(View.GONE);
                    clC.setVisibility(View.GONE);
                } else {
                    clA.setVisibility(View.GONE);
                    clB.setVisibility(View.GONE);
                    clC.setVisibility(View.VISIBLE);
                }
            } else if (AppConfig.isAlert6sNewEnabled()) {
                clNew.setVisibility(View.VISIBLE);
                loadBlurImage(info, ivCover);
            } else if (CloudManager.getDefaultInstance().shouldAlertHook()) {
                tvUpsellTitle.setText(R.string.x71);
                tvUpsellTitle.setVisibility(View.VISIBLE);
                tvUpsellCancel.setVisibility(View.VISIBLE);
                newUpsellView.setBackground(null);
            } else {
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tvTitle.setText(R.string.zN2);
                tvCancel.setText(getString(R.string.BN2));
                tvCancel.setTextColor(Color.parseColor("#CCCCCC"));
                tvCancel.setBackgroundResource(R.drawable.h9);
                tvCancel.setVisibility(View.VISIBLE);
            }
        } else {
            tvTitle.setText(R.string.xN2);
            isNotNow = true;
            tvCancel.setText(getString(R.string.CN2));
            tvCancel.setTextColor(Color.parseColor("#1890FF"));
            tvCancel.setBackgroundResource(R.drawable.o8);
            tvUpsellTitle.setText(R.string.C71);
            // Alert mode 3 and other modes differ only in the hook-versus-plain button styling
            // below. The alert3 and 6 s layouts are applied the same way in both.
            if (AccountManager.getInstance().getAlertMode() == 3) {
                if (AppConfig.isAlert3Enabled()) {
                    messageAlertPlayAdapter.setShowLock(true);
                    flNew.setVisibility(View.VISIBLE);
                    if (alertReg == 1) {
                        clA.setVisibility(View.VISIBLE);
                        clB.setVisibility(View.GONE);
                        clC.setVisibility(View.GONE);
                    } else {
                        clA.setVisibility(View.GONE);
                        clB.setVisibility(View.GONE);
                        clC.setVisibility(View.VISIBLE);
                    }
                } else if (AppConfig.isAlert6sNewEnabled()) {
                    clNew.setVisibility(View.VISIBLE);
                    loadBlurImage(info, ivCover);
                }
                if (CloudManager.getDefaultInstance().shouldAlertHook()) {
                    tvUpsellCancel.setVisibility(View.VISIBLE);
                    newUpsellView.setBackground(null);
                    tvUpsellTitle.setVisibility(View.GONE);
                } else {
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tvContent.setText(getString(R.string.tN2));
                    tvContent.setTextColor(Color.parseColor("#F72E40"));
                    tvCancel.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                }
            } else {
                if (AppConfig.isAlert3Enabled()) {
                    messageAlertPlayAdapter.setShowLock(true);
                    flNew.setVisibility(View.VISIBLE);
                    if (alertReg == 1) {
                        clA.setVisibility(View.VISIBLE);
                        clB.setVisibility(View.GONE);
                        clC.setVisibility(View.GONE);
                    } else {
                        clA.setVisibility(View.GONE);
                        clB.setVisibility(View.GONE);
                        clC.setVisibility(View.VISIBLE);
                    }
                } else if (AppConfig.isAlert6sNewEnabled()) {
                    clNew.setVisibility(View.VISIBLE);
                    loadBlurImage(info, ivCover);
                }
                if (CloudManager.getDefaultInstance().shouldAlertHook()) {
                    tvUpsellCancel.setVisibility(View.GONE);
                    newUpsellView.setBackgroundResource(R.drawable.A6);
                    tvUpsellTitle.setVisibility(View.VISIBLE);
                } else {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvContent.setText(getString(R.string.yN2));
                    tvContent.setTextColor(Color.parseColor("#0D81F5"));
                    tvCancel.setVisibility(View.GONE);
                }
            }
        }
        // The progress bar is hidden whatever upsell variant is chosen.
        videoProgressLayout.setVisibility(View.GONE);

        // Analytics use register type 1 for A, 2 for B and anything else for C. The layout above
        // shows clC for both 2 and other values.
        if (AppConfig.isAlert3Enabled()) {
            HashMap<String, String> map = new HashMap<>();
            if (alertReg == 1) {
                map.put("result", "A");
            } else if (alertReg == 2) {
                map.put("result", "B");
            } else {
                map.put("result", "C");
            }
            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                    "app_6Saction_Unlock", map);
        } else if (AppConfig.isAlert6sNewEnabled()) {
            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this,
                    "app_6sActive", null);
        }

        // Runs after every branch above, so the free-trial button overrides their placement of
        // tvConfirm: it is centred, 230 dp wide, and cancel is hidden. Otherwise the width is 107
        // dp, while centring or right alignment stays as the branches set it. The rules are
        // changed on the existing params object.
        if (AppConfig.isFreeTrialButtonShown()) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.width = DisplayUtil.dpToPx(230.0F);
            tvCancel.setVisibility(View.GONE);
            int res = FreeTrailReplace.INSTANCE.chooseByFreeTrial(R.string.xG1, R.string.qf0);
            tvConfirm.setText(getString(res));
            tvUpsellConfirm.setText(getString(res));
        } else {
            tvUpsellConfirm.setText(getString(R.string.z71));
            params.width = DisplayUtil.dpToPx(107.0F);
        }
    }
}
