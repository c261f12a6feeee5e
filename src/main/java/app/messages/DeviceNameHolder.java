/*
 * Holds one device-name string, set by the constructor and readable through the field or
 * getDeviceName.
 */
package app.messages;

public class DeviceNameHolder {
    public String deviceName;

    public DeviceNameHolder(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return this.deviceName;
    }
}
