/*
 * Builds a registry of device feature configurations from JSON assets and answers
 * device-to-feature lookups against it. loadAllFeatures registers config_base.json first, then
 * every other file in the feature_config asset folder, each through registerFeature, which parses
 * it with Gson and DeviceFeatureTypeAdapter and fills three static maps: model to feature, server
 * model to model, and identifier to model for devices whose server model is 10000. getModel and
 * isKnownDevice resolve a device through those maps, and getFeature turns a model into a feature
 * with a fallback to the base config. The maps are static and so shared by every instance, while
 * baseFeature belongs to the object registerFeature runs on; toJson writes the model map back out.
 */
package com.dorvania.yicamera.feature;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class DeviceFeatureManager {
    public final static String TAG = "DeviceFeatureManager";

    /**
     * Return codes of registerFeature: 0 when the JSON was parsed and registered, ERROR_PARSE when
     * any exception was caught.
     */
    public final static int SUCCESS = 0;
    public final static int ERROR_PARSE = -101;

    public final static String CONFIG_BASE_MODEL = "config_base";   // 基础默认配置
    public final static String DEFAULT_SERVER_MODEL = "10000";          // 公模
    public final static String FEATURE_CONFIG_DIR = "feature_config";
    public final static String FEATURE_LIST_KEY = "feature_list";
    public final static String DEVICE_FEATURE_DIR = "/mnt/sdcard/YiDeviceFeature";

    /**
     * Highest-version config_base registered so far on this object; a later base config replaces
     * it only when its version is strictly greater.
     */
    public DeviceFeature baseFeature;

    // Model => DeviceFeature 映射表
    public static HashMap<String, DeviceFeature> featuresByModel = new HashMap<>();
    // ServerModel => Model 映射表
    public static HashMap<String, String> modelByServerModel = new HashMap<>();
    // device identifier => Model 映射表
    public static HashMap<String, String> modelByIdentifier = new HashMap<>();

    /**
     * Created on the first getInstance call; since the maps are static, registrations made through
     * any instance are visible through this one too.
     */
    public static DeviceFeatureManager instance = null;
    public static DeviceFeatureManager getInstance() {
        if(instance == null) {
            instance = new DeviceFeatureManager();
        }
        return instance;
    }

    /*
    * 负责查找Server Model对应的Model
    * 特殊的，10000为公模，取did的前5位作为标识识别ModelName
    * */
    public static String getModel(String servermodel, String did) {
        // For the shared server model 10000 the model is keyed by the first five characters of
        // did, e.g. did "ABCDE123" looks up "ABCDE"; a did that is null, empty or shorter than
        // five characters gives null, and an unknown key also gives null.
        if(servermodel.equals(DEFAULT_SERVER_MODEL)) {
            if(TextUtils.isEmpty(did) || did.length() < 5) return null;
            return modelByIdentifier.get(did.substring(0, 5));
        } else {
            return modelByServerModel.get(servermodel);
        }
    }

    /**
     * Matches did against every registered identifier by prefix, whatever the identifier's length,
     * so it can accept devices getModel cannot resolve: identifier "AB" matches did "ABxyz" here,
     * while getModel looks up "ABxyz" and finds nothing.
     */
    public boolean isKnownDevice(String did) {
        Set<String> pres = modelByIdentifier.keySet();
        for(String pre: pres) {
            if (did.startsWith(pre)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Never returns null: an unknown or null model falls back to the config_base entry, and if no
     * base was registered either, to a fresh DeviceFeature.
     */
    public DeviceFeature getFeature(String model) {
        DeviceFeature feature = featuresByModel.get(model);
        if (feature == null) {
            feature = featuresByModel.get(CONFIG_BASE_MODEL);
        }
        if (feature == null) {
            feature = new DeviceFeature();
        }
        return feature;
    }

    /**
     * The base file is registered before the loop so baseFeature is set and cached in
     * DeviceFeatureTypeAdapter before any other file is parsed.
     */
    public void loadAllFeatures(Context context) {

        String baseConfigJson = readAssetFile(context,
                FEATURE_CONFIG_DIR + File.separator + CONFIG_BASE_MODEL + ".json");

        registerFeature(baseConfigJson);

        try {
            // Names come back relative to feature_config, hence the prefix on each read; an
            // IOException from listing leaves only the base config registered.
            String[] filenames = context.getAssets().list(FEATURE_CONFIG_DIR);
            for (String filename : filenames) {

                // Skipped because the base file was already registered above.
                if(filename.equals(CONFIG_BASE_MODEL + ".json")) {
                    //  config_base为基础配置，已在上面解析
                    continue;
                }

                String content = readAssetFile(context, FEATURE_CONFIG_DIR + File.separator + filename);
                registerFeature(content);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset as UTF-8 text; on an IOException it prints the trace and returns
     * whatever was read before the failure, possibly nothing.
     */
    public final String readAssetFile(Context context, String filepath) {
        StringBuffer sb = new StringBuffer();

        try {
            InputStream inputStream = context.getAssets().open(filepath);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            InputStreamReader reader = new InputStreamReader(bis, "utf-8");
            char[] buf = new char[4096];
            int len;
            // read returns -1 at end of stream, which ends the loop; with a 4096-char buffer it
            // otherwise returns at least one char.
            while((len = reader.read(buf)) > 0) {
                sb.append(buf, 0, len);
            }
            inputStream.close();
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Any failure, from malformed or non-object JSON to a missing model or serverModel field, is
     * caught and reported as ERROR_PARSE, leaving the maps untouched for that file.
     */
    public int registerFeature(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject element = parser.parse(json).getAsJsonObject();
            // Only @Expose fields are considered, and DeviceFeature itself is built by
            // DeviceFeatureTypeAdapter rather than by reflection.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(DeviceFeature.class, new DeviceFeatureTypeAdapter())
                    .create();

            DeviceFeature feature = gson.fromJson(element, DeviceFeature.class);

            if(feature.model.equals(CONFIG_BASE_MODEL)) {
                // Example: with base version 2 registered, a version 3 file replaces it, while
                // another version 2 file does not; it is still stored in featuresByModel below.
                if (baseFeature == null || baseFeature.getVersion() < feature.getVersion()) {
                    setBaseFeature(feature);
                    DeviceFeatureTypeAdapter.cacheFeature(feature);
                }
            }

            // Map对应关系的处理

            if(feature.serverModel.equals(DEFAULT_SERVER_MODEL)) {
                // 公模10000，记录identifier与model name的对应关系
                if(!TextUtils.isEmpty(feature.identifier)) {
                    // A later file with the same identifier overwrites the earlier mapping, as do
                    // repeated server models and models in the other two maps.
                    modelByIdentifier.put(feature.identifier, feature.model);
                }
            } else {
                // 记录servermodel与model的对应关系
                modelByServerModel.put(feature.serverModel, feature.model);
            }

            // 记录Model => DeviceFeature的对应关系
            featuresByModel.put(feature.model, feature);

            return SUCCESS;

        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_PARSE;
        }
    }

    /**
     * Same reading loop as readAssetFile, but from a filesystem path.
     */
    public final String readSdcardFile(Context context, String filepath) {
        StringBuffer sb = new StringBuffer();

        try {
            InputStream inputStream = new FileInputStream(new File(filepath));
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            InputStreamReader reader = new InputStreamReader(bis, "utf-8");
            char[] buf = new char[4096];
            int len;
            while((len = reader.read(buf)) > 0) {
                sb.append(buf, 0, len);
            }
            inputStream.close();
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public final void setBaseFeature(DeviceFeature baseFeature) {
        this.baseFeature = baseFeature;
    }

    public String toJson() {
        JsonObject rootObj = new JsonObject();

        JsonArray array = new JsonArray();

        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        Collection<DeviceFeature> features = featuresByModel.values();
        for(DeviceFeature feature: features) {
            JsonElement element = gson.toJsonTree(feature);
            array.add(element);
        }

        rootObj.add(FEATURE_LIST_KEY, array);

        return rootObj.toString();
    }
}
