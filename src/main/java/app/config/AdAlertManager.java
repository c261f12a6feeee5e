/*
 * Keeps one process-wide list of per-device ad flags and answers whether a given device should
 * show an ad. Callers reach the list through getInstance, and an entry matches a device when their
 * UID strings are equal.
 */
package app.config;

import com.dorvania.yicamera.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class AdAlertManager {
    public List<DeviceAdEntry> entries = new ArrayList<>();
    /**
     * Created lazily by getInstance and set back to null by clearInstance, both synchronized on
     * the class, so the next getInstance after a clear builds a manager with an empty entries
     * list.
     */
    public static AdAlertManager instance;
    public static final String ALERT_CONFIG_NAME = "AdAlertVideoConfig";

    public synchronized static AdAlertManager getInstance() {
        if (instance == null)
            instance = new AdAlertManager();
        return instance;
    }

    public synchronized static void clearInstance() {
        if (null != instance) {
            instance = null;
        }
    }

    /**
     * Sets showAd to false on every entry whose UID matches, so duplicate entries are all switched
     * off; a device with no entry gets none added.
     */
    public void disableAdForDevice(DeviceInfo mDeviceInfo) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getDevice().UID.equals(mDeviceInfo.UID)) {
                entries.get(i).setShowAd(false);
            }
        }
    }

    /**
     * Returns the flag of the first matching entry, and false for a device with no entry, so ads
     * stay off by default.
     */
    public boolean isShowAd(DeviceInfo mDeviceInfo) {
        checkDeviceExists(mDeviceInfo);
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getDevice().UID.equals(mDeviceInfo.UID)) {
                return entries.get(i).isShowAd();
            }
        }
        return false;
    }

    public void checkDeviceExists(DeviceInfo mDeviceInfo) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getDevice().UID.equals(mDeviceInfo.UID)) {
                return;
            }
        }
    }

    public static class DeviceAdEntry {
        public DeviceInfo device;
        public boolean showAd;

        public DeviceAdEntry(DeviceInfo mDeviceInfo, boolean isShowAd) {
            this.device = mDeviceInfo;
            this.showAd = isShowAd;
        }

        public DeviceInfo getDevice() {
            return device;
        }

        public boolean isShowAd() {
            return showAd;
        }

        public void setDevice(DeviceInfo mDeviceInfo) {
            this.device = mDeviceInfo;
        }

        public void setShowAd(boolean showAd) {
            this.showAd = showAd;
        }

    }
}
