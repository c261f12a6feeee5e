/*
 * Room entity for the facefeature table: each row holds one face feature, keyed by a generated
 * featureId and linking a uid, a face id, a user id, a checksum string and a name.
 */
package com.dorvania.yicamera.facetag;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "facefeature")
public class FaceFeature {


    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    public long featureId;

    @ColumnInfo
    public String uid;

    @ColumnInfo
    public long faceId;

    @ColumnInfo
    public String faceFeatureMd5;

    @ColumnInfo
    public String userId;

    @ColumnInfo
    public String faceFeatureName;

    /**
     * Leaves featureId at 0, which Room treats as unset under autoGenerate, so inserting a new
     * instance gets a fresh key.
     */
    public FaceFeature(String uid, long faceId, String faceFeatureMd5, String faceFeatureName, String userId) {
        this.uid = uid;
        this.faceId = faceId;
        this.faceFeatureMd5 = faceFeatureMd5;
        this.userId = userId;
        this.faceFeatureName = faceFeatureName;
    }




    @Override
    public String toString() {
        return "FaceFeature{" +
                "featureid=" + featureId +
                ", uid='" + uid + '\'' +
                ", faceid=" + faceId +
                ", faceFeatureMd5='" + faceFeatureMd5 + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
