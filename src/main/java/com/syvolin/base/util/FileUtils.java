package com.syvolin.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.listener.StorageHelper;
import app.listener.StorePath;
import com.syvolin.base.bean.Resolution;
import com.syvolin.base.util.media.Mime;
import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Pair;

/**
 * File helpers of the library modules. copyFile copies one file to a file path, making the
 * destination's folder when it is missing. getExifRotation reads how far a photo must be turned
 * to show upright. createLegacyFilePath and asyncSave give new album file paths and save a
 * snapshot there off the main thread; album paths come from the app's StorageHelper when one is
 * registered.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    /** The album subfolder that AI magic pictures go to. */
    public static final String aiMagicDirName = "AIMagic";

    /** Told on the main thread where a saved image went; the path is null when saving failed. */
    public interface SaveCallback {
        void onSaved(StorePath path);
    }

    /**
     * A new file path in the album, named by the current time with the given extension (".mp4",
     * ".jpg"...). Without a registered StorageHelper the file goes to the app's own pictures
     * folder.
     */
    public static String createLegacyFilePath(String extension) {
        StorageHelper storage = ServiceLocator.find(StorageHelper.class);
        if (storage != null) {
            return storage.createFilePath(extension);
        }
        File dir = AppContextHolder.Companion.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = AppContextHolder.Companion.getContext().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(System.currentTimeMillis());
        return new File(dir, name + extension).getAbsolutePath();
    }

    /**
     * A new album file of the given kind, as a StorePath holding its path and file uri, for a task
     * that writes it.
     */
    public static StorePath createLegacyOutput(Mime mime) {
        String path = createLegacyFilePath(mime.getExtension());
        return new StorePath(path, Uri.fromFile(new File(path)));
    }

    /**
     * Writes the bitmap to a new album file (PNG when png is true, JPEG otherwise) on a
     * background thread, then hands the callback its StorePath on the main thread. A null bitmap
     * or a failed write gives an empty StorePath.
     */
    public static void asyncSave(final Bitmap bitmap, final Boolean png, final Context context, final SaveCallback callback) {
        new Thread(() -> {
            StorePath result = new StorePath(null, null);
            if (bitmap != null) {
                boolean asPng = png != null && png;
                String path = createLegacyFilePath(asPng ? ".png" : ".jpg");
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    if (bitmap.compress(asPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out)) {
                        result = new StorePath(path, Uri.fromFile(file));
                    } else {
                        AntsLog.d(TAG, "asyncSave failed: compress returned false");
                    }
                } catch (IOException e) {
                    AntsLog.d(TAG, "asyncSave failed: " + e.getMessage());
                }
            }
            final StorePath saved = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onSaved(saved);
                }
            });
        }, TAG).start();
    }


    /**
     * As asyncSave, at the given resolution: with Default the frame keeps its size, except that a
     * 1280x720 frame of a device that supports 720p-to-1080p (f720To1080) is saved at 1920x1080.
     */
    public static void asyncSaveWithResolution(final Bitmap bitmap, final boolean png, final Context context,
                                               final boolean f720To1080, final Resolution resolution,
                                               final SaveCallback callback) {
        Bitmap out = bitmap;
        if (bitmap != null && f720To1080 && resolution == Resolution.Default
                && bitmap.getWidth() == 1280 && bitmap.getHeight() == 720) {
            out = Bitmap.createScaledBitmap(bitmap, 1920, 1080, true);
        }
        asyncSave(out, png, context, callback);
    }

    /**
     * As asyncSave, for an AI magic result: with aiMagic true the new album file goes into the
     * album's AI magic subfolder (aiMagicDirName), where the album looks for AI magic pictures.
     * The callback hears the StorePath on the main thread; an empty one when saving failed.
     */
    public static void asyncSaveAiMagic(final boolean aiMagic, final Bitmap bitmap, final boolean png,
                                        final Context context, final SaveCallback callback) {
        new Thread(() -> {
            StorePath result = new StorePath(null, null);
            if (bitmap != null) {
                File file = new File(createLegacyFilePath(png ? ".png" : ".jpg"));
                if (aiMagic && file.getParentFile() != null) {
                    file = new File(new File(file.getParentFile(), aiMagicDirName), file.getName());
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                    result = new StorePath(file.getAbsolutePath(), Uri.fromFile(file));
                } catch (IOException e) {
                    AntsLog.d(TAG, "asyncSaveAiMagic failed: " + e.getMessage());
                }
            }
            final StorePath saved = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onSaved(saved);
                }
            });
        }, TAG).start();
    }

    /**
     * cache/audio/name, with the audio folder made; the cache is the external one when there is
     * one.
     */
    public static String getAudioFilePath(Context context, String name) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File dir = new File(cache, "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name).getAbsolutePath();
    }

    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that the picture's EXIF orientation
     * asks for; 0 when the file has none or cannot be read.
     */
    public static int getExifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Two new album file paths for one recording of a two-lens camera: the same time-based name,
     * the second with "_1" before the extension.
     */
    public static Pair<String, String> createFilePathPair(String extension) {
        String base = createLegacyFilePath("");
        return new Pair<>(base + extension, base + "_1" + extension);
    }

    /**
     * Three new album file paths for one recording of a three-lens camera: the same time-based
     * name, the second and third with "_1" and "_2" before the extension.
     */
    public static String[] createFilePathTriple(String extension) {
        String base = createLegacyFilePath("");
        return new String[]{base + extension, base + "_1" + extension, base + "_2" + extension};
    }

    /**
     * Copies a downloaded file into a new album file (".jpg" for an image, ".mp4" otherwise) and
     * asks the media scanner to add it to the gallery. Returns whether the copy was made.
     */
    public static boolean saveToGallery(Context context, String path, boolean isImage) {
        String dest = createLegacyFilePath(isImage ? ".jpg" : ".mp4");
        if (!copyFile(path, dest)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(dest)));
        context.sendBroadcast(intent);
        return true;
    }

    /** A blurred copy of the bitmap with the given radius: the app's stack blur. */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        return com.dorvania.yicamera.util.FileUtils.fastBlur(source, radius);
    }
}
