/*
 * Implements PhotoStateDao on a RoomDatabase. The constructor builds an insertion adapter and a
 * deletion adapter, each holding its SQL and the binding of a PhotoState's photoId and deleteFlag.
 * The DAO methods run those adapters or a direct query. Batch insert and delete each run in a
 * single transaction, so an exception part way leaves the table unchanged. Reads map the id and
 * isDelete columns back onto new PhotoState objects.
 */
package com.dorvania.yicamera.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvania.yicamera.bean.PhotoState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PhotoStateDaoImpl implements PhotoStateDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PhotoState> __insertionAdapterOfPhotoState;

  public final EntityDeletionOrUpdateAdapter<PhotoState> __deletionAdapterOfPhotoState;

  public PhotoStateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoState = new EntityInsertionAdapter<PhotoState>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any row that would violate a table constraint instead of failing the
        // whole batch.
        return "INSERT OR IGNORE INTO `photo_state` (`id`,`isDelete`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoState value) {
        // Parameter indexes are 1-based; a null photoId is bound as SQL NULL.
        if (value.photoId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.photoId);
        }
        stmt.bindLong(2, value.deleteFlag);
      }
    };
    this.__deletionAdapterOfPhotoState = new EntityDeletionOrUpdateAdapter<PhotoState>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `photo_state` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoState value) {
        if (value.photoId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.photoId);
        }
      }
    };
  }

  /**
   * Empty, since both columns map to plain String and int fields without any type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertPhotos(final List<PhotoState> photoStates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the insert once per list element; if one throws, endTransaction in the finally
      // block rolls back all of them.
      __insertionAdapterOfPhotoState.insert(photoStates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PhotoState> getAllPhotos() {
    final String _sql = "SELECT * from photo_state ";
    // No bind arguments; the statement comes from Room's pool and goes back via release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if either column is missing from the result, rather than reading index -1.
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final List<PhotoState> _result = new ArrayList<PhotoState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoState _item;
        _item = new PhotoState();
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _item.photoId = null;
        } else {
          _item.photoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        _item.deleteFlag = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deletePhotos(final List<PhotoState> photoStates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete-by-id statement for each element; a state whose id matches no row simply
      // deletes nothing.
      __deletionAdapterOfPhotoState.handleMultiple(photoStates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
