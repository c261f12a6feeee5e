/*
 * Room DAO over the facefeature table; the two list queries return Singles that run on
 * subscription, while the md5 lookups, the insert and the deletes block on the caller's thread.
 */
package com.dorvania.yicamera.facetag;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface FaceFeatureDao {

    @Query("select * from facefeature")
    Single<List<FaceFeature>> findAll();

    @Query("select * from facefeature where uid = :uid")
    Single<List<FaceFeature>> findByUid(String uid);


    /**
     * limit 1 returns just one of any rows sharing the md5, or null when none match.
     */
    @Query("select * from facefeature where faceFeatureMd5=:md5 limit 1")
    FaceFeature findByMd5(String md5);


    @Query("select * from facefeature where faceFeatureMd5=:md5 and faceid=:faceid limit 1")
    FaceFeature findByMd5AndFaceId(String md5, long faceid);


    /**
     * REPLACE overwrites a row with the same featureId; an instance with featureId 0 is inserted
     * as a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FaceFeature faceTags);

    @Query("delete from facefeature where userId=:userId")
    void deleteByUserId(String userId);

    @Query("delete from facefeature where userId=:userId and faceid = :faceid")
    void deleteByUserIdAndFaceId(String userId, long faceid);

    @Query("delete from facefeature")
    void deleteAll();


}
