/*
 * Static file helpers for copying, moving, creating and deleting files and folders. Every copy
 * helper creates the target folder first, then builds the target file with `createFile` and
 * streams the bytes in 4 KB chunks. Failures are printed and reported through the return value
 * (false, "" or null) rather than thrown. `moveDirectory` chains `copyDirectory` and `delete`, and
 * the filtered `delete` recurses through subfolders, removing files by suffix.
 */
package com.dorvania.yicamera.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil2 {
    public static final String TAG = "WpkFileUtil";

    /**
     * Copies recursively. It returns false on empty paths, a missing source or a failed copy, and
     * true for an empty folder, where nothing is created at the destination. Exceptions are
     * printed, not thrown.
     */
    public static boolean copyDirectory(String oldPath, String newPath) {
        try {
            if (null == oldPath || oldPath.length() == 0 || null == newPath || newPath.length() == 0)
                return false;

            File file = new File(oldPath);
            // A path that does not exist returns false here. A plain file passes this check but
            // then gets a null `listFiles`, so it also returns false below.
            if (!(file.exists() || file.isDirectory()))
                return false;

            File[] files = file.listFiles();
            if (null == files)
                return false;
            if (files.length == 0)
                return true;

            File rootDir = new File(newPath);
            rootDir.mkdirs();

            boolean copied = true;
            for (File temp : files) {
                if (temp.isDirectory()) {// 如果是子文件夹
                    // `&=` keeps iterating after a failure, so every entry is attempted and the
                    // result is false if any single copy failed.
                    copied &= copyDirectory(temp.getPath(), newPath + "/" + temp.getName());
                } else {
                    // `copyFile` receives the folder, and the file keeps its own name inside it.
                    copied &= copyFile(temp.getPath(), newPath);
                }
            }
            return copied;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * newPath is a folder, not a file name. An existing file of the same name is overwritten.
     * Returns false when nothing was copied.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            if (null == oldPath || oldPath.length() == 0)
                return false;

            File file = new File(oldPath);
            if (!file.exists())
                return false;

            File newParent = new File(newPath);
            if (!newParent.exists())
                newParent.mkdirs();

            // If `createFile` returns null, opening the output stream throws. The catch below
            // turns that into false.
            File newFile = createFile(newPath, file.getName());
            try (InputStream inStream = new FileInputStream(file);
                 FileOutputStream fs = new FileOutputStream(newFile)) {
                byte[] buffer = new byte[4096];
                int byteSum;
                while ((byteSum = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteSum);
                }
                fs.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works like `copyFile`, but removes every "trancode" occurrence from the target name
     * ("clip_trancode.mp4" becomes "clip_.mp4"). It returns the new absolute path, or "" on any
     * failure.
     */
    public static String copyFileAndGetPath(String oldPath, String newPath) {
        try {
            if (null == oldPath || oldPath.length() == 0)
                return "";

            File file = new File(oldPath);
            if (!file.exists())
                return "";

            File newParent = new File(newPath);
            if (!newParent.exists())
                newParent.mkdirs();

            File newFile = createFile(newPath, file.getName().contains("trancode") ? file.getName().replace("trancode", "") : file.getName());
            try (InputStream inStream = new FileInputStream(file);
                 FileOutputStream fs = new FileOutputStream(newFile)) {
                byte[] buffer = new byte[1024 * 4];
                int byteSum;
                while ((byteSum = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteSum);
                }
                fs.flush();
            }
            return newFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The source is deleted only when copyDirectory reports that everything was copied.
     */
    public static void moveDirectory(String oldPath, String newPath) {
        try {
            if (null == oldPath || oldPath.length() == 0
                    || null == newPath || newPath.length() == 0)
                return;

            // When any entry failed to copy, the source is left untouched.
            if (copyDirectory(oldPath, newPath))
                delete(oldPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void delete(String fileName) {
        if (!TextUtils.isEmpty(fileName))
            delete(new File(fileName));
    }

    /**
     * Returns the file at root + "/" + name, creating the folders and an empty file if needed. It
     * returns null for an empty argument or on an exception.
     */
    public static File createFile(String fileRootPath, String fileName) {
        try {
            if (null == fileRootPath || fileRootPath.length() == 0
                    || null == fileName || fileName.length() == 0)
                return null;

            File rootPath = new File(fileRootPath);
            if (!rootPath.exists())
                rootPath.mkdirs();

            StringBuilder builder = new StringBuilder(fileRootPath);
            // A separator is added only when missing, so both "/a" and "/a/" with "b" give "/a/b".
            if (!fileRootPath.endsWith("/")) {
                builder.append("/");
            }
            builder.append(fileName);

            File file = new File(builder.toString());
            // An existing file is returned as is; the copy methods then truncate it when they open
            // their output stream.
            if (!file.exists())
                file.createNewFile();

            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void delete(File file) {
        if (null == file || !file.exists())
            return;

        // For a folder, each direct child is renamed by appending the current millis and then
        // deleted with `File.delete`, which removes only files and empty folders. The folder
        // itself stays.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File temp : files) {
                    File dir = new File(temp.getAbsolutePath() + System.currentTimeMillis());
                    temp.renameTo(dir);
                    dir.delete();                }
            }
        } else if (file.isFile()) {
            file.delete();
        }
    }

    public static void delete(String fileName, String suffix, boolean include) {
        if (!TextUtils.isEmpty(fileName))
            delete(new File(fileName), suffix, include);
    }

    public static void delete(File file, String filterStr, boolean include) {
        if (null == file || !file.exists())
            return;

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File temp : files) {
                    delete(temp, filterStr, include);
                }
            }
        } else if (file.isFile()) {
            // With `include` true, names ending in `filterStr` are deleted; with false, all other
            // names are. For example, ".tmp" with true removes "x.tmp" and keeps "x.mp4". Folders
            // are never removed.
            if (file.getName().endsWith(filterStr) == include)
                file.delete();
        }
    }
}
