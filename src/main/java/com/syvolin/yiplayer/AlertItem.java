/*
 * Fixes what the player reads from one alert entry: identifiers, alert time, image and video
 * addresses, local video and thumbnail paths, and state a caller may change later, such as
 * download progress, the three-type fields and the click mark. The interface holds no state
 * itself. Implementations supply every value, and isEqual lets callers compare two entries without
 * relying on equals. Two groups of int kind codes are declared alongside.
 */
package com.syvolin.yiplayer;

import android.content.Context;
import android.util.Pair;

public interface AlertItem {

    /**
     * First group of kind codes, 0 to 4. These values are the same as ALERT_KIND_0 to ALERT_KIND_4
     * below, so a stored int alone cannot tell which group it came from; keep each field to one
     * group.
     */
    public static final int ALERT_KIND_0_EXT = 0;
    public static final int ALERT_KIND_1_EXT = 1;
    public static final int ALERT_KIND_2_EXT = 2;
    public static final int ALERT_KIND_3_EXT = 3;
    public static final int ALERT_KIND_4_EXT = 4;

    /**
     * Second group of kind codes, from -1 up to 101 with gaps (17, 18 and 20 among them). The
     * category methods take plain ints, so nothing stops an undeclared value from being passed.
     */
    public static final int ALERT_KIND_NEG1 = -1;
    public static final int ALERT_KIND_0 = 0;
    public static final int ALERT_KIND_1 = 1;
    public static final int ALERT_KIND_2 = 2;
    public static final int ALERT_KIND_3 = 3;
    public static final int ALERT_KIND_4 = 4;
    public static final int ALERT_KIND_5 = 5;
    public static final int ALERT_KIND_6 = 6;
    public static final int ALERT_KIND_7 = 7;
    public static final int ALERT_KIND_8 = 8;
    public static final int ALERT_KIND_9 = 9;
    public static final int ALERT_KIND_10 = 10;
    public static final int ALERT_KIND_11 = 11;
    public static final int ALERT_KIND_12 = 12;
    public static final int ALERT_KIND_13 = 13;
    public static final int ALERT_KIND_14 = 14;
    public static final int ALERT_KIND_15 = 15;
    public static final int ALERT_KIND_16 = 16;
    public static final int ALERT_KIND_19 = 19;
    public static final int ALERT_KIND_21 = 21;
    public static final int ALERT_KIND_22 = 22;
    public static final int ALERT_KIND_23 = 23;
    public static final int ALERT_KIND_24 = 24;
    public static final int ALERT_KIND_25 = 25;
    public static final int ALERT_KIND_26 = 26;
    public static final int ALERT_KIND_27 = 27;
    public static final int ALERT_KIND_28 = 28;
    public static final int ALERT_KIND_29 = 29;
    public static final int ALERT_KIND_30 = 30;
    public static final int ALERT_KIND_31 = 31;
    public static final int ALERT_KIND_32 = 32;
    public static final int ALERT_KIND_41 = 41;
    public static final int ALERT_KIND_42 = 42;
    public static final int ALERT_KIND_101 = 101;

    int getAlertCategory();

    String getAlertId();

    String getDeviceDid();

    long getAlertTime();

    String getItemImageUrl();

    String getAlertMiType();

    String getThreeType();

    void setThreeType(String threeType);

    /**
     * The numbered three-type ints and their size sit beside the string form, and nothing here
     * keeps them in step; a caller changing one must set the others it relies on.
     */
    int getThreeType1();

    void setThreeType1(int threeType1);

    int getThreeType2();

    void setThreeType2(int threeType2);

    int getThreeType3();

    void setThreeType3(int threeType3);

    int getThreeType4();

    void setThreeType4(int threeType4);

    int getThreeTypeSize();

    void setThreeTypeSize(int threeTypeSize);

    boolean isEqual(AlertItem alertItem);

    int getMessageTypeAlertImg();

    int getMessageTypeAlertImgVisible();

    int[] getTextImageResByCategory(int category);

    int getMessageItemSmg();

    boolean isExpire();

    int getVideoDownloadTaskProgress();

    void setVideoDownloadTaskProgress(int progress);

    String getDeviceUid();

    boolean getIsAlertVideo();

    boolean getIsFaceAlert();

    String getAlertCategoryByScore();

    String getAlertVideoUrl();

    boolean isM3u8();

    String getVideoPsd();

    boolean isCanStartDownloadVideo();

    String getVideoLocalPath(Context context);

    Pair<String, String> getVideoThumbnailUrlPassword();

    String getVideoThumbnailLocalPath(Context context);

    String getVideoMultiFaceThumbnailLocalPath(Context context);

    String getAlertMiKey();

    String alertMid();

    int getItemPushType();

    int getAlertYiType();

    int getAlertYiSubType();

    boolean isCallAlert();

    boolean isMyAlert();

    boolean isClick();

    /**
     * Takes an int while isClick answers a boolean; how the int maps to that answer is left to the
     * implementation.
     */
    void setClicked(int clicked);
}
