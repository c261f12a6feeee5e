/*
 * Turns the output of a native image-stitching routine into an Android Bitmap. A shared instance
 * is created lazily under a class lock. The two compose methods pass native code either a
 * semicolon-joined path string or a Bitmap array. The native side fills an info array with the
 * result's size and returns packed 4-byte pixels, which toArgb repacks into opaque ARGB ints. Both
 * compose methods are synchronized on the instance, so concurrent calls run one after another.
 */
package com.syvolin.yicamera.picture.process;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import java.util.ArrayList;

public class PicEdit {

    static {
        try {
            // If loading fails the error is only printed, so the class still initializes and a
            // later call to llp or llppath throws UnsatisfiedLinkError.
            System.loadLibrary("ppam");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

    }

    public static PicEdit instance = null;

    public static PicEdit getInstance() {
        // Locking the class object keeps two threads from each creating an instance on first use.
        synchronized(PicEdit.class) {
            if(instance == null) {
                instance = new PicEdit();
            }

        }

        return instance;
    }

    /**
     * 根据路径拼图，路径以";"分割后传递给Native层。
     * @param paths 图片路径，少于6个时返回null
     * @return 拼接后的Bitmap，失败时为null
     */
    public synchronized Bitmap composeFromPaths(ArrayList<String> paths, int angle, int ist) {
        if(paths == null) {
            return null;
        } else {
            int count = paths.size();
            // Fewer than six paths are rejected before any native work is done.
            if(count < 6) {
                return null;
            } else {
                // Every path, including the last, gets a trailing separator, so [a, b, c, d, e, f]
                // becomes "a;b;c;d;e;f;".
                String joined = paths.get(0) + ";";

                for(int index = 1; index < count; ++index) {
                    joined = joined + paths.get(index) + ";";
                }

                int width = 0;
                // The native call writes the output width to info[0] and the height to info[1];
                // the other two slots are not read here.
                int[] info = new int[4];
                byte[] pixels = llppath(joined, info, angle, ist);
                if(pixels == null) {
                    return null;
                } else {
                    width = info[0];
                    int height = info[1];
                    int[] colors = new int[width * height];
                    int pixel = 0;

                    // Each pixel spans four bytes read as red, green and blue, with the fourth
                    // byte skipped and alpha forced to 255, so bytes {10, 20, 30, x} become
                    // Color.argb(255, 10, 20, 30); the colors array assumes the buffer holds width
                    // * height pixels.
                    for(int pixelCount = pixels.length / 4; pixel < pixelCount; ++pixel) {
                        byte red = pixels[pixel * 4];
                        byte green = pixels[pixel * 4 + 1];
                        byte blue = pixels[pixel * 4 + 2];
                        byte alpha = (byte)255;
                        colors[pixel] = this.toArgb(red, green, blue, alpha);
                    }

                    return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
                }
            }
        }
    }


    /**
     * 获取Bitmap数组，并传递给Native层进行拼接
     * @param bmArr 待拼接的Bitmap
     * @return 拼接后的Bitmap，失败时为null
     */
    public synchronized Bitmap composeBitmaps(Bitmap[] bmArr) {
        if(bmArr == null) {
            return null;
        } else {
            Bitmap first = bmArr[0];
            int firstWidth = first.getWidth();
            int firstHeight = first.getHeight();


            int[] info = new int[4];

            byte[] pixels = llp(bmArr, info);
            if(pixels == null) {
                return null;
            } else {
                int width = info[0];
                int height = info[1];
                int[] colors = new int[width * height];
                int pixel = 0;

                for(int pixelCount = pixels.length / 4; pixel < pixelCount; ++pixel) {
                    byte red = pixels[pixel * 4];
                    byte green = pixels[pixel * 4 + 1];
                    byte blue = pixels[pixel * 4 + 2];
                    byte alpha = (byte)255;
                    colors[pixel] = this.toArgb(red, green, blue, alpha);
                }

                return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
            }
        }
    }

    public final int toArgb(byte red, byte green, byte blue, byte alpha) {
        // Bytes are widened through unsignedByte so that a stored -1 becomes 255 rather than a
        // negative channel value.
        return Color.argb(this.unsignedByte(alpha), this.unsignedByte(red), this.unsignedByte(green), this.unsignedByte(blue));
    }

    public final int unsignedByte(byte value) {
        return value & 255;
    }

    public final byte red(int color) {
        return (byte)((color & 16711680) >> 16);
    }

    public final byte green(int color) {
        return (byte)((color & '\uff00') >> 8);
    }

    public final byte blue(int color) {
        return (byte)(color & 255);
    }

    public final byte alpha(int color) {
        return (byte)((color & -16777216) >> 24);
    }

    public native byte[] llp(Object[] bitmaps, int[] info);

    /**
     * The same ratio scales both axes with filtering on, so 0.5 turns a 400x300 bitmap into
     * 200x150.
     */
    public final Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    public native byte[] llppath(String paths, int[] info, int angle, int ist);

}
