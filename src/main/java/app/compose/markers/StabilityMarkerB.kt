/*
 * Empty class that carries only a Compose stability annotation.
 */
package app.compose.markers

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class StabilityMarkerB
