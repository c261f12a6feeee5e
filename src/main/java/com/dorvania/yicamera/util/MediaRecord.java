package com.dorvania.yicamera.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The record of what kind of media was last played (MediaUtil.TYPE_AUDIO or TYPE_VIDEO), kept in
 * the app's preferences.
 */
public class MediaRecord {

    private static final String PREFS_NAME = "media_record";
    private static final String KEY_MEDIA_TYPE = "media_type";

    public static class MediaConfig {
        private final Context context;
        private int mediaType;

        public MediaConfig(Context context) {
            this.context = context;
        }

        /**
         * Records type as the last played media type.
         */
        public MediaConfig setMediaType(int type) {
            this.mediaType = type;
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.edit().putInt(KEY_MEDIA_TYPE, type).apply();
            return this;
        }
    }
}
