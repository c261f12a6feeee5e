package com.dorvania.yicamera.mihome;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSONArray subtype that declares Serializable, so Scene's authed field can use it. The String
 * constructor throws JSONException on text that is not a JSON array. JSONArray itself is not
 * Serializable, so its values are written as the JSON text and parsed back on reading.
 */
public class AuthedJSONArray extends JSONArray implements Serializable {
    public AuthedJSONArray() {
    }

    public AuthedJSONArray(String json) throws JSONException {
        super(json);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            JSONArray saved = new JSONArray((String) in.readObject());
            for (int i = 0; i < saved.length(); i++) {
                put(saved.get(i));
            }
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
