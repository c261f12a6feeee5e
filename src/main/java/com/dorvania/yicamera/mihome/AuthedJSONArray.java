package com.dorvania.yicamera.mihome;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSONArray subtype that declares Serializable, so Scene's authed field can use it. The String
 * constructor throws JSONException on text that is not a JSON array.
 */
public class AuthedJSONArray extends JSONArray implements Serializable {
    public AuthedJSONArray() {
    }

    public AuthedJSONArray(String json) throws JSONException {
        super(json);
    }
}
