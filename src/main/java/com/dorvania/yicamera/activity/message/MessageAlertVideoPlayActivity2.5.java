package com.dorvania.yicamera.activity.message;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AlertShareUtil;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.ShareUrlCodec;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.DraggableRepelBearView;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.ExpiredHookTagManager;
import com.syvolin.cloud.newCloud.media.MediaPlayerControl;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;

import app.config.AppConfig;
import app.image.AdSwitchManager;
import app.image.CloudAlarmStatusManager;
import app.image.ShareDialogBuilder;
import cloudevent.CloudAlarmServiceStatusEvent;
import eventbus.RxBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.uber.autodispose.AutoDispose;
import payconfig.PayConfig;
import purchase.ExpiredHookPurchaseEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    private Alert info;
    private DeviceInfo mDevice;
    protected String videoPath;
    private Alert shareAlert;//分享提示信号的Alert
    private MessageAlertPlayAdapter messageAlertPlayAdapter;


    private DraggableRepelBearView draggableRepelBear;
    private CloudAlarmStatusView casv;
    private View cloudView;
    private View newUpsellView;
    private ImageView playShowUpsell;
    protected ImageView alertVoice;
    private MediaPlayerControl mAlertVideoView;


    /**
     * Playback starts muted.
     */
    private boolean isVoiceOff = true;//是否静音
    private int adStatus = 0;

    private void onAlertClicked(Alert alert) {
        setRepelBearLiveBtn(alert);
        // Call, feed and cancel-doorbell alerts are only marked clicked and saved. playIndex -1
        // clears the playing item, and nothing is played.
        if (alert.isCallAlert() || alert.getAlertCategory() == Alert.Companion.getFeedCategory() || alert.getAlertCategory() == Alert.Companion.getCancelDoorbellCategory()) {
            alert.setMIsClicked(1);
            AlertRepo.Companion.updateAlert(alert);
            messageAlertPlayAdapter.setPlayIndex(-1);
            messageAlertPlayAdapter.notifyDataSetChanged();
            return;
        }
        // With no network, only an alert whose download already succeeded can go further.
        if (!getHelper().isNetworkAvailable() && alert.getMDownloadTaskProgress() != Alert.Companion.getDownloadProgressSucceed()) {
            getHelper().showMessage(R.string.LQ1);
            return;
        }

        // The share target is recorded before branching, so realShareVideo always shares the last
        // alert clicked past the checks above.
        shareAlert = alert;
        StatisticHelper.reportYiEvent(this, YiEvent.MessageListClick);//统计：报警列表点击
        alert.setMIsClicked(1);
        AlertRepo.Companion.updateAlert(alert);
         // For pushType 1 with no image URL, a dialog offers the device settings instead of
         // playing. deviceInfo is looked up by the alert's device id and used inside the listener.
         if (alert.getPushType() == 1) {
            final DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(alert.getMDid());
            if (TextUtils.isEmpty(alert.getMImageUrl())) {
                getHelper().showDialog(R.string.aZ, R.string.uy2, R.string.rz2, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", deviceInfo.UID);
                        // Shared devices open the shared-settings screen. Other devices open the
                        // full settings with the pin-code flag set.
                        if (deviceInfo.shareType == 1) {
                            intent.setClass(MessageAlertVideoPlayActivity2.this, CameraSharedSettingActivity.class);
                        } else {
                            intent.putExtra("is_need_pin_code", true);
                            intent.setClass(MessageAlertVideoPlayActivity2.this, CameraSettingActivity.class);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {

                    }
                });
            } else {
                resetPlayView(alert, "");
            }
        } else if (!alert.isAlertVideoInfo()) {
            messageClick(alert);
            StatisticHelper.onClickAlertMessageEvent(this, true);
        } else {
            // adStatus is reset on every video click.
            adStatus = 0;
            videoClick(alert);
            StatisticHelper.onClickAlertMessageEvent(this, false);
        }
    }

    private void openSpeaker() {
        getHelper().setSpeakerOn(this, true);
        mAlertVideoView.setMute(false);
        alertVoice.setImageResource(R.drawable.I2);
        isVoiceOff = false;
    }

    /**
     * These static methods forward to private instance methods so code outside this class can
     * reach them.
     */
    public static void invokeCloseSpeaker(MessageAlertVideoPlayActivity2 activity) {
        activity.closeSpeaker();
    }

    public static void invokeContinuePlayAlert(MessageAlertVideoPlayActivity2 activity) {
        activity.continuePlayAlert();
    }

    public static void invokeDoDownloadVideo(MessageAlertVideoPlayActivity2 messageAlertVideoPlayActivity2, Alert alert, String s) {
        messageAlertVideoPlayActivity2.doDownloadVideo(alert, s);
    }

    public static void invokeDownloadAlertVideoStatistic(MessageAlertVideoPlayActivity2 messageAlertVideoPlayActivity, Alert alert, boolean b) {
        messageAlertVideoPlayActivity.downloadAlertVideoStatistic(alert, b);
    }

    private void realSaveVideo(String newPath) {
        dismissLoading();
        // A file already in the album is not copied again; only a toast is shown.
        if (AlbumManager.getInstance().isFileInAlbum(newPath, true)) {
            getHelper().showToast(R.string.Fb);
        } else {
            if (FileUtils.copyFile(videoPath, newPath)) {
                AlbumManager.getInstance().addToAlbum(getApplicationContext(), newPath);
                AlbumManager.getInstance().createThumbnail(newPath, true, new AlbumManager.ThumbnailCallback() {
                    @Override
                    public void onSuccess(String path) {
                        // Message 1000 is sent only after the thumbnail was created.
                        getHandler2(MessageAlertVideoPlayActivity2.this).sendEmptyMessage(1000);
                    }
                });

                AntsLog.d("MessageAlertVideoPlayActivity2", "saveAlertVideo newPath=" + newPath);
                AlbumManager.getInstance().notifyMediaScanner(getApplicationContext(), newPath);

            } else {
                getHelper().showToast(R.string.b3);
            }
            AntsLog.d("MessageAlertVideoPlayActivity2", "newPath : " + newPath);
        }
    }

    private void realShareVideo() {
        if (shareAlert == null) {
            return;
        }
        AlertShareUtil.getInstance(this).share(shareAlert);
    }

    private void registerRxBus() {
        // Events are observed on the main thread because the handlers touch views. AutoDispose
        // ends both subscriptions with the screen's scope.
        RxBus.getDefault().toObservable(CloudAlarmServiceStatusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<CloudAlarmServiceStatusEvent>() {
            @Override
            public void accept(CloudAlarmServiceStatusEvent cloudAlarmServiceStatusEvent) throws Exception {
                onCloudAlarmServiceStatusChanged(MessageAlertVideoPlayActivity2.this);
            }
        });
        RxBus.getDefault().toObservable(ExpiredHookPurchaseEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<ExpiredHookPurchaseEvent>() {
            @Override
            public void accept(ExpiredHookPurchaseEvent expiredHookPurchaseEvent) throws Exception {
                try {
                    // Only type 1 shows the expired hook. Exceptions are caught here because one
                    // escaping the consumer would end this subscription.
                    if (expiredHookPurchaseEvent.getType() == 1) {
                        ExpiredHookTagManager hookManager = ExpiredHookTagManager.getInstance();
                        MessageAlertVideoPlayActivity2 activity = MessageAlertVideoPlayActivity2.this;
                        hookManager.showExpiredHook(activity, getContentLayout(activity),
                                AccountManager.getInstance().getUser().geAccount(), "a173",
                                PayConfig.INSTANCE.getPaySource());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestTaskReceive() {}

    private void setCloudDeviceTipStatus() {
        // The cloud tip is shown only when every device condition holds and the status list is
        // non-empty. Every other case hides it.
        if (mDevice != null && !mDevice.isOnlySupportFall() && mDevice.canBuyCloudService()
                && (mDevice.isSupportCloudDevice() || mDevice.isSupport4gCloud())) {
            List<CloudAlarmStatus> list = CloudAlarmStatusManager.getInstance().getStatusList(getUid());
            if (list != null && list.size() > 0) {
                casv.setVisibility(View.VISIBLE);
                casv.setCloudAlarmStatus(1, mDevice.UID, list);
                return;
            }
        }
        casv.setVisibility(View.GONE);
    }

    private void setCloudViewWithBizType() {
        // bizType 3 hides the upsell only during the hide window, and bizType 5 always hides it.
        // In both cases playShowUpsell is visible when the upsell is hidden. Any other type always
        // shows an upsell.
        if (AccountManager.getInstance().getBizType() == 3) {
            // the upsell stays hidden for a while after the user hid it
            long hideTime = SecurePreferences.getInstance().getLong("BIZ_TYPE_HIDE_TIME" + getUid(), 0L);
            // Integer division truncates the elapsed time to whole seconds. For example, a hide
            // 299.9 s ago counts as 299 s, so with a limit of 300 the upsell stays hidden. A
            // stored time of 0 means it was never hidden and falls through to showing the upsell.
            if (hideTime != 0L && (System.currentTimeMillis() - hideTime) / 1000L <= AccountManager.getInstance().getBizTypeHideSeconds(getUid())) {
                cloudView.setVisibility(View.GONE);
                newUpsellView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            } else {
                if (CloudManager.getDefaultInstance().isNewUpsellEnabled()) {
                    newUpsellView.setVisibility(View.VISIBLE);
                } else {
                    cloudView.setVisibility(View.VISIBLE);
                }
                playShowUpsell.setVisibility(View.GONE);
            }
        } else if (AccountManager.getInstance().getBizType() == 5) {
            cloudView.setVisibility(View.GONE);
            newUpsellView.setVisibility(View.GONE);
            playShowUpsell.setVisibility(View.VISIBLE);
        } else {
            if (CloudManager.getDefaultInstance().isNewUpsellEnabled()) {
                newUpsellView.setVisibility(View.VISIBLE);
            } else {
                cloudView.setVisibility(View.VISIBLE);
            }
            playShowUpsell.setVisibility(View.GONE);
        }
    }

    private void setRepelBearLiveBtn(Alert alert) {
        try {
            // info is replaced only for bear alerts. Other alerts leave info as it was and hide
            // the repel button.
            if (alert.getAlertCategory() == Alert.Companion.getBearVideoCategory() || alert.getAlertCategory() == Alert.Companion.getBearMessageCategory()) {
                info = alert;
                draggableRepelBear.setVisibility(View.VISIBLE);
            } else {
                draggableRepelBear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setVideoPathAndPlayAlert() {
        try {
            mAlertVideoView.setVideoPath(videoPath);
            ((View) mAlertVideoView).requestFocus();
            mAlertVideoView.start();
            // The ai_magic event is reported only when start did not throw.
            if (showAIMagic()) {
                StatisticHelper.reportEvent(this, "ai_magic", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void share() {
        // When the new share entry is shown, it handles sharing and the checks below are skipped.
        // The bottom dialog is used only for the user's own device.
        if (ShareDialogBuilder.isShareVideoNewEntryShown()) {
            ShareDialogBuilder
                    .create()
                    .setListener(new ShareDialogBuilder.ShareListener() {
                        @Override
                        public void shareVideo() {
                            shareVideo2(MessageAlertVideoPlayActivity2.this);
                        }
                    })
                    .setUseBottomDialog(mDevice != null && mDevice.isMyDevice())
                    .share(mDevice, MessageAlertVideoPlayActivity2.this);
            return;
        }

        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        // A video can be shared when a path exists and the device is 4G, its cloud is in service,
        // or video sharing is not locked. Otherwise the thumbnail image is shared.
        if (!TextUtils.isEmpty(videoPath) && ((mDevice != null && mDevice.isSupport4G())
                || cloudInfo != null && cloudInfo.isInService()
                || !AdSwitchManager.getInstance().isVideoShareLocked())) {
            // A positive play_time means the video is clipped to that length before sharing.
            if (info.getPlay_time() > 0) {
                showLoading();
                startClip(videoPath, info.getPlay_time(), "", true);
            } else {
                AlbumShareDialogFragment.Companion.newInstance(true, videoPath).show(this);
            }
        } else {
            AlbumShareDialogFragment.Companion.newInstance(false, info.getVideoThumbnailLocalPath(this)).show(this);
        }
    }

    private void saveAllImage(int nAlertImageIndex) {
        String strAlertImage = info.getMultiImageLocalPathByIndex(getApplicationContext(), nAlertImageIndex);
        File file = new File(strAlertImage);
        // Saving goes ahead only when the indexed image already exists locally.
        if (file.exists()) {
            saveAlertImage(nAlertImageIndex);
        } else {
            getHelper().showToast(R.string.IB2);
        }
    }


    private void saveAlertInfo() {
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        // Saving uses a different gate from share(). A user who is not user one always qualifies,
        // and user one qualifies only with getDay() above 0.
        if (!TextUtils.isEmpty(videoPath) && ((mDevice != null && mDevice.isSupport4G())
                || cloudInfo != null && cloudInfo.isInService()
                || (!AdSwitchManager.getInstance().isUserOne()) || (AdSwitchManager.getInstance().isUserOne() && AdSwitchManager.getInstance().getDay() > 0))) {
            saveAlertVideo(getInfoTimestamp());
        } else {
            saveAlertImage(0);
        }
    }

    private void saveAlertImage(int nAlertImageIndex) {
        String path = FileUtils.getAlbumDirectory() + "/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        // The name comes from the alert time and the index, for example "<time>_2.jpg" for index
        // 2. Saving the same alert and index again gives the same name, which the album check
        // below catches.
        String newPath = path + AppDateUtil.formatMillisTimestamp(info.getAlertTime()) + "_" + nAlertImageIndex + ".jpg";
        if (AlbumManager.getInstance().isImageInAlbum(newPath)) {
            getHelper().showToast(R.string.PF1);
        } else {
            Pair<String, String> pair = info.getVideoThumbnailUrlPassword();
            String url = pair.first;
            String password = pair.second;
            if (!TextUtils.isEmpty(password)) {
                // A non-empty password is folded into the URL. An empty password leaves the URL
                // unchanged.
                url = ShareUrlCodec.buildShareUrl(url, password);
            }

            // RGB_565 halves bitmap memory compared with ARGB_8888. The raw data is cached on
            // disk, and the memory cache is skipped for this one-off load.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.LQ)
                    .placeholder(R.drawable.LQ)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(true);
            try {
                final String localPath = info.getVideoThumbnailLocalPath(this);
                Glide.with(this).asBitmap().load(new GlideUrl(url)).apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //先保存到本地
                        if (localPath != null) {
                            // The bitmap is written to a side file and renamed afterwards, so
                            // localPath is not half-written while compress runs. A leftover temp
                            // file from an earlier attempt is deleted first.
                            String tempPath = localPath + "temp";
                            File tempFile = new File(tempPath);
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            FileOutputStream fileOutputStream = null;
                            try {
                                File file = new File(tempPath);
                                fileOutputStream = new FileOutputStream(file);
                                // PNG is lossless, so the quality value 100 is ignored.
                                resource.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                fileOutputStream.flush();
                            } catch (Exception e) {
                                AntsLog.d("MessageAlertVideoPlayActivity2", "ImageDownTask " + "Exception : " + e.toString());
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                    }
                                    // The rename runs in finally, after the stream is closed, so
                                    // whatever was written reaches localPath only once the temp
                                    // file is fully closed.
                                    new File(tempPath).renameTo(new File(localPath));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The album copy is taken from localPath, so it runs after the rename. A
                        // failed copy only shows a toast.
                        if (FileUtils.copyFile(localPath, newPath)) {
                            Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(newPath));
                            intent2.setData(uri);
                            sendBroadcast(intent2);
                            getHelper().showToast(R.string.d62);
                        } else {
                            getHelper().showToast(R.string.IB2);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        getHelper().showToast(R.string.IB2);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    private void shareAlertImage(String strAlertImage) {
        // A media Uri is passed rather than a raw file path for the share intent.
        Uri uri = MediaUriHelper.getMediaUri(this, new File(strAlertImage));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        startActivity(intent);
    }


    private void shareAlertInfo(int nAlertImageIndex) {
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        if (!TextUtils.isEmpty(videoPath) && ((mDevice != null && mDevice.isSupport4G())
                || cloudInfo != null && cloudInfo.isInService()
                || !AdSwitchManager.getInstance().isUserOne() ||
                (AdSwitchManager.getInstance().isUserOne() && AdSwitchManager.getInstance().getDay() > 0))) {
            shareAlertVideo(videoPath);
        } else {
            shareAlertImage(info.getVideoThumbnailLocalPath(this));
        }
    }

    /**
     * Fall-only devices never show AI magic. Every other device follows the app config.
     */
    private boolean showAIMagic() {
        if (mDevice != null && mDevice.isOnlySupportFall()) {
            return false;
        }

        return AppConfig.isAiMagicEnabled();
    }

}
