/*
 * Data-access object for the "AuthorizationToken" SQLite table on top of BaseDao, giving it the
 * table name, the columns and a mapper that rebuilds tokens from rows. getInstance lazily creates
 * one shared instance over MAPUtils.j(context), and clearInstance discards it. Lookups by app
 * family or directed id go through the inherited countRows and findAll, using the column named by
 * the matching COL_INDEX entry. Lookups by id use getRowById.
 */
package dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amazon.identity.auth.device.dataobject.AuthorizationToken;
import com.amazon.identity.auth.device.utils.MAPUtils;

import java.util.List;

import logging.AuthLog;

public final class AuthorizationTokenDao  extends BaseDao<AuthorizationToken>
{
  public static final String TAG = "d0.c";
  public static final String[] columns = AuthorizationToken.k0;
  public static AuthorizationTokenDao instance = null;
  
  public AuthorizationTokenDao(SQLiteDatabase paramSQLiteDatabase) {
    super(paramSQLiteDatabase);
  }

  public static synchronized AuthorizationTokenDao getInstance(Context context)
  {
    if (instance == null) {
      instance = new AuthorizationTokenDao(com.amazon.identity.auth.device.utils.MAPUtils.j(context));
    }
    return instance;
  }

  @Override
  public AuthorizationToken fromCursor(Cursor paramCursor) {
	    if ((paramCursor == null) || (paramCursor.getCount() == 0))
	      return null;
	    try
	    {
	      // The TYPE column holds an ordinal into AUTHZ_TOKEN_TYPE.values(), and a_2.a picks the
	      // concrete token object from that type before any other field is set. A stored value
	      // outside the enum's range, for example 5 when there are fewer constants, throws and
	      // ends in the null return below.
	      AuthorizationToken localAuthorizationToken = com.amazon.identity.auth.device.dataobject.a_2.a(AuthorizationToken.AUTHZ_TOKEN_TYPE.values()[paramCursor.getInt(getColumnIndex(paramCursor, AuthorizationToken.COL_INDEX.TYPE.colId))]);
	      localAuthorizationToken.l(paramCursor.getLong(getColumnIndex(paramCursor, AuthorizationToken.COL_INDEX.ID.colId)));
	      localAuthorizationToken.setAppFamilyId(paramCursor.getString(getColumnIndex(paramCursor, AuthorizationToken.COL_INDEX.APP_FAMILY_ID.colId)));
	      localAuthorizationToken.n(paramCursor.getString(getColumnIndex(paramCursor, AuthorizationToken.COL_INDEX.TOKEN.colId)));
	      // Creation and expiration times are stored as strings and parsed by
	      // HudViewHolder.parseDate before being set.
	      localAuthorizationToken.j(HudViewHolder.parseDate(paramCursor.getString(getColumnIndex(paramCursor, AuthorizationToken.COL_INDEX.CREATION_TIME.colId))));
	      localAuthorizationToken.k(HudViewHolder.parseDate(paramCursor.getString(getColumnIndex(paramCursor, AuthorizationToken.COL_INDEX.EXPIRATION_TIME.colId))));
	      // The misc-data column is read as a raw blob, not as a string.
	      localAuthorizationToken.m(paramCursor.getBlob(getColumnIndex(paramCursor, AuthorizationToken.COL_INDEX.MISC_DATA.colId)));
	      localAuthorizationToken.setDirectedId(paramCursor.getString(getColumnIndex(paramCursor, AuthorizationToken.COL_INDEX.DIRECTED_ID.colId)));
	      return localAuthorizationToken;
	    }
	    catch (Exception localException)
	    {
	      // Errors are logged under this class's tag, and the method returns null instead of a
	      // partly filled token.
	      AuthLog.d(TAG, "" + localException.getMessage(), localException);
	    }
	    return null;
  }

  public int countByAppFamilyId(String appFamilyId)
  {
    return countRows(this.columns[AuthorizationToken.COL_INDEX.APP_FAMILY_ID.colId], appFamilyId);
  }
  
  public int countByDirectedId(String directedId)
  {
    return countRows(this.columns[AuthorizationToken.COL_INDEX.DIRECTED_ID.colId], directedId);
  }

  public List<AuthorizationToken> findByAppFamilyId(String appFamilyId)
  {
    return findAll(this.columns[AuthorizationToken.COL_INDEX.APP_FAMILY_ID.colId], appFamilyId);
  }

  public List<AuthorizationToken> findByDirectedId(String directedId)
  {
    return findAll(this.columns[AuthorizationToken.COL_INDEX.DIRECTED_ID.colId], directedId);
  }

  /**
   * findById and findByRowId both resolve through getRowById with the same long key.
   */
  public AuthorizationToken findById(long id)
  {
    return getRowById(id);
  }

  public AuthorizationToken findByRowId(long rowId)
  {
    return getRowById(rowId);
  }

  /**
   * Lets the next getInstance call build a new instance over the database that MAPUtils.j then
   * returns.
   */
  public static void clearInstance() {
    instance = null;
    MAPUtils.o();
  }
  
  @Override
  public String[] getColumns()
  {
    return this.columns;
  }
  
  @Override
  public String getTableName()
  {
    return "AuthorizationToken";
  }
  
  @Override
  public String getTag()
  {
    return TAG;
  }
}
