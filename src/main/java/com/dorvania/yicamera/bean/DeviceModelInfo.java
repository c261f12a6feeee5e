/*
 * Describes one device entry and sorts entries by sortOrder, highest first.
 */
package com.dorvania.yicamera.bean;

import android.text.TextUtils;

public class DeviceModelInfo implements Comparable<DeviceModelInfo> {
    public String model;
    public String name;
    public String ipAddress;

    public boolean isFavorite;
    public boolean isShared;
    public boolean isOnline;
    public boolean isNew;
    public boolean isSupportCloud;
    public int sortOrder;
    public String serialNumber;
    public int channelCount;

    /**
     * True only for the exact string belvavia.camera.htwo1; a null or empty model gives false.
     */
    public static boolean isHtwo1Model(String model) {
        return !TextUtils.isEmpty(model) && "belvavia.camera.htwo1".equals(model);
    }

    /**
     * Descending order: sortOrder 5 comes before 2, and equal values compare as 0.
     */
    @Override
    public int compareTo(DeviceModelInfo another) {
        if (another == null) {
            return 1;
        }
        if (sortOrder < another.sortOrder) {
            return 1;
        } else if (sortOrder > another.sortOrder) {
            return -1;
        } else {
            return 0;
        }
    }

}
