package provider;

/**
 * Service ("yi_smart") that supplies the bottom tab icons of YiSmart builds: drawable resource ids
 * of the alert, cloud, home and mine tabs.
 */
public interface SmartIconProvider {
    int getAlertTabIcon();

    int getCloudTabIcon();

    int getHomeTabIcon();

    int getMineTabIcon();
}
