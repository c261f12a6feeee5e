/*
 * Glide transformation that keeps the upper half of a bitmap and then center-crops that half to
 * the requested size. All instances behave as one: equals matches any instance of the class,
 * hashCode is a constant and updateDiskCacheKey always feeds the same bytes, so Glide's caches
 * treat every use alike.
 */
package com.syvolin.base.ui;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class TopCenterCropTransformation extends BitmapTransformation {

    public static final String ID = "com.bumptech.glide.load.resource.bitmap.FitStartCenterCrop";
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitStartCenterCrop".getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Upper half only: a 400x300 source gives y=0 and height 150 (rows 0–149). At a height of
        // 301, rows 150–300 are left out.
        Bitmap temp = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight() / 2, null, false);
        return TransformationUtils.centerCrop(pool, temp, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TopCenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return 1072387519;
    }

}
