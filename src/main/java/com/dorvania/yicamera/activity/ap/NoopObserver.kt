/*
 * Ignores every signal, which suits fire-and-forget streams such as the teardown in onDestory.
 */
package com.dorvania.yicamera.activity.ap

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class NoopObserver : Observer<Any> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
    }

    override fun onError(e: Throwable) {
    }
}
