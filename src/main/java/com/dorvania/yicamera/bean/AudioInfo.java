/*
 * Describes one audio item and passes it between components as an Android Parcel, and isMP3AAC
 * filters items by duration and file extension.
 */
package com.dorvania.yicamera.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AudioInfo implements Parcelable {
    public long id;
    public String displayName;
    public long duration;
    public String url;
    public int isMusic;
    public boolean isSelected;

    public AudioInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only for a non-empty url, a duration above 1000, and text after the last dot equal to
     * mp3 or aac in any case. For example, song.MP3 gives index 4, and 4 < 5, so the suffix MP3
     * passes. A url with no dot gives index -1, so the whole url is compared.
     */
    public boolean isMP3AAC() {
        if (TextUtils.isEmpty(url) || duration <= 1000) {
            return false;
        }
        int index = url.lastIndexOf(".");
        if (index < url.length() - 3) {
            String modelStr = url.substring(index + 1);
            if (!TextUtils.isEmpty(modelStr) && (modelStr.equalsIgnoreCase("mp3") || modelStr.equalsIgnoreCase("aac"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes five fields in an order that the Parcel constructor reads back one for one, so a new
     * field must be added to both. isSelected is not written, so a copy rebuilt through CREATOR
     * starts with it false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.displayName);
        dest.writeLong(this.duration);
        dest.writeString(this.url);
        dest.writeInt(this.isMusic);
    }

    public static final Creator<AudioInfo> CREATOR = new Creator<AudioInfo>() {
        @Override
        public AudioInfo createFromParcel(Parcel source) {
            return new AudioInfo(source);
        }

        @Override
        public AudioInfo[] newArray(int size) {
            return new AudioInfo[size];
        }
    };

    public AudioInfo(Parcel in) {
        this.id = in.readLong();
        this.displayName = in.readString();
        this.duration = in.readLong();
        this.url = in.readString();
        this.isMusic = in.readInt();
    }
}
