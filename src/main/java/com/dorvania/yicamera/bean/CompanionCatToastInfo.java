/*
 * Holds one alert for a companion device (serial number, keyword, level, title, body, timestamp)
 * parsed from JSON; parse returns null rather than an object lacking both serial number and
 * keyword.
 */
package com.dorvania.yicamera.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CompanionCatToastInfo {
    public String serialNumber;//序列号
    public String keyword;//关键词
    public int level;

    public String title; //警报标题
    public String body; //警报内容

    public long timestamp;//警报时间

    @Override
    public String toString() {
        return "CompanionCatToastInfo{" +
                "sn='" + serialNumber + '\'' +
                ", keyword='" + keyword + '\'' +
                ", level=" + level +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Null or an object with no keys gives null, and missing fields default to empty strings and
     * 0. For example, an object holding only a title still returns null, because serialNumber and
     * keyword are both empty.
     */
    public static CompanionCatToastInfo parse(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() == 0) {
            return null;
        }
        CompanionCatToastInfo info = new CompanionCatToastInfo();
        info.serialNumber = jsonObject.optString("serialNumber", "");
        info.keyword = jsonObject.optString("keyword", "");
        info.level = jsonObject.optInt("level", 0);
        info.title = jsonObject.optString("title", "");
        info.body = jsonObject.optString("body", "");
        info.timestamp = jsonObject.optLong("timestamp", 0);
        if (TextUtils.isEmpty(info.serialNumber) && TextUtils.isEmpty(info.keyword)) {
            return null;
        }
        return info;
    }
}
