package app.rx

import app.log.AppLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer base where subclasses need only implement onNext: completion and subscription are
 * ignored, and errors are just logged.
 */
abstract class CommonObserver<T> : Observer<T> {
    override fun onComplete() {
        // nothing
    }

    override fun onError(e: Throwable) {
        AppLog.error("request failed $e")
    }

    override fun onSubscribe(d: Disposable) {
        // nothing
    }
}
