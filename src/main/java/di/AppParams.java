package di;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The page addresses of the app, by key (the keys of app.cloud.CloudUrls), read from a JSON file
 * of the app's assets.
 */
public class AppParams {

    private final Map<String, String> params = new HashMap<>();

    private String path;

    /**
     * Reads the JSON object in the asset file at path; its string values replace those held.
     */
    public void load(Context context, String path) {
        this.path = path;
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> loaded = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                loaded.put(key, json.optString(key));
            }
            synchronized (params) {
                params.clear();
                params.putAll(loaded);
            }
        } catch (IOException | org.json.JSONException e) {
            android.util.Log.e("AppParams", "load " + path + " failed: " + e);
        }
    }

    /**
     * The address under key, or null when none is loaded.
     */
    public String resolve(String key) {
        synchronized (params) {
            return params.get(key);
        }
    }

    public String getParam(String key) {
        return resolve(key);
    }

    public String buildUrl(String key) {
        return resolve(key);
    }

    public String appendParams(String key) {
        return resolve(key);
    }

    @Override
    public String toString() {
        synchronized (params) {
            return "AppParams{path=" + path + ", " + params.size() + " keys}";
        }
    }
}
