/*
 * Decodes, measures, scales, composes and saves Android bitmaps. calculateSampleSize,
 * decodeSampledFile and getScaledSize share one sizing rule: keep doubling a power-of-two factor
 * while the width is at least MAX_WIDTH or the height at least MAX_HEIGHT, so results end up
 * strictly below both limits. The three drawing helpers each paint onto a new ARGB_8888 bitmap and
 * centre text horizontally from its measured bounds, sizing the font with DisplayUtil.dpToPx. The
 * stream decoders print failures and return null instead of throwing.
 */
package com.dorvania.yicamera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.syvolin.log.AntsLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;

public class BitmapUtil {

    public static final String TAG = "BitmapUtil";
    public static final int MAX_WIDTH = 720; // 本次采样的最大宽度 720
    public static final int MAX_HEIGHT = 1280; // 本次采样的最大高度 1280

    /**
     * 设置水印，在相应位置添加文字
     *
     * @param src  原图片
     * @param text 水印字符串
     */
    public static Bitmap drawText(Bitmap src, String text, int color, int sizeDp) {
        // Copies src onto a white-filled canvas of the same size, so transparent pixels come out
        // white, then draws the text centred. A null src returns null, and empty text returns the
        // plain copy.
        if (src == null) {
            return null;
        }
        // 得到原图片的宽、高
        int w = src.getWidth();
        int h = src.getHeight();

        // 创建一个使用和原图片参数一样的Bitmap区域
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 构建画布
        Canvas canvas = new Canvas(newBitmap);

        // 对画布填充白色
        canvas.drawColor(Color.WHITE);

        // 将原图片画入画布
        canvas.drawBitmap(src, 0, 0, null);
        if (!TextUtils.isEmpty(text)) {
            // 初始化画笔
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            // 设置字体颜色
            p.setColor(color);
            // 设置字体大小
            p.setTextSize(DisplayUtil.dpToPx(sizeDp));

            // 构建一个区域矩形
            Rect rect = new Rect();
            // 测量文字绘画区域
            p.getTextBounds(text, 0, text.length(), rect);

            //设置属性
            p.setDither(true);
            p.setFilterBitmap(true);

            //计算字体位置
            int textW = (w - rect.width()) / 2;
            // The start x centres the measured text width, and the baseline sits at half of image
            // height plus text height. For example, a 200x100 image with 80x20 text bounds draws
            // from x=60 at baseline y=60.
            int textH = (h + rect.height()) / 2;

            // 将文字画到画布上
            canvas.drawText(text, textW, textH, p);
        }
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * 图片处理，添加水印
     * @param src 原图片
     * @param watermark 水印图片
     * @param text 水印文字
     * @param color 水印文字的颜色值
     * @param sizeDp 水印文字的大小
     */
    public static Bitmap addWatermark(Bitmap src, Bitmap watermark, String text, int color, int sizeDp) {
        // Unlike drawText, the canvas is not pre-filled, so transparent areas of src stay
        // transparent. watermark is used without a null check and must be non-null whenever src
        // is.
        if (src == null) {
            return null;
        }
        // 获取原始图片的宽与高
        int w1 = src.getWidth();
        int h1 = src.getHeight();
        // 创建一个使用和原图片参数一样的Bitmap区域
        Bitmap newBitmap = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);

        // 构建画布
        Canvas canvas = new Canvas(newBitmap);

        // 将原图片画入画布
        canvas.drawBitmap(src, 0, 0, null);

        // 添加到画布上
        canvas.drawBitmap(watermark, (w1 - watermark.getWidth()) / 2, (h1 - watermark.getHeight()) / 2, null);

        if (!TextUtils.isEmpty(text)) {
            // 初始化画笔
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            // 设置字体颜色
            p.setColor(color);
            // 设置字体大小
            p.setTextSize(DisplayUtil.dpToPx(sizeDp));

            // 构建一个区域矩形
            Rect rect = new Rect();
            // 测量文字绘画区域
            p.getTextBounds(text, 0, text.length(), rect);

            //设置属性
            p.setDither(true);
            p.setFilterBitmap(true);

            //计算字体位置
            int textW = (w1 - rect.width()) / 2;
            // Places the text under the centred watermark: (h1 + watermark height) / 2 is the
            // watermark's bottom edge, and adding half the text height puts the baseline below it.
            // For example, h1=400, a watermark 100 high and text 20 high give a bottom edge of 250
            // and a baseline of 260.
            int textH = (h1 + watermark.getHeight() + rect.height()) / 2;

            // 将文字画到画布上
            canvas.drawText(text, textW, textH, p);
        }
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * Returns null for an empty path or a missing file. Otherwise it returns the result of
     * decodeStream, which is also null when decoding fails.
     */
    public static Bitmap decodeFile(String filePathName) {
        if (TextUtils.isEmpty(filePathName)) {
            return null;
        }
        FileInputStream fis = null;
        Bitmap returnBit = null;
        try {
            fis = new FileInputStream(filePathName);
            returnBit = decodeStream(fis);

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnBit;

    }

    /**
     * Same as decodeFile but yields a soft reference, so the garbage collector may clear the
     * bitmap under memory pressure. Callers must check get() for null even when the reference
     * itself is non-null.
     */
    public static SoftReference<Bitmap> decodeFileSoftRef(String filePathName) {
        if (TextUtils.isEmpty(filePathName)) {
            return null;
        }
        FileInputStream fis = null;
        SoftReference<Bitmap> softRef = null;
        try {
            fis = new FileInputStream(filePathName);
            softRef = decodeStreamSoftRef(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace(); 
                }
            }
        }
        return softRef;

    }

    /**
     * Decodes in two passes over one buffered stream: calculateSampleSize reads only the bounds,
     * then reset rewinds to the mark and the real decode uses that power-of-two sample size. The
     * caller's stream is closed on return, because closing the buffered wrapper closes it too.
     */
    public static Bitmap decodeStream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        Bitmap returnBit = null;
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // 采用ARGB_8888的格式进行解码
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The mark limit is the byte count available at this moment. reset only works if the
        // bounds pass read no more than that; otherwise the IOException is caught and null is
        // returned.
        try {
            // 标示当前位置
            bis.mark(inputStream.available());
            int sampleSize = calculateSampleSize(bis);
            options.inSampleSize = sampleSize;
            bis.reset();
            returnBit = BitmapFactory.decodeStream(bis, null, options);
            // If decoding produced null, this call throws inside the try, and the catch still
            // leaves the result null.
            logBitmapSize(returnBit);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return returnBit;
    }

    /**
     * Same two-pass decode as decodeStream but without size logging. A non-null stream always
     * yields a SoftReference, which wraps null when decoding failed.
     */
    public static SoftReference<Bitmap> decodeStreamSoftRef(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        Bitmap returnBit = null;
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // 采用ARGB_8888的格式进行解码
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            // 标示当前位置
            bis.mark(inputStream.available());
            int sampleSize = calculateSampleSize(bis);
            options.inSampleSize = sampleSize;
            bis.reset();
            returnBit = BitmapFactory.decodeStream(bis, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new SoftReference<>(returnBit);
    }

    /**
     * Single pass with the caller's options and no automatic sample size, so options alone decides
     * scaling and config. The stream is closed afterwards, and failures return null.
     */
    public static Bitmap decodeStreamWithOptions(InputStream inputStream,
                                                 BitmapFactory.Options options) {
        if (inputStream == null) {
            return null;
        }
        Bitmap returnBit = null;
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        try {
            returnBit = BitmapFactory.decodeStream(bis, null, options);
            logBitmapSize(returnBit);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return returnBit;
    }

    /**
     * 打印图片占用的内存大小(M)
     *
     * @param bitmap 图片的位图信息
     */
    public static void logBitmapSize(Bitmap bitmap) {
        // Reports getAllocationByteCount in megabytes to one decimal; a 720x1280 ARGB_8888 bitmap
        // is 3,686,400 bytes, printed as 3.5M. The bitmap must be non-null.
        AntsLog.d(TAG, "Bitmap's size : " + String.format("%.1f", bitmap.getAllocationByteCount() * 1.f / (1024 * 1024)) + "M");
    }

    /**
     * 图片合成：1.设置背景色 2.往背景色上添加图片 3.往背景色上绘制文字
     *
     * @param bgWidth     背景色的宽度(px)
     * @param bgHeight    背景色的高度(px)
     * @param bgColor     背景色的颜色值
     * @param src         往背景上添加的图片，宽高不能大于背景
     * @param text        往背景上添加的文字
     * @param lenhieghama 文字相对于背景(或图片)下边缘中线的间距
     * @param color       文字的颜色值
     * @param textSizeDp  添加文字的字体大小
     * @return 合成图，src大于背景时返回null
     */
    public static Bitmap composeImage(int bgWidth, int bgHeight, int bgColor, Bitmap src, String text, int lenhieghama, int color, int textSizeDp) {
        // 构建背景色，并进一步合成
        Bitmap composeBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        // 构建画布
        Canvas canvas = new Canvas(composeBitmap);
        // 字体绘制位置的Y偏移值
        int textY = bgHeight / 2 + lenhieghama;
        // 添加背景色
        canvas.drawColor(bgColor);
        // Without src, the text offset is measured from the vertical centre. With src, it is
        // measured from the image's bottom edge, (srcH + bgHeight) / 2.
        if (src != null) {
            //添加图片
            // 得到原图片的宽、高
            int srcW = src.getWidth();
            int srcH = src.getHeight();
            if (bgWidth < srcW || bgHeight < srcH) {
                // The background bitmap allocated above is discarded when src is larger in either
                // dimension.
                return null;
            }
            // 更新字体绘制位置Y的偏移值
            textY = (srcH + bgHeight) / 2 + lenhieghama;
            // 添加到画布上
            canvas.drawBitmap(src, (bgWidth - srcW) / 2, (bgHeight - srcH) / 2, null);
        }

        if (!TextUtils.isEmpty(text)) {
            // 初始化画笔
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            // 设置字体颜色
            p.setColor(color);
            // 设置字体大小
            p.setTextSize(DisplayUtil.dpToPx(textSizeDp));

            // 构建一个区域矩形
            Rect rect = new Rect();
            // 测量文字绘画区域
            p.getTextBounds(text, 0, text.length(), rect);

            //设置属性
            p.setDither(true);
            p.setFilterBitmap(true);

            //计算字体位置
            int textW = (bgWidth - rect.width()) / 2;
            // The baseline is textY plus the text height, so the top of the text lands near textY.
            // For example, a 400x300 background, a 100x100 src, lenhieghama 10 and 20px text give
            // textY 210 and baseline 230.
            int textH = textY + rect.height();
            // 将文字画到画布上
            canvas.drawText(text, textW, textH, p);
        }

        canvas.save();
        canvas.restore();

        return composeBitmap;
    }

    /**
     * Reads only the image header via inJustDecodeBounds, so no pixel memory is allocated. Returns
     * {width, height}, or {0, 0} when the file does not exist.
     */
    public static int[] getImageSize(String image_path) {
        // 声明位图信息对象
        BitmapFactory.Options options = null;
        // 实例化位图信息对象
        options = new BitmapFactory.Options();
        int width = 0;
        int height = 0;
        int[] size = new int[2];

        boolean isExists = new File(image_path).exists();
        // 判断文件路径是否存在
        if (!isExists) {
            return size;
        }
        // 当设置为true时,不获取图片
        options.inJustDecodeBounds = true;
        // 根据图片路径获取图片信息
        BitmapFactory.decodeFile(image_path, options);

        // 获取图片宽度
        width = options.outWidth;
        size[0] = width;
        // 获取图片高度
        height = options.outHeight;
        size[1] = height;

        // 输出图片的宽度和高度
        AntsLog.w(TAG, "width:" + width + " height: " + height);
        return size;

    }

    /**
     * 根据Bitmap宽度和高度，计算在该宽度下的采样率
     */
    public static int calculateSampleSize(InputStream ins) {
        // Consumes the stream while reading bounds, so the caller must rewind it before decoding,
        // as decodeStream does with mark and reset.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(ins, null, options);

        int height = options.outHeight;
        int width = options.outWidth;

        int inSampleSize = 1;

        // For a 1920x1080 image, factor 1 fails (1920 >= 720) and 2 fails (960 >= 720), but 4
        // gives 480x270, so 4 is returned.
        while (width / inSampleSize >= MAX_WIDTH || height / inSampleSize >= MAX_HEIGHT) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Bitmap等比例缩放图片
     *
     * @param bitmap 原图
     * @return 缩放后的等比例图
     */
    public static Bitmap scaleToFit(Bitmap bitmap) {
        // Creates a bitmap shrunk by the getScaledSize factor without filtering, so 1920x1080
        // becomes 480x270. An image already under both limits keeps its size.
        int[] sacledSize = getScaledSize(bitmap);
        return Bitmap.createScaledBitmap(bitmap, sacledSize[0], sacledSize[1], false);
    }

    /**
     * 解析某封面图片到适配MAX_WIDTH与MAX_HEIGHT的大小
     * 防止OOM
     *
     * @param path 封面图片路径
     * @return 解析后的Bitmap
     */
    public static Bitmap decodeSampledFile(String path) {
        // Reads bounds first, then decodes once with the computed power-of-two sample size, so
        // full-size pixels are never allocated. A path that fails to decode returns null.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);

        int inSampleSize = 1;
        while (option.outWidth / inSampleSize >= MAX_WIDTH ||
                option.outHeight / inSampleSize >= MAX_HEIGHT) {
            inSampleSize *= 2;
        }
        option.inSampleSize = inSampleSize;
        option.inJustDecodeBounds = false;
        AntsLog.d(TAG, " inSampleSize: " + inSampleSize + " outWidth: " + option.outWidth
                + " outHeight: " + option.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path, option);
        if (bitmap == null) {
            return null;
        }
        AntsLog.d(TAG, " width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        return bitmap;
    }

    /**
     * Divides both dimensions by the smallest power of two that brings them under the limits;
     * 1280x720 gets factor 2 and becomes 640x360. A null or recycled bitmap gives {0, 0}.
     */
    public static int[] getScaledSize(Bitmap bitmap) {
        int[] originImageSize = new int[2];
        if (bitmap == null || bitmap.isRecycled()) {
            return originImageSize;
        }
        int scaledSize = 1;
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        while (originWidth / scaledSize >= MAX_WIDTH || originHeight / scaledSize >= MAX_HEIGHT) {
            scaledSize *= 2;
        }

        if (scaledSize < 1) {
            scaledSize = 1;
        }

        originImageSize[0] = originWidth / scaledSize;
        originImageSize[1] = originHeight / scaledSize;
        return originImageSize;
    }

    /**
     * 根据原始图片的绝对路径（同时原始图必须存在），然后按照所要求尺寸的两倍创建一个缩略图
     *
     * @param imagePath   原始图片的绝对路径（同时原始图必须存在）
     * @return 返回缩略图 Bitmap
     */
    public static Bitmap extractThumbnail(String imagePath, int thumbWidth, int thumbHeight) {
        // Decodes the full image without sampling, centre-crops and scales it to twice the
        // requested size, then recycles the full decode; a 100x80 request returns 200x160. The
        // file must decode, since a null decode fails at the first size log.
        Bitmap tempBmp = BitmapFactory.decodeFile(imagePath);
        logBitmapSize(tempBmp);
        Bitmap thumb = ThumbnailUtils.extractThumbnail(tempBmp, thumbWidth * 2, thumbHeight * 2);
        tempBmp.recycle();
        logBitmapSize(thumb);
        return thumb;
    }

    /**
     * 重新设置Bitmap的尺寸
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Scales each axis independently through a filtered matrix, so the aspect ratio may
        // change; 400x200 to 200x50 uses factors 0.5 and 0.25. The input bitmap is not recycled.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Writes at quality 100 in the given format and returns the result of compress. Any exception,
     * such as a missing parent directory, is printed and gives false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path,
                                     Bitmap.CompressFormat format) {
        File file = new File(path);
        boolean retVal = true;
        try {
            OutputStream oss = new FileOutputStream(file);
            retVal = bitmap.compress(format, 100, oss);
            oss.close();
        } catch (Exception e) {
            e.printStackTrace();
            retVal = false;
        }
        return retVal;
    }

}
