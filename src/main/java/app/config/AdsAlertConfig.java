/*
 * Parses a list of alert ads, each tied to a position, and decides per position whether the cached
 * alert image must be fetched again. parseJson and onParseError both leave ads as a list.
 * getAdAtPosition picks the entry for a slot, and shouldReplace compares the new and old entries
 * for that slot. When the new config drops the slot or its image url, shouldReplace clears the
 * cached image and saves the new JSON through AppConfig2.
 */
package app.config;

import android.text.TextUtils;

import com.dorvania.yicamera.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsAlertConfig extends JsonBaseModel {
    public static final int ADS_COUNT = 4;
    public static final String ADS_ALERT_JSON = "AdsAlertJson";
    public List<AdsAlertItem> ads;

    public AdsAlertConfig(String json) {
        super(json);
    }

    public AdsAlertConfig(JSONObject json) {
        super(json);
    }

    @Override
    public void onParseError() {
        // Gives ads an empty list after a failed parse, so getAdAtPosition returns null rather
        // than reading an unset field.
        super.onParseError();
        ads = new ArrayList<>();
    }

    @Override
    public void parseJson() throws JSONException {
        // The list is rebuilt on each parse, so items from an earlier parse are never kept.
        ads = new ArrayList<>();
        JSONArray adArr = json.optJSONArray("ads");
        for (int i = 0; i < adArr.length(); i++) {
            JSONObject showTime = adArr.optJSONObject(i);
            // Missing numbers default to 0 and missing strings to the empty string, so each item's
            // fields hold values even when the JSON omits them.
            int position = showTime.optInt("position", 0);
            int id = showTime.optInt("id", 0);
            int type = showTime.optInt("type", 0);
            String adsUrl = showTime.optString("adsUrl");
            String imgUrl = showTime.optString("imgUrl");
            String startDate = showTime.optString("startDate");
            String expireDate = showTime.optString("expireDate");
            AdsAlertItem item = new AdsAlertItem(position, id, type, adsUrl, imgUrl, startDate, expireDate);
            ads.add(item);
        }
    }

    /**
     * Returns the first item whose position matches; later duplicates for the same slot are never
     * reached, and null means the slot has no item.
     */
    public AdsAlertItem getAdAtPosition(int position) {
        if (ads == null || ads.size() == 0) {
            return null;
        }
        for (int i = 0; i < ads.size(); i++) {
            if (ads.get(i).getPosition() == position) {
                return ads.get(i);
            }
        }
        return null;
    }

    public static boolean shouldReplace(AdsAlertConfig newConfig, AdsAlertConfig oldConfig,
                                        int position, String path) {
        AdsAlertItem newItem = null;
        AdsAlertItem oldItem = null;
        // A config whose parsed flag is false yields no item, so an unparsed old config counts as
        // having nothing cached for the slot.
        if (newConfig.parsed) {
            newItem = newConfig.getAdAtPosition(position);
        }
        if (oldConfig.parsed) {
            oldItem = oldConfig.getAdAtPosition(position);
        }

        // An item with an empty image url is handled the same as a removed item: the cache is
        // cleared and false is returned.
        if (newConfig.json == null || newItem == null || TextUtils.isEmpty(newItem.getImgUrl())) {
            // 如果本次最新配置中没有这一项（即删掉了），则清空图片缓存并保存新的JSON
            File file = new File(AppConfig2.getAdsAlertPic());
            if (file.exists()) {
                FileUtils.delete(file);
            }
            AppConfig2.setAdsAlertPic("");
            AppConfig2.setAdsAlertJson(newConfig);
            return false;
        }

        // 如果本次最新配置中和缓存中的某项的id,url不一样，或者图片没有下载下来，则可下载
        boolean isNotSame = newConfig.parsed && (oldItem == null ||
                (oldItem.getId() != newItem.getId()
                        || !oldItem.getImgUrl().equals(newItem.getImgUrl())
                        || !oldItem.getAdsUrl().equals(newItem.getAdsUrl())));
        boolean isFileNotExist = !new File(path).exists();
        return isNotSame || isFileNotExist;
    }


    /**
     * One alert entry built from the ads array; its position selects the slot it fills.
     */
    public class AdsAlertItem {
        public int position;           // 位置
        public int id;                 // 活动id
        public int type;               // 广告类型
        public String adsUrl;          // 广告URL
        public String imgUrl;          // 广告图片URL
        public String startDate;       // 广告图片有效期开始的时间
        public String expireDate;      // 广告图片有效期截止的时间

        public AdsAlertItem(int position, int id, int type, String adsUrl, String imgUrl, String startDate, String expireDate) {
            this.position = position;
            this.id = id;
            this.type = type;
            this.adsUrl = adsUrl;
            this.imgUrl = imgUrl;
            this.startDate = startDate;
            this.expireDate = expireDate;
        }

        public String getAdsUrl() {
            return adsUrl;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPosition() {
            return position;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getType() {
            return type;
        }
    }
}
