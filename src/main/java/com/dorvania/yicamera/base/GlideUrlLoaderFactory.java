/*
 * Supplies Glide's loader for turning a GlideUrl into an InputStream: each call to build returns a
 * new ImageModelLoader and ignores the multi-model factory, and teardown releases nothing.
 */
package com.dorvania.yicamera.base;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class GlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

    @NonNull
    @Override
    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new ImageModelLoader();
    }

    @Override
    public void teardown() {

    }
}
