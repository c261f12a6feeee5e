package com.dorvania.yicamera.facetag;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "alert_facetag")
public class AlertFaceTag {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public long rowId;

    @ColumnInfo
    public long faceId;

    @ColumnInfo
    public String alertId;

    public AlertFaceTag(long faceId, String alertId) {
        this.faceId = faceId;
        this.alertId = alertId;
    }

    public String getAlertId() {
        return alertId;
    }

    public long getFaceId() {
        return faceId;
    }
}
