/*
 * Swallows any throwable, null included, without logging or forwarding it.
 */
package com.dorvania.yicamera

import io.reactivex.functions.Consumer

class NoOpThrowableConsumer : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {}
}
