/*
 * Turns a local file into a content Uri that other apps can open. getContentUri first builds a
 * FileProvider Uri. On API 29 and lower it then asks that provider for the file's MIME type and,
 * for video, image or audio, swaps in the matching MediaStore entry that queryMediaUri finds or
 * creates. scanMediaFile separately asks the media scanner to index a path.
 */
package com.dorvania.yicamera.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.syvolin.log.AntsLog;

import java.io.File;


public class MediaUriHelper {
    public static final String TAG = "FileProvider7";

    // Looks up the media store entry for the file, inserting one if none exists
    public static Uri queryMediaUri(Context context, File file, Uri uri) {
        String filePath = file.getAbsolutePath();

        // Rows are matched on the DATA column against the absolute path; only the first matching
        // row is used.
        Cursor cursor = context.getContentResolver().query(
                uri,
                new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=? ",
                new String[]{filePath}, null);

        Uri mediaUri = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                mediaUri = ContentUris.withAppendedId(uri, id);
            }
            cursor.close();
        }

        // A row is inserted only for a file that exists, so a missing file with no row yields
        // null.
        if (mediaUri == null && file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, filePath);
            mediaUri = context.getContentResolver().insert(uri, values);
        }

        return mediaUri;
    }


    public static Uri getContentUri(Context context, File file) {
        int sdkVersion = Build.VERSION.SDK_INT;
        Uri uri = getFileProviderUri(context, file);

        // Above API 29 the FileProvider Uri is returned unchanged.
        if (sdkVersion <= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                String fileType = contentResolver.getType(uri);
                if (!TextUtils.isEmpty(fileType)) {
                    // Example: "video/mp4" selects the video collection, while a type like
                    // "application/pdf" leaves the FileProvider Uri in place; a null from
                    // queryMediaUri replaces it too.
                    if (fileType.contains("video/")) {
                        uri = queryMediaUri(context, file, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    } else if (fileType.contains("image/")) {
                        uri = queryMediaUri(context, file, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    } else if (fileType.contains("audio/")){
                        uri = queryMediaUri(context, file, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                    }
                }
            }
        }
        AntsLog.d(TAG, "Uri from ContentProvider: " + uri);
        return uri;
    }

    public static Uri getFileProviderUri(Context context, File file) {

        // The authority must match a FileProvider declared by the app; getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        String authority = context.getPackageName() + ".android7.fileprovider";
        AntsLog.d(TAG, "file path: " + file.getAbsolutePath());
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        AntsLog.d(TAG, "Uri from FileProvider7: " + uri);
        return uri;
    }

    public static Uri getFileUri(Context context, File file) {
        return getFileProviderUri(context, file);
    }

    public static void scanMediaFile(Context context, String filePath,MediaScannerConnection.OnScanCompletedListener listener) {
        // The MIME type is guessed from the extension, e.g. "/x/clip.mp4" gives "video/mp4"; an
        // unknown extension gives null.
        MediaScannerConnection.scanFile(context,
                new String[]{filePath},
                new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filePath))},
                listener);
    }
}
