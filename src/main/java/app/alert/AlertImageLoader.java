/*
 * Shows and caches alert images. Each loader first looks for a finished copy at the caller's local
 * path and displays it. Otherwise it builds a Glide request through GlideUtils from the remote
 * URL, rewritten by ShareUrlCodec when a password is given. Network results go to ResultListener,
 * which hands the bitmap to SaveBitmapTask to be written to the local path as PNG and then tells
 * the LoadCallback, so a later call for the same alert takes the local-file branch. URLs
 * containing .yitar bypass Glide and go either to FaceTagManager.saveAlert or to a
 * FaceTagAlertPackage that is downloaded and parsed on the RxJava io scheduler. The constructors
 * set mCacheEnabled and alertId, which are the only shared state.
 */
package app.alert;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.facetag.FaceTagAlertManager;
import com.dorvania.yicamera.facetag.FaceTagAlertPackage;
import com.dorvania.yicamera.facetag.FaceTagManager;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.ShareUrlCodec;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.syvolin.base.ui.BottomCenterCropTransformation;
import com.syvolin.base.ui.TopCenterCropTransformation;
import com.syvolin.log.AntsLog;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class AlertImageLoader
{
    /**
     * Log tag used by SaveBitmapTask when writing a file throws.
     */
    public final String TAG = "ImageDownTask";
    /**
     * Only loadFaceTagImage reads this; when false it ignores an existing local file and fetches
     * the image again.
     */
    public boolean       mCacheEnabled = true;
    /**
     * Passed to FaceTagAlertManager.getAlertPackage by loadFaceTagImage and downloadImage; it
     * stays empty with the first two constructors.
     */
    public String      alertId = "";

    public AlertImageLoader() {
    }

    /**
     * Passing false turns off the local-file shortcut, but only in loadFaceTagImage.
     */
    public AlertImageLoader(boolean isIntegrate) {
        mCacheEnabled = isIntegrate;
    }

    public AlertImageLoader(String alertId) {
        this.alertId = alertId;
    }

    //参数 fitStart：true 时从顶部开始裁剪，否则居中裁剪
    public void loadImage(final Context context, final String strImageUrl, final String strImageUrlPassword, final String strImageLocalPath, final ImageView ivImage, final Alert alert,
                          @DrawableRes int defaluRes, final LoadCallback callback, boolean fitStart)
    {
        // Both a local path and a URL are needed, because the local path is both the cache lookup
        // and the save target; if either is null or empty the view just shows defaluRes.
        if (!TextUtils.isEmpty(strImageLocalPath) && !TextUtils.isEmpty(strImageUrl))
        {
            File file = new File(strImageLocalPath);
            // An existing file is taken as complete, since SaveBitmapTask only renames its temp
            // file onto this path after a successful write.
            if (file.exists())
            {
                GlideUtils.displayWithError(context, strImageLocalPath, ivImage, defaluRes);//使用加载失败默认图
            }
            else
            {
                // A .yitar URL is not fetched here: the alert goes to FaceTagManager.saveAlert,
                // the view is left untouched and callback is not called. Because '.yitar' also
                // contains '.tar', this test has to stay ahead of the .tar test below.
                if (strImageUrl.contains(".yitar"))
                {
                    FaceTagManager.getInstance().saveAlert(alert);
                }
                else
                {
                    String imageUrl = strImageUrl;

                    // A non-empty password makes buildShareUrl produce the URL that is actually
                    // requested, while the raw URL is still used for the .tar test.
                    if (!TextUtils.isEmpty(strImageUrlPassword))
                    {
                        imageUrl = ShareUrlCodec.buildShareUrl(strImageUrl, strImageUrlPassword);
                    }
                    String strTarPath = null;
                    // For tar URLs the companion path comes from the local path with every '.png'
                    // replaced by '.tar', e.g. '/cache/a.png' becomes '/cache/a.tar'; a path
                    // without '.png' stays unchanged.
                    if (strImageUrl.contains(".tar"))
                    {
                        strTarPath = strImageLocalPath.replace(".png", ".tar");
                    }

                    // PREFER_RGB_565 asks Glide to decode at two bytes per pixel instead of four,
                    // with no alpha; defaluRes covers both the pending and the failed state.
                    RequestOptions options = new RequestOptions()
                            .error(defaluRes)//使用加载失败默认图
                            .placeholder(defaluRes)
                            .format(DecodeFormat.PREFER_RGB_565);

                    // The return values are ignored because a fresh RequestOptions is changed in
                    // place by these calls; only one of the two crops is applied.
                    if (fitStart) {
                        options.transform(new TopCenterCropTransformation());
                    } else {
                        options.centerCrop();
                    }

                    // A memory option is part of the memory-cache key but not the disk-cache key,
                    // so the tar path travels with the request without splitting the disk cache.
                    if (!TextUtils.isEmpty(strTarPath)) {
                        options.set(Option.memory("tar_path"), strTarPath);
                    }

                    // ResultListener saves the decoded bitmap to strImageLocalPath before
                    // reporting to callback, which is what lets the next call use the local-file
                    // branch.
                    GlideUtils.displayWithOptions(context, new GlideUrl(imageUrl), ivImage, options, new ResultListener(strImageLocalPath, callback));
                }

            }
        }
        else
        {
            // defaluRes serves as both the model and the error image.
            GlideUtils.displayWithError(context, defaluRes, ivImage, defaluRes);
        }
    }

    /**
     * loadImage with the alert placeholder (the drawable loadImageByType shows) and no callback.
     */
    public void loadImage(final Context context, final String strImageUrl, final String strImageUrlPassword, final String strImageLocalPath, final ImageView ivImage, final Alert alert, boolean fitStart)
    {
        loadImage(context, strImageUrl, strImageUrlPassword, strImageLocalPath, ivImage, alert, R.drawable.LQ, null, fitStart);
    }

    //图片类型：1=头部开始截图，2=底部开始截图，其他=居中裁剪
    public void loadImageByType(final Context context, final String strImageUrl, final String strImageUrlPassword, final String strImageLocalPath, final ImageView ivImage, final Alert alert,
                          final LoadCallback  callback, int alertImageType)
    {
        // Same flow as loadImage, except that the placeholder and error image are fixed to
        // R.drawable.LQ and the crop is chosen by alertImageType instead of fitStart.
        if (!TextUtils.isEmpty(strImageLocalPath) && !TextUtils.isEmpty(strImageUrl))
        {
            File file = new File(strImageLocalPath);

            if (file.exists())
            {
                GlideUtils.displayWithError(context, strImageLocalPath, ivImage, R.drawable.LQ);//使用加载失败默认图
            }
            else
            {

                if (strImageUrl.contains(".yitar"))
                {
                    FaceTagManager.getInstance().saveAlert(alert);
                }
                else
                {
                    String imageUrl = strImageUrl;
                    if (!TextUtils.isEmpty(strImageUrlPassword))
                    {
                        imageUrl = ShareUrlCodec.buildShareUrl(strImageUrl, strImageUrlPassword);
                    }


                    String strTarPath = null;
                    if (strImageUrl.contains(".tar"))
                    {
                        strTarPath = strImageLocalPath.replace(".png", ".tar");
                    }

                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.LQ)//使用加载失败默认图
                            .placeholder(R.drawable.LQ)
                            .format(DecodeFormat.PREFER_RGB_565);


                    // Example: 1 keeps the top of a tall image, 2 keeps the bottom, and 0 or any
                    // other value crops around the centre.
                    if (alertImageType == 1) {
                        options.transform(new TopCenterCropTransformation());
                    }else if(alertImageType == 2){
                        options.transform(new BottomCenterCropTransformation());
                    }else {
                        options.centerCrop();
                    }


                    if (!TextUtils.isEmpty(strTarPath)) {
                        options.set(Option.memory("tar_path"), strTarPath);
                    }

                    GlideUtils.displayWithOptions(context, new GlideUrl(imageUrl), ivImage, options, new ResultListener(strImageLocalPath, callback));
                }
            }
        }
        else
        {
            GlideUtils.displayWithError(context, R.drawable.LQ, ivImage, R.drawable.LQ);
        }
    }

    //加载人脸识别图片，.yitar 图片由 FaceTagAlertPackage 下载并解析
    public void loadFaceTagImage(final Context context, final String strImageUrl, final String strImageUrlPasswd, final String strImageLocalPath, final ImageView ivImage,
                                 final LoadCallback callback, boolean fitStart)
    {
        // Unlike loadImage, the local-file shortcut applies only while mCacheEnabled is true, and
        // .yitar URLs are downloaded and shown through a FaceTagAlertPackage instead of going to
        // FaceTagManager.
        if (!TextUtils.isEmpty(strImageLocalPath) && !TextUtils.isEmpty(strImageUrl))
        {
            File file = new File(strImageLocalPath);
            RequestOptions options = null;
            if (mCacheEnabled && file.exists())
            {
                GlideUtils.displayWithError(context, strImageLocalPath, ivImage, R.drawable.LQ);
            }
            else
            {
                if (strImageUrl.contains(".yitar"))
                {
                    // The package is built on the calling thread from the URL, password, local
                    // path and alertId; a null result reaches FaceTagLoadTask, which reports it as
                    // a failure.
                    FaceTagAlertPackage alertPackage = FaceTagAlertManager.getAlertPackage(strImageUrl, strImageUrlPasswd,  strImageLocalPath, alertId);

                    // Download and parsing run on an io thread, and FaceTagLoadTask posts the
                    // display and the callback back to the main looper; callback is dereferenced
                    // there without a check, so it must be non-null here.
                    Schedulers.io().scheduleDirect(new FaceTagLoadTask(this,alertPackage, context, ivImage, callback));
                }
                else
                {
                    String imageUrl = strImageUrl;
                    if (!TextUtils.isEmpty(strImageUrlPasswd))
                    {
                        imageUrl = ShareUrlCodec.buildShareUrl(strImageUrl, strImageUrlPasswd);
                    }
                    String strTarPath = null;
                    if (strImageUrl.contains(".tar"))
                    {
                        strTarPath = strImageLocalPath.replace(".png", ".tar");
                    }

                    options = new RequestOptions()
                            .error(R.drawable.LQ)//使用加载失败默认图
                            .placeholder(R.drawable.LQ)
                            .format(DecodeFormat.PREFER_RGB_565);

                    //参数 fitStart：true 时从底部开始裁剪，否则居中裁剪
                    if (fitStart) {
                        // Here fitStart crops from the bottom, whereas in loadImage it crops from
                        // the top.
                        options.transform(new BottomCenterCropTransformation());
                    } else {
                        options.centerCrop();
                    }
                    if (!TextUtils.isEmpty(strTarPath)) {
                        options.set(Option.memory("tar_path"), strTarPath);
                    }

                    GlideUtils.displayWithOptions(context, new GlideUrl(imageUrl), ivImage, options, new ResultListener(strImageLocalPath, callback));
                }
            }
        }
        else
        {
            GlideUtils.displayWithError(context, R.drawable.LQ, ivImage, R.drawable.LQ);
        }
    }

    //加载图片，结果通过 RequestListener 回调
    public void loadImageWithListener(final Context context, final String strImageUrl, final String strImageUrlPassword, final String strImageLocalPath, final RequestListener<Bitmap> requestListener, final Alert alert,
                                      @DrawableRes int defaluRes, final LoadCallback callback, boolean fitStart)
    {
        // Delivers a Bitmap instead of filling a view. An existing local file, or a missing path
        // or URL, is reported through requestListener; a network fetch goes to ResultListener,
        // which saves the bitmap and reports to callback, so requestListener is not notified in
        // that branch.
        if (!TextUtils.isEmpty(strImageLocalPath) && !TextUtils.isEmpty(strImageUrl))
        {
            RequestOptions options = null;
            File file = new File(strImageLocalPath);

            if (file.exists())
            {
                // Cached files are decoded with dontAnimate and f80 as the error image, not with
                // defaluRes or the RGB_565 format used for network loads.
                options = new RequestOptions()
                        .error(R.drawable.f80)
                        .dontAnimate();

                options.centerCrop();

                GlideUtils.submitBitmap(context, strImageLocalPath, options, requestListener);
            }
            else
            {
                if (strImageUrl.contains(".yitar"))
                {

                    FaceTagManager.getInstance().saveAlert(alert);
                }
                else
                {
                    String imageUrl = strImageUrl;
                    if (!TextUtils.isEmpty(strImageUrlPassword))
                    {
                        imageUrl = ShareUrlCodec.buildShareUrl(strImageUrl, strImageUrlPassword);
                    }
                    String strTarPath = null;
                    if (strImageUrl.contains(".tar"))
                    {
                        strTarPath = strImageLocalPath.replace(".png", ".tar");
                    }
                    options = new RequestOptions()
                            .error(defaluRes)//使用加载失败默认图
                            .placeholder(defaluRes)
                            .format(DecodeFormat.PREFER_RGB_565);


                    //参数 fitStart：true 时从顶部开始裁剪，否则居中裁剪
                    if (fitStart) {
                        options.transform(new TopCenterCropTransformation());
                    } else {
                        options.centerCrop();
                    }

                    if (!TextUtils.isEmpty(strTarPath)) {
                        options.set(Option.memory("tar_path"), strTarPath);
                    }

                    GlideUtils.submitBitmap(context, new GlideUrl(imageUrl), options, new ResultListener(strImageLocalPath, callback));
                }

            }
        }
        else
        {
            // With no path or URL, defaluRes itself is decoded and handed to requestListener.
            RequestOptions options = new RequestOptions()
                    .error(defaluRes)
                    .dontAnimate()
                    .centerCrop();
            GlideUtils.submitBitmap(context, defaluRes, options, requestListener);
        }
    }

    // 下载图片到指定路径
    public void downloadImage(final Context context, final String strImageUrl, final String strImageUrlPassword, final String strImageLocalPath, final LoadCallback callback) {
        // Works without a view and does not look for an existing local file first; strImageUrl
        // must be non-null because contains is called on it directly.
        String imageUrl = strImageUrl;
        if (!TextUtils.isEmpty(strImageUrlPassword))
        {
            imageUrl = ShareUrlCodec.buildShareUrl(strImageUrl, strImageUrlPassword);
        }

        // For .yitar URLs the callback fires on the io thread, not the main thread, and it is
        // called without a null check.
        if (strImageUrl.contains(".yitar")) {
            FaceTagAlertPackage alertPackage = FaceTagAlertManager.getAlertPackage(strImageUrl, strImageUrlPassword, strImageLocalPath, alertId);

            Schedulers.io().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    // parse2 runs only if download2 returned true; a null package, a failed
                    // download or a failed parse all lead to onFailure.
                    if (alertPackage != null && alertPackage.download2() && alertPackage.parse2()) {
                        callback.onSuccess();
                    }else{
                        callback.onFailure();
                    }
                }
            });



        } else {
            String strTarPath = null;
            if (strImageUrl.contains(".tar")) {
                strTarPath = strImageLocalPath.replace(".png", ".tar");
            }

            // Here the tar path is passed directly to GlideUtils instead of being set as a request
            // option; ResultListener writes the result to strImageLocalPath.
            GlideUtils.submitBitmapWithFormat(context, new GlideUrl(imageUrl),DecodeFormat.PREFER_RGB_565, strTarPath, new ResultListener(strImageLocalPath, callback));
        }
    }

    // 加载图片显示到 imageView，并保存到 localPath
    public void loadBitmapIntoView(Context context, String strImageUrl, String strImageUrlPassword, final String localPath, final ImageView imageView) {
        String imageUrl = strImageUrl;
        if (!TextUtils.isEmpty(strImageUrlPassword)) {
            imageUrl = ShareUrlCodec.buildShareUrl(strImageUrl, strImageUrlPassword);
        }

        // Requests the bitmap at full source size. No placeholder, error image or callback is
        // involved, so a failed load leaves the view as it was.
        GlideUtils.loadBitmapNoCache(context, new GlideUrl(imageUrl), new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource != null) {
                    try {
                        // SaveBitmapTask gets only the path and the bitmap, so this save runs
                        // without a callback; the write is queued before the bitmap is shown.
                        new SaveBitmapTask().execute(localPath, resource);
                        imageView.setImageBitmap(resource);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    //加载到传入的 target，并将图片缓存到 strImageLocalPath
    public void loadImageIntoTarget(Context context, String strImageUrl, String strImageUrlPassword, final String strImageLocalPath, final LoadCallback callback, int alertImageType, SimpleTarget<Bitmap> simpleTarget) {
        // Builds options the same way as loadImageByType, but always goes to the network and
        // delivers into the caller's simpleTarget, while ResultListener saves the bitmap to
        // strImageLocalPath.
        String imageUrl = strImageUrl;
        if (!TextUtils.isEmpty(strImageUrlPassword)) {
            imageUrl = ShareUrlCodec.buildShareUrl(strImageUrl, strImageUrlPassword);
        }

        String strTarPath = null;
        if (strImageUrl.contains(".tar")) {
            strTarPath = strImageLocalPath.replace(".png", ".tar");
        }
        RequestOptions options = new RequestOptions()
                .error(R.drawable.LQ)//使用加载失败默认图
                .placeholder(R.drawable.LQ)
                .format(DecodeFormat.PREFER_RGB_565);
        if (alertImageType == 1) {
            options.transform(new TopCenterCropTransformation());
        }else if(alertImageType == 2){
            options.transform(new BottomCenterCropTransformation());
        }else {
            options.centerCrop();
        }
        if (!TextUtils.isEmpty(strTarPath)) {
            options.set(Option.memory("tar_path"), strTarPath);
        }

        GlideUtils.loadBitmapIntoTarget(context, new GlideUrl(imageUrl), simpleTarget, options, new ResultListener(strImageLocalPath, callback));
    }

    /**
     * Writes a bitmap to disk on AsyncTask's background thread. The params are path, bitmap and an
     * optional LoadCallback, and the callback, if given, runs on that background thread.
     */
    public final class SaveBitmapTask extends AsyncTask<Object, Void, Void> {
        @Override
        public Void doInBackground(Object... params) {
            try {
                String imgPath = (String) params[0];
                Bitmap bitmap = (Bitmap) params[1];
                // 回调参数可选
                LoadCallback callback = params.length > 2 ? (LoadCallback) params[2] : null;

                try {
                    // A null path skips both the write and the callback.
                    if (imgPath != null) {
                        // Writing to '<path>temp' and renaming only after success keeps a
                        // half-written file from sitting at imgPath, where the loaders would treat
                        // it as complete; e.g. '/cache/a.png' is first written as
                        // '/cache/a.pngtemp'.
                        String tempPath = imgPath + "temp";
                        File temp = new File(tempPath);
                        // A temp file left over from an earlier failed write is removed first.
                        if (temp.exists()) {
                            temp.delete();
                        }

                        FileOutputStream fos = null;
                        boolean saved = false;
                        try {
                            File file = new File(tempPath);
                            fos = new FileOutputStream(file);
                            // PNG is lossless, so the quality value 100 has no effect; compress
                            // returning false counts as a failure, the same as an exception.
                            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                        } catch (Exception ex) {
                            saved = false;
                            AntsLog.d(TAG, "ImageDownTask Exception : " + ex.toString());
                            ex.printStackTrace();
                        } finally {
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                                // This runs after the stream is closed, so the rename moves a
                                // complete file; a failed write or a failed rename deletes the
                                // temp file and reports onFailure.
                                if (saved && new File(tempPath).renameTo(new File(imgPath))) {
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                } else {
                                    new File(tempPath).delete();
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Callers receive these on different threads: SaveBitmapTask and the .yitar branch of
     * downloadImage call them off the main thread.
     */
    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Glide listener shared by all network loads: a decoded bitmap goes to SaveBitmapTask with
     * localPath and callback, and a failure goes straight to callback. Returning false in both
     * methods lets Glide still deliver the bitmap or error drawable to the target.
     */
    public final class ResultListener implements RequestListener<Bitmap> {
        public String localPath;
        public LoadCallback callback;

        public ResultListener(String strLocalPath, LoadCallback callback) {
            localPath = strLocalPath;
            this.callback = callback;
        }

        @Override
        public boolean onResourceReady(Bitmap bitmap, Object object, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // onSuccess is sent only once the file has been written, not when the bitmap arrives.
            if (bitmap != null) {
                new SaveBitmapTask().execute(localPath, bitmap, callback);
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object object, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }
    }
}
