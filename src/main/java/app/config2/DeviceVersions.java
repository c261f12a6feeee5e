/*
 * Holds device type and level codes, reference firmware version strings and two checks that rank
 * firmware versions. Both checks rely on String.compareTo, so versions are ordered character by
 * character, and 1.10 would rank below 1.9.
 */
package app.config2;

import android.text.TextUtils;

import app.config.CountryManager;
import com.dorvania.yicamera.bean.DeviceInfo;

public class DeviceVersions {
    public static final byte TYPE_2 = 2;
    public static final byte TYPE_4 = 4;
    public static final byte TYPE_5 = 5;
    public static final byte TYPE_6 = 6;
    public static final byte TYPE_7 = 7;
    public static final byte TYPE_9 = 9;

    public static final int LEVEL_5 = 5;
    public static final int LEVEL_11 = 11;
    public static final int LEVEL_12 = 12;
    public static final int LEVEL_13 = 13;
    public static final int LEVEL_16 = 16;
    public static String EMPTY_TEXT = "";

    public static String DEFAULT_VENDOR = "belvavia.none";

    public static boolean initialized = false;

    //固件版本
    public static final String VERSION_1_8_5_1E = "1.8.5.1E_201504101745";

    public static final String VERSION_1_8_5_1I = "1.8.5.1I_201506291725";

    public static final String VERSION_1_9_1_0G = "1.9.1.0G_201701161401";

    public static final String VERSION_1_8_7_0A = "1.8.7.0A_201702081101";

    public static final String VERSION_1_8_7_0B = "1.8.7.0B_201703271516";

    public static final String VERSION_2_1_1 = "2.1.1_20161111195700";

    /**
     * 判断版本升级
     */
    public static boolean isVersionUpgrade(String currentVersion, String lastVersion) {
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(lastVersion)) {
            return false;
        }
        return currentVersion.length() == lastVersion.length() && lastVersion.compareTo(currentVersion) > 0;
    }

    /**
     * 判断设备固件版本是否满足该型号的最低版本要求
     */
    public static boolean isVersionSupported(String deviceVersion, DeviceInfo info) {
        if (CountryManager.isChinaCountry()) {
            if (info.isDeviceH19() && deviceVersion.compareTo(VERSION_1_9_1_0G) < 0 || info.isDeviceH18() && deviceVersion.compareTo(VERSION_1_8_7_0B) < 0) {
                return false;
            }
        } else {
            if (info.isDeviceH19() && deviceVersion.compareTo(VERSION_1_9_1_0G) < 0 || info.isDeviceH18() && deviceVersion.compareTo(VERSION_1_8_7_0A) < 0 || info.isDeviceH21() && deviceVersion.compareTo(VERSION_2_1_1) < 0) {
                return false;
            }
        }
        return true;
    }
}
