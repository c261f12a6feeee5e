/*
 * Moves directories from their old places on shared external storage into the app's cache root,
 * keeping each relative path. A lazily created singleton holds the application context used to
 * find that cache root. migrate() does the whole job in one call: it returns at once unless a
 * hidden legacy root folder exists, then moves the snapshot, user icon and log directories in that
 * order.
 */
package com.dorvania.yicamera.util;

import android.content.Context;
import android.os.Environment;

import com.dorvania.yicamera.AntsApplication;
import com.syvolin.log.AntsLog;

import app.config2.FilePaths;

import java.io.File;

public class LegacyDataMigrator {
    public static final String TAG = "OldLogicHelper";
    public static volatile LegacyDataMigrator instance;
    public Context context;

    /**
     * Double-checked locking on the volatile field creates one instance on first use; later calls
     * skip the lock.
     */
    public static LegacyDataMigrator getInstance() {
        if (instance == null) {
            synchronized (LegacyDataMigrator.class) {
                if (instance == null) {
                    instance = new LegacyDataMigrator(AntsApplication.getAntsApplication());
                }
            }
        }
        return instance;
    }

    public LegacyDataMigrator(Context context) {
        // Keeping the application context means the singleton holds no caller's activity for the
        // life of the process.
        this.context = context.getApplicationContext();
    }

    // Moves data left by the old app layout on external storage into the new cache root
    public void migrate() {

        String rootPath = Environment.getExternalStorageDirectory().getPath() + "/.belvavia";

        AntsLog.d(TAG, "keepLogic 开始迁移 rootPath=" + rootPath);

        File rootFile = new File(rootPath);
        // The legacy root's presence gates all three moves, even though the moved directories are
        // found by other paths.
        if (!rootFile.exists()) return;

        // One try block covers all three moves, so an exception in an early move skips the later
        // ones.
        try {
            String dirSnapshotOld = Environment.getExternalStorageDirectory().getAbsolutePath() + FilePaths.ServerUrls.snapshotDirPath;
            File dirSnapshotPOld = new File(dirSnapshotOld);

            if (dirSnapshotPOld.exists()) {
                AntsLog.d(TAG, "last device snap file 开始迁移 src dir=" + dirSnapshotOld + ",dest dir =" + FileNameUtils.getCacheRootPath(context) + FilePaths.ServerUrls.snapshotDirPath);
                FileUtil2.moveDirectory(dirSnapshotOld, FileNameUtils.getCacheRootPath(context) + FilePaths.ServerUrls.snapshotDirPath);
                // File.delete removes a directory only when it is empty, so this succeeds only if
                // the move left nothing behind.
                if (dirSnapshotPOld.delete()) {
                    AntsLog.d(TAG, "last device snap file 迁移成功");
                }
            }

            String dirUserIconOld = Environment.getExternalStorageDirectory().getAbsolutePath() + FilePaths.ServerUrls.userIconDirPath;
            File dirUserIconPOld = new File(dirUserIconOld);
            if (dirUserIconPOld.exists()) {
                AntsLog.d(TAG, "用户头像采用拍照方式时的保存目录 开始迁移 src dir=" + dirUserIconOld + "dest dir=" + FileNameUtils.getCacheRootPath(context) + FilePaths.ServerUrls.userIconDirPath);
                FileUtil2.moveDirectory(dirUserIconOld, FileNameUtils.getCacheRootPath(context) + FilePaths.ServerUrls.userIconDirPath);
                if (dirUserIconPOld.delete()) {
                    AntsLog.d(TAG, "用户头像采用拍照方式时的保存目录 迁移成功");
                }
            }

            String dirTutkOld = Environment.getExternalStorageDirectory().getAbsolutePath() + "/belvavia/yicamera/log/";
            File dirThkOldFile = new File(dirTutkOld);
            if (dirThkOldFile.exists()) {
                AntsLog.d(TAG, "tutk目录开始迁移");
                FileUtil2.moveDirectory(dirTutkOld, FileNameUtils.getCacheRootPath(context) + "/belvavia/yicamera/log/");
                if (dirThkOldFile.delete()) {
                    AntsLog.d(TAG, "tutk目录开始迁移 迁移成功");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
