/*
 * Declares an empty class that carries only the Compose stability annotation.
 */
package com.dorvania.yicamera.util

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class StabilityMarker
