/*
 * Data-access object for the "AppInfo" SQLite table, built on BaseDao, which it supplies with the
 * table name, column names and a row mapper. One shared instance is created lazily over the
 * database returned by MAPUtils.j and is dropped by clearInstance. Each lookup method turns a
 * COL_INDEX entry into a column name through the columns array and passes it, with the wanted
 * value, to the inherited countRows, findAll or findOne.
 */
package dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amazon.identity.auth.device.dataobject.AppInfo;
import com.amazon.identity.auth.device.utils.MAPUtils;

import java.util.List;

import logging.AuthLog;

public final  class  AppInfoDao extends BaseDao<AppInfo>
{
  public static final String TAG = "d0.b";
  public static final String[] columns = AppInfo.l0;
  /**
   * Cached singleton; null until getInstance first runs, and null again after clearInstance.
   */
  public static AppInfoDao instance = null;
  
  public AppInfoDao(SQLiteDatabase paramSQLiteDatabase) {
    super(paramSQLiteDatabase);
  }

  /**
   * Synchronized so that concurrent first calls build a single instance; the context is used only
   * when no instance exists yet.
   */
  public static synchronized AppInfoDao getInstance(Context context)
  {
    if (instance == null) {
      instance = new AppInfoDao(com.amazon.identity.auth.device.utils.MAPUtils.j(context));
    }
    return instance;
  }

  @Override
  public AppInfo fromCursor(Cursor paramCursor) {
	    // Reads the row at the cursor's current position, so the caller must already have moved
	    // the cursor there; a null or empty cursor yields null without being touched.
	    if ((paramCursor == null) || (paramCursor.getCount() == 0))
	      return null;
	    try
	    {
	      AppInfo localAppInfo = new AppInfo();
	      localAppInfo.setRowId(paramCursor.getLong(getColumnIndex(paramCursor, AppInfo.COL_INDEX.ROW_ID.colId)));
	      localAppInfo.setAppFamilyId(paramCursor.getString(getColumnIndex(paramCursor, AppInfo.COL_INDEX.APP_FAMILY_ID.colId)));
	      localAppInfo.p(paramCursor.getString(getColumnIndex(paramCursor, AppInfo.COL_INDEX.APP_VARIANT_ID.colId)));
	      localAppInfo.u(paramCursor.getString(getColumnIndex(paramCursor, AppInfo.COL_INDEX.PACKAGE_NAME.colId)));
	      // The stored string is passed with "," as separator to MAPUtils.r before being set.
	      localAppInfo.o(MAPUtils.r(paramCursor.getString(getColumnIndex(paramCursor, AppInfo.COL_INDEX.ALLOWED_SCOPES.colId)), ","));
	      localAppInfo.t(MAPUtils.r(paramCursor.getString(getColumnIndex(paramCursor, AppInfo.COL_INDEX.GRANTED_PERMISSIONS.colId)), ","));
	      localAppInfo.r(paramCursor.getString(getColumnIndex(paramCursor, AppInfo.COL_INDEX.CLIENT_ID.colId)));
	      localAppInfo.q(paramCursor.getString(getColumnIndex(paramCursor, AppInfo.COL_INDEX.AUTHZ_HOST.colId)));
	      localAppInfo.s(paramCursor.getString(getColumnIndex(paramCursor, AppInfo.COL_INDEX.EXCHANGE_HOST.colId)));
	      localAppInfo.v(paramCursor.getString(getColumnIndex(paramCursor, AppInfo.COL_INDEX.PAYLOAD.colId)));
	      return localAppInfo;
	    }
	    catch (Exception localException)
	    {
	      // Any failure while reading, such as a missing column or a cursor not on a row, is
	      // logged and becomes a null result, so callers cannot tell a bad row from an absent one.
	      AuthLog.d(TAG, "" + localException.getMessage(), localException);
	    }
	    return null;
  }

  public int countByAppFamilyId(String paramString)
  {
    return countRows(this.columns[AppInfo.COL_INDEX.APP_FAMILY_ID.colId], paramString);
  }
  
  public int countByPackageName(String paramString)
  {
    return countRows(this.columns[AppInfo.COL_INDEX.PACKAGE_NAME.colId], paramString);
  }
  
  public List<AppInfo> findByAppFamilyId(String appFamilyid)
  {
    return findAll(this.columns[AppInfo.COL_INDEX.APP_FAMILY_ID.colId], appFamilyid);
  }
  
  public AppInfo findByAppVariantId(String variantId)
  {
    return findOne(this.columns[AppInfo.COL_INDEX.APP_VARIANT_ID.colId], variantId);
  }
  
  public AppInfo findByPackageName(String packageName)
  {
    return findOne(this.columns[AppInfo.COL_INDEX.PACKAGE_NAME.colId], packageName);
  }
  
  /**
   * Same lookup as findByAppVariantId, available under a second name.
   */
  public AppInfo findByVariantId(String variantId)
  {
    return findByAppVariantId(variantId);
  }
  
  /**
   * The next getInstance call then builds a new instance.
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
    return "AppInfo";
  }
  
  @Override
  public String getTag()
  {
    return TAG;
  }
}
