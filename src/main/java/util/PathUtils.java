package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where CloudVideoManager keeps its cloud-storage files: the app's external files folder while
 * external storage is mounted, else its internal files folder.
 */
public class PathUtils {
    public static String getExternalRoot(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
