/*
 * Fills a login record from a JSON object and orders such records by login time through the nested
 * comparator. Fields keep their defaults until fillFromJson runs; remark and statusCode start at
 * "" and 0 and are never set here.
 */
package com.dorvania.yicamera.bean;

import java.util.Comparator;

import org.json.JSONObject;

public class LoginSession {

    public String userId;
    public String devName;
    public String devType;
    public String devOSVersion;
    public long loginTime;
    public String loginIp;
    public int enabled;
    public String uniqueKey;
    public boolean isMobile;
    public String devId;
    public String remark = "";
    public int statusCode = 0;

    /**
     * The opt getters never throw on a missing key; they fall back to empty strings, 0 or false.
     */
    public void fillFromJson(JSONObject jsonObject) {
        userId = jsonObject.optString("userId");
        devName = jsonObject.optString("devName");
        devType = jsonObject.optString("devType");
        devOSVersion = jsonObject.optString("devOSVersion");
        loginTime = jsonObject.optLong("loginTime");
        loginIp = jsonObject.optString("loginIp");
        enabled = jsonObject.optInt("enabled");
        // Built after userId and loginTime are read; for example, user "u1" with loginTime 1500
        // gives "u1_1500".
        uniqueKey = userId + "_" + loginTime;
        devId = jsonObject.optString("devId");
        isMobile = jsonObject.optBoolean("isMobile");
    }

    public static class LoginTimeComparator implements Comparator<LoginSession> {

        @Override
        public int compare(LoginSession lhs, LoginSession rhs) {
            // Sorts ascending by loginTime. Comparing directly avoids the overflow that casting a
            // long difference to int could cause.
            if (lhs.loginTime > rhs.loginTime){
                return 1;
            }else if (lhs.loginTime == rhs.loginTime){
                return 0;
            }else{
                return -1;
            }
        }
    }
}
