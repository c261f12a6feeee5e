package com.dorvania.yicamera.soundfile

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

/**
 * The recordings of the _voice table that VoiceManager keeps in step with the server.
 */
@Dao
interface VoiceDao {
    @Query("select * from _voice where userid = :arg0")
    fun getVoicesByUser(arg0: String): Single<List<Voice>>

    /**
     * REPLACE overwrites an existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVoice(voice: Voice)

    @Update
    fun updateVoice(voice: Voice)

    @Delete
    fun deleteVoice(voice: Voice)
}
