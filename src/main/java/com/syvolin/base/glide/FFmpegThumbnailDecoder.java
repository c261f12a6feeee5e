/*
 * Turns a local video path into a thumbnail Bitmap for Glide, as the decoder for String models.
 * handles() accepts any string ending in "mp4". decode() opens that path with
 * FFmpegMediaMetadataRetriever, grabs a frame and releases the retriever. It then wraps the frame
 * in a BitmapResource tied to the Glide bitmap pool captured in the constructor. Failures are only
 * printed, so a failed decode gives an empty result, not an exception.
 */
package com.syvolin.base.glide;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * 用 FFmpeg 从 mp4 文件中取一帧作为缩略图
 */
public class FFmpegThumbnailDecoder implements ResourceDecoder<String, Bitmap> {
    @SuppressWarnings("WeakerAccess")
    public static final String LOG_TAG = "GlideFFmpegDecoder";

    /**
     * Passed to BitmapResource.obtain so the decoded frame can go back into Glide's pool once the
     * resource is released.
     */
    public BitmapPool bitmapPool;



    /**
     * @param glide - (Glide) Use glide.getBitmapPool();
     */
    public FFmpegThumbnailDecoder(Glide glide) {
        this.bitmapPool = glide.getBitmapPool();
    }



    @Override
    public boolean handles(@NonNull String source, @NonNull Options options) throws IOException {
        //仅处理mp4结尾的string
        Log.i(LOG_TAG, "handles: source "+source);
        Log.i(LOG_TAG, "handles: source endwith mp4" +source.endsWith("mp4"));
        // The check is case-sensitive and does not look for a dot or for the file, so "clip.mp4"
        // and "xmp4" match but "clip.MP4" does not.
        return source.endsWith("mp4");
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull String source, int width, int height, @NonNull Options options) throws IOException {
        Log.i(LOG_TAG, "decode: start");
        Bitmap result = null;
        try {
            FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
            // The inner try/finally releases the native retriever even when setDataSource or
            // getFrameAtTime throws.
            try {
                retriever.setDataSource(source);
                result = retriever.getFrameAtTime();
            } finally {
                retriever.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        catch (java.lang.UnsatisfiedLinkError ex2) {
            ex2.printStackTrace();
        }
        // result stays null on any failure, and BitmapResource.obtain returns null for a null
        // bitmap, which Glide treats as this decoder yielding nothing.
        return BitmapResource.obtain(result, this.bitmapPool);
    }

}
