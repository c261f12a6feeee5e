package com.dorvania.yicamera.mihome;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads one entry of the device lists the home server returns.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Returns null for a null entry or one without a did, so such entries are dropped.
     */
    public static DeviceInfo2 parseDeviceInfo(JSONObject obj) {
        if (obj == null || TextUtils.isEmpty(obj.optString("did"))) {
            return null;
        }
        DeviceInfo2 info = new DeviceInfo2();
        info.did = obj.optString("did");
        info.token = obj.optString("token");
        info.latitude = obj.optDouble("latitude", 0);
        info.longitude = obj.optDouble("longitude", 0);
        info.name = obj.optString("name");
        info.model = obj.optString("model");
        info.localIp = obj.optString("localip");
        info.productId = obj.optString("pid");
        info.mac = obj.optString("mac");
        info.mSsid = obj.optString("ssid");
        info.bssid = obj.optString("bssid");
        info.isOnline = obj.optBoolean("isOnline");
        info.isBound = obj.optInt("adminFlag") == 1;
        info.isShared = obj.optInt("shareFlag") == 1;
        info.parentDid = obj.optString("parent_id");
        info.parentModel = obj.optString("parent_model");
        info.rssi = obj.optInt("rssi");
        info.uid = obj.optString("uid");
        info.extraJson = obj.optJSONObject("extra");
        return info;
    }
}
