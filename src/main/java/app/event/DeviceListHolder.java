/*
 * Holds a list of DeviceInfo. The constructor stores the given list reference rather than a copy,
 * so later changes to that list show through.
 */
package app.event;

import com.dorvania.yicamera.bean.DeviceInfo;

import java.util.List;

public class DeviceListHolder {
    public List<DeviceInfo> devices;

    public DeviceListHolder(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public List<DeviceInfo> getDevices() {
        return this.devices;
    }
}
