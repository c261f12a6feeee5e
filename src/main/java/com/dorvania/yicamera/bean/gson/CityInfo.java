/*
 * City lookup result. parseJson returns null for null or empty text; otherwise Gson maps keys
 * named like the fields and leaves absent ones null or 0.
 */
package com.dorvania.yicamera.bean.gson;

import android.text.TextUtils;

import com.google.gson.Gson;

public class CityInfo {
    public String status;
    public String info;
    public int infocode;
    public String province;
    public String city;
    public String adcode;
    public String rectangle;

    public static CityInfo parseJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        return new Gson().fromJson(jsonStr, CityInfo.class);
    }
}
