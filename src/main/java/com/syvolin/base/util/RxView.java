/*
 * Wraps Android view clicks in RxJava Observables so that repeated taps within a short window
 * reach a listener once. throttleClicks subscribes to one click Observable per view, each built on
 * ViewClickOnSubscribe. That class installs an OnClickListener on the main thread and forwards
 * every click to the emitter, and throttleFirst passes the first click, then drops later ones for
 * 500 ms.
 */
package com.syvolin.base.util;

import android.os.Looper;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxView {

    public interface Action1<T> {
        void onClick(T action);
    }

    /**
     * Runs on the UI thread.
     *
     * @param listener the listener method to raise
     * @param views    the view to check if it is clicked
     */
    public static void throttleClicks(final Action1<View> listener, @NonNull View... views) {

        for (View view : views) {
            // Each view gets its own throttle window, so quick taps on two different views both
            // reach the listener. Subscribing runs ViewClickOnSubscribe.subscribe at once on the
            // calling thread, which must therefore be the main thread.
            onClick(view)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull View view) throws Exception {
                            listener.onClick(view);
                        }
                    });
        }
    }


    @CheckResult
    @NonNull
    private static Observable<View> onClick(@NonNull View view) {
        requireNonNull(view, "view == null");
        return Observable.create(new ViewClickOnSubscribe(view));
    }


    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static void ensureMainThread() {
        // myLooper returns null on a thread without a Looper, so such a thread also fails this
        // check.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
        }
    }

    public static class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {

        public View view;


        public ViewClickOnSubscribe(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<View> emitter) throws Exception {
            ensureMainThread();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!emitter.isDisposed()) {
                        // Emits the stored view rather than v. setOnClickListener replaces any
                        // earlier listener on the view, so only the latest subscription for a view
                        // receives its clicks.
                        emitter.onNext(view);
                    }
                }
            };
            view.setOnClickListener(listener);
        }
    }
}
