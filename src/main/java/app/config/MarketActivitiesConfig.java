/*
 * Reads the promotion block's icon URL, lottery URL and activity flag as strings.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketActivitiesConfig extends JsonBaseModel {
    public MarketActivitiesConfig(JSONObject json) {
        super(json);
    }

    /**
     * 促销活动图标url
     */
    public String iconUrl;
    /**
     * 促销活动抽奖url
     */
    public String lotteryUrl;

    public String activityFlag;

    /**
     * optString gives empty strings for missing keys, so the fields are empty rather than null
     * after a parse.
     */
    @Override
    public void parseJson() throws JSONException {
        iconUrl = json.optString("market_activities_icon");
        lotteryUrl = json.optString("market_activities_lottery_address");
        activityFlag = json.optString("market_activities_flag");
    }
}
