/*
 * Static helpers that build Glide requests for ImageViews and background targets, each with its
 * own mix of error and placeholder drawables, scaling, decode format and cache settings. Most
 * funnel into loadBitmap, which decodes as a Bitmap, attaches an optional listener and swallows
 * any exception, such as one thrown by Glide.with for a destroyed activity. The tar variants add a
 * "tar_path" memory option for other Glide components to read. Because it is a memory option, it
 * does not change the disk cache key.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvolin.yiplayer.R;

public class ImageLoader2 {
    /**
     * Loads without asBitmap, so the target gets whatever resource type Glide decodes, and no
     * options are applied.
     */
    public static void downloadInto(Context context, Object target, Target into) {
        try {
            Glide.with(context).load(target).into(into);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener may be null for callers that don't need results. Exceptions from building or
     * starting the request are printed, and the load is simply dropped.
     */
    public static void loadBitmap(Context context, Object url, ImageView target, RequestOptions options, RequestListener listener) {
        try {
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(url).apply(options);
            builder.listener(listener).into(target);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadCropped(Context context, Object url, ImageView target) {
        loadBitmap(context, url, target, new RequestOptions().centerCrop(), null);
    }

    /**
     * centerInside scales the image down so all of it fits, unlike the centerCrop used by most
     * other helpers.
     */
    public static void loadInside(Context context, Object url, ImageView target, @DrawableRes int errorResId) {
        loadBitmap(context, url, target, new RequestOptions().error(errorResId).dontAnimate().centerInside(), null);
    }

    public static void loadWithError(Context context, Object url, ImageView target, @DrawableRes int errorResId) {
        loadBitmap(context, url, target, new RequestOptions().error(errorResId).dontAnimate().centerCrop(), null);
    }

    /**
     * The errorResId argument only sets the error drawable; the placeholder is always Lj.
     */
    public static void loadWithPlaceholder(Context context, Object url, ImageView target, @DrawableRes int errorResId, DecodeFormat format, RequestListener listener) {
        loadBitmap(context, url, target, new RequestOptions().error(errorResId).placeholder(R.drawable.Lj).format(format).centerCrop(), listener);
    }

    /**
     * Skips both disk and memory caches, so every call fetches the source again.
     */
    public static void loadWithoutCache(Context context, Object url, ImageView target, @DrawableRes int errorResId) {
        loadBitmap(context, url, target, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(errorResId).centerCrop(), null);
    }

    public static void loadWithTarCache(Context context, Object url, ImageView target, @DrawableRes int errorResId, DecodeFormat format, String tarPath, RequestListener listener) {
        // The same drawable serves as placeholder and error, so a failed load leaves the
        // placeholder image in place.
        RequestOptions options = new RequestOptions().error(errorResId).placeholder(errorResId).format(format).dontAnimate().centerCrop();
        if (!TextUtils.isEmpty(tarPath)) {
            // Glide matches options by key, so whatever reads this must use the exact key
            // "tar_path".
            options.set(Option.memory("tar_path"), tarPath);
        }
        loadBitmap(context, url, target, options, listener);
    }

    /**
     * With useTarCache true this is loadWithTarCache. Otherwise it builds the same options but
     * turns off both caches and attaches no listener or tar path.
     */
    public static void loadBitmapCached(Context context, Object url, ImageView target, @DrawableRes int errorResId, DecodeFormat format, String tarPath, RequestListener listener, boolean useTarCache) {
        if (useTarCache) {
            loadWithTarCache(context, url, target, errorResId, format, tarPath, listener);
        } else {
            try {
                RequestOptions options = new RequestOptions().error(errorResId).placeholder(errorResId).format(format).dontAnimate().centerCrop();
                Glide.with(context).asBitmap().load(url).apply(options)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * downloadOnly fetches the source into Glide's disk cache and delivers the cached File to the
     * target instead of a decoded image.
     */
    public static void download(Context context, Object url, Target target) {
        try {
            Glide.with(context).load(url).downloadOnly(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadTransformed(Context context, String url, ImageView target, @DrawableRes int errorResId, Transformation transformation) {
        loadBitmap(context, url, target, new RequestOptions().transform(transformation).error(errorResId).centerCrop(), null);
    }

    public static void loadWithListener(Context context, Object url, ImageView target, @DrawableRes int errorResId, RequestListener listener) {
        loadBitmap(context, url, target, new RequestOptions().error(errorResId).placeholder(R.drawable.Lj).centerCrop(), listener);
    }

    public static void loadWithDrawableError(Context context, Object url, ImageView target, Drawable errorResId) {
        loadBitmap(context, url, target, new RequestOptions().error(errorResId).dontAnimate().centerCrop(), null);
    }

    /**
     * size holds width at index 0 and height at index 1. override makes Glide decode for that size
     * instead of the view's measured size.
     */
    public static void loadResized(Context context, String url, ImageView target, @DrawableRes int errorResId, int[] size) {
        loadBitmap(context, url, target, new RequestOptions().override(size[0], size[1]).placeholder(R.drawable.Lj).error(errorResId).centerCrop(), null);
    }

    /**
     * Despite its name, errorResId is the GIF resource that gets loaded, and no error drawable is
     * set.
     */
    public static void loadGif(Context context, @DrawableRes int errorResId, ImageView target) {
        try {
            Glide.with(context).asGif().load(errorResId).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No transformation is set, so Glide picks one from the ImageView's scaleType. It also loads
     * as the default Drawable type rather than a Bitmap.
     */
    public static void loadErrorOnly(Context context, Object url, ImageView target, @DrawableRes int errorResId) {
        try {
            RequestOptions options = new RequestOptions().error(errorResId);
            Glide.with(context).load(url).apply(options).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadTransformedWithError(Context context, Object url, ImageView target, @DrawableRes int errorResId, Transformation transformation) {
        try {
            RequestOptions options = new RequestOptions().transform(transformation).error(errorResId).centerCrop();
            Glide.with(context).load(url).apply(options).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadWithTarCache but takes a Drawable object as placeholder and error.
     */
    public static void loadWithDrawableOptions(Context context, Object url, ImageView target, Drawable errorResId, DecodeFormat format, String tarPath, RequestListener listener) {
        RequestOptions options = new RequestOptions().error(errorResId).placeholder(errorResId).format(format).dontAnimate().centerCrop();
        if (!TextUtils.isEmpty(tarPath)) {
            options.set(Option.memory("tar_path"), tarPath);
        }
        loadBitmap(context, url, target, options, listener);
    }

    /**
     * submit starts the load with no view, at the source's original size, so results arrive only
     * through the listener. The FutureTarget that submit returns is not kept.
     */
    public static void submitBitmap(Context context, Object url, DecodeFormat format, String tarPath, RequestListener listener) {
        try {
            RequestOptions options = new RequestOptions().format(format).centerCrop();
            if (!TextUtils.isEmpty(tarPath)) {
                options.set(Option.memory("tar_path"), tarPath);
            }
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(url).apply(options);
            builder.listener(listener).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithSameDrawable(Context context, Object url, ImageView target, RequestListener listener) {
        // Sm serves as both placeholder and error drawable.
        loadBitmap(context, url, target, new RequestOptions().error(R.drawable.Sm).placeholder(R.drawable.Sm).centerCrop(), listener);
    }

    /**
     * Unlike most helpers it applies no centerCrop, leaving scaling to the ImageView's scaleType.
     */
    public static void loadWithDefaultDrawable(Context context, Object url, ImageView target) {
        try {
            RequestOptions options = new RequestOptions().error(R.drawable.Ro).placeholder(R.drawable.Ro);
            Glide.with(context).asBitmap().load(url).apply(options).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
