/*
 * Accepts each BabyInfo and discards it without doing anything.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Consumer

class NoOpBabyInfoConsumer internal constructor() : Consumer<BabyInfo> {
    override fun accept(t: BabyInfo) {
    }
}
