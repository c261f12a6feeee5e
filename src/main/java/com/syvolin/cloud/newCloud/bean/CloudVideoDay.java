/*
 * Marks one calendar day of cloud video by timeStamp, with a flag for whether it has video and a
 * list of seek bar events. Days are equal by timeStamp alone. Only timeStamp and the flag pass
 * through a Parcel.
 */
package com.syvolin.cloud.newCloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.rx.SeekBarEvent;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CloudVideoDay implements Parcelable {
    public long timeStamp;
    public List<SeekBarEvent> seekBarEventList = new ArrayList<>();
    public boolean isHasVideo;

    public CloudVideoDay() {
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && getClass() == o.getClass()) {
            CloudVideoDay cloudVideoDay = (CloudVideoDay) o;

            // Comparing two days also merges their flag: if either day has video, both end up
            // marked as having video.
            if (isHasVideo || cloudVideoDay.isHasVideo) {//判断时间是否相等就行了，不用管有没有视频
                isHasVideo = true;
                cloudVideoDay.isHasVideo = true;
            }
            return timeStamp == cloudVideoDay.timeStamp;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of timeStamp, so equal days still hash alike.
        return (int) timeStamp;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them back.
        dest.writeLong(this.timeStamp);
        dest.writeByte(this.isHasVideo ? (byte) 1 : (byte) 0);
    }

    public CloudVideoDay(Parcel in) {
        this.timeStamp = in.readLong();
        this.isHasVideo = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CloudVideoDay> CREATOR = new Parcelable.Creator<CloudVideoDay>() {
        @Override
        public CloudVideoDay createFromParcel(Parcel source) {
            return new CloudVideoDay(source);
        }

        @Override
        public CloudVideoDay[] newArray(int size) {
            return new CloudVideoDay[size];
        }
    };
}
