package com.dorvania.yicamera.constants;

import app.config2.ServerUrls;

/**
 * The web pages that the agreement dialog, the about screen and the live player open, as ServerUrls
 * holds them.
 */
public class UrlConstants {
    public static final String TERMS_OF_USE_URL = ServerUrls.TERMS_URL;
    public static final String PRIVACY_POLICY_URL = ServerUrls.PRIVACY_URL;

    /** The cloud introduction video that the player offers. */
    public static String getCloudIntroPath() {
        return ServerUrls.getCloudVideoUrl();
    }
}
