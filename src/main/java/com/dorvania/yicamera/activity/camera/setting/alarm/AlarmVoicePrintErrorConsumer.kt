/*
 * Rx error handler that prints a non-null throwable's stack trace and otherwise does nothing.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import io.reactivex.functions.Consumer

class AlarmVoicePrintErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        throwable?.printStackTrace()
    }
}
