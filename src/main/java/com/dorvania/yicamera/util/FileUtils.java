package com.dorvania.yicamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import com.dorvania.yicamera.base.AccountManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Where the app keeps its files, and plain file work on them.
 * <ul>
 * <li>cache: the app's external cache folder (internal when there is no external storage);</li>
 * <li>cache root: the app's external files folder, holding one folder per device (the did's
 * characters 3 and 4) with the latest firmware file, named by its version;</li>
 * <li>album: DCIM/YiCamera (YI Home) or DCIM/YIIoT, one folder per account.</li>
 * </ul>
 */
public class FileUtils {
    public static final String aiMagicDirName = "AIMagic";
    /**
     * The public folder the album's media go to, under external storage.
     */
    public static final String mediaDirName = "DCIM";
    private static final String YI_ALBUM = "YiCamera";
    private static final String IOT_ALBUM = "YIIoT";
    private static final String RECORD_DIR = "record";
    private static final String AUDIO_DIR = "audio";
    private static final String TEMP_DIR = "temp";

    public interface FileCallback {
        /**
         * The saved file's path, or null when the download failed.
         */
        void onFilePath(String filePath);
    }

    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getExternalCacheDirPath(Context context) {
        return getCacheDir(context);
    }

    public static String getCacheRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getAppDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * A path under the cache folder; its parent folder is made.
     */
    public static String getCacheSubDir(Context context, String subPath) {
        File file = new File(getCacheDir(context) + File.separator + subPath);
        ensureDir(file.getParentFile());
        return file.getAbsolutePath();
    }

    public static String getMediaDirPath(Context context) {
        return getCacheRootPath(context) + File.separator + mediaDirName;
    }

    private static String getAlbumRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + mediaDirName
                + File.separator + (PlatformUtils.isPrivileged() ? YI_ALBUM : IOT_ALBUM);
    }

    /**
     * The signed-in account's album folder.
     */
    public static String getExternalUserDirPath() {
        return getAlbumRoot() + File.separator + AccountManager.getInstance().getUser().getUserAccount();
    }

    public static String getUserDirPath() {
        return getExternalUserDirPath();
    }

    public static String getAlbumPath() {
        return getExternalUserDirPath();
    }

    public static String getAlbumDirectory() {
        return getExternalUserDirPath();
    }

    public static String getRecordDir() {
        return getExternalUserDirPath() + File.separator + RECORD_DIR;
    }

    /**
     * A new file in the cache's temp folder, named by the time.
     */
    public static String getTempFilePath(Context context, String extension) {
        File dir = new File(getCacheDir(context) + File.separator + TEMP_DIR);
        ensureDir(dir);
        return dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + extension;
    }

    /**
     * cache/dir/name, with dir made.
     */
    public static String buildFilePath(Context context, String dir, String name) {
        File folder = new File(getCacheDir(context) + File.separator + dir);
        ensureDir(folder);
        return folder.getAbsolutePath() + File.separator + name;
    }

    /**
     * A new file in the cache folder dir, named by the time.
     */
    public static String buildCachedFilePath(String dir, String extension) {
        File folder = new File(dir);
        ensureDir(folder);
        return folder.getAbsolutePath() + File.separator + formatName(System.currentTimeMillis()) + extension;
    }

    /**
     * A new file in the account's album, named by the time.
     */
    public static String buildDatedFilePath(String extension) {
        return buildFilePathAt(extension, null, System.currentTimeMillis());
    }

    /**
     * The account's album file named by the given time.
     */
    public static String buildFilePathAt(String extension, Context context, long time) {
        File folder = new File(getExternalUserDirPath());
        ensureDir(folder);
        return folder.getAbsolutePath() + File.separator + formatName(time) + extension;
    }

    public static String createLegacyFilePath(String extension) {
        return buildDatedFilePath(extension);
    }

    /**
     * Album paths for the two streams of a dual camera, recorded together: named by now and by
     * the next second, so the names stay distinct and in the album's time format.
     */
    public static Pair<String, String> createFilePathPair(String extension) {
        long now = System.currentTimeMillis();
        return new Pair<>(buildFilePathAt(extension, null, now), buildFilePathAt(extension, null, now + 1000));
    }

    /**
     * The three streams of a multi-camera, named like createFilePathPair by three seconds in a row.
     */
    public static List<String> createFilePathTriple(String extension) {
        long now = System.currentTimeMillis();
        return Arrays.asList(buildFilePathAt(extension, null, now), buildFilePathAt(extension, null, now + 1000),
                buildFilePathAt(extension, null, now + 2000));
    }

    private static String formatName(long time) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(time);
    }

    public static String getAudioFilePath(Context context, String name) {
        return buildFilePath(context, AUDIO_DIR, name);
    }

    private static File getDeviceDir(Context context, String did) {
        return new File(getCacheRootPath(context) + File.separator + did.substring(3, 5));
    }

    /**
     * The firmware file kept for the device, "" when there is none.
     */
    public static String getDeviceFilePath(Context context, String did) {
        String version = getLatestVersion(context, did);
        return TextUtils.isEmpty(version) ? "" : getDeviceDir(context, did) + File.separator + version;
    }

    /**
     * The version of the firmware file kept for the device (the file's name), "" when there is none.
     */
    public static String getLatestVersion(Context context, String did) {
        if (TextUtils.isEmpty(did) || did.length() <= 5) {
            return "";
        }
        File[] files = getDeviceDir(context, did).listFiles();
        if (files == null || files.length == 0) {
            return "";
        }
        String latest = "";
        for (File f : files) {
            if (f.isFile() && !f.getName().endsWith(".part") && f.getName().compareTo(latest) > 0) {
                latest = f.getName();
            }
        }
        return latest;
    }

    public static String getLatestFirmwareVersion(Context context, String did) {
        return getLatestVersion(context, did);
    }

    /**
     * Fetches url into the cache root as fileName on a worker thread; the callback gets the path,
     * or null on failure. A file already there is not fetched again.
     */
    public static void downloadFile(Context context, String url, String fileName, FileCallback callback) {
        download(url, new File(getCacheRootPath(context) + File.separator + fileName), callback);
    }

    /**
     * Fetches the firmware url into the device's folder as version, replacing the one kept there.
     */
    public static void downloadToDeviceDir(Context context, String url, String did, String version, FileCallback callback) {
        if (TextUtils.isEmpty(did) || did.length() <= 5) {
            callback.onFilePath(null);
            return;
        }
        File dest = new File(getDeviceDir(context, did), version);
        if (!dest.exists()) {
            delete(new File(getDeviceFilePath(context, did)));
        }
        download(url, dest, callback);
    }

    private static void download(final String url, final File dest, final FileCallback callback) {
        new Thread(() -> {
            if (dest.exists()) {
                callback.onFilePath(dest.getAbsolutePath());
                return;
            }
            ensureDir(dest.getParentFile());
            File part = new File(dest.getAbsolutePath() + ".part");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    callback.onFilePath(null);
                    return;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    copy(in, out);
                }
                if (part.renameTo(dest)) {
                    callback.onFilePath(dest.getAbsolutePath());
                } else {
                    callback.onFilePath(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                delete(part);
                callback.onFilePath(null);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    public static boolean copyRawResource(Context context, int rawId, String destPath) {
        File dest = new File(destPath);
        ensureDir(dest.getParentFile());
        try (InputStream in = context.getResources().openRawResource(rawId); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        ensureDir(dest.getParentFile());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8 * 1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    public static byte[] readFileBytes(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return off == data.length ? data : Arrays.copyOf(data, off);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void ensureDir(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            deleteChildren(file);
        }
        file.delete();
    }

    /**
     * Empties a folder, keeping the folder.
     */
    public static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    public static void deleteChildren(String dirPath) {
        deleteChildren(new File(dirPath));
    }

    /**
     * Deletes the other files in the folder of the given file, keeping that one.
     */
    public static void deleteOtherFiles(String keepPath) {
        File keep = new File(keepPath);
        File[] files = keep.getParentFile() == null ? null : keep.getParentFile().listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getAbsolutePath().equals(keep.getAbsolutePath())) {
                    delete(f);
                }
            }
        }
    }

    /**
     * Keeps a serializable object in the app's files folder under the account's name + suffix.
     */
    public static void saveObjectToCache(Context context, String suffix, Serializable obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cachedObjectFile(context, suffix)))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saveObjectToCache kept, or null.
     */
    public static Object readCachedObject(Context context, String suffix) {
        File file = cachedObjectFile(context, suffix);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File cachedObjectFile(Context context, String suffix) {
        return new File(context.getFilesDir(), AccountManager.getInstance().getUser().getUserAccount() + suffix);
    }

    /**
     * Stack blur: a blurred copy of the bitmap with the given radius.
     */
    public static Bitmap fastBlur(Bitmap sentBitmap, int radius) {
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] r = new int[w * h];
        int[] g = new int[w * h];
        int[] b = new int[w * h];
        for (int i = 0; i < pix.length; i++) {
            r[i] = (pix[i] >> 16) & 0xff;
            g[i] = (pix[i] >> 8) & 0xff;
            b[i] = pix[i] & 0xff;
        }
        boxBlur(r, w, h, radius);
        boxBlur(g, w, h, radius);
        boxBlur(b, w, h, radius);
        for (int i = 0; i < pix.length; i++) {
            pix[i] = (pix[i] & 0xff000000) | (r[i] << 16) | (g[i] << 8) | b[i];
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * A horizontal then a vertical running-mean pass over one channel.
     */
    private static void boxBlur(int[] c, int w, int h, int radius) {
        int[] tmp = new int[c.length];
        for (int y = 0; y < h; y++) {
            int sum = 0;
            int count = 0;
            for (int x = -radius; x < w; x++) {
                int add = x + radius;
                if (add < w) {
                    sum += c[y * w + add];
                    count++;
                }
                int drop = x - radius - 1;
                if (drop >= 0) {
                    sum -= c[y * w + drop];
                    count--;
                }
                if (x >= 0) {
                    tmp[y * w + x] = sum / count;
                }
            }
        }
        for (int x = 0; x < w; x++) {
            int sum = 0;
            int count = 0;
            for (int y = -radius; y < h; y++) {
                int add = y + radius;
                if (add < h) {
                    sum += tmp[add * w + x];
                    count++;
                }
                int drop = y - radius - 1;
                if (drop >= 0) {
                    sum -= tmp[drop * w + x];
                    count--;
                }
                if (y >= 0) {
                    c[y * w + x] = sum / count;
                }
            }
        }
    }
}
