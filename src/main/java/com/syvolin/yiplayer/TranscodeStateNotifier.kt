package com.syvolin.yiplayer

/**
 * Tells the app that hosts the player (CameraPlayerApi.notifyTranscodeState) how the
 * transcoding of an album video goes: the state (0 waiting, 1 transcoding, 2 added to the album),
 * the file, and the file's transcode type (0 with state 2).
 */
class TranscodeStateNotifier {
    companion object {
        fun notifyStateChanged(state: Int, path: String?, transcodeType: Int) {
            PlayerComponentHolder.cameraInterface.notifyTranscodeState(state, path, transcodeType)
        }
    }
}
