/*
 * Builds the event cache from a configured Builder. create stores the Context through AppContext,
 * then constructs an EventCache and returns it as an EventFilter. Builder gathers the app id,
 * cipher, executors, upload tables, compression and timing settings. Every setter returns early
 * while the builder is locked, so lock(true) freezes the configuration until lock(false) is
 * called. The nested interfaces let callers plug in executors, a time source, an upload result
 * callback and a byte cipher.
 */
package app.eventcache;

import android.content.Context;

import app.runtime.AppContext;
import app.runtime.EventCache;
import app.runtime.FlagHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

public class AppEvents {
    public static void setLogEnabled(boolean value) {
        FlagHolder.setEnabled(value);
    }

    /**
     * The context is stored globally before the cache is constructed from it.
     */
    public static EventFilter create(Context context, Builder builder) {
        AppContext.setAppContext(context);
        return new EventCache(context, builder);
    }

    public interface ExecutorProvider {
        ExecutorService getUploadExecutor();

        ExecutorService getDbExecutor();
    }

    public interface TimeSource {
        long now();

        void setTag(String tag);
    }

    /**
     * Receives the batch that was attempted, together with one success flag for the whole batch.
     */
    public interface UploadCallback<T extends AppEvent> {
        void onResult(ArrayList<T> events, boolean success);
    }

    /**
     * Transforms whole byte arrays in both directions; encrypt and decrypt are expected to be
     * inverses for stored payloads to be read back.
     */
    public interface Cipher2 {
        byte[] decrypt(byte[] data);

        byte[] encrypt(byte[] data);
    }

    public abstract static class Builder {
        private final String appId;
        private Cipher2 cipher;
        private boolean locked;
        private boolean autoUpload;
        private ExecutorProvider executor;
        /**
         * Maps each event class to the table that stores and uploads it; getUploaders returns this
         * live map, not a copy.
         */
        private final HashMap<Class<? extends AppEvent>, EventTable<? extends AppEvent>> uploaders = new HashMap<>();
        /**
         * Table names already registered, checked by addUploader to reject a second table with the
         * same name.
         */
        private final HashSet<String> uploaderKeys = new HashSet<>();
        private boolean compress;
        private boolean debug;
        private boolean printLog = false;
        /**
         * Defaults used when no setter runs: a 3000 ms interval, 2 retries, and logging off.
         */
        private long intervalMs = 3000;
        private int retryCount = 2;

        public Builder(String appId) {
            this.appId = appId;
        }

        public final Builder setExecutor(ExecutorProvider provider) {
            if (locked) {
                return this;
            }
            this.executor = provider;
            return this;
        }

        public ExecutorProvider getExecutor() {
            return executor;
        }

        public boolean isDebug() {
            return debug;
        }

        public final Builder setCipher(Cipher2 decorator) {
            if (locked) {
                return this;
            }
            this.cipher = decorator;
            return this;
        }

        public final boolean isAutoUpload() {
            return autoUpload;
        }

        public final Builder setAutoUpload(boolean autoUpload) {
            if (locked) {
                return this;
            }
            this.autoUpload = autoUpload;
            return this;
        }

        public Builder setDebug(boolean debug) {
            if (locked) {
                return this;
            }
            this.debug = debug;
            return this;
        }

        /**
         * lock(true) turns every setter in this builder into a no-op, and lock(false) makes them
         * work again.
         */
        public final void lock(boolean lock) {
            this.locked = lock;
        }

        public abstract boolean check();

        public long getIntervalMs() {
            return intervalMs;
        }

        public Builder setIntervalMs(long intervalMs) {
            if (locked) {
                return this;
            }
            this.intervalMs = intervalMs;
            return this;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public Builder setRetryCount(int retryCount) {
            if (locked) {
                return this;
            }
            this.retryCount = retryCount;
            return this;
        }

        public boolean isPrintLog() {
            return printLog;
        }

        public void setPrintLog(boolean printLog) {
            if (locked) {
                return;
            }
            this.printLog = printLog;
        }

        public final Builder addUploader(Class<? extends AppEvent> type, EventTable<? extends AppEvent> uploader) {
            // A null type or uploader is ignored silently, and the builder is returned unchanged.
            if (locked || type == null || uploader == null) {
                return this;
            }
            final String name = uploader.getTableName();
            // Duplicates are judged by table name, not by class. If class A is added with table t1
            // and then with table t2, both names are recorded and A maps to t2. A later table
            // named t1 for any class is rejected.
            if (uploaderKeys.contains(name)) {
                return this;
            }
            uploaderKeys.add(name);
            this.uploaders.put(type, uploader);
            return this;
        }

        public final String getAppId() {
            return appId;
        }

        public final Builder setCompress(boolean compress) {
            if (locked) {
                return this;
            }
            this.compress = compress;
            return this;
        }

        public final Cipher2 getCipher() {
            return cipher;
        }

        public final HashMap<Class<? extends AppEvent>, EventTable<? extends AppEvent>> getUploaders() {
            return uploaders;
        }
    }
}
