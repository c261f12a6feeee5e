package com.dorvania.yicamera.base

import kotlin.random.Random

/**
 * Picks a random share of events to report: shouldSample(0.1f) answers true about one time in ten.
 */
object SamplingHelper {
    fun shouldSample(rate: Float): Boolean {
        return Random.nextFloat() < rate
    }
}
