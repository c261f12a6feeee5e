/*
 * Holds the keys and messages the adapters share, plus a helper that reads a map value as text.
 */
package cn.evvitra.ad.tradplus.adapter;

import java.util.Map;

public class EvvitraTPConstants {
    public static final String NATIVE_EXPRESS_KEY = "native_express";
    public static final String Native_Express = "1";
    public static final String PLACEMENT_ID ="slot_id"; // 广告位ID
    public static final String EVVITRA_SLOT_KEY_ERROR = "The slot_ID of Evvitra can not be null.";
    public static final String EVVITRA_CONTEXT_EXTRA_ERROR = "The context or serverExtra of Evvitra can not be null";
    public static final String APP_ID = "app_id";
    public static final String APP_KEY = "app_key";

    /**
     * A String comes back as it is and any other non-null value through toString, so Integer 123
     * gives "123". A missing key, a null value or a null map (the exception is caught) gives "".
     */
    public static String getStringByMap(Map<String, Object> serverExtra, String key) {
        try {
            Object value = serverExtra.get(key);
            if (value instanceof String) {
                return (String) value;
            }
            if (value != null) {
                return value.toString();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
