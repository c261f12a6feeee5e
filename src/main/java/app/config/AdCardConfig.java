/*
 * Holds an ad card's image url, action, time window and isTop flag from JSON. It checks whether
 * the window is over and decides whether the cached card image must be downloaded again. A new
 * config without a url key instead deletes the cached image and is saved at once through
 * AppConfig2.
 */
package app.config;

import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCardConfig extends JsonBaseModel {

    public static final String AD_CARD_JSON = "AdCardJson";
    public String url;
    public String action;
    public String startTime;
    public String endTime;
    public boolean isTop;

    public AdCardConfig(String json) {
        super(json);
    }

    public AdCardConfig(JSONObject json) {
        super(json);
    }

    @Override
    public void parseJson() throws JSONException {
        url = json.optString("url");
        action = json.optString("action");
        startTime = json.optString("startTime");
        endTime = json.optString("endTime");
        // optBoolean gives false when isTop is absent.
        isTop = json.optBoolean("isTop");
    }

    /**
     * Uses the same window rule as the other ad configs: GMT+8 for China, GMT+0 elsewhere, and a
     * config with neither bound parsed never expires.
     */
    public boolean isExpired() {
        AntsLog.d(AD_CARD_JSON, "isExpire, start:" + startTime + ", end:" + endTime);
        Date now = new Date();
        TimeZone tz = TimeZone.getTimeZone("GMT+0:00");

        if (CountryManager.isChinaCountry()) {
            tz = TimeZone.getTimeZone("GMT+8:00");
        }
        Date start = parseDate(startTime, tz);
        Date end = parseDate(endTime, tz);
        if (start == null && end == null) {
            return false;
        } else if (start != null && end == null) {
            return !now.after(start);
        } else if (start == null) {
            return !now.before(end);
        }
        return !(now.after(start) && now.before(end));
    }

    public static boolean shouldReplace(final AdCardConfig newConfig, final AdCardConfig oldConfig, String path) {
        // Deletes the cached picture, stores the new JSON and clears the stored picture path, then
        // returns false so that nothing is downloaded.
        if (newConfig.json == null || !newConfig.json.has("url")) {
            // 当卡片配置中没有"url"这项时，删除本地缓存的广告卡片图片，并保存新的json
            File file = new File(AppConfig2.getAdCardPic());
            if (file.exists()) {
                FileUtils.delete(file);
            }
            AppConfig2.setAdCardJson(newConfig);
            AppConfig2.setAdCardPic("");
            return false;
        }

        // 当url或action字段值和之前不一样，或者本地没有缓存下来banner图片时，进行缓存
        boolean isNotSameUrlAction = newConfig.parsed && (!oldConfig.parsed || (oldConfig.parsed
                && (!oldConfig.url.equals(newConfig.url) || !oldConfig.action.equals(newConfig.action))));
        // A change in either url or action forces a download, as does a missing file at path; for
        // example, the same url with a new action and the file present gives true.
        boolean isNoCache = !new File(path).exists();
        return isNotSameUrlAction || isNoCache;
    }
}
