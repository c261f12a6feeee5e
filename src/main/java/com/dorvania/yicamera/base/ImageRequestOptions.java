/*
 * Wraps Glide's RequestOptions so that every builder call returns ImageRequestOptions rather than
 * the base type, which keeps chained calls in this type. Each instance override calls the
 * superclass method and casts the result back. The static factories each create a new instance and
 * apply one setting. Six of them instead build one shared instance on their first call, store it
 * in a public static field and enable autoClone on it, so callers that change a shared instance
 * get a copy and the cached one stays as it was.
 */
package com.dorvania.yicamera.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Cloneable is declared because the superclass copies options through clone(), and the copy must
 * keep this runtime class for the casts in the overrides to hold.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Shared fit-center instance, null until fitCenterTransform() first runs; the other five
     * fields below work the same way for their own factory methods.
     */
    @Nullable
    public static ImageRequestOptions fitCenterOptions;
    /**
     * Holds the centerInsideTransform() result once it has been built.
     */
    @Nullable public static ImageRequestOptions centerInsideOptions;
    @Nullable public static ImageRequestOptions centerCropOptions;
    @Nullable public static ImageRequestOptions circleCropOptions;
    @Nullable public static ImageRequestOptions noTransformOptions;
    /**
     * Holds the noAnimation() result; like the others it is reused by every later call once set.
     */
    @Nullable public static ImageRequestOptions noAnimationOptions;

    @NonNull
    @CheckResult
    public static ImageRequestOptions errorOf(@DrawableRes int errorId) {
        // A new instance is made on every call, so callers may modify the result without touching
        // anything shared.
        return new ImageRequestOptions().error(errorId);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions errorOf(@Nullable Drawable errorDrawable) {
        return new ImageRequestOptions().error(errorDrawable);
    }

    /**
     * 居中适配
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions fitCenterTransform() {
        // The first call builds the instance and later calls return that same object, so identity
        // comparisons between two results of this method hold once it is set.
        if (fitCenterOptions == null) {
            // autoClone locks the shared object; a later call such as
            // fitCenterTransform().override(100) then works on a copy, and the next caller still
            // gets plain fit-center.
            fitCenterOptions =
                    new ImageRequestOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions decodeFormatOf(@NonNull DecodeFormat format) {
        // DecodeFormat selects the bitmap configuration Glide decodes into; each call yields an
        // independent instance.
        return new ImageRequestOptions().format(format);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
        // The time is in microseconds and must be at least 0, as the annotation states; for
        // example 2000000 picks the video frame at two seconds.
        return new ImageRequestOptions().frame(frameTimeMicros);
    }

    /**
     * 禁止动画
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            // Disabling animation is shared the same way as the transform presets, so changing the
            // returned object yields a copy.
            noAnimationOptions =
                    new ImageRequestOptions().dontAnimate().autoClone();
        }
        return noAnimationOptions;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions noTransform() {
        if (noTransformOptions == null) {
            // dontTransform clears any transformation set earlier on this instance; cached and
            // auto-cloned like the other presets.
            noTransformOptions =
                    new ImageRequestOptions().dontTransform().autoClone();
        }
        return noTransformOptions;
    }

    @NonNull
    @CheckResult
    public static <T> ImageRequestOptions optionOf(@NonNull Option<T> option, @NonNull T value) {
        // The type parameter ties value to the option's declared type, so a mismatched pair fails
        // to compile instead of at load time.
        return new ImageRequestOptions().set(option, value);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions overrideOf(int size) {
        // One size is used for both width and height, so overrideOf(200) behaves like
        // overrideOf(200, 200).
        return new ImageRequestOptions().override(size);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions overrideOf(int width, int height) {
        return new ImageRequestOptions().override(width, height);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions placeholderOf(@DrawableRes int placeholderId) {
        return new ImageRequestOptions().placeholder(placeholderId);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions transformOf(@NonNull Transformation<Bitmap> transformation) {
        // Applies a single bitmap transformation to a new instance; unlike the named crop presets
        // this one is not cached.
        return new ImageRequestOptions().transform(transformation);
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions placeholderOf(@Nullable Drawable placeholderDrawable) {
        return new ImageRequestOptions().placeholder(placeholderDrawable);
    }


    /**
     * 中心裁剪
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions centerCropTransform() {
        if (centerCropOptions == null) {
            // Same caching pattern as fitCenterTransform, built from centerCrop().
            centerCropOptions =
                    new ImageRequestOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions priorityOf(@NonNull Priority priority) {
        return new ImageRequestOptions().priority(priority);
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            // Same caching pattern, built from centerInside().
            centerInsideOptions =
                    new ImageRequestOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions signatureOf(@NonNull Key signature) {
        return new ImageRequestOptions().signature(signature);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions circleCropTransform() {
        if (circleCropOptions == null) {
            // Same caching pattern, built from circleCrop().
            circleCropOptions =
                    new ImageRequestOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The multiplier scales the target size; for example 0.5 with a 400 by 300 target loads at
        // 200 by 150.
        return new ImageRequestOptions().sizeMultiplier(sizeMultiplier);
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        // Passing true makes the load bypass Glide's memory cache; false keeps the default
        // behaviour.
        return new ImageRequestOptions().skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        // The class sets which resource type the request decodes into.
        return new ImageRequestOptions().decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        // Timeout value handed to Glide for the load; the annotation allows only values from 0.
        return new ImageRequestOptions().timeout(timeout);
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        // The strategy decides which of source and transformed data Glide writes to and reads from
        // disk.
        return new ImageRequestOptions().diskCacheStrategy(strategy);
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how the source image is scaled down while being decoded.
        return new ImageRequestOptions().downsample(strategy);
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        // Compression format used when Glide encodes transformed bitmaps.
        return new ImageRequestOptions().encodeFormat(format);
    }


    @NonNull
    @CheckResult
    public static ImageRequestOptions encodeQualityOf(@IntRange(from = 0, to = 100) int quality) {
        // Quality runs from 0 to 100 and applies together with the encode format above.
        return new ImageRequestOptions().encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions centerInside() {
        // The superclass returns either this object or a clone of it, and both keep the
        // ImageRequestOptions runtime class, so the cast holds; every override below relies on the
        // same reasoning.
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Only narrows the return type; the range check, if any, belongs to the superclass.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageRequestOptions)
                super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions diskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        // Instance form used by diskCacheStrategyOf; chained calls keep this type.
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions placeholder(@DrawableRes int id) {
        // The int overload takes a drawable resource id; the Drawable overload above takes an
        // object, and the one set last is the one used.
        return (ImageRequestOptions) super.placeholder(id);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions fallback(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions fallback(@DrawableRes int id) {
        // The fallback is shown when the model being loaded is null, as distinct from the error
        // image shown when a load fails.
        return (ImageRequestOptions) super.fallback(id);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions error(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions error(@DrawableRes int id) {
        // Instance form behind errorOf(int).
        return (ImageRequestOptions) super.error(id);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions override(int size) {
        // Instance form behind overrideOf(int).
        return (ImageRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions signature(@NonNull Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return (ImageRequestOptions) super.timeout(timeout);
    }

    @Override
    @NonNull
    @CheckResult
    public <T> ImageRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        // Instance form behind optionOf; stores the value under the given option key.
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
        // Instance form behind decodeTypeOf.
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (ImageRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (ImageRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions format(@NonNull DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions disallowHardwareConfig() {
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Copies the settings that o has set onto this object, so o's values replace the ones here
        // while settings o leaves unset stay unchanged.
        return (ImageRequestOptions) super.apply(o);
    }

    @Override
    @NonNull
    public ImageRequestOptions lock() {
        // After locking, changing this object throws unless autoClone is enabled, in which case a
        // copy is changed instead.
        return (ImageRequestOptions) super.lock();
    }

    @Override
    @NonNull
    public ImageRequestOptions autoClone() {
        // Called by the cached factories; it locks this object and makes every later modification
        // return a modified clone.
        return (ImageRequestOptions) super.autoClone();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Unlike transform, an optional transform is skipped for resource types it cannot handle
        // instead of making the load fail.
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestOptions optionalFitCenter() {
        // Optional variant of fitCenter, skipped rather than failing for unsupported resource
        // types.
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Optional transform for an explicit resource class, e.g. one registered for a type other
        // than Bitmap.
        return  (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> ImageRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Required transform for an explicit resource class; the Bitmap-only overloads below cover
        // the common case.
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestOptions dontTransform() {
        // Instance form behind noTransform().
        return (ImageRequestOptions) super.dontTransform();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestOptions dontAnimate() {
        // Instance form behind noAnimation().
        return (ImageRequestOptions) super.dontAnimate();
    }

    @SafeVarargs
    @NonNull
    @Override
    @CheckResult
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Java accepts @SafeVarargs only on final, static or private methods, which is why this
        // override is final; the transformations are passed on as one set.
        return (ImageRequestOptions) super.transform(transformations);
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    @Deprecated
    public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Kept as a deprecated override so callers of the older name still receive this type.
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Single-transformation form behind transformOf.
        return (ImageRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @Override
    public ImageRequestOptions clone() {
        // Returns a copy of this object whose runtime class is still ImageRequestOptions, which
        // makes the cast valid; the superclass clone also clears the copy's lock state, so the
        // copy can be changed.
        return (ImageRequestOptions) super.clone();
    }
}
