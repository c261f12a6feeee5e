/*
 * Record of one user a device is shared with, built from a JSON object by parseFromJson and passed
 * between Android components as a Parcelable. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so a field added to one must be added at the same place in the
 * other.
 */
package com.dorvania.yicamera.bean.deviceshare;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DeviceShareDetail implements Parcelable {

    public String userId;
    public String nickName;
    public String image;
    public long sharedTime;
    public long lastAccessTime;
    public int accessCount;
    public String accessRight;

    public DeviceShareDetail() {
    }

    /**
     * Returns null only for a null argument. A missing key gives the org.json default, an empty
     * string for text and 0 for numbers, so a sparse object still yields a full instance. The keys
     * are all lower case, such as "accesscount" and "lastaccesstime".
     */
    public static DeviceShareDetail parseFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        DeviceShareDetail deviceShareDetail = new DeviceShareDetail();
        deviceShareDetail.accessCount = jsonObject.optInt("accesscount");
        deviceShareDetail.accessRight = jsonObject.optString("accessright");
        deviceShareDetail.nickName = jsonObject.optString("nickname");
        deviceShareDetail.image = jsonObject.optString("image");
        deviceShareDetail.userId = jsonObject.optString("userid");
        deviceShareDetail.sharedTime = jsonObject.optLong("sharedtime");
        deviceShareDetail.lastAccessTime = jsonObject.optLong("lastaccesstime");

        return deviceShareDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Leaves out image.
        return "DeviceShareDetail{" +
                "nickName='" + nickName + '\'' +
                ", userId='" + userId + '\'' +
                ", sharedTime=" + sharedTime +
                ", lastAccessTime=" + lastAccessTime +
                ", accessCount=" + accessCount +
                ", accessRight='" + accessRight + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the four strings, then sharedTime, lastAccessTime and accessCount. Swapping
        // two writes of the same kind would silently swap the values on the reading side.
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.image);
        dest.writeString(this.accessRight);
        dest.writeLong(this.sharedTime);
        dest.writeLong(this.lastAccessTime);
        dest.writeInt(this.accessCount);
    }

    public DeviceShareDetail(Parcel in) {
        this.userId = in.readString();
        this.nickName = in.readString();
        this.image = in.readString();
        this.accessRight = in.readString();
        this.sharedTime = in.readLong();
        this.lastAccessTime = in.readLong();
        this.accessCount = in.readInt();
    }

    public static final Creator<DeviceShareDetail> CREATOR = new Creator<DeviceShareDetail>() {
        @Override
        public DeviceShareDetail createFromParcel(Parcel source) {
            return new DeviceShareDetail(source);
        }

        @Override
        public DeviceShareDetail[] newArray(int size) {
            return new DeviceShareDetail[size];
        }
    };
}
