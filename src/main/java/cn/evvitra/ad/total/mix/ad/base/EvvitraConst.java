package cn.evvitra.ad.total.mix.ad.base;

import android.text.TextUtils;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;

import java.util.List;

public class EvvitraConst {
    public static boolean isShowAd = false;
    public static int disableJump = 0;
    /**dp 白名单*/
    public static List<String> allowedSchemes;

    /**
     * 判断是否在白名单
     * @param schemeUrl 用来判断的地址
     * @return 返回是否在白名单
     */
    public static boolean isInWhitelistForDp(String schemeUrl) {
        // A null allowedSchemes, as after resetEvvitraConst, throws inside the loop and is caught,
        // so the answer is false.
        try {
            if (TextUtils.isEmpty(schemeUrl)) {
                return false;
            }
            for (String scheme : allowedSchemes) {
                // Prefix match: a URL passes if it begins with any entry.
                if (schemeUrl.startsWith(scheme)) {
                    return true;
                }
            }
        } catch (Exception e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }
    /**
     * 判断是否在白名单
     * @param pkg 用来判断的包名
     * @return 返回是否在白名单
     */
    public static boolean isInWhitelistForPkg(String pkg) {
        try {
            if (TextUtils.isEmpty(pkg)) {
                return false;
            }
            for (String whiteUrl : allowedSchemes) {
                // Exact, case-sensitive match against the same list used for the prefix check
                // above.
                if (pkg.equals(whiteUrl)) {
                    return true;
                }
            }
        } catch (Exception e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }
    /**
     * Restores the defaults declared above.
     */
    public static void resetEvvitraConst(){
        isShowAd = false;
        disableJump = 0;
        allowedSchemes = null;
    }
}
