/*
 * Provides the shared main-thread handler and decides whether the current process is the app's
 * main process. isMainProcess finds the running entry whose pid matches and compares its name with
 * the package name. It falls back to isMain when the process list is empty or an error occurs, and
 * it answers true whenever the answer stays unknown.
 */
package cn.evvitra.ad.total.mix.base.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import cn.evvitra.ad.total.mix.base.MainHandlerHolder;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import java.util.List;

public class EvvitraHandlerUtils {

    /**
     * 获取 主线程 handler
     */
    public static Handler instant() {
        return MainHandlerHolder.HANDLER;
    }

    /**
     * 判断是否主进程
     *
     * @param processName 进程名称
     */
    private static boolean isMain(String processName) {
        try {
            // Application.getProcessName exists only from API 28 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String appProcessName = Application.getProcessName();
                return appProcessName != null && appProcessName.equals(processName);
            } else {
                //低版本无法直接获取进程名 默认true
                return true;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        // Reached only after an exception, which is treated as the main process.
        return true;
    }


    /**
     * 是否主进程
     *
     * @param context context
     */
    public static boolean isMainProcess(Context context) {
        // Declared outside the try so the catch can pass the package name to isMain; it is still
        // empty if the failure happened before getPackageName.
        String processName = "";
        try {
            LogEvvitra.e("isMainProcess context " + context);
            if (context == null) {
                // With no context the check is skipped and the caller is treated as main.
                return true;
            }
            int pid = android.os.Process.myPid();
            processName = context.getPackageName();
            ActivityManager manger = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manger != null) {
                List<ActivityManager.RunningAppProcessInfo> list = manger.getRunningAppProcesses();
                // An empty or null process list means the lookup failed, so the name-based
                // fallback decides.
                if (list == null || list.size() <= 0) {
                    //获取失败
                    return isMain(processName);
                }
                //获取到当前进程信息
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    // The main process is named after the package, so a secondary process such as
                    // "pkg:remote" gives false.
                    if (info != null && info.pid == pid) {
                        //是否主进程  进程名称 和包名相同
                        return processName.equals(info.processName);
                    }
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            return isMain(processName);
        }
        // No matching pid or no ActivityManager also counts as the main process.
        return true;
    }

}
