/*
 * Carries one video's ids, file and thumbnail paths, creation date and time, genre, duration,
 * delete mark and transcode values. It moves between Android components as a Parcel. writeToParcel
 * and the Parcel constructor must list the twelve fields in the same order, and CREATOR simply
 * delegates to that constructor.
 */
package com.dorvania.yicamera.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable{
    /**
     * String constants for genre values; nothing in this class assigns them to genre, which can
     * hold any string.
     */
    public final static String VIDEO_GENRE_UNKNOWN = "unknown";
    public final static String VIDEO_GENRE_TIMELAPSED = "timelapsed";

    public long vId;
    public long headerId = 0;
    public String filePath;
    public String createDate;
    public long createTime;
    public String thumbnailPath = "";
    public String genre;
    public int duration;
    public boolean isDelete = false;
    public int transcodeState = 0;
    public int transcodeService = 0;
    public int transcodeType = 0;

    public VideoInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Leaves out vId, headerId, genre and isDelete, so two different records can print the
        // same text.
        return "VideoInfo{" +
                "filePath='" + filePath + '\'' +
                ", createDate='" + createDate + '\'' +
                ", createTime=" + createTime +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", duration=" + duration +
                ", transcodeState=" + transcodeState +
                ", transcodeService=" + transcodeService +
                ", transcodeType=" + transcodeType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.vId);
        dest.writeLong(this.headerId);
        dest.writeString(this.filePath);
        dest.writeString(this.createDate);
        dest.writeLong(this.createTime);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.genre);
        dest.writeInt(this.duration);
        // The boolean is sent as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.transcodeState);
        dest.writeInt(this.transcodeService);
        dest.writeInt(this.transcodeType);
    }

    /**
     * Must read in the same order writeToParcel writes, otherwise later fields receive the wrong
     * values.
     */
    public VideoInfo(Parcel in) {
        this.vId = in.readLong();
        this.headerId = in.readLong();
        this.filePath = in.readString();
        this.createDate = in.readString();
        this.createTime = in.readLong();
        this.thumbnailPath = in.readString();
        this.genre = in.readString();
        this.duration = in.readInt();
        this.isDelete = in.readByte() != 0;
        this.transcodeState = in.readInt();
        this.transcodeService = in.readInt();
        this.transcodeType = in.readInt();
    }

    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
