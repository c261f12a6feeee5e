/*
 * Holds a process-wide set of engine dependencies: a loader, an optional settings provider, a JNI
 * factory and an executor. getInstance lazily builds one from a Builder with defaults and marks
 * the instance as read; after that setInstance refuses replacement, so custom injection must
 * happen before the first getInstance call. reset clears both the instance and the read flag so
 * tests can inject again.
 */
package flutter.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.bridge.a_2;
import rj.f_2;

public final class FlutterInjector {
    public static FlutterInjector instance;
    /**
     * Set to true by getInstance and back to false by reset; setInstance consults it.
     */
    public static boolean instanceRequested = false;
    public f_2 flutterLoader;
    public FlutterJNI.c_2 jniFactory;
    public ExecutorService executor;
    public a_2 settingsProvider;

    @Nullable
    public a_2 getSettingsProvider() {
        return this.settingsProvider;
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    @NonNull
    public f_2 getFlutterLoader() {
        return this.flutterLoader;
    }

    public static FlutterInjector getInstance() {
        instanceRequested = true;
        // The flag is set even when an instance already exists, so reading an instance injected
        // through setInstance also locks it.
        if (instance == null) {
            instance = new Builder().build();
        }

        return instance;
    }

    @VisibleForTesting
    public static void reset() {
        instanceRequested = false;
        instance = null;
    }

    public static void setInstance(@NonNull FlutterInjector injector) {
        if (instanceRequested) {
            throw new IllegalStateException("Cannot change the FlutterInjector instance once it's been read. If you're trying to dependency inject, be sure to do so at the beginning of the program");
        } else {
            instance = injector;
        }
    }

    @NonNull
    public FlutterJNI.c_2 getJniFactory() {
        return this.jniFactory;
    }

    public FlutterInjector(@NonNull f_2 flutterLoader, @Nullable a_2 settingsProvider, @NonNull FlutterJNI.c_2 jniFactory, @NonNull ExecutorService executor) {
        this.flutterLoader = flutterLoader;
        this.settingsProvider = settingsProvider;
        this.jniFactory = jniFactory;
        this.executor = executor;
    }

    public static final class Builder {
        public f_2 flutterLoader;
        public a_2 settingsProvider;
        public FlutterJNI.c_2 jniFactory;
        public ExecutorService executor;

        public Builder() {
        }

        public Builder setSettingsProvider(@Nullable a_2 settingsProvider) {
            this.settingsProvider = settingsProvider;
            return this;
        }

        public Builder setExecutor(@NonNull ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public Builder setJniFactory(@NonNull FlutterJNI.c_2 jniFactory) {
            this.jniFactory = jniFactory;
            return this;
        }

        public Builder setLoader(@NonNull f_2 flutterLoader) {
            this.flutterLoader = flutterLoader;
            return this;
        }

        /**
         * Order matters: the default loader is built from jniFactory.a() and the executor, so both
         * are filled before it; a loader given through setLoader skips this step, while the other
         * two still get defaults. settingsProvider gets no default and may stay null.
         */
        public final void fillDefaults() {
            if (this.jniFactory == null) {
                this.jniFactory = new FlutterJNI.c_2();
            }

            if (this.executor == null) {
                // A cached pool creates threads on demand and reuses idle ones, and each new
                // thread is named by WorkerThreadFactory.
                this.executor = Executors.newCachedThreadPool(new Builder.WorkerThreadFactory());
            }

            if (this.flutterLoader == null) {
                this.flutterLoader = new f_2(this.jniFactory.a(), this.executor);
            }

        }

        public FlutterInjector build() {
            this.fillDefaults();
            return new FlutterInjector(this.flutterLoader, this.settingsProvider, this.jniFactory, this.executor);
        }

        /**
         * As an inner class, each factory keeps a reference to the Builder that created it.
         */
        public class WorkerThreadFactory implements ThreadFactory {
            public int threadCount = 0;
            public WorkerThreadFactory() {
            }

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Post-increment numbers threads from zero: flutter-worker-0, then
                // flutter-worker-1, and so on.
                thread.setName("flutter-worker-" + this.threadCount++);
                return thread;
            }
        }
    }
}
