/*
 * Glide ModelLoader that routes GlideUrls carrying the custom prefixes to GlideImageFetcher.
 */
package com.syvolin.base.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * @see GlideImageFetcher
 */

public class GlideUrlModelLoader implements ModelLoader<GlideUrl, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int width, int height,
                                               @NonNull Options options) {
        // The cache key wraps the GlideUrl itself, so caching follows GlideUrl equality.
        return new LoadData<>(new ObjectKey(glideUrl),
                new GlideImageFetcher(glideUrl));
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        // Other GlideUrls are declined and fall through to the next registered loader.
        return GlideImageFetcher.isSupportedUrl(glideUrl);
    }

}
