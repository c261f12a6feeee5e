/*
 * Wraps Glide image loading for the app. Many helpers build a RequestOptions with a placeholder,
 * error drawable, decode format, crop or cache policy and pass it to displayWithOptions, which
 * decodes a bitmap into an ImageView, or to submitBitmap, which decodes with no view and reports
 * only through a RequestListener. The snapshot helpers pick what to show for a device: its last
 * snapshot file, otherwise the first alert found since the server time offset. That alert's
 * thumbnail comes from a local file or from AlertImageLoader, after an expired alert is refreshed.
 * Every method except displayUrl catches any exception thrown while starting a request and only
 * prints its stack trace.
 */
package com.dorvania.yicamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.syvolin.base.ui.TopCenterCropTransformation;
import com.syvolin.log.AntsLog;

import app.rx.CommonObserver;
import app.alert.AlertImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

public class GlideUtils {

    /**
     * Tag passed to AntsLog by the two snapshot loaders when they log the snapshot path.
     */
    public static final String logTag = "GlideUtils";

    /**
     * Decodes imagePath to a center-cropped bitmap in the given format with no view. The future
     * returned by submit() is discarded, so the result arrives only through the listener.
     */
    public static void submitBitmapWithFormat(Context context, Object imagePath, DecodeFormat format, String tarPath, RequestListener target) {
        try {
            RequestOptions requestOptions = new RequestOptions().format(format).centerCrop();
            if (!TextUtils.isEmpty(tarPath)){
                // A non-empty tarPath is carried as a memory-only option under the key "tar_path",
                // which Glide keeps out of disk cache keys. A null or empty tarPath adds nothing.
                requestOptions.set(Option.memory("tar_path"), tarPath);
            }
            Glide.with(context).asBitmap()
                    .load(imagePath)
                    .apply(requestOptions)
                    .listener(target).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses n10 as both the placeholder and the error image, then delegates to displayWithOptions
     * so the listener sees the outcome.
     */
    public static void displayWithPlaceholder(final Context context, final Object imagePath, final ImageView imageView, RequestListener target) {
        try {
            RequestOptions requestOptions = new RequestOptions().error(R.drawable.n10).placeholder(R.drawable.n10).centerCrop();
            displayWithOptions(context, imagePath, imageView, requestOptions, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This helper has no try/catch, and url must be non-null because endsWith is called on it.
     */
    public static void displayUrl(Context context, String url, @DrawableRes int placeholderId, @DrawableRes int errorholderId, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions().error(errorholderId).placeholder(placeholderId).fitCenter();
        // The suffix test is literal and case-sensitive: "a.gif" loads as an animated GIF, while
        // "a.GIF" or "a.gif?x=1" goes through the bitmap branch.
        if (url.endsWith(".gif")) {
            Glide.with(context).asGif().load(url).apply(requestOptions).into(imageView);
        } else {
            Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
        }


    }


    /**
     * Both caches are skipped, so every call reads imagePath again. PREFER_RGB_565 asks for 2
     * bytes per pixel instead of the 4 of ARGB_8888, and LQ is shown on failure.
     */
    public static void loadBitmapNoCache(final Context context, final Object imagePath, Target target) {
        try {
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565).error(R.drawable.LQ);
            Glide.with(context).asBitmap().load(imagePath).apply(requestOptions).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No crop is set, so Glide chooses the transformation from the ImageView's scale type; f80
     * serves as both placeholder and error image.
     */
    public static void displayBitmapWithPlaceholder(final Context context, final Object imagePath, final ImageView imageView) {
        try {
            RequestOptions requestOptions = new RequestOptions().error(R.drawable.f80).placeholder(R.drawable.f80);
            Glide.with(context).asBitmap()
                    .load(imagePath)
                    .apply(requestOptions).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches path into Glide's disk cache and hands the target the cached file rather than a
     * decoded image.
     */
    public static void downloadOnly2(final Context context, final Object path, Target target) {
        try {
            Glide.with(context).load(path).downloadOnly(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same options as submitBitmapWithFormat, adds placeholderId as both placeholder
     * and error image, and delegates to submitBitmap.
     */
    public static void submitWithPlaceholder(Context context, Object imagePath, @DrawableRes int placeholderId, DecodeFormat format, String tarPath, RequestListener target) {
        try {
            RequestOptions requestOptions = new RequestOptions().error(placeholderId).placeholder(placeholderId).format(format).centerCrop();
            if (!TextUtils.isEmpty(tarPath)){
                requestOptions.set(Option.memory("tar_path"), tarPath);
            }
            submitBitmap(context, imagePath, requestOptions, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Center-crops with no placeholder, error image or listener.
     */
    public static void displayCenterCrop(Context context, Object imagePath, ImageView imageView) {
        try {
            displayWithOptions(context, imagePath, imageView, new RequestOptions().centerCrop(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void displayWithError(Context context, Object imagePath, ImageView imageView, @DrawableRes int placeholderId) {
        try {
            displayWithOptions(context, imagePath, imageView, new RequestOptions().error(placeholderId).placeholder(placeholderId).centerCrop(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The error image is placeholderId, but the placeholder shown while loading is always LQ.
     */
    public static void displayWithFormat(Context context, Object imagePath, ImageView imageView, @DrawableRes int placeholderId, DecodeFormat decodeFormat, RequestListener target) {
        try {
            displayWithOptions(context, imagePath, imageView, new RequestOptions().error(placeholderId).placeholder(R.drawable.LQ).format(decodeFormat).centerCrop(), target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines the decode format, tarPath and placeholderId (used for both placeholder and error)
     * before delegating to displayWithOptions.
     */
    public static void displayWithTarPath(final Context context, final Object imagePath, final ImageView imageView, @DrawableRes int placeholderId, DecodeFormat decodeFormat, String tarPath, RequestListener target) {
        try {
            RequestOptions requestOptions = new RequestOptions().error(placeholderId).placeholder(placeholderId).format(decodeFormat).centerCrop();
            if (!TextUtils.isEmpty(tarPath)){
                requestOptions.set(Option.memory("tar_path"), tarPath);
            }
            displayWithOptions(context, imagePath, imageView, requestOptions, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When useCache is true, the request takes the normal cached path through displayWithTarPath.
     */
    public static void displayWithOptionalCache(Context context, Object imagePath, ImageView imageView, @DrawableRes int placeholderId, DecodeFormat decodeFormat, String tarPath, RequestListener target, boolean useCache) {
        try {
            if (useCache) {
                displayWithTarPath(context, imagePath, imageView, placeholderId, decodeFormat, tarPath, target);
            } else {
                // With the cache off, tarPath and the listener are applied here as well.
                RequestOptions requestOptions = new RequestOptions().error(placeholderId).placeholder(placeholderId).format(decodeFormat).centerCrop();
                if (!TextUtils.isEmpty(tarPath)){
                    requestOptions.set(Option.memory("tar_path"), tarPath);
                }
                // The cache settings are applied on the builder after the options, so this request
                // neither reads nor writes the memory or disk cache and decodes imagePath again
                // each time.
                Glide.with(context).asBitmap()
                        .load(imagePath).apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).listener(target).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as displayWithFormat without a decode format: placeholderId is the error image and LQ
     * is the placeholder.
     */
    public static void displayWithErrorListener(Context context, Object imagePath, ImageView imageView, @DrawableRes int placeholderId, RequestListener target) {
        try {
            displayWithOptions(context, imagePath, imageView, new RequestOptions().error(placeholderId).placeholder(R.drawable.LQ).centerCrop(), target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared view-loading path for many helpers here. asBitmap means animated sources are shown as
     * a single bitmap, and a null listener means no callbacks.
     */
    public static void displayWithOptions(Context context, Object imagePath, ImageView imageView, RequestOptions requestOptions, RequestListener target) {
        try {
            Glide.with(context).asBitmap().load(imagePath).apply(requestOptions).listener(target).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background counterpart of displayWithOptions. Nothing is bound to a view, and because the
     * submit() future is dropped, the caller gets the bitmap only through the listener.
     */
    public static void submitBitmap(Context context, Object imagePath, RequestOptions requestOptions, RequestListener target) {
        try {
            Glide.with(context).asBitmap().load(imagePath).apply(requestOptions).listener(target).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's SimpleTarget receives the Bitmap directly, and the listener is notified before
     * the target.
     */
    public static void loadBitmapIntoTarget(Context context, Object imagePath, SimpleTarget<Bitmap> target, RequestOptions requestOptions, RequestListener listener) {
        try {
            Glide.with(context).asBitmap().load(imagePath).apply(requestOptions).listener(listener).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads with Glide's default Drawable type and no options.
     */
    public static void loadIntoTarget(final Context context, final Object imagePath, Target target) {
        try {
            Glide.with(context).load(imagePath).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GIF decoding is requested only when clazz is exactly GifDrawable.class; any other class,
     * including Bitmap.class, uses the default Drawable load. A null clazz throws inside the try,
     * so nothing is loaded.
     */
    public static void loadGifOrImageIntoTarget(Context context, Object object, Class clazz, Target target) {
        try {
            if (clazz.equals(GifDrawable.class))
                Glide.with(context).asGif().load(object).into(target);
            else
                Glide.with(context).load(object).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the caller's transformation with both caches off and placeholderResId only as the
     * error image, through displayWithOptions with no listener.
     */
    public static void displayTransformed(Context context, String path, ImageView bg, @DrawableRes int placeholderResId, Transformation t) {
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transform(t)
                    .error(placeholderResId);
            displayWithOptions(context, path, bg, requestOptions, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sizes must hold at least two values, width then height in pixels. For example, {320, 180}
     * makes Glide decode at 320x180 before center-cropping; a shorter array throws and is only
     * logged.
     */
    public static void displayOverride(Context context, String imagePath, ImageView imageView, @DrawableRes int placeholderId, int[] sizes) {
        try {
            displayWithOptions(context, imagePath, imageView, new RequestOptions().override(sizes[0], sizes[1]).placeholder(R.drawable.LQ).error(placeholderId).centerCrop(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an alert's video thumbnail through AlertImageLoader. Without a URL/password pair it
     * returns at once and leaves imageView unchanged.
     */
    public static void displayAlertThumbnail(Context context, String strLastDeviceSnapPath, Alert alert, ImageView imageView, boolean isIce121) {
        try {
            Pair<String, String> videoThumbnailUrlPassword = alert.getVideoThumbnailUrlPassword();
            if (videoThumbnailUrlPassword == null) {
                return;
            }
            // The pair's first value is passed to the loader as the session id and its second as
            // the encrypted password.
            String sessionId = videoThumbnailUrlPassword.first;
            String encryptPassword = videoThumbnailUrlPassword.second;
            String localThumbnail = alert.getVideoThumbnailLocalPath(context);
            // An expired alert is refreshed first. Its image then loads on the main thread after
            // this method has returned, so errors in that callback are outside this method's try
            // block.
            if (alert.isExpire()) {
                Log.d("AlertViewHolder"," update alert: + " + alert.getMId());
                AlertRepo.Companion.refreshAlert(alert)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<Alert>() {
                            @Override
                            public void onNext(@NonNull Alert newAlert) {
                                // Only the refreshed alert's pair is taken; the local thumbnail
                                // path and the loader's alert id still come from the original
                                // alert. The load is dropped when the refreshed alert has no pair
                                // or imageView is null.
                                if (newAlert != null) {
                                    Pair<String, String> videoThumbnailUrlPassword = newAlert.getVideoThumbnailUrlPassword();
                                    if (videoThumbnailUrlPassword != null){
                                        if (imageView != null){
                                            String sessionId = videoThumbnailUrlPassword.first;
                                            String encryptPassword = videoThumbnailUrlPassword.second;
                                            String localThumbnail = alert.getVideoThumbnailLocalPath(context);
                                            AlertImageLoader alertImageLoader = new AlertImageLoader(alert.getAlert_id());
                                            alertImageLoader.loadImage(context, sessionId, encryptPassword, localThumbnail, imageView, newAlert, R.drawable.f80, new AlertImageLoader.LoadCallback() {
                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onFailure() {

                                                }
                                            }, isIce121);
                                        }
                                    }
                                }
                            }
                        });
            } else {
                // A non-expired alert loads immediately with the pair read above.
                AlertImageLoader alertImageLoader = new AlertImageLoader(alert.getAlert_id());
                alertImageLoader.loadImage(context, sessionId, encryptPassword, localThumbnail, imageView, alert, R.drawable.f80, new AlertImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                }, isIce121);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener-based twin of displayAlertThumbnail, with the same expiry and refresh flow. The
     * image goes to the RequestListener through loadImageWithListener instead of into a view, so
     * there is no view to null-check.
     */
    public static void loadAlertThumbnail(final Context context, final String strLastDeviceSnapPath, final Alert alert, RequestListener<Bitmap> target, boolean isIce121) {
        try {
            Pair<String, String> videoThumbnailUrlPassword = alert.getVideoThumbnailUrlPassword();
            if (videoThumbnailUrlPassword == null) {
                return;
            }
            String sessionId = videoThumbnailUrlPassword.first;
            String encryptPassword = videoThumbnailUrlPassword.second;
            String localThumbnail = alert.getVideoThumbnailLocalPath(context);
            // As in displayAlertThumbnail, an expired alert loads only after the refresh emits,
            // which happens after this method returns.
            if (alert.isExpire()) {
                Log.d("AlertViewHolder"," update alert: + " + alert.getMId());
                AlertRepo.Companion.refreshAlert(alert)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<Alert>() {
                            @Override
                            public void onNext(@NonNull Alert newAlert) {
                                if (newAlert != null) {
                                    Pair<String, String> videoThumbnailUrlPassword = newAlert.getVideoThumbnailUrlPassword();
                                    if (videoThumbnailUrlPassword != null){
                                        String sessionId = videoThumbnailUrlPassword.first;
                                        String encryptPassword = videoThumbnailUrlPassword.second;
                                        String localThumbnail = alert.getVideoThumbnailLocalPath(context);
                                        AlertImageLoader alertImageLoader = new AlertImageLoader(alert.getAlert_id());
                                        alertImageLoader.loadImageWithListener(context, sessionId, encryptPassword, localThumbnail, target, newAlert, R.drawable.f80, new AlertImageLoader.LoadCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onFailure() {

                                            }
                                        }, isIce121);
                                    }
                                }
                            }
                        });
            } else {
                AlertImageLoader alertImageLoader = new AlertImageLoader(alert.getAlert_id());
                alertImageLoader.loadImageWithListener(context, sessionId, encryptPassword, localThumbnail, target, alert, R.drawable.f80, new AlertImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                }, isIce121);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a source and submits it with no view, reporting through target. If the chosen alert
     * has no thumbnail URL/password pair, loadAlertThumbnail returns early and target receives no
     * callback.
     */
    public static void loadDeviceSnapshot(Context context, DeviceInfo deviceInfo, RequestListener<Bitmap> target) {
        try {
            String strLastDeviceSnapPath = deviceInfo.showLastDeviceSnapPath();
            AntsLog.d(logTag, "---- strLastDeviceSnapPath = " + strLastDeviceSnapPath);
            // A null snapshot path makes the File constructor throw NullPointerException, which
            // the outer catch only logs.
            File fileFristSnapshot = new File(strLastDeviceSnapPath);
            if (fileFristSnapshot.exists()) {
                submitBitmap(context, strLastDeviceSnapPath, new RequestOptions().error(R.drawable.f80).dontAnimate().centerCrop(), target);
            } else {

                // Mix ball cameras with no snapshot file skip the alert lookup and get f80
                // directly.
                if (deviceInfo.isMixBallCamera()) {
                    submitBitmap(context, R.drawable.f80, new RequestOptions().error(R.drawable.f80).dontAnimate().centerCrop(), target);
                    return;
                }
                // queryAlerts returns its list directly, so the caller waits for the lookup before
                // any Glide request starts.
                AlertRepo instance = AlertRepo.Companion.getInstance();
                // Queries alerts from Alert.Companion.getServerTimeOffset() up to now, and only the
                // first result is used.
                List<Alert> alerts = instance.queryAlerts(AccountManager.getInstance().getUser().getUserAccount(), deviceInfo.getUid(), Alert.Companion.getServerTimeOffset(), System.currentTimeMillis());

                if (alerts != null && alerts.size() > 0) {
                    //当设备没截图时，显示一条告警视频截图
                    Alert alert = alerts.get(0);
                    String local = alert.getVideoThumbnailLocalPath(context);
                    // A non-empty local path whose file exists is decoded directly, without
                    // cropping. Otherwise the thumbnail is fetched through loadAlertThumbnail with
                    // isIce121 set to false.
                    if (!TextUtils.isEmpty(local) && new File(local).exists()) {
                        submitBitmap(context, local, new RequestOptions().dontAnimate().error(R.drawable.f80), target);
                    } else {
                        loadAlertThumbnail(context, null, alert, target, false);
                    }

                } else {
                    // With no alerts in the range, f80 is submitted as the result.
                    submitBitmap(context, R.drawable.f80, new RequestOptions().error(R.drawable.f80).dontAnimate().centerCrop(), target);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示抓拍图片
     */
    public static void displayDeviceSnapshot(Context context, ImageView imageView, DeviceInfo deviceInfo, boolean verticalScreen) {
        // Follows the same source order as loadDeviceSnapshot but loads into imageView, and
        // verticalScreen affects only the cropping.
        try {
            String strLastDeviceSnapPath = deviceInfo.showLastDeviceSnapPath();
            AntsLog.d(logTag, "---- strLastDeviceSnapPath = " + strLastDeviceSnapPath);
            File fileFristSnapshot = new File(strLastDeviceSnapPath);
            RequestOptions options = new RequestOptions().error(R.drawable.f80).dontAnimate();
            // Top-center cropping applies only to a mix ball camera shown on a vertical screen.
            // For example, a mix ball camera with verticalScreen false gets a plain center crop.
            if (deviceInfo.isMixBallCamera() && verticalScreen) {
                options.transform(new TopCenterCropTransformation());
            } else {
                options.centerCrop();
            }
            if (fileFristSnapshot.exists()) {
                displayWithOptions(context, strLastDeviceSnapPath, imageView, options, null);
            } else {
                // This branch ignores verticalScreen and shows f80 center-cropped through
                // displayCenterCrop.
                if (deviceInfo.isMixBallCamera()) {
                    displayCenterCrop(context, R.drawable.f80, imageView);
                    return;
                }
                AlertRepo instance = AlertRepo.Companion.getInstance();
                List<Alert> alerts = instance.queryAlerts(AccountManager.getInstance().getUser().getUserAccount(), deviceInfo.getUid(), Alert.Companion.getServerTimeOffset(), System.currentTimeMillis());

                if (alerts != null && alerts.size() > 0) {
                    //当设备没截图时，显示一条告警视频截图
                    Alert alert = alerts.get(0);
                    String local = alert.getVideoThumbnailLocalPath(context);
                    if (!TextUtils.isEmpty(local) && new File(local).exists()) {
                        // The local alert thumbnail is shown without the crop options built above,
                        // so its scaling follows the ImageView's scale type.
                        displayWithOptions(context, local, imageView, new RequestOptions().dontAnimate().error(R.drawable.f80), null);
                    } else {
                        // The flag computed here is passed to displayAlertThumbnail as its
                        // isIce121 argument.
                        boolean isTopCenterCrop = false;
                        if (deviceInfo.isMixBallCamera() && verticalScreen) {
                            isTopCenterCrop = true;
                        }
                        displayAlertThumbnail(context, null, alert, imageView, isTopCenterCrop);
                    }
                } else {
                    displayCenterCrop(context, R.drawable.f80, imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces GIF decoding of the resource id, with no placeholder or error image.
     */
    public static void displayGifResource(Context context, @DrawableRes int id, ImageView imageView) {
        try {
            Glide.with(context).asGif().load(id).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the GIF resource with no view. The returned future is dropped, so the listener is
     * the only way to receive it.
     */
    public static void submitGifResource(Context context, @DrawableRes int id, RequestListener target) {
        try {
            Glide.with(context).asGif().load(id).listener(target).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forces GIF decoding of path into imageView, with no options.
     */
    public static void displayGif(Context context, Object path, ImageView imageView) {
        try {
            Glide.with(context).asGif().load(path).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses Glide's default Drawable load rather than asBitmap, so an animated source keeps its
     * animation; errorId is shown only on failure.
     */
    public static void loadWithError(Context context, Object object, ImageView imageView, @DrawableRes int errorId) {
        try {
            RequestOptions options = new RequestOptions().error(errorId);
            Glide.with(context).load(object).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads with Glide's default Drawable type, sets the caller's transformation and a center
     * crop, and shows errorResId on failure.
     */
    public static void displayTransformedCenterCrop(Context context, Object object, ImageView bg, @DrawableRes int errorResId, Transformation t) {
        try {
            RequestOptions options = new RequestOptions().transform(t).error(errorResId).centerCrop();
            Glide.with(context).load(object).apply(options).into(bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a GIF into the caller's custom target, with no options.
     */
    public static void loadGifIntoTarget(Context context, Object object, Target target) {
        try {
            Glide.with(context).asGif().load(object).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Skips both caches, so each call decodes object again. It center-crops and shows failedId on
     * failure, with no placeholder.
     */
    public static void displayNoCache(Context context, Object object, ImageView v, @DrawableRes int failedId) {
        try {
            displayWithOptions(context, object, v, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(failedId).centerCrop(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
