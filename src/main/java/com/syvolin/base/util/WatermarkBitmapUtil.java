/*
 * Turns a camera frame in NV21 layout into an RGB_565 bitmap and stamps a drawable resource near
 * its bottom-right corner. decodeYuvWithWatermark converts the bytes with decodeYuv420spToRgb,
 * builds a bitmap from the pixel array, and passes it to addWatermark. addWatermark draws that
 * bitmap and the mark onto a fresh canvas of the given size.
 */
package com.syvolin.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.log.LogKt;
import com.syvolin.base.R;

public class WatermarkBitmapUtil {
    /**
     * Chooses one of two drawable resources by whether width is below 1280, then places the mark's
     * bottom-right corner 20 px from the right edge and 30 px from the bottom: with width 1920 and
     * a 200 px wide mark, x is 1700. Running out of memory returns null instead of throwing.
     */
    public static Bitmap addWatermark(Context context, Bitmap bitmap, int width, int height) {
        try {
            int[] rgb = new int[width * height * 2];
            if (bitmap == null) {
                LogKt.infoTagged("FileUtils", "AddWaterMarker-decodeYUV420SPrgb565 return null.");
                return null;
            }
            Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(context.getResources(), width < 1280 ? R.drawable.I5 : R.drawable.H5);
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmapCreateBitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            canvas.drawBitmap(bitmapDecodeResource, (width - 20) - bitmapDecodeResource.getWidth(), (height - 30) - bitmapDecodeResource.getHeight(), paint);
            canvas.save();
            canvas.restore();
            return bitmapCreateBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeYuvWithWatermark(Context context, byte[] yuv, int width, int height) {
        // For even dimensions, yuv must hold at least width*height*3/2 bytes; only the first
        // width*height entries of rgb are written and read.
        int[] rgb = new int[width * height * 2];
        decodeYuv420spToRgb(rgb, yuv, width, height);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(rgb, width, height, Bitmap.Config.RGB_565);
        if (bitmapCreateBitmap == null) {
            LogKt.infoTagged("FileUtils", "AddWaterMarker-decodeYUV420SPrgb565 return null.");
            return null;
        }
        return addWatermark(context, bitmapCreateBitmap, width, height);
    }

    // Converts NV21 (YUV420SP) data into ARGB pixels using fixed-point arithmetic
    public static void decodeYuv420spToRgb(int[] rgb, byte[] yuv420sp, int width, int height) {
        int red;
        int green;
        int blue;
        int nextUvIndex;
        int frameSize = width * height;
        int yIndex = 0;
        for (int row = 0; row < height; row++) {
            // Each chroma row serves two luma rows, and the interleaved V,U pair read at an even
            // column is reused for the odd column after it.
            int uvIndex = ((row >> 1) * width) + frameSize;
            int u = 0;
            int v = 0;
            for (int col = 0; col < width; col++) {
                int y = (yuv420sp[yIndex] & 255) - 16;
                if (y < 0) {
                    y = 0;
                }
                if ((col & 1) == 0) {
                    v = (yuv420sp[uvIndex] & 255) - 128;
                    u = (yuv420sp[uvIndex + 1] & 255) - 128;
                    nextUvIndex = uvIndex + 2;
                } else {
                    nextUvIndex = uvIndex;
                }
                // Channels carry 10 fractional bits and are clamped to 18 bits (262143), so the
                // shifts below keep bits 10-17 as the 8-bit value. Y 235 with U and V at 128 gives
                // 219*1192 = 261048, which is 254 per channel, or pixel 0xfffefefe.
                int y1192 = y * 1192;
                red = y1192 + (v * 1634);
                green = (y1192 - (v * 833)) - (u * 400);
                blue = y1192 + (u * 2066);
                if (red < 0) {
                    red = 0;
                } else if (red > 262143) {
                    red = 262143;
                }
                if (green < 0) {
                    green = 0;
                } else if (green > 262143) {
                    green = 262143;
                }
                if (blue < 0) {
                    blue = 0;
                } else if (blue > 262143) {
                    blue = 262143;
                }
                rgb[yIndex] = 0xff000000 | ((red << 6) & 0xff0000) | ((green >> 2) & 0xff00) | ((blue >> 10) & 0xff);
                yIndex++;
                uvIndex = nextUvIndex;
            }
        }
    }
}
