/*
 * Passes only the integer 1 and rejects every other value.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Predicate

internal object IntEqualsOnePredicate : Predicate<Int> {
    override fun test(it: Int): Boolean {
        return it == 1
    }
}
