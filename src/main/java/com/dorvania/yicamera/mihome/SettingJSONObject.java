package com.dorvania.yicamera.mihome;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject subtype that declares Serializable, so Scene's setting field can use it. The String
 * constructor throws JSONException on text that is not a JSON object.
 */
public class SettingJSONObject extends JSONObject implements Serializable {
    public SettingJSONObject() {
    }

    public SettingJSONObject(String json) throws JSONException {
        super(json);
    }
}
