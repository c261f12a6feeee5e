/*
 * Defines a Room database that stores BillingRecord rows in "billing.db" and shares one instance.
 * getInstance builds it lazily under a lock. getInstanceOrNull only returns an instance that an
 * earlier getInstance call created, and otherwise returns null. buildDatabase opens a new database
 * each time and never sets INSTANCE.
 */
package com.syvolin.cloud.google_billing.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.billing2.BillingDao
import app.billing2.BillingRecord

/**
 * If version rises without a migration, the destructive fallback drops and recreates the table,
 * and stored records are lost.
 */
@Database(
    entities = [BillingRecord::class],
    version = 1
)

abstract class BillingDatabase : RoomDatabase() {
    abstract fun billingDao(): BillingDao

    companion object {

        @Volatile
        private var INSTANCE: BillingDatabase? = null

        // 创建数据库
        fun buildDatabase(context: Context): BillingDatabase =
            Room.databaseBuilder(
                context.applicationContext,
                BillingDatabase::class.java,
                "billing.db"
            )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()// 允许主线程查询
                .build()

        // 获取实例
        fun getInstanceOrNull(): BillingDatabase? = INSTANCE


        @JvmStatic
        fun getInstance(context: Context): BillingDatabase =
            INSTANCE ?: synchronized(this) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a database.
                INSTANCE ?: buildDatabase(context).also {
                    INSTANCE = it
                }
            }
    }
}
