/*
 * Guards Room's onUpgrade. When it throws, the database is taken from the first argument and the
 * delegate from the helper's private field, then every table is dropped and recreated in one
 * transaction and the version set to the delegate's. The original exception is reported and null
 * returned. A failure during the rebuild is logged, reported, and also yields null.
 */
package app.hooks;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.reflect.Field;

import aop.method.JoinPoint;
import app.aop2.MethodNameInterceptor;
import app.crashreport.CrashReportUtil;

@SuppressLint("RestrictedApi")
public class RoomOnUpgradeInterceptor implements MethodNameInterceptor {

    @Override
    public @Nullable
    Object intercept(@NonNull JoinPoint chain, @NonNull String methodName) {
        try {
            return chain.proceed();
        } catch (Throwable e) {
            Log.w("Room", "[onUpgrade] e.class:" + e.getClass().getName() + "e.message" + e.getMessage());
            // Rebuild all tables through the helper's delegate at the new version.
            try {
                SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) chain.getArgs()[0];
                Object object = chain.getTarget();
                Class<?> targetCls = object.getClass();
                // getDeclaredField searches only the runtime class itself, so the field must be
                // declared there and not just in a superclass; otherwise this throws into the
                // fallback catch.
                Field delegateField = targetCls.getDeclaredField("delegate");
                delegateField.setAccessible(true);
                RoomOpenHelper.Delegate delegate = (RoomOpenHelper.Delegate) delegateField.get(object);
                try {
                    supportSQLiteDatabase.beginTransaction();
                    delegate.dropAllTables(supportSQLiteDatabase);
                    delegate.createAllTables(supportSQLiteDatabase);
                    supportSQLiteDatabase.setVersion(delegate.version);
                    supportSQLiteDatabase.setTransactionSuccessful();
                } finally {
                    // Runs even if a step throws; when setTransactionSuccessful was not reached,
                    // the drop and create roll back.
                    supportSQLiteDatabase.endTransaction();
                }
                Log.e("Room", "insertFallbackForRoomUpgrade: " + e.getMessage());
                CrashReportUtil.reportException(e);
                // The original exception is reported after the rebuild. The tables are already at
                // the new version, so the failed migrations are not run again.
                return null;
            } catch (Throwable ex) {
                // Only the fallback's own failure is reported on this path; the original exception
                // was logged above as a warning but is not reported.
                Log.e("Room", "fallback error : " + ex.getMessage());
                CrashReportUtil.reportException(ex);
                return null;
            }
        }
    }
}
