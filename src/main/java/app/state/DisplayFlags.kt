/*
 * Holds process-wide mirror and projection switches; either one on makes the display active.
 */
package app.state

// 简单的全局显示状态
object DisplayFlags {
    var mirrorEnabled: Boolean = false
    var projectionEnabled: Boolean = false

    val isActive: Boolean get() = mirrorEnabled || projectionEnabled
}
