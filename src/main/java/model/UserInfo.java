/*
 * Holds a user's id, nickname, image and a time value parsed from JSON. It also supplies a
 * comparator that orders users by that time, newest or largest first. fromJson returns null for
 * null input, and any missing key becomes an empty string or 0.
 */
package model;

import java.util.Comparator;

import org.json.JSONObject;

public class UserInfo {
    public String userId;
    public String nickName;
    public String image;
    public long time;

    public static UserInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        info.userId = jsonObject.optString("userid");
        info.nickName = jsonObject.optString("nickname");
        info.image = jsonObject.optString("image");
        // optLong gives 0 when the key is absent or not numeric, so such users sort last under
        // TimeDescComparator.
        info.time = jsonObject.optLong("time");
        return info;
    }

    /**
     * 该子类用于按照user的时间降序排序
     */
    public static class TimeDescComparator implements Comparator<UserInfo> {

        /**
         * Orders by getTime() descending, so larger values sort first.
         */
        @Override
        public int compare(UserInfo lhs, UserInfo rhs) {
            // Never returns 0: with times 200 and 100 it gives -1, so 200 sorts first, and any
            // other pair, including equal times, gives 1.
            return lhs.getTime() > rhs.getTime() ? -1 : 1;
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImage() {
        return image;
    }

    public long getTime() {
        return time;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The image field is left out of this text.
        return "userId=" + userId + " nickName=" + nickName + " time=" + time;
    }
}
