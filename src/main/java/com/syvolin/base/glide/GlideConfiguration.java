/*
 * Configures Glide for the whole app: it sizes the memory cache from the device's per-app memory
 * class and registers the custom components. prepend places them ahead of Glide's built-in loaders
 * and decoders, so they are tried first. A String model ending in "mp4" that exists on disk passes
 * through Mp4ThumbnailLoader as the same String and is then decoded to a Bitmap by
 * FFmpegThumbnailDecoder.
 */
package com.syvolin.base.glide;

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
import com.dorvania.yicamera.base.GlideUrlLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public class GlideConfiguration extends AppGlideModule {


    public GlideConfiguration() {
        super();
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Only this annotated module is used; Glide modules declared in the manifest are not
        // loaded.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //内存缓存大小为应用内存上限的1/16
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        // Integer math on megabytes, e.g. a memoryClass of 256 gives 256 / 8 = 32 MB, halved below
        // to 16 MB, i.e. 1/16 of the app limit.
        int sizeInBytes = memoryClass / 8 * 1024 * 1024;

        builder.setMemoryCache(new LruResourceCache(sizeInBytes / 2));
        // The no-op monitor is installed only when its factory reports that it is needed;
        // otherwise Glide keeps its default connectivity monitor.
        if (NoOpConnectivityMonitorFactory.isCustomMonitorNeeded())
            builder.setConnectivityMonitorFactory(new NoOpConnectivityMonitorFactory());
    }


    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        //自定义的 GlideImageFetcher 处理 shttp/serverVideo/yuv 开头的url
        Log.i("GlideConfiguration", "registerComponents: ");
        // GlideUrl models get an InputStream from this factory before Glide's default network
        // loader is tried.
        registry.prepend(GlideUrl.class, InputStream.class, new GlideUrlLoaderFactory());
        // 对于以 "mp4"结尾且本地存在的 字符串,MP4缩略图解析器有处理权
        registry.prepend(String.class, String.class, new Mp4ThumbnailLoader.Mp4ThumbnailLoaderFactory());
        // "mp4"结尾的视频文件我们走 FFmpegThumbnailDecoder
        registry.prepend(String.class, Bitmap.class, new FFmpegThumbnailDecoder(glide));
    }

}
