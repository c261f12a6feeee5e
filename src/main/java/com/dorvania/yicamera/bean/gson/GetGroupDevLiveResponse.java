package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;

/**
 * A group camera's live state: devState 1 online, and the live play address.
 */
public class GetGroupDevLiveResponse implements Serializable {
    private boolean liveState;
    private DeviceBean device;

    public boolean isLiveState() {
        return liveState;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public static class DeviceBean implements Serializable {
        private int devState;
        private String livePlayUrl;

        public int getDevState() {
            return devState;
        }

        public String getLivePlayUrl() {
            return livePlayUrl;
        }
    }
}
