/*
 * Holds the push key and secret, copied from the region-based AppConfig values once, when this
 * class is initialized.
 */
package com.xiaomi.assemble.control;

import config.AppConfig;

public class COSPushConfig {
    public static final boolean DEBUG = true;
    public static String COS_APP_KEY = AppConfig.appSecretByRegion;
    public static String COS_APP_SECRET = AppConfig.clientSecretByRegion;
}
