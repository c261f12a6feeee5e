/*
 * Holds one cloud image record with its url and password, device uid, creation time, type and
 * expiry. The url and password are returned together as one Pair. The local cache path is built
 * from uid and createTime. compareTo orders records newest first, so sorting a list puts the
 * latest image at index 0.
 */
package com.syvolin.cloud.newCloud.bean;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.ServiceLocator;

import app.listener.StorageHelper;

import java.io.File;

@Keep
public class CloudImageInfo implements Comparable<CloudImageInfo> {

    public static final String CACHE_DIR_STR = "ivCache";

    public String alertMid;
    public int dateIndex;

    public long createTime;
    public String imagePassword;
    public String imageUrl;
    public long headerId;
    public int type;


    public static final int CATEGORY_HUMAN = 1;
    public static final int CATEGORY_VEHICLE = 7;
    public static final int CATEGORY_ANIMAL = 8;
    public static final int CATEGORY_FALL = 9;
    public static final int CATEGORY_MOVE = 100;
    public static final int CATEGORY_MOVE_TRACE = 101;
    public static final int CATEGORY_BABY_CRYING = 102;
    public static final int CATEGORY_ABNORMAL_SOUND = 103;
    public static final int CATEGORY_FACE = 104;
    public static final int CATEGORY_PIR = 105;
    public static final int CATEGORY_FACE_RECOGNITION = 106;
    public static final int CATEGORY_DOORBELL = 107;
    public static final int CATEGORY_REMOVE = 108;
    public static final int CATEGORY_TX = 109;
    public static final int CATEGORY_FEED = 110;
    public static final int CATEGORY_GRAIN_SHORTAGE = 111; //缺粮
    public static final int CATEGORY_CANCEL_DOORBELL = 112;
    public static final int CATEGORY_BIRD = 113;
    public static final int CATEGORY_BEAR = 114;
    public static final int CATEGORY_CUSTOM = 115;
    public static final int CATEGORY_PACKAGE = 116;

    public int descResId;
    /** The feeder portion of a feed image (type 110). */
    public int portion;

    public String uid;
    public String id;
    public long expireTime;//过期时间

    /**
     * Returns an empty string when ServiceLocator has no StorageHelper. Otherwise it asks
     * StorageHelper for a file named uid_createTime.jpg in a subfolder of ivCache named by
     * formatIsoDate(createTime); for example, uid abc and createTime 1700 give abc_1700.jpg.
     */
    public String getVideoThumbnailLocalPath(Context context) {
        StorageHelper storageHelper = ServiceLocator.find(StorageHelper.class);
        if (storageHelper == null) {
            return "";
        }
        return storageHelper.createUniqueFile(CACHE_DIR_STR + File.separator + DateUtil2.formatIsoDate(createTime), uid + "_" + createTime + ".jpg");
    }

    public Pair<String, String> getVideoThumbnailUrlPassword() {
        return new Pair<>(imageUrl, imagePassword);
    }

    public boolean isExpire() {
        // expireTime is in seconds, since it is compared with the current millis divided by 1000;
        // zero or below means it never expires.
        return expireTime > 0 && expireTime < System.currentTimeMillis() / 1000;
    }

    @Override
    public int compareTo(@NonNull CloudImageInfo another) {
        if (another == null) {
            return 1;
        }
        // Reversed order: a newer createTime compares lower, so 200 against 100 gives -1 and sorts
        // first.
        return createTime < another.createTime ? 1 : createTime > another.createTime ? -1 : 0;
    }
}
