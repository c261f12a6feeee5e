/*
 * createController builds a new EngineBindings on every call instead of sharing one.
 */
package engine.ble

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object ScanControllerFactory {
    fun createController(): ScanController = EngineBindings()
}
