/*
 * RxJava error callback that prints each Throwable's stack trace.
 */
package com.syvolin.base.http;

import io.reactivex.functions.Consumer;

public class StackTracePrinter implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
