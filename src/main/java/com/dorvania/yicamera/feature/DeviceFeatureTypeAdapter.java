/*
 * Turns a JSON object into a DeviceFeature by reflection. Each key is looked up as a declared
 * field of DeviceFeature and set from the next value when that field is an int, a String or an
 * AbilityInfo; nested AbilityInfo objects are built by readAbilityInfo. Parsing starts from a
 * clone of the static cachedFeature once cacheFeature has stored one, so keys absent from the JSON
 * keep the cached values instead of the class defaults.
 */
package com.dorvania.yicamera.feature;

import com.dorvania.yicamera.bean.AbilityInfo;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

public class DeviceFeatureTypeAdapter extends TypeAdapter<DeviceFeature> {

    public static final String TAG = "DeviceFeatureAdapter";

    /**
     * Static, so one template is shared by every adapter instance, and each read starts from
     * whatever was stored last.
     */
    public static DeviceFeature cachedFeature;

    public DeviceFeatureTypeAdapter() {
    }

    /**
     * A null argument is ignored and the previous template stays; nothing here clears the cache
     * once it is set.
     */
    public static void cacheFeature(DeviceFeature feature) {
        if (feature != null) {
            cachedFeature = feature;
        }
    }

    @Override
    public void write(JsonWriter out, DeviceFeature value) throws IOException {
    }

    @Override
    public DeviceFeature read(JsonReader in) throws IOException {
        DeviceFeature feature = null;
        if (cachedFeature != null) {
            try {
                // Parsing into a copy keeps the fields set below from changing cachedFeature's own
                // ints and Strings.
                feature = (DeviceFeature) cachedFeature.clone();
                log("Clone success ");
            } catch (CloneNotSupportedException e) {
                feature = new DeviceFeature();
            }
        } else {
            feature = new DeviceFeature();
        }
        in.beginObject();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            Field field;
            try {
                // A key that names no declared field throws NoSuchFieldException and its value is
                // skipped. For example, {"cloudSupport":0,"foo":5} sets cloudSupport to 0 and
                // ignores foo.
                field = DeviceFeature.class.getDeclaredField(fieldName);
                Class<?> fieldClass = field.getType();
                if (fieldClass.equals(int.class)) {
                    field.set(feature, in.nextInt());
                } else if (fieldClass.equals(String.class)) {
                    field.set(feature, in.nextString());
                } else if (fieldClass.equals(AbilityInfo.class)) {
                    field.set(feature, readAbilityInfo(in));
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                in.skipValue();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                in.skipValue();
            }
        }
        in.endObject();
        return feature;
    }

    /**
     * Builds a fresh AbilityInfo from a nested object, reading "ver" as a string and "support" as
     * an int and skipping any other key. For example, {"ver":"2","support":1,"x":[]} gives ver "2"
     * and support 1.
     */
    public AbilityInfo readAbilityInfo(JsonReader in) throws IOException {
        AbilityInfo info = new AbilityInfo();
        in.beginObject();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            try {
                if (fieldName.equals("ver")) {
                    info.ver = in.nextString();
                } else if (fieldName.equals("support")) {
                    info.support = in.nextInt();
                } else {
                    in.skipValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
                in.skipValue();
            }
        }
        in.endObject();
        return info;
    }

    public void log(String msg) {
    }
}
