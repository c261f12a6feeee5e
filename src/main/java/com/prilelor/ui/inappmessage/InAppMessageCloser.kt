/*
 * Given to listeners so they can dismiss the message they were handed.
 */
package com.prilelor.ui.inappmessage

interface InAppMessageCloser {
    fun close()
}
