package app.billing2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BillingDao over the billings table of BillingDatabase, in the form Room generates. The table's
 * columns hold the record's fields as BillingManager fills them: productId the sku, packageName
 * the orderId field, orderId the signature field and orderCode the json field.
 */
@SuppressWarnings("unchecked")
public final class BillingDaoImpl implements BillingDao {
  private static final String COLUMNS = "`purchaseToken`,`userId`,`productId`,`packageName`,`orderId`,`orderCode`,`purchaseTime`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BillingRecord> __insertionAdapterOfBillingRecord;

  private final EntityDeletionOrUpdateAdapter<BillingRecord> __updateAdapterOfBillingRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPurchaseToken;

  public BillingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillingRecord = new EntityInsertionAdapter<BillingRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `billings` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillingRecord value) {
        bindRecord(stmt, value);
      }
    };
    this.__updateAdapterOfBillingRecord = new EntityDeletionOrUpdateAdapter<BillingRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `billings` SET `purchaseToken` = ?,`userId` = ?,`productId` = ?,`packageName` = ?,`orderId` = ?,`orderCode` = ?,`purchaseTime` = ? WHERE `purchaseToken` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillingRecord value) {
        bindRecord(stmt, value);
        bindString(stmt, 8, value.getPurchaseToken());
      }
    };
    this.__preparedStmtOfDeleteByPurchaseToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM billings WHERE purchaseToken = ?";
      }
    };
  }

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  static void bindRecord(SupportSQLiteStatement stmt, BillingRecord value) {
    bindString(stmt, 1, value.getPurchaseToken());
    bindString(stmt, 2, value.getUserId());
    bindString(stmt, 3, value.getSku());
    bindString(stmt, 4, value.getOrderId());
    bindString(stmt, 5, value.getSignature());
    bindString(stmt, 6, value.getJson());
    stmt.bindLong(7, value.getPurchaseTime());
  }

  @Override
  public List<BillingRecord> queryByUserId(final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM billings WHERE userId = ?", 1);
    bindString(_statement, 1, userId);
    return query(_statement);
  }

  @Override
  public BillingRecord queryByPurchaseTokenAndUserId(final String token, final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM billings WHERE purchaseToken = ? AND userId = ? LIMIT 1", 2);
    bindString(_statement, 1, token);
    bindString(_statement, 2, userId);
    List<BillingRecord> rows = query(_statement);
    return rows.isEmpty() ? null : rows.get(0);
  }

  private List<BillingRecord> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfOrderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCode");
      final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
      final List<BillingRecord> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillingRecord _item = new BillingRecord();
        _item.setPurchaseToken(_cursor.getString(_cursorIndexOfPurchaseToken));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setSku(_cursor.getString(_cursorIndexOfProductId));
        _item.setOrderId(_cursor.getString(_cursorIndexOfPackageName));
        _item.setSignature(_cursor.getString(_cursorIndexOfOrderId));
        _item.setJson(_cursor.getString(_cursorIndexOfOrderCode));
        _item.setPurchaseTime(_cursor.getLong(_cursorIndexOfPurchaseTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final BillingRecord billing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillingRecord.insert(billing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BillingRecord billing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBillingRecord.handle(billing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPurchaseToken(final String token) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPurchaseToken.acquire();
    bindString(_stmt, 1, token);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPurchaseToken.release(_stmt);
    }
  }
}
