/*
 * Checks for, and creates, files under the app's cache directory, resolving the given path against
 * it. Errors are logged and reported, and the method then returns false.
 */
package app.config5;

import android.content.Context;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogNexusEvvitra;
import cn.evvitra.utils.NexusSDK;

import java.io.File;

public class CacheFileUtils {

    public static boolean exists(Context context, String path) {
        boolean isSuccess = false;

        try {
            // The parent-child File constructor joins the cache directory and the path, so the
            // path is treated as relative to the cache directory.
            File rcFile = new File(context.getCacheDir() + File.separator, path);
            LogNexusEvvitra.e(NexusSDK.TAG + " ------ EvvitraDownReceiverUtil --file.exists()----：" + rcFile
                    .exists());
            if (rcFile.exists()) {
                isSuccess = true;
            }
        } catch (Throwable e) {
            LogNexusEvvitra.e(NexusSDK.TAG + " ------ EvvitraDownReceiverUtil ---e-----： " + e.toString());
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

        return isSuccess;
    }

    public static boolean createFile(Context context, String path) {
        try {
            File rcFile = new File(context.getCacheDir() + File.separator, path);

            if (!rcFile.exists()) {
                // If the parent folders are missing, createNewFile throws an IOException. That
                // exception reaches the catch below and yields false.
                return rcFile.createNewFile();
            }
        } catch (Throwable e) {
            LogNexusEvvitra.e(NexusSDK.TAG + " ------ EvvitraDownReceiverUtil ---safeSaveToApp-----： " + e.toString());
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        // False is also returned when the file already existed, so this result alone does not tell
        // an existing file from a failed creation.
        return false;
    }
}
