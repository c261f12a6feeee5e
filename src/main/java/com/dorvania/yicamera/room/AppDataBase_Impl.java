/*
 * Sets up the app's Room database: it builds the SQLite open helper whose callback creates, drops,
 * validates and opens eleven entity tables at schema version 17, registers those same tables for
 * change tracking, and hands out one lazily built DAO per interface. When the file is opened,
 * RoomOpenHelper drives the delegate: createAllTables and onCreate for a new file, migrations
 * framed by onPreMigrate and onPostMigrate for an older one, onValidateSchema after either, then
 * onOpen to store the handle and start the invalidation tracker. The table list is repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * and all five must stay in step. Each DAO getter caches its impl in a volatile field and builds
 * it under this object's monitor.
 */
package com.dorvania.yicamera.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorvania.yicamera.db.AiMagicTaskDaoImpl;
import com.dorvania.yicamera.db.DeviceStateMessageDao;
import com.dorvania.yicamera.db.DeviceStateMessageDaoImpl;
import com.dorvania.yicamera.db.MagicTaskDao;
import com.dorvania.yicamera.db.PhotoStateDao;
import com.dorvania.yicamera.db.PhotoStateDaoImpl;
import com.dorvania.yicamera.facetag.AlertFaceTagDao;
import com.dorvania.yicamera.facetag.AlertFaceTagDaoImpl;
import com.dorvania.yicamera.facetag.FaceFeatureDao;
import com.dorvania.yicamera.facetag.FaceFeatureDaoImpl;
import com.dorvania.yicamera.facetag.FaceTagDao;
import com.dorvania.yicamera.facetag.FaceTagDaoImpl;
import com.dorvania.yicamera.soundfile.VoiceDaoImpl;
import com.syvolin.obtevel.BabyInfoDao;
import com.syvolin.obtevel.BabyInfoDaoImpl;
import com.syvolin.obtevel.voice.VoiceDao;
import com.syvolin.obtevel.voice.BabyVoiceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.alert.db.AlertDaoImpl;
import dao.KanhuDao;
import dao.KanhuDaoImpl;

/**
 * Concrete implementation of the abstract AppDataBase accessors; any change to an entity's columns
 * needs matching edits to its CREATE statement and its validation descriptors, and usually to the
 * schema version passed to the delegate.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO field starts null and is assigned once by its getter while holding this object's
  // lock; volatile ensures the getter's unlocked first read sees either null or a fully
  // constructed impl, never a half-built one.
  private volatile KanhuDao _kanhuDAO;

  private volatile com.dorvania.yicamera.alert.AlertDao _alertDAO;

  private volatile BabyInfoDao _babyInfoDAO;

  // Typed by the obtevel VoiceDao interface; the other interface with the same simple name, from
  // the soundfile package, is held in _voiceDao and written out in full to keep the two apart.
  private volatile VoiceDao _babyVoiceDao;

  private volatile FaceFeatureDao _faceFeatureDao;

  private volatile FaceTagDao _faceTagDao;

  private volatile AlertFaceTagDao _alertFaceTagRelationDao;

  // The soundfile VoiceDao, distinct from the imported obtevel VoiceDao held in _babyVoiceDao.
  private volatile com.dorvania.yicamera.soundfile.VoiceDao _voiceDao;

  private volatile DeviceStateMessageDao _deviceStateDao;

  private volatile PhotoStateDao _photoBeanDao;

  private volatile MagicTaskDao _aIMagicTaskDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 17 is compared by RoomOpenHelper with the version stored in the file: an older file
    // runs the migrations supplied in configuration, or a destructive rebuild if that is allowed.
    // The first string after the delegate is the identity hash and must equal the value inserted
    // into room_master_table below; the second is a legacy hash also accepted when an existing
    // file is checked.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs on a brand-new file, and again right after dropAllTables during a destructive
      // rebuild; IF NOT EXISTS keeps the statements from failing on a table that is already
      // present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types, NOT NULL flags and primary keys in each CREATE statement must match the
        // descriptors in onValidateSchema column for column, otherwise validation fails straight
        // after creation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kanhu_info` (`mid` TEXT NOT NULL, `user_id` TEXT, `uid` TEXT, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL, `event_time` INTEGER NOT NULL, `event_title` TEXT, `event_body` TEXT, `expire_at` INTEGER NOT NULL, `readState` INTEGER NOT NULL, PRIMARY KEY(`mid`))");
        // The widest table, with 40 columns keyed by the text mid; a second row with the same mid
        // conflicts with the primary key, and how that conflict resolves is up to the DAO's insert
        // strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alert_info` (`category` INTEGER NOT NULL, `userid` TEXT, `did` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `subtype` INTEGER NOT NULL, `file_type` TEXT, `video_url` TEXT, `video02_urls` TEXT, `image_url` TEXT, `expire_time` INTEGER NOT NULL, `clicked` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `ismy` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `video_pwd` TEXT, `photo_pwd` TEXT, `mid` TEXT NOT NULL, `alert_id` TEXT, `content` TEXT, `play_time` INTEGER NOT NULL, `push_type` INTEGER NOT NULL, `alarm_expire_day` INTEGER NOT NULL, `alarm_expire_time` INTEGER NOT NULL, `three_type` TEXT NOT NULL, `three_type_size` INTEGER NOT NULL, `three_type_1` INTEGER NOT NULL, `three_type_2` INTEGER NOT NULL, `three_type_3` INTEGER NOT NULL, `three_type_4` INTEGER NOT NULL, `alert_category` TEXT, `status` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `call_start_time` INTEGER NOT NULL, `portion` INTEGER NOT NULL, `event_source` INTEGER NOT NULL, `event_desc` TEXT, `ai_alert_level` TEXT, `incorrect_desc` TEXT, `no_risk` TEXT, PRIMARY KEY(`mid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `baby_info` (`headpath` TEXT NOT NULL, `name` TEXT NOT NULL, `gender` INTEGER NOT NULL, `birthtime` INTEGER NOT NULL, `id` INTEGER NOT NULL, `userid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // COLLATE UNICODE makes comparisons and ORDER BY on name use the Android UNICODE collator
        // rather than the default byte-wise BINARY collation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `baby_voice` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL COLLATE UNICODE, `length` INTEGER NOT NULL, `url` TEXT NOT NULL, `userid` TEXT NOT NULL, `path` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT lets SQLite assign featureid and keeps a sqlite_sequence row so that ids
        // of deleted rows are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `facefeature` (`featureid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `faceid` INTEGER NOT NULL, `faceFeatureMd5` TEXT, `faceFeatureName` TEXT, `userId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `facetag` (`faceurl` TEXT, `facealertswitch` INTEGER NOT NULL, `facepwd` TEXT, `localPath` TEXT, `faceid` INTEGER NOT NULL, `facename` TEXT, `uid` TEXT, `alertid` TEXT, `facetag` TEXT, PRIMARY KEY(`faceid`))");
        // Link rows carry their own generated id and no unique constraint or foreign key, so the
        // same faceid and alertid pair can be stored more than once and a link can outlive the
        // face or alert it names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alert_facetag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `faceid` INTEGER NOT NULL, `alertid` TEXT)");
        // Same shape as baby_voice plus a nullable description and a not-null fileSize.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `_voice` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL COLLATE UNICODE, `length` INTEGER NOT NULL, `url` TEXT NOT NULL, `userid` TEXT NOT NULL, `path` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `description` TEXT, `fileSize` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_state_message` (`mid` TEXT NOT NULL, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `message` TEXT, `uid` TEXT, `device_name` TEXT, `userid` TEXT, `read` INTEGER NOT NULL, PRIMARY KEY(`mid`))");
        // One row per text id, with the isDelete flag stored as an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo_state` (`id` TEXT NOT NULL, `isDelete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by an INTEGER timestamp, so two tasks recorded with the same timestamp value
        // collide on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `magic_info` (`timestamp` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `userId` TEXT, `status` INTEGER NOT NULL, `hasRead` INTEGER NOT NULL, `finishTimestamp` INTEGER NOT NULL, `resultFilePath` TEXT NOT NULL, `optimizeFlag` INTEGER NOT NULL, `bvaInfo` TEXT, PRIMARY KEY(`timestamp`))");
        // room_master_table is not in dropAllTables; it survives a destructive rebuild, and the
        // INSERT OR REPLACE on the fixed id 42 then overwrites its single row instead of adding
        // another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fbced7737f6c003204eaf77f00fdf1ae')");
      }

      // Used by RoomOpenHelper when it falls back to a destructive rebuild: every entity table is
      // dropped here, then createAllTables builds them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `kanhu_info`");
        _db.execSQL("DROP TABLE IF EXISTS `alert_info`");
        _db.execSQL("DROP TABLE IF EXISTS `baby_info`");
        _db.execSQL("DROP TABLE IF EXISTS `baby_voice`");
        _db.execSQL("DROP TABLE IF EXISTS `facefeature`");
        _db.execSQL("DROP TABLE IF EXISTS `facetag`");
        _db.execSQL("DROP TABLE IF EXISTS `alert_facetag`");
        _db.execSQL("DROP TABLE IF EXISTS `_voice`");
        _db.execSQL("DROP TABLE IF EXISTS `device_state_message`");
        _db.execSQL("DROP TABLE IF EXISTS `photo_state`");
        _db.execSQL("DROP TABLE IF EXISTS `magic_info`");
        // mCallbacks is null-checked because it is absent when no callbacks were registered on the
        // builder; the callbacks are told only after all eleven drops, so they see an empty
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only once the tables exist on a new file, so callbacks can seed rows into them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker setup and the callbacks, so both run against a
        // database object that already knows its open connection.
        mDatabase = _db;
        // Creates the tracker's bookkeeping for the tables named in createInvalidationTracker;
        // without this, writes to those tables would not notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers before migrations run; this schema declares no FTS
        // tables, as the empty shadow-table map shows, so only triggers left by an earlier schema
        // would be touched.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because, with no FTS tables, there are no sync triggers to recreate after
      // migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table with the live one in creation order and returns at the first
      // mismatch, so a report names one table even when several differ. RoomOpenHelper turns a
      // false result into an IllegalStateException carrying the text built here, which stops the
      // database from opening.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column descriptor holds name, declared type, not-null flag, position within the
        // primary key (1 for the single key column, 0 otherwise), default value and origin; a null
        // default matches the absence of any DEFAULT clause in the CREATE statements.
        final HashMap<String, TableInfo.Column> _columnsKanhuInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsKanhuInfo.put("mid", new TableInfo.Column("mid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanhuInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanhuInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanhuInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanhuInfo.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanhuInfo.put("event_time", new TableInfo.Column("event_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanhuInfo.put("event_title", new TableInfo.Column("event_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanhuInfo.put("event_body", new TableInfo.Column("event_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanhuInfo.put("expire_at", new TableInfo.Column("expire_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanhuInfo.put("readState", new TableInfo.Column("readState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the existing table is expected to have none
        // either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysKanhuInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKanhuInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKanhuInfo = new TableInfo("kanhu_info", _columnsKanhuInfo, _foreignKeysKanhuInfo, _indicesKanhuInfo);
        final TableInfo _existingKanhuInfo = TableInfo.read(_db, "kanhu_info");
        if (! _infoKanhuInfo.equals(_existingKanhuInfo)) {
          // The message names the table and its entity class, then prints both descriptors so the
          // differing column can be spotted by comparing the two dumps.
          return new RoomOpenHelper.ValidationResult(false, "kanhu_info(com.dorvania.yicamera.alert.KanhuInfo).\n"
                  + " Expected:\n" + _infoKanhuInfo + "\n"
                  + " Found:\n" + _existingKanhuInfo);
        }
        // Forty entries, one per column of alert_info; for example, a file whose alert_info lacks
        // no_risk reads back 39 columns, fails equals, and the report shows 40 expected against 39
        // found.
        final HashMap<String, TableInfo.Column> _columnsAlertInfo = new HashMap<String, TableInfo.Column>(40);
        _columnsAlertInfo.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("did", new TableInfo.Column("did", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("subtype", new TableInfo.Column("subtype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("video02_urls", new TableInfo.Column("video02_urls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("clicked", new TableInfo.Column("clicked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("ismy", new TableInfo.Column("ismy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("download_progress", new TableInfo.Column("download_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("video_pwd", new TableInfo.Column("video_pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("photo_pwd", new TableInfo.Column("photo_pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position counts within the primary key, not the table's column order, so mid is 1
        // even though it is the eighteenth column.
        _columnsAlertInfo.put("mid", new TableInfo.Column("mid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("alert_id", new TableInfo.Column("alert_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("play_time", new TableInfo.Column("play_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("push_type", new TableInfo.Column("push_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("alarm_expire_day", new TableInfo.Column("alarm_expire_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("alarm_expire_time", new TableInfo.Column("alarm_expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // three_type is the only TEXT column here declared not null; the other text columns,
        // alert_category among them, accept null.
        _columnsAlertInfo.put("three_type", new TableInfo.Column("three_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("three_type_size", new TableInfo.Column("three_type_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("three_type_1", new TableInfo.Column("three_type_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("three_type_2", new TableInfo.Column("three_type_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("three_type_3", new TableInfo.Column("three_type_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("three_type_4", new TableInfo.Column("three_type_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("alert_category", new TableInfo.Column("alert_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("call_start_time", new TableInfo.Column("call_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("portion", new TableInfo.Column("portion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("event_source", new TableInfo.Column("event_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("event_desc", new TableInfo.Column("event_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("ai_alert_level", new TableInfo.Column("ai_alert_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("incorrect_desc", new TableInfo.Column("incorrect_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertInfo.put("no_risk", new TableInfo.Column("no_risk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlertInfo = new TableInfo("alert_info", _columnsAlertInfo, _foreignKeysAlertInfo, _indicesAlertInfo);
        final TableInfo _existingAlertInfo = TableInfo.read(_db, "alert_info");
        if (! _infoAlertInfo.equals(_existingAlertInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "alert_info(com.dorvania.yicamera.alert.Alert).\n"
                  + " Expected:\n" + _infoAlertInfo + "\n"
                  + " Found:\n" + _existingAlertInfo);
        }
        // baby_info has no nullable columns; all six descriptors carry true for not null, matching
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBabyInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsBabyInfo.put("headpath", new TableInfo.Column("headpath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("birthtime", new TableInfo.Column("birthtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the key even though it is listed fifth, after the descriptive columns.
        _columnsBabyInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("userid", new TableInfo.Column("userid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBabyInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBabyInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBabyInfo = new TableInfo("baby_info", _columnsBabyInfo, _foreignKeysBabyInfo, _indicesBabyInfo);
        final TableInfo _existingBabyInfo = TableInfo.read(_db, "baby_info");
        if (! _infoBabyInfo.equals(_existingBabyInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "baby_info(com.syvolin.obtevel.BabyInfo).\n"
                  + " Expected:\n" + _infoBabyInfo + "\n"
                  + " Found:\n" + _existingBabyInfo);
        }
        // Same columns as the first seven of the _voice table, but validated separately under its
        // own table name.
        final HashMap<String, TableInfo.Column> _columnsBabyVoice = new HashMap<String, TableInfo.Column>(7);
        _columnsBabyVoice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The descriptor takes no collation argument, so the COLLATE UNICODE on name is not part
        // of this comparison.
        _columnsBabyVoice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyVoice.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyVoice.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyVoice.put("userid", new TableInfo.Column("userid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyVoice.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyVoice.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBabyVoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBabyVoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBabyVoice = new TableInfo("baby_voice", _columnsBabyVoice, _foreignKeysBabyVoice, _indicesBabyVoice);
        final TableInfo _existingBabyVoice = TableInfo.read(_db, "baby_voice");
        if (! _infoBabyVoice.equals(_existingBabyVoice)) {
          return new RoomOpenHelper.ValidationResult(false, "baby_voice(com.syvolin.obtevel.voice.BabyVoice).\n"
                  + " Expected:\n" + _infoBabyVoice + "\n"
                  + " Found:\n" + _existingBabyVoice);
        }
        final HashMap<String, TableInfo.Column> _columnsFacefeature = new HashMap<String, TableInfo.Column>(6);
        // featureid has key position 1; the AUTOINCREMENT keyword from the CREATE statement has no
        // counterpart in the descriptor.
        _columnsFacefeature.put("featureid", new TableInfo.Column("featureid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacefeature.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In facefeature faceid is a plain not-null column, whereas in facetag the same name is
        // the primary key.
        _columnsFacefeature.put("faceid", new TableInfo.Column("faceid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacefeature.put("faceFeatureMd5", new TableInfo.Column("faceFeatureMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacefeature.put("faceFeatureName", new TableInfo.Column("faceFeatureName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacefeature.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacefeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFacefeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacefeature = new TableInfo("facefeature", _columnsFacefeature, _foreignKeysFacefeature, _indicesFacefeature);
        final TableInfo _existingFacefeature = TableInfo.read(_db, "facefeature");
        if (! _infoFacefeature.equals(_existingFacefeature)) {
          return new RoomOpenHelper.ValidationResult(false, "facefeature(com.dorvania.yicamera.facetag.FaceFeature).\n"
                  + " Expected:\n" + _infoFacefeature + "\n"
                  + " Found:\n" + _existingFacefeature);
        }
        final HashMap<String, TableInfo.Column> _columnsFacetag = new HashMap<String, TableInfo.Column>(9);
        _columnsFacetag.put("faceurl", new TableInfo.Column("faceurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacetag.put("facealertswitch", new TableInfo.Column("facealertswitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacetag.put("facepwd", new TableInfo.Column("facepwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacetag.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // faceid is facetag's key, so each face id can occur in at most one facetag row.
        _columnsFacetag.put("faceid", new TableInfo.Column("faceid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacetag.put("facename", new TableInfo.Column("facename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacetag.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacetag.put("alertid", new TableInfo.Column("alertid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacetag.put("facetag", new TableInfo.Column("facetag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacetag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFacetag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacetag = new TableInfo("facetag", _columnsFacetag, _foreignKeysFacetag, _indicesFacetag);
        final TableInfo _existingFacetag = TableInfo.read(_db, "facetag");
        if (! _infoFacetag.equals(_existingFacetag)) {
          return new RoomOpenHelper.ValidationResult(false, "facetag(com.dorvania.yicamera.facetag.FaceTag).\n"
                  + " Expected:\n" + _infoFacetag + "\n"
                  + " Found:\n" + _existingFacetag);
        }
        final HashMap<String, TableInfo.Column> _columnsAlertFacetag = new HashMap<String, TableInfo.Column>(3);
        // The generated link id is the key; faceid and alertid are ordinary columns, alertid being
        // nullable.
        _columnsAlertFacetag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertFacetag.put("faceid", new TableInfo.Column("faceid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertFacetag.put("alertid", new TableInfo.Column("alertid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertFacetag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertFacetag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlertFacetag = new TableInfo("alert_facetag", _columnsAlertFacetag, _foreignKeysAlertFacetag, _indicesAlertFacetag);
        final TableInfo _existingAlertFacetag = TableInfo.read(_db, "alert_facetag");
        if (! _infoAlertFacetag.equals(_existingAlertFacetag)) {
          return new RoomOpenHelper.ValidationResult(false, "alert_facetag(com.dorvania.yicamera.facetag.AlertFaceTagRelation).\n"
                  + " Expected:\n" + _infoAlertFacetag + "\n"
                  + " Found:\n" + _existingAlertFacetag);
        }
        // Nine columns: the seven shared with baby_voice, plus description and fileSize.
        final HashMap<String, TableInfo.Column> _columnsVoice = new HashMap<String, TableInfo.Column>(9);
        _columnsVoice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoice.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoice.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoice.put("userid", new TableInfo.Column("userid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoice.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoice.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoice.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fileSize is not null while description is nullable, matching the CREATE statement for
        // _voice.
        _columnsVoice.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoice = new TableInfo("_voice", _columnsVoice, _foreignKeysVoice, _indicesVoice);
        final TableInfo _existingVoice = TableInfo.read(_db, "_voice");
        if (! _infoVoice.equals(_existingVoice)) {
          return new RoomOpenHelper.ValidationResult(false, "_voice(com.dorvania.yicamera.soundfile.Voice).\n"
                  + " Expected:\n" + _infoVoice + "\n"
                  + " Found:\n" + _existingVoice);
        }
        // Every column other than mid and the three INTEGER fields type, sub_type and time, and
        // the read flag, may be null.
        final HashMap<String, TableInfo.Column> _columnsDeviceStateMessage = new HashMap<String, TableInfo.Column>(9);
        _columnsDeviceStateMessage.put("mid", new TableInfo.Column("mid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStateMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStateMessage.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStateMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStateMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStateMessage.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStateMessage.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStateMessage.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The read flag is stored as a not-null INTEGER.
        _columnsDeviceStateMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceStateMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceStateMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceStateMessage = new TableInfo("device_state_message", _columnsDeviceStateMessage, _foreignKeysDeviceStateMessage, _indicesDeviceStateMessage);
        final TableInfo _existingDeviceStateMessage = TableInfo.read(_db, "device_state_message");
        if (! _infoDeviceStateMessage.equals(_existingDeviceStateMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "device_state_message(com.dorvania.yicamera.bean.DeviceState).\n"
                  + " Expected:\n" + _infoDeviceStateMessage + "\n"
                  + " Found:\n" + _existingDeviceStateMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsPhotoState = new HashMap<String, TableInfo.Column>(2);
        // A TEXT primary key, unlike the INTEGER keys of most other tables here.
        _columnsPhotoState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoState.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotoState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotoState = new TableInfo("photo_state", _columnsPhotoState, _foreignKeysPhotoState, _indicesPhotoState);
        final TableInfo _existingPhotoState = TableInfo.read(_db, "photo_state");
        if (! _infoPhotoState.equals(_existingPhotoState)) {
          return new RoomOpenHelper.ValidationResult(false, "photo_state(com.dorvania.yicamera.bean.PhotoBean).\n"
                  + " Expected:\n" + _infoPhotoState + "\n"
                  + " Found:\n" + _existingPhotoState);
        }
        final HashMap<String, TableInfo.Column> _columnsMagicInfo = new HashMap<String, TableInfo.Column>(9);
        // The INTEGER timestamp is the key, so it must be unique per task.
        _columnsMagicInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicInfo.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicInfo.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicInfo.put("finishTimestamp", new TableInfo.Column("finishTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // resultFilePath is not null, so each row needs a value here even while the task's status
        // says it has not finished.
        _columnsMagicInfo.put("resultFilePath", new TableInfo.Column("resultFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicInfo.put("optimizeFlag", new TableInfo.Column("optimizeFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicInfo.put("bvaInfo", new TableInfo.Column("bvaInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMagicInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMagicInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMagicInfo = new TableInfo("magic_info", _columnsMagicInfo, _foreignKeysMagicInfo, _indicesMagicInfo);
        final TableInfo _existingMagicInfo = TableInfo.read(_db, "magic_info");
        if (! _infoMagicInfo.equals(_existingMagicInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "magic_info(com.syvolin.yiplayer.task.AIMagicTask).\n"
                  + " Expected:\n" + _infoMagicInfo + "\n"
                  + " Found:\n" + _existingMagicInfo);
        }
        // Reached only when all eleven tables matched their expected descriptors.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fbced7737f6c003204eaf77f00fdf1ae", "0b3ae72668dd9362c850580b80d8cdaf");
    // The database name comes from the builder configuration; with the framework helper, a null
    // name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory chosen on the builder creates the helper; the file is opened lazily, so the
    // callback above first runs when a readable or writable database is requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views whose base tables need
    // tracking.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match the table names exactly; a table left out here would not notify observers
    // when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kanhu_info","alert_info","baby_info","baby_voice","facefeature","facetag","alert_facetag","_voice","device_state_message","photo_state","magic_info");
  }

  // Empties every entity table but keeps the tables themselves, the schema version and the
  // room_master_table row.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes share one transaction, so if any fails none of them take effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `kanhu_info`");
      _db.execSQL("DELETE FROM `alert_info`");
      _db.execSQL("DELETE FROM `baby_info`");
      _db.execSQL("DELETE FROM `baby_voice`");
      _db.execSQL("DELETE FROM `facefeature`");
      _db.execSQL("DELETE FROM `facetag`");
      _db.execSQL("DELETE FROM `alert_facetag`");
      _db.execSQL("DELETE FROM `_voice`");
      _db.execSQL("DELETE FROM `device_state_message`");
      _db.execSQL("DELETE FROM `photo_state`");
      _db.execSQL("DELETE FROM `magic_info`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure; since setTransactionSuccessful was not reached in that case,
      // ending the transaction rolls the deletes back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one, for example when clearAllTables is called from inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its impl declares; Room checks this list
  // against the converters supplied to the builder and rejects the configuration when a required
  // one is missing.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KanhuDao.class, KanhuDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(com.dorvania.yicamera.alert.AlertDao.class, AlertDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BabyInfoDao.class, BabyInfoDaoImpl.getRequiredConverters());
    // The obtevel VoiceDao is paired with BabyVoiceDao_Impl here, while the soundfile VoiceDao
    // below is paired with VoiceDaoImpl; swapping them would check the wrong converter list.
    _typeConvertersMap.put(VoiceDao.class, BabyVoiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaceFeatureDao.class, FaceFeatureDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FaceTagDao.class, FaceTagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AlertFaceTagDao.class, AlertFaceTagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(com.dorvania.yicamera.soundfile.VoiceDao.class, VoiceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceStateMessageDao.class, DeviceStateMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhotoStateDao.class, PhotoStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MagicTaskDao.class, AiMagicTaskDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration spec classes are required, so the builder does not need to supply any.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so moving between schema versions depends on Migration objects given to
  // the builder or on the destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked locking: the first unlocked read returns a cached impl cheaply, and the
  // re-check inside the lock makes two racing threads end up with the same instance.
  @Override
  public KanhuDao kanhuDAO() {
    if (_kanhuDAO != null) {
      return _kanhuDAO;
    } else {
      // Locks the database object itself, the same monitor every DAO getter uses, so building one
      // DAO briefly holds up a first call to any other.
      synchronized(this) {
        if(_kanhuDAO == null) {
          _kanhuDAO = new KanhuDaoImpl(this);
        }
        return _kanhuDAO;
      }
    }
  }

  // Same lazy pattern; the impl is built with this database, so its queries run through this
  // instance's connection and transactions.
  @Override
  public com.dorvania.yicamera.alert.AlertDao alertDAO() {
    if (_alertDAO != null) {
      return _alertDAO;
    } else {
      synchronized(this) {
        if(_alertDAO == null) {
          _alertDAO = new AlertDaoImpl(this);
        }
        return _alertDAO;
      }
    }
  }

  // Built at most once, on the first call; later calls return the cached field without taking the
  // lock.
  @Override
  public BabyInfoDao babyInfoDAO() {
    if (_babyInfoDAO != null) {
      return _babyInfoDAO;
    } else {
      synchronized(this) {
        if(_babyInfoDAO == null) {
          _babyInfoDAO = new BabyInfoDaoImpl(this);
        }
        return _babyInfoDAO;
      }
    }
  }

  // Returns the obtevel VoiceDao, backed by BabyVoiceDao_Impl, not the soundfile interface
  // returned by voiceDAO.
  @Override
  public VoiceDao babyVoiceDAO() {
    if (_babyVoiceDao != null) {
      return _babyVoiceDao;
    } else {
      synchronized(this) {
        if(_babyVoiceDao == null) {
          _babyVoiceDao = new BabyVoiceDao_Impl(this);
        }
        return _babyVoiceDao;
      }
    }
  }

  // Same lazy, locked construction as the other getters, cached in _faceFeatureDao.
  @Override
  public FaceFeatureDao faceFeatureDAO() {
    if (_faceFeatureDao != null) {
      return _faceFeatureDao;
    } else {
      synchronized(this) {
        if(_faceFeatureDao == null) {
          _faceFeatureDao = new FaceFeatureDaoImpl(this);
        }
        return _faceFeatureDao;
      }
    }
  }

  // Cached in _faceTagDao after the first call.
  @Override
  public FaceTagDao faceTagDao() {
    if (_faceTagDao != null) {
      return _faceTagDao;
    } else {
      synchronized(this) {
        if(_faceTagDao == null) {
          _faceTagDao = new FaceTagDaoImpl(this);
        }
        return _faceTagDao;
      }
    }
  }

  // Returns the soundfile VoiceDao, backed by VoiceDaoImpl; the name differs from babyVoiceDAO
  // only in its prefix.
  @Override
  public com.dorvania.yicamera.soundfile.VoiceDao voiceDAO() {
    if (_voiceDao != null) {
      return _voiceDao;
    } else {
      synchronized(this) {
        if(_voiceDao == null) {
          _voiceDao = new VoiceDaoImpl(this);
        }
        return _voiceDao;
      }
    }
  }

  // Cached in _deviceStateDao; the lock re-check prevents a second DeviceStateMessageDaoImpl from
  // being built under concurrent first calls.
  @Override
  public DeviceStateMessageDao deviceStateDao() {
    if (_deviceStateDao != null) {
      return _deviceStateDao;
    } else {
      synchronized(this) {
        if(_deviceStateDao == null) {
          _deviceStateDao = new DeviceStateMessageDaoImpl(this);
        }
        return _deviceStateDao;
      }
    }
  }

  // The getter and field use the photoBean name, while the interface and impl are PhotoState
  // types.
  @Override
  public PhotoStateDao photoBeanDao() {
    if (_photoBeanDao != null) {
      return _photoBeanDao;
    } else {
      synchronized(this) {
        if(_photoBeanDao == null) {
          _photoBeanDao = new PhotoStateDaoImpl(this);
        }
        return _photoBeanDao;
      }
    }
  }

  // Placed after photoBeanDao, although its field is declared earlier; order has no effect on
  // behaviour.
  @Override
  public AlertFaceTagDao alertFaceTagRelationDao() {
    if (_alertFaceTagRelationDao != null) {
      return _alertFaceTagRelationDao;
    } else {
      synchronized(this) {
        if(_alertFaceTagRelationDao == null) {
          _alertFaceTagRelationDao = new AlertFaceTagDaoImpl(this);
        }
        return _alertFaceTagRelationDao;
      }
    }
  }

  // The last lazily built DAO; its impl class, AiMagicTaskDaoImpl, is named differently from the
  // MagicTaskDao interface it returns.
  @Override
  public MagicTaskDao aiMagicTaskDao() {
    if (_aIMagicTaskDao != null) {
      return _aIMagicTaskDao;
    } else {
      synchronized(this) {
        if(_aIMagicTaskDao == null) {
          _aIMagicTaskDao = new AiMagicTaskDaoImpl(this);
        }
        return _aIMagicTaskDao;
      }
    }
  }
}
