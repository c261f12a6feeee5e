/*
 * Adapts an RxJava Observer to a two-callback success and failure interface. Each emitted item
 * goes to onSuccess, and any error is turned into an OkHttpException before onFailure.
 * Subscription and completion are ignored.
 */
package app.cloud;

import com.syvolin.base.http.okhttp.exception.OkHttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Failures from the HTTP layer pass through unchanged, so their original codes are kept.
        if(e instanceof OkHttpException){
            onFailure((OkHttpException) e);
        }else {
            // Any other throwable is wrapped with code 0 and its message, so subclasses handle a
            // single failure type.
            onFailure(new OkHttpException(0,e.getMessage()));
        }

    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(OkHttpException e);
}
