package app.adapter;

/**
 * The Retrofit call adapter that hands calls back as RxJava 2 streams (Retrofit's own RxJava 2
 * adapter).
 */
public final class CallAdapters {

    private CallAdapters() {
    }
}
