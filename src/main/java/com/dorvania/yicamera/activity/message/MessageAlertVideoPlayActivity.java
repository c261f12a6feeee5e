/*
 * Shows one alert message's video and images by filling in the hooks that
 * BaseAlertVideoPlayActivity calls. initInfo reads the alert and an optional local video path from
 * the launching intent. For ordinary alerts it builds one zoomable view per alert image, loading
 * each from disk or downloading it, and refreshing an expired alert first. For face alerts it
 * builds a row of face thumbnails instead. Save and share turn a pager position into either the
 * video or an image index, and startLive uses the device type, storage status and cloud binding to
 * choose between returning to the calling player, opening live view and prompting for cloud
 * service.
 */
package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.SlideLockView;
import com.dorvania.yicamera.view.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.decoder.util.DateUtil;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.alert.AlertImageLoader;
import app.config.CountryManager;
import app.e911.E911Manager;
import app.event.PlayerStopEvent;
import app.rx.CommonObserver;

import callback3.ResultCallback;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as an ARouter route, so callers can open it by path. They must supply an Alert under
 * "alertInfo" and may supply "path" and "fromPlayer" extras.
 */
@Route(path = "/message/alert/video")
public class MessageAlertVideoPlayActivity extends BaseAlertVideoPlayActivity<Alert> {

    /**
     * Container that initInfo fills with face thumbnails when the alert is a face alert.
     */
    LinearLayout llfacelist;
    /**
     * Cloud record for the alert's device, looked up once in initInfo. A null value is treated as
     * "no cloud service" by setupViewInPortraitLayout and onResume.
     */
    private DeviceCloudInfo deviceCloudInfo;
    /**
     * Number of faces reported by a face alert. It stays 0 for any other category, and then no
     * face row is built.
     */
    int facecount = 0;

    /**
     * Fills the image view at index from, in order of preference: the local file, a download with
     * the current URL and password, or, if the alert has expired, a download after refreshing the
     * alert. It relies on mAlertImageViews and mAlertImagePasswordPairList already holding an
     * entry at index, which initInfo ensures.
     */
    private void loadAlertImageByIndex(final int index) {
        synchronized (this) {
            // This local path doubles as the download target, so a later call finds the file and
            // takes the fast branch.
            String path = info.getMultiImageLocalPathByIndex(getApplicationContext(), index);
            File file = new File(path);
            if (file.exists()) {
                //本地路径有该文件
                GlideUtils.displayWithError(getApplicationContext(), path, mAlertImageViews.get(index), R.drawable.f80);
            } else {
                //本地路径没有该文件
                Pair<String, String> pair = mAlertImagePasswordPairList.get(index);
                // A null pair means there is no download source, and the view is left as it is.
                if (pair != null) {
                    String url = pair.first;
                    String password = pair.second;
                    // An expired alert's URLs can't be used directly, so the code shows the local
                    // path with the error drawable as a placeholder, then refreshes the alert and
                    // retries with the new credentials.
                    if (info.isExpire()) {
                        GlideUtils.displayWithError(getApplicationContext(), path, mAlertImageViews.get(index), R.drawable.f80);
                        AlertRepo.Companion.refreshAlert(info).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<Alert>() {
                            @Override
                            public void accept(Alert result) throws Exception {
                                // Replaces the shared URL and password list with the refreshed
                                // one, so later loads for other indices also see the new values.
                                mAlertImagePasswordPairList = result.getMultiImageUrlPasswords();
                                if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                                    // The refreshed list is re-checked because it may be shorter,
                                    // null or hold a null entry for this index.
                                    Pair<String, String> pair = mAlertImagePasswordPairList.get(index);
                                    if (pair != null) {
                                        String url = pair.first;
                                        String password = pair.second;
                                        new AlertImageLoader(info.getAlert_id()).loadImage(getApplicationContext(), url, password, path, mAlertImageViews.get(index), null, false);
                                    }
                                }
                            }
                        });
                    } else {
                        new AlertImageLoader(info.getAlert_id()).loadImage(getApplicationContext(), url, password, path, mAlertImageViews.get(index), null, false);
                    }
                }
            }
        }

    }

    /**
     * Loads the face crop for nIndex. Its path is built from the video thumbnail path by taking
     * the text before ".png" and appending "_<index>.jpg". For example, ".../abc.png" with index 2
     * becomes ".../abc_2.jpg".
     */
    private void loadFaceImageByIndex(int nIndex) {
        String thumbnailBase = info.getVideoThumbnailLocalPath(getApplicationContext()).split(".png")[0];
        Log.i("VideoPlayActivity", "loadFaceImageByIndex: " + thumbnailBase);
        // Uses a placeholder while loading and rounds the corners by 22dp, so each thumbnail shows
        // as a rounded tile in the face row.
        Glide.with(this).asBitmap()
                .load(thumbnailBase + "_" + nIndex + ".jpg")
                .apply(new RequestOptions().placeholder(R.drawable.f80).transform(new RoundedCorners(ScreenUtil.dp2px(22.0f)))).into(mAlertImageViews.get(nIndex));
    }


    /**
     * Copies one image into the album directory and names it after the alert time plus the image
     * index. For example, index 1 gives "<album>/<formatted time>_1.jpg". Any earlier copy of the
     * same image therefore has the same name.
     */
    private void saveAlertImage(String strAlertImageLocalPath, int nAlertImageIndex) {
        String strAlertImageDestPath = FileUtils.getAlbumPath() + "/";
        File dir = new File(strAlertImageDestPath);
        // Creates the album directory on first use. Without it the copy would have no destination
        // folder.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        strAlertImageDestPath += AppDateUtil.formatForFileName(info.getAlertTime()) + "_" + nAlertImageIndex + ".jpg";

        // If the album already has this name, the code only shows a message and doesn't copy
        // again, so saving the same image twice does not overwrite or duplicate it.
        if (AlbumManager.getInstance().hasFile(strAlertImageDestPath)) {
            getHelper().showMessage(R.string.PF1);
        } else {
            if (FileUtils.copyFile(strAlertImageLocalPath, strAlertImageDestPath)) {
                // After a successful copy, a media-scanner broadcast for the new file lets gallery
                // apps list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(strAlertImageDestPath));
                intent.setData(uri);
                sendBroadcast(intent);
                getHelper().showMessage(R.string.d62);
            } else {
                getHelper().showMessage(R.string.IB2);
            }
        }
    }


    /**
     * Despite its name, this saves only the single image at the given index, and only if that
     * image has already been stored locally. If it hasn't, the user sees the same failure message
     * as a failed copy.
     */
    private void saveAllImage(int nAlertImageIndex) {
        String path = info.getMultiImageLocalPathByIndex(getApplicationContext(), nAlertImageIndex);
        File file = new File(path);
        if (file.exists()) {
            saveAlertImage(path, nAlertImageIndex);
        } else {
            getHelper().showMessage(R.string.IB2);
        }
    }


    /**
     * Shares the file through a content URI from MediaUriHelper rather than a raw file path. The
     * send intent is started directly, with no chooser wrapped around it.
     */
    private void shareAlertImage(String strAlertImage) {
        Uri imageUri = MediaUriHelper.getContentUri(this, new File(strAlertImage));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/*");
        startActivity(intent);
    }

    /**
     * Shows exactly one of three E911 controls, depending on the manager's state. When E911 is
     * usable, the register tip is shown. When it is in use, the slide-to-alert control is shown.
     * Otherwise the plain tip is shown. It then attaches the click and unlock handlers.
     */
    private void updateE911UI() {
        final E911Manager e911Manager = E911Manager.instance;
        if (e911Manager.isE911Usable()) {
            slideLockView.setVisibility(View.GONE);
            e911Tip.setVisibility(View.GONE);
            e911RegisterTip.setVisibility(View.VISIBLE);
        } else if (e911Manager.isE911InUse()) {
            slideLockView.setVisibility(View.VISIBLE);
            e911Tip.setVisibility(View.GONE);
            e911RegisterTip.setVisibility(View.GONE);
        } else {
            slideLockView.setVisibility(View.GONE);
            e911RegisterTip.setVisibility(View.GONE);
            e911Tip.setVisibility(View.VISIBLE);
        }
        // Both tips call the manager without a device id or a listener. Only the slider below
        // passes the alert's device and reacts to the result.
        e911Tip.setOnClickListener(v -> {
            E911Manager.instance.onE911Clicked(this, null, null, 1);
        });
        e911RegisterTip.setOnClickListener(v -> {
            E911Manager.instance.onE911Clicked(this, null, null, 1);
        });

        slideLockView.setmLockListener(new SlideLockView.OnLockListener() {
            @Override
            public void onLockStart() {

            }

            @Override
            public void onUnlock() {
                // A completed slide sends the alert for this alert's device. The listener shows
                // the success tip and a one-button dialog when the alert is sent, or hides the tip
                // and shows a non-cancelable dialog when it fails.
                E911Manager.instance.onE911Clicked(MessageAlertVideoPlayActivity.this, info.getDeviceDid(), new E911Manager.E911AlertListener() {
                    @Override
                    public void onAlertSent() {
                        e911AlertSuccessTip.setVisibility(View.VISIBLE);
                        SimpleDialogFragment.newInstance().setMessage(getString(R.string.nm1))
                                .setContentGravity(0).setRightButtonText(getString(R.string.JT1))
                                .singleButton()
                                .cancelable(true).show(getSupportFragmentManager());
                        // Both outcomes dismiss the loading indicator. Neither this method nor the
                        // listener shows one, so its display is left to code outside this
                        // listener.
                        dismissLoading();
                    }

                    @Override
                    public void onAlertFailed() {
                        e911AlertSuccessTip.setVisibility(View.GONE);
                        SimpleDialogFragment.newInstance()
                                .setMessage(getString(R.string.mm1))
                                .setContentGravity(0)
                                .setRightButtonText(getString(R.string.JT1))
                                .setLeftButtonText(getString(R.string.uy2))
                                .cancelable(false)
                                .show(getSupportFragmentManager());
                        dismissLoading();
                    }
                }, 1);
            }
        });
    }

    /**
     * Alert time used as the timestamp for saving the video, among other uses.
     */
    @Override
    public long getInfoTimestamp() {
        return info.getAlertTime();
    }

    /**
     * Returns an empty string when no alert has been loaded, so callers such as the log lines in
     * startLive always get a non-null id.
     */
    @Override
    public String getUid() {
        if (info == null) {
            return "";
        } else {
            return info.getDeviceDid();
        }
    }

    /**
     * Deletes this alert for the signed-in user's account. It wraps the single alert in a list
     * because the manager's delete call takes a list.
     */
    @Override
    public void deleteInfo() {
        showLoading();
        List<Alert> mList = new ArrayList<>();
        mList.add(info);
        User user = AccountManager.getInstance().getUser();
        AlertManager.getInstance().deleteAlerts(user.getUserAccount(), mList, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                dismissLoading();
                // Sets a stored flag recording that an alert video was deleted. Other screens can
                // read it from SecurePreferences.
                SecurePreferences.getDefault().putBoolean("isDeleteAlertVideo", true);
                getHelper().showMessage(R.string.Xi1);
                StatisticHelper.reportDeleteAlertVideo(MessageAlertVideoPlayActivity.this);
                // Finishes with RESULT_CANCELED instead of RESULT_OK, so a caller waiting for a
                // result doesn't treat the deletion as a live-view jump. startLive uses RESULT_OK
                // for that.
                setResult(RESULT_CANCELED);
                MessageAlertVideoPlayActivity.this.finish();
            }

            @Override
            public void onFailure() {
                dismissLoading();
                getHelper().showMessage(R.string.Ri1);
            }
        });
    }

    @Override
    public void deleteVideo() {
        // Delegates to the base class with the string resource for this screen's delete
        // confirmation.
        deleteVideo(R.string.h3);
    }

    /**
     * Runs before the layout setup methods, which read info and deviceCloudInfo. It finishes the
     * activity at once if the intent carries no alert.
     */
    @Override
    public void initInfo() {
        info = (Alert) getIntent().getParcelableExtra("alertInfo");
        videoPath = getIntent().getStringExtra("path");
        if (info == null) {
            finish();
            return;
        }
        // Looks up the cloud record by the alert's device id. Once stored, this lookup decides
        // whether the E911 entry is shown.
        deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getMDid());
        mAlertImagePasswordPairList = info.getMultiImageUrlPasswords();
        // A missing or empty URL list leaves mAlertImageViews untouched. No image pages are built,
        // and no dots either.
        if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
            mAlertImageViews = new ArrayList<>(info.getMultiImageUrlPasswords().size());
            for (int i = 0; i < info.getMultiImageUrlPasswords().size(); i++) {
                mAlertImageViews.add(new TouchImageView(getApplicationContext()));
                mAlertImageViews.get(i).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                loadAlertImageByIndex(i);
            }
            mNaviDotImageViews = new ArrayList<>();
            // Dots appear only when there is more than one image. The loop adds one dot per image
            // plus one extra, and the first dot gets the selected drawable.
            if (mAlertImageViews.size() > 1) {
                llNavigationDots.setVisibility(View.VISIBLE);
                for (int i = 0; i < mAlertImagePasswordPairList.size() + 1; i++) {
                    mNaviDotImageViews.add(new ImageView(this));
                }
                for (ImageView view : mNaviDotImageViews) {
                    view.setImageResource(R.drawable.h2);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = ScreenUtil.dp2px(5f);
                    params.rightMargin = ScreenUtil.dp2px(5f);
                    llNavigationDots.addView(view, params);
                }
                mNaviDotImageViews.get(0).setImageResource(R.drawable.g2);
            }
        }


        // The face row is looked up for every alert, but it is filled only for face alerts.
        llfacelist = (LinearLayout) findView(R.id.sp);
        if (info.getMCategory() == Alert.Companion.getFaceAlertVideoCategory()) {
            facecount = info.getFaceCount();
            // A face alert with zero faces returns here, which keeps the face section hidden.
            if (facecount == 0)
                return;
            findView(R.id.CP).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findView(R.id.op);
            textView.setText(getString(R.string.Y10, facecount));
            // Replaces any image views built above with face thumbnails. For face alerts the list
            // therefore holds one 50dp square view per face, and loadFaceImageByIndex indexes into
            // it.
            mAlertImageViews = new ArrayList<>(facecount + 1);
            int min = ScreenUtil.dp2px(50f);

            // One shared layout-params object gives every thumbnail in the row the same 50dp size
            // with an 8dp gap on the right.
            LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(min, min);
            imageLayoutParam.rightMargin = ScreenUtil.dp2px(8f);
            for (int i = 0; i < facecount; i++) {
                mAlertImageViews.add(new TouchImageView(getApplicationContext()));
                mAlertImageViews.get(i).setLayoutParams(new LinearLayout.LayoutParams(min, min));
                mAlertImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                     }
                                                 }
                );


                loadFaceImageByIndex(i);
                llfacelist.addView(mAlertImageViews.get(i), imageLayoutParam);
            }
        }
    }

    /**
     * In portrait, the E911 entry is shown only for the user's own device, only when E911 is
     * supported, and only when the device lacks an active cloud service that is both in service
     * and bound.
     */
    @Override
    public void setupViewInPortraitLayout() {
        super.setupViewInPortraitLayout();
        if (info.getMIsMy()) {
            if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()) {

            } else {
                boolean isE911UsableSupported = E911Manager.instance.isE911Supported();
                if (isE911UsableSupported) {
                    rl_e911.setVisibility(View.VISIBLE);
                }
            }
        }
        // The E911 state is refreshed on every portrait setup, so the visible control matches the
        // manager's current state after rotation.
        if (E911Manager.instance.isE911Supported() && info.getMIsMy()) {
            updateE911UI();
        }

    }

    /**
     * Landscape hides every E911 view, so none of them cover the full-screen player.
     */
    @Override
    public void setupViewInLandscapeLayout(boolean naviBarHide) {
        super.setupViewInLandscapeLayout(naviBarHide);
        slideLockView.setVisibility(View.GONE);
        e911Tip.setVisibility(View.GONE);
        e911RegisterTip.setVisibility(View.GONE);
        e911AlertSuccessTip.setVisibility(View.GONE);
    }


    /**
     * Maps a pager position to what gets saved. With a video, position 0 is the video and position
     * p saves image p-1, so position 2 saves image 1. Without a video, the position is the image
     * index itself. A negative position with a video present does nothing.
     */
    @Override
    public void saveAlertInfo(int position) {
        if (!TextUtils.isEmpty(videoPath)) {
            if (position == 0) {
                saveAlertVideo(getInfoTimestamp());
            } else if (position > 0) {
                saveAllImage(position - 1);
            }
        } else {
            saveAllImage(position);
        }

    }

    /**
     * Uses the same position mapping as saveAlertInfo, but shares instead of saving. With a video,
     * position 0 shares the video file itself.
     */
    @Override
    public void shareAlertInfo(int position) {
        if (!TextUtils.isEmpty(videoPath)) {
            if (position == 0) {
                shareAlertVideo(videoPath);
            } else if (position > 0) {
                shareAlertImage(info.getMultiImageLocalPathByIndex(getApplicationContext(), position - 1));
            }
        } else {
            shareAlertImage(info.getMultiImageLocalPathByIndex(getApplicationContext(), position));
        }

    }

    /**
     * Stops any running player first. It then picks one path from the device type, the branch the
     * code logs as "no sdcard" (sdStatus 5) and the cloud binding. It either returns to the
     * calling player, opens live view at the alert time, or shows a prompt. Without a device it
     * only shows a message.
     */
    @Override
    public void startLive(long alertTime) {
        RxBus.getInstance().post(new PlayerStopEvent());
        // This local value shadows the field, and it is looked up by the current device's UID
        // instead of the alert's device id.
        DeviceCloudInfo deviceCloudInfo = mDevice != null
                ? CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID) : null;
        if (mDevice != null) {
            if (mDevice.isSupport4G()) {
                AntsLog.e("MessageAlertVideoPlayActivity", "4g device");
                if (mDevice.sdStatus == 5) {
                    AntsLog.e("MessageAlertVideoPlayActivity", "has no sdcard");
                    // For this device type, the no-SD branch shows a dialog whose buttons do
                    // nothing, and it stops without opening live view.
                    getHelper().showConfirmDialog(R.string.wG0, R.string.Ly2, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialogFragment) {
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialogFragment) {

                        }
                    });
                    return;
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity", "has sdcard");
                    // When the screen was opened from the player ("fromPlayer"), it returns
                    // RESULT_OK with "uid" and "alert_time" and finishes, so that player can seek.
                    // Otherwise it opens live view itself. Every branch that goes on to playback
                    // repeats this pattern.
                    boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                    long seekTime = getDeviceSeekTime(mDevice, alertTime);
                    if (isFromPlayer) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", mDevice.UID);
                        intent.putExtra("alert_time", seekTime);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        AntsLog.d("MessageAlertVideoPlayActivity", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(alertTime));
                        toLive(mDevice, false, seekTime);
                    }
                }
            } else if (mDevice.isOthers()) {
                AntsLog.e("MessageAlertVideoPlayActivity", "other devices");
                boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                long seekTime = getDeviceSeekTime(mDevice, alertTime);
                // Without view permission, the seek time is forced to -1 instead of the computed
                // alert position.
                if (!mDevice.hasViewPermission()) {
                    seekTime = -1;
                }

                if (isFromPlayer) {
                    Intent intent = new Intent();
                    intent.putExtra("uid", mDevice.UID);
                    intent.putExtra("alert_time", seekTime);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AntsLog.d("MessageAlertVideoPlayActivity", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(alertTime));
                    toLive(mDevice, false, seekTime);
                }
            } else {
                if (mDevice.sdStatus == 5) {
                    AntsLog.e("MessageAlertVideoPlayActivity", "has no sdcard");
                    // A bound cloud record lets playback go ahead even in the no-SD branch. Here
                    // toLive's second argument is true only when isSetPincode equals 1, while the
                    // two branches above always pass false.
                    if (deviceCloudInfo != null && deviceCloudInfo.hasBind()) {
                        AntsLog.e("MessageAlertVideoPlayActivity", "has cloud info");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, alertTime);
                        if (isFromPlayer) {
                            Intent intent = new Intent();
                            intent.putExtra("uid", mDevice.UID);
                            intent.putExtra("alert_time", seekTime);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            AntsLog.d("MessageAlertVideoPlayActivity", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(alertTime));
                            toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                        }
                    } else {
                        AntsLog.e("MessageAlertVideoPlayActivity", "no cloud info");
                        // With no binding for this device but an available service from
                        // findAvailableService2, a dialog offers to manage or repurchase cloud
                        // service. If there is no such service, the purchase flow opens directly.
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e("MessageAlertVideoPlayActivity", "has bind service");
                            getHelper().showConfirmDialog(R.string.xY0, R.string.Ly2, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialogFragment) {
                                    // Outside China the cloud management screen opens, and inside
                                    // China the repurchase flow opens for this device's uid, based
                                    // on CountryManager.
                                    if (!CountryManager.isChinaCountry()) {
                                        startActivity(new Intent(MessageAlertVideoPlayActivity.this, CloudManagementActivity.class));
                                    } else {
                                        CloudManager.getDefaultInstance().openRepurchase(getUid());
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialogFragment) {

                                }
                            });
                        } else {
                            AntsLog.e("MessageAlertVideoPlayActivity", "no bind service, go to buy");
                            CloudManager.getDefaultInstance().openPurchase();
                        }
                    }
                } else {
                    AntsLog.e("MessageAlertVideoPlayActivity", "has sdcard");
                    if (deviceCloudInfo != null && deviceCloudInfo.hasBind()) {
                        AntsLog.e("MessageAlertVideoPlayActivity", "has cloud info ");
                        boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                        long seekTime = getDeviceSeekTime(mDevice, alertTime);
                        if (isFromPlayer) {
                            Intent intent = new Intent();
                            intent.putExtra("uid", mDevice.UID);
                            intent.putExtra("alert_time", seekTime);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            AntsLog.d("MessageAlertVideoPlayActivity", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(alertTime));
                            toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                        }
                    } else {
                        AntsLog.e("MessageAlertVideoPlayActivity", "no cloud info ");
                        // With storage present and no binding for this device, an available
                        // service still triggers the prompt (with a different message). Only when
                        // there is no such service does playback go ahead.
                        if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                            AntsLog.e("MessageAlertVideoPlayActivity", "has bind service");
                            getHelper().showConfirmDialog(R.string.nL0, R.string.Ly2, new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialogFragment) {
                                    if (!CountryManager.isChinaCountry()) {
                                        startActivity(new Intent(MessageAlertVideoPlayActivity.this, CloudManagementActivity.class));
                                    } else {
                                        CloudManager.getDefaultInstance().openRepurchase(getUid());
                                    }
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialogFragment) {
                                }
                            });
                        } else {
                            boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
                            long seekTime = getDeviceSeekTime(mDevice, alertTime);
                            if (isFromPlayer) {
                                Intent intent = new Intent();
                                intent.putExtra("uid", mDevice.UID);
                                intent.putExtra("alert_time", seekTime);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                AntsLog.d("MessageAlertVideoPlayActivity", "Jump  to camera:" + getUid() + ", at time:" + DateUtil.formatToNormalStyle(alertTime));
                                toLive(mDevice, mDevice.isSetPincode == 1, seekTime);
                            }
                        }
                    }
                }
            }
        } else {
            getHelper().showMessage(R.string.ij1);
        }
    }

    /**
     * Only in portrait, and only for the user's own device with E911 support, this re-shows the
     * E911 entry when the cloud condition allows it. It also subscribes to E911 info updates.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (E911Manager.instance.isE911Supported() && info.getMIsMy()) {
                if (!(deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind())) {
                    rl_e911.setVisibility(E911Manager.instance.isE911Supported() ? View.VISIBLE : View.INVISIBLE);
                }
                if (E911Manager.instance.isE911Supported() && info.getMIsMy()) {
                    // The subscription delivers on the main thread and is tied to the activity's
                    // AutoDispose scope, which ends it with that scope. A new subscription is made
                    // on every resume that passes these checks.
                    E911Manager.instance.observeE911Info()
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new CommonObserver<E911Info>(){
                                @Override
                                public void onNext(E911Info e911Info) {

                                }
                            });
                }
            }
        }
    }

    /**
     * Posts a stop event after the base teardown, so any player listening on the bus stops when
     * this screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().post(new PlayerStopEvent());
    }
}
