/*
 * DataFetcher that hands back its stored string unchanged, letting Mp4ThumbnailLoader pass a local
 * path on to the String-to-Bitmap decoder.
 */
package com.syvolin.base.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * 提供本地String类型文件的处理
 */
public class StringDataFetcher implements DataFetcher<String> {
    public String data;

    public StringDataFetcher(String data) {
        this.data = data;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super String> callback) {
        // Delivers the string at once on the calling thread, which is why cancel and cleanup have
        // nothing to do.
        callback.onDataReady(data);
    }

    @Override
    public void cancel() {
        //NO Op
    }

    @Override
    public void cleanup() {
        //NO Op
    }

    @NonNull
    @Override
    public Class<String> getDataClass() {
        return String.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Reported as LOCAL because the string is only a path to a file on the device.
        return DataSource.LOCAL;
    }
}
