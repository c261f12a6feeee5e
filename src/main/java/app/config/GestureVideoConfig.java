/*
 * Reads the gesture tutorial video URLs for four language tags with getString, which throws
 * JSONException for a missing key. Korean is read first, so a missing Korean URL leaves all four
 * null, and a later missing key leaves that field and the ones after it null.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureVideoConfig extends JsonBaseModel {
    /**
     * 简体中文视频地址
     */
    public String simplifiedChineseVideoUrl;
    /**
     * 繁体中文视频地址
     */
    public String traditionalChineseVideoUrl;
    /**
     * 英文视频地址
     */
    public String englishVideoUrl;
    /**
     * 韩文视频地址
     */
    public String koreanVideoUrl;

    public GestureVideoConfig(JSONObject json) {
        super(json);
    }

    @Override
    public void parseJson() throws JSONException {
        // note 韩文
        koreanVideoUrl = json.getString("gesture_video_ko-KR");
        //英文
        englishVideoUrl = json.getString("gesture_video_en-US");
        //繁中
        traditionalChineseVideoUrl = json.getString("gesture_video_zh-TW");
        // 简中
        simplifiedChineseVideoUrl = json.getString("gesture_video_zh-CN");
    }
}
