/*
 * Loader for local mp4 paths that claims an existing file whose name ends in "mp4". It passes the
 * same path on unchanged through StringDataFetcher, so that FFmpegThumbnailDecoder, registered for
 * String to Bitmap, can extract the frame.
 */
package com.syvolin.base.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public class Mp4ThumbnailLoader implements ModelLoader<String, String> {
    @SuppressWarnings("WeakerAccess")
    public static final String LOG_TAG = "Mp4ThumbnailLoader";

    @Nullable
    @Override
    public LoadData<String> buildLoadData(@NonNull String model, int width, int height,
                                          @NonNull Options options) {
        // The cache key is the path string, so a new file written at the same path is served from
        // the cache.
        return new LoadData<>(new ObjectKey(model),
                new StringDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull String s) {
        // The cheap suffix test runs first, so the file-system lookup happens only for names
        // ending in "mp4".
        return s.endsWith("mp4") && new File(s).exists();
    }

    public static class Mp4ThumbnailLoaderFactory implements ModelLoaderFactory<String, String> {
        @NonNull
        @Override
        public ModelLoader<String, String> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The loader keeps no state, so a fresh instance per build is enough.
            return new Mp4ThumbnailLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
