package com.dorvania.yicamera.util;

import android.text.TextUtils;

import com.dorvania.yicamera.bean.SmartAISupportInfo;
import com.google.gson.Gson;
import com.syvolin.base.util.SecurePreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which smart AI features each camera model has, from the server's list (saved under
 * SMART_AI_JSON): looked up by the model, or by the IoT model for devices named by their did.
 */
public class SmartAIManager {
    public static final String PREF_KEY = "SMART_AI_JSON";

    private static volatile SmartAIManager instance;

    private final Map<String, SmartAISupportInfo> supportByModel = new ConcurrentHashMap<>();

    public static SmartAIManager getInstance() {
        if (instance == null) {
            synchronized (SmartAIManager.class) {
                if (instance == null) {
                    instance = new SmartAIManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the list saved by the last fetch, so support is known before the next one answers.
     */
    public static void init() {
        try {
            String saved = SecurePreferences.getDefault().getString(PREF_KEY);
            if (!TextUtils.isEmpty(saved)) {
                getInstance().loadSupportList(new JSONArray(saved));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the known models with the list's entries; entries that do not parse are skipped.
     */
    public void loadSupportList(JSONArray array) {
        if (array == null) {
            return;
        }
        Gson gson = new Gson();
        Map<String, SmartAISupportInfo> loaded = new ConcurrentHashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            try {
                SmartAISupportInfo info = gson.fromJson(item.toString(), SmartAISupportInfo.class);
                if (!TextUtils.isEmpty(info.getModel())) {
                    loaded.put(info.getModel(), info);
                }
                if (!TextUtils.isEmpty(info.getIotModel())) {
                    loaded.put(info.getIotModel(), info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        supportByModel.clear();
        supportByModel.putAll(loaded);
    }

    /**
     * The model's entry, or null when the list has none.
     */
    public SmartAISupportInfo getSupportInfo(String model) {
        return TextUtils.isEmpty(model) ? null : supportByModel.get(model);
    }

    public SmartAISupportInfo getSmartAISupportInfo(String model) {
        return getSupportInfo(model);
    }
}
