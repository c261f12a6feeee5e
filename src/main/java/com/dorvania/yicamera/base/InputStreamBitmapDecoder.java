/*
 * Glide decoder for a tar archive stream. Each .jpg entry is read into memory. Entries whose name
 * matches facePattern are also written to numbered files next to the tar path and collected as
 * faces. The faces are drawn as overlapping circles into a 550x122 strip, which is saved as
 * "<prefix>_all.png". The result is the last non-face .jpg if there is one, otherwise the strip.
 * handles claims a stream only when the "tar_path" option is set, because decode needs that path
 * to name its output files.
 */
package com.dorvania.yicamera.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.syvolin.log.AntsLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.kamranzafar.jtar.TarEntry;
import org.kamranzafar.jtar.TarInputStream;

public class InputStreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public BitmapPool bitmapPool;
    public static final String TAG = "GlideTarDecoder";
    public String tarPath = null;
    /**
     * Used only as the horizontal step when superDistance is 0. The limit of five faces per strip
     * is a separate literal in combineBitmaps.
     */
    public int maxFaceCount = 5;
    /**
     * Diameter in pixels of each face circle, and the square size every face is scaled to.
     */
    public int circleSize = 120;
    public int borderWidth = 2;
    /**
     * Matched against the whole entry name, so "face_detect/face_1.jpg" matches but
     * "x/face_detect/face_1.jpg" does not.
     */
    public String facePattern = "face_detect/face_.*jpg";

    public InputStreamBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        TarInputStream tarInputStream = new TarInputStream(new BufferedInputStream(source));
        TarEntry entry;
        BufferedOutputStream bufferedOutputStream = null;
        byte[] buffer = new byte[2048];
        int readnum = 0;
        int totalRead;
        Bitmap bitmap = null;
        Bitmap decodedBitmap;
        String imgFile;
        int headImgCount = 0;
        ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
        FileOutputStream fileOutputStream;
        ByteArrayOutputStream byteStream;

        // handles returns true only when this option is present, so Glide reaches decode with the
        // path set.
        String filePath = options.get(Option.memory("tar_path"));
        AntsLog.d(TAG, "decode filepath is " + filePath);
        // split takes a regex, so ".tar" is quoted and the prefix is everything before its first
        // literal occurrence. For example, "/d/clip.tar" gives "/d/clip", and face files are written
        // as "/d/clip_0.jpg", "/d/clip_1.jpg".
        String imgFilePrefix = filePath.split(Pattern.quote(".tar"))[0];
        AntsLog.d(TAG, "decode image file prefix is " + imgFilePrefix);

        // getNextEntry moves to the next file in the archive, and read then returns -1 at the end
        // of that entry rather than at the end of the stream.
        while ((entry = tarInputStream.getNextEntry()) != null) {
            Log.i(TAG, "decode: entry name " + entry.getName());
            if (!entry.getName().endsWith(".jpg")) {
                continue;
            }
            boolean isHeadImg = false;
            // A face file is named by headImgCount, which rises only after a non-empty read. An
            // empty face entry therefore leaves a file that the next face overwrites.
            if (Pattern.matches(facePattern, entry.getName())) {
                isHeadImg = true;
                imgFile = imgFilePrefix + "_" + headImgCount + ".jpg";
                Log.i(TAG, "decode entry path : " + entry.getName());
                AntsLog.d(TAG, "image pash is " + imgFile);
                fileOutputStream = new FileOutputStream(imgFile);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            }

            readnum = 0;
            totalRead = 0;
            byteStream = new ByteArrayOutputStream();
            try {
                // Every byte goes into the in-memory buffer for decoding, and face entries are
                // copied to their file at the same time.
                while ((readnum = tarInputStream.read(buffer)) != -1) {
                    if (isHeadImg)
                        bufferedOutputStream.write(buffer, 0, readnum);
                    byteStream.write(buffer, 0, readnum);
                    totalRead += readnum;
                }
            } catch (IOException e) {
                if (isHeadImg)
                    bufferedOutputStream.close();
                throw e;
            }
            if (totalRead == 0) {
                if (isHeadImg)
                    bufferedOutputStream.close();
                continue;
            }
            // decodeByteArray gives null for data it cannot decode. Such nulls still go into
            // bitmapList and are skipped by the null checks later.
            decodedBitmap = BitmapFactory.decodeByteArray(byteStream.toByteArray(), 0, byteStream.size());
            if (isHeadImg) {
                bitmapList.add(decodedBitmap);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                headImgCount++;
            } else {
                // Each later non-face image replaces the earlier one, so the last one in the
                // archive is returned.
                bitmap = decodedBitmap;
            }
        }
        // The strip is built and saved even with no faces; it is then fully transparent.
        Bitmap newBitmap = combineBitmaps(550, 122, bitmapList);
        // Face bitmaps are recycled once their pixels have been drawn into the strip.
        for (Bitmap b : bitmapList) {
            if (b != null)
                b.recycle();
        }
        saveBitmapToFile(newBitmap, imgFilePrefix + "_all.png");
        bitmapList.clear();
        // With a non-face image present, the strip is only saved to file, and the image is
        // returned.
        if (bitmap != null)
            newBitmap.recycle();
        else
            bitmap = newBitmap;
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    /**
     * Draws up to five non-null bitmaps left to right. Each one goes through three steps: a filled
     * disc inset by borderWidth, the face drawn with SRC_IN so it is clipped to the disc, then a
     * full-size disc with DST_ATOP so only the uncovered 2 px rim shows white. With circleSize
     * 120, the step is 120 - 15 = 105 and t = (122 - 120) / 2 = 1, so circles start at x 0, 105,
     * 210, 315, 420 and overlap by 15 px.
     */
    public final Bitmap combineBitmaps(int width, int height, ArrayList<Bitmap> bitmapList) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        bitmap.eraseColor(Color.TRANSPARENT);
        int bitmapSize = bitmapList.size();
        int i = 0;
        Bitmap bm;
        int l;
        int t;
        int superHuman = circleSize / 8;
        int superDistance = circleSize - superHuman;
        int[] layerIds = new int[bitmapSize];
        int layerLen = 0;

        // 绘制  Head 圆圈
        l = 0;
        t = (height - circleSize) / 2;
        for (i = 0; i < bitmapSize; i++) {
            bm = bitmapList.get(i);
            if (bm == null) {
                continue;
            }
            canvas.drawCircle(l + circleSize / 2, t + circleSize / 2, circleSize / 2 - borderWidth, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 在两图形(src和dst)相交位置显示src
            canvas.drawBitmap(bm, createScaleMatrix(bm, l, t), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
            canvas.drawCircle(l + (circleSize / 2), t + (circleSize / 2), circleSize / 2, paint);
            paint.setXfermode(null);
            l = l + (superDistance == 0 ? maxFaceCount + circleSize : superDistance);
            // After each face a fresh layer is saved, so the next face's SRC_IN and DST_ATOP
            // composite only against its own transparent layer, not against the previous face in
            // the overlap.
            layerIds[layerLen] = canvas.saveLayer(new RectF(0, 0, width, height), paint);
            layerLen++;
            if (layerLen >= 5) {
                break;
            }

        }
        // 绘制完之后，记得恢复图层
        for (int j = 0; j < layerLen; j++) {
            // Restore errors are caught and printed so the finished strip is still returned.
            try {
                canvas.restoreToCount(layerIds[j]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return bitmap;
    }

    /**
     * Scales the bitmap to a circleSize square, then moves it to (l, t). Aspect ratio is not kept:
     * 240x180 gives sx 0.5 and sy about 0.667.
     */
    public final Matrix createScaleMatrix(Bitmap bitmap, int l, int t) {
        Matrix matrix = new Matrix();
        int scaleX = bitmap.getWidth();
        int scaleY = bitmap.getHeight();
        float sx = circleSize * 1.0f / scaleX;
        float sy = circleSize * 1.0f / scaleY;
        matrix.postScale(sx, sy);
        matrix.postTranslate(l, t);
        return matrix;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        if (options.get(Option.memory("tar_path")) != null)
            return true;
        else
            return false;
    }

    /**
     * Writes the PNG to path + "temp", then renames it onto path. The rename runs only if
     * compression succeeded. A null path does nothing.
     */
    public final void saveBitmapToFile(Bitmap bmBitmap, String path) {
        Log.d(TAG, "saveImage: " + path);
        if (path != null) {
            String tmpPath = path + "temp";
            File file = new File(tmpPath);
            // Removes a temp file left over from an earlier attempt before writing a new one.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            boolean saved = false;

            try {
                out = new FileOutputStream(new File(tmpPath));
                saved = bmBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } catch (Exception e) {
                saved = false;
                AntsLog.d(TAG, "ImageDownTask Exception : " + e.toString());
                e.printStackTrace();
                // Removes a partial temp file after a failed write.
                new File(tmpPath).delete();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (saved) {
                        new File(tmpPath).renameTo(new File(path));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
