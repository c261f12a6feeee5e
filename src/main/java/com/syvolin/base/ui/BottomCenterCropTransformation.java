/*
 * Glide transformation that keeps the lower half of a bitmap and then center-crops that half to
 * the requested size. All instances behave as one: equals matches any instance of the class,
 * hashCode is a constant and updateDiskCacheKey always feeds the same bytes. Glide's memory and
 * disk caches therefore treat every use as the same transformation.
 */
package com.syvolin.base.ui;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class BottomCenterCropTransformation extends BitmapTransformation {

    public static final String ID = "com.bumptech.glide.load.resource.bitmap.FitEndCenterCrop";
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitEndCenterCrop".getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Lower half only: a 400x300 source gives y=150 and height 150 (rows 150–299). At an odd
        // height of 301, row 300 is left out.
        Bitmap temp = Bitmap.createBitmap(toTransform, 0, toTransform.getHeight() / 2, toTransform.getWidth(), toTransform.getHeight() / 2, null, false);
        return TransformationUtils.centerCrop(pool, temp, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BottomCenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return -1478753032;
    }

}
