/*
 * Converts strings to and from Base64 text with Android's codec. Null or empty input and any
 * thrown error give an empty string, and errors are reported and logged first.
 */
package app.config5;

import android.text.TextUtils;
import android.util.Base64;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

public class Base64Utils {

    /**
     * base64解密方法
     */
    public static String decode(String decodeString) {
        try {
            if (!TextUtils.isEmpty(decodeString)) {
                // The input bytes are read, and the result rebuilt, in the platform default
                // charset.
                return new String(Base64.decode(decodeString.getBytes(), Base64.DEFAULT));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            LogEvvitra.e("Base64Utils decrypt " + e);
        }
        return "";
    }

    /**
     * base64加密方法
     */
    public static String encode(String encSrc) {
        try {
            if (!TextUtils.isEmpty(encSrc)) {
                // DEFAULT mode wraps long output and appends a trailing newline.
                return Base64.encodeToString(encSrc.getBytes(), Base64.DEFAULT);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            LogEvvitra.e("Base64Utils encrypt " + e);
        }
        return "";
    }
}
