/*
 * Builds okhttp RequestBody values and turns server Response wrappers into streams of their data.
 * applySchedulers subscribes upstream on the io scheduler, delivers on the Android main thread,
 * prints upstream errors, then flatMaps each Response through toObservable. toObservable emits the
 * data on success, or an APIException carrying the server code on failure. ioMainTransformer
 * packages that chain for use with compose, and a failure with code 20202 also posts a
 * TokenExpiredEvent on RxBus.
 */
package com.syvolin.base.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.log.LogKt;
import app.messages.TokenExpiredEvent;
import eventbus.RxBus;

public class RetrofitUtil {

    public static RequestBody createIntBody(int value) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    public static RequestBody createLongBody(long val) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(val));
    }

    public static RequestBody createFileBody(File file) {
        // A null media type leaves the content type unset, and the body streams the file's bytes.
        return RequestBody.create(null, file);
    }

    public static RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Hands out the one shared raw transformer through an unchecked generic conversion, so every
     * caller gets the same instance.
     */
    public static <T> ObservableTransformer<Response<T>, T> getIoMainTransformer() {
        return ioMainTransformer;
    }

    /**
     * Raw type so one instance can serve any Response<T>; each use just delegates to
     * applySchedulers.
     */
    public static final ObservableTransformer ioMainTransformer = (ObservableTransformer<Response<Object>, Object>) observable -> applySchedulers(observable);

    /**
     * Holds the code and text of a failed Response. getMessage is overridden because the text
     * lives in this class's own field and is never passed to Exception.
     */
    public static class APIException extends Exception {

        public int code;
        public String message;

        public APIException(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    public static <T> Observable<T> toObservable(final Response<T> response) {
        return Observable.create(emitter -> {
            if (response.isSuccess()) {
                if (!emitter.isDisposed()) {
                    // RxJava 2 rejects null items, so null data is replaced with an empty string
                    // before the cast.
                    emitter.onNext((T) (response.getData() != null ? response.getData() : ""));
                }

            } else {
                if (!emitter.isDisposed()) {
                    LogKt.error("error response " + response.toString());
                    // The error text is the data's toString, or empty when there is no data.
                    emitter.onError(new APIException(response.getCode(), response.getData() != null ? response.getData().toString() : ""));
                }

                // 服务端 token 过期
                if (Integer.valueOf(20202).equals(response.getCode())) {
                    // This runs outside the disposed check, so the event is posted even with no
                    // subscriber left. Comparing through Integer.equals works whether getCode
                    // yields a boxed or a primitive value.
                    LogKt.debugNonNull("CheckTokenPassword [YI] server token is expire.");
                    RxBus.getInstance().post(new TokenExpiredEvent(2));
                }
            }
            // After onError the emitter reports itself disposed, so completion is signalled only
            // on the success path.
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        });
    }

    public static <T> ObservableSource applySchedulers(Observable<Response<T>> upstream) {
        // doOnError sits before flatMap, so it sees errors from the upstream call but not the
        // APIException raised by toObservable.
        return ((Observable) upstream)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new StackTracePrinter())
                .flatMap((Function<Response<T>, ObservableSource<T>>) httpResponse -> RetrofitUtil.toObservable(httpResponse));
    }
}
