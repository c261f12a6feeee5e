package com.dorvania.yicamera.bean.deviceshare;

import org.json.JSONObject;

/**
 * The account a share search found: its id, nickname and picture.
 */
public class DeviceShareSearchUserInfo {
    private String userId;
    private String nickName;
    private String imageUrl;

    /**
     * Null input returns null. Absent keys become "", as in InvitationInfoInviter.
     */
    public static DeviceShareSearchUserInfo parseFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        DeviceShareSearchUserInfo info = new DeviceShareSearchUserInfo();
        info.userId = jsonObject.optString("userid");
        info.nickName = jsonObject.optString("nickname");
        info.imageUrl = jsonObject.optString("image");
        return info;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
