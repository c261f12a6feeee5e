package com.dorvania.yicamera.util;

import com.dorvania.yicamera.AntsApplication;

import push.PushInitializer;

/**
 * The startup steps that AntsApplication's inline fallback runs and InitializeService's worker has
 * no line of its own for: push registration and the saved smart AI support list.
 */
public class StartupUtil {

    public static void run() {
        PushInitializer.getInstance().init(AntsApplication.getAntsApplication());
        SmartAIManager.init();
    }
}
