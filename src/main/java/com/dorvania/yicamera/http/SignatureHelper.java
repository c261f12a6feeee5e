package com.dorvania.yicamera.http;

import java.util.LinkedHashMap;
import java.util.Map;

import app.cloud2.CloudApi;

/**
 * Signs request parameters as the cloud API signs its own: the HMAC of "k1=v1&k2=v2..." in the
 * map's order, with the user's "token&secret" as key.
 */
public class SignatureHelper {

    public String sign(Map<String, String> params, String key) {
        return new CloudApi().signParams(new LinkedHashMap<>(params), key);
    }
}
