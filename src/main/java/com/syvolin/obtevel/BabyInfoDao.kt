/*
 * Room DAO for the baby_info table: lookups by userid or id return RxJava Singles, while insert,
 * update and both deletes run synchronously on the calling thread.
 */
package com.syvolin.obtevel

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

@Dao
interface BabyInfoDao {
    /**
     * REPLACE makes insert overwrite an existing row with the same primary key rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(babyInfo: BabyInfo)

    @Query("select * from baby_info where userid = :arg0")
    fun queryByUserId(arg0: String): Single<List<BabyInfo>>

    @Update
    fun update(babyInfo: BabyInfo)

    @Query("select * from baby_info where id = :arg0")
    fun queryById(arg0: Long): Single<BabyInfo>

    @Query("delete from baby_info where id = :arg0")
    fun deleteById(arg0 : String)

    @Delete
    fun delete(babyInfo: BabyInfo)
}
