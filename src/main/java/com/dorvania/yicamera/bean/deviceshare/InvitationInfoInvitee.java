package com.dorvania.yicamera.bean.deviceshare;

import org.json.JSONObject;

import java.util.Comparator;

/**
 * One share invitation as its invitee sees it: which device (uid), who shares it, its state, and
 * whether it has been read here. headDate is set only on the date rows a list puts between
 * invitations.
 */
public class InvitationInfoInvitee {

    public String id;
    public String uid;
    public int type;
    public int state;
    public String shareToken;
    public String shareBy;
    public String shareTo;
    public int expiresIn;
    public long createdTime;
    public long updatedTime;

    public String userId;
    public String nickName;
    public String img;
    /**
     * 0 until the invitee has seen it.
     */
    public int read;

    public String headDate;

    /** The name the invitation carries under "ei_name", shown on its card in the device list. */
    public String ei_name;

    public InvitationInfoInvitee() {
    }

    /**
     * Null input returns null. Absent keys become "" or 0, as in InvitationInfoInviter.
     */
    public static InvitationInfoInvitee parseFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        InvitationInfoInvitee invitee = new InvitationInfoInvitee();
        invitee.id = jsonObject.optString("id");
        invitee.uid = jsonObject.optString("uid");
        invitee.type = jsonObject.optInt("type");
        invitee.state = jsonObject.optInt("state");
        invitee.shareToken = jsonObject.optString("share_token");
        invitee.shareBy = jsonObject.optString("share_by");
        invitee.shareTo = jsonObject.optString("share_to");
        invitee.expiresIn = jsonObject.optInt("expires_in");
        invitee.createdTime = jsonObject.optLong("created_time");
        invitee.updatedTime = jsonObject.optLong("updated_time");
        invitee.userId = jsonObject.optString("userid");
        invitee.nickName = jsonObject.optString("nickname");
        invitee.img = jsonObject.optString("image");
        invitee.ei_name = jsonObject.optString("ei_name");
        return invitee;
    }

    /**
     * Newest update first.
     */
    public static class UpdateTimeComparator implements Comparator<InvitationInfoInvitee> {
        @Override
        public int compare(InvitationInfoInvitee lhs, InvitationInfoInvitee rhs) {
            return Long.compare(rhs.updatedTime, lhs.updatedTime);
        }
    }
}
