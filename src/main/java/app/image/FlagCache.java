/*
 * Static in-memory flag table where unset keys read as enabled and only a stored false turns a key
 * off.
 */
package app.image;

import java.util.HashMap;

public class FlagCache {
    public static HashMap<String, Boolean> flagMap = new HashMap<>();

    public static boolean isEnabled(String key) {
        return !flagMap.containsKey(key) || (flagMap.containsKey(key) && Boolean.TRUE.equals(flagMap.get(key)));
    }

    public static void setEnabled(String key, boolean value) {
        flagMap.put(key, value);
    }
}
