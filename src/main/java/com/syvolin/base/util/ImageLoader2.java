/*
 * Shows an image in an ImageView through the project's Glide helpers, preferring a file already
 * saved at a local path. When that file is missing, it fetches the remote URL, optionally
 * rewritten with a password. GlideLoadListener then writes the decoded bitmap to the local path on
 * a background AsyncTask, so the next call finds the file. The listener also reports success or
 * failure to the caller's callback. The callback is invoked only on this remote path.
 */
package com.syvolin.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvolin.base.R;
import com.syvolin.base.glide.GlideUtils;
import logging.AppLog;

import java.io.File;
import java.io.FileOutputStream;

public class ImageLoader2 {

    public final String TAG = "ImageDownTask";

    public void loadImage(final Context context, final String strImageUrl, final String strImageUrlPassword, final String strImageLocalPath, final ImageView ivImage, final ImageLoadCallback callback) {
        // Without a local path, only the placeholder drawable is shown and the callback is never
        // called.
        if (TextUtils.isEmpty(strImageLocalPath)) {
            GlideUtils.loadWithError(context, R.drawable.M2, ivImage, R.drawable.M2);
        } else {
            File imageFile = new File(strImageLocalPath);
            //判断图片文件是否存在
            if (imageFile.exists()) {
                GlideUtils.loadWithError(context, strImageLocalPath, ivImage, R.drawable.M2);
            } else {//图片不存在，则加载该图片
                String url = strImageUrl;
                // An empty password leaves the URL untouched; otherwise SecretUrlBuilder produces
                // the URL actually requested.
                if (!TextUtils.isEmpty(strImageUrlPassword)) {
                    url = SecretUrlBuilder.buildUrl(strImageUrl, strImageUrlPassword);
                }
                GlideUtils.loadWithFormat(context, new GlideUrl(url), ivImage, R.drawable.M2, DecodeFormat.PREFER_ARGB_8888, new GlideLoadListener(strImageLocalPath, callback));
            }
        }

    }

    public final class SaveBitmapTask extends AsyncTask<Object, Void, Void> {
        //子线程执行该方法，要执行的耗时任务
        @Override
        public Void doInBackground(Object... params) {
            try {
                // Expects params in the order GlideLoadListener passes them: the target path
                // first, then the bitmap.
                String strLocalPath = (String) params[0];
                Bitmap bitmap = (Bitmap) params[1];
                if (strLocalPath == null) {
                    return null;
                }
                FileOutputStream out = null;
                try {
                    File file = new File(strLocalPath);
                    out = new FileOutputStream(file);
                    // The bitmap is always saved as JPEG at quality 100, whatever the file name.
                    // Any transparency in the ARGB_8888 bitmap is therefore not kept.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } catch (Exception e) {
                    AppLog.debugTagged(TAG, "ImageDownTask Exception : " + e.toString());
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public interface ImageLoadCallback {
        void onSuccess();
        void onFailure();
    }

    public final class GlideLoadListener implements RequestListener<Bitmap> {

        public String localPath;

        public ImageLoadCallback callback;

        public GlideLoadListener(String strLocalPath, ImageLoadCallback callback) {
            this.localPath = strLocalPath;
            this.callback = callback;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            if (resource != null) {
                // The save runs asynchronously, so onSuccess below can fire before the file is
                // written.
                new SaveBitmapTask().execute(localPath, resource);
            }
            if (callback != null) {
                callback.onSuccess();
            }
            // Returning false lets Glide go on and set the bitmap on the target ImageView.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            if (callback != null) {
                callback.onFailure();
            }
            // Returning false leaves failure handling to Glide's normal path after the callback
            // has been told.
            return false;
        }
    }

}
