/*
 * A named face tag that is both a Room row in the facetag table, keyed by faceid, and a
 * Gson-serialized request body. Its image is cached at a path derived from faceid.
 */
package com.dorvania.yicamera.facetag;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.dorvania.yicamera.util.FileUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

@Entity(tableName = "facetag")
public class FaceTag extends PostBody implements Serializable {
    @SerializedName("faceid")
    @Expose
    @PrimaryKey
    @ColumnInfo
    public long faceid;

    @SerializedName("facename")
    @Expose
    @ColumnInfo
    public String facename;

    @SerializedName("facetag")
    @Expose
    @ColumnInfo
    public String facetag;

    @SerializedName("facealertswitch")
    @Expose
    public int facealertswitch;

    @SerializedName("faceurl")
    @Expose
    public String faceurl;

    @SerializedName("facepwd")
    @Expose
    public String facepwd;

    @ColumnInfo
    public String localPath;

    @Expose
    @ColumnInfo
    public String uid;

    @SerializedName("alertid")
    @Expose
    @ColumnInfo
    public String alertid;

    public FaceTag() {

    }

    public FaceTag(String facename, String uid) {
        this.facename = facename;
        this.uid = uid;
    }

    /**
     * Creates the cache directory if needed and sets localPath to faceTagCacheDir + faceid +
     * ".png". For example, faceid 42 gives "<faceTagCacheDir>42.png", and an unset faceid gives
     * "0.png", so faceid must be set first.
     */
    public String generateLocalPath() {
        File dir = new File(FaceTagManager.faceTagCacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        localPath = FaceTagManager.faceTagCacheDir + faceid + ".png";
        return localPath;
    }

    /**
     * Rebuilds the path from faceid before deleting, rather than relying on whatever localPath
     * currently holds.
     */
    public void deleteFaceImage() {
        generateLocalPath();
        File file = new File(localPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Copies the given file to the faceid-based cache path, then stores the argument path, not the
     * cache path, in localPath.
     */
    public void setLocalImage(String localPath) {
        generateLocalPath();
        FileUtils.copyFile(localPath, this.localPath);
        this.localPath = localPath;
    }

    /**
     * Both this method and calcHmac pass the same arguments straight to PostBody.calcHmac.
     */
    public void calcHmacWithoutFaceId(String userId, String token) {
        super.calcHmac(userId, token);
    }

    @Override
    public void calcHmac(String userId, String token) {
        super.calcHmac(userId, token);
    }

    /**
     * Equality covers faceid, faceurl, facepwd, localPath, facename and uid, and ignores facetag,
     * alertid and facealertswitch. hashCode uses the same six fields, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        FaceTag tag = (FaceTag) obj;
        return faceid == tag.faceid
                && Objects.equals(faceurl, tag.faceurl)
                && Objects.equals(facepwd, tag.facepwd)
                && Objects.equals(localPath, tag.localPath)
                && Objects.equals(facename, tag.facename)
                && Objects.equals(uid, tag.uid);

    }

    @Override
    public int hashCode() {
        return Objects.hash(faceurl, facepwd, localPath, faceid, facename, uid);
    }


    public String getLocalPath() {
        return localPath;
    }

    public long getFaceid() {
        return faceid;
    }

    public void setFaceid(long faceid) {
        this.faceid = faceid;
    }

    public String getFacename() {
        return facename;
    }

    public void setFacename(String facename) {
        this.facename = facename;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public String getFacepwd() {
        return facepwd;
    }

    public void setFacepwd(String facepwd) {
        this.facepwd = facepwd;
    }

    public String getAlertid() {
        return alertid;
    }

    public void setAlertid(String alertid) {
        this.alertid = alertid;
    }

    public String getFacetag() {
        return facetag;
    }

    public void setFacetag(String facetag) {
        this.facetag = facetag;
    }
}
