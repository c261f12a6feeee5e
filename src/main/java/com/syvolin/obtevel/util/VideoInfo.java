/*
 * A parcelable record describing one video: its ids, file and thumbnail paths, creation date and
 * time, genre, duration and a delete flag. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR joins the two so Android can rebuild the object from a
 * Parcel.
 */
package com.syvolin.obtevel.util;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {

    public static final String VIDEO_GENRE_TIMELAPSED = "timelapsed";
    public static final String VIDEO_GENRE_UNKNOWN = "unknown";

    public long vId;
    /**
     * Defaults to 0 until a caller assigns a header id.
     */
    public long headerId = (long)0;
    public String filePath;
    public String createDate;
    public long createTime;
    /**
     * Starts as an empty string rather than null, so a record without a thumbnail still has a
     * non-null path.
     */
    public String thumbnailPath = "";
    public boolean isDelete = false;
    public String genre;
    public int duration;

    public VideoInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Only the path, date, time, thumbnail and duration fields appear here; vId, headerId,
        // genre and isDelete are left out.
        return "VideoInfo{" +
                "filePath='" + filePath + '\'' +
                ", createDate='" + createDate + '\'' +
                ", createTime=" + createTime +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", duration=" + duration +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in VideoInfo(Parcel), or every later
        // field is read from the wrong bytes.
        dest.writeLong(this.vId);
        dest.writeLong(this.headerId);
        dest.writeString(this.filePath);
        dest.writeString(this.createDate);
        dest.writeLong(this.createTime);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.genre);
        dest.writeInt(this.duration);
        // Parcel is given the boolean as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
    }

    public VideoInfo(Parcel in) {
        this.vId = in.readLong();
        this.headerId = in.readLong();
        this.filePath = in.readString();
        this.createDate = in.readString();
        this.createTime = in.readLong();
        this.thumbnailPath = in.readString();
        this.genre = in.readString();
        this.duration = in.readInt();
        // Any nonzero byte reads back as true.
        this.isDelete = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild single objects and arrays of VideoInfo from a Parcel.
     */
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
