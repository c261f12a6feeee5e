/*
 * Room implementation of the billing database at schema version 1, holding one table, billings,
 * keyed by purchaseToken. createOpenHelper builds the SQLite helper whose delegate creates,
 * validates and opens the schema and forwards lifecycle events to registered callbacks, and the
 * invalidation tracker watches that same table. clearAllTables empties the table off the main
 * thread, and billingDao lazily builds one shared DAO.
 */
package com.syvolin.cloud.google_billing.db;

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

import app.billing2.BillingDao;
import app.billing2.BillingDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingDatabase_Impl extends BillingDatabase {
  /**
   * Volatile so a DAO published by one thread is seen fully built by other threads on the
   * unsynchronized fast path of billingDao.
   */
  private volatile BillingDao _billingDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 and the two hashes passed below let RoomOpenHelper decide whether
    // the stored schema matches, needs migration or must be created.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `billings` (`purchaseToken` TEXT NOT NULL, `userId` TEXT NOT NULL, `productId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `orderId` TEXT NOT NULL, `orderCode` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, PRIMARY KEY(`purchaseToken`))");
        // Room's bookkeeping table keeps the identity hash so that later opens can detect a
        // changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'acccff3bce3f5ac1151ea97afcdf40ba')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `billings`");
        // Callbacks are told only after the table is dropped, in registration order; a null list
        // skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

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
        // mDatabase is set first so the database object holds its handle before the invalidation
        // tracker is set up and the callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Standard Room pre-migration step that removes full-text-search sync triggers before any
        // migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBillings = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, SQL type, not-null flag, primary key position, default value
        // and source; only purchaseToken has position 1, making it the single-column key.
        _columnsBillings.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 1, null, 1));
        _columnsBillings.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsBillings.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsBillings.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        _columnsBillings.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        _columnsBillings.put("orderCode", new TableInfo.Column("orderCode", "TEXT", true, 0, null, 1));
        _columnsBillings.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillings = new TableInfo("billings", _columnsBillings, _foreignKeysBillings, _indicesBillings);
        final TableInfo _existingBillings = TableInfo.read(_db, "billings");
        // Compares the expected layout with the one read from disk; a table lacking orderCode, for
        // example, yields false plus an Expected/Found message, and RoomOpenHelper then refuses to
        // open the database.
        if (! _infoBillings.equals(_existingBillings)) {
          return new RoomOpenHelper.ValidationResult(false, "billings(com.syvolin.cloud.google_billing.db.BillingData).\n"
                  + " Expected:\n" + _infoBillings + "\n"
                  + " Found:\n" + _existingBillings);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "acccff3bce3f5ac1151ea97afcdf40ba", "69f9791c0566c4a1fbee6819a7dae267");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only billings is tracked, with no shadow or view tables mapped onto it, so observers hear
    // only of changes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "billings");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below are blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `billings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if the delete failed: the checkpoint moves write-ahead-log pages into the
      // main file before VACUUM compacts it, and VACUUM is skipped while a transaction is open
      // because SQLite forbids it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // An empty list for the DAO means no type converter classes need to be supplied to the
    // builder.
    _typeConvertersMap.put(BillingDao.class, BillingDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist, so only migrations given to the builder apply.
    return Arrays.asList();
  }

  @Override
  public BillingDao billingDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two threads from each building a BillingDaoImpl.
    if (_billingDao != null) {
      return _billingDao;
    } else {
      synchronized(this) {
        if(_billingDao == null) {
          _billingDao = new BillingDaoImpl(this);
        }
        return _billingDao;
      }
    }
  }
}
