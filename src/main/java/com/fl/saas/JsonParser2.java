package com.fl.saas;

import android.text.TextUtils;

import org.json.JSONObject;

public abstract class JsonParser2 {
    /**
     * Decodes the string with JsonTextDecoder and parses the result. It returns null for empty
     * input, for decoded text that is empty or the literal "null", and on any failure.
     */
    public static JSONObject parseJsonObject(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                String jsonStr = JsonTextDecoder.decode(str);
                if (!TextUtils.isEmpty(jsonStr) && !"null".equals(jsonStr)) {
                    return new JSONObject(jsonStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
