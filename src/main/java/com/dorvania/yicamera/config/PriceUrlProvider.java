package com.dorvania.yicamera.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.base.util.SecurePreferences;

import app.config2.ServerUrls;

/**
 * Addresses of the cloud plan pages' price table and guide pictures, on the cloud H5 host. The
 * guide's picture list is the config saved under CLOUD_TIPS_CONFIG; without one the subscription
 * page shows its own pictures.
 */
public class PriceUrlProvider {

    public static final String KEY_TIPS_CONFIG = "CLOUD_TIPS_CONFIG";

    public static String getServicePriceUrl() {
        return ServerUrls.getCloudBaseUrl() + "/price";
    }

    public static TipsConfig getTipsConfig() {
        String json = SecurePreferences.getDefault().getString(KEY_TIPS_CONFIG);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, TipsConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getTipsImageUrl(int index) {
        return ServerUrls.getCloudBaseUrl() + "/tips/" + index + ".png";
    }
}
