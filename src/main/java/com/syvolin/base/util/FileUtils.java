package com.syvolin.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.listener.StorageHelper;
import app.listener.StorePath;

/**
 * The library modules' file helpers: new album file paths, and saving a snapshot there off the
 * main thread. Album paths come from the app's StorageHelper when one is registered.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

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
                    bitmap.compress(asPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                    result = new StorePath(path, Uri.fromFile(file));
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
}
