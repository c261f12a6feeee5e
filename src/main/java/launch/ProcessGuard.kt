package launch

/**
 * Decides whether a process other than the main one stops the application's initialisation early.
 */
object ProcessGuard {

    /**
     * Asked only in processes other than the main one: their services need none of the app's
     * set-up, so they skip it.
     */
    fun shouldSkipInit(): Boolean = true
}
