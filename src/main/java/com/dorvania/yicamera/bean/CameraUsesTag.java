/*
 * Holds one camera mode (tag) with its alarm settings, builds a list of them from JSON text in
 * parseTag, and orders them by numeric id in compareTo. parseTag fills only the scalar fields;
 * iotSubTagList and isSystemCustomTag keep their defaults and must be set elsewhere.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class CameraUsesTag implements Serializable, Comparable<CameraUsesTag> {
    public int userFlag; //是否是自定义模式 1:自定义 0:内置
    public String tagOrder; //在手机端的展示顺序
    public String updatedBy;
    public int humanFlag; //是否开启人形识别
    public String tagName; //模式名称
    public int pushType; //警报类型
    public int audioDecibel; //音频分贝
    public int audioFlag;
    public String createdBy;
    public int pushSensitivity; //分级敏感度
    /**
     * Defaults to "0" so compareTo can parse it even when the id is never set.
     */
    public String id = "0";
    public String timePeriods; //时间段
    public int pushInterval; //间隔时长
    public int moveFlag;// 移动侦测
    /**
     * Starts empty rather than null, so callers can add sub-tags without a null check; parseTag
     * leaves it empty.
     */
    public ArrayList<CameraUsesSubTag> iotSubTagList = new ArrayList<>();//子tag列表
    public String tagUrl;//自定义模式的icon图标
    public String actionUrl;
    public boolean isSystemCustomTag = false; //区分系统自定义和 用户自定义模式
    public String remarks; //模式描述


    /**
     * Turns a JSON array text into tags in array order. Empty or unparsable input gives an empty
     * list. If an element fails midway, the tags read before it are still returned.
     */
    public static ArrayList<CameraUsesTag> parseTag(String tagsJson) {
        ArrayList<CameraUsesTag> tagList = new ArrayList<>();
        try {
            JSONArray tags = new JSONArray(tagsJson);
            if (tags.length() > 0) {
                for (int i = 0, len = tags.length(); i < len; i++) {
                    JSONObject tagJson = tags.getJSONObject(i);
                    CameraUsesTag tag = new CameraUsesTag();
                    // Missing keys fall back to defaults: id to "0", every int to 0, and each
                    // other string to the empty string that optString returns.
                    tag.id = tagJson.optString("id", "0");
                    tag.userFlag = tagJson.optInt("userFlag", 0);
                    tag.humanFlag = tagJson.optInt("humanFlag", 0);
                    tag.pushType = tagJson.optInt("pushType", 0);
                    tag.audioDecibel = tagJson.optInt("audioDecibel", 0);
                    tag.pushSensitivity = tagJson.optInt("pushSensitivity", 0);
                    tag.audioFlag = tagJson.optInt("audioFlag", 0);
                    tag.pushInterval = tagJson.optInt("pushInterval", 0);
                    tag.moveFlag = tagJson.optInt("moveFlag", 0);
                    tag.tagOrder = tagJson.optString("tagOrder");
                    tag.updatedBy = tagJson.optString("updatedBy");
                    tag.tagName = tagJson.optString("tagName");
                    tag.tagUrl = tagJson.optString("tagUrl");
                    tag.actionUrl = tagJson.optString("actionUrl");
                    tag.timePeriods = tagJson.optString("timePeriods");
                    tag.createdBy = tagJson.optString("createdBy");
                    tag.remarks = tagJson.optString("remarks");
                    tagList.add(tag);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tagList;
    }

    /**
     * 是否用户自定义的模式
     */
    public boolean isCustom() {
        return userFlag == 1;
    }

    @Override
    public String toString() {
        return "CameraUsesTag{" +
                "userFlag=" + userFlag +
                ", tagOrder='" + tagOrder + '\'' +
                ", updatedBy='" + updatedBy + '\'' +
                ", humanFlag=" + humanFlag +
                ", tagName='" + tagName + '\'' +
                ", pushType=" + pushType +
                ", audioDecibel=" + audioDecibel +
                ", audioFlag=" + audioFlag +
                ", createdBy='" + createdBy + '\'' +
                ", pushSensitivity=" + pushSensitivity +
                ", id='" + id + '\'' +
                ", timePeriods='" + timePeriods + '\'' +
                ", pushInterval=" + pushInterval +
                ", moveFlag=" + moveFlag +
                ", tagUrl='" + tagUrl + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                '}';
    }

    /**
     * Orders by id as an integer, so ids "2" and "10" give -1 because 2 < 10, although "10" would
     * come first as a string. Ids must be decimal integer strings or parseInt throws. A null
     * argument sorts before this tag.
     */
    @Override
    public int compareTo(CameraUsesTag another) {
        if (another == null) {
            return 1;
        }
        if (Integer.parseInt(this.id) < Integer.parseInt(another.id)) {
            return -1;
        } else if (Integer.parseInt(this.id) > Integer.parseInt(another.id)) {
            return 1;
        }
        return 0;
    }
}
