package app.flutter.bindings

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class FlutterStateCodes {
    companion object {
        /**
         * These are plain vals, not const, and run from -1 to 2.
         */
        @JvmField val stateNone = -1
        @JvmField val stateInitial = 0
        @JvmField val stateActive = 1
        @JvmField val stateDone = 2

        // Callers read these three through getter calls, the others as fields.
        fun getStateNone() = stateNone
        fun getStateActive() = stateActive
        fun getStateDone() = stateDone
    }
}
