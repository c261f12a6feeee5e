/*
 * Derives device identifiers and runs simple device checks. getAndroidId reads the platform id and
 * pins it in SecurePreferences, or pins a generated substitute, so later calls return the first
 * value recorded. getOriginId builds a digit string from the lengths of Build fields and caches it
 * Base64-encoded in the private "origin" preferences. getDefaultOriginId reuses that cached value.
 * The remaining methods check available memory, and check the device brand together with its SDK
 * level.
 */
package com.syvolin.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.syvolin.base.BaseApplication;
import logging.AppLog;

import java.util.UUID;

public class DeviceUtils2 {

    /**
     * A platform id equal to this value is handled the same way as an empty one: the stored
     * generated id is used instead.
     */
    public static final String FALLBACK_ANDROID_ID = "9774d56d682e549c";
    public static final String ARM_ABI = "armeabi-v7a";

    /**
     * 获取Android Id 每次获取为程序重装除外
     */
    public static String getAndroidId() {
        //获取AndroidId
        String androidUuid;
        String oldAndroidId;
        String retAndroidId;
        retAndroidId = android.provider.Settings.System.getString(
                BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(retAndroidId)
                || retAndroidId.equals(FALLBACK_ANDROID_ID)) {
            // On this fallback path the generated id is created once and persisted, so every later
            // call with an unusable platform id returns the same "yps_" plus random UUID string.
            androidUuid = SecurePreferences.getDefault().getString("deviceAndroidUuid");
            if (TextUtils.isEmpty(androidUuid)) {
                androidUuid = "yps_" + UUID.randomUUID().toString();
                SecurePreferences.getDefault().putString("deviceAndroidUuid", androidUuid);
            }
            retAndroidId = androidUuid;
        } else {
            // The first usable platform id seen is stored. If a later read differs, the stored id
            // is returned instead, so the result stays stable even when the platform value
            // changes.
            oldAndroidId = SecurePreferences.getDefault().getString("deviceAndroidId");
            AppLog.debugTagged("YiPushServiceManager", "androidId:" + retAndroidId + ",oldId:" + oldAndroidId);
            if (TextUtils.isEmpty(oldAndroidId)) {
                SecurePreferences.getDefault().putString("deviceAndroidId", retAndroidId);
            } else {
                if (!oldAndroidId.equals(retAndroidId)) {
                    retAndroidId = oldAndroidId;
                }
            }
        }
        return retAndroidId;
    }

    /**
     * 获取设备唯一标识
     */
    public static String getOriginId() {
        SharedPreferences oriSp = BaseApplication.getInstance().getSharedPreferences("origin", Context.MODE_PRIVATE);
        String originId;
        // This is empty on the first call. Afterwards it holds the Base64 form written below, so
        // the Build fields are read only while no value is stored.
        String decodeStr64 = oriSp.getString("origin_id", "");
        if (TextUtils.isEmpty(decodeStr64)) {
            StringBuilder sb = new StringBuilder();
            // The result is 15 digits: "35", the BOARD and BRAND digits, a literal "1", then ten
            // more digits. Each digit is a field length modulo 10, so a 12-character MODEL adds 2.
            sb.append("35");
            sb.append(Build.BOARD.length() % 10);
            sb.append(Build.BRAND.length() % 10);

            sb.append("1");

            sb.append(Build.DEVICE.length() % 10);
            sb.append(Build.DISPLAY.length() % 10);
            sb.append(Build.HOST.length() % 10);
            sb.append(Build.ID.length() % 10);
            sb.append(Build.MANUFACTURER.length() % 10);
            sb.append(Build.MODEL.length() % 10);
            sb.append(Build.PRODUCT.length() % 10);
            sb.append(Build.TAGS.length() % 10);
            sb.append(Build.TYPE.length() % 10);
            sb.append(Build.USER.length() % 10);
            originId = sb.toString();
            // The value is stored Base64-encoded using the platform default charset. The else
            // branch decodes with the same default, giving back the identical digit string.
            oriSp.edit().putString("origin_id", Base64.encodeToString(originId.getBytes(), Base64.DEFAULT)).apply();
        } else {
            originId = new String(Base64.decode(decodeStr64, Base64.DEFAULT));
        }
        return originId;
    }

    /**
     * 获取默认originID
     */
    public static String getDefaultOriginId() {
        // Computes nothing new: it takes the cached origin id and appends the literal suffix
        // "default".
        return getOriginId() + "default";
    }

    /**
     * 是否是小内存设备
     */
    public static boolean isLowMemory(Context context) {
        boolean islow = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            // The threshold is 200 MiB, that is 209,715,200 bytes of available memory. Any failure
            // while querying leaves the result false.
            if (info.availMem < 200 * 1024 * 1024) {
                islow = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return islow;
    }

    /**
     * 三星28系统以下android10以下的手机
     */
    public static boolean isSamsungOldDevice() {
        boolean isSamsumg = Build.BRAND.equalsIgnoreCase("samsung");
        // P is API level 28, and the comparison is inclusive, so devices on 28 count as old.
        boolean isOldDevice = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
        return isSamsumg && isOldDevice;
    }

}
