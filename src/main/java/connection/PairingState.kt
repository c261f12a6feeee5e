package connection

/**
 * Whether a camera pairing is under way. The home page clears it when the user starts adding a
 * camera.
 */
object PairingState {
    @JvmField
    var isPairing = false
}
