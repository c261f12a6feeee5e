/*
 * Defines the app's Room database at schema version 17, with the DAO accessors for its eleven
 * entity types. It also satisfies BabyDatabase by forwarding that interface's two getters to the
 * matching Room DAOs. The companion keeps one lazily built instance behind double-checked locking,
 * and buildDatabase opens "ants_yi_home.db" with the registered migrations from 10 to 17. Each
 * migration is a private Migration object exposed through a read-only property that returns that
 * same object on every access.
 */
package com.dorvania.yicamera.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertDao
import com.dorvania.yicamera.alert.KanhuInfo
import com.dorvania.yicamera.bean.DeviceStateMessage
import com.dorvania.yicamera.bean.PhotoState
import com.dorvania.yicamera.db.DeviceStateMessageDao
import com.dorvania.yicamera.db.MagicTaskDao
import com.dorvania.yicamera.db.PhotoStateDao
import com.dorvania.yicamera.facetag.AlertFaceTag
import com.dorvania.yicamera.facetag.AlertFaceTagDao
import com.dorvania.yicamera.facetag.FaceFeature
import com.dorvania.yicamera.facetag.FaceFeatureDao
import com.dorvania.yicamera.facetag.FaceTag
import com.dorvania.yicamera.facetag.FaceTagDao
import com.dorvania.yicamera.soundfile.SoundFileDao
import com.dorvania.yicamera.soundfile.Voice
import com.syvolin.obtevel.BabyDatabase
import com.syvolin.obtevel.BabyInfo
import com.syvolin.obtevel.BabyInfoDao
import com.syvolin.obtevel.voice.BabyVoice
import com.syvolin.obtevel.voice.VoiceDao
import com.syvolin.yiplayer.task.AIMagicTask
import dao.KanhuDao

/**
 * The version must equal the end of the newest registered migration, currently 16→17. Raising it
 * without adding a matching migration leaves only the destructive fallback.
 */
@Database(
    entities = [KanhuInfo::class, Alert::class, BabyInfo::class, BabyVoice::class,
        FaceFeature::class, FaceTag::class, AlertFaceTag::class, Voice::class, DeviceStateMessage::class, PhotoState::class, AIMagicTask::class],
    version = 17
)
abstract class AppDataBase : RoomDatabase(), BabyDatabase {
    abstract fun kanhuDAO(): KanhuDao
    abstract fun alertDAO(): AlertDao
    abstract fun babyInfoDAO(): BabyInfoDao
    /**
     * Forwarding means BabyDatabase callers get the same Room-generated DAO that babyInfoDAO
     * returns.
     */
    override fun getBabyInfoDAO(): BabyInfoDao {
        return babyInfoDAO()
    }

    abstract fun babyVoiceDAO(): VoiceDao
    override fun getBabyVoiceDAO(): VoiceDao {
        return babyVoiceDAO()
    }

    abstract fun faceFeatureDAO(): FaceFeatureDao
    abstract fun faceTagDao(): FaceTagDao
    abstract fun alertFaceTagRelationDao(): AlertFaceTagDao
    abstract fun voiceDAO(): SoundFileDao
    abstract fun deviceStateDao(): DeviceStateMessageDao
    abstract fun photoBeanDao(): PhotoStateDao
    abstract fun aiMagicTaskDao(): MagicTaskDao


    companion object {
        @Volatile
        private var INSTANCE: AppDataBase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDataBase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            // Two threads can both see null before the lock; the re-check inside it lets only the
            // first build, and the second returns that instance.
            synchronized(this) {
                val existingInstance = INSTANCE
                if (existingInstance != null) {
                    return existingInstance
                }
                // buildDatabase takes the application context, so the singleton never holds on to
                // the caller's Activity.
                val instance = buildDatabase(context)
                INSTANCE = instance
                return instance
            }
        }

        /**
         * This never builds anything; it returns null until getInstance(context) has run once.
         */
        @JvmStatic
        fun getInstance(): AppDataBase? = INSTANCE

        /**
         * Each call creates a new database object; only getInstance keeps a single one.
         */
        fun buildDatabase(context: Context): AppDataBase {
            return Room.databaseBuilder(
                context.getApplicationContext(),
                AppDataBase::class.java, "ants_yi_home.db"
            )
                .fallbackToDestructiveMigration()
                .addMigrations(
                    database10To11Migration,
                    migration11To12,
                    migration12To13,
                    migration13To14,
                    migration14To15,
                    migration15To16,
                    migration16To17
                )
                .allowMainThreadQueries()
                .build()
        }

        /**
         * SQLite needs a default when adding a NOT NULL column, so existing rows get push_type 0.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE alert_info ADD COLUMN push_type INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * This is a single step from 1 to 5 that adds both expiry columns, each defaulting to 0
         * for existing rows.
         */
        private val MIGRATION_1_5: Migration = object : Migration(1, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE alert_info ADD COLUMN alarm_expire_day INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE alert_info ADD COLUMN alarm_expire_time LONG NOT NULL DEFAULT 0")
            }
        }

        /**
         * The order matters: the full-schema temp table, keyed by mid, must exist before
         * alert_info is dropped, and the rename then gives it that name.
         */
        private val MIGRATION_6: Migration = object : Migration(1, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS temp_alert_info (category INTEGER NOT NULL, userid TEXT, "
                            + "did TEXT, time INTEGER NOT NULL, type INTEGER NOT NULL, subtype INTEGER "
                            + "NOT NULL, video_url TEXT, image_url TEXT, expire_time INTEGER NOT NULL, "
                            + "clicked INTEGER NOT NULL, deleted INTEGER NOT NULL, ismy INTEGER NOT NULL, "
                            + "download_progress INTEGER NOT NULL, video_pwd TEXT, photo_pwd TEXT, mid "
                            + "TEXT NOT NULL, alert_id TEXT, content TEXT, push_type INTEGER NOT NULL,"
                            + " alarm_expire_day INTEGER NOT NULL, alarm_expire_time INTEGER NOT NULL, "
                            + "PRIMARY KEY(mid))"
                )
                database.execSQL("DROP TABLE IF EXISTS alert_info")
                database.execSQL("ALTER TABLE temp_alert_info RENAME TO alert_info")
            }
        }

        val migration1To2: Migration
            get() {
                return MIGRATION_1_2
            }

        val migration1To5: Migration
            get() {
                return MIGRATION_1_5
            }

        val migration1To6: Migration
            get() {
                return MIGRATION_6
            }


        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable columns need no default, so existing rows get NULL in both.
                database.execSQL("ALTER TABLE alert_info ADD COLUMN file_type VARCHAR(16)")
                database.execSQL("ALTER TABLE alert_info ADD COLUMN video02_urls VARCHAR(128)")
            }
        }

        val database10To11Migration: Migration
            get() {
                return MIGRATION_10_11
            }


        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // alert_category is nullable, so rows already present read as NULL.
                database.execSQL("ALTER TABLE alert_info ADD COLUMN alert_category VARCHAR(16)")
            }
        }

        val migration11To12: Migration
            get() {
                return MIGRATION_11_12
            }

        private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each of the three columns is NOT NULL, so each needs the DEFAULT 0 to fill
                // existing rows.
                database.execSQL("ALTER TABLE alert_info ADD COLUMN duration INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE alert_info ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE alert_info ADD COLUMN call_start_time INTEGER NOT NULL DEFAULT 0")
            }
        }

        val migration12To13: Migration
            get() {
                return MIGRATION_12_13
            }

        private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // event_source defaults to 0, while event_desc is left nullable with no default.
                database.execSQL("ALTER TABLE alert_info ADD COLUMN event_source INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE alert_info ADD COLUMN event_desc VARCHAR(128)")

            }
        }

        val migration13To14: Migration
            get() {
                return MIGRATION_13_14
            }

        private val MIGRATION_14_15: Migration = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE alert_info ADD COLUMN portion INTEGER NOT NULL DEFAULT 0")
            }
        }

        val migration14To15: Migration
            get() {
                return MIGRATION_14_15
            }

        private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get the text '-1' in ai_alert_level, but NULL in the other two
                // columns.
                database.execSQL("ALTER TABLE alert_info ADD COLUMN ai_alert_level VARCHAR(128) DEFAULT '-1'")
                database.execSQL("ALTER TABLE alert_info ADD COLUMN incorrect_desc VARCHAR(128)")
                database.execSQL("ALTER TABLE alert_info ADD COLUMN no_risk VARCHAR(128)")
            }
        }

        val migration15To16: Migration
            get() {
                return MIGRATION_15_16
            }

        private val MIGRATION_16_17: Migration = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This creates the magic_info table for AIMagicTask. Its columns and NOT NULL
                // flags must match what Room derives from that entity, or Room's schema check
                // fails when the database opens. The primary key is timestamp, so two tasks with
                // the same timestamp collide.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS magic_info (" +
                            "timestamp INTEGER NOT NULL, " +
                            "filePath TEXT  NOT NULL, " +
                            "userId TEXT, " +
                            "status INTEGER NOT NULL, " +
                            "hasRead INTEGER  NOT NULL, " +
                            "finishTimestamp INTEGER NOT NULL, " +
                            "resultFilePath TEXT NOT NULL, " +
                            "optimizeFlag INTEGER  NOT NULL, " +
                            "bvaInfo TEXT, " +
                            "PRIMARY KEY(timestamp))"
                )
            }
        }

        val migration16To17: Migration
            get() {
                return MIGRATION_16_17
            }
    }
}
