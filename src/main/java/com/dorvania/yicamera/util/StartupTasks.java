package com.dorvania.yicamera.util;

import android.content.Context;

import com.dorvania.yicamera.AntsApplication;
import com.google.firebase.FirebaseApp;
import com.syvolin.base.util.permission.PermissionUtil;

import serverstatus.ServerUnavailableManager;
import startup.ContextInitializer;

/**
 * The startup steps that InitializeService runs on its worker and that AntsApplication's inline
 * fallback (when the work request cannot be queued) has no line of its own for: the permission
 * table, Firebase, the context initializer, the legacy data move and the server status watch.
 */
public class StartupTasks {
    private static final StartupTasks INSTANCE = new StartupTasks();

    public static StartupTasks getInstance() {
        return INSTANCE;
    }

    public void run() {
        Context context = AntsApplication.getAntsApplication().getApplicationContext();
        PermissionUtil.init();
        FirebaseApp.initializeApp(context);
        ContextInitializer.getInstance().init(context);
        LegacyDataMigrator.getInstance().migrate();
        ServerUnavailableManager.INSTANCE.init();
    }
}
