/*
 * Holds a bound companion device's serial number, status, bind time and name, built from JSON by
 * parse; toString leaves out deviceName.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CompanionCatInfo {
    public String serialNumber;//序列号
    public int status;//状态

    public long bindTime;

    public String deviceName; //设备名称

    @Override
    public String toString() {
        return "CompanionCatInfo{" +
                "sn='" + serialNumber + '\'' +
                ", status=" + status +
                ", bindTime=" + bindTime +
                '}';
    }

    /**
     * Returns null for a null object. Missing keys become an empty serial number, status and
     * bindTime 0, and a fixed default device name.
     */
    public static CompanionCatInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CompanionCatInfo info = new CompanionCatInfo();
        info.serialNumber = jsonObject.optString("serialNumber", "");
        info.status = jsonObject.optInt("status", 0);
        info.bindTime = jsonObject.optLong("bindTime", 0);
        info.deviceName = jsonObject.optString("deviceName", "MIMO");
        return info;
    }
}
