/*
 * Carries one socket payload, either a text string or raw bytes, and lets it cross Android
 * component boundaries as a Parcelable, with CREATOR rebuilding instances through the Parcel
 * constructor.
 */
package com.dorvania.yicamera.activity.n10.core;

import android.os.Parcel;
import android.os.Parcelable;

public class SocketMessage implements Parcelable {
    public String content;
    public byte[] data;

    public SocketMessage(String text) {
        content = text;
    }

    public SocketMessage(byte[] data) {
        this.data = data;
    }

    public SocketMessage() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, string first and then bytes;
     * changing the order on only one side makes the bytes and text be misread.
     */
    public SocketMessage(Parcel in) {
        content = in.readString();
        data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeByteArray(data);
    }

    public static final Creator<SocketMessage> CREATOR = new Creator<SocketMessage>() {
        @Override
        public SocketMessage createFromParcel(Parcel in) {
            return new SocketMessage(in);
        }

        @Override
        public SocketMessage[] newArray(int size) {
            return new SocketMessage[size];
        }
    };
}
