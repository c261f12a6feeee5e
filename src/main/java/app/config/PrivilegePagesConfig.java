/*
 * Reads two cloud-storage privilege page URLs as strings. Page 1 is marked deprecated but is still
 * read.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegePagesConfig extends JsonBaseModel {
    @Deprecated
    public String privilegePage1Url; //弃用

    public String privilegePage2Url;

    public PrivilegePagesConfig(String json) {
        super(json);
    }

    public PrivilegePagesConfig(JSONObject json) {
        super(json);
    }

    /**
     * Missing keys give empty strings rather than null.
     */
    @Override
    public void parseJson() throws JSONException {
        privilegePage1Url = json.optString("cloudstorage_privileges_page_1");
        privilegePage2Url = json.optString("cloudstorage_privileges_page_2");
    }
}
