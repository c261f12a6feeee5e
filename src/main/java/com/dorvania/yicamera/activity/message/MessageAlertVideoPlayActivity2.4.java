package com.dorvania.yicamera.activity.message;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.TypedValue2;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.ShareUrlCodec;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.decoder.util.DateUtil;
import com.syvolin.base.util.SecretUrlBuilder;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import constants.TimeConstants;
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
import app.rx.CommonObserver;
import app.alert.AlertImageLoader;
import eventbus.RxBus;
import com.uber.autodispose.AutoDispose;

/*
 * Alert video playback activity; among other things it loads alert images and
 * thumbnails, builds the alert list, and handles a tap on a message.
 */
@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {
    private DeviceInfo mDevice;
    private Alert info;
    /**
     * Time of the last accepted message tap, used to drop repeated taps.
     */
    private long mClickTime = 0;
    protected List<TouchImageView> mAlertImageViews;
    /**
     * Remote url/password pairs, read by the same index as mAlertImageViews.
     */
    protected List<Pair<String, String>> mAlertImagePasswordPairList;
    private boolean watchedAd = false;

    /**
     * Shows image number index of a multi-image alert. A cached local file wins. Otherwise the
     * remote url/password at the same index is used, refreshing the alert first if its links have
     * expired.
     */
    private void loadAlertImageByIndex(final int index) {
        synchronized (this) {
            DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(info.getDeviceDid());
            boolean isMixBall = deviceInfo != null && deviceInfo.isMixBallCamera();
            String localFile = info.getMultiImageLocalPathByIndex(getApplicationContext(), index);
            File file = new File(localFile);
            if (file.exists()) {
                GlideUtils.displayWithError(getApplicationContext(), localFile, mAlertImageViews.get(index), R.drawable.alert_image_placeholder);
            } else {
                Pair<String, String> remoteUrlPassword = mAlertImagePasswordPairList.get(index);
                if (remoteUrlPassword != null) {
                    String remoteUrl = remoteUrlPassword.first;
                    String remotePassword = remoteUrlPassword.second;
                    if (info.isExpire()) {
                        // The local path is shown while the refresh runs, so the placeholder
                        // appears until the new image arrives.
                        GlideUtils.displayWithError(getApplicationContext(), localFile, mAlertImageViews.get(index), R.drawable.alert_image_placeholder);
                        // the stored image urls have expired, fetch fresh ones first
                        AlertRepo.Companion.refreshAlert(info).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(updatedAlert -> {
                            // The whole url/password list is replaced by the refreshed one and
                            // then read at the same index. This relies on the refreshed alert
                            // keeping the same image order.
                            mAlertImagePasswordPairList = updatedAlert.getMultiImageUrlPasswords();
                            if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                                Pair<String, String> remoteUrlPassword2 = mAlertImagePasswordPairList.get(index);
                                if (remoteUrlPassword2 != null) {
                                    String remoteUrl2 = remoteUrlPassword2.first;
                                    String remotePassword2 = remoteUrlPassword2.second;
                                    new AlertImageLoader(getInfo(this).getAlert_id()).loadAlertImage(getApplicationContext(), remoteUrl2, remotePassword2, localFile, mAlertImageViews.get(index), null, isMixBall);
                                }
                            }
                        });
                    } else {
                        new AlertImageLoader(info.getAlert_id()).loadAlertImage(getApplicationContext(), remoteUrl, remotePassword, localFile, mAlertImageViews.get(index), null, isMixBall);
                    }
                }
            }
        }
    }

    /**
     * Face alerts look for a cached local thumbnail before going remote. Other alerts always take
     * the remote path.
     */
    private void loadAlertImageFromServer(Alert item, ImageView img) {
        if (item.getIsFaceAlert()) {
            String localPath = item.getVideoThumbnailLocalPath(this);
            File file = new File(localPath);
            if (file.exists()) {
                GlideUtils.displayWithError(this, localPath, img, R.drawable.alert_thumbnail_default);
            } else {
                Pair<String, String> remoteUrlPassword = item.getVideoThumbnailUrlPassword();
                if (remoteUrlPassword != null) {
                    if (item.isExpire()) {
                        Log.d("AlertViewHolder", " update alert: + " + item.getMId());
                        // The result is observed on the main thread because the thumbnail is set
                        // straight into the ImageView.
                        AlertRepo.Companion.refreshAlert(item).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<Alert>() {
                            @Override
                            public void onNext(@NonNull Alert alert) {
                                if (alert != null) {
                                    Pair<String, String> remoteUrlPassword2 = alert.getVideoThumbnailUrlPassword();
                                    if (remoteUrlPassword2 != null) {
                                        String remoteUrl = remoteUrlPassword2.first;
                                        String remotePassword = remoteUrlPassword2.second;
                                        String localPath2 = item.getVideoThumbnailLocalPath(MessageAlertVideoPlayActivity2.this);
                                        new AlertImageLoader(item.getAlert_id()).loadThumbnail(MessageAlertVideoPlayActivity2.this, remoteUrl, remotePassword, localPath2, img, alert, null, 0);
                                    }
                                }
                            }
                        });
                    } else {
                        String remoteUrl = remoteUrlPassword.first;
                        String remotePassword = remoteUrlPassword.second;
                        String localPath2 = item.getVideoThumbnailLocalPath(this);
                        new AlertImageLoader(item.getAlert_id()).loadThumbnail(this, remoteUrl, remotePassword, localPath2, img, item, null, 0);
                    }
                }
            }
        } else {
            DeviceInfo df = DevicesManager.getInstance().findByUid(item.getDeviceDid());
            Pair<String, String> remoteUrlPassword = item.getVideoThumbnailUrlPassword();
            if (remoteUrlPassword != null) {
                if (item.isExpire()) {
                    AlertRepo.Companion.refreshAlert(item).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<Alert>() {
                        @Override
                        public void onNext(@NonNull Alert alert) {
                            if (alert != null) {
                                Pair<String, String> remoteUrlPassword2 = alert.getVideoThumbnailUrlPassword();
                                if (remoteUrlPassword2 != null) {
                                    String remoteUrl = remoteUrlPassword2.first;
                                    String remotePassword = remoteUrlPassword2.second;
                                    String localPath2 = alert.getVideoThumbnailLocalPath(MessageAlertVideoPlayActivity2.this);
                                    new AlertImageLoader().loadImage(MessageAlertVideoPlayActivity2.this, remoteUrl, remotePassword, localPath2, img);
                                }
                            }
                        }
                    });
                } else {

                    String remoteUrl = remoteUrlPassword.first;
                    String remotePassword = remoteUrlPassword.second;
                    // Push type 1 thumbnails are loaded by Glide straight from a url. A non-empty
                    // password means the url is built with SecretUrlBuilder; an empty one means
                    // the raw url is used.
                    if (item.getItemPushType() == 1) {
                        String url = remotePassword;
                        if (!TextUtils.isEmpty(remotePassword)) {
                            url = SecretUrlBuilder.buildUrl(remoteUrl, remotePassword);
                        } else {
                            url = remoteUrl;
                        }
                        // RGB_565 halves the memory per pixel compared with ARGB_8888. The default
                        // thumbnail is both placeholder and error image.
                        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions().error(R.drawable.alert_thumbnail_default).placeholder(R.drawable.alert_thumbnail_default)
                                .format(DecodeFormat.PREFER_RGB_565).centerCrop();

                        Glide.with(this)
                                .asBitmap()
                                .load(new GlideUrl(url))
                                .apply(requestOptions)
                                .error(requestOptions.getErrorId())
                                .into(img);
                    } else {
                        String localPath = item.getVideoThumbnailLocalPath(this);
                        // The last argument is 2 for mix-ball cameras and 0 for everything else.
                        new AlertImageLoader().loadThumbnail(this, remoteUrl, remotePassword, localPath, img, item, null, df != null && df.isMixBallCamera() ? 2 : 0);
                    }
                }
            }
        }
    }

    private void loadAlertList() {
        Single.create(new SingleOnSubscribe<List<Alert>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<Alert>> emitter) throws Exception {
                String userId = AlertPushManager.getInstance().getUser().getUserAccount();
                List<String> deviceUidList = new ArrayList<>();
                // With no device uid, alerts from every visible device the user may buy cloud
                // service for or may view are queried. Otherwise only that one device is queried.
                if (TextUtils.isEmpty(getDeviceUid(MessageAlertVideoPlayActivity2.this))) {
                    for (DeviceInfo deviceInfo : DevicesManager.getInstance().getVisibleDevices()) {
                        if (deviceInfo.canBuyCloudService() || deviceInfo.hasViewPermission()) {
                            deviceUidList.add(deviceInfo.getUid());
                        }
                    }
                } else {
                    deviceUidList.add(getDeviceUid(MessageAlertVideoPlayActivity2.this));
                }
                long time = System.currentTimeMillis();
                // The query window ends now and reaches back ALERT_QUERY_RANGE milliseconds.
                long minuteStart = time - TimeConstants.ALERT_QUERY_RANGE;
                long minuteEnd = time;
                List<Alert> result = AlertRepo.Companion.queryAlerts(userId, deviceUidList.toArray(new String[0]), minuteStart, minuteEnd);
                emitter.onSuccess(result);
            }
        }).map(new Function<List<Alert>, List<TypedValue2>>() {
            @Override
            public List<TypedValue2> apply(@NonNull List<Alert> alerts) throws Exception {
                // Failing to update the count tip is only logged, so the list is still built and
                // returned.
                if (MessageAlertVideoPlayActivity2.getAlertCountTip(MessageAlertVideoPlayActivity2.this) != null) {
                    try {
                        getAlertCountTip(MessageAlertVideoPlayActivity2.this).setText(String.format(getString(R.string.alert_count_format), alerts.size()));
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                }
                List<TypedValue2> alertThumbData = new ArrayList<>();
                Random random = new Random();
                int i = 0;
                Alert preItem = null;
                // Fake-AI marking picks a first index in 3..7, then steps forward by a fresh 3..7
                // each time it hits. For example, seed 5 and then random2 4 mark indices 5 and 9.
                int seed = random.nextInt(5) + 3;
                for (int index = 0; index < alerts.size(); index++) {
                    Alert item = alerts.get(index);
                    // without the cloud AI service, mark every few alerts as a fake AI alert
                    if ((!CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().hasAnyBoundDevice())
                            || (CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().hasAnyGrantedDevice())) {
                        // A new step is drawn on every pass but only used when the index matches
                        // the seed, so the spacing stays between 3 and 7.
                        int random2 = random.nextInt(5) + 3;
                        if (index == seed) {
                            item.setFakeAI(true);
                            seed += random2;
                        } else {
                            item.setFakeAI(false);
                        }
                    }
                    // Alerts are grouped by calendar day, and a header row is added whenever an
                    // alert's day differs from the one before it. A day that shows up again after
                    // a different day gets a second header.
                    item.setHeaderId(TimeUtil.startOfDay(item.getMTime()));
                    if (preItem == null || preItem.getHeaderId() != item.getHeaderId()) {
                        // i counts the header rows inserted so far. The adapter position of an
                        // alert is its own index plus i, so the alert at index 2 under the second
                        // day header lands at position 4.
                        i++;
                        // Type 0 rows are date headers holding a formatted string. Type 1 rows
                        // hold the Alert itself.
                        alertThumbData.add(new TypedValue2(0, TimeUtil.formatAlbumDate(MessageAlertVideoPlayActivity2.this, item.getHeaderId())));
                    }
                    alertThumbData.add(new TypedValue2(1, item));
                    if (getInfo(MessageAlertVideoPlayActivity2.this).getMId().equals(item.getMId())) {
                        // Only the alert whose MId matches the one being shown becomes the
                        // selection. If none matches, the previous select index is kept.
                        setSelectIndex(MessageAlertVideoPlayActivity2.this, index + i);
                    }
                    preItem = item;
                }
                // The final selection is also recorded as the last selection.
                setLastSelectIndex(MessageAlertVideoPlayActivity2.this, getSelectIndex(MessageAlertVideoPlayActivity2.this));
                return alertThumbData;
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<TypedValue2>>() {
            @Override
            public void accept(List<TypedValue2> alerts) throws Exception {
                TypedValue2 head = alerts.isEmpty() ? null : alerts.get(0);
                // The first row is a header whenever the list is non-empty, and its date becomes
                // the album title.
                if (head != null && head.getType() == 0) {
                    getAlbumTitle(MessageAlertVideoPlayActivity2.this).setText((String) head.value);
                }
                getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).setPlayIndex(getSelectIndex(MessageAlertVideoPlayActivity2.this));
                getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).setAlertList(alerts);
                // Scrolls to the selected row, keeping it 120 px from the top of the list.
                getLinearLayoutManager(MessageAlertVideoPlayActivity2.this).scrollToPositionWithOffset(getSelectIndex(MessageAlertVideoPlayActivity2.this), 120);
            }
        });
    }

    /**
     * Sets a blurred copy of the alert thumbnail (radius 40) as the cover. Any failure, including
     * an alert with no url pair, is only logged and the cover is left unchanged.
     */
    private void loadBlurImage(Alert item, final ImageView ivCover) {
        try {
            Pair<String, String> remoteUrlPassword = item.getVideoThumbnailUrlPassword();
            String remoteUrl = remoteUrlPassword.first;
            String remotePassword = remoteUrlPassword.second;
            if (item.getItemPushType() == 1) {
                String url = remotePassword;
                if (!TextUtils.isEmpty(remotePassword)) {
                    // Push type 1 builds its url with SecretUrlBuilder. Other push types below use
                    // ShareUrlCodec.
                    url = SecretUrlBuilder.buildUrl(remoteUrl, remotePassword);
                } else {
                    url = remoteUrl;
                }
                BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions().error(R.drawable.alert_thumbnail_default).placeholder(R.drawable.alert_thumbnail_default)
                        .format(DecodeFormat.PREFER_RGB_565).centerCrop();

                Glide.with(this)
                        .asBitmap()
                        .load(new GlideUrl(url))
                        .apply(requestOptions)
                        .error(requestOptions.getErrorId())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The cover view may be gone by the time the bitmap arrives, so it
                                // is checked again before use.
                                if (getIvCover(MessageAlertVideoPlayActivity2.this) != null) {
                                    getIvCover(MessageAlertVideoPlayActivity2.this).setImageBitmap(FileUtils.fastBlur(resource, 40));
                                }
                            }
                        });
            } else {
                item.getVideoThumbnailLocalPath(this);

                String url = remotePassword;
                if (!TextUtils.isEmpty(remotePassword)) {
                    url = ShareUrlCodec.buildShareUrl(remoteUrl, remotePassword);
                } else {
                    url = remoteUrl;
                }
                BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions().error(R.drawable.alert_thumbnail_default).placeholder(R.drawable.alert_thumbnail_default)
                        .format(DecodeFormat.PREFER_RGB_565).centerCrop();

                Glide.with(this)
                        .asBitmap()
                        .load(new GlideUrl(url))
                        .apply(requestOptions)
                        .error(requestOptions.getErrorId())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (getIvCover(MessageAlertVideoPlayActivity2.this) != null) {
                                    getIvCover(MessageAlertVideoPlayActivity2.this).setImageBitmap(FileUtils.fastBlur(resource, 40));
                                }
                            }
                        });
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Whatever the alert holds, the view always gets the default thumbnail with 22 dp rounded
     * corners. The local path is only logged.
     */
    private void loadFaceImageByIndex(ImageView imageView) {
        Log.i("VideoPlayActivity", "loadFaceImageByIndex: " + info.getVideoThumbnailLocalPath(getApplicationContext()).split(".png")[0]);
        GlideUtils.displayWithOptions(this, R.drawable.alert_thumbnail_default, imageView, new RequestOptions().placeholder(R.drawable.alert_image_placeholder).transform(new RoundedCorners(DisplayUtil.dpToPx(22.0F))), null);
    }

    public static void setWatchedAd(MessageAlertVideoPlayActivity2 activity, boolean flag) {
        activity.watchedAd = flag;
    }

    /**
     * The checks run in order: the device must exist, then be online, then the tap must not be a
     * repeat. Only then is the target chosen.
     */
    private void messageClick(Alert item) {
        DeviceInfo tmpItem = DevicesManager.getInstance().findByDid(item.getMDid());
        if (tmpItem == null) {
            getHelper().showToast(R.string.device_not_found);
            return;
        }
        if (!tmpItem.online) {
            AntsLog.d("MessageAlertVideoPlayActivity2", "device is offline");
            getHelper().showTip(R.string.device_offline);
            return;
        }

        // ignore repeated taps
        if (System.currentTimeMillis() - mClickTime < 800)
            return;
        mClickTime = System.currentTimeMillis();

        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(tmpItem.UID);
        // With a bound, in-service cloud plan, an AccountInfo event asks for playback at the alert
        // time.
        if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()) {
            RxBus.getInstance().post(new AccountInfo(tmpItem.nickName, tmpItem.UID, (long) item.getMTime(), true));
            AntsLog.d("MessageAlertVideoPlayActivity2", "seekTime = " + item.getMTime());
        } else if (tmpItem.videoAlertFlag) {
            AntsLog.d("MessageAlertVideoPlayActivity2", "Jump  to camera:" + tmpItem.UID + ", at time:" + DateUtil.formatToNormalStyle(item.getMTime()));
            toLive(tmpItem, tmpItem.isSetPincode == 1, item.getMTime());
        } else {
            showVideoImageCloseDialog(tmpItem);
        }
    }

    public static void callAdFailed(MessageAlertVideoPlayActivity2 activity) {
        activity.adFailed();
    }

    /**
     * Shows only in the China region, only when the advance-reminder preference is on, and only
     * for a device that can buy cloud service and has no 4G support.
     */
    private boolean needShowUnPaidReminder() {
        SecurePreferences securePreferences = SecurePreferences.getDefault();
        boolean isAdvRemind = securePreferences.getBooleanWithDefault("PREF_KEY_UNPAID_ADVENT_REMIND", false);
        // As a side effect, this refreshes mDevice from the current uid.
        mDevice = DevicesManager.getInstance().findByDid(getUid());
        return CountryManager.isChinaCountry() && isAdvRemind && mDevice != null && mDevice.canBuyCloudService() && !mDevice.isSupport4G();
    }

    public static void callCancelRecord(MessageAlertVideoPlayActivity2 activity) {
        activity.cancelRecord();
    }
}
