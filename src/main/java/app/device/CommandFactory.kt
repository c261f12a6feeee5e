/*
 * Chooses RingEngineAdapter when type equals FlutterStateCodes.stateInitial, otherwise
 * RingEngineImpl, passing mac to either.
 */
package app.device

import app.flutter.bindings.FlutterStateCodes

object CommandFactory {
    fun createCommand(type: Int, mac: String?): DeviceCommands {
        return if (type == FlutterStateCodes.stateInitial) {
            RingEngineAdapter(mac)
        } else {
            RingEngineImpl(mac)
        }
    }
}
