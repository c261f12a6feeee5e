/*
 * Plain mutable record for one device, filled from a device list entry by
 * DeviceUtil.parseDeviceInfo and read field by field, as renameDevice does with did, token, model
 * and productId.
 */
package com.dorvania.yicamera.mihome;

import org.json.JSONObject;

public class DeviceInfo2 {
    public String did;
    public String token;
    public double latitude;
    public double longitude;
    public String name;
    public String model;
    public String localIp;
    public String productId;
    public String mac;
    public String mSsid;
    public boolean isOnline;
    public boolean isBound;
    public boolean isShared;
    public String parentDid;
    public String parentModel;
    public int rssi;
    public String uid;
    public String bssid;
    public JSONObject extraJson;
    
    @Override
    public String toString() {
        // Debug text only: it labels isBound as isBinded and rssi as mRssi, and leaves out uid,
        // bssid and extraJson.
        return "did:" + did + " token:" + token + " latitude:" + latitude + " longitude:" + longitude +
            " name:" + name + " model:" + model + " localIp:" + localIp + " productId:" + productId +
            " mac:" + mac + " mSsid:" + mSsid + " isOnline:" + isOnline + " isBinded:" + isBound +
            " isShared:" + isShared + " parentDid:" + parentDid + " parentModel:" + parentModel +
            " mRssi:" + rssi;
    }
}
