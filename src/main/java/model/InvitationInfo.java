/*
 * Plain holder for an invitation's id, share token and link, filled from a JSON object by fromJson
 * or through its setters.
 */
package model;

import org.json.JSONObject;

public class InvitationInfo {
    public String invitationId;
    public String shareToken;
    public String url;

    public static InvitationInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null input yields null rather than an empty object, so callers must check the
            // result.
            return null;
        }
        InvitationInfo info = new InvitationInfo();
        // The JSON keys differ from the field names; a missing key gives an empty string from
        // optString, never null.
        info.invitationId = jsonObject.optString("invitationid");
        info.shareToken = jsonObject.optString("share_token");
        info.url = jsonObject.optString("url");

        return info;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public String getShareToken() {
        return shareToken;
    }

    public String getUrl() {
        return url;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
