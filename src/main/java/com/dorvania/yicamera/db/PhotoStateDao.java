/*
 * Room DAO for photo_state rows: read all of them, batch-insert skipping conflicting rows, and
 * batch-delete matching entities.
 */
package com.dorvania.yicamera.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorvania.yicamera.bean.PhotoState;

import java.util.List;

@Dao
public interface PhotoStateDao {

    @Query("SELECT * from photo_state ")
    List<PhotoState> getAllPhotos();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPhotos(List<PhotoState> photoStates);
    
    @Delete
    void deletePhotos(List<PhotoState> photoStates);
}
