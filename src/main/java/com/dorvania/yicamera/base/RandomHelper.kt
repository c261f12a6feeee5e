/*
 * Shares one lazily created Random. rollChance takes a fraction, not a whole percentage.
 */
package com.dorvania.yicamera.base

import java.util.Random

object RandomHelper {
    private val randomLazy by lazy { createRandom() }

    private fun createRandom(): Random {
        return Random()
    }

    fun getRandom(): Random {
        return randomLazy
    }

    fun rollChance(percent: Float): Boolean {
        val random = getRandom()
        // nextFloat is in [0, 1), so 0.25 succeeds about a quarter of the time, values ≤ 0 never
        // succeed and values ≥ 1 always do.
        return random.nextFloat() < percent
    }
}
