/*
 * Country or region entry with its names in three scripts, a server code and a dialling code,
 * passed between components as a Parcelable.
 */
package com.dorvania.yicamera.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class LocaleInfo implements Parcelable {
    public String code;
    public String taiWan;      //国家/地区 繁体
    public String english;     //国家/地区 英文
    public String chinese;     //国家/地区 简体
    public String server;      //服务器代码
    public String phoneCode;   //国家/地区电话号

    /**
     * Leaves every field null until it is filled directly.
     */
    public LocaleInfo() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six values are strings, so the parcel constructor must read them in this same order,
        // from code through phoneCode. A mismatch would put values into the wrong fields without
        // any error.
        dest.writeString(this.code);
        dest.writeString(this.taiWan);
        dest.writeString(this.english);
        dest.writeString(this.chinese);
        dest.writeString(this.server);
        dest.writeString(this.phoneCode);
    }

    public LocaleInfo(Parcel in) {
        this.code = in.readString();
        this.taiWan = in.readString();
        this.english = in.readString();
        this.chinese = in.readString();
        this.server = in.readString();
        this.phoneCode = in.readString();
    }

    public static final Creator<LocaleInfo> CREATOR = new Creator<LocaleInfo>() {
        @Override
        public LocaleInfo createFromParcel(Parcel in) {
            return new LocaleInfo(in);
        }

        @Override
        public LocaleInfo[] newArray(int size) {
            return new LocaleInfo[size];
        }
    };
}
