package application;

import com.dorvania.yicamera.AntsApplication;

import com.dorvania.yicamera.ui.fenratia.MonitoringManager;

/**
 * Sets the application's injected members: its MonitoringManager.
 */
public final class AntsApplicationInjector {
    private AntsApplicationInjector() {
    }

    public static void injectMembers(AntsApplication instance, MonitoringManager monitoringManager) {
        instance.monitoringManager = monitoringManager;
    }
}
