/*
 * max passes both arguments to ResUtils.resolve and returns its result unchanged.
 */
package com.syvolin.base.util

object MathHelper {
    @JvmField
    val instance: MathHelper = this

    fun max(res: Int, res2: Int): Int {
        return ResUtils.resolve(res, res2)
    }
}
