/*
 * Bundles an integer event type with a DeviceInfo and an Alert; the constructor stores all three
 * references as given and the getters return them unchanged.
 */
package app.alert2;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.DeviceInfo;

public class AlertEvent2 {
    /**
     * TYPE_ZERO to TYPE_THREE give the values 0 to 3 for type, but the constructor does not check
     * type against them.
     */
    public static int TYPE_ONE = 1;
    public static int TYPE_THREE = 3;
    public static int TYPE_TWO = 2;
    public static int TYPE_ZERO = 0;
    public Alert alert;
    public DeviceInfo deviceInfo;
    public int type;

    public AlertEvent2(int type, DeviceInfo deviceInfo, Alert alert) {
        this.type = type;
        this.deviceInfo = deviceInfo;
        this.alert = alert;
    }

    public Alert getAlert() {
        return alert;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public int getType() {
        return type;
    }
}
