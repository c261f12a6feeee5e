/*
 * Single-method callback whose result is typed Any, so receivers must cast it.
 */
package engine.ble

interface ResultCallback {
    fun onResult(value: Any)
}
