/*
 * Room DAO for AIMagicTask rows in magic_info, looked up by user id. The finished query keeps only
 * status 1 or 3 and puts the newest finishTimestamp first. An insert that hits an existing row is
 * skipped.
 */
package com.dorvania.yicamera.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.syvolin.yiplayer.task.AIMagicTask;

import java.util.List;

@Dao
public interface MagicTaskDao {
    @Query("SELECT * from magic_info WHERE userid = :userid")
    List<AIMagicTask> getMagicTasksByUser(String userid);

    @Query("SELECT * from magic_info WHERE userid = :userid and (status == 1 or status == 3) order by finishTimestamp desc ")
    List<AIMagicTask> getFinishedMagicTasks(String userid);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMagicTask(AIMagicTask magicTask);

    @Update
    void updateMagicTask(AIMagicTask magicTask);

    @Delete
    void deleteMagicTask(AIMagicTask magicTask);
}
