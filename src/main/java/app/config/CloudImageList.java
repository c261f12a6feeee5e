/*
 * Reads an ordered list of image URLs and indexes from the JSON "images" array and stores the
 * "price_link" value through AppConfig2. Instances are compared by URL order, and the static
 * helper adds a local-file check to decide on a refresh.
 */
package app.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudImageList extends JsonBaseModel {

    public List<String> imageUrls;
    public List<Integer> imageIndexes;

    public CloudImageList(JSONObject json) {
        super(json);
    }

    public CloudImageList(String jsonStr) {
        super(jsonStr);
    }

    @Override
    public void parseJson() throws JSONException {
        // A missing "images" array or a non-object element throws inside the loop. The base
        // constructor catches it and leaves parsed false, with the lists partly filled.
        JSONArray urlsJson = json.optJSONArray("images");
        imageIndexes = new ArrayList<>();
        imageUrls = new ArrayList<>();
        for (int i = 0; i < urlsJson.length(); i++) {
            JSONObject object = urlsJson.optJSONObject(i);
            int index = object.optInt("index");
            String url = object.optString("url");
            imageUrls.add(url);
            imageIndexes.add(index);
        }
        AppConfig2.setCloudStorageInternationalPrice(json.optString("price_link"));
    }


    /**
     * Compares URLs only, position by position, and ignores indexes, so the same URLs in another
     * order, such as a,b against b,a, count as different.
     */
    public boolean isSameImages(CloudImageList images) {
        if (images == null || imageUrls == null || !parsed || !images.parsed) {
            return false;
        }
        if (imageUrls.size() != images.imageUrls.size()) {
            return false;
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!imageUrls.get(i).equals(images.imageUrls.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both arguments must be non-null. A parsed new list needs an update when the old one is
     * unparsed or differs, and a missing file at imgFileName needs one in any case.
     */
    public static boolean shouldUpdateImages(CloudImageList imgList, CloudImageList oldImgList, String imgFileName) {
        // 新列表和老列表不同时需要更新
        boolean shouldUpdate = imgList.parsed && (!oldImgList.parsed || (oldImgList.parsed && !oldImgList.isSameImages(imgList)));

        // 本地图片文件不存在时需要更新
        File imgFile = new File(imgFileName);
        shouldUpdate = shouldUpdate || !imgFile.exists();
        return shouldUpdate;
    }
}
