/*
 * Consumer that accepts any Throwable and ignores it.
 */
package com.syvolin.obtevel.babyinfo

import io.reactivex.functions.Consumer

public class ErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable) {

    }
}
