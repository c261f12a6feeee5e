/*
 * Data-access object for the "CodePair" SQLite table, supplying BaseDao with its table name,
 * columns and a row mapper. A single shared instance is created lazily from MAPUtils.j(context)
 * and reset by clearInstance. fromCursor reads every column first, then builds the CodePair
 * through its constructor and sets the row id last.
 */
package dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amazon.identity.auth.device.dataobject.CodePair;
import com.amazon.identity.auth.device.utils.MAPUtils;

import java.net.URI;
import java.util.Date;

import logging.AuthLog;

public class CodePairDao extends BaseDao<CodePair>{
	
	public static final String TAG = "d0.d";

	public static final String[] columns = CodePair.k0;

	public static CodePairDao instance = null;

	public CodePairDao(SQLiteDatabase mDatabase) {
		super(mDatabase);
	}

	public static synchronized CodePairDao getInstance(Context context) {
		if (instance == null) {
			instance = new CodePairDao(MAPUtils.j(context));
		}
		return instance;
	}
	
	public static void clearInstance() {
		instance = null;
		MAPUtils.o();
	}

	@Override
	public CodePair fromCursor(Cursor cursor) {
		// A null or empty cursor yields null; otherwise the row at the current position is read,
		// so the caller must position the cursor first.
		if (cursor == null || cursor.getCount() == 0) {
			return null;
		}
		
		try {
			String appId = cursor.getString(getColumnIndex(cursor,
					CodePair.COL_INDEX.APP_ID.colId));
			
			String userCode = cursor.getString(getColumnIndex(cursor,
					CodePair.COL_INDEX.USER_CODE.colId));
			
			String deviceCode = cursor.getString(getColumnIndex(cursor,
					CodePair.COL_INDEX.DEVICE_CODE.colId));
			
			String verificationUri = cursor.getString(getColumnIndex(cursor,
					CodePair.COL_INDEX.VERIFICATION_URI.colId));
			
			int interval = cursor.getInt(getColumnIndex(cursor,
					CodePair.COL_INDEX.INTERVAL.colId));
			
			Date creationTime = HudViewHolder
					.parseDate(cursor.getString(getColumnIndex(
							cursor,
							CodePair.COL_INDEX.CREATION_TIME.colId)));
			
			Date eCreationTime = HudViewHolder
					.parseDate(cursor.getString(getColumnIndex(
							cursor,
							CodePair.COL_INDEX.EXPIRATION_TIME.colId)));
			
			// A verification string that is not a valid URI makes this constructor throw
			// URISyntaxException, which the catch below turns into a null result.
			URI uri = new URI(verificationUri);
			
			String scopes = cursor.getString(getColumnIndex(cursor,
					CodePair.COL_INDEX.SCOPES.colId));
			
			// The raw scopes string is converted by g_2.b before it is passed to the constructor.
			CodePair codePair = new CodePair(appId, userCode, deviceCode,
					uri, interval, creationTime,
					eCreationTime, com.amazon.identity.auth.device.utils.g_2.b(scopes));
			// The row id is not a constructor argument, so it is set after construction.
			codePair.setRowId(cursor.getLong(getColumnIndex(cursor,
					CodePair.COL_INDEX.ID.colId)));
			return codePair;
		} catch (Exception e) {
			AuthLog.d(TAG, "" + e.getMessage(), e);
			return null;
		}
	}

	@Override
	public String[] getColumns() {
		return columns;
	}

	@Override
	public String getTableName() {
		return "CodePair";
	}

	@Override
	public String getTag() {
		return TAG;
	}

}
