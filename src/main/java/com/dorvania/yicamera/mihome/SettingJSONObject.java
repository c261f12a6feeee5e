package com.dorvania.yicamera.mihome;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject subtype that declares Serializable, so Scene's setting field can use it. The String
 * constructor throws JSONException on text that is not a JSON object. JSONObject itself is not
 * Serializable, so its keys and values are written as the JSON text and parsed back on reading.
 */
public class SettingJSONObject extends JSONObject implements Serializable {
    public SettingJSONObject() {
    }

    public SettingJSONObject(String json) throws JSONException {
        super(json);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            JSONObject saved = new JSONObject((String) in.readObject());
            for (Iterator<String> keys = saved.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(key, saved.get(key));
            }
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
