/*
 * Extends Glide's request builder so that every fluent option call returns the app's own builder
 * type instead of the base RequestBuilder, which keeps chains started from the app's request
 * manager typed as AppRequestBuilder. Each override forwards to the superclass and casts the
 * result. The cast holds because Glide's option methods return either this builder or a clone of
 * it, and clone keeps the runtime class. The second constructor builds a copy with a different
 * delivered type, which getDownloadOnlyRequest uses for File downloads. No override adds behaviour
 * of its own, so option semantics, locking and auto-cloning all come from Glide.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Cloneable is repeated here so the clone override below can narrow its return type while copies
 * stay AppRequestBuilder instances.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{

    /**
     * Used by AppRequestManager.as to start a fresh chain bound to that manager and context;
     * transcodeClass fixes the type the finished request delivers.
     */
    public AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    /**
     * Starts from the state of other but delivers transcodeClass, so a copy can produce a
     * different type from the builder it was made from.
     */
    public AppRequestBuilder(
            @NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Returns a File-typed copy of this builder with the base class's DOWNLOAD_ONLY_OPTIONS
     * applied after the copy, so that preset is merged on top of the options copied from this
     * builder. Building it with the copy constructor keeps the download path on the subclass type
     * as well.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> getDownloadOnlyRequest() {
        return new AppRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * The time is in microseconds and must not be negative, as the annotation states; it picks
     * which video frame is decoded.
     */
    @Override
    public AppRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        return (AppRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Unlike addListener above, this replaces any listeners already set, so passing null leaves
     * the request with none.
     */
    @Override
    public AppRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * Accepts either a raw or a drawable resource id, as the two annotations allow.
     */
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> load(
            @RawRes @DrawableRes @Nullable Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * The most general overload; which loader handles the model is decided by Glide from the
     * model's runtime type when the load runs.
     */
    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * The deprecated URL overload is kept so callers that still use it get the subclass type back;
     * the suppression silences the warning from calling the deprecated base method.
     */
    @Deprecated
    @Override
    @CheckResult
    @SuppressWarnings("deprecation")
    public AppRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (AppRequestBuilder<TranscodeType>) super.load(url);
    }

    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * After locking, changing an option on a builder that is not auto-cloning makes Glide throw,
     * so lock is normally called only once the options are final.
     */
    @Override
    public AppRequestBuilder<TranscodeType> lock() {
        return (AppRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * The single-argument form uses the same value for width and height, so override(200) asks for
     * a 200 by 200 result.
     */
    @Override
    public AppRequestBuilder<TranscodeType> override(int width) {
        return (AppRequestBuilder<TranscodeType>) super.override(width);
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, y);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * The multiplier scales the target size, so 0.5 on a 400 by 300 target requests 200 by 150.
     */
    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Merges the given options into this builder; getDownloadOnlyRequest relies on this override
     * so its result keeps the subclass type.
     */
    @Override
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public AppRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.theme(theme);
    }

    /**
     * With auto-cloning on, a later option call on a locked builder changes and returns a copy
     * instead of throwing; the casts in this class still hold because that copy comes from clone.
     */
    @Override
    public AppRequestBuilder<TranscodeType> autoClone() {
        return (AppRequestBuilder<TranscodeType>) super.autoClone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    public AppRequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnailRequests) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    @SafeVarargs
    @Override
    public final AppRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    @Override
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int value) {
        return (AppRequestBuilder<TranscodeType>) super.timeout(value);
    }

    /**
     * Narrows the return type; the base clone produces an object of the same runtime class, which
     * makes the cast succeed.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (AppRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Several transformations are applied in the order given, for example a crop and then a
     * rounding step.
     */
    @Override
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Deprecated alias of the varargs transform above, kept with the same typed return.
     */
    @Deprecated
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> dontTransform() {
        return (AppRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (AppRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public AppRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * Quality is on a 0 to 100 scale and affects only how decoded bitmaps are encoded.
     */
    @Override
    public AppRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (AppRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * Runs the given request if the main one fails; it must deliver the same TranscodeType as this
     * builder.
     */
    @Override
    public AppRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorRequestBuilder) {
        return (AppRequestBuilder<TranscodeType>) super.error(errorRequestBuilder);
    }

    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> error(Object object) {
        return (AppRequestBuilder<TranscodeType>) super.error(object);
    }

    /**
     * Shown when the model passed to load is null, as distinct from the error image that is shown
     * when loading fails.
     */
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.format(format);
    }
}
