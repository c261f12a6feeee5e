package com.dorvania.yicamera;

import app.di.AppModuleManager;
import di.BaseModule;

/**
 * Builds the app's dependency graph once, on the application context. AntsApplication calls init
 * right before it injects itself from that graph, so nothing injected is read earlier.
 */
public final class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    private boolean initialized;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * Later calls do nothing, so the graph and its singletons are built only once.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        AntsApplication application = AntsApplication.getAntsApplication();
        AppModuleManager.INSTANCE.initialize(application, new BaseModule().provideHttpEngine());
        initialized = true;
    }
}
