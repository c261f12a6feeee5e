/*
 * Reads four help-video URLs, one per language tag, from the help video block and exposes them
 * through getters.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpVideoConfig extends JsonBaseModel {
    public String simplifiedChineseHelpVideoUrl;
    /**
     * 繁体中文教程视频
     */
    public String traditionalChineseHelpVideoUrl;
    /**
     * 英文视频教程
     */
    public String englishHelpVideoUrl;
    /**
     * 韩文视频教程
     */
    public String koreanHelpVideoUrl;

    public HelpVideoConfig(JSONObject objHelpVideo) {
        super(objHelpVideo);
    }

    /**
     * getString throws JSONException for a missing key. English is read first, so if that key is
     * absent none of the four are set, and a later missing key leaves that field and the ones
     * after it null.
     */
    @Override
    public void parseJson() throws JSONException {
        //英文
        englishHelpVideoUrl = json.getString("help_video_en-US");
        //韩文
        koreanHelpVideoUrl = json.getString("help_video_ko-KR");
        //繁中
        traditionalChineseHelpVideoUrl = json.getString("help_video_zh-TW");
        // 简中
        simplifiedChineseHelpVideoUrl = json.getString("help_video_zh-CN");
    }

    /**
     * The getters return the fields as they are, which is null for any URL that parseJson did not
     * reach.
     */
    public String getEnglishVideo() {
        return englishHelpVideoUrl;
    }

    public String getKoreanVideo() {
        return koreanHelpVideoUrl;
    }

    public String getSimplifiedChineseVideo() {
        return simplifiedChineseHelpVideoUrl;
    }

    public String getTraditionalChineseVideo() {
        return traditionalChineseHelpVideoUrl;
    }
}
