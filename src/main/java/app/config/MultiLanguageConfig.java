/*
 * Holds per-language messages read from a JSON object. Only the ja-JP entry is read, so the map
 * holds at most that one key. The map is rebuilt on every parse, and the error override also sets
 * an empty map, so callers get a map on either path.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiLanguageConfig extends JsonBaseModel {
    public static final String TAG = "MultiLanguageMessageJson";

    public static final String JA_JP_KEY = "ja-JP";

    public Map<String, String> messages;

    public MultiLanguageConfig(String jsonStr) {
        super(jsonStr);
    }

    /**
     * Calls the base error handling first, then replaces messages with an empty map so readers
     * need no null check.
     */
    @Override
    public void onParseError() {
        super.onParseError();
        messages = new HashMap<>();
    }

    public MultiLanguageConfig(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parseJson() throws JSONException {
        messages = new HashMap<>();

        //目前只支持日文多语言
        String jaMessage = json.optString(JA_JP_KEY);
        // ja-JP is put even when absent, mapped to an empty string, so containsKey is true after
        // any successful parse.
        messages.put(JA_JP_KEY, jaMessage);
    }
}
