/*
 * Declares the pause and start hooks that Presenter2 in BabyInfoContract inherits.
 */
package com.syvolin.obtevel

interface MediaControl {
    fun pause()
    fun start()
}
