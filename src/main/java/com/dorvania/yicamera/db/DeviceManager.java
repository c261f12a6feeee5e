package com.dorvania.yicamera.db;

/**
 * The name some callers still use for {@link DevicesManager}: getInstance() and the nested types
 * are DevicesManager's, so both names reach the one device list.
 */
public class DeviceManager extends DevicesManager {
    private DeviceManager() {
    }
}
