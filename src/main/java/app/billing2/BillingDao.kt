/*
 * Room DAO over the billings table: lists a user's records, fetches one by purchase token and
 * user, inserts or updates with replace on conflict, and deletes by token.
 */
package app.billing2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface BillingDao {
    @Query("SELECT * FROM billings WHERE userId = :userId")
    fun queryByUserId(userId: String): List<BillingRecord>

    @Query("SELECT * FROM billings WHERE purchaseToken = :token AND userId = :userId LIMIT 1")
    fun queryByPurchaseTokenAndUserId(token: String, userId: String): BillingRecord

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(billing: BillingRecord)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(billing: BillingRecord)

    /**
     * Matches on token alone, so the row is removed whatever its userId.
     */
    @Query("DELETE FROM billings WHERE purchaseToken = :token")
    fun deleteByPurchaseToken(token: String)
}
