/*
 * Configures Glide for the app: sizes the in-memory resource cache from the device's memory class,
 * turns off manifest module lookup, and registers the app's own model loaders and decoders around
 * Glide's built-in ones.
 */
package com.dorvania.yicamera.base;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvolin.base.glide.FFmpegThumbnailDecoder;
import com.syvolin.base.glide.Mp4ThumbnailLoader;

import java.io.InputStream;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        // memoryClass is in megabytes, so this is an eighth of it in bytes, halved below. A 256 MB
        // class gives 32 MiB here and a 16 MiB cache; integer division makes any class under 8
        // give 0.
        int memoryCache = memoryClass / 8 * 1024 * 1024;//设置值越大缓存越多
        builder.setMemoryCache(new LruResourceCache(memoryCache / 2));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide then skips looking for modules declared in the manifest.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        Log.i("GlideConfiguration", "registerComponents: ");
        // prepend puts these ahead of Glide's built-in handlers for the same model and data types,
        // so they are tried first; the append below adds its decoder after the built-ins, so it is
        // tried last.
        registry.prepend(GlideUrl.class, InputStream.class, new GlideUrlLoaderFactory());
        registry.prepend(String.class, String.class, new Mp4ThumbnailLoader.Mp4ThumbnailLoaderFactory());
        registry.prepend(String.class, Bitmap.class, new FFmpegThumbnailDecoder(glide));
        registry.append(InputStream.class, Bitmap.class, new InputStreamBitmapDecoder(glide.getBitmapPool()));
    }
}
