/*
 * Provides a Runnable whose run does nothing, for use wherever a Runnable is required.
 */
package com.syvolin.obtevel

internal object NoOpRunnable : Runnable {
  override fun run() {
  }
}
