/*
 * Describes one table of cached events. Subclasses insert rows, upload batches with a callback,
 * and report count, batch size, expiry, priority and retry limits, time source and open state. The
 * shared final getCreateTableSql builds the schema from getTableName.
 */
package app.eventcache;

import java.util.ArrayList;

public abstract class EventTable<T extends AppEvent<?>> {
    public abstract T insert(String data_id, byte[] payload, int retryCount, int eventType);

    public abstract void upload(ArrayList<T> events, AppEvents.UploadCallback<T> uploadCallback);

    /**
     * Columns mirror AppEvent's id, data, priority, retry count and creation time. For table name
     * "events" it yields "CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY
     * AUTOINCREMENT, data_id TEXT UNIQUE, ...);". Because data_id is UNIQUE, inserting a second
     * row with the same id violates that constraint.
     */
    public final String getCreateTableSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append(getTableName());
        sql.append(" (");
        sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sql.append("data_id TEXT UNIQUE, ");
        sql.append("data BLOB, ");
        sql.append("priority INTEGER DEFAULT 0, ");
        sql.append("upload_retry_count INTEGER DEFAULT 0, ");
        sql.append("create_time INTEGER");
        sql.append(");");
        return sql.toString();
    }

    public abstract int getBatchSize();

    public abstract long getLastUploadTime();

    public abstract long getCount();

    public abstract long getExpireTime();

    public abstract int getMaxPriority();

    public abstract int getRetryLimit();

    public abstract String getTableName();

    public abstract AppEvents.TimeSource getTimeSource();

    public abstract boolean isOpen();
}
