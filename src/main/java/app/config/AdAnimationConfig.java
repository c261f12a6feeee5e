/*
 * Holds an ad animation's url and start and end times read from JSON. It decides whether that time
 * window is over and whether a newly fetched config should replace the cached animation file.
 */
package app.config;

import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AdAnimationConfig extends JsonBaseModel {
    public static final String ANIMATION_JSON_NAME = "AdAnimationJson";
    public String startTime;
    public String endTime;
    public String url;

    public AdAnimationConfig(String json) {
        super(json);
    }

    public AdAnimationConfig(JSONObject json) {
        super(json);
    }

    @Override
    public void parseJson() throws JSONException {
        startTime = json.optString("startTime");
        endTime = json.optString("endTime");
        url = json.optString("url");
    }

    /**
     * Bounds are read in GMT+8 when CountryManager.isChinaCountry() is true, else GMT+0. Outside
     * the open window between the bounds counts as expired: with start 10:00 and end 12:00, 11:00
     * gives false and 10:00 exactly gives true.
     */
    public boolean isExpired() {
        AntsLog.d(ANIMATION_JSON_NAME, "isExpire, start:" + startTime + ", end:" + endTime);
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

    /**
     * Replace when the new config parsed and the old one did not or has another url, or when no
     * file exists at path.
     */
    public static boolean shouldReplace(AdAnimationConfig newConfig, AdAnimationConfig oldConfig, String path) {
        boolean isNotSameUrl = newConfig.parsed && (!oldConfig.parsed || (oldConfig.parsed && !oldConfig.url.equals(newConfig.url)));
        boolean isFileNotExist = !new File(path).exists();
        return isNotSameUrl || isFileNotExist;
    }
}
