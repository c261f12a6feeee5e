/*
 * Checks which ad-network adapters are in the build by constructing each adapter class, or for the
 * last one looking it up by name. For each network it records a static ready flag and appends an
 * entry to adapterNames. checkAdapters runs the probes in a fixed order, and each probe has its
 * own try block, so one missing adapter does not stop the rest. A class absent at run time shows
 * up as an Error rather than an Exception, which is why most blocks also catch Throwable. Nothing
 * resets adapterNames, so a second call appends the entries again.
 */
package cn.evvitra.ad.total.mix.core;

import android.util.Log;

import cn.evvitra.ad.display.io.EvvitraDioAdapter;
import cn.evvitra.ad.pangle.EvvitraPangleAdapter;
import cn.evvitra.ad.total.mix.ad.init.EvvitraCustomAdapter;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.tradplus.EvvitraTPAdapter;
import cn.evvitra.ad.vungle.EvvitraVungleAdapter;

/**
 * 广告渠道sdk是否集成
 */
public abstract class AdapterSourceChecker {
    /**
     * 三方广告适配器是否集成
     */
    public static boolean customReady;
    /**
     * Each flag stays false until checkAdapters reaches its probe, so code that reads it before
     * that call sees false.
     */
    public static boolean pangleReady;
    public static boolean vungleReady;
    public static boolean dioReady;
    public static boolean tradPlusReady;
    public static boolean toponReady;
    /**
     * Comma-terminated list built by appending. For example, if only the custom and Pangle probes
     * succeed, it holds the custom class's full name plus a comma, then "EvvitraPangleAdapter,".
     */
    public static String adapterNames = "";

    /**
     * 添加toponAdapter适配器
     */
    public static void addToponAdapter() {
        // The slice bounds are fixed against a literal, and the result is appended to adapterNames
        // with a trailing comma like the other entries.
        String name = "cn.evvitra.ad.topon.EvvitraToponAdapter".substring(18, 35);
        adapterNames += name + ",";
    }

    /**
     * 检测所有adapter
     */
    public static void checkAdapters() {
        String logTag = "EvvitraSourceCheckState";
        //检测自身adapter
        try {
            // The instance is thrown away; what matters is whether loading and constructing the
            // class completes. If it fails, the catch clauses below run and the name is never
            // appended.
            new EvvitraCustomAdapter();
            adapterNames += EvvitraCustomAdapter.class.getName() + ",";
            customReady = true;
            LogEvvitra.e(logTag + " evvitra check:");
        } catch (Exception e) {
            customReady = false;
            LogEvvitra.e(logTag + " evvitra Exception:" + e.getMessage());
        } catch (Throwable throwable) {
            customReady = false;
            LogEvvitra.e(logTag + " evvitra Throwable--------" + throwable.getMessage());
        }
        //检测PG adapter
        try {
            new EvvitraPangleAdapter();
            adapterNames += "EvvitraPangleAdapter,";
            pangleReady = true;
            LogEvvitra.e(logTag + " pg check:");
        } catch (Exception e) {
            pangleReady = false;
            LogEvvitra.e(logTag + " pg Exception:" + e.getMessage());
        } catch (Throwable throwable) {
            pangleReady = false;
            LogEvvitra.e(logTag + " pg Throwable--------" + throwable.getMessage());
        }

        //检测vungleAdapter
        try {
            new EvvitraVungleAdapter();
            adapterNames += "EvvitraVungleAdapter,";
            vungleReady = true;
            LogEvvitra.e(logTag + " vg check:");
        } catch (Exception e) {
            vungleReady = false;
            LogEvvitra.e(logTag + " vg Exception:" + e.getMessage());
        } catch (Throwable throwable) {
            vungleReady = false;
            LogEvvitra.e(logTag + " vg Throwable--------" + throwable.getMessage());
        }

        //检测dioAdapter
        try {
            new EvvitraDioAdapter();
            adapterNames += "EvvitraDioAdapter,";
            dioReady = true;
            LogEvvitra.e(logTag + " Dio check:");
        } catch (Exception e) {
            dioReady = false;
            LogEvvitra.e(logTag + " Dio Exception:" + e.getMessage());
        } catch (Throwable throwable) {
            dioReady = false;
            LogEvvitra.e(logTag + " Dio Throwable--------" + throwable.getMessage());
        }

        //检测tradPlusAdapter
        try {
            new EvvitraTPAdapter();
            adapterNames += "evvitraTPAdapter,";
            tradPlusReady = true;
            LogEvvitra.e(logTag + " TP check:");
        } catch (Exception e) {
            tradPlusReady = false;
            LogEvvitra.e(logTag + " TP Exception:" + e.getMessage());
        } catch (Throwable throwable) {
            tradPlusReady = false;
            LogEvvitra.e(logTag + " TP Throwable--------" + throwable.getMessage());
        }

        //checkToponAdapter
        String errorInfo = "addClass error: ";
        try {
            // Class.forName finds the class by name with no compile-time reference, so a missing
            // module raises ClassNotFoundException here instead of failing when the class is
            // loaded.
            Class.forName("cn.evvitra.ad.topon.EvvitraToponAdapter");
            addToponAdapter();
            toponReady = true;
        } catch (ClassNotFoundException e) {
            errorInfo = "findClass error: ";
            Log.e(logTag, errorInfo, e);
            toponReady = false;
        } catch (IndexOutOfBoundsException e) {
            Log.e(logTag, errorInfo, e);
            toponReady = false;
        }
    }
}
