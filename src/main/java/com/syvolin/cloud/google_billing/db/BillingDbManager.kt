/*
 * Wraps BillingDao behind one shared manager, reached through instance or Holder. The DAO is only
 * set by refreshDao, which reads BillingDatabase.getInstanceOrNull. So BillingDatabase.getInstance
 * must run before refreshDao.
 */
package com.syvolin.cloud.google_billing.db

import app.billing2.BillingDao
import app.billing2.BillingRecord

class BillingDbManager {
    val tag = "BillingDbManager"
    object Holder {
        private val manager = BillingDbManager()
        fun getManager(): BillingDbManager {
            return manager
        }

    }

    /**
     * While this is null, insert and deleteByToken do nothing and queryByUserId returns null.
     */
    private var dao: BillingDao? = null
    fun refreshDao() {
        dao = BillingDatabase.getInstanceOrNull()?.billingDao()
    }

    fun insert(billingData: BillingRecord) {
        dao?.insert(billingData)
    }

    fun deleteByToken(token:String){
        dao?.deleteByPurchaseToken(token)
    }

    fun queryByUserId(userId: String): List<BillingRecord>? {
        return dao?.queryByUserId(userId)
    }

    companion object {
        @JvmField
        val instance = Holder.getManager()
    }
}
