/*
 * Builds face-tag alert records, stored in the facetag_alert table through Room, either from a
 * server JSON reply or from an existing FaceTag. parseAlerts first splits each alert object's
 * parallel facetag, facepwd, faceurl and faceid arrays into one record per index. It then walks
 * the faces array and copies each facename onto every record that has the same face id. The
 * @Expose fields are what PostBody's Gson instance serializes, so they also go into the hmac
 * signature. equals and hashCode use the same six data fields, so records with equal content act
 * as one key in hash-based collections.
 */
package com.dorvania.yicamera.facetag;

import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity(tableName = "facetag_alert")
public class FaceTagAlert extends PostBody {
    /**
     * Returns an empty list unless the root object has both an alerts key and a faces key. A null
     * or non-JSON string ends up in the catch block below.
     */
    public static List<FaceTagAlert> parseAlerts(String jsonStr) {
        List<FaceTagAlert> faceTagAlerts = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(jsonStr);
            if (object.has("alerts") && object.has("faces")) {
                JSONArray alertsArray = object.optJSONArray("alerts");
                if (alertsArray != null && alertsArray.length() > 0) {
                    for (int j = 0; j < alertsArray.length(); j++) {
                        JSONObject alertsObj = alertsArray.optJSONObject(j);
                        if (alertsObj != null) {
                            JSONArray facepwdArray = alertsObj.optJSONArray("facepwd");
                            JSONArray faceurlArray = alertsObj.optJSONArray("faceurl");
                            JSONArray facetagArray = alertsObj.optJSONArray("facetag");
                            JSONArray faceIdArray = alertsObj.optJSONArray("faceid");
                            String alertid = alertsObj.optString("alertid");
                            // An alert object that lacks any of the four arrays adds no records.
                            // When the arrays are present, that object's single alertid is copied
                            // onto every record it yields.
                            if (facepwdArray != null &&
                                    faceurlArray != null && facetagArray != null && faceIdArray != null) {
                                // The facetag array sets the record count. If facetag has 3
                                // entries and faceurl only 2, the third record gets an empty
                                // faceurl from optString. A faceid array that is too short gives 0
                                // from optInt in the same way.
                                for (int k = 0; k < facetagArray.length(); k++) {
                                    FaceTagAlert alert = new FaceTagAlert();
                                    alert.setFacetag(facetagArray.optString(k));
                                    alert.setFacepwd(facepwdArray.optString(k));
                                    alert.setFaceurl(faceurlArray.optString(k));
                                    alert.setFaceId(faceIdArray.optInt(k));
                                    alert.setAlertid(alertid);
                                    faceTagAlerts.add(alert);
                                }
                            }
                        }
                    }
                }
                // 按faceid为已解析的alert补上facename
                JSONArray facesArray = object.optJSONArray("faces");
                if(facesArray != null && facesArray.length() > 0) {
                    for(int i = 0; i < facesArray.length(); i++) {
                        JSONObject facesObj = facesArray.optJSONObject(i);
                        // Matching uses the face id alone, so one faces entry names matching
                        // records across every alert. A later entry with the same id overwrites
                        // the earlier name, and records with no matching id keep a null faceName.
                        for(FaceTagAlert alert : faceTagAlerts) {
                            if(alert.getFaceId() == facesObj.optInt("faceid")) {
                                alert.setFacename(facesObj.optString("facename"));
                            }
                        }

                    }
                }

            }
        } catch (Exception e) {
            // 解析失败时返回已解析的部分
        }
        return faceTagAlerts;
    }

    /**
     * Copies the six data fields straight across; faceid is cast to int to fit this class's field.
     * The PostBody signing fields keep their defaults.
     */
    public static FaceTagAlert fromFaceTag(FaceTag faceTag) {
        FaceTagAlert alert = new FaceTagAlert();
        alert.faceId = (int)faceTag.faceid;
        alert.faceName = faceTag.facename;
        alert.alertId = faceTag.getAlertid();
        alert.faceTag = faceTag.facetag;
        alert.faceUrl = faceTag.faceurl;
        alert.facePwd = faceTag.facepwd;
        return alert;
    }

    /**
     * Records parsed from the same alert object share this value.
     */
    @Expose
    @SerializedName("alertid")
    public String alertId;

    @Expose
    @SerializedName("facename")
    public String faceName;
    /**
     * Is 0 when the source faceid array has no number at that index.
     */
    @Expose
    @SerializedName("faceid")
    public int faceId;
    @Expose
    @SerializedName("faceurl")
    public String faceUrl;
    @Expose
    @SerializedName("facepwd")
    public String facePwd;
    @Expose
    @SerializedName("facetag")
    public String faceTag;

    /**
     * Same as PostBody.calcHmac; the six exposed fields here are added to the signed map.
     */
    @Override
    public void calcHmac(String uid, String key) {
        super.calcHmac(uid, key);
    }

    public int getFaceId() {
        return faceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FaceTagAlert alert = (FaceTagAlert) o;
        // Leaves out PostBody's seq, timestamp, hmac and userid, so a signed copy and an unsigned
        // copy of the same alert compare equal.
        return faceId == alert.faceId &&
                Objects.equals(faceUrl, alert.faceUrl) &&
                Objects.equals(facePwd, alert.facePwd) &&
                Objects.equals(alertId, alert.alertId) &&
                Objects.equals(faceName, alert.faceName) &&
                Objects.equals(faceTag, alert.faceTag);
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getAlertid() { return this.alertId; }

    public String getFacename() { return this.faceName; }

    public String getFacepwd() { return this.facePwd; }

    public String getFacetag() { return this.faceTag; }

    public String getFaceurl() { return this.faceUrl; }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal records always hash alike.
        return Objects.hash(faceUrl, facePwd, alertId, faceId, faceName, faceTag);
    }

    public void setAlertid(String alertId) { this.alertId = alertId; }

    public void setFacename(String faceName) { this.faceName = faceName; }

    public void setFacepwd(String facePwd) { this.facePwd = facePwd; }

    public void setFacetag(String faceTag) { this.faceTag = faceTag; }

    public void setFaceurl(String faceUrl) { this.faceUrl = faceUrl; }
}
