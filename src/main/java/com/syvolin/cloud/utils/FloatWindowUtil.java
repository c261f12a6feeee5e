/*
 * Reports whether an AppOps operation is allowed for this app by calling AppOpsManager.checkOp
 * through reflection, with the overlay-window check as the main entry point.
 * hasFloatWindowPermission hands its op to checkOpPermission, which looks up the package name,
 * invokes checkOp(int, int, String) and returns true only when the result equals MODE_ALLOWED. A
 * missing method or package along the way ends as false rather than as an exception.
 */
package com.syvolin.cloud.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.util.Log;

import java.lang.reflect.Method;

public class FloatWindowUtil {
    public final static String TAG = "FloatWindowUtil";

    /**
     * 通过反射来调用（AppOpsManager类）的checkOp方法。
     */
    public static boolean checkOpPermission(Context context, int opId) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        boolean result = false;
        try {
            // Outside an incoming binder call, Binder.getCallingUid() returns the app's own uid. A
            // NameNotFoundException from the package lookup is caught below and gives false.
            Object object = invokeAppOpMethod(
                    manager,
                    "checkOp",
                    opId,
                    Binder.getCallingUid(),
                    getAppPackageName(context)
            );
            // A failed reflective call comes back as -1, which never equals MODE_ALLOWED (0), so
            // it gives false.
            if ((int) object == AppOpsManager.MODE_ALLOWED)
                result = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 获取应用包名
     */
    public static String getAppPackageName(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
        return pi.packageName;
    }

    /**
     * 反射AppOpsManager的方法，失败时返回-1
     */
    public static Object invokeAppOpMethod(AppOpsManager manager, String methodName, int op, int uid, String packageName) {
        Class<?> myAppOpMangerClass = manager.getClass();
        try {
            Class[] paramTypes = new Class[3];
            paramTypes[0] = int.class;
            paramTypes[1] = int.class;
            paramTypes[2] = String.class;
            // getDeclaredMethod looks only at methods declared on the runtime class itself; a
            // lookup or invoke failure is printed and falls through to -1.
            Method method = myAppOpMangerClass.getDeclaredMethod(methodName, paramTypes);

            Object[] params = new Object[3];
            params[0] = op;
            params[1] = uid;
            params[2] = packageName;
            return method.invoke(manager, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 判断是否拥有悬浮窗权限（op 24 为 OP_SYSTEM_ALERT_WINDOW）
     */
    public static boolean hasFloatWindowPermission(Context context) {
        int op = 24;
        return checkOpPermission(context, op);
    }
}
