/*
 * Reports an operation's outcome: a success code with result, or an error code with a Bundle.
 */
package app.callback

import android.os.Bundle

interface ResultCallback {
    fun onSuccess(successCode: Int, result: Boolean?)
    fun onError(errorCode: Int, errorInfo: Bundle?)
}
