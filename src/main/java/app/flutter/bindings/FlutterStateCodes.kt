package app.flutter.bindings

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class FlutterStateCodes {
    companion object {
        /**
         * These are plain vals, not const, and run from -1 to 2.
         */
        val STATE_NONE = -1
        val STATE_INITIAL = 0
        val STATE_ACTIVE = 1
        val STATE_DONE = 2
    }
}
