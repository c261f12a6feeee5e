package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;
import java.util.List;

/**
 * The cameras shared into a group.
 */
public class GetGroupDevicesResponse implements Serializable {
    private List<DevicesBean> devices;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public static class DevicesBean implements Serializable {
        private String devUid;
        private String devName;
        private int groupId;
        private int devState;

        public String getDevUid() {
            return devUid;
        }

        public String getDevName() {
            return devName;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getDevState() {
            return devState;
        }
    }
}
