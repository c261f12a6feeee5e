/*
 * A cloud image record with url, password, uid, creation time and expiry, ordered newest first
 * like CloudImageInfo.
 */
package com.syvolin.cloud.newCloud.bean;

import android.util.Pair;

import androidx.annotation.Keep;

@Keep
public class CloudImageInfos implements Comparable<CloudImageInfos> {
    public static final String CACHE_DIR_STR = "ivCache";

    public int dateIndex;
    public long createTime;
    public String password;
    public String url;
    public long headerId;
    public int type;
    public String uid;
    public String id;
    public long expireTime;

    public Pair<String, String> getVideoThumbnailUrlPassword() {
        return new Pair<>(url, password);
    }

    public boolean isExpire() {
        // expireTime is in seconds, and zero or less never expires.
        return expireTime > 0 && expireTime < System.currentTimeMillis() / 1000;
    }

    @Override
    public int compareTo(CloudImageInfos another) {
        if (another == null) {
            return 1;
        }
        // createTime 200 against 100 yields -1, so newer entries sort first.
        return createTime < another.createTime ? 1 : createTime > another.createTime ? -1 : 0;
    }
}
