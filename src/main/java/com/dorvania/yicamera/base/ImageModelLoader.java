/*
 * Registers the custom URL schemes with Glide: handles accepts only GlideUrls whose cache key has
 * one of ImageDataFetcher's prefixes, and buildLoadData creates one fetcher per load.
 */
package com.dorvania.yicamera.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class ImageModelLoader implements ModelLoader<GlideUrl, InputStream> {
    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int width, int height, @NonNull Options options) {
        // When the tar_path memory option is set, it is passed on so the shttp branch also saves
        // its decrypted output to that file.
        ImageDataFetcher fetcher = options.get(Option.memory("tar_path")) != null ?
                new ImageDataFetcher(glideUrl, options.get(Option.memory("tar_path"))) : new ImageDataFetcher(glideUrl);
        // The load is keyed on the GlideUrl alone.
        return new LoadData<InputStream>(new ObjectKey(glideUrl), fetcher);
    }

    @Override
    public boolean handles(@NonNull GlideUrl gUrl) {
        return ImageDataFetcher.isSupportedUrl(gUrl);
    }
}
