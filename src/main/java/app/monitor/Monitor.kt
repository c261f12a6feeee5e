package app.monitor

/**
 * Always throws; this function can only be used privately.
 */
fun Any.monitorEnter(): Unit = throw UnsupportedOperationException("This function can only be used privately")

/**
 * @see monitorEnter
 */
fun Any.monitorExit(): Unit = throw UnsupportedOperationException("This function can only be used privately")
