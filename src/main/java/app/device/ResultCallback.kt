/*
 * Single-method callback that delivers a non-null result of any type.
 */
package app.device

interface ResultCallback {
    fun onResult(value: Any)
}
