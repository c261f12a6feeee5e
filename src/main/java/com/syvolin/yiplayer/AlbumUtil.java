/*
 * Singleton helper that gates storage work on the storage permission set and shows a short toast
 * when that permission is missing. attach must run first, because both the check and the toast
 * read the stored context.
 */
package com.syvolin.yiplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.widget.Toast;

import com.syvolin.base.util.permission.PermissionUtil;

public class AlbumUtil {
    public static final String TAG = "AlbumUtil";
    public static final String ALBUM_DIR = "DCIM/YIIoT";

    public static AlbumUtil instance;

    public Context  context;
    public ContentResolver resolver;

    public static AlbumUtil getInstance() {
        if(instance == null) {
            instance = new AlbumUtil();
        }
        return instance;
    }

    /**
     * 注入当前上下文
     * @param context context
     */
    public  void attach(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    /**
     * 检查存储权限，有权限时直接以原路径回调，否则提示缺少权限
     *
     * @param path    文件路径
     * @param callback 回调接口
     */
    public  void saveFile(String path, boolean inAppStorage, SuccessCallback callback) {
        // Without permission the callback is never invoked; with it, the callback receives the
        // given path unchanged, since nothing is copied or moved here.
        if (!hasStoragePermission()) {
            showPermissionToast();
            return;
        }
        if (callback != null)
                callback.onSuccess(path);
    }

    /**
     * Runs the same check as saveFile and reports it as a boolean: false after showing the toast,
     * true otherwise.
     */
    public boolean ensurePermission() {
        if (!hasStoragePermission()) {
            showPermissionToast();
            return false;
        }

        return true;
    }

    public final boolean hasStoragePermission() {
        return PermissionUtil.hasPermissions(context, PermissionUtil.STORAGE_PERMISSIONS);
    }

    public final void showPermissionToast() {
        Toast.makeText(context, context.getResources().getString(R.string.Sv1), Toast.LENGTH_SHORT).show();
    }

    public interface SuccessCallback{
        void onSuccess(String into);
    }

}
