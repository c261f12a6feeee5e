package com.dorvania.yicamera.util;

import android.content.Context;
import android.net.Uri;

/**
 * The name the feedback and profile screens use for turning a picked content URI into a file
 * path: {@link AlbumUtil#getPathFromUri}; a file URI (the camera's photo) is its own path.
 */
public class UriPathUtil {
    private UriPathUtil() {
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        return AlbumUtil.getInstance().getPathFromUri(uri);
    }
}
