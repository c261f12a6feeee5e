/*
 * Wraps Android's CountDownTimer so a countdown can be paused and resumed. Because CountDownTimer
 * cannot pause, pause cancels it and resume builds a new one from the remaining time saved at the
 * last tick. The timer, remainingMillis and paused together form the shared state, and reset
 * restores the full duration without starting.
 */
package com.dorvania.yicamera.util

import android.os.CountDownTimer

class PausableCountDownTimer(
    private val totalMillis: Long,
    private val intervalMillis: Long = 1000,
    private val onTick: (millisUntilFinished: Long) -> Unit,
    private val onFinish: () -> Unit
) {

    private var timer: CountDownTimer? = null
    /**
     * Updated only on ticks. With 10,000 total and 1,000 intervals, pausing 400 ms after the 7,000
     * tick resumes from 7,000.
     */
    private var remainingMillis: Long = totalMillis
    private var paused = false

    fun reset() {
        timer?.cancel()
        timer = null
        remainingMillis = totalMillis
        paused = false
    }

    val isRunning: Boolean
        get() = !paused && timer != null

    /**
     * Has no effect when the timer is not running or is already paused.
     */
    fun pause() {
        if (!paused && timer != null) {
            timer?.cancel()
            paused = true
        }
    }

    fun resume() {
        if (paused) {
            paused = false
            start2()
        }
    }

    /**
     * When paused, this delegates to resume, which clears the flag and calls back in here. While
     * running, it restarts from remainingMillis. After finishing, remainingMillis is 0, so call
     * reset first to run the full duration again.
     */
    fun start2() {
        if (paused) {
            resume()
            return
        }

        timer?.cancel() // 先取消之前的计时器

        timer = object : CountDownTimer(remainingMillis, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                this@PausableCountDownTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                remainingMillis = 0
                paused = false
                timer = null
                this@PausableCountDownTimer.onFinish()
            }
        }.start()
    }

}
