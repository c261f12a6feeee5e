package com.syvolin.base.util

open class Event<out T>(private val content: T) {
    private var handled = false

    val isHandled: Boolean
        get() = handled

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // The first call returns content and marks it handled. Every later call gets null.
        return if (handled)
            null
        else {
            handled = true
            content
        }
    }

    /**
     * Returns the content, even if it has already been handled.
     */
    fun peekContent(): T = content
}
