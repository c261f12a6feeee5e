package app.image;

import android.content.Context;
import android.os.Environment;

public class CacheDirUtil {
    public static String getCacheDirPath(Context mContext) {
        String cacheDirPath;
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && mContext.getExternalCacheDir() != null) {
            cacheDirPath = mContext.getExternalCacheDir().getAbsolutePath();
        } else {
            cacheDirPath = mContext.getCacheDir().getAbsolutePath();
        }
        return cacheDirPath;
    }
}
