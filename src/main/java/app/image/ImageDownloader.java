/*
 * Loads camera alert images through ImageLoader2 and keeps a PNG copy of each decoded bitmap at a
 * local path the caller gives. When a content secret is given, the image URL is rewritten into a
 * local "shttp" URL that carries the secret and the Base64 original, and parseUrl turns it back
 * into that pair. Network loads attach a BitmapLoadListener, which starts a SaveBitmapTask and
 * reports to the caller's callback, so later calls find the file on disk and load it directly.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvolin.camera.util.Base64;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.AlertItem;
import com.syvolin.yiplayer.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageDownloader {
    public final String tag = "ImageDownTask";
    /**
     * When false, loadImage goes to the network even if the local file exists. The no-arg and
     * String constructors set it true.
     */
    public boolean useCache;
    public String url;

    public ImageDownloader() {
        this.useCache = true;
        this.url = "";
    }

    public ImageDownloader(boolean useCache) {
        this.useCache = useCache;
        this.url = "";
    }

    public ImageDownloader(String url2) {
        this.useCache = true;
        this.url = url2;
    }

    public static Pair<String, String> parseUrl(String url2) {
        Uri uri = Uri.parse(url2);
        // The origin value is Base64 text, decoded back to the original URL bytes.
        // getQueryParameter has already undone the Uri.encode applied in buildUrl.
        String origin = new String(Base64.decode(uri.getQueryParameter("origin")));
        String secret = uri.getQueryParameter("secret");
        return new Pair<>(origin, secret);
    }

    // Wraps the original URL (Base64-encoded) in a local "shttp" URL that also carries the secret.
    public static String buildUrl(String originUrl, String secretString) {
        StringBuilder build = new StringBuilder();
        build.append("shttp://local");
        build.append("?");
        build.append("secret");
        build.append("=");
        // Uri.encode escapes characters such as '+', '/' and '=' so the secret and the Base64 text
        // survive as query values.
        build.append(Uri.encode(secretString));
        build.append("&");
        build.append("origin");
        build.append("=");
        build.append(Uri.encode(new String(Base64.encode(originUrl.getBytes()))));
        return build.toString();
    }

    /**
     * Prints a built sample URL and then the origin and secret that parseUrl recovers from it,
     * showing buildUrl and parseUrl as inverses.
     */
    public static void printRoundTrip() {
        String url2 = buildUrl("http://www.camera.example", "123456");
        System.out.println(url2);
        Pair<String, String> ret = parseUrl(url2);
        System.out.println(ret.first + "," + ret.second);
    }

    /**
     * Chooses among the Lj drawable, a network load and the local file. Only the network branch
     * reports through the callback, since the other two pass no listener.
     */
    public void loadImage(Context context, String imageUrl, String contentSecret, String localPath, ImageView imageView, ImageDownloadCallback callback) {
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(imageUrl)) {
            ImageLoader2.loadWithError(context, R.drawable.Lj, imageView, R.drawable.Lj);
        } else if (!this.useCache || !new File(localPath).exists()) {
            String url2 = imageUrl;
            String schedule = null;
            if (!TextUtils.isEmpty(contentSecret)) {
                url2 = buildUrl(imageUrl, contentSecret);
            }
            if (imageUrl.contains(".tar")) {
                // For example, an imageUrl containing ".tar" with localPath /a/b.png gives the tar
                // path /a/b.tar. Otherwise it stays null and no tar option is set.
                schedule = localPath.replace(".png", ".tar");
            }
            ImageLoader2.loadWithTarCache(context, new GlideUrl(url2), imageView, R.drawable.Lj, DecodeFormat.PREFER_ARGB_8888, schedule, new BitmapLoadListener(localPath, callback));
        } else {
            ImageLoader2.loadWithError(context, localPath, imageView, R.drawable.Lj);
        }
    }

    /**
     * Same branches as loadImage, but the local file wins whenever it exists, regardless of
     * useCache.
     */
    public void loadCachedImage(Context context, String imageUrl, String contentSecret, String localPath, ImageView imageView, AlertItem item, ImageDownloadCallback callback) {
        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(imageUrl)) {
            ImageLoader2.loadWithError(context, R.drawable.Lj, imageView, R.drawable.Lj);
        } else if (new File(localPath).exists()) {
            ImageLoader2.loadWithError(context, localPath, imageView, R.drawable.Lj);
        } else {
            String url2 = imageUrl;
            String schedule = null;
            if (!TextUtils.isEmpty(contentSecret)) {
                url2 = buildUrl(imageUrl, contentSecret);
            }
            String url3 = url2;
            if (imageUrl.contains(".tar")) {
                schedule = localPath.replace(".png", ".tar");
            }
            ImageLoader2.loadWithTarCache(context, new GlideUrl(url3), imageView, R.drawable.Lj, DecodeFormat.PREFER_ARGB_8888, schedule, new BitmapLoadListener(localPath, callback));
        }
    }

    /**
     * Fetches without a view through submitBitmap, so the only outcome is the listener saving the
     * bitmap and calling the callback. There is no empty-input branch here.
     */
    public void downloadImage(Context context, String imageUrl, String contentSecret, String localPath, ImageDownloadCallback callback) {
        if (!TextUtils.isEmpty(contentSecret)) {
            ImageLoader2.submitBitmap(context, new GlideUrl(buildUrl(imageUrl, contentSecret)), DecodeFormat.PREFER_ARGB_8888, imageUrl.contains(".tar") ? localPath.replace(".png", ".tar") : null, new BitmapLoadListener(localPath, callback));
        } else {
            ImageLoader2.submitBitmap(context, new GlideUrl(imageUrl), DecodeFormat.PREFER_ARGB_8888, imageUrl.contains(".tar") ? localPath.replace(".png", ".tar") : null, new BitmapLoadListener(localPath, callback));
        }
    }

    public interface ImageDownloadCallback {
        void onFailure();

        void onSuccess();
    }

    public final class BitmapLoadListener implements RequestListener<Bitmap> {
        public ImageDownloadCallback callback;
        public String path;

        public BitmapLoadListener(String path2, ImageDownloadCallback callback2) {
            this.path = path2;
            this.callback = callback2;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean isFirstResource) {
            if (this.callback != null) {
                this.callback.onFailure();
            }
            // Returning false lets Glide go on with its own handling, such as showing the error
            // drawable on the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            if (resource != null) {
                // The save runs on an AsyncTask, so onSuccess below can fire before the file is on
                // disk.
                new SaveBitmapTask(null).execute(this.path, resource);
            }
            if (this.callback != null) {
                this.callback.onSuccess();
            }
            return false;
        }
    }

    // Writes the bitmap as PNG to a temp file, then renames it over the target path.
    public final class SaveBitmapTask extends AsyncTask<Object, Void, Void> {
        /**
         * The placeholder argument is ignored. The call just runs the no-argument constructor.
         */
        public SaveBitmapTask(ImagePlaceholder placeholder) {
            this();
        }

        public SaveBitmapTask() {
        }

        @Override
        public Void doInBackground(Object... params) {
            try {
                // Parameters come as path then bitmap, matching execute(this.path, resource). A
                // wrong type throws ClassCastException, which the outer handler catches.
                String path = (String) params[0];
                Bitmap bitmap = (Bitmap) params[1];
                if (path == null) {
                    return null;
                }
                // For example, /d/x.png is written as /d/x.pngtemp and renamed only after a
                // complete write, so the target path never holds a half-written PNG. A leftover
                // temp file from an earlier run is deleted first.
                String tempPath = path + "temp";
                File tempFile = new File(tempPath);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(new File(tempPath));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    try {
                        fos.close();
                        new File(tempPath).renameTo(new File(path));
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                } catch (Exception e2) {
                    AntsLog.d("ImageDownTask", "ImageDownTask Exception : " + e2.toString());
                    e2.printStackTrace();
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        new File(tempPath).delete();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    return null;
                } catch (Throwable e4) {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        new File(tempPath).delete();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    throw e4;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
