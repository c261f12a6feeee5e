package app.adapter;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit call adapter that hands calls back as RxJava 2 streams (Retrofit's own RxJava 2
 * adapter).
 */
public final class CallAdapters {

    private CallAdapters() {
    }

    public static RxJava2CallAdapterFactory create() {
        return RxJava2CallAdapterFactory.create();
    }
}
