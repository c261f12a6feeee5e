package com.dorvania.yicamera.activity.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.BlurUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.yiplayer.ui.PlayerFragment;
import com.syvolin.yiplayer.view.ContainerRelativeLayout;

import app.image.AdSwitchManager;
import app.config.AppConfig2;
import app.log.LogKt;
import app.rx.CommonObserver;
import app.listener.StorageHelper;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        View.OnSystemUiVisibilityChangeListener {

    /**
     * 展示视屏免费/视屏权益购买
     */
    private void updateUpsell(boolean isFree) {
        // Remember which upsell variant is on screen.
        isUpsellFree = isFree;
        if (isFree) {
            tvTitle.setText(R.string.zN2);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvConfirm.getLayoutParams();
            // The params object is edited in place. The rule set by the other branch has to be
            // removed, because CENTER_HORIZONTAL and ALIGN_PARENT_RIGHT conflict.
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvCancel.setText(this.getString(R.string.BN2));
            tvCancel.setTextColor(Color.parseColor("#CCCCCC"));
            tvCancel.setBackgroundResource(R.drawable.h9);
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.xN2);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvConfirm.getLayoutParams();
            tvCancel.setText(this.getString(R.string.CN2));
            tvCancel.setTextColor(Color.parseColor("#1890FF"));
            tvCancel.setBackgroundResource(R.drawable.o8);
            // Alert mode 3 keeps the cancel button, with confirm on the right. Any other mode
            // hides cancel and centres confirm.
            if (AccountManager.getInstance().getAlertMode() == 3) {
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tvCancel.setVisibility(View.GONE);
            }
        }
        // Both variants hide the progress bars and the arrow, since the upsell takes their place.
        videoProgressLayout.setVisibility(View.GONE);
        alertArrowDown.setVisibility(View.GONE);
        videoProgressLayoutFull.setVisibility(View.GONE);
    }

    private LinearLayout videoProgressLayout;

    private LinearLayout videoProgressLayoutFull;

    private boolean isOnError = false;

    /**
     * One stream per blur view: blurDisposable feeds ivBlur, blurDisposable2 feeds ivBlur2,
     * blurDisposable3 feeds ivBlur3.
     */
    private Disposable blurDisposable, blurDisposable2, blurDisposable3;

    private TextView tvCancel, tvConfirm, tvTitle;
    protected ImageView alertShare;
    protected ImageView alertSave;
    private String uid;

    private String mVideoPath;

    private String mVideoPath2;

    /**
     * Target files for the current recording; startRecord fills only as many as the camera type
     * needs.
     */
    private String downloadingPath, downloadingPath2, downloadingPath3;

    private View rlAlertImg;

    private ContainerRelativeLayout rlAlertVideo;

    private CloudVideoView mAlertVideoView;
    private CloudVideoView mAlertVideoView2;

    private ViewPager mAlertVideoImagesViewPager;

    private ImageView ivAlertImg, ivAlertImg2, ivAlertImg3;

    private ImageView ivBlur, ivBlur2, ivBlur3;

    private ImageView alertPlay;

    private ImageView alertPlayFull;

    private SeekBar alertSeekBar;

    private ImageView alertFullScreen2;

    private ImageView alertArrowDown;

    private DeviceInfo mDevice;

    private boolean mIsRecording;

    private boolean mIsRecording2;

    private boolean isUpsellFree = false;

    private boolean startBlur = false;

    private boolean isOnCreate = false;

    /**
     * Started views for single cameras and local files only. Remote dual-camera clips stay
     * prepared and wait.
     */
    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        public PreparedListener() {
        }

        @Override
        public void onPrepared(IMediaPlayer mp) {
            // isOnCreate works as a one-shot: the speaker is closed on the first prepare after
            // creation only.
            if (MessageAlertVideoPlayBallActivity.getIsOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                MessageAlertVideoPlayBallActivity.setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                MessageAlertVideoPlayBallActivity.callCloseSpeaker(MessageAlertVideoPlayBallActivity.this);
            }
            // 远程云视频预准备先不播放
            if (!MessageAlertVideoPlayBallActivity.isDualCamera(MessageAlertVideoPlayBallActivity.this)
                    || MessageAlertVideoPlayBallActivity.isLocalVideo(MessageAlertVideoPlayBallActivity.this)) {
                // Single-camera or local clips start as soon as they are prepared.
                MessageAlertVideoPlayBallActivity.getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).start();
            }
        }
    }

    private Alert info;

    // Static accessors used by listeners
    public static ImageView getAlertPlay(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertPlay;
    }

    public static void setHeightInit(MessageAlertVideoPlayBallActivity activity, boolean heightInit) {
        activity.heightInit = heightInit;
    }

    public static ImageView getAlertPlayFull(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertPlayFull;
    }

    public static void setIsOnCreate(MessageAlertVideoPlayBallActivity activity, boolean isOnCreate) {
        activity.isOnCreate = isOnCreate;
    }

    public static SeekBar getAlertSeekBar(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertSeekBar;
    }

    public static void setIsOnError(MessageAlertVideoPlayBallActivity activity, boolean isOnError) {
        activity.isOnError = isOnError;
    }

    /**
     * 启动显示布尔图片的异步线程
     */
    private void startBlur() {
        // The flag is set before the streams start, so the first tick already takes snapshots.
        // stopBlur clears it, and any tick still running then falls back to the placeholder.
        startBlur = true;
        // Show the static placeholder at once; blurred frames replace it from the first tick on.
        ivBlur.setImageResource(R.drawable.a80);
        ivBlur2.setImageResource(R.drawable.a80);
        ivBlur3.setImageResource(R.drawable.a80);
        // The first tick fires after 50 ms. Snapshot and blur run off the main thread, and only
        // the finished bitmap is set on the main thread. AutoDispose ends the stream with the
        // activity scope.
        blurDisposable = Observable.interval(50, 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Long aLong) throws Exception {
                        if (MessageAlertVideoPlayBallActivity.getAlertVideoView(MessageAlertVideoPlayBallActivity.this) != null
                                && MessageAlertVideoPlayBallActivity.isStartBlur(MessageAlertVideoPlayBallActivity.this)) {
                            Bitmap bitmap = MessageAlertVideoPlayBallActivity.getAlertVideoView(MessageAlertVideoPlayBallActivity.this)
                                    .getSnapshot();
                            if (bitmap != null) {
                                // Radius 40. When the view is null, the flag is off or no snapshot
                                // exists, the placeholder resource is decoded instead.
                                return BlurUtil.fastBlur(bitmap, 40);
                            }
                        }
                        return BitmapFactory.decodeResource(getResources(), R.drawable.a80);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            MessageAlertVideoPlayBallActivity.getIvBlur(MessageAlertVideoPlayBallActivity.this).setImageBitmap(bitmap);
                            MessageAlertVideoPlayBallActivity.getIvBlur(MessageAlertVideoPlayBallActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        blurDisposable2 = Observable.interval(50, 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Long aLong) throws Exception {
                        if (MessageAlertVideoPlayBallActivity.getAlertVideoView2(MessageAlertVideoPlayBallActivity.this) != null
                                && MessageAlertVideoPlayBallActivity.isStartBlur(MessageAlertVideoPlayBallActivity.this)) {
                            Bitmap bitmap = MessageAlertVideoPlayBallActivity.getAlertVideoView2(MessageAlertVideoPlayBallActivity.this)
                                    .getSnapshot();
                            if (bitmap != null) {
                                return BlurUtil.fastBlur(bitmap, 40);
                            }
                        }
                        return BitmapFactory.decodeResource(getResources(), R.drawable.a80);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            MessageAlertVideoPlayBallActivity.getIvBlur2(MessageAlertVideoPlayBallActivity.this).setImageBitmap(bitmap);
                            MessageAlertVideoPlayBallActivity.getIvBlur2(MessageAlertVideoPlayBallActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        blurDisposable3 = Observable.interval(50, 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Long aLong) throws Exception {
                        if (MessageAlertVideoPlayBallActivity.getAlertVideoView3(MessageAlertVideoPlayBallActivity.this) != null
                                && MessageAlertVideoPlayBallActivity.isStartBlur(MessageAlertVideoPlayBallActivity.this)) {
                            Bitmap bitmap = MessageAlertVideoPlayBallActivity.getAlertVideoView3(MessageAlertVideoPlayBallActivity.this)
                                    .getSnapshot();
                            if (bitmap != null) {
                                return BlurUtil.fastBlur(bitmap, 40);
                            }
                        }
                        return BitmapFactory.decodeResource(getResources(), R.drawable.a80);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null) {
                            MessageAlertVideoPlayBallActivity.getIvBlur3(MessageAlertVideoPlayBallActivity.this).setImageBitmap(bitmap);
                            MessageAlertVideoPlayBallActivity.getIvBlur3(MessageAlertVideoPlayBallActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Three cases. A mixed camera records one file from mVideoPath. A dual ijk camera records two
     * files from the same source, or three for a multi-camera. Anything else records mVideoPath
     * and mVideoPath2 separately, each under its own flag.
     */
    private void startRecord(boolean share) {
        // This runs before any branch returns, so every path clears the shared record flag.
        PlayerFragment.Companion.setRecordFlag(false);
        if (isMixCamera()) {
            // mIsRecording blocks a second tap from starting another recording over the same
            // paths.
            if (!mIsRecording) {
                mIsRecording = true;
                showLoading();
                downloadingPath = FileUtils.createLegacyFilePath(".mp4");
                doStartRecord(mVideoPath, downloadingPath, null, null, share);
            }
            return;
        }
        if (isDualIjkCamera()) {
            if (!mIsRecording) {
                mIsRecording = true;
                showLoading();

                if (mDevice != null && mDevice.isMultiCamera()) {
                    List<String> pathList = FileUtils.createFilePathTriple(".mp4");

                    downloadingPath = pathList.get(0);
                    downloadingPath2 = pathList.get(1);
                    downloadingPath3 = pathList.get(2);
                    doStartRecord(mVideoPath, downloadingPath, downloadingPath2, downloadingPath3, share);
                } else {
                    Pair<String, String> pathPair = FileUtils.createFilePathPair(".mp4");

                    downloadingPath = pathPair.first;
                    downloadingPath2 = pathPair.second;
                    doStartRecord(mVideoPath, downloadingPath, downloadingPath2, null, share);
                }
            }
            return;
        }
        // Either stream still recording blocks a new start, so the two separate recordings never
        // overlap.
        if (mIsRecording || mIsRecording2) {
            return;
        }
        StorageHelper storageHelper = ServiceLocator.find(StorageHelper.class);
        // Without a StorageHelper nothing starts. Both flags stay false, so a later call can try
        // again.
        if (storageHelper == null) return;
        mIsRecording = true;
        mIsRecording2 = true;
        showLoading();
        downloadingPath = storageHelper.createFilePath(".mp4");
        downloadingPath2 = storageHelper.createFilePath(".mp4");
        downloadingPath3 = storageHelper.createFilePath(".mp4");

        if (isDualIjkCamera()) {
            if (mDevice != null && mDevice.isMultiCamera()) {
                doStartRecord(mVideoPath, downloadingPath, downloadingPath2, downloadingPath3, share);
            } else {
                doStartRecord(mVideoPath, downloadingPath, downloadingPath2, null, share);
            }
        } else {
            doStartRecord(mVideoPath, downloadingPath, null, null, share);
            doStartRecord2(mVideoPath2, downloadingPath2, share);
        }
    }

    /**
     * 停止布尔图片的异步线程
     */
    private void stopBlur() {
        // Clear the flag first so a tick that is already mapping returns the placeholder rather
        // than a fresh blur.
        startBlur = false;
        ivBlur.setVisibility(View.GONE);
        ivBlur2.setVisibility(View.GONE);
        ivBlur3.setVisibility(View.GONE);
        // Each stream is disposed only if it exists and is still live, so calling stopBlur twice
        // or before startBlur is harmless.
        if (blurDisposable != null && (!blurDisposable.isDisposed())) {
            blurDisposable.dispose();
        }
        if (blurDisposable2 != null && (!blurDisposable2.isDisposed())) {
            blurDisposable2.dispose();
        }
        if (blurDisposable3 != null && (!blurDisposable3.isDisposed())) {
            blurDisposable3.dispose();
        }
    }

    /**
     * True while mAlertVideoView fills the container and mAlertVideoView2 is the rounded floating
     * window. False is the reverse. switchPlayer flips it and writes it to preferences each time.
     */
    private boolean isSwitched = false;

    private void switchPlayer() {
        if (!isSwitched) {
            // The current params of the floating view are read before anything is replaced, then
            // handed to the other view. Reordering these calls would give the floating window the
            // MATCH_PARENT params instead.
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) (mAlertVideoView).getLayoutParams());
            mAlertVideoView2.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAlertVideoView.setLayoutParams(params2);
            mAlertVideoView.setClipToOutline(false);
            mAlertVideoView2.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    // The 10 dp corner radius is converted with the device density, so the
                    // rounding looks the same on every screen.
                    outline.setRoundRect(rect, DensityUtils.dpToPxInt(10.0F, MessageAlertVideoPlayBallActivity.this));
                }
            });
            if (isMixCamera()) {
                mAlertVideoView.setMixHeight(ScreenUtil.screenShortSide * 2);
                // For a mixed camera each view's mix height is twice its box height, and the
                // floating view is shifted up by one box height. With a 300 px floating box, the
                // mix height is 600 and the Y translate is -300.
                mAlertVideoView2.setMixHeight(params.height * 2);
                mAlertVideoView2.setYTranslate(-params.height);
            }
            mAlertVideoView2.setClipToOutline(true);
            // Only the unswitched layout registers the two views with setSwapView. Switching away
            // clears them.
            rlAlertVideo.clearSwap();
            rlAlertVideo.invalidate();
            mAlertVideoView.setCanDrag(false);
            mAlertVideoView2.setCanDrag(true);

            isSwitched = true;
            // The swap state is stored per account (with area) plus device uid, so each camera
            // keeps its own choice.
            SecurePreferences.getDefault().putBoolean("PICTURE_SWITH_PREFIX" + AccountManager.getInstance().getUser().getUserAccountWithArea() + uid, true);
        } else {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) (mAlertVideoView2).getLayoutParams());
            mAlertVideoView.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAlertVideoView2.setLayoutParams(params2);
            mAlertVideoView2.setClipToOutline(false);
            mAlertVideoView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, DensityUtils.dpToPxInt(10.0F, MessageAlertVideoPlayBallActivity.this));
                }
            });
            if (isMixCamera()) {
                mAlertVideoView.setMixHeight(params.height * 2);
                mAlertVideoView2.setMixHeight(ScreenUtil.screenShortSide * 2);
                // With a screen short side of 1080 px, the full-screen view gets mix height 2160
                // and Y translate -1080.
                mAlertVideoView2.setYTranslate(-ScreenUtil.screenShortSide);
            }
            mAlertVideoView.setClipToOutline(true);
            rlAlertVideo.setSwapView(mAlertVideoView, mAlertVideoView2);
            mAlertVideoView.setCanDrag(true);
            mAlertVideoView2.setCanDrag(false);
            rlAlertVideo.invalidate();
            isSwitched = false;
            SecurePreferences.getDefault().putBoolean("PICTURE_SWITH_PREFIX" + AccountManager.getInstance().getUser().getUserAccountWithArea() + uid, false);
        }
    }

    private void toLivePage(Alert alertInfo) {
        DeviceInfo info = DevicesManager.getInstance().getDeviceInfo(alertInfo.getDeviceDid());
        // The device can be missing from the local list, for example after removal. Show a message
        // and stay on this page.
        if (info == null) {
            getHelper().showMessage(R.string.ij1);
            return;
        }
        toLive(info, true, alertInfo.getMTime());
    }

    private boolean heightInit = false;

    /**
     * Three outcomes. When the cloud prompt applies, show the upsell over still images. With
     * active service or hidden ads, play the clip. Otherwise reset the player with empty URLs.
     */
    private void videoClick(Alert alert) {
        // cloudInfo may be null when the device has no cloud record; the check further down allows
        // for that.
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(this.info.getDeviceDid());
        //显示引导权益购买
        if (AccountManager.getInstance().shouldShowCloudPrompt(this.info.getDeviceDid(), this.info.getAlertTime())) {
            updateUpsell(false);
            setCloudViewWithBizType();
            alertSave.setVisibility(View.GONE);
            alertShare.setVisibility(View.GONE);
            Alert mAlerts = alert;
            loadAlertImageFromServer(mAlerts, ivAlertImg, ivAlertImg2, ivAlertImg3);
            rlAlertVideo.setVisibility(View.GONE);
            mAlertVideoImagesViewPager.setVisibility(View.GONE);

            rlAlertImg.setVisibility(View.VISIBLE);
            // A mixed camera shows one picture; other cameras show all three.
            if (isMixCamera()) {
                ivAlertImg2.setVisibility(View.GONE);
                ivAlertImg3.setVisibility(View.GONE);
            } else {
                ivAlertImg2.setVisibility(View.VISIBLE);
                ivAlertImg3.setVisibility(View.VISIBLE);
            }
            alertFullScreen2.setVisibility(View.GONE);

            //展示预览视频
            if (alert != null) {
                resetPlayView(alert, alert.getMVideoUrl(), alert.getMVideoUrl2());
            }

            // The purchase page opens by itself only when the 6s-buy switch is on and the account
            // holds no entitlement. The upgrade page takes precedence over a fresh purchase.
            if (AppConfig2.isAlert6sBuyEnabled() && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openCloudVipBuy("a228");
                } else {
                    CloudManager.getDefaultInstance().openPurchaseForCloud("a228");
                }
            }
            LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "show upsell");
            return;
        }
        // The && binds tighter than ||, so this reads (cloudInfo != null &&
        // cloudInfo.isInService()) || isAdHidden(). Hidden ads alone are enough to reach the
        // preview branch even when cloudInfo is null.
        if (cloudInfo != null && cloudInfo.isInService() || AdSwitchManager.getInstance().isAdHidden()) {
            //展示预览视频
            if (alert.isExpire()) {
                // An expired alert is refreshed first. If the result equals the old alert, the
                // click is counted and the live page opens. Otherwise the refreshed URLs are
                // played.
                AlertRepo.Companion.refreshAlert(alert)
                        .as(AutoDispose.autoDisposable(getScopeProvider()))
                        .subscribe(new CommonObserver<Alert>() {
                            @Override
                            public void onNext(@NonNull Alert data) {
                                if (data.equals(alert)) {
                                    StatisticHelper.onClickAlertVideoEvent(
                                            MessageAlertVideoPlayBallActivity.this, false);
                                    MessageAlertVideoPlayBallActivity.callToLivePage(MessageAlertVideoPlayBallActivity.this, alert);
                                } else {
                                    MessageAlertVideoPlayBallActivity.this.resetPlayView(data, data.getMVideoUrl(), data.getMVideoUrl2());
                                }
                            }
                        });
            } else {
                resetPlayView(alert, alert.getMVideoUrl(), alert.getMVideoUrl2());
            }
        } else {
            // Without service and with ads shown, the view is reset with empty strings for both
            // URLs.
            resetPlayView(alert, "", "");
        }
    }

}
