/*
 * Wraps a cloud device list; the constructor stores the given reference without copying it.
 */
package app.event.file;

import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;

import java.util.List;

public class CloudDeviceList {
    public List<CloudDeviceInfo> devices;

    public CloudDeviceList(List<CloudDeviceInfo> cloudDeviceInfos) {
        devices = cloudDeviceInfos;
    }
}
