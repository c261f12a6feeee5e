/*
 * Loads images into Android Bitmaps while keeping them small, and offers helpers to measure,
 * shrink, thumbnail and save them. decodeFile and decodeFileToSoftReference open the path and hand
 * the stream to decodeStream or decodeStreamToSoftReference. Those read the header once through
 * calculateSampleSize, rewind with mark/reset, and decode again with a power-of-two inSampleSize
 * that brings both sides below 720 by 1280. decodeSampledFile applies the same rule from a path,
 * and computeTargetSize applies it to an in-memory bitmap for scaleDown. Most failures are printed
 * and become a null result, while Errors close the stream and propagate.
 */
package com.syvolin.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class BitmapFileUtil {
    public static final String TAG = "BitmapUtil";
    /**
     * The sampling loops compare against the literals 720 and 1280 rather than these fields, so
     * changing the fields alone does not change sampling.
     */
    public static final int MAX_WIDTH = 720;
    public static final int MAX_HEIGHT = 1280;

    /**
     * Returns null for an empty path or a missing file, and closes the file stream on success, on
     * a missing file, and before any other throwable is rethrown.
     */
    public static Bitmap decodeFile(String path) {
        Bitmap bitmapDecodeStream = null;
        if (!TextUtils.isEmpty(path)) {
            FileInputStream fileInputStream = null;
            try {
                try {
                    fileInputStream = new FileInputStream(path);
                    bitmapDecodeStream = decodeStream(fileInputStream);
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                throw th;
            }
        }
        return bitmapDecodeStream;
    }

    /**
     * Once the file opens, a non-null SoftReference comes back even when decoding fails, so
     * callers must check get(); null is returned only for an empty path or a missing file.
     */
    public static SoftReference<Bitmap> decodeFileToSoftReference(String path) {
        SoftReference<Bitmap> softReference = null;
        if (!TextUtils.isEmpty(path)) {
            FileInputStream fileInputStream = null;
            try {
                try {
                    fileInputStream = new FileInputStream(path);
                    softReference = decodeStreamToSoftReference(fileInputStream);
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                throw th;
            }
        }
        return softReference;
    }

    /**
     * Closes the caller's stream through the buffered wrapper, both on success and on failure.
     */
    public static Bitmap decodeStream(InputStream inputStream) {
        Bitmap bitmap = null;
        if (inputStream == null) {
            return null;
        }
        // The buffered wrapper is what provides mark/reset for the two-pass decode, even when the
        // caller's stream cannot rewind.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            try {
                // Read bounds first, then rewind and decode with the computed sample size
                bufferedInputStream.mark(inputStream.available());
                // The mark limit is whatever available() reports. If the header read runs past
                // what the buffer keeps, reset() can throw IOException, and the catch below then
                // returns null.
                options.inSampleSize = calculateSampleSize(bufferedInputStream);
                bufferedInputStream.reset();
                bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options);
                // A null decode result makes this call throw, and the catch below turns that into
                // a null return.
                logAllocationSize(bitmap);
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    bufferedInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            return bitmap;
        } catch (Throwable th) {
            try {
                bufferedInputStream.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            throw th;
        }
    }

    /**
     * Follows the same steps as decodeStream without the allocation call. A failed decode still
     * yields a SoftReference wrapping null; null itself is returned only for a null stream.
     */
    public static SoftReference<Bitmap> decodeStreamToSoftReference(InputStream inputStream) {
        Bitmap bitmap = null;
        if (inputStream == null) {
            return null;
        }
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            try {
                bufferedInputStream.mark(inputStream.available());
                options.inSampleSize = calculateSampleSize(bufferedInputStream);
                bufferedInputStream.reset();
                bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options);
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    bufferedInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            return new SoftReference<>(bitmap);
        } catch (Throwable th) {
            try {
                bufferedInputStream.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            throw th;
        }
    }

    /**
     * Uses the caller's options unchanged, with no bounds pass or sample size, so the caller
     * controls inJustDecodeBounds, inSampleSize and the pixel config; the stream is closed
     * afterwards.
     */
    public static Bitmap decodeStreamWithOptions(InputStream inputStream, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        if (inputStream == null) {
            return null;
        }
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        try {
            try {
                bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options);
                logAllocationSize(bitmap);
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    bufferedInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            return bitmap;
        } catch (Throwable th) {
            try {
                bufferedInputStream.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            throw th;
        }
    }

    /**
     * Reads the allocation size and discards it, and throws NullPointerException for a null
     * bitmap.
     */
    public static void logAllocationSize(Bitmap bitmap) {
        bitmap.getAllocationByteCount();
    }

    /**
     * Decodes only the header, so no pixel memory is allocated. Returns {0, 0} when the file does
     * not exist, and the -1 dimensions BitmapFactory reports when the file exists but cannot be
     * decoded.
     */
    public static int[] getImageSize(String imagePath) {
        int[] size = new int[2];
        if (!new File(imagePath).exists()) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * Doubles the sample size until width/size is below 720 and height/size is below 1280. For
     * 3000 by 4000, sizes 1, 2 and 4 leave the width at 750 or more, so 8 is returned (375 by
     * 500). The stream is left past the header, so callers must rewind before decoding; an
     * unreadable header gives -1 dimensions and returns 1.
     */
    public static int calculateSampleSize(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        int size = 1;
        while (true) {
            if (options.outWidth / size >= 720 || options.outHeight / size >= 1280) {
                size *= 2;
            } else {
                return size;
            }
        }
    }

    /**
     * Resizes to the dimensions from computeTargetSize without filtering; a null or recycled
     * bitmap gets target {0, 0}.
     */
    public static Bitmap scaleDown(Bitmap bitmap) {
        int[] targetSize = computeTargetSize(bitmap);
        return Bitmap.createScaledBitmap(bitmap, targetSize[0], targetSize[1], false);
    }

    /**
     * Decodes the file twice: first bounds only, to pick the same power-of-two size as
     * calculateSampleSize, then the pixels. Unlike decodeStream, it does not set
     * inPreferredConfig.
     */
    public static Bitmap decodeSampledFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int size = 1;
        while (true) {
            if (options.outWidth / size >= 720 || options.outHeight / size >= 1280) {
                size *= 2;
            } else {
                options.inSampleSize = size;
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(path, options);
            }
        }
    }

    /**
     * The test is strictly below the limit, so a side exactly at the limit still halves: 1440 by
     * 2560 gives size 4 and {360, 640}, because size 2 leaves the width at exactly 720.
     */
    public static int[] computeTargetSize(Bitmap bitmap) {
        int[] targetSize = new int[2];
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int size = 1;
            while (true) {
                if (width / size < 720 && height / size < 1280) {
                    break;
                }
                size *= 2;
            }
            if (size < 1) {
                size = 1;
            }
            targetSize[0] = width / size;
            targetSize[1] = height / size;
        }
        return targetSize;
    }

    /**
     * Decodes the whole image at full size, center-crops and scales it to twice the requested
     * dimensions, then recycles the full-size decode; a file that fails to decode makes
     * logAllocationSize throw.
     */
    public static Bitmap extractThumbnail(String imagePath, int width, int height) {
        Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(imagePath);
        logAllocationSize(bitmapDecodeFile);
        Bitmap bitmapExtractThumbnail = ThumbnailUtils.extractThumbnail(bitmapDecodeFile, width * 2, height * 2);
        bitmapDecodeFile.recycle();
        logAllocationSize(bitmapExtractThumbnail);
        return bitmapExtractThumbnail;
    }

    /**
     * Scales each axis independently, so the result takes the target's aspect ratio: 200 by 100 to
     * 100 by 100 uses factors 0.5 and 1.0. The float cast avoids integer division, and the final
     * true turns on filtering.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Writes at quality 100 and overwrites any existing file at path. The result is true when
     * opening, compressing and closing throw nothing; the boolean returned by compress is not
     * consulted.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat compressFormat) {
        File file = new File(path);
        boolean saved = false;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(compressFormat, 100, fileOutputStream);
            fileOutputStream.close();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }
}
