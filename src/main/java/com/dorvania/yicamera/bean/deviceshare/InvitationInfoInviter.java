/*
 * Invitation record for device sharing: it is parsed from a JSON object, sent as a Parcelable and
 * sortable by last update. parseFromJson maps the snake_case keys onto fields and fills the user
 * details from "userid", "nickname" and "image". writeToParcel and the parcel constructor must
 * keep the same field order. compareTo makes sorting a list put the most recently updated
 * invitation first.
 */
package com.dorvania.yicamera.bean.deviceshare;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class InvitationInfoInviter implements Parcelable, Comparable<InvitationInfoInviter> {

    public long createdTime;
    public long updatedTime;

    public String id;
    public String shareBy;
    public String shareTo;
    public int type;
    public int state;
    public String shareToken;

    public String nickName;
    public String img;
    public String userId;


    public InvitationInfoInviter() {
    }

    /**
     * Returns null only for null input. Absent keys become "" or 0 through the opt methods rather
     * than throwing.
     */
    public static InvitationInfoInviter parseFromJson(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }

        InvitationInfoInviter inviter = new InvitationInfoInviter();

        inviter.id = jsonObject.optString("id");
        inviter.type = jsonObject.optInt("type");
        inviter.state = jsonObject.optInt("state");
        inviter.shareToken = jsonObject.optString("share_token");
        inviter.shareBy = jsonObject.optString("share_by");
        inviter.shareTo = jsonObject.optString("share_to");
        inviter.createdTime = jsonObject.optLong("created_time");
        inviter.updatedTime = jsonObject.optLong("updated_time");

        inviter.userId = jsonObject.optString("userid");
        inviter.nickName = jsonObject.optString("nickname");
        inviter.img = jsonObject.optString("image");


        return inviter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, type, state, the three share strings, the two times, then the three user
        // strings. The constructor below reads them back in this same order.
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.state);
        dest.writeString(this.shareToken);
        dest.writeString(this.shareBy);
        dest.writeString(this.shareTo);
        dest.writeLong(this.createdTime);
        dest.writeLong(this.updatedTime);
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.img);

    }

    public InvitationInfoInviter(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.state = in.readInt();
        this.shareToken = in.readString();
        this.shareBy = in.readString();
        this.shareTo = in.readString();
        this.createdTime = in.readLong();
        this.updatedTime = in.readLong();
        this.userId = in.readString();
        this.nickName = in.readString();
        this.img = in.readString();
    }

    public static final Creator<InvitationInfoInviter> CREATOR = new Creator<InvitationInfoInviter>() {
        @Override
        public InvitationInfoInviter createFromParcel(Parcel source) {
            return new InvitationInfoInviter(source);
        }

        @Override
        public InvitationInfoInviter[] newArray(int size) {
            return new InvitationInfoInviter[size];
        }
    };

    @Override
    public int compareTo(InvitationInfoInviter another) {
        // Sorts in descending order of updatedTime: with 200 against 100, the item at 200 gets -1
        // and sorts ahead. Equal times give 0, so the sorting routine decides their relative
        // order.
        if(updatedTime > another.updatedTime){
            return -1;
        }else if(updatedTime < another.updatedTime){
            return 1;
        }else{
            return 0;
        }

    }
}
