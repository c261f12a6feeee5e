package com.xiaomi.assemble.control;

import config.AppConfig;

public class HmsPushConfig {
    /**
     * The Huawei app id that FakeManager stores in AppConfig, read once when this class first
     * loads.
     */
    public static String HMS_APP_ID = AppConfig.appIdByRegion;
}
