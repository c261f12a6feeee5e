/*
 * Reads the gift pack block's title, subtitle and flag as plain strings.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftPackConfig extends JsonBaseModel {
    public String giftPackTitle;
    public String giftPackSubTitle;
    public String giftPackFlag;

    public GiftPackConfig(JSONObject json) {
        super(json);
    }

    /**
     * optString gives empty strings for missing keys, so the three fields are empty rather than
     * null.
     */
    @Override
    public void parseJson() throws JSONException {
        giftPackTitle = json.optString("giftpackTitle");
        giftPackSubTitle = json.optString("giftpackSubTitle");
        giftPackFlag = json.optString("giftpackFlag");
    }
}
