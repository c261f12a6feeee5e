/*
 * Fetches an encrypted face-tag alert archive, unpacks it beside the alert's preview image and
 * turns its contents into FaceImage entries plus a strip image of the faces. Both constructors
 * derive the archive path and unpack directory from the preview path and mark the package
 * downloaded when both already exist. download2 must succeed before parse2 has anything to read:
 * it decrypts the HTTP body into the archive and unpacks it, then parse2 scans the directory,
 * stores a face-to-alert relation per face id and writes the composite. clearLocalFiles deletes
 * those files and resets both flags.
 */
package com.dorvania.yicamera.facetag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.room.AppDataBase;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class FaceTagAlertPackage {
    public static final String TAG = "FaceTagAlertPackage";

    /**
     * Filled by parse2 with one entry per face subdirectory that holds both a .jpg and a .dat
     * file; cleared at the start of each parse.
     */
    public List<FaceImage> faceImages = new ArrayList<>();
    public String url;
    public String password;
    public String localPath;
    public String localDirPath;  // the local directory path after unzip
    /**
     * True when the archive and unpack directory both exist at construction, or once download2 has
     * unpacked successfully; clearLocalFiles resets it.
     */
    public boolean downloaded = false;
    /**
     * Set by parse2 once the directory has been scanned, even when no face qualified; while it is
     * true parse2 returns at once.
     */
    public boolean parsed = false;

    private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);

    /**
     * One client shared by every package, with connect, write and per-read waits each capped at 10
     * seconds, after which download2 gets an IOException and returns false.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Set by parse2 to the preview path with ".png" replaced by "_all.png", e.g. /x/42.png →
     * /x/42_all.png.
     */
    public String allImagePath;   // the local file path of welt circle image
    public String originImagePath;

    /**
     * Copied into every FaceImage and every AlertFaceTag row that parse2 creates.
     */
    public  String alertId;

    public long alertTime;

    /**
     * @param url            the url for downloading alert package
     * @param pwd            the decrypt password for the alert package
     * @param localImagePath the image path that is used to display alert preview
     *                       image(used for local processing)
     * @param alertTime      the alert time
     */
    public FaceTagAlertPackage(String url, String pwd, String localImagePath, String alertId,long alertTime) {
        // Example: "/x/42.png" gives localPath "/x/42.yitar" and localDirPath "/x/42".
        // localImagePath must be non-null and contain a '.', or replace or substring throws;
        // replace swaps every ".png" in the path, not only the suffix.
        this.url = url;
        this.password = pwd;
        this.alertId = alertId;
        this.originImagePath = localImagePath;
        this.alertTime = alertTime;
        localPath = localImagePath.replace(".png", ".yitar");
        localDirPath = localPath.substring(0, localPath.lastIndexOf("."));
        File file = new File(localPath);
        File dir = new File(localDirPath);
        if (file.exists() && dir.exists()) {
            downloaded = true;
        }
        if (faceImages.size() > 0){
            parsed = true;
        }
    }

    /**
     * @param url            the url for downloading alert package
     * @param pwd            the decrypt password for the alert package
     * @param localImagePath the image path that is used to display alert preview
     *                       image(used for local processing)
     */
    public FaceTagAlertPackage(String url, String pwd, String localImagePath, String alertId) {
        // Same path derivation as the constructor above, but alertTime stays 0, and that 0 is
        // passed to every FaceImage built by parse2.
        this.url = url;
        this.password = pwd;
        this.alertId = alertId;
        this.originImagePath = localImagePath;
        localPath = localImagePath.replace(".png", ".yitar");
        localDirPath = localPath.substring(0, localPath.lastIndexOf("."));
        File file = new File(localPath);
        File dir = new File(localDirPath);
        if (file.exists() && dir.exists()) {
            downloaded = true;
        }
        if (faceImages.size() > 0){
            parsed = true;
        }
    }

    /**
     * Deletes the archive and each entry inside the unpack directory but keeps the directory
     * itself; with the archive gone, a later download2 finds no complete copy and fetches again.
     */
    public void clearLocalFiles() {
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                file.delete();
            }
        }

        if (!TextUtils.isEmpty(localDirPath)) {
            File dir = new File(localDirPath);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File f : files) {
                    FileUtils.delete(f);
                }
            }
        }
        downloaded = false;
        parsed = false;
    }

    /**
     * download, decrypt and extract the alert package
     */
    public boolean download2() {
        // A set flag short-circuits before any disk or network access.
        if (downloaded) {
            return true;
        }
        if (TextUtils.isEmpty(url)
                || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(localPath)) {
            Log.e(TAG, "downloadAndParse: invalid url or pwd or localPath :+\n"
                    + "url='" + url + "', localPath='" + localPath + "'");
            return false;
        }
        Log.i(TAG, "1   download()  localPath = " + localPath);
        Log.i(TAG, "2   download()  localDirPath = " + localDirPath);

        // Catches files unpacked by another instance since this one was built; downloaded keeps
        // its value in this case.
        if (new File(localPath).exists() && new File(localDirPath).exists()) {
            Log.i(TAG, "download: already downloaded " + localPath);
            return true;
        }
        Log.i(TAG, "2-1   download()");

        // The call runs synchronously on the calling thread, and try-with-resources closes the
        // response and its body on every exit path.
        Request request = new Request.Builder().url(url).build();
        try (Response response = httpClient.newCall(request).execute()) {
            AntsLog.d("OkHTTP_Log","alertId = " + alertId);
            AntsLog.d("OkHTTP_Log","response.code = " + response.code());
            AntsLog.d(TAG,"response.code = " + response.code());
            if (response.isSuccessful()) {
                InputStream in = response.body().byteStream();
                // The decrypted bytes, not the raw download, are written to localPath before
                // extraction.
                try (FileOutputStream fos = new FileOutputStream(new File(localPath))) {
                    FaceTagCipher.decryptToStream(password, in, fos);
                }
                // downloaded takes whatever extractPackage reports, so a failed unpack returns
                // false while the decrypted archive stays on disk.
                downloaded = YitarUtils.extractPackage(localPath, localDirPath, true);
            } else {
                // Any non-2xx status returns false without writing a file.
                return false;
            }

        } catch (IOException e) {
            // Each I/O or cipher failure is printed and becomes a false return, and downloaded
            // keeps its previous value.
            e.printStackTrace();
            return false;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return false;
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return false;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return false;
        }

        return downloaded;
    }

    /**
     * Step between circles used only when childSpace works out to 0, which happens only when
     * CIRCLE_SIZE is 0.
     */
    public static int spacing = 5;
    public static int CIRCLE_SIZE = 120;     //圆的外接正方形的长度
    public static int BORDER_WIDTH = 2;       //白边宽度

    /**
     * Draws up to five non-null bitmaps as white-bordered, overlapping circles, left to right, on
     * a transparent canvas; null entries are skipped without taking a slot. With CIRCLE_SIZE 120
     * and the 550×122 canvas from parse2, topStart is (122-120)/2 = 1 and each circle starts 105
     * px after the previous (120 - 120/8), at x = 0, 105, 210, 315 and 420, overlapping by 15 px,
     * with the fifth ending at 540.
     */
    public final Bitmap composeBitmap(int width, int height, ArrayList<Bitmap> mSelectedBitmaps) {

        Bitmap bmp = null;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        bmp.eraseColor(0);
        int mSize = mSelectedBitmaps.size();
        int childSpace = CIRCLE_SIZE - (CIRCLE_SIZE / 8);
        int topStart = (height - CIRCLE_SIZE) / 2;
        int leftStart = 0;
        int[] saves = new int[mSize];
        int saveCount = 0;
        for (int i = 0; i < mSize; i++) {
            Bitmap mBitmap = mSelectedBitmaps.get(i);
            if (mBitmap != null) {
                // draw the face image clipped to a circle with a white border
                canvas.drawCircle(leftStart + CIRCLE_SIZE / 2, topStart + CIRCLE_SIZE / 2, CIRCLE_SIZE / 2 - BORDER_WIDTH, paint);
                // The white disc of radius 58 just drawn marks where the face may show; SRC_IN
                // keeps the scaled face only over those disc pixels, clipping it to a circle.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(mBitmap, createMatrix(mBitmap, leftStart, topStart), paint);

                // DST_ATOP with the full radius-60 circle keeps the face where it was drawn, fills
                // the 2 px ring around it with white, and clears the current layer outside the
                // circle.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                canvas.drawCircle(CIRCLE_SIZE / 2 + leftStart, CIRCLE_SIZE / 2 + topStart, CIRCLE_SIZE / 2, paint);
                paint.setXfermode(null);
                leftStart += childSpace == 0 ? CIRCLE_SIZE + spacing : childSpace;
                // Opening a full-canvas layer after each face makes the next face's DST_ATOP clear
                // only its own layer, not the faces already drawn; when the layers are merged
                // back, each face sits over the one to its left.
                saves[saveCount] = canvas.saveLayer(new RectF(0, 0, width, height), paint);
                // Stops after five faces, which with the 105 px step is all the 550 px strip
                // holds.
                if (++saveCount >= 5) {
                    break;
                }
            }
        }
        // Restoring to saves[0] already merges every layer back into the bitmap; each call is
        // wrapped so an exception is only printed and the bitmap is still returned.
        for (int i = 0; i < saveCount; i++) {
            try {
                canvas.restoreToCount(saves[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * Scales each axis on its own to CIRCLE_SIZE, so aspect ratio is not kept: a 240×180 face gets
     * 0.5 by about 0.667. The translate is applied after the scale, so leftstart and topstart are
     * canvas pixels.
     */
    public final Matrix createMatrix(Bitmap bmp, int leftstart, int topstart) {
        Matrix matrix = new Matrix();
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        float scalex = CIRCLE_SIZE * 1.0f / width;
        float scaley = CIRCLE_SIZE * 1.0f / height;
        matrix.postScale(scalex, scaley);
        matrix.postTranslate(leftstart, topstart);
        return matrix;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isParsed() {
        return parsed;
    }

    /**
     * parses the alert package after download
     * directory structure is:
     * localDirPath
     * |-- origin.jpg
     * |-- face directory
     * |    |-- *.dat
     * |    |-- *.info
     * |    |-- *.jpg
     */
    public boolean parse2() {
        // Needs the package unpacked first; returns false when the directory is missing or cannot
        // be listed, and true otherwise, even if no face qualified.
        Log.d(TAG, "parse: " + localPath);
        if (parsed) {
            return true;
        }
        faceImages.clear();
        File dir = new File(localDirPath);

        Log.d(TAG, "3 parse()  localDirPath: " + localDirPath);
        Log.d(TAG, "4 parse()  localDirPath: " + "dir.exists() = " + dir.exists());
        if (dir.listFiles() != null) {
            Log.d(TAG, "5 parse()  localDirPath: " + "dir.listFiles() = " + dir.listFiles().length);
        }
        int i = 0;
        if (dir.exists() && dir.listFiles() != null) {
            List<File> imgFiles = new ArrayList<File>();
            // At the top level, names starting with '.' are skipped, origin.jpg is copied over
            // originImagePath, and each subdirectory is treated as one face.
            for (File file : dir.listFiles()) {
                if (file.getName().startsWith(".")) {
                    continue;
                }
                // 原图
                if (file.getName().startsWith("origin.jpg")) {
                    Log.d(TAG, "5-1 parse()  file.getAbsolutePath() = " + file.getAbsolutePath());
                    Log.d(TAG, "5-2 parse()  originImagePath = " + originImagePath);

                    FileUtils.copyFile(file.getAbsolutePath(), originImagePath);
                }

                if (file.isDirectory()) {
                    long faceId = -1;
                    String imagePath = null;
                    String featurePath = null;
                    String infoPath = null;
                    // Within a face directory the last .jpg, .dat and .info listed set the paths,
                    // but every .jpg goes into imgFiles for the composite; listFiles gives no
                    // guaranteed order.
                    for (File tmpF : file.listFiles()) {
                        String name = tmpF.getName();
                        if (name.endsWith(".jpg")) {
                            imgFiles.add(tmpF);
                            imagePath = tmpF.getAbsolutePath();
                        } else if (name.endsWith(".dat")) {
                            featurePath = tmpF.getAbsolutePath();
                        } else if (name.endsWith(".info")) {
                            // An .info without a FACEID line yields -1 and no relation; otherwise
                            // the face id and alertId are inserted at once through the shared
                            // database on the thread calling parse2.
                            faceId = readFaceIdFromInfo(tmpF);
                            infoPath = tmpF.getAbsolutePath();
                            if (faceId != -1) {
                                AlertFaceTag relation = new AlertFaceTag(faceId, alertId);
                                AppDataBase.Companion.getInstance().alertFaceTagRelationDao().insert(relation);
                            }
                        }
                    }
                    FaceImage faceImage = new FaceImage(faceId, imagePath, featurePath, alertTime, alertId);
                    faceImage.setDirectory(file.getName());
                    faceImage.infoPath = infoPath;
                    // The position counts faces accepted so far, so positions stay 0, 1, 2… even
                    // when a directory is dropped for lacking an image or feature file.
                    faceImage.setPosition(i);
                    if (!TextUtils.isEmpty(faceImage.imagePath) && !TextUtils.isEmpty(faceImage.featurePath)) {
                        faceImages.add(faceImage);
                        i++;
                    }
                }
            }

            // The composite is built only when at least one .jpg was found; otherwise allImagePath
            // is left unset.
            if (imgFiles.size() > 0) {
                //load the image from files
                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                for (File imgFile : imgFiles) {
                    try (FileInputStream fis = new FileInputStream(imgFile)) {
                        // decodeStream returns null for a file it cannot decode, and composeBitmap
                        // skips null entries.
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        bitmaps.add(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // 550×122 fits five 120 px circles at 105 px steps with a 1 px top margin.
                int width = 550;
                int height = 122;
                Bitmap allImage = composeBitmap(width, height, bitmaps);
                allImagePath = originImagePath.replace(".png", "_all.png");
                try {
                    FileOutputStream fos = new FileOutputStream(new File(allImagePath));
                    allImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The composite and each decoded face are recycled once the PNG is written, since
                // nothing here keeps them.
                allImage.recycle();
                for (Bitmap bitmap : bitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            parsed = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * '.' does not match line breaks, so FACEID= and its digits must sit on one line;
     * "NAME=x\nFACEID=42\n" yields 42.
     */
    public static Pattern faceIdPattern = Pattern.compile(".*FACEID=(\\d+).*");
    public static String faceIdPatternText = ".*FACEID=(\\d+).*";


    /**
     * Reads the whole file as UTF-8 in 1024-byte chunks, then takes the digits from the first line
     * that matches; returns -1 when the file cannot be read or has no match. A digit run too long
     * for a long makes Long.valueOf throw NumberFormatException, which is not caught here.
     */
    public long readFaceIdFromInfo(File infoFile) {
        long faceId = -1;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(infoFile);
            byte[] buffer = new byte[1024];
            int len;
            StringBuilder sb = new StringBuilder();
            while ((len = fis.read(buffer, 0, buffer.length)) > 0) {
                sb.append(new String(buffer, 0, len, "utf8"));
            }

            Matcher matcher = faceIdPattern.matcher(sb.toString());
            if (matcher.find()) {
                faceId = Long.valueOf(matcher.group(1));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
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
        return faceId;
    }

    @Override
    public String toString() {
        return "FaceTagAlertPackage{" +
                "url='" + url + '\'' +
                ", pwd='" + password + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
