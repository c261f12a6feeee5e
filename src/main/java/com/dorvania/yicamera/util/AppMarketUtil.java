package com.dorvania.yicamera.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppMarketUtil {

    /**
     * 过滤已经安装的包名
     */
    public static ArrayList<String> filterInstalledPackages(Context ctx, ArrayList<String> pkgs) {
        // Returns the requested names that match an installed package, in the order of pkgs. Each
        // name stops scanning at its first match, but a name repeated in pkgs is added once per
        // repetition. Null or empty input yields an empty list.
        ArrayList<String> usefulPkgs = new ArrayList<String>();

        if (ctx == null || pkgs == null || pkgs.size() == 0) {
            return usefulPkgs;
        }

        PackageManager pkgManager = ctx.getPackageManager();
        List<PackageInfo> appInfos = pkgManager.getInstalledPackages(0);
        int count = appInfos.size();
        String currentPkg = "";
        String installedPkg = "";
        for (int index1 = 0, len = pkgs.size(); index1 < len; index1++) {
            for (int index2 = 0; index2 < count; ) {
                currentPkg = pkgs.get(index1);

                // An entry whose application info cannot be read counts as no match instead of
                // aborting the scan.
                try {
                    installedPkg = appInfos.get(index2).applicationInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    installedPkg = "";
                }

                if (!TextUtils.isEmpty(installedPkg) && installedPkg.equals(currentPkg)) {
                    usefulPkgs.add(installedPkg);
                    break;
                }
                index2++;
            }
        }
        return usefulPkgs;
    }

    /**
     * An empty target does nothing. Without marketPkg the system picks any handler for the market
     * link, and errors such as no matching activity are printed and swallowed.
     */
    public static void openMarketDetail(Context context, String targetPkg, String marketPkg) {
        if(TextUtils.isEmpty(targetPkg)){
            return;
        }
        try {
            Uri uri = Uri.parse("market://details?id=" + targetPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // Required because the context may not be an Activity, and starting an activity from a
            // non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用市场的包名
     */
    public static ArrayList<String> getMarketPackages(Context ctx) {
        // Collects the package of every activity resolving MAIN with the APP_MARKET category,
        // without removing duplicates, so a package with several such activities appears more than
        // once. A null context gives an empty list.
        ArrayList<String> pkgs = new ArrayList<String>();

        if (ctx == null) {
            return pkgs;
        }

        Intent marketIntent = new Intent();
        marketIntent.setAction("android.intent.action.MAIN");
        marketIntent.addCategory(Intent.CATEGORY_APP_MARKET);//android.intent.category.APP_MARKET
        PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> marketInfos = pm.queryIntentActivities(marketIntent, 0);
        String pkgName = "";

        if (marketInfos != null && marketInfos.size() != 0) {
            int len = marketInfos.size();
            for (int i = 0; i < len; i++) {
                try {
                    pkgName = marketInfos.get(i).activityInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    pkgName = "";
                }
                if (!TextUtils.isEmpty(pkgName)) {
                    pkgs.add(pkgName);
                }
            }
        }
        return pkgs;
    }
}
