/*
 * Holds a single announcement ad parsed from JSON. It answers whether its date window is over,
 * whether it differs from a cached one, and whether its image must be fetched again.
 */
package app.config;

import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsConfig extends JsonBaseModel {

    public static final String ADS_JSON = "AdsJson";
    public String adsUrl;
    public String startDate;
    public String expireDate;
    public String imgUrl;
    public int type;               // 公告类型
    public int id;                 // 活动id


    public AdsConfig(String json) {
        super(json);
    }

    public AdsConfig(JSONObject json) {
        super(json);
    }

    @Override
    public void parseJson() throws JSONException {
        // getString throws JSONException when its key is missing, so adsUrl, startDate and
        // expireDate are required, while type, imgUrl and id fall back to 0 or the empty string.
        adsUrl = json.getString("adsUrl");
        startDate = json.getString("startDate");
        expireDate = json.getString("expireDate");
        type = json.optInt("type");
        imgUrl = json.optString("imgUrl");
        id = json.optInt("id");
    }

    /**
     * Returns true only when both parsed flags are set and all six fields match; a null argument
     * gives false.
     */
    public boolean isSameAs(AdsConfig ads) {
        if (ads == null) {
            return false;
        }

        return this.parsed && ads.parsed && this.id == ads.id && this.type == ads.type
                && this.adsUrl.equals(ads.adsUrl) && this.startDate.equals(ads.startDate)
                && this.expireDate.equals(ads.expireDate) && this.imgUrl.equals(ads.imgUrl);
    }

    /**
     * Applies startDate and expireDate with the same window rule as the other ad configs, read in
     * GMT+8 for China and GMT+0 elsewhere.
     */
    public boolean isExpired() {
        AntsLog.d(ADS_JSON, "isExpire, start:" + startDate + ", end:" + expireDate);
        Date now = new Date();
        TimeZone tz = TimeZone.getTimeZone("GMT+0:00");

        if (CountryManager.isChinaCountry()) {
            tz = TimeZone.getTimeZone("GMT+8:00");
        }
        Date start = parseDate(startDate, tz);
        Date end = parseDate(expireDate, tz);
        if (start == null && end == null) {
            return false;
        } else if (start != null && end == null) {
            return !now.after(start);
        } else if (start == null) {
            return !now.before(end);
        }
        return !(now.after(start) && now.before(end));
    }

    public static boolean shouldReplace(AdsConfig newConfig, AdsConfig oldConfig, String path) {
        if (newConfig.json == null || !newConfig.json.has("imgUrl")) {
            // 如果本次最新配置中没有图片URL这项，则清空缓存
            File file = new File(AppConfig2.getAdsPic());
            if (file.exists()) {
                FileUtils.delete(file);
            }
            AppConfig2.setAdsPic("");
            AppConfig2.setAdsJson(newConfig);
            return false;
        }

        // Only the id is compared here, so a new image url under the same id is downloaded only
        // when the file at path is missing.
        boolean isNotSame = newConfig.parsed && (!oldConfig.parsed
                || (oldConfig.parsed && (oldConfig.id != newConfig.id)));
        boolean isFileNotExist = !new File(path).exists();
        return isNotSame || isFileNotExist;
    }

    /**
     * 公告是否是新的
     */
    public static boolean isNewAd(AdsConfig newConfig, AdsConfig oldConfig) {
        // When either parsed flag is false, the result is false, so that config never counts as
        // new.
        return newConfig.parsed && oldConfig.parsed
                && !oldConfig.isSameAs(newConfig);
    }

}
