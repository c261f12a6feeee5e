/*
 * Static helpers that start Glide requests. Most of them build RequestOptions and pass them to
 * loadInto, which decodes the model as a Bitmap into an ImageView. placeholderResId and errorResId
 * are app-wide defaults set through the setters, with 0 meaning unset. Each helper catches and
 * prints any exception, so a failed call just leaves the view untouched instead of throwing to the
 * caller.
 */
package com.syvolin.base.glide;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

public class GlideUtils {

    /**
     * Shared mutable defaults; a change affects every later call that reads them.
     */
    public static int placeholderResId;
    /**
     * Only loadBitmap reads this field; the helpers with an errorResId parameter use their
     * argument, which shadows this field.
     */
    public static int errorResId;

    /**
        只下载
     */
    public static void downloadOnly3(Context context, Object url, SimpleTarget target) {
        try {

            // downloadOnly fetches the source into Glide's disk cache and hands the target a File,
            // not a decoded image.
            Glide.with(context).load(url).downloadOnly(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void loadCenterCrop(Context context, Object url, ImageView imageView) {

        try {

            // Center-crop only, with no error or placeholder drawable.
            RequestOptions options = new RequestOptions().centerCrop();


            loadInto(context, url, imageView, options, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadWithError(Context context, Object url, ImageView imageView, @DrawableRes int errorResId) {
        try {
            RequestOptions options = new RequestOptions();
            // errorResId here is the parameter, not the static default.
            options.error(errorResId)
                    .centerCrop();

            loadInto(context, url, imageView, options, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithFormat(Context context, Object url, ImageView imageView,
                                      @DrawableRes int errorResId, DecodeFormat decodeFormat,
                                      final RequestListener listener) {
        try {

            RequestOptions options = new RequestOptions();
            options.error(errorResId)
                    .format(decodeFormat)
                    .centerCrop();
            // The global placeholder is applied only when one has been set.
            if (placeholderResId != 0) {
                options.placeholder(placeholderResId);
            }

            loadInto(context, url, imageView, options, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithErrorAndListener(Context context, Object url, ImageView imageView,
                                                @DrawableRes int errorResId, final RequestListener listener) {
        try {

            RequestOptions options = new RequestOptions();
            options.error(errorResId)
                    .centerCrop();
            if (placeholderResId != 0) {
                options.placeholder(placeholderResId);
            }
            loadInto(context, url, imageView, options, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadInto(Context context, Object url, ImageView imageView
            , RequestOptions options, final RequestListener listener) {

        try {
            // asBitmap makes an animated GIF show a single still frame; a null listener is
            // accepted, as several helpers pass one.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .listener(listener)
                    .into(imageView);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void loadIntoTarget(Context context, Object url, SimpleTarget simpleTarget) {
        try {
            // No asBitmap, so the target gets Glide's default Drawable resource.
            Glide.with(context).load(url).into(simpleTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadTransformed(Context context, String url, ImageView imageView, @DrawableRes int errorResId, Transformation transformation) {
        try {
            RequestOptions options = new RequestOptions();
            options.transform(transformation).error(errorResId).centerCrop();
            loadInto(context, url, imageView, options, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithSize
            (Context context, String url, ImageView imageView,
             @DrawableRes int errorResId, int[] sizeArray) {
        try {
            RequestOptions options = new RequestOptions();
            // sizeArray must have at least two elements, [0] width and [1] height; a shorter array
            // throws, which is caught here and nothing is loaded.
            options.override(sizeArray[0], sizeArray[1])
                    .error(errorResId)
                    .centerCrop();

            if (placeholderResId != 0) {
                options.placeholder(placeholderResId);
            }
            loadInto(context, url, imageView, options, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载GIF相关
     */

    public static void loadGif(Context context, @DrawableRes int resId, ImageView imageView) {
        try {
            // Loads a drawable resource as an animated GIF.
            Glide.with(context).asGif().load(resId).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithErrorNoCrop(Context context, Object url, ImageView imageView,
                                           @DrawableRes int errorResId) {
        try {
            RequestOptions options = new RequestOptions();
            options.error(errorResId);

            // Uses neither asBitmap nor centerCrop, so GIFs animate and the ImageView's own scale
            // type decides the layout.
            Glide.with(context).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithoutCache
            (Context context, Object url, ImageView imageView, @DrawableRes int errorResId) {
        try {

            RequestOptions options = new RequestOptions();
            // Bypasses both the disk and memory caches, so the model is fetched and decoded again
            // on every call.
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(errorResId)
                    .centerCrop();

            loadInto(context, url, imageView, options, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWithPlaceholders(Context context, Object url, ImageView imageView,
                                            RequestListener requestListener,
                                            @DrawableRes int errorResId,
                                            @DrawableRes int placeholder) {
        try {
            RequestOptions options = new RequestOptions();
            options.error(errorResId)
                    .placeholder(placeholder)
                    .centerCrop();
            loadInto(context, url, imageView, options, requestListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmap(Context context, Object url, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions();
            // Unlike the other helpers, this one relies only on the global defaults and adds no
            // crop.
            if (errorResId != 0) {
                options.error(errorResId);
            }
            if (placeholderResId != 0) {
                options.placeholder(placeholderResId);
            }

            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setErrorResId(int resId) {
        errorResId = resId;
    }

    public static void setPlaceholderResId(int placeholderResId) {
        GlideUtils.placeholderResId = placeholderResId;
    }


}
