/*
 * Room access for face-to-alert links: rows go in one at a time, and a face's alerts are read back
 * through a subquery.
 */
package com.dorvania.yicamera.facetag;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorvania.yicamera.alert.Alert;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface AlertFaceTagDao {
    /**
     * REPLACE can only fire on a rowId clash, since rowId is the table's sole primary key.
     */
    @Insert(onConflict = REPLACE)
    void insert(AlertFaceTag alertFaceTag);

    @Query("select * from alert_info where mid in (select alertid from alert_facetag where faceid =:faceid)")
    Single<List<Alert>> findAlertsByFaceId(long faceid);
}
