/*
 * Room data access for the facetag table. List queries return Single, while single-row lookups and
 * writes run synchronously and so must be called off the main thread.
 */
package com.dorvania.yicamera.facetag;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface FaceTagDao {

    @Query("select * from facetag where uid = :uid")
    Single<List<FaceTag>> getFaceTagsByUid(String uid);

    @Query("select * from facetag")
    Single<List<FaceTag>> getAllFaceTags();

    @Query("select * from facetag where  faceid=:faceid limit 1")
    FaceTag getFaceTagById(long faceid);

    @Query("delete from facetag")
    void deleteAll();

    @Query("delete from facetag where uid=:uid")
    void deleteFaceTagsByUid(String uid);


    /**
     * A row with a conflicting key is overwritten rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FaceTag faceTag);

    @Delete
    void delete(FaceTag faceTag);
}
