package com.dorvania.yicamera.activity.message;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.TypedValue2;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.TouchImageView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.decoder.util.DateUtil;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.event.file.AccountInfo;

import app.alert.AlertImageLoader;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.rx.CommonObserver;

import eventbus.RxBus;

import time.TimeConstants;

import com.uber.autodispose.AutoDispose;

/**
 * 告警视频播放页面
 */
@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    private Alert info;//当前播放的alert对象
    private CloudVideoView mAlertVideoView;//云视频控件
    private CloudVideoView mAlertVideoView2;//云视频控件
    private CloudVideoView mAlertVideoView3;//云视频控件
    protected List<TouchImageView> mAlertImageViews;
    protected ImageView alertVoice;
    protected ImageView alertVoiceFull;
    /**
     * Indexed in step with mAlertImageViews; replaced as a whole after an expired alert is
     * refreshed.
     */
    protected List<Pair<String, String>> mAlertImagePasswordPairList;

    private TextView videoTotalTime;
    private TextView videoTotalTimeFull;

    private String downloadingPath;

    /**
     * Playback starts muted; playLocalVideo reapplies this state on every local start.
     */
    private boolean isVoiceOff = true;

    private String mVideoPath;
    private String mVideoPath2;
    private String mVideoPath3;

    private LinearLayout videoProgressLayoutFull;

    /**
     * Zero lets the first tap through the 800 ms debounce.
     */
    private long mClickTime = 0L;
    private int bottomHeight= 0;

    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {

            // The flag is cleared before handleFirstPrepared runs, so that work happens once per
            // flag set even if several players prepare.
            if (MessageAlertVideoPlayBallActivity.getIsOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                MessageAlertVideoPlayBallActivity.setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                MessageAlertVideoPlayBallActivity.handleFirstPrepared(MessageAlertVideoPlayBallActivity.this);
            }
            // A dual-camera cloud stream is not started on prepare; single-camera and local videos
            // start as soon as they are ready.
            if (!MessageAlertVideoPlayBallActivity.isDualCamera(MessageAlertVideoPlayBallActivity.this)
                    || MessageAlertVideoPlayBallActivity.isLocalVideo(MessageAlertVideoPlayBallActivity.this)) {
                MessageAlertVideoPlayBallActivity.getAlertVideoView(MessageAlertVideoPlayBallActivity.this).start();
            }
        }
    }

    //按照index加载图片信息
    private void loadAlertImageByIndex(final int index) {
        // Locks on the activity itself, so it shares the lock with any other synchronized(this)
        // block in this class.
        synchronized (this) {
            final String destPath = info.getMultiImageLocalPathByIndex(getApplicationContext(), index);
            final File localFile = new File(destPath);
            // A cached file is shown directly, without the url and password load.
            if (localFile.exists()) {
                GlideUtils.displayWithError(getApplicationContext(), destPath, mAlertImageViews.get(index), R.drawable.f80);
            } else {
                // index must be valid for both mAlertImageViews and this list; a null pair leaves
                // the view unchanged.
                Pair<String, String> passwordPair = mAlertImagePasswordPairList.get(index);
                if (passwordPair != null) {
                    String url = passwordPair.first;
                    String password = passwordPair.second;

                    if (info.isExpire()) {
                        GlideUtils.displayWithError(getApplicationContext(), destPath, mAlertImageViews.get(index), R.drawable.f80);
                        // Expired links are refreshed first. The local path is shown meanwhile, so
                        // the f80 error image appears until the reload finishes.
                        AlertRepo.AlertRemoteApi.refreshAlert(info).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<Alert>() {
                            @Override
                            public void accept(Alert newAlert) throws Exception {
                                // The whole list is replaced with the refreshed one, and the same
                                // index is read from it.
                                mAlertImagePasswordPairList = newAlert.getMultiImageUrlPasswords();
                                if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                                    Pair<String, String> passwordPair2 = mAlertImagePasswordPairList.get(index);
                                    if (passwordPair2 != null) {
                                        String url2 = passwordPair2.first;
                                        String password2 = passwordPair2.second;
                                        new AlertImageLoader(MessageAlertVideoPlayBallActivity.getInfo(MessageAlertVideoPlayBallActivity.this).getAlert_id()).loadImage(getApplicationContext(), url2, password2, destPath, mAlertImageViews.get(index), null, isMixCamera());
                                    }
                                }
                            }
                        });

                    } else {
                        new AlertImageLoader(info.getAlert_id()).loadImage(getApplicationContext(), url, password, destPath, mAlertImageViews.get(index), null, isMixCamera());
                    }
                }
            }
        }
    }

    /**
     * Fills three views with the same thumbnail, refreshing the alert first when its links have
     * expired.
     */
    private void loadAlertImageFromServer(final Alert alertInfo, final ImageView imageView, final ImageView imageView2, final ImageView imageView3) {
        DevicesManager.getInstance().findByUid(alertInfo.getDeviceDid());
        //显示人脸图片
        if (alertInfo.getIsFaceAlert()) {
            String destPath = alertInfo.getVideoThumbnailLocalPath(this);
            File localFile = new File(destPath);
            if (localFile.exists()) {
                GlideUtils.displayWithError(this, destPath, imageView, R.drawable.LQ);
                GlideUtils.displayWithError(this, destPath, imageView2, R.drawable.LQ);
                GlideUtils.displayWithError(this, destPath, imageView3, R.drawable.LQ);
            } else {
                final Pair<String, String> passwordPair = alertInfo.getVideoThumbnailUrlPassword();
                // Without a thumbnail url and password, none of the three views is loaded.
                if (passwordPair != null) {
                    if (alertInfo.isExpire()) {
                        Log.d("AlertViewHolder", " update alert: + " + alertInfo.getMId());
                        AlertRepo.AlertRemoteApi.refreshAlert(alertInfo)
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(AutoDispose.autoDisposable(getScopeProvider()))
                                .subscribe(new CommonObserver<Alert>() {
                                    @Override
                                    public void onNext(@NonNull Alert newInfo) {
                                        if (newInfo != null) {
                                            Pair<String, String> passwordPair = newInfo.getVideoThumbnailUrlPassword();
                                            if (passwordPair != null) {
                                                String url = passwordPair.first;
                                                String password = passwordPair.second;
                                                String destPath = alertInfo.getVideoThumbnailLocalPath(MessageAlertVideoPlayBallActivity.this);

                                                // Face thumbnails carry the alert id and use mode 2
                                                // for mix cameras in all three views.
                                                new AlertImageLoader(alertInfo.getAlert_id()).loadThumbnail(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView, newInfo, null, isMixCamera() ? 2 : 0);
                                                new AlertImageLoader(alertInfo.getAlert_id()).loadThumbnail(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView2, newInfo, null, isMixCamera() ? 2 : 0);
                                                new AlertImageLoader(alertInfo.getAlert_id()).loadThumbnail(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView3, newInfo, null, isMixCamera() ? 2 : 0);

                                            }
                                        }
                                    }
                                });
                    } else {
                        String url = passwordPair.first;
                        String password = passwordPair.second;
                        destPath = alertInfo.getVideoThumbnailLocalPath(this);
                        new AlertImageLoader(alertInfo.getAlert_id()).loadThumbnail(this, url, password, destPath, imageView, alertInfo, null, isMixCamera() ? 2 : 0);
                        new AlertImageLoader(alertInfo.getAlert_id()).loadThumbnail(this, url, password, destPath, imageView2, alertInfo, null, isMixCamera() ? 2 : 0);
                        new AlertImageLoader(alertInfo.getAlert_id()).loadThumbnail(this, url, password, destPath, imageView3, alertInfo, null, isMixCamera() ? 2 : 0);
                    }

                }
            }
        } else {
            final Pair<String, String> passwordPair = alertInfo.getVideoThumbnailUrlPassword();
            if (passwordPair != null) {
                if (alertInfo.isExpire()) {
                    AlertRepo.AlertRemoteApi.refreshAlert(alertInfo)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new CommonObserver<Alert>() {
                                @Override
                                public void onNext(@NonNull Alert newInfo) {
                                    if (newInfo != null) {
                                        Pair<String, String> passwordPair = newInfo.getVideoThumbnailUrlPassword();
                                        if (passwordPair != null) {
                                            String url = passwordPair.first;
                                            String password = passwordPair.second;
                                            // Here the path comes from the refreshed alert, while
                                            // the face branch keeps the path of the original
                                            // alert.
                                            final String destPath = newInfo.getVideoThumbnailLocalPath(MessageAlertVideoPlayBallActivity.this);

                                            // For non-face alerts the first view always gets mode
                                            // 0; only the other two switch to 2 on mix cameras.
                                            new AlertImageLoader().loadThumbnail(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView, alertInfo, null, 0);
                                            new AlertImageLoader().loadThumbnail(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView2, alertInfo, null, isMixCamera() ? 2 : 0);
                                            new AlertImageLoader().loadThumbnail(MessageAlertVideoPlayBallActivity.this, url, password, destPath, imageView3, alertInfo, null, isMixCamera() ? 2 : 0);
                                        }

                                    }
                                }
                            });
                } else {
                    String url = passwordPair.first;
                    String password = passwordPair.second;
                    String destPath = alertInfo.getVideoThumbnailLocalPath(this);

                    new AlertImageLoader().loadThumbnail(this, url, password, destPath, imageView, alertInfo, null, 0);
                    new AlertImageLoader().loadThumbnail(this, url, password, destPath, imageView2, alertInfo, null, isMixCamera() ? 2 : 0);
                    new AlertImageLoader().loadThumbnail(this, url, password, destPath, imageView3, alertInfo, null, isMixCamera() ? 2 : 0);
                }
            }
        }
    }

    /**
     * 加载告警列表
     */
    private void loadAlertList() {
        Single.create(new SingleOnSubscribe<List<Alert>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<List<Alert>> emitter) throws Exception {
                String client_id = AccountManager.getInstance().getUser().getUserAccount();
                List<String> visibleDevices = new ArrayList<>();
                // With no single uid, alerts come from every visible device the user owns or may
                // view; otherwise they come only from that uid.
                if (TextUtils.isEmpty(MessageAlertVideoPlayBallActivity.getUid2(MessageAlertVideoPlayBallActivity.this))) {
                    for (DeviceInfo deviceInfo : DevicesManager.getInstance().getVisibleDevices()) {
                        if (deviceInfo.isMyDevice() || deviceInfo.hasViewPermission()) {
                            visibleDevices.add(deviceInfo.getUid());
                        }
                    }
                } else {
                    visibleDevices.add(MessageAlertVideoPlayBallActivity.getUid2(MessageAlertVideoPlayBallActivity.this));
                }
                long end_time = System.currentTimeMillis();
                // The window ends now and reaches back QUERY_PERIOD_MILLIS.
                long start_time = end_time - TimeConstants.QUERY_PERIOD_MILLIS;
                List<Alert> typedValuesResult = AlertRepo.AlertRemoteApi.queryAlerts(client_id, visibleDevices.toArray(new String[0]), start_time, end_time);
                emitter.onSuccess(typedValuesResult);
            }
        }).map(new Function<List<Alert>, List<TypedValue2>>() {
            @Override
            public List<TypedValue2> apply(@io.reactivex.annotations.NonNull List<Alert> alerts) throws Exception {
                List<TypedValue2> typedValues = new ArrayList<>();
                Random random = new Random();
                // The first marked alert sits at position 3 to 7, and each later one comes 3 to 7
                // alerts after the previous. For example, aiIndex 4 with a draw of 6 marks
                // positions 4 and then 10.
                int aiIndex = random.nextInt(5) + 3;
                int index1 = 0;
                Alert fakeAlert = null;
                for (int i = 0; i < alerts.size(); i++) {
                    Alert alert = alerts.get(i);
                    // Alerts are marked only when no device is bound (outside China) or granted
                    // (China); otherwise setFakeAI is not touched.
                    if (!CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().hasAnyBoundDevice()
                            || CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().hasAnyGrantedDevice()) {
                        // A value is drawn on every pass but used only when i reaches aiIndex.
                        int random1 = random.nextInt(5) + 3;
                        if (i == aiIndex) {
                            alert.setFakeAI(true);
                            aiIndex += random1;
                        } else {
                            alert.setFakeAI(false);
                        }
                    }
                    alert.setHeaderId(TimeUtil.startOfDay(alert.getMTime()));//该对象对应的头布局
                    // A date header is added whenever the day differs from the previous alert's
                    // day, so alerts of one day share a header only when they are adjacent in the
                    // query result.
                    if (fakeAlert == null || (fakeAlert.getHeaderId() != alert.getHeaderId())) {
                        index1++;
                        typedValues.add(new TypedValue2(0, TimeUtil.formatAlbumDate(MessageAlertVideoPlayBallActivity.this, alert.getHeaderId())));
                    }

                    typedValues.add(new TypedValue2(1, alert));

                    if (MessageAlertVideoPlayBallActivity.getInfo(MessageAlertVideoPlayBallActivity.this).getMId().equals(alert.getMId())) {
                        // Position in the flat list is the alert index plus the headers added so
                        // far. For example, header, alert0, alert1, alert2 gives i=2, index1=1 and
                        // position 3. If the current alert is not in the result, the previous
                        // select index is kept.
                        MessageAlertVideoPlayBallActivity.setSelectIndex(MessageAlertVideoPlayBallActivity.this, index1 + i);
                    }
                    fakeAlert = alert;
                }
                MessageAlertVideoPlayBallActivity activity = MessageAlertVideoPlayBallActivity.this;
                MessageAlertVideoPlayBallActivity.setLastSelectIndex(activity, MessageAlertVideoPlayBallActivity.getSelectIndex(activity));
                return typedValues;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<TypedValue2>>() {
            @Override
            public void accept(List<TypedValue2> typedValues) throws Exception {
                // The first alert always adds a header, so a non-empty list begins with a type 0
                // date entry that becomes the title.
                TypedValue2 value = typedValues.get(0);
                if (value.getType() == 0) {
                    MessageAlertVideoPlayBallActivity.getAlbumTitle(MessageAlertVideoPlayBallActivity.this).setText((String) value.value);
                }
                MessageAlertVideoPlayBallActivity.getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this)
                        .setPlayIndex(MessageAlertVideoPlayBallActivity.getSelectIndex(MessageAlertVideoPlayBallActivity.this));
                MessageAlertVideoPlayBallActivity.getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this).setAlertList(typedValues);
                // The selected entry is placed 120 px below the top of the list.
                MessageAlertVideoPlayBallActivity.getLayoutManager(MessageAlertVideoPlayBallActivity.this)
                        .scrollToPositionWithOffset(MessageAlertVideoPlayBallActivity.getSelectIndex(MessageAlertVideoPlayBallActivity.this), 120);
            }
        });

    }

    //加载默认人脸图片（圆角）
    private void loadFaceImageByIndex(ImageView imageView) {
        Log.i("VideoPlayActivity", "loadFaceImageByIndex: " + info.getVideoThumbnailLocalPath(getApplicationContext()).split(".png")[0]);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.f80)
                .transform(new RoundedCorners(ScreenUtil.dpToPx(22.0F)));
        GlideUtils.displayWithOptions(this, R.drawable.LQ, imageView, options, null);
    }

    public static LinearLayout getVideoProgressLayoutFull(MessageAlertVideoPlayBallActivity activity) {
        return activity.videoProgressLayoutFull;
    }

    private void messageClick(Alert alertInfo) {
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByDid(alertInfo.getMDid());
        if (deviceInfo == null) {
            getHelper().showMessage(R.string.ij1);
            return;
        }
        if (!deviceInfo.online) {
            AntsLog.d("MessageAlertVideoPlayBallActivity", "device is offline");
            getHelper().showToast(R.string.dJ0);
            return;
        }
        // The debounce comes after the device checks, so each tap on a missing or offline device
        // still shows its message. Only taps that pass reset mClickTime, and taps within 800 ms of
        // the last accepted one do nothing.
        if (System.currentTimeMillis() - mClickTime < 800L) {
            return;
        }

        mClickTime = System.currentTimeMillis();

        // Cloud playback takes priority: an in-service, bound cloud device gets an AccountInfo
        // event at the alert time even if videoAlertFlag is set.
        DeviceCloudInfo deviceCloudInfo =CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.UID);
        if(deviceCloudInfo!=null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()){
            RxBus.getInstance().post(new AccountInfo(deviceInfo.nickName, deviceInfo.UID, alertInfo.getMTime(),true));
            AntsLog.d("MessageAlertVideoPlayBallActivity","seekTime = "+alertInfo.getMTime());

        }else if (deviceInfo.videoAlertFlag) {
            AntsLog.d("MessageAlertVideoPlayBallActivity", "Jump  to camera:" +
                    deviceInfo.UID + ", at time:" + DateUtil.formatToNormalStyle(alertInfo.getMTime()));
            // The pin code flag is true only when isSetPincode is exactly 1.
            toLive(deviceInfo, deviceInfo.isSetPincode == 1, alertInfo.getMTime());
        } else {
            showVideoImageCloseDialog(deviceInfo);
        }
    }

    public static TextView getVideoTotalTime(MessageAlertVideoPlayBallActivity activity) {
        return activity.videoTotalTime;
    }

    public static TextView getVideoTotalTimeFull(MessageAlertVideoPlayBallActivity activity) {
        return activity.videoTotalTimeFull;
    }

    private void onAlertClicked(final Alert alert) {
        if (!getHelper().isNetworkAvailable()) {
            getHelper().showToast(R.string.LQ1);
            return;
        }
        StatisticHelper.reportYiEvent(this, YiEvent.MessageListClick);
        // The alert is marked clicked and sent to the server before any branch, including the
        // settings dialog.
        alert.setMIsClicked(1);

        AlertRepo.AlertRemoteApi.updateAlert(alert);

        // Push type 1 without an image url offers camera settings instead of playback. Shared
        // cameras (shareType 1) open the shared settings page; others open the owner page with a
        // pin code request.
        if (alert.getPushType() == 1) {
            final DeviceInfo device = DevicesManager.getInstance().findByUid(alert.getMDid());
            if (TextUtils.isEmpty(alert.getMImageUrl())) {
                getHelper().showConfirmDialog(R.string.aZ, R.string.uy2, R.string.rz2, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", device.UID);
                        if (device.shareType == 1) {
                            intent.setClass(MessageAlertVideoPlayBallActivity.this, CameraSharedSettingActivity.class);
                        } else {
                            intent.putExtra("is_need_pin_code", true);
                            intent.setClass(MessageAlertVideoPlayBallActivity.this, CameraSettingActivity.class);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                    }
                });
            } else {
                // Replays with empty strings for both extra arguments.
                resetPlayView(alert, "", "");
            }
        } else {
            // Non-video alerts jump to the camera or to cloud playback; the statistic flag is true
            // for them and false for video alerts.
            if (!alert.isAlertVideoInfo()) {
                messageClick(alert);
                StatisticHelper.onClickAlertMessageEvent(this, true);
            } else {
                videoClick(alert);
                StatisticHelper.onClickAlertMessageEvent(this, false);
            }
        }


    }

    private void openSpeaker() {
        getHelper().setSpeakerOn(this, true);
        // Only the first player is unmuted, so a single audio track plays.
        mAlertVideoView.setMute(false);
        mAlertVideoView2.setMute(true);
        mAlertVideoView3.setMute(true);
        alertVoice.setImageResource(R.drawable.I2);
        alertVoiceFull.setImageResource(R.drawable.I2);
        isVoiceOff = false;
    }

    public static void setBottomHeight(MessageAlertVideoPlayBallActivity ballActivity,int height){
        ballActivity.bottomHeight = height;
    }

    private void playLocalVideo() {
        mAlertVideoView.setVideoPath(mVideoPath);
        mAlertVideoView.requestFocus();
        mAlertVideoView.start();

        mAlertVideoView2.setVideoPath(mVideoPath2);
        mAlertVideoView2.start();
        mAlertVideoView2.requestFocus();

        // The third player is optional and is skipped when it is absent or has no path.
        if (mAlertVideoView3 != null && !TextUtils.isEmpty(mVideoPath3)) {
            mAlertVideoView3.setVideoPath(mVideoPath3);
            mAlertVideoView3.start();
            mAlertVideoView3.requestFocus();
        }
        // The saved voice state is reapplied after the new paths are set, so freshly started
        // players follow isVoiceOff.
        if (isVoiceOff) {
            closeSpeaker();
        } else {
            openSpeaker();
        }
    }

    public static void setDownloadingPath(MessageAlertVideoPlayBallActivity activity, String downloadingPath) {
        activity.downloadingPath = downloadingPath;
    }

}
