/*
 * Room entity for one stored purchase in billings, keyed by purchase token, with fields defaulting
 * to empty or zero.
 */
package app.billing2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "billings")
class BillingRecord {
    @PrimaryKey
    var purchaseToken: String = ""
    var userId: String = ""
    var purchaseTime: Long = 0L
    var sku: String = ""
    var orderId: String = ""
    var signature: String = ""
    var json: String = ""
}
