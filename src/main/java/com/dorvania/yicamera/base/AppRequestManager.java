/*
 * Glide request manager whose builders are AppRequestBuilder instances, so every load chain
 * started from it keeps the app's fluent type. Builder creation goes through the as override, and
 * the other builder-returning methods only narrow their types and cast what the base class
 * returns. Request options passed to setRequestOptions are turned into ImageRequestOptions before
 * the base class stores them.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppRequestManager extends RequestManager {

    /**
     * Arguments pass straight to Glide; the lifecycle ties this manager's requests to the owner's
     * start, stop and destroy events.
     */
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates the builder for every request type; the casts in asBitmap, load, download and the
     * rest depend on the base class producing its builders here, so if this returned another
     * builder type they would fail with ClassCastException at run time.
     */
    @CheckResult
    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The listener applies to every request made through this manager, in addition to any listener
     * set on a single builder.
     */
    @NonNull
    @Override
    public AppRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (AppRequestManager) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Merges the given options into the current defaults, whereas setDefaultRequestOptions below
     * replaces them.
     */
    @NonNull
    @Override
    public synchronized AppRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * Returns a File builder for the given model, meant for fetching the source data and not for a
     * decoded image.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<File> download(@Nullable Object model) {
        return (AppRequestBuilder<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<File> downloadOnly() {
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Each load overload returns a Drawable builder, the default output type when no as method is
     * called first.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(
            @RawRes @DrawableRes @Nullable Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Deprecated
    @CheckResult
    @Override
    @SuppressWarnings("deprecation")
    public AppRequestBuilder<Drawable> load(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * The base class stores the options it receives here, so converting at this point is what puts
     * ImageRequestOptions in place of plain RequestOptions.
     */
    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already ImageRequestOptions are passed on as they are; any other
        // RequestOptions is applied onto a new ImageRequestOptions so its values carry over into
        // that type.
        if (toSet instanceof ImageRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(toSet));
        }
    }
}
