/*
 * Makes lowercase hex MD5 digests, despite the getSHA name, of strings built by appending the
 * fixed passWord suffix to a key. getKey1 hashes the app's package name; getKey2 reads the raw key
 * from the manifest meta-data entry named by ApiKeyName. verification returns true whatever
 * context is passed and calls none of these helpers. text logs uppercase digests for given keys.
 */
package com.lorretra.sdk_mrd2019.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptSendUtils {
    private static final String ApiKeyName = "com.lorretra.sdk_mrd2019.key";
    private static final String passWord = "LORRETRA";


    public static boolean verification(Context context) {
        return true;
    }

    private static void text(String... keys) {
        for (String key : keys) {
            // Logs each key with the uppercase digest of key plus suffix.
            Log.d("EncryptSendUtils", String.format("%s : %s", key, getSHA(key+passWord).toUpperCase()));
        }

    }

    private static String getKey1(Context context) {
        String packageName = getPackageName(context);
        packageName = packageName + passWord;
        return getSHA(packageName);
    }

    private static String getKey2(Context context) {
        String keyString = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Read from the application's manifest meta-data, which GET_META_DATA asks the package
            // manager to load.
            keyString = appInfo.metaData.getString(ApiKeyName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing or empty meta-data value, or a failed lookup, becomes the string "error".
        return TextUtils.isEmpty(keyString) ? "error" : keyString;
    }

    private static String getPackageName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = manager.getPackageInfo(context.getPackageName(), 16384);
            return pkgInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns an empty string when the package cannot be found, so the digest is then taken of
        // the suffix alone.
        return "";
    }

    private static String getSHA(String val) {
        byte[] bytes = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform's default charset.
            digest.update(val.getBytes());
            bytes = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byte2hex(bytes);
    }

    private static String byte2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (byte b : bytes) {
            // Masking with 0xFF turns negative bytes into 0–255, and a single hex digit is padded.
            // For example, -1 becomes "ff" and 10 becomes "0a", so each byte gives two characters.
            tmp = Integer.toHexString(b & 0XFF);
            if (tmp.length() == 1) {
                sb.append("0").append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        return sb.toString();
    }
}
