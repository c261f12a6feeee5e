/*
 * Tests whether the app holds an app-ops permission by calling AppOpsManager's checkOp through
 * reflection. It passes the op code, the Binder calling uid and the app's package name. Any
 * failure along the way yields false.
 */
package com.dorvania.yicamera.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.syvolin.log.AntsLog;

import java.lang.reflect.Method;

public class FloatWindowUtil {

    public static final String TAG = "FloatWindowUtil";

    /**
     * 检测悬窗权限是否打开
     */
    public static boolean checkFloatPermission(Context context, int op) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // On failure invokeAppOps returns a boxed -1, which never equals MODE_ALLOWED, so the
            // result is false.
            int m = (Integer) invokeAppOps(appOpsManager, "checkOp", op, Binder.getCallingUid(), getPackageName(context));
            return m == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            AntsLog.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Throws NameNotFoundException. checkFloatPermission catches it and reports false.
     */
    public static String getPackageName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
    }


    /**
     * Looks up methodName(int, int, String) declared on the manager's runtime class. Lookup or
     * invocation errors are printed and -1 is returned instead of throwing.
     */
    public static Object invokeAppOps(AppOpsManager appOpsManager, String methodName, int op, int uid, String packageName) {
        Class c = appOpsManager.getClass();
        try {
            Class[] types = new Class[]{Integer.TYPE, Integer.TYPE, String.class};
            Object[] args = new Object[]{op, uid, packageName};
            Method method = c.getDeclaredMethod(methodName, types);
            return method.invoke(appOpsManager, args);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 检测悬窗权限
     */
    public static boolean hasFloatWindowPermission(Context context) {
        // Checks a fixed op code through checkFloatPermission.
        return checkFloatPermission(context, 24);
    }
}
