// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The parser's licence check: the app's manifest must carry, under meta-data "com.lorretra.sdk_mrd2019.key",
// the key made from its package name (MD5 of the package name followed by the SDK's password).
// Without it MrdReadCallback hands out MrdReadError. No key is supplied here.
package com.lorretra.sdk_mrd2019.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptReadUtils {
    private static final String ApiKeyName = "com.lorretra.sdk_mrd2019.key";
    private static final String passWord = "LORRETRA";

    public static boolean verification(Context context) {
        if (context == null) return false;
        String key = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) key = appInfo.metaData.getString(ApiKeyName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return key != null && key.equalsIgnoreCase(md5Hex(context.getPackageName() + passWord));
    }

    private static String md5Hex(String val) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(val.getBytes())) sb.append(String.format("%02x", b & 0xFF));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
