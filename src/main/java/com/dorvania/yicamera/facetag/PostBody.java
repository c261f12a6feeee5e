/*
 * Base class for request bodies that sign themselves. Gson turns the subclass's @Expose fields,
 * together with seq, timestamp and userid, into a JSON tree. The keys are then sorted and passed
 * with a secret to ParamHelper to produce hmac. Callers should set their fields first and sign
 * last: each signing call stamps a new timestamp, and any later change makes hmac stale. The
 * @Ignore marks keep these four fields out of Room tables.
 */
package com.dorvania.yicamera.facetag;

import android.util.Log;

import androidx.room.Ignore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.TreeMap;

import app.http.ParamHelper;

public abstract class PostBody {
    private static final String TAG = "PostBody";
    static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    @Expose
    @Ignore
    public String seq = "1";
    @Expose
    @Ignore
    public String timestamp = "";
    @Expose
    @Ignore
    public String hmac = "";
    @Expose
    @Ignore
    public String userid = "";

    // 对除hmac外的所有@Expose字段按key排序后计算hmac
    public void calcHmac(String userid, String seceret) {
        this.userid = userid;
        this.timestamp = String.valueOf(System.currentTimeMillis());
        // Serializing with the runtime class includes the subclass's exposed fields, not only the
        // four declared here.
        JsonObject jsonObject = gson.toJsonTree(this, this.getClass()).getAsJsonObject();

        TreeMap<String, String> tmpTma = new TreeMap<>();
        jsonObject.remove("hmac");
        for (String key : jsonObject.keySet()) {
            JsonElement jsonElement = jsonObject.get(key);
            // getAsString needs a primitive value, so a nested object or array field would throw
            // here. Gson leaves null fields out by default, so unset strings never reach the map.
            String value = jsonElement.getAsString();
            tmpTma.put(key, value);
        }
        Log.d(TAG, "map is " + tmpTma.keySet().toString());
        this.hmac = ParamHelper.Companion.encryptParams(tmpTma, seceret);
    }

    // 同calcHmac，但argsWithoutHmac中的字段不参与计算
    public void calcHmacWithoutArgs(String userid, String seceret, String... argsWithoutHmac) {
        this.userid = userid;
        this.timestamp = String.valueOf(System.currentTimeMillis());
        JsonObject jsonObject = gson.toJsonTree(this, this.getClass()).getAsJsonObject();

        TreeMap<String, String> tmpTma = new TreeMap<>();
        jsonObject.remove("hmac");
        // Names that are not in the tree are ignored by remove.
        for (String arg : argsWithoutHmac) {
            jsonObject.remove(arg);
        }
        for (String key : jsonObject.keySet()) {
            JsonElement jsonElement = jsonObject.get(key);
            String value = jsonElement.getAsString();
            tmpTma.put(key, value);
        }
        Log.d(TAG, "map is " + tmpTma.keySet().toString());
        this.hmac = ParamHelper.Companion.encryptParams(tmpTma, seceret);
    }


}
