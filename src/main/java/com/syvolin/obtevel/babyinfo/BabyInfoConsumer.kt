/*
 * Consumer that accepts each emitted BabyInfo and ignores it.
 */
package com.syvolin.obtevel.babyinfo

import com.syvolin.obtevel.BabyInfo
import io.reactivex.functions.Consumer

class BabyInfoConsumer : Consumer<BabyInfo> {
    override fun accept(t: BabyInfo) {

    }

}
