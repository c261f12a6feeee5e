/*
 * Provides the base for cached events. Each event carries a fixed id, a creation time stamped in
 * its constructor, an upload retry count and a priority. Its data is either passed in directly or
 * fetched on demand from a DataProvider. Subclasses supply the event type and the byte payload.
 */
package app.eventcache;

import app.runtime.StateHolder;

public abstract class AppEvent<D> {
    private final String dataId;
    private DataProvider<D> dataProvider;
    private D data;
    private final long createTime;
    private int uploadRetryCount;
    private int priority;

    public AppEvent(String id, D data) {
        this.dataId = id;
        this.data = data;
        this.createTime = System.currentTimeMillis();
    }

    public AppEvent(String id, DataProvider<D> provider) {
        this.dataId = id;
        this.dataProvider = provider;
        this.createTime = System.currentTimeMillis();
    }

    public String getDataId() {
        return dataId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getUploadRetryCount() {
        return uploadRetryCount;
    }

    // Loads the data from the provider on first access.
    public D getData() {
        // If provide returns null, data stays null and the provider is called again on the next
        // access. A non-null value is kept, and the provider is not called after that.
        if (this.data == null && this.dataProvider != null) {
            this.data = this.dataProvider.provide();
        }
        return this.data;
    }

    public abstract int getEventType();

    public abstract byte[] getPayload();

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUploadRetryCount(int uploadRetryCount) {
        this.uploadRetryCount = uploadRetryCount;
    }

    public String toString() {
        // Returns Object's default text unless StateHolder.active is true; only then does it list
        // the creation time, id and retry count.
        return !StateHolder.active ? super.toString() : "AppEvent{, createTime=" + this.createTime + ", id=" + this.dataId + ", uploadRetryCount=" + this.uploadRetryCount + '}';
    }

    /**
     * Supplies an event's data lazily; getData calls it only while no data has been stored.
     */
    public interface DataProvider<T> {
        T provide();
    }
}
