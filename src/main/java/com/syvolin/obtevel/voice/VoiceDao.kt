/*
 * Defines Room access to baby_voice, which can be filtered by user id or by primary key.
 * insertVoice replaces a row that has the same id, while updateVoice and deleteVoice match rows by
 * id.
 */
package com.syvolin.obtevel.voice

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

@Dao
interface VoiceDao {
    @Query("select * from baby_voice where userid = :arg0")
    fun listVoicesByUser(arg0: String): Single<List<BabyVoice>>

    @Query("select * from baby_voice where id=:arg0")
    fun getVoiceById(arg0: Long): Single<BabyVoice?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVoice(voice: BabyVoice)

    @Update
    fun updateVoice(voice: BabyVoice)

    @Delete
    fun deleteVoice(voice: BabyVoice)
}
