/*
 * Discards every emitted value; other events keep CommonObserver's inherited handling.
 */
package com.dorvania.yicamera

import app.rx.CommonObserver

class AnyObserver : CommonObserver<Any>() {
    override fun onNext(t: Any) {}
}
