/*
 * Advertisement record holding where and how an ad is shown, its image address and a locally saved
 * copy; it is passed between components as a Parcelable. isValid and needDownload both compare
 * expireDateTimestamp with System.currentTimeMillis, so that field must hold epoch milliseconds.
 * With its default of 0, both report false. The constants give names to position and type values.
 */
package com.dorvania.yicamera.bean.gson;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

public class AdsInfo implements Parcelable {
    public int position;
    public int type;
    public String adsUrl;
    public int id;

    public String imgUrl;

    public String startDate;
    public String expireDate;
    public long startDateTimestamp;
    public long expireDateTimestamp;

    public int slideshowIndex;
    public String localPath; //本地保存的地址
    public long updateDate;

    public static final int Ads_Position_Splash = 1;
    public static final int Ads_Position_Alert = 4;
    public static final int Ads_Position_Banner = 6;

    public static final int Ads_Type_Normal = 0;
    public static final int Ads_Type_Overlay = 1;
    public static final int Ads_Type_Banner =3;

    /**
     * True only when a saved path is set, the file is still on disk and the ad has not expired. An
     * expired ad whose file is still present counts as invalid.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(localPath) && (new File(localPath)).exists() && expireDateTimestamp > System.currentTimeMillis();
    }

    /**
     * Checks only that an image address exists and time remains. It does not look at localPath, so
     * it stays true after the file has been saved.
     */
    public boolean needDownload(){

        return !TextUtils.isEmpty(imgUrl) && expireDateTimestamp > System.currentTimeMillis();

    }

    public AdsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve values are written in a fixed order, and the parcel constructor reads them back
        // one for one. The string dates and the timestamps travel as separate fields.
        dest.writeInt(this.position);
        dest.writeInt(this.type);
        dest.writeString(this.adsUrl);
        dest.writeInt(this.id);
        dest.writeString(this.imgUrl);
        dest.writeString(this.startDate);
        dest.writeString(this.expireDate);
        dest.writeLong(this.startDateTimestamp);
        dest.writeLong(this.expireDateTimestamp);
        dest.writeInt(this.slideshowIndex);
        dest.writeString(this.localPath);
        dest.writeLong(this.updateDate);
    }

    public AdsInfo(Parcel in) {
        this.position = in.readInt();
        this.type = in.readInt();
        this.adsUrl = in.readString();
        this.id = in.readInt();
        this.imgUrl = in.readString();
        this.startDate = in.readString();
        this.expireDate = in.readString();
        this.startDateTimestamp = in.readLong();
        this.expireDateTimestamp = in.readLong();
        this.slideshowIndex = in.readInt();
        this.localPath = in.readString();
        this.updateDate = in.readLong();

    }

    public static final Creator<AdsInfo> CREATOR = new Creator<AdsInfo>() {
        @Override
        public AdsInfo createFromParcel(Parcel source) {
            return new AdsInfo(source);
        }

        @Override
        public AdsInfo[] newArray(int size) {
            return new AdsInfo[size];
        }
    };
}
