/*
 * Stores links between face ids and alert ids in the alert_facetag table, and reads back the
 * alerts linked to one face. The constructor builds an insertion adapter, which insert runs inside
 * a transaction on the shared database. findAlertsByFaceId binds the face id to a pooled query and
 * returns a Single whose callable runs the query only when subscribed. That callable copies every
 * alert_info column of each matching row into a new Alert. Both methods use the same __db handle,
 * held from construction, and nothing else is kept between calls.
 */
package com.dorvania.yicamera.facetag;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvania.yicamera.alert.Alert;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database handle and one insertion adapter, so one instance serves repeated calls;
 * each read acquires its own statement.
 */
public final class AlertFaceTagDaoImpl implements AlertFaceTagDao {
    /**
     * Database that the adapter writes to and that findAlertsByFaceId queries; insert wraps its
     * write in this database's transaction.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert; it compiles the statement from
     * createQuery and fills it for each row through bind.
     */
    public final EntityInsertionAdapter<AlertFaceTag> __insertionAdapterOfAlertFaceTag;

    public AlertFaceTagDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlertFaceTag = new EntityInsertionAdapter<AlertFaceTag>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a fresh id: a tag
                // with rowId 0 gets the next row id, while one with rowId 7 writes id 7 and, under
                // OR REPLACE, first deletes any row that conflicts with it on a unique key.
                return "INSERT OR REPLACE INTO `alert_facetag` (`id`,`faceid`,`alertid`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlertFaceTag value) {
                // Bind positions follow the column list in createQuery: 1 is id, 2 is faceid, 3 is
                // alertid, so reordering one side without the other writes values into the wrong
                // columns.
                stmt.bindLong(1, value.rowId);
                stmt.bindLong(2, value.faceId);
                final String _tmp;
                _tmp = value.alertId;
                // alertId is the only nullable value here, so it gets an explicit NULL bind; a tag
                // stored with a NULL alertid is never matched by findAlertsByFaceId, because NULL
                // equals no mid under IN.
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
    }

    @Override
    public void insert(final AlertFaceTag relation) {
        // Throws if the caller is inside a suspending transaction, since this method uses blocking
        // transaction calls.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAlertFaceTag.insert(relation);
            // Reached only after the insert returns; if the insert throws, this line is skipped
            // and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both the normal and the exception path so the transaction is closed; it
            // commits only if setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<Alert>> findAlertsByFaceId(final long faceid) {
        // The subquery collects every alertid tagged with the face, and the outer query returns
        // each alert_info row whose mid is among them; an alert tagged twice for the same face
        // still appears once, and a face with no tags gives an empty list.
        final String _sql = "select * from alert_info where mid in (select alertid from alert_facetag where faceid =?)";
        // Takes a statement with one argument slot from Room's shared pool; it goes back to the
        // pool through release in finalize, not after the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The face id is bound once here, so every subscription to the returned Single reruns the
        // query with this same value.
        _statement.bindLong(_argIndex, faceid);
        // The callable runs only when the Single is subscribed, on the subscribing thread unless a
        // scheduler moves it, and the list it returns is emitted as the single value.
        return RxRoom.createSingle(new Callable<List<Alert>>() {
            @Override
            public List<Alert> call() throws Exception {
                // false asks DBUtil not to copy the cursor into memory, so rows are read straight
                // from the live cursor, which the finally below must close; null passes no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per query rather than per row;
                    // getColumnIndexOrThrow throws IllegalArgumentException if alert_info lacks
                    // any of these columns, failing the Single before any row is read.
                    final int _cursorIndexOfMCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfMUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
                    final int _cursorIndexOfMDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
                    final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfMYiType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMYiSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    final int _cursorIndexOfMVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfMVideoUrl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "video02_urls");
                    final int _cursorIndexOfMImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfMImageExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
                    final int _cursorIndexOfMIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
                    final int _cursorIndexOfMIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfMIsMy = CursorUtil.getColumnIndexOrThrow(_cursor, "ismy");
                    final int _cursorIndexOfMDownloadTaskProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
                    final int _cursorIndexOfVideoPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "video_pwd");
                    final int _cursorIndexOfPhotoPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_pwd");
                    final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                    final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
                    final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
                    final int _cursorIndexOfAlarmExpireDay = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_day");
                    final int _cursorIndexOfAlarmExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_time");
                    final int _cursorIndexOfThreeType = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type");
                    final int _cursorIndexOfThreeTypeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_size");
                    final int _cursorIndexOfThreeType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_1");
                    final int _cursorIndexOfThreeType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_2");
                    final int _cursorIndexOfThreeType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_3");
                    final int _cursorIndexOfThreeType4 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_4");
                    final int _cursorIndexOfMAlertCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_category");
                    // From here on, the ThreeType5 to ThreeType13 locals carry status, duration,
                    // call_start_time, portion, event_source, event_desc, ai_alert_level,
                    // incorrect_desc and no_risk, in that order, as the setters near the end show.
                    final int _cursorIndexOfThreeType5 = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfThreeType6 = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfThreeType7 = CursorUtil.getColumnIndexOrThrow(_cursor, "call_start_time");
                    final int _cursorIndexOfThreeType8 = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
                    final int _cursorIndexOfThreeType9 = CursorUtil.getColumnIndexOrThrow(_cursor, "event_source");
                    final int _cursorIndexOfThreeType10 = CursorUtil.getColumnIndexOrThrow(_cursor, "event_desc");
                    final int _cursorIndexOfThreeType11 = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_alert_level");
                    final int _cursorIndexOfThreeType12 = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_desc");
                    final int _cursorIndexOfThreeType13 = CursorUtil.getColumnIndexOrThrow(_cursor, "no_risk");
                    // Sized from getCount, the number of matching rows, so the list does not grow
                    // while rows are added; a count of zero still yields an empty list that is
                    // emitted.
                    final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
                    // The cursor starts before the first row, so each pass reads exactly one row
                    // and the loop ends after the last.
                    while(_cursor.moveToNext()) {
                        final Alert _item;
                        final int _tmpMCategory;
                        // Primitive columns are read without a NULL check; a NULL in an integer
                        // column comes back as 0 from Android's SQLite cursor.
                        _tmpMCategory = _cursor.getInt(_cursorIndexOfMCategory);
                        final String _tmpMUid;
                        // Each String column is checked with isNull first, so a SQL NULL is kept
                        // as a Java null.
                        if (_cursor.isNull(_cursorIndexOfMUid)) {
                            _tmpMUid = null;
                        } else {
                            _tmpMUid = _cursor.getString(_cursorIndexOfMUid);
                        }
                        final String _tmpMDid;
                        if (_cursor.isNull(_cursorIndexOfMDid)) {
                            _tmpMDid = null;
                        } else {
                            _tmpMDid = _cursor.getString(_cursorIndexOfMDid);
                        }
                        final long _tmpMTime;
                        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
                        final int _tmpMYiType;
                        _tmpMYiType = _cursor.getInt(_cursorIndexOfMYiType);
                        final int _tmpMYiSubType;
                        _tmpMYiSubType = _cursor.getInt(_cursorIndexOfMYiSubType);
                        final String _tmpFileType;
                        if (_cursor.isNull(_cursorIndexOfFileType)) {
                            _tmpFileType = null;
                        } else {
                            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                        }
                        final String _tmpMVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
                            _tmpMVideoUrl = null;
                        } else {
                            _tmpMVideoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
                        }
                        final String _tmpMVideoUrl2;
                        if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
                            _tmpMVideoUrl2 = null;
                        } else {
                            _tmpMVideoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
                        }
                        final String _tmpMImageUrl;
                        if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
                            _tmpMImageUrl = null;
                        } else {
                            _tmpMImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
                        }
                        final long _tmpMImageExpireTime;
                        _tmpMImageExpireTime = _cursor.getLong(_cursorIndexOfMImageExpireTime);
                        final int _tmpMIsClicked;
                        _tmpMIsClicked = _cursor.getInt(_cursorIndexOfMIsClicked);
                        final int _tmpMIsDeleted;
                        _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
                        final boolean _tmpMIsMy;
                        final int _tmp;
                        // ismy is stored as an integer and turned into a boolean: 0 gives false,
                        // and any other value, such as 1 or 2, gives true.
                        _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
                        _tmpMIsMy = _tmp != 0;
                        final int _tmpMDownloadTaskProgress;
                        _tmpMDownloadTaskProgress = _cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
                        final String _tmpVideoPassword;
                        if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
                            _tmpVideoPassword = null;
                        } else {
                            _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
                        }
                        final String _tmpPhotoPassword;
                        if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
                            _tmpPhotoPassword = null;
                        } else {
                            _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
                        }
                        final String _tmpMId;
                        if (_cursor.isNull(_cursorIndexOfMId)) {
                            _tmpMId = null;
                        } else {
                            _tmpMId = _cursor.getString(_cursorIndexOfMId);
                        }
                        final String _tmpAlertId;
                        if (_cursor.isNull(_cursorIndexOfAlertId)) {
                            _tmpAlertId = null;
                        } else {
                            _tmpAlertId = _cursor.getString(_cursorIndexOfAlertId);
                        }
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final int _tmpPlayTime;
                        _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
                        final int _tmpPushType;
                        _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
                        final int _tmpAlarmExpireDay;
                        _tmpAlarmExpireDay = _cursor.getInt(_cursorIndexOfAlarmExpireDay);
                        final long _tmpAlarmExpireTime;
                        _tmpAlarmExpireTime = _cursor.getLong(_cursorIndexOfAlarmExpireTime);
                        final String _tmpThreeType;
                        if (_cursor.isNull(_cursorIndexOfThreeType)) {
                            _tmpThreeType = null;
                        } else {
                            _tmpThreeType = _cursor.getString(_cursorIndexOfThreeType);
                        }
                        final int _tmpThreeTypeSize;
                        _tmpThreeTypeSize = _cursor.getInt(_cursorIndexOfThreeTypeSize);
                        final int _tmpThreeType1;
                        _tmpThreeType1 = _cursor.getInt(_cursorIndexOfThreeType1);
                        final int _tmpThreeType2;
                        _tmpThreeType2 = _cursor.getInt(_cursorIndexOfThreeType2);
                        final int _tmpThreeType3;
                        _tmpThreeType3 = _cursor.getInt(_cursorIndexOfThreeType3);
                        final int _tmpThreeType4;
                        _tmpThreeType4 = _cursor.getInt(_cursorIndexOfThreeType4);
                        final String _tmpMAlertCategory;
                        if (_cursor.isNull(_cursorIndexOfMAlertCategory)) {
                            _tmpMAlertCategory = null;
                        } else {
                            _tmpMAlertCategory = _cursor.getString(_cursorIndexOfMAlertCategory);
                        }
                        final int _tmpThreeType5;
                        _tmpThreeType5 = _cursor.getInt(_cursorIndexOfThreeType5);
                        final int _tmpThreeType6;
                        _tmpThreeType6 = _cursor.getInt(_cursorIndexOfThreeType6);
                        final long _tmpThreeType7;
                        _tmpThreeType7 = _cursor.getLong(_cursorIndexOfThreeType7);
                        final int _tmpThreeType8;
                        _tmpThreeType8 = _cursor.getInt(_cursorIndexOfThreeType8);
                        final int _tmpThreeType9;
                        _tmpThreeType9 = _cursor.getInt(_cursorIndexOfThreeType9);
                        final String _tmpThreeType10;
                        if (_cursor.isNull(_cursorIndexOfThreeType10)) {
                            _tmpThreeType10 = null;
                        } else {
                            _tmpThreeType10 = _cursor.getString(_cursorIndexOfThreeType10);
                        }
                        final String _tmpThreeType11;
                        if (_cursor.isNull(_cursorIndexOfThreeType11)) {
                            _tmpThreeType11 = null;
                        } else {
                            _tmpThreeType11 = _cursor.getString(_cursorIndexOfThreeType11);
                        }
                        final String _tmpThreeType12;
                        if (_cursor.isNull(_cursorIndexOfThreeType12)) {
                            _tmpThreeType12 = null;
                        } else {
                            _tmpThreeType12 = _cursor.getString(_cursorIndexOfThreeType12);
                        }
                        final String _tmpThreeType13;
                        if (_cursor.isNull(_cursorIndexOfThreeType13)) {
                            _tmpThreeType13 = null;
                        } else {
                            _tmpThreeType13 = _cursor.getString(_cursorIndexOfThreeType13);
                        }
                        // The Alert is built with its no-argument constructor and then filled
                        // through setters, so a new column needs both an index lookup above and a
                        // setter call here.
                        _item = new Alert();
                        _item.setMCategory(_tmpMCategory);
                        _item.setMUid(_tmpMUid);
                        _item.setMDid(_tmpMDid);
                        _item.setMTime(_tmpMTime);
                        _item.setMYiType(_tmpMYiType);
                        _item.setMYiSubType(_tmpMYiSubType);
                        _item.setFileType(_tmpFileType);
                        _item.setMVideoUrl(_tmpMVideoUrl);
                        _item.setMVideoUrl2(_tmpMVideoUrl2);
                        _item.setMImageUrl(_tmpMImageUrl);
                        _item.setMImageExpireTime(_tmpMImageExpireTime);
                        _item.setMIsClicked(_tmpMIsClicked);
                        _item.setMIsDeleted(_tmpMIsDeleted);
                        _item.setMIsMy(_tmpMIsMy);
                        _item.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
                        _item.setVideoPassword(_tmpVideoPassword);
                        _item.setPhotoPassword(_tmpPhotoPassword);
                        _item.setMId(_tmpMId);
                        _item.setAlert_id(_tmpAlertId);
                        _item.setMessage(_tmpMessage);
                        _item.setPlay_time(_tmpPlayTime);
                        _item.setPushType(_tmpPushType);
                        _item.setAlarm_expire_day(_tmpAlarmExpireDay);
                        _item.setAlarm_expire_time(_tmpAlarmExpireTime);
                        _item.setThree_type(_tmpThreeType);
                        _item.setThree_type_size(_tmpThreeTypeSize);
                        _item.setThree_type_1(_tmpThreeType1);
                        _item.setThree_type_2(_tmpThreeType2);
                        _item.setThree_type_3(_tmpThreeType3);
                        _item.setThree_type_4(_tmpThreeType4);
                        _item.setAlert_category(_tmpMAlertCategory);
                        _item.setStatus(_tmpThreeType5);
                        _item.setDuration(_tmpThreeType6);
                        _item.setCall_start_time(_tmpThreeType7);
                        _item.setPortion(_tmpThreeType8);
                        _item.setEvent_source(_tmpThreeType9);
                        _item.setEvent_desc(_tmpThreeType10);
                        _item.setAiAlertLevel(_tmpThreeType11);
                        _item.setIncorrectDesc(_tmpThreeType12);
                        _item.setNoRisk(_tmpThreeType13);
                        _result.add(_item);
                    }
                    // The list is never null, so the Single emits a list, possibly empty, for
                    // every successful query.
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup or read throws, before the
                    // error reaches the subscriber.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled statement is released only when this callable is garbage-collected,
                // not after each query, because the Single may be subscribed again and must keep
                // its bound statement; one pool slot per call to findAlertsByFaceId stays in use
                // until then.
                _statement.release();
            }
        });
    }

    /**
     * Empty because every value here is read or bound as an int, long or String, so no column
     * needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
