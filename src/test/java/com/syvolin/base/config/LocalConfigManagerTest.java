package com.syvolin.base.config;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The local config read through LocalConfigManager's cache: once the store is cleared, a key read
 * before reads as its default again.
 */
public class LocalConfigManagerTest {

    @Test
    public void clearAllDropsValuesReadBefore() {
        final Map<String, String> store = new HashMap<>();
        LocalConfigManager.INSTANCE.init(new KeyValueStore() {
            @Override public String getString(String key) { return store.containsKey(key) ? store.get(key) : ""; }
            @Override public boolean putString(String key, String value) { store.put(key, value); return true; }
            @Override public Map<String, String> getAll2() { return store; }
            @Override public void clear() { store.clear(); }
            @Override public boolean commit() { return true; }
        }, new Serializer() {
            @Override public String serialize(Object value) { return String.valueOf(value); }
            @Override public <T> T deserialize(String value, Class<T> clazz) {
                return value.isEmpty() ? null : clazz.cast(value);
            }
        });
        store.put("home_tab", "cloud");
        assertEquals("cloud", LocalConfigManager.INSTANCE.get("home_tab", String.class, "devices"));

        LocalConfigManager.INSTANCE.clearAll();

        assertEquals("devices", LocalConfigManager.INSTANCE.get("home_tab", String.class, "devices"));
    }
}
