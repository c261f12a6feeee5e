/*
 * Casts each emitted item to Boolean and hands it to an empty onSuccess.
 */
package com.dorvania.yicamera.login

import app.rx.CommonObserver

class BooleanObserver : CommonObserver<Any>() {
    override fun onNext(o: Any) {
        onSuccess(o as Boolean)
    }

    fun onSuccess(aBoolean: Boolean) {

    }
}
