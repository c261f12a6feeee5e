package com.dorvania.yicamera.util

import android.os.CountDownTimer

class PausableCountDownTimer(
    private val totalTime: Long,
    private val interval: Long = 1000,
    private val onTickAction: (millisUntilFinished: Long) -> Unit,
    private val onFinishAction: () -> Unit
) {

    private var timer: CountDownTimer? = null
    private var remainingMillis: Long = totalTime
    private var paused = false

    fun reset() {
        timer?.cancel()
        timer = null
        remainingMillis = totalTime
        paused = false
    }

    val isRunning: Boolean
        get() = !paused && timer != null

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

    fun start2() {
        if (paused) {
            resume()
            return
        }

        timer?.cancel() // 先取消之前的计时器

        timer = object : CountDownTimer(remainingMillis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                onTickAction(millisUntilFinished)
            }

            override fun onFinish() {
                remainingMillis = 0
                paused = false
                onFinishAction()
            }
        }.start()
    }

}
