/*
 * Returns true for a list holding at least one string, false when empty.
 */
package com.syvolin.obtevel

import io.reactivex.functions.Function

internal object NonEmptyListFilter : Function<List<String>, Boolean> {
    override fun apply(it: List<String>): Boolean {
        return it.isNotEmpty()
    }

}
