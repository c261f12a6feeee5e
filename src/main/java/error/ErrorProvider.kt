/*
 * Declares lookup of a Result2 describing an integer error code.
 */
package error

import app.result.Result2

interface ErrorProvider {
    fun getErrorInfo(errorCode: Int): Result2
}
