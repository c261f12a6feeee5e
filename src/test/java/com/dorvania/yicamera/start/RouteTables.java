package com.dorvania.yicamera.start;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;

/**
 * The host's part of ARouter's start. On a phone, ARouter.init finds the route tables that the build
 * generated (com.alibaba.android.arouter.routes) by scanning the APK's dex files; Robolectric runs the
 * app from class files and has no dex, so init finds none. This lists the tables among the build's
 * class files and hands each to ARouter as its build plugin would (LogisticsCenter.register).
 */
public final class RouteTables {

    private static final String PACKAGE = "com.alibaba.android.arouter.routes";

    private RouteTables() {
    }

    public static void install() throws Exception {
        Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                .getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        Enumeration<URL> dirs = RouteTables.class.getClassLoader().getResources(PACKAGE.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            if (!"file".equals(dir.getProtocol())) continue;
            File[] files = new File(dir.toURI()).listFiles();
            if (files == null) continue;
            for (File file : files) {
                String name = file.getName();
                // the roots, providers and interceptors: ARouter loads each group from its root when a path is first asked for
                if (name.endsWith(".class") && !name.contains("$$Group$$")) {
                    register.invoke(null, PACKAGE + "." + name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        // ARouter.init fetches its interceptor service once the tables are loaded (_ARouter.afterInit);
        // the application's init found none, so every navigation would stop at the missing service
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }
}
